/*
 * Models one table description in XML as an XmlBeans-bound interface. It holds repeated lists of
 * comments, key/value properties, MultiPropertyBean entries, column-set references, columns,
 * unique entries and indexes, plus a name and three optional values. Every list has the same
 * family of indexed accessors: code that edits a table reads a list's size, gets or replaces items
 * by position, and inserts or removes them. The optional values come with isSet and unset methods,
 * so a value that is absent can be told apart from one that is written. The static type comes from
 * the shared schema type system, and every Factory method hands it to the context type loader.
 */
package com.ixretia.platform.rdbms.design.ddl.xml;

import java.io.File;
import java.io.IOException;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface TableBean extends XmlObject
{
    /**
     * Resolves this type by its own handle from the same type-system name that SinglePropertyBean
     * and UniqueBean use. All three bound types therefore come from one compiled schema.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(
            TableBean.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736")
                .resolveHandle("tabled0bctype");

    /**
     * The comment list can be viewed as Strings or as XmlString objects; both views show the same
     * entries. sizeOfCommentArray gives the count that limits the index i in the indexed forms.
     * The insert methods place a new entry before position i, while the add methods append one.
     * The New variants return the created XmlString so the caller can fill it in.
     */
    java.lang.String[] getCommentArray();
    java.lang.String getCommentArray(int i);
    XmlString[] xgetCommentArray();
    XmlString xgetCommentArray(int i);
    int sizeOfCommentArray();
    void setCommentArray(java.lang.String[] commentArray);
    void setCommentArray(int i, java.lang.String comment);
    void xsetCommentArray(XmlString[] commentArray);
    void xsetCommentArray(int i, XmlString comment);
    void insertComment(int i, java.lang.String comment);
    void addComment(java.lang.String comment);
    XmlString insertNewComment(int i);
    XmlString addNewComment();
    void removeComment(int i);

    /**
     * Property entries are SinglePropertyBean objects and have no plain-String form. A new pair is
     * made with addNewProperty or insertNewProperty, then given its key and value through the
     * returned bean.
     */
    SinglePropertyBean[] getPropertyArray();
    SinglePropertyBean getPropertyArray(int i);
    int sizeOfPropertyArray();
    void setPropertyArray(SinglePropertyBean[] propertyArray);
    void setPropertyArray(int i, SinglePropertyBean property);
    SinglePropertyBean insertNewProperty(int i);
    SinglePropertyBean addNewProperty();
    void removeProperty(int i);

    /**
     * Mproperty entries hold MultiPropertyBean objects and use the same get, set, insert, add and
     * remove pattern as the properties.
     */
    MultiPropertyBean[] getMpropertyArray();
    MultiPropertyBean getMpropertyArray(int i);
    int sizeOfMpropertyArray();
    void setMpropertyArray(MultiPropertyBean[] mpropertyArray);
    void setMpropertyArray(int i, MultiPropertyBean mproperty);
    MultiPropertyBean insertNewMproperty(int i);
    MultiPropertyBean addNewMproperty();
    void removeMproperty(int i);

    /**
     * Column-set references follow the same pattern. ColumnSetReferenceBean, ColumnBean and
     * IndexBean are used without imports, so they belong to this package.
     */
    ColumnSetReferenceBean[] getColumnSetArray();
    ColumnSetReferenceBean getColumnSetArray(int i);
    int sizeOfColumnSetArray();
    void setColumnSetArray(ColumnSetReferenceBean[] columnSetArray);
    void setColumnSetArray(int i, ColumnSetReferenceBean columnSet);
    ColumnSetReferenceBean insertNewColumnSet(int i);
    ColumnSetReferenceBean addNewColumnSet();
    void removeColumnSet(int i);

    /**
     * Column entries keep their order in the list. setColumnArray replaces the whole list with the
     * given array.
     */
    ColumnBean[] getColumnArray();
    ColumnBean getColumnArray(int i);
    int sizeOfColumnArray();
    void setColumnArray(ColumnBean[] columnArray);
    void setColumnArray(int i, ColumnBean column);
    ColumnBean insertNewColumn(int i);
    ColumnBean addNewColumn();
    void removeColumn(int i);

    /**
     * Unique entries are strings whose typed form is UniqueBean rather than XmlString.
     * xgetUniqueArray and xsetUniqueArray work with values of that string type. getUniqueArray and
     * setUniqueArray convert to and from plain Strings.
     */
    java.lang.String[] getUniqueArray();
    java.lang.String getUniqueArray(int i);
    UniqueBean[] xgetUniqueArray();
    UniqueBean xgetUniqueArray(int i);
    int sizeOfUniqueArray();
    void setUniqueArray(java.lang.String[] uniqueArray);
    void setUniqueArray(int i, java.lang.String unique);
    void xsetUniqueArray(UniqueBean[] uniqueArray);
    void xsetUniqueArray(int i, UniqueBean unique);
    void insertUnique(int i, java.lang.String unique);
    void addUnique(java.lang.String unique);
    UniqueBean insertNewUnique(int i);
    UniqueBean addNewUnique();
    void removeUnique(int i);

    /**
     * Indexes follow the same pattern as columns, using IndexBean items.
     */
    IndexBean[] getIndexArray();
    IndexBean getIndexArray(int i);
    int sizeOfIndexArray();
    void setIndexArray(IndexBean[] indexArray);
    void setIndexArray(int i, IndexBean index);
    IndexBean insertNewIndex(int i);
    IndexBean addNewIndex();
    void removeIndex(int i);

    /**
     * The name has no isSet or unset methods, unlike the three values after it.
     */
    java.lang.String getName();
    XmlString xgetName();
    void setName(java.lang.String name);
    void xsetName(XmlString name);

    /**
     * deprecated is optional: isSetDeprecated reports whether it is present, and unsetDeprecated
     * removes it. getDeprecated alone does not show whether the value was written, so a caller
     * that must tell absent from false checks isSetDeprecated first.
     */
    boolean getDeprecated();
    XmlBoolean xgetDeprecated();
    boolean isSetDeprecated();
    void setDeprecated(boolean deprecated);
    void xsetDeprecated(XmlBoolean deprecated);
    void unsetDeprecated();

    /**
     * autoScrambleName follows the same optional boolean pattern as deprecated.
     */
    boolean getAutoScrambleName();
    XmlBoolean xgetAutoScrambleName();
    boolean isSetAutoScrambleName();
    void setAutoScrambleName(boolean autoScrambleName);
    void xsetAutoScrambleName(XmlBoolean autoScrambleName);
    void unsetAutoScrambleName();

    /**
     * pkConstraintName is an optional string. It has the same isSet and unset methods, plus xget
     * and xset forms that use XmlString.
     */
    java.lang.String getPkConstraintName();
    XmlString xgetPkConstraintName();
    boolean isSetPkConstraintName();
    void setPkConstraintName(java.lang.String pkConstraintName);
    void xsetPkConstraintName(XmlString pkConstraintName);
    void unsetPkConstraintName();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Creates a new, empty table with default options. The caller then fills it through the
         * add and set methods.
         */
        public static TableBean newInstance()
        {
            return (TableBean) XmlBeans.getContextTypeLoader().newInstance( TableBean.type, null );
        }

        /**
         * Passes the caller's options to the loader. Passing null makes this the same call as
         * newInstance().
         */
        public static TableBean newInstance( XmlOptions options )
        {
            return (TableBean) XmlBeans.getContextTypeLoader().newInstance( TableBean.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static TableBean parse( java.lang.String xmlAsString )
            throws XmlException
            {
                return (TableBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, TableBean.type, null );
            }

        /**
         * Every options overload passes the caller's options, where its shorter twin passes null.
         */
        public static TableBean parse( java.lang.String xmlAsString, XmlOptions options )
            throws XmlException
            {
                return (TableBean) XmlBeans.getContextTypeLoader().parse( xmlAsString, TableBean.type, options );
            }

        /** @param file the file from which to load an xml document */
        public static TableBean parse( File file )
            throws XmlException, IOException
            {
                // The file, URL, stream and reader forms also declare IOException, for failures
                // while reading the source.
                return (TableBean) XmlBeans.getContextTypeLoader().parse( file, TableBean.type, null );
            }

        public static TableBean parse( File file, XmlOptions options )
            throws XmlException, IOException
            {
                return (TableBean) XmlBeans.getContextTypeLoader().parse( file, TableBean.type, options );
            }

        public static TableBean parse( java.net.URL u )
            throws XmlException, IOException
            {
                return (TableBean) XmlBeans.getContextTypeLoader().parse( u, TableBean.type, null );
            }

        public static TableBean parse( java.net.URL u, XmlOptions options )
            throws XmlException, IOException
            {
                return (TableBean) XmlBeans.getContextTypeLoader().parse( u, TableBean.type, options );
            }

        public static TableBean parse( java.io.InputStream is )
            throws XmlException, IOException
            {
                return (TableBean) XmlBeans.getContextTypeLoader().parse( is, TableBean.type, null );
            }

        public static TableBean parse( java.io.InputStream is, XmlOptions options )
            throws XmlException, IOException
            {
                return (TableBean) XmlBeans.getContextTypeLoader().parse( is, TableBean.type, options );
            }

        public static TableBean parse( java.io.Reader r )
            throws XmlException, IOException
            {
                return (TableBean) XmlBeans.getContextTypeLoader().parse( r, TableBean.type, null );
            }

        public static TableBean parse( java.io.Reader r, XmlOptions options )
            throws XmlException, IOException
            {
                return (TableBean) XmlBeans.getContextTypeLoader().parse( r, TableBean.type, options );
            }

        /**
         * The StAX reader and DOM node forms declare only XmlException.
         */
        public static TableBean parse( XMLStreamReader sr )
            throws XmlException
            {
                return (TableBean) XmlBeans.getContextTypeLoader().parse( sr, TableBean.type, null );
            }

        public static TableBean parse( XMLStreamReader sr, XmlOptions options )
            throws XmlException
            {
                return (TableBean) XmlBeans.getContextTypeLoader().parse( sr, TableBean.type, options );
            }

        public static TableBean parse( Node node )
            throws XmlException
            {
                return (TableBean) XmlBeans.getContextTypeLoader().parse( node, TableBean.type, null );
            }

        public static TableBean parse( Node node, XmlOptions options )
            throws XmlException
            {
                return (TableBean) XmlBeans.getContextTypeLoader().parse( node, TableBean.type, options );
            }

        /**
         * The XMLInputStream forms add XMLStreamException, which comes from the stream itself.
         */
        public static TableBean parse( XMLInputStream xis )
            throws XmlException, XMLStreamException
            {
                return (TableBean) XmlBeans.getContextTypeLoader().parse( xis, TableBean.type, null );
            }

        public static TableBean parse( XMLInputStream xis, XmlOptions options )
            throws XmlException, XMLStreamException
            {
                return (TableBean) XmlBeans.getContextTypeLoader().parse( xis, TableBean.type, options );
            }

        /**
         * Returns a stream that checks events against the table type as they pass through, without
         * building a TableBean.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis )
            throws XmlException, XMLStreamException
            {
                return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TableBean.type, null );
            }

        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options )
            throws XmlException, XMLStreamException
            {
                return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TableBean.type, options );
            }

        private Factory() { } // No instance
    }
}
