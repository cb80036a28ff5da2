package com.ixretia.platform.tool.impact;

import com.hp.ixretia.security.acl.OwnerNameCodec;
import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.RevisionHolder;
import com.ixretia.platform.Session;
import com.ixretia.platform.rdbms.runtime.DbConstants;
import com.ixretia.platform.rdbms.runtime.impl.TypeHelper;
import com.ixretia.platform.rdbms.runtime.query.ArrayFetcher;
import com.ixretia.platform.rdbms.runtime.query.QueryHandler;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;
import com.ixretia.platform.rdbms.runtime.query.StringFetcher;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.search.query.FilteredGeneratedSqlQuery;
import com.ixretia.platform.utils.RepositoryBundle;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.platform.sdm.xsd.artifact.PersonArtifact;
import org.ixretia.platform.sdm.xsd.property.Email;
import org.ixretia.platform.sdm.xsd.property.Name;
import org.ixretia.platform.sdm.xsd.property.Phone;

/**
 * DAO used by impact analysis tool to solve SQL queries.
 */
public class ImpactToolDAO implements DbConstants {
    private static final String PATH_PLACEHOLDER = ":path";
    private static final String PATH = "path";
    private static final String CONT = "c";
    private static final String RES_TGT = "resTgt";
    private static final String REL = "rel";
    private static final String RES = "res";
    private static final String RELATION_DIRECTION_OUTGOING = "outgoing";

    private static final Log log = LogFactory.getLog(ImpactToolDAO.class.getName());

    public static class ContactInfo {
        public boolean isGroup;
        public String login;
        public String name;
        public String uri;
        public String[] phones;
        public String[] emails;
    }

    private static final String[] EMPTY_STRING_ARRAY = new String[0];

    /**
     * Returns ContactInfo constructed out of the resource with the given loginName.
     * Corresponding Person document is found. Information key information is extracted
     * and ContactInfo structure is filled with data.
     *
     * @param userName ryga:Contact loginName
     * @param session
     * @return ContactInfo structure with resolved data.
     */
    public static ContactInfo getContactInfo(String userName, Session session) {

        ContactInfo ret = new ContactInfo();

        // The defaults are filled in first so that every field is non-null even if the lookup
        // fails or finds nothing.
        ret.name = ""; // resource name
        ret.uri = ""; // resource path
        ret.phones = EMPTY_STRING_ARRAY; // phone array
        ret.emails = EMPTY_STRING_ARRAY; // email array
        ret.login = userName; // original userName

        // Group owner names are decoded and never looked up in the database; the uri takes the
        // form "//" followed by the decoded name.
        boolean isGroup = OwnerNameCodec.isGroupOwnerName(userName); 
        if (!isGroup) {  // a regular user name
            StringBuffer query = new StringBuffer();
            query.append("SELECT ")
                 .append(RES).append(".").append("m_path").append(" FROM ")
                 .append("ry_resource").append(" ").append(RES).append(", ")
                 .append("ryga_contact").append(" ").append(CONT).append(" ")
                 .append("WHERE ")
                 .append(CONT).append(".").append("loginName_val").append("='")
                 .append(escapeSql(userName)).append("'")
                 .append(" AND ").append(RES).append(".").append("id").append(" = ")
                 .append(CONT).append(".").append("id");

            SingleQuery xmlSingleQuery = new SingleQuery(query.toString(), null, StringFetcher.INSTANCE);

            try {
                List paths = QueryHandler.executeQueryStatic(xmlSingleQuery, true).getData();

                // Only a login that maps to exactly one contact resource is resolved; zero or
                // several matches leave the name set to the login, with an empty uri, phones and
                // emails.
                if (paths.size() == 1) {
                    String path = (String) paths.get(0);
                    ret.uri = path;

                    PersonArtifact personArtifact = (PersonArtifact) SdmHelper.getArtifact(session, path);

                    // This assumes the person artifact always has a name group; when the names
                    // array is empty, the name stays "".
                    Name[] names = personArtifact.getNameGroup().getName();
                    if (names.length > 0) {
                        ret.name = names[0].getValue(); // take only the first one
                    }

                    if (personArtifact.getPhoneGroup() != null) {
                        Phone[] phones = personArtifact.getPhoneGroup().getPhone();
                        if (phones != null) {
                            ret.phones = new String[phones.length];
                            for (int i = 0; i < phones.length; i++) {
                                ret.phones[i] = phones[i].getValue();
                            }
                        }
                    }

                    if (personArtifact.getEmailGroup() != null) {
                        Email[] emails = personArtifact.getEmailGroup().getEmail();
                        if (emails != null) {
                            ret.emails = new String[emails.length];
                            for (int i = 0; i < emails.length; i++) {
                                ret.emails[i] = emails[i].getValue();
                            }
                        }
                    }
                } else {
                    ret.name = userName;
                }
            } catch (RepositoryException e) {
                log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.tool.impact.ImpactToolDAO.GetContactInfo", new Object[]{userName, e.getMessage()}));
            }
        } else { // a group
            String ownerName =  OwnerNameCodec.decodeOwnerName(userName);
            ret.name = ownerName;
            ret.uri = "//" + ownerName;
            ret.isGroup = true;
        }
        return ret;
    }

