package com.ixretia.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hp.ixretia.security.auth.AdminSecurityContext;
import com.ixretia.context.ApplicationContextHelper;

import com.ixretia.platform.rdbms.design.main.DbInitFiller;
import com.ixretia.platform.rdbms.design.main.SerializerGenerator;
import com.ixretia.platform.rdbms.design.main.XmlDdlInterpreter;
import com.ixretia.platform.rdbms.design.main.XmlDmlInterpreter;
import com.ixretia.platform.rdbms.design.main.XmlSchemaDecomposer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.h2.tools.RunScript;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Starts the repository from its Spring context on an in-memory H2 database in MSSQLServer mode and
 * works with it through a Session. The database comes from an artifact schema through the design
 * tools: D1 (tables and mapping), D2 -s mssql (create script), D4 and D5 (built-in rows), D7 (the
 * serializer, compiled here).
 */
public class RepositoryRuntimeTest {

    private static final String DB_URL = "jdbc:h2:mem:repositoryRuntimeTest;MODE=MSSQLServer;DB_CLOSE_DELAY=-1";

    /** The artifact schema and SDM configuration the database is made from. */
    private static final String INDEX_XSD = "/design/artifact-index.xsd";
    private static final String SDM_CONFIG = "/design/sdmConfig.xml";

    private static ClassPathXmlApplicationContext context;

