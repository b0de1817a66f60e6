/*
 * Serializable data holder for one exchangeable item, with fields such as points, use limit, VIP
 * level bounds, type and probability, read and written through plain getters and setters.
 */
package tv.fun.orange.growth.mission;

import java.io.Serializable;

public class ExchangeInfo implements Serializable {
    /**
     * Public constant that no method of this class reads; the getters and setters never refer to
     * it.
     */
    public static final int EXCHANGED = 0;
    public String aword;
    public int id;
    public String name;
    public int points;
    public String still;
    public int useLimit;
    public int vipLevel;
    public int vipLevelMax;
    public String type;
    public int probability;

    public String getAword() {
        return this.aword;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getPoints() {
        return this.points;
    }

    public int getProbability() {
        return this.probability;
    }

    public String getStill() {
        return this.still;
    }

    public String getType() {
        return this.type;
    }

    public int getUseLimit() {
        return this.useLimit;
    }

    public int getVipLevel() {
        return this.vipLevel;
    }

    public int getVipLevelMax() {
        return this.vipLevelMax;
    }

    public void setAword(String aword) {
        this.aword = aword;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setProbability(int probability) {
        this.probability = probability;
    }

    public void setStill(String still) {
        this.still = still;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUseLimit(int useLimit) {
        this.useLimit = useLimit;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVipLevelMax(int vipLevelMax) {
        this.vipLevelMax = vipLevelMax;
    }

    /**
     * Prints every field in declaration order and quotes only the string fields; the label for
     * vipLevelMax is "maxVipLevel", so search logs for that name rather than the field name.
     */
    @Override
    public String toString() {
        return "ExchangeInfo{aword='" + this.aword + '\'' + ", id=" + this.id + ", name='" + this.name + '\'' + ", points=" + this.points + ", still='" + this.still + '\'' + ", useLimit=" + this.useLimit + ", vipLevel=" + this.vipLevel + ", maxVipLevel=" + this.vipLevelMax + ", type='" + this.type + '\'' + ", probability=" + this.probability + '}';
    }
}
