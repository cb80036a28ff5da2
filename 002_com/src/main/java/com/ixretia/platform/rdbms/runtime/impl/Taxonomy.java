/*
 * Stores taxonomy documents as relational rows and answers category-tree queries over them for a
 * UDDI-style registry. A create call loads the taxonomy XML from a row of ry_resource, inserts one
 * ry_taxTModel row for it, then inserts every category depth-first into ry_taxCategory, recording
 * the parent id, an id path, a pre-order sequence number and a leaf flag. The read methods use
 * those columns to return root categories, children, siblings, the path from a root down to a
 * category, and summaries of the stored taxonomies. Each public method opens a transaction on the
 * inherited Handler with beginReadWrite or beginReadOnly, delegates to a private Internal method
 * that shares the same connection, and then commits, rolls back or calls end().
 */
package com.ixretia.platform.rdbms.runtime.impl;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.DbConstants;
import com.ixretia.platform.rdbms.util.RdbmsBundle;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.utils.rdbms.Handler;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.connection.ConnectionMonitor;
import com.ixretia.utils.rdbms.core.IdGenerator;

import java.io.IOException;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlException;
import org.idoox.util.WrappedException;
import org.ixretia.platform.ClientExceptionCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.category.v3.struct.CategoryList;
import org.ixretia.uddi.client.taxonomy.v3.struct.CategorizationArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.Category;
import org.ixretia.uddi.client.taxonomy.v3.struct.CategoryArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.Compatibility;
import org.ixretia.uddi.client.taxonomy.v3.struct.CompatibilityArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.TModel;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyInfo;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyInfoArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyList;
import org.ixretia.uddi.client.taxonomy.v3.struct.Validation;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.uddi.client.v3.struct.ListDescription;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Each public method follows the same pattern: open a transaction, delegate to a private Internal
 * worker, log the elapsed time at debug level, and close the transaction in a finally block. The
 * Internal methods open no transaction of their own and depend on the one already started on the
 * Handler connection, so they must only be called from inside such a wrapper.
 */
public class Taxonomy extends Handler implements com.ixretia.platform.rdbms.runtime.Taxonomy, DbConstants {

    private static final Log log = LogFactory.getLog(Taxonomy.class.getName());

    /**
     * Namespace URI that marks a stored document as the newer format. Documents whose root element
     * has this namespace are parsed with the v31 Taxonomy class, and all others with the v3 class.
     */
    private static final String NAMESPACE55 = "http://ixretia.com/uddi/taxonomy/v3/5.5";

    /**
     * Does no setup of its own; connection and transaction state come from Handler.
     */
    public Taxonomy() throws RepositoryException {
    }

    /**
     * Indexes the taxonomy document held in resource row resourceId and returns its tModelKey. The
     * tModel row and all category rows are written in one read-write transaction, so if any step
     * fails none of them remain.
     */
    public String createTaxonomy(long resourceId, boolean sortCategories, SecurityContext securityContext) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        String result = null;
        boolean ok = false;
        try {
            // The transaction must start before createTaxonomyInternal runs, because every query
            // it issues uses the connection that this call prepares.
            beginReadWrite();
            result = createTaxonomyInternal(resourceId, sortCategories, securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("createTaxonomy ... TIME=" + (t2 - t1));
            commit();
            ok = true;
        } catch (SQLException e) {
            log.error("SQLException", e);
            // SQLState 23000 is the standard SQL class for integrity constraint violations. Here
            // it is reported with the taxonomy.duplicate message, for example when a unique key on
            // ry_taxTModel already holds this taxonomy. Any other SQL failure passes on the
            // driver's own message.
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, "23000".equals(e.getSQLState()) ? RepositoryBundle.getString("taxonomy.duplicate") : e.getMessage());
        } catch (IOException e) {
            log.error("IOException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e.getMessage());
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e.getMessage());
        } catch (XmlException e) {
            log.error("XmlException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e.getMessage());
        } finally {
            // ok becomes true only after commit succeeds, so this rollback also runs when a
            // RepositoryException, such as document-not-found, leaves the try block uncaught. A
            // failed rollback is only logged, so it cannot hide the exception that is already
            // propagating.
            if (!ok) {
                try {
                    rollback();
                } catch (RdbmsCoreException e) {
                    log.warn(e.getMessage());
                }

            }
        }
        return result;
    }

