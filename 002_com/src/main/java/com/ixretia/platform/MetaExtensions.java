package com.ixretia.platform;

import com.ixretia.platform.utils.NamespaceMap;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.platform.utils.XmlSerializable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xml.security.Init;
import org.apache.xml.security.c14n.CanonicalizationException;
import org.apache.xml.security.c14n.Canonicalizer;
import org.apache.xml.security.c14n.InvalidCanonicalizerException;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Represents meta extensions of a complex object.
 */
public class MetaExtensions {
	private static final Log log = LogFactory.getLog(MetaExtensions.class.getName());

	static {
		// Apache XML Security must be initialised once before Canonicalizer.getInstance is called
		// in getCanonicalRepresentation.
		Init.init();
	}

	/**
	 * Name of the root element of meta extensions XML representation.
	 */
	public static final String ELEMENT_NAME = "extensions";

	/**
	 * All extensions live as children of this fragment, owned by a private document created in the
	 * constructor.
	 */
	private DocumentFragment extensions;

	/**
	 * Constructs empty meta extensions.
	 */
	public MetaExtensions() {
		Document d = XMLUtils.newDocument();
		extensions = d.createDocumentFragment();
	}

	/**
	 * Constructs meta extensions that contains copy of other meta extensions.
	 * 
	 * @param other
	 *            meta extensions to copy
	 */
	public MetaExtensions(MetaExtensions other) {
		this();

		Validator.notNull(other, "other");

		// The cast below assumes every child is an Element, which holds for nodes added through
		// addExtension, setExtension and fromXml.
		NodeList nl = other.getAll();
		int len = nl.getLength();

		for (int i = 0; i < len; i++) {
			Node n = nl.item(i);
			addExtension((Element) n);
		}
	}

	/**
	 * Gets document of meta extensions.
	 * 
	 * @return document of meta extensions
	 */
	public Document getDocument() {
		return extensions.getOwnerDocument();
	}

	/**
	 * Adds an extension represented by an element.
	 * 
	 * @param elem
	 *            extension represented by an element
	 */
	public void addExtension(Element elem) {
		Validator.notNull(elem, "elem");

		Document d = extensions.getOwnerDocument();
		// A deep copy is imported into the private document, so the caller's element is never
		// attached here and later changes to it are not seen.
		Node n = d.importNode(elem, true);
		extensions.appendChild(n);
		
		// The imported copy loses namespace declarations inherited from the source's ancestors, so
		// they are re-declared on the copy.
		copyNamespaces((Element)n, elem);
	}

	/**
	 * Copies parent namespaces, that are not stored in current element,
	 * to element copy. Current element is stored, but lost its parent namespaces.
	 * @param target copy
	 * @param source original element
	 */
	private void copyNamespaces(Element target, Element source) {
		NamespaceMap currentNamespaces = XMLUtils.extractNamespaces(target);
		NamespaceMap namespaceMap = XMLUtils.extractParentNamespaces(source);

		for (Iterator i = namespaceMap.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			String prefix = (String) entry.getKey();
			String uri = (String) entry.getValue();
			// A null prefix (the default namespace) is skipped, and prefixes already declared on
			// the copy keep their own URI.
			if (prefix != null && !currentNamespaces.containsKey(prefix)) {
				if (!prefix.startsWith("xmlns")){
					// A bare prefix "p" becomes the attribute name "xmlns:p"; entries already
					// starting with "xmlns" are used as they are.
					prefix = "xmlns:" + prefix;
				}
				target.setAttributeNS("http://www.w3.org/2000/xmlns/", prefix, uri);
			}
		}
	}

	/**
	 * Adds an extension represented by an object.
	 * 
	 * @param ext
	 *            extension represented by an object
	 * @throws RepositoryException
	 *             if an object can't be serialized
	 */
	public void addExtension(XmlSerializable ext) throws RepositoryException {
		Validator.notNull(ext, "ext");

		Document d = extensions.getOwnerDocument();
		// The object builds its element in the private document, so no import or namespace copy is
		// needed.
		Node n = ext.toXml(d);
		extensions.appendChild(n);
	}

