package com.netease.nimlib.sdk.msg.constant;

/** Stand-in for the NIM SDK's message direction: Out = sent by this account, In = received. */
public enum MsgDirectionEnum {
    Out, In
}
