/*
 * Response holder whose payload gives the cost, the experience gain, the remaining chances and the
 * current points for one feed action.
 */
package tv.fun.orange.growth.requests.response;

import tv.fun.orange.common.requests.bean.ResBase;

/**
 * 获取喂养花费多少积分
 */
public class ResPreFeedInfo extends ResBase {
    /**
     * Inner class, not Serializable, so each instance is tied to an enclosing ResPreFeedInfo; its
     * four ints default to 0 when unset.
     */
    public class PreFeedData {
        public int costPoints;              // 消耗积分
        /**
         * The field is named getExp, so its bean getter and setter become getGetExp and setGetExp.
         */
        public int getExp;                  // 获取经验值
        public int leftChance;              // 剩余操作次数
        public int points;                  // 现有积分值

        public int getCostPoints() {
            return costPoints;
        }

        public int getGetExp() {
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

        public void setGetExp(int getExp) {
            this.getExp = getExp;
        }

        public void setLeftChance(int leftChance) {
            this.leftChance = leftChance;
        }

        public void setPoints(int points) {
            this.points = points;
        }
    }

    public PreFeedData data;

    public PreFeedData getData() {
        return data;
    }

    public void setData(PreFeedData data) {
        this.data = data;
    }
}
