package org.ixretia.platform.sdm;

import javax.xml.namespace.QName;

/**
 * @exclude
 * Descriptor holding collection name under which artifact have to be held.
 */
public class SdmArtifactDescriptor {

    /**
     * SDM artifact class
     */
    public Class artifactClass;

    /**
     * REST Metadata Service collection name, e.g. pim for project collection
     */
    public String collection;

    /**
     * Root element QName for SDM artifact, e.g. acs:access-control-service
     */
    public QName qname;

    /**
     * URN identifying SDM metadata service for specific artifact, e.g. urn:acs
     */
    public String urn;
   

    /**
     * All four fields are public and mutable; SdmClient.registerArtifact rejects a descriptor
     * whose artifactClass or collection is null, but qname and urn may be null.
     */
    public SdmArtifactDescriptor(Class artifactClass, String collection, QName qname, String urn) {
        this.artifactClass = artifactClass;
        this.collection = collection;
        this.qname = qname;
        this.urn = urn;
    }
   
    
}
