/* Stand-in for the web-services runtime's org.idoox.wasp.WaspInternalException (outside code): the runtime failed to start. */
package org.idoox.wasp;

public class WaspInternalException extends Exception {
    public WaspInternalException(String message) {
        super(message);
    }

    public WaspInternalException(String message, Throwable cause) {
        super(message, cause);
    }
}
