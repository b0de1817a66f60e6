/*
 * Result of fetching manure info: a success flag, the ResManureInfo.ManureInfo payload and an
 * error message. The arguments come in that order, and all three are fixed by the constructor.
 */
package tv.fun.orange.growth.event;

import tv.fun.orange.growth.requests.response.ResManureInfo;

public class EventGetManureInfo {
    public boolean success;
    public String errMsg;
    public ResManureInfo.ManureInfo manureInfo;

    public EventGetManureInfo(boolean success, ResManureInfo.ManureInfo manureInfo, String errMsg) {
        this.success = success;
        this.manureInfo = manureInfo;
        this.errMsg = errMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public ResManureInfo.ManureInfo getManureInfo() {
        return manureInfo;
    }
}
