/*
 * XMLBeans binding for a sequence record holding a string name, a long value and an optional long
 * step. Instances are created or parsed only through the nested Factory. Each Factory method hands
 * the static type field to the context type loader and casts the result back to SequenceBean. The
 * name and value accessors come in plain forms and in XmlString/XmlLong forms, and isSetStep and
 * unsetStep let callers tell an absent step from a stored one. SequencesDocumentBean holds
 * instances of this type as the repeated entries under its sequences element.
 */
package com.ixretia.platform.rdbms.runtime.expimp;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;

/**
 * An XML sequence.
 * <p>
 * This is a complex type.
 */
public interface SequenceBean extends XmlObject {
    /**
     * Factory with static methods for creating and parsing instances
     */
    public static final class Factory {
        /**
         * Returns a new empty instance bound to type, with no name, value or step present until
         * the setters are called; null options mean the loader's defaults apply.
         */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequenceBean newInstance() {
            return (com.ixretia.platform.rdbms.runtime.expimp.SequenceBean) XmlBeans.getContextTypeLoader().newInstance(com.ixretia.platform.rdbms.runtime.expimp.SequenceBean.type, null);
        }

        /**
         * Same as newInstance() but passes the caller's XmlOptions to the loader; every parse
         * overload below pairs the same way, with the one-argument form passing null.
         */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequenceBean newInstance(XmlOptions options) {
            return (com.ixretia.platform.rdbms.runtime.expimp.SequenceBean) XmlBeans.getContextTypeLoader().newInstance(com.ixretia.platform.rdbms.runtime.expimp.SequenceBean.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequenceBean parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // Parses the whole string as XML against type; malformed input comes back as
            // XmlException rather than as a null result.
            return (com.ixretia.platform.rdbms.runtime.expimp.SequenceBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, com.ixretia.platform.rdbms.runtime.expimp.SequenceBean.type, null);
        }

        /**
         * The options are passed to the loader unchanged, so load settings chosen by the caller
         * apply to this parse.
         */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequenceBean parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.platform.rdbms.runtime.expimp.SequenceBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, com.ixretia.platform.rdbms.runtime.expimp.SequenceBean.type, options);
        }