    public static class QueryResult {
        public String resourcePath;
        public String relationship;
        public int revision;
        public String uuid;
        public boolean approved;

        public QueryResult(String resourcePath, String relationship, String uuid, int revision, boolean approved) {
            this.resourcePath = resourcePath;
            this.relationship = relationship;
            this.revision = revision;
            this.uuid = uuid;
            this.approved = approved;
        }

        /**
         * The relation is equal if it points to the same resource and has the same relationship
         * regardless of the resource revision.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof QueryResult) {
                QueryResult other = (QueryResult) obj;
                // Equality and hashCode use only the path and relationship, so results for
                // different revisions of the same target compare as one entry in sets and maps.
                // Both fields must be non-null.
                return this.resourcePath.equals(other.resourcePath) && this.relationship.equals(other.relationship);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return resourcePath.hashCode() + relationship.hashCode();
        }
    }

    /**
     * Returns a list of relationship information (list of QueryResult), based on given criteria.
     * The result set values are of form:
     *
     * path | rel type | uuid | revision number
     *
     * @param resourcePath  Path for which we will determine the result set
     * @param direction     "incoming" or "outgoing" relationships
     * @param restrictTo    List of only those types of relationship that match (inclusion)
     * @param ignored       List of  the types of relationships that should not be matched (exclusion)
     * @param reversed      List of ignored rel types that will be "searched in opposite direction"
     * @return              List of QueryResults constructed from the result set.
     */
    public static List<QueryResult> queryRelatedResources(String resourcePath, String direction, Collection<String> restrictTo, Collection<String> ignored, Collection<String> reversed) throws RepositoryException {
        return queryRelatedResources(resourcePath, direction, restrictTo, ignored, reversed, false);	
    }      

    /**
     * Returns a list of relationship information (list of QueryResult), based on given criteria.
     * The result set values are of form:
     *
     * path | rel type | uuid | revision number
     *
     * @param resourcePath  Path for which we will determine the result set
     * @param direction     "incoming" or "outgoing" relationships
     * @param restrictTo    List of only those types of relationship that match (inclusion)
     * @param ignored       List of  the types of relationships that should not be matched (exclusion)
     * @param reversed      List of ignored rel types that will be "searched in opposite direction"
     * @param approved      Indicates type of result: if 'true', approved state is used, other way latest state
     * @return              List of QueryResults constructed from the result set.
     */
    public static List<QueryResult> queryRelatedResources(String resourcePath, String direction, Collection<String> restrictTo, Collection<String> ignored, Collection<String> reversed, boolean approved) throws RepositoryException {
        List<QueryResult> result = new LinkedList<QueryResult>();

        SingleQuery query = prepareQuery(resourcePath, direction, restrictTo, ignored, reversed, approved);

        List results = QueryHandler.executeQueryStatic(query, true).getData();
        for (Object object : results) {
            Object row[] = (Object [])object;
            String path = (String)row[0];
            String relType  = (String)row[1];
            String uuid  = (String)row[2];
            String revisionString  = (String)row[3];
            // The revision column is fetched as a String and parsed here, so a non-numeric value
            // throws NumberFormatException out of this method.
            Integer revision = Integer.parseInt(revisionString);
            result.add(new QueryResult(path, relType, uuid, revision, approved));
        }

        return result;	
    } 

