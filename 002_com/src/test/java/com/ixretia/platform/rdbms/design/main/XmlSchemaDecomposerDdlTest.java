package com.ixretia.platform.rdbms.design.main;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.h2.tools.RunScript;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * D1 then D2: decomposes a small artifact index into mapping.xml and dbschema.xml, writes the
 * mssql create script from the schema and runs it on H2 in MSSQLServer mode.
 */
public class XmlSchemaDecomposerDdlTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void decomposedSchemaCreatesTablesOnMsSqlDatabase() throws Exception {
        File index = new File(getClass().getResource("/design/artifact-index.xsd").toURI());
        File mapping = new File(dir.getRoot(), "mapping.xml");
        File dbschema = new File(dir.getRoot(), "dbschema.xml");
        File script = new File(dir.getRoot(), "create.sql");

        XmlSchemaDecomposer.main(new String[] {"-m", mapping.getPath(), "--db-schema", dbschema.getPath(), index.getPath()});
        assertTrue(mapping.length() > 0);

        XmlDdlInterpreter.main(new String[] {"-s", "mssql", dbschema.getPath(), script.getPath()});

        Connection connection = DriverManager.getConnection("jdbc:h2:mem:design;MODE=MSSQLServer");
        try {
            Reader reader = new FileReader(script);
            try {
                RunScript.execute(connection, reader);
            } finally {
                reader.close();
            }
            // the fixed tables, the base artifact table and one table per artifact type
            String[] tables = {"ry_collection", "ry_artifactType", "shared_ace", "ry_resource", "ry_resource_Rev",
                    "ryga_businessService", "ryga_endpoint"};
            for (String table : tables) {
                ResultSet rs = connection.getMetaData().getTables(null, null, table.toUpperCase(), null);
                assertTrue(table, rs.next());
            }
        } finally {
            connection.close();
        }
    }
}
