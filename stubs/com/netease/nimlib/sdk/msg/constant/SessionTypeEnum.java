package com.netease.nimlib.sdk.msg.constant;

/** Stand-in for the NIM SDK's session kinds (only P2P sessions carry messages here). */
public enum SessionTypeEnum {
    P2P, Team
}
