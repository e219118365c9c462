/*
 * Stand-in for the RongCloud push SDK (io.rong.push.core.PushNaviClient): asks the push navigation
 * server for the push servers. There is no navigation server here, so the observer is told so.
 */
package io.rong.push.core;

import android.content.Context;

import io.rong.push.PushErrorCode;
import io.rong.push.pushconfig.PushNaviObserver;

public class PushNaviClient {
    private String pushNaviUrl;

    public void setPushNaviUrl(String url) {
        pushNaviUrl = url;
    }

    public void getPushServerIPs(Context context, String appKey, boolean forceRefresh, PushNaviObserver observer) {
        observer.onError(PushErrorCode.NAVI_UNAVAILABLE);
    }
}
