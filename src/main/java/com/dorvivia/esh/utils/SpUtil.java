package com.dorvivia.esh.utils;

import android.content.Context;

/**
 * Strings kept in the app's SharedPreferences, such as the logged-in user's id "pCustID".
 */
public class SpUtil {

    private static final String NAME = "esh";

    public static String getShare(Context context, String key) {
        // A missing key reads as "", never null, so callers check for empty rather than null.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setShare(Context context, String key, String value) {
        // apply() writes to disk in the background. A getShare right after already sees the new
        // value.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
