/*
 * Response wrapper for the member commodity list: ResBase fields plus the commodity data object.
 */
package tv.fun.orange.mediavip.pay.api.response;

import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.mediavip.pay.api.bean.VipCommodityData;

/**
 * 会员商品列表
 */
public class ResVipCommodities extends ResBase {
    public VipCommodityData data;

    public VipCommodityData getData() {
        return data;
    }

    public void setData(VipCommodityData data) {
        this.data = data;
    }
}
