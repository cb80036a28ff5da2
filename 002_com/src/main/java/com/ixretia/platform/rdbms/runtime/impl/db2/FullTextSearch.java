package com.ixretia.platform.rdbms.runtime.impl.db2;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.FTSRequest;
import com.ixretia.platform.rdbms.runtime.impl.AclManager;
import com.ixretia.platform.rdbms.runtime.impl.DbSpecificBundle;
import com.ixretia.platform.rdbms.runtime.impl.FullTextSearchDefault;
import com.ixretia.platform.security.Permission;
import com.ixretia.platform.utils.Validator;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.connection.ConnectionMonitor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Fulltext search
 */
public class FullTextSearch extends FullTextSearchDefault {

    @Override
    protected Path[] fulltextSearchInternal(long parentCollectionId, String queryString,
                                            SecurityContext securityContext) throws RepositoryException,
            RdbmsCoreException, SQLException {

        // Quoted with the flag set to true, while the two query builders below pass false.
        queryString = quote(queryString, true);
        String query;
        // An id of 0 selects the repository-wide query; any other value selects the collection
        // query with that id.
        if (parentCollectionId == 0) {
            query = DbSpecificBundle.getString("QUERY_fulltextSearch_GlobalScope", queryString);
        }
        else {
            query =
                    DbSpecificBundle.getString("QUERY_fulltextSearch_CollectionScope",
                            new Object[] { Long.toString(parentCollectionId), queryString });
        }
        // The READ access filter for the given security context is joined to the scope query with
        // AND.
        query += AclManager.prependAndOperatorToCondition(AclManager.createResourceAccessFilter(securityContext,
                Permission.READ));

        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, query);
            ArrayList<Path> result = new ArrayList<Path>();
            while (resultSet.next()) {
                String path = resultSet.getString(1);
                result.add(new Path(path));
            }
            // No hits give an empty array, not null.
            return result.toArray(new Path[result.size()]);
        }
        finally {
            // Closing the statement also closes its result set under JDBC.
            close(stmt);
        }
    }

    /**
     * A row matches when either column scores above zero, and relevance is the mean of the two
     * scores, e.g. SCORE values 0.6 and 0 give 0.3. Rows with m_deleted other than '0' are
     * excluded.
     */
    @Override
    protected String getBasicQuery(FTSRequest ftsRequest) throws RdbmsCoreException {
        // get the query on which the FT search will operate
        String queryString = ftsRequest.getQuery();
        // quotes all chars reserved for AND, OR etc.
        // and quotes the phrases which contains some reserved char.
        queryString = quote(queryString, false);

        // relevance is the average SCORE over m_extensions and data
        StringBuilder buf = new StringBuilder()
                .append("SELECT m_path, uuid, fk_artifactType, m_revision_number, m_revision_timestamp, d_name, d_description, ")
                .append("(SCORE(ry_resource.m_extensions, ").append(queryString).append(")+")
                .append("SCORE(ry_resource.data, ").append(queryString).append("))/2 AS relevance ")
                .append("FROM ry_resource WHERE ")
                .append("((SCORE(ry_resource.m_extensions, ").append(queryString).append(") > 0) ")
                .append("OR (SCORE(ry_resource.data, ").append(queryString).append(") > 0)) ")
                .append("AND m_deleted='0'");
        return buf.toString();
    }

    @Override
    protected String getArtifactTypesBasicQuery(FTSRequest ftsRequest) throws RdbmsCoreException {
        // get the query on which the FT search will operate
        String queryString = ftsRequest.getQuery();
        // quotes all chars reserved for AND, OR etc.
        // and quotes the phrases which contains some reserved char.
        queryString = quote(queryString, false);

        // Uses the same match and deletion conditions as getBasicQuery, so the types listed are
        // those of the rows that query returns.
        StringBuilder buf = new StringBuilder()
                .append("SELECT DISTINCT fk_artifactType FROM ry_resource WHERE ")
                .append("((SCORE(ry_resource.m_extensions, ").append(queryString).append(") > 0) ")
                .append("OR (SCORE(ry_resource.data, ").append(queryString).append(") > 0)) ")
                .append("AND m_deleted='0'");
        return buf.toString();
    }

    @Override
    public String getSearchString(String expression) throws RepositoryException {
        String result = super.getSearchString(expression);
        // The ESCAPE clause is added only when an escaped _ or % is present; the appended text is
        // ESCAPE "\" with a single backslash.
        if (result.contains("\\_") || result.contains("\\%")) result += " ESCAPE \"\\\"";
        return result;
    }

    /**
     * Quotes special chars used in a phrase
     *
     * @param word phrase
     * @return preprocessed phrase
     */
    @Override
    protected String preprocesToken(String word) {
        // Fails on an empty word before any replacement.
        Validator.notEmpty(word, "word");
        // escaped double quotes are replaced by two double quotes,
        // &, < and > are replaced by their entity references
        word = word.replace("\\\"", "\"\"");
        // & must be replaced before < and >, otherwise the & in &lt; and &gt; would itself become
        // &amp;.
        word = safeReplace(word, '&', "&amp;");
        word = safeReplace(word, '<', "&lt;");
        word = safeReplace(word, '>', "&gt;");
        // undo last replacements to allow to use < and > in phrases
        word = word.replace("\\<", "<");
        word = word.replace("\\>", ">");

        // A token starting with a double quote gets only _ and % escaped and is returned without
        // wildcards or extra quotes.
        if (word.startsWith("\"")) {
            // this is already escaped phrase
            // but it cannot contain '_', '%' chars, which have to be escaped BEFORE escaping of the whole phrase  
            word = safeReplace(word, '_', "\\_");
            word = safeReplace(word, '%', "\\%");
            return word;
        } else {
            // % is the zero or more wildcard character
            word = safeReplace(word, '*', "%");
            // \* can be unescaped to *
            word = word.replace("\\*", "*");
            // _ is the any one character wildcard

            if (appendPercentageOption()) {
                // if % or _ is not present somewhere, we append % in the end of the phrase
                int index1 = word.indexOf('%');
                int index2 = word.indexOf('_');
                // For example, abc becomes abc%, while a_c and ab% stay unchanged.
                if (index1 < 0 && index2 < 0) {
                    word += '%';
                }
            }
            if (appendPercentagePrefixOption()) {
                // if % or _ is not present in start of the phrase, we append % in the beginning of the phrase
                int index1 = word.indexOf('%');
                int index2 = word.indexOf('_');
                // For example, with both options on, abc becomes abc% and then %abc%; %abc and _bc
                // get no prefix.
                if (index1 != 0 && index2 != 0) {
                    word = '%' + word;
                }
            }

            // Unquoted tokens are returned wrapped in double quotes.
            return "\"" + word + "\"";
        }
    }
}
