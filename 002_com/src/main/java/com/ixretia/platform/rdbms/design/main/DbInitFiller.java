/*
 * Command-line tool that reads a database schema stored as XML together with an sdmConfig file and
 * writes the initial insert statements to an output file through RdbTool.dumpXmlInitialInserts.
 * main sets default input file names before parsing the options, so the db-schema and config
 * options override them. The single positional argument names the output file. runGenerateDml
 * checks that both inputs exist before doing any work.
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

public class DbInitFiller
{

  /**
   * Holds "sdmConfig.xml" after setDefaults unless the config option replaces it.
   */
  private String sdmConfigFile ;
  private String dbSchemaFile ;
  /**
   * Has no default; it is set only from the one positional argument.
   */
  private String dmlFile;

  public DbInitFiller(){
    
  }

  public void setSdmConfigFile(String sdmConfigFile) {
    this.sdmConfigFile = sdmConfigFile;
  }

  public String getSdmConfigFile() {
    return sdmConfigFile;
  }

  public void setDbSchemaFile(String xmlSchemaFile) {
    this.dbSchemaFile = xmlSchemaFile;
  }

  public void setDmlFile(String dmlFile) {
    this.dmlFile  = dmlFile;
  }

  public void optionHelp(String option)
  {
    usage();
  }

  public void optionErrorHandler(int errorCode, int opt)
  {
    usage();
  }

  public void usage() {
    System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.DbInitFiller.usage"));
    System.exit(1);
  }

  /**
   * With no arguments the tool calls usage, which exits with status 1.
   */
  private static void processCommandLineArguments(String[] args, final DbInitFiller dbInitializer) {

    GetoptManager getoptManager = new GetoptManager("DbSchemaDumper", args, dbInitializer, "optionErrorHandler");

    if (args.length == 0) dbInitializer.usage();
    else {
      getoptManager.addOption("db-schema", 2, "setDbSchemaFile");
      getoptManager.addOption('s', 2, "setDbSchemaFile");

      getoptManager.addOption("config", 2, "setSdmConfigFile");
      getoptManager.addOption('c', 2, "setSdmConfigFile");

      getoptManager.addOption("help", 0, "optionHelp");
      getoptManager.addOption('h', 0, "optionHelp");

      String[] rest = getoptManager.process();
      // Exactly one positional argument is accepted. For example, "-c my.xml init.xml" writes to
      // init.xml, while zero or two positional arguments print the missing-name message and exit.
      if (rest != null && rest.length == 1) {
        dbInitializer.setDmlFile(rest[0]);
      } else {
        System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.DbInitFiller.nameFileMissing"));
        dbInitializer.usage();
      }
    }
  }

  /**
   * Both names are relative, so they resolve against the working directory. This runs before
   * option parsing so that given options replace these values.
   */
  private void setDefaults() {
    setSdmConfigFile("sdmConfig.xml");
    setDbSchemaFile("dbschema.xml");
  }

  /**
   * The config file is checked before the schema file, so when both are missing the exception
   * names the config file. The output file is not checked; it is only written.
   */
  private void runGenerateDml() throws XmlException, IOException {
    final File _dbSchemaFile = new File(dbSchemaFile);
    final File _sdmConfigFile = new File(sdmConfigFile);
    final File outDmlFile = new File(dmlFile);

    if (!_sdmConfigFile.exists()) {
      throw new FileNotFoundException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.DbInitFiller.cannotFindFile", sdmConfigFile));
    }
    if (!_dbSchemaFile.exists()) {
      throw new FileNotFoundException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.DbInitFiller.cannotFindFile", dbSchemaFile));
    }

    System.out.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.DbInitFiller.fetchingDatabase", dbSchemaFile));
    final Database database = RdbTool.fetchDatabase(_dbSchemaFile);
    System.out.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.DbInitFiller.dumpingInitial", dmlFile));
    // The sdmConfig file is passed as a File, together with the schema already fetched.
    RdbTool.dumpXmlInitialInserts(database, _sdmConfigFile, outDmlFile);
    System.out.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.DbInitFiller.initialDmlDumped",dmlFile));
    System.out.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.DbInitFiller.done"));
  }

  public static void main(String[] args) throws XmlException, IOException, RepositoryException {
    MainUtil.prepare(false);
    final DbInitFiller dbInitializer = new DbInitFiller();
    dbInitializer.setDefaults();
    processCommandLineArguments(args, dbInitializer);
    dbInitializer.runGenerateDml();
  }


}
