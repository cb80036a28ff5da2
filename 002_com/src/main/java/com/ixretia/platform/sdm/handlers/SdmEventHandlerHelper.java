/*
 * Static helpers used by SDM event handlers for XML work on artifact descriptors. They produce a
 * stylesheet from the SDM configuration, check that a descriptor's root element name fits its
 * target collection, read and write values through XPointer expressions, delete addressed nodes
 * and strip extension elements from metadata. The methods share no state except the logger. Most
 * detected failures are reported as a RepositoryException, usually with the SDM integrity-check
 * code.
 */
package com.ixretia.platform.sdm.handlers;

import com.ixretia.platform.MetaExtensions;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.sdm.SdmReflection;
import com.ixretia.platform.sdm.xsd.ArtifactDescriptor;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.XPointerHelper;
import com.ixretia.platform.utils.XmlFactoriesHelper;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SdmEventHandlerHelper {
  private static final Log cat = LogFactory.getLog(SdmEventHandlerHelper.class.getName());

  /**
   * This method is used to transform SdmConfiguration xml document to a new
   * XSL document.
   * 
   * @param xsl2xslUrl
   *          URL of xsl2xsl stylesheet
   * @return The new xsl document.
   * @throws TransformerConfigurationException
   *           A transformer cannot be created.
   * @throws TransformerException
   *           An error occurred during transformation.
   */
  public static Reader xsl2xslTransformation(TransformerFactory transformeFactory, URL xsl2xslUrl)
        throws TransformerConfigurationException, TransformerException, RepositoryException {
    // Applies the stylesheet read from xsl2xslUrl to the SDM configuration document. The whole
    // result is buffered in memory and returned as a StringReader, so the caller reads it only
    // after the transformation has finished.
    try {
      Transformer transformer = transformeFactory.newTransformer(new StreamSource(xsl2xslUrl.openStream()));

      cat.debug("Transforming using " + xsl2xslUrl);

      StringWriter stringWriter = new StringWriter();
      transformer.transform(new StreamSource(SdmReflection.getInstance().getSdmConfigurationUrl().openStream()),
            new StreamResult(stringWriter));

      return new StringReader(stringWriter.toString());
    } catch (IOException ioe) {
      throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR,
            RepositoryBundle.getString( "com.ixretia.platform.sdm.handlers.SdmEventHandlerHelper.XslTransFailed"), ioe);
    }
  }

  /**
   * Either returns true or throws, never returns false. The checks run in this order: null local
   * name, known artifact type, artifact namespace, then owning collection, and the first failure
   * is reported.
   */
  static boolean descriptorQNameMatchesCollection(String collection, String namespace, String localName)
        throws RepositoryException {
    cat.debug("Root element validation for: " + collection + " / {" + namespace + "}" + localName);
    if (localName == null) {
      throw new RepositoryException(ClientExceptionCodes.SDM_INTEGRITY_CHECK_ERROR, RepositoryBundle.getString(
            "com.ixretia.platform.sdm.handlers.SdmEventHandlerHelper.InvalidLocalName", localName));
    }

    // The descriptor is looked up by local name alone, so a known local name in a foreign
    // namespace passes this lookup and only fails at the namespace test below.
    ArtifactDescriptor artifactDescriptor = SdmReflection.getInstance().getArtifactDescriptorForLocalName(localName);
    if (artifactDescriptor == null) {
      throw new RepositoryException(ClientExceptionCodes.SDM_INTEGRITY_CHECK_ERROR, RepositoryBundle.getString(
            "com.ixretia.platform.sdm.handlers.SdmEventHandlerHelper.UnknowCol", new Object[]{namespace, localName,
                  collection}));
    }
    if (!("http://ixretia.com/2005/05/soa/model/artifact".equals(namespace))) {
      throw new RepositoryException(ClientExceptionCodes.SDM_INTEGRITY_CHECK_ERROR, RepositoryBundle.getString(
            "com.ixretia.platform.sdm.handlers.SdmEventHandlerHelper.InvalidNamespace", new Object[]{namespace,
                  "http://ixretia.com/2005/05/soa/model/artifact"}));
    }
    // The descriptor's collection must equal the requested one exactly; a descriptor that belongs
    // to another collection yields an error naming both collections.
    if (!collection.equals(artifactDescriptor.getCollection())) {
      throw new RepositoryException(ClientExceptionCodes.SDM_INTEGRITY_CHECK_ERROR, RepositoryBundle.getString(
            "com.ixretia.platform.sdm.handlers.SdmEventHandlerHelper.ArtiShouldBeStoredTo", new Object[]{collection,
                  artifactDescriptor.getCollection()}));
    }
    return true;
  }

  /**
   * Returns value specified by xpointer expression.
   * 
   * @param xpointerExpression
   *          XPointer expression.
   */
  static String getXPointerValue(Node contextNode, String xpointerExpression) throws RepositoryException {
    // A RepositoryException from the helper is rethrown as is, so it is not wrapped twice. Any
    // other exception is wrapped with the expression in the message.
    try {
      return XPointerHelper.getValue(contextNode, xpointerExpression);
    } catch (RepositoryException e) {
      throw e;
    } catch (Exception e) {
      throw new RepositoryException(ClientExceptionCodes.SDM_INTEGRITY_CHECK_ERROR, RepositoryBundle.getString(
            "com.ixretia.platform.sdm.handlers.SdmEventHandlerHelper.UnableGetVal", xpointerExpression), e);
    }
  }

  /**
   * Sets new value specified by xpointer expression. If the value cannot be
   * set, an exception is thrown.
   * 
   * @param xpointerExpression
   *          XPointer expression.
   */
  static void setXPointerValue(Node contextNode, String xpointerExpression, String newValue)
        throws RepositoryException {
    // Same wrapping rule as getXPointerValue: repository errors pass through, and everything else
    // becomes an integrity-check error naming the expression.
    try {
      XPointerHelper.setValue(contextNode, xpointerExpression, newValue);
    } catch (RepositoryException e) {
      throw e;
    } catch (Exception e) {
      throw new RepositoryException(ClientExceptionCodes.SDM_INTEGRITY_CHECK_ERROR,
            RepositoryBundle.getString( "com.ixretia.platform.sdm.handlers.SdmEventHandlerHelper.UnableSetVal",
                  xpointerExpression), e);
    }
  }

  /**
   * Removes node specified by xpointer expression. If the node does not exist
   * the call is silently ignored.
   * 
   * @param xpointer
   *          XPointer expression.
   */
  public static void removeDomNode(Node descriptor, String xpointer) throws RepositoryException {
    cat.debug("Going to delete node: " + xpointer);
    // A null result means nothing matched and the method returns quietly; exceptions from the
    // lookup propagate without wrapping.
    Node node = XPointerHelper.getNode(descriptor, xpointer);
    cat.debug("  Found node to be deleted: " + node);
    if (node != null) {
      Node parentNode = node.getParentNode();
      // The sibling is captured before removal because a DOM node detached by removeChild no
      // longer has sibling links.
      Node nextSibbling = node.getNextSibling();

      parentNode.removeChild(node);

      //additionaly, remove whitespace node coming after deleted node (if there is any)
      if (nextSibbling != null) {
        if (nextSibbling.getNodeType() == Node.TEXT_NODE) {
          String value = nextSibbling.getNodeValue();
          if (value != null) {
            value = value.trim();
            // A sibling that trims to empty, such as a newline plus indentation, is removed so no
            // blank line is left behind. Text containing any other characters is kept.
            if ("".equals(value) || "\n".equals(value)) {
              parentNode.removeChild(nextSibbling);
            }
          }
        }
      }
      cat.debug(" Node removed!");
    }
  }

  /**
   * Removes all extension elements. The disabled branch would instead copy the
   * root attributes to the first extension element.
   */
  public static void propagateAttributesToExtension(NamedNodeMap rootNodeAttributes, MetaExtensions extensions) {
    cat.debug(" Propagating attributes from the root to the extension element...");
    if (extensions != null) {
      cat.debug("  Got extensions: " + extensions.getAll().getLength());
      NodeList nodeList = extensions.getAll();
      int extensionNumber = nodeList.getLength();
      // With killExtensions set to true, the removal loop runs and the method returns; the root
      // attributes are read only by the else branch.
      if (nodeList != null && extensionNumber >= 1) {

        boolean killExtensions = true;

        if (killExtensions) {
          // The count is taken once before the loop, and each pass removes whatever sits at index
          // 0 at that moment. With three extensions, item(0) is removed three times.
          for (int i = 0; i < extensionNumber; i++) {
            cat.debug("  Removing extension: " + nodeList.item(0));
            extensions.removeExtension((Element) nodeList.item(0));            
          }
          return;
        } else {
          // This branch copies each root attribute onto the first extension element using
          // importNode. It then re-serialises the element through an identity transformer and adds
          // the resulting copy back; a failure is only logged at debug level.
          Element element = (Element) nodeList.item(0);

          if (element != null) {
            if (rootNodeAttributes.getLength() > 0) {
              for (int j = 0; j < rootNodeAttributes.getLength(); j++) {
                cat.debug("  #" + j + " " + rootNodeAttributes.item(j) + " " + rootNodeAttributes.item(j).getClass().getName());
                element.setAttributeNode((Attr) element.getOwnerDocument().importNode(rootNodeAttributes.item(j), true));
              }
            }
            cat.debug(" Using stylesheet to fix prefixes in extension: " + element.getLocalName());
            try {
              extensions.removeExtension(element);

              TransformerFactory transformerFactory = XmlFactoriesHelper.newTransformerFactory();
              Transformer transformer = transformerFactory.newTransformer();
              DOMResult result = new DOMResult(element.getOwnerDocument());
              transformer.transform(new DOMSource(element), result);
              element = (Element) result.getNode().getFirstChild();
              cat.debug(" New extension element: " + element.getLocalName() + " " + element.getNamespaceURI());
              extensions.addExtension(element);
            } catch (Exception e) {
              cat.debug("Unable to fix prefixes/namespaces!", e);
            }
          }
        }
      }
    }
  }
}
