// Stand-in for Hyphenate's com.hyphenate.chat.EMCallOptions (chat SDK not servable here): the setting is ignored.
package com.hyphenate.chat;

public class EMCallOptions {
    public void setIsSendPushIfOffline(boolean value) {
    }
}
