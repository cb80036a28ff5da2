package com.hp.ixretia.report;

/**
 * Thrown by a tool run that was interrupted because its execution report was marked stopped.
 */
public class ExecutionInterrupted extends RuntimeException {

    /**
     * Fixed serial version, so serialized instances stay compatible while the fields are
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    public ExecutionInterrupted(String message) {
        super(message);
    }
}
