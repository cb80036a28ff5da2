package com.ixretia.platform.rdbms.design.ddl.xml;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;

/**
 * A column.
 *
 * This is a complex type.
 */
public interface ColumnBean extends XmlObject {
    /**
     * Resolved once when the interface loads, from the compiled type system found through this
     * interface's class loader; if that type system is missing from the classpath, loading fails
     * at this point.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(ColumnBean.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("columna582type");

    /**
     * Gets the "foreignKey" element
     */
    ForeignKeySelectorBean getForeignKey();

    /**
     * True if has "foreignKey" element
     */
    boolean isSetForeignKey();

    /**
     * Sets the "foreignKey" element
     */
    void setForeignKey(ForeignKeySelectorBean foreignKey);

    /**
     * Appends and returns a new empty "foreignKey" element
     */
    ForeignKeySelectorBean addNewForeignKey();

    /**
     * Unsets the "foreignKey" element
     */
    void unsetForeignKey();

    /**
     * Gets array of all "comment" elements
     */
    String[] getCommentArray();

    /**
     * Gets ith "comment" element
     */
    String getCommentArray(int i);

    /**
     * Gets (as xml) array of all "comment" elements
     */
    XmlString[] xgetCommentArray();

    /**
     * Gets (as xml) ith "comment" element
     */
    XmlString xgetCommentArray(int i);

    /**
     * Returns number of "comment" element
     */
    int sizeOfCommentArray();

    /**
     * Sets array of all "comment" element
     */
    void setCommentArray(String[] commentArray);

    /**
     * Sets ith "comment" element
     */
    void setCommentArray(int i, String comment);

    /**
     * Sets (as xml) array of all "comment" element
     */
    void xsetCommentArray(XmlString[] commentArray);

    /**
     * Sets (as xml) ith "comment" element
     */
    void xsetCommentArray(int i, XmlString comment);

    /**
     * Inserts the value as the ith "comment" element
     */
    void insertComment(int i, String comment);

