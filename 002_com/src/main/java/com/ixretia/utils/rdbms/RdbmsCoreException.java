package com.ixretia.utils.rdbms;

/**
 * Checked failure of the rdbms utility layer (handlers, transactions, quoting, id generation).
 */
public class RdbmsCoreException extends Exception {

    /**
     * Kept fixed so serialized exceptions stay readable while the fields do not change.
     */
    private static final long serialVersionUID = 1L;

    public RdbmsCoreException(String message) {
        super(message);
    }

    public RdbmsCoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
