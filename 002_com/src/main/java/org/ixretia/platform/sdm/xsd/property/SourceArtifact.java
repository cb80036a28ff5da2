package org.ixretia.platform.sdm.xsd.property;

/**
 * The property sourceArtifact of the SDM model.
 */
public class SourceArtifact extends org.ixretia.platform.sdm.xsd.property.type.DocumentRelationshipPropertyType {

    public SourceArtifact() {
    }

    /**
     * Sets the inherited href directly; useType, deleted and outgoing stay null.
     */
    public SourceArtifact(java.lang.String href) {
        this.href = href;
    }

}
