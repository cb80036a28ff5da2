package com.ixretia.platform.rdbms.design.util;

import com.ixretia.platform.rdbms.RdbFactory;
import com.ixretia.platform.rdbms.design.RdbDesigntimeRepository;
import com.ixretia.platform.rdbms.design.decomposition.XmlSchemaDecomposer;
import com.ixretia.platform.rdbms.design.extensibility.DatabaseDecorator;
import com.ixretia.platform.rdbms.design.extensibility.DatabaseFiller;
import com.ixretia.platform.rdbms.design.mapping.MappingDecomposerListenerImpl;
import com.ixretia.platform.rdbms.design.model.DatabaseDumper;
import com.ixretia.platform.rdbms.design.model.DatabaseFetcher;
import com.ixretia.platform.rdbms.design.model.DatabaseSyntax;
import com.ixretia.platform.rdbms.design.model.DmlDumper;
import com.ixretia.platform.rdbms.design.model.DmlFileDiffInterpreter;
import com.ixretia.platform.rdbms.design.model.DmlFileInterpreter;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import org.apache.xmlbeans.XmlException;

/**
 * Simple util which dumps (schema as xml, init DML file as xml) from in
 * given xml schema and mapping xml.
 * 
 */
public class RdbTool {

  /**
   * Every database model built here gets this fixed name, whether it is read from a definition or
   * decomposed from a schema.
   */
  private static final String DB_NAME = "BLIZZARD_DB";

  /**
   * Reads database model from the given database definition.
   * 
   * @param dbFile
   *          - xml file with database definition
   * @return new object model database
   * @throws FileNotFoundException
   * @throws XmlException
   * @throws IOException
   */
  public static Database fetchDatabase(File dbFile)
      throws FileNotFoundException, XmlException, IOException {

    // Kept outside the try so that the finally block can close the stream even when parsing fails;
    // it stays null only if opening the file throws.
    FileInputStream fileInputStream = null;
    try {
      fileInputStream = new FileInputStream(dbFile);

      // The stream is closed here once the model has been read, so the stream overload must not
      // close it itself.
      return fetchDatabase(fileInputStream);
    } finally {
      if (fileInputStream != null)
        fileInputStream.close();
    }
  }

  /**
   * Reads database model from the given database definition.
   * 
   * @param dbInputStream
   *          - xml file with database definition
   * @return new object model database
   * @throws FileNotFoundException
   * @throws XmlException
   * @throws IOException
   */
  public static Database fetchDatabase(InputStream dbInputStream)
      throws FileNotFoundException, XmlException, IOException {

    // The stream is not closed here; the caller owns it and must close it.
    RdbDesigntimeRepository designTimeRepository = RdbFactory
        .getRdbDesigntimeRepository();
    DatabaseFetcher fetcher = designTimeRepository.getDatabaseFetcher();

    Database database = designTimeRepository.getDatabaseFactory().newDatabase(
        DB_NAME);

    // fetch database from db definition
    fetcher.init(dbInputStream);
    // The fetcher must be initialised with the stream before it completes the database, because
    // completion reads from that input.
    fetcher.completeDatabase(database);

    return database;
  }

  /**
   * Runs schema decomposition.
   * 
   * @param schemaFile
   * @param mappingFile
   */
  public static Database runSchemaDecomposition(File schemaFile,
      File mappingFile) {

    RdbDesigntimeRepository designTimeRepository = RdbFactory
        .getRdbDesigntimeRepository();

    Database database = designTimeRepository.getDatabaseFactory().newDatabase(
        DB_NAME);
    DatabaseDecorator databaseDecorator = designTimeRepository
        .getDatabaseDecorator();

    // create a decomposer and decompose into the database
    XmlSchemaDecomposer decomposer = designTimeRepository.getDecomposer();
    MappingDecomposerListenerImpl mappingDecomposerListener = new MappingDecomposerListenerImpl(
        mappingFile);
    // The resource table name goes through the same name scrambler as other tables, so the mapping
    // listener refers to the name that actually appears in the generated schema.
    String resourceTableName = designTimeRepository.getNamingStrategy()
        .getNameScrambler().scrambleTableName("resource");
    mappingDecomposerListener.setResourceTableName(resourceTableName);
    // The listener must be attached before decomposition starts, or the mapping file has no effect
    // on the tables produced.
    decomposer.setDecomposerListener(mappingDecomposerListener);
    try {
      // The decorator hooks wrap the decomposition in this order, pre then post, so that
      // extensions can prepare the empty database and then adjust the finished one.
      databaseDecorator.preXmlSchemaDecompose(database);
      decomposer.decomposeXmlSchema(schemaFile, database);
      databaseDecorator.postXmlSchemaDecompose(database);

      // The success message is printed only after the post-decomposition hook returns, so it is
      // never shown for a partly processed schema.
      System.out.println(RdbmsBundle.getString(
          "com.ixretia.platform.rdbms.design.util.RdbTool.fileJustDecomposed",
          schemaFile.getAbsolutePath()));

      return database;
    } catch (XmlException e) {
      // Checked parse and IO failures are rethrown unchecked with a localized message, and the
      // original exception is kept as the cause.
      throw new RuntimeException(
          RdbmsBundle
              .getString("com.ixretia.platform.rdbms.design.util.RdbTool.problemDecomposingSchema"),
          e);
    } catch (IOException e) {
      throw new RuntimeException(
          RdbmsBundle
              .getString("com.ixretia.platform.rdbms.design.util.RdbTool.problemDecomposingSchema"),
          e);
    }
  }

