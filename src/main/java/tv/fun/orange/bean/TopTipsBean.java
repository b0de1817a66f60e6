/*
 * Holds a response whose data carries a list of integer days, an integer duration and a list of
 * tip strings, alongside a return code and message. Every field is public with plain accessors.
 */
package tv.fun.orange.bean;

import java.util.List;

public class TopTipsBean {

    public Data data;
    public String retCode;
    public String retMsg;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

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


    /**
     * A static nested class, so it can be created without a TopTipsBean instance. Unset lists stay
     * null and duration stays 0.
     */
    public static class Data{

        public List<Integer> days;
        public int duration;
        public List<String> tips;

        public List<Integer> getDays() {
            return days;
        }

        public void setDays(List<Integer> days) {
            this.days = days;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public List<String> getTips() {
            return tips;
        }

        public void setTips(List<String> tips) {
            this.tips = tips;
        }
    }



}
