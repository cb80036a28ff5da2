/*
 * Shared stateless resolver that never reports references: every call returns the same immutable
 * empty list.
 */
package com.ixretia.platform.publishing.types;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.publishing.ReadResult;

import java.util.Collections;
import java.util.List;

public class NullResolver implements ReferenceResolver {
    /**
     * The single instance is created eagerly, and the private constructor keeps it the only one.
     */
    private static final NullResolver instance = new NullResolver();

    private NullResolver() {
    }

    public static ReferenceResolver instance() {
        return instance;
    }


    public List getReferences(ReadResult data) throws RepositoryException {
        return Collections.EMPTY_LIST;
    }
}
