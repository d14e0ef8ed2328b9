/*
 * Callback that receives either the response string or an error message.
 */
package com.dorvivia.esh.utils;

public abstract class HttpCallback {
    public abstract void onSuccess(String response);

    public abstract void onFailure(String errorMsg);
}
