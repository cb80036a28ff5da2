/*
 * Serves a GET request that maps a contact's login name to the URL of that contact's resource and
 * writes it as plain text. The name and an optional case-sensitivity flag come from "ex_"-prefixed
 * URL parameters. getContactPath builds the SQL text directly, escaping the name as a literal, and
 * returns the first matching path or null. No match gives a 200 reply with an empty body.
 */
package com.ixretia.platform.rest.resource.system;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.query.QueryHandler;
import com.ixretia.platform.rdbms.runtime.query.Result;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;
import com.ixretia.platform.rdbms.runtime.query.StringFetcher;
import com.ixretia.platform.rest.RestException;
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

// TODO: Refactor. Custom query file out of package etc. Reimplement as query instead of resource!

public class GetContactUrl extends AbstractFunctionalResource {

    private static final Set SUPPORTED_TRANSPORT_METHOD = Collections.singleton(TransportMethod.GET);

    private static final String USER_NAME = "userName";
    private static final String CASESENSITIVE = "casesensitive";

    /**
     * The request parameters are "ex_userName" and "ex_casesensitive". The unprefixed names are
     * only building blocks.
     */
    private static final String USERNAME_PARAMETER = "ex_" + USER_NAME;
    private static final String CASESENSITIVE_PARAMETER = "ex_" + CASESENSITIVE;



    /** @task Use exception map. */
    protected void processNormalRequest(final Connection connection)
            throws IOException, RepositoryException {
        final OutputMessage outMsg = connection.getOutputMessage();
        final URL url = new URL(connection.getURI().toExternalForm());
        final Map uriParams = RestHelper.getURLParameters(url);

        final String userName = (String) uriParams.get(USERNAME_PARAMETER);
        if (userName == null) {
            // The error message receives both the expected parameter name and the full request
            // URL.
            throw new RestException(RestException.REST_INVALID_OPERATION, RepositoryBundle.getString("com.ixretia.platform.rest.resource.system.GetContactUrl.ParamNotSpecified", new Object[] {USERNAME_PARAMETER, url}));
        }

        boolean casesensitive = false;
        final String cs = (String) uriParams.get(CASESENSITIVE_PARAMETER);
        if (cs != null) {
            // Boolean.valueOf is true only for "true" in any letter case. "yes" or "1" leave the
            // search case-insensitive.
            casesensitive = Boolean.valueOf(cs).booleanValue();
        }

        final String contactPath = getContactPath(userName, casesensitive);

        String contactUrl = "";
        if (contactPath != null) {
            if ("https".equals(url.getProtocol())) {
                // Unlike the business-service lookup, no "?view" suffix is added here.
                contactUrl = RestService.getUrlForResource(contactPath, null, null, true, 0);
            } else {
                contactUrl = RestService.getUrlForResource(contactPath, null, null, false, 0);
            }
        }

        outMsg.setStatusCode(HttpURLConnection.HTTP_OK);
        outMsg.setContentType("text/plain");
        final Writer w = new OutputStreamWriter(outMsg, "utf-8");
        w.write(contactUrl);
        w.close();
    }

    /**
     * Joins contacts to their resource rows by id and selects the resource path. It is public, so
     * callers other than processNormalRequest can use it.
     */
    public String getContactPath(String userName, boolean casesensitive) throws RepositoryException {

        // The name is escaped before it is concatenated into the SQL string, because the query
        // carries no bound parameters.
        final String escapedUserName = escapeSqlLiteral(userName);
        String q = "SELECT m_path \n" +
                "FROM ryga_contact, ry_resource\n" +
                "WHERE ryga_contact.id = ry_resource.id\n";
        if (casesensitive) {
            q += "  AND loginName_val = '" + escapedUserName + "'";
        } else {
            // Both sides are lowered, so "JSmith" matches a stored "jsmith".
            q += "  AND LOWER(loginName_val) = LOWER('" + escapedUserName + "')";
        }

        //query for paths
        final SingleQuery query = new SingleQuery();
        query.setSqlQuery(q);
        query.setFetcher(StringFetcher.INSTANCE);

        final Result result = QueryHandler.executeQueryStatic(query, true);

        final List data = result.getData();
        // Several matching contacts still yield only the first row's path. An empty or null result
        // yields null.
        if (data != null && data.size() > 0) {
            return (String) data.get(0);
        }
        return null;

    }

    // doubles single quotes so the value cannot terminate the SQL string literal
    private static String escapeSqlLiteral(String value) {
        // For example, O'Brien becomes O''Brien, and a null value passes through as null.
        return value == null ? null : value.replace("'", "''");
    }

    protected Set getSupportedTransportMethods() {
        return SUPPORTED_TRANSPORT_METHOD;
    }
}
