/*
 * Integration tests for publishing against a repository built by SdmTestRepository, with a JDK
 * HttpServer on a local ephemeral port serving a WSDL, the schema it imports and a schema that can
 * change. Class setup starts the Spring contexts, registers a RestModule singleton named rest,
 * then starts the server; teardown stops both. One test publishes the WSDL with its schema and
 * then a web service, checking artifact fields and stored relations. Another publishes a schema
 * and synchronizes one remote change, and the third creates and then updates a WSDL through
 * LegacyRestHelper, checking the revision.
 */
package com.ixretia.platform.publishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.ixretia.publishing.util.LegacyRestHelper;
import com.hp.ixretia.publishing.wsdl.WsdlPublishing;
import com.hp.ixretia.security.SecurityManagerImpl;
import com.hp.ixretia.security.auth.AdminSecurityContext;
import com.ixretia.platform.DocumentResource;
import com.ixretia.platform.Relation;
import com.ixretia.platform.SdmTestRepository;
import com.ixretia.platform.Session;
import com.ixretia.platform.publishing.util.SdmUtils;
import com.ixretia.platform.publishing.wsdl.WsdlInfo;
import com.ixretia.platform.publishing.wsdl.WsdlService;
import com.ixretia.platform.rest.service.RestModule;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.ixretia.platform.sdm.xsd.artifact.WebServiceArtifact;
import org.ixretia.platform.sdm.xsd.artifact.WsdlArtifact;
import org.ixretia.platform.sdm.xsd.artifact.XmlSchemaArtifact;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Element;

/**
 * Publishes a WSDL that imports an XML schema, both served over HTTP from 127.0.0.1, into the
 * repository, and updates a WSDL document as the REST raw update does.
 */
public class PublisherTest {

    /**
     * Target namespace urn:t is what the publishing test expects on the stored schema artifact.
     */
    private static final String XSD = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:t'>"
        + "<xs:element name='echo' type='xs:string'/></xs:schema>";

    /**
     * The relative schemaLocation types.xsd is resolved against the WSDL's own URL, so the
     * imported schema is fetched from the same server. The raw update test renames service S to
     * S2.
     */
    private static final String WSDL = "<definitions name='Demo' targetNamespace='urn:d' xmlns='http://schemas.xmlsoap.org/wsdl/'"
        + " xmlns:xs='http://www.w3.org/2001/XMLSchema' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' xmlns:d='urn:d'>"
        + "<types><xs:schema targetNamespace='urn:d'><xs:import namespace='urn:t' schemaLocation='types.xsd'/></xs:schema></types>"
        + "<portType name='P'/><binding name='B' type='d:P'/>"
        + "<service name='S'><port name='Port' binding='d:B'><soap:address location='http://127.0.0.1/echo'/></port></service>"
        + "</definitions>";

    private static ClassPathXmlApplicationContext context;
    private static HttpServer http;

    @BeforeClass
    public static void start() throws Exception {
        // Must run before any session opens: start builds the in-memory database named
        // publisherTest and fetches the repository bean.
        context = SdmTestRepository.start("publisherTest", "classpath*:META-INF/rdbPlatformContext.xml",
            "classpath:META-INF/servicesContext.xml");
        RestModule rest = new RestModule();
        rest.setRepositoryPathPrefix("repository");
        rest.init();
        // Added to the already refreshed context as a ready singleton, so a lookup of the rest
        // bean by name finds this initialized instance.
        context.getBeanFactory().registerSingleton("rest", rest);
        // Port 0 lets the system choose a free port; the tests read it back through getAddress.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve("/demo.wsdl", WSDL);
        serve("/types.xsd", XSD);
        // synced is already set here, since static fields are initialized when the class loads.
        // The handler ignores this argument for /sync.xsd anyway.
        serve("/sync.xsd", synced);
        http.start();
    }

    /** what /sync.xsd serves */
    private static volatile String synced = XSD.replace("urn:t", "urn:sync");

