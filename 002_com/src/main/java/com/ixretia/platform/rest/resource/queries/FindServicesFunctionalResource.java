/*
 * Answers a GET query for web services by running SQL directly against the relational repository
 * and streaming the matches as a `<Services>` XML document. The constructor resolves the name and
 * description columns and prebuilds the fixed part of the SELECT. Each request then turns the
 * Match, Uuid, Exact, Case and Environment parameters into a FindServicesQuery, which appends
 * filters and ACL conditions and records its bind values in order. QueryHandler runs that query
 * and ServiceRecordFetcher maps each row to a ServiceRecord. writeResposeContent writes one
 * element per distinct service path, resolving WSDL links through the restLinkBuilder bean and the
 * environments taxonomy.
 */
package com.ixretia.platform.rest.resource.queries;

import com.hp.ixretia.security.auth.SecurityContext;
import com.hp.ixretia.spring.BeanFactoryHelper;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.impl.LocationXmlBaseBuilder;
import com.ixretia.platform.rdbms.design.mapping.XmlToRdbModelResolver;
import com.ixretia.platform.rdbms.runtime.impl.AclManager;
import com.ixretia.platform.rdbms.runtime.impl.TypeHelper;
import com.ixretia.platform.rdbms.runtime.query.Fetcher;
import com.ixretia.platform.rdbms.runtime.query.ParameterSetter;
import com.ixretia.platform.rdbms.runtime.query.QueryHandler;
import com.ixretia.platform.rdbms.runtime.query.Result;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;
import com.ixretia.platform.rest.RestException;
import com.ixretia.platform.rest.resource.AbstractFunctionalResource;
import com.ixretia.platform.search.NameResolvingHelper;
import com.ixretia.platform.security.Permission;
import com.ixretia.platform.security.SecurityManager;
import com.ixretia.platform.taxonomy.TaxonomyApi;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.connection.Quoter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.idoox.transport.Connection;
import org.idoox.transport.OutputMessage;
import org.idoox.transport.TransportMethod;
import org.idoox.transport.URI;
import org.ixretia.platform.ClientExceptionCodes;
import org.ixretia.uddi.client.taxonomy.v3.struct.Category;
import org.ixretia.uddi.client.taxonomy.v3.struct.CategoryArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.CategoryArrayListIterator;
import org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy;
import org.ixretia.uddi.client.taxonomy.v3.struct.Validation;

/**
 * This implementation works with database (RDB repository) directly. It joins the resource table twice
 * (service and WSDL documents) through the docRel table.
 */
public final class FindServicesFunctionalResource extends AbstractFunctionalResource {

    /**
     * Only GET is accepted, because the resource only reads data.
     */
    private static final Set SUPPORTED_TRANSPORT_METHOD = Collections.singleton(TransportMethod.GET);

    private static final String MATCH_PARAMETER = "Match";

    private static final String UUID_PARAMETER = "Uuid";

    private static final String EXACT_PARAMETER = "Exact";

    private static final String CASE_PARAMETER = "Case";

    private static final String ENVIRONMENT_PARAMETER = "Environment";

    /**
     * Client-side wildcards in the Match value; createCondition maps them to SQL `_` and `%`.
     */
    private static final char PARAM_ANY_SINGLE_CHAR = '?';

    private static final char PARAM_ANY_ANY_CHAR = '*';

    /**
     * Appended to every service ID URL in the output.
     */
    private static final String SERVICE_PATH_MODE = "?meta&amp;desc";

    private static final boolean DEFAULT_EXACT_AND_CASE_VALUE = false;

    /**
     * Environment category keys are this key followed by ':' and the environment name.
     * getLocationPrefixes strips that prefix, and createSearchByEnvironmentSuffix adds it back
     * before binding.
     */
    private static final String TAXONOMY_V3KEY_ENVIRONMENT = "uddi:ixretia.com:soa:model:taxonomies:environments";

    private static final String WEB_SERVICE_LOCAL_NAME = "webServiceArtifact";

    private static final String NAME_PROPERTY_XPATH = "a:webServiceArtifact/g:nameGroup/p:name";

