/*
 * Signals whether loading of the default resources succeeded.
 */
package tv.fun.orange.growth.event;

public class EventLoadDefaultRes {
    public boolean success;

    public EventLoadDefaultRes(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
