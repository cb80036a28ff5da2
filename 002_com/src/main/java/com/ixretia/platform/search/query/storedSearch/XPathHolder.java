package com.ixretia.platform.search.query.storedSearch;

import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.XMLUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Helper class for organizing namespace, body and attributes of <code>XPath</code>.
 * It also deals with parsing xml string to internal XPath representatio.
 */
public class XPathHolder implements Serializable, Cloneable {
    protected String body;
    protected String attribute;
    protected String prefix;

    protected Map namespaces;

    protected XPathHolder() {}

    public XPathHolder(String xpath, Map namespaces) {
        this.setXPath(xpath);
        this.namespaces = namespaces;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final XPathHolder xPathHolder = (XPathHolder) o;

        if (attribute != null ? !attribute.equals(xPathHolder.attribute) : xPathHolder.attribute != null)
            return false;
        if (body != null ? !body.equals(xPathHolder.body) : xPathHolder.body != null)
            return false;
        // A null map and an empty map count as equal, so a holder read by fromXML, whose map is
        // always non-null, still matches one built with null namespaces.
        boolean thiz = namespaces == null || namespaces.isEmpty();
        boolean that = xPathHolder.namespaces == null || xPathHolder.namespaces.isEmpty();
        if (thiz ? !that : !namespaces.equals(xPathHolder.namespaces))
            return false;
        // A null prefix and an empty prefix count as equal, because fromXML reads an absent prefix
        // attribute as "".
        thiz = prefix == null || prefix.length() == 0;
        that = xPathHolder.prefix == null || xPathHolder.prefix.length() == 0;
        if (thiz ? !that : !prefix.equals(xPathHolder.prefix))
            return false;

        return true;
    }

    /**
     * This is a copy constructor: the namespace map is copied so that a copy does not share its
     * map, but keys and values are shared.
     */
    public XPathHolder(XPathHolder xph) {
        this.body = xph.body;
        this.attribute = xph.attribute;
        this.prefix = xph.prefix;
        this.namespaces = (xph.namespaces != null) ? new HashMap(xph.namespaces) : null;
    }

    /**
     * Returns body of XPath this object represents
     *
     * @return body of xPath with no desired attribute (without @attributeName)
     */
    public String getBody() {
        return this.body;
    }

    /**
     * Returns attribute of XPath this object represents
     *
     * @return attribute name with leading @ (or text())
     */
    public String getAttribute() {
        return this.attribute;
    }

    /**
     * Parses the <code>xpath</code> String given as argument. It recognize namespaces, element names,
     * attributes and stores them in separated variables.
     *
     */
    public void setXPath(String xpath) {
        // Worked example: "/a/b:c/@d" splits into ["", "a", "b:c", "@d"], so the attribute becomes
        // "@d" and the body becomes "/:a/b:c". A null xpath throws NullPointerException. A string
        // made only of slashes splits into an empty array, so the following index throws.
        String[] parsedXPath = xpath.split("/");
        int size = parsedXPath.length;
         int pathStepsNumber = 0;
        if (parsedXPath[size - 1].startsWith("@")) {
            String attributeName = parsedXPath[size - 1].substring(1);
            // The value of col is never read.
            int col = attributeName.indexOf(":");
            pathStepsNumber = size - 1;
            this.attribute = '@' + attributeName;
        } else {

            this.attribute = "text()";
            pathStepsNumber = size;
        }
        // Only steps with no colon get the empty prefix ":" added, and wildcard "*" steps are left
        // untouched.
        for (int i = 0; i < pathStepsNumber; i++) {
            // A leading slash produces an empty first token; that token is kept empty here so the
            // join below brings the leading slash back.
            if (parsedXPath[i].length() == 0) {
                continue; //workaround for leading slash in xpath expression
            }
            int colonPosition = parsedXPath[i].indexOf(":");
            if (colonPosition == -1 && !"*".equals(parsedXPath[i].trim())) {
                //prefix with empty namespace if in xpath is no specified namespace prefix
                parsedXPath[i] = ":" + parsedXPath[i];
            }
        }

        StringBuilder bodyBuff = new StringBuilder();
        for (int i = 0; i < pathStepsNumber; i++) {
            bodyBuff.append(parsedXPath[i]);
            if (i != pathStepsNumber - 1) {
                bodyBuff.append('/');
            }
        }
        this.body = bodyBuff.toString();
    }

