package com.ixretia.platform.impl;

import com.ixretia.platform.Collection;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.extensions.UidGenerator;
import com.ixretia.platform.utils.Validator;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.core.IdGenerator;

import java.util.HashSet;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.platform.ClientExceptionCodes;

/**
 * UidGeneratorImpl implementation manages UIDs generation for one Collection.
 */
class UidGeneratorImpl implements UidGenerator {

    private Collection collection;
    private static final Log log = LogFactory.getLog(UidGeneratorImpl.class.getName());

    UidGeneratorImpl(Collection col) {
        Validator.notNull(col, "col");
        collection = col;
    }

    /**
     * Creating the generator runs no database work. The finishTransaction in finally rolls back
     * any transaction left running on the collection's session.
     */
    public static UidGenerator getInstance(Collection col) {
        Validator.notNull(col, "col");
        SessionImpl s = (SessionImpl) col.getSession();
        try {
            return new UidGeneratorImpl(col);
        } finally {
            s.finishTransaction();
        }
    }

    /**
     * The sequence for this collection is keyed by the collection's path. It is created with
     * initValue + step; for example, initValue 0 and step 1 gives 1.
     */
    public void install(long initValue, int step) throws RepositoryException {
        SessionImpl s = (SessionImpl) collection.getSession();
        try {
            s.beginTransaction();
            IdGenerator.createSequence(collection.getPath(), initValue + step, step);
            s.commit();
        } catch (RdbmsCoreException ex) {
            log.error("", ex);
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, ex);
        } finally {
            s.finishTransaction();
        }
    }

    /**
     * Gets the next available unique ID
     *
     * @return the next available number.
     * @throws RepositoryException If the methods fails for some reason.
     */
    public long getNextNumber() throws RepositoryException {
        return getNextNumber("", "");
    }

    /**
     * Gets a next available doc name with specified prefix & suffix, e.g.
     * of a doc name is doc10.xml where prefix is "doc" and sufix ".xml".
     *
     * @param prefix A prefix of the doc name.
     * @param suffix A suffix od the doc name.
     * @return The next available name.
     * @throws RepositoryException If the methods fails for some reason.
     */
    public String getNextDocumentName(String prefix, String suffix) throws RepositoryException {
        return prefix + getNextNumber(prefix, suffix) + suffix;
    }

    /**
     * Gets the next available unique ID
     *
     * @return the next available number.
     * @throws RepositoryException If the methods fails for some reason.
     */
    private long getNextNumber(String prefix, String suffix) throws RepositoryException {
        SessionImpl s = (SessionImpl) collection.getSession();
        try {
            s.beginTransaction();
            long result = IdGenerator.nextValue(collection.getPath());
            // the generated id may already be taken by an existing document
            if (collection.containsDocument(prefix + result + suffix)) {
                Iterator iterator = collection.documentNames();
                HashSet documentNames = new HashSet();
                while (iterator.hasNext()) {
                    String name = (String) iterator.next();
                    documentNames.add(name);
                }
                do {
                    result = IdGenerator.nextValue(collection.getPath());
                } while (documentNames.contains(prefix + result + suffix));
            }
            s.commit();
            return result;
        } catch (RdbmsCoreException ex) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, ex);
        } finally {
            s.finishTransaction();
        }
    }
}
