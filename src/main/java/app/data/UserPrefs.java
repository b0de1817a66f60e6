/*
 * Writes go through the shared OrangePrefs instance, with the token stored under the key
 * auth_token.
 */
package app.data;

import app.prefs2.OrangePrefs;

/**
 * Stored values of the OTT account: its token and user id.
 */
public class UserPrefs {

    public static void saveToken(String token) {
        saveString("auth_token", token);
    }

    public static void saveString(String key, String value) {
        OrangePrefs.getInstance().putString(key, value);
    }
}
