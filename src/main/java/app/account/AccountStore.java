/*
 * Keeps the current account id and token in static fields backed by OrangePrefs under the keys
 * phone_account_id and phone_account_token. Each getter loads its field from prefs only when the
 * field is empty, setAccount writes both places, and clear nulls both.
 */
package app.account;

import android.text.TextUtils;
import app.prefs2.OrangePrefs;

/**
 * 账号信息存储。
 */
public class AccountStore {
    public static String accountId;
    public static String accountToken;

    /**
     * An empty string counts as unset too, so while the field stays empty, each call reads prefs
     * again.
     */
    public static String getAccountId() {
        if (TextUtils.isEmpty(accountId)) {
            accountId = OrangePrefs.getInstance().getString("phone_account_id");
        }
        return accountId;
    }

    public static String getAccountToken() {
        if (TextUtils.isEmpty(accountToken)) {
            accountToken = OrangePrefs.getInstance().getString("phone_account_token");
        }
        return accountToken;
    }

    public static void setAccount(String accountId, String accountToken) {
        AccountStore.accountId = accountId;
        AccountStore.accountToken = accountToken;

        OrangePrefs.getInstance().putString("phone_account_id", accountId);
        OrangePrefs.getInstance().putString("phone_account_token", accountToken);

    }

    public static void clear() {
        accountId = null;
        accountToken = null;
        OrangePrefs.getInstance().putString("phone_account_id", null);
        OrangePrefs.getInstance().putString("phone_account_token", null);
    }
}
