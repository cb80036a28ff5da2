package com.ixretia.platform.rdbms.runtime.impl;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.configuration.ConfigHelper;
import com.ixretia.context.ApplicationContextHelper;
import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.FTSRequest;
import com.ixretia.platform.rdbms.runtime.FTSResponse;
import com.ixretia.platform.rdbms.runtime.FTSResponseItem;
import com.ixretia.platform.rdbms.runtime.FullTextSearch;
import com.ixretia.platform.rdbms.runtime.fts.FullTextSearchParser;
import com.ixretia.platform.rdbms.runtime.fts.FullTextSearchParser.And;
import com.ixretia.platform.rdbms.runtime.fts.FullTextSearchParser.Node;
import com.ixretia.platform.rdbms.runtime.fts.FullTextSearchParser.Not;
import com.ixretia.platform.rdbms.runtime.fts.FullTextSearchParser.Or;
import com.ixretia.platform.rdbms.runtime.fts.FullTextSearchParser.Term;
import com.ixretia.platform.rdbms.runtime.query.Fetcher;
import com.ixretia.platform.rdbms.runtime.query.ListDescription;
import com.ixretia.platform.rdbms.runtime.query.QueryHandler;
import com.ixretia.platform.rdbms.runtime.query.Result;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;
import com.ixretia.platform.rdbms.runtime.query.StringFetcher;
import com.ixretia.platform.security.Permission;
import com.ixretia.platform.utils.Validator;
import com.ixretia.utils.rdbms.Handler;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.connection.ConnectionMonitor;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Full text search implementation with default behaviour.
 *
 */
