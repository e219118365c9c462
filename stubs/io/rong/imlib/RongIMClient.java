/*
 * Stand-in for the RongCloud IM SDK (io.rong.imlib.RongIMClient): the IM client. There is no IM
 * server here: a small in-memory message store takes its place. Connecting asks the token resolver
 * (the IM server's part, set by whoever runs the server that issues the tokens) which user a token
 * belongs to, and fails for a token it doesn't know; with no resolver set, any non-blank token
 * connects. Sending stores the message, and it counts as sent while connected. Nothing is ever
 * received. Logging out clears the store.
 * Callbacks run on the main thread, as the SDK's do.
 */
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {

    public enum ErrorCode {
        RC_NET_CHANNEL_INVALID(30001, "Not connected to the IM server"),
        RC_MSG_NOT_FOUND(33002, "Message not found"),
        PARAMETER_ERROR(33003, "Parameter error"),
        RC_CONN_APP_KEY_MISSING(34001, "The SDK is not initialised");

        private final int code;
        private final String message;

        ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004),
        RC_CONN_APP_KEY_MISSING(34001);

        private final int code;

        ConnectionErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);
    }

    /** The IM server's part: the user id a token was issued for, or null for a token it doesn't know. */
    public interface TokenResolver {
        String resolve(String token);
    }

    /** Told (on the main thread) when the messages of a conversation change. */
    public interface OnConversationChangedListener {
        void onConversationChanged(Conversation.ConversationType type, String targetId);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static Handler mainHandler;
    private static volatile TokenResolver tokenResolver;

    private final Object lock = new Object();
    private final Map<String, List<Message>> messages = new LinkedHashMap<>();
    private final Map<String, String> drafts = new HashMap<>();
    private final List<OnConversationChangedListener> listeners = new CopyOnWriteArrayList<>();
    private int nextMessageId = 1;
    private Context context;
    private String appKey;
    private String currentUserId;
    private boolean connected;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey) {
        synchronized (INSTANCE.lock) {
            INSTANCE.context = context.getApplicationContext();
            INSTANCE.appKey = appKey;
        }
    }

    /** null: no IM server to ask. */
    public static void setTokenResolver(TokenResolver resolver) {
        tokenResolver = resolver;
    }

    /**
     * The token resolver names the user a token belongs to. With none, any non-blank token
     * connects, and the token itself stands as the connected user's id.
     */
    public static void connect(String token, final ConnectCallback callback) {
        final RongIMClient client = INSTANCE;
        final ConnectionErrorCode error;
        final TokenResolver resolver = tokenResolver;
        final String resolved = resolver == null || token == null ? token : resolver.resolve(token);
        synchronized (client.lock) {
            if (client.appKey == null || client.appKey.isEmpty()) {
                error = ConnectionErrorCode.RC_CONN_APP_KEY_MISSING;
            } else if (resolved == null || resolved.trim().isEmpty()) {
                error = ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT;
            } else {
                error = null;
                client.currentUserId = resolved;
                client.connected = true;
            }
        }
        if (callback == null) {
            return;
        }
        final String userId = client.currentUserId;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onError(error);
                } else {
                    callback.onSuccess(userId);
                }
            }
        });
    }

    public boolean isConnected() {
        synchronized (lock) {
            return connected;
        }
    }

    public String getCurrentUserId() {
        synchronized (lock) {
            return currentUserId;
        }
    }

    public void disconnect() {
        synchronized (lock) {
            connected = false;
        }
    }

    /** Disconnects and forgets the user: the next user starts with an empty store. */
    public void logout() {
        List<String> keys;
        synchronized (lock) {
            connected = false;
            currentUserId = null;
            keys = new ArrayList<>(messages.keySet());
            messages.clear();
            drafts.clear();
        }
        for (String key : keys) {
            notifyChanged(key);
        }
    }

    public void sendMessage(final Message message, String pushContent, String pushData,
            final IRongCallback.ISendMessageCallback callback) {
        if (message == null || message.getConversationType() == null || message.getTargetId() == null
                || message.getContent() == null) {
            if (callback != null) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(message, ErrorCode.PARAMETER_ERROR);
                    }
                });
            }
            return;
        }
        final boolean stored;
        final boolean online;
        synchronized (lock) {
            stored = message.getMessageId() > 0 && find(message.getMessageId()) != null;
            if (!stored) {
                store(message);
            }
            online = connected;
            message.setSentStatus(online ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
            message.setSentTime(System.currentTimeMillis());
        }
        notifyChanged(key(message.getConversationType(), message.getTargetId()));
        if (callback == null) {
            return;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!stored) {
                    callback.onAttached(message);
                }
                if (online) {
                    callback.onSuccess(message);
                } else {
                    callback.onError(message, ErrorCode.RC_NET_CHANNEL_INVALID);
                }
            }
        });
    }

    /** Stores an outgoing message without sending it (SendImageManager sends it later). */
    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId,
            Message.SentStatus sentStatus, MessageContent content, final ResultCallback<Message> callback) {
        final Message message = Message.obtain(targetId, type, content);
        synchronized (lock) {
            store(message);
            message.setSentStatus(sentStatus);
        }
        notifyChanged(key(type, targetId));
        if (callback != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(message);
                }
            });
        }
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, int[] messageIds,
            final ResultCallback<Boolean> callback) {
        final boolean valid = type != null && targetId != null && messageIds != null && messageIds.length > 0;
        if (valid) {
            synchronized (lock) {
                List<Message> list = messages.get(key(type, targetId));
                if (list != null) {
                    for (Iterator<Message> it = list.iterator(); it.hasNext(); ) {
                        int id = it.next().getMessageId();
                        for (int wanted : messageIds) {
                            if (id == wanted) {
                                it.remove();
                                break;
                            }
                        }
                    }
                    if (list.isEmpty()) {
                        messages.remove(key(type, targetId));
                    }
                }
            }
            notifyChanged(key(type, targetId));
        }
        answerValid(callback, valid);
    }

    /** Tells the callback, on the main thread, true for a valid call and a parameter error otherwise. */
    private static void answerValid(final ResultCallback<Boolean> callback, final boolean valid) {
        if (callback != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (valid) {
                        callback.onSuccess(true);
                    } else {
                        callback.onError(ErrorCode.PARAMETER_ERROR);
                    }
                }
            });
        }
    }

    /** Cancels a media message that is still being sent; it stays in the store as cancelled. */
    public void cancelSendMediaMessage(Message message, final OperationCallback callback) {
        boolean cancelled = false;
        synchronized (lock) {
            Message stored = message == null ? null : find(message.getMessageId());
            if (stored != null && stored.getSentStatus() == Message.SentStatus.SENDING) {
                stored.setSentStatus(Message.SentStatus.CANCELED);
                cancelled = true;
            }
        }
        if (cancelled) {
            notifyChanged(key(message.getConversationType(), message.getTargetId()));
        }
        if (callback != null) {
            final boolean ok = cancelled;
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (ok) {
                        callback.onSuccess();
                    } else {
                        callback.onError(ErrorCode.RC_MSG_NOT_FOUND);
                    }
                }
            });
        }
    }

    /** An empty or null content clears the draft. The conversation's listeners are told, as for its messages. */
    public void saveTextMessageDraft(Conversation.ConversationType type, String targetId, String content,
            final ResultCallback<Boolean> callback) {
        final boolean valid = type != null && targetId != null;
        if (valid) {
            synchronized (lock) {
                if (content == null || content.isEmpty()) {
                    drafts.remove(key(type, targetId));
                } else {
                    drafts.put(key(type, targetId), content);
                }
            }
            notifyChanged(key(type, targetId));
        }
        answerValid(callback, valid);
    }

    public void getTextMessageDraft(Conversation.ConversationType type, String targetId,
            final ResultCallback<String> callback) {
        final String draft;
        synchronized (lock) {
            draft = drafts.get(key(type, targetId));
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(draft);
            }
        });
    }

    /** The conversation's messages, oldest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId,
            final ResultCallback<List<Message>> callback) {
        final List<Message> result;
        synchronized (lock) {
            List<Message> list = messages.get(key(type, targetId));
            result = list == null ? new ArrayList<Message>() : new ArrayList<>(list);
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    /** The conversations that have messages, of the given types (all types when none given), pinned first, then newest first. */
    public void getConversationList(final ResultCallback<List<Conversation>> callback,
            Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = types == null || types.length == 0
                ? Arrays.asList(Conversation.ConversationType.values()) : Arrays.asList(types);
        final List<Conversation> result = new ArrayList<>();
        synchronized (lock) {
            for (List<Message> list : messages.values()) {
                Message latest = list.get(list.size() - 1);
                if (!wanted.contains(latest.getConversationType())) {
                    continue;
                }
                Conversation conversation = Conversation.obtain(latest.getConversationType(), latest.getTargetId(), null);
                conversation.setLatestMessage(latest.getContent());
                conversation.setLatestMessageId(latest.getMessageId());
                conversation.setSentTime(latest.getSentTime());
                conversation.setDraft(drafts.get(key(latest.getConversationType(), latest.getTargetId())));
                result.add(conversation);
            }
        }
        Collections.sort(result, (a, b) -> {
            if (a.isTop() != b.isTop()) {
                return a.isTop() ? -1 : 1;
            }
            return Long.compare(b.getSentTime(), a.getSentTime());
        });
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    public void addOnConversationChangedListener(OnConversationChangedListener listener) {
        listeners.add(listener);
    }

    public void removeOnConversationChangedListener(OnConversationChangedListener listener) {
        listeners.remove(listener);
    }

    /** Runs at once on the main thread, else posts to it. */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        synchronized (RongIMClient.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }

    private void store(Message message) {
        message.setMessageId(nextMessageId++);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(currentUserId);
        message.setSentTime(System.currentTimeMillis());
        String key = key(message.getConversationType(), message.getTargetId());
        List<Message> list = messages.get(key);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(key, list);
        }
        list.add(message);
    }

    private Message find(int messageId) {
        for (List<Message> list : messages.values()) {
            for (Message message : list) {
                if (message.getMessageId() == messageId) {
                    return message;
                }
            }
        }
        return null;
    }

    private void notifyChanged(String key) {
        int split = key.indexOf(':');
        final Conversation.ConversationType type = Conversation.ConversationType.fromName(key.substring(0, split));
        final String targetId = key.substring(split + 1);
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (OnConversationChangedListener listener : listeners) {
                    listener.onConversationChanged(type, targetId);
                }
            }
        });
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return (type == null ? "" : type.getName()) + ":" + targetId;
    }
}
