/*
 * Part of the stand-in for the event bus bundled with the RongCloud IM kit (io.rong.eventbus, the
 * greenrobot EventBus 2 API): thrown for a subscriber without handlers or registered twice.
 */
package io.rong.eventbus;

public class EventBusException extends RuntimeException {
    public EventBusException(String message) {
        super(message);
    }
}
