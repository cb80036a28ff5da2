/*
 * Holds a resource's synchronization state: out-of-sync flag, last updated, checked and
 * unreachable times in epoch milliseconds, report paths and the URLs of unreachable children. It
 * converts this state to and from a synchronization element in the repository namespace. The
 * handler builds one from a meta element, changes it and writes it back through the meta. A time
 * of 0 or a null report means unset: toXml omits such attributes and fromXml maps absent or empty
 * ones back to 0 or null, so a round trip keeps them unset.
 */
package com.ixretia.platform.report.synchronizer;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.XMLReader;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.platform.utils.XMLWriter;
import com.ixretia.platform.utils.XmlSerializable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SynchronizationMetaExtension implements XmlSerializable {
    
    /**
     * The handler finds the stored element by this namespace and ELEMENT_NAME, and fromXml finds
     * unreachable children by the same namespace.
     */
    public static String NAMESPACE = "http://ixretia.com/2005/05/repository";
    
    public static String ELEMENT_NAME = "synchronization";
    
    private boolean outOfSync = false;
    private long lastUpdated = 0;
    private long lastChecked = 0;
    private long lastUnreachable = 0;
    /**
     * Null until a child is added or parsed; cleanUnreachableChilds sets it back to null, and
     * toXml writes no child elements for null. fromXml leaves it as it was when the element has no
     * unreachable children.
     */
    private List unreachableChilds;
    private String lastCheckedReport = null;
    private String lastUpdatedReport = null;
    
    public SynchronizationMetaExtension() {}

    /**
     * Parses at once, so a malformed unreachable child makes construction throw.
     */
    public SynchronizationMetaExtension(Element element) throws RepositoryException {
        fromXml(element);
    }

    public long getLastChecked() {
        return lastChecked;
    }
    
    public void setLastChecked(long lastChecked) {
        this.lastChecked = lastChecked;
    }
    
    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public boolean isOutOfSync() {
        return outOfSync;
    }
    
    public void setOutOfSync(boolean outOfSync) {
        this.outOfSync = outOfSync;
    }

    public long getLastUnreachable() {
        return lastUnreachable;
    }

    public void setLastUnreachable(long lastUnreachable) {
        this.lastUnreachable = lastUnreachable;
    }
    
    public String getLastCheckedReport() {
        return lastCheckedReport;
    }
    
    public void setLastCheckedReport(String lastCheckedReport) {
        this.lastCheckedReport = lastCheckedReport;
    }
    
    public String getLastUpdatedReport() {
        return lastUpdatedReport;
    }

    public void setLastUpdatedReport(String lastUpdatedReport) {
        this.lastUpdatedReport = lastUpdatedReport;
    }
    

    /**
     * see XmlSerializable#toXml(Document) 
     */
    public Element toXml(Document document) throws RepositoryException {
        // outOfSync is always written and the other attributes only when set. Example: lastChecked
        // 0 and lastUpdated 1000 writes lastUpdated alone, formatted by XMLUtils.dateToStringXML.
        XMLWriter writer = XMLUtils.getXMLWriter(NAMESPACE, document);
        Element root = writer.createRootElement(ELEMENT_NAME);
        writer.booleanToAttribute("outOfSync", root, outOfSync);
        
        if (lastUpdated != 0) {
            writer.stringToAttribute("lastUpdated", root, XMLUtils.dateToStringXML(new Date(lastUpdated)));
        }
        
        if (lastUnreachable != 0) {
            writer.stringToAttribute("lastUnreachable", root, XMLUtils.dateToStringXML(new Date(lastUnreachable)));
        }
        
        if (lastChecked != 0) {
            writer.stringToAttribute("lastChecked", root, XMLUtils.dateToStringXML(new Date(lastChecked)));
        }
        
        if ( unreachableChilds != null ) {
            for ( int i=0; i<unreachableChilds.size(); i++) {
                String s = (String) unreachableChilds.get(i);
                // Each URL becomes the text of its own unreachable element under root, in list
                // order.
                Element child = writer.stringToElement("unreachable", s);
                root.appendChild(child);
            }
        }
        if (lastCheckedReport != null) {
            writer.stringToAttribute("lastCheckedReport", root, lastCheckedReport);
        }
        
        if (lastUpdatedReport != null) {
            writer.stringToAttribute("lastUpdatedReport", root, lastUpdatedReport);
        }
        
        return root;
    }

    /**
     * see XmlSerializable#fromXml(Element) 
     */
    public void fromXml(Element element) throws RepositoryException {
        XMLReader reader = XMLUtils.getXMLReader(NAMESPACE);
        // Only outOfSync is read with the NotEmpty reader; the time attributes accept absent or
        // empty values as 0.
        outOfSync = reader.booleanFromAttributeNotEmpty("outOfSync", element);
        
        String lastUpdatedS = reader.stringFromAttribute("lastUpdated", element);
        if ( lastUpdatedS == null || "".equals(lastUpdatedS) ) {
            lastUpdated = 0;
        } else {
            lastUpdated = XMLUtils.stringXMLToDate(lastUpdatedS).getTime();
        }

        String lastUnreachableS = reader.stringFromAttribute("lastUnreachable", element);
        if ( lastUnreachableS == null || "".equals(lastUnreachableS) ) {
            lastUnreachable = 0;
        } else {
            lastUnreachable = XMLUtils.stringXMLToDate(lastUnreachableS).getTime();
        }

        String lastCheckedS = reader.stringFromAttribute("lastChecked", element);
        if ( lastCheckedS == null || "".equals(lastCheckedS) ) {
            lastChecked = 0;
        } else {
            lastChecked = XMLUtils.stringXMLToDate(lastCheckedS).getTime();
        }
        
        lastCheckedReport = reader.stringFromAttribute("lastCheckedReport", element);
        // An empty report attribute becomes null, so it matches the unset state that toXml omits.
        if ("".equals(lastCheckedReport)) {
            lastCheckedReport = null;
        }

        lastUpdatedReport = reader.stringFromAttribute("lastUpdatedReport", element);
        if ("".equals(lastUpdatedReport)) {
            lastUpdatedReport = null;
        }

        // getElementsByTagNameNS matches all descendants in document order, not just direct
        // children.
        NodeList unreachable = element.getElementsByTagNameNS(NAMESPACE, "unreachable");
        int l = unreachable.getLength();
        
        if ( l > 0 ) {
            unreachableChilds = new ArrayList(l);
            for ( int i=0; i<l; i++) {
                Node childN = unreachable.item(i);
                if ( ! (childN instanceof Element) ) {
                    throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR,
                            RepositoryBundle.getString(
                                    "com.ixretia.platform.report.synchronizer.SynchronizationMetaExtension.EleExpectedAsChild", 
                                    element.getNodeName()));
                }
                // An unreachable element needs a first child node whose value is taken as the URL;
                // an empty element throws REPOSITORY_API_XML_ERROR.
                Node val = childN.getFirstChild();
                if ( val == null ) {
                    throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR,
                            RepositoryBundle.getString(
                                    "com.ixretia.platform.report.synchronizer.SynchronizationMetaExtension.UrlOfUnreachableChild", 
                                    childN.getNodeName()));
                }
                
                unreachableChilds.add(val.getNodeValue());
            }
        }
        
    }

    /**
     * Builds the detailed text, then hands it with the main fields to a bundle message whose
     * pattern decides what appears.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer("");
        buf.append("SynchronizationMetaExtension outOfSync=" + outOfSync
                 + " lastChecked=" + lastChecked
                 + " lastUpdated=" + lastUpdated
                 + " lastUnreachable=" + lastUnreachable
                 + " lastCheckedReport=" + lastCheckedReport
                 + " lastUpdatedReport=" + lastUpdatedReport);
        
        if ( unreachableChilds != null ) {
            for ( int i=0; i<unreachableChilds.size(); i++) {
                String s = (String) unreachableChilds.get(i);
                buf.append(" unreachableChild=" + s);
            }
        }

        Object[] params = {new Boolean(outOfSync), new Long(lastChecked), new Long(lastUpdated), new Long(lastUnreachable), lastCheckedReport, buf.toString()};
        return RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.report.synchronizer.SynchronizationMetaExtension.ToString", params);
    }

    /**
     * Creates the list on first use; URLs are kept as given, duplicates included.
     */
    public void addUnreachableChild(String unreachableChildUrl) {
        if ( unreachableChilds == null ) {
            unreachableChilds = new ArrayList();
        }
        
        unreachableChilds.add(unreachableChildUrl);
    }

    /**
     * Sets the list to null, so toXml writes no unreachable elements until a child is added again.
     */
    public void cleanUnreachableChilds() {
        unreachableChilds = null;
    }

	
}
