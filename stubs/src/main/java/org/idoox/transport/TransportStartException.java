/* Stand-in for the web-services runtime's org.idoox.transport.TransportStartException (outside code). */
package org.idoox.transport;

public class TransportStartException extends Exception {
    public TransportStartException(String message) {
        super(message);
    }

    public TransportStartException(String message, Throwable cause) {
        super(message, cause);
    }
}
