/*
 * Holds a membership-level response whose VipData carries flag strings and a list of free channel
 * names. containsType tests membership in that list and getFreeChannelsForReport flattens it to
 * one string; both tolerate a missing data object or list.
 */
package tv.fun.orange.mediavip.bean;

import android.text.TextUtils;

import java.util.List;

public class PayLevelBean implements IJsonDataObject {
    public String retCode;
    public String retMsg;
    public VipData data;

    /**
     * Exact, case-sensitive match via TextUtils.equals, so a null argument matches a null entry;
     * returns false when data or the list is null or empty.
     */
    public boolean containsType(String s) {
        if (data != null && data.freeChannels != null && data.freeChannels.size() > 0) {
            for (String ss : data.freeChannels) {
                if (TextUtils.equals(s, ss))
                    return true;
            }
        }
        return false;
    }

    public VipData getData() {
        return data;
    }

    /**
     * Joins the channels with "|", e.g. ["a","b","c"] gives "a|b|c" and ["a"] gives "a"; with no
     * data or an empty list the result is an empty string.
     */
    public String getFreeChannelsForReport() {
        StringBuilder stringBuilder = new StringBuilder();
        if (data != null && data.getFreeChannels() != null && data.getFreeChannels().size() > 0) {
            List<String> channels = data.getFreeChannels();
            stringBuilder.append(channels.get(0));
            for (String str : channels.subList(1, channels.size())) {
                stringBuilder.append("|").append(str);
            }
        }
        return stringBuilder.toString();
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    /**
     * Looser than the login beans: only retCode "200" and a non-null data are required, not any
     * field inside it.
     */
    @Override
    public boolean isDataValid(Object json) {
        return "200".equals(retCode) && data != null;
    }

    public void setData(VipData data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public static class VipData {
        public String isvip;
        public String adfree;
        public String clarity;
        public List<String> freeChannels;

        public String getAdfree() {
            return adfree;
        }

        public String getClarity() {
            return clarity;
        }

        public List<String> getFreeChannels() {
            return freeChannels;
        }

        public String getIsvip() {
            return isvip;
        }

        public void setAdfree(String adfree) {
            this.adfree = adfree;
        }

        public void setClarity(String clarity) {
            this.clarity = clarity;
        }

        public void setFreeChannels(List<String> freeChannels) {
            this.freeChannels = freeChannels;
        }

        public void setIsvip(String isvip) {
            this.isvip = isvip;
        }

    }
}
