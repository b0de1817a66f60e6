/*
 * Response wrapper for a payment QR code's data. toMap turns the whole response, not only data,
 * into a string map through BaseBean.
 */
package tv.fun.orange.mediavip.pay.api.response;

import java.util.Map;

import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.mediavip.bean.BaseBean;
import tv.fun.orange.mediavip.pay.api.bean.VipPayQrCodeData;

/**
 * 支付二维码地址
 */
public class ResVipPayUrl extends ResBase {
    public VipPayQrCodeData data;

    public VipPayQrCodeData getData() {
        return data;
    }

    public void setData(VipPayQrCodeData data) {
        this.data = data;
    }

    public Map<String, String> toMap() {
        // The map is built from this response object by BaseBean.toMap.
        return BaseBean.toMap(this);
    }
}
