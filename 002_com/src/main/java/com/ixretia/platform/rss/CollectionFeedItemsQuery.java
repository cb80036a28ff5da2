package com.ixretia.platform.rss;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.DbConstants;
import com.ixretia.platform.rdbms.runtime.impl.AclManager;
import com.ixretia.platform.rdbms.runtime.impl.TypeHelper;
import com.ixretia.platform.rdbms.runtime.query.Paging;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;
import com.ixretia.platform.security.Permission;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.connection.Quoter;

/**
 * Collection feed items query
 */
public class CollectionFeedItemsQuery extends SingleQuery implements DbConstants {


    /**
     * Constructor
     * @param collectionId Id of collection of requested resources
     * @param tableName artifact type used in repository
     * @param deleted flag which resources shall be shown
     * @param firstItemIndex first item index
     * @param maxRows max rows for one query
     * @param restResourceURL URL to repository
     * @param securityContext security context
     * @throws RepositoryException is thrown
     * @throws RdbmsCoreException exception thrown
     */
    public CollectionFeedItemsQuery(long collectionId, String tableName, boolean deleted, int firstItemIndex, int maxRows, String restResourceURL, SecurityContext securityContext) throws RepositoryException, RdbmsCoreException {
        // Paging is applied by the query handler, not by this SQL text.
        paging = new Paging(firstItemIndex, maxRows);
        Quoter  quoter = HandlerFactory.getDatabase().getQuoter();

        // Add table query: if table name was specified - prepare query as left outer join
        if (tableName != null) {
            // Column order here is fixed by CollectionFeedItemsFetcher, which reads by index. The
            // '0' literal marks plain resources.
            sqlQuery = "SELECT R.name, R.m_revision_timestamp, R.m_revision_creator, '0' collection_flag, A.name_val, A.description_val, R.m_path FROM ry_resource R LEFT OUTER JOIN " +
                       tableName + " A ON R."+ "id"+"=A." + "id" + " WHERE " + "R."+"fk_inCollection"+"=" +
                       collectionId + " AND " + "R."+"m_deleted"+"=" + TypeHelper.bool2Char(deleted) + AclManager.prependAndOperatorToCondition(AclManager.createResourceAccessFilter("R", securityContext, Permission.READ));
        }
        // Construct simple query
        else {
            // Without an artifact table, title and description come from the resource row; the
            // fetcher ignores them since artifactTableUsed is false.
            sqlQuery = "SELECT R.name, R.m_revision_timestamp, R.m_revision_creator, '0' collection_flag, R.m_title, R.m_description, R.m_path FROM ry_resource R WHERE R.fk_inCollection=" +
                        collectionId + " AND " + "R."+"m_deleted"+"=" + TypeHelper.bool2Char(deleted) + AclManager.prependAndOperatorToCondition(AclManager.createResourceAccessFilter("R", securityContext, Permission.READ));
        }
        // Use union to add collections
        sqlQuery +=" UNION ALL SELECT name, m_revision_timestamp, m_revision_creator, " +
                   "'1' collection_flag, "+quoter.quote("", true)+", "+quoter.quote("", true)+", m_path " +
                " FROM "+"ry_collection"+" WHERE "+"fk_inCollection" + "=" + collectionId +
                " AND " + "m_deleted" + "="+ TypeHelper.bool2Char(deleted)+ AclManager.prependAndOperatorToCondition(AclManager.createCollectionAccessFilter(securityContext, Permission.READ))+" ORDER BY "+"m_revision_timestamp"+" desc";

        // A non-null table name is what tells the fetcher to read columns 5 and 6.
        fetcher = new CollectionFeedItemsFetcher((tableName != null), restResourceURL);
    }
}
