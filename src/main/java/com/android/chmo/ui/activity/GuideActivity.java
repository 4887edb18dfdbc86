/*
 * Shows a fixed set of guide images in a swipeable pager with a dot indicator, and shows a launch
 * button only on the last page. initView sizes the indicator from imageIds and attaches the
 * adapter, which gives each fragment one image resource id through its arguments. Pressing launch
 * records appStarted in SpManager, opens LoginActivity and closes the guide.
 */
package com.android.chmo.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.chmo.R;
import com.android.chmo.app.SpManager;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.ui.view.PageIndexView;

/**
 * 引导页面
 */

public class GuideActivity extends BaseActivity {
    /**
     * The order of this array is the page order. Its length drives the indicator count, the
     * adapter count and which page counts as the last.
     */
    private final int[] imageIds = new int[] {R.mipmap.guide1, R.mipmap.guide2, R.mipmap.guide3};

    @BindView(R.id.pager)
    ViewPager viewPager;

    @BindView(R.id.index)
    PageIndexView indexView;

    @BindView(R.id.launch)
    Button launchBtn;

    @Override
    protected int getContentResId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        indexView.setDefDrawable(R.drawable.index_point_uncheck);
        indexView.setSelectedIndexDrawable(R.drawable.index_point_checked);
        // With a single image there is nothing to page through, so the dots are hidden. With the
        // three images here, three dots are shown, starting at index 0.
        if(imageIds.length > 1) {
            indexView.setCount(imageIds.length);
            indexView.setCurIndex(0);
            indexView.setVisibility(View.VISIBLE);
        } else {
            indexView.setVisibility(View.GONE);
        }

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indexView.setCurIndex(position);
                // With three images the button shows only at position 2, and it hides again when
                // the user swipes back.
                if(position == imageIds.length - 1) {
                    launchBtn.setVisibility(View.VISIBLE);
                } else {
                    launchBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}
            @Override
            public void onPageScrollStateChanged(int arg0) {}
        });
    }

    @OnClick(R.id.launch)
    public void launch() {
        // The flag is recorded before login opens, and finish() then removes the guide from the
        // back stack.
        SpManager.getInstance().setBoolean("appStarted", true);
        openPage(LoginActivity.class);
        finish();
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is a new ImageFragment that carries only its image id, so it can be
            // recreated from its arguments alone.
            Fragment fragment = Fragment.instantiate(
                    getApplicationContext(), ImageFragment.class.getName());
            Bundle bundle = new Bundle();
            bundle.putInt("imageId", imageIds[position]);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return imageIds.length;
        }
    }

    public static class ImageFragment extends Fragment {
        private ImageView imageIV;
        private int imageId;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.page_guide, container, false);
            imageIV = (ImageView) view.findViewById(R.id.image);
            Bundle bundle = getArguments();
            // Reads the id placed by getItem; the arguments must be set, because getArguments is
            // not null-checked here.
            imageId = bundle.getInt("imageId");
            imageIV.setImageResource(imageId);
            return view;
        }

    }
}
