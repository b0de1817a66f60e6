/*
 * Holds the batch-play reply: retCode, retMsg and a list of SvideoInfo.SvideoData; SVideoInfoCache
 * parses into it and wraps each listed entry in its own SvideoInfo.
 */
package tv.fun.orange.media.bean;

import java.util.List;

public class SvideoBatchInfo {
    public List<SvideoInfo.SvideoData> data;
    public String retCode;
    public String retMsg;

    public List<SvideoInfo.SvideoData> getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(List<SvideoInfo.SvideoData> data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }
}
