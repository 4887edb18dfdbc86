package com.netease.nimlib.sdk.uinfo.constant;

/** Stand-in for the NIM SDK's editable profile fields (those the app sets). */
public enum UserInfoFieldEnum {
    Name, AVATAR
}
