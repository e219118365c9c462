/*
 * Stand-in for the RongCloud IM kit (io.rong.imkit.IMCenter): the kit's entry for sending and
 * managing messages. A send first asks the message interceptor; an intercepted message is not
 * sent and no callback is made (the interceptor deals with it).
 */
package io.rong.imkit;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * Hands deletes, cancels and drafts to RongIMClient unchanged. Only sendMessage adds a step: its
 * callback is wrapped so that the interceptor sees each sent or failed message before the caller
 * does.
 */
public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();

    private volatile MessageInterceptor messageInterceptor;

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        messageInterceptor = interceptor;
    }

    public void sendMessage(final Message message, String pushContent, String pushData,
            final IRongCallback.ISendMessageCallback callback) {
        final MessageInterceptor interceptor = messageInterceptor;
        if (interceptor != null && interceptor.interceptOnSendMessage(message)) {
            return;
        }
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message attached) {
                if (callback != null) {
                    callback.onAttached(attached);
                }
            }

            @Override
            public void onSuccess(Message sent) {
                if (interceptor != null) {
                    interceptor.interceptOnSentMessage(sent);
                }
                if (callback != null) {
                    callback.onSuccess(sent);
                }
            }

            @Override
            public void onError(Message failed, RongIMClient.ErrorCode errorCode) {
                if (interceptor != null) {
                    interceptor.interceptOnSentMessage(failed);
                }
                if (callback != null) {
                    callback.onError(failed, errorCode);
                }
            }
        });
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, int[] messageIds,
            RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(type, targetId, messageIds, callback);
    }

    public void cancelSendMediaMessage(Message message, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().cancelSendMediaMessage(message, callback);
    }

    public void saveTextMessageDraft(Conversation.ConversationType type, String targetId, String content,
            RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().saveTextMessageDraft(type, targetId, content, callback);
    }
}
