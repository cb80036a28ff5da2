/*
 * Runs the repository against a real database and checks it through its public API and, for some
 * results, by reading tables directly. One Spring context is started before all tests and closed
 * after them, and every test works in the same in-memory H2 database. DB_CLOSE_DELAY=-1 keeps that
 * database alive between connections, so plain JDBC connections to DB_URL see the rows the
 * repository wrote. Each test adds its own collections or artifacts to the shared database. The
 * tests cover documents with revisions, relations, deletion, paged listings, full-text search,
 * scheduler bookkeeping and the export and import of id sequences.
 */
package com.ixretia.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Starts the repository from its Spring context on an in-memory H2 database in MSSQLServer mode and
 * works with it through a Session. The database is the one the runtime ships, made from the SDM by
 * the design tools: the create and insert scripts in /db/mssql/, with /dbschema.xml, /mapping.xml
 * and the generated serializer read from the class path.
 */
public class RepositoryRuntimeTest {

    /** The database SdmTestRepository makes for this test's name. */
    private static final String DB_URL = "jdbc:h2:mem:repositoryRuntimeTest;MODE=MSSQLServer;DB_CLOSE_DELAY=-1";

    private static ClassPathXmlApplicationContext context;

    @BeforeClass
    public static void startRepository() throws Exception {
        // Built once before any test, using this test's name, which also names the database in
        // DB_URL.
        context = SdmTestRepository.start("repositoryRuntimeTest", "classpath*:META-INF/rdbPlatformContext.xml");
    }

    @AfterClass
    public static void stopRepository() {
        // When startup threw, there is nothing to close, and skipping close keeps the original
        // failure as the reported one.
        if (context != null) {
            context.close();
        }
    }

    private static Session session() throws RepositoryException {
        // Every test works through an admin session from SdmTestRepository.
        return SdmTestRepository.adminSession();
    }

    private static DocumentData xml(String text) throws RepositoryException {
        // Parses the text into a DOM and wraps it as XML document data, unlike the stream-based
        // binary data used for logo.bin.
        return new DocumentData(com.ixretia.platform.utils.XMLUtils.stringToDom(text));
    }

    @Test
    public void createsReadsAndUpdatesDocuments() throws Exception {
        Session session = session();
        Collection root = session.getRootCollection();
        Collection col = root.addCollection("runtimeTest");
        // Collection paths are checked with a trailing slash, while document paths have none.
        assertTrue(session.containsCollection("/runtimeTest/"));

        Meta meta = new Meta();
        meta.setTitle("Greeting");
        col.addDocument("hello.xml", meta, xml("<hello>wonderful world</hello>"));
        // The true flag marks the stream as binary, which isBinary reports back below.
        col.addDocument("logo.bin", new DocumentData(new ByteArrayInputStream(new byte[] {1, 2, 3}), true));

        DocumentResource doc = session.getDocument("/runtimeTest/hello.xml");
        assertEquals("hello", doc.getXmlData().getDocumentElement().getLocalName());
        assertEquals("Greeting", doc.getMeta().getTitle());
        assertFalse(doc.isBinary());
        DocumentResource bin = col.getDocument("logo.bin");
        assertTrue(bin.isBinary());
        InputStream data = bin.getData();
        // The first byte read back is 1, the first of the three bytes stored.
        assertEquals(1, data.read());

        // Updating with new XML data makes the re-read document report revision 2, while revision
        // 1 still returns the first content.
        doc.update(Meta.IGNORE, xml("<hello>second revision</hello>"));
        doc = session.getDocument("/runtimeTest/hello.xml");
        assertEquals(2, doc.getMeta().getRevision().getNumber());
        assertEquals("wonderful world", doc.getXmlData(1).getDocumentElement().getTextContent());
        assertEquals("second revision", doc.getXmlData(2).getDocumentElement().getTextContent());
        String firstTime = doc.getMetaOnly(1).getRevision().getTimestamp();
        // The revision is chosen by the timestamp taken from revision 1's meta, with 0 as the
        // revision number, and yields the first content again.
        assertEquals("wonderful world", doc.getXmlData(new RevisionHolder(0, firstTime)).getDocumentElement().getTextContent());

        DocumentResource cached = session.getDocument("/runtimeTest/hello.xml", true);
        Meta retitled = cached.getMeta();
        retitled.setTitle("Second greeting");
        // The revision number passed is 2, the current one read above; the new title is visible on
        // the same resource afterwards.
        cached.update(retitled, 2);
        assertEquals("Second greeting", cached.getMeta().getTitle());
    }

