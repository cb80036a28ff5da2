/*
 * Shared string constants: names of session attributes, all with a "session.property." prefix, and
 * two resource-reference names, alongside whatever Namespaces contributes.
 */
package com.ixretia.platform.utils;

import org.ixretia.platform.Namespaces;

/**
 * General constants for REST implementation
 */
public interface Constants extends Namespaces {
    // session attributes
    String SESSION_PROPERTY_BASE_URL = "session.property.base.url";
    String SESSION_PROPERTY_COLLECTION_HANDLER_PARAMS = "session.property.collection.handler.params";
    String SESSION_PROPERTY_REST_UPDATE_META = "session.property.rest.update.meta";
    String SESSION_PROPERTY_REST_UPDATE_DESC = "session.property.rest.update.desc";
    /**
     * After its last dot this key keeps camel case, unlike the dotted lower-case keys above it.
     */
    String SESSION_PROPERTY_SDM_DISABLE_RELATION_VALIDATOR = "session.property.sdm.disableRelationValidator";
    String SESSION_PROPERTY_DISABLE_PRIMARY_OWNER = "session.property.disablePrimaryOwner";
    // resource references
    String RESOURCE_REFERENCES = "resourceReferences";
    String RESOURCE_REFERENCE = "resourceReference";
}
