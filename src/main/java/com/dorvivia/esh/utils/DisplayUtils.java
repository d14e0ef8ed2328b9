/*
 * Passes dp to pixel conversion on to CommonUtils.dip2px, with the same rounding.
 */
package com.dorvivia.esh.utils;

import android.content.Context;

public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return CommonUtils.dip2px(context, dp);
    }
}