    @Test
    public void keepsTheDataLengthOfAnArtifactUpdatedWithoutData() throws Exception {
        // The REST path prefix is set before createArtifact, whose returned path is used for every
        // lookup that follows.
        com.ixretia.platform.rest.service.RestHelper.setRepositoryPathPrefix("content");
        String path = com.ixretia.platform.sdm.SdmHelper.createArtifact(session(), new org.ixretia.platform.sdm.xsd.artifact.WsdlArtifact(),
                xml("<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' targetNamespace='urn:order'/>"));
        DocumentResource wsdl = session().getDocument(path);
        Meta meta = wsdl.getMeta();
        meta.setTitle("Order WSDL");
        // This update changes only the metadata and passes no data.
        wsdl.update(meta);
        // A plain JDBC connection as sa, with an empty password, reads the tables behind the API.
        Connection connection = DriverManager.getConnection(DB_URL, "sa", "");
        try {
            java.sql.PreparedStatement select = connection.prepareStatement(
                    "SELECT dataLength_val FROM ry_dataAttachment WHERE id=(SELECT id FROM ry_resource WHERE m_path=?)");
            select.setString(1, path);
            java.sql.ResultSet rs = select.executeQuery();
            assertTrue(rs.next());
            assertEquals(session().getDocument(path).getData().readAllBytes().length, rs.getLong(1));
        } finally {
            connection.close();
        }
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
        // The loop counts names and discards them, since next is called only to advance. With five
        // subcollections, Paging(1, 2) must give exactly 2 names.
        for (java.util.Iterator it = col.collectionNames(Boolean.FALSE, new com.ixretia.platform.rdbms.runtime.query.Paging(1, 2)); it.hasNext(); it.next()) {
            count++;
        }
        assertEquals(2, count);
    }

    @Test
    public void listsCollectionNamesFromTheSecondRow() throws Exception {
        Collection col = session().getRootCollection().addCollection("laterPage");
        for (int i = 0; i < 3; i++) {
            col.addCollection("sub" + i);
        }
        int count = 0;
        // Three subcollections read with Paging(2, 5) must give 2 names, that is rows 2 and 3,
        // since fewer rows remain than the page size of 5.
        for (java.util.Iterator it = col.collectionNames(Boolean.FALSE, new com.ixretia.platform.rdbms.runtime.query.Paging(2, 5)); it.hasNext(); it.next()) {
            count++;
        }
        assertEquals(2, count);
    }

    @Test
    public void listsCollectionNamesOfTheDatabaseSession() throws Exception {
        Session session = session();
        session.getRootCollection().addCollection("unpaged").addCollection("sub");
        // The same listing is reached through the database session, without paging, and must hold
        // exactly the one name "sub".
        java.util.Iterator it = session.getDbSession().getRootCollection().getCollection("unpaged").collections(Boolean.FALSE);
        assertEquals("sub", it.next());
        assertFalse(it.hasNext());
    }

    @Test
    public void findsWordOfXmlDocumentByFullTextSearch() throws Exception {
        Session session = session();
        Collection col = session.getRootCollection().addCollection("fts");
        col.addDocument("poem.xml", xml("<poem>the quick brown fox</poem>"));
        col.addDocument("other.xml", xml("<other>nothing here</other>"));

        // Only poem.xml contains the word, so exactly one path comes back, in string form without
        // a trailing slash.
        Path[] found = session.fullTextSearch("brown");
        assertEquals(1, found.length);
        assertEquals("/fts/poem.xml", found[0].toString());
    }

