/*
 * Declares the design-time services of the relational plugin behind one access point: naming, XML
 * value parsing and serializing, database fetching, decorating, filling and dumping, DML file
 * interpretation, relationship handling and XML Schema decomposition. The get methods take no
 * arguments. The create methods take the file, writer or SQL syntax that the returned object works
 * with.
 */
package com.ixretia.platform.rdbms.design;

import com.ixretia.platform.rdbms.design.decomposition.RelationshipHandler;
import com.ixretia.platform.rdbms.design.decomposition.XmlSchemaDecomposer;
import com.ixretia.platform.rdbms.design.decomposition.naming.NamingStrategy;
import com.ixretia.platform.rdbms.design.extensibility.DatabaseDecorator;
import com.ixretia.platform.rdbms.design.extensibility.DatabaseFiller;
import com.ixretia.platform.rdbms.design.model.DatabaseDumper;
import com.ixretia.platform.rdbms.design.model.DatabaseFactory;
import com.ixretia.platform.rdbms.design.model.DatabaseFetcher;
import com.ixretia.platform.rdbms.design.model.DatabaseSyntax;
import com.ixretia.platform.rdbms.design.model.DmlDumper;
import com.ixretia.platform.rdbms.design.model.DmlFileDiffInterpreter;
import com.ixretia.platform.rdbms.design.model.DmlFileInterpreter;
import com.ixretia.platform.rdbms.design.serialization.RdbSerializerGenerator;
import com.ixretia.platform.rdbms.design.serialization.XmlValueSerializer;
import com.ixretia.platform.rdbms.runtime.serialization.XmlValueParser;

import java.io.File;
import java.io.PrintWriter;

/**
 * Designtime repository for RDB plugin.
 */
public interface RdbDesigntimeRepository {
    NamingStrategy getNamingStrategy();

    XmlValueParser getXmlValueParser();

    DatabaseFetcher getDatabaseFetcher();

    DatabaseDecorator getDatabaseDecorator();

    RdbSerializerGenerator getRdbSerializerGenerator();

    /**
     * Takes the database file that the returned filler is created for.
     */
    DatabaseFiller createDatabaseFiller(File databaseFile);

    DmlFileInterpreter getDmlFileInterpreter();

    DmlFileDiffInterpreter getDmlFileDiffInterpreter();

    /**
     * Takes both the writer and the SQL syntax for the returned DML dumper; createXmlDmlDumper
     * takes only a writer.
     */
    DmlDumper createSqlDmlDumper(PrintWriter writer, DatabaseSyntax syntax);

    DmlDumper createXmlDmlDumper(PrintWriter writer);

    XmlValueSerializer getXmlValueSerializer();

    DatabaseDumper createSqlDatabaseDumper(DatabaseSyntax syntax);

    /**
     * withGrants is handed to the diff dumper built for the given syntax.
     */
    DatabaseDumper createSqlDatabaseDiffDumper(DatabaseSyntax syntax, boolean withGrants);

    DatabaseDumper getXmlDatabaseDumper();

    DatabaseFactory getDatabaseFactory();

    RelationshipHandler getRelationshipHandler();

    XmlSchemaDecomposer getDecomposer();
}
