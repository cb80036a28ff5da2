/* Stand-in for the web-services runtime's org.idoox.util.RuntimeWrappedException (outside code): an unchecked wrapper. */
package org.idoox.util;

public class RuntimeWrappedException extends RuntimeException {
    public RuntimeWrappedException(String message) {
        super(message);
    }

    public RuntimeWrappedException(Throwable cause) {
        super(cause);
    }

    public RuntimeWrappedException(String message, Throwable cause) {
        super(message, cause);
    }
}
