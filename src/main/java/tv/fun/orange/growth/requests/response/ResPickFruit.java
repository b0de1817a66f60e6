/*
 * Response holder for a fruit harvest: data wraps one list of PlantingPrize entries.
 */
package tv.fun.orange.growth.requests.response;

import java.io.Serializable;
import java.util.List;

import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.growth.bean.PlantingPrize;

/**
 * 收获果子
 */
public class ResPickFruit extends ResBase {

    /**
     * Static nested wrapper; the prizes list is null until set and is stored and returned as the
     * same reference.
     */
    public static class PickFruitData implements Serializable{
        public List<PlantingPrize> prizes;

        public List<PlantingPrize> getPrizes() {
            return prizes;
        }

        public void setPrizes(List<PlantingPrize> prizes) {
            this.prizes = prizes;
        }
    }

    public PickFruitData data;

    public PickFruitData getData() {
        return data;
    }

    public void setData(PickFruitData data) {
        this.data = data;
    }
}
