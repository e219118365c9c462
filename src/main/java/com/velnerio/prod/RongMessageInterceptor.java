/*
 * Blocks outgoing chat messages in the IM kit's send path. Each message being sent passes only if
 * it is the exact passThroughMessage object or interceptionDisabled is set. Any other message is
 * handled in turn: a pending image send is cancelled, the message is deleted locally, any text is
 * saved as a draft, and the subscription screen is opened. Received messages and sent-result
 * callbacks are never intercepted. The two static fields are shared state that other code sets.
 */
package com.velnerio.prod;

import android.app.Activity;
import android.content.Intent;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.velnerio.prod.data.EventDelMessageFromInterceptor;
import com.velnerio.prod.ui.component.bill.SubscribeActivity;

import io.rong.imkit.IMCenter;
import io.rong.imkit.MessageInterceptor;
import io.rong.imkit.manager.SendImageManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

public class RongMessageInterceptor implements MessageInterceptor {

    /**
     * While true, every outgoing message passes through unmodified.
     */
    public static boolean interceptionDisabled;

    /**
     * Compared by reference, so only this exact Message object passes; an equal copy is still
     * intercepted.
     */
    public static Message passThroughMessage;

    public RongMessageInterceptor() {
    }

    @Override
    public boolean interceptReceivedMessage(Message message, int left, boolean hasPackage, boolean offline) {
        return false;
    }

    @Override
    public boolean interceptOnSendMessage(Message message) {
        // The top activity is read up front and used at the end to open the subscription screen.
        Activity topA = App.Companion.getApp().getCurrentActivity();

        // 发送的消息不拦截
        if (message == passThroughMessage) {
            return false;
        }

        if (interceptionDisabled) {
            return false;
        }

        if (message.getContent() instanceof ImageMessage) {
            // Image sends are cancelled by conversation, target and message id so the upload stops
            // before the message is deleted.
            SendImageManager.getInstance().cancelSendingImage(message.getConversationType(), message.getTargetId(), message.getMessageId());
        }
        // On successful deletion, an EventDelMessageFromInterceptor carrying the message is posted
        // on LiveEventBus so listeners can react; deletion errors are ignored.
        io.rong.imkit.IMCenter.getInstance().deleteMessages(message.getConversationType(), message.getTargetId(), new int[]{message.getMessageId()}, new RongIMClient.ResultCallback<Boolean>() {

            @Override
            public void onError(RongIMClient.ErrorCode coreErrorCode) {
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                LiveEventBus.get(EventDelMessageFromInterceptor.class).post(new EventDelMessageFromInterceptor(message));
            }
        });

        // Also cancels any media send for this message; both callbacks are empty, so a failure
        // here has no effect on the result.
        IMCenter.getInstance().cancelSendMediaMessage(message, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(RongIMClient.ErrorCode coreErrorCode) {
            }
        });

        MessageContent messageContent = message.getContent();
        // The text is saved as the conversation's draft, so the typed words survive the deletion
        // of the message.
        if (messageContent instanceof TextMessage) {
            String text = ((TextMessage) messageContent).getContent();
            IMCenter.getInstance().saveTextMessageDraft(message.getConversationType(), message.getTargetId(), text, new RongIMClient.ResultCallback<Boolean>() {

                @Override
                public void onError(RongIMClient.ErrorCode coreErrorCode) {
                }

                @Override
                public void onSuccess(Boolean aBoolean) {
                }
            });
        }

        // 拦截，跳转购买页面
        if (topA != null) {
            // With no current activity, no screen opens, but the message is still reported as
            // intercepted.
            topA.startActivity(new Intent(topA, SubscribeActivity.class));
        }
        // Returning true marks the message as intercepted.
        return true;
    }

    @Override
    public boolean interceptOnSentMessage(Message message) {
        return false;
    }
}
