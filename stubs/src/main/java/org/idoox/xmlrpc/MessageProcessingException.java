/* Stand-in for the web-services runtime's org.idoox.xmlrpc.MessageProcessingException (outside code): a message could not be read. */
package org.idoox.xmlrpc;

public class MessageProcessingException extends Exception {
    public MessageProcessingException(String message) {
        super(message);
    }

    public MessageProcessingException(String message, Throwable cause) {
        super(message, cause);
    }

    public MessageProcessingException(Throwable cause) {
        super(cause);
    }
}
