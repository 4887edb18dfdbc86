package com.netease.nim.uikit.api.model.user;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/** Stand-in for the NIM UIKit's profile source. */
public interface IUserInfoProvider {
    UserInfo getUserInfo(String account);
}
