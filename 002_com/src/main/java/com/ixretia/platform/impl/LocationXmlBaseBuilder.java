package com.ixretia.platform.impl;

import com.ixretia.configuration.ConfigHelper;
import com.ixretia.context.ApplicationContextHelper;
import com.ixretia.platform.DocumentResource;
import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.RevisionHolder;
import com.ixretia.platform.Session;
import com.ixretia.platform.sdm.SdmHelper;

import java.util.Date;
import java.util.StringTokenizer;

import org.apache.xmlbeans.GDateBuilder;
import org.hp.symphony.rest.uri.UriEncoder;
import org.ixretia.platform.sdm.SdmClient;
import org.ixretia.platform.sdm.xsd.artifact.Artifact;
import org.ixretia.platform.sdm.xsd.property.Location;
import org.w3c.dom.Element;

/**
 * Builds resource locations as URIs pointing into the WSDM REST web app.
 */
public class LocationXmlBaseBuilder {

    private static final String REST_BASIC = "/platform/restBasic/";
    /**
     * Created lazily on first use without synchronization, so concurrent first calls may each
     * build an instance; each reads the same two configuration values, so the results agree.
     */
    private static LocationXmlBaseBuilder instance;

    public static LocationXmlBaseBuilder getInstance() {
        if (instance == null) {
            instance = new LocationXmlBaseBuilder();
        }

        return instance;
    }

    /** Base of the HTTP URL, typically like "http://localhost:8080". */
    private String httpUrlBase;

    /** Base of the HTTPS URL, typically like "https://localhost:4333". */
    private String httpsUrlBase;

    /**
     * Constructor. Uses Spring to read URL base strings from the configuration.
     */
    protected LocationXmlBaseBuilder() {
        // Needs the Spring context to be up; calling getInstance() before the context is available
        // fails here rather than later.
        ConfigHelper configHelper = (ConfigHelper) ApplicationContextHelper.getBean("configHelper");

        httpUrlBase = configHelper.getTextProperty("shared.http.urlbase");
        httpsUrlBase = configHelper.getTextProperty("shared.https.urlbase");
    }

    /**
     * Get the resource location encoded for an URI (URL).
     * 
     * @param session session to lookup past versions of the resource descriptor
     * @param baseUri base part of the current requested URI (from the request);
     *        where the path part will be attached <em>should BEGIN WITH either</em>
     *        {@link #httpUrlBase httpUrlBase} or {@link #httpsUrlBase httpsUrlBase}, otherwise {@code IllegalStateException} is thrown.
     * @param meta meta object from which the current location gets extracted (if present)
     * @param rh revision of the resource we're currently working with
     * 
     * @return {@code meta}'s resource location encoded for URI, appended to the matching URL base
     *         or {@code null} when there's no location attached to the resource
     * 
     * @throws RepositoryException unexpected error
     * @throws IllegalStateException {@code baseUri} isn't well formed or some internal invariant doesn't hold
     */
    public String getResourceLocationUriEncoded(Session session, String baseUri, DocumentResource rawDescriptorResource, Meta meta,
            RevisionHolder rh) throws RepositoryException {
        Element descrAsElement = SdmHelper.getDescriptorAsElement(meta);
        if (descrAsElement == null) {
            return null;
        }

        Artifact artifact;
        try {
            artifact = SdmClient.deserializeArtifact(descrAsElement);
        } catch (Exception e) {
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
        // artifacts without a location property have no location to build
        try {
            // Reflection probe: artifact types without a getLocation() accessor return null
            // instead of failing in the property lookup below.
            artifact.getClass().getMethod("getLocation", null);
        } catch (SecurityException e) {
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR,
                    "unexpected exception while accessing location property", e);
        } catch (NoSuchMethodException e) {
            return null;
        }

        Location locationPropertyVal = (Location) SdmHelper.getProperty(artifact, "Location");

        if (locationPropertyVal == null) {
            return null;
        }

        StringBuffer retVal = new StringBuffer(255);
        // The HTTP base is tested first, so if one configured base were a prefix of the other, the
        // HTTP one would win.
        if (baseUri.startsWith(httpUrlBase)) {
            retVal.append(httpUrlBase);
        } else if (baseUri.startsWith(httpsUrlBase)) {
            retVal.append(httpsUrlBase);
        } else {
            throw new IllegalStateException("incorrect baseUri passed, MUST begin with either '" + httpUrlBase + "' or '" + httpsUrlBase + "'");
        }

        // Requests that came in through the basic-auth endpoint get links to the secure endpoint;
        // all others get links to the plain REST endpoint.
        boolean authenticatedEndpoint = baseUri.contains(REST_BASIC);
        retVal.append("/platform/")
                .append(authenticatedEndpoint ? "restSecure" : "rest")
                .append("/location");

        // The latest revision needs no time qualifier; older revisions are addressed by a datetime
        // matrix parameter placed before the path.
        if (!rh.isLastRevision()) {
            // time travels must use a datetime for encoding the appropriate revision
            if (!(session instanceof SessionImpl)) {
                // Only SessionImpl exposes the relation manager needed to map a revision to a
                // datetime.
                throw new IllegalStateException("unexpected session instance");
            }

            RelationManager relationMgr = ((SessionImpl) session).getRelationMgr();

            // Only the date half of the (Date, Integer) pair is used here; the revision number is
            // ignored.
            Object[] dateTimeAndRevision = relationMgr.convertRevisionToDatetime(meta.getPath(), rh);
            Date dateTime = (Date) dateTimeAndRevision[0];

            retVal.append(";datetime=").append(UriEncoder.escapeString(getDateTimeString(dateTime)));
        }

        // The stored location is raw, so it is encoded segment by segment and appended right after
        // "/location", with any datetime parameter before it.
        String path = locationPropertyVal.getValue();
        retVal.append(urlEncodePath(path));

        return retVal.toString();
    }

    public static String getDateTimeString(Date dateTime) {
        GDateBuilder gDateBuilder = new GDateBuilder(dateTime);
        // Normalizing converts the time to UTC, so the same instant always yields the same
        // canonical string whatever the server time zone.
        gDateBuilder.normalize();

        return gDateBuilder.canonicalString();
    }

    /**
     * URL-encodes each segment of the location path, keeping the '/' separators as they are.
     * 
     * @param path location path as stored in the location property, not URL encoded
     */
    public static String urlEncodePath(String path) {
        // Returning delimiters as tokens keeps every '/', including leading, trailing and doubled
        // ones, in the output exactly where it was.
        StringTokenizer st = new StringTokenizer(path, "/", true);

        StringBuffer retVal = new StringBuffer(path.length() + 10);

        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if ("/".equals(token)) {
                retVal.append("/");
                continue;
            }

            // Only the segment text is escaped; a '/' inside a segment cannot occur because '/' is
            // always a separator. For example "a b/c" becomes the encoded form of "a b", then "/",
            // then "c".
            retVal.append(UriEncoder.escapeString(token));
        }

        return retVal.toString();
    }

}
