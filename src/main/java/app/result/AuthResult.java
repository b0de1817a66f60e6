/*
 * Mutable outcome of an auth call: a return code, a result code, a message and two untyped object
 * slots. Only a retCode of 0 counts as success, so the initial -1 and the -99 set by reset both
 * read as failure. getRawProfile and setProfile read and write the same obj field as getObj and
 * setObj. getRawResult and setAuthResult share resultObj with getResultObj and setResultObj.
 */
package app.result;

import app.utils.ResultMessages;

public class AuthResult {

    public String clientId;
    public String sessionId;
    public int retCode = -1;
    public int resultCode = -1;
    public String resultMsg = "";

    public Object obj = null;

    public Object resultObj = null;

    public String getClientId() {
        return clientId;
    }

    public Object getObj() {
        return obj;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public Object getResultObj() {
        return resultObj;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isSuccess() {
        return retCode == 0;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void reset() {
        // Both codes become -99 and the message comes from ResultMessages.resultMsg04; the object
        // slots keep their contents.
        retCode = -99;
        resultCode = -99;
        resultMsg = ResultMessages.resultMsg04;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setResultObj(Object obj) {
        this.resultObj = obj;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    /**
     * Sets both codes to 0 but leaves resultMsg unchanged, e.g. still holding the text set by
     * reset.
     */
    public void markSuccess() {
        retCode = 0;
        resultCode = 0;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /** The raw result that the provider returned, before and after it is decoded into codes. */
    public Object getRawResult() {
        return resultObj;
    }

    public void setAuthResult(Object codes) {
        this.resultObj = codes;
    }

    /** The raw profile, replaced by the decoded Profile. */
    public Object getRawProfile() {
        return obj;
    }

    public void setProfile(Object profile) {
        this.obj = profile;
    }

    public void acceptMessage(String messageCode) {

    }

    public void acceptDetail(String detailCode) {

    }

    public void acceptHint(String hintCode) {

    }

    /**
     * The text lists the codes, the message, both object slots and the client ID; sessionId is not
     * included.
     */
    @Override
    public String toString() {
        return "BesTVResult{" +
                "retCode=" + retCode +
                ", resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", obj=" + obj +
                ", resultObj=" + resultObj +
                ", clientID=" + clientId +
                '}';
    }
}
