/*
 * Carries the fields of a play-time report as public fields with plain getters and setters; no
 * method does more than read or write one field. vtm, playStartTime, stuckCostMs and pauseTime are
 * longs, while positions, counts and bufferCostMs are text, so callers convert before setting
 * them. The reported flag is read and written through isReported and setReported and is never
 * reset here.
 */
package app.report2;

public class PlayTimeInfo {
    public String type;
    public String mid;
    public String spos;
    public String epos;
    /**
     * Has a getter but no setter, so it is written through the public field.
     */
    public String mediaTime;
    public String cl;
    /**
     * A long with both a getter and a setter, unlike the text fields beside it.
     */
    public long vtm;
    public boolean sp;
    public String cSource;
    /**
     * Changed only by setReported; nothing in the class resets it, so a reused instance keeps its
     * last value.
     */
    public boolean reported;
    public String rprotocol;
    public String ih;
    public String pn;
    public String tu;
    public String ptype;
    public String pbre;
    public String vt;
    public String eid;
    public String sn;
    public String st;
    public String stype;
    /**
     * A long set through setPlayStartTime; it has no getter, so readers use the field.
     */
    public long playStartTime;
    /**
     * Free text from setBreakReason, stored unchecked and with no getter.
     */
    public String breakReason;

    public String getType() {
        return type;
    }

    public String getMid() {
        return mid;
    }

    public String getSpos() {
        return spos;
    }

    public String getEpos() {
        return epos;
    }

    public String getMediaTime() {
        return mediaTime;
    }

    public String getCl() {
        return cl;
    }

    public long getVtm() {
        return vtm;
    }

    public void setVtm(long vtm) {
        this.vtm = vtm;
    }

    public boolean isSp() {
        return sp;
    }

    public String getCSource() {
        return cSource;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public String getRprotocol() {
        return rprotocol;
    }

    public void setRprotocol(String rprotocol) {
        this.rprotocol = rprotocol;
    }

    public String getIh() {
        return ih;
    }

    public String getPn() {
        return pn;
    }

    public String getTu() {
        return tu;
    }

    public String getPtype() {
        return ptype;
    }

    public String getPbre() {
        return pbre;
    }

    public String getVt() {
        return vt;
    }

    public String getEid() {
        return eid;
    }

    public String getSn() {
        return sn;
    }

    public String getSt() {
        return st;
    }

    public String getStype() {
        return stype;
    }

    public void setVt(String vt) {
        this.vt = vt;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setPlayStartTime(long playStartTime) {
        this.playStartTime = playStartTime;
    }

    public void setBreakReason(String breakReason) {
        this.breakReason = breakReason;
    }
    /**
     * videoTime, contentId and bufferCostMs are text and have setters only; bufferCostMs here is a
     * String.
     */
    public String videoTime;
    public String contentId;
    public String bufferCostMs;
    public boolean isSp;

    public void setIh(String ih) {
        this.ih = ih;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public void setEpos(String epos) {
        this.epos = epos;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public void setCl(String cl) {
        this.cl = cl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setTu(String tu) {
        this.tu = tu;
    }

    public void setSpos(String spos) {
        this.spos = spos;
    }

    public void setPbre(String pbre) {
        this.pbre = pbre;
    }

    public void setBufferCostMs(String bufferCostMs) {
        this.bufferCostMs = bufferCostMs;
    }

    public void setIsSp(boolean isSp) {
        this.isSp = isSp;
    }

    public void setCSource(String cSource) {
        this.cSource = cSource;
    }
    /**
     * stuckCostMs and pauseTime are longs while stuckCount is text, so a count must be turned into
     * a string before setStuckCount.
     */
    public long stuckCostMs;
    public String stuckCount;
    public long pauseTime;
    /**
     * Set through setStreamType and has no getter.
     */
    public String streamType;

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStuckCostMs(long stuckCostMs) {
        this.stuckCostMs = stuckCostMs;
    }

    public void setStuckCount(String stuckCount) {
        this.stuckCount = stuckCount;
    }

    public void setPauseTime(long pauseTime) {
        this.pauseTime = pauseTime;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }
}
