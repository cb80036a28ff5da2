package com.ixretia.platform.xmldb;

import com.ixretia.platform.DocumentType;
import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;

import java.io.InputStream;

/**
 * Security operations come from ResourceSecurity.
 */
public interface Resource extends ResourceSecurity {

    /**
     * Fetches document type of this resource.
     */
    DocumentType getType();

    /**
     * Returns the parent collection of this resource, or <code>null</code> if none is available.
     */
    Collection getParentCollection() throws RepositoryException;

    /**
     * The session this resource was obtained through.
     */
    DbSession getDbSession();

    /**
     * @return resource name
     */
    String getName();

    /**
     * @return resource path
     */
    String getPath();

    /**
     * Returns Id resource
     * @return id.
     */
    long getId();

    Meta getMeta();

    /**
     * Returns binary content of XML object as a stream.
     */
    InputStream getDataStream();
    
}
