package com.ixretia.platform.rest.resource;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.platform.utils.XMLWriter;
import com.ixretia.platform.utils.XmlSerializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Metadata extension used by Repository Rest Interface <code>alias</code>
 * parameter.
 */
public class AliasMetaExtension implements XmlSerializable {

    /**
     * Local name of the element written by toXml in the repository namespace.
     */
    public static final String ALIAS_ELEMENT_NAME = "alias";

    private String aliasPath;

    /**
     * 
     * @param aliasPath
     *            path of original resource
     */
    public AliasMetaExtension(String aliasPath) {
        this.aliasPath = aliasPath;
    }

    /**
     * Creates the extension from its XML form.
     * 
     * @param element element holding the alias path
     * @throws RepositoryException
     */
    public AliasMetaExtension(Element element) throws RepositoryException {
        // The alias path comes from the element's text, replacing nothing since the field starts
        // unset.
        fromXml(element);
    }

    /**
     * 
     * @return path of the resource referenced by this link
     */
    public String getAliasPath() {
        return this.aliasPath;
    }

    public Element toXml(Document doc) throws RepositoryException {
        Validator.notNull(doc, "document");

        final XMLWriter writer = XMLUtils.getXMLWriter("http://ixretia.com/2005/05/repository", doc);

        // Produces an element named "alias" whose text is the alias path.
        return writer.stringToElement(ALIAS_ELEMENT_NAME, this.aliasPath);
    }

    public void fromXml(Element element) throws RepositoryException {
        Validator.notNull(element, "element");

        // Overwrites any existing alias path with the element's text content.
        this.aliasPath = XMLUtils.getElementText(element);
    }

}
