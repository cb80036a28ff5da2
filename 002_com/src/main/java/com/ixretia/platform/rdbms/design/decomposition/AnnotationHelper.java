/*
 * Reads mapping annotations from the application-information blocks of XML Schema annotations and
 * wraps them in small view classes for the schema decomposer. The get methods find the first
 * appinfo block that has children with the wanted qualified name, validate each child, reparse it
 * as a standalone document, then cast it to the generated document type and wrap its inner
 * element. The has and is methods only test whether such a child is present, with no validation.
 * Context attributes are turned into bit masks that callers test with isContext. Pseudo-XPath
 * paths are split into name tokens and cached on first access.
 */
package com.ixretia.platform.rdbms.design.decomposition;

import com.ixretia.platform.rdbms.design.DecompositionConstants;
import com.ixretia.platform.rdbms.design.model.annotations.xml.ColumnAnnot;
import com.ixretia.platform.rdbms.design.model.annotations.xml.ForeignKeySelectorAnnot;
import com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreAnnot;
import com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreContextAnnot;
import com.ixretia.platform.rdbms.design.model.annotations.xml.IgnoreDocumentAnnot;
import com.ixretia.platform.rdbms.design.model.annotations.xml.IndexDocumentAnnot;
import com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyAnnot;
import com.ixretia.platform.rdbms.design.model.annotations.xml.OmmitForeignKeyContextAnnot;
import com.ixretia.platform.rdbms.design.model.annotations.xml.PropertyAnnot;
import com.ixretia.platform.rdbms.design.model.annotations.xml.RdbIndexAnnot;
import com.ixretia.platform.rdbms.design.model.annotations.xml.RdbTypeAnnot;
import com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot;
import com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipDocumentAnnot;
import com.ixretia.platform.rdbms.design.model.annotations.xml.TableAnnot;
import com.ixretia.platform.rdbms.design.model.annotations.xml.TableDocumentAnnot;
import com.ixretia.platform.rdbms.design.model.annotations.xml.TypeDocumentAnnot;
import com.ixretia.platform.rdbms.design.model.structures.helper.ColumnSelector;
import com.ixretia.platform.rdbms.design.util.XmlBeansUtil;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.namespace.QName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.SchemaAnnotation;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

/**
 * Helper class used for operations with schema annotations.
 *
 */
public class AnnotationHelper {
    private static final String XPATH_SEPARATORS = "./ @";

    // relationship annotation
    public static class RelationshipAnnotationRepr {
        /**
         * Wrapped element; the getter reads its table attribute directly on each call.
         */
        private RelationshipAnnot relationshipAnnot;

        public RelationshipAnnotationRepr(RelationshipAnnot relationshipAnnot) {
            super();
            this.relationshipAnnot = relationshipAnnot;
        }

        public String getRelationshipTableName() {
            return relationshipAnnot.getTable();
        }
    }

    // ignore annotation
    public static class IgnoreAnnotationRepr {
        public static final String STR_CONTEXT_SINGLE = "single";
        public static final String STR_CONTEXT_MULTIPLE = "multiple";
        public static final String STR_CONTEXT_TOP_LEVEL = "top-level";

        /**
         * Single-bit masks that can be OR-combined; the values are 1, 2, 8 and 32. Bits 2 and 4
         * are not used by this class.
         */
        public static final int CONTEXT_SINGLE = 1 << 0;
        public static final int CONTEXT_MULTIPLE = 1 << 1;
        public static final int CONTEXT_ANY = 1 << 3;
        public static final int CONTEXT_TOP_LEVEL = 1 << 5;

        /**
         * Mask fixed at construction; an unknown context value makes the constructor throw.
         */
        private int context;

        public IgnoreAnnotationRepr(IgnoreAnnot ignoreAnnot) {
            super();

            IgnoreContextAnnot.Enum contextEnum = ignoreAnnot.getContext();
            this.context = getIntContext(contextEnum != null ? contextEnum.toString() : null);
        }

        /**
         * Tells whether annotation is valid in given context.
         *
         * @param context int code of context, can be only one
         * @return true if annotation is valid, false otherwise
         */
        public boolean isContext(int context) {
            // True when any bit overlaps. An annotation with no context gets CONTEXT_ANY (8), so
            // isContext(CONTEXT_SINGLE) gives 8 & 1 = 0, false; callers must include CONTEXT_ANY
            // in the query. Example: context "single" gives 1, and isContext(CONTEXT_SINGLE |
            // CONTEXT_ANY) gives 1 & 9, true.
            return (this.context & context) != 0;
        }