    /**
     * Returns a copy of this object with the given prefix.
     * @param prefix
     * @return copy of this object with the prefix set
     */
    public XPathHolder addPrefix(String prefix) {
        // The prefix is set on a copy and this object is left unchanged.
        XPathHolder result = new XPathHolder(this);
        result.prefix = prefix;
        return result;
    }


    public final String getXPath() {
        // The prefix is put in front of the body directly with no separator, for example "coll:" +
        // "/:a" + "/" + "text()".
        return (prefix != null ? prefix : "") + this.body + "/" + this.attribute;
    }

    public String toString(){
        return (prefix != null ? prefix : "") + this.body + "/" + this.attribute;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public Map getNamespaces() {
        return namespaces;
    }

    /*
      <xpath body=".../udd:xxx/udd2:yyy"
           attribute="text()"
           prefix="coll:">
        <namespaces>
            <namespace name="" value=""/>
          ...
            <namespace name="" value=""/>
        </namespaces>
      </xpath>
  */


    /**
     * Exports this XPath to XML.
     * @param elemName the name of root XML element of representatio
     * @return XML representatio
     */
    public String toXML(String elemName) {
        StringBuilder result = new StringBuilder("<" + elemName);
        // Values are XML-escaped so that quotes, '<' or '&' in the body, prefix or namespaces
        // still give well-formed output.
        result.append(" body=\"" + XMLUtils.escapeXmlString(this.body, true));
        result.append("\" attribute=\"" + XMLUtils.escapeXmlString(this.attribute, true));
        if (prefix != null) {
            result.append("\" prefix=\"" + XMLUtils.escapeXmlString(prefix, true));
        }
        result.append("\">\n");

        if (this.namespaces != null && this.namespaces.size() > 0) {
            result.append("<namespaces>\n");

            Iterator iter = this.namespaces.keySet().iterator();
            while (iter.hasNext()) {
                String ns = (String) iter.next();
                result.append("<namespace name=\"" + XMLUtils.escapeXmlString(ns, true) + "\" value=\"" + XMLUtils.escapeXmlString((String) this.namespaces.get(ns), true) + "\"/>\n");
            }
            result.append("</namespaces>\n");
        }
        result.append("</").append(elemName).append(">\n");
        return result.toString();
    }

    /**
     *
     * @param element the dom representation of this object with root element of give name
     * @return object from dom element
     */
    public static XPathHolder fromXML(Element element){
        XPathHolder result = new XPathHolder();
        result.body = element.getAttribute("body");
        result.attribute = element.getAttribute("attribute");
        // A missing prefix attribute gives "" rather than null, so after a round trip the prefix
        // is no longer null.
        result.prefix = element.getAttribute("prefix");

        // getElementsByTagName searches all descendants, so nested "namespaces" elements count
        // too; more than one is rejected.
        NodeList nodes = element.getElementsByTagName("namespaces");
        if ( nodes.getLength() > 1){
            throw new UnsupportedOperationException(RepositoryBundle.getString("com.ixretia.platform.search.query.storedSearch.XPathHolder.handleBadNumber", Integer.toString(nodes.getLength())));
        }
        // After this point the namespace map is never null, even when the XML has no namespaces
        // element.
        result.namespaces = new HashMap();
        if (nodes.getLength() == 1){
            Element nsEl = (Element) nodes.item(0);
            nodes =  nsEl.getElementsByTagName("namespace");
            for ( int i = 0; i < nodes.getLength(); i++) {
                Element oneNsEl = (Element) nodes.item(i);
                // If a namespace name repeats, the later entry replaces the earlier value.
                result.namespaces.put(oneNsEl.getAttribute("name"), oneNsEl.getAttribute("value"));
            }
        }
        return result;
    }

    /**
     * A holder counts as empty when its body is null or "", whatever its attribute or prefix.
     */
    public boolean isEmpty() {
        return body == null || "".equals(body);
    }


}
