// Stand-in for Hyphenate's com.hyphenate.chat.EMCallOptions (chat SDK not servable here): keeps the setting.
package com.hyphenate.chat;

public class EMCallOptions {
    private boolean sendPushIfOffline;

    public void setIsSendPushIfOffline(boolean value) {
        sendPushIfOffline = value;
    }

    public boolean getIsSendPushIfOffline() {
        return sendPushIfOffline;
    }
}
