/*
 * Command-line tool that compares two XML data files against a database schema and writes the SQL
 * that turns the current data into the new data, in MS SQL, Oracle or DB2 syntax. Option handlers
 * only record values. After getopt finishes, initSyntax builds the syntax object from the recorded
 * name and the extra-quote flag, so the order of options on the command line does not matter.
 * Three positional arguments give the current file, new file and output file, and the schema file
 * must come through --database. dumpDmlSql loads the schema and delegates the diff to RdbTool.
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
import java.io.IOException;

import org.apache.xmlbeans.XmlException;
import org.ixretia.getopt.manager.GetoptManager;

public class XmlDmlDiffInterpreter {

    private DatabaseSyntax syntax;
    /**
     * Raw --syntax value, kept until initSyntax; building the syntax at parse time would miss a -j
     * given later on the command line.
     */
    private String syntaxString;
    /**
     * Set by -j or --java-quote and passed to the syntax constructor.
     */
    private boolean extraQuote;

    private File dbFile;
    private File currentXmlFile;
    private File newXmlFile;
    private String outputFile;

    public void setSyntax(String name) {
        syntaxString = name;
    }

    /**
     * A flag option: only its presence counts, and the argument value is not used.
     */
    public void setExtraQuote(String value) {
        this.extraQuote = true;
    }

    /**
     * Must run after all options are parsed, so that extraQuote is settled before the syntax
     * object is built. An unknown name prints an error and exits through usage.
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
            System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlDmlDiffInterpreter.invalidValue", syntaxString));
            usage();
        }
    }

    public void setOutputSqlFile(String outputFile) {
        this.outputFile = outputFile;
    }

    /**
     * A missing file only warns here; reading it later will fail.
     */
    public void setCurrentXmlFile(String inXmlFile) {
        this.currentXmlFile = new File(inXmlFile);
        if (!currentXmlFile.exists()) {
            System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlDmlDiffInterpreter.inputFileNotExist", inXmlFile));
        }
    }

    public void setNewXmlFile(String inXmlFile) {
        this.newXmlFile = new File(inXmlFile);
        if (!newXmlFile.exists()) {
            System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlDmlDiffInterpreter.inputFileNotExist", inXmlFile));
        }
    }

    public void setDbFile(String dbFile) {
        this.dbFile = new File(dbFile);
        if (!this.dbFile.exists()) {
            System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlDmlDiffInterpreter.schemaFileNotExist", dbFile));
        }
    }

    public void optionHelp(String left) {
        usage();
    }

    public void optionErrorHandler(int opt, int such) {
        usage();
    }

    public void usage() {
        System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlDmlDiffInterpreter.usage"));
        System.exit(1);
    }

    /**
     * Reached only after processCommandLineArguments has confirmed syntax and dbFile and set all
     * three positional files.
     */
    private void dumpDmlSql() throws XmlException, IOException {
        System.out.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlDmlDiffInterpreter.fetchingDbSchema", dbFile));
        Database database = RdbTool.fetchDatabase(dbFile);

        File targetFile = new File(outputFile);

        // The difference between the current and new data, read against the parsed schema, is
        // written to targetFile.
        RdbTool.dumpSqlDmlDiffFile(currentXmlFile, newXmlFile, database, syntax, targetFile);

        System.out.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlDmlDiffInterpreter.done"));
    }

    private static void processCommandLineArguments(String [] arg, XmlDmlDiffInterpreter main) {
        GetoptManager geto = new GetoptManager("XmlDmlDiffInterpreter", arg, main, "optionErrorHandler");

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

            // Requires exactly three positional arguments: current XML, new XML and output SQL, in
            // that order. Any other count exits.
            if (leftOver != null && leftOver.length == 3) {
                final String currentXmlFileString = leftOver[0];
                main.setCurrentXmlFile(currentXmlFileString);

                final String newXmlFileString = leftOver[1];
                main.setNewXmlFile(newXmlFileString);

                final String outputFileString = leftOver[2];
                main.setOutputSqlFile(outputFileString);
            } else {
                System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlDmlDiffInterpreter.fileNameMissing"));
                main.usage();
            }

            // Runs after getopt.process and before the null check, so a missing --syntax is
            // reported with its own message.
            main.initSyntax();
            if (main.syntax == null) {
                System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlDmlDiffInterpreter.syntaxMissing"));
                main.usage();
            }
            // The schema comes only from --database; without it there is no model to read the data
            // against.
            if (main.dbFile == null) {
                System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlDmlDiffInterpreter.databaseMissing"));
                main.usage();
            }
        }
    }

    public static void main(String[] args) throws XmlException, IOException, RepositoryException {

        MainUtil.prepare(false);
        XmlDmlDiffInterpreter main = new XmlDmlDiffInterpreter();

        processCommandLineArguments(args, main);
        main.dumpDmlSql();
    }
}
