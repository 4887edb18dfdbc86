/*
 * Saves, reloads and clears a LoginUser through LoginUtils and checks what ChmoApplication
 * reports. assertGuest is the shared check: with no usable saved user, getLoginUser still returns
 * an object whose pk and balance are "0", and isLogin is false.
 */
package com.android.chmo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.chmo.app.ChmoApplication;
import com.android.chmo.app.SpManager;
import com.android.chmo.model.LoginUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginUtilsTest {

    private static void assertGuest() {
        LoginUser guest = LoginUtils.getLoginUser();
        assertEquals("0", guest.getPk());
        assertEquals("0", guest.getCoin_a());
        assertFalse(ChmoApplication.isLogin());
    }

    @Test
    public void noSavedUserIsAGuestWithNoBalance() {
        assertGuest();
    }

    @Test
    public void savedUserIsLoggedInAcrossARestartUntilCleared() {
        LoginUser u = new LoginUser();
        u.pk = "1001";
        u.phone = "13800138000";
        u.token = "t";
        u.coin_a = "500";
        LoginUtils.saveLoginUser(u);
        assertTrue(ChmoApplication.isLogin());

        ChmoApplication.getApp().setLoginUser(null); // as after a restart: read back from the preferences
        assertTrue(ChmoApplication.isLogin());
        assertEquals("13800138000", ChmoApplication.getApp().getLoginUser().getPhone());
        assertEquals("500", ChmoApplication.getApp().getLoginUser().getCoin_a());

        // Clearing has to drop the saved copy as well: after setLoginUser(null) the user is read
        // back again, so a leftover preference would show up there.
        LoginUtils.clearLoginUser();
        assertGuest();
        ChmoApplication.getApp().setLoginUser(null);
        assertGuest();
    }

    @Test
    public void unreadableOrPklessSavedUserCountsAsGuest() {
        // Writes the preference under "LoginUser" directly, first as broken JSON and then as JSON
        // without a pk; both must read as a guest.
        SpManager.getInstance().setString("LoginUser", "{not json");
        assertGuest();
        SpManager.getInstance().setString("LoginUser", "{\"phone\":\"13800138000\"}");
        assertGuest();
    }
}
