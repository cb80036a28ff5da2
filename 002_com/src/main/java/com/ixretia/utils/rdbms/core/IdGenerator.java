package com.ixretia.utils.rdbms.core;

import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;

/**
 * Named sequences of ids in table ry_sequences(name, val, step): val is the next value handed
 * out, step what each call adds to it. Values are taken in the caller's transaction.
 */
public final class IdGenerator {

    /** The sequence of the ids of repository rows. */
    public static final String DEFAULT_SEQUENCE = "default";

    private IdGenerator() {
    }

    public static long nextValue() throws RdbmsCoreException {
        return nextValue(DEFAULT_SEQUENCE);
    }

    public static long nextValue(String name) throws RdbmsCoreException {
        return getImpl().nextValue(name);
    }

    /**
     * Creates the sequence, or resets it if it exists.
     */
    public static void createSequence(String name, long value, int step) throws RdbmsCoreException {
        // This always overwrites. The int step is widened to long, and an existing sequence is
        // reset instead of rejected.
        getImpl().createSequence(name, value, step, true);
    }

    public static boolean sequenceExists(String name) throws RdbmsCoreException {
        return getImpl().sequenceExists(name);
    }

    private static IdGeneratorImpl getImpl() throws RdbmsCoreException {
        // The instance is fetched from HandlerFactory on each call; nothing is cached here.
        return (IdGeneratorImpl) HandlerFactory.getInstance(IdGeneratorImpl.class.getName());
    }
}
