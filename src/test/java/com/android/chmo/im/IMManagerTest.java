/*
 * Checks under Robolectric that IMManager.login takes the user saved through LoginUtils, makes
 * that user's pk the account of NIMClient, NimUIKit and AVChatKit, and pushes the nickname and
 * avatar to the NIM user-info service. It also checks that IMManager.logout clears all three
 * accounts. The main looper is idled after login so that main-thread work posted by login has run
 * before the checks. Logout is checked without idling, so it has to clear the accounts
 * synchronously.
 */
package com.android.chmo.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.chmo.http.HttpApi;
import com.android.chmo.model.LoginUser;
import com.android.chmo.utils.LoginUtils;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IMManagerTest {

    @Test
    public void loginOfASavedUserSetsEveryAccountAndPushesNameAndFullAvatarUrlLogoutClearsThem() {
        LoginUser user = new LoginUser();
        user.pk = "1002";
        user.token = "t1002";
        user.pet = "小王";
        user.hphoto = "img/head/u1002.png";
        LoginUtils.saveLoginUser(user);

        IMManager.login();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1002", NIMClient.getAccount());
        assertEquals("1002", NimUIKit.getAccount());
        assertEquals("1002", AVChatKit.getAccount());
        UserInfo info = NIMClient.getService(UserService.class).getUserInfo("1002");
        assertEquals("小王", info.getName());
        // The avatar must be HttpApi.BASE_URL with the saved relative hphoto appended unchanged,
        // for example base + "img/head/u1002.png", with no separator added between them.
        assertEquals(HttpApi.BASE_URL + "img/head/u1002.png", info.getAvatar());

        IMManager.logout();
        assertNull(NIMClient.getAccount());
        assertNull(NimUIKit.getAccount());
        assertNull(AVChatKit.getAccount());
    }
}
