// Stand-in for Hyphenate's com.hyphenate.chat.EMClient (chat SDK not servable here): the entry of a
// plain in-memory chat service. Login accepts any non-empty user and password; login and logout
// answer off the main thread, as the real SDK does.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMCallManager callManager = new EMCallManager();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "EMClient-stand-in");
            t.setDaemon(true);
            return t;
        }
    });
    private volatile String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing here, whereas the SDK's init sets up its connection and storage; setDebugMode
     * below is ignored as well.
     */
    public void init(Context context, EMOptions options) {
    }

    public void setDebugMode(boolean debugMode) {
    }

    /** Errors: 101 empty user, 102 empty password, 200 someone is already logged in. */
    public void login(final String username, final String password, final EMCallBack callback) {
        background(new Runnable() {
            @Override
            public void run() {
                int code = 0;
                String error = null;
                synchronized (EMClient.this) {
                    if (username == null || username.trim().isEmpty()) {
                        code = 101;
                        error = "Invalid user name";
                    } else if (password == null || password.isEmpty()) {
                        code = 102;
                        error = "Invalid password";
                    } else if (currentUser != null) {
                        code = 200;
                        error = "User is already login";
                    } else {
                        currentUser = username;
                    }
                }
                if (callback == null) return;
                if (code == 0) callback.onSuccess();
                else callback.onError(code, error);
            }
        });
    }

    /**
     * unbindToken is ignored, as this stub binds no push token.
     */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        background(new Runnable() {
            @Override
            public void run() {
                synchronized (EMClient.this) {
                    currentUser = null;
                }
                if (callback != null) callback.onSuccess();
            }
        });
    }

    /**
     * Reflects only a login made in this process, whereas the SDK also remembers a login from an
     * earlier run.
     */
    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** The logged-in user's id, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    void background(Runnable r) {
        worker.execute(r);
    }
}
