/*
 * Handles DTD documents kept under /dtds with suffix .dtd. It recognizes them from the raw read's
 * type hint or content type and resolves parameter-entity references through DtdResolver. It fills
 * a DtdArtifact with cache state, a name and the hrefs of referenced DTDs, and setPolicy attaches
 * a design-time policy to that same artifact class.
 */
package com.ixretia.platform.publishing.types;

import com.ixretia.platform.Meta;
import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.publishing.PublisherRecord;
import com.ixretia.platform.publishing.ReadResult;
import com.ixretia.platform.publishing.SynchronizationPolicy;
import com.ixretia.platform.publishing.WSDLModelReflection;
import com.ixretia.platform.utils.UrlUTF8EscapeHelper;
import com.ixretia.platform.utils.Validator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.ixretia.platform.sdm.xsd.artifact.Artifact;
import org.ixretia.platform.sdm.xsd.artifact.DtdArtifact;
import org.ixretia.platform.sdm.xsd.group.DescriptionGroup;
import org.ixretia.platform.sdm.xsd.group.DesignTimePolicyGroup;
import org.ixretia.platform.sdm.xsd.group.ImportedDtdDocumentGroup;
import org.ixretia.platform.sdm.xsd.group.NameGroup;
import org.ixretia.platform.sdm.xsd.property.Description;
import org.ixretia.platform.sdm.xsd.property.DesignTimePolicy;
import org.ixretia.platform.sdm.xsd.property.ImportedDtdDocument;
import org.ixretia.platform.sdm.xsd.property.Name;
import org.ixretia.platform.sdm.xsd.property.OriginUrl;

public class DtdDocType extends DocType {
    public static final String EXTENSION = ".dtd";
    public static final String MIME_TYPE = "application/xml-dtd";

    DtdDocType() {
        super("/dtds", EXTENSION);
    }

    /**
     * Raw data is required. After that, a .dtd type hint or a content type starting with
     * application/xml-dtd is enough, and the prefix test also accepts types carrying parameters
     * such as ;charset=utf-8.
     */
    public boolean recognizes(ReadResult readResult) {
        if (readResult.data == null)
            return false;

        return EXTENSION.equals(readResult.typeHint) || (readResult.contentType!=null && readResult.contentType.startsWith(MIME_TYPE));
    }

    public ReferenceResolver getResolver() {
        // A fresh resolver is returned on each call; it holds no state.
        return new DtdResolver();
    }

    /**
     * Returns a non-DTD artifact unchanged; references must be a non-null list of PublisherRecord.
     */
    public Artifact fillArtifact(Artifact af, Meta meta, List references, Object data) throws RepositoryException {
        DtdArtifact artif = null;
        if(af != null) {
            if(!DtdArtifact.class.isAssignableFrom(af.getClass())) {
                return af;
            }
            artif = (DtdArtifact)af;
        } else {
            artif = new DtdArtifact();
        }

        if(meta.isCached()) {
            artif.setIsCached(Boolean.TRUE);
            artif.setOriginUrl(new OriginUrl(meta.getOriginUrl()));
        }

        String name = WSDLModelReflection.getFirstName(artif);
        // Only an unnamed artifact gets a name, taken from the last element of the decoded origin
        // URL. It also gets a description from meta when that description is non-empty.
        if (name == null) {
            name = UrlUTF8EscapeHelper.decode(meta.getOriginUrl());
            name = Path.getLastElement(name);
             artif.setNameGroup(new NameGroup(new Name[]{new Name("en", name)}));
            if (!Validator.isEmpty(meta.getDescription())) {
                 artif.setDescriptionGroup(new DescriptionGroup(new Description[]{new Description("en", meta.getDescription())}));
            }
        }
        List importedDtds = new ArrayList();
        // Only references whose kind is DTD become imported documents. For example, records of
        // kinds DTD, XSD and DTD give two imported entries, in list order.
        for(Iterator i = references.iterator(); i.hasNext(); ) {
            PublisherRecord reference = (PublisherRecord)i.next();
            if(reference.getType() instanceof DtdDocType) {
                importedDtds.add(new ImportedDtdDocument(reference.getHref()));
            }
        }
        // The group is replaced only when there is at least one import, so an existing group
        // survives an empty list.
        if (importedDtds.size() > 0) {
            ImportedDtdDocument[] ix = (ImportedDtdDocument[])importedDtds.toArray(new ImportedDtdDocument[importedDtds.size()]);
            artif.setImportedDtdDocumentGroup(new ImportedDtdDocumentGroup(ix));
        }

        return artif;
    }

    /**
     * When policyHref gives null for the code, the artifact is left alone. Otherwise af must be a
     * DtdArtifact, or the cast throws ClassCastException, and its policy group is replaced by a
     * one-element group.
     */
    public void setPolicy(Artifact af, int policy) {
        Validator.notNull(af, "af");
        String policyHref = SynchronizationPolicy.policyHref(policy);
        if(policyHref == null) return;
        DtdArtifact dtd  = (DtdArtifact) af;
        DesignTimePolicy dp = new DesignTimePolicy(policyHref);
        dtd.setDesignTimePolicyGroup(new DesignTimePolicyGroup(new DesignTimePolicy[]{dp}));
    }

}
