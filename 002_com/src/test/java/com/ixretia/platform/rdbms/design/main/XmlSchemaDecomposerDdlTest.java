/*
 * Drives the design command-line tools end to end through their main methods. Each tool writes
 * files into a temporary folder, and the next tool reads them. XmlSchemaDecomposer turns the
 * artifact index XSD into mapping.xml and dbschema.xml. XmlDdlInterpreter,
 * AlterTableScriptGenerator, DbInitFiller, XmlDmlInterpreter and XmlDmlDiffInterpreter then take
 * dbschema.xml as their schema input. Several tests edit an intermediate file as text between two
 * steps to provoke one case, then inspect the output text or run the SQL on H2 in MSSQLServer mode
 * and query the result.
 */
package com.ixretia.platform.rdbms.design.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.h2.tools.RunScript;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * D1 then D2: decomposes a small artifact index into mapping.xml and dbschema.xml, writes the
 * mssql create script from the schema and runs it on H2 in MSSQLServer mode. D4, D5 and D6 on the
 * README's D-example: a renamed collection keeps its ACEs. D3 on a column that loses its foreign key.
 */
public class XmlSchemaDecomposerDdlTest {

    /**
     * JUnit creates a fresh folder before each test and deletes it afterwards, so the fixed file
     * names used below never clash between tests.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void decomposedSchemaCreatesTablesOnMsSqlDatabase() throws Exception {
        File index = new File(getClass().getResource("/design/artifact-index.xsd").toURI());
        File mapping = new File(dir.getRoot(), "mapping.xml");
        File dbschema = new File(dir.getRoot(), "dbschema.xml");
        File script = new File(dir.getRoot(), "create.sql");

        // Uses the long --db-schema option where the other tests pass -d, so both spellings reach
        // the decomposer; the mapping is only checked for being non-empty, while dbschema.xml is
        // proven by the script built from it.
        XmlSchemaDecomposer.main(new String[] {"-m", mapping.getPath(), "--db-schema", dbschema.getPath(), index.getPath()});
        assertTrue(mapping.length() > 0);

        // The positional arguments are the input schema and then the output script; -s mssql
        // matches the MSSQLServer mode H2 runs the script in.
        XmlDdlInterpreter.main(new String[] {"-s", "mssql", dbschema.getPath(), script.getPath()});

        // A named in-memory database without DB_CLOSE_DELAY lasts only while a connection is open,
        // so everything happens on this one connection before it is closed in the finally block.
        Connection connection = DriverManager.getConnection("jdbc:h2:mem:design;MODE=MSSQLServer");
        try {
            runScripts(connection, script);
            // the fixed tables, the base artifact table and one table per artifact type
            String[] tables = {"ry_collection", "ry_artifactType", "shared_ace", "ry_resource", "ry_resource_Rev",
                    "ryga_businessService", "ryga_endpoint"};
            for (String table : tables) {
                // H2 stores unquoted identifiers in upper case and the metadata lookup matches
                // names exactly, so the mixed-case names must be upper-cased; a missing table
                // leaves the result set empty and rs.next() false.
                ResultSet rs = connection.getMetaData().getTables(null, null, table.toUpperCase(), null);
                assertTrue(table, rs.next());
            }
        } finally {
            connection.close();
        }
    }

    /**
     * The expected outputs show an anonymous restriction of xs:base64Binary mapped to a string
     * column whose length comes from its maxLength facet, 40, with xs:string as the schema type in
     * the mapping.
     */
    @Test
    public void unnamedBinaryTypeBecomesAStringColumn() throws Exception {
        // the endpoint gains a thumbprint of an unnamed base64Binary restriction
        String schema = new String(Files.readAllBytes(new File(getClass().getResource("/design/artifact-index.xsd").toURI()).toPath()), "UTF-8")
                .replace("<xs:element name=\"port\"", "<xs:element name=\"thumbprint\" minOccurs=\"0\"><xs:simpleType>"
                        + "<xs:restriction base=\"xs:base64Binary\"><xs:maxLength value=\"40\"/></xs:restriction></xs:simpleType></xs:element><xs:element name=\"port\"");
        File index = new File(dir.getRoot(), "index.xsd");
        File mapping = new File(dir.getRoot(), "mapping.xml");
        File dbschema = new File(dir.getRoot(), "dbschema.xml");
        // The edited schema goes to the temp folder because the decomposer takes a file path; the
        // replace needs the index to hold an element named port, or the schema stays unchanged and
        // the assertions fail.
        Files.write(index.toPath(), schema.getBytes("UTF-8"));

        XmlSchemaDecomposer.main(new String[] {"-m", mapping.getPath(), "-d", dbschema.getPath(), index.getPath()});
        // Both checks compare raw text, so they depend on the exact attribute order and quoting
        // the writers produce, not only on the values.
        assertTrue(new String(Files.readAllBytes(dbschema.toPath()), "UTF-8").contains("<column name=\"thumbprint\" deprecated=\"false\" type=\"string(40)\""));
        assertTrue(new String(Files.readAllBytes(mapping.toPath()), "UTF-8").contains("name=\"thumbprint\" db-type=\"string(40)\" schema-type=\"xs:string\""));
    }

