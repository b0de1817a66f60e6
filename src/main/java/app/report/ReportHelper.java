/*
 * Gathers device, build, SIM and time zone details from DeviceInfo, together with a category,
 * action and parameter, into a QueryBuilder and passes it to FSReporter with type IR. The
 * identifiers (Android ID, IMEI, MAC) and the category and action go through encryptAndEncode,
 * while plain build fields and the parameter go only through encodeValue. Pairs are added in a
 * fixed order, which sets the order of the reported query.
 */
package app.report;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import android.support.annotation.NonNull;

import com.funshion.commlib.report.FSReporter;

/**
 * 数据上报
 *
 */
public class ReportHelper {

    public static String encodeValue(String input) {
        try {
            // Null or empty input becomes the encoded "-", so no reported value is empty.
            if (TextUtils.isEmpty(input)) {
                return Uri.encode("-");
            }
            // Uri.encode's second argument lists extra characters to leave unescaped.
            return Uri.encode(input, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when encoding throws; the raw input is returned.
        return input;
    }

    public static String encryptAndEncode(String input) {
        if (!TextUtils.isEmpty(input)) {
            try {
                // If encryption throws, input keeps its plaintext, which is then encoded; on
                // success, the hex output needs no escaping.
                input = "" + AesCrypto.encrypt(input, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return encodeValue(input);
    }

    /**
     * @param category 类别标识
     * @param action   操作动作编号
     * @param param    action所携带的参数
     */
    public static void report(@NonNull Context context, @NonNull String category, @NonNull String action, @NonNull String param) {
        final QueryBuilder builder = QueryBuilder.create();

        // The "-" defaults survive only when there is no telephony service. A SimInfo with null
        // fields passes those nulls on, and encryptAndEncode then turns them into "-".
        String imei = "-",
                netType = "-",
                mnc = "-",
                mcc = "-",
                imsi = "-";

        // Catching Throwable lets the report go ahead even when SIM access fails.
        try {
            DeviceInfo.SimInfo simInfo = DeviceInfo.getSimInfo(context);
            if (simInfo != null) {
                imei = simInfo.imei;
                // With both fields at 0 this is "0_0".
                netType = simInfo.signalLevel + "_" + simInfo.simState;
                mnc = simInfo.mobileNetworkCode;
                mcc = simInfo.mobileCountryCode;
                imsi = simInfo.subscriberId;
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The chain order fixes the order of the pairs in the built query.
        builder.add("", encryptAndEncode(DeviceInfo.getAndroidId(context))) // android_id
                .add("", encryptAndEncode(imei)) // imei
                .add("", encryptAndEncode(DeviceInfo.getMacAddressNoColons(context))) // mac

                .add("", encodeValue(DeviceInfo.getBoard(context)))
                .add("", encodeValue(DeviceInfo.getBrand(context)))
                .add("", encodeValue(DeviceInfo.getCpuAbi(context)))
                .add("", encodeValue(DeviceInfo.getDevice(context)))
                .add("", encodeValue(DeviceInfo.getDisplay(context)))
                .add("", encodeValue(DeviceInfo.getFingerprint(context)))
                .add("", encodeValue(DeviceInfo.getHost(context)))
                .add("", encodeValue(DeviceInfo.getBuildId(context)))
                .add("", encodeValue(DeviceInfo.getManufacturer(context)))
                .add("", encodeValue(DeviceInfo.getModel(context)))
                .add("", encodeValue(DeviceInfo.getProduct(context)))
                .add("", encodeValue(DeviceInfo.getTags(context)))
                .add("", encodeValue(DeviceInfo.getBuildTime(context) + ""))
                .add("", encodeValue(DeviceInfo.getType(context)))
                .add("", encodeValue(DeviceInfo.getUser(context)))

                .add("", encodeValue(DeviceInfo.getTimeZoneOffset(context) + "")) // 时区偏移

                .add("", encodeValue(DeviceInfo.getOsName())) // 手机操作系统
                .add("", encodeValue(DeviceInfo.getOsVersion())) // 手机操作系统版本
                .add("", encodeValue(DeviceInfo.getLibVersion())) // 客户端版本: 1.0.0

                .add("", encryptAndEncode(category)) // 类别标识
                .add("", encryptAndEncode(action)) // Action标识
                .add("", encodeValue(param)); // 参数

        // 上报数据
        FSReporter.getInstance().report(FSReporter.Type.IR, builder);
    }
}
