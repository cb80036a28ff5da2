/*
 * Shared SDM reflection constants: cardinality names, XML Schema keywords, and integer flags. The
 * listener operation values 1, 2 and 4 are distinct single bits and can be combined with bitwise
 * OR. The descriptor kinds 1, 2, 4, 8 and 32 are also single bits. Fields without modifiers are
 * public static final, as in any interface.
 */
package com.ixretia.platform.sdm;

/**
 * SDM related constants
 */
public interface SdmReflectionConstants {

    public static final String OPTIONAL_CARDINALITY = "optional";

    public static final String REQUIRED_CARDINALITY = "required";

    public static final String MULTIPLE_CARDINALITY = "multiple";

    public static final String XMLSCHEMA_SIMPLE_CONTENT = "simpleContent";

    public static final String XMLSCHEMA_COMPLEX_TYPE = "complexType";

    public static final String XMLSCHEMA_UNBOUNDED = "unbounded";

    // bitmask values for listener operations

     int LISTENER_CREATE_OPERATION = 1;

     int LISTENER_DELETE_OPERATION = 2;

     int LISTENER_CREATE_OR_DELETE_OPERATION = 4;


    int PROPERTY_TYPE_DESCRIPTOR = 1;

    int PROPERTY_DESCRIPTOR = 2;

    int PROPERTY_GROUP_DESCRIPTOR = 4;

    int ARTIFACT_DESCRIPTOR = 8;

    int DESCRIPTOR = 32;

}
