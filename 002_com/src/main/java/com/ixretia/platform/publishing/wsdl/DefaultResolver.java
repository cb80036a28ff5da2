/*
 * Resolves repository references of the form path@revision into WSDL data, using the one Session
 * given at construction. Each method parses the href into a ResourceReference and uses its path
 * and revision against that session. getDocument returns the XML tree, getOriginUrl reads the
 * origin URL from metadata, and getImports lists the imported WSDL references recorded in the
 * document's SDM descriptor.
 */
package com.ixretia.platform.publishing.wsdl;

import com.ixretia.platform.DocumentResource;
import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.extensions.ResourceReference;
import com.ixretia.platform.report.ReportException;
import com.ixretia.platform.sdm.SdmHelper;

import java.util.ArrayList;
import java.util.List;

import org.ixretia.platform.sdm.SdmClient;
import org.ixretia.platform.sdm.xsd.artifact.WsdlArtifact;
import org.ixretia.platform.sdm.xsd.group.ImportedWsdlDocumentGroup;
import org.ixretia.platform.sdm.xsd.property.ImportedWsdlDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Default implementation of <code>DocumentResolver</code>.
 * Fetches docs from repository.
 */
public class DefaultResolver implements DocumentResolver {

    /**
     * Repository session behind every lookup; it is set once in the constructor and never
     * replaced.
     */
    private Session session;

    public DefaultResolver(Session session) {
        this.session = session;
    }

    /**
     * @see com.ixretia.platform.publishing.wsdl.DocumentResolver#getDocument(String)
     */
    public Document getDocument(String href) throws RepositoryException {
        ResourceReference r = new ResourceReference(href);
        // The document is fetched by path only; the revision from the href is applied afterwards,
        // when its XML is read.
        DocumentResource doc = this.session.getDocument(r.getPath());
        // Binary documents have no XML tree, so callers get null instead of a Document and must
        // handle that case.
        if (doc.isBinary()) {
            return null;
        } else {
            return doc.getXmlData(r.getRevision());
        }
    }

    /**
     * @see com.ixretia.platform.publishing.wsdl.DocumentResolver#getOriginUrl(String)
     */
    public String getOriginUrl(String href) throws RepositoryException {
        ResourceReference r = new ResourceReference(href);
        Meta m = this.session.getMetaOnly(r.getPath(), r.getRevision());
        return m.getOriginUrl();
    }

    /**
     * @see com.ixretia.platform.publishing.wsdl.DocumentResolver#getImports(String, org.w3c.dom.Document)
     */
    public List getImports(String href, Document doc) throws RepositoryException {
        List result = new ArrayList();
        try {
            ResourceReference r = new ResourceReference(href);
            Meta m = this.session.getMeta(r.getPath(), r.getRevision());
            // A document without an SDM descriptor yields an empty list rather than an error.
            Element descriptor = SdmHelper.getDescriptorAsElement(m);
            if (descriptor != null) {
                // Any other artifact type fails this cast and ends in the catch block below,
                // wrapped in a ReportException.
                WsdlArtifact wsdlArtifact = (WsdlArtifact) SdmClient.deserializeArtifact(descriptor);
                ImportedWsdlDocumentGroup importedWsdlDocumentGroup = wsdlArtifact.getImportedWsdlDocumentGroup();
                if (importedWsdlDocumentGroup != null) {
                    ImportedWsdlDocument[] importedWsdlDocuments = importedWsdlDocumentGroup.getImportedWsdlDocument();
                    if (importedWsdlDocuments != null) {
                        for (int i = 0; i < importedWsdlDocuments.length; i++) {
                            ImportedWsdlDocument importedWsdlDocument = importedWsdlDocuments[i];
                            // Null entries are skipped, so the result holds one ResourceReference
                            // per non-null entry, in array order.
                            if (importedWsdlDocument != null) {
                                String importedHref = importedWsdlDocument.getHref();
                                result.add(new ResourceReference(importedHref));
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            // Repository errors propagate unchanged; every other failure here, checked or runtime,
            // is wrapped in a ReportException.
            if (e instanceof RepositoryException)
                throw (RepositoryException) e;
            else
                throw new ReportException(e);
        }

        return result;
    }
}