    /**
     * Returns latest revision number for given resource identified by it UUID. Can be state of latest approved revision
     * or latest (not necessary approved) one depending on approved parameter.
     *
     * @param uuid         UUID of resource
     * @param approved     indication of approved state
     * @return revision number, or 0 when it cannot be determined
     */
    public static int getLatestRevision(String uuid, boolean approved) {
        final String selectPart =
            "SELECT " + RES + ".m_revision_number" + 
            " FROM ry_resource " + RES;
        final String conditionPart = " WHERE " + RES +
                                          ".uuid" + " = " + "'" + escapeSql(uuid) + "'";
        FilteredGeneratedSqlQuery genQuery = new GeneratedSqlQuery(SecurityContext.current(), selectPart, conditionPart, approved);
        SingleQuery query = new SingleQuery(genQuery.toSqlQuery(), null, new ArrayFetcher(new Class[]{String.class}));
        int revisionN = 0;
        try {
            List list = QueryHandler.executeQueryStatic(query, true).getData();
            // An empty result makes get(0) throw, and the catch below turns that, like any other
            // failure, into a return of 0.
            Object object = list.get(0);
            Object row[] = (Object [])object;
            String revision  = (String)row[0];
            revisionN = Integer.parseInt(revision);
        } catch (Exception e) {
            log.error("Problem getting revision for UUID: " + uuid + " with approval flag: " + approved, e);
            revisionN = 0;
        }
        return revisionN;
    }

    private static SingleQuery prepareQuery(String resourcePath, String direction, Collection<String> restrictTo, Collection<String> ignored, Collection<String> reversed, boolean approved) {
        boolean outgoing = isOutgoing(direction);

        String forwardQueryString = prepareSelect(resourcePath, outgoing, restrictTo, ignored, approved);

        String reverseQueryString = "";
        if (reversed != null && !reversed.isEmpty()) {
            // The reversed types are searched with the direction flipped and with no exclusion
            // list. UNION removes duplicate rows between the two selects, and both selects return
            // the same four columns in the same order.
            reverseQueryString = " UNION " + prepareSelect(resourcePath, !outgoing, reversed, null, approved);
        }

        String queryString = forwardQueryString + reverseQueryString;

        // path | rel type | uuid | revision number
        return new SingleQuery(queryString, null, new ArrayFetcher(new Class[]{String.class, String.class, String.class, String.class}));
    }


    private static String prepareSelect(String resourcePath, boolean outgoing, Collection<String> restrictTo, Collection<String> ignored, boolean approved) {

        FilteredGeneratedSqlQuery query =
                new GeneratedSqlQuery(SecurityContext.current(),
                        getSelectPart(outgoing),
                        getConditionPart(resourcePath, outgoing, restrictTo, ignored),
                        approved);

        String result = query.toSqlQuery();
        if (approved) { 
            // For approved results the relation is joined through res.fk_ry_resource instead of
            // res.id, and the open/exact state tail is replaced by a revision-range check. This
            // works only because getConditionPart puts BASE_QUERY and COMMON_QUERY_TAIL into the
            // SQL verbatim, so a change to either constant or to their order must keep them as
            // exact substrings.
            result = result.replace(BASE_QUERY, BASE_QUERY_HISTORY);
            result = result.replace(COMMON_QUERY_TAIL, COMMON_QUERY_TAIL_HISTORY); 
        }

        return result;
    }

