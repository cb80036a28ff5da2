/*
 * Command-line tool that reads a database schema file and a mapping file and writes Java source
 * for a serializer class. main first applies the default class name and then parses options into
 * the setters. A single positional argument replaces that default, and the run exits through usage
 * when the mapping or schema file is missing. The fully qualified class name is then split into
 * package and simple name, and the target .java path is built from the output directory. The
 * second runSerializationGenerator loads the schema and hands everything to the design-time
 * serializer generator.
 */
package com.ixretia.platform.rdbms.design.main;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.RdbFactory;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.serialization.RdbSerializerGenerator;
import com.ixretia.platform.rdbms.design.util.RdbTool;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.xmlbeans.XmlException;
import org.ixretia.getopt.manager.GetoptManager;

/**
 * Generator of RDB-specific serializer implementation.
 *
 */
public class SerializerGenerator {

    /**
     * Used when no positional argument is given; it contains a dot, which
     * runSerializationGenerator requires of any class name.
     */
    private static final String DEFAULT_SERIALIZER_JAVA_CLASS = "com.ixretia.platform.rdbms.runtime.serialization.impl.BlizzardRdbSerializer";

    private String mappingFile;
    private String schemaFile;

    /**
     * Fully qualified name of the class to generate, split at its last dot into package and simple
     * class name.
     */
    private String serializerJavaClassName;

    /**
     * Optional; when null, the .java file is written relative to the working directory.
     */
    private String outputDir;

    public void setMappingFile(String mappingFile) {
        this.mappingFile = mappingFile;
    }

    public void setSchemaFile(String schemaFile) {
        this.schemaFile = schemaFile;
    }

    public void setSerializerJavaClassName(String serializerJavaClassName) {
        this.serializerJavaClassName = serializerJavaClassName;
    }

    public void setOutputDirectory(String outDir) {
        this.outputDir = outDir;
    }

    /**
     * Must run before argument parsing, so that a class name given on the command line overwrites
     * this default and not the reverse.
     */
    private void setDefaults() {
        setSerializerJavaClassName(DEFAULT_SERIALIZER_JAVA_CLASS);
    }

    /**
     * Bound to --help and -h; the option argument is ignored and the process exits through usage.
     */
    public void optionHelp(String left) {
        usage();
    }

    /**
     * Any parse error ends the program with the usage text and exit code 1.
     */
    public void optionErrorHandler(int opt, int such) {
        usage();
    }

    /**
     * Never returns: System.exit(1) stops the JVM, so callers rely on code after a usage call not
     * running.
     */
    public void usage() {
        System.err.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.SerializerGenerator.usage"));
        System.exit(1);
    }

    private static void processCommandLineArguments(String [] arg, SerializerGenerator main) {
        // Setters are bound by their method names as strings, so renaming a setter means changing
        // its string here too.
        GetoptManager geto = new GetoptManager("DbSchemaDumper", arg, main, "optionErrorHandler");

        if (arg.length == 0) {
            main.usage();
        } else {

            geto.addOption("schema-file", 2, "setSchemaFile");
            geto.addOption('s',           2, "setSchemaFile");

            geto.addOption("mapping-file", 2, "setMappingFile");
            geto.addOption('m',            2, "setMappingFile");

            geto.addOption("directory", 2, "setOutputDirectory");
            geto.addOption('d',         2, "setOutputDirectory");

            geto.addOption("help", 0, "optionHelp");
            geto.addOption('h',    0, "optionHelp");

            final String[] leftOver = geto.process();

            // Exactly one positional argument replaces the default serializer class; zero or
            // several leave the default in place.
            if (leftOver.length == 1) {
                final String javaClassName = leftOver[0];
                main.setSerializerJavaClassName(javaClassName);
            }
            // The mapping file is checked before the schema file, so when both are missing only
            // the mapping message prints before the exit.
            if (main.mappingFile == null) {
                System.out.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.SerializerGenerator.mappingFileMissing"));
                main.usage();
            }
            if (main.schemaFile == null) {
                System.out.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.SerializerGenerator.schemaFileMissing"));
                main.usage();
            }
        }
    }

    private void runSerializationGenerator() throws FileNotFoundException, XmlException, IOException {

        final File mappingFileFile = new File(this.mappingFile);
        final File schemaFileFile = new File(this.schemaFile);

        // Example: "a.b.FooSerializer" gives dotIndex 3, class name "FooSerializer" and package
        // "a.b".
        int dotIndex = serializerJavaClassName.lastIndexOf('.');
        if (dotIndex != -1) {
            String serializerClassName = serializerJavaClassName.substring(dotIndex + 1);
            String targetPackage = serializerJavaClassName.substring(0, dotIndex);

            // With outputDir "out" this is "out/FooSerializer.java" on Unix; with no directory it
            // is just "FooSerializer.java". The package is not turned into subdirectories.
            String fullFileName = ((outputDir != null) ? (outputDir + File.separator) : "" )+ serializerClassName + ".java";

            File targetJavaFile = new File(fullFileName);

            runSerializationGenerator(mappingFileFile, schemaFileFile, targetJavaFile, targetPackage, serializerClassName);

        } else {
            // A name with no dot has no package to place the class in, so the run stops here.
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.SerializerGenerator.cannotSpecifyPlainName"));
        }
    }

    private void runSerializationGenerator(final File mappingFile,
                                          final File schemaFile,
                                          final File targetJavaFileFile,
                                          String targetPackage,
                                          String serializerClassName) throws FileNotFoundException, XmlException, IOException {

        System.out.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.DbInitFiller.fetchingDatabase", schemaFile));
        // The schema is parsed into the Database model before the generator is looked up, so a bad
        // schema file fails here with an XmlException or IOException.
        Database database = RdbTool.fetchDatabase(schemaFile);

        RdbSerializerGenerator rdbSerializerGenerator = RdbFactory.getRdbDesigntimeRepository().getRdbSerializerGenerator();

        System.out.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.SerializerGenerator.usingMappingFile", mappingFile));
        System.out.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.SerializerGenerator.generatingSerializer"));

        // The generator gets the package, simple name, mapping file and parsed schema, and writes
        // the source to targetJavaFileFile.
        rdbSerializerGenerator.generateRdbSerializer(targetPackage, serializerClassName, mappingFile, database, targetJavaFileFile);

        System.out.println(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.main.SerializerGenerator.serializerGenerated", targetJavaFileFile));
    }



    public static void main(String[] args) throws XmlException, IOException, RepositoryException {

        MainUtil.prepare(false);
        SerializerGenerator main = new SerializerGenerator();
        main.setDefaults();
        
        processCommandLineArguments(args, main);
        // Reached only when parsing did not exit, so mappingFile and schemaFile are non-null here.
        main.runSerializationGenerator();


    }
}
