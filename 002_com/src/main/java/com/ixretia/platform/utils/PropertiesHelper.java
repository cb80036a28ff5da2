package com.ixretia.platform.utils;

import com.ixretia.configuration.ConfigHelper;
import com.ixretia.context.ApplicationContextHelper;
import com.ixretia.platform.rest.service.RestModule;
import com.ixretia.platform.rest.service.RestService;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * This class contains helper functions for fetching properties stored
 * in application context file.
 * Basic properties has to be following:
 * <ul>
 *   <li>shared.http.urlbase</li>
 *   <li>shared.application.context</li>
 * </ul>
 *
 */
public final class PropertiesHelper {

    private static final String PROPERTY_PLATFORM_CONTEXT = "shared.application.context";

    private static final String PROPERTY_SHARED_HTTP_URLBASE = "shared.http.urlbase";
    private static final String PROPERTY_SHARED_HTTPS_URLBASE = "shared.https.urlbase";


    private static final String PROPERTY_SHARED_HTTPS_USE = "shared.https.use";

    private static final String PROPERTY_PLATFORM_WEB_PATH = "platform.web.path";

    private static final String DEFAULT_PLATFORM_CONTEXT = "soa";
    private static final String DEFAULT_HTTP_URLBASE = "http://localhost:8080/soa";
    private static final String DEFAULT_HTTPS_URLBASE = "https://localhost:8443/soa";


    /**
     * Private constructor.
     */
    private PropertiesHelper() {
    }

    /**
     * Error message when parsing stored URI.
     */
    private static final String INVALID_URI_MSG = ApplicationCoreBundle.getString("PropertiesHelper.storedInvalideURI");


    /**
     * prefix for rest repository path
     */
    private static String repositoryPathPrefix = null;

    /**
     * Get repository path for Http unsecured
     */
    private static String baseUrlNoneHttp;

    /**
     * Get repository path for Http secured
     */
    private static String baseUrlBasicHttp;

    /**
     * Get repository path for Https unsecured
     */
    private static String baseUrlNoneHttps;

    /**
     * Get repository path for Https secured
     */
    private static String baseUrlBasicHttps;

    private static ConfigHelper getConfigHelper() {
        // The bean is looked up on every call, so the uncached getters always see the current
        // configuration.
        return (ConfigHelper) ApplicationContextHelper.getBean("configHelper");
    }

    /**
     * Returns URL base of http web.
     *
     * @return URL base of http web.
     */
    public static String getHttpUrlBase() {
        String value = getConfigHelper().getTextProperty(PROPERTY_SHARED_HTTP_URLBASE, DEFAULT_HTTP_URLBASE);
        return cutTrailingSlash(value);
    }

    /**
     * Returns URL base of https web.
     *
     * @return URL base of https web.
     */
    public static String getHttpsUrlBase() {
        String value = getConfigHelper().getTextProperty(PROPERTY_SHARED_HTTPS_URLBASE, DEFAULT_HTTPS_URLBASE);
        return cutTrailingSlash(value);
    }

    /**
     * @return whether https should be used
     */
    public static boolean getHttpsUse() {
        return getConfigHelper().getTextPropertyAsBoolean(PROPERTY_SHARED_HTTPS_USE, false);
    }

    /**
     * Returns property without trailing slash.
     */
    private static String cutTrailingSlash(String value) {
        return value.endsWith("/") ? value.substring(0, value.length() - 1) : value;
    }

    /**
     * Returns hostname of platform.
     *
     * @return hostname of platform.
     * @throws RuntimeException if server cannot be retrieved from stored property.
     */
    public static String getPlatformHostname() {
        try {
            // URI.getHost returns null when the authority cannot be read as a host and port.
            return new URI(getHttpUrlBase()).getHost();
        } catch (URISyntaxException ex) {
            throw new RuntimeException(INVALID_URI_MSG, ex);
        }
    }

    /**
     * Returns http port of platform.
     *
     * @return http port of platform.
     * @throws RuntimeException if port cannot be retrieved from stored property.
     */
    public static Integer getPlatformHttpPort() {
        try {
            return new Integer(new URI(getHttpUrlBase()).getPort());
        } catch (URISyntaxException ex) {
            throw new RuntimeException(INVALID_URI_MSG, ex);
        }
    }

