/*
 * Holds the REST module's settings, which are set through its setters, and on init passes the path
 * prefixes to RestHelper. The tracing flags and the listing limit are static, so setting them on
 * any instance changes what the static getters return for every caller.
 */
package com.ixretia.platform.rest.service;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.utils.RepositoryBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RestModule {
    private static final Log cat = LogFactory.getLog(RestModule.class);

    private String repositoryPathPrefix;
    private String servicePathPrefix;
    /**
     * Static although set through instance setters; the last value set on any instance is the one
     * in effect.
     */
    private static boolean restTracingEnable;
    private static long restTracingLimit;
    private static int restCollectionListingLimit;

    /**
     * Copies the prefixes at call time, so the setters must run before it; a prefix set later is
     * not passed to RestHelper.
     */
    public void init() throws RepositoryException {
        cat.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.service.RestModule.InitRestModule"));
        RestHelper.setRepositoryPathPrefix(repositoryPathPrefix);
        RestHelper.setServicePathPrefix(servicePathPrefix);
    }

    public void destroy() throws RepositoryException {
        cat.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.service.RestModule.DestroyRestModule"));
    }

    public String getRepositoryPathPrefix() {
        return repositoryPathPrefix;
    }

    public void setRepositoryPathPrefix(String repositoryPathPrefix) {
        this.repositoryPathPrefix = repositoryPathPrefix;
    }

    public String getServicePathPrefix() {
        return servicePathPrefix;
    }

    public void setServicePathPrefix(String servicePathPrefix) {
        this.servicePathPrefix = servicePathPrefix;
    }

    public static boolean isRestTracingEnable() {
        return restTracingEnable;
    }

    public void setRestTracingEnable(boolean value) {
        restTracingEnable = value;
    }

    public static long getRestTracingLimit() {
        return restTracingLimit;
    }

    public void setRestTracingLimit(long value) {
        restTracingLimit = value;
    }

    /**
     * Negative values are rejected with an unchecked exception; zero is accepted.
     */
    public void setRestCollectionListingLimit(int restCollectionListingLimit) {
        if (restCollectionListingLimit < 0) {
            throw new IllegalArgumentException(RepositoryBundle.getString(
                    "com.ixretia.platform.rest.service.RestModule.restCollectionListingLimitMustBe",
                    new Integer(restCollectionListingLimit)));
        }
        RestModule.restCollectionListingLimit = restCollectionListingLimit;
    }

    public static int getRestCollectionListingLimit() {
        return restCollectionListingLimit;
    }
}
