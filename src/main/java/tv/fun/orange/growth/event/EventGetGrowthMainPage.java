/*
 * A result event whose success flag and error message are fixed by the constructor. GrowthActivity
 * rebinds on it whatever the flag says.
 */
package tv.fun.orange.growth.event;

/**
 * Result of loading the growth main page (missions and user info).
 */
public class EventGetGrowthMainPage {
    public boolean success;
    public String errMsg;

    public EventGetGrowthMainPage(boolean success, String errMsg) {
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
