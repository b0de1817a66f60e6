/*
 * Describes one card entry with text fields for name, type, aword, still, poster, exchangeType and
 * icon, and ints for id, num, points, useLimit and a vip level range. Every accessor passes values
 * straight through except setNum, which filters negative input. toString lists all thirteen
 * fields.
 */
package tv.fun.orange.growth.bean;

public class OrangeLuckCardBean {

    public String name;

    public String type;

    public int num;

    public String aword;

    public String still;

    public String poster;

    public int points;

    /**
     * 兑换类型
     */
    public String exchangeType;

    public String icon;

    public int id;

    /**
     * 限制使用次数
     */
    public int useLimit;
    /**
     * vipLevel and vipLevelMax are stored independently; no check keeps vipLevel at or below
     * vipLevelMax.
     */
    public int vipLevel;
    public int vipLevelMax;

    public String getAword() {
        return aword;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getPoints() {
        return points;
    }

    public String getPoster() {
        return poster;
    }

    public String getStill() {
        return still;
    }

    public String getType() {
        return type;
    }



    /**
     * useLimit has no range check; its getter and setter pass the value through unchanged.
     */
    public int getUseLimit() {
        return useLimit;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getVipLevelMax() {
        return vipLevelMax;
    }

    public void setAword(String aword) {
        this.aword = aword;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        // negative counts are ignored
        if(num<0){
            return;
        }
        this.num = num;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setPoster(String poster) {
        this.poster = poster;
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

    @Override
    public String toString() {
        // type is printed without quotes, unlike name and the other string fields.
        return "OrangeLuckCardBean{" +
                "name='" + name + '\'' +
                ", type=" + type +
                ", num=" + num +
                ", aword='" + aword + '\'' +
                ", still='" + still + '\'' +
                ", poster='" + poster + '\'' +
                ", points=" + points +
                ", exchangeType='" + exchangeType + '\'' +
                ", icon='" + icon + '\'' +
                ", id=" + id +
                ", useLimit=" + useLimit +
                ", vipLevel=" + vipLevel +
                ", vipLevelMax=" + vipLevelMax +
                '}';
    }
}
