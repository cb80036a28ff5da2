/* Stand-in for the registry client's org.ixretia.uddi.InvalidParameterException (outside code): a rejected argument with its error code. */
package org.ixretia.uddi;

public class InvalidParameterException extends Exception {

    private final int errorCode;

    public InvalidParameterException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
