package com.ixretia.platform.rest.resource;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;

import java.net.URL;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

/**
 * An interface for a extension of Repository REST interface, which is called "data resource representation" and allows
 * to get data such as SPP resource details (meta, acl,...), its overview to applications such as web-browsers. One can
 * see the "data resources representation preprocessor" as a device which is placed between client (e.g. a web-browser)
 * and resource and which processes the request (before it gets handed to the resource).
 * <p>
 * There exists a registry ("data resources representation registry") where the DRR handlers of various qualities
 * register themselves. The queries under which they register help select the appropriate handler.
 * </p>
 * <p>
 * For the method signatures refer to <code>handle</code> method description.
 * </p>
 */
public interface DataResourceRepresentation {

    /**
     * Method which will process the request and fill in the response.
     * 
     * @param session                       initialized session
     * @param baseURL                       base of the url.
     * @param path                          path of the requested resource
     * @param query                         query(value of parameter) under which this call has been started.
     * @param parameters                    map of request parameters
     * @param response                      response to which the data will be written.
     * @return                              <code>true</code> if request has been handled, <code>false</code>
     *                                      otherwise.
     * @exception RepositoryException       error during output
     */
    public boolean handle(Session session, URL baseURL, String path, String query, Map parameters, HttpServletResponse response) 
            throws RepositoryException;
}
