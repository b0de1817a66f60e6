/*
 * Outcome of loading plant main page data. The forMainPage flag marks whether the request was made
 * for the main page, and the constructor takes it first, ahead of success.
 */
package tv.fun.orange.growth.event;

public class EventGetPlantMainPage {
    public boolean success;
    public String errMsg;
    public boolean forMainPage;

    public EventGetPlantMainPage(boolean forMainPage, boolean success, String errMsg) {
        this.success = success;
        this.errMsg = errMsg;
        this.forMainPage = forMainPage;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isForMainPage() {
        return forMainPage;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
