/*
 * Reads the SDM configuration on the class path in two ways. load() returns the bound
 * SdmConfiguration tree, which the first test walks directly. init() prepares the lookup methods,
 * which the second test queries for XPaths, multiplicity, collection QNames and categorizations.
 * Both tests find descriptors by URI constants shared across the file.
 */
package com.ixretia.platform.sdm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixretia.platform.sdm.xsd.ArtifactDescriptor;
import com.ixretia.platform.sdm.xsd.PropertyDescriptor;
import com.ixretia.platform.sdm.xsd.SdmConfiguration;

import java.util.List;

import javax.xml.namespace.QName;

import org.junit.Test;

/**
 * Loads the SDM configuration of the class path (/sdm/sdm-runtime.xml) into the SDM configuration
 * classes and reads it back through SdmReflection.
 */
public class SdmReflectionTest {

    /**
     * URI of the WSDL artifact descriptor, used both to scan the loaded tree and to look it up
     * after init.
     */
    private static final String WSDL = "urn:com:ixretia:soa:model:artifacts:content:wsdl";
    /**
     * Property URI whose descriptor, XPath and multiplicity are checked in both tests.
     */
    private static final String DESIGN_TIME_POLICY = "urn:com:ixretia:soa:model:properties:designTimePolicy";

    @Test
    public void loadFillsTheConfiguration() throws Exception {
        // load() alone fills the configuration tree; this test does not call init.
        SdmConfiguration config = new SdmReflection().load();

        ArtifactDescriptor wsdl = null;
        // A linear scan by URI that keeps the last match, so a duplicate URI would hide the
        // earlier descriptor.
        for (ArtifactDescriptor ad : config.getArtifactDescriptors().getArtifactDescriptor()) {
            if (WSDL.equals(ad.getUri())) {
                wsdl = ad;
            }
        }
        assertNotNull(wsdl);
        assertEquals("wsdlArtifact", wsdl.getElement().getLocalName());
        assertEquals("http://ixretia.com/2005/05/soa/model/artifact", wsdl.getElement().getNamespace());
        assertEquals("wsdls", wsdl.getCollection());
        assertEquals("urn:com:ixretia:soa:model:artifacts", wsdl.getExtendsArtifact());
        // Only the first URI of the included property groups is checked.
        assertEquals("urn:com:ixretia:soa:model:propertyGroups:dataAttachmentProperties",
                wsdl.getProperties().getIncludePropertyGroups().getUri()[0]);
        // Cardinality of the first property in the first property group.
        assertEquals("optional", config.getArtifactDescriptors().getPropertyGroup()[0].getProperty()[0].getCardinality());
        assertEquals("urn:com:ixretia:soa:model:artifacts",
                config.getArtifactsTaxonomy().getCategories().getCategory().getArtifactUri());

        PropertyDescriptor policy = null;
        for (PropertyDescriptor pd : config.getPropertyDescriptors().getPropertyDescriptor()) {
            if (DESIGN_TIME_POLICY.equals(pd.getUri())) {
                policy = pd;
            }
        }
        assertNotNull(policy);
        assertEquals("designTimePolicy", policy.getXmlSchema().getElement().getLocalName());
        assertEquals("urn:com:ixretia:soa:model:propertyTypes:documentRelationship",
                policy.getXmlSchema().getBasedOnPropertyType());
        // designTimePolicy is a relationship property that points outward, and it allows multiple
        // values.
        assertTrue(policy.getRelationship().isOutgoing());
        assertNotNull(policy.getMultiple());
    }

    @Test
    public void initAnswersFromTheConfiguration() throws Exception {
        SdmReflection reflection = new SdmReflection();
        // Prepares the lookups queried below from the same class-path configuration.
        reflection.init(false);

        // The XPath nests the property under its group element, with prefixes a for the artifact,
        // g for the group and p for the property.
        assertEquals("/a:wsdlArtifact/g:designTimePolicyGroup/p:designTimePolicy",
                reflection.getXPathForArtifactProperty("wsdlArtifact", DESIGN_TIME_POLICY));
        // a property of an included property group
        assertEquals("/a:wsdlArtifact/p:originUrl",
                reflection.getXPathForArtifactProperty("wsdlArtifact", "urn:com:ixretia:soa:model:properties:originUrl"));
        // An artifact that lacks the property yields null rather than a path.
        assertNull(reflection.getXPathForArtifactProperty("personArtifact", DESIGN_TIME_POLICY));

        ArtifactDescriptor wsdl = reflection.getArtifact(WSDL);
        assertTrue(reflection.isPropertyMultiple(wsdl, DESIGN_TIME_POLICY));
        // Maps a collection name back to the QName of its artifact element.
        assertEquals(new QName("http://ixretia.com/2005/05/soa/model/artifact", "personArtifact"),
                reflection.getQNameForCollection("contactArtifacts"));
        // The sdm collection holds no artifacts, so it has no base descriptor.
        assertNull(reflection.getBaseArtifactDescriptorForCollection("sdm"));

        // The result is a raw List of TaxonomyCategory, two entries for reports, with the report
        // content category at index 1.
        List categories = reflection.getArtifactCategorizationForLocalName("reportArtifact");
        assertEquals(2, categories.size());
        assertEquals("urn:com:ixretia:soa:model:artifacts:content:report",
                ((SdmReflection.TaxonomyCategory) categories.get(1)).value);
    }
}
