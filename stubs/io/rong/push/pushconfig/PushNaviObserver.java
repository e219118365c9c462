/*
 * Stand-in for the RongCloud push SDK (io.rong.push.pushconfig.PushNaviObserver): the answer of the
 * push navigation server (the push servers' "host:port" list) or why there is none.
 */
package io.rong.push.pushconfig;

import java.util.ArrayList;

import io.rong.push.PushErrorCode;

public interface PushNaviObserver {
    void onSuccess(ArrayList<String> ipList);

    void onError(PushErrorCode errorCode);
}
