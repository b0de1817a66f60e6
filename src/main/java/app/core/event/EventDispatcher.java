/*
 * A static wrapper, so callers need no EventBus reference; the delivery thread follows each
 * subscriber's own thread mode.
 */
package app.core.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands app events to their subscribers through the default EventBus; a null event is dropped.
 */
public class EventDispatcher {

    public static void dispatch(Object event) {
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }
}
