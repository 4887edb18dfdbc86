/*
 * Both factories go through create, setting the logged-in account as sender and direction Out;
 * create also builds incoming messages.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Stand-in for the NIM SDK's message factory: outgoing messages from the logged-in account. */
public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum type, String text) {
        return create(sessionId, type, NIMClient.getAccount(), MsgDirectionEnum.Out, text, null);
    }

    public static IMMessage createLocationMessage(String sessionId, SessionTypeEnum type, double lat,
                                                  double lng, String address) {
        return create(sessionId, type, NIMClient.getAccount(), MsgDirectionEnum.Out, address,
                new LocationAttachment(lat, lng, address));
    }

    public static IMMessage create(String sessionId, SessionTypeEnum type, String from,
                                   MsgDirectionEnum direct, String text, LocationAttachment location) {
        return new IMMessage(sessionId, type, from, direct, text, location);
    }
}
