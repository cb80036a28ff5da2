/*
 * Compares the node an XPath selects against either one string or an array of strings using a
 * ComparisonOperation. The constructors reject a null xpath or operation and turn a null value
 * into an empty string. The id is the XPath's text. toXML and fromXML use the same layout: an
 * xpath element, then a value or values element, then a comparisonOperation element inside an
 * expression element carrying a uicomponent attribute.
 */
package com.ixretia.platform.search.query.storedSearch.comparisonexpression;

import com.ixretia.platform.search.query.storedSearch.ComparisonExpression;
import com.ixretia.platform.search.query.storedSearch.ComparisonOperation;
import com.ixretia.platform.search.query.storedSearch.XPathHolder;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.XMLUtils;

import java.util.Map;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XPathComparisonExpression extends ComparisonExpression {
    private XPathHolder xpath;
    private Object value;
    private ComparisonOperation operation;
    /**
     * Null after the three-argument constructor; toXML throws until setUiComponent is called,
     * while fromXML fills it from the attribute.
     */
    private String uiComponent; // Attribute to remember in which ui component this component is used.

    private static final String OPERATION_ELEMENT_NAME = "comparisonOperation";
    private static final String ORIGIN_CONDITION_TYPE_ATTR_NAME = "uicomponent";

    public XPathComparisonExpression(XPathHolder xpath, Object value, ComparisonOperation operation)
        throws InvalidParameterException {
       this(xpath, value, operation, null);
    }

    public Map getNamespaces() {
        // Delegates to the holder, which the constructor guarantees is non-null.
        return getXpath().getNamespaces();
    }

    public XPathComparisonExpression(XPathHolder xpath, Object value, ComparisonOperation operation, String uiComponent)
        throws InvalidParameterException {
          // The check runs inside the super call, so a null xpath raises InvalidParameterException
          // before getXPath would be called on null. Expressions on the same path share an id, so
          // getChildExpressionById returns the first of them.
          super(checkXPathParameter(xpath).getXPath());
          // With the empty-string value, toXML writes an empty value element and toString shows
          // nothing after the operation.
          if (value == null) {
            value = "";
          }
          // Checked after the super call, so when both xpath and operation are missing, the xpath
          // error is the one reported.
          if (operation == null) {
              throw new InvalidParameterException(
                  InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                  ResourceBundle.getString("EXC_IsNull_P1", "ComparisonExpression.operation"));
          }        
        this.xpath = xpath;
        this.value = value;
        this.operation = operation;
        this.uiComponent = uiComponent;
    }

    private static XPathHolder checkXPathParameter(XPathHolder xpath) throws InvalidParameterException {
        if (xpath == null) {
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT,
                ResourceBundle.getString("EXC_IsNull_P1", "ComparisonExpression.xpath"));
        }
        return xpath;
    }

    public XPathHolder getXpath() {
        return xpath;
    }

    public Object getValue() {
        return value;
    }

    public ComparisonOperation getOperation() {
        return operation;
    }

    public String toXML() {
        if (uiComponent == null) {
            throw new RuntimeException(RepositoryBundle.getString(
                "com.ixretia.platform.search.query.storedSearch.comparisonexpression.XPathComparisonExpression.nullUiComponent"));
        }
        StringBuffer result = new StringBuffer("<expression uicomponent=\"" + uiComponent +"\">");

        result.append(xpath.toXML("xpath"));
        if (value != null) {
            if (value instanceof String) {
                // Strings are escaped one by one. A String[] gets a values wrapper with one value
                // element per entry, and any other type writes no value element.
                result.append("<value>").append(XMLUtils.escapeXmlString((String) value, false)).append("</value>\n");
            } else if (value instanceof String[]) {
                String[] valueArray = (String[]) value;
                result.append("<values>");
                for (int i = 0; i < valueArray.length; i++) {
                    String s = valueArray[i];
                    result.append("<value>").append(XMLUtils.escapeXmlString(s, false)).append("</value>\n");
                }
                result.append("</values>");
            }
        }
        result.append(operation.toXML(OPERATION_ELEMENT_NAME));

        result.append("</expression>");
        return result.toString();
    }

    public String getUiComponent() {
        return uiComponent;
    }

    /**
     * getElementsByTagName searches all descendants. If any values element exists, every value
     * element under the first one becomes an array entry, and none gives an empty array. Otherwise
     * the text of the first value element is used.
     */
    public static ComparisonExpression fromXML(Element element) {
        XPathHolder xpath = XPathHolder.fromXML((Element) element.getElementsByTagName("xpath").item(0));

        ComparisonOperation operation = ComparisonOperation.fromXML((Element) element.getElementsByTagName(OPERATION_ELEMENT_NAME).item(0));
        Object value;
        NodeList nodes = element.getElementsByTagName("values");
        if (nodes.getLength() > 0) {
            Element values = (Element) nodes.item(0);
            nodes = values.getElementsByTagName("value");
            String[] strings = new String[nodes.getLength()];
            value = strings;
            for (int i = 0; i < nodes.getLength(); i++) {
                strings[i] = XMLUtils.getText((Element) nodes.item(i));
            }
        } else {
            nodes = element.getElementsByTagName("value");
            value = XMLUtils.getText((Element) nodes.item(0));
        }
        try {
            XPathComparisonExpression result = new XPathComparisonExpression(xpath, value, operation);
            // DOM getAttribute returns an empty string when the attribute is absent, so a parsed
            // expression never holds a null uiComponent.
            result.uiComponent = element.getAttribute(ORIGIN_CONDITION_TYPE_ATTR_NAME);
            return result;
        } catch (InvalidParameterException exc) {
            // Wraps the checked exception raised when the constructor rejects the parsed xpath or
            // operation.
            throw new RuntimeException(exc);
        }
    }

    /**
     * Intended for debugging purposes
     */
    public String toString() {
        // Keeps the text after the later of the last '/' and last ':': "/a/ns:name" has them at 2
        // and 5, giving "name". A trailing separator, as in "a/", keeps the whole string.
        String s = xpath.getBody();
        int index = Math.max(s.lastIndexOf("/"), s.lastIndexOf(":"));
        String name = s;
        if (index >= 0 && index < s.length() - 1) {
            name = s.substring(index + 1);
        }
        // Parts are joined with no spaces. Array entries are separated by commas, and an empty
        // array shows {empty array}.
        StringBuffer result = new StringBuffer(name).append(operation.toString());
        if (value instanceof String[]) {

            if (((String[])value).length == 0) {
                result.append("{empty array}");
            } else {
                result.append(((String[])value)[0]);
                for (int i = 1; i < ((String[])value).length; i++) {
                    result.append(',').append(((String[])value)[i]);
                }
            }
        } else {
            result.append(value);
        }
        return result.toString();
    }

    /**
     * The copy shares the xpath, value and operation objects, but setUiComponent on it leaves the
     * original unchanged.
     */
    public ComparisonExpression getCopy() {
         // xpath and operation passed the checks when this object was built and have no setters,
         // so the wrap only satisfies the checked signature.
         try {
             return new XPathComparisonExpression(xpath, value, operation, uiComponent);
         } catch (InvalidParameterException exc) {
             throw new RuntimeException(exc);
         }
     }

    public void setUiComponent(String uiComponent) {
        this.uiComponent = uiComponent;
    }


}
