package com.hp.ixretia.soa.ei;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.springframework.jdbc.core.SqlParameterValue;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Inserts the rows that {@link ExportTable} wrote into the table the caller names, which the XML must name too, in
 * the caller's transaction; column names are quoted, so each stays one name.
 * With key columns, a row whose key values are in the table already is updated when overwriting, otherwise left
 * as it is; without key columns every row is inserted.
 */
public class ImportTable {

    /**
     * Reads the rows from the stream (and closes it) and writes them to the table.
     *
     * @param in           XML written by {@link ExportTable}; a document type declaration is refused
     * @param jdbcTemplate template over the data source, taking part in the caller's transaction
     * @param intoTable    table to import into; the XML must name it (case aside)
     * @param keyColumns   columns identifying a row (matched without regard to case); empty for none
     * @param overwrite    whether existing rows are updated
     */
    public void doImportNoTx(InputStream in, NamedParameterJdbcTemplate jdbcTemplate, String intoTable, Set<String> keyColumns,
                             boolean overwrite)
            throws IOException, SAXException, ParserConfigurationException {
        Document doc;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            doc = factory.newDocumentBuilder().parse(in);
        } finally {
            in.close();
        }
        Element table = doc.getDocumentElement();
        String tableName = table.getAttribute(ExportTable.NAME);
        if (!intoTable.equalsIgnoreCase(tableName)) {
            throw new IllegalArgumentException("The XML holds the rows of " + tableName + ", not of " + intoTable);
        }
        for (Node row = table.getFirstChild(); row != null; row = row.getNextSibling()) {
            if (row instanceof Element && ExportTable.ROW.equals(row.getNodeName())) {
                importRow(jdbcTemplate, intoTable, (Element) row, keyColumns, overwrite);
            }
        }
    }

    private void importRow(NamedParameterJdbcTemplate jdbcTemplate, String table, Element row, Set<String> keyColumns,
                           boolean overwrite) {
        Map<String, SqlParameterValue> values = new LinkedHashMap<String, SqlParameterValue>();
        for (Node col = row.getFirstChild(); col != null; col = col.getNextSibling()) {
            if (col instanceof Element && ExportTable.COLUMN.equals(col.getNodeName())) {
                Element c = (Element) col;
                int type = Integer.parseInt(c.getAttribute(ExportTable.TYPE));
                Object value = "true".equals(c.getAttribute(ExportTable.NULL)) ? null : fromText(c.getTextContent(), type);
                values.put(c.getAttribute(ExportTable.NAME), new SqlParameterValue(type, value));
            }
        }
        List<String> keys = new ArrayList<String>();
        List<String> others = new ArrayList<String>();
        for (String name : values.keySet()) {
            (isKey(name, keyColumns) ? keys : others).add(name);
        }
        MapSqlParameterSource params = new MapSqlParameterSource();
        int i = 0;
        Map<String, String> paramNames = new LinkedHashMap<String, String>();
        for (Iterator<Map.Entry<String, SqlParameterValue>> it = values.entrySet().iterator(); it.hasNext(); i++) {
            Map.Entry<String, SqlParameterValue> e = it.next();
            paramNames.put(e.getKey(), "p" + i);
            params.addValue("p" + i, e.getValue());
        }

        if (!keys.isEmpty()) {
            String where = join(keys, paramNames, " AND ");
            int count = jdbcTemplate.queryForInt("SELECT COUNT(*) FROM " + table + " WHERE " + where, params);
            if (count > 0) {
                if (overwrite && !others.isEmpty()) {
                    jdbcTemplate.update("UPDATE " + table + " SET " + join(others, paramNames, ", ") + " WHERE " + where, params);
                }
                return;
            }
        }
        StringBuilder names = new StringBuilder();
        StringBuilder placeholders = new StringBuilder();
        for (Map.Entry<String, String> e : paramNames.entrySet()) {
            if (names.length() > 0) {
                names.append(", ");
                placeholders.append(", ");
            }
            names.append(quote(e.getKey()));
            placeholders.append(':').append(e.getValue());
        }
        jdbcTemplate.update("INSERT INTO " + table + " (" + names + ") VALUES (" + placeholders + ")", params);
    }

    private static boolean isKey(String column, Set<String> keyColumns) {
        for (String key : keyColumns) {
            if (key.equalsIgnoreCase(column)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return the column name as a quoted identifier (inner quotes doubled)
     */
    private static String quote(String column) {
        return '"' + column.replace("\"", "\"\"") + '"';
    }

    /**
     * @return "\"c1\" = :p1" parts joined by the separator
     */
    private static String join(List<String> columns, Map<String, String> paramNames, String separator) {
        StringBuilder sb = new StringBuilder();
        for (String c : columns) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(quote(c)).append(" = :").append(paramNames.get(c));
        }
        return sb.toString();
    }

    private static Object fromText(String text, int type) {
        switch (type) {
            case Types.BINARY:
            case Types.VARBINARY:
            case Types.LONGVARBINARY:
            case Types.BLOB:
                return Base64.getDecoder().decode(text);
            case Types.DATE:
                return java.sql.Date.valueOf(text);
            case Types.TIME:
                return java.sql.Time.valueOf(text);
            case Types.TIMESTAMP:
                return java.sql.Timestamp.valueOf(text);
            case Types.TINYINT:
            case Types.SMALLINT:
            case Types.INTEGER:
            case Types.BIGINT:
            case Types.DECIMAL:
            case Types.NUMERIC:
            case Types.REAL:
            case Types.FLOAT:
            case Types.DOUBLE:
                return new BigDecimal(text);
            case Types.BIT:
            case Types.BOOLEAN:
                return Boolean.valueOf("1".equals(text) || Boolean.valueOf(text).booleanValue());
            default:
                return text;
        }
    }
}
