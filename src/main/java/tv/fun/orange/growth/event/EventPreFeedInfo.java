/*
 * Result of the pre-feed query holding ResPreFeedInfo.PreFeedData, a success flag and errorMsg,
 * which getErrMsg returns. The constructor takes success first, although data is the first field.
 */
package tv.fun.orange.growth.event;

import tv.fun.orange.growth.requests.response.ResPreFeedInfo;

public class EventPreFeedInfo {
    public ResPreFeedInfo.PreFeedData data;
    public boolean success;
    public String errorMsg;

    public EventPreFeedInfo(boolean success, ResPreFeedInfo.PreFeedData data, String errorMsg) {
        this.data = data;
        this.success = success;
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public ResPreFeedInfo.PreFeedData getPreFeedData() {
        return data;
    }
    public String getErrMsg() {
        return errorMsg;
    }
}
