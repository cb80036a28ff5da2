package com.hp.ixretia.soa.ei;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Base64;
import java.util.Collections;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

/**
 * Writes all rows of a database table as XML, in the caller's transaction:
 * <pre>
 * &lt;table name="t"&gt;
 *   &lt;row&gt;&lt;column name="c" type="12"&gt;text&lt;/column&gt;&lt;column name="d" type="4" null="true"/&gt;&lt;/row&gt;
 * &lt;/table&gt;
 * </pre>
 * The type is the JDBC type of the column ({@link Types}); binary values are written in base64, dates and times
 * in their JDBC escape form. {@link ImportTable} reads this form back.
 */
public class ExportTable {

    static final String TABLE = "table";
    static final String ROW = "row";
    static final String COLUMN = "column";
    static final String NAME = "name";
    static final String TYPE = "type";
    static final String NULL = "null";

    /**
     * Writes the rows of the table to the stream and closes the stream.
     *
     * @param jdbcTemplate template over the data source, taking part in the caller's transaction
     * @param table        table name
     * @param out          where the XML goes
     */
    public void doExportNoTx(NamedParameterJdbcTemplate jdbcTemplate, String table, OutputStream out) throws IOException {
        // Use UTF-8 to match the encoding declared in the prolog.
        final Writer w = new OutputStreamWriter(out, "UTF-8");
        try {
            w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + TABLE + " " + NAME + "=\"" + escape(table) + "\">\n");
            // An extractor rather than a row mapper writes each row as it is read, instead of
            // collecting all rows first.
            jdbcTemplate.query("SELECT * FROM " + table, Collections.EMPTY_MAP, new ResultSetExtractor() {
                public Object extractData(ResultSet rs) throws SQLException, DataAccessException {
                    try {
                        writeRows(rs, w);
                    } catch (IOException e) {
                        // extractData cannot throw IOException, so wrap it. Spring then translates
                        // the SQLException into a DataAccessException.
                        throw new SQLException(e.getMessage(), e);
                    }
                    return null;
                }
            });
            // The end tag is written only if the query succeeded. On failure the stream is closed
            // holding an unfinished document.
            w.write("</" + TABLE + ">\n");
        } finally {
            // Closing the writer flushes it and closes the caller's stream too.
            w.close();
        }
    }

    private void writeRows(ResultSet rs, Writer w) throws SQLException, IOException {
        ResultSetMetaData md = rs.getMetaData();
        int count = md.getColumnCount();
        while (rs.next()) {
            w.write("  <" + ROW + ">");
            // JDBC columns are numbered from 1.
            for (int i = 1; i <= count; i++) {
                int type = md.getColumnType(i);
                String value = toText(rs, i, type);
                // The column label (an alias if there is one) is written as the name, and
                // ImportTable uses it as the column to insert into.
                w.write("<" + COLUMN + " " + NAME + "=\"" + escape(md.getColumnLabel(i)) + "\" " + TYPE + "=\"" + type + "\"");
                // A null is marked by an attribute, so it stays distinct from an empty string,
                // which is written as an empty element.
                if (value == null) {
                    w.write(" " + NULL + "=\"true\"/>");
                } else {
                    w.write(">" + escape(value) + "</" + COLUMN + ">");
                }
            }
            w.write("</" + ROW + ">\n");
        }
    }

    private static String toText(ResultSet rs, int i, int type) throws SQLException {
        switch (type) {
            case Types.BINARY:
            case Types.VARBINARY:
            case Types.LONGVARBINARY:
            case Types.BLOB:
                byte[] bytes = rs.getBytes(i);
                // Base64 lets any bytes survive as XML text. For example, 3 bytes become 4
                // characters.
                return bytes == null ? null : Base64.getEncoder().encodeToString(bytes);
            case Types.DATE:
                java.sql.Date d = rs.getDate(i);
                // toString gives the yyyy-mm-dd form, which Date.valueOf parses back.
                return d == null ? null : d.toString();
            case Types.TIME:
                java.sql.Time t = rs.getTime(i);
                return t == null ? null : t.toString();
            case Types.TIMESTAMP:
                java.sql.Timestamp ts = rs.getTimestamp(i);
                // toString gives yyyy-mm-dd hh:mm:ss.f…, which Timestamp.valueOf parses back.
                return ts == null ? null : ts.toString();
            default:
                // All other types use the driver's string form.
                return rs.getString(i);
        }
    }

    /**
     * Escapes the XML markup characters (and CR, which a parser would drop).
     */
    private static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                // A parser turns CR-LF into LF. The character reference keeps the CR.
                case '\r': sb.append("&#13;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
