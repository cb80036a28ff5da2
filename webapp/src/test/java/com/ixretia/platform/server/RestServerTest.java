package com.ixretia.platform.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpServer;

import org.idoox.transport.InputMessage;
import org.idoox.wasp.SecurityHelper;
import org.ixretia.platform.rest.Client;
import org.ixretia.platform.rest.Source;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The REST jobs over HTTP: the server (H2 database server and web application) runs as the
 * launcher starts it, on free ports and a new database with a database password
 * (repository.db.password). Writes go through /restBasic as the administrator; anonymous reads through /rest.
 */
public class RestServerTest {

    private static final String ENVELOPE_NS = "http://ixretia.com/2005/05/soa/resource";

    private static final String ADMIN = "admin:changeit";

    private static ServerLauncher launcher;
    /** anonymous and HTTP Basic base URLs of the repository */
    private static String rest;
    private static String basic;

    @BeforeClass
    public static void startServer() throws Exception {
        File dbDir = Files.createTempDirectory("restServerTest").toFile();
        System.setProperty("repository.db.password", "s3cret");
        launcher = new ServerLauncher();
        launcher.start(new File("src/main/webapp"), "127.0.0.1", 0, dbDir, 0);
        rest = "http://127.0.0.1:" + launcher.getPort() + "/soa/platform/rest/repository/";
        basic = "http://127.0.0.1:" + launcher.getPort() + "/soa/platform/restBasic/repository/";
        assertEquals(201, call("POST", basic + "?create&resource=t/", null, null, ADMIN).status);
    }

    @AfterClass
    public static void stopServer() {
        if (launcher != null) {
            launcher.stop();
        }
    }

    static class Answer {
        int status;
        String contentType;
        String location;
        String body;
    }

