/*
 * Response holder that adds one PlantingResult payload to ResBase, the same payload type that the
 * watering and manure confirmations use.
 */
package tv.fun.orange.growth.requests.response;

import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.growth.bean.PlantingResult;

/**
 * 看广告收集额外能量包
 */
public class ResPlantCollectEnergy extends ResBase {
    public PlantingResult data;

    public PlantingResult getData() {
        return data;
    }

    public void setData(PlantingResult data) {
        this.data = data;
    }
}
