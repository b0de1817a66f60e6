/*
 * Result of picking fruit: a success flag, the ResPickFruit.PickFruitData payload and an error
 * message. Unlike its sibling events, the flag field is named isSuccess, the same as its getter.
 */
package tv.fun.orange.growth.event;

import tv.fun.orange.growth.requests.response.ResPickFruit;

public class EventPickFruit {
    public boolean isSuccess;
    public String errMsg;
    public ResPickFruit.PickFruitData data;

    public EventPickFruit(boolean isSuccess, ResPickFruit.PickFruitData data, String errMsg) {
        this.isSuccess = isSuccess;
        this.data = data;
        this.errMsg = errMsg;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public ResPickFruit.PickFruitData getData() {
        return data;
    }
}
