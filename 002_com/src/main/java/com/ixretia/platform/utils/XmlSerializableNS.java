package com.ixretia.platform.utils;

import com.ixretia.platform.RepositoryException;

import org.w3c.dom.Element;

/**
 * Extension to {@link XmlSerializable}.
 */
public interface XmlSerializableNS extends XmlSerializable {

    /**
     * Loads object from its XML representation. Pass additional context
     * information through <code>namespaces</code> argument.
     *
     * @param element XML DOM element containing given object
     * @param namespaces map with namespace information. It may provide information about
     * evaluation of namespace-prefixed name attributes used as child of the
     * element param like e.g. xsi:type="foo:boo" in this way: <code>namespaces.get("foo")</code>
     */
    public void fromXml(Element element, NamespaceMap namespaces) throws RepositoryException;

}
