/*
 * Reads the account and area values from the device's "data" system service and caches them in two
 * shared static fields. getAccountId and getAreaInfo run the same query, and each fills both
 * fields, so whichever runs first primes the other's cache. The getMobile wrappers only query for
 * the anhuiyidong_orange brand and return an empty string for every other brand. Failures are
 * printed and leave the cached values as they were.
 */
package app.partner;

import android.app.DevInfoManager;
import android.text.TextUtils;
import android.util.Log;

import app.core.AppConfig;
import app.core.GlobalApplication;
import app.core.util.AreaCodeMap;

public class AnhuiAccount {
    /**
     * Cached results shared by every method here. An empty string means the value is not yet
     * resolved, so each call queries the service again until a non-empty value is stored.
     */
    public static String accountId = "";
    public static String areaInfo = "";

    public static String getAccountId() {

        if (!TextUtils.isEmpty(accountId)) {
            return accountId;
        }

        try {
            // If the cast fails or the service throws, the catch below prints the error and the
            // method returns the cached value, which may still be empty.
            DevInfoManager manager = (DevInfoManager)
                    GlobalApplication.getApplication().getSystemService("data");
            if (manager != null) {
                String userId = manager.getValue("Account");
                String parentAccount = manager.getValue("ParentAccount");
                String areaCode = manager.getValue("AreaCode");


                Log.e("AnhuiAccount", "getAnHuiMobileAccountId userId:" + userId +
                        ", parentAccount:" + parentAccount + ", areaCode:" + areaCode);
                // Built as parent|user when at least one part is non-empty. A null part is
                // concatenated as the text "null", so parent "p1" with a null user gives
                // "p1|null".
                if (!TextUtils.isEmpty(userId) || !TextUtils.isEmpty(parentAccount)) {
                    accountId = parentAccount + "|" + userId;
                }
                if (!TextUtils.isEmpty(areaCode)) {
                    // Stored as the map's entry for the code, a bar, then the code itself.
                    areaInfo = AreaCodeMap.areaCodes.get(areaCode) + "|" + areaCode;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return accountId;
    }

    public static String getAreaInfo() {

        if (!TextUtils.isEmpty(areaInfo)) {
            return areaInfo;
        }

        // This is the same query as getAccountId, and it also overwrites accountId as a side
        // effect.
        try {
            DevInfoManager manager = (DevInfoManager)
                    GlobalApplication.getApplication().getSystemService("data");
            if (manager != null) {
                String userId = manager.getValue("Account");
                String parentAccount = manager.getValue("ParentAccount");
                String areaCode = manager.getValue("AreaCode");


                Log.e("AnhuiAccount", "getAnHuiMobileAreaCode userId:" + userId +
                        ", parentAccount:" + parentAccount + ", areaCode:" + areaCode);
                if (!TextUtils.isEmpty(userId) || !TextUtils.isEmpty(parentAccount)) {
                    accountId = parentAccount + "|" + userId;
                }
                if (!TextUtils.isEmpty(areaCode)) {
                    areaInfo = AreaCodeMap.areaCodes.get(areaCode) + "|" + areaCode;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return areaInfo;
    }


    public static String getMobileAreaInfo() {

        // The device is only read for the anhuiyidong_orange brand. Any other brand gets ""
        // without a service lookup.
        if ("anhuiyidong_orange".equals(AppConfig.brand)) {
            String mobileAreaInfo = getAreaInfo();
            if (mobileAreaInfo != null) {
                return mobileAreaInfo;
            }
        }
        return "";
    }

    public static String getMobileAccountId() {
        if ("anhuiyidong_orange".equals(AppConfig.brand)) {
            String accountId = getAccountId();
            if (accountId != null) {
                return accountId;
            }
        }
        return "";
    }

}