  /**
   * Generates description of RDB schema to the given file.
   * 
   * @param database
   * @param outSchemaFile
   */
  public static void dumpDatabaseAsXml(Database database, File outSchemaFile) {

    RdbDesigntimeRepository designTimeRepository = RdbFactory
        .getRdbDesigntimeRepository();

    PrintWriter pw = null;
    try {
      // Output is always written as UTF-8, whatever the platform's default encoding.
      pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(
          outSchemaFile), "UTF-8"));
      // initialize XML dumper
      DatabaseDumper xmlDatabaseDumper = designTimeRepository
          .getXmlDatabaseDumper();
      xmlDatabaseDumper.init(pw);

      // dump the schema
      xmlDatabaseDumper.dumpCreateDatabaseTables(database);
      // done() must run before the writer is closed so that the dumper can finish its output
      // first.
      xmlDatabaseDumper.done();

      // The writer is closed here and again in the finally block; closing a PrintWriter a second
      // time has no effect.
      pw.close();
    } catch (IOException e) {
      throw new RuntimeException(
          RdbmsBundle
              .getString("com.ixretia.platform.rdbms.design.util.RdbTool.problemDumpingDatabase"),
          e);
    } finally {
      // This also closes the file when dumping throws an unchecked exception.
      if (pw != null)
        pw.close();
    }
  }

  /**
   * Dumps initial inserts as XML DML, filled from the given configuration file.
   * 
   * @param database
   * @param sdmConfig
   * @param outXmlDmlFile
   */
  public static void dumpXmlInitialInserts(Database database, File sdmConfig,
      File outXmlDmlFile) {

    RdbDesigntimeRepository designTimeRepository = RdbFactory
        .getRdbDesigntimeRepository();

    PrintWriter pw = null;
    try {
      // The target file is opened before the filler is created, so a bad configuration file still
      // leaves a created, possibly empty, output file behind.
      pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(
          outXmlDmlFile), "UTF-8"));
      // init XML DML Dumper
      DmlDumper xmlDmlDumper = designTimeRepository.createXmlDmlDumper(pw);

      // get database filler
      DatabaseFiller databaseFiller = designTimeRepository
          .createDatabaseFiller(sdmConfig);

      // run dump on given database
      databaseFiller.fillDatabase(database, xmlDmlDumper);
      // close xml stream & root element
      xmlDmlDumper.done();

    } catch (IOException e) {
      // The same handler covers both failures to open the output file and failures to read the
      // configuration.
      throw new RuntimeException(
          RdbmsBundle
              .getString("com.ixretia.platform.rdbms.design.util.RdbTool.problemDumpingDml"),
          e);
    } finally {
      if (pw != null)
        pw.close();
    }
  }
  
  /**
   * Generates SQL drop database or delete from database tables statements to the
   * given file.
   * 
   * @param database
   * @param targetFile
   * @param drop
   *          drop table statements if true, otherwise delete from table
   */
  public static void dumpSqlDropOrDeleteDatabaseTables(Database database,
      DatabaseSyntax syntax, File targetFile, boolean drop) {

    RdbDesigntimeRepository designTimeRepository = RdbFactory
        .getRdbDesigntimeRepository();

    PrintWriter pw = null;
    try {
      pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(
          targetFile), "UTF-8"));

      DatabaseDumper sqlDatabaseDumper = designTimeRepository
          .createSqlDatabaseDumper(syntax);
      sqlDatabaseDumper.init(pw);
      // When drop is true the script drops the tables; when it is false it only deletes their rows
      // and keeps the tables.
      if (drop) {
        sqlDatabaseDumper.dumpDropDatabaseTables(database);
      } else {
        sqlDatabaseDumper.dumpDeleteFromTables(database);
      }
      sqlDatabaseDumper.done();
    } catch (IOException e) {
      throw new RuntimeException(
          RdbmsBundle
              .getString("com.ixretia.platform.rdbms.design.util.RdbTool.problemDumpingDatabase"),
          e);
    } finally {
      if (pw != null)
        pw.close();
    }
  }
  
  /**
   * Generates SQL create database tables statements to the given file.
   * 
   * @param database
   * @param outSchemaFile
   */
  public static void dumpSqlCreateDatabaseTables(Database database,
      DatabaseSyntax syntax, File outSchemaFile) {

    RdbDesigntimeRepository designTimeRepository = RdbFactory
        .getRdbDesigntimeRepository();

    PrintWriter pw = null;
    try {
      pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(
          outSchemaFile), "UTF-8"));

      DatabaseDumper sqlDatabaseDumper = designTimeRepository
          .createSqlDatabaseDumper(syntax);
      sqlDatabaseDumper.init(pw);
      sqlDatabaseDumper.dumpCreateDatabaseTables(database);
      sqlDatabaseDumper.done();
      pw.close();
    } catch (IOException e) {
      throw new RuntimeException(
          RdbmsBundle
              .getString("com.ixretia.platform.rdbms.design.util.RdbTool.problemDumpingDatabase"),
          e);
    } finally {
      if (pw != null)
        pw.close();
    }
  }
  
  /**
   * Generates SQL alter table script to the given file.
   * 
   * @param currentDatabase
   * @param newDatabase
   * @param syntax
   * @param outSchemaFile
   */
  public static void dumpAlterTableScript(Database currentDatabase, Database newDatabase,
      DatabaseSyntax syntax, boolean extraQuote, File outSchemaFile) {

    RdbDesigntimeRepository designTimeRepository = RdbFactory
        .getRdbDesigntimeRepository();

    PrintWriter pw = null;
    try {
      pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(
          outSchemaFile), "UTF-8"));

      // extraQuote is only handed on to the diff dumper; this method does not use it.
      DatabaseDumper sqlDatabaseDiffDumper = designTimeRepository
          .createSqlDatabaseDiffDumper(syntax, extraQuote);
      sqlDatabaseDiffDumper.init(pw);
      // The script is written relative to currentDatabase, so swapping the two arguments reverses
      // the direction of the migration.
      sqlDatabaseDiffDumper.dumpAlterTableScript(currentDatabase, newDatabase);
      sqlDatabaseDiffDumper.done();
      pw.close();
    } catch (IOException e) {
      throw new RuntimeException(
          RdbmsBundle
              .getString("com.ixretia.platform.rdbms.design.util.RdbTool.problemDumpingDatabase"),
          e);
    } finally {
      if (pw != null)
        pw.close();
    }
  }

  /**
   * Creates SQL DML file from the given XML DML file.
   * 
   * @param inDmlXmlFile
   * @param database
   * @param syntax
   * @param outDmlSqlFile
   * @throws IOException
   * @throws XmlException
   * @throws FileNotFoundException
   */
  public static void dumpSqlDmlFile(File inDmlXmlFile, Database database,
      DatabaseSyntax syntax, File outDmlSqlFile)
      throws FileNotFoundException, XmlException, IOException {

    RdbDesigntimeRepository designTimeRepository = RdbFactory
        .getRdbDesigntimeRepository();
    DmlFileInterpreter dmlFileInterpreter = designTimeRepository
        .getDmlFileInterpreter();

    PrintWriter pw = null;
    FileInputStream fis = null;
    try {
      // IOException and XmlException reach the caller unwrapped here, unlike the dump methods
      // above.
      pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(
          outDmlSqlFile), "UTF-8"));

      // Create SQL DML Executor with insert
      DmlDumper sqlDmlExecutor = designTimeRepository.createSqlDmlDumper(pw,
          syntax);

      fis = new FileInputStream(inDmlXmlFile);
      dmlFileInterpreter.executeDml(fis, database, sqlDmlExecutor);
    } finally {
      // The writer is closed before the input stream. If closing the input stream throws, the
      // writer has already been closed.
      if (pw != null)
        pw.close();

      if (fis != null)
        fis.close();
    }
  }

  /**
   * Generates DML sql that have to be executed for migration 
   * from currentDmlXmlFile to newDmlXmlFile.
   * 
   * @param currentDmlXmlFile
   * @param newDmlXmlFile
   * @param database
   * @param syntax
   * @param outDmlSqlFile
   * @throws IOException
   * @throws XmlException
   */
  public static void dumpSqlDmlDiffFile(File currentDmlXmlFile,
      File newDmlXmlFile, Database database, DatabaseSyntax syntax,
      File outDmlSqlFile) throws XmlException, IOException {

    RdbDesigntimeRepository designTimeRepository = RdbFactory
        .getRdbDesigntimeRepository();
    DmlFileDiffInterpreter dmlFileDiffInterpreter = designTimeRepository
        .getDmlFileDiffInterpreter();

    PrintWriter pw = null;
    FileInputStream currentFis = null;
    FileInputStream newFis = null;
    try {
      pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(
          outDmlSqlFile), "UTF-8"));

      // Create SQL DML Executor with insert
      DmlDumper sqlDmlExecutor = designTimeRepository.createSqlDmlDumper(pw,
          syntax);

      // If opening the new file fails, the current stream is still closed in the finally block,
      // because it was assigned first.
      currentFis = new FileInputStream(currentDmlXmlFile);
      newFis = new FileInputStream(newDmlXmlFile);
      dmlFileDiffInterpreter.executeDml(currentFis, newFis, database,
          sqlDmlExecutor);
    } finally {
      if (pw != null)
        pw.close();

      // If closing currentFis throws, newFis is left open.
      if (currentFis != null)
        currentFis.close();

      if (newFis != null)
        newFis.close();
    }
  }
}
