/*
 * Checked exception holding only a message; no cause is chained.
 */
package tv.fun.appupgrade.core.exception;

public class RemoteIOException extends Exception {
    public RemoteIOException(String message) {
        super(message);
    }
}
