/*
 * Runs several fillers one after another against the same database and dumper. The two-argument
 * constructor preloads two fillers, and addDatabaseFiller appends more after them.
 */
package com.ixretia.platform.rdbms.design.extensibility.impl;

import com.ixretia.platform.rdbms.design.extensibility.DatabaseFiller;
import com.ixretia.platform.rdbms.design.model.DmlDumper;
import com.ixretia.platform.rdbms.design.model.structures.Database;

import java.util.ArrayList;
import java.util.List;

public class CompositeDatabaseFiller implements DatabaseFiller {
    /**
     * The capacity of 3 is only the initial size; the list grows as fillers are added.
     */
    private List<DatabaseFiller> fillers = new ArrayList<DatabaseFiller>(3);

    public CompositeDatabaseFiller(DatabaseFiller filler1, DatabaseFiller filler2) {
        fillers.add(filler1);
        fillers.add(filler2);
    }

    public CompositeDatabaseFiller() {
        super();
    }

    public void addDatabaseFiller(DatabaseFiller filler) {
        fillers.add(filler);
    }

    public void fillDatabase(Database database, DmlDumper executor) {
        // Fillers run in the order they were added, and an exception from one stops the rest.
        for (DatabaseFiller databaseFiller: fillers) {
            databaseFiller.fillDatabase(database, executor);
        }
    }

}
