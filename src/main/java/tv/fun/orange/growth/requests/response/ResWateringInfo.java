/*
 * Response holder whose payload reports the cost, the gain, the remaining chances and the owned
 * points for one watering action, in the same shape as the manure info payload.
 */
package tv.fun.orange.growth.requests.response;

import java.io.Serializable;

import tv.fun.orange.common.requests.bean.ResBase;

/**
 * 获取浇水花费多少积分
 */
public class ResWateringInfo extends ResBase {
    /**
     * Static nested holder of four ints that default to 0 when unset, so a missing value cannot be
     * told apart from a real 0.
     */
    public static class WateringInfo implements Serializable{
        public int costPoints;      // 消耗积分
        public int gainEnergy;      // 获得能量
        public int leftChance;      // 剩余操作机会
        public int points;          // 拥有积分

        public int getCostPoints() {
            return costPoints;
        }

        public int getGainEnergy() {
            return gainEnergy;
        }

        public int getLeftChance() {
            return leftChance;
        }

        public int getPoints() {
            return points;
        }

        /**
         * No setter checks its value; for example, points of 5 with costPoints of 10 is stored as
         * is.
         */
        public void setCostPoints(int costPoints) {
            this.costPoints = costPoints;
        }

        public void setGainEnergy(int gainEnergy) {
            this.gainEnergy = gainEnergy;
        }

        public void setLeftChance(int leftChance) {
            this.leftChance = leftChance;
        }

        public void setPoints(int points) {
            this.points = points;
        }
    }

    public WateringInfo data;

    public WateringInfo getData() {
        return data;
    }

    public void setData(WateringInfo data) {
        this.data = data;
    }
}
