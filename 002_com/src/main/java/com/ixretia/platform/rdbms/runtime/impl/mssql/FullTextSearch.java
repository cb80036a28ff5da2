/*
 * Builds SQL Server full-text queries for the shared search logic in FullTextSearchDefault. Path
 * searches use a global or collection-scoped template with a READ access filter appended. The
 * basic and artifact-type queries join ry_resource with CONTAINSTABLE over m_extensions and data.
 * preprocesToken and getConjunction override base-class hooks for escaping tokens and joining
 * them.
 */
package com.ixretia.platform.rdbms.runtime.impl.mssql;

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
    /**
     * A parentCollectionId of 0 selects the global template. Any other value is passed as text as
     * the first template argument, with the quoted query second.
     */
    @Override
    protected Path[] fulltextSearchInternal(long parentCollectionId, String queryString,
                                            SecurityContext securityContext) throws RepositoryException,
            RdbmsCoreException, SQLException {

        queryString = quote(queryString, true);
        String query;
        if (parentCollectionId == 0) {
            query = DbSpecificBundle.getString("QUERY_fulltextSearch_GlobalScope", queryString);
        }
        else {
            query = DbSpecificBundle.getString("QUERY_fulltextSearch_CollectionScope",
                    new Object[] { Long.toString(parentCollectionId), queryString });
        }
        // The ACL condition is added with an AND, so the bundle template must end where one more
        // AND condition is valid. The result keeps only resources the security context may READ.
        query += AclManager.prependAndOperatorToCondition(AclManager.createResourceAccessFilter(securityContext,
                Permission.READ));

        ConnectionMonitor conn = getConnection();

        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, query);
            ArrayList<Path> result = new ArrayList<Path>();
            // Each row's first column becomes a Path, and no rows yield an empty array rather than
            // null.
            while (resultSet.next()) {
                String path = resultSet.getString(1);
                result.add(new Path(path));
            }
            return result.toArray(new Path[result.size()]);
        }
        finally {
            close(stmt);
        }
    }

    /**
     * See {@link com.ixretia.platform.rdbms.runtime.impl.FullTextSearchDefault#preprocesToken(String)}.
     *
     * @param word phrase
     * @return preprocessed phrase
     */
    @Override
    protected String preprocesToken(String word) {
        // Null or empty tokens are rejected before any replacement.
        Validator.notEmpty(word, "word");
        // escaped '_' is unescaped here
        word = word.replace("\\_", "_");

        // A token starting with a double quote is treated as an already quoted phrase and returned
        // unchanged.
        if (word.startsWith("\"")) {
            return word;
        } else {
            // Single quotes are doubled, the SQL string-literal escape, so a quote inside a term
            // cannot end the literal.
            word = word.replace("'", "''");

            // Adds a prefix wildcard unless the token already ends in an unescaped star. For
            // example, data becomes data*, dat* stays as it is, and a\* becomes a\** because its
            // star is escaped.
            if (appendPercentageOption() && (!word.endsWith("*") || word.endsWith("\\*"))) {
                word += '*';
            }

            // Double quotes are required for a prefix term such as "data*" to be read as a
            // wildcard match.
            return "\"" + word + "\"";
        }
    }

    @Override
    protected String getConjunction() {
        // Terms are joined with AND, so a row must match every term.
        return " AND ";
    }

    @Override
    protected String getBasicQuery(FTSRequest ftsRequest) throws RdbmsCoreException {
        // get the query on which the FT search will operate
        String queryString = ftsRequest.getQuery();

        // quote certain chars to prepare them for the CONTAINSTABLE
        queryString = quote(queryString, true);

        // CONTAINSTABLE's RANK becomes the relevance. Its KEY column is joined to ry_resource.id,
        // and rows with m_deleted set are excluded.
        StringBuilder buf = new StringBuilder()
                .append("SELECT m_path, uuid, fk_artifactType, m_revision_number, m_revision_timestamp, d_name, d_description, FTS_TABLE.RANK AS relevance, name, id ")
                .append("FROM ry_resource, CONTAINSTABLE(ry_resource, (m_extensions, data), ")
                .append(queryString)
                .append(") FTS_TABLE ")
                .append("WHERE FTS_TABLE.[KEY]=ry_resource.id AND ry_resource.m_deleted=0");
        return buf.toString();
    }

    @Override
    protected String getArtifactTypesBasicQuery(FTSRequest ftsRequest) throws RdbmsCoreException {
        // get the query on which the FT search will operate
        String queryString = ftsRequest.getQuery();

        // quote certain chars to prepare them for the CONTAINSTABLE
        queryString = quote(queryString, true);

        // Uses the same join and deleted filter as getBasicQuery, so the distinct artifact types
        // are exactly those of the rows that query would return.
        StringBuilder buf = new StringBuilder()
                .append("SELECT DISTINCT fk_artifactType ")
                .append("FROM ry_resource, CONTAINSTABLE(ry_resource, (m_extensions, data), ")
                .append(queryString)
                .append(") FTS_TABLE ")
                .append("WHERE FTS_TABLE.[KEY]=ry_resource.id AND ry_resource.m_deleted=0");
        return buf.toString();
    }
}
