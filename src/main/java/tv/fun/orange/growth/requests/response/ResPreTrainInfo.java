/*
 * Response holder whose payload gives the cost, the possible experience gains, the remaining
 * chances and the current points for one training action.
 */
package tv.fun.orange.growth.requests.response;

import tv.fun.orange.common.requests.bean.ResBase;

/**
 * 获取训练花费多少积分
 */
public class ResPreTrainInfo  extends ResBase {
    /**
     * Inner class, not Serializable, tied to an enclosing ResPreTrainInfo; unlike the feed
     * payload, getExp here is an int array.
     */
    public class PreTrainData {
        public int costPoints;              // 消耗积分
        public int[] getExp;                // 获取经验值
        public int leftChance;              // 剩余操作次数
        public int points;                  // 现有积分值

        public int getCostPoints() {
            return costPoints;
        }

        /**
         * Returns the stored array itself, so a caller that writes into it changes the payload; it
         * is null until set.
         */
        public int[] getGetExp() {
            return getExp;
        }

        public int getLeftChance() {
            return leftChance;
        }

        public int getPoints() {
            return points;
        }

        public void setCostPoints(int costPoints) {
            this.costPoints = costPoints;
        }

        public void setGetExp(int[] getExp) {
            this.getExp = getExp;
        }

        public void setLeftChance(int leftChance) {
            this.leftChance = leftChance;
        }

        public void setPoints(int points) {
            this.points = points;
        }
    }

    public ResPreTrainInfo.PreTrainData data;

    public ResPreTrainInfo.PreTrainData getData() {
        return data;
    }

    public void setData(ResPreTrainInfo.PreTrainData data) {
        this.data = data;
    }
}
