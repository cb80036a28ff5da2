package com.ixretia.platform.rest.resource;

import com.ixretia.platform.RepositoryException;

import java.io.IOException;

import org.idoox.transport.Connection;

/**
 * Handler for various functional REST resources.
 * <p>
 * Functional resources provide REST handlers.
 * </p>
 */
public interface FunctionalResource {

    /**
     * Process for a REST request on a functional resource.
     * 
     * @param connection connection from which the data is passed.
     */
    public void process(Connection connection) throws RepositoryException, IOException;

    /**
     * Path on which this functional resource is installed.
     * 
     * @return installed path
     */
    public String getPath(); 
    /**
     * Returns alias of functional resource.
     * 
     * @return alias of functional resource. <code>null</code> if there is no alias
     *        currently registered.
     */
    public String getAlias();    
    
}
