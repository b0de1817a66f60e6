/*
 * Holds a prize claim response: a return code, a message and an ExtractPrizeData payload. The
 * payload reuses PrizeBean.PrizeData for the prize and SignResultBean.SignButtonData for its list
 * of buttons, plus an int day count.
 */
package tv.fun.orange.bean;

import java.util.List;

/**
 *Intent: 领取奖励接口
 */

public class ExtractPrizeBean {

    public String retCode;
    public String retMsg;
    public ExtractPrizeData data;

    public ExtractPrizeData getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(ExtractPrizeData data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public static class ExtractPrizeData{

        public PrizeBean.PrizeData prize;
        /**
         * A primitive int, so it reads 0 when never set, while the reference fields read null.
         */
        public int prizeDay;
        /**
         * Shares the button type of SignResultBean, so a change to that type changes this payload
         * as well.
         */
        public List<SignResultBean.SignButtonData> buttons;

        public List<SignResultBean.SignButtonData> getButtons() {
            return buttons;
        }

        public PrizeBean.PrizeData getPrize() {
            return prize;
        }

        public int getPrizeDay() {
            return prizeDay;
        }

        public void setButtons(List<SignResultBean.SignButtonData> buttons) {
            this.buttons = buttons;
        }

        public void setPrize(PrizeBean.PrizeData prize) {
            this.prize = prize;
        }

        public void setPrizeDay(int prizeDay) {
            this.prizeDay = prizeDay;
        }
    }
}
