/*
 * Holds the user profile values read from a cursor and estimates server time from them.
 * loadFromCursor must run first: it reads many columns but keeps only the user ID, log address and
 * two time strings. getServerTime combines those two strings with the device's monotonic clock to
 * project the server's current time. It prefers the local wall clock when the two agree within one
 * minute.
 */
package app.user;

import android.database.Cursor;
import android.os.SystemClock;

import app.utils.CursorHelper;

import com.lanvezo.ott.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class UserProfile {

    /**
     * One minute in milliseconds (60000); server and local times closer than this are treated as
     * the same.
     */
    public static final long DEFAULT_TIME_DIFF = 1 * 60 * 1000;

    public static final String TAG = "UserProfile";
    //用户ID
    public String userId;
    // 客户端日志地址
    public String logAddress;
    // 当前时间
    public String currentTime;
    /**
     * Holds the device's elapsed-since-boot reading from the cursor; getServerTime measures time
     * passed since the server timestamp against it.
     */
    public String elapsedTime;

    public UserProfile() {
        new ArrayList<>();
        new HashMap<>();
    }

    public String getLogAddress() {
        return logAddress;
    }

    public long getServerTime() {
        // Local wall-clock time is the fallback if either time string is missing or not numeric.
        long time = System.currentTimeMillis();
        try {
            LogUtils.log(TAG, "CurrentTime:" + this.currentTime + " ElapsedTime:" + this.elapsedTime);
            // Both strings are parsed as milliseconds; null or non-numeric text throws and lands
            // in the catch below, leaving the local time.
            long cTime = Long.parseLong(currentTime);
            long elapsedTime = Long.parseLong(this.elapsedTime);
            // Server time plus the boot clock time elapsed since the snapshot; e.g. currentTime
            // 1000000, elapsedTime 5000 and elapsedRealtime 65000 give 1060000.
            time = cTime + SystemClock.elapsedRealtime() - elapsedTime;
            long time2 = System.currentTimeMillis();
            // 与本地时间相差不大时使用本地时间
            if (Math.abs(time2 - time) <= UserProfile.DEFAULT_TIME_DIFF) {
                // Within DEFAULT_TIME_DIFF the local clock wins, so small drift does not replace
                // it; with a 90000 ms gap the projected server time is kept.
                time = time2;
            }
        } catch (Exception e) {
            LogUtils.log(TAG, "error occurs in getServerTime,because " + e.getMessage());
        }
        return time;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Only userId, logAddress, currentTime and elapsedTime are kept; every other column is read
     * and its value dropped.
     */
    public void loadFromCursor(Cursor cursor) {
        try {
            // Fields are assigned in this order, so if a later read throws, earlier fields hold
            // new values and later ones keep their old values.
            userId = CursorHelper.getString(cursor, "UserID");
            CursorHelper.getString(cursor, "UserGroup");
            CursorHelper.getString(cursor, "UserGroup2");
            CursorHelper.getString(cursor, "UserToken");
            CursorHelper.getString(cursor, "ServerAuth");
            CursorHelper.getString(cursor, "AAASrvAddress");
            CursorHelper.getString(cursor, "AAASrvAddress2");
            CursorHelper.getString(cursor, "AAASrvAddress3");
            CursorHelper.getString(cursor, "EpgSrvAddress");
            CursorHelper.getString(cursor, "EpgSrvAddress2");
            CursorHelper.getString(cursor, "PlaySrvAddress");
            CursorHelper.getString(cursor, "PlaySrvAddress2");
            CursorHelper.getString(cursor, "UpgradeSrvAddress");
            CursorHelper.getString(cursor, "UpgradeSrvAddress2");
            CursorHelper.getString(cursor, "IMGSrvAddress");
            CursorHelper.getString(cursor, "IMGSrvAddress2");
            CursorHelper.getString(cursor, "ServiceAddress");
            CursorHelper.getString(cursor, "DRMSrvAddress");
            CursorHelper.getString(cursor, "DRMSrvAddress2");
            CursorHelper.getString(cursor, "DTAlogAdress");
            CursorHelper.getString(cursor, "DTAlogAdress2");
            CursorHelper.getInt(cursor, "ForcedUpgrade");
            // The log address exposed through getLogAddress comes from the first LogAddress
            // column; LogAddress2 is not kept.
            logAddress = CursorHelper.getString(cursor, "LogAddress");
            CursorHelper.getString(cursor, "LogAddress2");
            CursorHelper.getString(cursor, "SmallThirdAddress");
            CursorHelper.getString(cursor, "SmallThirdAddress2");
            CursorHelper.getString(cursor, "OperAAASrvAddress");
            CursorHelper.getString(cursor, "OperAAASrvAddress2");
            CursorHelper.getString(cursor, "OperAAASrvAddress3");
            CursorHelper.getString(cursor, "ModuleAddress");
            CursorHelper.getString(cursor, "ModuleAddress2");
            CursorHelper.getString(cursor, "MsgSrvAddress");
            CursorHelper.getString(cursor, "MsgSrvAddress2");
            CursorHelper.getString(cursor, "OperToken");
            CursorHelper.getInt(cursor, "BindStatus");
            CursorHelper.getInt(cursor, "BindTimeout");
            CursorHelper.getString(cursor, "PayAgentAddress");
            CursorHelper.getString(cursor, "PayAgentAddress2");
            CursorHelper.getString(cursor, "MarketAddress");
            CursorHelper.getString(cursor, "MarketAddress2");
            CursorHelper.getString(cursor, "DefaultLauncherAction");
            CursorHelper.getString(cursor, "DefaultLauncherParam");
            CursorHelper.getString(cursor, "OperAuthInfo");
            // CurrentTime and ElapsedTime are stored as strings and parsed only when getServerTime
            // runs.
            currentTime = CursorHelper.getString(cursor, "CurrentTime");
            elapsedTime = CursorHelper.getString(cursor, "ElapsedTime");
            CursorHelper.getString(cursor, "Cellphone");
            CursorHelper.getString(cursor, "MemberContent");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
