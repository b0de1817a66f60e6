/*
 * Carries a sign-in response: retCode and retMsg beside a DetailData payload built from nested
 * static classes. DetailData groups one SignInfo header, a list of per-day DetailItem rows, a list
 * of SignButton entries and a list of rolling text lines. Every class is a plain record whose
 * accessors read or assign public fields with no checks. Lists are therefore held by reference and
 * stay null when the payload lacks them.
 */
package tv.fun.orange.bean;

import java.util.List;

public class SignBean {
    public String retCode;
    public String retMsg;
    public DetailData data;
    public DetailData getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(DetailData data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    /**
     * Each list setter keeps the caller's list object, so later changes to that list show through
     * the getters.
     */
    public static class DetailData{
        public SignInfo info;
        public List<DetailItem> details;
        public List<SignButton> buttons;
        public List<String> rollingInfo;

        public List<SignButton> getButtons() {
            return buttons;
        }

        public List<DetailItem> getDetails() {
            return details;
        }

        public SignInfo getInfo() {
            return info;
        }

        public List<String> getRollingInfo() {
            return rollingInfo;
        }

        public void setButtons(List<SignButton> buttons) {
            this.buttons = buttons;
        }

        public void setDetails(List<DetailItem> details) {
            this.details = details;
        }

        public void setInfo(SignInfo info) {
            this.info = info;
        }

        public void setRollingInfo(List<String> rollingInfo) {
            this.rollingInfo = rollingInfo;
        }

        /**
         * type and text are both free strings, and nothing here ties one to the other.
         */
        public static class SignButton{
            public String type;
            public String text;

            public String getText() {
                return text;
            }

            public String getType() {
                return type;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Both times are 0 until set, and nothing here checks that startTime comes before endTime.
         */
        public static class SignInfo{
            public int signId;
            public String name;
            public String aword;
            public String bgImg;
            public long startTime;//时间戳
            public long endTime;//时间戳

            public String getAword() {
                return aword;
            }

            public String getBgImg() {
                return bgImg;
            }

            public long getEndTime() {
                return endTime;
            }

            public String getName() {
                return name;
            }

            public int getSignId() {
                return signId;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setAword(String aword) {
                this.aword = aword;
            }

            public void setBgImg(String bgImg) {
                this.bgImg = bgImg;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSignId(int signId) {
                this.signId = signId;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }
        }

        public static class DetailItem{
            /**
             * day is kept as text, not as a date, so no parsing or ordering happens in this class.
             */
            public String day;
            /**
             * Nothing in this class limits status to the values listed in its comment; any string
             * is stored.
             */
            public String status;//签到打标,NEED_SIGN 可签 ，SIGNED 已签, UNSIGN 不可签,BOX 修仙阁
            public int prize;//能量卡id

            public String getDay() {
                return day;
            }

            public int getPrize() {
                return prize;
            }

            public String getStatus() {
                return status;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public void setPrize(int prize) {
                this.prize = prize;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

    }
}
