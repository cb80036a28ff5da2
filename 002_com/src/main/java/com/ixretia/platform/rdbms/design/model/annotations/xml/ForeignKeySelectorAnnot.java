/*
 * Declares an XmlBeans view of a schema type with three values: tableName and columnName strings,
 * and an optional cascadeDelete boolean, each readable as a Java value or as an XmlObject wrapper.
 * ColumnAnnot holds one of these as its optional foreign key child, reached through getForeignKey
 * and addNewForeignKey. The static type constant is resolved once from a compiled type system
 * found through this interface's own class loader, with ForeignKeySelectorAnnotClassHelper caching
 * the looked-up Class. Each Factory method passes that constant to the context type loader to
 * create or parse instances. Only cascadeDelete has isSet and unset methods, so the presence of
 * the two names cannot be tested or cleared here.
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml;

/**
 * Extending XmlObject means instances are backed by an XmlBeans store, and XmlObject values from
 * the x-prefixed getters refer to that store.
 */
public interface ForeignKeySelectorAnnot extends org.apache.xmlbeans.XmlObject {
    /**
     * Evaluated once, at interface initialization. The helper's static Class field is reused when
     * set; otherwise Class.forName loads this interface and the field stores it. The
     * getClassLoader of that class locates the named compiled type system, and resolveHandle
     * selects this type from it. A failed class lookup becomes a NoClassDefFoundError whose cause
     * is the ClassNotFoundException.
     */
    static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans
            .typeSystemForClassLoader(
                    (ForeignKeySelectorAnnotClassHelper.foreignKeySelectorAnnotClass != null ? ForeignKeySelectorAnnotClassHelper.foreignKeySelectorAnnotClass
                            : (ForeignKeySelectorAnnotClassHelper.foreignKeySelectorAnnotClass = ForeignKeySelectorAnnotClassHelper
                                    .classForName("com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot")))
                            .getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("foreignkeyselector2cddtype");

    /**
     * Gets the "tableName" value
     */
    java.lang.String getTableName();

    /**
     * Gets (as xml) the "tableName" value
     */
    org.apache.xmlbeans.XmlString xgetTableName();

    /**
     * Sets the "tableName" value
     */
    void setTableName(java.lang.String tableName);

    /**
     * Sets (as xml) the "tableName" value
     */
    void xsetTableName(org.apache.xmlbeans.XmlString tableName);

    /**
     * Gets the "columnName" value
     */
    java.lang.String getColumnName();

    /**
     * Gets (as xml) the "columnName" value
     */
    org.apache.xmlbeans.XmlString xgetColumnName();

    /**
     * Sets the "columnName" value
     */
    void setColumnName(java.lang.String columnName);

    /**
     * Sets (as xml) the "columnName" value
     */
    void xsetColumnName(org.apache.xmlbeans.XmlString columnName);

    /**
     * Gets the "cascadeDelete" value
     */
    boolean getCascadeDelete();

    /**
     * Gets (as xml) the "cascadeDelete" value
     */
    org.apache.xmlbeans.XmlBoolean xgetCascadeDelete();

    /**
     * True if has "cascadeDelete" value
     */
    boolean isSetCascadeDelete();

    /**
     * Sets the "cascadeDelete" value
     */
    void setCascadeDelete(boolean cascadeDelete);

    /**
     * Sets (as xml) the "cascadeDelete" value
     */
    void xsetCascadeDelete(org.apache.xmlbeans.XmlBoolean cascadeDelete);

    /**
     * Unsets the "cascadeDelete" value
     */
    void unsetCascadeDelete();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Returns a new, empty selector with none of its three values present.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot newInstance() {
            // Resolution goes through the current thread's context class loader, but the schema
            // type passed here is the constant already bound to this interface.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader()
                    .newInstance(
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot.type, null);
        }

        /**
         * Same as the plain newInstance, except the caller's XmlOptions are applied; the plain
         * form passes null for defaults.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot newInstance(
                org.apache.xmlbeans.XmlOptions options) {
            // The cast assumes the loader produces this interface for the given type.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader()
                    .newInstance(
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot parse(
                java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // XmlException reports XML that cannot be parsed as this type.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader()
                    .parse(xmlAsString,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot.type, null);
        }

        /**
         * The XmlOptions let the caller adjust parsing; everything else matches the
         * single-argument string form.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot parse(
                java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            // Passing options instead of null is the only difference from the single-argument
            // form.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader()
                    .parse(xmlAsString,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot parse(
                java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Reading the file can fail with IOException before any XML is examined.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader()
                    .parse(file,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot.type, null);
        }

        /**
         * The caller's XmlOptions apply to parsing the file's content.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot parse(
                java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            // Same loader and type as the other overloads; only the source and options differ.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader()
                    .parse(file,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot.type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot parse(
                java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Opening the URL can throw IOException; the content is then parsed as this type.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader()
                    .parse(u,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot.type, null);
        }

        /**
         * The same as the single-argument URL form, with caller options.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot parse(
                java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            // The type constant keeps the result bound to this interface.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader()
                    .parse(u,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot.type, options);
        }

        /**
         * @param is the InputStream from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot parse(
                java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Raw bytes let the parser detect the encoding from the document's own declaration.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader()
                    .parse(is,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot.type, null);
        }

        /**
         * Stream parse with options; failures split into IOException for reading and XmlException
         * for content.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot parse(
                java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            // The options object goes to the loader unchanged.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader()
                    .parse(is,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot.type, options);
        }

        /**
         * @param r the Reader from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot parse(
                java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The Reader already yields characters, so no byte decoding happens here.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader()
                    .parse(r,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot.type, null);
        }

        /**
         * Character-source parse with caller options.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot parse(
                java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException,
                java.io.IOException {
            // Only the options differ from the single-argument Reader form.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader()
                    .parse(r,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot.type, options);
        }

        /**
         * Reads from the caller's StAX reader; only XmlException is declared, because this method
         * opens no source of its own.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot parse(
                javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            // Null options select library defaults.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader()
                    .parse(sr,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot.type, null);
        }

        /**
         * StAX source with caller options.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot parse(
                javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            // The same target type as every other overload.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader()
                    .parse(sr,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot.type, options);
        }

        /**
         * Builds the instance from DOM content that is already parsed.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot parse(org.w3c.dom.Node node)
                throws org.apache.xmlbeans.XmlException {
            // Null here means the library's default parse options.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader()
                    .parse(node,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot.type, null);
        }

        /**
         * DOM source with caller options applied.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot parse(org.w3c.dom.Node node,
                                                                                                       org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            // The cast expects the loader to map this type to this interface.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader()
                    .parse(node,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot.type, options);
        }

        /**
         * XmlBeans' own input stream can raise XMLStreamException in addition to XmlException.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Null options select the defaults.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader()
                    .parse(xis,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot.type, null);
        }

        /**
         * Caller options with the XmlBeans stream source.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Differs from the previous overload only in passing options.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader()
                    .parse(xis,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot.type, options);
        }

        /**
         * Produces no instance; it returns a stream that checks the events of xis against this
         * type while they are read.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            // The validation target is this interface's type constant.
            return org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader()
                    .newValidatingXMLInputStream(
                            xis,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot.type,
                            null);
        }

        /**
         * The validating wrapper built with caller options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // The options go straight to the loader's validating stream.
            return org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader()
                    .newValidatingXMLInputStream(
                            xis,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot.type,
                            options);
        }

        /**
         * A private sole constructor means Factory serves only as a holder of static methods.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