    /**
     * Removes the index rows for resourceId in a read-write transaction. A resource that was never
     * indexed is not an error: deleteTaxonomyInternal returns without changes and the empty
     * transaction is committed.
     */
    public void deleteTaxonomy(long resourceId, SecurityContext securityContext) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        boolean ok = false;
        try {
            beginReadWrite();
            // Database exceptions below are mapped to a bare INTERNAL_SERVER_ERROR and the
            // original message is dropped. Only the log keeps the cause.
            deleteTaxonomyInternal(resourceId, securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("deleteTaxonomy ... TIME=" + (t2 - t1));
            commit();
            ok = true;
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR);
        } finally {
            if (!ok) {
                try {
                    rollback();
                } catch (RdbmsCoreException e) {
                    log.warn(e.getMessage());
                }

            }
        }
    }

    /**
     * Reads the stored XML for one resource row and parses it into a Taxonomy object. Throws
     * DOCUMENT_NOT_FOUND when no row has that id, and TAXONOMY_NOT_FOUND (from
     * getTaxonomyFromStream) when the row's data is not a taxonomy.
     */
    private org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy getTaxonomyInternal(long resourceId) throws SQLException, RdbmsCoreException, IOException, RepositoryException {
        // The numeric id is concatenated directly into the SQL; since it is a long, the text can
        // only contain digits and a minus sign.
        String query = "SELECT data FROM ry_resource WHERE id=" + resourceId;
        org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy result = null;
        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, query);
            // Only the first row is read, because id picks out a single resource.
            if (resultSet.next()) {
                InputStream data = TypeHelper.getStream(resultSet, 1);
                // The stream is closed in its own finally block so it is released even when
                // parsing throws. A close failure is only logged, so it cannot replace the parse
                // result or the parse exception.
                try {
                    result = getTaxonomyFromStream(data);
                } finally {
                    if (data != null) {
                        try {
                            data.close();
                        } catch (IOException e) {
                            log.warn("IOException", e);
                        }
                    }
                }
            } else {
                // DOCUMENT_NOT_FOUND covers a missing resource row. A row that exists but holds
                // something other than a taxonomy gets TAXONOMY_NOT_FOUND instead, so callers can
                // tell the two apart.
                throw new RepositoryException(RepositoryException.DOCUMENT_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Taxonomy.documentIdNotFound", String.valueOf(resourceId)));
            }
        } finally {
            close(stmt);
        }
        return result;
    }

    /**
     * Parses the stream to DOM and picks the struct class from the namespace of the root element.
     * Any exception thrown while decoding the root, checked or unchecked, becomes
     * TAXONOMY_NOT_FOUND. Failures inside streamToDom itself happen outside this try block and
     * propagate as they are.
     */
    private org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy getTaxonomyFromStream(InputStream is) throws IOException, RepositoryException {
        org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy taxonomy = null;
        Document doc = XMLUtils.streamToDom(is);
        try {
            Element root = doc.getDocumentElement();
            // The v31 result can be assigned to the v3 type, so callers handle both formats
            // through one type.
            if (NAMESPACE55.equals(root.getNamespaceURI())) {
                taxonomy = org.ixretia.uddi.client.taxonomy.v31.struct.Taxonomy.fromXML(root);
            } else {
                taxonomy = org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy.fromXML(root);
            }
        } catch (Exception e) {
            throw new RepositoryException(RepositoryException.TAXONOMY_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Taxonomy.documentDataNotTaxonomy"));
        }
        return taxonomy;
    }

    /**
     * Looks up the ry_taxTModel primary key for a resource. When no row matches, throwIfNotFound
     * chooses between DOCUMENT_NOT_FOUND and the sentinel 0L. The sentinel relies on 0 never being
     * a real generated id.
     */
    private long gettModelId(long resourceId, boolean throwIfNotFound) throws RepositoryException, SQLException, RdbmsCoreException {
        String query = "SELECT id FROM ry_taxTModel WHERE fk_inTaxonomy=" + resourceId;
        ConnectionMonitor connection = getConnection();
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            ResultSet rs = connection.executeQuery(stmt, query);
            if (rs.next()) {
                return rs.getLong(1);
            } else {
                if (throwIfNotFound) {
                    throw new RepositoryException(RepositoryException.DOCUMENT_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Taxonomy.tModelKeyNotFound", String.valueOf(resourceId)));
                } else {
                    // deleteTaxonomyInternal passes false and treats this 0 as "nothing indexed
                    // yet".
                    return 0L;
                }
            }

        } finally {
            close(stmt);
        }
    }

    /**
     * Mutable holder shared down one root's recursion, so a leaf deep in the subtree can pass its
     * id back up to every ancestor's maxChildId update.
     */
    class CategoryInsertInfo {
        /**
         * Id of the most recently inserted leaf. After a subtree finishes, it holds the id of that
         * subtree's last leaf in pre-order.
         */
        long maxChildId;
    }

    /**
     * Inserts one category row, then recurses into its children. It returns the next free catOrder
     * so that numbering continues across the whole tree in pre-order. Example with ids 10, 11, 12,
     * 13: root A(10) has children B(11) and C(12), and C has child D(13). A gets catOrder 1,
     * idPath "10" and leaf "0". B gets 2, "10/11" and leaf "1". C gets 3, "10/12". D gets 4,
     * "10/12/13". C's maxChildId is then updated to 13, A's is updated to 13, and the call returns
     * 5.
     */
    private long createCategoryInternal(ConnectionMonitor conn, PreparedStatement stmt, PreparedStatement stmtUpdate, Category category, long parentId, String idPath, long catOrder, CategoryInsertInfo info) throws RdbmsCoreException, SQLException {
        // Each category gets its id here before insertion, because the id is also needed for
        // idPath and as the self-reference of a root.
        long id = IdGenerator.nextValue();
        CategoryArrayList cal = category.getCategoryArrayList();
        stmt.setLong(1, id);
        stmt.setString(2, category.getKeyName());
        stmt.setString(3, category.getKeyValue());
        // A root is marked by pointing fk_parentId at itself, not by NULL or 0. The read methods
        // rely on this: getRootCategoryInternal filters on id=fk_parentId, and getCategoryParentId
        // maps a self-reference back to 0.
        stmt.setLong(4, parentId == 0L ? id : parentId);
        stmt.setString(5, Boolean.TRUE.equals(category.getDisabled()) ? "1" : "0");
        // idPath is the slash-separated chain of ids from the root down to this row, for example
        // "10/12/13". It ends without a slash, and getRootPathInternal splits it on "/".
        stmt.setString(6, idPath + id);
        // Post-increment: this row gets the current value, and the local copy moves on so the
        // first child receives the next number.
        stmt.setLong(7, catOrder++);
        // Column 8 stores leaf as "1" when there are no children, using the same null-or-empty
        // test that defines isLeaf below.
        stmt.setString(8, (cal != null && !cal.isEmpty()) ? "0" : "1");
        boolean isLeaf = (cal == null || cal.isEmpty());
        // A leaf's maxChildId is its own id. A parent is written with 0 for now, because the last
        // leaf under it is known only after its children are inserted; the stmtUpdate call below
        // fills it in.
        if (isLeaf) {
            stmt.setLong(9, id);
        } else {
            stmt.setLong(9, 0);
        }
        // The row must be executed before recursing. The children reuse the same PreparedStatement
        // and overwrite all nine parameters.
        conn.executeUpdate(stmt);
        // catOrder is threaded through each child call, so siblings and their subtrees keep
        // consecutive pre-order numbers.
        if (!isLeaf) {
            Iterator i = cal.iterator();
            while (i.hasNext()) {
                Category child = (Category) i.next();
                catOrder = createCategoryInternal(conn, stmt, stmtUpdate, child, id, idPath + id + "/", catOrder, info);
            }
            // info.maxChildId now holds the last leaf reached under this node; the second UPDATE
            // writes it over the placeholder 0.
            stmtUpdate.setLong(1, info.maxChildId);
            stmtUpdate.setLong(2, id);
            conn.executeUpdate(stmtUpdate);
        } else {
            // Set only at leaves, so after any subtree returns, the holder names that subtree's
            // last leaf.
            info.maxChildId = id;
        }
        // This is the next unused order number, and the caller passes it on to the next sibling.
        return catOrder;
    }

    /**
     * Writes every category of a taxonomy's validation section under tModelId. A taxonomy with no
     * validation or no category list gets a tModel row but no category rows. Both prepared
     * statements are opened once and shared by the whole recursion, then closed together.
     */
    private void createCategoriesInternal(long tModelId, org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy taxonomy) throws RepositoryException, SQLException, RdbmsCoreException {
        String tModelKey = taxonomy.getTModel().getTModelKey();
        Validation validation = taxonomy.getValidation();
        if (validation != null) {
            CategoryArrayList cal = validation.getCategoryArrayList();
            if (cal != null) {
                // tModelId and the lowercased tModelKey are the same for every row, so they are
                // embedded in the SQL once. Nine placeholders remain for the per-category values
                // that createCategoryInternal binds in positions 1 to 9.
                String insert = "INSERT INTO ry_taxCategory (id, fk_tModelId, tModelKeyLower, keyName, keyValue, fk_parentId, disabled, idPath, catOrder, leaf, maxChildId) VALUES (?, "
                        + tModelId + ", " + quote(tModelKey.toLowerCase(), true) + ", ?, ?, ?, ?, ?, ?, ?, ?)";
                String update = "UPDATE ry_taxCategory SET maxChildId = ? WHERE id = ?";
                ConnectionMonitor conn = getConnection();
                PreparedStatement stmt = null;
                PreparedStatement stmtUpdate = null;
                try {
                    stmt = conn.prepareStatement(insert);
                    stmtUpdate = conn.prepareStatement("UPDATE ry_taxCategory SET maxChildId = ? WHERE id = ?");
                    // Numbering starts at 1 and runs on across all roots, so catOrder gives one
                    // total document order for the whole taxonomy, and the unsorted root query can
                    // order by it.
                    long catOrder = 1;
                    Iterator i = cal.iterator();
                    while (i.hasNext()) {
                        Category category = (Category) i.next();
                        // Each root gets a fresh holder, so maxChildId values never leak from one
                        // root tree into the next.
                        catOrder = createCategoryInternal(conn, stmt, stmtUpdate, category, 0L, "", catOrder, new CategoryInsertInfo());
                    }
                } finally {
                    close(stmt);
                    close(stmtUpdate);
                }
            }
        }
    }

    /**
     * The four entity kinds that count as UDDI-compatible. A taxonomy listing at least one of them
     * gets isUddiComp set on its tModel row.
     */
    private static final CompatibilityArrayList isUddiCompatibilityArrayList = new CompatibilityArrayList(new Compatibility[]{
            Compatibility.businessEntity,
            Compatibility.businessService,
            Compatibility.bindingTemplate,
            Compatibility.tModel
    });

    /**
     * Returns true as soon as the taxonomy's compatibility list contains any of the four entries
     * above, and false when the list is missing or shares none of them.
     */
    private boolean isUddiComp(org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy taxonomy) {
        CompatibilityArrayList cal = taxonomy.getCompatibilityArrayList();
        if (cal != null) {
            for (int i = 0; i < isUddiCompatibilityArrayList.size(); i++) {
                Compatibility uddiCom = (Compatibility) isUddiCompatibilityArrayList.get(i);
                if (cal.contains(uddiCom)) return true;
            }
        }
        return false;
    }

    /**
     * Loads and parses the resource's document, inserts its ry_taxTModel row under a new id, and
     * then inserts the categories under that id. Returns the tModelKey as stored in the document,
     * without lowercasing it.
     */
    private String createTaxonomyInternal(long resourceId, boolean sortCategories, SecurityContext securityContext) throws RepositoryException, SQLException, IOException, RdbmsCoreException, XmlException {
        org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy taxonomy = getTaxonomyInternal(resourceId);

        String tModelKey = taxonomy.getTModel().getTModelKey();
        // The V2 key can be absent; in that case the lowercased column receives an empty string,
        // and getResourceIdByV2Key will not find the resource under any real key.
        String tModelKeyV2 = ((TModel) taxonomy.getTModel()).getTModelKeyV2();
        boolean isUddiComp = isUddiComp(taxonomy);
        long id = IdGenerator.nextValue();

        // Keys are stored both as given and lowercased. Every lookup in this class lowercases its
        // argument and compares against the Lower columns, so key matching ignores case.
        String insert = "INSERT INTO ry_taxTModel (id, tModelKey, tModelKeyLower, "
                + "tModelKeyV2Lower, fk_inTaxonomy, sortCategories, isUddiComp) VALUES (" + id
                + ", " + quote(tModelKey, true) + ", " + quote(tModelKey.toLowerCase(), true) + ", " + quote((tModelKeyV2 == null ?  "" : tModelKeyV2.toLowerCase()), true) + ", " + resourceId + ", " + TypeHelper.bool2Char(sortCategories) + ", " + TypeHelper.bool2Char(isUddiComp) + ")";

        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            conn.executeUpdate(insert);
        } finally {
            close(stmt);
        }

        // now, create categories
        createCategoriesInternal(id, taxonomy);

        return tModelKey;
    }

    /**
     * Deletes the category rows and then the tModel row for one resource, inside the caller's
     * transaction. Nothing is committed here, so on failure the caller's rollback undoes both
     * statements together.
     */
    private void deleteTaxonomyInternal(long resourceId, SecurityContext securityContext) throws SQLException, RdbmsCoreException, RepositoryException {
        long tmodelId = gettModelId(resourceId, false);
        // No tModel row means the resource was never indexed, so there is nothing to delete.
        if (tmodelId == 0L)
            return;
        // Categories are matched by the tModel primary key found above, and the tModel row by its
        // resource id. Both targets were fixed by the single lookup before either delete runs.
        String deleteCategories = "DELETE FROM ry_taxCategory WHERE fk_tModelId=" + tmodelId;
        String deleteTModel = "DELETE FROM ry_taxTModel WHERE fk_inTaxonomy=" + resourceId;
        ConnectionMonitor connection = getConnection();
        connection.executeUpdate(deleteCategories);
        connection.executeUpdate(deleteTModel);
    }

    /**
     * Rebuilds the index for a resource by deleting the old rows and creating new ones in one
     * read-write transaction. If the create step fails, the rollback restores the old rows as
     * well. The tModel row gets a new generated id each time.
     */
    public String updateTaxonomy(long resourceId, boolean sortCategories, SecurityContext securityContext) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        String result = null;

        boolean ok = false;
        try {
            beginReadWrite();
            // The delete must run first. The insert would otherwise add a second ry_taxTModel row
            // for the same resource, and the single-row lookups such as gettModelId would then
            // read only one of them.
            deleteTaxonomyInternal(resourceId, securityContext);
            result = createTaxonomyInternal(resourceId, sortCategories, securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("deleteResource ... TIME=" + (t2 - t1));
            commit();
            ok = true;
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR);
        } catch (IOException e) {
            log.error("IOException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR);
        } catch (XmlException e) {
            log.error("XmlException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR);
        } finally {
            if (!ok) {
                try {
                    rollback();
                } catch (RdbmsCoreException e) {
                    log.warn(e.getMessage());
                }
            }
        }
        return result;
    }

    /**
     * Maps a tModelKey to the resource id that holds its document, matching without regard to
     * case. Throws TAXONOMY_NOT_FOUND when no row matches.
     */
    private long getResourceIdInternal(String tModelKey) throws RepositoryException, SQLException, RdbmsCoreException {
        String query = "SELECT fk_inTaxonomy FROM ry_taxTModel WHERE tModelKeyLower=" + quote(tModelKey.toLowerCase(), true);
        ConnectionMonitor connection = getConnection();
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            ResultSet rs = connection.executeQuery(stmt, query);
            if (rs.next()) {
                return rs.getLong(1);
            } else {
                throw new RepositoryException(ClientExceptionCodes.TAXONOMY_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Taxonomy.taxonomyNotFound", String.valueOf(tModelKey)));
            }
        } finally {
            close(stmt);
        }
    }

    /**
     * Returns the stored XML of the taxonomy with this tModelKey. On an SQL or core database error
     * the exception is logged and null is returned. A missing key raises TAXONOMY_NOT_FOUND, and
     * an I/O failure becomes INTERNAL_SERVER_ERROR.
     */
    public InputStream getTaxonomy(String tModelKey) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        InputStream result = null;
        try {
            beginReadOnly();
            // The stream comes straight from the result set and is handed to the caller unclosed.
            result = getTaxonomyInternal(tModelKey);
            long t2 = System.currentTimeMillis();
            log.debug("getTaxonomy ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        } catch (IOException e) {
            log.error("IOException", e);
            throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, e);
        } finally {
            // end() closes the read-only transaction on every path, including the ones where an
            // exception is propagating.
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn(e.getMessage());
            }
        }
        return result;
    }

    /**
     * Joins ry_resource to ry_taxTModel so the document can be found by tModelKey alone, with the
     * key compared in lowercase.
     */
    private InputStream getTaxonomyInternal(String tModelKey) throws RepositoryException, SQLException, RdbmsCoreException, IOException {
        String query = "SELECT ry_resource.data FROM ry_resource, ry_taxTModel"
                + " WHERE ry_resource.id=ry_taxTModel.fk_inTaxonomy"
                + " AND ry_taxTModel.tModelKeyLower=" + quote(tModelKey.toLowerCase(), true);
        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, query);
            if (resultSet.next()) {
                return TypeHelper.getStream(resultSet, 1);
            } else
                throw new RepositoryException(ClientExceptionCodes.TAXONOMY_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Taxonomy.taxonomyNotFound", String.valueOf(tModelKey)));
        } finally {
            close(stmt);
        }
    }

    /**
     * Resolves a tModelKey, compared without regard to case, to the ry_taxTModel primary key that
     * its category rows reference in fk_tModelId.
     */
    private long gettModelIdInternal(String tModelKey) throws RepositoryException, SQLException, RdbmsCoreException {
        String query = "SELECT id FROM ry_taxTModel WHERE tModelKeyLower=" + quote(tModelKey.toLowerCase(), true);
        ConnectionMonitor connection = getConnection();
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            ResultSet rs = connection.executeQuery(stmt, query);
            if (rs.next()) {
                return rs.getLong(1);
            } else {
                throw new RepositoryException(ClientExceptionCodes.TAXONOMY_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Taxonomy.taxonomyNotFound", String.valueOf(tModelKey)));
            }
        } finally {
            close(stmt);
        }
    }

    /**
     * Read-only wrapper around getResourceIdInternal. It returns 0 after logging an SQL or core
     * database error, so callers cannot tell such an error from the initial value, while a missing
     * key still throws TAXONOMY_NOT_FOUND.
     */
    public long getResourceId(String tModelKey) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        long result = 0;
        try {
            beginReadOnly();
            result = getResourceIdInternal(tModelKey);
            long t2 = System.currentTimeMillis();
            log.debug("getResourceId ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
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
     * Same lookup as getResourceIdInternal but against the lowercased V2 key column filled by
     * createTaxonomyInternal.
     */
    private long getResourceIdByV2KeyInternal(String tModelKeyV2) throws RepositoryException, SQLException, RdbmsCoreException {
        String query = "SELECT fk_inTaxonomy FROM ry_taxTModel WHERE tModelKeyV2Lower=" + quote(tModelKeyV2.toLowerCase(), true);
        ConnectionMonitor connection = getConnection();
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            ResultSet rs = connection.executeQuery(stmt, query);
            if (rs.next()) {
                return rs.getLong(1);
            } else {
                throw new RepositoryException(ClientExceptionCodes.TAXONOMY_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Taxonomy.taxonomyV2TmodelKeyNotFound", tModelKeyV2));
            }
        } finally {
            close(stmt);
        }
    }

    /**
     * Returns 0 after logging an SQL or core database error. A key with no match raises
     * TAXONOMY_NOT_FOUND with the V2-specific message.
     */
    public long getResourceIdByV2Key(String tModelKeyV2) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        long result = 0;
        try {
            beginReadOnly();
            result = getResourceIdByV2KeyInternal(tModelKeyV2);
            long t2 = System.currentTimeMillis();
            log.debug("getResourceIdByV2Key ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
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
     * Finds one category by tModelKey and keyValue. The tModelKey is compared in lowercase, while
     * keyValue must match exactly as stored. Throws TAXONOMY_NOT_FOUND for an unknown taxonomy and
     * CATEGORY_NOT_FOUND for an unknown value.
     */
    private org.ixretia.uddi.client.category.v3.struct.Category getCategoryInternal(String tModelKey, String keyValue) throws RepositoryException, SQLException, RdbmsCoreException, InvalidParameterException {
        long tModelId = gettModelIdInternal(tModelKey);
        // Only the first matching row is used, so if two categories in one taxonomy share a
        // keyValue, the database's row order decides which one is returned.
        String query = "SELECT keyName, disabled, leaf FROM ry_taxCategory WHERE fk_tModelId=" + tModelId + " AND keyValue=" + quote(keyValue, true);
        ConnectionMonitor connection = getConnection();
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            ResultSet rs = connection.executeQuery(stmt, query);
            if (rs.next()) {
                String keyName = rs.getString(1);
                // The disabled and leaf columns hold one-character flags written as "1" or "0" by
                // createCategoryInternal, and TypeHelper turns them back into booleans.
                Boolean disabled = TypeHelper.getCharAsBoolean(rs, 2).booleanValue();
                Boolean leaf = TypeHelper.getCharAsBoolean(rs, 3).booleanValue();

                return new org.ixretia.uddi.client.category.v3.struct.Category(new KeyedReference(tModelKey, keyValue, keyName), disabled, leaf);
            } else {
                throw new RepositoryException(ClientExceptionCodes.CATEGORY_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Taxonomy.categoryNotFound", new String[]{
                                        keyValue,
                                        tModelKey}
                ));
            }
        } finally {
            close(stmt);
        }

    }

    /**
     * Read-only wrapper that returns null after logging an SQL or core database error.
     * InvalidParameterException from building the struct is rethrown as INTERNAL_SERVER_ERROR.
     */
    public org.ixretia.uddi.client.category.v3.struct.Category getCategory(String tModelKey, String keyValue) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        org.ixretia.uddi.client.category.v3.struct.Category result = null;
        try {
            beginReadOnly();
            result = getCategoryInternal(tModelKey, keyValue);
            long t2 = System.currentTimeMillis();
            log.debug("getCategory ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        } catch (InvalidParameterException e) {
            log.error("InvalidParameterException", e);
            throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, e);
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
     * The two tModel-row values that the tree queries need: the key for the category rows and the
     * chosen ordering.
     */
    private class TaxonomyWrapper {

        long tModelId;
        /**
         * True when the taxonomy was created with sortCategories. Listings are then ordered by
         * keyName instead of document order.
         */
        boolean sortCategoriesByName;
    }

    /**
     * Reads the tModel id and sort flag in one query. It also works as the existence check for the
     * taxonomy, throwing TAXONOMY_NOT_FOUND before any category query runs.
     */
    private TaxonomyWrapper getTaxonomyWrapperInternal(String tModelKey) throws SQLException, RdbmsCoreException, RepositoryException {
        String query = "SELECT id, sortCategories FROM ry_taxTModel WHERE tModelKeyLower=" + quote(tModelKey.toLowerCase(), true);
        ConnectionMonitor connection = getConnection();
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            ResultSet rs = connection.executeQuery(stmt, query);
            if (rs.next()) {
                TaxonomyWrapper tw = new TaxonomyWrapper();
                tw.tModelId = rs.getLong(1);
                // getCharAsBoolean returns a Boolean that is unboxed into the primitive field
                // here.
                tw.sortCategoriesByName = TypeHelper.getCharAsBoolean(rs, 2);
                return tw;
            } else {
                throw new RepositoryException(ClientExceptionCodes.TAXONOMY_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Taxonomy.taxonomyNotFound", tModelKey));
            }
        } finally {
            close(stmt);
        }
    }


    /**
     * Lists the root categories of a taxonomy, meaning the rows whose fk_parentId equals their own
     * id. keyValueToSkip is null for a plain root listing. getSiblingCategoriesInternal passes the
     * keyValue of a root category so that category is left out of its own sibling list.
     */
    private CategoryList getRootCategoryInternal(String tModelKey, String keyValueToSkip) throws RepositoryException, SQLException, RdbmsCoreException, InvalidParameterException {
        TaxonomyWrapper tw = getTaxonomyWrapperInternal(tModelKey); // checks, if taxonomy

        String query = "SELECT keyName, keyValue, disabled, leaf FROM ry_taxCategory WHERE fk_tModelId=" + tw.tModelId + " AND id=fk_parentId";
        // With sorting on, catOrder breaks ties between equal names, so the result is stable.
        // Without it, the order matches the document as numbered at insert time.
        if (tw.sortCategoriesByName) {
            query += " ORDER BY keyName,catOrder";
        } else {
            query += " ORDER BY catOrder";
        }
        CategoryList result = new CategoryList();
        ConnectionMonitor connection = getConnection();
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            ResultSet rs = connection.executeQuery(stmt, query);
            while (rs.next()) {
                String keyName = rs.getString(1);
                String keyValue = rs.getString(2);
                if (keyValueToSkip != null && keyValueToSkip.equals(keyValue)) continue; // for siblings
                Boolean disabled = TypeHelper.getCharAsBoolean(rs, 3).booleanValue();
                Boolean leaf = TypeHelper.getCharAsBoolean(rs, 4).booleanValue();
                org.ixretia.uddi.client.category.v3.struct.Category category =
                        new org.ixretia.uddi.client.category.v3.struct.Category(new KeyedReference(tModelKey, keyValue, keyName), disabled, leaf);
                result.addCategory(category);
            }
        } finally {
            close(stmt);
        }
        // addCategory is never called for an empty result, so an empty array list is set here so
        // callers never receive a null list.
        if (result.getCategoryArrayList() == null) {
            result.setCategoryArrayList(new org.ixretia.uddi.client.category.v3.struct.CategoryArrayList());
        }
        int size = result.getCategoryArrayList().size();
        // The list is reported whole: both counts get the number of categories returned, the head
        // position is 1, and truncated is false.
        result.setListDescription(new ListDescription(size, size, 1));
        result.setTruncated(Boolean.FALSE);
        return result;
    }

    /**
     * Read-only wrapper that returns null after logging an SQL or core database error. An unknown
     * taxonomy still throws TAXONOMY_NOT_FOUND.
     */
    public CategoryList getRootCategory(String tModelKey) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        CategoryList result = null;
        try {
            beginReadOnly();
            result = getRootCategoryInternal(tModelKey, null);
            long t2 = System.currentTimeMillis();
            log.debug("getRootCategory ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        } catch (InvalidParameterException e) {
            log.error("InvalidParameterException", e);
            throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, e);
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
     * Resolves a keyValue within one tModel to its category row id. tModelKey is used only for the
     * CATEGORY_NOT_FOUND message.
     */
    private long getCategoryId(String tModelKey, String keyValue, long tModelId) throws RepositoryException, SQLException, RdbmsCoreException {
        String query = "SELECT id FROM ry_taxCategory WHERE fk_tModelId=" + tModelId + " AND keyValue=" + quote(keyValue, true);
        ConnectionMonitor connection = getConnection();
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            ResultSet rs = connection.executeQuery(stmt, query);
            if (rs.next()) {
                return rs.getLong(1);
            } else {
                throw new RepositoryException(ClientExceptionCodes.CATEGORY_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Taxonomy.categoryNotFound", new String[]{
                        keyValue,
                        tModelKey
                }));
            }
        } finally {
            close(stmt);
        }
    }

    /**
     * Returns the parent row id of a category, or 0 for a root. Roots store their own id as
     * parent, so id == parentId is how a root is recognised.
     */
    private long getCategoryParentId(String tModelKey, String keyValue, long tModelId) throws RepositoryException, SQLException, RdbmsCoreException {
        String query = "SELECT id, fk_parentId FROM ry_taxCategory WHERE fk_tModelId=" + tModelId + " AND keyValue=" + quote(keyValue, true);
        ConnectionMonitor connection = getConnection();
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            ResultSet rs = connection.executeQuery(stmt, query);
            if (rs.next()) {
                long id = rs.getLong(1);
                long parentId = rs.getLong(2);
                // Example: a root stored as id 10 with parent 10 gives 0, and its child 12 with
                // parent 10 gives 10.
                return id == parentId ? 0 : parentId;
            } else {
                throw new RepositoryException(ClientExceptionCodes.CATEGORY_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Taxonomy.categoryNotFound", new String[]{
                        keyValue,
                        tModelKey}
                ));
            }
        } finally {
            close(stmt);
        }
    }

    /**
     * Returns the idPath string stored for the category, for example "10/12/13" for D in the
     * createCategoryInternal example.
     */
    private String getCategoryPath(String tModelKey, String keyValue, long tModelId) throws RepositoryException, SQLException, RdbmsCoreException {
        String query = "SELECT idPath FROM ry_taxCategory WHERE fk_tModelId=" + tModelId + " AND keyValue=" + quote(keyValue, true);
        ConnectionMonitor connection = getConnection();
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            ResultSet rs = connection.executeQuery(stmt, query);
            if (rs.next()) {
                return rs.getString(1);
            } else {

                throw new RepositoryException(ClientExceptionCodes.CATEGORY_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Taxonomy.categoryNotFound", new String[]{
                        keyValue,
                        tModelKey}));
            }
        } finally {
            close(stmt);
        }
    }

    /**
     * Lists the direct children of a category. It resolves the taxonomy, then the category id,
     * then selects every row whose fk_parentId is that id.
     */
    private CategoryList getChildrenCategoriesInternal(String tModelKey, String keyValue) throws RepositoryException, SQLException, RdbmsCoreException, InvalidParameterException {
        TaxonomyWrapper tw = getTaxonomyWrapperInternal(tModelKey);
        long categoryId = getCategoryId(tModelKey, keyValue, tw.tModelId);
        String query = "SELECT id, keyName, keyValue, disabled, leaf FROM ry_taxCategory WHERE fk_parentId=" + categoryId;
        // When sorted by name there is no catOrder tie-break here, unlike the root listing.
        if (tw.sortCategoriesByName) {
            query += " ORDER BY keyName";
        } else {
            query += " ORDER BY catOrder";
        }
        CategoryList result = new CategoryList();
        ConnectionMonitor connection = getConnection();
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            ResultSet rs = connection.executeQuery(stmt, query);
            while (rs.next()) {
                long childCategoryId = rs.getLong(1);
                // For a root category the query also returns the root itself, because it
                // references itself as parent, so that row is dropped.
                if (childCategoryId == categoryId) continue;
                String childKeyName = rs.getString(2);
                String childKeyValue = rs.getString(3);
                Boolean disabled = TypeHelper.getCharAsBoolean(rs, 4).booleanValue();
                Boolean leaf = TypeHelper.getCharAsBoolean(rs, 5).booleanValue();
                org.ixretia.uddi.client.category.v3.struct.Category category = new org.ixretia.uddi.client.category.v3.struct.Category(new KeyedReference(tModelKey, childKeyValue, childKeyName), disabled, leaf);
                result.addCategory(category);
            }
        } finally {
            close(stmt);
        }
        if (result.getCategoryArrayList() == null) {
            result.setCategoryArrayList(new org.ixretia.uddi.client.category.v3.struct.CategoryArrayList());
        }
        int size = result.getCategoryArrayList().size();
        result.setListDescription(new ListDescription(size, size, 1));
        result.setTruncated(Boolean.FALSE);
        return result;
    }

    public CategoryList getChildrenCategories(String tModelKey, String keyValue) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        CategoryList result = null;
        try {
            beginReadOnly();
            result = getChildrenCategoriesInternal(tModelKey, keyValue);
            long t2 = System.currentTimeMillis();
            log.debug("getChildrenCategories ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        } catch (InvalidParameterException e) {
            log.error("InvalidParameterException", e);
            throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, e);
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
     * Lists the other categories that share this category's parent. For roots this means the other
     * roots, taken from getRootCategoryInternal with this keyValue skipped.
     */
    private CategoryList getSiblingCategoriesInternal(String tModelKey, String keyValue) throws RepositoryException, SQLException, RdbmsCoreException, InvalidParameterException {
        TaxonomyWrapper tw = getTaxonomyWrapperInternal(tModelKey);
        long categoryParentId = getCategoryParentId(tModelKey, keyValue, tw.tModelId);
        // 0 is the marker that getCategoryParentId returns for a root, whose siblings are the
        // other self-referencing rows.
        if (categoryParentId == 0)
            return getRootCategoryInternal(tModelKey, keyValue);
        // a root parent references itself, so it is excluded explicitly
        String query = "SELECT keyName, keyValue, disabled, leaf FROM ry_taxCategory WHERE fk_parentId=" + categoryParentId + " AND id<>" + categoryParentId;
        if (tw.sortCategoriesByName) {
            query += " ORDER BY keyName";
        } else {
            query += " ORDER BY catOrder";
        }
        CategoryList result = new CategoryList();
        ConnectionMonitor connection = getConnection();
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            ResultSet rs = connection.executeQuery(stmt, query);
            while (rs.next()) {
                String childKeyName = rs.getString(1);
                String childKeyValue = rs.getString(2);
                if (keyValue.equals(childKeyValue)) continue; // give only siblings
                Boolean disabled = TypeHelper.getCharAsBoolean(rs, 3).booleanValue();
                Boolean leaf = TypeHelper.getCharAsBoolean(rs, 4).booleanValue();
                org.ixretia.uddi.client.category.v3.struct.Category category = new org.ixretia.uddi.client.category.v3.struct.Category(new KeyedReference(tModelKey, childKeyValue, childKeyName), disabled, leaf);
                result.addCategory(category);
            }
        } finally {
            close(stmt);
        }
        if (result.getCategoryArrayList() == null) {
            result.setCategoryArrayList(new org.ixretia.uddi.client.category.v3.struct.CategoryArrayList());
        }
        int size = result.getCategoryArrayList().size();
        result.setListDescription(new ListDescription(size, size, 1));
        result.setTruncated(Boolean.FALSE);
        return result;
    }

    public CategoryList getSiblingCategories(String tModelKey, String keyValue) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        CategoryList result = null;
        try {
            beginReadOnly();
            result = getSiblingCategoriesInternal(tModelKey, keyValue);
            long t2 = System.currentTimeMillis();
            log.debug("getSiblingCategories ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        } catch (InvalidParameterException e) {
            log.error("InvalidParameterException", e);
            throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, e);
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
     * Returns the categories from the root down to the given category, inclusive, in that order,
     * by walking the ids in its stored idPath. For path "10/12/13" it issues three single-row
     * queries, for ids 10, 12 and 13.
     */
    private CategoryList getRootPathInternal(String tModelKey, String keyValue) throws RepositoryException, SQLException, RdbmsCoreException, InvalidParameterException {
        TaxonomyWrapper tw = getTaxonomyWrapperInternal(tModelKey);
        String path = getCategoryPath(tModelKey, keyValue, tw.tModelId);
        // createCategoryInternal builds paths from ids joined by "/" with no leading or trailing
        // slash, so each token here parses as a long.
        StringTokenizer st = new StringTokenizer(path, "/");
        CategoryList result = new CategoryList();
        while (st.hasMoreTokens()) {
            String idS = st.nextToken();
            // Each path id is looked up separately, costing one query per level of depth; the
            // order of the list comes from the path, not from the database.
            long categoryId = Long.valueOf(idS).longValue();
            String query = "SELECT keyName, keyValue, disabled, leaf FROM ry_taxCategory WHERE id=" + categoryId;
            ConnectionMonitor connection = getConnection();
            Statement stmt = null;
            try {
                stmt = connection.createStatement();
                ResultSet rs = connection.executeQuery(stmt, query);
                while (rs.next()) {
                    String childKeyName = rs.getString(1);
                    String childKeyValue = rs.getString(2);
                    Boolean disabled = TypeHelper.getCharAsBoolean(rs, 3).booleanValue();
                    Boolean leaf = TypeHelper.getCharAsBoolean(rs, 4).booleanValue();
                    org.ixretia.uddi.client.category.v3.struct.Category category = new org.ixretia.uddi.client.category.v3.struct.Category(new KeyedReference(tModelKey, childKeyValue, childKeyName), disabled, leaf);
                    result.addCategory(category);
                }
            } finally {
                close(stmt);
            }
        }
        if (result.getCategoryArrayList() == null) {
            result.setCategoryArrayList(new org.ixretia.uddi.client.category.v3.struct.CategoryArrayList());
        }
        int size = result.getCategoryArrayList().size();
        result.setListDescription(new ListDescription(size, size, 1));
        result.setTruncated(Boolean.FALSE);
        return result;
    }

    public CategoryList getRootPath(String tModelKey, String keyValue) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        CategoryList result = null;
        try {
            beginReadOnly();
            result = getRootPathInternal(tModelKey, keyValue);
            long t2 = System.currentTimeMillis();
            log.debug("getRootPath ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        } catch (InvalidParameterException e) {
            log.error("InvalidParameterException", e);
            throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, e);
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
     * Returns the resource id of every indexed taxonomy, one per ry_taxTModel row, with no filter
     * on the deleted flag, unlike the two listing queries below.
     */
    private long[] listResourceIdsInternal() throws RepositoryException, SQLException, RdbmsCoreException {
        String query = "SELECT fk_inTaxonomy FROM ry_taxTModel";
        ConnectionMonitor connection = getConnection();
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            ResultSet rs = connection.executeQuery(stmt, query);
            // The row count is not known in advance, so ids are first collected in a list and then
            // copied into a long array of the right size.
            List list = new LinkedList();
            while (rs.next()) {
                long id = rs.getLong(1);
                list.add(new Long(id));
            }
            long[] result = new long[list.size()];
            for (int i = 0; i < list.size(); i++) {
                result[i] = ((Long) list.get(i)).longValue();
            }
            return result;
        } finally {
            close(stmt);
        }
    }

    /**
     * Maps each tModelKey, as stored without lowercasing, to the d_name of its resource, skipping
     * resources whose m_deleted flag is set.
     */
    private Map listTaxonomyArtifactNamesInternal() throws RepositoryException, SQLException, RdbmsCoreException {
        String query = "SELECT T.tModelKey, RES.d_name FROM ry_taxTModel T, ry_resource RES" +
            " WHERE T.fk_inTaxonomy = RES.id AND RES.m_deleted = '0'";
        ConnectionMonitor connection = getConnection();
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            ResultSet rs = connection.executeQuery(stmt, query);
            Map result = new HashMap();
            while (rs.next()) {
                String tModelKey = rs.getString(1);
                String artifactName = rs.getString(2);
                // If two rows carried the same tModelKey, HashMap.put would keep only the last
                // name read.
                result.put(tModelKey, artifactName);
            }
            return result;
        } finally {
            close(stmt);
        }
    }

    /**
     * Builds a summary list of the UDDI-compatible taxonomies whose resources are not marked
     * deleted. Each stored document is parsed again to build its TaxonomyInfo.
     */
    private TaxonomyList listUddiCompTaxonomiesInternal(boolean withCategories) throws RepositoryException, SQLException, RdbmsCoreException, IOException, InvalidParameterException {
        String query = "SELECT RES.data FROM ry_taxTModel T, ry_resource RES" +
            " WHERE T.fk_inTaxonomy = RES.id AND T.isUddiComp = '1' AND RES.m_deleted = '0'";
        // withCategories keeps only taxonomies that have at least one ry_taxCategory row, so
        // taxonomies without a validation category list are left out.
        if (withCategories) {
            query += " AND EXISTS(SELECT 0 FROM ry_taxCategory WHERE fk_tModelId = T.id)";
        }
        ConnectionMonitor connection = getConnection();
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            ResultSet rs = connection.executeQuery(stmt, query);
            TaxonomyList result = new TaxonomyList();
            while (rs.next()) {
                InputStream is = TypeHelper.getStream(rs, 1);
                // taxonomyFromInputStream closes each stream after parsing, so no stream stays
                // open while the loop moves to the next row.
                org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy taxonomy = taxonomyFromInputStream(is);
                TaxonomyInfo taxonomyInfo = taxonomyInfoFromTaxonomy(taxonomy);
                result.addTaxonomyInfo(taxonomyInfo);
            }
            if (result.getTaxonomyInfoArrayList() == null) {
                result.setTaxonomyInfoArrayList(new TaxonomyInfoArrayList());
            }
            int size = result.getTaxonomyInfoArrayList().size();
            result.setListDescription(new ListDescription(size, size, 1));
            result.setTruncated(Boolean.FALSE);
            return result;
        } finally {
            close(stmt);
        }
    }

    /**
     * Copies the summary fields of a parsed taxonomy into a TaxonomyInfo. The categorization list,
     * compatibility list and check flag are copied only when present, so their setters never
     * receive null; unvalidatable and the tModel key, name and descriptions are copied as they
     * are.
     */
    private TaxonomyInfo taxonomyInfoFromTaxonomy(org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy taxonomy) throws InvalidParameterException {
        TaxonomyInfo ret = new TaxonomyInfo();
        CategorizationArrayList caal = taxonomy.getCategorizationArrayList();
        if (caal != null) {
            ret.setCategorizationArrayList(caal);
        }
        CompatibilityArrayList coal = taxonomy.getCompatibilityArrayList();
        if (coal != null) {
            ret.setCompatibilityArrayList(coal);
        }
        Boolean check = taxonomy.getCheck();
        if (check != null) {
            ret.setCheck(check);
        }
        ret.setUnvalidatable(taxonomy.getUnvalidatable());
        ret.setTModelKey(taxonomy.getTModel().getTModelKey());
        ret.setName(taxonomy.getTModel().getName());
        ret.setDescriptionArrayList(taxonomy.getTModel().getDescriptionArrayList());
        return ret;
    }

    /**
     * Parses a stored document like getTaxonomyFromStream but reports failures as
     * REPOSITORY_API_ERROR. Only InvalidParameterException and WrappedException are caught; other
     * exceptions propagate unchanged.
     */
    private org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy taxonomyFromInputStream(InputStream is) throws RepositoryException {
        Document doc = XMLUtils.streamToDom(is);
        // The stream is closed once the DOM is built and before the root is decoded, because the
        // parsed tree no longer needs the stream.
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, e);
            }
        }
        try {
            Element root = doc.getDocumentElement();
            if (NAMESPACE55.equals(root.getNamespaceURI())) {
                return org.ixretia.uddi.client.taxonomy.v31.struct.Taxonomy.fromXML(root);
            } else {
                return org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy.fromXML(root);
            }
        } catch (InvalidParameterException e) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, e);
        } catch (WrappedException e) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, e);
        }
    }

    /**
     * Read-only wrapper that returns null instead of an array after logging an SQL or core
     * database error.
     */
    public long[] listResourceIds() throws RepositoryException {
        long t1 = System.currentTimeMillis();
        long[] result = null;
        try {
            beginReadOnly();
            result = listResourceIdsInternal();
            long t2 = System.currentTimeMillis();
            log.debug("listResourceIds ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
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
     * Read-only wrapper that returns null instead of a map after logging an SQL or core database
     * error.
     */
    public Map listTaxonomyArtifactNames() throws RepositoryException {
        long t1 = System.currentTimeMillis();
        Map result = null;
        try {
            beginReadOnly();
            result = listTaxonomyArtifactNamesInternal();
            long t2 = System.currentTimeMillis();
            log.debug("listTaxonomyArtifactNames ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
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
     * Read-only wrapper. SQL, core database, I/O and parameter errors are all logged, and the
     * method then returns null instead of a list. RepositoryException from parsing a stored
     * document still propagates.
     */
    public TaxonomyList listUddiCompTaxonomies(boolean withCategories) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        TaxonomyList result = null;
        try {
            beginReadOnly();
            result = listUddiCompTaxonomiesInternal(withCategories);
            long t2 = System.currentTimeMillis();
            log.debug("listUddiCompTaxonomies(withCategories=" + withCategories + ") ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        } catch (IOException e) {
            log.error("IOException", e);
        } catch (InvalidParameterException e) {
            log.error("InvalidParameterException", e);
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
     * Returns the tModelKey, as originally stored, for a resource id. It is the reverse of
     * getResourceIdInternal and throws TAXONOMY_NOT_FOUND when the resource was never indexed.
     */
    private String gettModelKeyInternal(long resourceId) throws RepositoryException, SQLException, RdbmsCoreException {
        String query = "SELECT tModelKey FROM ry_taxTModel WHERE fk_inTaxonomy=" + resourceId;
        ConnectionMonitor connection = getConnection();
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            ResultSet rs = connection.executeQuery(stmt, query);
            if (rs.next()) {
                return rs.getString(1);
            } else {
                throw new RepositoryException(ClientExceptionCodes.TAXONOMY_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Taxonomy.taxonomyResourceNotFound", String.valueOf(resourceId)));
            }
        } finally {
            close(stmt);
        }
    }

    /**
     * Read-only wrapper that returns null after logging an SQL or core database error, while an
     * unindexed resource still throws TAXONOMY_NOT_FOUND.
     */
    public String gettModelKey(long resourceId) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        String result = null;
        try {
            beginReadOnly();
            result = gettModelKeyInternal(resourceId);
            long t2 = System.currentTimeMillis();
            log.debug("gettModelKey ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn(e.getMessage());
            }
        }
        return result;
    }
}
