/*
 * Declares an XmlBeans view of a schema type holding an optional foreign key selector child,
 * repeating comment strings, repeating PropertyAnnot children, name and type strings, and an
 * optional notNull flag. The static type constant binds the interface to a compiled schema type
 * system found through the interface's own class loader, and ColumnAnnotClassHelper caches the
 * Class used for that lookup. Instances come from the nested Factory, whose methods all forward to
 * the context type loader with that same type, either building an empty instance or parsing one
 * from a source. Plain accessors trade Java values, while the x-prefixed ones trade XmlObject
 * wrappers over the same content.
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml;

/**
 * Because this extends XmlObject, instances sit on an XmlBeans store, so XmlObject children
 * returned by getters and addNew methods stay attached to this instance.
 */
public interface ColumnAnnot extends org.apache.xmlbeans.XmlObject {
    /**
     * Runs once, when the interface is initialized. The helper's cached Class is reused if already
     * set; otherwise Class.forName loads this interface by name and the result is stored. That
     * class's loader is searched for the named compiled type system, and resolveHandle picks this
     * type's entry from it. If the class cannot be found, the result is a NoClassDefFoundError
     * with the ClassNotFoundException as its cause.
     */
    static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans
            .typeSystemForClassLoader(
                    (ColumnAnnotClassHelper.columnAnnotClass != null ? ColumnAnnotClassHelper.columnAnnotClass
                            : (ColumnAnnotClassHelper.columnAnnotClass = ColumnAnnotClassHelper
                                    .classForName("com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot")))
                            .getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.sAE8F6613412D97651E52337F52A8C736").resolveHandle("columncc0dtype");

    /**
     * Use isSetForeignKey first, because this child is optional and may be absent.
     */
    com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot getForeignKey();

    boolean isSetForeignKey();

    /**
     * Use this when a selector object already exists; use addNewForeignKey to build one in place.
     */
    void setForeignKey(com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot foreignKey);

    /**
     * Returns the new, empty selector so its tableName, columnName and cascadeDelete can be filled
     * directly.
     */
    com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot addNewForeignKey();

    /**
     * After this call, isSetForeignKey reports false until a selector is set or added again.
     */
    void unsetForeignKey();

    /**
     * Returns every comment in document order; its length equals sizeOfCommentArray.
     */
    java.lang.String[] getCommentArray();

    java.lang.String getCommentArray(int i);

    /**
     * Gives XmlString wrappers instead of text, for callers that need schema-level handling rather
     * than only the string value.
     */
    org.apache.xmlbeans.XmlString[] xgetCommentArray();

    org.apache.xmlbeans.XmlString xgetCommentArray(int i);

    /**
     * Sets the index range for the indexed getters and setters: with 3 comments, the valid indexes
     * are 0, 1 and 2.
     */
    int sizeOfCommentArray();

    /**
     * Replaces the whole comment list with the given strings.
     */
    void setCommentArray(java.lang.String[] comment);

    /**
     * Overwrites one existing entry; the count stays the same.
     */
    void setCommentArray(int i, java.lang.String comment);

    void xsetCommentArray(org.apache.xmlbeans.XmlString[] comment);

    void xsetCommentArray(int i, org.apache.xmlbeans.XmlString comment);

    /**
     * Puts the new comment before position i and shifts later entries up. Inserting c at 1 into
     * [a, b] gives [a, c, b].
     */
    void insertComment(int i, java.lang.String comment);

    void addComment(java.lang.String comment);

    /**
     * Inserts an empty XmlString at i and returns it, so the caller can set its value.
     */
    org.apache.xmlbeans.XmlString insertNewComment(int i);

    org.apache.xmlbeans.XmlString addNewComment();

    /**
     * Later entries shift down by one, so when removing several entries by index, go from the
     * highest index to the lowest.
     */
    void removeComment(int i);

    /**
     * PropertyAnnot children in document order; each one is an attached XmlObject, not a plain
     * value.
     */
    com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot[] getPropertyArray();

    com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot getPropertyArray(
            int i);

    int sizeOfPropertyArray();

    void setPropertyArray(com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot[] property);

    void setPropertyArray(int i,
                          com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot property);

    /**
     * Creates an empty PropertyAnnot at position i, shifting later ones up, and returns it for
     * filling.
     */
    com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot insertNewProperty(
            int i);

    /**
     * Appends an empty PropertyAnnot after the last one and returns it.
     */
    com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot addNewProperty();

    /**
     * Removes the property at i; indexes of later properties drop by one.
     */
    void removeProperty(int i);

    /**
     * No isSet or unset pair is declared for name, so this interface cannot test or clear its
     * presence.
     */
    java.lang.String getName();

    org.apache.xmlbeans.XmlString xgetName();

    void setName(java.lang.String name);

    void xsetName(org.apache.xmlbeans.XmlString name);

    /**
     * Returns the stored type string. This is unrelated to the static type constant, which
     * describes this interface's schema type.
     */
    java.lang.String getType();

    org.apache.xmlbeans.XmlString xgetType();

    /**
     * The parameter shares its name with the static constant, but it is only the text value to
     * store.
     */
    void setType(java.lang.String type);

    void xsetType(org.apache.xmlbeans.XmlString type);

    /**
     * The notNull flag is optional; isSetNotNull tells whether a value is present or the result
     * comes from absence.
     */
    boolean getNotNull();

    org.apache.xmlbeans.XmlBoolean xgetNotNull();

    boolean isSetNotNull();

    void setNotNull(boolean notNull);

    void xsetNotNull(org.apache.xmlbeans.XmlBoolean notNull);

    /**
     * Clears notNull, so isSetNotNull becomes false.
     */
    void unsetNotNull();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Creates an empty instance of this type with no content, using default options.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot newInstance() {
            // The context type loader works through the current thread's context class loader,
            // while the type constant it receives was resolved through this interface's own
            // loader.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().newInstance(
                    com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot.type, null);
        }

