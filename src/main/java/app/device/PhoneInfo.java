/*
 * Collects phone identifiers (device ID, subscriber ID, MCC and MNC) from TelephonyManager into an
 * immutable PhoneIdentity, gated on READ_PHONE_STATE as checked through DeviceInfo.hasPermission.
 * Every field ends as a non-null string, empty when the permission, the service or the value is
 * missing.
 */
package app.device;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import android.support.annotation.NonNull;

public final class PhoneInfo {

    public static class PhoneIdentity {

        @NonNull
        public final String deviceId;
        @NonNull
        public final String subscriberId;
        @NonNull
        public final String mcc;
        @NonNull
        public final String mnc;

        /**
         * Values are gathered in locals and assigned once at the end, so if a later call throws,
         * values read before it are kept and the rest stay empty.
         */
        public PhoneIdentity(Context context) {
            String deviceId = "";
            String subscriberId = "";
            String mcc = "";
            String mnc = "";

            try {
                if (hasPhoneStatePermission(context)) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (tm != null) {
                        // The value may be null, in which case the empty string is stored
                        // instead.
                        deviceId = tm.getDeviceId(); // 可能为null
                        if (deviceId == null) {
                            deviceId = "";
                        }

                        subscriberId = tm.getSubscriberId(); // IMSI
                        if (subscriberId == null) {
                            subscriberId = "";
                        }

                        // simOperator: MCC+MNC.
                        String simOperator = tm.getSimOperator();
                        // The first three characters form the MCC and the rest the MNC, e.g.
                        // "12345" gives 123 and 45; a value shorter than four characters leaves
                        // both empty.
                        if (!TextUtils.isEmpty(simOperator) && simOperator.length() >= 4) {
                            mcc = simOperator.substring(0, 3);
                            mnc = simOperator.substring(3);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.deviceId = deviceId;
            this.subscriberId = subscriberId;
            this.mcc = mcc;
            this.mnc = mnc;
        }
    }

    public static boolean hasPhoneStatePermission(Context context) {
        return DeviceInfo.hasPermission(context, Manifest.permission.READ_PHONE_STATE);
    }
}
