/*
 * Stand-in for the RongCloud push SDK (io.rong.push.PushManager): registration with a push
 * vendor. No vendor push service is present, so registering does nothing and no push token ever
 * arrives through it.
 */
package io.rong.push;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void register(Context context, PushType pushType) {
    }
}
