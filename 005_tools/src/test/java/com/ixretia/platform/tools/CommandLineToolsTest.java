/*
 * Starts each tool's main class in a fresh JVM, which gets this JVM's class path, and then checks
 * the tool's exit code and merged output. Tests that make a tool write files first copy the
 * installation into a temporary folder, while tests that only read it use target/install directly.
 * run is public, so other test classes can start tools the same way. assertSameXml and canonical
 * compare generated schemas with the expected resources while ignoring comments, prefix
 * declarations, the order of attributes and whitespace around text.
 */
package com.ixretia.platform.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.ixretia.security.auth.AdminSecurityContext;
import com.ixretia.platform.DocumentData;
import com.ixretia.platform.Meta;
import com.ixretia.platform.Repository;
import com.ixretia.platform.Session;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.tools.expimp.ExportImportTest;
import com.ixretia.platform.utils.XMLUtils;

import java.io.File;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarFile;

import javax.tools.ToolProvider;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Document;

/**
 * The tool mains as a user runs them (a new JVM each), on the installation the build assembles in
 * target/install.
 */
public class CommandLineToolsTest {

    /**
     * Resolved once against the working directory, so the paths handed to child JVMs are absolute.
     */
    private static final File INSTALL = new File("target/install").getAbsoluteFile();

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** a tool's run in a new JVM: its exit code and output */
    public static class Run {
        /**
         * The process exit code, read only after all output has been consumed.
         */
        public int exit;
        /**
         * Standard output and standard error of the child, merged into one string.
         */
        public String out;
    }

    /**
     * The same as the public overload, but with no extra JVM options.
     */
    private static Run run(String mainClass, String... args) throws Exception {
        return run(new String[0], mainClass, args);
    }

    /** runs the main class in a new JVM with this one's class path and boot class path, as a user runs a tool */
    public static Run run(String[] jvmArgs, String mainClass, String... args) throws Exception {
        List<String> cmd = new ArrayList<String>();
        cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        // Of this JVM's options, only the -Xbootclasspath ones are passed on, so the child gets
        // the same boot class path but none of the other settings.
        for (String a : ManagementFactory.getRuntimeMXBean().getInputArguments()) {
            if (a.startsWith("-Xbootclasspath")) {
                cmd.add(a);
            }
        }
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        // Placed after -cp and before the main class, so the child reads them as JVM options (for
        // example -D properties) and not as tool arguments.
        cmd.addAll(Arrays.asList(jvmArgs));
        cmd.add(mainClass);
        cmd.addAll(Arrays.asList(args));
        // Merging standard error into standard output means a single stream has to be drained, so
        // the child cannot stall on a full error pipe that nobody reads.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Closing standard input at once gives a tool that asks for confirmation an end of input,
        // so it does not wait for an answer.
        p.getOutputStream().close();
        Run r = new Run();
        // Reads until the child closes its output, which comes before waitFor so that a full pipe
        // cannot block the child.
        r.out = IOUtils.toString(p.getInputStream());
        r.exit = p.waitFor();
        return r;
    }

    @Test
    public void restToolsRefuseAWrongOptionWithTheirUsage() throws Exception {
        // For each tool the lower-cased name must appear in the usage line, for example "Create"
        // must print "Usage: create [options]".
        for (String tool : new String[] {"Create", "Get", "Update", "Delete"}) {
            Run r = run("com.ixretia.platform.tools." + tool, "--bogus", "x");
            // The tool name is the assertion message, so a failure shows which tool broke the
            // rule.
            assertEquals(tool, 1, r.exit);
            assertTrue(r.out, r.out.contains("Usage: " + tool.toLowerCase() + " [options]"));
        }
    }

    @Test
    public void imageToolsShowTheirUsage() throws Exception {
        Run export = run("com.ixretia.platform.tools.expimp.Export");
        assertEquals(1, export.exit);
        assertTrue(export.out, export.out.contains("Usage: repositoryexport -i, --image <directory> | -z, --zip <file>"));
        // The -D text comes after the main class, so the tool receives it as an argument, together
        // with the unknown -x.
        Run imp = run("com.ixretia.platform.tools.expimp.Import", "-Dwasp.location=" + INSTALL.getAbsolutePath(), "-x");
        assertEquals(1, imp.exit);
        assertTrue(imp.out, imp.out.contains("Unknown parameter: -x"));
        Run reset = run("com.ixretia.platform.tools.expimp.Reset", "-Dwasp.location=" + INSTALL.getAbsolutePath(), "-d");
        assertEquals(1, reset.exit);
        assertTrue(reset.out, reset.out.contains("Usage: repositoryreset [-s, --silent] [-q, --quiet]"));
    }

