/*
 * Holds the parsed answer of the floating-campaign configuration: a retCode, then a Data object
 * with the show settings and a list of Info entries. Each Info ties one activityId to a media,
 * anchor, channel or page url. These are plain beans, and nothing here reads, checks or combines
 * the values.
 */
package tv.fun.orange.businessActivies.bean;

import java.util.List;

/**
 * Answer of the floating-campaign configuration url: when floating campaigns show (seconds into
 * play, every how many items, how often a day) and which campaign goes with which media, anchor,
 * channel or page url.
 */
public class FloationActiviesData {
    private String retCode;
    /**
     * Null until it is set, so callers must check it before they read the settings.
     */
    private Data data;

    public String getRetCode() { return retCode; }
    public void setRetCode(String retCode) { this.retCode = retCode; }
    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }

    public static class Data {
        /**
         * All four settings start at -1, so a setting that was never set can be told apart from a
         * real 0.
         */
        private int floatTiming = -1;
        private int floatInterval = -1;
        private int popCountLimit = -1;
        private int vplayToMFloatTimes = -1;
        /**
         * This field has no default and stays null until set, unlike the int settings above.
         */
        private List<Info> infos;

        public int getFloatTiming() { return floatTiming; }
        public void setFloatTiming(int floatTiming) { this.floatTiming = floatTiming; }
        public int getFloatInterval() { return floatInterval; }
        public void setFloatInterval(int floatInterval) { this.floatInterval = floatInterval; }
        public int getPopCountLimit() { return popCountLimit; }
        public void setPopCountLimit(int popCountLimit) { this.popCountLimit = popCountLimit; }
        public int getVplayToMFloatTimes() { return vplayToMFloatTimes; }
        public void setVplayToMFloatTimes(int vplayToMFloatTimes) { this.vplayToMFloatTimes = vplayToMFloatTimes; }
        public List<Info> getInfos() { return infos; }
        public void setInfos(List<Info> infos) { this.infos = infos; }
    }

    public static class Info {
        /**
         * Every field is a plain string with no default, and nothing here requires any of them to
         * be set.
         */
        private String activityId;
        private String mediaId;
        private String anchorId;
        private String channelId;
        private String url;

        public String getActivityId() { return activityId; }
        public void setActivityId(String activityId) { this.activityId = activityId; }
        public String getMediaId() { return mediaId; }
        public void setMediaId(String mediaId) { this.mediaId = mediaId; }
        public String getAnchorId() { return anchorId; }
        public void setAnchorId(String anchorId) { this.anchorId = anchorId; }
        public String getChannelId() { return channelId; }
        public void setChannelId(String channelId) { this.channelId = channelId; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}
