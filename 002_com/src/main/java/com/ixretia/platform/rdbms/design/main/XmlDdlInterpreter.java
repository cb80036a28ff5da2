/*
 * Command-line tool that turns a database schema described in XML into SQL DDL scripts for MS SQL,
 * Oracle or DB2. Options select the syntax and optional paths for a drop script and a delete
 * script. Two positional arguments give the schema file and the file for the create-tables script.
 * After parsing, dumpSqlDbSchema loads the schema once and writes the optional drop and delete
 * scripts before the create script, all through RdbTool with the same syntax object.
 */
package com.ixretia.platform.rdbms.design.main;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.design.model.DatabaseSyntax;
import com.ixretia.platform.rdbms.design.model.impl.syntax.Db2Syntax;
import com.ixretia.platform.rdbms.design.model.impl.syntax.MsSqlSyntax;
import com.ixretia.platform.rdbms.design.model.impl.syntax.OracleSyntax;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.util.RdbTool;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.xmlbeans.XmlException;
import org.ixretia.getopt.manager.GetoptManager;

public class XmlDdlInterpreter {

    /**
     * Built as soon as --syntax is parsed; null means the option was not given, which argument
     * processing rejects.
     */
    private DatabaseSyntax syntax;

    private File dbFile;
    private String outputFile;

    /**
     * Optional output paths; a null path means that script is skipped.
     */
    private String dropFile;
    private String deleteFile;

    /**
     * Accepts only the exact lower-case names mssql, oracle and db2; "Oracle", for example, falls
     * through to the error and exits. Each syntax is built with false as its constructor flag.
     */
    public void setSyntax(String name) {
        if (name.equals("mssql")) {
            syntax = new MsSqlSyntax(false);
        } else if (name.equals("oracle")) {
            syntax = new OracleSyntax(false);
        } else if (name.equals("db2")) {
            syntax = new Db2Syntax(false);
        } else {
            System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlDdlInterpreter.invalidValue", name));
            usage();
        }
    }

    public void setDropFile(String dropFile) {
        this.dropFile = dropFile;
    }

    public void setDeleteFile(String deleteFile) {
        this.deleteFile = deleteFile;
    }

    public void setOutputFile(String outputFile) {
        this.outputFile = outputFile;
    }

    /**
     * A missing file only prints a warning; the run continues and fails later, when the schema is
     * read.
     */
    public void setDbFile(String dbFile) {
        this.dbFile = new File(dbFile);
        if (!this.dbFile.exists()) {
            System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlDdlInterpreter.dbSchemaInXmlNotExist", dbFile));
        }
    }

    public void optionHelp(String left) {
        usage();
    }

    public void optionErrorHandler(int opt, int such) {
        usage();
    }

    public void usage() {
        System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlDdlInterpreter.usage"));
        System.exit(1);
    }

    private void dumpSqlDbSchema() throws FileNotFoundException, XmlException, IOException {

        System.out.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlDdlInterpreter.fetchingDbSchema", dbFile));
        Database database = RdbTool.fetchDatabase(dbFile);

        // Drop script first (drop true), then delete script (drop false); each call does nothing
        // when its path is null.
        generateDropOrDeleteFile(database, dropFile, true);
        generateDropOrDeleteFile(database, deleteFile, false);

        File targetFile = new File(outputFile);

        System.out.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlDdlInterpreter.dumpingDb",
                                                 new String[]{String.valueOf(syntax), String.valueOf(targetFile)}));
        // The syntax is given the database before the create script is dumped.
        syntax.setDatabase(database);
        RdbTool.dumpSqlCreateDatabaseTables(database, syntax, targetFile);
        System.out.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.DbInitFiller.done"));
    }

    /**
     * Shared by both scripts: the flag picks the message key suffix, Drops or Deletes, and tells
     * RdbTool which kind of statements to write.
     */
    private void generateDropOrDeleteFile(Database database, String dropFile, boolean drop) {
        if (dropFile != null) {
            File generatedDropFile = new File(dropFile);

            System.out.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlDdlInterpreter.dumpingSql" +
                    ((drop)? "Drops" : "Deletes"),new String[]{String.valueOf(syntax), String.valueOf(generatedDropFile)}));
            RdbTool.dumpSqlDropOrDeleteDatabaseTables(database, syntax, generatedDropFile, drop);
        }
    }

    private static void processCommandLineArguments(String [] arg, XmlDdlInterpreter main) {
        GetoptManager geto = new GetoptManager("XmlDdlInterpreter", arg, main, "optionErrorHandler");

        if (arg.length == 0) {
            main.usage();
        } else {
            // Only syntax has a short form; drop and delete are long options only.
            geto.addOption("syntax", 2, "setSyntax");
            geto.addOption('s',      2, "setSyntax");

            geto.addOption("drop",   2, "setDropFile");
            geto.addOption("delete", 2, "setDeleteFile");

            geto.addOption("help", 0, "optionHelp");
            geto.addOption('h',    0, "optionHelp");

            final String[] leftOver = geto.process();

            // Requires exactly two positional arguments, the schema XML and then the output SQL
            // file; one or three, for example, print the missing-file message and exit.
            if (leftOver != null && leftOver.length == 2) {
                final String fileName = leftOver[0];
                main.setDbFile(fileName);

                final String outputFile = leftOver[1];
                main.setOutputFile(outputFile);
            } else {
                System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlDdlInterpreter.fileNameMissing"));
                main.usage();
            }

            // An invalid name has already exited inside setSyntax, so only a missing option
            // reaches this check.
            if (main.syntax == null) {
                System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlDdlInterpreter.syntaxMissing"));
                main.usage();
            }
        }
    }
    
    public static void main(String[] args) throws XmlException, IOException, RepositoryException {

        MainUtil.prepare(false);
        XmlDdlInterpreter main = new XmlDdlInterpreter();

        processCommandLineArguments(args, main);
        // Runs only when parsing has left syntax, dbFile and outputFile all set.
        main.dumpSqlDbSchema();
    }
}
