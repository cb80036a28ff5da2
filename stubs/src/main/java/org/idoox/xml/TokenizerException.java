/* Stand-in for the web-services runtime's org.idoox.xml.TokenizerException (outside code): the XML input could not be read. */
package org.idoox.xml;

public class TokenizerException extends Exception {
    public TokenizerException(String message) {
        super(message);
    }

    public TokenizerException(String message, Throwable cause) {
        super(message, cause);
    }

    public TokenizerException(Throwable cause) {
        super(cause);
    }
}
