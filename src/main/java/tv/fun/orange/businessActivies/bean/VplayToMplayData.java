/*
 * Bean for the video-mapping answer: a retCode and a Data object holding Info pairs, each of which
 * maps one mediaId to one activityId.
 */
package tv.fun.orange.businessActivies.bean;

import java.util.List;

/** Answer of the video-mapping url: which campaign goes with the playing of which media. */
public class VplayToMplayData {
    private String retCode;
    private Data data;

    public String getRetCode() { return retCode; }
    public void setRetCode(String retCode) { this.retCode = retCode; }
    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }

    public static class Data {
        /**
         * Null until set. Nothing here checks for duplicate mediaIds, so one media may appear in
         * several entries.
         */
        private List<Info> infos;

        public List<Info> getInfos() { return infos; }
        public void setInfos(List<Info> infos) { this.infos = infos; }
    }

    public static class Info {
        private String mediaId;
        private String activityId;

        public String getMediaId() { return mediaId; }
        public void setMediaId(String mediaId) { this.mediaId = mediaId; }
        public String getActivityId() { return activityId; }
        public void setActivityId(String activityId) { this.activityId = activityId; }
    }
}
