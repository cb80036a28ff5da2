/*
 * Starts a test repository once for the class and adds two business service documents to one
 * collection. FeedProcessor then turns that collection, or the root collection, into a feed
 * document. The tests check the feed's root element, its item or entry count, and the titles,
 * descriptions and links in its text. The admin security context pushed during setup stays in
 * place for every test and is popped before the context closes.
 */
package com.ixretia.platform.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.ixretia.security.SecurityManagerImpl;
import com.hp.ixretia.security.auth.AdminSecurityContext;
import com.ixretia.platform.Collection;
import com.ixretia.platform.DocumentData;
import com.ixretia.platform.Meta;
import com.ixretia.platform.SdmTestRepository;
import com.ixretia.platform.Session;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.utils.XMLUtils;

import org.ixretia.platform.sdm.SdmClient;
import org.ixretia.platform.sdm.xsd.artifact.BusinessServiceArtifact;
import org.ixretia.platform.sdm.xsd.group.DescriptionGroup;
import org.ixretia.platform.sdm.xsd.group.NameGroup;
import org.ixretia.platform.sdm.xsd.property.Description;
import org.ixretia.platform.sdm.xsd.property.Name;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** S6: the feed of an artifact collection, in RSS 2.0 and in Atom, through the repository. */
public class CollectionFeedTest {

    /**
     * Ends in a slash; the expected item links are this plus the document name, as in
     * .../businessServiceArtifacts/ordering.
     */
    private static final String URL = "http://127.0.0.1:8080/soa/rest/repository/businessServiceArtifacts/";

    private static ClassPathXmlApplicationContext context;

    /**
     * Shared by all tests; the feeds count two items because setup adds exactly two documents
     * here.
     */
    private static Collection services;

    @BeforeClass
    public static void startRepository() throws Exception {
        context = SdmTestRepository.start("collectionFeedTest", "classpath*:META-INF/rdbPlatformContext.xml");
        Session session = SdmTestRepository.adminSession();
        services = session.getCollection("/businessServiceArtifacts/");
        addService("ordering", "Ordering", "Takes orders");
        addService("billing", "Billing", "Sends invoices");
        // the REST servlet runs the feed in the caller's security context
        SecurityManagerImpl.instance().pushSecurityContext(new AdminSecurityContext());
    }

    /**
     * The name and description the feed tests look for live only in the descriptor, a serialized
     * BusinessServiceArtifact set on the meta, since the document content is a bare service
     * element.
     */
    private static void addService(String document, String name, String description) throws Exception {
        BusinessServiceArtifact service = new BusinessServiceArtifact(new NameGroup(new Name[] {new Name("en", name)}),
            new DescriptionGroup(new Description[] {new Description("en", description)}));
        Meta meta = new Meta();
        SdmHelper.setDescriptor(meta, SdmClient.serializeArtifactToDom(service).getDocumentElement());
        services.addDocument(document, meta, new DocumentData(XMLUtils.stringToDom("<service/>")));
    }

    @AfterClass
    public static void stopRepository() {
        // Popped before the context closes, the reverse of the push at the end of setup.
        SecurityManagerImpl.instance().popSecurityContext();
        if (context != null) {
            context.close();
        }
    }

    @Test
    public void feedsCollectionInRss2() throws Exception {
        // The RSS and Atom tests pass the same arguments except the format name.
        Document feed = FeedProcessor.newInstance(services, URL, "rss_2.0", false, 1, -1).process();
        Element rss = feed.getDocumentElement();
        assertEquals("rss", rss.getTagName());
        assertEquals("2.0", rss.getAttribute("version"));
        assertEquals(2, rss.getElementsByTagName("item").getLength());
        String text = XMLUtils.domToString(feed, false);
        assertTrue(text, text.contains("Ordering") && text.contains("Sends invoices"));
        assertTrue(text, text.contains(URL + "ordering"));
    }

    @Test
    public void linksSubCollectionsByTheirPathWhenTheUrlHasNoTrailingSlash() throws Exception {
        // Without a trailing slash, the expected link shows a slash put between the URL and the
        // sub-collection path, which ends in its own slash, followed by ?view.
        String url = "http://127.0.0.1:8080/soa/rest/repository";
        Document feed = FeedProcessor.newInstance(SdmTestRepository.adminSession().getRootCollection(), url, "rss_2.0", false, 1, -1).process();
        String text = XMLUtils.domToString(feed, false);
        assertTrue(text, text.contains("<link>" + url + "/businessServiceArtifacts/?view</link>"));
    }

    @Test
    public void feedsCollectionInAtom() throws Exception {
        Document feed = FeedProcessor.newInstance(services, URL, "atom_1.0", false, 1, -1).process();
        Element atom = feed.getDocumentElement();
        // The Atom root is checked by local name and namespace, because a namespaced element may
        // carry a prefix in its tag name.
        assertEquals("feed", atom.getLocalName());
        assertEquals("http://www.w3.org/2005/Atom", atom.getNamespaceURI());
        assertEquals(2, atom.getElementsByTagNameNS("http://www.w3.org/2005/Atom", "entry").getLength());
    }
}
