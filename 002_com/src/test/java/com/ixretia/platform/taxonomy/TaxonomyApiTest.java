/*
 * Runs TaxonomyApi against a test repository that is started once for the class and closed after
 * it. One test stores a two-level taxonomy, finds it in the listing by its tModel key and walks
 * its categories. The other stores a copy under another key and file name and expects a
 * RepositoryException for an unknown category. Both tests share one repository, so their keys and
 * file names must differ.
 */
package com.ixretia.platform.taxonomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.SdmTestRepository;
import com.ixretia.platform.Session;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.ixretia.uddi.client.category.v3.struct.Category;
import org.ixretia.uddi.client.category.v3.struct.CategoryList;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyInfo;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyList;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/** S10: a taxonomy stored under /taxonomies through the repository, listed, and its categories browsed. */
public class TaxonomyApiTest {

    private static final String KEY = "uddi:example:environments";

    /**
     * Two root categories, Production (with children prod-a and prod-b) and Test; this shape gives
     * the counts of 2 roots and 2 children checked below and makes the taxonomy hierarchical.
     */
    private static final String TAXONOMY =
        "<taxonomy xmlns='http://ixretia.com/uddi/taxonomy/v3/5.5' check='true'>"
        + "<tModel tModelKey='" + KEY + "'><name xml:lang='en'>Environments</name></tModel>"
        + "<compatibility><compatibilityObject>businessService</compatibilityObject></compatibility>"
        + "<validation>"
        + "<category keyName='Production' keyValue='prod'>"
        + "<category keyName='Primary site' keyValue='prod-a'/><category keyName='Backup site' keyValue='prod-b'/>"
        + "</category>"
        + "<category keyName='Test' keyValue='test'/>"
        + "</validation>"
        + "</taxonomy>";

    private static ClassPathXmlApplicationContext context;

    @BeforeClass
    public static void startRepository() throws Exception {
        // The returned context is kept only so that stopRepository can close it; the null check
        // there covers a start that failed.
        context = SdmTestRepository.start("taxonomyApiTest", "classpath*:META-INF/rdbPlatformContext.xml",
            "classpath:META-INF/servicesContext.xml");
    }

    @AfterClass
    public static void stopRepository() {
        if (context != null) {
            context.close();
        }
    }

    @Test
    public void storesListsAndBrowsesTaxonomy() throws Exception {
        Session session = SdmTestRepository.adminSession();
        TaxonomyApi api = TaxonomyApi.getInstance(session);
        // A first store of environments.xml lands under /taxonomies and is reported as new, not as
        // an update; the name Environments is passed along with it.
        TaxonomyApi.PutResult put = api.putTaxonomyAsStream("environments.xml",
            new ByteArrayInputStream(TAXONOMY.getBytes(StandardCharsets.UTF_8)), "Environments", null);
        assertEquals("/taxonomies/environments.xml", put.getPath());
        assertFalse(put.isUpdated());

        TaxonomyInfo listed = null;
        TaxonomyList list = api.listTaxonomies();
        // The listing can also hold other taxonomies, such as the one the other test stores, so
        // the entry is found by key instead of by position.
        for (Iterator i = list.getTaxonomyInfoArrayList().iterator(); i.hasNext();) {
            TaxonomyInfo info = (TaxonomyInfo) i.next();
            if (KEY.equals(info.getTModelKey())) {
                listed = info;
            }
        }
        assertNotNull(listed);
        assertTrue(listed.isCheck());

        CategoryList roots = api.getRootCategory(KEY);
        assertEquals(2, roots.getCategoryArrayList().size());
        // Children are looked up by the parent's keyValue, prod, not by its keyName.
        CategoryList children = api.getChildrenCategories(KEY, "prod");
        assertEquals(2, children.getCategoryArrayList().size());
        Category backup = api.getCategory(KEY, "prod-b");
        assertEquals("Backup site", backup.getKeyedReference().getKeyName());
        assertTrue(api.getTaxonomyNameIsHierarchical(KEY).isHierarchical());
    }

    @Test(expected = RepositoryException.class)
    public void unknownCategoryIsReported() throws Exception {
        TaxonomyApi api = TaxonomyApi.getInstance(SdmTestRepository.adminSession());
        // KEY occurs only in the tModelKey, since no category value contains it, so the
        // replacement stores the same tree under a second key and file and leaves the first test's
        // taxonomy alone.
        api.putTaxonomyAsStream("environments2.xml", new ByteArrayInputStream(
            TAXONOMY.replace(KEY, KEY + "2").getBytes(StandardCharsets.UTF_8)), null, null);
        api.getCategory(KEY + "2", "missing");
    }
}
