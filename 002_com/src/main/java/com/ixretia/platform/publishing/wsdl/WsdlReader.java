/*
 * Loads a WSDL and everything it imports into one WsdlInfo through a recursive walk that fetches
 * each href from the DocumentResolver. A WSDL root becomes a WsdlDescription that is registered
 * and then used as the parent for its own imports. An XML Schema root is attached to the current
 * parent description. The WsdlInfo also records visited hrefs, so each document is fetched at most
 * once and import cycles end.
 */
package com.ixretia.platform.publishing.wsdl;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.extensions.ResourceReference;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * WsdlInfo ( contains all parts of WSDL ) loader
 *
 */
public class WsdlReader {
    private static final Log cat = LogFactory.getLog("com.ixretia.platform.publishing.util.UrlReader");

    private DocumentResolver resolver;

    /**
     * The resolver supplies the parsed documents, their origin URLs and their import lists.
     */
    public WsdlReader(DocumentResolver resolver) {
        this.resolver = resolver;
    }


    public WsdlInfo readWsdl(String href) throws RepositoryException {
        WsdlInfo result = new WsdlInfo();
        parseWsdl(href, result, null);
        return result;
    }

    /**
     * The href is marked as processed before the fetch, so a document the resolver returns as null
     * is not requested again; roots that are neither WSDL nor XML Schema are ignored.
     */
    private void parseWsdl(String href, WsdlInfo wsdl, WsdlDescription parent) throws RepositoryException {
        Validator.notNull(href, "href");
        cat.debug(RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.WsdlReader.ParseWsdl",href));
        if (wsdl.containsDocument(href)) {
            return;
        }
        wsdl.addProcessedDocument(href);

        Document dom = resolver.getDocument(href);
        if ( dom == null){
            return;
        }

        Node root = dom.getDocumentElement();
        if (root != null) {
            if (WsdlDescription.supportedNode(root)) {
                WsdlDescription desc = extractStructure(dom, wsdl, href, resolver.getOriginUrl(href));
                processImports(href, dom, wsdl, desc);
            } else if ("http://www.w3.org/2001/XMLSchema".equals(root.getNamespaceURI())
                    && "schema".equals(root.getLocalName())
                    ) {
                // A schema's own imports are walked with the same parent, so nested schemas all
                // attach to the nearest WSDL description.
                parent.addImportedSchema((Element) root, resolver.getOriginUrl(href), href);
                processImports(href, dom, wsdl, parent);
            }
        }
    }

    public WsdlDescription extractStructure(Document dom, WsdlInfo wsdl, String href, String origUrl) throws RepositoryException {
        Validator.notNull(dom, "dom");

        Node root = dom.getDocumentElement();
        if (root == null) {
            return null;
        }

        if (!WsdlDescription.supportedNode(root)) {            
            return null;
        }

        WsdlDescription desc = new WsdlDescription( href, origUrl, wsdl );
        // Registration comes after parsing, so a description whose fromXml throws is never added
        // to the WsdlInfo.
        desc.fromXml((Element) root);
        wsdl.addDescription(desc);
        return desc;
    }

    private void processImports(String href, Document dom, WsdlInfo wsdl, WsdlDescription parent) throws RepositoryException {
        List imports = resolver.getImports(href, dom);
        // Imports are followed depth first in list order, each one fully before the next.
        for (int i = 0; i < imports.size(); i++) {
            ResourceReference r = (ResourceReference) imports.get(i);
            parseWsdl(r.getHref(), wsdl, parent);
        }
    }

}
