package com.ixretia.platform;

import com.ixretia.platform.utils.RepositoryBundle;

import javax.xml.namespace.QName;

import org.ixretia.platform.ClientExceptionCodes;

/**
 * Used to report a repository exception to the client. It can return
 * arbitrary error code (for any type of exception) together with
 * the error message. Default error codes are defined in RepositoryExceptionCodes.
 *
 */
public class RepositoryException extends Exception implements RepositoryExceptionCodes, ClientExceptionCodes {
    /**
     * Error code.
     */
    private QName code;

    /**
     * Creates a new repository exception with the given <code>code</code> and
     * default message, the message contain <code>code.toString()</code>.
     *
     * @param code Error code.
     */
    public RepositoryException(final QName code) {
        // Throws NullPointerException when code is null, since code.toString() is evaluated first.
        super(code.toString());
        this.code = code;
    }

    /**
     * Creates a new repository exception with the given <code>code</code> and
     * <code>message</code>.
     *
     * @param code Error code.
     * @param message Error message.
     */
    public RepositoryException(final QName code, final String message) {
        super(message);
        this.code = code;
    }

    /**
     * Creates a new repository exception with the given <code>code</code> and
     * the cause of exception.
     *
     * @param code Error code.
     * @param cause Cause exception.
     */
    public RepositoryException(final QName code, Throwable cause) {
        // Throwable(cause) sets the message to cause.toString(), or null when cause is null.
        super(cause);
        this.code = code;
    }

    /**
         * Creates a new repository exception with the given <code>code</code>,
         * given <code>message</code> and the cause of exception.
         *
         * @param code Error code.
         * @param message Error message.
         * @param cause Cause exception.
         */
    public RepositoryException(final QName code, final String message, final Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    /**
     * Returns the error code.
     *
     * @return Error code.
     */
    public QName getCode() {
        return code;
    }

    /**
     * Sets the error code.
     *
     * @param code Error code.
     */
    public void setCode(final QName code) {
        this.code = code;
    }

    /**
     * Returns the error message. The message returned by this method includes the
     * error code and message.
     *
     * @return The error message.
     */
    public String getMessage() {
        String msg;
        // The code may be null through setCode or the other constructors, so the message falls
        // back to a text without it.
        if (code != null) {
            // The bundle text receives the code and the bare message as its two arguments.
            msg = RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.RepositoryException.Message1", new Object[]{code.toString(),
            super.getMessage()});
        } else {
            msg = RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.RepositoryException.Message2", super.getMessage());
        }
        return msg;
    }

    /**
     * Returns a message without an error code.
     *
     * @return a message without an error code.
     */
    public String getBareMessage() {
        // Bypasses the formatting in getMessage, giving only the text passed to the constructor or
        // derived from the cause.
        return super.getMessage();
    }
}