    /**
     * The old schema comes from the index, the new one differs by one deleted foreign-key element,
     * and the generator writes the alter script between them.
     */
    @Test
    public void alterScriptAddsBackAColumnThatLosesItsForeignKey() throws Exception {
        File index = new File(getClass().getResource("/design/artifact-index.xsd").toURI());
        File dbschema = new File(dir.getRoot(), "dbschema.xml");
        File newDbschema = new File(dir.getRoot(), "dbschema-new.xml");
        File alter = new File(dir.getRoot(), "alter.sql");
        XmlSchemaDecomposer.main(new String[] {"-m", new File(dir.getRoot(), "mapping.xml").getPath(), "-d", dbschema.getPath(), index.getPath()});
        String schema = new String(Files.readAllBytes(dbschema.toPath()), "UTF-8");
        // replaceFirst takes a regular expression, but this pattern has no special characters, so
        // it removes the first literal foreign-key element on column id that points at
        // ryga_businessService.
        Files.write(newDbschema.toPath(), schema.replaceFirst("<foreign-key column-name=\"id\" table-name=\"ryga_businessService\"/>", "").getBytes("UTF-8"));

        // The arguments are the old schema, the new schema and the output file, in that order.
        AlterTableScriptGenerator.main(new String[] {"-s", "mssql", dbschema.getPath(), newDbschema.getPath(), alter.getPath()});
        String script = new String(Files.readAllBytes(alter.toPath()), "UTF-8");
        // The script is the assertion message, so a failure shows the whole generated text.
        assertTrue(script, script.contains("ALTER TABLE ryga_bsnsSrvc_kwrd ADD fk_ryga_businessService BIGINT NOT NULL;"));
    }

    /**
     * Builds the schema, the create script, the initial data from sdmConfig.xml and its inserts
     * once. For each edited copy of the data it then compares two routes to the same database: the
     * initial inserts plus the diff script, and the new data inserted from scratch.
     */
    @Test
    public void dmlDiffOfRenamedCollectionGivesTheNewDataWithItsAces() throws Exception {
        File index = new File(getClass().getResource("/design/artifact-index.xsd").toURI());
        File sdmConfig = new File(getClass().getResource("/design/sdmConfig.xml").toURI());
        File dbschema = new File(dir.getRoot(), "dbschema.xml");
        File create = new File(dir.getRoot(), "create.sql");
        File initDml = new File(dir.getRoot(), "init-dml.xml");
        File inserts = new File(dir.getRoot(), "inserts.sql");
        XmlSchemaDecomposer.main(new String[] {"-m", new File(dir.getRoot(), "mapping.xml").getPath(), "-d", dbschema.getPath(), index.getPath()});
        XmlDdlInterpreter.main(new String[] {"-s", "mssql", dbschema.getPath(), create.getPath()});
        DbInitFiller.main(new String[] {"-s", dbschema.getPath(), "-c", sdmConfig.getPath(), initDml.getPath()});
        XmlDmlInterpreter.main(new String[] {"-s", "mssql", "-d", dbschema.getPath(), initDml.getPath(), inserts.getPath()});

        // the README's rename (the name only: an update of the row), and a rename of the name and the path
        // (a new row, which its ACEs have to find by its path)
        String renamed = new String(Files.readAllBytes(initDml.toPath()), "UTF-8").replace(">businessServices<", ">services<");
        // The first copy changes only the element text businessServices; the second also changes
        // the path text /businessServices/. Each round overwrites the same three files.
        for (String newData : new String[] {renamed, renamed.replace(">/businessServices/<", ">/services/<")}) {
            File newDml = new File(dir.getRoot(), "new-dml.xml");
            File newInserts = new File(dir.getRoot(), "new-inserts.sql");
            File changes = new File(dir.getRoot(), "changes.sql");
            Files.write(newDml.toPath(), newData.getBytes("UTF-8"));
            XmlDmlInterpreter.main(new String[] {"-s", "mssql", "-d", dbschema.getPath(), newDml.getPath(), newInserts.getPath()});
            // The diff reads the initial and the new data files and writes the SQL that turns the
            // first into the second.
            XmlDmlDiffInterpreter.main(new String[] {"-s", "mssql", "-d", dbschema.getPath(), initDml.getPath(), newDml.getPath(), changes.getPath()});

            // Runs create, the initial inserts and then the diff on one fresh database.
            List<String> changed = collectionsAndAces(create, inserts, changes);
            // The diffed database must match the one built straight from the new data, row for row
            // in the helper's sort order, including any ACE rows left without a collection.
            assertEquals(collectionsAndAces(create, newInserts), changed);
            // Rows are collection name, action, ACE name, path and built-in table name joined by
            // spaces, so the prefix fixes the renamed collection, the action and the ACE name and
            // leaves the path open, since the two rounds differ in path.
            assertTrue(changed.toString(), changed.stream().anyMatch(row -> row.startsWith("services READ system#everyone "))
                    && changed.stream().anyMatch(row -> row.startsWith("services WRITE system#administrators ")));
        }
    }

