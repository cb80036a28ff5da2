/*
 * Serves a GET request that finds a business service by namespace and local name and answers with
 * its URL as plain text. Both values come from URL parameters whose names carry an "ex_" prefix,
 * and the lookup runs before any output is written. The lookup uses a named SQL resource executed
 * through a ProviderQuery. The first returned path becomes a resource URL with "?view" appended.
 * If no row matches, the response is still 200 with an empty body.
 */
package com.ixretia.platform.rest.resource.system;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.query.ProviderQuery;
import com.ixretia.platform.rdbms.runtime.query.QueryHandler;
import com.ixretia.platform.rdbms.runtime.query.Result;
import com.ixretia.platform.rdbms.runtime.query.StringFetcher;
import com.ixretia.platform.rest.resource.AbstractFunctionalResource;
import com.ixretia.platform.rest.service.RestHelper;
import com.ixretia.platform.rest.service.RestService;
import com.ixretia.platform.utils.RepositoryBundle;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.idoox.transport.Connection;
import org.idoox.transport.OutputMessage;
import org.idoox.transport.TransportMethod;

// TODO: Reimplement this as query instead of resource!

public class GetBusinessServiceUrl extends AbstractFunctionalResource {

    /**
     * GET is the only method reported by getSupportedTransportMethods.
     */
    private static final Set SUPPORTED_TRANSPORT_METHOD = Collections.singleton(TransportMethod.GET);

    /**
     * Holds the name of a SQL resource handed to ProviderQuery, not the SQL text itself.
     */
    private static final String BAC_INTEGRATION_GET_BUSINESS_SERVICE_URL_SQL = "BacIntegrationGetBusinessServiceUrl.sql";

    private static final String SERVICE_NAMESPACE = "serviceNamespace";
    private static final String SERVICE_LOCAL_NAME = "serviceLocalName";

    /** @task Use exception map. */
    protected void processNormalRequest(final Connection connection)
            throws IOException, RepositoryException {
        final OutputMessage outMsg = connection.getOutputMessage();
        final URL url = new URL(connection.getURI().toExternalForm());
        final Map uriParams = RestHelper.getURLParameters(url);
        // The parameter actually read is the constant with an "ex_" prefix, e.g.
        // "ex_serviceNamespace".
        final String serviceNamespace = (String) uriParams.get("ex_" + SERVICE_NAMESPACE);
        // A missing namespace fails before any database work, with an IllegalStateException rather
        // than a RestException.
        if (serviceNamespace == null) {
            throw new IllegalStateException(RepositoryBundle.getString("com.ixretia.platform.rest.resource.system.GetBusinessServiceUrl.serviceNamespaceNotSpecified"));
        }
        final String serviceLocalName = (String) uriParams.get("ex_" + SERVICE_LOCAL_NAME);
        if (serviceLocalName == null) {
            throw new IllegalStateException(RepositoryBundle.getString("com.ixretia.platform.rest.resource.system.GetBusinessServiceUrl.serviceLocalNameNotSpecified"));
        }

        final List result = getBusinessServiceUrl(serviceNamespace, serviceLocalName);

        String servicePath = null;
        // Only the first matching path is used, and any further rows are ignored.
        if (result != null && result.size() > 0) {
            servicePath = (String) result.get(0);
        }
        String serviceUrl = "";
        if (servicePath != null) {
            // The secure variant of the resource URL is chosen only when the incoming request
            // itself used https.
            if ("https".equals(url.getProtocol())) {
                serviceUrl = RestService.getUrlForResource(servicePath, null, null, true, 0) + "?view";
            } else {
                serviceUrl = RestService.getUrlForResource(servicePath, null, null, false, 0) + "?view";
            }
        }

        // Status and content type are set only after the lookup succeeded, so an empty serviceUrl
        // still yields a 200 text reply.
        outMsg.setStatusCode(HttpURLConnection.HTTP_OK);
        outMsg.setContentType("text/plain");
        final Writer w = new OutputStreamWriter(outMsg, "utf-8");
        w.write(serviceUrl);
        // Closing the writer flushes the UTF-8 encoder into the output message. Without it the
        // body could stay buffered.
        w.close();

    }

    /**
     * Binds the two values by name into the named SQL. The query parameter is "serviceName", while
     * the URL parameter is "serviceLocalName".
     */
    private List getBusinessServiceUrl(String serviceNamespace, String serviceName) throws RepositoryException {

        //query for paths
        final ProviderQuery query = new ProviderQuery();

        query.setSqlQuery(BAC_INTEGRATION_GET_BUSINESS_SERVICE_URL_SQL);
        query.setParameter("serviceNamespace", serviceNamespace);
        query.setParameter("serviceName", serviceName);

        query.setFetcher(StringFetcher.INSTANCE);

        final Result result = QueryHandler.executeQueryStatic(query, true);

        // StringFetcher yields one String per result row, so the list holds candidate paths in
        // query order.
        return result.getData();
    }

    protected Set getSupportedTransportMethods() {
        return SUPPORTED_TRANSPORT_METHOD;
    }
}
