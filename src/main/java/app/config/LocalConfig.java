/*
 * Holds a log tag and an integer flag value, 0, meaning off.
 */
package app.config;

public class LocalConfig {

    public static final String TAG = "LocalConfig";

    public static final int FLAG_OFF = 0;
}
