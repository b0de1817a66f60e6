/*
 * Holds a page-data response: a return code, message and PageData with two int settings, a login
 * URL and an rcode string.
 */
package tv.fun.orange.mediavip.bean;

public class QrPageData implements IJsonDataObject {
    public String retCode;
    public String retMsg;
    public PageData data;

    /**
     * Ignores its argument and checks only retCode "200" and a non-null data; loginUrl may still
     * be null or empty.
     */
    @Override
    public boolean isDataValid(Object json) {
        return "200".equals(retCode) && data != null;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetCode() {
        return this.retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public String getRetMsg() {
        return this.retMsg;
    }

    public void setData(PageData data) {
        this.data = data;
    }

    public PageData getData() {
        return this.data;
    }

    public static class PageData {
        /**
         * delay and interval are primitive ints, so they read as 0 when the JSON omits them; no
         * range is enforced here.
         */
        public int delay;
        public int interval;
        public String loginUrl;
        public String rcode;

        public void setDelay(int delay) {
            this.delay = delay;
        }

        public int getDelay() {
            return this.delay;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public int getInterval() {
            return this.interval;
        }

        public void setLoginUrl(String loginUrl) {
            this.loginUrl = loginUrl;
        }

        public String getLoginUrl() {
            return this.loginUrl;
        }

        public void setRcode(String rcode) {
            this.rcode = rcode;
        }

        public String getRcode() {
            return this.rcode;
        }

    }
}
