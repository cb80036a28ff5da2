/*
 * Reads an artifact's name and description from the descriptor extension in its metadata. Both
 * methods fetch the descriptor element by the qualified name held in SdmHelper. Each takes the
 * descriptor's last element child as the artifact-type node, steps into one group element and then
 * one property element, and returns the value of that element's first child node. Any missing step
 * returns null.
 */
package com.ixretia.platform.rss;

import com.ixretia.platform.MetaExtensions;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.utils.XMLUtils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *
 * utility class that simplifies extraction of data from an artifact
 */
public class RSSUtil {

    /**
     * Returns null when the extension, the descriptor, nameGroup, name or the first child of name
     * is absent. Only the first child node's value is read, so text spread over several child
     * nodes is not joined.
     */
    public static String getArtifactName(MetaExtensions extension){
        String name = null;
        if(extension!=null){
            Element descriptor = extension.getExtension(SdmHelper.DESCRITOR_META_QNAME.getNamespaceURI(),SdmHelper.DESCRITOR_META_QNAME.getLocalPart());
            if(descriptor!=null){
                NodeList nl  = descriptor.getChildNodes();
                Node artifactType = null;
                // The loop overwrites artifactType on every element it finds, so the last element
                // child is used, not the first. Text and comment nodes between elements are
                // skipped.
                for (int i = 0; i < nl.getLength(); i++) {
                    if(nl.item(i).getNodeType() == Element.ELEMENT_NODE){
                        artifactType = nl.item(i);
                    }
                }
                if(artifactType!=null){
                    Node nameGroup = XMLUtils.getChild(artifactType,"nameGroup");
                    if(nameGroup!=null){
                        Node nameNode = XMLUtils.getChild(nameGroup,"name");
                        Node child = nameNode == null ? null : nameNode.getFirstChild();
                        if(child!=null){
                            name = child.getNodeValue();
                        }
                    }
                }
            }
        }
        return name;
    }

    /**
     * Follows the same walk as getArtifactName but goes through descriptionGroup and description.
     * Any missing step leaves desc null.
     */
    public static String getArtifactDesc(MetaExtensions extension){
        String desc = null;

        if(extension!=null){
            Element descriptor = extension.getExtension(SdmHelper.DESCRITOR_META_QNAME.getNamespaceURI(),SdmHelper.DESCRITOR_META_QNAME.getLocalPart());
            if(descriptor!=null){
                NodeList nl  = descriptor.getChildNodes();
                Node artifactType = null;
                for (int i = 0, limit = nl.getLength(); i < limit; i++) {
                    if(nl.item(i).getNodeType() == Element.ELEMENT_NODE){
                        artifactType = nl.item(i);
                    }
                }
                if(artifactType!=null){
                    Node descriptionGroup = XMLUtils.getChild(artifactType,"descriptionGroup");
                    if(descriptionGroup!=null){
                        Node description = XMLUtils.getChild(descriptionGroup,"description");
                        Node firstChild = description == null ? null : description.getFirstChild();
                        desc = firstChild == null ? null : firstChild.getNodeValue();
                    }
                }
            }
        }
        return desc;
    }
}
