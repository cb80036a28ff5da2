package com.ixretia.platform.utils;

import com.ixretia.platform.RepositoryException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Object which can be converted to and loaded from XML.
 */
public interface XmlSerializable {

    /**
     * Creates xml representation of object
     *
     */
    public Element toXml(Document doc) throws RepositoryException;

    /**
     * Loads object from its xml representation
     *
     * @param element
     */
    public void fromXml(Element element) throws RepositoryException;

}
