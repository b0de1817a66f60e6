/*
 * Uploads one report under the names login and login_success, carrying the account id and user id
 * as content values.
 */
package app.lib.base.report.upload.login;

import android.content.ContentValues;

import app.report2.ReportUtil;

/**
 * Reports a finished QR login.
 */
public class LoginReporter {

    public static void reportLoginSuccess(String accountId, String userId) {
        ContentValues values = new ContentValues();
        values.put("account_id", accountId);
        values.put("user_id", userId);
        ReportUtil.uploadReport("login", "login_success", values);
    }
}
