/*
 * Carries the fields of a stuck-buffer report as public fields with plain getters and setters; no
 * method does more than read or write one field. Every value is a String, so positions and times
 * are converted by the caller before they are set.
 */
package app.report2;

public class StuckBufferInfo {
    public String ih;
    public String srv;
    public String ok;
    /**
     * stkpos and stktm are text, so numbers must be turned into strings before setStkpos or
     * setStktm.
     */
    public String stkpos;
    public String stktm;
    public String drate;
    public String stkres;
    public String ptype;
    public String cl;
    /**
     * Has only a getter, so it is written through the public field.
     */
    public String stype;
    public String rprotocol;

    public String getIh() {
        return ih;
    }

    public String getSrv() {
        return srv;
    }

    public String getOk() {
        return ok;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public String getStkpos() {
        return stkpos;
    }

    public String getStktm() {
        return stktm;
    }

    public String getDrate() {
        return drate;
    }

    public String getStkres() {
        return stkres;
    }

    public void setStkres(String stkres) {
        this.stkres = stkres;
    }

    public String getPtype() {
        return ptype;
    }

    public String getCl() {
        return cl;
    }

    public String getStype() {
        return stype;
    }

    public String getRprotocol() {
        return rprotocol;
    }

    public void setRprotocol(String rprotocol) {
        this.rprotocol = rprotocol;
    }

    public void setIh(String ih) {
        this.ih = ih;
    }

    public void setSrv(String srv) {
        this.srv = srv;
    }

    public void setStkpos(String stkpos) {
        this.stkpos = stkpos;
    }

    public void setDrate(String drate) {
        this.drate = drate;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }
    /**
     * Has a setter but no getter, so readers take the public field.
     */
    public String streamType;

    public void setStktm(String stktm) {
        this.stktm = stktm;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }
}
