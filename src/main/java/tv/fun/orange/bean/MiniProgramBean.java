/*
 * Holds a response with a QR code URL, an ad display flag and a MiniProgramImg holding two ad
 * image strings. MiniProgramImg is nested in the outer bean rather than in MiniProgramData, though
 * only MiniProgramData refers to it. All types are plain field holders.
 */
package tv.fun.orange.bean;

/**
 * Intent: 获取二维码与推广图请求类
 */

public class MiniProgramBean {

    public String retCode;
    public String retMsg;
    public MiniProgramData data;

    public MiniProgramData getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(MiniProgramData data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public static class MiniProgramData {

        public String qrcode_url;
        /**
         * A boolean here, while MiniProgramConfig reads the same setting from
         * OrangeConfig.DetailData as an int and treats only 1 as true.
         */
        public boolean show_miniapp_ad;

        /**
         * Null when never set, so readers of getMiniapp_ad_imgs need a null check before using the
         * images.
         */
        public MiniProgramImg miniapp_ad_imgs;

        public MiniProgramImg getMiniapp_ad_imgs() {
            return miniapp_ad_imgs;
        }

        public void setMiniapp_ad_imgs(MiniProgramImg miniapp_ad_imgs) {
            this.miniapp_ad_imgs = miniapp_ad_imgs;
        }

        public String getQrcode_url() {
            return qrcode_url;
        }

        public boolean isShow_miniapp_ad() {
            return show_miniapp_ad;
        }

        public void setQrcode_url(String qrcode_url) {
            this.qrcode_url = qrcode_url;
        }

        public void setShow_miniapp_ad(boolean show_miniapp_ad) {
            this.show_miniapp_ad = show_miniapp_ad;
        }
    }

    /**
     * Declared at the outer level, so it is named MiniProgramBean.MiniProgramImg.
     */
    public static class MiniProgramImg {
        /**
         * The two image strings are stored independently, and either may be null.
         */
        public String home_ad_img;
        public String search_ad_img;

        public String getHome_ad_img() {
            return home_ad_img;
        }

        public String getSearch_ad_img() {
            return search_ad_img;
        }

        public void setHome_ad_img(String home_ad_img) {
            this.home_ad_img = home_ad_img;
        }

        public void setSearch_ad_img(String search_ad_img) {
            this.search_ad_img = search_ad_img;
        }
    }
}
