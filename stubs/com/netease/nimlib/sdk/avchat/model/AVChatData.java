package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.io.Serializable;

/** Stand-in for the NIM SDK's incoming-call record: the caller, the call type and an id. */
public class AVChatData implements Serializable {
    /**
     * Unlike the NIM SDK, no getChatId or getChatType here.
     */
    private final long chatId;
    private final String account;
    private final AVChatType chatType;

    public AVChatData(long chatId, String account, AVChatType chatType) {
        this.chatId = chatId;
        this.account = account;
        this.chatType = chatType;
    }

    public String getAccount() {
        return account;
    }

}
