/*
 * Resolves property paths that belong to one property group mapping document, optionally
 * restricted to a single artifact element name. It builds its one-node tree lazily from a document
 * with exactly one top-level element and then drops the document reference. The composite resolver
 * asks each of these in turn and treats a null result as a miss.
 */
package com.ixretia.platform.rdbms.design.mapping.impl;

import com.ixretia.platform.rdbms.design.mapping.XmlToRdbModelResolver;
import com.ixretia.platform.rdbms.design.mapping.xml.XmlRdbMappingDocumentBean;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.util.Map;

import javax.xml.namespace.QName;

public class PropertyGroupResolver {

    private XmlToRdbMappingUtil.MappingNode ptyGroupMappingNode;

    private XmlRdbMappingDocumentBean mappingDocument;
    private Database database;
    /**
     * When null, the group answers for every artifact; otherwise only for this exact element name.
     */
    private QName artifactQName;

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

    public void setArtifactQName(QName artifactQName) {
        this.artifactQName = artifactQName;
    }

    private void assureMappingNodeInitialized() {
        if (ptyGroupMappingNode == null) {
            Map mappingNodes = XmlToRdbMappingUtil.getMappingNodes(mappingDocument, database);

            // currently only one property group mapping is supported per mapping file
            if (mappingNodes.size() != 1) {
                throw new IllegalStateException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.mapping.impl.MetaResolver.unexpectedNumber"));
            }
            ptyGroupMappingNode = (XmlToRdbMappingUtil.MappingNode) ((Map.Entry)mappingNodes.entrySet().iterator().next()).getValue();

            mappingDocument = null;
        }
    }

    public XmlToRdbModelResolver.ResolveResult resolvePropertyGroupProperty(QName artifactElemName, QName[] propertyPath, boolean partialPath, boolean throwExceptionInCaseOfError) {
        // Initialization runs before the artifact check, so a document with the wrong number of
        // top-level elements throws even for calls about other artifacts.
        assureMappingNodeInitialized();
        if (artifactQName != null && !artifactQName.equals(artifactElemName)) {
            return null;
        }
        // The path is walked from the group's root node; with throwing off, an unknown step, or a
        // leaf without a column on a full path, gives null.
        return XmlToRdbMappingUtil.resolvePropertyPath(ptyGroupMappingNode, propertyPath, partialPath, throwExceptionInCaseOfError);
    }
}
