/*
 * Serializable carrier for the result of sending points after an ad plays: the response bean plus
 * a flag for the daily cap. AdvertOrangePointEventFactory keeps a single instance and mutates it,
 * so its fields hold the latest call's values.
 */
package tv.fun.orange.growth.event;

import java.io.Serializable;

import tv.fun.orange.growth.bean.ResponseSendPointBean;
import tv.fun.orange.router.bean.IAdPlayCompleteEvent;

public class AdvertPlayCompleteEvent implements Serializable, IAdPlayCompleteEvent {

    /**
     * 是否已到上限
     * */
    public boolean isSendMax;
    /**
     * 播放广告后发送糖豆或橙豆后的结果
     * */
    public ResponseSendPointBean dataBean;

    public boolean isSendMax() {
        return isSendMax;
    }

    @Override
    public ResponseSendPointBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(ResponseSendPointBean dataBean) {

        this.dataBean = dataBean;
    }

    public void setSendMax(boolean sendMax) {
        isSendMax = sendMax;
    }

    @Override
    public String toString() {
        return "AdvertPlayCompleteEvent{" +
                ", isSendMax=" + isSendMax +
                ", dataBean=" + dataBean +
                '}';
    }

}
