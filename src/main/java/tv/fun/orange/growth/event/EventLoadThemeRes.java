/*
 * Signals whether theme resources loaded, along with the isSelfRes flag. Both are set only by the
 * constructor.
 */
package tv.fun.orange.growth.event;

public class EventLoadThemeRes {
    public boolean success;
    public boolean isSelfRes;

    public EventLoadThemeRes(boolean success,boolean isSelfRes) {
        this.success = success;
        this.isSelfRes = isSelfRes;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isSelfRes() {
        return isSelfRes;
    }
}
