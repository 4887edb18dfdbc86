/*
 * Home screen with four tabbed pages: follow, recommend, actor and activities. A ViewPager holds a
 * child fragment for each page. Tab clicks and page swipes both write curPage, and changeTab moves
 * the selected state to the tab that matches curPage. The page constants serve as tab indexes and
 * as adapter positions, so they must stay in step with getCount.
 */
package com.android.chmo.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.chmo.R;
import com.android.chmo.base.BaseFragment;
import com.android.chmo.ui.activity.model.SearchModelActivity;
import com.android.chmo.ui.fragment.home.ActivitiesFragment;
import com.android.chmo.ui.fragment.home.ActorFragment;
import com.android.chmo.ui.fragment.home.FollowFragment;
import com.android.chmo.ui.fragment.home.RecommendFragment;
import com.android.chmo.utils.CommonUtils;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.tab_follow)
    View tabFollow;
    @BindView(R.id.tab_recommend)
    View tabRecommend;
    @BindView(R.id.tab_actor)
    View tabActor;
    @BindView(R.id.tab_activity)
    View tabActivity;
    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.top)
    View topBar;

    /**
     * Tab view currently in the selected state; changeTab and onTabClick clear it before selecting
     * another.
     */
    private View curTab;

    private HomePagerAdapter pagerAdapter;

    /**
     * Page indexes double as ViewPager positions, so the tab order on screen follows these values
     * 0 to 3.
     */
    private final int PAGE_FOLLOW = 0;
    private final int PAGE_RECOMMEND = 1;
    private final int PAGE_ACTOR = 2;
    private final int PAGE_ACTIVITY = 3;

    /**
     * The recommend page (1) is the one shown on start.
     */
    private int curPage = PAGE_RECOMMEND;

    @Override
    public void initView() {
        initTopBar();
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 with only 4 pages keeps every page fragment alive, so switching tabs does
        // not recreate or reload them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs for swipes and for programmatic setCurrentItem calls, so the tab highlight
                // follows the pager in both cases.
                curPage = position;
                changeTab();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Highlights the starting tab at once; setCurrentItem(1) then moves from the pager's
        // initial position 0, which fires onPageSelected and selects the same tab again.
        changeTab();
        viewPager.setCurrentItem(curPage, false);
    }

    void initTopBar() {
        // Makes the top bar cover the status bar. For example, a status bar height of 24 px and a
        // bar height of 48 px give a total of 72 px, with 24 px of top padding so the content
        // stays below the status bar. The cast requires the bar's parent to be a LinearLayout.
        int top = CommonUtils.getStatusBarHeight(getBaseActivity());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topBar.getLayoutParams();
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.top_bar_height) + top;
        topBar.setPadding(0, top, 0, 0);
        topBar.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.tab_follow, R.id.tab_recommend, R.id.tab_actor, R.id.tab_activity})
    public void onTabClick(View v) {
        if (curTab != null) {
            curTab.setSelected(false);
        }
        curTab = v;
        curTab.setSelected(true);
        switch (v.getId()) {
            case R.id.tab_follow:
                curPage = PAGE_FOLLOW;
                break;
            case R.id.tab_recommend:
                curPage = PAGE_RECOMMEND;
                break;
            case R.id.tab_actor:
                curPage = PAGE_ACTOR;
                break;
            case R.id.tab_activity:
                curPage = PAGE_ACTIVITY;
                break;
            default:
                break;
        }
        // The animated page change fires onPageSelected, which runs changeTab for the same
        // curPage, so the tab state stays consistent.
        viewPager.setCurrentItem(curPage, true);
    }

    private void changeTab() {
        if (curTab != null) {
            curTab.setSelected(false);
        }
        // curPage only ever holds 0 to 3 here, from the constants or from a pager position with
        // getCount 4, so curTab is never left null before setSelected.
        switch (curPage) {
            case PAGE_FOLLOW:
                curTab = tabFollow;
                break;
            case PAGE_RECOMMEND:
                curTab = tabRecommend;
                break;
            case PAGE_ACTOR:
                curTab = tabActor;
                break;
            case PAGE_ACTIVITY:
                curTab = tabActivity;
                break;
        }

        curTab.setSelected(true);
    }

    @OnClick(R.id.search)
    public void search() {
        openPage(SearchModelActivity.class);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.page_home;
    }

    private class HomePagerAdapter extends FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the fragment for a position is not already
            // in the child FragmentManager. A position outside 0 to 3 throws.
            switch (position) {
                case PAGE_FOLLOW:
                    return Fragment.instantiate(getActivity(), FollowFragment.class.getName());
                case PAGE_RECOMMEND:
                    return Fragment.instantiate(getActivity(), RecommendFragment.class.getName());
                case PAGE_ACTOR:
                    return Fragment.instantiate(getActivity(), ActorFragment.class.getName());
                case PAGE_ACTIVITY:
                    return Fragment.instantiate(getActivity(), ActivitiesFragment.class.getName());
                default:
                    throw new RuntimeException("undefine position:" + position);
            }
        }

        @Override
        public int getCount() {
            // Must equal the number of page constants; a larger count would make getItem throw.
            return 4;
        }
    }

}
