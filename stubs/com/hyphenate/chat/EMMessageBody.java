// Stand-in for Hyphenate's com.hyphenate.chat.EMMessageBody (chat SDK not servable here).
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
