/*
 * A header banner that fetches a list of BannerInfo items, shows one image fragment per item and
 * advances on its own every three seconds. loadBanner fills bannerList and calls fillView, which
 * sizes the view, builds a BannerAdapter over the list and shows the page indicator for more than
 * one item. Auto-advance is a single Runnable on mHandler: startLoop, stopLoop and each page
 * selection remove it before posting again, so at most one step is pending. setFragmentManager
 * must come before fillView, since the adapter is built with that manager.
 */
package com.android.chmo.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.chmo.R;
import com.android.chmo.base.BaseFragment;
import com.android.chmo.http.HttpApi;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.BannerRes;
import com.android.chmo.http.service.ActivitiesService;
import com.android.chmo.model.BannerInfo;
import com.android.chmo.ui.activity.activities.BannerInfoActivity;
import com.android.chmo.utils.PixelUtils;
import com.android.chmo.utils.XUtilsImage;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends RelativeLayout {
    private ViewPager pager;
    private PageIndexView indexView;

    /**
     * Delay in milliseconds between automatic page turns, and also the pause after a manual swipe
     * before the next turn.
     */
    private final int BANNER_TIME = 3000;
    private List<BannerInfo> bannerList = new ArrayList<>();

    private Handler mHandler;
    /**
     * Index of the page last selected. The runnable advances from it, and onPageSelected keeps it
     * in step with swipes.
     */
    private int curPage;
    private FragmentManager fragmentManager;
    private BannerAdapter adapter;

    public BannerView(Context context) {
        super(context);
        init();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mHandler = new Handler();
        LayoutInflater.from(getContext()).inflate(R.layout.header_banner, this);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setOffscreenPageLimit(1);
        indexView = (PageIndexView) findViewById(R.id.index);
        indexView.setDefDrawable(R.mipmap.page_indicator);
        indexView.setSelectedIndexDrawable(R.mipmap.page_indicator_focused);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                curPage = position;
                indexView.setCurIndex(position);
                // Any selection, by hand or by the runnable, restarts the timer, so the next turn
                // comes a full BANNER_TIME later and the loop keeps itself going.
                mHandler.removeCallbacks(bannerRunnable);
                mHandler.postDelayed(bannerRunnable, BANNER_TIME);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager stays hidden until fillView has data to show.
        pager.setVisibility(GONE);
    }

    /**
     * Existing layout params are kept so their other settings survive; if there are none, plain
     * params of the given size are created.
     */
    public void setSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        setLayoutParams(params);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void fillView() {
        int width = PixelUtils.getWindowWidth();
        // Height is a third of the window width; e.g. 1080 px wide gives 360 px tall.
        int height = width / 3; //全屏显示
        // These AbsListView params replace any size that setSize applied; they are the kind a
        // ListView expects of its child views.
        setLayoutParams(new AbsListView.LayoutParams(width, height));

        pager.setVisibility(VISIBLE);
        // A new adapter is built on every fill, so a reloaded list is shown in full.
        adapter = new BannerAdapter(fragmentManager);
        pager.setAdapter(adapter);
        // With zero or one banner, the indicator is hidden.
        if (bannerList.size() > 1) {
            indexView.setCount(bannerList.size());
            indexView.setCurIndex(0);
            indexView.setVisibility(VISIBLE);
        } else {
            indexView.setVisibility(GONE);
        }
    }

    private Runnable bannerRunnable = new Runnable() {
        @Override
        public void run() {
            // Wraps from the last page to the first, so three banners run 0, 1, 2, 0; an empty
            // list makes the run do nothing.
            if (pager != null && bannerList.size() != 0) {
                if (curPage == bannerList.size() - 1) {
                    curPage = 0;
                } else {
                    curPage++;
                }
                // When the page actually changes, onPageSelected fires and posts the next step.
                pager.setCurrentItem(curPage, true);
            }
        }
    };

    public void startLoop() {
        mHandler.removeCallbacks(bannerRunnable);
        mHandler.postDelayed(bannerRunnable, BANNER_TIME);
    }

    public void stopLoop() {
        mHandler.removeCallbacks(bannerRunnable);
    }

    public void loadBanner() {
        ActivitiesService.getBanner(new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                BannerRes res = new Gson().fromJson(json, BannerRes.class);
                // Only a "success" message replaces the list; otherwise, and on failure, the
                // banner keeps its current state.
                if (res.msg.equals("success")) {
                    bannerList = res.data;
                    fillView();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    public class BannerAdapter extends FragmentPagerAdapter {
        public BannerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its banner through arguments rather than a constructor, so the
            // fragment can be recreated from those arguments.
            BannerPage page = (BannerPage) Fragment.instantiate(getContext(), BannerPage.class.getName());
            Bundle bundle = new Bundle();
            bundle.putSerializable("position", position);
            bundle.putSerializable("banner", bannerList.get(position));
            page.setArguments(bundle);
            return page;
        }

        @Override
        public int getCount() {
            return bannerList.size();
        }

        /** Each loaded banner gets its own id, so a new list makes new pages instead of reattaching the old ones. */
        @Override
        public long getItemId(int position) {
            return System.identityHashCode(bannerList.get(position));
        }
    }

    public static class BannerPage extends BaseFragment {
        @BindView(R.id.ad_image)
        ImageView imageView;

        @Override
        public int getLayoutRes() {
            return R.layout.banner_image;
        }

        @Override
        public void initView() {
            Bundle bundle = getArguments();
            if (bundle == null) return;

            // The same banner object is handed on to BannerInfoActivity when the image is tapped.
            final BannerInfo banner = (BannerInfo) bundle.getSerializable("banner");
            XUtilsImage.display(imageView, HttpApi.getImgUrl(banner.banner), R.mipmap.def_img2);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), BannerInfoActivity.class);
                    intent.putExtra("banner", banner);
                    openPage(intent);
                }
            });
        }
    }
}
