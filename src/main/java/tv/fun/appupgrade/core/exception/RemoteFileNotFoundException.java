/*
 * Checked exception that carries only its message and no cause.
 */
package tv.fun.appupgrade.core.exception;

public class RemoteFileNotFoundException extends Exception {
    public RemoteFileNotFoundException(String message) {
        super(message);
    }
}
