/*
 * Holds a response envelope of a return code, a return message and a list of
 * NewsTabBean.NewsTabData channel entries, each exposed both as a public field and through
 * accessors.
 */
package tv.fun.orange.base.bean;

import java.util.List;

public class GlobalChannelObject {

    public String retCode;
    public String retMsg;
    public List<NewsTabBean.NewsTabData> data;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    /**
     * Returns the stored list itself, null until set.
     */
    public List<NewsTabBean.NewsTabData> getData() {
        return data;
    }

    public void setData(List<NewsTabBean.NewsTabData> data) {
        this.data = data;
    }


}
