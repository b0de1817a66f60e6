/*
 * Response holder that adds one PlantingResult payload to ResBase, the same payload type as the
 * manure confirmation.
 */
package tv.fun.orange.growth.requests.response;

import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.growth.bean.PlantingResult;

/**
 * 确定浇水消耗的积分
 */
public class ResWateringConfirm extends ResBase {
    public PlantingResult data;

    public PlantingResult getData() {
        return data;
    }

    public void setData(PlantingResult data) {
        this.data = data;
    }
}
