package com.ixretia.platform.xmldb;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.security.SecurityProperties;

import org.w3c.dom.Element;

/**
 * Security operations shared by resources. The setters take effect immediately, as their comments
 * state, rather than waiting for a commit.
 */
public interface ResourceSecurity {

    /**
     * Gets security properties associated with this resource.
     */
    SecurityProperties getSecurityProperties() throws RepositoryException;

    /**
     * Immediately sets security properties.
     * @param properties SecurityProperties
     */
    void setSecurityProperties(SecurityProperties properties) throws RepositoryException;

    /**
     * Immediately sets security properties.
     * @param properties SecurityProperties
     * @param deep set properties to all descendants
     */
    void setSecurityProperties(SecurityProperties properties, boolean deep) throws RepositoryException;

    /**
     * Sets security properties given as an XML element.
     */
    void setSecurityPropertiesFromXml(Element properties) throws RepositoryException;

}
