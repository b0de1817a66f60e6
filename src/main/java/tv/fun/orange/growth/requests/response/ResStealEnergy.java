/*
 * Response holder whose payload extends PlantingResult with one extra count, the energy taken.
 */
package tv.fun.orange.growth.requests.response;

import tv.fun.orange.common.requests.bean.ResBase;
import tv.fun.orange.growth.bean.PlantingResult;

/**
 * 获取偷来的能量, 和扫描类似
 */
public class ResStealEnergy extends ResBase {
    /**
     * Inner class, so each StealData is tied to an enclosing ResStealEnergy; stealEnergy is 0 when
     * unset.
     */
    public class StealData extends PlantingResult {
        public int stealEnergy;      // 能量包, 偷到的能量

        public int getStealEnergy() {
            return stealEnergy;
        }

        public void setStealEnergy(int stealEnergy) {
            this.stealEnergy = stealEnergy;
        }
    }

    public StealData data;

    public StealData getData() {
        return data;
    }

    public void setData(StealData data) {
        this.data = data;
    }
}
