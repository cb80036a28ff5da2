/*
 * Reads a sample sdmConfig document from the classpath and checks it through the XML bindings. One
 * test validates the file and reads values from artifact descriptors, property descriptors, the
 * taxonomy and the UI groups. The other test appends a new group with its setters, serializes the
 * tree with xmlText, parses it again and checks both the added group and content that was already
 * there. Each test calls the parse helper, so each test works on its own fresh tree.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;

import org.junit.Test;

/**
 * The sdmConfig type system (s4449...) compiled by the build from src/main/xsd: a configuration
 * document is read through the generated interfaces and written back.
 */
public class SdmConfigurationDocumentBeanTest {

    /**
     * Opens the resource and closes it with try-with-resources once Factory.parse returns, so the
     * parsed document no longer depends on the stream.
     */
    private static SdmConfigurationDocumentBean parse() throws Exception {
        try (InputStream in = SdmConfigurationDocumentBeanTest.class.getResourceAsStream("/sdmconfig/sdmConfig.xml")) {
            return SdmConfigurationDocumentBean.Factory.parse(in);
        }
    }

    @Test
    public void readsArtifactDescriptorsPropertiesAndGroups() throws Exception {
        SdmConfigurationDocumentBean doc = parse();
        // Checks the whole parsed tree against the compiled schema before any value is read, so a
        // malformed sample fails here and not in a later getter.
        assertTrue(doc.validate());
        SdmConfigurationDocumentBean.SdmConfiguration config = doc.getSdmConfiguration();
        assertEquals("1.0", config.getVersion());

        // the path of DbInitFiller's SdmConfigDatabaseFiller: descriptor, element, local name, label
        ArtifactDescriptorDocumentBean.ArtifactDescriptor[] descriptors =
            config.getArtifactDescriptors().getArtifactDescriptorArray();
        // The sample holds exactly two descriptors: index 0 is the abstract base named artifact,
        // and index 1 is the Service descriptor that extends it.
        assertEquals(2, descriptors.length);
        assertEquals("artifact", descriptors[0].getElement().getLocalName());
        assertTrue(descriptors[0].getIsAbstract());
        ArtifactDescriptorDocumentBean.ArtifactDescriptor service = descriptors[1];
        assertEquals("Service", service.getLabel());
        assertEquals("http://example.com/test/sdm", service.getElement().getNamespace());
        assertEquals("urn:test:artifact:artifact", service.getExtendsArtifact());
        assertEquals("services", service.getCollection());
        assertFalse(service.getDeprecated());
        assertEquals("urn:test:group:common", service.getProperties().getIncludePropertyGroups().getUriArray(0));
        assertEquals("single", service.getProperties().getPropertyArray(0).getCardinality());
        assertEquals("icon", service.getAnnotations().getAnnotationArray(0).getName());
        assertEquals("optional", config.getArtifactDescriptors().getPropertyGroupArray(0).getPropertyArray(0).getCardinality());

        PropertyDescriptorDocumentBean.PropertyDescriptor owner =
            config.getPropertyDescriptors().getPropertyDescriptorArray(0);
        assertTrue(owner.getSystem());
        assertEquals("owner", owner.getXmlSchema().getElement().getLocalName());
        assertEquals("urn:test:property:owns", owner.getRelationship().getInverseRelationship().getPropertyUri());
        assertEquals("unbounded", owner.getMultiple().getMaxOccurs());

        assertEquals("urn:test:artifact:service",
            config.getArtifactsTaxonomy().getCategories().getCategory().getCategoryArray(0).getArtifactUri());
        assertEquals("admin", config.getUi().getPerspectives().getPerspectiveDescriptorArray(0).getNcname());
        GroupDocumentBean.Group[] groups = config.getUi().getPropertyGrouping().getGroupArray();
        assertEquals(2, groups.length);
        // Goes through GroupImpl.getHint, which returns the text of the first hint child.
        assertEquals("Main properties", groups[0].getHint());
        assertEquals(2, groups[0].getLayout().sizeOfPropertyOrGroupArray());
        // isSetSuperGroup counts superGroup children, so false here means the first group has no
        // such child at all, not just an empty one.
        assertFalse(groups[0].isSetSuperGroup());
        assertEquals("urn:test:uigroup:general", groups[1].getSuperGroup());
    }

    @Test
    public void writesBackWhatItRead() throws Exception {
        SdmConfigurationDocumentBean doc = parse();
        // addNewGroup appends at the end of the list, so the two groups from the file keep indexes
        // 0 and 1, and the new group is index 2.
        GroupDocumentBean.Group group = doc.getSdmConfiguration().getUi().getPropertyGrouping().addNewGroup();
        group.setUri("urn:test:uigroup:extra");
        group.setLabel("Extra");
        group.setHint("Added");
        // addNewLayout creates the layout child, and the returned Layout then receives one
        // property-or-group entry.
        group.addNewLayout().addPropertyOrGroup("urn:test:property:owner");

        // Serializing and parsing again checks the written XML text itself, so anything that
        // exists only in the in-memory tree would fail here.
        SdmConfigurationDocumentBean copy = SdmConfigurationDocumentBean.Factory.parse(doc.xmlText());
        assertTrue(copy.validate());
        // Three groups: the two read from the file plus the one appended above.
        assertEquals(3, copy.getSdmConfiguration().getUi().getPropertyGrouping().sizeOfGroupArray());
        assertEquals("urn:test:property:owner",
            copy.getSdmConfiguration().getUi().getPropertyGrouping().getGroupArray(2).getLayout().getPropertyOrGroupArray(0));
        // Confirms that adding a group leaves unrelated content, the second descriptor's element
        // name, unchanged after the round trip.
        assertEquals("service",
            copy.getSdmConfiguration().getArtifactDescriptors().getArtifactDescriptorArray(1).getElement().getLocalName());
    }
}
