/*
 * Builds SQL column lists for resource metadata and reads JDBC rows back into Meta and Revision
 * objects. The column arrays fix an order, and getColumns joins names with ", " and an optional
 * table-alias prefix. fetchResourceMeta and fetchRevision read by position from a starting column,
 * so a query must list the columns exactly in the array order: meta columns first, then revision
 * columns. ResourceMetaFetcher reads a full row laid out that way, starting at column 1 and
 * followed by four extra columns. fetchColumn picks a TypeHelper conversion from a requested Java
 * class.
 */
package com.ixretia.platform.rdbms.runtime.impl;

import com.ixretia.platform.Meta;
import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Revision;
import com.ixretia.platform.impl.InternalMeta;
import com.ixretia.platform.rdbms.design.util.Pair;
import com.ixretia.platform.rdbms.runtime.DbConstants;
import com.ixretia.platform.rdbms.runtime.query.Fetcher;
import com.ixretia.platform.utils.XMLUtils;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import org.apache.commons.lang.ArrayUtils;

/**
 * Helper class providing fetching methods traversing between Resources 
 * and corresponding database serialization format  
 */
public class ResourceFetchHelper implements DbConstants
{
    /**
     * The order is tied to fetchRevision's offsets: number +0, timestamp +1, creator +2,
     * lastDataRevision +3, label +4.
     */
    private static final String revisionColumnArray[] =
    {
        "m_revision_number",
        "m_revision_timestamp",
        "m_revision_creator",
        "m_revision_lastDataRevision",
        "m_revision_label", };

    /**
     * The order is tied to fetchResourceMeta's offsets 0 through 7; the revision columns follow at
     * offset 8.
     */
    private static final String metaResourceColumnArray[] =
    {
        "m_binary",
        "m_owner",
        "m_deleted",
        "m_cached",
        "m_description",
        "m_originUrl",
        "m_path",
        "m_title",};
    /**
     * The same as the read list plus m_ownerLowerCase after m_owner, giving 9 columns;
     * fetchResourceMeta does not read this layout.
     */
    private static final String metaResourceColumnArrayOnInsert[] =
        {
            "m_binary",
            "m_owner",
            "m_ownerLowerCase",
            "m_deleted",
            "m_cached",
            "m_description",
            "m_originUrl",
            "m_path",
            "m_title",};

    /**
     * Static fields initialize in textual order, so the arrays above already exist here; a null
     * alias yields bare column names.
     */
    public static final String revisionColumns = getRevisionColumns(null);
    public static final String metaResourceColumns = getMetaResourceColumns(null);
    public static final String metaResourceColumnsOnInsert = getMetaResourceColumnsOnInsert(null);

    /**
     * 8 meta columns plus 5 revision columns gives 13, which is why ResourceMetaFetcher reads its
     * extra columns from index 14.
     */
    public static final int metaResourceColumnsNumber = metaResourceColumnArray.length + revisionColumnArray.length;

    /**
     * Each pair holds a column name and the Java class to convert it to; every class used here
     * (String, Boolean, Long, Date) has a branch in fetchColumn.
     */
    public static final Pair[] metaResourceColumnsNewPair =
            {
                new Pair("m_binary", Boolean.class), // NOI18N
                new Pair("m_owner", String.class), // NOI18N
                new Pair("m_ownerLowerCase", String.class), // NOI18N
                new Pair("m_deleted", Boolean.class), // NOI18N
                new Pair("m_cached", Boolean.class), // NOI18N
                new Pair("m_description", String.class), // NOI18N
                new Pair("m_originUrl", String.class), // NOI18N
                new Pair("m_path", String.class), // NOI18N
                new Pair("m_title", String.class), // NOI18N
                new Pair("m_revision_number", Long.class), // NOI18N
                new Pair("m_revision_timestamp", Date.class), // NOI18N
                new Pair("m_revision_creator", String.class), // NOI18N
                new Pair("m_revision_lastDataRevision", Date.class), // NOI18N
                new Pair("m_revision_label", String.class), // NOI18N
                new Pair("fk_artifactType", String.class), // NOI18N
                new Pair("d_name", String.class), // NOI18N
                new Pair("d_description", String.class), // NOI18N
                new Pair("uuid", String.class)};

