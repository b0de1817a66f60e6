/*
 * An IOException subtype, so code catching IOException catches it too. It carries only a fixed
 * message.
 */
package tv.fun.orange.common.jsonloader;

import java.io.IOException;

/** The server did not answer within the read timeout. */
public class ReadTimeOutException extends IOException {

    public ReadTimeOutException() {
        super("read timeout");
    }
}
