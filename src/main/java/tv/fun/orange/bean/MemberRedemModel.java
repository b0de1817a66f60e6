/*
 * Holds a membership redemption response: a code, a message and a RedemMode payload with status,
 * success tip, ticket code and validity end time, all strings. Both classes implement Serializable
 * so a whole response, payload included, can be written with Java serialization.
 */
package tv.fun.orange.bean;

import java.io.Serializable;

/**
 * 兑换会员
 */

public class MemberRedemModel implements Serializable {


    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or
     * removing a field changes it, and data written before the change no longer reads back.
     */
    public RedemMode data;
    public String retCode;
    public String retMsg;

    /**
     * An explicit public no-argument constructor, kept alongside the setters for building an empty
     * instance.
     */
    public MemberRedemModel() {
    }

    public RedemMode getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(RedemMode data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    /**
     * Must be Serializable as well, since the outer data field is written with it; without this,
     * writing a MemberRedemModel with data set throws NotSerializableException.
     */
    public static class RedemMode implements Serializable {
        public String status;
        public String success_tip;
        public String ticket_code;
        /**
         * Kept as a string; no date parsing is done here.
         */
        public String valid_end_time;

        public String getStatus() {
            return status;
        }

        public String getSuccess_tip() {
            return success_tip;
        }

        public String getTicket_code() {
            return ticket_code;
        }

        public String getValid_end_time() {
            return valid_end_time;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSuccess_tip(String success_tip) {
            this.success_tip = success_tip;
        }

        public void setTicket_code(String ticket_code) {
            this.ticket_code = ticket_code;
        }

        public void setValid_end_time(String valid_end_time) {
            this.valid_end_time = valid_end_time;
        }
    }

}