    static Answer call(String method, String url, String contentType, byte[] body, String basicAuth) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        c.setInstanceFollowRedirects(false);
        // an answer that never ends fails the test instead of hanging it
        c.setReadTimeout(60000);
        if (basicAuth != null) {
            c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(basicAuth.getBytes(StandardCharsets.UTF_8)));
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", contentType);
            OutputStream out = c.getOutputStream();
            out.write(body);
            out.close();
        }
        Answer a = new Answer();
        a.status = c.getResponseCode();
        a.contentType = c.getContentType();
        a.location = c.getHeaderField("Location");
        InputStream in = a.status < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        if (in != null) {
            in.transferTo(buf);
            in.close();
        }
        a.body = buf.toString("UTF-8");
        return a;
    }

    private static Answer create(String collection, String name, String contentType, String body) throws Exception {
        return call("POST", basic + collection + "?create&resource=" + name, contentType, body.getBytes(StandardCharsets.UTF_8), ADMIN);
    }

    @Test
    public void readsCollectionsAndDocuments() throws Exception {
        assertEquals(201, create("t/", "read.xml", "text/xml", "<order>read</order>").status);
        assertEquals(200, call("HEAD", basic + "t/", null, null, ADMIN).status);
        assertEquals(200, call("HEAD", basic + "t/read.xml", null, null, ADMIN).status);
        assertTrue(call("GET", basic + "t/read.xml", null, null, ADMIN).body.contains("<order>read</order>"));
        assertTrue(call("GET", basic + "t/read.xml?original", null, null, ADMIN).body.contains("read"));
        for (String mode : new String[] {"data", "meta", "desc", "acl", "history&meta", "meta&data&desc&acl"}) {
            Answer a = call("GET", basic + "t/read.xml?" + mode, null, null, ADMIN);
            assertEquals(mode, 200, a.status);
            assertTrue(mode + ": " + a.body, a.body.contains("resource") && a.body.contains(ENVELOPE_NS));
        }
        assertTrue(call("GET", basic + "t/read.xml?revision=1", null, null, ADMIN).body.contains("<order>read</order>"));
        assertTrue(call("GET", basic + "t/?data&meta", null, null, ADMIN).body.contains("read.xml"));
        assertEquals(200, call("GET", basic + "t/read.xml?exist", null, null, ADMIN).status);
    }

    @Test
    public void writesDocuments() throws Exception {
        assertEquals(201, create("t/", "w.xml", "text/xml", "<a>1</a>").status);
        assertEquals(201, create("t/", "w.bin", "application/octet-stream", "\u0001\u0002binary").status);
        String envelope = "<rest:resource xmlns:rest='" + ENVELOPE_NS + "'><rest:metadata><rest:title>T</rest:title></rest:metadata>"
                + "<rest:data><rest:xmlData contentType='text/xml'><e>env</e></rest:xmlData></rest:data></rest:resource>";
        assertEquals(201, create("t/", "env.xml", "application/xml", envelope).status);
        String boundary = "b0undary";
        String form = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"create\"\r\n\r\n\r\n--" + boundary
                + "\r\nContent-Disposition: form-data; name=\"resource\"\r\n\r\nform.txt\r\n--" + boundary
                + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"form.txt\"\r\nContent-Type: text/plain\r\n\r\nform text\r\n--"
                + boundary + "--\r\n";
        assertEquals(201, call("POST", basic + "t/", "multipart/form-data; boundary=" + boundary, form.getBytes(StandardCharsets.UTF_8), ADMIN).status);
        assertTrue(call("GET", basic + "t/form.txt", null, null, ADMIN).body.contains("form text"));

        assertEquals(200, call("POST", basic + "t/w.xml?update", "text/xml", "<a>2</a>".getBytes(StandardCharsets.UTF_8), ADMIN).status);
        assertTrue(call("GET", basic + "t/w.xml?revision=1", null, null, ADMIN).body.contains("<a>1</a>"));
        assertEquals(200, call("POST", basic + "t/w.xml?delete", null, null, ADMIN).status);
        assertEquals(200, call("POST", basic + "t/w.xml?undelete", null, null, ADMIN).status);
        assertEquals(200, call("POST", basic + "t/w.xml?purge", null, null, ADMIN).status);
        assertEquals(404, call("HEAD", basic + "t/w.xml", null, null, ADMIN).status);
    }

    @Test
    public void postsFormWithTheRestClient() throws Exception {
        File tmp = new File(System.getProperty("java.io.tmpdir"));
        // the client's temporary files of request content
        FilenameFilter spilled = (dir, name) -> name.startsWith("  1") && name.endsWith(".data");
        List<String> before = Arrays.asList(tmp.list(spilled));
        InputMessage answer = Client.rawHTTPMultipartFormdataPost(basic + "t/", null, SecurityHelper.createCredentials("admin", "changeit", "HttpBasic"),
            Arrays.asList("create", "resource", "file"),
            Arrays.asList(new Source(""), new Source("big.bin"), new Source(new ByteArrayInputStream(new byte[20000]), null)));
        assertEquals(201, answer.getStatusCode());
        answer.close();
        for (String name : tmp.list(spilled)) {
            assertTrue(name, before.contains(name));
        }
    }

    @Test
    public void updatesMetadataOnly() throws Exception {
        assertEquals(201, create("t/", "inv77.xml", "text/xml", "<invoice/>").status);
        String meta = "<rest:resource xmlns:rest='" + ENVELOPE_NS + "'><rest:metadata><rest:title>Paid invoice</rest:title>"
                + "<rest:description>Paid on Monday</rest:description></rest:metadata></rest:resource>";
        assertEquals(200, call("POST", basic + "t/inv77.xml?update", "application/xml", meta.getBytes(StandardCharsets.UTF_8), ADMIN).status);
        String body = call("GET", basic + "t/inv77.xml?meta", null, null, ADMIN).body;
        assertTrue(body, body.contains("<rest:title>Paid invoice</rest:title>") && body.contains("<rest:description>Paid on Monday</rest:description>"));
    }

    @Test
    public void listsCollectionPageByPage() throws Exception {
        Answer a = call("GET", basic + "contactArtifacts/?data&meta&cs_name=nobody&co_name=ASC&page=1&pageSize=5", null, null, ADMIN);
        assertEquals(a.body, 200, a.status);
        assertTrue(a.body, a.body.contains("list"));
        for (String n : new String[] {"pagec", "pagea", "pagee", "pageb", "paged"}) {
            assertEquals(201, createArtifact("contactArtifacts/", n + ".xml", "<a:personArtifact>" + name(n) + "</a:personArtifact>", null));
        }
        String list = "contactArtifacts/?data&meta&cs_name=*page&pageSize=2&page=";
        String item = " name=\"(page.)\\.xml\"";
        assertEquals("200 pagec paged ", names(list + "2&co_name=ASC", item));
        assertEquals("200 pagee ", names(list + "3&co_name=ASC", item));
        assertEquals("200 pagec pageb ", names(list + "2&co_name=DESC", item));
        assertEquals("200 pagee pagea ", names(list + "2", item));   // newest first
        assertEquals("200 pagec ", names(list + "3", item));
        assertEquals("200 pagee pagea ", names("contactArtifacts/?rss&cs_name=*page&pageSize=2&page=2", "<title>(page.)</title>"));
    }

    /** the status and the groups matched in the answer to a GET of the repository path */
    private static String names(String path, String pattern) throws Exception {
        Answer a = call("GET", basic + path, null, null, ADMIN);
        StringBuilder found = new StringBuilder(a.status + " ");
        for (Matcher m = Pattern.compile(pattern).matcher(a.body); m.find(); ) {
            found.append(m.group(1)).append(' ');
        }
        return found.toString();
    }

    @Test
    public void searchesFullText() throws Exception {
        assertEquals(201, create("t/", "fts.xml", "text/xml", "<p>zebracorn</p>").status);
        Answer a = call("GET", basic + "t/?execute&data&fulltext=zebracorn", null, null, ADMIN);
        assertEquals(a.body, 200, a.status);
        assertTrue(a.body, a.body.contains("fts.xml"));
    }

    @Test
    public void feedsAndExports() throws Exception {
        assertEquals(201, create("t/", "feed.xml", "text/xml", "<f/>").status);
        Answer rss = call("GET", basic + "t/?rss", null, null, ADMIN);
        assertEquals(rss.body, 200, rss.status);
        assertTrue(rss.body, rss.body.contains("<rss") || rss.body.contains("<feed"));
        Answer export = call("GET", basic + "t/feed.xml?export", null, null, ADMIN);
        assertEquals(200, export.status);
        assertTrue(export.contentType, export.contentType.startsWith("application/octet-stream"));
    }

    @Test
    public void appliesStylesheet() throws Exception {
        final byte[] xsl = ("<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'><xsl:output method='text'/>"
                + "<xsl:param name='greeting'/><xsl:template match='/'><xsl:value-of select='$greeting'/>:<xsl:value-of select='/g'/></xsl:template></xsl:stylesheet>")
                .getBytes(StandardCharsets.UTF_8);
        HttpServer styles = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        styles.createContext("/style.xsl", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "text/xml");
            exchange.sendResponseHeaders(200, xsl.length);
            exchange.getResponseBody().write(xsl);
            exchange.close();
        });
        styles.start();
        try {
            assertEquals(201, create("t/", "styled.xml", "text/xml", "<g>world</g>").status);
            String style = "http://127.0.0.1:" + styles.getAddress().getPort() + "/style.xsl";
            Answer a = call("GET", basic + "t/styled.xml?style=" + style + "&st_greeting=hello", null, null, ADMIN);
            assertEquals(a.body, 200, a.status);
            assertTrue(a.body, a.body.contains("hello:world"));
            // failed requests with a stylesheet end with their error and free the transformer threads (five)
            assertEquals(200, call("POST", basic + "t/styled.xml?update", "application/xml", ("<rest:resource xmlns:rest='" + ENVELOPE_NS
                    + "'><rest:acl><rest:owner>ixretia:admin</rest:owner></rest:acl></rest:resource>").getBytes(StandardCharsets.UTF_8), ADMIN).status);
            for (int i = 0; i < 3; i++) {
                assertEquals(404, call("GET", basic + "t/missing.xml?style=" + style, null, null, ADMIN).status);
                assertEquals(403, call("GET", rest + "t/styled.xml?style=" + style, null, null, null).status);
            }
            assertTrue(call("GET", basic + "t/styled.xml?style=" + style + "&st_greeting=again", null, null, ADMIN).body.contains("again:world"));
        } finally {
            styles.stop(0);
        }
    }

    @Test
    public void servesFunctionalResources() throws Exception {
        String service = "http://127.0.0.1:" + launcher.getPort() + "/soa/platform/restBasic/service/";
        Answer a = call("GET", service + "system/productInformation", null, null, ADMIN);
        assertEquals(a.body, 200, a.status);
        assertTrue(a.body, a.body.contains("<productInformation>"));
        for (String resource : new String[] {"system/productInformation?meta", "system/wsil", "system/taxonomies?selector=uddi",
                "system/contactUrl?ex_userName=admin", "system/businessServiceUrl?ex_serviceNamespace=urn:x&ex_serviceLocalName=s",
                "system/sdmInstanceExistence?artifactUri=urn:x", "queries/findServices?Match=*", "taxonomy/affectedArtifacts?path=/taxonomies/x",
                "taxonomy/taxonomiesFromID?tModelKey=uddi:x", "taxonomy/taxonomyID?path=/taxonomies/x", "taxonomy/taxonomiesPath"}) {
            a = call("GET", service + resource, null, null, ADMIN);
            assertEquals(resource + ": " + a.body, 200, a.status);
        }
        // unknown taxonomy: the REST error answer
        assertTrue(call("GET", service + "system/taxonomyUrl?tModelKey=uddi:x", null, null, ADMIN).body.contains("taxonomy-not-found"));
        assertEquals(405, call("POST", service + "system/productInformation", "text/plain", new byte[0], ADMIN).status);
    }

    private static final String ENVIRONMENTS = "uddi:ixretia.com:soa:model:taxonomies:environments";

    /** creates an SDM artifact through the REST envelope: its descriptor and, when given, its XML data */
    private static int createArtifact(String collection, String name, String descriptor, String xmlData) throws Exception {
        String envelope = "<rest:resource xmlns:rest='" + ENVELOPE_NS + "' xmlns:a='http://ixretia.com/2005/05/soa/model/artifact'"
                + " xmlns:g='http://ixretia.com/2005/05/soa/model/propertyGroup' xmlns:p='http://ixretia.com/2005/05/soa/model/property'"
                + " xmlns:xlink='http://www.w3.org/1999/xlink'><rest:descriptor>" + descriptor + "</rest:descriptor>"
                + (xmlData == null ? "" : "<rest:data><rest:xmlData contentType='text/xml'>" + xmlData + "</rest:xmlData></rest:data>") + "</rest:resource>";
        return create(collection, name, "application/xml", envelope).status;
    }

    private static String name(String name) {
        return "<g:nameGroup><p:name xml:lang='en'>" + name + "</p:name></g:nameGroup>";
    }

    @Test
    public void findsServicesWithTheirEnvironments() throws Exception {
        assertEquals(201, createArtifact("taxonomies/", "environments.xml", "<a:taxonomyArtifact>" + name("Environments") + "</a:taxonomyArtifact>",
                "<taxonomy xmlns='http://ixretia.com/uddi/taxonomy/v3'><tModel tModelKey='" + ENVIRONMENTS + "'><name xml:lang='en'>Environments</name></tModel>"
                + "<validation><category keyName='Testing' keyValue='" + ENVIRONMENTS + ":testing'/>"
                + "<category keyName='Production' keyValue='" + ENVIRONMENTS + ":production'/></validation></taxonomy>"));
        assertEquals(201, createArtifact("wsdls/", "order.wsdl", "<a:wsdlArtifact>" + name("Order WSDL") + "<p:location>/wsdls/order.wsdl</p:location></a:wsdlArtifact>",
                "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' targetNamespace='urn:order'/>"));
        assertEquals(201, createArtifact("endpointArtifacts/", "order.xml", "<a:endpointArtifact>" + name("Order endpoint")
                + "<p:envi taxonomyUri='" + ENVIRONMENTS + "' value='" + ENVIRONMENTS + ":production' name='Production'/></a:endpointArtifact>", null));
        assertEquals(201, createArtifact("webServiceArtifacts/", "order.xml", "<a:webServiceArtifact>" + name("Order service")
                + "<g:definitionGroup><p:definition xlink:href='/wsdls/order.wsdl'/></g:definitionGroup>"
                + "<g:endpointGroup><p:endpoint xlink:href='/endpointArtifacts/order.xml'/></g:endpointGroup></a:webServiceArtifact>", null));
        assertEquals(201, createArtifact("businessServiceArtifacts/", "ordering.xml", "<a:businessServiceArtifact>" + name("Ordering") + "</a:businessServiceArtifact>", null));

        String service = "http://127.0.0.1:" + launcher.getPort() + "/soa/platform/restBasic/service/";
        Answer a = call("GET", service + "queries/findServices?Match=*", null, null, ADMIN);
        assertTrue(a.body, a.body.contains("<Name>Order service</Name>") && a.body.endsWith("</Services>\n")
                && a.body.contains("/restSecure/location;environment=production/wsdls/order.wsdl</WSDLRefEnv>"));
        assertTrue(call("GET", service + "queries/findServices?Match=ORDER&Environment=production", null, null, ADMIN).body.contains("<Name>Order service</Name>"));
        assertTrue(call("GET", service + "queries/findServices?Match=order&Environment=testing", null, null, ADMIN).body.contains("<Services></Services>"));
        assertTrue(call("GET", service + "taxonomy/taxonomiesFromID?tModelKey=" + ENVIRONMENTS, null, null, ADMIN).body.contains("path=\"environments.xml\""));
        assertTrue(call("GET", service + "taxonomy/taxonomyID?path=environments.xml", null, null, ADMIN).body.contains(ENVIRONMENTS));
        assertTrue(call("GET", service + "taxonomy/affectedArtifacts?path=environments.xml", null, null, ADMIN).body.contains("path=\"/endpointArtifacts/order.xml\""));
        assertEquals("true", call("GET", service + "system/sdmInstanceExistence?artifactUri=urn:com:ixretia:soa:model:artifacts:soa:implementation:ws", null, null, ADMIN).body.trim());
        String wsil = call("GET", service + "system/wsil", null, null, ADMIN).body;
        assertTrue(wsil, wsil.contains("<wsil:abstract>Order WSDL</wsil:abstract>"));
        // each link (a secured one for WSDLs anonymous callers may not read) names this server
        for (String link : wsil.split("location=\"")) {
            if (link.startsWith("http")) {
                assertTrue(link, call("GET", link.substring(0, link.indexOf('"')), null, null, ADMIN).body.contains("<definitions"));
            }
        }
        // a raw update of a WSDL with a location: publishing's LegacyRestHelper.createOrUpdate stores it there
        assertEquals(200, call("POST", basic + "wsdls/order.wsdl?update", "text/xml", "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' targetNamespace='urn:order2'/>".getBytes("UTF-8"), ADMIN).status);
        assertTrue(call("GET", basic + "wsdls/order.wsdl", null, null, ADMIN).body.contains("urn:order2"));
    }

    @Test
    public void createsArtifactWithOriginUrl() throws Exception {
        // the origin URL lies outside the repository: it is kept as the document's origin, not made a relation
        assertEquals(201, createArtifact("wsdls/", "origin.wsdl", "<a:wsdlArtifact>" + name("Origin WSDL")
                + "<p:originUrl xlink:href='http://127.0.0.1:18099/order.wsdl'/></a:wsdlArtifact>",
                "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' targetNamespace='urn:origin'/>"));
        assertTrue(call("GET", basic + "wsdls/origin.wsdl?meta", null, null, ADMIN).body.contains("<rest:originUrl>http://127.0.0.1:18099/order.wsdl</rest:originUrl>"));
        assertEquals("true", existence("propertyUri=urn:com:ixretia:soa:model:properties:originUrl"));
    }

    private static String existence(String query) throws Exception {
        Answer a = call("GET", "http://127.0.0.1:" + launcher.getPort() + "/soa/platform/restBasic/service/system/sdmInstanceExistence?" + query, null, null, ADMIN);
        assertEquals(a.body, 200, a.status);
        return a.body.trim();
    }

    @Test
    public void answersWhetherInstancesUseAProperty() throws Exception {
        assertEquals("false", existence("propertyUri=urn:com:ixretia:soa:model:properties:scheduled"));
        assertEquals(201, createArtifact("contactArtifacts/", "login.xml", "<a:personArtifact>" + name("Login") + "<p:loginName>login</p:loginName></a:personArtifact>", null));
        assertEquals("true", existence("propertyUri=urn:com:ixretia:soa:model:properties:loginName"));
    }

    @Test
    public void signsInWithBasicAuthentication() throws Exception {
        assertEquals(200, call("GET", basic + "t/?meta", null, null, ADMIN).status);
        assertEquals(401, call("GET", basic + "t/?meta", null, null, "admin:wrong").status);
        assertEquals(200, call("GET", rest + "wsdls/?data", null, null, null).status);
    }

    @Test
    public void databaseRefusesEmptyPassword() throws Exception {
        try {
            DriverManager.getConnection(System.getProperty("repository.db.url"), "sa", "").close();
            fail("connected to the database without its password");
        } catch (SQLException expected) {
        }
    }

    @Test
    public void answersMissingDocumentWithException() throws Exception {
        Answer a = call("GET", basic + "t/missing.xml?meta", null, null, ADMIN);
        assertEquals(404, a.status);
        assertTrue(a.body, a.body.contains("exception") && a.body.contains(ENVELOPE_NS));
    }

    @Test
    public void answersUnparsableAddressWithException() throws Exception {
        Answer a = call("GET", basic + "t/missing.xml?meta&x={a}", null, null, ADMIN);
        assertEquals(500, a.status);
        assertTrue(a.body, a.body.contains("exception") && a.body.contains(ENVELOPE_NS));
    }
}
