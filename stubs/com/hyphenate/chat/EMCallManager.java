// Stand-in for Hyphenate's com.hyphenate.chat.EMCallManager (chat SDK not servable here; no calls are made).
package com.hyphenate.chat;

public class EMCallManager {
    private final EMCallOptions options = new EMCallOptions();

    public EMCallOptions getCallOptions() {
        return options;
    }
}
