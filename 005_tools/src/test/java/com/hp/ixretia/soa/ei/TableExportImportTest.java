/*
 * Each test gets a fresh H2 database holding two rows, exports them to XML through ExportTable and
 * feeds that XML back through ImportTable. The tests then check that values, nulls and XML-special
 * characters come back unchanged, and that key columns decide whether a row is kept, updated or
 * inserted. They also check that a document type declaration, or rows written for a different
 * table, end the import with an exception.
 */
package com.hp.ixretia.soa.ei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.xml.sax.SAXException;

/**
 * Rows written by ExportTable come back through ImportTable; with key columns existing rows are kept or updated; rows
 * written for another table and a document type declaration are refused.
 */
public class TableExportImportTest {

    /**
     * Plain template, used by the tests to set up rows and to read them back.
     */
    private JdbcTemplate jdbc;
    /**
     * Named-parameter template over the same data source, as ExportTable and ImportTable expect.
     */
    private NamedParameterJdbcTemplate named;
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        JdbcDataSource ds = new JdbcDataSource();
        // The nanoTime suffix gives every test its own in-memory database, and DB_CLOSE_DELAY=-1
        // keeps that database alive between the separate connections the templates open.
        ds.setURL("jdbc:h2:mem:ei" + System.nanoTime() + ";MODE=MSSQLServer;DB_CLOSE_DELAY=-1");
        jdbc = new JdbcTemplate(ds);
        named = new NamedParameterJdbcTemplate(ds);
        jdbc.execute("CREATE TABLE ry_dataSync (uuid VARCHAR(40), propertyName VARCHAR(100), val NVARCHAR(200), "
            + "num BIGINT, ts DATETIME, bin VARBINARY(10), flag BIT)");
        // Row u1 fills every column, and its val holds <, &, > and a double quote, so the XML
        // written for it must escape them.
        jdbc.update("INSERT INTO ry_dataSync VALUES ('u1', 'p', 'a<&>\"b', 7, '2020-01-02 03:04:05.6', X'0102', 1)");
        // Row u2 sets only uuid and propertyName, so the export must mark the other columns as
        // null and the import must write nulls back.
        jdbc.update("INSERT INTO ry_dataSync (uuid, propertyName) VALUES ('u2', 'p')");
    }

    /**
     * Returns the whole table as the XML that ExportTable writes.
     */
    private byte[] export() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new ExportTable().doExportNoTx(named, "ry_dataSync", out);
        return out.toByteArray();
    }

    @Test
    public void rowsComeBackIntoAnEmptiedTable() throws Exception {
        byte[] xml = export();
        jdbc.update("DELETE FROM ry_dataSync");
        new ImportTable().doImportNoTx(new ByteArrayInputStream(xml), named, "ry_dataSync", Collections.<String>emptySet(), false);
        // Ordering by uuid puts u1 first and u2 second.
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT * FROM ry_dataSync ORDER BY uuid");
        assertEquals(2, rows.size());
        Map<String, Object> r = rows.get(0);
        assertEquals("a<&>\"b", r.get("val"));
        // Compared through longValue, so the check does not depend on which Number class the
        // driver returns for BIGINT.
        assertEquals(7L, ((Number) r.get("num")).longValue());
        assertEquals(Timestamp.valueOf("2020-01-02 03:04:05.6"), r.get("ts"));
        // Compared through Arrays.toString because byte arrays do not compare by content with
        // equals.
        assertEquals("[1, 2]", Arrays.toString((byte[]) r.get("bin")));
        assertEquals(Boolean.TRUE, r.get("flag"));
        assertNull(rows.get(1).get("val"));
    }

    @Test
    public void existingKeysAreKeptUnlessOverwriting() throws Exception {
        byte[] xml = export();
        // The export was taken before this change and deletion, so the XML still holds the old val
        // of u1 and the deleted row u2.
        jdbc.update("UPDATE ry_dataSync SET val = 'changed' WHERE uuid = 'u1'");
        jdbc.update("DELETE FROM ry_dataSync WHERE uuid = 'u2'");
        // Given in mixed case, while ImportTable compares key names with the exported column names
        // without regard to case.
        HashSet<String> keys = new HashSet<String>(Arrays.asList("uuid", "propertyName"));

        // Without overwrite, u1 is found by its keys and keeps "changed", while u2 is missing and
        // is inserted, which brings the count back to 2.
        new ImportTable().doImportNoTx(new ByteArrayInputStream(xml), named, "ry_dataSync", keys, false);
        assertEquals("changed", jdbc.queryForObject("SELECT val FROM ry_dataSync WHERE uuid = 'u1'", String.class));
        assertEquals(2, jdbc.queryForInt("SELECT COUNT(*) FROM ry_dataSync"));

        // With overwrite, u1 gets its exported val back, and u2, which exists now, is updated
        // rather than inserted again, so the count stays at 2.
        new ImportTable().doImportNoTx(new ByteArrayInputStream(xml), named, "ry_dataSync", keys, true);
        assertEquals("a<&>\"b", jdbc.queryForObject("SELECT val FROM ry_dataSync WHERE uuid = 'u1'", String.class));
        assertEquals(2, jdbc.queryForInt("SELECT COUNT(*) FROM ry_dataSync"));
    }

    @Test(expected = SAXException.class)
    public void documentTypeIsRefused() throws Exception {
        File text = tmp.newFile("text.txt");
        Files.write(text.toPath(), "file text".getBytes("UTF-8"));
        // The external entity points at a real file, but the parser refuses the declaration
        // itself, so the exception comes before any row is read.
        String xml = "<!DOCTYPE table [<!ENTITY t SYSTEM '" + text.toURI() + "'>]><table name='ry_dataSync'><row>"
            + "<column name='UUID' type='12'>u3</column><column name='PROPERTYNAME' type='12'>&t;</column></row></table>";
        new ImportTable().doImportNoTx(new ByteArrayInputStream(xml.getBytes("UTF-8")), named, "ry_dataSync",
            Collections.<String>emptySet(), false);
    }

    @Test(expected = IllegalArgumentException.class)
    public void rowsOfAnotherTableAreRefused() throws Exception {
        // The exported XML names ry_dataSync, so asking for ry_dataRel fails the name check before
        // any SQL runs.
        new ImportTable().doImportNoTx(new ByteArrayInputStream(export()), named, "ry_dataRel", Collections.<String>emptySet(), false);
    }
}
