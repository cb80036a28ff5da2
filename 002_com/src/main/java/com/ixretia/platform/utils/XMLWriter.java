package com.ixretia.platform.utils;

import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Helper for creating namespace-prefixed elements and attributes in a DOM
 * document.
 */
public class XMLWriter {

    private String prefix;
    private String namespace;

    private Document document;

    protected XMLWriter(String namespace, Document document) {
        // Elements are created with prefix "r" when no prefix is given.
        this(namespace, "r", document);
    }

    /**
     * Creates new instance of XMLWriter
     *
     * @param namespace namespace of created elements
     * @param prefix namespace prefix of generated elements
     * @param document document to be written to
     */
    public XMLWriter(String namespace, String prefix, Document document) {
        // Only the document is checked. A null namespace is allowed, but with a prefix
        // createElementNS then throws a NAMESPACE_ERR.
        Validator.notNull(document, "doc");

        this.namespace = namespace;
        this.document = document;
        this.prefix = prefix;
    }

    /**
     * Gets namespace prefix which is used as generated element prefix
     *
     * @return namespace prefix
     */
    public String getPrefix() {
        return prefix;
    }

    /**
     * Sets prefix which is used as generated element prefix
     *
     * @param prefix namespace prefix
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Gets namespace used in creation of new instance
     *
     * @return namespace
     */
    public String getNamespace() {
        return namespace;
    }

    /**
     * Sets namespace used in creation of new instance
     *
     * @param namespace namespace
     */
    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    /**
     * Converts name-value pair to XML element using formatted date as element
     *
     * @param name name of element
     * @param value Date object
     * @return formatted name-value pair as new element
     */
    public Element dateToElement(String name, Date value) {
        Validator.notEmpty(name, "name");

        //normalize null value
        String val = (value == null) ? "" : XMLUtils.dateToString(value);

        //allocate new element
        Element elem = createElement(name);
        elem.appendChild(document.createTextNode(val));

        return elem;
    }

    /**
     * Converts name-value pair to XML element using value's string
     * representation as element
     *
     * @param name name of element
     * @param value value object
     * @return formatted name-value pair as new element
     */
    public Element objectToElement(String name, Object value) {
        Validator.notEmpty(name, "name");

        //normalize null value
        String val = (value == null) ? "" : value.toString();

        //allocate new element
        Element elem = createElement(name);
        elem.appendChild(document.createTextNode(val));

        return elem;
    }

    /**
     * Converts name-value pair to XML element using string value as element
     *
     * @param name name of element
     * @param value value object
     * @return formatted name-value pair as new element
     */
    public Element stringToElement(String name, String value) {
        Validator.notEmpty(name, "name");

        //normalize null value
        String val = (value == null) ? "" : value;

        //allocate new element
        Element elem = createElement(name);
        elem.appendChild(document.createTextNode(val));

        return elem;
    }

    /**
     * Converts name-value pair to XML element using integer value as element
     *
     * @param name name of element
     * @param value integer value
     * @return formatted name-value pair as new element
     */
    public Element intToElement(String name, int value) {
        Validator.notEmpty(name, "name");

        //normalize number to string value
        String val = Integer.toString(value);

        //allocate new element
        Element elem = createElement(name);
        elem.appendChild(document.createTextNode(val));

        return elem;
    }

    /**
     * Converts name-value pair to XML element using long value as element
     *
     * @param name name of element
     * @param value long value
     * @return formatted name-value pair as new element
     */
    public Element longToElement(String name, long value) {
        Validator.notEmpty(name, "name");

        //normalize number to string value
        String val = Long.toString(value);

        //allocate new element
        Element elem = createElement(name);
        elem.appendChild(document.createTextNode(val));

        return elem;
    }

