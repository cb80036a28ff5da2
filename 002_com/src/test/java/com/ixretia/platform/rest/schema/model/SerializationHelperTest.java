/*
 * Writes XmlData and XqueryResult beans to XML with a SerializationHelper built from the test
 * schema binding-test.xsd, then reads them back and compares fields. One path goes through a text
 * writer and a tokenizer over a StringReader, and the other goes through a DOM Document and its
 * root element. A root QName the schema does not declare must be refused with
 * IllegalArgumentException.
 */
package com.ixretia.platform.rest.schema.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.ixretia.platform.rest.schema.model.xsd.NodeResult;
import org.ixretia.platform.rest.schema.model.xsd.XmlData;
import org.ixretia.platform.rest.schema.model.xsd.XqueryResult;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Model beans written to XML through SerializationHelper and read back, as REST responses and the REST client do.
 */
public class SerializationHelperTest {
    /**
     * Namespace of the root elements passed to serialize; the assertions expect tornadoPrefixMap
     * to give it the prefix "rest".
     */
    private static final String REST_NS = "http://ixretia.com/2005/05/soa/resource";
    /**
     * Resolved relative to this class's package, so binding-test.xsd must sit beside the test on
     * the class path.
     */
    private static final URL SCHEMA = SerializationHelperTest.class.getResource("binding-test.xsd");

    @Test
    public void beanGoesToTextAndBack() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element payload = doc.createElementNS("urn:test", "t:order");
        // The "&" checks escaping: it must appear as &amp; in the text and come back as a plain
        // "&".
        payload.setTextContent("42 & more");
        XmlData data = new XmlData();
        data.setContentType("text/xml");
        data.setBase("http://localhost/soa/rest/docs/");
        data.setAny(payload);

        SerializationHelper helper = SerializationHelper.getSerializer(SCHEMA);
        StringWriter out = new StringWriter();
        // The writer wraps the StringWriter, and the prefix map decides which prefixes go on the
        // output elements.
        helper.serialize(data, SerializationHelper.getWriter(out, SerializationHelper.tornadoPrefixMap),
                new QName(REST_NS, "xmlData"));
        String xml = out.toString();
        // The text must start with the prefixed root, carry contentType as an attribute and end
        // with the escaped payload closing directly inside the root element.
        assertTrue(xml, xml.startsWith("<rest:xmlData ") && xml.contains("contentType=\"text/xml\"")
                && xml.contains("42 &amp; more</t:order></rest:xmlData>"));

        // Reads the text just produced, so the round trip depends only on this helper and schema.
        XmlData back = (XmlData) helper.deserialize(SerializationHelper.getTokenizer(new StringReader(xml)), XmlData.class);
        assertEquals("text/xml", back.getContentType());
        assertEquals("http://localhost/soa/rest/docs/", back.getBase());
        assertEquals("urn:test", back.getAny().getNamespaceURI());
        assertEquals("42 & more", back.getAny().getTextContent());
    }

    @Test
    public void beanGoesToDomAndBack() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        NodeResult node = new NodeResult();
        node.setAny(doc.createElementNS(REST_NS, "hit"));
        XqueryResult result = new XqueryResult();
        result.setNodeResult(node);

        SerializationHelper helper = SerializationHelper.getSerializer(SCHEMA);
        // Builds a Document instead of text; the root carries the given QName.
        Document dom = helper.serializeToDom(result, new QName(REST_NS, "xqueryResult"));
        Element root = dom.getDocumentElement();
        assertEquals("rest:xqueryResult", root.getTagName());
        // The root's first child must be the nodeResult element, which confirms the choice was
        // written as a child.
        assertEquals("nodeResult", ((Element) root.getFirstChild()).getLocalName());

        XqueryResult back = (XqueryResult) helper.deserialize(root, XqueryResult.class);
        // The discriminator read back must name the nodeResult branch of the choice.
        assertEquals(XqueryResult.DISC_NODERESULT, back.getDiscriminator());
        assertEquals("hit", back.getNodeResult().getAny().getLocalName());
    }

    /**
     * "resource" is a REST_NS name that binding-test.xsd does not declare as a root element, so
     * serialize throws before anything is written.
     */
    @Test(expected = IllegalArgumentException.class)
    public void rootElementMissingFromSchemaIsRefused() throws Exception {
        SerializationHelper.getSerializer(SCHEMA).serialize(new XmlData(),
                SerializationHelper.getWriter(new StringWriter(), SerializationHelper.tornadoPrefixMap),
                new QName(REST_NS, "resource"));
    }
}
