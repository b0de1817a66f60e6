/*
 * Carries the fields of a first-buffer report as public fields, some with getters, some with
 * setters and some with both; no method does more than read or write one field. Timing values such
 * as startMs, resumeMs and bufferCostMs are longs, while resumeCostMs, retry and dragCount are
 * kept as text, so callers convert before setting them.
 */
package app.report2;

public class FirstBufferInfo {
    public String ih;
    public String svr;
    public String ok;
    public String bpos;
    /**
     * A millisecond value kept as a long, unlike the text fields around it. It has a getter but no
     * setter, so callers write the field itself.
     */
    public long startMs;
    public String drate;
    public String nrate;
    public String msok;
    public String ptype;
    public String cl;
    public String vt;
    public String mid;
    public String eid;
    public String messageId;
    public String type;
    public String lian;
    public String rtm;
    public String stype;
    public String rprotocol;
    /**
     * The one state flag of the class: isReported and setReported read and write it, and nothing
     * here resets it, so an instance stays marked once set.
     */
    public boolean reported;
    /**
     * Has a getter but no setter; it is written through the public field.
     */
    public long resumeMs;
    /**
     * Set as a long through setBufferCostMs and has no getter, so readers use the field.
     */
    public long bufferCostMs;
    /**
     * Text, unlike the long resumeMs; setResumeCostMs stores whatever string the caller passes,
     * with no conversion.
     */
    public String resumeCostMs;
    public String msOk;
    public String retry;
    public String dragCount;
    public String messageType;

    public String getIh() {
        return ih;
    }

    public String getSvr() {
        return svr;
    }

    public String getOk() {
        return ok;
    }

    public String getBpos() {
        return bpos;
    }

    public long getStartMs() {
        return startMs;
    }

    public String getDrate() {
        return drate;
    }

    public String getNrate() {
        return nrate;
    }

    public String getMsok() {
        return msok;
    }

    public String getPtype() {
        return ptype;
    }

    public String getCl() {
        return cl;
    }

    public String getVt() {
        return vt;
    }

    public String getMid() {
        return mid;
    }

    public String getEid() {
        return eid;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getType() {
        return type;
    }

    public String getLian() {
        return lian;
    }

    public String getRtm() {
        return rtm;
    }

    public String getStype() {
        return stype;
    }

    public String getRprotocol() {
        return rprotocol;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public long getResumeMs() {
        return resumeMs;
    }

    public void setBufferCostMs(long bufferCostMs) {
        this.bufferCostMs = bufferCostMs;
    }

    public void setResumeCostMs(String resumeCostMs) {
        this.resumeCostMs = resumeCostMs;
    }

    public void setMsOk(String msOk) {
        this.msOk = msOk;
    }

    public void setRetry(String retry) {
        this.retry = retry;
    }

    public void setDragCount(String dragCount) {
        this.dragCount = dragCount;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }
    /**
     * These six have setters only; readers take the public fields.
     */
    public String startPos;
    public String clarity;
    public String videoTime;
    public String recommendType;
    public String contentId;
    public String pbre;

    public void setIh(String ih) {
        this.ih = ih;
    }

    public void setSvr(String svr) {
        this.svr = svr;
    }

    public void setStartPos(String startPos) {
        this.startPos = startPos;
    }

    public void setClarity(String clarity) {
        this.clarity = clarity;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public void setPbre(String pbre) {
        this.pbre = pbre;
    }
    /**
     * Kept as text exactly as given, with no getter; netSpeed below is handled the same way.
     */
    public String streamType;

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }
    public String netSpeed;

    public void setNetSpeed(String netSpeed) {
        this.netSpeed = netSpeed;
    }
}
