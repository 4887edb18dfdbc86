/*
 * Holds a single canChat flag behind a getter and setter, without the Res fields.
 */
package com.android.chmo.http.response;

public class CanChatResponse {

    private boolean canChat;

    public boolean isCanChat() {
        return canChat;
    }

    public void setCanChat(boolean canChat) {
        this.canChat = canChat;
    }

}
