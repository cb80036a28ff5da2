/*
 * Produces a WSIL inspection document that lists WSDL resources as links to their raw content. One
 * query always runs under an anonymous security context to find the publicly readable WSDLs. When
 * the session has a security context, the same query runs again under it to list every WSDL that
 * user may read. Entries the user sees that are not public get a secure link. Database core errors
 * become an internal server error, and the session is closed in finally.
 */
package com.ixretia.platform.rest.resource.system;

import com.hp.ixretia.security.auth.AnonymousSecurityContext;
import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.rdbms.design.util.Pair;
import com.ixretia.platform.rdbms.runtime.impl.AclManager;
import com.ixretia.platform.rdbms.runtime.impl.TypeHelper;
import com.ixretia.platform.rdbms.runtime.query.Fetcher;
import com.ixretia.platform.rdbms.runtime.query.QueryHandler;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;
import com.ixretia.platform.rest.RestException;
import com.ixretia.platform.rest.resource.AbstractFunctionalResource;
import com.ixretia.platform.rest.service.RestService;
import com.ixretia.platform.security.Permission;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.idoox.transport.Connection;
import org.idoox.transport.OutputMessage;
import org.idoox.transport.TransportMethod;
import org.ixretia.platform.rest.AccessMode;

// TODO: Refactor. Custom query file out of package etc. Reimplement as query instead of resource!

public class GetWsil extends AbstractFunctionalResource {

    /**
     * The title is inserted into the prolog without escaping, so it must remain valid XML text.
     */
    private static final String WSIL_TITLE = "HP SOA Ixretia Published Service WSDLs";

    private static final String DOC_PROLOG = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<wsil:inspection xmlns:wsil=\"http://schemas.xmlsoap.org/ws/2001/10/inspection/\">\n"
            + "\t<wsil:abstract>" + WSIL_TITLE + "</wsil:abstract>\n";

    private static final String DOC_EPILOG = "</wsil:inspection>";

    /**
     * This is a MessageFormat pattern: {0} receives the service name and {1} the URL. Any literal
     * single quote or brace added here would need MessageFormat quoting.
     */
    private static final String SERVICE_ELEM_TEMPLATE = "\t<wsil:service>\n"
            + "\t\t<wsil:abstract>{0}</wsil:abstract>\n"
            + "\t\t<wsil:description location=\"{1}\" referencedNamespace=\"http://schemas.xmlsoap.org/wsdl/\"/>\n"
            + "\t</wsil:service>\n";

    private static final Set SUPPORTED_TRANSPORT_METHOD = Collections.singleton(TransportMethod.GET);

     /**
      * Turns each row into a Pair of the first two columns. Given the SELECT order, that is the
      * WSDL name first and the resource path second.
      */
     private static class DoubleStringFetcher implements Fetcher {
        /**
         * Constructor.
         */
        DoubleStringFetcher() {
        }

        /**
         * Reads columns by position, so the query's column order must stay name, then path.
         */
        public Object fetchRow(final ResultSet rs) throws SQLException, IOException, RepositoryException {
            return new Pair(rs.getString(1), rs.getString(2));
        }
    }

    /**
     * Builds the complete query in its constructor. Deleted resources are excluded, and the READ
     * access filter for the given security context is added to the WHERE clause.
     */
    private static class GetWsilInfoQuery extends SingleQuery {
        GetWsilInfoQuery(SecurityContext securityContext) throws RepositoryException, RuntimeException, RdbmsCoreException {
            String query = "SELECT w.name_val, r.m_path FROM ryga_wsdl w, ry_resource r "
                    + "WHERE w.id = r.id AND r.m_deleted = "+ TypeHelper.bool2Char(false);
            // The access filter compares against the resource alias "r", which must match the
            // alias used in the FROM clause.
            query += AclManager.prependAndOperatorToCondition(AclManager.createResourceAccessFilter("r", securityContext, Permission.READ));
            super.setSqlQuery(query);
            super.setFetcher(new DoubleStringFetcher());
        }
    }

    protected Set getSupportedTransportMethods() {
        return SUPPORTED_TRANSPORT_METHOD;
    }

