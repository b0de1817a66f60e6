/*
 * Serializable prize description with an image, a name, a type, an int value and a url, plus three
 * string constants naming prize types; BoxPrize extends it.
 */
package tv.fun.orange.growth.bean;

import java.io.Serializable;

public class PlantingPrize implements Serializable {

    /**
     * Reference values for prizeType. setPrizeType accepts any string, so an unknown type is
     * stored as given, and matching it against these constants happens outside this class.
     */
    public static final String PRIZE_VIP = "vip";
    public static final String PRIZE_POINTS = "points";
    public static final String PRIZE_MEDAL = "medal";

    public String prizeImg;
    public String prizeName;
    public String prizeType;
    public int prizeValue;
    public String url;

    public String getPrizeImg() {
        return prizeImg;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public String getPrizeType() {
        return prizeType;
    }

    public int getPrizeValue() {
        return prizeValue;
    }

    public String getUrl() {
        return url;
    }

    public void setPrizeImg(String prizeImg) {
        this.prizeImg = prizeImg;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setPrizeType(String prizeType) {
        this.prizeType = prizeType;
    }

    public void setPrizeValue(int prizeValue) {
        this.prizeValue = prizeValue;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
