/*
 * Holds one report of drag and buffering measurements for playback as public fields. Most fields
 * have two accessor names, a long one and a short report-key one, and both reach the same field,
 * so a value set through setIh is what getInfoHashId returns. toString prints every field except
 * streamType, for logging. channelId, userIp, fudid and appType have no accessors here and are set
 * directly on the fields.
 */
package app.report2;

//拖动和缓冲信息
public class DragBufferInfo extends IndexHolder{

    /**
     * Every field starts as null or 0 until a setter or a direct write fills it.
     */
    public String infoHashId;
    public String serverIp;
    public String dragOkS;
    public String downloadPos;
    public String startPos;
    public String bufferPos;
    /**
     * Only the buffer total time and the report timestamp are longs; every other field here is a
     * String.
     */
    public long bufferTotalTime;
    public String downloadRate;
    public String channelId;
    public String playerType;
    /**
     * Written by setReportTimeStamp or setRt; no getter reads it, so it is seen only through
     * toString or direct field access.
     */
    public long   reportTimeStamp;
    public String userIp;
    public String clarity;
    public String fudid;
    public String appType;
    public String protocolVersion;

    public String getBufferPos() {
        return bufferPos;
    }

    public long getBufferTotalTime() {
        return bufferTotalTime;
    }

    public String getClarity() {
        return clarity;
    }

    public String getDownloadPos() {
        return downloadPos;
    }

    public String getDownloadRate() {
        return downloadRate;
    }

    public String getDragOkS() {
        return dragOkS;
    }

    public String getInfoHashId() {
        return infoHashId;
    }

    public String getPlayerType() {
        return playerType;
    }


    public String getProtocolVersion() {
        return protocolVersion;
    }

    public String getServerIp() {
        return serverIp;
    }

    public String getStartPos() {
        return startPos;
    }

    public void setBufferPos(String bufferPos) {
        this.bufferPos = bufferPos;
    }

    public void setBufferTotalTime(long bufferTotalTime) {
        this.bufferTotalTime = bufferTotalTime;
    }

    public void setClarity(String clarity) {
        this.clarity = clarity;
    }

    public void setDownloadPos(String downloadPos) {
        this.downloadPos = downloadPos;
    }

    public void setDownloadRate(String downloadRate) {
        this.downloadRate = downloadRate;
    }

    public void setDragOkS(String dragOkS) {
        this.dragOkS = dragOkS;
    }


    public void setInfoHashId(String infoHashId) {
        this.infoHashId = infoHashId;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }


    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setReportTimeStamp(long reportTimeStamp) {
        this.reportTimeStamp = reportTimeStamp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setStartPos(String startPos) {
        this.startPos = startPos;
    }


    /**
     * The printed label is DragBufferReportInfo and the key is spelled protocolversion in lower
     * case, so log searches must use those spellings rather than the class or field name.
     */
    @Override
    public String toString() {
        return "DragBufferReportInfo [infoHashId=" + infoHashId + ", serverIp="
                + serverIp + ", dragOkS=" + dragOkS + ", downloadPos="
                + downloadPos + ", startPos=" + startPos + ", bufferPos="
                + bufferPos + ", bufferTotalTime=" + bufferTotalTime
                + ", downloadRate=" + downloadRate + ", channelId=" + channelId
                + ", playerType=" + playerType + ", reportTimeStamp="
                + reportTimeStamp + ", userIp=" + userIp + ", clarity="
                + clarity + ", fudid=" + fudid + ", appType=" + appType
                + ", protocolversion=" + protocolVersion + "]";
    }

    // Short names of the report keys, over the fields above.

    public String getIh() {
        return infoHashId;
    }

    public void setIh(String v) {
        this.infoHashId = v;
    }

    public String getSvr() {
        return serverIp;
    }

    public void setSvr(String v) {
        this.serverIp = v;
    }

    public String getOk() {
        return dragOkS;
    }

    public void setOk(String v) {
        this.dragOkS = v;
    }

    public String getDpos() {
        return downloadPos;
    }

    public void setDpos(String v) {
        this.downloadPos = v;
    }

    public String getSpos() {
        return startPos;
    }

    public void setSpos(String v) {
        this.startPos = v;
    }

    public String getBpos() {
        return bufferPos;
    }

    public void setBpos(String v) {
        this.bufferPos = v;
    }

    /**
     * getBtm and getDrate have no short-name setters; write these values through
     * setBufferTotalTime and setDownloadRate.
     */
    public long getBtm() {
        return bufferTotalTime;
    }

    public String getDrate() {
        return downloadRate;
    }

    public String getPtype() {
        return playerType;
    }

    public void setPtype(String v) {
        this.playerType = v;
    }

    public String getCl() {
        return clarity;
    }

    public void setCl(String v) {
        this.clarity = v;
    }

    public String getRprotocol() {
        return protocolVersion;
    }

    public void setRprotocol(String v) {
        this.protocolVersion = v;
    }

    /**
     * Writes the same field as setReportTimeStamp.
     */
    public void setRt(long v) {
        this.reportTimeStamp = v;
    }

    /** The stream type, sent as stype. */
    public String streamType;

    /**
     * streamType is not part of toString, so log lines will not show it; getStype is its only
     * reader here.
     */
    public void setStreamType(String v) {
        this.streamType = v;
    }

    public String getStype() {
        return streamType;
    }
}
