/*
 * Holds the signed-in user's ID and account name, read from PrefsHelper string storage under the
 * key names in the fields. Both are read once, when the shared instance is built, so later changes
 * to the stored values show only after another loadUser call; getPermentKey instead reads storage
 * on every call.
 */
package app.config2;

import app.prefs.PrefsHelper;

public class SystemProperties2{
	public static SystemProperties2 instance;
    /**
     * Key names are plain instance fields, so changing one before loadUser changes which stored
     * entry is read.
     */
    public String userIdKey = "KEY_UERID";
    public String userAccountKey = "KEY_userAccount";
    public String userPwdKey = "KEY_userPwd";
    public String userPwdModifiedKey = "KEY_userPwdModified";
    public String userBindSnKey = "KEY_userBindSN";

    public String userId = ""; //用户ID
    public String userAccount = "";//用户名

    public static SystemProperties2 getInstance() {
        if (instance == null) {
            instance = new SystemProperties2();
        }
        return instance;
    }

    public SystemProperties2() {
        loadUser();
    }

    /**
     * 取用户名
     */
    public String getUserAccount(){
        return userAccount;
    }
    /**
     * 取用户ID
     */
    public String getUserId(){
        return userId;
    }

    /**
     * 加载用户信息
     */
    public final void loadUser() {
        userId = PrefsHelper.getString(userIdKey);
        userAccount = PrefsHelper.getString(userAccountKey);
        String userPwd = PrefsHelper.getString(userPwdKey);
        String userPwdModified = PrefsHelper.getString(userPwdModifiedKey);
        String userBindSN = PrefsHelper.getString(userBindSnKey);
    }

    public String permentKeyKey = "KEY_permentKey";

    /** The stored permanent key of the terminal data cache; empty when none. */
    public String getPermentKey() {
        return PrefsHelper.getString(permentKeyKey);
    }
}
