/*
 * Binds a table element as a typed view over several kinds of content: repeated comment strings,
 * repeated property and column children, an optional ommitForeignKey child, and optional name and
 * context values. A nested Factory creates or parses instances. All repeated content shares one
 * index scheme: sizeOf gives the count, valid indexes run from zero to count minus one, and insert
 * methods place an item at an index and shift later items up. Optional values pair isSet with
 * unset, so a missing value can be told apart from an empty one. The type is resolved once at
 * initialization through TableAnnotClassHelper, and every Factory method binds its source as that
 * type.
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml;

public interface TableAnnot
    extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once when the interface initializes. The helper's cached Class is filled by a
     * by-name lookup only while it is still null; its class loader locates the named type system,
     * and resolveHandle picks the table type. A missing class raises NoClassDefFoundError with the
     * ClassNotFoundException as its cause, which fails initialization.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(
            (com.ixretia.platform.rdbms.design.model.annotations.xml.TableAnnotClassHelper.tableAnnotClass == null ? com.ixretia.platform.rdbms.design.model.annotations.xml.TableAnnotClassHelper.tableAnnotClass = com.ixretia.platform.rdbms.design.model.annotations.xml.TableAnnotClassHelper.classForName( "com.ixretia.platform.rdbms.design.model.annotations.xml.TableAnnot" ) : com.ixretia.platform.rdbms.design.model.annotations.xml.TableAnnotClassHelper.tableAnnotClass).getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("table0813type");

    /**
     * Comments have two views of the same items: the plain methods use Java Strings, while the
     * x-prefixed ones return XmlString objects tied to this table's XML.
     */
    public String[] getCommentArray();

    /**
     * Reads the comment at zero-based position i; sizeOfCommentArray gives the bound.
     */
    public String getCommentArray(
        int i);

    public org.apache.xmlbeans.XmlString[] xgetCommentArray();

    public org.apache.xmlbeans.XmlString xgetCommentArray(
        int i);

    public int sizeOfCommentArray();

    /**
     * Sets the whole comment list from the array, so the count afterwards equals the array's
     * length.
     */
    public void setCommentArray(
        String[] commentArray);

    /**
     * Overwrites the comment already at i without changing the count, unlike insertComment.
     */
    public void setCommentArray(
        int i,
        String comment);

    public void xsetCommentArray(
        org.apache.xmlbeans.XmlString[] commentArray);

    public void xsetCommentArray(
        int i,
        org.apache.xmlbeans.XmlString comment);

    /**
     * Inserts at i and shifts later comments up; for example, with comments [a, b],
     * insertComment(1, "x") gives [a, x, b].
     */
    public void insertComment(
        int i,
        String comment);

    /**
     * Appends after the last comment, so with n comments the new one lands at index n.
     */
    public void addComment(
        String comment);

    /**
     * Like insertComment, but returns the new empty XmlString at i for the caller to fill.
     */
    public org.apache.xmlbeans.XmlString insertNewComment(
        int i);

    public org.apache.xmlbeans.XmlString addNewComment();

    /**
     * Removes the comment at i and moves later ones down by one; for example, removing index 0
     * from [a, b, c] leaves b at index 0.
     */
    public void removeComment(
        int i);

    /**
     * Properties are complex children, so there is no String or x-prefixed form; the returned
     * objects are edited in place.
     */
    public PropertyAnnot[] getPropertyArray();

    public PropertyAnnot getPropertyArray(
        int i);

    public int sizeOfPropertyArray();

    public void setPropertyArray(
        PropertyAnnot[] propertyArray);

    public void setPropertyArray(
        int i,
        PropertyAnnot property);

    /**
     * Creates an empty property at i, shifts later properties up, and returns it for filling.
     */
    public PropertyAnnot insertNewProperty(
        int i);

    public PropertyAnnot addNewProperty();

    public void removeProperty(
        int i);

    /**
     * The ommitForeignKey child is optional and single. isSetOmmitForeignKey reports whether it is
     * present, addNewOmmitForeignKey creates it, and unsetOmmitForeignKey removes it.
     */
    public OmmitForeignKeyAnnot getOmmitForeignKey();

    public boolean isSetOmmitForeignKey();

    public void setOmmitForeignKey(
        OmmitForeignKeyAnnot ommitForeignKey);

    public OmmitForeignKeyAnnot addNewOmmitForeignKey();

    public void unsetOmmitForeignKey();

    /**
     * Columns use the same zero-based scheme as properties.
     */
    public ColumnAnnot[] getColumnArray();

    public ColumnAnnot getColumnArray(
        int i);

    public int sizeOfColumnArray();

    public void setColumnArray(
        ColumnAnnot[] columnArray);

    public void setColumnArray(
        int i,
        ColumnAnnot column);

    /**
     * For example, with three columns, insertNewColumn(1) returns the new column at index 1 and
     * moves the former columns 1 and 2 to positions 2 and 3.
     */
    public ColumnAnnot insertNewColumn(
        int i);

    public ColumnAnnot addNewColumn();

    public void removeColumn(
        int i);

    /**
     * Name is optional: check isSetName before relying on getName, and call unsetName to remove
     * it, since setting an empty string still leaves it present.
     */
    public String getName();

    public org.apache.xmlbeans.XmlString xgetName();

    public boolean isSetName();

    public void setName(
        String name);

    /**
     * Typed counterpart of setName that takes an XmlString.
     */
    public void xsetName(
        org.apache.xmlbeans.XmlString name);

    public void unsetName();

    /**
     * Context is limited to the choices in TableContextAnnot. getContext returns the matching Enum
     * constant, while xgetContext returns the schema-typed wrapper.
     */
    public com.ixretia.platform.rdbms.design.model.annotations.xml.TableContextAnnot.Enum getContext();

    public com.ixretia.platform.rdbms.design.model.annotations.xml.TableContextAnnot xgetContext();

    public boolean isSetContext();

    /**
     * Accepts only a TableContextAnnot.Enum constant, which keeps the stored text within the
     * allowed choices.
     */
    public void setContext(
        com.ixretia.platform.rdbms.design.model.annotations.xml.TableContextAnnot.Enum context);

    public void xsetContext(
        com.ixretia.platform.rdbms.design.model.annotations.xml.TableContextAnnot context);

    /**
     * Removes the context, after which isSetContext reports false.
     */
    public void unsetContext();

    /**
     * Stateless static entry points; each call passes TableAnnot.type to the context type loader
     * so the result binds as a table.
     */
    public static final class Factory {
        /**
         * Creates an empty table with default options, to be filled through the add and set
         * methods.
         */
        public static TableAnnot newInstance() {
            return (TableAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(TableAnnot.type, null);
        }

        public static TableAnnot newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (TableAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(TableAnnot.type, options);
        }

        /**
         * Parses XML text and binds it as a table; malformed input is reported as XmlException.
         */
        public static TableAnnot parse(
            String xmlAsString)
            throws org.apache.xmlbeans.XmlException {
            return (TableAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, TableAnnot.type, null);
        }

        public static TableAnnot parse(
            String xmlAsString,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException {
            return (TableAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, TableAnnot.type, options);
        }

        /**
         * Reads the table XML from a file. An unreadable file gives IOException, separately from
         * XmlException for bad content.
         */
        public static TableAnnot parse(
            java.io.File file)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (TableAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, TableAnnot.type, null);
        }

        public static TableAnnot parse(
            java.io.File file,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (TableAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, TableAnnot.type, options);
        }

        /**
         * Fetches and parses the content at the URL; access failures surface as IOException.
         */
        public static TableAnnot parse(
            java.net.URL u)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (TableAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, TableAnnot.type, null);
        }

        public static TableAnnot parse(
            java.net.URL u,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (TableAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, TableAnnot.type, options);
        }

        /**
         * Parses from a byte stream, leaving character decoding to the loader.
         */
        public static TableAnnot parse(
            java.io.InputStream is)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (TableAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, TableAnnot.type, null);
        }

        public static TableAnnot parse(
            java.io.InputStream is,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (TableAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, TableAnnot.type, options);
        }

        /**
         * Parses from a Reader whose characters are already decoded.
         */
        public static TableAnnot parse(
            java.io.Reader r)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (TableAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, TableAnnot.type, null);
        }

        public static TableAnnot parse(
            java.io.Reader r,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (TableAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, TableAnnot.type, options);
        }

        /**
         * Binds from a StAX reader at its current position; no java.io source is opened, so
         * IOException is not declared.
         */
        public static TableAnnot parse(
            javax.xml.stream.XMLStreamReader sr)
            throws org.apache.xmlbeans.XmlException {
            return (TableAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, TableAnnot.type, null);
        }

        public static TableAnnot parse(
            javax.xml.stream.XMLStreamReader sr,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException {
            return (TableAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, TableAnnot.type, options);
        }

        /**
         * Binds an existing DOM node as a table instead of re-reading text.
         */
        public static TableAnnot parse(
            org.w3c.dom.Node node)
            throws org.apache.xmlbeans.XmlException {
            return (TableAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, TableAnnot.type, null);
        }

        public static TableAnnot parse(
            org.w3c.dom.Node node,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException {
            return (TableAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, TableAnnot.type, options);
        }

        /**
         * Parses from the XmlBeans stream API, which can add its own XMLStreamException.
         */
        public static TableAnnot parse(
            org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (TableAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, TableAnnot.type, null);
        }

        public static TableAnnot parse(
            org.apache.xmlbeans.xml.stream.XMLInputStream xis,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (TableAnnot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, TableAnnot.type, options);
        }

        /**
         * Wraps the stream so the events passing through are validated against the table type,
         * using default options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TableAnnot.type, null);
        }

        /**
         * Same validating wrapper, with the caller's options forwarded.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                                                                                org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TableAnnot.type, options);
        }

        private Factory() {
        } // No instance of this class allowed
    }
}
