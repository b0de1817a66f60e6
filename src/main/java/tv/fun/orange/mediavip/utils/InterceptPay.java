/*
 * Decides whether a whitelisted set-top-box brand should be sent to login. initMacVipInfo fetches
 * a device VIP check as JSON, parses it into InterceptPayBean and stores the result in the shared
 * vipStatus flag. shouldIntercept later reads that flag. Because vipStatus starts false,
 * shouldIntercept returns false until initMacVipInfo has run and the response reported VIP.
 */
package tv.fun.orange.mediavip.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import app.user.UserManager;
import app.pay.url.ApiUrls;
import app.core.AppConfig;
import api.ApiManager;

import java.io.Serializable;
import java.util.Map;

public class InterceptPay {

    /**
     * Written by initMacVipInfo and read by shouldIntercept; volatile makes a write on one thread
     * visible to readers on another.
     */
    public static volatile boolean vipStatus;
    //白名单
    public static final String[] allowedChannels = new String[]{"shijiu"};

    public static class InterceptPayBean implements Serializable {

        public String retCode;
        public String retMsg;
        public Map<String, String> data;

        public Map<String, String> getData() {
            return data;
        }

        public String getRetCode() {
            return retCode;
        }

        public String getRetMsg() {
            return retMsg;
        }

        /**
         * True only when retCode is "200" and data maps "check" to "1". For example, retCode "200"
         * with check "0", or a null data map, gives false.
         */
        public boolean isVip() {
            return data != null && "200".equals(retCode) && "1".equals(data.get("check"));
        }

        public void setData(Map<String, String> data) {
            this.data = data;
        }

        public void setRetCode(String retCode) {
            this.retCode = retCode;
        }

        public void setRetMsg(String retMsg) {
            this.retMsg = retMsg;
        }

        @Override
        public String toString() {
            return "InterceptPayBean{" +
                    "retCode='" + retCode + '\'' +
                    ", retMsg='" + retMsg + '\'' +
                    ", data=" + data +
                    '}';
        }
    }

    //获取机顶盒vip信息
    public static void initMacVipInfo() {
        for (String allowedChannel : allowedChannels) {
            if (allowedChannel.equals(AppConfig.brand)) {
                Log.d("InterceptPay", "initMACVipInfo: MACVipCheckUrl " + ApiUrls.buildMacVipCheckUrl());
                String json = ApiManager.getInstance().requestJson(ApiUrls.buildMacVipCheckUrl(), null);
                Log.d("InterceptPay", "initMACVipInfo: json: " + json);
                try {
                    // A failed parse lands in the catch, as does a null bean that makes isVip()
                    // throw on the next line; either way vipStatus keeps its previous value.
                    InterceptPayBean interceptPayBean = JSON.parseObject(json, InterceptPayBean.class);
                    Log.d("InterceptPay", "initMACVipInfo: interceptPayBean : " + interceptPayBean + " isVip: " + interceptPayBean.isVip());
                    vipStatus = interceptPayBean.isVip();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("InterceptPay", "initMACVipInfo: ", e);
                }
            }
        }
    }

    //未登录、是会员且命中白名单时 跳转登录

    public static boolean shouldIntercept(Context context) {
        if (!UserManager.getInstance().isLogin() && vipStatus) {
            for (String allowedChannel : allowedChannels) {
                if (allowedChannel.equals(AppConfig.brand)) {
                    // Every condition holds here, so it shows a short toast saying member info was
                    // found and asking the user to log in, opens login and returns true.
                    Toast.makeText(context, "成功获取会员信息，请登录领取会员", Toast.LENGTH_SHORT).show();
                    UserManager.startLogin(context);
                    return true;
                }
            }
        }
        return false;
    }
}
