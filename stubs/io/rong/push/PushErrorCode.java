/*
 * Stand-in for the RongCloud push SDK (io.rong.push.PushErrorCode): why a push request failed. The
 * stand-in has no push navigation server and no push server, so these are the answers it gives.
 */
package io.rong.push;

public enum PushErrorCode {
    NAVI_UNAVAILABLE(10001, "No push navigation server answers"),
    CONNECT_FAILED(10002, "No push server answers"),
    NOT_CONNECTED(10003, "Not connected to a push server");

    private final int code;
    private final String message;

    PushErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
