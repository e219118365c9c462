/*
 * Stand-in for the RongCloud IM SDK (io.rong.imlib.RongIMClient): the IM client. There is no IM
 * server here: a small in-memory store takes its place, one mailbox (conversations, drafts, unread
 * counts) per user. Connecting asks the token resolver (the IM server's part, set by whoever runs
 * the server that issues the tokens) which user a token belongs to, and fails for a token it
 * doesn't know; with no resolver set, any non-blank token connects. Setting the resolver starts the
 * IM server empty. The connected user sees his own mailbox. Sending stores the message, and it
 * counts as sent while connected; a private message sent while connected is also delivered to its
 * target, as a received and unread message in his conversation with the sender. Logging out forgets
 * only who is connected.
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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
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

    /** One user's part of the IM server, by conversation key. */
    private static final class Mailbox {
        final Map<String, List<Message>> messages = new LinkedHashMap<>();
        final Map<String, String> drafts = new HashMap<>();
        final Map<String, Integer> unread = new HashMap<>();
    }

    private final Object lock = new Object();
    /** The IM server's mailboxes, by user id. */
    private final Map<String, Mailbox> mailboxes = new HashMap<>();
    /** The connected user's mailbox; while no one is connected, the one kept for no one. */
    private Mailbox box = mailbox(null);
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

    /** null: no IM server to ask. The IM server starts empty: no user has messages yet. */
    public static void setTokenResolver(TokenResolver resolver) {
        tokenResolver = resolver;
        synchronized (INSTANCE.lock) {
            INSTANCE.mailboxes.clear();
            INSTANCE.box = INSTANCE.mailbox(INSTANCE.currentUserId);
        }
    }

    /**
     * The token resolver names the user a token belongs to. With none, any non-blank token
     * connects, and the token itself stands as the connected user's id. The conversations that
     * the user switch changes are told to the listeners.
     */
    public static void connect(String token, final ConnectCallback callback) {
        final RongIMClient client = INSTANCE;
        final ConnectionErrorCode error;
        final Set<String> changed = new LinkedHashSet<>();
        final TokenResolver resolver = tokenResolver;
        final String resolved = resolver == null || token == null ? token : resolver.resolve(token);
        synchronized (client.lock) {
            if (client.appKey == null || client.appKey.isEmpty()) {
                error = ConnectionErrorCode.RC_CONN_APP_KEY_MISSING;
            } else if (resolved == null || resolved.trim().isEmpty()) {
                error = ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT;
            } else {
                error = null;
                changed.addAll(client.box.messages.keySet());
                client.currentUserId = resolved;
                client.connected = true;
                client.box = client.mailbox(resolved);
                changed.addAll(client.box.messages.keySet());
            }
        }
        for (String key : changed) {
            client.notifyChanged(key);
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

    /** Disconnects and forgets who is connected; each user's mailbox stays on the IM server. */
    public void logout() {
        List<String> keys;
        synchronized (lock) {
            connected = false;
            currentUserId = null;
            keys = new ArrayList<>(box.messages.keySet());
            box = mailbox(null);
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
            if (online && message.getConversationType() == Conversation.ConversationType.PRIVATE) {
                deliver(message);
            }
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
                List<Message> list = box.messages.get(key(type, targetId));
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
                        box.messages.remove(key(type, targetId));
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
                    box.drafts.remove(key(type, targetId));
                } else {
                    box.drafts.put(key(type, targetId), content);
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
            draft = box.drafts.get(key(type, targetId));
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
            List<Message> list = box.messages.get(key(type, targetId));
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
        List<Conversation.ConversationType> wanted = wanted(types);
        final List<Conversation> result = new ArrayList<>();
        synchronized (lock) {
            for (List<Message> list : box.messages.values()) {
                Message latest = list.get(list.size() - 1);
                if (!wanted.contains(latest.getConversationType())) {
                    continue;
                }
                Conversation conversation = Conversation.obtain(latest.getConversationType(), latest.getTargetId(), null);
                conversation.setLatestMessage(latest.getContent());
                conversation.setLatestMessageId(latest.getMessageId());
                conversation.setSentTime(latest.getSentTime());
                conversation.setDraft(box.drafts.get(key(latest.getConversationType(), latest.getTargetId())));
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

    /** Marks the conversation's received messages read; the conversation's listeners are told. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
            final ResultCallback<Boolean> callback) {
        final boolean valid = type != null && targetId != null;
        boolean changed = false;
        if (valid) {
            synchronized (lock) {
                changed = box.unread.remove(key(type, targetId)) != null;
            }
        }
        if (changed) {
            notifyChanged(key(type, targetId));
        }
        answerValid(callback, valid);
    }

    /** The total of unread messages in the conversations of the given types (all types when none given). */
    public void getUnreadCount(final ResultCallback<Integer> callback, Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = wanted(types);
        int count = 0;
        synchronized (lock) {
            for (Map.Entry<String, Integer> entry : box.unread.entrySet()) {
                if (wanted.contains(typeOf(entry.getKey()))) {
                    count += entry.getValue();
                }
            }
        }
        final int total = count;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(total);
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
        box.messages.computeIfAbsent(key(message.getConversationType(), message.getTargetId()),
                k -> new ArrayList<>()).add(message);
    }

    /** The IM server hands a sent message to its target: received and unread, in his conversation with the sender. */
    private void deliver(Message sent) {
        Message received = Message.obtain(currentUserId, sent.getConversationType(), sent.getContent());
        received.setMessageId(nextMessageId++);
        received.setMessageDirection(Message.MessageDirection.RECEIVE);
        received.setSenderUserId(currentUserId);
        received.setSentStatus(Message.SentStatus.SENT);
        received.setSentTime(sent.getSentTime());
        Mailbox target = mailbox(sent.getTargetId());
        String key = key(sent.getConversationType(), currentUserId);
        target.messages.computeIfAbsent(key, k -> new ArrayList<>()).add(received);
        target.unread.merge(key, 1, Integer::sum);
    }

    /** The user's mailbox, made empty on first use. Call with the lock held. */
    private Mailbox mailbox(String userId) {
        return mailboxes.computeIfAbsent(userId, k -> new Mailbox());
    }

    private Message find(int messageId) {
        for (List<Message> list : box.messages.values()) {
            for (Message message : list) {
                if (message.getMessageId() == messageId) {
                    return message;
                }
            }
        }
        return null;
    }

    private void notifyChanged(String key) {
        final Conversation.ConversationType type = typeOf(key);
        final String targetId = key.substring(key.indexOf(':') + 1);
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (OnConversationChangedListener listener : listeners) {
                    listener.onConversationChanged(type, targetId);
                }
            }
        });
    }

    private static Conversation.ConversationType typeOf(String key) {
        return Conversation.ConversationType.fromName(key.substring(0, key.indexOf(':')));
    }

    private static List<Conversation.ConversationType> wanted(Conversation.ConversationType... types) {
        return types == null || types.length == 0
                ? Arrays.asList(Conversation.ConversationType.values()) : Arrays.asList(types);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return (type == null ? "" : type.getName()) + ":" + targetId;
    }
}
