/*
 * Abstract server-side entry point for reading REST resources for a session, a path, an access
 * mode, a revision and a version. The same resource can be returned as a Resource object, a byte
 * stream, a character reader or a DOM element. The only instance is a ServerRestImpl, created on
 * first use.
 */
package com.ixretia.platform.rest.service;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;

import java.io.InputStream;
import java.io.Reader;

import org.ixretia.platform.rest.AccessMode;
import org.ixretia.platform.rest.schema.model.xsd.Resource;
import org.w3c.dom.Element;

/**
 * Access to REST API on server side 
 */
public abstract class ServerRest {
    private static ServerRest instance;
    
    /**
     * Synchronized so that concurrent first calls create just one ServerRestImpl; every later call
     * returns that same object.
     */
    public static final synchronized ServerRest getInstance() {
        if (instance == null) {
            instance = new ServerRestImpl();
        }
        return instance;            
    }
    
    public abstract Resource getResource(Session session, String path, AccessMode accessMode, 
            RestRevision revision, String version) throws RepositoryException;

    /**
     * Same as the overload above, but also takes the parsed query parameters of the request URI.
     */
    public abstract Resource getResource(Session session, String path, AccessMode accessMode, 
            RestRevision revision, String version, RestUriParameters uriParameters) throws RepositoryException;

    public abstract InputStream getResourceAsStream(Session session, String path, AccessMode accessMode,
            RestRevision revision, String version) throws RepositoryException;
    
    public abstract Reader getResourceAsReader(Session session, String path, AccessMode accessMode,
            RestRevision revision, String version) throws RepositoryException;

    public abstract Element getResourceAsDOM(Session session, String path, AccessMode accessMode,
            RestRevision revision, String version) throws RepositoryException;

}