        /**
         * @param xmlFile the file which holds the xml to parse
         */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequenceBean parse(java.io.File xmlFile) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Reads the file and then parses it; failures reading the file surface as IOException,
            // and problems in the content surface as XmlException.
            return (com.ixretia.platform.rdbms.runtime.expimp.SequenceBean) XmlBeans.getContextTypeLoader().parse(xmlFile, com.ixretia.platform.rdbms.runtime.expimp.SequenceBean.type, null);
        }

        /**
         * File form with caller options, otherwise identical to the one above.
         */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequenceBean parse(java.io.File xmlFile, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.runtime.expimp.SequenceBean) XmlBeans.getContextTypeLoader().parse(xmlFile, com.ixretia.platform.rdbms.runtime.expimp.SequenceBean.type, options);
        }

        /**
         * @param u the url to fetch the document from
         */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequenceBean parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Fetches the document from the URL before parsing, so network or stream failures
            // appear as IOException.
            return (com.ixretia.platform.rdbms.runtime.expimp.SequenceBean) XmlBeans.getContextTypeLoader().parse(u, com.ixretia.platform.rdbms.runtime.expimp.SequenceBean.type, null);
        }

        /**
         * URL form with caller options.
         */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequenceBean parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.runtime.expimp.SequenceBean) XmlBeans.getContextTypeLoader().parse(u, com.ixretia.platform.rdbms.runtime.expimp.SequenceBean.type, options);
        }

        /**
         * @param is the input stream to read document from
         */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequenceBean parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Parses byte content read from the stream; errors while reading it surface as
            // IOException.
            return (com.ixretia.platform.rdbms.runtime.expimp.SequenceBean) XmlBeans.getContextTypeLoader().parse(is, com.ixretia.platform.rdbms.runtime.expimp.SequenceBean.type, null);
        }

        /**
         * Byte-stream form with caller options.
         */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequenceBean parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.runtime.expimp.SequenceBean) XmlBeans.getContextTypeLoader().parse(is, com.ixretia.platform.rdbms.runtime.expimp.SequenceBean.type, options);
        }

        /**
         * @param r the reader to read document from
         */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequenceBean parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Parses character content from the reader, so the text arrives already decoded; read
            // errors surface as IOException.
            return (com.ixretia.platform.rdbms.runtime.expimp.SequenceBean) XmlBeans.getContextTypeLoader().parse(r, com.ixretia.platform.rdbms.runtime.expimp.SequenceBean.type, null);
        }

        /**
         * Reader form with caller options.
         */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequenceBean parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.runtime.expimp.SequenceBean) XmlBeans.getContextTypeLoader().parse(r, com.ixretia.platform.rdbms.runtime.expimp.SequenceBean.type, options);
        }

        /**
         * @param sr the XMLStreamReader to read document from
         */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequenceBean parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            // Builds the instance from a StAX reader; unlike the file, URL, stream and reader
            // forms, this overload declares no IOException.
            return (com.ixretia.platform.rdbms.runtime.expimp.SequenceBean) XmlBeans.getContextTypeLoader().parse(sr, com.ixretia.platform.rdbms.runtime.expimp.SequenceBean.type, null);
        }

        /**
         * StAX form with caller options.
         */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequenceBean parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.platform.rdbms.runtime.expimp.SequenceBean) XmlBeans.getContextTypeLoader().parse(sr, com.ixretia.platform.rdbms.runtime.expimp.SequenceBean.type, options);
        }

        /**
         * @param node the DOM node to read from
         */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequenceBean parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            // Builds the instance from an existing DOM node instead of from text.
            return (com.ixretia.platform.rdbms.runtime.expimp.SequenceBean) XmlBeans.getContextTypeLoader().parse(node, com.ixretia.platform.rdbms.runtime.expimp.SequenceBean.type, null);
        }

        /**
         * DOM form with caller options.
         */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequenceBean parse(org.w3c.dom.Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.platform.rdbms.runtime.expimp.SequenceBean) XmlBeans.getContextTypeLoader().parse(node, com.ixretia.platform.rdbms.runtime.expimp.SequenceBean.type, options);
        }

        /**
         * @param xis the XMLInputStream to read document from
         */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequenceBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Accepts the XMLBeans XMLInputStream type, whose read errors are reported as
            // XMLStreamException alongside XmlException.
            return (com.ixretia.platform.rdbms.runtime.expimp.SequenceBean) XmlBeans.getContextTypeLoader().parse(xis, com.ixretia.platform.rdbms.runtime.expimp.SequenceBean.type, null);
        }

        /**
         * XMLInputStream form with caller options.
         */
        public static com.ixretia.platform.rdbms.runtime.expimp.SequenceBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.ixretia.platform.rdbms.runtime.expimp.SequenceBean) XmlBeans.getContextTypeLoader().parse(xis, com.ixretia.platform.rdbms.runtime.expimp.SequenceBean.type, options);
        }

        /**
         * Wraps the given stream in one validating against this type.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Returns a wrapping stream rather than an instance, so that events read through it
            // are checked against type.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.ixretia.platform.rdbms.runtime.expimp.SequenceBean.type, null);
        }

        /**
         * Validating wrapper with caller options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.ixretia.platform.rdbms.runtime.expimp.SequenceBean.type, options);
        }

        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() {
        } // No instance
    }

    /**
     * Gets the name
     */
    java.lang.String getName();

    /**
     * Gets (as xml) the name
     */
    XmlString xgetName();

    /**
     * Sets the name
     */
    void setName(java.lang.String name);

    /**
     * Sets (as xml) the name
     */
    void xsetName(XmlString name);

    /**
     * Gets the value
     */
    long getValue();

    /**
     * Gets (as xml) the value
     */
    XmlLong xgetValue();

    /**
     * Sets the value
     */
    void setValue(long value);

    /**
     * Sets (as xml) the value
     */
    void xsetValue(XmlLong value);

    /**
     * Gets the optional step
     */
    long getStep();

    /**
     * Gets (as xml) the step
     */
    XmlLong xgetStep();

    /**
     * True if the step is set, false otherwise.
     */
    boolean isSetStep();

    /**
     * Sets the step
     */
    void setStep(long step);

    /**
     * Sets (as xml) the step
     */
    void xsetStep(XmlLong step);

    /**
     * Unsets the step
     */
    void unsetStep();

    /**
     * Resolved once, when the interface is initialized, by loading the schema type system through
     * this interface's class loader and looking up a handle in it. Every Factory method depends on
     * it, so a failure here shows up on the first use of SequenceBean.
     */
    static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(SequenceBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("sequence1093type");
}