	/**
	 * Removes an extension represented by an element.
	 * 
	 * @param elem
	 *            extension represented by an element
	 */
	public void removeExtension(Element elem) {
		Validator.notNull(elem, "elem");

		// elem must be a current child of this object, such as one returned by getExtension or
		// getAll; DOM rejects any other node.
		extensions.removeChild(elem);
	}

	/**
	 * Replaces an extension represented by an element.
	 *
	 * @param elem
	 *            extension represented by an element
	 */
	public void replaceExtension(Element elem) {
		Validator.notNull(elem, "elem");
		String ns = elem.getNamespaceURI();
		String localName = elem.getLocalName();
        // The extension to replace is the one getExtension finds by namespace URI and local name.
        Element old = getExtension(ns, localName);
        Element newEl = elem;

        // If no extension with that name exists, nothing is changed and elem is not added.
        if (old != null) {
            // A node from another document must be imported before it can be inserted; a node
            // already in this document is moved in as is.
            if (old.getOwnerDocument() != elem.getOwnerDocument()) {
                newEl = (Element) old.getOwnerDocument().importNode(elem, true);
                copyNamespaces(newEl, elem);
            }
            extensions.replaceChild(newEl, old);
        }
	}

	/**
	 * Replaces an extension represented by an object.
	 *
	 * @param ext
	 *            extension represented by an object
	 * @throws RepositoryException
	 *             if an object can't be serialized
	 */
	public void replaceExtension(XmlSerializable ext) throws RepositoryException {
		Validator.notNull(ext, "ext");

		Document d = extensions.getOwnerDocument();
		Element n = ext.toXml(d);
		replaceExtension(n);
	}

	/**
	 * Sets an extension represented by an element.
	 * 
	 * @param elem extension represented by an element
	 */
	public void setExtension(Element elem) {
		Validator.notNull(elem, "elem");
		String ns = elem.getNamespaceURI();
		String localName = elem.getLocalName();
        Element old = getExtension(ns, localName);
        Element newEl = elem;

        // Same as replaceExtension, but when no matching extension exists the element is appended
        // instead.
        if (old != null) {
        	if (old.getOwnerDocument() != elem.getOwnerDocument()){
				newEl = (Element) old.getOwnerDocument().importNode(elem, true);
				copyNamespaces(newEl, elem);
        	}
            extensions.replaceChild(newEl, old);
        } else {
        	Document d = extensions.getOwnerDocument();
    		Node n = d.importNode(elem, true);
    		extensions.appendChild(n);
    		
    		copyNamespaces((Element)n, elem);
        }
	}
	
	/**
	 * Sets an extension represented by an object.
	 * 
	 * @param ext
	 *            extension represented by an object
	 * @throws RepositoryException
	 *             if an object can't be serialized
	 */
	public void setExtension(XmlSerializable ext) throws RepositoryException {
		Validator.notNull(ext, "ext");

		Document d = extensions.getOwnerDocument();
		Element n = ext.toXml(d);
		setExtension(n);
	}
	
	/**
	 * Gets an extension
	 * 
	 * @param nsUri namespace of extension
	 * @param localName local name of extension
	 * @return  extension that have same name
	 */
	public Element getExtension(String nsUri, String localName){
		Validator.notNull(localName, "localName");
		// nsUri may be null; localName may not.
		return XMLUtils.getChild(this.extensions, nsUri, localName);
	}

	/**
	 * Returns all meta extensions.
	 * 
	 * @return all meta extensions
	 */
	public NodeList getAll() {
		return extensions.getChildNodes();
	}

