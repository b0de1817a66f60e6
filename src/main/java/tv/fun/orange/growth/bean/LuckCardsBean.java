/*
 * Wraps retCode and retMsg with a list of OrangeLuckCardBean in data. The list is stored and
 * returned by reference and stays null until set, and unlike the other response beans this one has
 * no toString.
 */
package tv.fun.orange.growth.bean;

import java.util.List;

public class LuckCardsBean {

    public String retCode;
    public String retMsg;
    public List<OrangeLuckCardBean> data;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public List<OrangeLuckCardBean> getData() {
        return data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public void setData(List<OrangeLuckCardBean> data) {
        this.data = data;
    }


}
