/*
 * Extends PlantingPrize with the energy and points gained, an icon string and a string prizeId, so
 * it also carries every inherited prize field and is Serializable through its parent.
 */
package tv.fun.orange.growth.bean;

public class BoxPrize extends PlantingPrize {

    public int gainEnergy;

    public int gainPoints;

    public String icon;

    /**
     * prizeId is a String, separate from the inherited int prizeValue.
     */
    public String prizeId;

    public int getGainEnergy() {
        return gainEnergy;
    }

    public int getGainPoints() {
        return gainPoints;
    }

    public String getIcon() {
        return icon;
    }

    public String getPrizeId() {
        return prizeId;
    }

    public void setGainEnergy(int gainEnergy) {
        this.gainEnergy = gainEnergy;
    }

    public void setGainPoints(int gainPoints) {
        this.gainPoints = gainPoints;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPrizeId(String prizeId) {
        this.prizeId = prizeId;
    }
}
