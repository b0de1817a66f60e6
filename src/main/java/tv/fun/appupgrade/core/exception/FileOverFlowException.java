/*
 * Checked exception with only a message, and no cause or extra fields.
 */
package tv.fun.appupgrade.core.exception;

public class FileOverFlowException extends Exception {
    public FileOverFlowException(String message) {
        super(message);
    }
}
