/*
 * Starts a repository with the rdbPlatform context and fills it with an example taxonomy, two
 * categorized business services, an uncategorized endpoint and two persons. It then runs two kinds
 * of query through QueryHandler. TaxonomyBrowsingSqlQuery produces SQL that is wrapped in a
 * SingleQuery, and OneCollectionSqlQuery is parsed from a stored-search XML element. Results are
 * compared as strings of document paths; the repository is shared by all tests and is closed once
 * after them.
 */
package com.ixretia.platform.search;

import static org.junit.Assert.assertEquals;

import com.hp.ixretia.security.SecurityManagerImpl;
import com.hp.ixretia.security.auth.AdminSecurityContext;
import com.ixretia.platform.DocumentData;
import com.ixretia.platform.Meta;
import com.ixretia.platform.SdmTestRepository;
import com.ixretia.platform.Session;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.search.query.OneCollectionSqlQuery;
import com.ixretia.platform.search.query.TaxonomyBrowsingSqlQuery;
import com.ixretia.platform.utils.XMLUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * S4's search queries on the SDM's database: taxonomy browsing over artifacts in categories, and
 * stored searches whose expressions are parsed into conditions.
 */
public class SearchQueryTest {

    /**
     * Prefix declarations spliced into each descriptor so the a, g, p and t prefixes resolve.
     */
    private static final String NS = "xmlns:a='http://ixretia.com/2005/05/soa/model/artifact'"
        + " xmlns:g='http://ixretia.com/2005/05/soa/model/propertyGroup' xmlns:p='http://ixretia.com/2005/05/soa/model/property'"
        + " xmlns:t='http://ixretia.com/2005/05/soa/model/property/type'";

    /**
     * Shared by every test and closed in stopRepository.
     */
    private static ClassPathXmlApplicationContext context;

    @BeforeClass
    public static void startRepository() throws Exception {
        context = SdmTestRepository.start("searchQueryTest", "classpath*:META-INF/rdbPlatformContext.xml");
        Session session = SdmTestRepository.adminSession();
        // In the env taxonomy, "prod-a" is nested under "prod", while "test" stands alone;
        // browsing below a category relies on this nesting.
        session.getCollection("/taxonomies/").addDocument("env.xml", XMLUtils.stringToDom(
            "<taxonomy xmlns='http://ixretia.com/uddi/taxonomy/v3/5.5'><tModel tModelKey='uddi:example:env'><name>Env</name></tModel>"
            + "<validation><category keyName='Production' keyValue='prod'><category keyName='Site A' keyValue='prod-a'/></category>"
            + "<category keyName='Test' keyValue='test'/></validation></taxonomy>"));
        // Puts orders under prod-a and billing under test, so only orders lies within prod or
        // below.
        String[][] services = {{"orders", "prod-a"}, {"billing", "test"}};
        for (String[] s : services) {
            add(session, "/businessServiceArtifacts/", s[0], "<a:businessServiceArtifact " + NS + "><g:nameGroup><p:name>" + s[0]
                + "</p:name></g:nameGroup><p:categoryBag><t:category taxonomyUri='uddi:example:env' value='" + s[1]
                + "'/></p:categoryBag></a:businessServiceArtifact>");
        }
        // An endpoint with a name but no category, used for the stored search on its own table.
        add(session, "/endpointArtifacts/", "shipping", "<a:endpointArtifact " + NS + "><g:nameGroup><p:name>shipping</p:name>"
            + "</g:nameGroup></a:endpointArtifact>");
        for (String name : new String[] {"alice", "bob"}) {
            // Two persons, alice and bob, whose names the stored searches on contactArtifacts
            // match.
            add(session, "/contactArtifacts/", name, "<a:personArtifact " + NS + "><g:nameGroup><p:name>" + name
                + "</p:name></g:nameGroup></a:personArtifact>");
        }
    }

    /**
     * Sets the descriptor on a fresh Meta and stores the document as name.xml in the collection,
     * passing DocumentData.IGNORE as its data.
     */
    private static void add(Session session, String collection, String name, String descriptor) throws Exception {
        Meta meta = new Meta();
        SdmHelper.setDescriptor(meta, XMLUtils.stringToDom(descriptor).getDocumentElement());
        session.getCollection(collection).addDocument(name + ".xml", meta, DocumentData.IGNORE);
    }

    @AfterClass
    public static void stopRepository() {
        if (context != null) {
            context.close();
        }
    }

