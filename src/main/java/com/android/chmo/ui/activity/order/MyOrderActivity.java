/*
 * Shows a four-page order list in which the pager and the tab views stay in step. A tab click
 * moves the pager and a swipe fires onPageSelected; both paths set curPage and then call changeTab
 * to move the selected state. Each page is an OrderFragment that the inner adapter builds with a
 * "state" argument taken from orderState at that page's index. Finishing the screen first reopens
 * MainActivity when the launching intent carries a "from" extra.
 */
package com.android.chmo.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.ui.activity.MainActivity;
import com.android.chmo.ui.fragment.order.OrderFragment;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.pager)
    ViewPager pager;
    /**
     * Index i is both the pager position and the "state" argument of page i, and the array length
     * sets the page count. Tab order in onTabClick and changeTab must match it, e.g. the noPay tab
     * is page 1 with state "1".
     */
    private final String[] orderState = {"all", "1", "2", "3"};
    // tab
    @BindView(R.id.all)
    View tabAll;
    @BindView(R.id.noPay)
    View tabNoPay;
    @BindView(R.id.working)
    View tabWorking;
    @BindView(R.id.end)
    View tabEnd;
    /**
     * Tab view currently marked selected; it is null until the first changeTab call in initView.
     */
    private View curTab;

    private OrderPagerAdapter pagerAdapter;
    /**
     * Shared by click and swipe handling; it starts at 0, so the first tab is selected on entry.
     */
    private int curPage;

    @OnClick({R.id.all, R.id.noPay, R.id.working, R.id.end})
    public void onTabClick(View v) {
        switch (v.getId()) {
            case R.id.all:
                curPage = 0;
                break;
            case R.id.noPay:
                curPage = 1;
                break;
            case R.id.working:
                curPage = 2;
                break;
            case R.id.end:
                curPage = 3;
                break;
        }
        // setCurrentItem also fires onPageSelected when the page really changes, so changeTab can
        // run twice; the second run just re-selects the same view.
        pager.setCurrentItem(curPage, true);
        changeTab();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initView() {
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // A limit of 4 covers more than the 3 other pages, so all four fragments stay created
        // while swiping.
        pager.setOffscreenPageLimit(4);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                curPage = position;
                changeTab();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Marks the starting tab, because setting the adapter does not deliver a page-selected
        // event for page 0.
        changeTab();
    }


    private void changeTab() {
        if (curTab != null)
            curTab.setSelected(false);
        // A curPage outside 0..3 matches no case and leaves curTab as it was, so the previous tab
        // gets re-selected.
        switch (curPage) {
            case 0:
                curTab = tabAll;
                break;
            case 1:
                curTab = tabNoPay;
                break;
            case 2:
                curTab = tabWorking;
                break;
            case 3:
                curTab = tabEnd;
                break;
        }
        curTab.setSelected(true);
    }

    @Override
    public void finish() {
        // Only the presence of "from" is checked, never its value; CLEAR_TOP closes any activities
        // above an existing MainActivity so it comes to the front.
        if (getIntent().hasExtra("from")) {
            Intent intent = new Intent(MyOrderActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            openPage(intent);
        }
        super.finish();
    }

    /**
     * FragmentPagerAdapter
     */
    private class OrderPagerAdapter extends FragmentPagerAdapter {

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            String state = orderState[position];
            OrderFragment fragment = (OrderFragment) Fragment.instantiate
                    (MyOrderActivity.this.getContext(), OrderFragment.class.getName());
            Bundle bundle = new Bundle();
            bundle.putString("state", state);
            fragment.setArguments(bundle);

            return fragment;
        }

        @Override
        public int getCount() {
            return orderState.length;
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags added fragments with this id and finds them again by it,
            // so ids must differ across positions; the four state strings hash to different
            // values.
            return orderState[position].hashCode();
        }
    }
}
