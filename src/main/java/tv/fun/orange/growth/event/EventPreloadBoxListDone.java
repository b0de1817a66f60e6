/*
 * Carries a single success flag set by the constructor.
 */
package tv.fun.orange.growth.event;

/**
 * Posted when the treasure box list has been preloaded (or failed to load).
 */
public class EventPreloadBoxListDone {
    public boolean success;

    public EventPreloadBoxListDone(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
