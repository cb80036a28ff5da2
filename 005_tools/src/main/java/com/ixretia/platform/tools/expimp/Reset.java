/*
 * Resets a repository installation from the command line by deleting the shared database and then
 * importing the bootstrap image followed by the data of each installed extension. The constructor
 * rejects unknown arguments, requires a non-empty "extensions" directory under the install
 * location, and passes two warnings to confirm before any change is made. main then calls
 * performReset, which starts Wasp, pulls the image factory from the context, runs an Ant build for
 * the database step and drives one shared Import instance through both imports. The extension
 * imports depend on static Import settings changed after the bootstrap import, so that order must
 * be kept.
 */
package com.ixretia.platform.tools.expimp;

import com.hp.ixretia.configuration.pe.PropertiesDecrypter;
import com.hp.ixretia.soa.image.ImageEntryFactory;
import com.hp.ixretia.spring.BeanFactoryHelper;
import com.ixretia.platform.tools.AntRunner;
import com.ixretia.platform.tools.CmdToolsBundle;
import com.ixretia.platform.tools.CommandLinePropertyHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.wasp.Wasp;

/**
 * Reset the repository to empty state.
 */
public class Reset extends AbstractTool {
    /** Logger. */
    static Log log = LogFactory.getLog("reset");

   /**
    * Set only in initialize(), so it stays null until performReset has called initialize and must
    * not be used before that.
    */
   private ImageEntryFactory factory;

    /**
     * Print how to use parameter.
     */
    @Override
    protected void usage() {
        System.out.println();
        String[] strParams = {
            "repositoryreset",
            "-s",
            "-d",
            "-s, --silent",
            "-q, --quiet",
        };
        System.out.println(CmdToolsBundle.getString("Reset.message.usage", strParams));
    }

   /**
    * The main method.
    * @param args command line arguments
    */
    public static void main(String[] args) {
        // The returned array, not the original one, is what the constructor checks against the
        // known parameters.
        args = CommandLinePropertyHelper.processSystemProperties(args);

        try {
            Reset tool = new Reset(args);
            tool.performReset();
            // Errors counted by the static Import counter during an otherwise normal run still end
            // the process with exit code 1.
            if (Import.errors > 0) {
                System.exit(1);
            }
        } catch (IllegalArgumentException e) {
            // The constructor has already printed the usage text before rethrowing, so only the
            // error message is added here.
            System.out.println(CmdToolsBundle.getString("Export.error.incorrectParas", e.getMessage()));
            System.exit(1);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            System.exit(1);
        }
    }

    /**
    * Constructor.
    * @param args command line arguments
    */
    public Reset(String[] args) throws Exception {
        super(args, false);

        log.info(CmdToolsBundle.getString("Reset.message.calledParas", parametersToString(args)));
        int i = 0;
        try {
            // check for unknown parameters
            for (; i < args.length; i++) {
                // Every argument must appear in the inherited parameters set; for example "-x"
                // fails here before any directory check or confirmation.
                if (!parameters.contains(args[i])) {
                    throw new IllegalArgumentException(CmdToolsBundle
                        .getString("Export.log.unknownPara", args[i]));
                }
            }

            // A separator is added only when missing, so "/opt/inst" and "/opt/inst/" both give
            // "/opt/inst/extensions".
            String path = getInstallLocation() + (getInstallLocation().endsWith(File.separator) ? "" : File.separator) + "extensions";
            File dataDir = new File(path);
            // The || short-circuits, so list() is only called once checkDir has accepted the
            // directory; an empty listing fails just like a missing directory.
            if (!checkDir(dataDir) || dataDir.list().length == 0) {
                throw new IllegalArgumentException(CmdToolsBundle
                        .getString("platform.tools.reset.data.directory.empty.or.missing", path));
            }

            confirm(CmdToolsBundle.getString("Export.confirm.importantWarning"));
            confirm(CmdToolsBundle.getString("Reset.message.deleteAllRepository"));
        } catch (IllegalArgumentException e) {
            // Usage is printed on any argument problem, including the extensions check, and the
            // exception then goes up to main.
            usage();
            throw e;
        }
    }

    private void performReset() throws Exception {
        try {
            // Wasp.destroy in the finally block runs even if the database reset or an import
            // throws.
            Wasp.init();
            initialize();
            // The database is emptied before anything is imported, so the bootstrap image lands in
            // a fresh store.
            resetDb();
            logInfo(CmdToolsBundle.getString("Reset.message.importingCommonBootstrapImage"));
            log.info(CmdToolsBundle.getString("Reset.message.fileLoggedDataImport"));

            // import repository
            Import imp = new Import();
            imp.setMode("bootstrap");
            // Both blacklist flags are true only for the bootstrap import; importExtensionData
            // later sets the reset flag to false for every extension.
            Import.resetBlacklistFlag = true;
            Import.updateBlacklistFlag = true;
            imp.initialize();
            // imagePath is read only after imp.initialize(), and the image is resolved through the
            // factory set in initialize().
            imp.doImport(factory.getImage(imp.imagePath));

            importExtensions(imp);

            logInfo(CmdToolsBundle.getString("Reset.message.finished"));
        } finally {
            Wasp.destroy();
        }
    }

