/*
 * WebViewClient that keeps http and https links inside the current WebView and hands every other
 * scheme to the system as an ACTION_VIEW intent. Both shouldOverrideUrlLoading overloads reduce
 * their argument to a URL string and share one decision in handleUrl.
 */
package com.dorvivia.esh.utils;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 应用内网页的 WebViewClient：http/https 链接留在当前 WebView 中打开，
 * 其他协议（tel:、mailto: 等）交给系统处理。
 */
public class BasicWebViewClientEx extends WebViewClient {

    public BasicWebViewClientEx() {
    }

    /**
     * Older overload, still called on devices below Android N; the request-based one below takes
     * over from N on.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(view, url);
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrl(view, request.getUrl().toString());
    }

    /**
     * @return false 表示由 WebView 自己加载；true 表示已交给系统
     */
    private boolean handleUrl(WebView view, String url) {
        // A null URL is left to the WebView as well, so it never reaches Uri.parse.
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets startActivity work even when the WebView's context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            // 没有能处理该协议的应用，忽略
        }
        // True is returned even when no app could open the link, so the WebView never tries to
        // load a non-http scheme itself.
        return true;
    }
}
