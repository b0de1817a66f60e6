/*
 * Abstract base for the log parameter classes, giving them a tag and the "|" field separator.
 */
package app.qos;

public abstract class BuildParameter {

    public static final String TAG = "BuildParameter";
    public static final String LOG_SEPARATOR = "|";
}
