package com.ixretia.platform.publishing.wsdl;

import com.ixretia.platform.utils.XMLUtils;

import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Helpers for looking up WSDL messages and formatting WSDL documentation.
 */
public class WSDLHelper {
    /** constant pointing to documentation */
    private final static String ELEMENT_DOCUMENTATION = "documentation";

    /**
     * Scan the <code>wsdl</code> information for a given message
     *
     * @param wsdl       the wsdl information
     * @param namespace  associates the given message with a namespace
     * @param name       defines the name of the message for which content is generated
     * @return <code>WsdlMessage</code> which represents the model
     * @see WsdlMessage
     */
    public static WsdlMessage findWsdlMessage(WsdlInfo wsdl, String namespace, String name) {
        // Returns the first message whose name matches in any description with that target
        // namespace; the namespace and name must not be null.
        Iterator i = wsdl.getDescriptions().iterator();

        while (i.hasNext()) {

            WsdlDescription description = (WsdlDescription) i.next();

            if (namespace.equals(description.getTargetNamespace())) {

                Iterator j = description.getMessages().iterator();

                while (j.hasNext()) {

                    WsdlMessage m = (WsdlMessage) j.next();

                    if (name.equals(m.getName())) {
                        return m;
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Returns wsdl documentation from given wsdl element, which may not contain any element
     * @param element the wsdl element whose documentation child is read
     * @return formatted documentation, or null if there is no documentation child
     */
    public static String getWSDLDocumentation(Element element) {
        // Only a child named exactly "documentation" is read; null means there is none.
        Element documentation = XMLUtils.getChild(element, ELEMENT_DOCUMENTATION);
        if( documentation == null )
            return null;
        else
            return formatDocumentation( documentation );
    }

    /**
     * Returns a <code>String</code> which is a textulal representation of the specified wsdl documentation element.
     * Formatting utils are used in order to keep the nice layout without need to remove the
     * specified non Wsdl doc elements.
     *
     * @param element  defines the element for which the textual representation is generated
     * @return textual representation of the specified element
     */
    public static String formatDocumentation(Element element) {
        StringBuffer out = new StringBuffer();
        NodeList nl = element.getChildNodes();

        for (int i = 0; i < nl.getLength(); i++) {

            Node n = nl.item(i);

            short type = n.getNodeType();

            // Text runs are joined with single spaces after whitespace normalisation.
            if ( type == Node.TEXT_NODE ) {

                if ( out.length() > 0 ) {
                    out.append(' ');
                }

                XMLUtils.normalizeText(n.getNodeValue(), out);

            } else if ( type == Node.ELEMENT_NODE ) {

                String name = n.getNodeName();
                // The prefix is dropped and the first letter capitalised, so "xs:note" becomes the
                // label "Note:" on a new line.
                int colon = name.indexOf(':');

                if (colon != -1) {
                    name = name.substring(colon + 1);
                }

                if (name.length() > 0) {

                    if (out.length() > 0) {
                        out.append('\n');
                    }

                    out.append(Character.toUpperCase(name.charAt(0)));

                    if (name.length() > 1) {
                        out.append(name.substring(1));
                    }

                    out.append(':');
                }

                // The element's normalised text follows its label after one space, e.g. "Note:
                // some text".
                if (out.length() > 0) {
                    out.append(' ');
                }
                
                out.append(XMLUtils.normalizeText(XMLUtils.getElementText((Element) n)));
            }
        }
        return out.toString();
    }
}
