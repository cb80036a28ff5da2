package com.ixretia.platform.security;

import com.ixretia.platform.RepositoryException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Interface represents security properties of the instance.
 * The implementations must implement also {@link #toXml(org.w3c.dom.Document)}
 * and {@link #fromXml(org.w3c.dom.Element)} methods.
 */
public interface SecurityProperties {
    User getOwner();

    void setOwner(String owner);

    Acl getAcl();

    /**
     * Implementations serialise these properties to XML and read them back through fromXml.
     */
    Element toXml(Document document) throws RepositoryException;

    void fromXml(Element pElement) throws RepositoryException;
}