public class FullTextSearchDefault extends Handler implements
        FullTextSearch {

    private final static Log log = LogFactory.getLog("com.ixretia.platform.rdbms.runtime.impl.Collection");

    /* Appending of the % character at the end of each word. */
    protected static final String FTS_APPEND_PERCENTAGE_PROPERTY = "platform.rdbm.fulltextsearch.appendpercentage";
    /* Prepending of the % character in the beginning of each word. */
    protected static final String FTS_APPEND_PERCENTAGE_PREFIX_PROPERTY = "shared.db.fulltextsearch.prefixpercentage";

    protected static final String CONFIG_HELPER_BEAN = "configHelper";
    
    /**
     * Looked up once when the class loads and shared by all instances.
     */
    protected static ConfigHelper configHelper = (ConfigHelper) ApplicationContextHelper.getBean(CONFIG_HELPER_BEAN); 

    private Boolean appendPercentage;
    private Boolean appendPercentagePrefix;

    /**
     * {@inheritDoc}
     */
    public void init() throws RdbmsCoreException {
        super.init();
        appendPercentage =  configHelper.getTextPropertyAsBoolean(FTS_APPEND_PERCENTAGE_PROPERTY);
        appendPercentagePrefix = configHelper.getTextPropertyAsBoolean(FTS_APPEND_PERCENTAGE_PREFIX_PROPERTY);
    }

    /**
     * Gets whether to append the % sign at the end of each token.
     * @return true if the % should be appended at the end of each token.
     */
    protected boolean appendPercentageOption() {
        // Unset configuration counts as false.
        return appendPercentage != null && appendPercentage;
    }

    /**
     * Gets whether to prepend the % sign at the start of each token.
     * @return true if the % should be prepended at the start of each token.
     */
    protected boolean appendPercentagePrefixOption() {
        return appendPercentagePrefix != null && appendPercentagePrefix;
    }

    /**
     * {@inheritDoc}
     *
     * Public wrapper with logging, exception translation and beginging and ending of the transaction.
     *
     * @param parentCollectionId
     *            parent collection from that searching will be done
     * @param queryString
     *            query string in database specific format
     */
    public Path[] fulltextSearch(long parentCollectionId, String queryString, SecurityContext securityContext) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        Path[] result = null;
        try {
            // Runs in a read-only transaction. The finally block always calls end(); a failure
            // there is only logged, so it does not hide the result or the original exception.
            beginReadOnly();
            result = this.fulltextSearchInternal(parentCollectionId, queryString, securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("fulltextSearch(" + parentCollectionId + ",'" + queryString + "') ... TIME=" + (t2-t1));
        } catch (SQLException e)  {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn(e.getMessage());
            }
        }
        return result;
    }

    /**
     * Execute the actual database search.
     *
     * @param parentCollectionId
     *            parent collection from that searching will be done
     * @param queryString
     *            query string in database specific format
     */
    protected Path[] fulltextSearchInternal(long parentCollectionId, String queryString, SecurityContext securityContext) throws RepositoryException, SQLException,
            RdbmsCoreException {
        // The search string goes through quote before it is placed into the database-specific SQL
        // template.
        queryString = quote(queryString, false);

        String query;
        // A parent collection id of 0 selects the global scope query with no collection
        // restriction.
        if (parentCollectionId == 0) {
            query = DbSpecificBundle.getString("QUERY_fulltextSearch_GlobalScope", queryString);
        } else {
            query = DbSpecificBundle.getString("QUERY_fulltextSearch_CollectionScope", new Object[] {Long.toString(parentCollectionId), queryString});
        }

        // The READ access filter is appended with a leading AND, so each scope template must end
        // in a condition that can be extended.
        query += AclManager.prependAndOperatorToCondition(AclManager.createResourceAccessFilter(securityContext, Permission.READ));

        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();

            ResultSet resultSet = conn.executeQuery(stmt, query);
            ArrayList<Path> result = new ArrayList<Path>();
            // Column 1 of each row is taken as the resource path.
            while (resultSet.next()) {
                String path = resultSet.getString(1);
                result.add(new Path(path));
            }
            return result.toArray(new Path[result.size()]);
        } finally {
            close(stmt);
        }
    }

    /**
     * {@inheritDoc}
     *
     * Public wrapper with logging, exception translation and beginging and ending of the transaction.
     */
    public FTSResponse fulltextSearch(FTSRequest ftsRequest) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        FTSResponse result = null;
        try {
            // Runs in a read-only transaction. The finally block always calls end(); a failure
            // there is only logged.
            beginReadOnly();
            result = this.fulltextSearchInternal(ftsRequest);
            long t2 = System.currentTimeMillis();
            log.debug("fulltextSearch('" + ftsRequest + "') ... TIME=" + (t2-t1));
        } catch (SQLException e)  {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn(e.getMessage());
            }
        }
        return result;
    }

    /**
     * Execute the actual database search.
     *
     * @param ftsRequest
     *            FTS request containing the search string and other parameters
     */
    protected FTSResponse fulltextSearchInternal(FTSRequest ftsRequest) throws RdbmsCoreException, RepositoryException, SQLException {
        // Rejects a null request before any query text is built.
        Validator.notNull(ftsRequest, "ftsRequest");

        String queryString = getQuery(ftsRequest);

        SingleQuery query = new SingleQuery(queryString, ftsRequest.getPaging(), new DefaultFTSFetcher());
        Result queryResult = QueryHandler.executeQueryStatic(query);

        FTSResponse response = new FTSResponse(queryResult.getData(), queryResult.getListDescription());
        // The artifact type list is filled in after the paged data is available, because
        // setArtifactTypes relies on its list description.
        setArtifactTypes(response, ftsRequest);
        return response;
    }

    /**
     * Create the whole query to search the database.
     *
     * @param ftsRequest
     *            FTS request containing the search string and other parameters
     */
    protected String getQuery(FTSRequest ftsRequest) throws RdbmsCoreException, RepositoryException {
        String query = getBasicQuery(ftsRequest);
        query += getQueryConditions(ftsRequest);
        query += getQuerySorting(ftsRequest);
        return query;
    }

    /**
     * Create the query for the list of artifact types possible in the result.
     *
     * @param ftsRequest
     *            FTS request containing the search string and other parameters
     */
    protected String getArtifactTypesQuery(FTSRequest ftsRequest) throws RdbmsCoreException, RepositoryException {
        String query = getArtifactTypesBasicQuery(ftsRequest);
        query += getQueryConditions(ftsRequest);
        return query;
    }

    /**
     * Creates the condition part of the query that contains filtering on the searched attributes and the common parameters.
     *
     * @param ftsRequest
     *            FTS request containing the search string and other parameters
     */
    protected String getQueryConditions(FTSRequest ftsRequest) throws RdbmsCoreException, RepositoryException {
        String condition = getConditionCollection(ftsRequest);
        condition += getConditionArtifactTypes(ftsRequest);
        condition += getConditionOmitNonArtifact(ftsRequest);
        condition += getConditionLastModification(ftsRequest);
        // Every condition fragment starts with " AND ", so they are appended straight after the
        // WHERE clause of the basic query.
        condition += AclManager.prependAndOperatorToCondition(AclManager.createResourceAccessFilter(ftsRequest.getSecurityContext(), Permission.READ));
        return condition;
    }

    /**
     * Creates the basic part of the query (SELECT .. FROM ... + conditions for the searched attributes).
     *
     * @param ftsRequest
     *            FTS request containing the search string and other parameters
     */
    protected String getBasicQuery(FTSRequest ftsRequest) throws RdbmsCoreException {
        String queryString = ftsRequest.getQuery();
        queryString = quote(queryString, false);

        // The relevance column averages the two CONTAINS scores. Labels 1 and 2 must match the
        // third argument of each CONTAINS call, and SELECT column order must match
        // DefaultFTSFetcher.
        return "SELECT m_path, uuid, fk_artifactType, m_revision_number, m_revision_timestamp, d_name, d_description, " +
                "(SCORE(1)+SCORE(2))/2 AS relevance " +
                "FROM ry_resource WHERE ((CONTAINS(m_extensions, " + queryString + ", 1) > 0) " +
                "OR (CONTAINS(data, " + queryString + ", 2) > 0)) AND m_deleted=0";
    }
    
    /**
     * Create the basic query for the list of artifact types possible in the result.
     *
     * @param ftsRequest
     *            FTS request containing the search string and other parameters
     */
    protected String getArtifactTypesBasicQuery(FTSRequest ftsRequest) throws RdbmsCoreException {
        String queryString = ftsRequest.getQuery();
        queryString = quote(queryString, false);

        // This must use the same CONTAINS conditions as getBasicQuery, or the type list will not
        // match the search results.
        return "SELECT DISTINCT fk_artifactType FROM ry_resource WHERE ((CONTAINS(m_extensions, " + queryString + ", 1) > 0) " +
                "OR (CONTAINS(data, " + queryString + ", 2) > 0)) AND m_deleted=0";
    }

    /**
     * Creates the condition clause of the query related to the list of collections in the FTS request.
     *
     * @param ftsRequest
     *            FTS request containing the search string and other parameters
     * @return the filter part of the fulltext query
     */
    protected String getConditionCollection(FTSRequest ftsRequest) {
        // A null or empty array adds no collection restriction. Ids are longs, so they are
        // concatenated without quoting.
        long[] collections = ftsRequest.getCollections();
        String query = "";
        if (collections != null && collections.length > 0) {
            query += " AND fk_inCollection IN (";
            for (int i=0; i<collections.length; i++) {
                if (i != 0) {
                    query += ", ";
                }
                query += collections[i];
            }
            query += ")";
        }
        return query;
    }

    /**
     * Creates the condition clause of the query related to the list of artifact types in the FTS request.
     *
     * @param ftsRequest
     *            FTS request containing the search string and other parameters
     * @return the filter part of the fulltext query
     */
    protected String getConditionArtifactTypes(FTSRequest ftsRequest) throws RdbmsCoreException {
        String[] artifactTypes = ftsRequest.getArtifactTypes();
        String condition = "";
        if (artifactTypes != null && artifactTypes.length > 0) {
            condition += " AND fk_artifactType IN (";
            for (int i=0; i<artifactTypes.length; i++) {
                if (i != 0) {
                    condition += ", ";
                }
                // Artifact type names are strings, so each one is quoted before it is inlined into
                // the SQL.
                condition += quote(artifactTypes[i]);
            }
            condition += ")";
        }
        return condition;
    }

    /**
     * Creates the condition to omit non artifact resources if there is no filter for artifact types specified.
     *
     * @param ftsRequest
     *            FTS request containing the search string and other parameters
     * @return the condition preventing from non artifacts to be selected
     */
    private String getConditionOmitNonArtifact(FTSRequest ftsRequest) {
        String[] artifactTypes = ftsRequest.getArtifactTypes();
        // When no type filter is given, resources without an artifact type are excluded. When a
        // type list is given, the IN clause already excludes them.
        if (artifactTypes == null || artifactTypes.length == 0) {
            return " AND fk_artifactType IS NOT NULL";
        }
        return "";
    }

    /**
     * Creates the condition stating that the last modification of the artifacts has to be later than the speciffied date.
     *
     * @param ftsRequest
     *            FTS request containing the search string and other parameters
     * @return the filter part of the fulltext query or an empty string if no such request stated
     */
    private String getConditionLastModification(FTSRequest ftsRequest) {
        Date lastModification = ftsRequest.getLastModification();
        String result = "";
        if (lastModification != null) {
            // Compares against epoch milliseconds, matching how DefaultFTSFetcher reads
            // m_revision_timestamp as a long.
            result = " AND m_revision_timestamp >= " + lastModification.getTime();
        }
        return result;
    }

    /**
     * Creates the sorting part of the fulltext query.
     *
     * @param ftsRequest
     *            FTS request containing the search string and other parameters
     * @return the part of the fulltext query sor sorting (ORDER BY clause)
     */
    protected String getQuerySorting(FTSRequest ftsRequest) {
        FTSRequest.Sorting[] sortings = ftsRequest.getSorting();
        String querySorting = "";
        if (sortings != null && sortings.length != 0) {
            querySorting += " ORDER BY ";

            for (int i=0; i<sortings.length; i++) {
                if (i != 0) {
                    querySorting += ", ";
                }

                FTSRequest.Sorting sorting = sortings[i];
                if (sorting == FTSRequest.Sorting.RELEVANCE_DESC) {
                    querySorting += "relevance DESC";
                } else if (sorting == FTSRequest.Sorting.RELEVANCE_ASC) {
                    querySorting += "relevance";
                } else if (sorting == FTSRequest.Sorting.ARTIFACT_NAME_DESC) {
                    querySorting += "d_name DESC";
                } else if (sorting == FTSRequest.Sorting.ARTIFACT_NAME_ASC) {
                    querySorting += "d_name";
                } else if (sorting == FTSRequest.Sorting.REVISION_TIME_DESC) {
                    querySorting += "m_revision_timestamp DESC";
                } else if (sorting == FTSRequest.Sorting.REVISION_TIME_ASC) {
                    querySorting += "m_revision_timestamp";
                }
            }
            // The id is always the final sort key, so ties sort the same way across pages. A
            // Sorting value not listed above adds no text after its comma.
            querySorting += ", id";

        } else {
            // The default order is by descending relevance, then name, then id.
            querySorting += " ORDER BY relevance DESC, name, id";
        }
        return querySorting;
    }

    /**
     * Sets the list of the artifact types distinct artifact types contained in the FTS Response.
     * The actual list depends on the filters applied to the search.
     *
     * @param response
     *            FTS Response.
     * @param ftsRequest
     *            FTS request containing the search string and other parameters
     */
    private void setArtifactTypes(FTSResponse response, FTSRequest ftsRequest) throws RepositoryException, RdbmsCoreException {
        ListDescription listDescription = response.getListDescription();

        // No hits means no artifact types, and the extra query is skipped.
        if (listDescription.getActualCount() == 0) {
            response.setArtifactTypes(new ArrayList<String>());

        } else if ((listDescription.getListHead() == 1) && (listDescription.getIncludeCount() == listDescription.getActualCount())) {
            Set<String> uniqueArtifactTypes = new HashSet<String>();
            for (FTSResponseItem item : response.getData()) {
                uniqueArtifactTypes.add(item.getArtifactType());
            }
            response.setArtifactTypes(new ArrayList<String>(uniqueArtifactTypes));

        } else {
            String[] artifactTypes = ftsRequest.getArtifactTypes();
            // A filter with exactly one type means that type is the only possible result. This
            // holds because the result is known to be non-empty at this point.
            if (artifactTypes != null && artifactTypes.length == 1) {
                List<String> artifactTypeList = new ArrayList<String>();
                artifactTypeList.add(artifactTypes[0]);
                response.setArtifactTypes(artifactTypeList);

            } else {
                // Otherwise the types come from a separate DISTINCT query, unpaged, over the same
                // conditions.
                String queryString = getArtifactTypesQuery(ftsRequest);

                SingleQuery query = new SingleQuery(queryString, null, StringFetcher.INSTANCE);
                Result queryResult = QueryHandler.executeQueryStatic(query);

                @SuppressWarnings("unchecked")
                List<String> data = queryResult.getData();
                response.setArtifactTypes(data);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public String getSearchString(String expression) throws RepositoryException {
        Validator.notEmpty(expression, "expression");

        FullTextSearchParser parser = new FullTextSearchParser();
        Node node = parser.parse(expression);
        // The parser returns null for an expression it cannot parse, and this is reported as a
        // fulltext error.
        if (node == null) {
            throw new RepositoryException(RepositoryException.FULLTEXT_ERROR, "Expression '" + expression
                    + "' is not valid.");
        }

        // Depth starts at 0; it is used only to reject a Not at the root.
        return interpret(node, 0);
    }

    /**
     * Gets the conjunction token used in search string.
     *
     * @return the conjunction token used in search string
     */
    protected String getConjunction() {
        return " & ";
    }

    /**
     * Gets the disjunction token used in search string.
     *
     * @return the disjunction token used in search string
     */
    protected String getDisjunction() {
        return " | ";
    }

    /**
     * Gets the negation token used in search string.
     *
     * @return the negation token used in search string
     */
    protected String getNegation() {
        return " NOT ";
    }


    /**
     * Processes the token from the search expression.
     *
     * @param word
     *            single word
     * @return the string that can be used in the search string (maybe different from original token)
     */
    protected String preprocesToken(String word) {
        Validator.notEmpty(word, "word");
        // A token that already starts with a double quote is passed through untouched: no asterisk
        // conversion, no wildcards and no extra quoting.
        if (word.startsWith("\"")) {
            return word;
        }

        String quote = "\"";

        // asterisks are converted to '%'
        word = word.replace('*', '%');

        // The suffix % is added only when the word has no % or _ wildcard anywhere. Example: "web"
        // becomes "web%", but "w_b" is left unchanged.
        if (appendPercentageOption()) {
            int index1 = word.indexOf('%');
            int index2 = word.indexOf('_');
            if (index1 < 0 && index2 <0) {
                word += '%';
            }
        }

        // This runs after the suffix step, so "web" with both options on becomes "%web%". The
        // prefix is skipped only when the word already starts with % or _.
        if (appendPercentagePrefixOption()) {
            int index1 = word.indexOf('%');
            int index2 = word.indexOf('_');
            if (index1 != 0 && index2 != 0) {
                word = '%' + word;
            }
        }

        return quote + word + quote;
    }

    /**
     * Helping method ensuring that given characters used in queries won't be quoted if they are already quoted.
     *
     * @param word
     *            string possibly containing characters to quote
     * @param chars2Quote
     *            set of characters that has to be quoted
     * @return quoted string
     */
    protected String safeQuotation(String word, Set<Character> chars2Quote) {
        // Starts at -2 so that at i=0 the check backslashIndex == i-1 (i.e. -1) is false and the
        // first character is never taken as escaped.
        int backslashIndex = -2;
        StringBuffer sb = new StringBuffer();
        for (int i=0; i<word.length(); i++) {
            char c = word.charAt(i);
            if (c == '\\') {
                backslashIndex = i;
            }
            if (chars2Quote.contains(c) && backslashIndex != (i-1)) {
                sb.append('\\');
            }
            // Any backslash not followed by a character from chars2Quote gets a second backslash,
            // so it stays literal; this includes a trailing backslash only when another character
            // follows it.
            if ( (backslashIndex == (i-1)) && !chars2Quote.contains(c)) {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Helping method ensuring that given character in queries won't be replaced if it is already quoted.
     * Characters without quote will be replaced.
     *
     * @param word
     *            string possibly containing characters to replace
     * @param target
     *            character to replace without quote
     * @param replacement
     *            replacement string for target character
     * @return modified string
     */
    protected String safeReplace(String word, char target, String replacement) {
        // Starts at -2 so that the first character is never taken as escaped.
        int backslashIndex = -2;
        StringBuffer sb = new StringBuffer();
        for (int i=0; i<word.length(); i++) {
            char c = word.charAt(i);
            if (c == '\\') {
                backslashIndex = i;
            }
            if (c == target && backslashIndex != (i-1)) {
                sb.append(replacement);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Convert the parse tree to text.
     *
     * @param node
     *            basic parse element
     * @param depth
     *            depth in the parse tree
     */
    protected String interpret(Node node, int depth) throws RepositoryException {
        Validator.notNull(node, "node");

        StringBuffer sb = new StringBuffer();
        if (node instanceof Term) {
            Term t = (Term) node;
            sb.append(preprocesToken(t.getValue()));
        } else if (node instanceof And) {
            And and = (And) node;
            List<Node> nodes = and.getList();
            for (int i=0; i<nodes.size(); i++) {
                Node child = nodes.get(i);
                if (i != 0) {
                    sb.append(getConjunction());
                }
                // A Not cannot be the first operand of a conjunction, because negation needs a
                // preceding term. Example: "a NOT b" is accepted and "NOT a b" is rejected.
                if (i == 0 && child instanceof Not) {
                    throw new RepositoryException(
                            RepositoryException.FULLTEXT_ERROR,
                            "Negation can not be placed before first word.");
                }
                sb.append(interpret(child, depth+1));
            }
        } else if (node instanceof Or) {
            Or or = (Or) node;
            List<Node> nodes = or.getList();

            // The disjunction is always wrapped in parentheses so that it binds correctly inside a
            // surrounding conjunction. Example: "a & (b | c)".
            sb.append("(");
            for (int i=0; i<nodes.size(); i++) {
                Node child = nodes.get(i);
                // No operand of a disjunction may be negated, at any position.
                if (child instanceof Not) {
                    throw new RepositoryException(
                            RepositoryException.FULLTEXT_ERROR,
                            "Negation can not be placed after 'OR' operator.");
                }
                if (i != 0) {
                    sb.append(getDisjunction());
                }
                sb.append(interpret(child, depth+1));
            }
            sb.append(")");

        } else if (node instanceof Not) {
            // A negation at the root means the whole expression is negated with nothing to
            // subtract from, so it is rejected.
            if (depth == 0) {
                throw new RepositoryException(RepositoryException.FULLTEXT_ERROR,
                        "Negation can not be placed before first word.");
            }
            Not not = (Not) node;
            sb.append(getNegation());
            sb.append(interpret(not.getNode(), depth+1));
        }

        return sb.toString();
    }

    /**
     * Default implementation of FTS fetcher
     *
     */
    public class DefaultFTSFetcher implements Fetcher {

        /**
         * {@inheritDoc}
         */
        public Object fetchRow(ResultSet resultSet) throws SQLException, IOException, RepositoryException {
            // Column indexes 1 to 8 follow the SELECT list order in getBasicQuery; changing either
            // one requires changing the other.
            String path = resultSet.getString(1);
            String uuid = resultSet.getString(2);
            String artifactType = resultSet.getString(3);
            long revisionNumber = resultSet.getLong(4);
            long revisionTime = resultSet.getLong(5);
            String artifactName = resultSet.getString(6);
            String artifactDescription = resultSet.getString(7);
            double relevance = resultSet.getDouble(8);

            // revisionTime is read as epoch milliseconds.
            return new FTSResponseItem(path, uuid, null, artifactType, revisionNumber, new Date(revisionTime), artifactName, artifactDescription, relevance);
        }
    }
}