    /**
     * Appends the value as the last "comment" element
     */
    void addComment(String comment);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "comment" element
     */
    XmlString insertNewComment(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "comment" element
     */
    XmlString addNewComment();

    /**
     * Removes the ith "comment" element
     */
    void removeComment(int i);

    /**
     * Gets array of all "property" elements
     */
    SinglePropertyBean[] getPropertyArray();

    /**
     * Gets ith "property" element
     */
    SinglePropertyBean getPropertyArray(int i);

    /**
     * Returns number of "property" element
     */
    int sizeOfPropertyArray();

    /**
     * Sets array of all "property" element
     */
    void setPropertyArray(SinglePropertyBean[] propertyArray);

    /**
     * Sets ith "property" element
     */
    void setPropertyArray(int i, SinglePropertyBean property);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "property" element
     */
    SinglePropertyBean insertNewProperty(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "property" element
     */
    SinglePropertyBean addNewProperty();

    /**
     * Removes the ith "property" element
     */
    void removeProperty(int i);

    /**
     * Gets array of all "mproperty" elements
     */
    MultiPropertyBean[] getMpropertyArray();

    /**
     * Gets ith "mproperty" element
     */
    MultiPropertyBean getMpropertyArray(int i);

    /**
     * Returns number of "mproperty" element
     */
    int sizeOfMpropertyArray();

    /**
     * Sets array of all "mproperty" element
     */
    void setMpropertyArray(MultiPropertyBean[] mpropertyArray);

    /**
     * Sets ith "mproperty" element
     */
    void setMpropertyArray(int i, MultiPropertyBean mproperty);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "mproperty" element
     */
    MultiPropertyBean insertNewMproperty(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "mproperty" element
     */
    MultiPropertyBean addNewMproperty();

    /**
     * Removes the ith "mproperty" element
     */
    void removeMproperty(int i);

    /**
     * Gets the "name" attribute
     */
    String getName();

    /**
     * Gets (as xml) the "name" attribute
     */
    XmlString xgetName();

    /**
     * Sets the "name" attribute
     */
    void setName(String name);

    /**
     * Sets (as xml) the "name" attribute
     */
    void xsetName(XmlString name);

    /**
     * Gets the "type" attribute
     */
    String getType();

    /**
     * Gets (as xml) the "type" attribute
     */
    XmlString xgetType();

    /**
     * Sets the "type" attribute
     */
    void setType(String type);

    /**
     * Sets (as xml) the "type" attribute
     */
    void xsetType(XmlString type);

    /**
     * Gets the "notNull" attribute
     */
    boolean getNotNull();

    /**
     * Gets (as xml) the "notNull" attribute
     */
    XmlBoolean xgetNotNull();

    /**
     * True if has "notNull" attribute
     */
    boolean isSetNotNull();

    /**
     * Sets the "notNull" attribute
     */
    void setNotNull(boolean notNull);

    /**
     * Sets (as xml) the "notNull" attribute
     */
    void xsetNotNull(XmlBoolean notNull);

    /**
     * Unsets the "notNull" attribute
     */
    void unsetNotNull();

    /**
     * Gets the "deprecated" attribute
     */
    boolean getDeprecated();

    /**
     * Gets (as xml) the "deprecated" attribute
     */
    XmlBoolean xgetDeprecated();

    /**
     * True if has "deprecated" attribute
     */
    boolean isSetDeprecated();

    /**
     * Sets the "deprecated" attribute
     */
    void setDeprecated(boolean deprecated);

    /**
     * Sets (as xml) the "deprecated" attribute
     */
    void xsetDeprecated(XmlBoolean deprecated);

    /**
     * Unsets the "deprecated" attribute
     */
    void unsetDeprecated();

    /**
     * Gets the "primaryKey" attribute
     */
    boolean getPrimaryKey();

    /**
     * Gets (as xml) the "primaryKey" attribute
     */
    XmlBoolean xgetPrimaryKey();

    /**
     * True if has "primaryKey" attribute
     */
    boolean isSetPrimaryKey();

    /**
     * Sets the "primaryKey" attribute
     */
    void setPrimaryKey(boolean primaryKey);

    /**
     * Sets (as xml) the "primaryKey" attribute
     */
    void xsetPrimaryKey(XmlBoolean primaryKey);

    /**
     * Unsets the "primaryKey" attribute
     */
    void unsetPrimaryKey();

    /**
     * Gets the default value literal attribute
     */
    String getDefaultValueLiteral();

    /**
     * Gets (as xml) the default value literal attribute
     */
    XmlString xgetDefaultValueLiteral();

    /**
     * True if has the default value literal attribute
     */
    boolean isSetDefaultValueLiteral();

    /**
     * Sets the default value literal attribute
     */
    void setDefaultValueLiteral(String defaultValueLiteral);

    /**
     * Sets (as xml) the default value literal attribute
     */
    void xsetDefaultValueLiteral(XmlString defaultValueLiteral);

    /**
     * Unsets the default value literal attribute
     */
    void unsetDefaultValueLiteral();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    final class Factory {
        /**
         * Creates an empty ColumnBean through the context type loader; required attributes such as
         * name are unset until assigned.
         */
        public static ColumnBean newInstance() {
            return (ColumnBean) XmlBeans.getContextTypeLoader().newInstance(ColumnBean.type, null);
        }

        public static ColumnBean newInstance(XmlOptions options) {
            return (ColumnBean) XmlBeans.getContextTypeLoader().newInstance(ColumnBean.type, options);
        }

        /**
         * Parses a string containing xml to produce a new instance of this type.
         */
        public static ColumnBean parse(java.lang.String xmlAsString) throws XmlException {
            // Parsing checks the document against the column type; malformed XML or a different
            // root type raises XmlException.
            return (ColumnBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, ColumnBean.type, null);
        }

        public static ColumnBean parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
            return (ColumnBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, ColumnBean.type, options);
        }

        /**
         * Parses a file containing xml to produce a new instance of this type.
         */
        public static ColumnBean parse(java.io.File file) throws XmlException, IOException {
            return (ColumnBean) XmlBeans.getContextTypeLoader().parse(file, ColumnBean.type, null);
        }

        public static ColumnBean parse(java.io.File file, XmlOptions options) throws XmlException, IOException {
            return (ColumnBean) XmlBeans.getContextTypeLoader().parse(file, ColumnBean.type, options);
        }

        /**
         * Parses a url containing xml to produce a new instance of this type.
         */
        public static ColumnBean parse(java.net.URL url) throws XmlException, IOException {
            return (ColumnBean) XmlBeans.getContextTypeLoader().parse(url, ColumnBean.type, null);
        }

        public static ColumnBean parse(java.net.URL url, XmlOptions options) throws XmlException, IOException {
            return (ColumnBean) XmlBeans.getContextTypeLoader().parse(url, ColumnBean.type, options);
        }

        /**
         * Parses an input stream containing xml to produce a new instance of this type.
         */
        public static ColumnBean parse(java.io.InputStream is) throws XmlException, IOException {
            return (ColumnBean) XmlBeans.getContextTypeLoader().parse(is, ColumnBean.type, null);
        }

        public static ColumnBean parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
            return (ColumnBean) XmlBeans.getContextTypeLoader().parse(is, ColumnBean.type, options);
        }

        /**
         * Parses a reader containing xml to produce a new instance of this type.
         */
        public static ColumnBean parse(java.io.Reader r) throws XmlException, IOException {
            return (ColumnBean) XmlBeans.getContextTypeLoader().parse(r, ColumnBean.type, null);
        }

        public static ColumnBean parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
            return (ColumnBean) XmlBeans.getContextTypeLoader().parse(r, ColumnBean.type, options);
        }

        /**
         * Parses an XMLStreamReader containing xml to produce a new instance of this type.
         */
        public static ColumnBean parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
            return (ColumnBean) XmlBeans.getContextTypeLoader().parse(sr, ColumnBean.type, null);
        }

        public static ColumnBean parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (ColumnBean) XmlBeans.getContextTypeLoader().parse(sr, ColumnBean.type, options);
        }

        /**
         * Parses a Node containing xml to produce a new instance of this type.
         */
        public static ColumnBean parse(org.w3c.dom.Node node) throws XmlException {
            return (ColumnBean) XmlBeans.getContextTypeLoader().parse(node, ColumnBean.type, null);
        }

        public static ColumnBean parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
            return (ColumnBean) XmlBeans.getContextTypeLoader().parse(node, ColumnBean.type, options);
        }

        /**
         * Parses a XMLInputStream (complete) containing xml to produce a new instance of this type.
         */

        public static ColumnBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (ColumnBean) XmlBeans.getContextTypeLoader().parse(xis, ColumnBean.type, null);
        }

        /**
         * Parses a XMLInputStream (complete) containing xml to produce a new instance of this type.
         */
        public static ColumnBean parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (ColumnBean) XmlBeans.getContextTypeLoader().parse(xis, ColumnBean.type, options);
        }

        /**
         * Wraps the stream so its events are validated against the column type as they are read.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ColumnBean.type, null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ColumnBean.type, options);
        }

        /**
         * The factory holds only static methods and must not be instantiated.
         */
        private Factory() { } // No instance of this class allowed
    }
}
