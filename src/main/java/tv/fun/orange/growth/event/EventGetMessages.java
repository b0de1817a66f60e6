/*
 * A result event holding a success flag and an error message, both set only by the constructor.
 */
package tv.fun.orange.growth.event;

/**
 * Result of pulling the planting messages.
 */
public class EventGetMessages {
    public boolean success;
    public String errMsg;

    public EventGetMessages(boolean success, String errMsg) {
        this.success = success;
        this.errMsg = errMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