    /** @task Use exception map. */
    protected void processNormalRequest(final Connection connection)
            throws IOException, RepositoryException {

        final OutputMessage outMsg = connection.getOutputMessage();
        Session session = null;
        try {
            session = com.ixretia.platform.security.SecurityManager.getSessionForCurrentUser();

            // The anonymous query runs on every request, because its paths decide which links need
            // to be secured.
            final GetWsilInfoQuery anonymousWsilInfoQuery = new GetWsilInfoQuery(new AnonymousSecurityContext());
            final List publicWsdls = QueryHandler.executeQueryStatic(anonymousWsilInfoQuery).getData();

            List availableWsdls = null;
            Set publicWsdlsPaths = getWsdlPaths(publicWsdls);

            //we need to expose links only for currently logged user
            final boolean loggedIn = session.getSecurityContext() != null;
            if (loggedIn) {
                final GetWsilInfoQuery registeredWsilInfoQuery = new GetWsilInfoQuery(session.getSecurityContext());
                availableWsdls = QueryHandler.executeQueryStatic(registeredWsilInfoQuery).getData();
            }

            // Status and content type are set only after both queries succeeded. A failing query
            // therefore reaches the catch before any header is set.
            outMsg.setStatusCode(HttpURLConnection.HTTP_OK);
            outMsg.setContentType("application/xml");

            if (loggedIn) {
                // For example, a user who can read public A and private B gets a plain link for A
                // and a secure link for B.
                dumpWsilDocument(outMsg, availableWsdls, publicWsdlsPaths);
            } else {
                // Anonymous callers get no public-path set, so every link is unsecured.
                dumpWsilDocument(outMsg, publicWsdls);
            }
        } catch (RdbmsCoreException e) {
            // Only RdbmsCoreException is wrapped here. RepositoryException propagates unchanged.
            throw new RestException(RestException.INTERNAL_SERVER_ERROR, RepositoryBundle.getString("com.ixretia.platform.rest.resource.system.GetWsil.CantGetWsil"), e);
        } finally {
            if (session != null) {
                session.close();
            }
        }
    }

    /**
     * Collects the path half of each pair. Duplicate paths collapse into one set entry.
     */
    private Set getWsdlPaths(List fetchedWsdls) {
        Set retVal = new HashSet();
        Iterator iter = fetchedWsdls.iterator();
        while (iter.hasNext()) {
            Pair pair = (Pair) iter.next();
            String path = (String) pair.getSecond();
            retVal.add(path);
        }
        return retVal;
    }

    private void dumpWsilDocument(final OutputMessage outMsg, List data) throws RepositoryException, IOException {
        // A null set means "treat every entry as public".
        dumpWsilDocument(outMsg, data, null);
    }

    private void dumpWsilDocument(final OutputMessage outMsg, List data, Set publicWsdlsPaths) throws RepositoryException, IOException {
        // The writer is only flushed, never closed, so the output message stays open after the
        // document is written.
        final BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(outMsg, "UTF-8"));

        String str;

        bw.write(DOC_PROLOG);

        final Iterator iter = data.iterator();
        while (iter.hasNext()) {
            Pair pair = (Pair)iter.next();
            String path = (String) pair.getSecond();
            String resourceUrl;
            // A secure link is used only when a public set was supplied and does not contain this
            // path.
            if ((publicWsdlsPaths != null) && !publicWsdlsPaths.contains(path)) {
                // the WSDL is not public, so a secured link is used
                resourceUrl = RestService.getUrlForResource(path, AccessMode.RAW, null, true, 1);
            } else {
                resourceUrl = RestService.getUrlForResource(path, AccessMode.RAW, null, false, 0);
            }
            // The name and the URL are both escaped through XMLUtils before substitution, so
            // markup characters cannot break the element.
            str = MessageFormat.format(SERVICE_ELEM_TEMPLATE, new Object[]{XMLUtils.escapeXmlString((String) pair.getFirst(), false), XMLUtils.escapeXmlString(resourceUrl, true)});
            bw.write(str);
        }

        bw.write(DOC_EPILOG);
        // The BufferedWriter may still hold the tail of the document, and without this flush it
        // would never reach the output message.
        bw.flush();
    }
}
