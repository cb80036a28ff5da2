/*
 * Command-line tool that converts one XML data file into SQL DML for MS SQL, Oracle or DB2, using
 * an XML database schema to interpret it. Option handlers record the syntax name, the quote flag
 * and the schema path, and initSyntax builds the syntax object after parsing. Two positional
 * arguments give the input XML and the output SQL file. dumpDmlSql loads the schema, attaches it
 * to the syntax and runs the conversion through RdbTool into the output file.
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

public class XmlDmlInterpreter {

    private DatabaseSyntax syntax;
    /**
     * Raw --syntax value, turned into a syntax object only in initSyntax, once extraQuote is
     * known.
     */
    private String syntaxString;
    /**
     * Set by -j or --java-quote; the argument value of that option is ignored.
     */
    private boolean extraQuote;

    private File dbFile;
    private File inXmlFile;
    private String outputFile;

    public void setSyntax(String name) {
        syntaxString = name;
    }

    public void setExtraQuote(String value) {
        this.extraQuote = true;
    }

    /**
     * Must follow option parsing, so that the extra-quote flag is set wherever it appears relative
     * to --syntax. An unknown name prints an error and exits.
     */
    protected void initSyntax() {
        // no syntax given: leave it unset so the caller reports it as missing
        if (syntaxString == null) {
            return;
        }
        if (syntaxString.equals("mssql")) {
            syntax = new MsSqlSyntax(extraQuote);
        } else if (syntaxString.equals("oracle")) {
            syntax = new OracleSyntax(extraQuote);
        } else if (syntaxString.equals("db2")) {
            syntax = new Db2Syntax(extraQuote);
        } else {
            System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlDdlInterpreter.invalidValue", syntaxString));
            usage();
        }
    }

    public void setOutputSqlFile(String outputFile) {
        this.outputFile = outputFile;
    }

    /**
     * A missing input file only warns; the failure surfaces when RdbTool reads it.
     */
    public void setInputXmlFile(String inXmlFile) {
        this.inXmlFile = new File(inXmlFile);
        if (!this.inXmlFile.exists()) {
            System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlDmlInterpreter.inputFileNotExist", inXmlFile));
        }
    }

    public void setDbFile(String dbFile) {
        this.dbFile = new File(dbFile);
        if (!this.dbFile.exists()) {
            System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlDmlInterpreter.schemaFileNotExist", dbFile));
        }
    }

    public void optionHelp(String left) {
        usage();
    }

    public void optionErrorHandler(int opt, int such) {
        usage();
    }

    public void usage() {
        System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlDmlInterpreter.usage"));
        System.exit(1);
    }

    /**
     * Relies on processCommandLineArguments having set syntax, dbFile, inXmlFile and outputFile.
     */
    private void dumpDmlSql() throws FileNotFoundException, XmlException, IOException {
        System.out.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlDdlInterpreter.fetchingDbSchema", dbFile));
        Database database = RdbTool.fetchDatabase(dbFile);

        File targetFile = new File(outputFile);

        // The syntax gets the schema before the conversion starts.
        syntax.setDatabase(database);

        System.out.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlDmlInterpreter.streamyConversion",
                                                 new String[]{String.valueOf(inXmlFile), String.valueOf(syntax), String.valueOf(targetFile)}));
        // Reads inXmlFile against the schema and writes the resulting statements to targetFile.
        RdbTool.dumpSqlDmlFile(inXmlFile, database, syntax, targetFile);
        System.out.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.DbInitFiller.done"));
    }

    private static void processCommandLineArguments(String [] arg, XmlDmlInterpreter main) {
        GetoptManager geto = new GetoptManager("XmlDmlInterpreter", arg, main, "optionErrorHandler");

        if (arg.length == 0) {
            main.usage();
        } else {
            geto.addOption("syntax",     2, "setSyntax");
            geto.addOption('s',          2, "setSyntax");

            geto.addOption("java-quote",     0, "setExtraQuote");
            geto.addOption('j',              0, "setExtraQuote");

            geto.addOption("database",   2, "setDbFile");
            geto.addOption('d',          2, "setDbFile");

            geto.addOption("help", 0, "optionHelp");
            geto.addOption('h',    0, "optionHelp");

            final String[] leftOver = geto.process();

            // Requires exactly two positional arguments, the input XML and then the output SQL
            // file; any other count exits.
            if (leftOver != null && leftOver.length == 2) {
                final String fileName = leftOver[0];
                main.setInputXmlFile(fileName);

                final String outputFile = leftOver[1];
                main.setOutputSqlFile(outputFile);
            } else {
                System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlDdlInterpreter.fileNameMissing"));
                main.usage();
            }

            // Built here, after all options are in, and checked at once, so a missing --syntax
            // exits before any file is read.
            main.initSyntax();
            if (main.syntax == null) {
                System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlDmlInterpreter.syntaxMissing"));
                main.usage();
            }
            // The schema comes only from --database; without it the data cannot be interpreted.
            if (main.dbFile == null) {
                System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlDmlInterpreter.databaseMissing"));
                main.usage();
            }
        }
    }

    public static void main(String[] args) throws XmlException, IOException, RepositoryException {

        MainUtil.prepare(false);
        XmlDmlInterpreter main = new XmlDmlInterpreter();

        processCommandLineArguments(args, main);
        // Runs only when parsing did not exit, so all required fields are set.
        main.dumpDmlSql();
    }
}
