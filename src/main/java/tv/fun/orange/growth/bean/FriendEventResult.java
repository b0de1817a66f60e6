/*
 * Holds the result of one event as public fields: costPoints, a name, a description and an icon,
 * and gains split into a self group and a friend group, each with energy, points and star.
 * Accessors only read and write these fields; nothing totals the groups or checks costPoints
 * against any gain. The fields are declared after the accessors, which Java allows because
 * declaration order does not affect method access.
 */
package tv.fun.orange.growth.bean;

import java.io.Serializable;

public class FriendEventResult implements Serializable {
    public static final String SEP = "&";

    /**
     * costPoints is kept apart from every gain field, and no method subtracts it from any of them.
     */
    public int costPoints;

    public int getCostPoints() {
        return costPoints;
    }

    public String getDescription() {
        return description;
    }

    public int getFriendGainEnergy() {
        return friendGainEnergy;
    }

    public int getFriendGainPoints() {
        return friendGainPoints;
    }

    public int getFriendGainStar() {
        return friendGainStar;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getSelfGainEnergy() {
        return selfGainEnergy;
    }

    public int getSelfGainPoints() {
        return selfGainPoints;
    }

    public int getSelfGainStar() {
        return selfGainStar;
    }

    public void setCostPoints(int costPoints) {
        this.costPoints = costPoints;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFriendGainEnergy(int friendGainEnergy) {
        this.friendGainEnergy = friendGainEnergy;
    }

    public void setFriendGainPoints(int friendGainPoints) {
        this.friendGainPoints = friendGainPoints;
    }

    public void setFriendGainStar(int friendGainStar) {
        this.friendGainStar = friendGainStar;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelfGainEnergy(int selfGainEnergy) {
        this.selfGainEnergy = selfGainEnergy;
    }

    public void setSelfGainPoints(int selfGainPoints) {
        this.selfGainPoints = selfGainPoints;
    }

    public void setSelfGainStar(int selfGainStar) {
        this.selfGainStar = selfGainStar;
    }

    /**
     * Self and friend gains are independent ints, so a negative or zero value is stored as given.
     */
    public String description;
    public int friendGainEnergy;
    public int friendGainPoints;
    public int friendGainStar;
    public String icon;
    public String name;
    public int selfGainEnergy;
    public int selfGainPoints;
    public int selfGainStar;
}
