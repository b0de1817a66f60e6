/*
 * Payment result of one order, carried as the data of ResVipOrderState. status tells whether the
 * order is paid, and the other fields feed the success screen: membership end, bonus code,
 * background image and a list of follow-up activities. Both classes are Serializable and hold only
 * strings, ints and a list of PayAttachInfo, so the result can go through Java serialization
 * whole.
 */
package tv.fun.orange.mediavip.pay.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单支付结果：status 为 "success" 时订单已支付。
 */
public class VipPayResult implements Serializable {
    /**
     * Compare against "success" to know the order is paid; any other value, or null, means it is
     * not paid yet.
     */
    public String status;//订单状态
    /**
     * A primitive int, so a gateway the response leaves out reads as 0.
     */
    public int payGatewayId;//支付渠道
    /**
     * Kept as the string the service sends; nothing here parses it.
     */
    public String validEndTime;//会员到期时间
    public String bonusUrl;//支付成功活动二维码地址
    public String successImg;//支付成功弹窗背景图
    /**
     * May be null when the order brings no activities, so callers check before iterating.
     */
    public List<PayAttachInfo> attachInfos;//支付成功活动

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getPayGatewayId() {
        return payGatewayId;
    }

    public void setPayGatewayId(int payGatewayId) {
        this.payGatewayId = payGatewayId;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }

    public String getBonusUrl() {
        return bonusUrl;
    }

    public void setBonusUrl(String bonusUrl) {
        this.bonusUrl = bonusUrl;
    }

    public String getSuccessImg() {
        return successImg;
    }

    public void setSuccessImg(String successImg) {
        this.successImg = successImg;
    }

    public List<PayAttachInfo> getAttachInfos() {
        return attachInfos;
    }

    public void setAttachInfos(List<PayAttachInfo> attachInfos) {
        this.attachInfos = attachInfos;
    }

    @Override
    public String toString() {
        // bonusUrl and successImg are left out of the log string.
        return "VipPayResult{status='" + status + "', payGatewayId=" + payGatewayId
                + ", validEndTime='" + validEndTime + "', attachInfos=" + attachInfos + '}';
    }

    /**
     * 支付成功活动：type 为 "h5"、"popPicture" 或 "accountExchange"。
     */
    public static class PayAttachInfo implements Serializable {
        /**
         * One of the three type values listed above; anything else is not one of the known kinds.
         */
        public String type;
        public String name;
        /**
         * What url holds depends on type; nothing here reads it.
         */
        public String url;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "PayAttachInfo{type='" + type + "', name='" + name + "', url='" + url + "'}";
        }
    }
}
