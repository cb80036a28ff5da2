/*
 * Describes XML Schema documents to the publishing code. It recognizes a parsed document as a
 * schema by its root element. fillArtifact fills or creates an XmlSchemaArtifact from the
 * resource's Meta, its parsed DOM and the records of the documents it references, setting the
 * cached flag and origin URL, a fallback name, the target namespace and groups of imported XSD and
 * DTD documents. setPolicy separately attaches a design-time policy to an artifact of the same
 * kind, and references are resolved by an XmlReferenceResolver.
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

import javax.xml.namespace.QName;

import org.ixretia.platform.sdm.xsd.artifact.Artifact;
import org.ixretia.platform.sdm.xsd.artifact.XmlSchemaArtifact;
import org.ixretia.platform.sdm.xsd.group.DescriptionGroup;
import org.ixretia.platform.sdm.xsd.group.DesignTimePolicyGroup;
import org.ixretia.platform.sdm.xsd.group.ImportedDtdDocumentGroup;
import org.ixretia.platform.sdm.xsd.group.ImportedXsdDocumentGroup;
import org.ixretia.platform.sdm.xsd.group.NameGroup;
import org.ixretia.platform.sdm.xsd.property.Description;
import org.ixretia.platform.sdm.xsd.property.DesignTimePolicy;
import org.ixretia.platform.sdm.xsd.property.ImportedDtdDocument;
import org.ixretia.platform.sdm.xsd.property.ImportedXsdDocument;
import org.ixretia.platform.sdm.xsd.property.Name;
import org.ixretia.platform.sdm.xsd.property.OriginUrl;
import org.ixretia.platform.sdm.xsd.property.TargetNamespace;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * DocType for xml schema documents.
 *
 */
public class XsdDocType extends DocType {
    /**
     * A schema is accepted under three namespaces, the 2001 one and the 1999 and 2000/10 ones,
     * each with the root local name schema.
     */
    private static QName XSD_ROOT = new QName("http://www.w3.org/2001/XMLSchema", "schema");
    private static QName XSD_ROOT_1999 = new QName("http://www.w3.org/1999/XMLSchema", "schema");
    private static QName XSD_ROOT_2000 = new QName("http://www.w3.org/2000/10/XMLSchema", "schema");

    /**
     * Package-private, so only code in this package can create instances.
     */
    XsdDocType() {
        super("/xmlSchemas", ".xsd");
    }

    /**
     * Returns false when the resource did not parse into a DOM. A root xs:schema bound to the 2001
     * namespace passes the first test. getLocalName() is null for nodes built without namespace
     * awareness, and equals(null) then makes every test fail.
     */
    public boolean recognizes(ReadResult readResult) {
        if (readResult.dom != null) {
            Element root = readResult.dom.getDocumentElement();
            if (XSD_ROOT.getLocalPart().equals(root.getLocalName()) 
                    && XSD_ROOT.getNamespaceURI().equals(root.getNamespaceURI()))
                return true;
            if (XSD_ROOT_1999.getLocalPart().equals(root.getLocalName()) 
                    && XSD_ROOT_1999.getNamespaceURI().equals(root.getNamespaceURI()))
                return true;
            return (XSD_ROOT_2000.getLocalPart().equals(root.getLocalName()) 
                    && XSD_ROOT_2000.getNamespaceURI().equals(root.getNamespaceURI()));
        }
        return false;
    }

    public ReferenceResolver getResolver() {
        return new XmlReferenceResolver();
    }

