/*
 * Parses a small WSDL with namespace awareness and checks that XmlReferenceResolver yields one
 * reference for each import or include that carries a location, in document order, each with its
 * namespace and an XPointer to the attribute it was read from. A second test passes DTD text as
 * bytes to DtdResolver and expects the system literal of a parameter entity as the location. Both
 * resolvers return a raw List whose items are cast to Reference.
 */
package com.ixretia.platform.publishing.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixretia.platform.publishing.ReadResult;
import com.ixretia.platform.publishing.util.Reference;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

/** S11: the references of a WSDL (its import and the imports and includes of its schemas) found through extract_imp.xsl, and of a DTD. */
public class XmlReferenceResolverTest {

    /**
     * Four import or include elements appear, but only three carry a location: the WSDL import,
     * the include of the first schema and the first import of the second schema.
     */
    private static final String WSDL =
        "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' xmlns:xsd='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:a'>"
        + "<import namespace='urn:b' location='b.wsdl'/>"
        + "<types>"
        + "<xsd:schema targetNamespace='urn:a'><xsd:include schemaLocation='i.xsd'/></xsd:schema>"
        + "<xsd:schema targetNamespace='urn:a2'><xsd:import namespace='urn:t' schemaLocation='t.xsd'/><xsd:import namespace='urn:u'/></xsd:schema>"
        + "</types>"
        + "</definitions>";

    @Test
    public void findsWsdlAndSchemaReferencesWithPointers() throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Without namespace awareness the DOM elements would have no namespace URI to put into the
        // xmlns() parts of the expected pointers.
        dbf.setNamespaceAware(true);
        Document dom = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(WSDL.getBytes(StandardCharsets.UTF_8)));

        List refs = new XmlReferenceResolver().getReferences(new ReadResult(dom, 0L, "text/xml"));

        // The import without a schemaLocation gives no reference.
        assertEquals(3, refs.size());
        Reference wsdlImport = (Reference) refs.get(0);
        assertEquals("b.wsdl", wsdlImport.getLocation());
        assertEquals("urn:b", wsdlImport.getNamespace());
        // One xmlns() part is written for each path step even when two steps share a URI, so n1
        // and n2 bind the same WSDL namespace; positions count from 1, as in XPath.
        assertEquals("xmlns(n1=http://schemas.xmlsoap.org/wsdl/)xmlns(n2=http://schemas.xmlsoap.org/wsdl/)"
            + "xpointer(/n1:definitions[1]/n2:import[1]/@location)", wsdlImport.getRefLocation());
        Reference include = (Reference) refs.get(1);
        assertEquals("i.xsd", include.getLocation());
        // An include has no namespace attribute, so the reference has a null namespace.
        assertNull(include.getNamespace());
        Reference schemaImport = (Reference) refs.get(2);
        assertEquals("t.xsd", schemaImport.getLocation());
        assertEquals("urn:t", schemaImport.getNamespace());
        // schema[2] is the second schema inside types; import[1] counts only within that schema,
        // so the include in the first schema does not shift it.
        assertEquals("xmlns(n1=http://schemas.xmlsoap.org/wsdl/)xmlns(n2=http://schemas.xmlsoap.org/wsdl/)"
            + "xmlns(n3=http://www.w3.org/2001/XMLSchema)xmlns(n4=http://www.w3.org/2001/XMLSchema)"
            + "xpointer(/n1:definitions[1]/n2:types[1]/n3:schema[2]/n4:import[1]/@schemaLocation)", schemaImport.getRefLocation());
    }

    @Test
    public void findsDtdParameterEntityReference() throws Exception {
        byte[] dtd = "<!ENTITY % common PUBLIC \"-//Demo//Common//EN\" \"common.dtd\">\n%common;".getBytes(StandardCharsets.UTF_8);

        // A parameter entity declared with a PUBLIC id and a system literal gives one reference,
        // whose location is the system literal.
        List refs = new DtdResolver().getReferences(new ReadResult(dtd, 0L, null, "application/xml-dtd"));

        assertEquals(1, refs.size());
        assertEquals("common.dtd", ((Reference) refs.get(0)).getLocation());
    }
}