    /**
     * Returns https port of platform.
     *
     * @return https port of platform.
     * @throws RuntimeException if port cannot be retrieved from stored property.
     */
    public static Integer getPlatformHttpsPort() {
        try {
            return new Integer(new URI(getHttpsUrlBase()).getPort());
        } catch (URISyntaxException ex) {
            throw new RuntimeException(INVALID_URI_MSG, ex);
        }
    }

    /**
     * Returns contexts of platform.
     *
     * @return contexts of platform.
     */
    public static String getPlatformContext() {
        return getConfigHelper().getTextProperty(PROPERTY_PLATFORM_CONTEXT, DEFAULT_PLATFORM_CONTEXT);
    }

    /**
     * return base url for current endpoint security as returned by security provider
     * @param endpointSecurity endpoint security, 1 for basic authentication
     * @return base url
     */
    public static String getBaseUrlForSecurityProvider(int endpointSecurity, boolean secureTransport) {
        initBaseUrls();
        if (secureTransport) {
            // Any security value other than HTTPBASIC selects the unauthenticated path.
            if (endpointSecurity == RestService.ENDPOINTSECURITY_HTTPBASIC) {
                return baseUrlBasicHttps;
            } else {
                return baseUrlNoneHttps;
            }
        } else {
            if (endpointSecurity == RestService.ENDPOINTSECURITY_HTTPBASIC) {
                return baseUrlBasicHttp;
            } else {
                return baseUrlNoneHttp;
            }
        }
    }

    public static String getBaseUrlForSecurityProvider(int endpointSecurity) {
        initBaseUrls();
        // The cached URLs do not depend on this flag; it only picks between the http and https
        // variants on each call.
        boolean useSecure = getConfigHelper().getTextPropertyAsBoolean(PROPERTY_SHARED_HTTPS_USE);
        return  getBaseUrlForSecurityProvider(endpointSecurity, useSecure);
    }

    /**
     * Retrieves base service path of the REST repository.
     */
    public static String getRepositoryPathPrefix() {
        // The prefix is cached after the first lookup. A null result from the rest bean is looked
        // up again on the next call.
        if (repositoryPathPrefix == null) {
            RestModule restModule = (RestModule) ApplicationContextHelper.getBean("rest");
            repositoryPathPrefix = restModule.getRepositoryPathPrefix();
        }

        return repositoryPathPrefix;
    }

    private static synchronized void initBaseUrls() {
        // All four URLs are built together on first use, with baseUrlNoneHttp as the marker. Later
        // changes to the URL bases, web path or repository prefix are not picked up.
        if (baseUrlNoneHttp == null) {
            String repositoryPrefix = getRepositoryPathPrefix();
            String restServletPrefix = getPlatformWebPath();
            baseUrlNoneHttp = constructBaseUrl(getHttpUrlBase(), restServletPrefix, com.ixretia.platform.security.SecurityManager.REST_PATH_PREFIX, repositoryPrefix);
            baseUrlBasicHttp = constructBaseUrl(getHttpUrlBase(), restServletPrefix, com.ixretia.platform.security.SecurityManager.RESTBASIC_PATH_PREFIX, repositoryPrefix);
            baseUrlNoneHttps = constructBaseUrl(getHttpsUrlBase(), restServletPrefix, com.ixretia.platform.security.SecurityManager.REST_PATH_PREFIX, repositoryPrefix);
            baseUrlBasicHttps = constructBaseUrl(getHttpsUrlBase(), restServletPrefix, com.ixretia.platform.security.SecurityManager.RESTBASIC_PATH_PREFIX, repositoryPrefix);
        }
    }

    private static String constructBaseUrl(String baseUri, String ixretiaPlatform, String restPathPrefix, String repositoryPrefix) {
        return baseUri + ixretiaPlatform + "/" + restPathPrefix + "/" + repositoryPrefix + "/";
    }

    public static String getPlatformURL() {
        return PropertiesHelper.getHttpUrlBase() + PropertiesHelper.getPlatformWebPath() + "/web";
    }

    public static String getPlatformWebPath() {
        return getConfigHelper().getTextProperty(PROPERTY_PLATFORM_WEB_PATH);
    }
}
