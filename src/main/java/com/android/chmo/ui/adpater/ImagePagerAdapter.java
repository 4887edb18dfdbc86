/*
 * Supplies one ImageFragment per image URL to a ViewPager, passing the URL and the scale type
 * through the fragment's argument bundle. Page clicks are relayed to ImgClickListener with the
 * page index. The URL list is kept by reference from the constructor.
 */
package com.android.chmo.ui.adpater;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.android.chmo.ui.fragment.home.ImageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览Adapter
 */
public class ImagePagerAdapter extends FragmentPagerAdapter {

    private List<String> imgList = new ArrayList<>();
    private Context mContext;
    private String scaleType;
    private ImgClickListener clickListener;

    public ImagePagerAdapter(Context context, FragmentManager fm, List<String> imgList) {
        super(fm);
        mContext = context;
        this.imgList = imgList;
    }

    /**
     * scaleType is read only in getItem, so it must be set before pages are created. Pages already
     * built keep the value they were given.
     */
    public void setScaleType(String scaleType) {
        this.scaleType = scaleType;
    }

    public void setImgClickListener(ImgClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public Fragment getItem(final int position) {
        String imgUrl = imgList.get(position);
        ImageFragment fragment = (ImageFragment) Fragment.instantiate(mContext, ImageFragment.class.getName());

        Bundle args = new Bundle();
        args.putString("url", imgUrl);
        args.putString("scaleType", scaleType);
        fragment.setArguments(args);
        // clickListener is read at click time, so a listener set later still reaches existing
        // pages. While it is null, clicks do nothing.
        fragment.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(position);
                }
            }
        });

        return fragment;
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter finds existing fragments by this id. Hashing the URL ties a
        // fragment to its image, not to its position.
        return imgList.get(position).hashCode();
    }

    public interface ImgClickListener {
        void onClick(int position);
    }
}
