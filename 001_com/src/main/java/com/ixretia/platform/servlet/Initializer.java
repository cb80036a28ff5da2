/*
 * Servlet context listener that prepares the platform when the web application starts and shuts it
 * down when it stops. On start, it logs the product name and build time, turns the context
 * parameters into a map with ServletUtil, and hands that map to FileLocationHelper and then
 * XmlFactoriesHelper. On stop, it calls Wasp.destroy before logging.
 */
package com.ixretia.platform.servlet;

import com.ixretia.platform.servlet.util.ServletUtil;
import com.ixretia.platform.utils.ApplicationCoreBundle;
import com.ixretia.platform.utils.FileLocationHelper;
import com.ixretia.platform.utils.PlatformVersion;
import com.ixretia.platform.utils.XmlFactoriesHelper;

import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.wasp.Wasp;

public class Initializer implements ServletContextListener {
    private static final Log log = LogFactory.getLog(Initializer.class);

    public void contextInitialized(ServletContextEvent servletContextEvent) {
        log.debug("Initializer.contextInitialized");
        final ServletContext servletContext = servletContextEvent.getServletContext();
        printBuildTime(servletContext);
        // Both helpers receive this same map, so they are initialised from identical parameter
        // values.
        final Map contextParameters = ServletUtil.processContextParams(servletContext);
        initHelpers(servletContext, contextParameters);
    }

    private void printBuildTime(ServletContext servletContext) {
        final PlatformVersion platformVersion = PlatformVersion.getInstance();
        // The build time is read from the servlet context, so it depends on what the deployed
        // application provides.
        log.info(ApplicationCoreBundle.getStringOfDefaultBundle("Initializer.productInfo",
                new String[]{platformVersion.getProductName(),
                        platformVersion.getBuildTimeFromContext(servletContext)}));
    }

    private void initHelpers(ServletContext servletContext, Map contextParameters) {
        FileLocationHelper.init(servletContext, contextParameters);
        XmlFactoriesHelper.init(contextParameters);
    }


    public void contextDestroyed(ServletContextEvent servletContextEvent) {
        Wasp.destroy();
        log.debug("Initializer.contextDestroyed");
    }
}
