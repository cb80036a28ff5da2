package com.ixretia.platform.rest.resource;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.utils.RepositoryBundle;

import java.net.URL;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

/**
 * Base class for handlers of repository REST interface "data representation" extension. For further information see 
 * {@link com.ixretia.platform.rest.resource.DataResourceRepresentation}.  
 */
public abstract class AbstractDataResourceRepresentation implements DataResourceRepresentation {

    /**
     * Query under which this object should be set.
     */
    private String query = null;
    
    /**
     * Precedence which determines which of the representation handlers will be used to process the request (which 
     * generates the resource representation) if more handlers come into question.
     */
    private Integer precedence = null;

    /**
     * Getter of the query under which this handler should be set.
     * 
     * @return query under which this handler is set
     */
    protected String getQuery() {
        return query;
    }

    /**
     * The query can be set only once; a second call throws IllegalStateException even if it passes
     * the same value or null.
     */
    public void setQuery(String query) {
        if (this.query != null) {
            throw new IllegalStateException(
                    RepositoryBundle.getString("com.ixretia.platform.rest.resource.AbstractDataResourceRepresentation.PropQueryInited")); 
        } else {
            this.query = query;
        }
    }

    /**
     * Getter of the handler's precedence.
     * 
     * @return handler's precedence
     */
    protected Integer getPrecedence() {
        return precedence;
    }

    /**
     * Same set-once rule as the query: a non-null precedence cannot be replaced.
     */
    public void setPrecedence(Integer precedence) {
        if (this.precedence != null) {
            throw new IllegalStateException(
                    RepositoryBundle.getString("com.ixretia.platform.rest.resource.AbstractDataResourceRepresentation.PropPrecedenceInited")); 
        } else {
            this.precedence = precedence;
        }
    }
    
    /**
     * Registers this Data Resource Representation Handler under its query and precedence.
     */
    public final void init() {
        DataResourceRepresentationRegistry drrr = DataResourceRepresentationRegistry.getInstance();
        // A null precedence makes the registry use its default of 100; registration fails with
        // IllegalArgumentException if another handler already holds this query.
        drrr.registerRepresentation(getQuery(), precedence, this);
    }
    
    /**
     * Unregisters the handler registered under this handler's query; fails if that handler is not this one.
     */
    public final void destroy() {
        DataResourceRepresentationRegistry drrr = DataResourceRepresentationRegistry.getInstance();
        // Unregistering removes whatever handler holds the query before the check, so on mismatch
        // the other handler is already gone when the exception is thrown.
        if (this != drrr.unregisterRepresentation(getQuery()))  {
            throw new IllegalStateException(RepositoryBundle.getString(
                    "com.ixretia.platform.rest.resource.AbstractDataResourceRepresentation.ThisNotRegistered", getQuery())); 
        }
    }

    public abstract boolean handle(Session session, URL baseURL, String path, String query, Map parameters, HttpServletResponse response) 
        throws RepositoryException;
}
