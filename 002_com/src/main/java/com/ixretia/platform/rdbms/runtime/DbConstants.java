/*
 * Names the tables and columns of the relational store as string constants grouped by table
 * family, plus the literal values "0" and "1" and a few marker strings. Every field of an
 * interface is implicitly public, static and final, so classes use these names directly or by
 * implementing the interface. Revision tables are named by appending HISTORICAL_TABLE_SUFFIX to a
 * base table name, and several constants are aliases of others.
 */
package com.ixretia.platform.rdbms.runtime;

public interface DbConstants {

    /**
     * Appending this to a base name gives its revision table, so "ry_resource" becomes
     * "ry_resource_Rev". Such concatenations of constants are compile-time constants, so classes
     * that use them hold the inlined result and must be recompiled if this suffix changes.
     */
    String HISTORICAL_TABLE_SUFFIX = "_Rev";



    //system tables
    String TAB_COLLECTION = "ry_collection";
    String TAB_PM_COMPSTATUSCURRENT = "pm_compStatusCurrent";
    String TAB_LF_RECORD = "rylf_record";
    String TAB_RESOURCE = "ry_resource";
    /**
     * The explicit public has no effect in an interface; the value is "ry_resource_Rev".
     */
    public String TAB_REV_RESOURCE = TAB_RESOURCE + HISTORICAL_TABLE_SUFFIX;
    String TAB_ETAG = "ry_resourceETag";
    String TAB_RESOURCE_DESC_SEGMENTS = "ry_resource_desc_segments";
    /**
     * Evaluates to "ry_resource_desc_segments_Rev".
     */
    String TAB_REV_RESOURCE_DESC_SEGMENTS = TAB_RESOURCE_DESC_SEGMENTS + HISTORICAL_TABLE_SUFFIX;
    String TAB_ACL = "shared_ace";
    String COL_RESOURCE_ID = "resourceId";
    String COL_TARGET_ID = "targetId";
    String TAB_SYSTEM_CONFIGURATION = "systemConfiguration";
    /**
     * COL_SYSCON_NAME, COL_NAME and COL_TAX_NAME all hold "name" but are separate constants per
     * table, so changing one does not rename the others.
     */
    String COL_SYSCON_NAME = "name";
    String COL_SYSCON_SVALUE = "sValue";
    String COL_SYSCON_BVALUE = "bValue";
    String COL_ID = "id";
    String COL_UUID = "uuid";
    String COL_SOURCE_UUID = "sourceUuid";
    String COL_FK_INCOLLECTION = "fk_inCollection";
    String COL_DATA = "data";
    String COL_DATA_FILE_EXT = "data_fe";
    String COL_DELETED_FLAG = "deletedFlag";
    String COL_BUILT_IN_TABLE = "builtinTableName";
    String COL_NAME = "name";

    String COL_OUT_OF_SYNC = "outOfSync";
    String COL_FK_ARTIFACT_TYPE = "fk_artifactType";

    String COL_ARTIFACT = "artifact";
    String COL_COMPLIANCE = "compliance";
    String COL_OBSOLETE = "obsolete";
    String COL_ARTIFACT_UUID = "artifactUuid";
    String COL_LAST_APPROVED_REVISION = "lastApprovedRevision";
    String COL_ARTIFACT_NAME = "d_name";
    String COL_ARTIFACT_DESCRIPTION = "d_description";
    String COL_PRINCIPAL = "principal";

    String COL_PRINCIPAL_LOWER_CASE = "principalLowerCase";

    String COL_PRINCIPAL_IS_USER = "principalIsUser";
    String COL_READ_ALLOWED = "readAllowed";
    String COL_WRITE_ALLOWED = "writeAllowed";

    String COL_M_PATH = "m_path";
    String COL_M_BINARY = "m_binary";
    String COL_M_CONTENTTYPE = "m_contentType";
    String COL_M_OWNER = "m_owner";
    String COL_M_DOMAINID = "m_domainId";
    String COL_M_OWNER_LOWER_CASE = "m_ownerLowerCase";
    String COL_M_DELETED = "m_deleted";
    String COL_M_CACHED = "m_cached";
    String COL_M_CHECKSUM = "m_checksum";
    String COL_M_DESCRIPTION = "m_description";
    String COL_M_ORIGIN_URL = "m_originUrl";
    String COL_M_TITLE = "m_title";
    String COL_EXTENSIONS = "m_extensions";
    String COL_EXTENSIONS_FILE_EXT = "m_extensions_fe";
    String COL_CHANGE_TIMESTAMP = "m_change_timestamp";

    String COL_M_MODEL_ID = "m_modelId";
    String COL_M_OPTIMISTIC_LOCK = "m_optimistic_lock";

    String COL_DATA_LENGTH = "data_length";

    String COL_REV_NUMBER = "m_revision_number";
    String COL_REV_TIMESTAMP = "m_revision_timestamp";
    /**
     * COL_REV_TIMESTAMP_TO, COL_SOURCE_REV_TO and COL_TARGET_REV_TO each pair with the column of
     * the same name without the To suffix.
     */
    String COL_REV_TIMESTAMP_TO = "m_revision_timestampTo";

    String COL_REV_CREATOR = "m_revision_creator";
    String COL_REV_LASTDATAREVISION = "m_revision_lastDataRevision";
    String COL_REV_LABEL = "m_revision_label";

    String COL_FK_RESOURCE = "fk_ry_resource";