    private static final String DESCRIPTION_PROPERTY_XPATH = "a:webServiceArtifact/g:descriptionGroup/p:description";

    private static final String DEFINITION_REL_TYPE = "{http://ixretia.com/2005/05/soa/model/property}definition";

    private static final String DATA_ATTACHMENT_LOCATION_VAL = "location_val";

    private static final String TAB_ENDPOINT = "ryga_endpoint";

    private static final String ENDPOINT_REL_TYPE = "{http://ixretia.com/2005/05/soa/model/property}endpoint";

    private static final String ENVIRONMENT_VAL = "envi_val";

    /**
     * Keeps a service only if it has at least one relation of the endpoint type that is not
     * obsolete or deleted and whose target is not deleted. That relation must lead to an endpoint
     * row whose environment value equals the single bound parameter.
     */
    private static final String SQL_ENVIRONMENT_FILTER = " AND EXISTS (SELECT 1 FROM ry_docRel epR, "
        + TAB_ENDPOINT + " ep WHERE epR." + "sourceId"
        + " = serviceDoc." + "id" + " AND epR." + "obsolete" + "='0'"
        + " AND epR." + "targetDeleted" + "='0'"
        + " AND epR." + "deleted" + "='0'"
        + " AND epR." + "rtype" + " = '" + ENDPOINT_REL_TYPE + "'"
        + " AND epR." + "targetId" + " = ep." + "id"
        + " AND ep." + ENVIRONMENT_VAL + "=?" + ")";

    /**
     * Its one placeholder is bound to the raw Uuid request parameter.
     */
    private static final String SQL_UUID_FILTER = "AND serviceDoc." + "uuid" + "=?";

    /**
     * Column holding the service name in the leaf table resolved from NAME_PROPERTY_XPATH. It is
     * read by both the query head and the search condition.
     */
    private final String webServiceNameColumn;

    private final String webServiceDescriptionColumn;

    /**
     * Fixed SELECT, FROM and join conditions shared by every request. It is built once in the
     * constructor, and FindServicesQuery appends its per-request filters to it.
     */
    private final String queryHead;

    /**
     * @throws RepositoryException Repository error.
     * @throws RdbmsCoreException Implementation error.
     */
    public FindServicesFunctionalResource() throws RepositoryException, RdbmsCoreException {
        // The name and description must live in the same table, because the query joins a single
        // table aliased `service` for both. Otherwise construction fails.
        final XmlToRdbModelResolver.ResolveResult nameLocation = NameResolvingHelper.getArtifactPropertyLocation(
                NAME_PROPERTY_XPATH);
        final XmlToRdbModelResolver.ResolveResult descriptionLocation = NameResolvingHelper
                .getArtifactPropertyLocation(
                DESCRIPTION_PROPERTY_XPATH);
        if (!nameLocation.leafTableNode.getTableName().equals(descriptionLocation.leafTableNode.getTableName())) {
            throw new IllegalStateException(
                RepositoryBundle.getString("com.ixretia.platform.rest.resource.queries.FindServicesFunctionalResource.ImplAssumes"));
        }
        // These fields must be assigned before createQueryHead runs, because that method reads
        // them to build the SELECT list.
        webServiceNameColumn = nameLocation.columnName;
        webServiceDescriptionColumn = descriptionLocation.columnName;

        queryHead = createQueryHead(nameLocation.leafTableNode.getTableName(), WEB_SERVICE_LOCAL_NAME,
            DEFINITION_REL_TYPE);
    }

    @Override
    protected Set getSupportedTransportMethods() {
        return SUPPORTED_TRANSPORT_METHOD;
    }

