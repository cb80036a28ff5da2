package com.ixretia.platform.rest.service;

import com.ixretia.platform.impl.LocationXmlBaseBuilder;
import com.ixretia.platform.utils.PropertiesHelper;

import java.util.Date;

import org.hp.symphony.rest.uri.UriEncoder;

/**
 * Builds the root of the location links of the REST interface (bean
 * <code>pl-ng-rest.restLinkBuilder</code>), the form {@link LocationXmlBaseBuilder} writes:
 * <code>&lt;URL base&gt;&lt;web path&gt;/rest/location[;environment=e][;datetime=d]/</code>,
 * with <code>restSecure</code> instead of <code>rest</code> for authenticated links. A stored
 * location path is appended in place of the trailing slash.
 */
public class RestLinkBuilder {

    /**
     * @param dateTime time of the revision to link to, null for the latest
     * @param secure https (true) or http (false); null for the configured choice
     * @param authenticated link to the authenticated endpoint
     */
    public String buildLocationRootHref(Date dateTime, Boolean secure, boolean authenticated) {
        // Delegates with no environment, so no ";environment=" parameter is written.
        return buildLocationRootHref(dateTime, null, secure, authenticated);
    }

    /**
     * @param environment environment the links are for, null for none
     */
    public String buildLocationRootHref(Date dateTime, String environment, Boolean secure, boolean authenticated) {
        // An explicit secure flag wins; only a null flag falls back to the configured HTTPS
        // setting.
        boolean https = secure != null ? secure.booleanValue() : PropertiesHelper.getHttpsUse();
        StringBuilder href = new StringBuilder(https ? PropertiesHelper.getHttpsUrlBase() : PropertiesHelper.getHttpUrlBase());
        // Authenticated links go to "restSecure" and the rest to "rest", both under the same web
        // path.
        href.append(PropertiesHelper.getPlatformWebPath()).append('/').append(authenticated ? "restSecure" : "rest").append("/location");
        if (environment != null) {
            // The environment always comes before the datetime parameter.
            href.append(";environment=").append(UriEncoder.escapeString(environment));
        }
        if (dateTime != null) {
            href.append(";datetime=").append(UriEncoder.escapeString(LocationXmlBaseBuilder.getDateTimeString(dateTime)));
        }
        // The trailing slash is where a stored location path is appended. With environment "dev"
        // and no time, the result is "<base><web path>/rest/location;environment=dev/".
        return href.append('/').toString();
    }
}
