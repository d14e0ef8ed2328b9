// Stand-in for Hyphenate's com.hyphenate.EMCallBack (chat SDK not servable here).
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
