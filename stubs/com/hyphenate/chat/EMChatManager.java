// Stand-in for Hyphenate's com.hyphenate.chat.EMChatManager (chat SDK not servable here): the
// in-memory chat service's conversations of the logged-in user and its message listeners.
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
        Map<String, EMConversation> mine = mine();
        if (mine == null || username == null) return null;
        EMConversation c = mine.get(username);
        if (c == null) {
            c = new EMConversation(username);
            mine.put(username, c);
        }
        return c;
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
     * Stores the message in its conversation and reports the outcome to the message's status
     * callback off the main thread: success when logged in, error 201 when not.
     */
    public void sendMessage(final EMMessage message) {
        final boolean ok;
        synchronized (this) {
            EMConversation c = client.isLoggedInBefore() ? getConversation(message.getTo()) : null;
            ok = c != null;
            if (ok) c.add(message);
        }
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
     * The service's delivery of a text message "from the other side" to the logged-in user: stored
     * unread in the conversation with {@code from}, then handed to the listeners' onMessageReceived
     * on the main thread. Returns the message, or null when nobody is logged in.
     */
    public EMMessage deliverIncomingText(String from, String text) {
        final EMMessage message;
        synchronized (this) {
            String me = client.getCurrentUser();
            EMConversation c = getConversation(from);
            if (me == null || c == null) return null;
            message = new EMMessage(EMMessage.Direct.RECEIVE, from, me, new EMTextMessageBody(text));
            c.add(message);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                List<EMMessage> list = Collections.singletonList(message);
                for (EMMessageListener l : listeners) l.onMessageReceived(list);
            }
        });
        return message;
    }

    private Map<String, EMConversation> mine() {
        String me = client.getCurrentUser();
        if (me == null) return null;
        Map<String, EMConversation> mine = store.get(me);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            store.put(me, mine);
        }
        return mine;
    }
}
