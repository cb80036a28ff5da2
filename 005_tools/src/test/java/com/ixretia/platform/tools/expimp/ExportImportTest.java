package com.ixretia.platform.tools.expimp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.ixretia.security.auth.AdminSecurityContext;
import com.hp.ixretia.soa.image.ImageEntryDirectory;
import com.hp.ixretia.soa.image.impl.ImageEntryFactoryImpl;
import com.ixretia.context.ApplicationContextHelper;
import com.ixretia.platform.Collection;
import com.ixretia.platform.DocumentData;
import com.ixretia.platform.DocumentResource;
import com.ixretia.platform.Meta;
import com.ixretia.platform.Repository;
import com.ixretia.platform.Session;
import com.ixretia.platform.tools.CommandLineToolsTest;
import com.ixretia.platform.tools.expimp.files.ImageLayoutFactory;
import com.ixretia.platform.utils.XMLUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import h2.mssql.FullTextFunctions;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.h2.tools.RunScript;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * T5-T7: a repository with documents, revisions, relations and access control lists is exported to an image
 * directory and a zip, the zip is imported into an empty repository, and the export of that repository holds
 * the same resources; a reset then leaves only the bootstrap image, and the import brings the documents back. The
 * imported and reset repository is hosted, as the server's is, by an H2 server in a JVM of its own. The tools run
 * as a user runs them (a new JVM each) on the installation the build assembles in target/install.
 */
public class ExportImportTest {

    private static final File INSTALL = new File("target/install").getAbsoluteFile();

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** fills a new repository database at that URL from the mssql scripts; its URL */
    public static String createDatabase(String url) throws Exception {
        Connection c = DriverManager.getConnection(url, "sa", "");
        try {
            for (String script : new String[] {"/db/mssql/create.sql", "/db/mssql/insert.sql", "/h2/mssql/fulltext.sql"}) {
                RunScript.execute(c, new InputStreamReader(ExportImportTest.class.getResourceAsStream(script), StandardCharsets.UTF_8));
            }
        } finally {
            c.close();
        }
        return url;
    }

    /** the repository on that database, started in this JVM; its context */
    public static ClassPathXmlApplicationContext startRepository(String url) {
        System.setProperty("repository.db.url", url);
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("classpath*:META-INF/rdbPlatformContext.xml");
        ApplicationContextHelper.setApplicationContextProgramatically(context);
        context.getBean("repository");
        return context;
    }

    /** an H2 TCP server in a JVM of its own with H2 and the stubs only, as the server's launcher hosts the database */
    private Process startDatabaseServer(int port) throws Exception {
        String cp = new File(RunScript.class.getProtectionDomain().getCodeSource().getLocation().toURI()) + File.pathSeparator
            + new File(FullTextFunctions.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", cp, "org.h2.tools.Server",
            "-tcp", "-tcpPort", String.valueOf(port), "-ifNotExists", "-baseDir", tmp.getRoot().getPath()).redirectErrorStream(true).start();
        new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();   // "TCP server running at ..."
        return p;
    }

    private static DocumentData xml(String text) throws Exception {
        return new DocumentData(XMLUtils.stringToDom(text));
    }

    private static int run(String main, String... args) throws Exception {
        CommandLineToolsTest.Run r = CommandLineToolsTest.run(new String[0], main, args);
        if (r.exit != 0) {
            System.err.println(r.out);
        }
        return r.exit;
    }

    /**
     * @return path -> data, meta and security of every resource in the image, revisions included, and the rows of
     * ry_dataRel
     */
    private static Map<String, String> read(String location) throws Exception {
        ImageEntryFactoryImpl factory = new ImageEntryFactoryImpl();
        factory.setLayoutFactory(new ImageLayoutFactory());
        Map<String, String> result = new TreeMap<String, String>();
        ImageEntryDirectory image = factory.getImage(location);
        collect(ImageFactory.newInstanceFile().getRootImageInput(image), "", result);
        InputStream dataRel = image.getEntryDirectory("dbdata").getEntryFile("ry_dataRel.xml").getInputStream();
        result.put("dbdata/ry_dataRel.xml", IOUtils.toString(dataRel, "UTF-8"));
        return result;
    }

