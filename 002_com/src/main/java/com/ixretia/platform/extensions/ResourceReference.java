/*
 * Identifies a repository resource by path, revision and pointer, and converts it to and from an
 * href string and a repository-namespace XML element. An href is the path without its leading
 * separator, plus a "?revision=N" suffix when the revision is not the current one. decodeHref
 * reverses this and puts the separator back. fromXml checks the namespace and local name before
 * decoding the target element.
 */
package com.ixretia.platform.extensions;

import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLReader;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.platform.utils.XMLWriter;
import com.ixretia.platform.utils.XmlSerializable;

import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Each ResourceReference identifies particular resource in the repository.
 */
public class ResourceReference implements XmlSerializable {
	public static final String RESOURCE_REFERENCES = "resourceReferences";
	public static final String ELEMENT_NAME = "resourceReference";
	/**
	 * A revision equal to this value is never written into an href, and an href with no query
	 * decodes to it.
	 */
	public static final int CURRENT_REVISION = 0;

	private String path;
	private int revision;
	private String pointer;

	public ResourceReference() {
	}

	public ResourceReference(String href) {
		decodeHref(href);
	}

	public ResourceReference(String path, int revision, String pointer) {
		this.path = path;
		this.revision = revision;
		this.pointer = pointer;
	}

	public String getPath() {
		return path;
	}

	public int getRevision() {
		return revision;
	}

	public String getPointer() {
		return pointer;
	}

	public String getHref() {
		return makeHref();
	}

	public Element toXml(Document document) throws RepositoryException {
		Element ext = document.createElementNS("http://ixretia.com/2005/05/repository", "r:" + ELEMENT_NAME);
		XMLWriter xw = XMLUtils.getXMLWriter("http://ixretia.com/2005/05/repository", document);

		// Path and revision travel together inside the target href, and the pointer gets its own
		// element.
		ext.appendChild(xw.stringToElement("target", makeHref()));
		ext.appendChild(xw.stringToElement("pointer", pointer));

		return ext;
	}

	public void fromXml(Element element) throws RepositoryException {
		Validator.notNull(element, "element");
		XMLReader xr = XMLUtils.getXMLReader("http://ixretia.com/2005/05/repository");

		if (!element.getNamespaceURI().equals("http://ixretia.com/2005/05/repository"))
			throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR, RepositoryBundle.getString("com.ixretia.platform.extensions.ResourceReference.DocNamespaceNotMatch", element.getNamespaceURI()));

		if (!element.getLocalName().equals(ELEMENT_NAME))
			throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR, RepositoryBundle.getString("com.ixretia.platform.extensions.ResourceReference.RootEleNot", new Object[] { ELEMENT_NAME, element.getLocalName() }));

		String target = xr.stringFromElement("target", element);
		decodeHref(target);
		pointer = xr.stringFromElement("pointer", element);
	}

	private String makeHref() {
		String href = path;

		// the href is built without the leading separator of the path
		href = Path.removeLeadingSeparator(href);

		// For example, path "/a/b" with revision 3 gives "a/b?revision=3", and with revision 0
		// gives "a/b".
		if (revision != CURRENT_REVISION) {
			href += "?revision=" + revision;
		}
		return href;
	}

	private void decodeHref(String href) {
		// An empty href or one not starting with '/' gets a '/' prepended, so "" decodes to path
		// "/".
		boolean noSeparator = href.length() == 0 || href.charAt(0) != '/';
		int paramIndex = href.indexOf("?");

		if (paramIndex == -1) {
			path = noSeparator ? "/" + href : href;
			revision = CURRENT_REVISION;
		} else {
			path = noSeparator ? "/" + href.substring(0, paramIndex) : href.substring(0, paramIndex);
			// The revision is taken from the text after the last '=', so "a/b?revision=3" yields
			// path "/a/b" and revision 3. A non-numeric value makes parseInt throw
			// NumberFormatException.
			String num = href.substring(href.lastIndexOf("=") + 1);
			revision = Integer.parseInt(num);
		}
	}
}
