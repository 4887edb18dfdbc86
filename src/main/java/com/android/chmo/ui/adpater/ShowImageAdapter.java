/*
 * FragmentPagerAdapter that makes one ShowImageFragment per URL. Each fragment gets its URL in the
 * argument bundle and a click listener that passes its page position on to the registered
 * ImgClickListener. getItemId builds page ids from the URL and the position.
 */
package com.android.chmo.ui.adpater;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.android.chmo.ui.fragment.home.ShowImageFragment;

import java.util.ArrayList;
import java.util.List;

public class ShowImageAdapter extends FragmentPagerAdapter {
    private Context mContext;
    /**
     * The empty initial list is replaced by the constructor argument, which is kept by reference.
     */
    private List<String> imgList = new ArrayList<>();
    private ImgClickListener clickListener;

    public ShowImageAdapter(Context context, FragmentManager fm, List<String> urlList) {
        super(fm);
        this.mContext = context;
        this.imgList = urlList;
    }

    public void setImgClickListener(ImgClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public Fragment getItem(final int position) {
        String url = imgList.get(position);
        // Fragment.instantiate creates the fragment through its no-argument constructor.
        ShowImageFragment fragment = (ShowImageFragment) Fragment.instantiate(mContext, ShowImageFragment.class.getName());
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        // clickListener is read when a click happens, so a listener set after the pages exist
        // still receives the clicks.
        fragment.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(position);
                }
            }
        });
        return fragment;
    }

    /**
     * Receives the position of the page that was tapped.
     */
    public interface ImgClickListener {
        void onClick(int position);
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    /**
     * The URL's hashCode fills the high 32 bits and the position the low 32 bits; for example,
     * position 2 puts 2 in the low bits.
     */
    @Override
    public long getItemId(int position) {
        // The pager uses this id to find existing fragments, so the position is part of it and two
        // equal urls get two pages.
        return ((long) imgList.get(position).hashCode() << 32) | position;
    }
}
