package com.ixretia.platform.rdbms.design.util;

import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Map;

import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Utils for XmlBeans.
 * 
 */
public class XmlBeansUtil {

  /**
   * Validates given xml object against its schema
   * 
   * @param xmlObject
   *          - schema type
   * @param printErrors
   *          - true if validation errors should be printed to
   *          <code>System.err</code>
   * @return true if xml is valid
   */
  public static boolean validate(XmlObject xmlObject, boolean printErrors) {
    // validate
    XmlOptions validateOptions = new XmlOptions();
    // XmlBeans adds the validation errors to this list during validate().
    ArrayList errorList = new ArrayList();
    validateOptions.setErrorListener(errorList);

    boolean isValid = xmlObject.validate(validateOptions);

    // Errors are printed only when validation fails and printing was requested. If the object is
    // valid, the list is ignored.
    if (printErrors && (!isValid)) {
      for (int i = 0; i < errorList.size(); i++) {
        XmlError error = (XmlError) errorList.get(i);
        // Each error is printed with its message and the XML text at the cursor where it was
        // found.
        System.err.println(RdbmsBundle.getString(
            "com.ixretia.platform.rdbms.design.util.XmlBeansUtil.locationInvalidXml", new String[]{error.getMessage(),
                error.getCursorLocation().xmlText()}));
      }
    }
    return isValid;
  }

  /**
   * Saves given xmlObject to output stream with pretty print enabled and given
   * namespaces prefixes
   * 
   * @param pw
   * @param prefixMap
   * @param toSave
   * @throws IOException
   */
  public static void prettyPrintXml(PrintWriter pw, Map prefixMap,
      XmlObject toSave) throws IOException {
    XmlOptions xmlOptions = new XmlOptions();

    // Aggressive namespaces make the saver declare namespaces once near the top, rather than on
    // each element where they are used.
    xmlOptions.setSaveAggressiveNamespaces();
    if (prefixMap != null) {
      // A null prefix map means the saver chooses the prefixes itself.
      xmlOptions.setSaveSuggestedPrefixes(prefixMap);
    }
    xmlOptions.setUseDefaultNamespace();
    xmlOptions.setSaveNamespacesFirst();
    xmlOptions.setSavePrettyPrint();
    xmlOptions.setSavePrettyPrintIndent(4);
    // setSaveInner writes the contents of the object without its own enclosing element.
    xmlOptions.setSaveInner();

    toSave.save(pw, xmlOptions);
    // The writer is flushed but not closed, so the caller keeps ownership of it.
    pw.flush();
  }
}
