/*
 * Resolves the account id and area code by asking AccountStore first and, when that value is null
 * or empty, falling back to the UserDao singleton. The public getters wrap the four source
 * methods, which can also be called on their own to read one source directly.
 */
package app.account;

import android.text.TextUtils;

/**
 * Facade class for retrieving account information.
 *
 * Falls back to a second source when the primary value is empty.
 */
public class AccountFacade {

    public static String getAccountId() {
        String id = getPrimaryAccountId();
        // TextUtils.isEmpty treats null and "" alike, so either one triggers the fallback. The
        // fallback value is returned unchecked and may itself be empty.
        if (TextUtils.isEmpty(id)) {
            return getFallbackAccountId();
        }
        return id;
    }

    public static String getAreaCode() {
        String code = getPrimaryAreaCode();
        if (TextUtils.isEmpty(code)) {
            return getFallbackAreaCode();
        }
        return code;
    }

    public static String getPrimaryAccountId() {
        return AccountStore.getAccountId();
    }

    public static String getPrimaryAreaCode() {
        // The primary area code is the store's account token, and the fallback likewise reads the
        // DAO's token.
        return AccountStore.getAccountToken();
    }

    public static String getFallbackAccountId() {
        return UserDao.getInstance().getUserId();
    }

    public static String getFallbackAreaCode() {
        return UserDao.getInstance().getToken();
    }
}
