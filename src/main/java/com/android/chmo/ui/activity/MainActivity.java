/*
 * Hosts five section fragments in a NoSlideViewPager whose page is chosen in onTabClick, and keeps
 * an unread-message badge in step with the NIM message service. On start it checks for an update;
 * when nothing newer exists or the check fails, it looks for a current promotion to show in an
 * AdDialog, so an update dialog takes the promotion's place. A broadcast receiver, registered for
 * the activity's whole lifetime, refreshes the badge whenever REFRESH_MSG is sent. Exiting
 * requires two back presses.
 */
package com.android.chmo.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.TopActivityRes;
import com.android.chmo.http.service.ActivitiesService;
import com.android.chmo.http.service.UserService;
import com.android.chmo.ui.dialog.AdDialog;
import com.android.chmo.ui.dialog.UpdateDialog;
import com.android.chmo.ui.fragment.BrokerFragment;
import com.android.chmo.ui.fragment.FindFragment;
import com.android.chmo.ui.fragment.HomeFragment;
import com.android.chmo.ui.fragment.MessageFragment;
import com.android.chmo.ui.fragment.MeFragment;
import com.android.chmo.ui.view.NoSlideViewPager;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    @BindView(R.id.pager)
    NoSlideViewPager mPager;

    @BindView(R.id.tab_home)
    View tabHome;

    @BindView(R.id.tab_broker)
    View tabBroker;

    @BindView(R.id.tab_message)
    View tabMessage;

    @BindView(R.id.tab_me)
    View tabMe;

    @BindView(R.id.find)
    View findBtn;

    @BindView(R.id.unread)
    TextView unreadView;

    /**
     * These are page indexes. They must match the cases in MyPagerAdapter.getItem and stay below
     * its count of 5.
     */
    private final int FRAGMENT_HOME    = 0;
    private final int FRAGMENT_BROKER  = 1;
    private final int FRAGMENT_FIND    = 2;
    private final int FRAGMENT_MESSAGE = 3;
    private final int FRAGMENT_ME      = 4;

    private int curFragment;
    private View curTab;

    private boolean checkAgain;

    @Override
    protected int getContentResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // A limit of 5 with five pages keeps every fragment alive once it is created, so switching
        // tabs does not rebuild them.
        mPager.setOffscreenPageLimit(5);
        mPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        curTab = tabHome;
        curTab.setSelected(true);

        // Registered here and unregistered in onDestroy, so it follows the activity's lifetime
        // rather than its visibility; the badge is also refreshed on every resume.
        registerObserver(true);
        checkUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        fillUnreadView();
        if(checkAgain) {
            checkUpdate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerObserver(false);
    }

    @OnClick({R.id.tab_home, R.id.tab_broker, R.id.tab_me, R.id.tab_message, R.id.find})
    public void onTabClick(View tabView) {
        // The previous tab loses its selected state first, so only one tab view is selected at a
        // time.
        if(curTab != null)
            curTab.setSelected(false);
        curTab = tabView;
        curTab.setSelected(true);

        // The find button is treated as a tab and maps to page 2, between broker and message.
        switch(tabView.getId()) {
            case R.id.tab_home:
                curFragment = FRAGMENT_HOME;
                break;
            case R.id.tab_broker:
                curFragment = FRAGMENT_BROKER;
                break;
            case R.id.find:
                curFragment = FRAGMENT_FIND;
                break;
            case R.id.tab_message:
                curFragment = FRAGMENT_MESSAGE;
                break;
            case R.id.tab_me:
                curFragment = FRAGMENT_ME;
                break;
        }
        // Passing false switches pages without the scroll animation.
        mPager.setCurrentItem(curFragment, false);
    }

    private void fillUnreadView() {
        // Counts from 1 to 9 are shown as they are, anything above becomes "9+" (for example, 12
        // shows "9+"), and 0 hides the badge.
        int totalUnreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        if (totalUnreadCount == 0) {
            unreadView.setText("0");
            unreadView.setVisibility(View.GONE);
        } else {
            unreadView.setVisibility(View.VISIBLE);
            String number = totalUnreadCount > 9 ? "9+" : String.valueOf(totalUnreadCount);
            unreadView.setText(number);
        }
    }

    private void registerObserver(boolean register) {
        if(register) {
            IntentFilter filter = new IntentFilter("com.android.chmo.REFRESH_MSG");
            registerReceiver(msgCountReceiver, filter);
        } else {
            unregisterReceiver(msgCountReceiver);
        }
    }

    /**
     * Created as a field initializer, so the receiver exists before initView registers it.
     */
    private BroadcastReceiver msgCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            fillUnreadView();
        }
    };

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch(position) {
                case FRAGMENT_HOME:
                    return Fragment.instantiate(getApplicationContext(), HomeFragment.class.getName());
                case FRAGMENT_BROKER:
                    return Fragment.instantiate(getApplicationContext(), BrokerFragment.class.getName());
                case FRAGMENT_FIND:
                    return Fragment.instantiate(getApplicationContext(), FindFragment.class.getName());
                case FRAGMENT_MESSAGE:
                    return Fragment.instantiate(getApplicationContext(), MessageFragment.class.getName());
                case FRAGMENT_ME:
                    return Fragment.instantiate(getApplicationContext(), MeFragment.class.getName());
            }
            // Reached only for a position outside 0 to 4, which getCount rules out.
            throw new RuntimeException("undefine position:" + position);
        }

        @Override
        public int getCount() {
            return 5;
        }
    }

    /**
     * Time of the last press that only showed the hint. Starting at 0 means the first press always
     * shows the hint.
     */
    private long backPressTime = 0;

    @Override
    public void onBackPressed() {
        long time = System.currentTimeMillis();
        // A press 1500 ms after the hint exits. A press 2500 ms after it shows the hint again and
        // starts a new window.
        if(time - backPressTime > 2000) {
            backPressTime = time;
            showToast("再按一次退出应用");
        } else {
            super.onBackPressed();
        }
    }

    private void checkUpdate() {
        UserService.checkUpdate(new RequestCallback() {
            @Override
            public void onSuccess(String resp) {
                JSONObject object = null;
                try {
                    // Expects data.android to hold version, desc, force and url. A missing key
                    // throws JSONException, which falls through to the promotion check.
                    object = new JSONObject(resp).getJSONObject("data").getJSONObject("android");
                    String curVersion = getVersion();
                    String version = object.getString("version");
                    String desc = object.getString("desc");
                    boolean force = object.getBoolean("force");
                    String url = object.getString("url");

                    int c = convertVersion(curVersion);
                    int v = convertVersion(version);
                    // Compares the converted names as integers. For example, installed 1.2
                    // (1002000) against server 1.1.5 (1001005) shows no dialog and moves on to
                    // promotions.
                    if(c < v) {
                        UpdateDialog.present(MainActivity.this, version, desc, url);
                    } else {
                        getTopActivities();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getTopActivities();
                }
            }

            @Override
            public void onFailure(String response) {
                getTopActivities();
            }
        });
    }

    private void getTopActivities() {
        ActivitiesService.getTopActivities(new RequestCallback() {
            @Override
            public void onSuccess(String resp) {
                TopActivityRes topActivityRes = new Gson().fromJson(resp, TopActivityRes.class);
                // The comparison is written this way round so that a missing msg does not throw.
                if("success".equals(topActivityRes.msg)) {
                    for(TopActivityRes.TopActivity topActivity : topActivityRes.data) {
                        // Each promotion's window runs from the earlier of its two starts to the
                        // later of its two ends. For example, SBeg 100, Beg 200, SEndt 400 and
                        // Endt 500 give a window of 100 to 500, which is compared with the current
                        // epoch milliseconds. Only the first promotion in range is shown.
                        long beg = Math.min(topActivity.SBeg, topActivity.Beg);
                        long end = Math.max(topActivity.SEndt, topActivity.Endt);
                        long cur = System.currentTimeMillis();
                        if(cur >= beg && cur <= end) {
                            AdDialog dialog = new AdDialog(MainActivity.this);
                            dialog.setModel(topActivity);
                            dialog.show();
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(String response) {

            }
        });
    }

    /**
     * Returns the installed versionName, or an empty string when the package lookup fails.
     */
    public String getVersion() {
        PackageManager manager = this.getPackageManager();
        String versionName = "";
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private int convertVersion(String version) {
        try {
            // Three digits for each of the first three parts, so 1.0.10 (1000010) is above 1.0.9
            // (1000009) and 2.0 (2000000) above 1.0.0 (1000000).
            String[] parts = version.split("\\.");
            int value = 0;
            for (int i = 0; i < 3; i++) {
                value = value * 1000 + (i < parts.length ? Integer.valueOf(parts[i]) : 0);
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
