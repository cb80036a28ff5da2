/*
 * Resolves meta property paths against the mapping tree of a mapping document that must declare
 * exactly one top-level element. The tree is built on first use from the document and database
 * given through the setters, and both references are then dropped, so they must be set before the
 * first call and later setter calls change nothing.
 */
package com.ixretia.platform.rdbms.design.mapping.impl;

import com.ixretia.platform.rdbms.design.mapping.XmlToRdbModelResolver;
import com.ixretia.platform.rdbms.design.mapping.xml.XmlRdbMappingDocumentBean;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.util.Map;

import javax.xml.namespace.QName;

public class MetaResolver {

    /**
     * Null until the first resolve; it also serves as the already-initialized flag.
     */
    private XmlToRdbMappingUtil.MappingNode metaMappingNode;

    private XmlRdbMappingDocumentBean mappingDocument;
    private Database database;

    /**
     * Sets {@link XmlRdbMappingDocumentBean}.
     *
     * @param mappingDocument {@link XmlRdbMappingDocumentBean}
     */
    public void setMappingDocument(XmlRdbMappingDocumentBean mappingDocument) {
        this.mappingDocument = mappingDocument;
    }

    /**
     * Sets {@link Database}.
     *
     * @param database {@link Database}
     */
    public void setDatabase(Database database) {
        this.database = database;
    }

    private void assureMetaMappingNodeInitialized() {
        if (metaMappingNode == null) {
            Map mappingNodes = XmlToRdbMappingUtil.getMappingNodes(mappingDocument, database);
            // currently only one meta (resource/collection) mapping is supported
            if (mappingNodes.size() != 1) {
                // Zero or several top-level elements both fail here, since there is then no single
                // root to resolve meta paths from.
                throw new IllegalStateException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.mapping.impl.MetaResolver.unexpectedNumber"));
            }
            metaMappingNode = (XmlToRdbMappingUtil.MappingNode) ((Map.Entry)mappingNodes.entrySet().iterator().next()).getValue();

            mappingDocument = null;
            database = null;
        }
    }

    public XmlToRdbModelResolver.ResolveResult resolveMeta(QName[] propertyPath) {
        assureMetaMappingNodeInitialized();
        // The three-argument overload always throws on an unknown step or on a leaf without a
        // column.
        return XmlToRdbMappingUtil.resolvePropertyPath(metaMappingNode, propertyPath, false);
    }
}