    /**
     * Moves one resource between collections by changing only its fk_inCollection value between
     * two data files, then checks through SQL where it lives after the diff.
     */
    @Test
    public void dmlDiffMovesAResourceToAnotherCollection() throws Exception {
        File index = new File(getClass().getResource("/design/artifact-index.xsd").toURI());
        File sdmConfig = new File(getClass().getResource("/design/sdmConfig.xml").toURI());
        File dbschema = new File(dir.getRoot(), "dbschema.xml");
        File create = new File(dir.getRoot(), "create.sql");
        File initDml = new File(dir.getRoot(), "init-dml.xml");
        File currentDml = new File(dir.getRoot(), "current-dml.xml");
        File newDml = new File(dir.getRoot(), "new-dml.xml");
        File inserts = new File(dir.getRoot(), "inserts.sql");
        File changes = new File(dir.getRoot(), "changes.sql");
        XmlSchemaDecomposer.main(new String[] {"-m", new File(dir.getRoot(), "mapping.xml").getPath(), "-d", dbschema.getPath(), index.getPath()});
        XmlDdlInterpreter.main(new String[] {"-s", "mssql", dbschema.getPath(), create.getPath()});
        DbInitFiller.main(new String[] {"-s", dbschema.getPath(), "-c", sdmConfig.getPath(), initDml.getPath()});

        // a resource in /businessServices/, then the same resource (its uuid) in /endpoints/
        String data = new String(Files.readAllBytes(initDml.toPath()), "UTF-8");
        // With (?s) the dot also matches line breaks, and the greedy leading .* makes the match
        // end at the last id column directly followed by a name column with the given text;
        // replaceAll with $1 then reduces the whole document to that id. For a document holding
        // <dml:column name="id">7</dml:column><dml:column name="name">endpoints<, the result is 7.
        String collectionId = "(?s).*<dml:column name=\"id\">(\\d+)</dml:column>\\s*<dml:column name=\"name\">%s<.*";
        // The insert ends with the closing data tag, so replacing that tag in the document appends
        // the row and closes the document again; %s receives the collection id.
        String resource = "<dml:insert table=\"ry_resource\"><dml:column name=\"id\">1</dml:column><dml:column name=\"uuid\">u1</dml:column>"
                + "<dml:column name=\"name\">order</dml:column><dml:column name=\"fk_inCollection\">%s</dml:column>"
                + "<dml:column name=\"m_owner\">ixretia:admin</dml:column><dml:column name=\"m_ownerLowerCase\">ixretia:admin</dml:column>"
                + "<dml:column name=\"m_deleted\">false</dml:column><dml:column name=\"m_path\">/order</dml:column>"
                + "<dml:column name=\"m_revision_number\">1</dml:column><dml:column name=\"m_revision_timestamp\">2026-01-01T08:00:00.000Z</dml:column></dml:insert></dml:data>";
        Files.write(currentDml.toPath(), data.replace("</dml:data>", String.format(resource, data.replaceAll(String.format(collectionId, "businessServices"), "$1"))).getBytes("UTF-8"));
        // The new data differs from the current data only in the collection id of the resource
        // with uuid u1.
        Files.write(newDml.toPath(), data.replace("</dml:data>", String.format(resource, data.replaceAll(String.format(collectionId, "endpoints"), "$1"))).getBytes("UTF-8"));
        XmlDmlInterpreter.main(new String[] {"-s", "mssql", "-d", dbschema.getPath(), currentDml.getPath(), inserts.getPath()});
        XmlDmlDiffInterpreter.main(new String[] {"-s", "mssql", "-d", dbschema.getPath(), currentDml.getPath(), newDml.getPath(), changes.getPath()});

        // An unnamed in-memory database is private to the connection that opens it, so no other
        // test's data is visible here.
        Connection connection = DriverManager.getConnection("jdbc:h2:mem:;MODE=MSSQLServer");
        try {
            runScripts(connection, create, inserts, changes);
            // The join on fk_inCollection turns the resource's collection id into that
            // collection's path, which must be the endpoints path after the diff.
            ResultSet rs = connection.createStatement().executeQuery("SELECT c.m_path FROM ry_resource r JOIN ry_collection c ON c.id = r.fk_inCollection");
            assertTrue(rs.next());
            assertEquals("/endpoints/", rs.getString(1));
        } finally {
            connection.close();
        }
    }

