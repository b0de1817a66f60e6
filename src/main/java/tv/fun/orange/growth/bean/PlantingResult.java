/*
 * Carries the outcome of a planting action as six public int fields: points, energy,
 * energyToUpgrade, levelDifferEnergy, level and leftChance. It is Serializable so it can be placed
 * in a Bundle. The accessors only read or write the fields, and any field that is never set keeps
 * Java's default of 0.
 */
package tv.fun.orange.growth.bean;

import java.io.Serializable;

public class PlantingResult implements Serializable{

    public int points;
    public int energy;
    public int energyToUpgrade;
    public int levelDifferEnergy;
    public int level;
    public int leftChance;

    public int getEnergy() {
        return energy;
    }

    public int getEnergyToUpgrade() {
        return energyToUpgrade;
    }

    public int getLeftChance() {
        return leftChance;
    }

    public int getLevel() {
        return level;
    }

    public int getLevelDifferEnergy() {
        return levelDifferEnergy;
    }

    public int getPoints() {
        return points;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public void setEnergyToUpgrade(int energyToUpgrade) {
        this.energyToUpgrade = energyToUpgrade;
    }

    public void setLeftChance(int leftChance) {
        this.leftChance = leftChance;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelDifferEnergy(int levelDifferEnergy) {
        this.levelDifferEnergy = levelDifferEnergy;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
