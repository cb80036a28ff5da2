/* Stand-in for the web-services runtime's org.idoox.xmlrpc.MessageCreatingException (outside code): a message could not be written. */
package org.idoox.xmlrpc;

public class MessageCreatingException extends MessageProcessingException {
    public MessageCreatingException(String message) {
        super(message);
    }

    public MessageCreatingException(String message, Throwable cause) {
        super(message, cause);
    }

    public MessageCreatingException(Throwable cause) {
        super(cause);
    }
}
