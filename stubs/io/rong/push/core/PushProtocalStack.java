/*
 * Stand-in for the RongCloud push SDK (io.rong.push.core.PushProtocalStack): the push protocol's
 * messages; PublishMessage is a pushed message's payload.
 */
package io.rong.push.core;

import java.nio.charset.StandardCharsets;

public class PushProtocalStack {

    public static class PublishMessage {
        private final byte[] data;

        public PublishMessage(byte[] data) {
            this.data = data;
        }

        public String getDataAsString() {
            return data == null ? null : new String(data, StandardCharsets.UTF_8);
        }
    }
}
