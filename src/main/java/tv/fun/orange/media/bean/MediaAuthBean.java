/*
 * Holds an authorization result: a return code and a message wrapped around one AuthData. AuthData
 * reports an account id, a watch status string, an object id, a pay URL, a per-episode pay mode
 * and price, and two flags. AuthData's getters are overrides of IMediaAuthBean members, so code
 * that holds only that interface can read the result without the outer wrapper. Both classes build
 * text with toString that nests AuthData's text inside the outer one.
 */
package tv.fun.orange.media.bean;

import tv.fun.orange.router.bean.IMediaAuthBean;

public class MediaAuthBean {
    public String retCode;
    public String retMsg;
    public AuthData data;

    /**
     * Static nested, so it can exist and be passed around as an IMediaAuthBean apart from any
     * MediaAuthBean.
     */
    public static class AuthData implements IMediaAuthBean{
         public String accountId;
         /*
         AUTHORIZATION 不能播, FREE 免费
         */
         public String canWatch;
         public String objId;
         public String payUrl;
         public String episodesPayMode;  //0 = VIP  需要开通会员  1=  TVOD
         /**
          * Being an int, an unset price reads 0, the same as an explicit 0, so the two cases
          * cannot be told apart here.
          */
         public int episodesPayNums; //分集单集购买价格
         /**
          * These fields keep the is prefix in their own names. Their getters are therefore
          * isAdUnlock and isLogin, and their setters drop the prefix: setAdUnlock and setLogin.
          */
         public boolean isAdUnlock;
         public boolean isLogin;

        @Override
        public String getAccountId() {
            return accountId;
        }

        @Override
        public String getCanWatch() {
            return canWatch;
        }

        @Override
        public String getEpisodesPayMode() {
            return episodesPayMode;
        }

        @Override
        public int getEpisodesPayNums() {
            return episodesPayNums;
        }

        @Override
        public String getObjId() {
            return objId;
        }

        @Override
        public String getPayUrl() {
            return payUrl;
        }

        @Override
        public boolean isAdUnlock() {
            return isAdUnlock;
        }

        @Override
        public boolean isLogin() {
            return isLogin;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setAdUnlock(boolean adUnlock) {
            isAdUnlock = adUnlock;
        }

        public void setCanWatch(String canWatch) {
            this.canWatch = canWatch;
        }

        public void setEpisodesPayMode(String episodesPayMode) {
            this.episodesPayMode = episodesPayMode;
        }

        public void setEpisodesPayNums(int episodesPayNums) {
            this.episodesPayNums = episodesPayNums;
        }

        public void setLogin(boolean login) {
            isLogin = login;
        }

        public void setObjId(String objId) {
            this.objId = objId;
        }

        public void setPayUrl(String payUrl) {
            this.payUrl = payUrl;
        }

          /**
           * Each string field is wrapped in quotes, so a null canWatch prints as canWatch='null'
           * rather than an empty value.
           */
          @Override
          public String toString() {
              return "AuthData{" +
                      "accountId='" + accountId + '\'' +
                      ", canWatch='" + canWatch + '\'' +
                      ", objId='" + objId + '\'' +
                      ", payUrl='" + payUrl + '\'' +
                      ", episodesPayMode='" + episodesPayMode + '\'' +
                      ", episodesPayNums=" + episodesPayNums +
                      ", isLogin=" + isLogin +
                      '}';
          }
      }

    public AuthData getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(AuthData data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    /**
     * Embeds AuthData's own toString for data. A missing payload prints as data=null.
     */
    @Override
    public String toString() {
        return "MediaAuthBean{" +
                "retCode='" + retCode + '\'' +
                ", retMsg='" + retMsg + '\'' +
                ", data=" + data +
                '}';
    }
}