    public static final Pair[] complianceStatusColumnsPair =
            {
                    new Pair("compliance", String.class),
                    new Pair("obsolete", Boolean.class)};
    
    /**
     * Blank final, assigned in the static block below.
     */
    public static final String metaResourceColumnsNew;

    /**
     * Runs after metaResourceColumnsNewPair is initialized because static initializers run in
     * declaration order.
     */
    static
    {
        // column names taken from the first member of each pair
        String[] cols = new String[metaResourceColumnsNewPair.length];
        for (int i = 0; i < cols.length; i++) {
            cols[i] = (String) metaResourceColumnsNewPair[i].getFirst();
        }
        // Gives all 18 names without an alias, e.g. "m_binary, m_owner, m_ownerLowerCase, ...,
        // uuid".
        metaResourceColumnsNew = getColumns(cols, null).toString();
    }

    /**
     * Appends the two compliance pairs after the 18 meta pairs, giving 20 pairs in that order.
     */
    public static final Pair[] metaResourceColumnsNewPairWithPM = (Pair[]) ArrayUtils.addAll(metaResourceColumnsNewPair, complianceStatusColumnsPair);

    /**
     * Fetches resource meta rows.
     */
    public static final ResourceFetchHelper.ResourceMetaFetcher RESOURCE_META_FETCHER = new ResourceMetaFetcher();

    /**
     * Gets explicit columns for revision part of resource meta
     */
    public static String getRevisionColumns(String tableAlias)
    {
        // For example, alias "r" gives "r.m_revision_number, r.m_revision_timestamp,
        // r.m_revision_creator, r.m_revision_lastDataRevision, r.m_revision_label".
        StringBuffer result = getColumns(revisionColumnArray, tableAlias);
        return result.toString();
    }

    /**
     * Get form used in resource meta query
     */
    public static String getMetaResourceColumns(String tableAlias)
    {
        StringBuffer result = getColumns(metaResourceColumnArray, tableAlias);
        // The separator is added here because getColumns puts commas only between elements of one
        // array.
        result.append(", ");
        // The same alias is applied to the revision part, so all 13 columns come from one table.
        result.append(getRevisionColumns(tableAlias));

        return result.toString();
    }