    @Test
    public void browsesArtifactsInCategoryAndBelow() throws Exception {
        // Reads the idPath of the "prod" category from ry_taxCategory and takes the first row; the
        // browsing query needs it to reach categories below prod.
        String idPath = (String) QueryHandler.executeQuery(new SingleQuery(
            "SELECT idPath FROM ry_taxCategory WHERE keyValue='prod'", null, rs -> rs.getString(1))).getData().get(0);
        // With the idPath, orders is found although its value is prod-a, not prod; billing in test
        // is left out.
        TaxonomyBrowsingSqlQuery query = new TaxonomyBrowsingSqlQuery("uddi:example:env", "prod", idPath, new AdminSecurityContext());
        assertEquals("[/businessServiceArtifacts/orders.xml]",
            QueryHandler.executeQuery(new SingleQuery(query.toSqlQuery(), null, rs -> rs.getString("m_path"))).getData().toString());
    }

    /** Given a key value alone, only the artifacts with that value. */
    @Test
    public void browsesArtifactsWithAKeyValue() throws Exception {
        // Without an idPath only the exact key value matches, so billing alone is returned.
        TaxonomyBrowsingSqlQuery query = new TaxonomyBrowsingSqlQuery("uddi:example:env", "test", new AdminSecurityContext());
        assertEquals("[/businessServiceArtifacts/billing.xml]",
            QueryHandler.executeQuery(new SingleQuery(query.toSqlQuery(), null, rs -> rs.getString("m_path"))).getData().toString());
    }

    @Test
    public void storedSearchJoinsItsExpressionsWithItsLogicOperation() throws Exception {
        // For AND no name both starts with "al" and equals "bob", giving an empty list; for OR
        // alice matches the first expression and bob the second.
        assertEquals("[]", storedSearch("AND"));
        assertEquals("[/contactArtifacts/alice.xml, /contactArtifacts/bob.xml]", storedSearch("OR"));
    }

    /** Artifacts in tables of their own have no discriminator column: the search by name adds no condition on one. */
    @Test
    public void storedSearchOnArtifactsExtendingAnother() throws Exception {
        // "or" with code 2 matches orders but not billing, and "ship" matches shipping, each in
        // its own artifact table.
        assertEquals("[/businessServiceArtifacts/orders.xml]", storedSearch("businessServiceArtifacts", "businessServiceArtifact", "AND",
            name("businessServiceArtifact", "or", "2")));
        assertEquals("[/endpointArtifacts/shipping.xml]", storedSearch("endpointArtifacts", "endpointArtifact", "AND",
            name("endpointArtifact", "ship", "2")));
    }

    private static String name(String artifact, String value, String code) {
        // Builds one expression that compares the text of the name element with the value, using
        // the given comparison code.
        return "<expression><xpath body='/a:" + artifact + "/g:nameGroup/p:name' attribute='text()'/><value>" + value
            + "</value><comparisonOperation code='" + code + "'/></expression>";
    }

    /** Persons named "al..." (code 2, startsWith) and-ed or or-ed with persons named "bob" (code 1, equals). */
    private static String storedSearch(String logic) throws Exception {
        return storedSearch("contactArtifacts", "personArtifact", logic, name("personArtifact", "al", "2") + name("personArtifact", "bob", "1"));
    }

    private static String storedSearch(String collection, String localName, String logic, String expressions) throws Exception {
        // The query runs under an admin context; popping it in finally keeps the security context
        // stack balanced if a query fails.
        SecurityManagerImpl.instance().pushSecurityContext(new AdminSecurityContext());
        try {
            OneCollectionSqlQuery query = (OneCollectionSqlQuery) OneCollectionSqlQuery.fromXml(XMLUtils.stringToDom(
                "<query collection='" + collection + "' localName='" + localName + "' logicOperation='" + logic + "'><expressions>"
                + expressions + "</expressions></query>").getDocumentElement());
            // Turns the parsed query into its SQL and must run before getSingleQuery.
            query.setSqlToSingleQuery();
            List<String> paths = new ArrayList<String>();
            for (Object meta : QueryHandler.executeQuery(query.getSingleQuery()).getData()) {
                paths.add(((Meta) meta).getPath());
            }
            // Sorted so the result does not depend on the order of the database rows.
            java.util.Collections.sort(paths);
            return paths.toString();
        } finally {
            SecurityManagerImpl.instance().popSecurityContext();
        }
    }
}
