/*
 * Stand-in for the RongCloud IM kit (io.rong.imkit.manager.SendImageManager): sends picked images
 * one after another. Each image is stored first (so it shows as sending and has its message id),
 * then sent through IMCenter. An image whose send the interceptor stops must be cancelled with
 * cancelSendingImage, which also lets the next one go.
 */
package io.rong.imkit.manager;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

public class SendImageManager {
    private static final SendImageManager INSTANCE = new SendImageManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<Message> queue = new ArrayDeque<>();
    private Message sending;

    public static SendImageManager getInstance() {
        return INSTANCE;
    }

    public void sendImages(Conversation.ConversationType conversationType, String targetId, List<Uri> imageList, boolean isFull) {
        for (Uri uri : imageList) {
            RongIMClient.getInstance().insertOutgoingMessage(conversationType, targetId, Message.SentStatus.SENDING,
                    ImageMessage.obtain(uri, uri, isFull), new RongIMClient.ResultCallback<Message>() {
                        @Override
                        public void onSuccess(Message message) {
                            synchronized (SendImageManager.this) {
                                queue.add(message);
                            }
                            handler.post(SendImageManager.this::sendNext);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                        }
                    });
        }
    }

    public void cancelSendingImage(Conversation.ConversationType conversationType, String targetId, int messageId) {
        boolean current = false;
        synchronized (this) {
            for (Iterator<Message> it = queue.iterator(); it.hasNext(); ) {
                if (matches(it.next(), conversationType, targetId, messageId)) {
                    it.remove();
                }
            }
            if (sending != null && matches(sending, conversationType, targetId, messageId)) {
                sending = null;
                current = true;
            }
        }
        if (current) {
            handler.post(this::sendNext);
        }
    }

    private void sendNext() {
        final Message next;
        synchronized (this) {
            if (sending != null || queue.isEmpty()) {
                return;
            }
            next = queue.poll();
            sending = next;
        }
        IMCenter.getInstance().sendMessage(next, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                done(next);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                done(next);
            }
        });
    }

    private void done(Message message) {
        synchronized (this) {
            if (sending == message) {
                sending = null;
            }
        }
        handler.post(this::sendNext);
    }

    private static boolean matches(Message message, Conversation.ConversationType type, String targetId, int messageId) {
        return message.getConversationType() == type && message.getTargetId() != null
                && message.getTargetId().equals(targetId) && message.getMessageId() == messageId;
    }
}
