package com.ixretia.platform.rdbms.runtime.impl;

import com.ixretia.platform.MetaExtensions;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.connection.Quoter;
import com.ixretia.utils.rdbms.core.StreamHelper;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Class that performs conversion between Ixretia and DB types.
 * 
 */
public class TypeHelper
{
    /**
     * If HandlerFactory throws, the error is only logged and both fields stay null. setStream,
     * getStream and quote then throw NullPointerException.
     */
    private static StreamHelper streamHelper = null;
    private static Quoter quoter = null;

    private static final Log log = LogFactory.getLog(TypeHelper.class.getName());

    static
    {
        try
        {
            streamHelper = (StreamHelper) HandlerFactory.getInstance(StreamHelper.class.getName());
            quoter = HandlerFactory.getDatabase().getQuoter();
        }
        catch (RdbmsCoreException e)
        {
            log.error("RdbmsCoreException", e);
        }
    }

    /**
     * Fetches a nullable database char(1) column as a boolean type.
     *
     * @param rs result set that has returned this value
     * @param columnIndex column to fetch the value from
     *
     * @return null or boolean value representing the boolean type.
     *
     * @throws java.sql.SQLException exception while doing dbms operation
     */
    public static Boolean getCharAsBoolean (java.sql.ResultSet rs, int columnIndex)
        throws java.sql.SQLException
    {
        // Only "1" is true; "0" or any other non-null text is false, and SQL NULL gives null.
        String string = rs.getString(columnIndex);

        if (string != null)
        {
            return "1".equals(string) ? Boolean.TRUE : Boolean.FALSE; // NOI18N
        }
        else
        {
            return null;
        }
    }

     /**
     * Converts a boolean value true or false to 1 or 0 as defined for char storage in DB.
     *
     * @param b boolean to convert
     *
     * @return "1" or "0 converted to char used in DB to store boolean
     *
     */
    public static String bool2Char (boolean b) {
        // Returns a quoted SQL literal for embedding in statement text. For example, true gives
        // "'1'", not the bare "1".
        return "'" + (b ? "1" : "0") + "'"; // NOI18N
    }

    /**
     * Converts a nullable boolean value true or false to 1 or 0 as defined for char storage in DB.
     *
     * @param b boolean to convert
     *
     * @return null or "1" or "0 converted to char used in DB to store boolean
     */
    public static String bool2Char (Boolean b) {
        if (b != null) {
            return bool2Char(b.booleanValue());
        } else {
            return null;
        }
    }

    /**
     * Fetches nullable long (as a java type Long) as a Date java type.
     *
     *
     * @param rs result set that has returned this value.
     * @param index column to fetch the value from.
     *
     * @return null or Date type representing the java.util.Date.
     *
     * @throws java.sql.SQLException exception while doing DBMS operation.
     *
     */
    public static Date fetchDateAsLong(ResultSet rs, int index)
        throws SQLException
    {
        // wasNull is needed because getLong returns 0 for NULL, which would otherwise become a
        // Date at the epoch.
        long time = rs.getLong(index);
        if (rs.wasNull())
        {
            return null;
        }
        else
        {
            return new Date(time);
        }
    }

    /**
     * Gets nullable string (varchar2 type) as a String java type.
     *
     * @param rs the result set that has returned this value.
     * @param index column to fetch the value from.
     *
     * @return null or String type if column contains non NULL value.
     *
     * @throws java.sql.SQLException exception while doing DBMS operation
     */
    public static String getString(ResultSet rs, int index)
        throws SQLException
    {
        String value = rs.getString(index);
        if (rs.wasNull())
        {
            return null;
        }
        else
        {
            return value;
        }
    }

    /**
     * Quotes provided string according the database setting.
     *
     * @return quoted String
     */
    public static String quote(String value, boolean unicode) throws RdbmsCoreException
    {
        // Quoting rules come from the database's Quoter obtained in the static block.
        return quoter.quote(value, unicode);
    }

    /**
     * Fetches nullable long (as a java type Long).
     *
     * @param rs result set that has returned this value.
     * @param index column to fetch the value from.
     *
     * @return null or Long type.
     * @throws java.sql.SQLException exception while doing dbms operation.
     */
    public static Long getLong(ResultSet rs, int index)
        throws SQLException
    {
        // Without wasNull, a stored 0 and a SQL NULL could not be told apart.
        long value = rs.getLong(index);
        if (rs.wasNull())
        {
            return null;
        }
        else
        {
            return Long.valueOf(value);
        }
    }

