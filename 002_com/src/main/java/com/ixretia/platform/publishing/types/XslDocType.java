/*
 * Describes XSLT documents to the publishing code. It recognizes a parsed document by its root
 * element. fillArtifact fills or creates an XsltArtifact with the cached flag and origin URL, a
 * fallback name and description, and a group of imported stylesheets taken from the referenced
 * records. setPolicy attaches a design-time policy to such an artifact, and references are
 * resolved by an XmlReferenceResolver.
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
import org.ixretia.platform.sdm.xsd.artifact.XsltArtifact;
import org.ixretia.platform.sdm.xsd.group.DescriptionGroup;
import org.ixretia.platform.sdm.xsd.group.DesignTimePolicyGroup;
import org.ixretia.platform.sdm.xsd.group.ImportedXslDocumentGroup;
import org.ixretia.platform.sdm.xsd.group.NameGroup;
import org.ixretia.platform.sdm.xsd.property.Description;
import org.ixretia.platform.sdm.xsd.property.DesignTimePolicy;
import org.ixretia.platform.sdm.xsd.property.ImportedXslDocument;
import org.ixretia.platform.sdm.xsd.property.Name;
import org.ixretia.platform.sdm.xsd.property.OriginUrl;
import org.w3c.dom.Element;

/**
 * DocType for xsl documents.
 *
 */
public class XslDocType extends DocType {
    /**
     * A root counts as XSLT only in this namespace, under either local name stylesheet or
     * transform, which XSLT treats as equivalent.
     */
    private static String XSL_NAMESPACE = "http://www.w3.org/1999/XSL/Transform";
    private static String XSL_LOCALNAME = "stylesheet";
    private static String XSL_LOCALNAME2 = "transform";

    public XslDocType() {
        super("/xslts", ".xsl");
    }

    /**
     * Recognizes whether a read document belongs to this document type.
     * @param readResult read document
     * @return true if the document root is an xsl stylesheet or transform element
     */
    public boolean recognizes(ReadResult readResult) {
        // A null DOM gives false. An xsl:transform root bound to the XSL namespace matches, while
        // a stylesheet element in another namespace, or in none, does not.
        if (readResult.dom != null) {
            Element root = readResult.dom.getDocumentElement();
            return (XSL_LOCALNAME.equals(root.getLocalName()) || XSL_LOCALNAME2.equals(root.getLocalName()))
                    && XSL_NAMESPACE.equals(root.getNamespaceURI());
        }
        return false;
    }

    public ReferenceResolver getResolver() {
        return new XmlReferenceResolver();
    }

    /**
     * An artifact that is not an XsltArtifact is returned as is, and null gets a new XsltArtifact.
     * references must hold PublisherRecord entries, and data is not read here.
     */
    public Artifact fillArtifact(Artifact af, Meta meta, List references, Object data) throws RepositoryException {
        XsltArtifact artif = null;
        if (af != null) {
            if (!XsltArtifact.class.isAssignableFrom(af.getClass()))
                return af;
            artif = (XsltArtifact)af;
        } else
            artif = new XsltArtifact();
        // Without caching, the cached flag and origin URL of a reused artifact stay unchanged.
        if (meta.isCached()) {
            artif.setIsCached(Boolean.TRUE);
            artif.setOriginUrl(new OriginUrl(meta.getOriginUrl()));
        }
        // name
        String name = WSDLModelReflection.getFirstName(artif);
        // An existing name wins, and the description is then skipped too. Otherwise a URL ending
        // in /xslts/report.xsl gives the English name report.xsl.
        if (name == null) {
            // artif has no name set, use last path component of resource URL instead
            String decodedURL = UrlUTF8EscapeHelper.decode(meta.getOriginUrl());
            name = Path.getLastElement(decodedURL);
            artif.setNameGroup(new NameGroup(new Name[] {new Name("en", name)}));
            // description
            if (!Validator.isEmpty(meta.getDescription()))
                artif.setDescriptionGroup(new DescriptionGroup(new Description[] {new Description("en", meta.getDescription())}));
        }
        // imported xsls
        List imported = new ArrayList();
        // Only records whose type is XslDocType count as imports; records of every other type are
        // ignored.
        for (Iterator i = references.iterator(); i.hasNext(); ) {
        	PublisherRecord reference = (PublisherRecord)i.next();
            if (reference.getType() instanceof XslDocType)
                imported.add(new ImportedXslDocument(reference.getHref()));
        }
        // The group is set only when non-empty, so a reused artifact with no XSL references keeps
        // its old import group.
        if (imported.size() > 0) {
            ImportedXslDocument ix[] = (ImportedXslDocument[])imported.toArray(new ImportedXslDocument[imported.size()]);
            artif.setImportedXslDocumentGroup(new ImportedXslDocumentGroup(ix));
        }
        return artif;
    }

    /**
     * Sets design time policy.
     * @param af artifact
     * @param policy synchronization policy
     */
    public void setPolicy(Artifact af, int policy) {
        Validator.notNull(af, "af");
        // An unmapped policy number leaves the artifact untouched. The cast that follows requires
        // an XsltArtifact.
        String policyHref = SynchronizationPolicy.policyHref(policy);
        if (policyHref == null)
            return;
        XsltArtifact xsl = (XsltArtifact)af;
        DesignTimePolicy dp = new DesignTimePolicy(policyHref);
        xsl.setDesignTimePolicyGroup(new DesignTimePolicyGroup(new DesignTimePolicy[]{dp}));
    }
}
