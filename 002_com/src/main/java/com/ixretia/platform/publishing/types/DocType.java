/*
 * Decides which kind of document a read resource is, and supplies the behaviour for each kind: a
 * reference resolver, artifact filling and policy setting. findType walks a fixed registry in
 * order and returns the first kind that is allowed in the given collection and recognizes the read
 * result. Each kind also carries its target collection path and file suffix.
 */
package com.ixretia.platform.publishing.types;

import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.publishing.ReadResult;

import java.util.ArrayList;
import java.util.List;

import org.ixretia.platform.sdm.xsd.artifact.Artifact;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class DocType {

    /**
     * Registration order is match priority. The two catch-all kinds, any parsed DOM and then any
     * raw data, come last so the specific kinds are tried first.
     */
    private static List registeredTypes = new ArrayList();

    static {
        registeredTypes.add(new WsdlDocType());
        registeredTypes.add(new XsdDocType());
        registeredTypes.add(new XslDocType());
        registeredTypes.add(new DtdDocType());
        registeredTypes.add(new OtherXmlDocType());
        registeredTypes.add(new OtherBinaryDocType());
    }

    private String collectionPath;
    private String suffix;

    DocType(String collectionPath, String suffix) {
        this.collectionPath = collectionPath;
        this.suffix = suffix;
    }

    public String getCollectionPath() {
        return collectionPath;
    }

    public String getSuffix() {
        return suffix;
    }

    public abstract boolean recognizes(ReadResult readResult);

    public abstract ReferenceResolver getResolver();

    /**
     * Sets predefined policy.
     *
     * @param af the artifact
     * @param policy the policy
     */
    public abstract void setPolicy(Artifact af, int policy);

    /**
     * The default leaves the artifact untouched and returns af as given, even when it is null.
     */
    public Artifact fillArtifact(Artifact af, Meta meta, List references, Object data) throws RepositoryException {
        return af;
    }

    /**
     * A null collection puts no limit on the kind; null is returned when nothing matches.
     */
    public static DocType findType(String collection, ReadResult readResult) {
    	for (int i = 0; i < registeredTypes.size(); i++) {
    		DocType type = (DocType)registeredTypes.get(i);
    		if ((collection==null || collection.equals(type.getCollectionPath())) && type.recognizes(readResult))
    			return type;
    	}
    	return null;
    }
    
	/**
	 * Per DOM, a missing attribute yields an empty string rather than null; null here only means
	 * there was no document.
	 */
	String getTargetNamespace(Document dom) {
		if (dom==null)
			return null;
		Element el = dom.getDocumentElement();
		return el.getAttribute("targetNamespace");
	}
	String getName(Document dom) {
		if (dom==null)
			return null;
		Element el = dom.getDocumentElement();
		return el.getAttribute("name");
	}
}
