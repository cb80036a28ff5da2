package com.ixretia.platform.rdbms.runtime;

import com.ixretia.platform.rdbms.design.mapping.XmlToRdbModelResolver;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.runtime.serialization.RdbSerializer;

/**
 * Common interface for all access methods that needs some type of repository capable to store class and field names.
 */
public interface RdbRuntimeRepository {


    public Database getDatabase();

    public XmlToRdbModelResolver getXmlToRdbModelResolver();

    public RdbSerializer getRdbSerializer();
}
