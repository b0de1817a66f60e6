/*
 * Response holder that adds one PlantingResult payload to ResBase; the public data field and its
 * getter and setter share the same reference.
 */
package tv.fun.orange.growth.requests.response;

import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.growth.bean.PlantingResult;

/**
 * 确定施肥消耗的积分
 */
public class ResManureConfirm extends ResBase {
    public PlantingResult data;

    public PlantingResult getData() {
        return data;
    }

    public void setData(PlantingResult data) {
        this.data = data;
    }
}