    @Override
    protected void processNormalRequest(Connection connection) throws RepositoryException, IOException {

        // Request flow: read parameters, build the SQL, execute, then stream XML. Invalid
        // parameters raise a RestException before any output is produced.
        URI requestUri = connection.getURI();

        final String environment = requestUri.getParameter(ENVIRONMENT_PARAMETER);
        final String uuidValue = requestUri.getParameter(UUID_PARAMETER);

        // Throws if both Match and Uuid are missing, and defaults Match to '*' when only Uuid is
        // given.
        final String matchValue = getMatchValue(requestUri, uuidValue);

        final boolean exactValue = getBooleanParameter(requestUri, EXACT_PARAMETER);
        final boolean caseSensitive = getBooleanParameter(requestUri, CASE_PARAMETER);

        final FindServicesQuery query = new FindServicesQuery(matchValue, exactValue, caseSensitive,
            uuidValue, environment);

        // The result list holds ServiceRecord objects produced by FETCHER, ordered by service path
        // and WSDL location.
        Result result = QueryHandler.executeQueryStatic(query);
        OutputMessage outputMessage = connection.getOutputMessage();

        //2xx for successful results (be it empty)
        outputMessage.setStatusCode(HttpURLConnection.HTTP_OK);

        // The status and content type are set before the body is written through the output
        // message stream.
        outputMessage.setContentType("text/xml; charset=utf-8");
        writeResposeContent(result, getBaseUriWithoutTrailingSlash(requestUri), requestUri, outputMessage);
    }

    /**
     * @param definitionRelType A relationship type used between web service definition document and artifact.
     */
    private String createQueryHead(final String webServiceTable, final String webServiceLocalName,
            final String definitionRelType)
            throws RdbmsCoreException {
        // The database's encoding of false is used for the obsolete and deleted flags in the join.
        final String convertedFalse = TypeHelper.bool2Char(false);

        // The six selected columns are, in order: service path, name, description, WSDL attachment
        // location, uuid and WSDL path. ServiceRecordFetcher reads them by position 1 to 6, so
        // reordering here must be mirrored there. The joins link each service resource to a WSDL
        // resource through a definition relation that is neither obsolete nor deleted, and both
        // resources must be undeleted.
        return "SELECT serviceDoc." + "m_path" + " AS servicePath" + ", service." + webServiceNameColumn
                + ", "
                + "service." + webServiceDescriptionColumn + ", " + "wsdlAtt." + DATA_ATTACHMENT_LOCATION_VAL
                + " AS wsdlLoc, "
                + "serviceDoc." + "uuid" + " AS uuid, " + "wsdlDoc." + "m_path"
                + " AS wsdlPath "
                + "FROM " + "ry_resource" + " serviceDoc, " + "ry_docRel" + " rel, " + webServiceTable
                + " service, "
                + "ry_resource" + " wsdlDoc, " + "ry_dataAttachment" + " wsdlAtt " + "WHERE serviceDoc."
                + "fk_artifactType"
                + "=" + TypeHelper.quote(webServiceLocalName, true) + " AND rel." + "sourceId"
                + "= serviceDoc." + "id" + " AND rel." + "targetId"
                + "= wsdlDoc." + "id" + " AND rel." + "rtype" + "="
                + TypeHelper.quote(definitionRelType, true) + " AND rel." + "obsolete" + "="
                + convertedFalse + " AND rel." + "deleted" + "=" + convertedFalse + " AND serviceDoc."
                + "id" + "=service." + "id" + " AND serviceDoc." + "m_deleted"
                + "=" + convertedFalse + " AND wsdlAtt." + "id" + "= wsdlDoc." + "id"
                + " AND wsdlDoc." + "m_deleted" + "=" + convertedFalse;
    }

    /**
     * Returns the Match parameter, or "*" when only a Uuid is given. With Exact unset, "*" becomes
     * "***" and then LIKE '%%%', which matches any row whose name or description is not null. In
     * that case the uuid filter alone narrows the result.
     */
    private String getMatchValue(final URI requestUri, final String uuidValue) throws RestException {
        String matchValue = requestUri.getParameter(MATCH_PARAMETER);
        if (matchValue == null && uuidValue == null) {
            throw new RestException(RestException.REST_INVALID_OPERATION,
                RepositoryBundle.getString("com.ixretia.platform.rest.resource.queries.FindServicesFunctionalResource.MustProvideParam", 
                new String[] { MATCH_PARAMETER, UUID_PARAMETER}));
        } else if (matchValue == null) {
            matchValue = String.valueOf(PARAM_ANY_ANY_CHAR);
        }
        return matchValue;
    }

