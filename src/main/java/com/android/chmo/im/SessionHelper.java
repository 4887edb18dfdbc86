/*
 * Registers one customization shared by all one-to-one chat screens, adding a video action.
 * Tapping it starts a video call through VChatManager to that chat's account, passing the
 * account's display name.
 */
package com.android.chmo.im;

import com.android.chmo.app.VChatManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * 聊天界面定制：私聊界面增加视频通话按钮
 */
public class SessionHelper {

    public static void init() {
        SessionCustomization customization = new SessionCustomization();
        customization.actions.add(new BaseAction("视频") {
            @Override
            public void onClick() {
                // The account comes from the action's session, so each chat calls its own peer.
                VChatManager.call(getAccount(), UserInfoHelper.getUserDisplayName(getAccount()), AVChatType.VIDEO.getValue());
            }
        });
        NimUIKit.setCommonP2PSessionCustomization(customization);
    }
}
