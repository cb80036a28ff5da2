/*
 * Command-line tool that reads two database schemas stored as XML, a current one and a new one,
 * and writes an alter-table script in a chosen SQL dialect. main first prepares the application
 * context without the repository. It then registers options with a GetoptManager, giving the names
 * of this class's setter methods. After parsing, dumpSqlDbSchema does the work using the fields
 * those setters filled. Every validation failure ends in usage, which exits the JVM with status 1,
 * so no later step runs with missing input.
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

public class AlterTableScriptGenerator
{
  /**
   * Stays null until a valid dialect is given; the check for a missing dialect happens only after
   * parsing.
   */
  private DatabaseSyntax syntax;
  /**
   * False unless the java-quote option appears.
   */
  private boolean extraQuote;

  private File currentDbFile;
  private File newDbFile;

  private String outputFile;

  public AlterTableScriptGenerator() {
    
  }

  /**
   * Matching is exact and case-sensitive. "mssql", "oracle" and "db2" each build their dialect
   * with false, while "Oracle" prints the invalid-value message and exits.
   */
  public void setSyntax(String syntax) {
    if (syntax.equals("mssql"))this.syntax = new MsSqlSyntax(false);
    else if (syntax.equals("oracle"))this.syntax = new OracleSyntax(false);
    else if (syntax.equals("db2"))this.syntax = new Db2Syntax(false);
    else {
        System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.AlterTableScriptGenerator.invalidValue", syntax));
        usage();
    }
  }

  /**
   * Turns extra quoting on whatever argument value is received.
   */
  public void setExtraQuote(String guote) {
    extraQuote = true;
  }
  
  public void setOutputFile(String outputFile) {
    this.outputFile = outputFile;
  }

  /**
   * A missing file only prints a warning; the run continues and the later fetch of that file is
   * where it fails.
   */
  public void setCurrentDbFile(String dbFile) {
    currentDbFile = new File(dbFile);
    if (!currentDbFile.exists()) System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.AlterTableScriptGenerator.dbSchemaInXmlNotExist", dbFile));
  }

  public void setNewDbFile(String dbFile) {
    newDbFile = new File(dbFile);
    if (!newDbFile.exists()) System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.AlterTableScriptGenerator.dbSchemaInXmlNotExist", dbFile));
  }

  public void optionHelp(String option)
  {
    usage();
  }

  public void optionErrorHandler(int errorCode, int opt)
  {
    usage();
  }

  /**
   * Exits with status 1, so code after a call to usage is never reached.
   */
  public void usage() {
    System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.AlterTableScriptGenerator.usage"));
    System.exit(1);
  }

  /**
   * Reads the current schema before the new one and then writes the script. A relative output path
   * resolves against the working directory.
   */
  private void dumpSqlDbSchema() throws XmlException, IOException
  {
    System.out.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.AlterTableScriptGenerator.fetchingDbSchema", currentDbFile));
    final Database currentDatabase = RdbTool.fetchDatabase(currentDbFile);

    System.out.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.AlterTableScriptGenerator.fetchingDbSchema", newDbFile));
    final Database newDatabase = RdbTool.fetchDatabase(newDbFile);

    final File outFile = new File(outputFile);
    System.out.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.AlterTableScriptGenerator.dumpingDb", new String [] {String.valueOf(syntax), String.valueOf(outFile)}));
    RdbTool.dumpAlterTableScript(currentDatabase, newDatabase, syntax, extraQuote, outFile);
    System.out.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.DbInitFiller.done"));
  }

  private static void processCommandLineArguments(String[] args, final AlterTableScriptGenerator generator) {

    GetoptManager getoptManager = new GetoptManager("AlterTableScriptGenerator", args, generator, "optionErrorHandler");

    // With no arguments the tool exits before any option is registered.
    if (args.length == 0) generator.usage();
    else {
      getoptManager.addOption("syntax", 2, "setSyntax");
      getoptManager.addOption('s', 2, "setSyntax");

      getoptManager.addOption("help", 0, "optionHelp");
      getoptManager.addOption('h', 0, "optionHelp");

      getoptManager.addOption("java-quote", 0, "setExtraQuote");
      getoptManager.addOption('j', 0, "setExtraQuote");
      
      String[] rest = getoptManager.process();
      // Exactly three positional arguments are required, in the order current schema, new schema,
      // output file. For example, "-s db2 old.xml new.xml out.sql" gives old.xml, new.xml and
      // out.sql, while two or four positional arguments exit with the missing-file message.
      if (rest != null && rest.length == 3) {
        generator.setCurrentDbFile(rest[0]);              
        generator.setNewDbFile(rest[1]);
        generator.setOutputFile(rest[2]);
      } else {
        System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.AlterTableScriptGenerator.fileNameMissing"));
        generator.usage();
      }

      // Checked after the positional arguments, so correct file names still exit when no dialect
      // was chosen.
      if (generator.syntax == null) {
          System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.AlterTableScriptGenerator.syntaxMissing"));
          generator.usage();
      }
    }
  }

  public static void main(String[] args) throws XmlException, IOException, RepositoryException   {
    MainUtil.prepare(false);
    final AlterTableScriptGenerator generator = new AlterTableScriptGenerator();
    processCommandLineArguments(args, generator);
    generator.dumpSqlDbSchema();
  }

}
