/* Stand-in for the registry's com.ixretia.uddi.ApplicationCoreException (outside code): an application error with its code. */
package com.ixretia.uddi;

public class ApplicationCoreException extends Exception {

    private final int errorCode;

    public ApplicationCoreException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