    @Test
    public void sdmToolRegeneratesTheSchemasOfTheSdm() throws Exception {
        // Working on a copy keeps the deletions and the regenerated files out of the shared
        // installation.
        File install = tmp.newFolder("install");
        FileUtils.copyDirectory(INSTALL, install);
        File xsd = new File(install, "lib/sdm/xsd");
        // Both schemas are removed, so their presence afterwards shows the tool wrote them again.
        new File(xsd, "index.xsd").delete();
        new File(xsd, "propertyGroup.xsd").delete();

        Run r = run("com.ixretia.platform.tools.SdmTool", "-directory=" + new File(install, "lib/sdm"), "-s");
        assertEquals(r.out, 0, r.exit);
        assertSameXml("/sdm/xsd/index.xsd", new File(xsd, "index.xsd"));
        assertSameXml("/sdm/xsd/propertyGroup.xsd", new File(xsd, "propertyGroup.xsd"));
        assertTrue(new File(xsd, "artifacts/wsdlArtifact.xsd").isFile());

        // The message names only Q, so the tool reads the letters after the dash one by one and
        // accepts s as before.
        Run bad = run("com.ixretia.platform.tools.SdmTool", "-directory=" + new File(install, "lib/sdm"), "-sQ");
        assertEquals(1, bad.exit);
        assertTrue(bad.out, bad.out.contains("Unknown option: Q"));
    }

    @Test
    public void sdmToolMapsAChangedSdmToTheDatabase() throws Exception {
        File install = tmp.newFolder("install");
        FileUtils.copyDirectory(INSTALL, install);
        // the wsdl artifact gains loginName
        File sdmFile = new File(install, "conf/sdm/sdm.xml");
        String sdm = FileUtils.readFileToString(sdmFile, "UTF-8");
        // This is the first property after the wsdl artifact's local name, and inserting the new
        // property in front of it makes loginName one of that artifact's properties.
        int props = sdm.indexOf("<property>", sdm.indexOf("<localName>wsdlArtifact</localName>"));
        FileUtils.writeStringToFile(sdmFile, sdm.substring(0, props) + "<property><uri>urn:com:ixretia:soa:model:properties:loginName</uri>"
            + "<cardinality>optional</cardinality></property>" + sdm.substring(props), "UTF-8");
        // Run with class path entries relative to the working directory instead of absolute ones.
        Run r = run(relativeClassPath(), "com.ixretia.platform.tools.SdmTool", "-directory=" + new File(install, "lib/sdm"), "-s", "-d", "mssql");
        assertEquals(r.out, 0, r.exit);
        File rdbms = new File(install, "lib/sdm/build/rdbms");
        for (String f : new String[] {"drop.sql", "delete.sql", "inserts.sql", "mapping.xml", "dbschema.xml", "java/BlizzardRdbSerializer.java"}) {
            assertTrue(r.out + f, new File(rdbms, f).isFile());
        }
        String create = FileUtils.readFileToString(new File(rdbms, "create.sql"), "UTF-8");
        // The text is cut from the wsdl table's CREATE TABLE up to the first semicolon, so the
        // column must belong to that statement and not to some other table.
        String wsdl = create.substring(create.indexOf("CREATE TABLE ryga_wsdl("));
        assertTrue(wsdl, wsdl.substring(0, wsdl.indexOf(";")).contains("loginName_val NVARCHAR(255)"));
    }

