package com.ixretia.platform.rdbms.design.decomposition;

public class XmlAnnotationsConstants {
    /**
     * Namespace URI from which every annotation qualified name in AnnotationHelper is built.
     */
    public static final String ANNOTATION_NAMESPACE = "http://ixretia.com/2006/08/soa/model/rdbmapping";

    /**
     * Local names of the annotation elements; the has and is methods in AnnotationHelper test for
     * these names.
     */
    public static final String ANNOTATION_ID = "id";

    public static final String ANNOTATION_OMMIT_FOREIGN_KEY = "ommit-foreign-key";

    public static final String ANNOTATION_COLLECTION_OPTIMIZE_FIRST = "collection-optimize-first";

    public static final String ANNOTATION_IGNORE = "ignore";
    public static final String ANNOTATION_TYPE = "type";
    public static final String ANNOTATION_INDEX = "index";
    public static final String ANNOTATION_FLATTEN = "flatten";
    public static final String ANNOTATION_SKIP = "skip";

    public static final String ANNOTATION_TABLE = "table";
    public static final String ANNOTATION_COLUMN = "column";
    public static final String ANNOTATION_PROPERTY = "property";
    public static final String ANNOTATION_RELATIONSHIP = "relationship";
    /**
     * Same string as ANNOTATION_TABLE, so either constant matches the same element name.
     */
    public static final String ANNOTATION_RELATIONSHIP_TABLE = "table";
}
