/*
 * Stand-in for the RongCloud IM kit (io.rong.imkit.MessageInterceptor): consulted by IMCenter on
 * every send (and receive); returning true stops the message.
 */
package io.rong.imkit;

import io.rong.imlib.model.Message;

public interface MessageInterceptor {
    boolean interceptReceivedMessage(Message message, int left, boolean hasPackage, boolean offline);

    boolean interceptOnSendMessage(Message message);

    boolean interceptOnSentMessage(Message message);
}
