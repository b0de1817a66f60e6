/*
 * A result event holding a success flag and an error message, both set in the constructor.
 */
package tv.fun.orange.growth.event;

/**
 * Result of replanting a tree.
 */
public class EventReplanting {
    public boolean success;
    public String errMsg;

    public EventReplanting(boolean success, String errMsg) {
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