    /**
     * Get form used in resource meta insert
     */
    public static String getMetaResourceColumnsOnInsert(String tableAlias)
    {
        // Used for inserts, so it includes m_ownerLowerCase and yields 14 columns instead of 13.
        StringBuffer result = getColumns(metaResourceColumnArrayOnInsert, tableAlias);
        result.append(", ");
        result.append(getRevisionColumns(tableAlias));

        return result.toString();
    }

    
    /**
     * Joins names in array order, prefixing each with "alias." when an alias is given; e.g.
     * {"a","b"} with "t" gives "t.a, t.b". An empty array gives an empty buffer. The StringBuffer
     * is returned so callers can keep appending.
     */
    public static StringBuffer getColumns(String[] cols, String tableAlias)
    {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < cols.length; i++)
        {
            if (i > 0)
            {
                result.append(", ");
            }
            if (tableAlias != null)
            {
                result.append(tableAlias);
                result.append('.');
            }
            result.append(cols[i]);
        }
        return result;
    }

    public static Meta fetchResourceMeta(ResultSet rs, int column) throws SQLException
    {
        InternalMeta meta = new InternalMeta();

        // An SQL NULL leaves InternalMeta's own binary default in place, while the deleted and
        // cached flags below pass a possible null straight through.
        Boolean binary = TypeHelper.getCharAsBoolean(rs, column);
        if (binary != null)
        {
            meta.setBinary(binary.booleanValue());
        }

        meta.setOwner(rs.getString(column + 1));
        // The type is always DOCUMENT, whatever the row contains.
        meta.setType(com.ixretia.platform.Resource.Type.DOCUMENT);

        meta.setDeleted(TypeHelper.getCharAsBoolean(rs, column + 2));

        meta.setCached(TypeHelper.getCharAsBoolean(rs, column + 3));

        meta.setDescription(rs.getString(column + 4));
        meta.setOriginUrl(rs.getString(column + 5));
        String path = rs.getString(column + 6);
        meta.setPath(path);
        // The collection is derived from the stored path, not read from a column.
        meta.setCollection(Path.getParent(path));

        meta.setTitle(rs.getString(column + 7));

        // Revision columns start right after the 8 meta columns.
        Revision revision = fetchRevision(rs, column + 8);
        meta.setRevision(revision);
        // Copies the revision number so the last revision number equals the revision that was just
        // read.
        meta.setLastRevisionNumber(revision.getNumber());
        return meta;
    }


    public static Revision fetchRevision(ResultSet rs, int column) throws SQLException
    {
        // getInt and getLong return 0 on SQL NULL, so a null timestamp becomes the epoch date
        // rather than null.
        int number = rs.getInt(column);
        long date = rs.getLong(column + 1);
        String creator = rs.getString(column + 2);
        int lastDataRevision = rs.getInt(column + 3);
        String label = rs.getString(column + 4);

        // The stored long is taken as epoch milliseconds and formatted as an XML date string.
        Revision revision = new Revision(number, XMLUtils.dateToStringXML(new Date(date)), creator, lastDataRevision);
        revision.setLabel(label);
        return revision;
    }

    private static class ResourceMetaFetcher implements Fetcher
    {
        public Object fetchRow(ResultSet rs) throws SQLException, IOException, RepositoryException
        {
            // The row layout is columns 1 to 13 for meta and revision, 14 for the extensions
            // stream, 15 for uuid, 16 for domain id and 17 for the revision end timestamp in
            // milliseconds.
            Meta meta = ResourceFetchHelper.fetchResourceMeta(rs, 1);
            InputStream extensions = TypeHelper.getStream(rs, 14);
            // stream2Extensions returns null for a null stream or for a document without an
            // element.
            meta.setExtensions(TypeHelper.stream2Extensions(extensions));
            meta.setUuid(rs.getString(15));
            meta.setDomainId(rs.getString(16));
            if (meta.getRevision() != null) {
                meta.getRevision().setTimestampTo(XMLUtils.dateToStringXML(new java.util.Date(rs.getLong(17))));
            }
            // The stream is closed only after it has been parsed, and only when it is not null.
            if (extensions != null) {
                extensions.close();
            }
            return meta;
        }
    }


    /**
     * Fetches the value of the given column converted to the given class.
     */
    public static Object fetchColumn(final ResultSet rs, final int column, Class clazz) throws SQLException, IOException {
        // Branches compare the exact class, so subclasses fall through to the getString default;
        // only the InputStream branch accepts subtypes.
        Object retObject = null;
        if (clazz == String.class) {
            retObject = TypeHelper.getString(rs, column);
        } else if (clazz == Long.class) {
            retObject = TypeHelper.getLong(rs, column);
        } else if (clazz == Integer.class) {
            retObject = TypeHelper.getInt(rs, column);
        } else if (clazz == BigInteger.class) {
            // The value is read as BigDecimal and the fraction is dropped by toBigInteger, e.g.
            // 12.7 becomes 12; NULL stays null.
            final BigDecimal bigDecimal = rs.getBigDecimal(column);
            if (bigDecimal != null) {
                retObject = bigDecimal.toBigInteger();
            } else {
                retObject = null;
            }
        } else if (clazz == Double.class) {
            retObject = TypeHelper.getDouble(rs, column);
        } else if (clazz == Date.class) {
            // A Date request reads a long millisecond column, not an SQL date.
            retObject = TypeHelper.fetchDateAsLong(rs, column);
        } else if (clazz == Boolean.class) {
            final Boolean boolValue = TypeHelper.getCharAsBoolean(rs, column);
            // "1" becomes TRUE, any other non-null text becomes FALSE, and SQL NULL becomes null.
            retObject = (boolValue != null ? (boolValue.booleanValue() ? Boolean.TRUE : Boolean.FALSE) : null);
        } else if (InputStream.class.isAssignableFrom(clazz)) {
            retObject = TypeHelper.getStream(rs, column);
        } else {
            // Any other class gets the raw string with no conversion.
            retObject = rs.getString(column);
        }
        return retObject;
    }


}
