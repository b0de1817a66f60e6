/*
 * Puts the two account ids into ContentValues and uploads them through ReportUtil with the labels
 * "open" and "login_open".
 */
package app.shared.core.stats.open.report;

import android.content.ContentValues;

import app.report2.ReportUtil;

/**
 * Reports that a login opened an account on the pay screen.
 */
public class ReportOpenEvent {

    public static void report(String accountId, String userAccountId) {
        ContentValues values = new ContentValues();
        values.put("account_id", accountId);
        values.put("user_account_id", userAccountId);
        ReportUtil.uploadReport("open", "login_open", values);
    }
}
