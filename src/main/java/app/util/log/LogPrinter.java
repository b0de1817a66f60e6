/*
 * Writes messages to the Android log at a given level and tag, splitting those over 3500
 * characters into consecutive chunks.
 */
package app.util.log;

import android.util.Log;

public class LogPrinter {
    public static final int MAX_LENGTH_OF_SINGLE_MESSAGE = 3500;

    public static void printLong(int logLevel, String tag, String message) {
        int messageLength = message.length();
        if (messageLength <= MAX_LENGTH_OF_SINGLE_MESSAGE) {
            printChunk(logLevel, tag, message);
            return;
        }

        // Example: 8000 characters print as [0,3500), [3500,7000), [7000,8000); clamping endIndex
        // to the length keeps the last substring in range.
        int endIndex = MAX_LENGTH_OF_SINGLE_MESSAGE;
        int beginIndex = 0;
        while (beginIndex < messageLength) {
            String subMessage = message.substring(beginIndex, endIndex);
            printChunk(logLevel, tag, subMessage);

            beginIndex = endIndex;
            endIndex += MAX_LENGTH_OF_SINGLE_MESSAGE;
            endIndex = Math.min(endIndex, messageLength);
        }
    }

    public static void printChunk(int logLevel, String tag, String message) {
        Log.println(logLevel, tag, message);
    }

}
