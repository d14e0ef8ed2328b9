// Stand-in for Mob's com.mob.MobSDK (the share service's SDK init; no service here).
package com.mob;

import android.content.Context;

public class MobSDK {
    /**
     * Empty here, unlike Mob's SDK, which sets itself up with this key and secret.
     */
    public static void init(Context ctx, String appKey, String appSecret) {
    }
}
