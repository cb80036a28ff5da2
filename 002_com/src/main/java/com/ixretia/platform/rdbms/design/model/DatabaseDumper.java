package com.ixretia.platform.rdbms.design.model;

import com.ixretia.platform.rdbms.design.model.structures.Database;

import java.io.PrintWriter;

/**
 * Interface for database dumpers.
 */
public interface DatabaseDumper
{
    /**
     * Initialize database dumper with the output stream
     *
     * @param out output stream to direct the output to.
     */
    void init(PrintWriter out);

    /**
     * Dump drop database tables script.
     *
     * @param database database to dump.
     */
    void dumpDropDatabaseTables(Database database);

    /**
     * Dump delete from tables script.
     *
     * @param database database to dump.
     */
    void dumpDeleteFromTables(Database database);

    /**
     * Dump create database tables script.
     *
     * @param database database to dump.
     */
    void dumpCreateDatabaseTables(Database database);

    /**
     * Dumps an alter table script.
     *
     * @param database    database to dump
     * @param alterScript alter database script.
     */
    void dumpAlterTableScript(final Database database, final Database alterScript);

    /**
     * Finalize database dumper.
     */
    void done();
}
