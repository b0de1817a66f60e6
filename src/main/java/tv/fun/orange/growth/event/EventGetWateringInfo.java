/*
 * Result of fetching watering info: a success flag, the ResWateringInfo.WateringInfo payload and
 * an error message. The arguments come in that order, and all three are fixed by the constructor.
 */
package tv.fun.orange.growth.event;

import tv.fun.orange.growth.requests.response.ResWateringInfo;

public class EventGetWateringInfo {
    public boolean success;
    public String errMsg;
    public ResWateringInfo.WateringInfo wateringInfo;

    public EventGetWateringInfo(boolean success, ResWateringInfo.WateringInfo wateringInfo, String errMsg) {
        this.success = success;
        this.wateringInfo = wateringInfo;
        this.errMsg = errMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public ResWateringInfo.WateringInfo getWateringInfo() {
        return wateringInfo;
    }
}
