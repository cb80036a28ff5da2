/*
 * Handles WSDL 1.1 documents under /wsdls with suffix .wsdl. A read is recognized by its root
 * element, and references are pulled with XmlReferenceResolver. fillArtifact turns the parsed
 * Document plus meta into a WsdlArtifact with name, description, target namespace and the hrefs of
 * imported WSDL and XSD documents. setPolicy then attaches a design-time policy to that artifact.
 */
package com.ixretia.platform.publishing.types;

import com.ixretia.platform.Meta;
import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.publishing.Action;
import com.ixretia.platform.publishing.PublisherRecord;
import com.ixretia.platform.publishing.ReadResult;
import com.ixretia.platform.publishing.ResourceStatus;
import com.ixretia.platform.publishing.SynchronizationPolicy;
import com.ixretia.platform.publishing.WSDLModelReflection;
import com.ixretia.platform.publishing.wsdl.WSDLHelper;
import com.ixretia.platform.utils.Validator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.ixretia.platform.sdm.xsd.artifact.Artifact;
import org.ixretia.platform.sdm.xsd.artifact.WsdlArtifact;
import org.ixretia.platform.sdm.xsd.group.DescriptionGroup;
import org.ixretia.platform.sdm.xsd.group.DesignTimePolicyGroup;
import org.ixretia.platform.sdm.xsd.group.ImportedWsdlDocumentGroup;
import org.ixretia.platform.sdm.xsd.group.ImportedXsdDocumentGroup;
import org.ixretia.platform.sdm.xsd.group.NameGroup;
import org.ixretia.platform.sdm.xsd.property.Description;
import org.ixretia.platform.sdm.xsd.property.DesignTimePolicy;
import org.ixretia.platform.sdm.xsd.property.ImportedWsdlDocument;
import org.ixretia.platform.sdm.xsd.property.ImportedXsdDocument;
import org.ixretia.platform.sdm.xsd.property.Name;
import org.ixretia.platform.sdm.xsd.property.OriginUrl;
import org.ixretia.platform.sdm.xsd.property.TargetNamespace;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WsdlDocType extends DocType {


    /**
     * Root element that marks a WSDL 1.1 document: definitions in the WSDL namespace.
     */
    private static QName WSDL_ROOT = new QName("http://schemas.xmlsoap.org/wsdl/",
            "definitions");

    WsdlDocType() {
        super("/wsdls",  ".wsdl");
    }

    /**
     * Needs a namespace-aware DOM: without one, getLocalName returns null and the test fails.
     */
    public boolean recognizes(ReadResult readResult) {
        if (readResult.dom != null) {
            Element root = readResult.dom.getDocumentElement();
            return (WSDL_ROOT.getLocalPart().equals(root.getLocalName()))
                    && WSDL_ROOT.getNamespaceURI().equals(root.getNamespaceURI());
        } else {
            return false;
        }
    }

    public ReferenceResolver getResolver() {
        return new XmlReferenceResolver();
    }

    /**
     * data must be the parsed Document; a non-WSDL artifact is returned unchanged.
     */
    public Artifact fillArtifact(Artifact af, Meta meta, List references, Object data) throws RepositoryException {
        WsdlArtifact wsdl = null;
        if(af != null) {
            if(!WsdlArtifact.class.isAssignableFrom(af.getClass())) {
                return af;
            }
            wsdl = (WsdlArtifact)af;
        } else {
            wsdl = new WsdlArtifact();
        }

        String originUrl = meta.getOriginUrl();

        // Cache state is only set, never cleared, on a reused artifact.
        if(meta.isCached()) {
            wsdl.setIsCached(Boolean.TRUE);
            wsdl.setOriginUrl(new OriginUrl(originUrl));
        }

        String name = WSDLModelReflection.getFirstName(wsdl);
        // The name falls back in order: an existing name, then the root's name attribute, then the
        // last element of the origin URL or, without one, of the repository path. An empty result
        // sets no name.
        if(name == null) {
            name = getName((Document)data);
            if(Validator.isEmpty(name)) {
                if(originUrl != null) {
                    name = Path.getLastElement(originUrl);
                } else {
                    name = Path.getLastElement(meta.getPath());
                }
            }
            if(name != null && name.length()>0) {
                wsdl.setNameGroup(new NameGroup(new Name[]{new Name("en", name)}));
            }
        }
        String description = null;
        // A description from meta wins over the WSDL's own documentation. When neither exists, the
        // existing description group is left untouched.
        if(!Validator.isEmpty(meta.getDescription())) {
            description = meta.getDescription();
            wsdl.setDescriptionGroup(new DescriptionGroup(new Description[]{new Description("en", meta.getDescription())}));
        } else {
            String documentation = WSDLHelper.getWSDLDocumentation(((Document)data).getDocumentElement());
            if(documentation != null) {
                description = documentation;
            }
        }
        if(description != null) {
            wsdl.setDescriptionGroup(new DescriptionGroup(new Description[]{new Description("en", description)}));
        }

        // An absent targetNamespace attribute gives an empty string, so no namespace is set.
        String targetNs = getTargetNamespace((Document)data);
        if(!Validator.isEmpty(targetNs)) {
            wsdl.setTargetNamespace(new TargetNamespace(targetNs));
        }
        List importedWsdls = new ArrayList();
        List importedXsds = new ArrayList();
        for(Iterator i = references.iterator(); i.hasNext(); ) {
            PublisherRecord reference = (PublisherRecord)i.next();
            // Records with action IGNORE and status NEW are skipped, so they never appear as
            // imports.
            if(reference.getAction() == Action.IGNORE && reference.getStatus() == ResourceStatus.NEW) {
                continue;
            }
            // XSD kinds go to imported XSDs, WSDL kinds to imported WSDLs, and other kinds are
            // dropped. For example, kept records of kinds XSD, WSDL and DTD yield one entry in
            // each group and nothing for the DTD.
            if(reference.getType() instanceof  XsdDocType) {
                importedXsds.add(new ImportedXsdDocument(reference.getHref()));
            }
            else
                if (reference.getType() instanceof WsdlDocType) {
                    importedWsdls.add(new ImportedWsdlDocument(reference.getHref()));
                                    }
        }
        // Each group is replaced only when non-empty, so existing imports survive an empty list.
        if (importedWsdls.size() > 0) {
            ImportedWsdlDocument[] iw = (ImportedWsdlDocument[])importedWsdls.toArray(new ImportedWsdlDocument[importedWsdls.size()]);
            wsdl.setImportedWsdlDocumentGroup(new ImportedWsdlDocumentGroup(iw));
        }
        if (importedXsds.size() > 0) {
            ImportedXsdDocument[] ix = (ImportedXsdDocument[])importedXsds.toArray(new ImportedXsdDocument[importedXsds.size()]);
            wsdl.setImportedXsdDocumentGroup(new ImportedXsdDocumentGroup(ix));
        }
        return wsdl;
    }

    /**
     * A null href for the policy code leaves af alone. Otherwise af must be a WsdlArtifact, or a
     * ClassCastException follows, and its policy group becomes a single entry.
     */
    public void setPolicy(Artifact af, int policy) {
        Validator.notNull(af, "af");
        String policyHref = SynchronizationPolicy.policyHref(policy);
        if(policyHref == null) return;
        WsdlArtifact wsdl = (WsdlArtifact) af;
        DesignTimePolicy dp = new DesignTimePolicy(policyHref);
        wsdl.setDesignTimePolicyGroup(new DesignTimePolicyGroup(new DesignTimePolicy[]{dp}));
    }
}
