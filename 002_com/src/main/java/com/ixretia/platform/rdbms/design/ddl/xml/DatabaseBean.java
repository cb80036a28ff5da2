/*
 * Gives callers a typed XMLBeans view of a database element holding three repeated child lists
 * (enum types, column sets and tables) plus an optional name and an optional autoScrambleNames
 * flag. Each list has the same set of index-based accessors: a size query, whole-array and
 * per-index get and set, insert-at-index, append, and remove. The scalar values each have plain,
 * schema-typed, presence-test and unset forms. The type constant resolves the schema type through
 * the class loader cached in DatabaseBeanClassHelper, and every Factory method binds parsed or new
 * content to that type.
 */
package com.ixretia.platform.rdbms.design.ddl.xml;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * The deprecation entry covers the Factory overloads that take XMLBeans' own XMLInputStream, a
 * streaming API the library marks deprecated in favour of StAX.
 */
@SuppressWarnings({
    "serial",
    "deprecation",
    "unchecked",
    "rawtypes"
})
public interface DatabaseBean extends XmlObject {

    // Resolved once at interface initialisation from the named type system found through this
    // interface's class loader; a missing class surfaces as NoClassDefFoundError during
    // initialisation.
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader((DatabaseBeanClassHelper.databaseBeanClass == null ? (DatabaseBeanClassHelper.databaseBeanClass = DatabaseBeanClassHelper.loadClass("com.ixretia.platform.rdbms.design.ddl.xml.DatabaseBean")) : DatabaseBeanClassHelper.databaseBeanClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("database9afdtype");


    // Returns every enum type in document order; the array's length equals sizeOfEnumTypeArray at
    // the moment of the call.
    com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean[] getEnumTypeArray();


    // Valid indexes run from 0 to sizeOfEnumTypeArray minus 1; the same range applies to the
    // per-index set and remove methods.
    com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean getEnumTypeArray(final int i);


    int sizeOfEnumTypeArray();


    // Replaces the whole enum type list with the given array, so a shorter array drops the
    // trailing entries.
    void setEnumTypeArray(final com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean[] enumTypeBeanArray);


    void setEnumTypeArray(final int i, final com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean enumTypeBean);


    // Creates an empty enum type at index i and moves later entries up by one: with entries at 0,
    // 1 and 2, inserting at 1 leaves the old 1 at 2, the old 2 at 3, and the size at 4.
    com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean insertNewEnumType(final int i);


    // Appends an empty enum type after the last one and returns it so the caller can fill it in.
    com.ixretia.platform.rdbms.design.ddl.xml.EnumTypeBean addNewEnumType();


    // Removes the entry at i and moves later entries down by one, so an index held before the call
    // may point at a different entry afterwards.
    void removeEnumType(final int i);


    // The column set list uses the same index rules as the enum type list: indexes run from 0 to
    // size minus 1, insertNew shifts later entries up, and remove shifts them down.
    com.ixretia.platform.rdbms.design.ddl.xml.ColumnSetBean[] getColumnSetArray();


    com.ixretia.platform.rdbms.design.ddl.xml.ColumnSetBean getColumnSetArray(final int i);


    int sizeOfColumnSetArray();


    // Replaces the whole column set list with the given array.
    void setColumnSetArray(final com.ixretia.platform.rdbms.design.ddl.xml.ColumnSetBean[] columnSetBeanArray);


    void setColumnSetArray(final int i, final com.ixretia.platform.rdbms.design.ddl.xml.ColumnSetBean columnSetBean);


    com.ixretia.platform.rdbms.design.ddl.xml.ColumnSetBean insertNewColumnSet(final int i);


    com.ixretia.platform.rdbms.design.ddl.xml.ColumnSetBean addNewColumnSet();


    void removeColumnSet(final int i);


    // The table list follows the same index rules: valid indexes are 0 to sizeOfTableArray minus
    // 1, and insertNewTable and removeTable shift the later entries.
    com.ixretia.platform.rdbms.design.ddl.xml.TableBean[] getTableArray();


    com.ixretia.platform.rdbms.design.ddl.xml.TableBean getTableArray(final int i);


    int sizeOfTableArray();


    // Replaces the whole table list with the given array.
    void setTableArray(final com.ixretia.platform.rdbms.design.ddl.xml.TableBean[] tableBeanArray);


    void setTableArray(final int i, final com.ixretia.platform.rdbms.design.ddl.xml.TableBean tableBean);


    com.ixretia.platform.rdbms.design.ddl.xml.TableBean insertNewTable(final int i);


    // Appends an empty table after the last one and returns it for the caller to fill in.
    com.ixretia.platform.rdbms.design.ddl.xml.TableBean addNewTable();


    void removeTable(final int i);


    // Reads name as a plain String; use isSetName to tell an absent name apart from a present one.
    java.lang.String getName();


    // Returns name in its schema-typed XmlString form.
    org.apache.xmlbeans.XmlString xgetName();


    boolean isSetName();


    void setName(final java.lang.String name);


    void xsetName(final org.apache.xmlbeans.XmlString name);


    // Removes name entirely, after which isSetName reports false.
    void unsetName();


    // Returns the flag as a primitive boolean, which cannot show absence; check
    // isSetAutoScrambleNames when that matters.
    boolean getAutoScrambleNames();


    // Returns the flag as a schema-typed XmlBoolean.
    org.apache.xmlbeans.XmlBoolean xgetAutoScrambleNames();


    boolean isSetAutoScrambleNames();


    void setAutoScrambleNames(final boolean autoScrambleNames);


    // Stores the flag from an XmlBoolean, so a typed value from another bean can be copied without
    // conversion.
    void xsetAutoScrambleNames(final org.apache.xmlbeans.XmlBoolean autoScrambleNames);


    // Removes the flag entirely, after which isSetAutoScrambleNames reports false.
    void unsetAutoScrambleNames();


    // Each pair of methods differs only in the options argument; the shorter form passes null, so
    // the loader uses its default options.
    public final static class Factory {


        /**
         * Creates an empty database of this type with all three lists empty and the name and flag
         * not set.
         */
        public static DatabaseBean newInstance() {
            return (DatabaseBean) XmlBeans.getContextTypeLoader().newInstance(DatabaseBean.type, null);
        }

        public static DatabaseBean newInstance(final XmlOptions options) {
            return (DatabaseBean) XmlBeans.getContextTypeLoader().newInstance(DatabaseBean.type, options);
        }


        /**
         * Reads the whole string as a document of this type; malformed XML, or content that cannot
         * be bound to this type, is reported as XmlException.
         */
        public static DatabaseBean parse(final java.lang.String xmlAsString) throws XmlException {
            return (DatabaseBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, DatabaseBean.type, null);
        }

        public static DatabaseBean parse(final java.lang.String xmlAsString, final XmlOptions options) throws XmlException {
            return (DatabaseBean) XmlBeans.getContextTypeLoader().parse(xmlAsString, DatabaseBean.type, options);
        }


        /**
         * The File and URL forms also declare IOException for a source that cannot be opened or
         * read.
         */
        public static DatabaseBean parse(final java.io.File file) throws XmlException, IOException {
            return (DatabaseBean) XmlBeans.getContextTypeLoader().parse(file, DatabaseBean.type, null);
        }

        public static DatabaseBean parse(final java.io.File file, final XmlOptions options) throws XmlException, IOException {
            return (DatabaseBean) XmlBeans.getContextTypeLoader().parse(file, DatabaseBean.type, options);
        }


        public static DatabaseBean parse(final java.net.URL file) throws XmlException, IOException {
            return (DatabaseBean) XmlBeans.getContextTypeLoader().parse(file, DatabaseBean.type, null);
        }

        public static DatabaseBean parse(final java.net.URL file, final XmlOptions options) throws XmlException, IOException {
            return (DatabaseBean) XmlBeans.getContextTypeLoader().parse(file, DatabaseBean.type, options);
        }


        public static DatabaseBean parse(final java.io.InputStream is) throws XmlException, IOException {
            return (DatabaseBean) XmlBeans.getContextTypeLoader().parse(is, DatabaseBean.type, null);
        }

        public static DatabaseBean parse(final java.io.InputStream is, final XmlOptions options) throws XmlException, IOException {
            return (DatabaseBean) XmlBeans.getContextTypeLoader().parse(is, DatabaseBean.type, options);
        }


        public static DatabaseBean parse(final java.io.Reader reader) throws XmlException, IOException {
            return (DatabaseBean) XmlBeans.getContextTypeLoader().parse(reader, DatabaseBean.type, null);
        }

        public static DatabaseBean parse(final java.io.Reader reader, final XmlOptions options) throws XmlException, IOException {
            return (DatabaseBean) XmlBeans.getContextTypeLoader().parse(reader, DatabaseBean.type, options);
        }


        /**
         * The StAX and DOM forms start from the reader position or node the caller supplies and
         * declare only XmlException.
         */
        public static DatabaseBean parse(final javax.xml.stream.XMLStreamReader sr) throws XmlException {
            return (DatabaseBean) XmlBeans.getContextTypeLoader().parse(sr, DatabaseBean.type, null);
        }

        public static DatabaseBean parse(final javax.xml.stream.XMLStreamReader sr, final XmlOptions options) throws XmlException {
            return (DatabaseBean) XmlBeans.getContextTypeLoader().parse(sr, DatabaseBean.type, options);
        }


        public static DatabaseBean parse(final org.w3c.dom.Node node) throws XmlException {
            return (DatabaseBean) XmlBeans.getContextTypeLoader().parse(node, DatabaseBean.type, null);
        }

        public static DatabaseBean parse(final org.w3c.dom.Node node, final XmlOptions options) throws XmlException {
            return (DatabaseBean) XmlBeans.getContextTypeLoader().parse(node, DatabaseBean.type, options);
        }


        public static DatabaseBean parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, XMLStreamException {
            return (DatabaseBean) XmlBeans.getContextTypeLoader().parse(xis, DatabaseBean.type, null);
        }


        public static DatabaseBean parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis, final XmlOptions options) throws XmlException, XMLStreamException {
            return (DatabaseBean) XmlBeans.getContextTypeLoader().parse(xis, DatabaseBean.type, options);
        }

        /**
         * Returns a wrapped stream that checks events against this type as they are read.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(final org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, DatabaseBean.type, null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(final org.apache.xmlbeans.xml.stream.XMLInputStream xis, final XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, DatabaseBean.type, options);
        }

        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() {
        } // No instance of this class allowed

    }

}
