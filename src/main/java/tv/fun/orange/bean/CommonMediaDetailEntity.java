/*
 * Holds a media detail response made of a return code, a message and a CommonDetailInfo payload,
 * with plain getters and setters, while isYouku answers from the payload and is false when none is
 * set.
 */
package tv.fun.orange.bean;

import tv.fun.orange.media.bean.MediaExtend;

/**
 * Intent: 媒资页面通用数据封装
 */

public class CommonMediaDetailEntity {
    public String retCode;
    public String retMsg;
    public CommonDetailInfo data;

    public CommonDetailInfo getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public boolean isYouku() {
        // The payload is assigned to a MediaExtend local, so CommonDetailInfo is a MediaExtend; a
        // null payload gives false instead of a NullPointerException.
        MediaExtend data = this.data;
        return data != null && data.isYouku();
    }

    public void setData(CommonDetailInfo data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    @Override
    public String toString() {
        // Only the code and message are printed; the payload is left out.
        return "MediaPageEntity [retCode=" + retCode + ", retMsg=" + retMsg + "]";
    }
}