    /**
     * Converts name-value pair to XML element using boolean value as element
     *
     * @param name name of element
     * @param value boolean value
     * @return formatted name-value pair as new element
     */
    public Element booleanToElement(String name, boolean value) {
        Validator.notEmpty(name, "name");

        //normalize boolean to string value
        String val = Boolean.toString(value);

        //allocate new element
        Element elem = createElement(name);
        elem.appendChild(document.createTextNode(val));

        return elem;
    }

    /**
     * Creates new element into writer's document
     *
     * @param name element name
     * @return new element
     */
    public Element createElement(String name) {
        // The qualified name is always prefix:name. A null prefix gives "null:name".
        return document.createElementNS(namespace, prefix + ":"
                                        + name);
    }

    /**
     * Creates new element into writer's document and stamp it by xmlns
     * declaration
     *
     * @param name element name
     * @return new element
     */
    public Element createRootElement(String name) {
        // Differs from createElement only in that it adds the xmlns:prefix declaration, so a
        // serialized tree is namespace-correct from this root down.
        Element element = document.createElementNS(namespace, prefix + ":"
                                      + name);
        // setAttribute (not setAttributeNS) is used, so the declaration attribute itself has no
        // namespace URI in the DOM.
        element.setAttribute("xmlns:" + prefix, namespace);
        return  element;
    }

    /**
     * Add Date value as attribute to given element
     *
     * @param attrName name of attribute
     * @param element element to add attribute to
     * @param value value in form of Date object
     */
    public void dateToAttribute(String attrName, Element element, Date value) {
        Validator.notEmpty(attrName, "attrName");

        //normalize null value
        String val = (value == null) ? "" : XMLUtils.dateToString(value);

        element.setAttribute(attrName, val);
    }

    /**
     * Add value as attribute to given element
     *
     * @param attrName name of attribute
     * @param element element to add attribute to
     * @param value value in form of Object
     */
    public void objectToAttribute(String attrName, Element element, Object value) {
        Validator.notEmpty(attrName, "attrName");
        Validator.notNull(value, "value");

        element.setAttribute(attrName, value.toString());
    }

    /**
     * Add string value as attribute to given element
     *
     * @param attrName name of attribute
     * @param element element to add attribute to
     * @param value value in form of String
     */
    public void stringToAttribute(String attrName, Element element, String value) {
        Validator.notEmpty(attrName, "attrName");
        Validator.notNull(value, "value");

        element.setAttribute(attrName, value);
    }

    /**
     * Add string value as namespace-qualified attribute to given element
     *
     * @param attrName name of attribute
     * @param attrNamespaceURI attribute's namespace
     * @param element element to add attribute to
     * @param value value in form of String
     */
    public void stringToAttributeNS(String attrName, String attrNamespaceURI, Element element, String value) {
        Validator.notEmpty(attrName, "attrName");
        Validator.notNull(value, "value");

        // A prefixed attrName needs a non-null attrNamespaceURI, or DOM raises NAMESPACE_ERR.
        element.setAttributeNS(attrNamespaceURI, attrName, value);
    }

    /**
     * Add int value as attribute to given element
     *
     * @param attrName name of attribute
     * @param element element to add attribute to
     * @param value value in int
     */
    public void intToAttribute(String attrName, Element element, int value) {
        Validator.notEmpty(attrName, "attrName");

        element.setAttribute(attrName, Integer.toString(value));
    }

    /**
     * Add long value as attribute to given element
     *
     * @param attrName name of attribute
     * @param element element to add attribute to
     * @param value value in long
     */
    public void longToAttribute(String attrName, Element element, long value) {
        Validator.notEmpty(attrName, "attrName");

        element.setAttribute(attrName, Long.toString(value));
    }

    /**
     * Add boolean value as attribute to given element
     *
     * @param attrName name of attribute
     * @param element element to add attribute to
     * @param value value in boolean
     */
    public void booleanToAttribute(String attrName, Element element, boolean value) {
        Validator.notEmpty(attrName, "attrName");

        element.setAttribute(attrName, Boolean.toString(value));
    }
}
