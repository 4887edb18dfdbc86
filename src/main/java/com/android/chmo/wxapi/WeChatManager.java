/*
 * Keeps one shared WeChat open-SDK API object: getInstance returns the single manager, init
 * creates the API and registers APP_ID with it, and getApi hands it out. getApi returns null until
 * init has run.
 */
package com.android.chmo.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信开放平台API（分享）
 */
public class WeChatManager {

    /** 微信开放平台AppID：代码中没有，发布前替换为正式值 */
    public static final String APP_ID = "WECHAT_APP_ID_PLACEHOLDER";

    private static WeChatManager instance;

    private IWXAPI api;

    public static synchronized WeChatManager getInstance() {
        if (instance == null) {
            instance = new WeChatManager();
        }
        return instance;
    }

    public void init(Context context) {
        // Only the first init creates and registers the API; later calls do nothing, whatever
        // context they pass.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
            api.registerApp(APP_ID);
        }
    }

    public IWXAPI getApi() {
        return api;
    }

}
