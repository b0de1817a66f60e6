/*
 * Response wrapper for an order's payment state; data holds the VipPayResult to check.
 */
package tv.fun.orange.mediavip.pay.api.response;

import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.mediavip.pay.api.bean.VipPayResult;

/**
 * 订单支付状态
 */
public class ResVipOrderState extends ResBase {
    public VipPayResult data;

    public VipPayResult getData() {
        return data;
    }

    public void setData(VipPayResult data) {
        this.data = data;
    }
}
