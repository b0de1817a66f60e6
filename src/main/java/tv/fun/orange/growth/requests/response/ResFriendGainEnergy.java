/*
 * Response holder for the result of collecting a friend's energy pack: data carries the user's
 * energy totals, the amount just gained, the current level and a ranking. GainEnergyResult only
 * stores the values it is given and computes none of them from the others.
 */
package tv.fun.orange.growth.requests.response;

import java.io.Serializable;

import tv.fun.orange.common.requests.bean.ResBase;

/**
 * 领取好友能量包
 */
public class ResFriendGainEnergy extends ResBase {
    /**
     * Static nested, so it can be created on its own; each field is public and mirrored by a plain
     * getter and setter.
     */
    public static class GainEnergyResult implements Serializable{
        public int energy; // 用户当前能量
        public int energyToUpgrade; // 用户要升级所需能量
        public int gainEnergy; // 当前获得能量
        public int level; // 当前等级
        public int levelDifferEnergy; // 当前等级所需能量
        /**
         * Unlike the counters, the ranking is held as text, so it is shown as received and is
         * never compared numerically here.
         */
        public String ranking; // 当前排行

        public int getEnergy() {
            return energy;
        }

        public int getEnergyToUpgrade() {
            return energyToUpgrade;
        }

        public int getGainEnergy() {
            return gainEnergy;
        }

        public int getLevel() {
            return level;
        }

        public int getLevelDifferEnergy() {
            return levelDifferEnergy;
        }

        public String getRanking() {
            return ranking;
        }

        public void setEnergy(int energy) {
            this.energy = energy;
        }

        public void setEnergyToUpgrade(int energyToUpgrade) {
            this.energyToUpgrade = energyToUpgrade;
        }

        public void setGainEnergy(int gainEnergy) {
            this.gainEnergy = gainEnergy;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLevelDifferEnergy(int levelDifferEnergy) {
            this.levelDifferEnergy = levelDifferEnergy;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }
    }

    public GainEnergyResult data;

    public GainEnergyResult getData() {
        return data;
    }

    public void setData(GainEnergyResult data) {
        this.data = data;
    }
}
