/*
 * Base for documentation kinds, all stored under /documentation. These kinds have no resolver and
 * ignore policy. They fill a DocumentationArtifact with cache state, a name and an optional
 * description.
 */
package com.ixretia.platform.publishing.types;

import com.ixretia.platform.Meta;
import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.publishing.WSDLModelReflection;
import com.ixretia.platform.utils.UrlUTF8EscapeHelper;
import com.ixretia.platform.utils.Validator;

import java.util.List;

import org.ixretia.platform.sdm.xsd.artifact.Artifact;
import org.ixretia.platform.sdm.xsd.artifact.DocumentationArtifact;
import org.ixretia.platform.sdm.xsd.group.DescriptionGroup;
import org.ixretia.platform.sdm.xsd.group.NameGroup;
import org.ixretia.platform.sdm.xsd.property.Description;
import org.ixretia.platform.sdm.xsd.property.Name;
import org.ixretia.platform.sdm.xsd.property.OriginUrl;

public abstract class DocumentationDocType extends DocType {
    public static final String COLLECTION_PATH = "/documentation";

    DocumentationDocType(String suffix) {
        super(COLLECTION_PATH, suffix);
    }

    public void setPolicy(Artifact af, int policy) {
    }

    public ReferenceResolver getResolver() {
        // Returns null rather than NullResolver, so no resolver object is available for these
        // kinds.
        return null;
    }

    /**
     * An artifact of another class is returned as is; otherwise the given one is reused or a new
     * one is made.
     */
    public Artifact fillArtifact(Artifact af, Meta meta, List references, Object data) throws RepositoryException {
        DocumentationArtifact artif = null;
        if(af != null) {
            if(!DocumentationArtifact.class.isAssignableFrom(af.getClass())) {
                return af;
            }
            artif = (DocumentationArtifact)af;
        } else {
            artif = new DocumentationArtifact();
        }

        // Cache state is only ever set, never cleared, on a reused artifact.
        if(meta.isCached()) {
            artif.setIsCached(Boolean.TRUE);
            artif.setOriginUrl(new OriginUrl(meta.getOriginUrl()));
        }

        String name = WSDLModelReflection.getFirstName(artif);
        // Name and description are filled only for an artifact with no name yet, so a reused,
        // named artifact keeps both. The name is the last element of the decoded origin URL,
        // tagged "en", and the description comes from meta only when non-empty.
        if (name == null) {
            name = UrlUTF8EscapeHelper.decode(meta.getOriginUrl());
            name = Path.getLastElement(name);
             artif.setNameGroup(new NameGroup(new Name[]{new Name("en", name)}));
            if (!Validator.isEmpty(meta.getDescription())) {
                 artif.setDescriptionGroup(new DescriptionGroup(new Description[]{new Description("en", meta.getDescription())}));
            }
        }
        return artif;
    }
}
