package com.android.chmo.ui.activity.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.chmo.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignListActivityTest {
    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) app.stop();
    }

    @Test
    public void loadsTheNextPageWhenPulledUpAfterAFullFirstPage() {
        app = new AppDriver();
        app.start(new Intent(RuntimeEnvironment.getApplication(), SignListActivity.class).putExtra("pk", "402"));
        List<String> first = app.texts();
        // newest first: the ten latest sign-ups, and the earliest one is on page 2
        assertTrue(first.toString(), first.contains("会员11") && first.contains("会员2"));
        // contains matches whole texts, so "会员11" is not taken for "会员1".
        assertFalse(first.contains("会员1"));
        assertTrue(first.toString(), first.contains("上拉加载更多"));

        // a failed load-more stops loading and asks for the same page again
        app.moreOffline("refresh_layout");
        assertTrue(app.texts().contains("上拉加载更多"));
        app.more("refresh_layout");
        List<String> all = app.texts();
        assertTrue(all.toString(), all.contains("会员1") && all.contains("会员11"));
        // After the short second page, the footer reports no more data and is the last text on
        // screen.
        assertEquals(all.toString(), "没有更多数据了", all.get(all.size() - 1));
    }
}
