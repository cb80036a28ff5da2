/*
 * Serves a GET request that returns taxonomies as XML, with the "selector" URL parameter choosing
 * which list is produced. The listing goes through a TaxonomyApi bound to the current user's
 * session. The resulting TaxonomyList writes its own XML to the response. The session is closed in
 * finally even when listing or writing fails.
 */
package com.ixretia.platform.rest.resource.system;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.rest.resource.AbstractFunctionalResource;
import com.ixretia.platform.taxonomy.TaxonomyApi;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.Set;

import org.idoox.transport.Connection;
import org.idoox.transport.OutputMessage;
import org.idoox.transport.TransportMethod;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyList;

// TODO: Reimplement this as query instead of resource!

// IMPROVE: usage of v3 ws proxy

public class ListTaxonomies extends AbstractFunctionalResource {

    private static final Set SUPPORTED_TRANSPORT_METHOD = Collections.singleton(TransportMethod.GET);

    /** @task Use exception map. */
    protected void processNormalRequest(final Connection connection)
            throws IOException, RepositoryException {

        final OutputMessage outMsg = connection.getOutputMessage();

        final Session s = com.ixretia.platform.security.SecurityManager.getSessionForCurrentUser();
        try {
            final TaxonomyApi api = TaxonomyApi.getInstance(s);

            // An absent selector is null, which matches neither case below and so falls to the
            // full listing.
            final String selector = connection.getURI().getParameter("selector");

            final TaxonomyList tl;
            // Selectors match ignoring case, so "UDDI" behaves like "uddi". Only
            // "uddiWithCategories" passes true to the UDDI-compatible listing.
            if ("uddi".equalsIgnoreCase(selector)) {
            tl = api.listUddiCompTaxonomies(false);
            } else if ("uddiWithCategories".equalsIgnoreCase(selector)) {
            tl = api.listUddiCompTaxonomies(true);
            } else {
            // Any other selector value lists all taxonomies.
            tl = api.listTaxonomies();
            }

            // Headers are set only after the list was obtained, so a failed lookup leaves them
            // untouched.
            outMsg.setStatusCode(HttpURLConnection.HTTP_OK);
            outMsg.setContentType("application/xml");

            final Writer w = new OutputStreamWriter(outMsg, "UTF-8");
            // The list serialises itself directly into the UTF-8 writer, and closing the writer
            // afterwards flushes the encoded bytes.
            tl.toXML(w);
            w.close();
        } finally {
            s.close();
        }

    }

    protected Set getSupportedTransportMethods() {
        return SUPPORTED_TRANSPORT_METHOD;
    }
}