    /** the class path with entries relative to the working directory, as the README's */
    private static String[] relativeClassPath() {
        // Each entry is made relative to the working directory and prefixed with a separator. For
        // example, with working directory /w, the entry /w/target/classes becomes target/classes
        // and /x.jar becomes ../x.jar, giving ":target/classes:../x.jar" with ":" as the
        // separator.
        StringBuilder cp = new StringBuilder();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            cp.append(File.pathSeparator).append(new File("").getAbsoluteFile().toPath().relativize(new File(entry).getAbsoluteFile().toPath()));
        }
        // substring(1) drops the separator in front of the first entry.
        return new String[] {"-cp", cp.substring(1)};
    }

    @Test
    public void sdmToolBuildsTheJavaClientOfTheSdm() throws Exception {
        File install = tmp.newFolder("install");
        FileUtils.copyDirectory(INSTALL, install);
        // With the build directory gone, every file checked below must come from this run.
        FileUtils.deleteDirectory(new File(install, "lib/sdm/build"));

        Run r = run(relativeClassPath(), "com.ixretia.platform.tools.SdmTool", "-directory=" + new File(install, "lib/sdm"), "-j");
        assertEquals(r.out, 0, r.exit);
        assertTrue(new File(install, "lib/sdm/build/sdmConfig.html").isFile());
        File jar = new File(install, "lib/sdm/build/sdm/sdm-client.jar");
        // try-with-resources closes the jar again before the temporary folder is removed.
        try (JarFile entries = new JarFile(jar)) {
            assertTrue(entries.getEntry("org/ixretia/platform/sdm/xsd/artifact/PersonArtifact.class") != null);
        }
        // its beans have the shape the project's code uses: it compiles against them, ahead of the project's
        String src = "../002_com/src/main/java/com/ixretia/platform/";
        // The compiler gets null streams, so it uses the standard ones. -proc:none turns off
        // annotation processing, the classes go to a throwaway folder, and a result of 0 means
        // every listed source compiled.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-proc:none", "-nowarn",
            "-d", tmp.newFolder("users").getPath(), "-cp", jar + File.pathSeparator + System.getProperty("java.class.path"),
            src + "publishing/ServicePublisher.java", src + "tool/ToolManager.java", src + "sdm/SdmHelper.java",
            src + "rdbms/runtime/impl/PropertiesSaverImpl.java"));
    }

    @Test
    public void mergeChecksFindARemovedPropertyAndAChangedCardinality() throws Exception {
        // Only read here; every changed SDM is written to the temporary folder.
        File sdmDir = new File(INSTALL, "lib/sdm");
        String sdm = FileUtils.readFileToString(new File(INSTALL, "conf/sdm/sdm.xml"), "UTF-8");
        File current = tmp.newFile("current.xml");
        FileUtils.writeStringToFile(current, sdm, "UTF-8");

        // T9: the wsdl artifact loses targetNamespace
        int wsdl = sdm.indexOf("<localName>wsdlArtifact</localName>");
        // The search starts at the wsdl artifact, so the targetNamespace property found is one of
        // that artifact's.
        int uri = sdm.indexOf("<uri>urn:com:ixretia:soa:model:properties:targetNamespace</uri>", wsdl);
        int start = sdm.lastIndexOf("<property>", uri);
        // end points just past the closing tag, so cutting from start to end removes the whole
        // property element and nothing else.
        int end = sdm.indexOf("</property>", uri) + "</property>".length();
        File removed = tmp.newFile("removed.xml");
        FileUtils.writeStringToFile(removed, sdm.substring(0, start) + sdm.substring(end), "UTF-8");
        Run m = run("com.ixretia.platform.tools.SdmTool", "-directory=" + sdmDir, "-S", current.getPath(), "-m", removed.getPath());
        assertTrue(m.out, m.out.contains("the [imported] SDM lacks the properties \n\turn:com:ixretia:soa:model:properties:targetNamespace"));

        // T10: loginName of the person artifact becomes required
        int login = sdm.indexOf("<uri>urn:com:ixretia:soa:model:properties:loginName</uri>");
        // The first optional cardinality after the first loginName URI is the one swapped for
        // required.
        int card = sdm.indexOf("<cardinality>optional</cardinality>", login);
        File changed = tmp.newFile("changed.xml");
        FileUtils.writeStringToFile(changed, sdm.substring(0, card) + "<cardinality>required</cardinality>"
            + sdm.substring(card + "<cardinality>optional</cardinality>".length()), "UTF-8");
        File wasp = tmp.newFolder("wasp");
        FileUtils.copyFile(current, new File(wasp, "etc/sdm/sdmConfig.xml"));
        String[] props = {"-Drepository.sdm.config.location=" + sdmDir.getAbsolutePath(), "-Dwasp.location=" + wasp};
        // Comparing the current SDM with an unchanged copy sets the baseline: no warnings and no
        // cardinality message.
        Run same = run(props, "com.ixretia.platform.tools.SdmMergeChecker", current.getPath());
        assertTrue(same.out, same.out.contains("Warnings: 0"));
        assertTrue(same.out, !same.out.contains("cardinality"));
        Run diff = run(props, "com.ixretia.platform.tools.SdmMergeChecker", changed.getPath());
        assertTrue(diff.out, diff.out.contains("property urn:com:ixretia:soa:model:properties:loginName: cardinality in the [current] SDM optional, in the [imported] SDM required"));

        // T10: the name gets a minimum of 1 (narrowed), the environment's range also takes the endpoint (widened)
        File occurrences = tmp.newFile("occurrences.xml");
        // The first regex puts minOccurs 1 before the </multiple> that follows the Name label,
        // with $1 keeping the label and its whitespace. The second puts an endpoint artifact at
        // the start of the environments range.
        FileUtils.writeStringToFile(occurrences, sdm.replaceFirst("(<label>Name</label>\\s*)</multiple>", "$1<minOccurs>1</minOccurs></multiple>")
            .replaceFirst("<range>(\\s*<taxonomy>uddi:ixretia.com:soa:model:taxonomies:environments<)",
                "<range><artifact>urn:com:ixretia:soa:model:artifacts:soa:implementation:endpoint</artifact>$1"), "UTF-8");
        Run ranges = run(props, "com.ixretia.platform.tools.SdmMergeChecker", occurrences.getPath());
        // A raised minimum narrows what is allowed and is reported as an error, while a range that
        // takes more is not reported.
        assertTrue(ranges.out, ranges.out.contains("ERROR: The occurrence of urn:com:ixretia:soa:model:properties:name is not compatible."));
        assertTrue(ranges.out, !ranges.out.contains("The range of urn:com:ixretia:soa:model:properties:envi is not compatible."));
    }

    @Test
    public void mergeCheckToleratesAnImportedRegistryConfWithAnExtraEntity() throws Exception {
        File wasp = tmp.newFolder("wasp");
        FileUtils.copyFile(new File(INSTALL, "conf/sdm/sdm.xml"), new File(wasp, "etc/sdm/sdmConfig.xml"));
        String ws = "<entity type=\"urn:com:ixretia:soa:model:artifacts:soa:implementation:ws\"/>";
        // %s is filled in with the list of entity elements.
        String conf = "<registryIntegration><registryInstance href=\"http://registry.example/uddi\">%s</registryInstance></registryIntegration>";
        FileUtils.writeStringToFile(new File(wasp, "conf/registryconf.xml"), String.format(conf, ws), "UTF-8");
        File imported = tmp.newFile("registryconf.xml");
        // The imported configuration has the same entity plus one more.
        FileUtils.writeStringToFile(imported, String.format(conf, ws
            + "<entity type=\"urn:com:ixretia:soa:model:artifacts:soa:business:businessService\"/>"), "UTF-8");
        String[] props = {"-Drepository.sdm.config.location=" + new File(INSTALL, "lib/sdm"), "-Dwasp.location=" + wasp};
        Run r = run(props, "com.ixretia.platform.tools.SdmMergeChecker", new File(INSTALL, "conf/sdm/sdm.xml").getPath(), imported.getPath());
        // The checker exits with 0, yet it still reports where the two configurations differ.
        assertEquals(r.out, 0, r.exit);
        assertTrue(r.out, r.out.contains("registry configurations differ at .RegistryInstance[http://registry.example/uddi].Entity."));
    }

    /** an SDM whose person artifact lacks the property */
    private File withoutPersonProperty(String sdm, String property) throws Exception {
        // The search starts at the person artifact's local name, so the property removed belongs
        // to that artifact.
        int uri = sdm.indexOf("<uri>urn:com:ixretia:soa:model:properties:" + property + "</uri>", sdm.indexOf("<localName>personArtifact</localName>"));
        File f = tmp.newFile("no-" + property + ".xml");
        // The 11 is the length of "</property>", so the cut ends just after the closing tag.
        FileUtils.writeStringToFile(f, sdm.substring(0, sdm.lastIndexOf("<property>", uri)) + sdm.substring(sdm.indexOf("</property>", uri) + 11), "UTF-8");
        return f;
    }

    @Test
    public void mergeCheckWithTheDatabaseRefusesToRemoveOnlyPropertiesInUse() throws Exception {
        // AUTO_SERVER=TRUE lets the tool JVMs started later open the same database file.
        String url = ExportImportTest.createDatabase("jdbc:h2:" + new File(tmp.getRoot(), "db").getAbsolutePath() + ";MODE=MSSQLServer;AUTO_SERVER=TRUE");
        ClassPathXmlApplicationContext context = ExportImportTest.startRepository(url);
        try {
            Session session = Repository.createSession(new AdminSecurityContext());
            Meta meta = new Meta();
            // The person document stores values for name and phone but none for loginName.
            SdmHelper.setDescriptor(meta, XMLUtils.stringToDom("<a:personArtifact xmlns:a='http://ixretia.com/2005/05/soa/model/artifact'"
                + " xmlns:g='http://ixretia.com/2005/05/soa/model/propertyGroup' xmlns:p='http://ixretia.com/2005/05/soa/model/property'>"
                + "<g:nameGroup><p:name>Ann</p:name></g:nameGroup><g:phoneGroup><p:phone>555-1234</p:phone></g:phoneGroup></a:personArtifact>"));
            session.getCollection("/contactArtifacts/").addDocument("ann.xml", meta, DocumentData.IGNORE);
            session.close();
        } finally {
            // The context is closed before any tool runs, so the tools find the stored document
            // only in the database.
            context.close();
        }
        String sdm = FileUtils.readFileToString(new File(INSTALL, "conf/sdm/sdm.xml"), "UTF-8");
        String[] db = {"-Drepository.db.url=" + url};
        String dir = "-directory=" + new File(INSTALL, "lib/sdm");
        // Removing loginName, which no stored document uses, gives no errors and exit code 0.
        Run unused = run(db, "com.ixretia.platform.tools.SdmTool", dir, "-m", withoutPersonProperty(sdm, "loginName").getPath(), "-B");
        assertEquals(unused.out, 0, unused.exit);
        assertTrue(unused.out, unused.out.contains("Errors: 0"));
        // Removing phone, which the stored document holds, is refused with exit code 1.
        Run used = run(db, "com.ixretia.platform.tools.SdmTool", dir, "-m", withoutPersonProperty(sdm, "phone").getPath(), "-B");
        assertEquals(used.out, 1, used.exit);
        assertTrue(used.out, used.out.contains("Cannot remove property urn:com:ixretia:soa:model:properties:phone of artifact"));
    }

    private static void assertSameXml(String expectedResource, File actual) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed so that canonical can read getNamespaceURI and
        // getLocalName.
        f.setNamespaceAware(true);
        f.setIgnoringComments(true);
        InputStream in = CommandLineToolsTest.class.getResourceAsStream(expectedResource);
        Document expected = f.newDocumentBuilder().parse(in);
        in.close();
        Document got = f.newDocumentBuilder().parse(actual);
        // Normalising merges adjacent text nodes, so text split in different places compares
        // equal.
        expected.normalizeDocument();
        got.normalizeDocument();
        assertEquals(actual.getPath(), canonical(expected.getDocumentElement()), canonical(got.getDocumentElement()));
    }

    /** Elements, attributes (sorted) and non-blank text, without prefixes' declarations. */
    private static String canonical(org.w3c.dom.Node n) {
        StringBuilder sb = new StringBuilder();
        if (n instanceof org.w3c.dom.Element) {
            // Elements are keyed by namespace URI and local name, so a different prefix for the
            // same namespace does not count as a difference.
            sb.append('<').append(n.getNamespaceURI()).append(':').append(n.getLocalName());
            List<String> attrs = new ArrayList<String>();
            for (int i = 0; i < n.getAttributes().getLength(); i++) {
                org.w3c.dom.Node a = n.getAttributes().item(i);
                // Namespace declarations are dropped because they show up as attributes in the
                // xmlns namespace.
                if (!"http://www.w3.org/2000/xmlns/".equals(a.getNamespaceURI())) {
                    attrs.add(a.getNodeName() + "=" + a.getNodeValue());
                }
            }
            // Sorting makes the order of attributes irrelevant.
            java.util.Collections.sort(attrs);
            sb.append(attrs).append('>');
            for (org.w3c.dom.Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
                sb.append(canonical(c));
            }
        } else if (n.getNodeType() == org.w3c.dom.Node.TEXT_NODE) {
            // Trimming turns whitespace-only text into nothing; comments and other non-element,
            // non-text nodes add nothing either.
            sb.append(n.getNodeValue().trim());
        }
        return sb.toString();
    }
}
