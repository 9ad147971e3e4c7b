/*
 * Thin static wrapper over the default EventBus: subscribers register and unregister here, and
 * sendEvent posts an event to every subscriber of its type.
 */
package app.browser.core.util;

import org.greenrobot.eventbus.EventBus;

public class EventDispatcher {
    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(BusEvent<?> event) {
        EventBus.getDefault().post(event);
    }
}