        public int getContext() {
            return context;
        }

        /**
         * Accepts exactly one value, trimmed and compared case-sensitively; anything other than
         * the three known strings throws a RuntimeException.
         */
        protected static int getIntContext(String stringContext) {
            int context = 0;
            if (stringContext != null) {
                if (stringContext.trim().equals(STR_CONTEXT_MULTIPLE)) {
                    context |= CONTEXT_MULTIPLE;
                } else if (stringContext.trim().equals(STR_CONTEXT_SINGLE)) {
                    context |= CONTEXT_SINGLE;
                } else if (stringContext.trim().equals(STR_CONTEXT_TOP_LEVEL)) {
                    context |= CONTEXT_TOP_LEVEL;
                } else {
                    throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.decomposition.AnnotationHelper.fixSchemaAnnotation", String.valueOf(context)));
                }
            } else {
                // A missing context attribute means the annotation applies everywhere.
                context = CONTEXT_ANY;
            }
            return context;
        }
    }

    // index annotation
    public static class IndexAnnotationRepr {

        private RdbIndexAnnot index;
        /**
         * Cached token array, filled by the first getPath call that finds a path set.
         */
        private String[] path = null;

        public IndexAnnotationRepr(RdbIndexAnnot index) {
            super();
            this.index = index;
        }

        /**
         * RDB: entity info: should contain column name (or names for multicolumn index)
         * <p>
         * If path not defined, entity is composed of single column that is bound to element that is annotated.
         * 
         * @return name path related to containing element (if path empty, current element is a column wrapper)<br />
         *         Path is xpath like path to member element (like parent/child) -> evaluate to underlying
         *         table name/column names<br /> <br />
         *         Pseudo xpath: like xpath
         *         parent/child/@attribute. In case of attribute name use only '@'. No
         *         namespaces either, just local names (or @local name).
         */
        public String[] getPath() {
            // Null means there is no path attribute, which is kept distinct from an empty array.
            // The empty array is returned when a path is present but has no tokens.
            if (!index.isSetPath()) {
                return null;
            }
            if (path == null) {
                path = evaluatePseudoXPath(index.getPath());
            }
            return path;
        }

        /**
         * RDB: index name
         */
        public String getIndexName() {
            return index.getName();
        }

        /**
         * RDB: index order
         */
        public Integer getOrder() {
            // Null rather than zero when no order is set, so callers can tell "unset" from an
            // explicit 0.
            if (index.isSetOrder()) {
                return new Integer(index.getOrder());
            }

            return null;
        }
    }


    private static String[] evaluatePseudoXPath(String pseudoXPath) {
        String[] retVal;

        if (pseudoXPath != null) {
            List retValList = new LinkedList();
            StringTokenizer tokenizer = new StringTokenizer(pseudoXPath, XPATH_SEPARATORS);
            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();

                // ignore namespace prefix - assume same target namespace
                int colonIndex;
                // Only the text up to the first colon is removed, so "a:b:c" becomes "b:c".
                if ((colonIndex = token.indexOf(":")) != -1) {
                    log.warn(RdbmsBundle.getStringOfDefaultBundle("com.ixretia.platform.rdbms.design.decomposition.AnnotationHelper.namespaceIgnored", token.substring(0, colonIndex)));
                    token = token.substring(colonIndex + 1);
                }

                retValList.add(token);
            }

            if (retValList.size() == 0) {
                retVal = DecompositionConstants.EMPTY_STRING_ARRAY;
            } else {
                // The zero-length argument only sets the array type; toArray allocates a new array
                // of the list's size.
                retVal = (String[]) retValList.toArray(DecompositionConstants.EMPTY_STRING_ARRAY);
            }
        } else {
            retVal = DecompositionConstants.EMPTY_STRING_ARRAY;
        }

