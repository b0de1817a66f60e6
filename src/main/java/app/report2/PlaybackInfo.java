/*
 * Collects the state of one playback for the reports. It has public fields that callers read and
 * write, a few getters and setters, and two setters that keep a text copy in step:
 * setVideoRateCode also sets clarity, and setEndPosition also sets endPos. Those text fields
 * therefore follow the typed values only when the setters are used. Byte counts and times are
 * longs, while positions are mostly text.
 */
package app.report2;

public class PlaybackInfo {
    public String contentId;
    /**
     * Overwritten by setVideoRateCode; a value written straight here is replaced at the next call
     * of that setter.
     */
    public String clarity;
    public String ih;
    public String svr;
    public String dragPos;
    public String dragStartPos;
    public String bufferPos;
    public String ptype;
    public String startPos;
    public String videoTime;
    public String recommendType;
    public boolean msOk;
    public String pbre;
    /**
     * rxBytesBase and totalRxBytes are both byte counts kept as longs; the class does no
     * arithmetic on them.
     */
    public long rxBytesBase;
    public long startMs;
    /**
     * Has a setter but no getter, so readers use the field.
     */
    public boolean firstBufferPending;
    public String cSourceText;
    /**
     * Text form of endPosition, kept in step only when setEndPosition is used.
     */
    public String endPos;
    public String playTimeCost;
    public long bufferCostMs;
    public boolean sp;
    public String cSource;
    public String timingTag;
    public long startTimeMillis;
    public String videoRateCode;
    public long totalRxBytes;
    public int endPosition;
    public String playFlag;
    public boolean lian;
    public String playerType;
    public int dragStartTime;

    public String getContentId() {
        return contentId;
    }

    public String getClarity() {
        return clarity;
    }

    public String getIh() {
        return ih;
    }

    public String getSvr() {
        return svr;
    }

    public String getDragPos() {
        return dragPos;
    }

    public String getDragStartPos() {
        return dragStartPos;
    }

    public String getBufferPos() {
        return bufferPos;
    }

    public String getPtype() {
        return ptype;
    }

    public String getStartPos() {
        return startPos;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public boolean isMsOk() {
        return msOk;
    }

    public String getPbre() {
        return pbre;
    }

    public long getRxBytesBase() {
        return rxBytesBase;
    }

    public long getStartMs() {
        return startMs;
    }

    public void setFirstBufferPending(boolean firstBufferPending) {
        this.firstBufferPending = firstBufferPending;
    }

    public String getCSourceText() {
        return cSourceText;
    }

    public String getEndPos() {
        return endPos;
    }

    public String getPlayTimeCost() {
        return playTimeCost;
    }

    public long getBufferCostMs() {
        return bufferCostMs;
    }

    public boolean isSp() {
        return sp;
    }

    public String getCSource() {
        return cSource;
    }

    public String getTimingTag() {
        return timingTag;
    }

    public void setStartTimeMillis(long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    /** The rate code of the clarity played; the reports send it as the clarity (cl). */
    public void setVideoRateCode(String videoRateCode) {
        this.videoRateCode = videoRateCode;
        // Both fields get the same string, so afterwards clarity equals videoRateCode, null
        // included.
        this.clarity = videoRateCode;
    }

    public void setTotalRxBytes(long totalRxBytes) {
        this.totalRxBytes = totalRxBytes;
    }

    /** Milliseconds; the reports read it as the end position (epos). */
    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
        // Example: setEndPosition(93500) leaves endPosition at 93500 and endPos at "93500";
        // writing either field directly breaks that pairing.
        this.endPos = String.valueOf(endPosition);
    }

    public void setPlayFlag(String playFlag) {
        this.playFlag = playFlag;
    }

    public void setLian(boolean lian) {
        this.lian = lian;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public void setDragStartTime(int dragStartTime) {
        this.dragStartTime = dragStartTime;
    }
    /**
     * These timing and count fields have no accessors and are written and read directly; all are
     * longs except streamType.
     */
    public String streamType;
    public long bufferEndMs;
    public long pauseCount;
    public long stuckCostMs;
    public long bufferStartMs;
    public long pauseTime;
    public long bufferTime;
    public long stuckCount;
}
