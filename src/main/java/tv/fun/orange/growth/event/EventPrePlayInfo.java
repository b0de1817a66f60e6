/*
 * Result of the pre-play query. It uses ResPreFeedInfo.PreFeedData as its payload, read through
 * getPreFeedData, alongside success and errorMsg.
 */
package tv.fun.orange.growth.event;

import tv.fun.orange.growth.requests.response.ResPreFeedInfo;

public class EventPrePlayInfo {
    public ResPreFeedInfo.PreFeedData data;
    public boolean success;
    public String errorMsg;

    public EventPrePlayInfo(boolean success, ResPreFeedInfo.PreFeedData data, String errorMsg) {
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
