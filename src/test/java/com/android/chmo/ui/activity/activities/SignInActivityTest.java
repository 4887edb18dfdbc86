package com.android.chmo.ui.activity.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.chmo.AppDriver;
import com.android.chmo.model.ActivitiesInfo;
import com.android.chmo.model.LoginUser;
import com.android.chmo.utils.LoginUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) app.stop();
    }

    /** The form as ActivitiesDetailActivity opens it, for activity 402 at this price a person. */
    private void openForm(float price) {
        ActivitiesInfo info = new ActivitiesInfo();
        info.pk = "402";
        info.caption = "车展模特见面会";
        info.meprice = price;
        app.start(new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class).putExtra("data", info));
    }

    private String shownAfter(String label) {
        List<String> t = app.texts();
        // Returns the text right after the label in layout order; the person count is the text
        // after the "－" button.
        return t.get(t.indexOf(label) + 1);
    }

    /**
     * 12.5 × 1 = 12.5; dec at 1 keeps 1; two adds give 3 and 37.5; one dec gives 2 and 25.0.
     */
    @Test
    public void feeIsThePriceTimesACountOfAtLeastOne() {
        app = new AppDriver();
        openForm(12.5f);
        assertEquals("12.5元", shownAfter("合计："));
        app.click("dec");
        assertEquals("1", shownAfter("－"));
        assertEquals("12.5元", shownAfter("合计："));
        app.click("add");
        app.click("add");
        assertEquals("3", shownAfter("－"));
        assertEquals("37.5元", shownAfter("合计："));
        app.click("dec");
        assertEquals("25.0元", shownAfter("合计："));
    }

    @Test
    public void enrolmentTheStandInRefusesKeepsTheForm() {
        app = new AppDriver();
        LoginUser user = new LoginUser();
        user.pk = "1002"; // 13900139000, balance 0
        user.phone = "13900139000";
        LoginUtils.saveLoginUser(user);
        openForm(100);
        app.type("joinMember", "小王");
        app.type("contact", "13900139000");
        app.click("signBtn");
        for (int i = 0; i < 30 && !"报名失败".equals(app.lastToast()); i++) app.idleFor(100);
        assertEquals("报名失败", app.lastToast());
        assertTrue(app.current() instanceof SignInActivity);
        assertEquals("0", app.server.balance("13900139000"));
    }
}