    String COL_TEXT = "segm_text";

    //document relations
    String TAB_DOCUMENT_RELATIONSHIP = "ry_docRel";
    String TAB_DATA_RELATION = "ry_dataRel";
    String COL_SOURCE_ID = "sourceId";

    String COL_SOURCE_REV = "sourceRevision";
    String COL_SOURCE_REV_TO = "sourceRevisionTo";
    String COL_TARGET_PATH = "targetPath";

    String COL_TARGET_UUID = "targetUuid";
    String COL_TARGET_REV = "targetRevision";
    String COL_TARGET_REV_TO = "targetRevisionTo";
    String COL_REL_TYPE = "rtype";
    String COL_REL_USETYPE = "useType";
    String COL_REL_STATE = "state";
    String COL_REL_DELETED = "deleted";
    String COL_TARGET_DELETED = "targetDeleted";
    String COL_REL_OBSOLETE = "obsolete";

    String COL_REL_CREATED_ON = "createdOn";
    String COL_REL_OBSOLETED_ON = "obsoletedOn";
    String COL_REL_EXTENSIONS = "extensions";

    //system tables
    String TAB_SEQUENCES = "ry_sequences";
    /**
     * COL_VALUE and COL_TAX_VAL both hold "val", just as COL_TMODEL_TMODELKEY_LOWER and
     * COL_CATEGORY_TMODELKEY_LOWER both hold "tModelKeyLower", each used with its own table.
     */
    String COL_VALUE = "val";

    //name & description mappings
    String COL_NAME_VAL = "name_val";
    String COL_DESCRIPTION_VAL = "description_val";

    //taxonomy tables
    String TAB_TMODEL = "ry_taxTModel";
    String COL_TMODEL_TMODELKEY = "tModelKey";
    String COL_TMODEL_TMODELKEY_LOWER = "tModelKeyLower";
    String COL_TMODEL_TMODELKEYV2_LOWER = "tModelKeyV2Lower";
    String COL_TMODEL_IN_TAXONOMY = "fk_inTaxonomy";
    String COL_TMODEL_SORT_CATEGORIES = "sortCategories";
    String COL_TMODEL_IS_UDDI_COMP = "isUddiComp";

    String TAB_CATEGORY = "ry_taxCategory";
    String COL_CATEGORY_TMODEL_ID = "fk_tModelId";
    String COL_CATEGORY_TMODELKEY_LOWER = "tModelKeyLower";
    String COL_CATEGORY_KEY_NAME = "keyName";
    String COL_CATEGORY_KEY_VALUE = "keyValue";
    String COL_CATEGORY_PARENT_ID = "fk_parentId";
    String COL_CATEGORY_DISABLED = "disabled";
    String COL_CATEGORY_ID_PATH = "idPath";
    String COL_CATEGORY_ORDER = "catOrder";
    String COL_CATEGORY_LEAF = "leaf";
    String COL_CATEGORY_MAX_CHILD_ID = "maxChildId";

    //contact tables
    String TAB_CONTACT = "ryga_contact";
    String COL_LOGIN_NAME_VAL = "loginName_val";


    //Artifact type table
    String TAB_ARTIFACT_TYPE = "ry_artifactType";
    String COL_HUMAN_READABLE_NAME = "humanReadableName";

    //the same tables and column under the names the tools use
    String TBL_RESOURCE = TAB_RESOURCE;
    /**
     * These aliases reference the base constants instead of repeating the strings, so editing a
     * base value changes its alias too; for example, COL_FK_ARTIFACTTYPE is "fk_artifactType".
     */
    String TBL_COLLECTION = TAB_COLLECTION;
    String TBL_ARTIFACT_TYPE = TAB_ARTIFACT_TYPE;
    String COL_FK_ARTIFACTTYPE = COL_FK_ARTIFACT_TYPE;


    //Data attachment table


    String TAB_DATA_ATTACHMENT = "ry_dataAttachment";
    /**
     * Evaluates to "ry_dataAttachment_Rev".
     */
    String TAB_DATA_ATTACHMENT_HISTORY = TAB_DATA_ATTACHMENT + HISTORICAL_TABLE_SUFFIX;


    //provider properties table
    String TAB_PROVIDER_PROPERTIES = "ry_providerProperties";

    //service type taxonomy table
    String TAB_RYGT_CTGRY_PTY = "rygt_ctgryPty";
    /**
     * Evaluates to "rygt_ctgryPty_Rev".
     */
    String TAB_REV_RYGT_CTGRY_PTY = TAB_RYGT_CTGRY_PTY + HISTORICAL_TABLE_SUFFIX;
    String COL_FK_RESOURCE_ID = "fk_resource_id";
    String COL_TAX_URI = "taxUri";
    String COL_TAX_NAME = "name";
    String COL_TAX_VAL = "val";


    String VAL_FALSE = "0"; //false in RDBMS CHAR BIT represents as 0
    /**
     * Pairs with VAL_FALSE; both are strings rather than booleans, so values read back as text are
     * compared with equals.
     */
    String VAL_TRUE = "1";

    /**
     * The value has the form of an SQL block comment, so it can sit inside query text as a marker
     * while the database ignores it.
     */
    String INTERNAL_ORDER_BY = "/*internal_order_by*/";

    String ANOTATIONS_PROPERTYMAPPING = "sdm.property.mapping";
    String ANOTATIONS_PROPERTYMAPPING_BLOB = "blob";

}
