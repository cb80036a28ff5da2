/* Stand-in for the registry client's org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyList (outside code): a list of taxonomy infos with paging data, written as XML in the taxonomy namespace (see Taxonomy). */
package org.ixretia.uddi.client.taxonomy.v3.struct;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.ixretia.uddi.client.v3.struct.ListDescription;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TaxonomyList {

    protected TaxonomyInfoArrayList taxonomyInfoArrayList;
    protected ListDescription listDescription;
    protected Boolean truncated;

    /** Adds the info, creating the list on the first one. */
    public void addTaxonomyInfo(TaxonomyInfo item) {
        if (taxonomyInfoArrayList == null) {
            taxonomyInfoArrayList = new TaxonomyInfoArrayList();
        }
        taxonomyInfoArrayList.add(item);
    }

    public TaxonomyInfoArrayList getTaxonomyInfoArrayList() {
        return taxonomyInfoArrayList;
    }

    public void setTaxonomyInfoArrayList(TaxonomyInfoArrayList taxonomyInfoArrayList) {
        this.taxonomyInfoArrayList = taxonomyInfoArrayList;
    }

    public ListDescription getListDescription() {
        return listDescription;
    }

    public void setListDescription(ListDescription listDescription) {
        this.listDescription = listDescription;
    }

    public Boolean getTruncated() {
        return truncated;
    }

    public void setTruncated(Boolean truncated) {
        this.truncated = truncated;
    }

    /**
     * Writes the list as a taxonomyList element: truncated attribute, listDescription
     * (includeCount, actualCount, listHead), then one taxonomyInfo per entry (tModelKey, check and
     * unvalidatable attributes; name, descriptions, compatibility and categorization children).
     */
    public void toXML(Writer writer) throws IOException {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            String ns = Taxonomy.NAMESPACE;
            Element root = doc.createElementNS(ns, "taxonomyList");
            root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", ns);
            doc.appendChild(root);
            if (truncated != null) {
                root.setAttribute("truncated", truncated.toString());
            }
            if (listDescription != null) {
                Element ld = Taxonomy.addElement(root, ns, "listDescription", null);
                Taxonomy.addElement(ld, ns, "includeCount", String.valueOf(listDescription.getIncludeCount()));
                Taxonomy.addElement(ld, ns, "actualCount", String.valueOf(listDescription.getActualCount()));
                Taxonomy.addElement(ld, ns, "listHead", String.valueOf(listDescription.getListHead()));
            }
            if (taxonomyInfoArrayList != null) {
                Element infos = Taxonomy.addElement(root, ns, "taxonomyInfos", null);
                for (Iterator<TaxonomyInfo> i = taxonomyInfoArrayList.iterator(); i.hasNext();) {
                    TaxonomyInfo info = i.next();
                    Element e = Taxonomy.addElement(infos, ns, "taxonomyInfo", null);
                    e.setAttribute("tModelKey", info.getTModelKey());
                    e.setAttribute("check", String.valueOf(info.isCheck()));
                    if (info.getUnvalidatable() != null) {
                        e.setAttribute("unvalidatable", info.getUnvalidatable().toString());
                    }
                    Taxonomy.writeNames(e, ns, info.getName(), info.getDescriptionArrayList());
                    Taxonomy.writeKinds(e, ns, info.getCompatibilityArrayList(), info.getCategorizationArrayList());
                }
            }
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            t.transform(new DOMSource(doc), new StreamResult(writer));
        }
        catch (ParserConfigurationException e) {
            throw new IOException(e);
        }
        catch (TransformerException e) {
            throw new IOException(e);
        }
    }
}
