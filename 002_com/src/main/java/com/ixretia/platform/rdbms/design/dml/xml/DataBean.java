package com.ixretia.platform.rdbms.design.dml.xml;

import org.apache.xmlbeans.XmlBeans;

/**
 * Holds two repeating child lists, "insert" and "verbatim", each indexed from 0 on its own. These
 * accessors give no position of an insert relative to a verbatim entry. Indexed get, set and
 * remove calls need 0 <= i < size. Removing shifts later elements down by one, so delete several
 * entries from the highest index first. For example, with 3 inserts, removeInsert(0) leaves
 * indices 0 and 1. "autoScrambleNames" is optional, and isSetAutoScrambleNames() tells an absent
 * attribute apart from one that is present.
 */
public interface DataBean extends org.apache.xmlbeans.XmlObject {
    /**
     * This uses the same type system name as the other types in this package, so all of them load,
     * or fail, together from one class loader.
     */
    public static final org.apache.xmlbeans.SchemaType type =
            (org.apache.xmlbeans.SchemaType) XmlBeans.typeSystemForClassLoader(DataBean.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736"
                    ).resolveHandle("data0985type");

    /**
     * Gets array of all "insert" elements
     */
    InsertBean[] getInsertArray();

    /**
     * Gets ith "insert" element
     */
    InsertBean getInsertArray(int i);

    /**
     * Returns number of "insert" element
     */
    int sizeOfInsertArray();

    /**
     * Sets array of all "insert" element
     */
    void setInsertArray(InsertBean[] insertArray);

    /**
     * Sets ith "insert" element
     */
    void setInsertArray(int i, InsertBean insert);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "insert" element
     */
    InsertBean insertNewInsert(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "insert" element
     */
    InsertBean addNewInsert();

    /**
     * Removes the ith "insert" element
     */
    void removeInsert(int i);

    /**
     * Gets array of all "verbatim" elements
     */
    java.lang.String[] getVerbatimArray();

    /**
     * Gets ith "verbatim" element
     */
    java.lang.String getVerbatimArray(int i);

    /**
     * Gets (as xml) array of all "verbatim" elements
     */
    org.apache.xmlbeans.XmlString[] xgetVerbatimArray();

    /**
     * Gets (as xml) ith "verbatim" element
     */
    org.apache.xmlbeans.XmlString xgetVerbatimArray(int i);

    /**
     * Returns number of "verbatim" element
     */
    int sizeOfVerbatimArray();

    /**
     * Sets array of all "verbatim" element
     */
    void setVerbatimArray(java.lang.String[] verbatimArray);

    /**
     * Sets ith "verbatim" element
     */
    void setVerbatimArray(int i, java.lang.String verbatim);

    /**
     * Sets (as xml) array of all "verbatim" element
     */
    void xsetVerbatimArray(org.apache.xmlbeans.XmlString[] verbatimArray);

    /**
     * Sets (as xml) ith "verbatim" element
     */
    void xsetVerbatimArray(int i, org.apache.xmlbeans.XmlString verbatim);

    /**
     * Inserts the value as the ith "verbatim" element
     */
    void insertVerbatim(int i, java.lang.String verbatim);

    /**
     * Appends the value as the last "verbatim" element
     */
    void addVerbatim(java.lang.String verbatim);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "verbatim" element
     */
    org.apache.xmlbeans.XmlString insertNewVerbatim(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "verbatim" element
     */
    org.apache.xmlbeans.XmlString addNewVerbatim();

    /**
     * Removes the ith "verbatim" element
     */
    void removeVerbatim(int i);

    /**
     * Gets the "autoScrambleNames" attribute
     */
    boolean getAutoScrambleNames();

    /**
     * Gets (as xml) the "autoScrambleNames" attribute
     */
    org.apache.xmlbeans.XmlBoolean xgetAutoScrambleNames();

    /**
     * True if has "autoScrambleNames" attribute
     */
    boolean isSetAutoScrambleNames();

    /**
     * Sets the "autoScrambleNames" attribute
     */
    void setAutoScrambleNames(boolean autoScrambleNames);

    /**
     * Sets (as xml) the "autoScrambleNames" attribute
     */
    void xsetAutoScrambleNames(org.apache.xmlbeans.XmlBoolean autoScrambleNames);

    /**
     * Unsets the "autoScrambleNames" attribute
     */
    void unsetAutoScrambleNames();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * The new value has no inserts and no verbatim entries, so both sizes start at 0, and
         * autoScrambleNames is unset.
         */
        public static com.ixretia.platform.rdbms.design.dml.xml.DataBean newInstance() {
            return (com.ixretia.platform.rdbms.design.dml.xml.DataBean) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        /**
         * Null options mean library defaults, the same as the no-argument overload.
         */
        public static com.ixretia.platform.rdbms.design.dml.xml.DataBean newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (com.ixretia.platform.rdbms.design.dml.xml.DataBean) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.ixretia.platform.rdbms.design.dml.xml.DataBean parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // This parses the text as the data type itself. For a document whose root element is
            // "data", use DataDocumentBean.Factory and then getData(). Content is not validated
            // against the schema unless validate() is called on the result.
            return (com.ixretia.platform.rdbms.design.dml.xml.DataBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        public static com.ixretia.platform.rdbms.design.dml.xml.DataBean parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.platform.rdbms.design.dml.xml.DataBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.dml.xml.DataBean parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // XML errors raise XmlException and I/O failures raise IOException, so callers can
            // tell bad content from an unreadable file.
            return (com.ixretia.platform.rdbms.design.dml.xml.DataBean) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static com.ixretia.platform.rdbms.design.dml.xml.DataBean parse(java.io.File file, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.design.dml.xml.DataBean) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.dml.xml.DataBean parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The library opens and reads the URL itself, so network or access errors come back as
            // IOException.
            return (com.ixretia.platform.rdbms.design.dml.xml.DataBean) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static com.ixretia.platform.rdbms.design.dml.xml.DataBean parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.design.dml.xml.DataBean) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * @param is the InputStream from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.dml.xml.DataBean parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.design.dml.xml.DataBean) XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static com.ixretia.platform.rdbms.design.dml.xml.DataBean parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.design.dml.xml.DataBean) XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        /**
         * @param r the Reader from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.dml.xml.DataBean parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.design.dml.xml.DataBean) XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static com.ixretia.platform.rdbms.design.dml.xml.DataBean parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.design.dml.xml.DataBean) XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        /**
         * @param sr the XMLStreamReader from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.dml.xml.DataBean parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.platform.rdbms.design.dml.xml.DataBean) XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static com.ixretia.platform.rdbms.design.dml.xml.DataBean parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.platform.rdbms.design.dml.xml.DataBean) XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        /**
         * @param node the Node from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.dml.xml.DataBean parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.platform.rdbms.design.dml.xml.DataBean) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static com.ixretia.platform.rdbms.design.dml.xml.DataBean parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.platform.rdbms.design.dml.xml.DataBean) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * @param xis the XMLInputStream from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.dml.xml.DataBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.ixretia.platform.rdbms.design.dml.xml.DataBean) XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        public static com.ixretia.platform.rdbms.design.dml.xml.DataBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.ixretia.platform.rdbms.design.dml.xml.DataBean) XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /**
         * Returns a stream that checks events against the data type as they are read, instead of
         * building a DataBean.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        private Factory() {
        } // No instance of this class allowed
    }
}
