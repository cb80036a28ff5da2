package com.ixretia.platform.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixretia.platform.tools.CommandLineToolsTest;
import com.ixretia.platform.tools.CommandLineToolsTest.Run;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * T1-T4, the command-line REST tools (a new JVM each, as a user runs them) against the server,
 * started as the launcher does on free ports and a new database. Relative URIs resolve against the
 * tools' base URL; writes sign in with -u/-p (HTTP Basic), reads go anonymous.
 */
public class RestToolsTest {

    private static ServerLauncher launcher;
    private static File dir;

    @BeforeClass
    public static void startServer() throws Exception {
        dir = Files.createTempDirectory("restToolsTest").toFile();
        launcher = new ServerLauncher();
        // Port 0 lets the launcher choose a free port, which getPort() reports for every URL built
        // below.
        launcher.start(new File("src/main/webapp"), "127.0.0.1", 0, new File(dir, "db"), 0);
    }

    @AfterClass
    public static void stopServer() {
        // This is null only if the temp directory or the constructor threw before the assignment.
        if (launcher != null) {
            launcher.stop();
        }
    }

    /** a tool in a new JVM, with -q, relative URIs resolving against the server */
    private static Run run(String tool, String... args) throws Exception {
        List<String> all = new ArrayList<String>(Arrays.asList("-q"));
        all.addAll(Arrays.asList(args));
        // The base URL is passed as a JVM option, because each tool runs in its own JVM and reads
        // it from there.
        return CommandLineToolsTest.run(new String[] {"-Dixretia.rest.client.tool.base.url=http://127.0.0.1:" + launcher.getPort() + "/soa/platform"},
            "com.ixretia.platform.tools." + tool, all.toArray(new String[all.size()]));
    }

    /** a run that must succeed; its output */
    private static String ok(String tool, String... args) throws Exception {
        Run r = run(tool, args);
        assertEquals(tool + " " + Arrays.toString(args) + ": " + r.out, 0, r.exit);
        return r.out;
    }

    private static String admin(String tool, String... args) throws Exception {
        List<String> all = new ArrayList<String>(Arrays.asList("-u", "admin", "-p", "changeit"));
        all.addAll(Arrays.asList(args));
        return ok(tool, all.toArray(new String[all.size()]));
    }

    private static String file(String name, String content) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return f.getPath();
    }

    @Test
    public void createsGetsUpdatesAndDeletes() throws Exception {
        // Signed-in writes report URIs under restBasic, since they authenticate with HTTP Basic.
        String basic = "http://127.0.0.1:" + launcher.getPort() + "/soa/platform/restBasic/repository/";
        // T1
        assertTrue(admin("Create", "tools/").contains(basic + "tools/"));
        assertTrue(admin("Create", "-s", file("one.xml", "<doc>one</doc>"), "tools/doc.xml").contains(basic + "tools/doc.xml"));
        admin("Create", "-s", file("keep.xml", "<keep/>"), "tools/keep.xml");
        // T2
        assertTrue(ok("Get", "tools/doc.xml").contains("<doc>one</doc>"));
        assertTrue(ok("Get", "--meta", "tools/doc.xml").contains("<rest:deleted>false</rest:deleted>"));
        // T3
        admin("Update", "-s", file("two.xml", "<doc>two</doc>"), "tools/doc.xml");
        assertTrue(ok("Get", "tools/doc.xml").contains("<doc>two</doc>"));
        // Revision 1 is the content written by Create, before the Update.
        assertTrue(ok("Get", "--revision", "1", "tools/doc.xml").contains("<doc>one</doc>"));
        // T4
        admin("Delete", "tools/doc.xml");
        // Delete by itself only marks the document deleted, so its metadata can still be read.
        assertTrue(ok("Get", "--meta", "tools/doc.xml").contains("<rest:deleted>true</rest:deleted>"));
        admin("Delete", "--undelete", "tools/doc.xml");
        assertTrue(ok("Get", "--meta", "tools/doc.xml").contains("<rest:deleted>false</rest:deleted>"));
        admin("Delete", "--purge", "tools/doc.xml");
        Run gone = run("Get", "tools/doc.xml");
        // After a purge the document no longer exists, so Get exits with 1.
        assertEquals(1, gone.exit);
        assertTrue(gone.out, gone.out.contains("document-not-found"));
        // the collection, depth first: its document, then itself
        String purged = admin("Delete", "-r", "--purge", "tools/");
        int keep = purged.indexOf(basic + "tools/keep.xml");
        // The trailing newline matches only the collection's own line; without it, the prefix
        // would also match the tools/keep.xml line. The check holds only if the document is listed
        // before its collection, which is the depth-first order.
        assertTrue(purged, keep >= 0 && keep < purged.indexOf(basic + "tools/\n"));
        assertEquals(1, run("Get", "tools/").exit);
    }
}
