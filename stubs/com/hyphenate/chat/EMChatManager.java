// Stand-in for Hyphenate's com.hyphenate.chat.EMChatManager (chat SDK not servable here): the
// in-memory chat service's conversations of every user, the logged-in user's view of them, and its
// message listeners.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    /** Conversations per logged-in user, then per other user. */
    private final Map<String, Map<String, EMConversation>> store = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** The conversation with {@code username} (created empty when there is none yet), or null when logged out. */
    public synchronized EMConversation getConversation(String username) {
        String me = client.getCurrentUser();
        return me == null || username == null ? null : conversation(me, username);
    }

    /** The logged-in user's conversations that hold messages, by the other user's id. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> out = new LinkedHashMap<>();
        Map<String, EMConversation> mine = mine();
        if (mine != null) {
            for (Map.Entry<String, EMConversation> e : mine.entrySet()) {
                if (e.getValue().getAllMsgCount() > 0) out.put(e.getKey(), e.getValue());
            }
        }
        return out;
    }

    public synchronized int getUnreadMessageCount() {
        int n = 0;
        Map<String, EMConversation> mine = mine();
        if (mine != null) {
            for (EMConversation c : mine.values()) n += c.getUnreadMsgCount();
        }
        return n;
    }

    /**
     * Stores the message in its conversation and delivers it to the recipient; reports the outcome
     * to the message's status callback off the main thread: success when logged in, error 201 when not.
     */
    public void sendMessage(final EMMessage message) {
        final boolean ok;
        synchronized (this) {
            EMConversation c = client.isLoggedInBefore() ? getConversation(message.getTo()) : null;
            ok = c != null;
            if (ok) c.add(message);
        }
        if (ok) deliver(message.getFrom(), message.getTo(), message.getBody());
        final EMCallBack cb = message.getStatusCallback();
        if (cb != null) {
            client.background(new Runnable() {
                @Override
                public void run() {
                    if (ok) cb.onSuccess();
                    else cb.onError(201, "User is not logged in");
                }
            });
        }
    }

    /**
     * The service's delivery of a text message "from the other side" to the logged-in user.
     * Returns the message, or null when nobody is logged in.
     */
    public EMMessage deliverIncomingText(String from, String text) {
        String me = client.getCurrentUser();
        return me == null || from == null ? null : deliver(from, me, new EMTextMessageBody(text));
    }

    /**
     * Stores the message unread in the recipient's conversation with the sender; when the
     * recipient is the one logged in, hands it to the listeners' onMessageReceived on the main thread.
     */
    private EMMessage deliver(String from, String to, EMMessageBody body) {
        final EMMessage message = new EMMessage(EMMessage.Direct.RECEIVE, from, to, body);
        synchronized (this) {
            conversation(to, from).add(message);
        }
        if (to.equals(client.getCurrentUser())) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    List<EMMessage> list = Collections.singletonList(message);
                    for (EMMessageListener l : listeners) l.onMessageReceived(list);
                }
            });
        }
        return message;
    }

    private Map<String, EMConversation> mine() {
        String me = client.getCurrentUser();
        return me == null ? null : conversationsOf(me);
    }

    /** {@code user}'s conversation with {@code other}, created empty when there is none yet. */
    private EMConversation conversation(String user, String other) {
        Map<String, EMConversation> conversations = conversationsOf(user);
        EMConversation c = conversations.get(other);
        if (c == null) {
            c = new EMConversation(other);
            conversations.put(other, c);
        }
        return c;
    }

    private Map<String, EMConversation> conversationsOf(String user) {
        Map<String, EMConversation> conversations = store.get(user);
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            store.put(user, conversations);
        }
        return conversations;
    }
}