    @Test
    public void keepsTheLastCheckedTimeOfTheScheduler() throws Exception {
        com.ixretia.platform.report.scheduler.SchedulerDAOImpl scheduler = new com.ixretia.platform.report.scheduler.SchedulerDAOImpl();
        scheduler.initLastCheckedTime(60000);
        // A second call with the same argument must not add a row: the table must hold exactly one
        // row, with a time less than 60000 ms before now.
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
    public void findsDueTasksAndTracksTheirExecution() throws Exception {
        org.ixretia.platform.sdm.xsd.property.type.SchedulingDetails details = new org.ixretia.platform.sdm.xsd.property.type.SchedulingDetails();
        // The task's time and its scheduled run time are set one minute before now, so the task is
        // due at the moment passed to getTasksToProcess.
        details.setTime(new java.util.Date(System.currentTimeMillis() - 60000));
        details.setScheduledRunTime(details.getTime());
        org.ixretia.platform.sdm.xsd.property.Scheduled scheduled = new org.ixretia.platform.sdm.xsd.property.Scheduled();
        scheduled.setEnabled(true);
        scheduled.setSchedulingDetails(details);
        org.ixretia.platform.sdm.xsd.artifact.TaskArtifact task = new org.ixretia.platform.sdm.xsd.artifact.TaskArtifact();
        task.setScheduled(scheduled);
        com.ixretia.platform.rest.service.RestHelper.setRepositoryPathPrefix("content");
        String taskPath = com.ixretia.platform.sdm.SdmHelper.createArtifact(session(), task, xml("<task/>"));

        com.ixretia.platform.report.scheduler.SchedulerDAOImpl scheduler = new com.ixretia.platform.report.scheduler.SchedulerDAOImpl();
        scheduler.initLastCheckedTime(60000);
        Object holder = scheduler.getTasksToProcess(System.currentTimeMillis());
        // The holder's private field tasks is read by reflection. It must hold exactly the created
        // task's ry_resource id, as a Long.
        java.lang.reflect.Field tasksField = holder.getClass().getDeclaredField("tasks");
        tasksField.setAccessible(true);
        java.util.List tasks = (java.util.List) tasksField.get(holder);
        Connection connection = DriverManager.getConnection(DB_URL, "sa", "");
        try {
            java.sql.PreparedStatement select = connection.prepareStatement("SELECT id FROM ry_resource WHERE m_path=?");
            select.setString(1, taskPath);
            java.sql.ResultSet rs = select.executeQuery();
            assertTrue(rs.next());
            assertEquals(java.util.Collections.singletonList(Long.valueOf(rs.getLong(1))), tasks);
        } finally {
            connection.close();
        }

        com.ixretia.platform.report.scheduler.TaskRunnerDAO runner = new com.ixretia.platform.report.scheduler.TaskRunnerDAO();
        assertEquals(0, runner.getExecutesIdCount(taskPath));
        // The execution count goes from 0 to 1 after marking the task. removeTask then returns 1,
        // and the count drops back to 0.
        runner.markTaskExecuting(taskPath, "");
        assertEquals(1, runner.getExecutesIdCount(taskPath));
        assertEquals(1, runner.removeTask(taskPath));
        assertEquals(0, runner.getExecutesIdCount(taskPath));
    }

    @Test
    public void exportsAndImportsSequences() throws Exception {
        // The sequence setup handler is obtained from HandlerFactory by its class name.
        com.ixretia.platform.rdbms.runtime.impl.IdGeneratorSetup setup = (com.ixretia.platform.rdbms.runtime.impl.IdGeneratorSetup)
                com.ixretia.utils.rdbms.HandlerFactory.getInstance(com.ixretia.platform.rdbms.runtime.impl.IdGeneratorSetup.class.getName());
        long next = com.ixretia.utils.rdbms.core.IdGenerator.nextValue();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // The export is taken after the value next was drawn, and its text must mention the
        // sequence named default.
        setup.exportSequences(out);
        assertTrue(out.toString("UTF-8").contains("default"));

        com.ixretia.utils.rdbms.core.IdGenerator.nextValue();
        // The value drawn after the export is undone by importing. For example, if next was 41,
        // the draw before the import gives 42, and after the import the next draw gives 42 again,
        // which is next + 1.
        setup.importSequences(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(next + 1, com.ixretia.utils.rdbms.core.IdGenerator.nextValue());
    }
}