        /**
         * Like the no-argument form, but the caller's XmlOptions control creation.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot newInstance(
                org.apache.xmlbeans.XmlOptions options) {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().newInstance(
                    com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot parse(java.lang.String xmlAsString)
                throws org.apache.xmlbeans.XmlException {
            // Parses text as this type; malformed or non-matching XML surfaces as XmlException.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xmlAsString,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot.type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot parse(java.lang.String xmlAsString,
                                                                                          org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xmlAsString,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot parse(java.io.File file)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Reads from the file, so I/O failures surface as IOException and parse failures as
            // XmlException.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(file,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot.type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot parse(java.io.File file,
                                                                                          org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(file,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot.type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot parse(java.net.URL u)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Fetches the document from the URL, which can fail with IOException before parsing
            // starts.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(u,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot.type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot parse(java.net.URL u,
                                                                                          org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(u,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot.type, options);
        }

        /**
         * @param is the InputStream from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot parse(java.io.InputStream is)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // A byte stream lets the parser read the document's own encoding declaration to decode
            // it.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(is,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot.type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot parse(java.io.InputStream is,
                                                                                          org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(is,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot.type, options);
        }

        /**
         * @param r the Reader from which to load an xml document
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot parse(java.io.Reader r)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // A Reader supplies already-decoded characters, so the document's encoding declaration
            // is not used to decode them.
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(r,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot.type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot parse(java.io.Reader r,
                                                                                          org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(r,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot.type, options);
        }

        /**
         * Consumes events from the caller's StAX reader; only XmlException is declared because
         * this method opens no I/O of its own.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot parse(javax.xml.stream.XMLStreamReader sr)
                throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(sr,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot.type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot parse(javax.xml.stream.XMLStreamReader sr,
                                                                                          org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(sr,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot.type, options);
        }

        /**
         * Builds the instance from an existing DOM node instead of from serialized text.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot parse(org.w3c.dom.Node node)
                throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(node,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot.type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot parse(org.w3c.dom.Node node,
                                                                                          org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(node,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot.type, options);
        }

        /**
         * Takes XmlBeans' own XMLInputStream; stream errors surface as XMLStreamException,
         * separate from XmlException.
         */
        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xis,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot.type, null);
        }

        public static com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot) org.apache.xmlbeans.XmlBeans
                    .getContextTypeLoader().parse(xis,
                            com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot.type, options);
        }

        /**
         * Returns a wrapper around xis that validates events against this type as they are read,
         * instead of building an instance.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                    com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot.type, null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                    com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot.type, options);
        }

        /**
         * This is the only constructor and it is private, so Factory is used only through its
         * static methods.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
