/*
 * Stand-in for the RongCloud push SDK (io.rong.push.core.PushClient): the connection to a push
 * server. There is no push server here: connecting fails through its callback, and a query made
 * without a connection fails with NOT_CONNECTED. No message ever arrives.
 */
package io.rong.push.core;

import android.content.Context;

import io.rong.push.PushErrorCode;

public class PushClient {

    public interface ClientListener {
        void onDisConnected();

        void onMessageArrived(PushProtocalStack.PublishMessage message);

        void onPingFailure();

        void onPingSuccess();
    }

    public enum QueryMethod {
        SET_TOKEN
    }

    public interface QueryCallback {
        void onSuccess(String result);

        void onFailure(PushErrorCode errorCode);
    }

    public interface ConnectStatusCallback {
        void onConnected();

        void onError();
    }

    public PushClient(Context context, String appKey, String phoneInformation, ClientListener listener) {
    }

    public void connect(String host, int port, String deviceId, ConnectStatusCallback callback) {
        callback.onError();
    }

    public void query(QueryMethod method, String param, String deviceId, QueryCallback callback) {
        callback.onFailure(PushErrorCode.NOT_CONNECTED);
    }
}
