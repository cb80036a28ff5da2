package com.ixretia.platform.rdbms.design;

/**
 * Simple class containing various constants
 *
 */
public abstract class DecompositionConstants {

    /**
     * Property names below are stored on model objects by the decomposer; changing a value breaks
     * reading of data saved with the old name.
     */
    public static final String PROPERTY_NAME_ARTIFACT_FLAG = "artifact"; // flag indicating object represents artifact
    public static final String PROPERTY_NAME_DECOMPOSER_GENERATED = "decomposer.generated"; // boolean flag indicating object is artificial (no xsd element)
    public static final String PROPERTY_NAME_ELEMENT_NAMES = "element.names";
    public static final String PROPERTY_NAME_TYPE_NAMES = "type.names";
    public static final String PROPERTY_NAME_ARTIFACT_NAME = "artifactName";

    /**
     * Appended to a table name to form the name of its revision table.
     */
    public static final String REVISION_TABLE_SUFFIX = "_Rev";

    public static final String ARTIFICIAL_PRIMARY_KEY_NAME = "id";

    /**
     * Joins prefixes and suffixes in generated names; both forms below must stay in step.
     */
    public static final char PREFIX_SUFFIX_SEPARATOR_CHAR = '_';
    public static final String PREFIX_SUFFIX_SEPARATOR = new String(new char[] {PREFIX_SUFFIX_SEPARATOR_CHAR});

    public static final String TABLENAME_DOCUMENT_RELATIONSHIP = "docRel";

    public static final String TABLE_NAME_RESOURCE = "resource";
    public static final String TABLE_NAME_COLLECTION = "collection";
    public static final String TABLE_NAME_ARTIFACT_TYPE = "artifactType";
    public static final String TABLE_NAME_ACL = "acl";
    public static final String TABLE_NAME_SEQUENCES = "sequences";

    /**
     * A shared zero-length array, usable as the argument to toArray for a typed String result.
     */
    public static final String[] EMPTY_STRING_ARRAY = new String[]{};

    /**
     * Identifier length limit to be used on database model.
     */
    public static final int IDENTIFIER_LENGTH_LIMIT = 30;

    /**
     * Enumeration length limit
     */
    public static final int ENUM_LENGTH_LIMIT = 63;

    /**
     * Index name length limit.
     */
    public static final int INDEX_NAME_LENGTH_LIMIT = 18;

}
