// Stand-in for Hyphenate's com.hyphenate.chat.EMTextMessageBody (chat SDK not servable here).
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
