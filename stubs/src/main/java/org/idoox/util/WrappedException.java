/* Stand-in for the web-services runtime's org.idoox.util.WrappedException (outside code): wraps a failure of a lower layer. */
package org.idoox.util;

public class WrappedException extends RuntimeException {
    public WrappedException(String message) {
        super(message);
    }

    public WrappedException(Throwable cause) {
        super(cause);
    }

    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }
}
