/*
 * Serves a GET request that looks up the document name of the taxonomy given by the "tModelKey"
 * URL parameter. The lookup goes through a TaxonomyApi bound to the current user's session. The
 * key and the name are written back as attributes of a single XML element. The session is opened
 * before the try and closed in finally, whether the lookup or the writing fails or not.
 */
package com.ixretia.platform.rest.resource.system;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.rest.resource.AbstractFunctionalResource;
import com.ixretia.platform.taxonomy.TaxonomyApi;
import com.ixretia.platform.utils.XMLUtils;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.Set;

import org.idoox.transport.Connection;
import org.idoox.transport.OutputMessage;
import org.idoox.transport.TransportMethod;

// TODO: Reimplement this as query instead of resource!

public class GetTaxonomyUrl extends AbstractFunctionalResource {

    private static final Set SUPPORTED_TRANSPORT_METHOD = Collections.singleton(TransportMethod.GET);

    /** @task Use exception map. */
    protected void processNormalRequest(final Connection connection)
            throws IOException, RepositoryException {

        final OutputMessage outMsg = connection.getOutputMessage();

        // The session is obtained outside the try, so if obtaining it fails there is nothing to
        // close.
        final Session s = com.ixretia.platform.security.SecurityManager.getSessionForCurrentUser();
        try {
            final TaxonomyApi api = TaxonomyApi.getInstance(s);

            // An absent parameter arrives here as null and is passed on unchanged to the taxonomy
            // lookup.
            final String tModelKey = connection.getURI().getParameter("tModelKey");
            final String documentName = api.getTaxonomyDocumentName(tModelKey);
            outMsg.setStatusCode(HttpURLConnection.HTTP_OK);
            outMsg.setContentType("application/xml");

            final Writer w = new OutputStreamWriter(outMsg, "UTF-8");
            w.write("<?xml version='1.0' encoding='UTF-8'?>\n");
            // Both values go through XMLUtils before being placed inside the double-quoted
            // attributes.
            w.write("<taxonomy tModelKey=\"" + escapeAttribute(tModelKey) + "\" documentName=\"" + escapeAttribute(documentName) + "\"/>\n");
            w.close();
        } finally {
            s.close();
        }

    }

    /**
     * A null value is returned as null, and string concatenation then writes the text "null" into
     * the attribute.
     */
    private static String escapeAttribute(String value) {
        return value == null ? null : XMLUtils.escapeXmlString(value, true);
    }

    protected Set getSupportedTransportMethods() {
        return SUPPORTED_TRANSPORT_METHOD;
    }
}
