/*
 * Declares an XmlBeans view of a schema type carrying one optional context value drawn from the
 * IgnoreContextAnnot enumeration. getContext returns the enum constant, xgetContext returns the
 * IgnoreContextAnnot XmlObject, and isSetContext and unsetContext test and clear the value. The
 * static type constant is resolved from a compiled type system through this interface's own class
 * loader, with IgnoreAnnotClassHelper caching the looked-up Class. Instances come from the nested
 * Factory, which creates an empty one or parses one from a string, file, URL, byte stream, reader,
 * StAX reader, DOM node or XmlBeans input stream, each time against that same type.
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml;

/**
 * Instances are XmlObjects, so the context value lives in an XmlBeans store and is not held in a
 * plain field.
 */
public interface IgnoreAnnot extends org.apache.xmlbeans.XmlObject {
    /**
     * Initialized once with the interface. The cached Class in IgnoreAnnotClassHelper is used if
     * present; otherwise it is loaded by name with Class.forName and stored. Its class loader is
     * asked for the named compiled type system, from which resolveHandle takes this type's entry.
     * A class that cannot be found raises NoClassDefFoundError with the original
     * ClassNotFoundException as cause.
     */
    static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans
            .typeSystemForClassLoader(
                    (IgnoreAnnotClassHelper.ignoreAnnotClass != null ? IgnoreAnnotClassHelper.ignoreAnnotClass
                            : (IgnoreAnnotClassHelper.ignoreAnnotClass = IgnoreAnnotClassHelper
                                    .classForName("com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot")))
                            .getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("ignore8e89type");

    /**
     * Gets the "context" value
     */
    com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot.Enum getContext();

    /**
     * Gets (as xml) the "context" value
     */
    com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot xgetContext();

    /**
     * True if has "context" value
     */
    boolean isSetContext();

    /**
     * Sets the "context" value
     */
    void setContext(com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot.Enum context);

    /**
     * Sets (as xml) the "context" value
     */
    void xsetContext(com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot context);

    /**
     * Unsets the "context" value
     */
    void unsetContext();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Gives an empty instance whose context is unset, so isSetContext reports false until a
         * value is set.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot newInstance() {
            // Types are looked up through the thread's context class loader, with this interface's
            // type constant as the target.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().newInstance(
                    com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot.type, null);
        }

        /**
         * Accepts caller XmlOptions in place of the null defaults used above.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot newInstance(
                org.apache.xmlbeans.XmlOptions options) {
            // Only the options argument separates this from the no-argument form.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().newInstance(
                    com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot parse(java.lang.String xmlAsString)
                throws org.apache.xmlbeans.XmlException {
            // Text that is not well-formed, or does not fit this type, raises XmlException.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xmlAsString,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot.type, null);
        }

        /**
         * String parse with caller-supplied options.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot parse(java.lang.String xmlAsString,
                                                                                           org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            // Options go through to the loader unchanged.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xmlAsString,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot parse(java.io.File file)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // File access errors surface as IOException, and content errors as XmlException.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(file,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot.type, null);
        }

        /**
         * File parse with caller options.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot parse(java.io.File file,
                                                                                           org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Same type constant as the no-options file form.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(file,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot.type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot parse(java.net.URL u)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The URL is opened and read, so network or file errors surface as IOException.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(u,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot.type, null);
        }

        /**
         * URL parse with caller options.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot parse(java.net.URL u,
                                                                                           org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Only the options differ from the single-argument URL form.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(u,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot.type, options);
        }

        /**
         * @param is the InputStream from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot parse(java.io.InputStream is)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Giving bytes rather than characters lets the parser decode by the document's own
            // encoding declaration.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(is,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot.type, null);
        }

        /**
         * Byte-stream parse with caller options.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot parse(java.io.InputStream is,
                                                                                           org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The options object reaches the loader as passed.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(is,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot.type, options);
        }

        /**
         * @param r the Reader from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot parse(java.io.Reader r)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Characters arrive already decoded, so the document's encoding declaration does not
            // drive decoding.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(r,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot.type, null);
        }

        /**
         * Reader parse with caller options.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot parse(java.io.Reader r,
                                                                                           org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Same target type as every other overload.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(r,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot.type, options);
        }

        /**
         * Pulls events from a caller-supplied StAX reader; this method opens no I/O, so it
         * declares only XmlException.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot parse(javax.xml.stream.XMLStreamReader sr)
                throws org.apache.xmlbeans.XmlException {
            // Null selects the library's default options.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(sr,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot.type, null);
        }

        /**
         * StAX parse with caller options.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot parse(javax.xml.stream.XMLStreamReader sr,
                                                                                           org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            // Only the options differ from the previous overload.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(sr,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot.type, options);
        }

        /**
         * Works from DOM content that is already parsed rather than from serialized text.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot parse(org.w3c.dom.Node node)
                throws org.apache.xmlbeans.XmlException {
            // Default options are requested with null.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(node,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot.type, null);
        }

        /**
         * DOM parse with caller options.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot parse(org.w3c.dom.Node node,
                                                                                           org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            // The result is cast to this interface, matching the type constant passed in.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(node,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot.type, options);
        }

        /**
         * The XmlBeans stream source adds XMLStreamException to the declared failures.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Null options mean defaults.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xis,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot.type, null);
        }

        /**
         * XmlBeans stream parse with caller options.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Options are forwarded unchanged.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xis,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot.type, options);
        }

        /**
         * Builds no instance; it wraps xis so its events are checked against this type while they
         * are consumed.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            // The validation target is this interface's type constant.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                    com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot.type, null);
        }

        /**
         * Validating wrapper built with caller options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Only the options differ from the single-argument validating form.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                    com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot.type, options);
        }

        /**
         * As the only constructor and private, it leaves the static methods as the sole way to use
         * Factory.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
