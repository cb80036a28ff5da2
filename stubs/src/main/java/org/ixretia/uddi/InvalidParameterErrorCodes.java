/* Stand-in for the registry client's org.ixretia.uddi.InvalidParameterErrorCodes (outside code): error codes of InvalidParameterException. */
package org.ixretia.uddi;

public interface InvalidParameterErrorCodes {

    int E_MISSING_REQUIRED_ELEMENT = 10101;

    int E_UNSUPPORTED = 10050;
}