    /**
     * Accepts only the literal strings "0" and "1". A missing parameter yields false, and any
     * other text, such as "true", throws a RestException that names the parameter and value.
     */
    private boolean getBooleanParameter(final URI requestUri, final String parameterName) throws RestException {
        String strValue = requestUri.getParameter(parameterName);

        if (strValue == null) {
            return DEFAULT_EXACT_AND_CASE_VALUE;
        } else if ("0".equals(strValue)) {
            return false;
        } else if ("1".equals(strValue)) {
            return true;
        } else {
            throw new RestException(RestException.REST_INVALID_OPERATION,
                RepositoryBundle.getString("com.ixretia.platform.rest.resource.queries.FindServicesFunctionalResource.InvalidParamVal", 
                new Object[] { parameterName, strValue }));
        }
    }

    /**
     * Rows arrive sorted by servicePath, so rows for the same service are adjacent. Only the first
     * row of each run is written. A service linked to several WSDL documents therefore appears
     * once, with the row that sorts first by wsdlLoc.
     */
    private void writeResposeContent(final Result result, final String baseUrl, final URI requestUri,
            final OutputMessage outputMessage)
            throws IOException, RepositoryException {
        final OutputStreamWriter outWriter = new OutputStreamWriter(outputMessage, "utf-8");
        try {
            outWriter.write("<?xml version='1.0' encoding='utf-8' ?>\n");
            outWriter.write("<Services>");

            String previousId = null;
            // The link prefixes depend on whether the request used https and whether its path
            // contains the REST basic-auth prefix segment. Generated links thus follow the scheme
            // and authentication style of the incoming request.
            final boolean secureProtocol = requestUri.getScheme().equals("https");
            final boolean authenticateEndpoint = requestUri.getPath().indexOf("/" + SecurityManager.RESTBASIC_PATH_PREFIX + "/") != -1;
            final String locationPrefix = getLocationPrefix(secureProtocol, authenticateEndpoint);
            final List<EnvironmentLocationPrefixPair> locationPrefixes = getLocationPrefixes(secureProtocol, authenticateEndpoint);
            for (Iterator i = result.getData().iterator(); i.hasNext();) {
                ServiceRecord serviceRecord = (ServiceRecord)i.next();
                if (!serviceRecord.servicePath.equals(previousId)) {
                    previousId = serviceRecord.servicePath;
                    outWriter.write('\n');
                    serviceRecord.toXml(outWriter, baseUrl, locationPrefix, locationPrefixes);
                }
            }
            // The newline before the closing tag is written only when at least one service was
            // written, so an empty result is `<Services></Services>`.
            if (previousId != null) {
                outWriter.write('\n');
            }

            outWriter.write("</Services>\n");
        } finally {
            // Closing the writer flushes the buffered UTF-8 output and also closes the underlying
            // output message.
            outWriter.close();
        }
    }

    private String getBaseUriWithoutTrailingSlash(final URI requestUri) {
        final String baseUri = super.getBaseUri(requestUri);
        return baseUri.substring(0, baseUri.length() - 1);
    }

