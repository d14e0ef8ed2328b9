// Stand-in for Hyphenate's com.hyphenate.chat.EMOptions (chat SDK not servable here): the settings are ignored.
package com.hyphenate.chat;

public class EMOptions {
    /**
     * This stub ignores every setter; the SDK applies them.
     */
    public void setAcceptInvitationAlways(boolean value) {
    }

    public void setAutoTransferMessageAttachments(boolean value) {
    }

    public void setAutoDownloadThumbnail(boolean value) {
    }

    public void setAutoLogin(boolean value) {
    }
}