    @BeforeClass
    public static void startRepository() throws Exception {
        File dir = Files.createTempDirectory("repository").toFile();
        String dbschema = new File(dir, "dbschema.xml").getPath();
        String mapping = new File(dir, "mapping.xml").getPath();
        String create = new File(dir, "create.sql").getPath();
        String initXml = new File(dir, "init.xml").getPath();
        String init = new File(dir, "init.sql").getPath();
        File serializerDir = new File(dir, "serializer");
        serializerDir.mkdirs();

        // one context for the design tools and the runtime; its runtime beans are lazy
        System.setProperty("dbschema.location", dbschema);
        System.setProperty("mapping.location", mapping);
        System.setProperty("repository.db.url", DB_URL);
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] {serializerDir.toURI().toURL()},
                RepositoryRuntimeTest.class.getClassLoader()));
        context = new ClassPathXmlApplicationContext("classpath*:META-INF/rdbPlatformContext.xml");
        ApplicationContextHelper.setApplicationContextProgramatically(context);

        XmlSchemaDecomposer.main(new String[] {"-m", mapping, "--db-schema", dbschema, resourceFile(INDEX_XSD)});
        XmlDdlInterpreter.main(new String[] {"-s", "mssql", dbschema, create});
        DbInitFiller.main(new String[] {"-s", dbschema, "-c", resourceFile(SDM_CONFIG), initXml});
        XmlDmlInterpreter.main(new String[] {"-s", "mssql", "-d", dbschema, initXml, init});
        SerializerGenerator.main(new String[] {"-s", dbschema, "-m", mapping, "-d", serializerDir.getPath()});

        // the serializer D7 writes is part of the runtime: compile it for the context's class loader
        File serializerSource = serializerDir.listFiles()[0];
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        String classPath = System.getProperty("java.class.path");
        for (Class<?> used : new Class<?>[] {com.ixretia.platform.rdbms.design.serialization.impl.AbstractRdbSerializer.class,
                RepositoryException.class, org.apache.xmlbeans.XmlObject.class, org.apache.commons.logging.Log.class}) {
            classPath += File.pathSeparator + new File(used.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        }
        assertEquals(0, javac.run(null, null, null, "-d", serializerDir.getPath(), "-cp", classPath, "-nowarn",
                serializerSource.getPath()));

        Connection connection = DriverManager.getConnection(DB_URL, "sa", "");
        try {
            runScript(connection, new FileInputStream(create));
            runScript(connection, new FileInputStream(init));
            runScript(connection, RepositoryRuntimeTest.class.getResourceAsStream("/h2/mssql/fulltext.sql"));
        } finally {
            connection.close();
        }
        context.getBean("repository");
    }

    private static String resourceFile(String name) throws Exception {
        return new File(RepositoryRuntimeTest.class.getResource(name).toURI()).getPath();
    }

    private static void runScript(Connection connection, InputStream in) throws Exception {
        Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
        try {
            RunScript.execute(connection, reader);
        } finally {
            reader.close();
        }
    }

    @AfterClass
    public static void stopRepository() {
        if (context != null) {
            context.close();
        }
    }

    private static Session session() throws RepositoryException {
        return Repository.createSession(new AdminSecurityContext());
    }

    private static DocumentData xml(String text) throws RepositoryException {
        return new DocumentData(com.ixretia.platform.utils.XMLUtils.stringToDom(text));
    }

    @Test
    public void createsReadsAndUpdatesDocuments() throws Exception {
        Session session = session();
        Collection root = session.getRootCollection();
        Collection col = root.addCollection("runtimeTest");
        assertTrue(session.containsCollection("/runtimeTest/"));

        Meta meta = new Meta();
        meta.setTitle("Greeting");
        col.addDocument("hello.xml", meta, xml("<hello>wonderful world</hello>"));
        col.addDocument("logo.bin", new DocumentData(new ByteArrayInputStream(new byte[] {1, 2, 3}), true));

        DocumentResource doc = session.getDocument("/runtimeTest/hello.xml");
        assertEquals("hello", doc.getXmlData().getDocumentElement().getLocalName());
        assertEquals("Greeting", doc.getMeta().getTitle());
        assertFalse(doc.isBinary());
        DocumentResource bin = col.getDocument("logo.bin");
        assertTrue(bin.isBinary());
        InputStream data = bin.getData();
        assertEquals(1, data.read());

        doc.update(Meta.IGNORE, xml("<hello>second revision</hello>"));
        doc = session.getDocument("/runtimeTest/hello.xml");
        assertEquals(2, doc.getMeta().getRevision().getNumber());
        assertEquals("wonderful world", doc.getXmlData(1).getDocumentElement().getTextContent());
        assertEquals("second revision", doc.getXmlData(2).getDocumentElement().getTextContent());
    }

    @Test(expected = RepositoryException.class)
    public void refusesToStoreIgnoredData() throws Exception {
        session().getRootCollection().addDocument("ignored.xml", DocumentData.IGNORE);
    }

    @Test
    public void addsAndRemovesRelations() throws Exception {
        Session session = session();
        Collection col = session.getRootCollection().addCollection("relations");
        col.addDocument("a.xml", xml("<a/>"));
        col.addDocument("b.xml", xml("<b/>"));

        session.createRelation("/relations/a.xml", "/relations/b.xml", "uses", false);
        Relation[] relations = session.getDocument("/relations/a.xml").getMeta().getRelations();
        assertEquals(1, relations.length);
        assertEquals("/relations/b.xml", relations[0].getTarget());

        session.removeRelation("/relations/a.xml", "/relations/b.xml", "uses", false);
        assertEquals(0, session.getDocument("/relations/a.xml").getMeta().getRelations().length);
    }

    @Test
    public void deletesUndeletesAndPurgesDocuments() throws Exception {
        Session session = session();
        Collection col = session.getRootCollection().addCollection("lifecycle");
        col.addDocument("doc.xml", xml("<doc/>"));

        col.deleteDocument("doc.xml");
        assertTrue(col.getDocument("doc.xml").isDeleted());
        col.undeleteDocument("doc.xml");
        assertFalse(col.getDocument("doc.xml").isDeleted());

        col.purgeDocument("doc.xml");
        assertFalse(session.containsDocument("/lifecycle/doc.xml"));
    }

    @Test
    public void listsCollectionInPages() throws Exception {
        Session session = session();
        Collection col = session.getRootCollection().addCollection("paging");
        for (int i = 0; i < 5; i++) {
            col.addCollection("sub" + i);
        }
        int count = 0;
        for (java.util.Iterator it = col.collectionNames(Boolean.FALSE, new com.ixretia.platform.rdbms.runtime.query.Paging(1, 2)); it.hasNext(); it.next()) {
            count++;
        }
        assertEquals(2, count);
    }

    @Test
    public void findsWordOfXmlDocumentByFullTextSearch() throws Exception {
        Session session = session();
        Collection col = session.getRootCollection().addCollection("fts");
        col.addDocument("poem.xml", xml("<poem>the quick brown fox</poem>"));
        col.addDocument("other.xml", xml("<other>nothing here</other>"));

        Path[] found = session.fullTextSearch("brown");
        assertEquals(1, found.length);
        assertEquals("/fts/poem.xml", found[0].toString());
    }

    @Test
    public void keepsTheLastCheckedTimeOfTheScheduler() throws Exception {
        com.ixretia.platform.report.scheduler.SchedulerDAOImpl scheduler = new com.ixretia.platform.report.scheduler.SchedulerDAOImpl();
        scheduler.initLastCheckedTime(60000);
        scheduler.initLastCheckedTime(60000);
        Connection connection = DriverManager.getConnection(DB_URL, "sa", "");
        try {
            java.sql.ResultSet rs = connection.createStatement().executeQuery("SELECT COUNT(*), MAX(lastCheckedTime) FROM ry_schedulerCheck");
            rs.next();
            assertEquals(1, rs.getInt(1));
            assertTrue(System.currentTimeMillis() - rs.getLong(2) < 60000);
        } finally {
            connection.close();
        }
    }

    @Test
    public void exportsAndImportsSequences() throws Exception {
        com.ixretia.platform.rdbms.runtime.impl.IdGeneratorSetup setup = (com.ixretia.platform.rdbms.runtime.impl.IdGeneratorSetup)
                com.ixretia.utils.rdbms.HandlerFactory.getInstance(com.ixretia.platform.rdbms.runtime.impl.IdGeneratorSetup.class.getName());
        long next = com.ixretia.utils.rdbms.core.IdGenerator.nextValue();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        setup.exportSequences(out);
        assertTrue(out.toString("UTF-8").contains("default"));

        com.ixretia.utils.rdbms.core.IdGenerator.nextValue();
        setup.importSequences(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(next + 1, com.ixretia.utils.rdbms.core.IdGenerator.nextValue());
    }
}
