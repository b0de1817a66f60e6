/*
 * Head fields shared by the answer beans that extend this class. isSuccess compares retCode with
 * the string "200", and getCode converts it to an int.
 */
package tv.fun.orange.common.requests.bean;

import java.io.Serializable;

/**
 * Common head of every server answer: retCode ("200" on success) and retMsg.
 */
public class ResBase implements Serializable {
    public String retCode;
    public String retMsg;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public boolean isSuccess() {
        // Written as "200".equals so that a null retCode gives false instead of throwing.
        return "200".equals(retCode);
    }

    /** retCode as a number, -1 when it is not one. */
    public int getCode() {
        try {
            // A null or non-numeric retCode throws here and gives -1, so that result looks the
            // same as a server code of -1.
            return Integer.parseInt(retCode);
        } catch (Exception e) {
            return -1;
        }
    }
}
