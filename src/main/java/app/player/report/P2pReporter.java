/*
 * Builds a P2P status record and sends it through StatisticService; report logs the content and
 * then forwards any category and action pair unchanged.
 */
package app.player.report;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.funshion.statistic.StatisticService;

import app.core.GlobalApplication;
import app.core.util.DeviceUtil;

import tv.fun.orange.common.utils.CustomContentValue;

public class P2pReporter {
    public static final String REPORT_INIT_ERROR = "proxy_communicate";
    public static final String REPORT_P2P = "dts";

    public static void reportP2pStatus(int errorCode) {
        ContentValues values = new ContentValues();
        values.put("rprotocol", "1");
        values.put("dev", "tv");
        // Colons are stripped from the MAC, so "aa:bb:cc:dd:ee:ff" is sent as "aabbccddeeff".
        values.put("mac", DeviceUtil.getDeviceMac().replaceAll(":", ""));
        values.put("ver", DeviceUtil.getAppVersion());
        // Pipe-joined fields in which only the error code varies; an errorCode of 5 gives
        // "2|1|5|0|tv_app_orange".
        String value = "2|" + 1 + "|" + errorCode + "|" + 0 + "|tv_app_orange";
        values.put("value", value);
        Log.i("P2PReport", "values:" + values);

        // REPORT_P2P goes in as the category and REPORT_INIT_ERROR as the action.
        report(GlobalApplication.getApplication(), REPORT_P2P, REPORT_INIT_ERROR, values);
    }

    public static void report(Context context, String category, String action, ContentValues content) {

        Log.d("P2PReport", "==serviceReport==" + category + "/" + action
                + "==content:" + new CustomContentValue(content).toString());
        StatisticService.report(context, category, action, content);
    }
}