    private static void collect(CollectionImageInput col, String path, Map<String, String> result) throws Exception {
        for (Iterator d = col.getDocuments(); d.hasNext();) {
            DocumentImageInput doc = (DocumentImageInput) d.next();
            InputStream content = doc.getContent();
            InputStream sec = doc.getSecurity();
            String text = (content == null ? "" : IOUtils.toString(content, "UTF-8")) + "|" + (sec == null ? "" : IOUtils.toString(sec, "UTF-8"));
            if (path.equals("meta/relations/")) {
                // a relation gets a new id when it is imported
                text = text.replaceAll("<r:id>[0-9]*</r:id>", "");
                result.put(path + text, "");
            } else {
                result.put(path + doc.getName(), text);
            }
        }
        for (Iterator c = col.getCollections(); c.hasNext();) {
            CollectionImageInput sub = (CollectionImageInput) c.next();
            InputStream sec = sub.getSecurity();
            result.put(path + sub.getName() + "/", sec == null ? "" : IOUtils.toString(sec, "UTF-8"));
            collect(sub, path + sub.getName() + "/", result);
        }
    }

    @Test
    public void exportedRepositoryIsImportedIntoAnEmptiedOne() throws Exception {
        String source = createDatabase("jdbc:h2:" + new File(tmp.getRoot(), "source").getAbsolutePath() + ";MODE=MSSQLServer;AUTO_SERVER=TRUE");
        ClassPathXmlApplicationContext context = startRepository(source);
        try {
            Session session = Repository.createSession(new AdminSecurityContext());
            Collection col = session.getRootCollection().addCollection("exp");
            Meta meta = new Meta();
            meta.setTitle("First");
            col.addDocument("a.xml", meta, xml("<a>one</a>"));
            col.addDocument("b.xml", xml("<b/>"));
            col.addDocument("c.bin", new DocumentData(new ByteArrayInputStream(new byte[] {1, 2, 3}), true));
            col.addCollection("sub").addDocument("d.xml", xml("<d/>"));
            session.getDocument("/exp/a.xml").update(Meta.IGNORE, xml("<a>two</a>"));
            session.createRelation("/exp/a.xml", "/exp/b.xml", "uses", false);
            session.close();
        } finally {
            context.close();
        }
        Connection c = DriverManager.getConnection(source, "sa", "");
        try {
            // two late-bound relations of one source document
            PreparedStatement insert = c.prepareStatement(
                "INSERT INTO ry_dataRel (id, sourceUuid, relationName, rawTargetLocationPath) VALUES (?, ?, ?, ?)");
            for (int i = 1; i <= 2; i++) {
                insert.setInt(1, i);
                insert.setString(2, "source-uuid");
                insert.setString(3, "uses");
                insert.setString(4, "/exp/late" + i + ".xml");
                insert.executeUpdate();
            }
        } finally {
            c.close();
        }

        File image = new File(tmp.getRoot(), "image");
        File zip = new File(tmp.getRoot(), "image.zip");
        String wasp = "-Dwasp.location=" + INSTALL;
        assertEquals(0, run("com.ixretia.platform.tools.expimp.Export", wasp, "-Drepository.db.url=" + source, "-q", "-i", image.getPath()));
        assertEquals(0, run("com.ixretia.platform.tools.expimp.Export", wasp, "-Drepository.db.url=" + source, "-q", "-z", zip.getPath()));
        Map<String, String> exported = read(image.getPath());
        assertEquals(exported, read(zip.getPath()));
        assertTrue(exported.toString(), exported.get("exp/c.bin").startsWith("\u0001\u0002\u0003|"));
        assertTrue(exported.toString(), exported.toString().contains("meta/relations/") && exported.toString().contains("<r:type>uses</r:type>"));
        assertTrue(exported.toString(), exported.get("dbdata/ry_dataRel.xml").contains("/exp/late2.xml"));
        assertTrue(exported.toString(), exported.get("revisions/exp/1.a.xml").startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?><a>one</a>|"));

        ServerSocket free = new ServerSocket(0);
        free.close();
        Process server = startDatabaseServer(free.getLocalPort());
        try {
            String target = createDatabase("jdbc:h2:tcp://127.0.0.1:" + free.getLocalPort() + "/./target;MODE=MSSQLServer;DB_CLOSE_DELAY=-1");
            File again = new File(tmp.getRoot(), "again");
            assertEquals(0, run("com.ixretia.platform.tools.expimp.Import", wasp, "-Drepository.db.url=" + target, "-q", "-i", zip.getPath()));
            assertEquals(0, run("com.ixretia.platform.tools.expimp.Export", wasp, "-Drepository.db.url=" + target, "-q", "-i", again.getPath()));
            assertEquals(exported, read(again.getPath()));

            assertEquals(0, run("com.ixretia.platform.tools.expimp.Reset", wasp, "-Drepository.db.url=" + target, "-q"));
            File reset = new File(tmp.getRoot(), "reset");
            assertEquals(0, run("com.ixretia.platform.tools.expimp.Export", wasp, "-Drepository.db.url=" + target, "-q", "-i", reset.getPath()));
            Map<String, String> afterReset = read(reset.getPath());
            assertTrue(afterReset.toString(), afterReset.containsKey("meta/"));
            assertTrue(afterReset.toString(), !afterReset.containsKey("exp/"));
            assertEquals(0, run("com.ixretia.platform.tools.expimp.Import", wasp, "-Drepository.db.url=" + target, "-q", "-i", zip.getPath()));
            File back = new File(tmp.getRoot(), "back");
            assertEquals(0, run("com.ixretia.platform.tools.expimp.Export", wasp, "-Drepository.db.url=" + target, "-q", "-i", back.getPath()));
            assertEquals(exported.get("exp/a.xml"), read(back.getPath()).get("exp/a.xml"));
        } finally {
            server.destroy();
        }
    }

    @Test
    public void declinedZipExportKeepsTheExistingArchive() throws Exception {
        File zip = tmp.newFile("image.zip");
        FileUtils.writeStringToFile(zip, "previous export", "UTF-8");
        // no -q: the confirmation reads the closed standard input, which declines
        assertEquals(1, run("com.ixretia.platform.tools.expimp.Export", "-Dwasp.location=" + INSTALL, "-z", zip.getPath()));
        assertEquals("previous export", FileUtils.readFileToString(zip, "UTF-8"));
    }

    @Test
    public void relationToAnExistingCollectionIsImported() throws Exception {
        String url = createDatabase("jdbc:h2:" + new File(tmp.getRoot(), "rel").getAbsolutePath() + ";MODE=MSSQLServer;AUTO_SERVER=TRUE");
        String wasp = "-Dwasp.location=" + INSTALL, db = "-Drepository.db.url=" + url;
        File image = new File(tmp.getRoot(), "image");
        ClassPathXmlApplicationContext context = startRepository(url);
        try {
            Session session = Repository.createSession(new AdminSecurityContext());
            Collection col = session.getRootCollection().addCollection("exp");
            col.addDocument("a.xml", xml("<a/>"));
            col.addCollection("sub");
            session.createRelation("/exp/a.xml", "/exp/sub/", "uses", false);
            session.close();
            assertEquals(0, run("com.ixretia.platform.tools.expimp.Export", wasp, db, "-q", "-i", image.getPath()));
            // the image brings the document back; the relation's target, the collection /exp/sub/, is still there
            session = Repository.createSession(new AdminSecurityContext());
            session.getCollection("/exp/").purgeDocument("a.xml");
            session.close();
            assertEquals(0, run("com.ixretia.platform.tools.expimp.Import", wasp, db, "-q", "-i", image.getPath()));
            session = Repository.createSession(new AdminSecurityContext());
            assertEquals("/exp/sub/", session.getDocument("/exp/a.xml").getRelationsFrom()[0].getTarget());
            session.close();
        } finally {
            context.close();
        }
    }
}