    /**
     * Each request re-reads synced for /sync.xsd, so a change made by a test is served on the next
     * fetch; other paths serve the text fixed at registration.
     */
    private static void serve(String path, String text) {
        http.createContext(path, exchange -> {
            byte[] body = (path.equals("/sync.xsd") ? synced : text).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml");
            // The length sent is the UTF-8 byte count, which is what the body holds.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    @AfterClass
    public static void stop() {
        // The null checks let teardown run when setup failed part-way.
        if (http != null) {
            http.stop(0);
        }
        if (context != null) {
            context.close();
        }
    }

    @Test
    public void publishesWsdlWithItsSchemaAndWebService() throws Exception {
        Session session = SdmTestRepository.adminSession();
        String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/demo.wsdl";
        ServicePublisher publisher = new ServicePublisher(session, null);
        WsdlInfo wsdl = publisher.parseWsdl(url);
        List records = publisher.publishWsdl(wsdl, ServicePublisher.SECURITY_PUBLIC, SynchronizationPolicy.NONE);

        // Two records, the imported schema first and then the WSDL, as the index lookups below
        // assume.
        assertEquals(2, records.size());
        String xsdPath = ((PublisherRecord) records.get(0)).getRepositoryPath();
        String wsdlPath = ((PublisherRecord) records.get(1)).getRepositoryPath();
        assertTrue(xsdPath, xsdPath.startsWith("/xmlSchemas/"));
        assertTrue(wsdlPath, wsdlPath.startsWith("/wsdls/"));
        WsdlArtifact af = (WsdlArtifact) SdmUtils.getArtifactFromMeta(session.getDocument(wsdlPath).getMeta());
        assertEquals("urn:d", af.getTargetNamespace().getValue());
        // Stored hrefs lack the leading slash of repository paths, hence substring(1): a path
        // /xmlSchemas/a is expected as xmlSchemas/a.
        assertEquals(xsdPath.substring(1), af.getImportedXsdDocumentGroup().getImportedXsdDocument()[0].getHref());
        XmlSchemaArtifact xsd = (XmlSchemaArtifact) SdmUtils.getArtifactFromMeta(session.getDocument(xsdPath).getMeta());
        assertEquals("urn:t", xsd.getTargetNamespace().getValue());

        List published = publisher.publishWebService("Demo", null, (WsdlService) wsdl.getServices().get(0),
            ServicePublisher.SECURITY_PUBLIC, SynchronizationPolicy.NONE);
        // The second result is the web service artifact; the first is the endpoint, which is
        // checked below as the target of the endpoint relation.
        String wsPath = ((ServicePublisher.PublishResult) published.get(1)).artifactUri;
        WebServiceArtifact ws = (WebServiceArtifact) SdmUtils.getArtifactFromMeta(session.getDocument(wsPath).getMeta());
        assertEquals("S", ws.getServiceName().getValue());
        assertEquals(wsdlPath.substring(1), ws.getDefinitionGroup().getDefinition()[0].getHref());
        // the SDM handler of every program that starts the repository stores the relations
        assertEquals(wsdlPath, target(session, wsPath, "definition"));
        assertEquals(((ServicePublisher.PublishResult) published.get(0)).artifactUri, target(session, wsPath, "endpoint"));
        assertEquals(xsdPath, target(session, wsdlPath, "importedXsdDocument"));

        // Synchronizing right after publishing finds the remote WSDL unchanged.
        assertEquals(ResourceStatus.IDENTICAL, ((PublisherRecord) new Synchronizer(session).update(wsdlPath).get(0)).getStatus());
        session.close();
    }

    /**
     * Returns the target of the first relation whose type is the braced property namespace
     * followed by the given local name, or null if none matches.
     */
    private static String target(Session session, String path, String type) throws Exception {
        for (Relation relation : session.getDocument(path).getMeta().getRelations()) {
            if (relation.getType().equals("{http://ixretia.com/2005/05/soa/model/property}" + type)) {
                return relation.getTarget();
            }
        }
        return null;
    }

    @Test
    public void synchronizesOneRemoteChangeOnce() throws Exception {
        Session session = SdmTestRepository.adminSession();
        String path = ((PublisherRecord) new Publisher(session).publish("http://127.0.0.1:" + http.getAddress().getPort() + "/sync.xsd", 0, 0)
            .get(0)).getRepositoryPath();
        // Changes the served schema; since the field is volatile, the server's handler thread sees
        // the new text.
        synced = synced.replace("'echo'", "'echo2'");
        // The first update picks up the change, the second finds nothing new, and revision 2
        // afterwards shows the change was stored exactly once.
        assertEquals(ResourceStatus.REMOTE_CHANGE, ((PublisherRecord) new Synchronizer(session).update(path).get(0)).getStatus());
        assertEquals(ResourceStatus.IDENTICAL, ((PublisherRecord) new Synchronizer(session).update(path).get(0)).getStatus());
        assertEquals(2, session.getDocument(path).getMeta().getRevision().getNumber());
        session.close();
    }

    @Test
    public void rawUpdateStoresNewWsdlContent() throws Exception {
        // Checks that /wsdls/ is registered for the wsdlArtifact document type before the raw
        // update relies on it.
        assertEquals("wsdlArtifact",
            LegacyRestHelper.isRegisteredDocType(context.getBean("sc-publishing.docTypeManager"), "/wsdls/"));
        // createOrUpdate runs under the pushed admin context; the finally block pops it so later
        // code does not keep those rights.
        SecurityManagerImpl.instance().pushSecurityContext(new AdminSecurityContext());
        try {
            File tmp = new File(System.getProperty("java.io.tmpdir"));
            LegacyRestHelper.createOrUpdate(new WsdlPublishing(), new ByteArrayInputStream(WSDL.getBytes(StandardCharsets.UTF_8)),
                "/wsdls/raw.wsdl", tmp);
            // Second call to the same path with the service renamed S2 must update rather than
            // create, as the revision 2 and name assertions check.
            LegacyRestHelper.createOrUpdate(new WsdlPublishing(), new ByteArrayInputStream(
                WSDL.replace("'S'", "'S2'").getBytes(StandardCharsets.UTF_8)), "/wsdls/raw.wsdl", tmp);
        } finally {
            SecurityManagerImpl.instance().popSecurityContext();
        }
        Session session = SdmTestRepository.adminSession();
        DocumentResource doc = session.getDocument("/wsdls/raw.wsdl");
        assertEquals(2, doc.getMeta().getRevision().getNumber());
        // The wildcard namespace finds the service element whatever its prefix.
        assertEquals("S2", ((Element) doc.getXmlData().getElementsByTagNameNS("*", "service").item(0)).getAttribute("name"));
        session.close();
    }
}
