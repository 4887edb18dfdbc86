package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/**
 * Stand-in for the NIM SDK's chat message: a text, or a location when getAttachment() is set.
 * The session id of a P2P message is the other side's account. Built by MessageBuilder.
 */
public class IMMessage implements Serializable {
    /**
     * Unlike the NIM SDK, where IMMessage is an interface, this is a class with a public
     * constructor; equals is identity, which MsgService's resend check uses.
     */
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final String fromAccount;
    private final MsgDirectionEnum direct;
    private final String content;
    private final LocationAttachment attachment;
    private final long time = System.currentTimeMillis();

    public IMMessage(String sessionId, SessionTypeEnum sessionType, String fromAccount,
                     MsgDirectionEnum direct, String content, LocationAttachment attachment) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.fromAccount = fromAccount;
        this.direct = direct;
        this.content = content;
        this.attachment = attachment;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public MsgDirectionEnum getDirect() {
        return direct;
    }

    public String getContent() {
        return content;
    }

    public LocationAttachment getAttachment() {
        return attachment;
    }

    public long getTime() {
        return time;
    }
}
