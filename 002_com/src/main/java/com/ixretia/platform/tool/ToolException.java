/*
 * Ties every tool failure to the TOOL_ERROR type of RepositoryException. The three constructors
 * differ only in whether they pass a message, a cause, or both.
 */
package com.ixretia.platform.tool;

import com.ixretia.platform.RepositoryException;

/**
 * Tool exception with type = TOOL_ERROR.
 */
public class ToolException extends RepositoryException {

    public ToolException(String message) {
        super(RepositoryException.TOOL_ERROR, message);
    }

    public ToolException(String message, Throwable cause) {
        super(RepositoryException.TOOL_ERROR, message, cause);
    }

    public ToolException(Throwable cause) {
        super(RepositoryException.TOOL_ERROR, cause);
    }
}