        return retVal;
    }

    // type annotation
    public static class TypeAnnotationRepr {
        private RdbTypeAnnot type;
        /**
         * Cached token array, computed lazily like the one in IndexAnnotationRepr.
         */
        private String[] path = null;

        public TypeAnnotationRepr(RdbTypeAnnot type) {
            super();
            this.type = type;
        }

        /**
         * RDB: Type name: type name hint, it should contain name of the type & other info used by the RDB schema
         * creator to recreate the type.
         */
        public String getName() {
            return type.getName();
        }

        /**
         * @return name path related to containing element, or null if no path is set
         */
        public String[] getPath() {
            // Null here is what getNonPathTypeAnnotationRepr checks to find the type-override
            // annotation.
            if (!type.isSetPath()) {
                return null;
            }

            if (path == null) {
                path = evaluatePseudoXPath(type.getPath());
            }
            return path;
        }
    }

    // create table annotation
    public static class CreateTableAnnotationRepr {
        public static final String STR_CONTEXT_MULTIPLE = "multiple";
        public static final String STR_CONTEXT_SINGLE = "single";
        public static final String STR_CONTEXT_ISA = "isa";
        public static final String STR_CONTEXT_ANY = "any";
        public static final String STR_CONTEXT_PER_PARENT_TABLE = "per-parent-table";


        /**
         * Bit masks 1, 2, 4, 8 and 16 that can be OR-combined. They are separate from
         * IgnoreAnnotationRepr's masks: both use 8 for "any", but this class has no top-level
         * value.
         */
        public static final int CONTEXT_SINGLE = 1; // 1 << 0
        public static final int CONTEXT_MULTIPLE = 2; // 1 << 1
        public static final int CONTEXT_ISA = 4; // 1 << 2
        public static final int CONTEXT_ANY = 8; // 1 << 3
        public static final int CONTEXT_PER_PARENT_TABLE = 16; // 1 << 4

        public static class ColumnAnnotation {
            ColumnAnnot columnAnnot;

            public ColumnAnnotation(ColumnAnnot columnAnnot) {
                super();
                this.columnAnnot = columnAnnot;
            }


            /**
             * RDB: property name on the mapped type
             */
            public String getName() {
                return columnAnnot.getName();
            }

            public String getType() {
                return columnAnnot.getType();
            }

            /**
             * Null when the column has no foreign-key child. cascadeDelete is copied only when the
             * annotation sets it; otherwise the ColumnSelector keeps whatever its constructor set.
             */
            public ColumnSelector getForeignKey() {
                ColumnSelector retVal = null;
                if (columnAnnot.isSetForeignKey()) {
                    ForeignKeySelectorAnnot foreignKey = columnAnnot.getForeignKey();
                    retVal = new ColumnSelector(foreignKey.getTableName(), foreignKey.getColumnName());
                    if (foreignKey.isSetCascadeDelete()) {
                        retVal.setCascadeDelete(foreignKey.getCascadeDelete());
                    } // else use default for current constructor
                }
                return retVal;
            }
        }


        /**
         * Exposes the table property key and value pair held by an ommit-foreign-key context
         * element.
         */
        public static class OmmitForeignKeyContext {
            OmmitForeignKeyContextAnnot delegate;

            public OmmitForeignKeyContext(OmmitForeignKeyContextAnnot delegate) {
                super();
                this.delegate = delegate;
            }

            public String getPropertyKey() {
                return delegate.getTablePropertyKey();
            }

            public String getPropertyValue() {
                return delegate.getTablePropertyValue();
            }
        }


        TableAnnot tableAnnot;

        /**
         * Sentinel -1 means the mask has not been computed yet; after the first getIntContext call
         * the value is cached.
         */
        private int context = -1;

        public CreateTableAnnotationRepr(TableAnnot tableAnnot) {
            super();
            this.tableAnnot = tableAnnot;
        }

        /**
         * RDB: elements/attributes to be stored in separate column
         */
        public List getColumnAnnotations() {
            // Returns null rather than an empty list when the table annotation declares no
            // columns.
            ColumnAnnot[] columnArray = tableAnnot.getColumnArray();
            List retVal = null;
            if (columnArray != null && columnArray.length > 0) {
                retVal = new java.util.ArrayList(columnArray.length);
                for (int i = 0; i < columnArray.length; i++) {
                    ColumnAnnot annot = columnArray[i];
                    retVal.add(new ColumnAnnotation(annot));
                }
            }
            return retVal;
        }

        /**
         * Linear scan where the first property with a matching key wins; null when no key matches.
         */
        public Object getProperty(String ptyName) {
            PropertyAnnot[] propertyArray = tableAnnot.getPropertyArray();
            for (int i = 0; i < propertyArray.length; i++) {
                PropertyAnnot propertyAnnot = propertyArray[i];
                if (propertyAnnot.getKey().equals(ptyName)) {
                    return propertyAnnot.getValue();
                }
            }
            return null;
        }

        public Map getProperties() {
            PropertyAnnot[] propertyArray = tableAnnot.getPropertyArray();
            // With duplicate keys the later entry overwrites the earlier one, so for the same key
            // getProperties keeps the last value while getProperty returns the first.
            Map properties = new java.util.HashMap(propertyArray.length);
            for (int i = 0; i < propertyArray.length; i++) {
                PropertyAnnot propertyAnnot = propertyArray[i];
                properties.put(propertyAnnot.getKey(), propertyAnnot.getValue());
            }

            return properties;
        }

        /**
         * RDB: Desired table name
         */
        public String getName() {
            return tableAnnot.getName();
        }

        /**
         * @return true if ommit foreign key is set at table level (parent foreign key), false otherwise
         */
        public Boolean isSetOmmitForeignKey() {
            // Tests only whether the ommit-foreign-key element is present; its content is not
            // read.
            return tableAnnot.getOmmitForeignKey() != null ? Boolean.TRUE : Boolean.FALSE;
        }

        /**
         * Null when the ommit-foreign-key element is absent, or when it is present but has no
         * context child.
         */
        public OmmitForeignKeyContext getOmmitForeignKeyContext() {
            OmmitForeignKeyAnnot ommitForeignKey = tableAnnot.getOmmitForeignKey();
            OmmitForeignKeyContextAnnot ommitFkContext = ommitForeignKey == null ? null : ommitForeignKey.getContext();
            return ommitFkContext == null ? null : new OmmitForeignKeyContext(ommitFkContext);
        }

        public String getStringContext() {
            return tableAnnot.isSetContext() ? tableAnnot.getContext().toString() : null;
        }

        public int getIntContext() {
            // A context attribute that yields no tokens produces 0. That value is cached as well,
            // and isContext then returns false for every query.
            if (context == -1) {
                if (!tableAnnot.isSetContext()) {
                    context = CONTEXT_ANY;
                } else {
                    context = getIntContext(tableAnnot.getContext().toString());
                }
            }
            return context;
        }

        /**
         * Tells whether annotation is set to given context.
         *
         * @param context of the annotation
         * @return true if annotation is valid in list of contexts, false otherwise
         */
        public boolean isContext(int context) {
            int myContext = getIntContext();
            return (myContext & context) != 0;
        }


        /**
         * Reads a list of tokens separated by commas or whitespace and ORs their masks together.
         * Example: "single, isa" gives 1 | 4 = 5. The first unknown token throws with the mask
         * built so far and that token.
         */
        protected static int getIntContext(String stringContext) {
            int context = 0;
            if (stringContext != null) {
                StringTokenizer tokenizer = new StringTokenizer(stringContext, ", \t\n\r\f");
                while (tokenizer.hasMoreTokens()) {
                    String token = tokenizer.nextToken();
                    if (token.equals(STR_CONTEXT_ANY)) {
                        context |= CONTEXT_ANY;
                    } else if (token.equals(STR_CONTEXT_MULTIPLE)) {
                        context |= CONTEXT_MULTIPLE;
                    } else if (token.equals(STR_CONTEXT_SINGLE)) {
                        context |= CONTEXT_SINGLE;
                    } else if (token.equals(STR_CONTEXT_ISA)) {
                        context |= CONTEXT_ISA;
                    } else if (token.equals(STR_CONTEXT_PER_PARENT_TABLE)) {
                        context |= CONTEXT_PER_PARENT_TABLE;
                    } else {
                        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.decomposition.AnnotationHelper.fixTheSchemaAnnotation", new String[]{String.valueOf(context), token}));
                    }
                }
            }
            return context;
        }
    }

    /**
     * Uses only the first matching child. Validation or parse failures surface as RuntimeException
     * from findFirstSpecificAppInfo.
     */
    public static CreateTableAnnotationRepr getCreateTableAnnotationRepr(SchemaAnnotation annotation) {
        XmlObject[] childs = findFirstSpecificAppInfo(annotation, TABLE_ANNOTATION_NAME);
        if (childs != null) {
            // The cast relies on the reparsed child being an instance of the generated table
            // document type.
            TableDocumentAnnot tableAnnot = (TableDocumentAnnot) childs[0];

            return new CreateTableAnnotationRepr(tableAnnot.getTable());
        }
        return null;
    }

    public static RelationshipAnnotationRepr getRelationshipAnnotationRepr(SchemaAnnotation annotation) {
        XmlObject[] childs = findFirstSpecificAppInfo(annotation, RELATIONSHIP_ELEMENT_NAME);
        if (childs != null) {
            RelationshipDocumentAnnot relationshipAnnot = (RelationshipDocumentAnnot) childs[0];

            return new RelationshipAnnotationRepr(relationshipAnnot.getRelationship());
        }
        return null;
    }

    public static IgnoreAnnotationRepr getIgnoreAnnotationRepr(SchemaAnnotation annotation) {
        XmlObject[] childs = findFirstSpecificAppInfo(annotation, IGNORE_ELEMENT_NAME);
        if (childs != null) {
            IgnoreDocumentAnnot ignoreAnnot = (IgnoreDocumentAnnot) childs[0];

            return new IgnoreAnnotationRepr(ignoreAnnot.getIgnore());
        }
        return null;
    }

    /**
     * Gets type annotation without path from annotations, if such exists.
     * <p>
     * Type annotation without path is used for type overriding, when annotated with this type,
     * the type of the column is overriden with type from annotations (use carefully.. no validation might be applied)
     *
     * @param annotation source annotations
     * @return type annotation without path property or null
     */
    public static TypeAnnotationRepr getNonPathTypeAnnotationRepr(SchemaAnnotation annotation) {
        // Returns the first type annotation whose path attribute is unset, checked in the order
        // the annotations appear.
        TypeAnnotationRepr[] typeAnnotationRepr = getTypeAnnotationRepr(annotation);
        if (typeAnnotationRepr != null) {
            for (int i = 0; i < typeAnnotationRepr.length; i++) {
                TypeAnnotationRepr repr = typeAnnotationRepr[i];
                if (repr.getPath() == null) {
                    return repr;
                }
            }
        }

        return null;
    }

    public static TypeAnnotationRepr[] getTypeAnnotationRepr(SchemaAnnotation annotation) {
        // All type annotations must sit in the same appinfo block; matches in later blocks are
        // never reached.
        XmlObject[] childs = findFirstSpecificAppInfo(annotation, TYPE_ELEMENT_NAME);
        if (childs != null) {
            TypeAnnotationRepr[] retVal = new TypeAnnotationRepr[childs.length];
            for (int j = 0; j < childs.length; j++) {
                TypeDocumentAnnot typeAnnot = (TypeDocumentAnnot) childs[j];
                retVal[j] = new TypeAnnotationRepr(typeAnnot.getType());
            }
            return retVal;
        }
        return null;
    }

    public static IndexAnnotationRepr[] getIndexAnnotationRepr(SchemaAnnotation annotation) {
        // As with type annotations, only the first appinfo block that contains index children is
        // used.
        XmlObject[] childs = findFirstSpecificAppInfo(annotation, INDEX_ELEMENT_NAME);
        if (childs != null) {
            IndexAnnotationRepr[] retVal = new IndexAnnotationRepr[childs.length];
            for (int j = 0; j < childs.length; j++) {
                IndexDocumentAnnot indexAnnot = (IndexDocumentAnnot) childs[j];
                retVal[j] = new IndexAnnotationRepr(indexAnnot.getIndex());
            }
            return retVal;
        }
        return null;
    }

    /**
     * Returns the children of the first appinfo block that has at least one child with the given
     * name, or null when the annotation is null, has no appinfo, or has no match. Every child in
     * that block must pass validation, or a RuntimeException is thrown. Each child is replaced in
     * place by its reparsed document.
     */
    private static XmlObject[] findFirstSpecificAppInfo(SchemaAnnotation annotation, QName specificElemName) {
        if (annotation != null) {
            XmlObject[] appInfo = annotation.getApplicationInformation();
            for (int i = 0; appInfo != null && i < appInfo.length; i++) {
                XmlObject xmlObject = appInfo[i];
                XmlObject[] childs = xmlObject.selectChildren(specificElemName);
                if (childs != null && childs.length > 0) {
                    for (int j = 0; j < childs.length; j++) {
                        // validate annotation against schema
                        if (!XmlBeansUtil.validate(childs[j], true)) {
                            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.decomposition.AnnotationHelper.annotationFailed", specificElemName));
                        }

                        // make document copy of the annotation so we can use it later
                        try {
                            // Reparsing the child's DOM node produces a standalone document
                            // object, which is what the callers cast to the generated document
                            // types.
                            childs[j] = XmlObject.Factory.parse(childs[j].getDomNode());
                        } catch (XmlException e) {
                            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.decomposition.AnnotationHelper.cannotParseAnnotation", childs[j].getDomNode()));
                        }
                    }
                    return childs;
                }
            }
        }

        return null;
    }


    public static boolean hasRelationshipAnnotation(SchemaAnnotation annotation) {
        return isAnnotation(annotation, XmlAnnotationsConstants.ANNOTATION_RELATIONSHIP);
    }

    public static boolean hasIgnoreAnnotation(SchemaAnnotation annotation) {
        return isAnnotation(annotation, XmlAnnotationsConstants.ANNOTATION_IGNORE);
    }

    public static boolean hasTypeAnnotation(SchemaAnnotation annotation) {
        return isAnnotation(annotation, XmlAnnotationsConstants.ANNOTATION_TYPE);
    }

    public static boolean isCollectionOptimizeFirstAnnotation(SchemaAnnotation annotation) {
        return isAnnotation(annotation, XmlAnnotationsConstants.ANNOTATION_COLLECTION_OPTIMIZE_FIRST);
    }

    public static boolean isFlattenAnnotation(SchemaAnnotation annotation) {
        return isAnnotation(annotation, XmlAnnotationsConstants.ANNOTATION_FLATTEN);
    }

    public static boolean isSkipAnnotation(SchemaAnnotation annotation) {
        return isAnnotation(annotation, XmlAnnotationsConstants.ANNOTATION_SKIP);
    }

    public static boolean isIdAnnotation(SchemaAnnotation annotation) {
        return isAnnotation(annotation, XmlAnnotationsConstants.ANNOTATION_ID);
    }

    public static boolean isCreateTableAnnotation(SchemaAnnotation annotation) {
        return isAnnotation(annotation, XmlAnnotationsConstants.ANNOTATION_TABLE);
    }

    /**
     * Tests presence by local name in the mapping namespace only. Unlike the get methods it
     * validates nothing, so it can report true for an annotation that getCreateTableAnnotationRepr
     * would reject.
     */
    private static boolean isAnnotation(SchemaAnnotation annotation, String localName) {
        if (annotation != null) {
            XmlObject[] appInfo = annotation.getApplicationInformation();
            for (int i = 0; appInfo != null && i < appInfo.length; i++) {
                XmlObject xmlObject = appInfo[i];
                XmlObject[] childs = xmlObject.selectChildren(new QName(XmlAnnotationsConstants.ANNOTATION_NAMESPACE,
                        localName));
                if (childs != null && childs.length > 0) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Qualified names used by the get methods, all in the mapping namespace.
     */
    private static final QName IGNORE_ELEMENT_NAME = new QName(XmlAnnotationsConstants.ANNOTATION_NAMESPACE, XmlAnnotationsConstants.ANNOTATION_IGNORE);
    private static final QName RELATIONSHIP_ELEMENT_NAME = new QName(XmlAnnotationsConstants.ANNOTATION_NAMESPACE, XmlAnnotationsConstants.ANNOTATION_RELATIONSHIP);
    private static final QName TYPE_ELEMENT_NAME = new QName(XmlAnnotationsConstants.ANNOTATION_NAMESPACE, XmlAnnotationsConstants.ANNOTATION_TYPE);
    private static final QName INDEX_ELEMENT_NAME = new QName(XmlAnnotationsConstants.ANNOTATION_NAMESPACE, XmlAnnotationsConstants.ANNOTATION_INDEX);
    private static final QName TABLE_ANNOTATION_NAME = new QName(XmlAnnotationsConstants.ANNOTATION_NAMESPACE, XmlAnnotationsConstants.ANNOTATION_TABLE);

    /**
     * Used by evaluatePseudoXPath to warn when a namespace prefix is dropped.
     */
    private static final Log log = LogFactory.getLog(AnnotationHelper.class);
}