    private static String getConditionPart(String resourcePath, boolean outgoing, Collection<String> restrictTo, Collection<String> ignored) {        
        String resourceCondition = getResourceCondition(resourcePath, outgoing);
        String basicConditions = getBasicConditions(outgoing); 
        String selectedCondition = getIncludeCondition(restrictTo, true); 
        // An empty or null ignore list adds no NOT IN clause, and an empty or null restrictTo adds
        // no IN clause, which means every relationship type matches.
        String ignoredCondition = (ignored != null && !ignored.isEmpty()) ? getIncludeCondition(ignored, false) : "";
        // Order matters: BASE_QUERY sits inside basicConditions and COMMON_QUERY_TAIL follows it,
        // because prepareSelect later replaces both by text for approved queries.
        return " WHERE " + resourceCondition + basicConditions + COMMON_QUERY_TAIL + selectedCondition + ignoredCondition;
    }

    private static final String COMMON_QUERY_TAIL =
            " AND " + REL + ".deleted" + "=" + TypeHelper.bool2Char(false) +
            " AND " + REL + ".obsolete" + "=" + TypeHelper.bool2Char(false) +
            " AND (" + REL + ".state" + "='open'" +
            " OR " + REL + ".state" + "='exact')";

    /**
     * A relation counts for a source revision r when sourceRevision <= r and sourceRevisionTo is
     * either the false marker (no upper bound) or >= r. For example, sourceRevision 3 with
     * sourceRevisionTo 5 matches revisions 3, 4 and 5.
     */
    private static final String COMMON_QUERY_TAIL_HISTORY =
            " AND " + RES + ".m_revision_number" + " >= " + REL + ".sourceRevision" +
            " AND (" + REL + ".sourceRevisionTo" + " = " + TypeHelper.bool2Char(false) +
            " OR " + RES + ".m_revision_number" +
            " <= " + REL + ".sourceRevisionTo" + ")";

    private static final String BASE_QUERY = " AND " + REL + ".sourceId" + " = " + RES + ".id";
    private static final String BASE_QUERY_HISTORY = " AND " + REL + ".sourceId" + " = " + RES + ".fk_ry_resource";

    private static final String INCOMING_MAIN_CONDITION =
            REL + ".targetPath" + " = '" + PATH_PLACEHOLDER + "'";

    private static final String INCOMING_QUERY_SELECT_PART =
            "SELECT DISTINCT " + RES + ".m_path" + " " + PATH + ", " + REL + ".rtype" + ", " +
                                 RES + ".uuid" + ", " +
                                 RES + ".m_revision_number" +
                    " FROM ry_resource " + RES + ", " +
            "ry_docRel " + REL + ", " +
            "ry_resource " + RES_TGT;

    private static final String INCOMING_QUERY_CONDITION =
            BASE_QUERY + " AND " + RES_TGT + ".m_path" +
                    " = " + REL + ".targetPath";


    private static final String OUTGOING_MAIN_CONDITION =
            RES + ".m_path" + " = '" + PATH_PLACEHOLDER + "'";

    private static final String OUTGOING_QUERY_SELECT_PART =
            "SELECT DISTINCT " + RES_TGT + ".m_path" + " " + PATH + ", " + REL + ".rtype" + ", " +
                                 RES_TGT + ".uuid" + ", " +
                                 RES_TGT + ".m_revision_number" +
                    " FROM ry_resource " + RES + ", " +
            "ry_docRel " + REL + ", " +
            "ry_resource " + RES_TGT;

    private static final String OUTGOING_QUERY_CONDITION =
            BASE_QUERY + " AND " + RES_TGT + ".m_path" +
                    " = " + REL + ".targetPath";

    private static String getResourceCondition(String resourcePath, boolean outgoing) {
        String condition = outgoing ? OUTGOING_MAIN_CONDITION : INCOMING_MAIN_CONDITION;
        // The path is escaped before substitution because the placeholder sits inside single
        // quotes.
        condition = condition.replace(PATH_PLACEHOLDER, escapeSql(resourcePath));
        return condition;
    }

    private static String getBasicConditions(boolean outgoing) {
        return outgoing ? OUTGOING_QUERY_CONDITION : INCOMING_QUERY_CONDITION;
    }

