package com.ixretia.platform.rdbms.design.extensibility;

import com.ixretia.platform.rdbms.design.decomposition.naming.NamingStrategy;
import com.ixretia.platform.rdbms.design.model.structures.Database;

/**
 * Decorator for Database model. Allows to add some logic before and
 * after decomposition of Database model.
 */
public interface DatabaseDecorator {

    /**
     * Called before decomposition of Database model.
     *
     * @param database database object 
     */                        
    void preXmlSchemaDecompose(Database database);

    /**
     * Called after decomposition of Database model.
     *
     * @param database database object
     */ 
    void postXmlSchemaDecompose(Database database);

    /**
     * Sets naming strategy used by model decomposition.
     * @param strategy strategy
     */

    void setNamingStrategy(NamingStrategy strategy);
}
