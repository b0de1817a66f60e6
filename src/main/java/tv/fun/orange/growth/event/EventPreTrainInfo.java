/*
 * Result of the pre-train query holding ResPreTrainInfo.PreTrainData. Its getter is named
 * getPreFeedData, so callers read the train data under that name.
 */
package tv.fun.orange.growth.event;

import tv.fun.orange.growth.requests.response.ResPreTrainInfo;

public class EventPreTrainInfo {
    public ResPreTrainInfo.PreTrainData data;
    public boolean success;
    public String errorMsg;

    public EventPreTrainInfo(boolean success, ResPreTrainInfo.PreTrainData data, String errorMsg) {
        this.data = data;
        this.success = success;
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public ResPreTrainInfo.PreTrainData getPreFeedData() {
        return data;
    }
    public String getErrMsg() {
        return errorMsg;
    }
}
