/*
 * Holds a response whose data is a flat list of MediaExtend items, alongside a return code and
 * message.
 */
package tv.fun.orange.bean;

import java.util.List;

import tv.fun.orange.media.bean.MediaExtend;

public class AnchorLocalBean {

    public String retCode;
    public String retMsg;
    public List<MediaExtend> data;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    public List<MediaExtend> getData() {
        return data;
    }

    public void setData(List<MediaExtend> data) {
        this.data = data;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }
}
