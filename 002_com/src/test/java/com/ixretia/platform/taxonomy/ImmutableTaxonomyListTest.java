/*
 * Checks that ImmutableTaxonomyList turns a TaxonomyList into a copy that rejects changes and is
 * cut off from its source. The test parses one taxonomy from inline XML and fills a TaxonomyInfo
 * and a one-entry list from it. It then wraps the list, tries to change the wrapped name and
 * compatibility list, and last changes the source to show that the copy stays as it was.
 */
package com.ixretia.platform.taxonomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ixretia.uddi.client.taxonomy.v3.struct.Compatibility;
import org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyInfo;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyList;
import org.ixretia.uddi.client.v3.struct.ListDescription;
import org.junit.Test;

/** S10: a taxonomy list as the taxonomy API caches it: a read-only copy that no caller can change. */
public class ImmutableTaxonomyListTest {

    /**
     * One taxonomy with a single compatibility entry, businessService, and one validation
     * category; the final size check of 1 and the expected name Environments rest on exactly this
     * content.
     */
    private static final String TAXONOMY =
        "<taxonomy xmlns='http://ixretia.com/uddi/taxonomy/v3/5.5' check='true'>"
        + "<tModel tModelKey='uddi:example:envs'><name xml:lang='en'>Environments</name></tModel>"
        + "<compatibility><compatibilityObject>businessService</compatibilityObject></compatibility>"
        + "<validation><category keyName='Production' keyValue='uddi:example:envs:prod'/></validation>"
        + "</taxonomy>";

    @Test
    public void cachedListIsReadOnlyCopy() throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // The taxonomy elements sit in a default xmlns namespace, so the builder has to be
        // namespace aware for fromXML to receive the document element in that namespace.
        dbf.setNamespaceAware(true);
        Taxonomy taxonomy = org.ixretia.uddi.client.taxonomy.v31.struct.Taxonomy.fromXML(dbf.newDocumentBuilder()
            .parse(new ByteArrayInputStream(TAXONOMY.getBytes(StandardCharsets.UTF_8))).getDocumentElement());
        // filled as TaxonomyApi.taxonomyInfoFromTaxonomy does
        TaxonomyInfo info = new TaxonomyInfo();
        info.setCompatibilityArrayList(taxonomy.getCompatibilityArrayList());
        info.setCheck(taxonomy.getCheck().booleanValue());
        info.setTModelKey(taxonomy.getTModel().getTModelKey());
        info.setName(taxonomy.getTModel().getName());
        TaxonomyList list = new TaxonomyList();
        list.addTaxonomyInfo(info);
        list.setListDescription(new ListDescription(1, 1, 1));
        list.setTruncated(Boolean.FALSE);

        // Every read below goes through cached, never through list, so any effect seen there comes
        // from the wrapper.
        TaxonomyList cached = new ImmutableTaxonomyList(list);
        TaxonomyInfo cachedInfo = (TaxonomyInfo) cached.getTaxonomyInfoArrayList().get(0);
        try {
            cachedInfo.getName().setValue("changed");
            fail("name of a cached taxonomy changed");
        } catch (UnsupportedOperationException expected) {
        }
        try {
            cachedInfo.getCompatibilityArrayList().add(Compatibility.tModel);
            fail("compatibility of a cached taxonomy changed");
        } catch (UnsupportedOperationException expected) {
        }
        // changes of the source after caching do not reach the cached copy
        info.getName().setValue("Renamed");
        info.getCompatibilityArrayList().add(Compatibility.tModel);
        assertEquals("Environments", cachedInfo.getName().getValue());
        assertEquals(1, cachedInfo.getCompatibilityArrayList().size());
        assertEquals("uddi:example:envs", cachedInfo.getTModelKey());
    }
}
