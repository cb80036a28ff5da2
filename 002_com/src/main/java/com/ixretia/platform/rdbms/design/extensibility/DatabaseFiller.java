package com.ixretia.platform.rdbms.design.extensibility;

import com.ixretia.platform.rdbms.design.model.DmlDumper;
import com.ixretia.platform.rdbms.design.model.structures.Database;

/**
 * Implementation is nothing more than a strategy to set up data into database.
 */
public interface DatabaseFiller {

    /**
     * Fills <i>database</i> with data.
     *
     * @param database  database.
     * @param dmlDumper DML dumper
     */
    void fillDatabase(Database database, DmlDumper dmlDumper);

}
