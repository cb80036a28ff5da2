/*
 * Contract for pulling out the references a read document makes to other documents.
 */
package com.ixretia.platform.publishing.types;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.publishing.ReadResult;

import java.util.List;

public interface ReferenceResolver {
    List getReferences(ReadResult data) throws RepositoryException;
}
