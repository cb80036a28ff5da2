/*
 * Declares a single method that takes a name, destination package, binary path, database model and
 * temporary directory, and returns nothing.
 */
package com.ixretia.platform.rdbms.design.serialization;

import com.ixretia.platform.rdbms.design.model.structures.Database;

import java.io.File;

public interface RdbSerializerGenerator {

    public void generateRdbSerializer(String name, String destPackage,
                                      File binPath, Database database,
                                      File tmpDir
    );

}
