package com.ixretia.platform.rest.service;

import com.ixretia.platform.servlet.processing.RawServiceClassWrappingServlet;

import javax.servlet.ServletException;

import org.ixretia.wasp.webservice.RawService;

/**
 * Wrapping servlet implementation for REST.
 */
public class RestServiceServlet extends RawServiceClassWrappingServlet
{

    /**
     * Ignores the configured class name and always creates a RestService.
     */
    @Override
    protected RawService loadRawService(String waspServiceClassname) throws ServletException
    {
        return new RestService();
    }

    /**
     * Returning null marks that nothing was changed, which is why resetContextClassLoader has
     * nothing to undo.
     */
    @Override
    protected ClassLoader setContextClassloaderFromInstance(RawService rawServiceInstance)
    {
        // the context classloader is not changed
        return null;
    }

    @Override
    protected void resetContextClassLoader(ClassLoader origClassLoader)
    {
        // do nothing for REST because the context classloader has not been changed
    }


}
