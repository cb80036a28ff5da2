/*
 * Extracts references from a parsed XML document in two passes. An XSLT stylesheet first turns the
 * DOM into a list of reference elements, each read into a Reference. A DOCTYPE with a system id
 * then adds one more reference. data.dom must be non-null.
 */
package com.ixretia.platform.publishing.types;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.publishing.ReadResult;
import com.ixretia.platform.publishing.util.Reference;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XmlFactoriesHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;

import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlReferenceResolver implements ReferenceResolver {
    public List getReferences(ReadResult data) throws RepositoryException {
        DOMSource source = new DOMSource(data.dom);
        DOMResult result = new DOMResult();
        try {
            TransformerFactory tf = XmlFactoriesHelper.newTransformerFactory();
			// The stylesheet is a classpath resource beside this class, and it is compiled anew on
			// each call.
			InputStream is = XmlReferenceResolver.class.getResourceAsStream("extract_imp.xsl");
			StreamSource stylesource = new StreamSource(is);
			Transformer transformer = tf.newTransformer(stylesource);
			transformer.setOutputProperty(OutputKeys.METHOD, "xml");
			transformer.transform(source, result);
        } catch (TransformerConfigurationException tce) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR,
                                                         tce);
        } catch (TransformerException ex) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR,
                                                         ex);
        }

        List res = new ArrayList();

        Node doc = result.getNode();
        // The result's first child is taken as the wrapper element. Each of its children must be
        // an element, because fromXml receives a cast.
        Node root = doc.getFirstChild();
        NodeList nl = root.getChildNodes();
        for (int i=0; i<nl.getLength(); i++) {
            Node n = nl.item(i);
            Reference r = new Reference();
            r.fromXml((Element)n);
            // References without a location are dropped.
            if (r.getLocation()==null || Validator.isEmpty(r.getLocation()))
                continue;
            res.add(r);
        }
        //doctypes
        if (data.dom.getDoctype()!= null) {
            DocumentType doctype = data.dom.getDoctype();
            String pubid = doctype.getPublicId();
            String sysid = doctype.getSystemId();
            // Only a system id creates a reference. The public id, possibly null, becomes the
            // namespace, and refLocation is doctype: followed by the public id or by nothing.
            if (sysid!=null) {
                Reference r = new Reference();
                r.setLocation(sysid);
                r.setNamespace(pubid);
                r.setRefLocation("doctype:"+(pubid==null?"":pubid));
                res.add(r);
            }
        }
        return res;
    }
}
