package com.ixretia.platform.rdbms.runtime.xmldbadapter;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.DocumentType;
import com.ixretia.platform.Meta;
import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.Resource;
import com.ixretia.platform.rdbms.runtime.impl.ResourceType;
import com.ixretia.platform.security.SecurityProperties;
import com.ixretia.platform.security.SecurityPropertiesImpl;
import com.ixretia.platform.xmldb.Collection;
import com.ixretia.platform.xmldb.DbSession;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * Common part of the XML and binary resources of the rdbms driver: identity, meta and the data
 * stream of one row of ry_resource, with its security delegated to {@link ResourceSecurityImpl}.
 */
public abstract class ResourceImpl implements com.ixretia.platform.xmldb.Resource {
    private static final Log log = LogFactory.getLog(ResourceImpl.class.getName());

    private long id;
    private String name;
    private long collectionId;
    private InputStream dataStream;
    private DbSession dbSession;
    private SecurityContext securityContext;
    private Meta meta;

    /**
     * @param id           id of the resource, 0 while it is not stored
     * @param name         name of the resource in its collection
     * @param collectionId id of the parent collection
     * @param data         data of the resource, may be null
     */
    public ResourceImpl(long id, String name, long collectionId, InputStream data, DbSession dbSession,
                        SecurityContext secCtx, Meta meta) {
        // The id is 0 for a resource not yet stored; setId changes it once the resource is stored.
        this.id = id;
        this.name = name;
        this.collectionId = collectionId;
        this.dataStream = data;
        this.dbSession = dbSession;
        this.securityContext = secCtx;
        this.meta = meta;
    }

    public abstract DocumentType getType();

    public long getId() {
        return id;
    }

    protected void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /**
     * @return the path of the resource, taken from its meta
     */
    public String getPath() {
        // Without meta there is no path, and getParentCollection then finds the parent through
        // collectionId instead.
        return meta == null ? null : meta.getPath();
    }

    public Meta getMeta() {
        return meta;
    }

    public DbSession getDbSession() {
        return dbSession;
    }

    public long getCollectionId() {
        return collectionId;
    }

    public Collection getParentCollection() throws RepositoryException {
        String parentPath;
        // The parent path is cut from the resource's own path when it is known. This saves a
        // database lookup.
        if (getPath() != null) {
            parentPath = new Path(getPath()).getParent();
        } else {
            try {
                // Without a path, the parent's path is read from the rdbms handler by collection
                // id. Its failure is reported as an internal server error.
                com.ixretia.platform.rdbms.runtime.Collection dbCollection = (com.ixretia.platform.rdbms.runtime.Collection) HandlerFactory
                        .getInstance(com.ixretia.platform.rdbms.runtime.Collection.class.getName());
                parentPath = dbCollection.getCollectionPath(collectionId);
            } catch (RdbmsCoreException e) {
                throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
            }
        }
        return dbSession.getCollection(parentPath);
    }

    public InputStream getDataStream() {
        return dataStream;
    }

    /**
     * Sets the data held by this object; they are stored when the resource is stored in its collection.
     */
    public void setDataStream(InputStream data) {
        this.dataStream = data;
    }

    /**
     * Replaces the stored data of the resource, keeping its revision number.
     */
    public void replaceDataStream(InputStream data) throws RepositoryException {
        // The data are stored before the field is set. If the update throws, the object keeps its
        // old stream.
        getDbResource().updateResource(id, name, meta, data, Resource.RO_LEAVE_REVISION_NUMBER, securityContext);
        this.dataStream = data;
    }

    /**
     * Closes the data stream, if any.
     */
    public void closeDataStream() {
        // Calling this twice does nothing more: the field is cleared on the first call.
        if (dataStream != null) {
            try {
                dataStream.close();
            } catch (IOException e) {
                log.warn(e.getMessage(), e);
            }
            // The field is cleared even when close failed, so a broken stream is not closed again.
            dataStream = null;
        }
    }

    public SecurityProperties getSecurityProperties() throws RepositoryException {
        return getResourceSecurity().getSecurityProperties();
    }

    public void setSecurityProperties(SecurityProperties properties) throws RepositoryException {
        getResourceSecurity().setSecurityProperties(properties);
    }

    public void setSecurityProperties(SecurityProperties properties, boolean deep) throws RepositoryException {
        getResourceSecurity().setSecurityProperties(properties, deep);
    }

    public void setSecurityPropertiesFromXml(Element properties) throws RepositoryException {
        setSecurityProperties(new SecurityPropertiesImpl(properties));
    }

    /**
     * The security object is made for the current id, which changes once a new resource is stored.
     */
    private ResourceSecurityImpl getResourceSecurity() {
        // Every type other than BINARY is handled as an XML resource.
        ResourceType type = getType() == DocumentType.BINARY ? ResourceType.BINARY_RESOURCE : ResourceType.XML_RESOURCE;
        // A new object is made on each call, so it always uses the current id.
        return new ResourceSecurityImpl(type, id, dbSession, securityContext);
    }

    private static Resource getDbResource() throws RepositoryException {
        try {
            // A lookup failure becomes an internal server error, the same way getParentCollection
            // reports it.
            return (Resource) HandlerFactory.getInstance(Resource.class.getName());
        } catch (RdbmsCoreException e) {
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
    }
}
