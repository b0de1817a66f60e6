/*
 * Pairs a response's retCode and retMsg with an array of MediaExtend entries. The getter returns
 * the stored array itself, so callers share it with the bean.
 */
package tv.fun.orange.bean;

import tv.fun.orange.media.bean.MediaExtend;

public class SpecialTagData {
    public String retCode;
    public String retMsg;
    public MediaExtend[] data;

    public MediaExtend[] getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(MediaExtend[] data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }
}
