/*
 * Reads typed values from child elements and attributes of DOM elements, with child elements
 * looked up in the reader's namespace, which subclasses supply through the protected constructor
 * and setNamespace changes for all later calls. Each method taking a name first checks that name
 * is non-empty and the element non-null, then finds the child with XMLUtils.getChild and reads its
 * text with XMLUtils.getElementText, or reads an attribute by name. Element readers without
 * NotEmpty return null, or false for booleans, when the child is missing, while NotEmpty readers
 * throw RepositoryException with REPOSITORY_API_XML_ERROR and a bundle message. Booleans from both
 * sources go through parseXMLBoolean.
 */
package com.ixretia.platform.utils;

import com.ixretia.platform.RepositoryException;

import java.util.Date;

import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Element;

public class XMLReader {

    /**
     * Used only for child-element lookup; attributes are read without it, except where
     * stringFromAttributeNS is given its own URI.
     */
    private String namespace;

    protected XMLReader(String namespace) {
        this.namespace = namespace;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    /**
     * A missing child gives null; a present child returns whatever getElementText yields, even an
     * empty string.
     */
    public String stringFromElement(String name, Element parent) {
        Validator.notEmpty(name, "name");
        Validator.notNull(parent, "parent");
        Element el = XMLUtils.getChild(parent, namespace, name);
        if (el == null) {
            return null;
        }
        return XMLUtils.getElementText(el);
    }

    /**
     * Two failures are told apart: a missing child (missElement) and text exactly ""
     * (emptyElement).
     */
    public String stringFromElementNotEmpty(String name, Element parent) throws RepositoryException {
        Validator.notEmpty(name, "name");
        Validator.notNull(parent, "parent");
        Element el = XMLUtils.getChild(parent, namespace, name);
        if (el == null) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR,RepositoryBundle.getString("com.ixretia.platform.utils.XMLReader.missElement", name));
        }
        String value = XMLUtils.getElementText(el);
        if ("".equals(value)) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR, RepositoryBundle.getString("com.ixretia.platform.utils.XMLReader.emptyElement", name));
        }
        return value;
    }

    /**
     * A missing child gives null; otherwise parsing and any error come entirely from
     * XMLUtils.stringToDate.
     */
    public Date dateFromElement(String name, Element parent) throws RepositoryException {
        Validator.notEmpty(name, "name");
        Validator.notNull(parent, "parent");
        Element el = XMLUtils.getChild(parent, namespace, name);
        if (el == null) {
            return null;
        }
        String sDate = XMLUtils.getElementText(el);
        return XMLUtils.stringToDate(sDate);
    }

    /**
     * Text "42" gives 42, while "4x" or "3000000000" fails parseInt and is reported as
     * invalidIntegerInElement with the name and the text.
     */
    public int intFromElementNotEmpty(String name, Element parent) throws RepositoryException {
        Validator.notEmpty(name, "name");
        Validator.notNull(parent, "parent");
        Element el = XMLUtils.getChild(parent, namespace, name);
        if (el == null) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR, RepositoryBundle.getString("com.ixretia.platform.utils.XMLReader.missElement", name));
        }
        String sValue = XMLUtils.getElementText(el);
        int value;
        try {
            value = Integer.parseInt(sValue);
        } catch (NumberFormatException e) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR, RepositoryBundle.getString("com.ixretia.platform.utils.XMLReader.invalidIntegerInElement", new String[] {name, sValue}));
        }
        return value;
    }

    /**
     * Same as the int reader but with Long.parseLong, so "3000000000" is accepted here.
     */
    public long longFromElementNotEmpty(String name, Element parent) throws RepositoryException {
        Validator.notEmpty(name, "name");
        Validator.notNull(parent, "parent");
        Element el = XMLUtils.getChild(parent, namespace, name);
        if (el == null) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR, RepositoryBundle.getString("com.ixretia.platform.utils.XMLReader.missElement", name));
        }
        String sValue = XMLUtils.getElementText(el);
        long value;
        try {
            value = Long.parseLong(sValue);
        } catch (NumberFormatException e) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR, RepositoryBundle.getString("com.ixretia.platform.utils.XMLReader.invalidLongInElement", new String[]{name, sValue}));
        }
        return value;
    }

    /**
     * The error message is built before parsing because parseXMLBoolean takes finished text.
     */
    public boolean booleanFromElementNotEmpty(String name, Element parent) throws RepositoryException {
        Validator.notEmpty(name, "name");
        Validator.notNull(parent, "parent");
        Element el = XMLUtils.getChild(parent, namespace, name);
        if (el == null) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR, RepositoryBundle.getString("com.ixretia.platform.utils.XMLReader.missElement", name));
        }
        String sValue = XMLUtils.getElementText(el);
        return parseXMLBoolean(sValue, RepositoryBundle.getString("com.ixretia.platform.utils.XMLReader.invalidBooleanInElement", new String[]{name, sValue}));
    }

    /**
     * A missing child reads as false, the same as "false" or "0", so callers cannot tell absence
     * from an explicit false.
     */
    public boolean booleanFromElement(String name, Element parent) throws RepositoryException {
        Validator.notEmpty(name, "name");
        Validator.notNull(parent, "parent");
        Element el = XMLUtils.getChild(parent, namespace, name);
        if (el == null) {
            //value not present
            return false;
        }
        String sValue = XMLUtils.getElementText(el);
        return parseXMLBoolean(sValue, RepositoryBundle.getString("com.ixretia.platform.utils.XMLReader.invalidBooleanInElement", new String[]{name, sValue}));
    }

    /**
     * The DOM returns "" for an absent attribute, so "" here means either missing or empty.
     */
    public String stringFromAttribute(String name, Element element) {
        Validator.notEmpty(name, "name");
        Validator.notNull(element, "element");
        return element.getAttribute(name);
    }

    /**
     * The attribute namespace is passed in and is independent of the reader's namespace; per DOM,
     * a null URI means no namespace.
     */
    public String stringFromAttributeNS(String name, String attrNamespaceURI, Element element) {
        Validator.notEmpty(name, "name");
        Validator.notNull(element, "element");
        return element.getAttributeNS(attrNamespaceURI, name);
    }

    /**
     * Absence and an empty value both give "" and are rejected with the same
     * emptyAttributeInElement message.
     */
    public String stringFromAttributeNotEmpty(String name, Element element) throws RepositoryException {
        Validator.notEmpty(name, "name");
        Validator.notNull(element, "element");
        String attr = element.getAttribute(name);
        if ("".equals(attr)) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR, RepositoryBundle.getString("com.ixretia.platform.utils.XMLReader.emptyAttributeInElement", new String[] {name, element.getNodeName()}));
        }
        return attr;
    }

    /**
     * An absent attribute passes "" to stringToDate, which alone decides the result.
     */
    public Date dateFromAttribute(String name, Element element) throws RepositoryException {
        Validator.notEmpty(name, "name");
        Validator.notNull(element, "element");
        String attr = element.getAttribute(name);
        return XMLUtils.stringToDate(attr);
    }

    /**
     * There is no separate absence check: a missing attribute gives "", parseInt("") throws, so it
     * is reported as invalidIntValueInAttr with an empty value.
     */
    public int intFromAttributeNotEmpty(String name, Element element) throws RepositoryException {
        Validator.notEmpty(name, "name");
        Validator.notNull(element, "element");
        String attr = element.getAttribute(name);
        int value;
        try {
            value = Integer.parseInt(attr);
        } catch (NumberFormatException e) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR, RepositoryBundle.getString("com.ixretia.platform.utils.XMLReader.invalidIntValueInAttr", new String[] {name, element.getNodeName(), attr}));
        }
        return value;
    }

    /**
     * Like the int variant, a missing attribute surfaces as invalidLongValueInAttr with an empty
     * value.
     */
    public long longFromAttributeNotEmpty(String name, Element element) throws RepositoryException {
        Validator.notEmpty(name, "name");
        Validator.notNull(element, "element");
        String attr = element.getAttribute(name);
        long value;
        try {
            value = Long.parseLong(attr);
        } catch (NumberFormatException e) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR, RepositoryBundle.getString("com.ixretia.platform.utils.XMLReader.invalidLongValueInAttr", new String[] {name, element.getNodeName(), attr}));
        }
        return value;
    }

    public boolean booleanFromAttributeNotEmpty(String name, Element element) throws RepositoryException {
        Validator.notEmpty(name, "name");
        Validator.notNull(element, "element");
        String attr = element.getAttribute(name);
        // The DOM gives "" rather than null for an absent attribute, so absence is asked for.
        if (!element.hasAttribute(name)) {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR, RepositoryBundle.getString("com.ixretia.platform.utils.XMLReader.noAttrInElement", new String[] {name, element.getNodeName()}));
        } else {
            // A present but empty attribute reaches parseXMLBoolean and fails as an invalid
            // boolean.
            return parseXMLBoolean(attr, RepositoryBundle.getString("com.ixretia.platform.utils.XMLReader.invalidBooleanInAttr", new String[] {name, attr}));
        }
    }

    public boolean booleanFromAttribute(String name, Element element) throws RepositoryException {
        Validator.notEmpty(name, "name");
        Validator.notNull(element, "element");
        String attr = element.getAttribute(name);
        // Absent or empty both give false; any other value must parse as a boolean.
        if (attr == null || "".equals(attr)) {
            return false;
        }
        return parseXMLBoolean(attr, RepositoryBundle.getString("com.ixretia.platform.utils.XMLReader.invalidBooleanInAttr", new String[] {name, attr}));
    }

    /**
     * Matching is exact and case-sensitive: only "true" or "1" and "false" or "0" are accepted, so
     * "TRUE", " true" or "" throw with the given message, and a null value throws
     * NullPointerException.
     */
    public static boolean parseXMLBoolean(String booleanValue, String possibleErrorMessage) throws RepositoryException {
        if(booleanValue.equals("true") || booleanValue.equals("1")) {
            return true;
        } else if(booleanValue.equals("false") || booleanValue.equals("0")) {
            return false;
        } else {
            throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR, possibleErrorMessage);
        }
    }
}