	/**
	 * Serializes meta extensions to XML.
	 * <uml>
	 * '<r:extensions xmlns:r="{repository namespace}"'
	 * >{extensions}'</r:extensions'>' </uml>
	 * 
	 * @param doc
	 *            XML document to extend
	 * @return serialized XML
	 * @throws RepositoryException
	 *             in case of XML serialization problem.
	 */
	public Element toXml(Document doc) throws RepositoryException {
		Validator.notNull(doc, "doc");

		Element ext = doc.createElementNS("http://ixretia.com/2005/05/repository", "r:extensions");
		// The declaration is set explicitly so serializers emit the r prefix binding on the root
		// element.
		ext.setAttribute("xmlns:r", "http://ixretia.com/2005/05/repository");
		
		// Importing the fragment inserts its children, not the fragment itself, as children of the
		// new root.
		Node n = doc.importNode(extensions, true);
		ext.appendChild(n);
		return ext;
	}

	/**
	 * Deserializes meta extensions from XML.
	 * <uml>
	 * '<extensions>{extensions}'</extensions'>' </uml>
	 * 
	 * @param root
	 *            existing meta extensions
	 * @throws RepositoryException
	 *             in case of XML deserialization problem.
	 */
	public void fromXml(Element root) throws RepositoryException {
		Validator.notNull(root, "root");

		// Clearing first makes fromXml replace the current content instead of merging with it.
		clear();
		NodeList nl = root.getChildNodes();
		int len = nl.getLength();

		for (int i = 0; i < len; i++) {
			Node node = nl.item(i);

			// Text, comments and other non-element children of root are ignored.
			if (node instanceof Element) {
				addExtension((Element) node);
			}
		}
	}

	@Override
	public int hashCode() {
		// Built from the same canonical form as equals, so equal objects get equal hash codes.
		return getCanonicalRepresentation().hashCode();
	}

	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		if (!(o instanceof MetaExtensions))
			return false;
		// Equality ignores extension order, comments and serialization differences that canonical
		// XML removes.
		return getCanonicalRepresentation().equals(((MetaExtensions) o).getCanonicalRepresentation());
	}

	/**
	 * Builds an order-independent canonical form of all extensions.
	 * 
	 * @return sorted, concatenated canonical extensions, or <code>null</code> on canonicalization failure
	 */
	protected String getCanonicalRepresentation() {
		try {
			// Comments are omitted, so they do not affect equals or hashCode.
			Canonicalizer c14n = Canonicalizer.getInstance(Canonicalizer.ALGO_ID_C14N_OMIT_COMMENTS);
			NodeList list = getAll();
			List serList = new ArrayList(list.getLength());

			for (int i = 0; i < list.getLength(); i++)
				serList.add(new String(c14n.canonicalizeSubtree(list.item(i))));

			String[] nodes = (String[]) serList.toArray(new String[0]);

			// Sorting the canonical strings makes the result independent of the order extensions
			// were added.
			Arrays.sort(nodes);

			StringBuffer canonical = new StringBuffer();

			for (int i = 0; i < nodes.length; i++)
				canonical.append(nodes[i]);

			return canonical.toString();
		} catch (InvalidCanonicalizerException e) {
			log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.MetaExtensions.C14nException", e));
		} catch (CanonicalizationException e) {
			log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.MetaExtensions.ExceptionDuringC14n", e));
		}

		// Reached only when canonicalization fails; the error has already been logged.
		return null;
	}

	@Override
	public String toString() {
		try {
			// Serializes with the private document as owner, so the caller's documents are not
			// touched.
			return XMLUtils.domToString(toXml(getDocument()));
		} catch (RepositoryException e) {
			return RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.MetaExtensions.CantSerializeMetaExt", new Object[] { this, e.getMessage() });
		}
	}
	
	private void clear() {
		if (extensions != null) {
			// child list is live, so always remove the current first child
			while (extensions.getFirstChild() != null) {
				extensions.removeChild(extensions.getFirstChild());
			}
		}
	}
}
