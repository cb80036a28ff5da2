/*
 * Command-line tool that decomposes an artifact index schema into a mapping file and a database
 * schema file. main prepares the environment, fills in default output names, parses options that
 * may replace them, and requires exactly one remaining argument naming the input schema.
 * runDecomposition then checks that the input exists, runs the decomposition with the mapping file
 * as its target, writes the returned Database model as XML to the schema file, and prints progress
 * after each step.
 */
package com.ixretia.platform.rdbms.design.main;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.util.RdbTool;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.xmlbeans.XmlException;
import org.ixretia.getopt.manager.GetoptManager;

/**
 * Application that will generate mapping.xml and dbschema.xml files from given artifact index xsd.
 */
public class XmlSchemaDecomposer {

    /**
     * Path of the input schema, taken from the single positional argument left after option
     * parsing.
     */
    private String artifactIndexFile;
    private String dbSchemaFile;
    private String mappingFile;

    public void setArtifactIndexFile(String artifactIndexFile) {
        this.artifactIndexFile = artifactIndexFile;
    }

    public String getArtifactIndexFile() {
        return artifactIndexFile;
    }

    public void setMappingFile(String mappingFile) {
        this.mappingFile = mappingFile;
    }

    public void setDbSchemaFile(String xmlSchemaFile) {
        this.dbSchemaFile = xmlSchemaFile;
    }

   /**
    * Registered by name as the handler for -h and --help; it prints usage and ends the process, so
    * asking for help exits with status 1 just like an error.
    */
   public void optionHelp(String optarg) {
        usage();
    }

    /**
     * Named as the error handler when the GetoptManager is built, so option parse errors also end
     * in usage.
     */
    public void optionErrorHandler(int c, int opt) {
        usage();
    }

    /**
     * Prints the usage text to standard error and terminates the JVM with status 1; callers rely
     * on it never returning.
     */
    public void usage() {
        System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlSchemaDecomposer.usage"));
        System.exit(1);
    }

    /**
     * Main method of this application.
     */
    public static void main(String[] args) throws XmlException, IOException, RepositoryException {

        MainUtil.prepare(false);
        XmlSchemaDecomposer xmlSchemaDecomposer = new XmlSchemaDecomposer();
        // Defaults are set before parsing so that -d/--db-schema and -m/--mapping-file, which call
        // the same setters, can override them.
        xmlSchemaDecomposer.setDefaults();
        processCommandLineArguments(args, xmlSchemaDecomposer);
        xmlSchemaDecomposer.runDecomposition();
    }

    private static void processCommandLineArguments(String[] args, XmlSchemaDecomposer xmlSchemaDecomposer) {
        // Options are bound to setter methods by name on the given decomposer instance.
        GetoptManager getoptManager = new GetoptManager("DbSchemaDumper", args, xmlSchemaDecomposer, "optionErrorHandler");
        // With no arguments at all, usage exits before any option is registered.
        if (args.length == 0) {
            xmlSchemaDecomposer.usage();
        } else {
            getoptManager.addOption("db-schema", 2, "setDbSchemaFile");
            getoptManager.addOption('d', 2, "setDbSchemaFile");
            getoptManager.addOption("mapping-file", 2, "setMappingFile");
            getoptManager.addOption('m', 2, "setMappingFile");
            getoptManager.addOption("help", 0, "optionHelp");
            getoptManager.addOption('h', 0, "optionHelp");

            String[] args1 = getoptManager.process();
            // Exactly one non-option argument must remain, e.g. "-m out.xml index.xsd" leaves
            // ["index.xsd"]; none or two print the missing-index message and exit.
            if (args1 == null || args1.length != 1) {
                System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlSchemaDecomposer.artifactIndexMissing"));
                xmlSchemaDecomposer.usage();
            } else {
                xmlSchemaDecomposer.setArtifactIndexFile(args1[0]);
            }
        }
    }

    private void setDefaults() {
        setMappingFile("mapping.xml");
        setDbSchemaFile("dbschema.xml");
    }

    private void runDecomposition() throws FileNotFoundException {

        File mappingFile = new File(this.mappingFile);
        File dbSchemaFile = new File(this.dbSchemaFile);
        File xmlSchemaFile = new File(artifactIndexFile);

        // Only the input path is checked, and this happens before any output is produced.
        if (!xmlSchemaFile.exists()) {
            throw new FileNotFoundException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.DbInitFiller.cannotFindFile", artifactIndexFile));
        }

        System.out.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlSchemaDecomposer.decomposingSchema", xmlSchemaFile));
        // Decomposition must finish before the schema dump, since the Database model it returns is
        // what dumpDatabaseAsXml writes.
        Database database = RdbTool.runSchemaDecomposition(xmlSchemaFile, mappingFile);
        System.out.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlSchemaDecomposer.mappingFileDumped", this.mappingFile));
        RdbTool.dumpDatabaseAsXml(database, dbSchemaFile);
        System.out.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.XmlSchemaDecomposer.dbSchemaDumped", this.dbSchemaFile));
        System.out.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.DbInitFiller.done"));
    }

}