    /**
     * Initialize the tool.
     */
    @Override
    protected void initialize() {
        super.initialize();
        factory = (ImageEntryFactory)ctx.getBean("imageEntryFactory");
    }

    /**
     * Print message to the output and to the log.
     * @param message message to print out
     */
    public static void logInfo(String message) {
        // Silent mode suppresses console output only; the message is always written to the log.
        if (!AbstractTool.silent) {
            System.out.println(message);
        }
        log.info(message);
    }

    private void resetDb() throws Exception {
        // The Ant step paths come from the wasp.location system property, while install.location
        // below uses getInstallLocation().
        String installLocation = new File(System.getProperty("wasp.location")).getAbsolutePath();
        String setupStepDir = installLocation + File.separator + "conf" + File.separator
                + "setup" + File.separator + "steps" + File.separator + "rdbms_setup";

        // decrypted configuration properties
        PropertiesDecrypter decrypter = (PropertiesDecrypter) BeanFactoryHelper.getBean("configuration.propertiesDecrypter");
        Properties props = decrypter.getDecryptedProperties();
        Properties antProperties = new Properties();
        // The decrypted properties are copied into a new object, so the three settings below do
        // not alter the decrypter's properties.
        antProperties.putAll(props);
        antProperties.setProperty("install.location", getInstallLocation());
        // Tells the rdbms_setup build to delete the shared database.
        antProperties.setProperty("shared.db.action", "delete");
        antProperties.setProperty("setup.step.dir", setupStepDir);

        // save Ant output to a file, falling back to stderr
        File logFile = new File(installLocation + File.separator + "log" + File.separator + "resetdb.log");
        PrintStream out;
        try {
            // createNewFile only makes sure the file exists; the FileOutputStream then overwrites
            // any earlier content.
            logFile.createNewFile();
            out = new PrintStream(new FileOutputStream(logFile));
            out.println(CmdToolsBundle.getString("Reset.message.resetdbInvokedBy", new Date()));
            log.info(CmdToolsBundle.getString("Reset.message.fileTraceOuput"));
        } catch (FileNotFoundException e) {
            // If the log file cannot be created or opened, Ant output goes to stderr and the reset
            // still continues.
            out = System.err;
        } catch (IOException e) {
            out = System.err;
        }

        // run Ant
        AntRunner antRunner = new AntRunner(setupStepDir + File.separator + "build.xml", out, false, true, AbstractTool.silent);
        antRunner.init(antProperties);
        antRunner.runAnt("execute", antProperties);
    }

    /**
     * Import all extensions.
     * @param imp import tool
     */
    private void importExtensions(Import imp) throws Exception {
        // A missing ext-data directory simply means there are no extensions to import.
        File extDataDir = new File(System.getProperty("wasp.location"), "lib/ext-data");
        if (!extDataDir.isDirectory()) {
            return;
        }

        File[] extensionDirs = extDataDir.listFiles();
        // listFiles can return null, for example on an I/O error; this is treated as no
        // extensions.
        if (extensionDirs == null) {
            return;
        }

        for (int i = 0; i < extensionDirs.length; i++) {
            // Only entries with a "data" subdirectory are imported; plain files and directories
            // without one are skipped.
            File dataDir = new File(extensionDirs[i], "data");
            if (dataDir.isDirectory()) {
                importExtensionData(imp, dataDir);
            }
        }
    }

    /**
     * Import extension data.
     * @param imp import tool
     * @param image extension data image
     * @throws Exception if the import failed
     */
    private void importExtensionData(Import imp, File image) throws Exception {
        // The message names the extension directory, which is the parent of the data directory.
        logInfo(CmdToolsBundle.getString("Reset.message.importingExtensionData", image.getParentFile().getName()));

        Import.resetBlacklistFlag = false;
        Import.updateBlacklistFlag = true;
        Import.mode = "import";
        // Unlike the bootstrap import, each extension runs in "import" mode with forced overwrite;
        // these static values persist after the method returns.
        Import.overwriteMode = "force";
        // The image path becomes a file URI of the data directory, for example one ending in
        // "lib/ext-data/foo/data/".
        imp.imagePath = image.toURI().toString();
        imp.doImport(factory.getImage(imp.imagePath));
    }
}
