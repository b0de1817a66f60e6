/*
 * Mutable record of one playback that UserPrefs reads to build event parameters and to choose an
 * event name. Only some fields have setters; errorCode, errorCode2, bitrate, playUrl and videoType
 * can be filled only through their public fields.
 */
package app.report3;

public class VideoPlayInfo {

    public String videoId;
    public String errorCode;
    public String errorCode2;
    public String videoName;
    public String bitrate;
    public String playUrl;
    /**
     * Reported as text even when 0, since buildVideoParams adds length and progress in every case.
     */
    public long videoLength;
    public String videoType;
    public long videoProgress;
    /**
     * Values 1 to 6 select playStart, playPause, playResume, playEnd, playExit or errPlay in
     * reportPlayState; any other value reports nothing.
     */
    public int playState;


    public int getPlayState() {
        return playState;
    }

    public String getBitrate() {
        return bitrate;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorCode2() {
        return errorCode2;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public long getVideoLength() {
        return videoLength;
    }

    public String getVideoName() {
        return videoName;
    }

    public long getVideoProgress() {
        return videoProgress;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoLength(long videoLength) {
        this.videoLength = videoLength;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoProgress(long videoProgress) {
        this.videoProgress = videoProgress;
    }
}
