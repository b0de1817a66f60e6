/*
 * Response holder whose payload reports the cost, the gain, the remaining chances and the owned
 * points for one manure action.
 */
package tv.fun.orange.growth.requests.response;

import java.io.Serializable;

import tv.fun.orange.common.requests.bean.ResBase;

/**
 * 获取消耗多少积分
 */
public class ResManureInfo extends ResBase {

    /**
     * Static nested holder of four ints; each defaults to 0 when it is not set, so an unset
     * leftChance cannot be told apart from a real 0.
     */
    public static class ManureInfo implements Serializable{
        public int costPoints;          // 消耗积分
        public int gainEnergy;          // 获得能量
        public int leftChance;          // 剩余操作机会
        public int points;              // 拥有积分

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
         * No setter checks its value; for example, points of 5 with costPoints of 10, or a
         * negative count, is stored as given.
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

    public ManureInfo data;

    public ManureInfo getData() {
        return data;
    }

    public void setData(ManureInfo data) {
        this.data = data;
    }
}