    private static String getSelectPart(boolean outgoing) {
        return outgoing ? OUTGOING_QUERY_SELECT_PART : INCOMING_QUERY_SELECT_PART;
    }

    private static boolean isOutgoing(String direction) {
        // Any value other than exactly "outgoing" is treated as incoming, and a null direction
        // throws NullPointerException.
        return direction.equals(RELATION_DIRECTION_OUTGOING);
    }

    private static String getIncludeCondition(Collection<String> relationList, boolean include) {
        StringBuffer sb = new StringBuffer();
        if (relationList != null && !relationList.isEmpty()) {
            sb.append(" AND ").append(REL).append(".").append("rtype").append(include? "":" NOT").append(" IN (");
            for (String relation: relationList) {
                sb.append("'").append(escapeSql(relation)).append("',");
            }
            // Removes the trailing comma after the last quoted value. This is reached only for a
            // non-empty list, so at least one comma is always present.
            sb.deleteCharAt(sb.length()-1);
            sb.append(")");
        }
        return sb.toString();
    }

    // Doubles single quotes so a value can be placed inside an SQL string literal.
    private static String escapeSql(String value) {
        // Null is passed through, and the callers then append it as the text "null".
        return value == null ? null : value.replace("'", "''");
    }

    protected static class GeneratedSqlQuery extends FilteredGeneratedSqlQuery {

        private String selectPart;
        private String conditionPart;
        private String resourceTableAlias;

        protected GeneratedSqlQuery(SecurityContext securityContext, String selectPart, String conditionPart, boolean approved) {
            super(securityContext);
            RevisionHolder holder = approved ? RevisionHolder.LAST_APPROVED_REVISION_HOLDER : RevisionHolder.LAST_REVISION_HOLDER;
            setRevisions(holder);
            this.selectPart = selectPart;
            this.conditionPart = conditionPart;
        }

        @Override
        public String toSqlQuery() {
            StringBuilder sqlQuery = new StringBuilder();
            sqlQuery.append(selectPart);
            sqlQuery.append(getAdditionalTables());
            sqlQuery.append(conditionPart);
            // toSqlQuery appends the ACL and root conditions once per resource alias;
            // getAdditionalConditions is called while this field names the alias, so it must be
            // set before each call and read through getResourceTableAlias.
            resourceTableAlias = RES;
            sqlQuery.append(getAdditionalConditions());
            // Both select parts join ry_resource twice, as res and resTgt, so the security
            // conditions are applied to the target alias as well as to the source alias.
            if (selectPart.contains("resTgt")) {
                resourceTableAlias = RES_TGT;
                sqlQuery.append(getAdditionalConditions());
            }
            sqlQuery.append(buildOrderBy(true, false));

            String before = sqlQuery.toString();
            return postProcessSQL(before);

        }

        private String getAdditionalTables() {
            StringBuilder tableBuilder = new StringBuilder();
            List<String> decoratedTables = getDecoratedTables();
            for (String table : decoratedTables) {
                tableBuilder.append(", ").append(table);
            }
            return tableBuilder.toString();
        }

        private String getAdditionalConditions() {
            StringBuilder conditionBuilder = new StringBuilder();
            String rootCondition = getRootCondition().toSqlQuery().trim();
            if (rootCondition.length() > 0) {
                conditionBuilder.append(rootCondition);
            }
            String acl = buildAcl().trim();
            // When the root condition is empty, a leading "AND " (four characters) on the ACL text
            // is removed so that the fragment does not start with two ANDs once " AND " is
            // prepended below.
            if (rootCondition.length() == 0 && acl.startsWith("AND")) {
                acl = acl.substring(4);
            }
            conditionBuilder.append(' ').append(acl);
            conditionBuilder.append(getAdditionalCondition(true));
            if (conditionBuilder.length() > 0) {
                conditionBuilder.insert(0, " AND ");
            }
            return conditionBuilder.toString();
        }

        @Override
        public String getResourceTableAlias() {
            return resourceTableAlias;
        }
    }
}
