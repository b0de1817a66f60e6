/*
 * Holds a related-items result: retCode, retMsg, a RelateConfig carrying one stp string, and an
 * ArrayList of MediaExtend entries, each exposed through plain accessors.
 */
package tv.fun.orange.media.bean;

import java.util.ArrayList;

public class RelateInfo {
    public String retCode;
    public String retMsg;
    public RelateConfig config;
    public ArrayList<MediaExtend> data;

    public RelateConfig getConfig() {
        return config;
    }

    /**
     * Returns the list itself, or null if no entries were set.
     */
    public ArrayList<MediaExtend> getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setConfig(RelateConfig config) {
        this.config = config;
    }

    public void setData(ArrayList<MediaExtend> data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    /**
     * An inner class, not a static one, so creating it needs an enclosing RelateInfo instance, as
     * in outer.new RelateConfig().
     */
    public class RelateConfig {
        public String stp;

        public String getStp() {
            return stp;
        }

        public void setStp(String stp) {
            this.stp = stp;
        }
    }
}