    /**
     * An artifact of another class is returned untouched, with nothing set on it, and a null
     * artifact gets a fresh XmlSchemaArtifact. data must be the parsed Document because it is cast
     * for the namespace lookup, and references must hold PublisherRecord entries.
     */
    public Artifact fillArtifact(Artifact af, Meta meta, List references, Object data) throws RepositoryException {
        XmlSchemaArtifact artif;
        if (af != null) {
            if (!XmlSchemaArtifact.class.isAssignableFrom(af.getClass()))
                return af;
            artif = (XmlSchemaArtifact)af;
        } else
            artif = new XmlSchemaArtifact();
        // Only cached resources get the flag and origin URL; otherwise a reused artifact keeps
        // whatever values it had.
        if (meta.isCached()) {
            artif.setIsCached(Boolean.TRUE);
            artif.setOriginUrl(new OriginUrl(meta.getOriginUrl()));
        }
        // name
        String name = WSDLModelReflection.getFirstName(artif);
        // A name already on the artifact is kept, and the Meta description is then not applied
        // either. Otherwise the last path element of the decoded origin URL becomes the English
        // name, so a URL ending in /schemas/order.xsd names the artifact order.xsd.
        if (name == null) {
            // artif has no name set, use last path component of resource URL instead
            String decodedURL = UrlUTF8EscapeHelper.decode(meta.getOriginUrl());
            name = Path.getLastElement(decodedURL);
            artif.setNameGroup(new NameGroup(new Name[] {new Name("en", name)}));
            // description
            if (!Validator.isEmpty(meta.getDescription()))
                artif.setDescriptionGroup(new DescriptionGroup(new Description[] {new Description("en", meta.getDescription())}));
        }
        // target namespace
        String targetNs = getTargetNamespace((Document)data);
        // When Validator.isEmpty reports the namespace as empty, the artifact's target namespace
        // is left as it was.
        if (!Validator.isEmpty(targetNs))
            artif.setTargetNamespace(new TargetNamespace(targetNs));
        // imported xsds, imported dtds
        List importedXsds = new ArrayList();
        List importedDtds = new ArrayList();
        // Each record is sorted by its DocType: schema types become imported XSDs, DTD types
        // become imported DTDs, and records of any other type are dropped.
        for (Iterator i = references.iterator(); i.hasNext(); ) {
        	PublisherRecord reference = (PublisherRecord)i.next();
            if (reference.getType() instanceof XsdDocType)
                importedXsds.add(new ImportedXsdDocument(reference.getHref()));
            else if (reference.getType() instanceof DtdDocType)
                importedDtds.add(new ImportedDtdDocument(reference.getHref()));
        }
        // Groups are set only when non-empty, so without references a reused artifact keeps its
        // earlier import groups. For example, two XSD records and one DTD record give groups of
        // two and one.
        if (importedXsds.size() > 0) {
            ImportedXsdDocument ix[] = (ImportedXsdDocument[])importedXsds.toArray(new ImportedXsdDocument[importedXsds.size()]);
            artif.setImportedXsdDocumentGroup(new ImportedXsdDocumentGroup(ix));
        }
        if (importedDtds.size() > 0) {
            ImportedDtdDocument ix[] = (ImportedDtdDocument[])importedDtds.toArray(new ImportedDtdDocument[importedDtds.size()]);
            artif.setImportedDtdDocumentGroup(new ImportedDtdDocumentGroup(ix));
        }
        return artif;
    }

    /**
     * Sets design time policy.
     * @param af artifact
     * @param policy synchronization policy
     */
    public void setPolicy(Artifact af, int policy) {
        // The policy number is first mapped to an href, and when none comes back the artifact is
        // left unchanged. The later cast requires an XmlSchemaArtifact.
        Validator.notNull(af, "af");
        String policyHref = SynchronizationPolicy.policyHref(policy);
        if (policyHref == null)
            return;
        XmlSchemaArtifact xs = (XmlSchemaArtifact)af;
        DesignTimePolicy dp = new DesignTimePolicy(policyHref);
        // The setter receives a new one-entry group, so the artifact ends up with this single
        // policy in place of its previous group.
        xs.setDesignTimePolicyGroup(new DesignTimePolicyGroup(new DesignTimePolicy[]{dp}));
    }
}
