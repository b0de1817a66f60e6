/*
 * Static hook that hands events to the app-wide default EventBus instance.
 */
package app.core.util;

import org.greenrobot.eventbus.EventBus;

public class UpgradeService {
    /** Posts the event to its EventBus subscribers. */
    public static void reportEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
