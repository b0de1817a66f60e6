/*
 * Copies nine playback details to and from the shared ClickReportInfo instance. pushToStats writes
 * each field into ClickReportInfo, and pullFromStats reads them back using the same pairings. A
 * field added here therefore needs a matching line in both methods.
 */
package app.report2;

public class PlayerStatsSync {

    public String mediaId;
    public String title;
    public String channelName;
    public String category;
    public String episodeId;
    public String sourceUrl;
    public String userId;
    public String quality;
    public String sessionKey;

    /**
     * The pairings do not follow the names: title goes to IsHp, episodeId to Floor, sourceUrl to
     * Floor1, sessionKey to Tag and userId to ContentId.
     */
    public void pushToStats() {

        ClickReportInfo.getInstance().setMediaId(mediaId);
        ClickReportInfo.getInstance().setIsHp(title);
        ClickReportInfo.getInstance().setLevel1(channelName);
        ClickReportInfo.getInstance().setLevel2(category);
        ClickReportInfo.getInstance().setFloor(episodeId);
        ClickReportInfo.getInstance().setFloor1(sourceUrl);
        ClickReportInfo.getInstance().setVideoClass(quality);
        ClickReportInfo.getInstance().setTag(sessionKey);
        ClickReportInfo.getInstance().setContentId(userId);
    }

    public void pullFromStats() {

        mediaId = ClickReportInfo.getInstance().getMediaId();
        title = ClickReportInfo.getInstance().getIsHp();
        channelName = ClickReportInfo.getInstance().getLevel1();
        category  = ClickReportInfo.getInstance().getLevel2();
        episodeId = ClickReportInfo.getInstance().getFloor();
        sourceUrl = ClickReportInfo.getInstance().getFloor1();
        quality = ClickReportInfo.getInstance().getVideoClass();
        sessionKey = ClickReportInfo.getInstance().getTag();
        userId = ClickReportInfo.getInstance().getContentId();
    }
}
