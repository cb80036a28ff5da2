package com.ixretia.platform;

/**
 * Thrown when problem occurs with document revision.
 * <p/>
 * This exception is thrown when document of given revision do not exist.
 */
public class InvalidRevisionException extends RepositoryException {
    /**
     * Constructs a new invalid revision exception.
     */
    public InvalidRevisionException() {
        // Both constructors report the CONCURRENT_MODIFICATION code, because a revision that does
        // not match is handled as a concurrent change.
        super(CONCURRENT_MODIFICATION);
    }

    /**
     * Constructs a new invalid revision exception with defined message.
     */
    public InvalidRevisionException(String message) {
        super(CONCURRENT_MODIFICATION, message);
    }
}