    /**
     * The link builder bean's buildLocationRootHref(Date, Boolean, boolean) is called through
     * reflection with a null date. The last character of the returned href is dropped. Any
     * failure, including a missing method, is rethrown as an internal-server-error
     * RepositoryException.
     */
    static String getLocationPrefix(boolean secureProtocol, boolean authenticateEndpoint) throws RepositoryException {
        Object restLinkBuilder = BeanFactoryHelper.getBean("pl-ng-rest.restLinkBuilder");
        try {
            Method m = restLinkBuilder.getClass().getMethod("buildLocationRootHref", new Class[] {Date.class, Boolean.class, boolean.class});
            String locationHref = (String)m.invoke(restLinkBuilder, (Object)null, secureProtocol, authenticateEndpoint);
            return locationHref.substring(0, locationHref.length() - 1);
        } catch (Exception e) {
            throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, e);
        }
    }

    /**
     * One prefix is built for each category in the environments taxonomy, using the four-argument
     * buildLocationRootHref overload that also takes the environment name. The taxonomy is read
     * with the current user's session, and any failure becomes an internal-server-error
     * RepositoryException.
     */
    static List<EnvironmentLocationPrefixPair> getLocationPrefixes(boolean secureProtocol, boolean authenticateEndpoint) throws RepositoryException {
        Object restLinkBuilder = BeanFactoryHelper.getBean("pl-ng-rest.restLinkBuilder");
        Session s = SecurityManager.getSessionForCurrentUser();
        try {
            TaxonomyApi api = TaxonomyApi.getInstance(s);
            Taxonomy taxonomy = api.getTaxonomy(TAXONOMY_V3KEY_ENVIRONMENT);
            Validation validation = taxonomy.getValidation();
            CategoryArrayList caal = validation.getCategoryArrayList();
            CategoryArrayListIterator it = caal.categoryArrayListIterator();
            List<EnvironmentLocationPrefixPair> result = new ArrayList<EnvironmentLocationPrefixPair>(0);
            Method m = restLinkBuilder.getClass().getMethod("buildLocationRootHref", new Class[] {Date.class, String.class, Boolean.class, boolean.class});
            while (it.hasNext()) {
                Category category = (Category)it.next();
                String environmentFull = category.getKeyValue();
                // Removes the taxonomy key plus one separator character. For example, a category
                // key of TAXONOMY_V3KEY_ENVIRONMENT + ":prod" yields "prod".
                String environment = environmentFull.substring(TAXONOMY_V3KEY_ENVIRONMENT.length()+1);
                String locationHref = (String)m.invoke(restLinkBuilder, (Object)null, environment, secureProtocol, authenticateEndpoint);
                String locationPrefix = locationHref.substring(0, locationHref.length() - 1);
                result.add(new EnvironmentLocationPrefixPair(environment, locationPrefix));
            }
            return result;
        } catch (Exception e) {
            throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, e);
        }
    }
    
    /**
     * Immutable pair holding an environment name and the location prefix used for WSDL links in
     * that environment.
     */
    private static class EnvironmentLocationPrefixPair {
        private String environment;

        private String locationPrefix;

        public EnvironmentLocationPrefixPair(String environment, String locationPrefix) {
            this.environment = environment;
            this.locationPrefix = locationPrefix;
        }

        public String getEnvironment() {
            return environment;
        }

        public String getLocationPrefix() {
            return locationPrefix;
        }
    }

    /**
     * One result row. Name and description may be null and are then written as empty elements.
     */
    private static class ServiceRecord {

        final String servicePath;
        final String name;
        final String description;
        final String wsdlLoc;
        final String uuid;
        final String wsdlPath;

        ServiceRecord(final String servicePath, final String name, final String description,
                final String wsdlLoc,
                final String uuid, final String wsdlMPath) {
            this.servicePath = servicePath;
            this.name = name;
            this.description = description;
            this.wsdlLoc = wsdlLoc;
            this.uuid = uuid;
            wsdlPath = wsdlMPath;
        }

        /**
         * Writes one `<Service>` element. Text values are XML-escaped, and ID and WSDLRef are
         * built from the base URL joined with the repository path.
         */
        void toXml(Writer out, final String baseUrl, String locationPrefix, List<EnvironmentLocationPrefixPair> locationPrefixes) throws IOException, RepositoryException {
            final String escapedBaseUrl = XMLUtils.escapeXmlString(baseUrl, false);

            out.write("\t<Service>\n");
            out.write("\t\t<ID>");
            out.write(escapedBaseUrl);
            out.write(XMLUtils.escapeXmlString(servicePath, false));
            out.write(SERVICE_PATH_MODE);
            out.write("</ID>\n");
            out.write("\t\t<Name>");
            if (name != null) {
                out.write(XMLUtils.escapeXmlString(name, false));
            }
            out.write("</Name>\n");
            out.write("\t\t<Description>");
            if (description != null) {
                out.write(XMLUtils.escapeXmlString(description, false));
            }
            out.write("</Description>\n");
            out.write("\t\t<WSDLRef>");
            // When the WSDL has an attachment location, the link is the location prefix followed
            // by the URL-encoded location. Otherwise it falls back to the base URL plus the WSDL
            // document's repository path.
            if (wsdlLoc != null) {
                out.write(XMLUtils.escapeXmlString("" + locationPrefix + getPrintableLocation(wsdlLoc), false));
            } else {
                out.write(escapedBaseUrl);
                out.write(XMLUtils.escapeXmlString(wsdlPath, false));
            }
            out.write("</WSDLRef>\n");
            out.write("\t\t<WSDLRefsEnvironment>\n");
            // Per-environment links are written only for WSDLs with an attachment location. The
            // enclosing element is always present, even when it is empty.
            if (wsdlLoc != null) {
                for (EnvironmentLocationPrefixPair elp : locationPrefixes) {
                    out.write("\t\t\t<WSDLRefEnv environment=\"" + elp.getEnvironment() + "\">");
                    out.write(XMLUtils.escapeXmlString("" + elp.getLocationPrefix() + getPrintableLocation(wsdlLoc), false));
                    out.write("</WSDLRefEnv>\n");
                }
            }
            out.write("\t\t</WSDLRefsEnvironment>\n");
            out.write("\t\t<UUID>");
            out.write(XMLUtils.escapeXmlString(uuid, false));
            out.write("</UUID>\n");
            out.write("\t</Service>");
        }

        private static String getPrintableLocation(final String wsdlLoc) {
            return LocationXmlBaseBuilder.urlEncodePath(wsdlLoc);
        }
    }

    /**
     * A single shared fetcher is enough because it keeps no state between rows.
     */
    private static final ServiceRecordFetcher FETCHER = new ServiceRecordFetcher();

    private static class ServiceRecordFetcher implements Fetcher {

        ServiceRecordFetcher() {
        }

        /**
         * Columns are read by position and must match the SELECT order built in createQueryHead.
         */
        public Object fetchRow(final ResultSet rs) throws SQLException, IOException, RepositoryException {
            return new ServiceRecord(rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4),
                    rs.getString(5), rs.getString(6));
        }
    }

    /**
     * This is an inner class because it reads the outer instance's queryHead and column names.
     */
    private class FindServicesQuery extends SingleQuery {

        /**
         * Bind values in placeholder order. They are filled while the SQL is built in the
         * constructor and read later when the statement is executed.
         */
        private final List<String> queryParams = new ArrayList<String>(2);

        FindServicesQuery(final String matchValue, final boolean exactValue, final boolean caseSensitive,
                final String uuid, final String environment) throws RepositoryException {

            try {
                String condition = createCondition(matchValue, exactValue, caseSensitive);

                // String concatenation in createCompleteQuery evaluates the uuid suffix before the
                // environment suffix. That makes queryParams order match the placeholder order in
                // the SQL.
                String sqlQuery = createCompleteQuery(condition, caseSensitive, uuid, environment);

                setSqlQuery(sqlQuery);
                setFetcher(FETCHER);
                // Binds each collected value as a string, starting at index 1, in the order it was
                // added.
                setParameterSetter(new ParameterSetter() {
                    public void setParameters(PreparedStatement pstmt) throws SQLException, IOException,
                            RepositoryException {
                        int i = 1;
                        for (String param : queryParams) {
                            pstmt.setString(i++, param);
                        }
                    }
                });
            } catch (RdbmsCoreException rdbmsEx) {
                throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, "Database component error", rdbmsEx);
            }
        }

        /**
         * Returns either an equality or a LIKE clause for the search text. For example, Match "Ab"
         * with Exact=0 and Case=0 becomes "*Ab*", then "*ab*", then a LIKE pattern with '%' at
         * both ends. Match "Foo" with Exact=1 and Case=0 has no wildcards, so it becomes "=
         * 'foo'".
         */
        private String createCondition(final String matchValue, final boolean exactValue, final boolean caseSensitive) throws RdbmsCoreException {
            String searchTemplate = matchValue;
            if (!exactValue) {
                searchTemplate = PARAM_ANY_ANY_CHAR + matchValue + PARAM_ANY_ANY_CHAR;
            }
            if (!caseSensitive) {
                searchTemplate = searchTemplate.toLowerCase();
            }
            // Equality is used only when neither wildcard character is present, since then no
            // pattern matching is needed.
            if (searchTemplate.indexOf(PARAM_ANY_ANY_CHAR) == -1 && searchTemplate.indexOf(PARAM_ANY_SINGLE_CHAR) == -1) {
                return "= " + TypeHelper.quote(searchTemplate, true);
            } else {
                final Quoter quoter = HandlerFactory.getDatabase().getQuoter();
                // The search text is quoted for LIKE first, and '*' and '?' are then replaced
                // inside the quoted literal. The conversion to SQL wildcards therefore happens
                // after quoting.
                final String quoterSearchTemplate = quoter.quoteLike(null, searchTemplate, null, true);
                return "LIKE "
                        + quoterSearchTemplate.replace(PARAM_ANY_ANY_CHAR, '%').replace(PARAM_ANY_SINGLE_CHAR, '_');
            }
        }

        private String createCompleteQuery(final String sqlLikeOrEqualsCondition, final boolean caseSensitive,
                final String uuid, final String environment) throws RepositoryException, RdbmsCoreException {
            final SecurityContext currentSecurityContext = SecurityContext.current();

            // Filters are appended in a fixed order: name or description match, uuid, environment,
            // and read-permission filters. The ORDER BY comes last. Both the service and its WSDL
            // document must pass the current user's READ check, so a service whose WSDL is
            // unreadable is left out.
            return queryHead + createSearchConditionSuffix(sqlLikeOrEqualsCondition, caseSensitive)
                    + createSearchByUuidSuffix(uuid) + createSearchByEnvironmentSuffix(environment)
                    + AclManager.prependAndOperatorToCondition(
                    AclManager
                            .createResourceAccessFilter("serviceDoc", currentSecurityContext, Permission.READ))
                    + AclManager.prependAndOperatorToCondition(AclManager.createResourceAccessFilter("wsdlDoc",
                    currentSecurityContext, Permission.READ)) + getQueryTail();
        }

        private String createSearchConditionSuffix(final String sqlLikeOrEqualsCondition, final boolean caseSensitive) {
            String nameColumn = "service." + webServiceNameColumn;
            String descriptionColumn = "service." + webServiceDescriptionColumn;
            // For a case-insensitive search, both columns are lowered to match the template that
            // createCondition already lowered.
            if (!caseSensitive) {
                nameColumn = "LOWER(" + nameColumn + ")";
                descriptionColumn = "LOWER(" + descriptionColumn + ")";
            }
            // A service matches if either its name or its description satisfies the condition.
            return " AND (" + nameColumn + " " + sqlLikeOrEqualsCondition + " OR " + descriptionColumn + " "
                    + sqlLikeOrEqualsCondition + ")";
        }

        private String createSearchByUuidSuffix(final String uuid) {
            // This adds a bind value as a side effect, so it must run exactly once per query and
            // before createSearchByEnvironmentSuffix.
            if (uuid != null) {
                queryParams.add(uuid);
                return SQL_UUID_FILTER;
            } else {
                return "";
            }
        }

        private String createSearchByEnvironmentSuffix(final String environment) {
            // An empty Environment parameter is treated like a missing one, so no environment
            // filter is added.
            if (environment != null && environment.length() > 0) {
                queryParams.add(TAXONOMY_V3KEY_ENVIRONMENT + ":" + environment);
                return SQL_ENVIRONMENT_FILTER;
            } else {
                return "";
            }
        }

        private String getQueryTail() {
            // Sorting by servicePath is what lets writeResposeContent collapse duplicate services
            // by comparing each row with the previous one.
            return " ORDER BY servicePath, wsdlLoc";
        }
    }
}