    @Test
    public void dmlNumberTooBigForItsColumnIsRejected() throws Exception {
        File index = new File(getClass().getResource("/design/artifact-index.xsd").toURI());
        File sdmConfig = new File(getClass().getResource("/design/sdmConfig.xml").toURI());
        File dbschema = new File(dir.getRoot(), "dbschema.xml");
        File initDml = new File(dir.getRoot(), "init-dml.xml");
        XmlSchemaDecomposer.main(new String[] {"-m", new File(dir.getRoot(), "mapping.xml").getPath(), "-d", dbschema.getPath(), index.getPath()});
        DbInitFiller.main(new String[] {"-s", dbschema.getPath(), "-c", sdmConfig.getPath(), initDml.getPath()});
        // a revision number beyond the range of the BIGINT column
        String data = new String(Files.readAllBytes(initDml.toPath()), "UTF-8");
        // Long.MAX_VALUE, 9223372036854775807, has 19 digits, so this 20-digit value cannot fit a
        // BIGINT; replaceFirst edits only the first revision number that is exactly 1.
        Files.write(initDml.toPath(), data.replaceFirst("\"m_revision_number\">1<", "\"m_revision_number\">99999999999999999999<").getBytes("UTF-8"));

        // No create script or database is needed, because the value is rejected while the data
        // file is turned into inserts. fail throws an AssertionError, which the RuntimeException
        // catch does not swallow.
        try {
            XmlDmlInterpreter.main(new String[] {"-s", "mssql", "-d", dbschema.getPath(), initDml.getPath(), new File(dir.getRoot(), "inserts.sql").getPath()});
            fail("inserts written with 99999999999999999999");
        } catch (RuntimeException e) {
            // Only the message prefix is fixed, so the text after it may vary.
            assertTrue(e.getMessage(), e.getMessage().startsWith("Number too big: "));
        }
    }

    /** The collections with their ACEs, then the ACEs of missing collections, after the scripts on a new database. */
    private List<String> collectionsAndAces(File... scripts) throws Exception {
        // Each call gets its own private database, so the scripts passed in are the whole state
        // being compared.
        Connection connection = DriverManager.getConnection("jdbc:h2:mem:;MODE=MSSQLServer");
        try {
            runScripts(connection, scripts);
            List<String> rows = new ArrayList<String>();
            // The left join keeps a collection without ACEs as one row with null action and ACE
            // name, printed as the text null. Ordering by path and action makes lists from two
            // runs comparable with equals.
            ResultSet rs = connection.createStatement().executeQuery("SELECT c.name, a.action, a.name, c.m_path, c.builtinTableName"
                    + " FROM ry_collection c LEFT JOIN shared_ace a ON a.resourceId = c.id ORDER BY c.m_path, a.action");
            while (rs.next()) {
                rows.add(rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3) + " " + rs.getString(4) + " " + rs.getString(5));
            }
            // ACEs whose resourceId matches no collection are listed separately, so a diff that
            // leaves orphan ACEs cannot pass; their order is whatever the database returns.
            rs = connection.createStatement().executeQuery("SELECT action, name FROM shared_ace WHERE resourceId NOT IN (SELECT id FROM ry_collection)");
            while (rs.next()) {
                rows.add("missing collection: " + rs.getString(1) + " " + rs.getString(2));
            }
            return rows;
        } finally {
            connection.close();
        }
    }

    /** Runs the scripts on the database, in order. */
    private void runScripts(Connection connection, File... scripts) throws Exception {
        // Order matters, since later scripts use tables and rows that earlier ones create; the
        // reader is closed even when a statement fails.
        for (File script : scripts) {
            Reader reader = new FileReader(script);
            try {
                RunScript.execute(connection, reader);
            } finally {
                reader.close();
            }
        }
    }
}