    /**
     * Fetches nullable integer (as a java type Integer).
     *
     * @param rs result set that has returned this value.
     * @param index column to fetch the value from.
     *
     * @return null or Integer type.
     *
     * @throws java.sql.SQLException exception while doing dbms operation.
     */
    public static Integer getInt(ResultSet rs, int index)
        throws SQLException
    {
        int value = rs.getInt(index);
        if (rs.wasNull())
        {
            return null;
        }
        else
        {
            return Integer.valueOf(value);
        }
    }

    /**
     * Fetches nullable double (as a java type Double).
     *
     * @param rs result set that has returned this value.
     * @param index column to fetch the value from.
     * @throws java.sql.SQLException exception while doing dbms operation.
     * @return null or Double stored in column represented by index
     */
    public static Double getDouble(ResultSet rs, int index)
        throws SQLException
    {
        double value = rs.getDouble(index);
        if (rs.wasNull())
        {
            return null;
        }
        else
        {
            return Double.valueOf(value);
        }
    }
    
    /**
     * Fetches nullable decimal (as a java type BigDecimal).
     * 
     * @param rs
     *            result set that has returned this value.
     * @param index
     *            column to fetch the value from.
     * @throws java.sql.SQLException
     *             exception while doing dbms operation.
     * @return null or BigDecimal stored in column represented by index
     */
    public static BigDecimal getBigDecimal(ResultSet rs, int index)
            throws SQLException
    {
        BigDecimal value = rs.getBigDecimal(index);
        if (rs.wasNull())
        {
            return null;
        }
        else
        {
            return value;
        }
    }

    // Stream
    /**
     * Sets an InputStream as a stream value in the a parameter of a statement.
     *
     * @param columnIndex the index where to store
     * @param data stream to save
     * @return length in bytes of saved stream
     * @throws java.sql.SQLException exception while doing dbms operation.
     * @throws java.io.IOException if there is a problems with istream
     */
    public static long setStream (PreparedStatement pstmt, int columnIndex, InputStream data)
      throws SQLException, IOException
    {
      return streamHelper.setStream(pstmt, columnIndex, data);
    }

    /**
     * Gets a stream at the given column.
     *
     * @param columnIndex index of the column to get
     * @return the stream at the column
     * @throws java.sql.SQLException exception while doing dbms opertion
     * @throws java.io.IOException exception while doing io operations
     */
    public static InputStream getStream (ResultSet resultSet, int columnIndex)
        throws SQLException, IOException
    {
      return streamHelper.getStream(resultSet, columnIndex, true);
    }

    // MetaExtensions
    /**
     * Constructs the MetaExtensions from database representation incl. "null" support.
     *
     * @return desired object or null if param extnesions==null
     * @throws com.ixretia.platform.RepositoryException
     */
    static public MetaExtensions stream2Extensions(final InputStream extensions) throws RepositoryException
    {
        // Returns null for a null stream, and also for a document with no Element child.
        if (extensions == null) {
            return null;
        }
        Document document = XMLUtils.streamToDom(extensions);
        MetaExtensions result = new MetaExtensions();
        // cycle for white space skip
        Node node = document.getFirstChild();
        // Skips leading non-element nodes such as comments or processing instructions to reach the
        // root element.
        while (node != null && !(node instanceof Element)) {
            node = node.getNextSibling();
        }
        if (node != null) {
            result.fromXml((Element) node);
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Constructs a db representation (BLOB) of given MetaExtensions incl. "null" support.
     *
     * @return desired object or null if param extnesions==null
     * @throws com.ixretia.platform.RepositoryException
     */
    static public InputStream extensions2stream(final MetaExtensions extensions) throws RepositoryException
    {
        // Inverse of stream2Extensions: the element from toXml becomes the document root, and a
        // null input gives a null stream.
        if (extensions == null) {
            return null;
        }
        Document doc = XMLUtils.newDocument();
        Element element = extensions.toXml(doc);
        doc.appendChild(element);
        return XMLUtils.domToStream(doc);
    }
}
