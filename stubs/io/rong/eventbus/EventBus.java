/*
 * Stand-in for the event bus bundled with the RongCloud IM kit (io.rong.eventbus.EventBus, the
 * greenrobot EventBus 2 API), with the one kind of handler the app writes. register(subscriber)
 * finds its public one-argument methods named onEventMainThread, in its class and superclasses.
 * post(event) hands the event, on the main thread, to every handler whose parameter type the event
 * is an instance of. An exception thrown by a handler is logged, not passed to the poster.
 */
package io.rong.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps one list of subscriptions under a lock. post copies the matches out before calling them,
 * and a cleared active flag drops deliveries already queued for a subscriber that has since
 * unregistered.
 */
public class EventBus {
    private static final String TAG = "Event";
    private static volatile EventBus defaultInstance;

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final Class<?> eventType;
        volatile boolean active = true;

        Subscription(Object subscriber, Method method, Class<?> eventType) {
            this.subscriber = subscriber;
            this.method = method;
            this.eventType = eventType;
        }
    }

    private final List<Subscription> subscriptions = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    public void register(Object subscriber) {
        List<Subscription> found = findSubscriptions(subscriber);
        synchronized (subscriptions) {
            for (Subscription subscription : found) {
                for (Subscription existing : subscriptions) {
                    if (existing.subscriber == subscriber && existing.method.equals(subscription.method)) {
                        throw new EventBusException("Subscriber " + subscriber.getClass()
                                + " already registered to event " + subscription.eventType);
                    }
                }
            }
            subscriptions.addAll(found);
        }
    }

    public boolean isRegistered(Object subscriber) {
        synchronized (subscriptions) {
            for (Subscription subscription : subscriptions) {
                if (subscription.subscriber == subscriber) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * An object that was never registered is ignored silently here, while EventBus 2 logs a
     * warning for it.
     */
    public void unregister(Object subscriber) {
        synchronized (subscriptions) {
            for (int i = subscriptions.size() - 1; i >= 0; i--) {
                Subscription subscription = subscriptions.get(i);
                if (subscription.subscriber == subscriber) {
                    subscription.active = false;
                    subscriptions.remove(i);
                }
            }
        }
    }

    public void post(final Object event) {
        List<Subscription> matching = new ArrayList<>();
        synchronized (subscriptions) {
            for (Subscription subscription : subscriptions) {
                if (subscription.eventType.isInstance(event)) {
                    matching.add(subscription);
                }
            }
        }
        boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
        for (final Subscription subscription : matching) {
            if (onMainThread) {
                invoke(subscription, event);
            } else {
                mainHandler.post(() -> invoke(subscription, event));
            }
        }
    }

    private void invoke(Subscription subscription, Object event) {
        if (!subscription.active) {
            return;
        }
        try {
            subscription.method.invoke(subscription.subscriber, event);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "Could not dispatch event: " + event.getClass() + " to subscribing class "
                    + subscription.subscriber.getClass(), e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Unexpected exception", e);
        }
    }

    private static List<Subscription> findSubscriptions(Object subscriber) {
        List<Subscription> found = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        Class<?> clazz = subscriber.getClass();
        while (clazz != null) {
            String name = clazz.getName();
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                    || name.startsWith("androidx.")) {
                break;
            }
            for (Method method : clazz.getDeclaredMethods()) {
                String methodName = method.getName();
                if (!methodName.startsWith("onEvent")) {
                    continue;
                }
                int modifiers = method.getModifiers();
                if ((modifiers & Modifier.PUBLIC) == 0 || (modifiers & (Modifier.STATIC | Modifier.ABSTRACT)) != 0
                        || method.isBridge() || method.isSynthetic()) {
                    continue;
                }
                Class<?>[] parameters = method.getParameterTypes();
                if (parameters.length != 1) {
                    continue;
                }
                // Only onEventMainThread is accepted here. onEvent, onEventBackgroundThread and
                // onEventAsync make register throw, while EventBus 2 accepts them and runs them on
                // the posting thread, a background thread and an async thread.
                if (!methodName.equals("onEventMainThread")) {
                    throw new EventBusException("Illegal onEvent method, check for typos: " + method);
                }
                // A method overridden in a subclass is registered once (the subclass's).
                if (seen.add(methodName + ">" + parameters[0].getName())) {
                    method.setAccessible(true);
                    found.add(new Subscription(subscriber, method, parameters[0]));
                }
            }
            clazz = clazz.getSuperclass();
        }
        if (found.isEmpty()) {
            throw new EventBusException("Subscriber " + subscriber.getClass() + " has no public methods called onEvent");
        }
        return found;
    }
}
