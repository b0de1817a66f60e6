/*
 * Holds a prize's type, name, image and link as text in a nested Serializable class. The outer
 * class itself has no fields.
 */
package tv.fun.orange.bean;

import java.io.Serializable;

/** A campaign prize as the sign-in and lottery answers carry it. */
public class PrizeBean implements Serializable {

    /**
     * Plain Serializable holder with getters and setters. Every value is kept as the server's
     * text, unchecked.
     */
    public static class PrizeData implements Serializable {
        public String prizeType;
        public String prizeName;
        public String prizeImg;
        public String prizeUrl;

        public String getPrizeType() {
            return prizeType;
        }

        public void setPrizeType(String prizeType) {
            this.prizeType = prizeType;
        }

        public String getPrizeName() {
            return prizeName;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }

        public String getPrizeImg() {
            return prizeImg;
        }

        public void setPrizeImg(String prizeImg) {
            this.prizeImg = prizeImg;
        }

        public String getPrizeUrl() {
            return prizeUrl;
        }

        public void setPrizeUrl(String prizeUrl) {
            this.prizeUrl = prizeUrl;
        }
    }
}
