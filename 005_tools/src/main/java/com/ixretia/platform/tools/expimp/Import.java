/*
 * Imports a repository image, either a plain image or one packed inside an installed extension jar
 * for bootstrap, into the repository. The constructor parses the arguments into static flags,
 * resolves the image, optionally lays a second image over it, checks the image version, asks for
 * confirmation and then calls doImport. doImport opens the repository under an admin session and
 * imports sequences. It compares the image's sdm and registry configs against the installation. It
 * then runs the metadata, relationship, revision and optional table imports inside a new Spring
 * transaction and the DbSession transaction, and commits or rolls back both together. Static error
 * and warning counters, fed by the logging helpers, drive the final report and main's exit code.
 */
package com.ixretia.platform.tools.expimp;

import com.hp.ixretia.security.auth.SecurityContext;
import com.hp.ixretia.soa.ei.ImportTable;
import com.hp.ixretia.soa.image.ImageEntryDirectory;
import com.hp.ixretia.soa.image.ImageEntryFactory;
import com.hp.ixretia.soa.image.ImageEntryFile;
import com.ixretia.platform.Repository;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.rdbms.runtime.impl.IdGeneratorSetup;
import com.ixretia.platform.tools.CmdToolsBundle;
import com.ixretia.platform.tools.CommandLinePropertyHelper;
import com.ixretia.platform.tools.SdmMergeChecker;
import com.ixretia.platform.tools.expimp.files.ImageLayoutFactory;
import com.ixretia.platform.utils.FileUtils;
import com.ixretia.platform.xmldb.Collection;
import com.ixretia.platform.xmldb.DbSession;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.acl.NotOwnerException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;

import javax.sql.DataSource;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.ixretia.platform.ClientExceptionCodes;
import org.ixretia.wasp.Wasp;

/**
 * Repository import tool.
 *
 */
public class Import extends AbstractTool {

    /**
     * Execution Log
     */
    static Log log = LogFactory.getLog("import");

    /**
     * Shared blacklist of system resources. doImport loads it before the import unless the
     * blacklist is reset, and saves it after the import when updateBlacklistFlag is set.
     */
    static SystemResourcesList systemResourcesList = new SystemResourcesList();

    /**
     * Image location kept for the "opening image" log message in doImport; the argument
     * constructor opens the image from its local value, not from this field.
     */
    String imagePath = null;


    /**
     * Image directory configuration files
     */
    private final static String CONFIG_IMAGE_DIRNAME = "conf";
    /**
     * Looked up inside the image's conf directory; sdm.xml and registryconf.xml also name the
     * installation's own copies that checkConfigs compares against.
     */
    private final static String SEQUENCES_FILENAME = "sequences.xml";
    private final static String SDM_CONFIG_FILENAME = "sdm.xml";
    private final static String REGISTRY_CONFIG_FILENAME = "registryconf.xml";
    /**
     * Import modes
     */
    public final static String MODE_BOOTSTRAP = "bootstrap";
    /**
     * Compared against the static mode field: bootstrap skips the config check in doImport and,
     * through setMode, forces overwriting.
     */
    public final static String MODE_IMPORT = "import";

    /**
     * Import mode, default is "MODE_IMPORT"
     */
    protected static String mode = MODE_IMPORT;

    /**
     * Overlap image location
     */
    protected static String overlapPath = null;

    /**
     * Overwrite mode for objects that already exist in the target repository.
     * <li><tt>ignore</tt>: (default)
     * <li><tt>force</tt>: forces that all objects from import overwrite objects in repository.
     */
    public final static String OVERWRITE_MODE_IGNORE = "ignore";
    public final static String OVERWRITE_MODE_FORCE = "force";
    /**
     * Static, so the choice persists for every Import in the JVM; importTable turns it into the
     * overwrite boolean passed to ImportTable.
     */
    protected static String overwriteMode = OVERWRITE_MODE_IGNORE;

    /**
     * If true, the system resources blacklist is saved after import.
     * Reset additionally skips loading the current blacklist before import.
     */
    static boolean updateBlacklistFlag = false;
    /**
     * --reset-blacklist always sets updateBlacklistFlag too, so the blacklist that was never
     * loaded is still saved over the stored one.
     */
    static boolean resetBlacklistFlag = false;

    /**
     * Set by --migrate.
     */
    static boolean migrateFlag = false;
    /**
     * When true, checkConfigs lets the import go on despite merge warnings; merge errors still
     * stop it.
     */
    private static boolean ignoreSdmMergeWarn = false;
    /**
     * Number of non-fatal errors
     */
    protected static int errors = 0;
    /**
      * Number of warnings
      */
    protected static int warnings = 0;


    /**
     * Path of the admin session's root collection, captured in doImport once the repository is
     * open.
     */
    static String mRootPath;

    /**
     * Prints the localized usage text, with the tool name and option spellings passed as message
     * parameters.
     */
    @Override
    protected void usage() {
        System.out.println();
        String[] strParams = new String[]{"repositoryimport", "-i", "-url", "-z", "-s", "-q", "-i, --image", "-z, --zip", "-s, --silent", "-q, --quiet",
                "--ignore", "--force", "--bootstrap", "--update-blacklist", "--reset-blacklist", "--ignore-sdm-merge-warn", "--overlap-dir", "--migrate"};
        System.out.println(CmdToolsBundle.getString("Import.message.usage", strParams));
    }

    /**
     * Entry point. The constructor performs the whole import, so errors counted by logError during
     * the run, or any exception, end the JVM with status 1. Argument problems surface as
     * IllegalArgumentException and are printed rather than logged with a stack trace.
     */
    public static void main(String[] args) {
        //evaluate java parameters by format -DparameterName=parameterValue
        args = CommandLinePropertyHelper.processSystemProperties(args);

        try {
            // Nothing else needs calling: construction parses, validates, imports and shuts down.
            new Import(args);
            if (errors > 0) {
                System.exit(1);
            }
        } catch (IllegalArgumentException e) {
            System.out.println(CmdToolsBundle.getString("Export.error.incorrectParas", e.getMessage()));
            System.exit(1);
        } catch (Throwable ex) {
            log.error(ex.getMessage(), ex);
            System.exit(1);
        }
    }

    /**
     * Parses the arguments, validates them, and then runs the import between Wasp.init and
     * Wasp.destroy. Validation failures throw IllegalArgumentException before any repository work
     * starts.
     */
    public Import(String[] args)
            throws Exception {
        super(args, true);

        log.info(CmdToolsBundle.getString("Import.log.paramsCalled", parametersToString(args)));

        // image location parameter is mandatory
        String image = null;

        //Resolve file location
        boolean ignore = false;
        boolean force = false;
        // Options that take a value advance i, so the value is not examined again as an option.
        // Example: ["-i", "/img", "--force"] sets image to "/img" and overwriteMode to force.
        for (int i = 0; i < args.length; i++) {
            if (args[i].equalsIgnoreCase("-i") || args[i].equalsIgnoreCase("--image")) {
                // The value-taking option was the last argument, so no value is left to read.
                if ((i + 1) >= args.length) {
                    throw new IllegalArgumentException(CmdToolsBundle.getString("Import.error.missImageLocation"));
                }
                i++;
                image = args[i];
            } else if (args[i].equalsIgnoreCase("--force")) {
                overwriteMode = OVERWRITE_MODE_FORCE;
                force = true;
            } else if (args[i].equalsIgnoreCase("--ignore")) {
                overwriteMode = OVERWRITE_MODE_IGNORE;
                ignore = true;
            } else if (args[i].equalsIgnoreCase("--update-blacklist")) {
                updateBlacklistFlag = true;
            } else if (args[i].equalsIgnoreCase("--reset-blacklist")) {
                // Reset implies update: doImport skips loading the list and the empty list is
                // saved afterwards.
                resetBlacklistFlag = true;
                updateBlacklistFlag = true;
            } else if (args[i].equalsIgnoreCase("--bootstrap")) {
                mode = MODE_BOOTSTRAP;
            } else if (args[i].equalsIgnoreCase("--overlap-dir")) {
                if ((i + 1) >= args.length) {
                    throw new IllegalArgumentException(CmdToolsBundle.getString("Import.error.missOverlayImageLocation"));
                }
                i++;
                overlapPath = args[i];
            } else if (args[i].equalsIgnoreCase("--ignore-sdm-merge-warn")) {
                ignoreSdmMergeWarn = true;
            } else if (args[i].equalsIgnoreCase("--migrate")) {
                migrateFlag = true;
            } else if (!parameters.contains(args[i])) {
                throw new IllegalArgumentException(CmdToolsBundle.getString("Export.log.unknownPara", args[i]));
            }

        }
        // Bootstrap replaces any -i value with the image found in the extensions directory and
        // also sets the inherited quiet flag.
        if (MODE_BOOTSTRAP.equals(mode)) {
            image = findBootstrapImage();
            log.info("Using boostrap image");
            mode = "bootstrap";
            quiet = true;
        }

        // Reached with null only when neither -i nor --bootstrap supplied an image.
        if (image == null) {
            throw new IllegalArgumentException(CmdToolsBundle.getString("Import.message.missing.image"));
        }

        // Checked after the loop, so the conflict is caught whichever of the two options came
        // last.
        if (ignore && force) {
            throw new IllegalArgumentException(CmdToolsBundle.getString("Import.error.usingConflictOptions", new String[]{"--ignore", "--force"}));
        }
        imagePath = image;

        // Wasp.init precedes initialize, whose context ctx supplies the image factory bean. The
        // finally block runs Wasp.destroy even when the import throws.
        try {
            Wasp.init();

            initialize();

            ImageEntryFactory factory = (ImageEntryFactory) ctx.getBean("imageEntryFactory");
            // The layout factory must be set before getImage resolves the image.
            factory.setLayoutFactory(new ImageLayoutFactory());
            ImageEntryDirectory imageRoot = factory.getImage(image);

            //If there is parameter of overlapped image
            if (overlapPath != null) {
                // The overlay root wraps the base image and the overlap directory; the import
                // reads through it, and both roots are closed afterwards.
                ImageEntryDirectory overlapRoot = factory.getOverlayedImage(imageRoot, overlapPath);

                checkVersionAndImport(overlapRoot);
                overlapRoot.close();
            } else {
                checkVersionAndImport(imageRoot);
            }
            imageRoot.close();
        } finally {
            Wasp.destroy();
        }
    }

    /**
     * A missing version only warns, but an incompatible one aborts before any confirmation. The
     * user must then pass two confirmations before doImport runs.
     */
    private void checkVersionAndImport(ImageEntryDirectory imageRoot)
            throws IOException, RepositoryException, NotOwnerException {
        String imageVersion = getImageVersion(imageRoot);
        if (imageVersion != null) {
            logInfo(CmdToolsBundle.getString("Import.message.imageVersion", imageVersion));
            if (!isCompatible(imageVersion)) {
                throw new IllegalArgumentException(CmdToolsBundle.getString("Import.error.invalidVersion", new String[]{imageVersion, "4.00"}));
            }
        } else {
            logWarn(CmdToolsBundle.getString("Import.message.cannotGetImageVersion"));
        }
        confirm(CmdToolsBundle.getString("Export.confirm.importantWarning"));
        confirm(CmdToolsBundle.getString("Import.message.addDataToRepository"));
        doImport(imageRoot);
    }

    /**
     * Accepts "4.00" itself or any version listed in Export.COMPATIBLE_IMAGE_VERSION.
     */
    private boolean isCompatible(String version) {
        return "4.00".equals(version) || Export.COMPATIBLE_IMAGE_VERSION.contains(version);
    }

    /**
     * Package-level constructor that uses the bootstrap image.
     */
    Import()
            throws IOException, IllegalArgumentException, NotOwnerException, RepositoryException {
        // The cast picks the String overload; a bare null would match both the String and String[]
        // constructors and be ambiguous.
        this((String) null);
    }

    /**
     * Sets up a quiet tool without parsing options or importing. The caller must call doImport
     * itself, optionally after setMode. A null image falls back to the bootstrap image from the
     * extensions directory.
     */
    Import(String image)
            throws IOException, IllegalArgumentException, NotOwnerException, RepositoryException {
        super(new String[]{"-q"}, true);

        if (image == null) {
            imagePath = findBootstrapImage();
            log.info("Using boostrap image from:" + imagePath);
        } else {
            imagePath = image;
        }
    }

    /**
     * Returns the first line of conf/version. A null stream or any exception on the way, such as a
     * missing entry, yields null, which the caller turns into a warning. The reader decodes with
     * the platform default charset.
     */
    private String getImageVersion(ImageEntryDirectory imageRoot) {
        try {
            InputStream is = imageRoot.getEntryDirectory(CONFIG_IMAGE_DIRNAME).getEntryFile("version").getInputStream();
            if (is == null) {
                return null;
            }
            try {
                BufferedReader r = new BufferedReader(new InputStreamReader(is));
                return r.readLine();
            } finally {
                FileUtils.closeStream(is);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Scans the install's extensions directory for the first jar that contains
     * EXTENSION-INF/data/conf/bootstrap. Files that cannot be opened as jars are logged and
     * skipped. When several jars qualify, the winner depends on File.listFiles order, which the
     * JDK does not specify.
     */
    private String findBootstrapImage() {
        String installHome = System.getProperty("wasp.location");
        String path = installHome + File.separator + "extensions";
        File dataDir = new File(path);
        // A missing or empty extensions directory fails with a message naming the path.
        if (checkDir(dataDir) && dataDir.list().length != 0) {
            String bootstrapPath = null;
            for (File extensionFile : dataDir.listFiles()) {
                try {
                    JarFile jar = new JarFile(extensionFile);
                    if (jar.getJarEntry("EXTENSION-INF/data/conf/bootstrap") != null) {
                        // Builds a jar URL to the data root, e.g. a jar at /opt/x/extensions/a.jar
                        // gives "jar:file:/opt/x/extensions/a.jar!/EXTENSION-INF/data".
                        bootstrapPath = "jar:" + extensionFile.toURI().toURL().toString() + "!/EXTENSION-INF/data";
                        break;
                    }
                } catch (IOException e) {
                    log.warn(e);
                }
            }
            if (bootstrapPath == null) {
                throw new IllegalArgumentException(CmdToolsBundle.getString("platform.tools.bootstrap.imge.not.found", path));
            }
            return bootstrapPath;
        } else {
            throw new IllegalArgumentException(CmdToolsBundle.getString("platform.tools.bootstrap.imge", path));
        }
    }


    /**
     * Import image into repository
     */
    public void doImport(ImageEntryDirectory imageRoot)
            throws IOException, NotOwnerException, RepositoryException {

        // Loaded before the repository opens, so the import phases see the current blacklist
        // unless reset was requested.
        if (!resetBlacklistFlag) {
            systemResourcesList.load();
        }

        Session session = null;
        //Init repository
        try {
            // Paired with Repository.close in the outer finally, which runs even if the admin
            // session or root lookup fails.
            Repository.open();

            session = com.ixretia.platform.security.SecurityManager.getAdminSession();

            SecurityContext securityContext = session.getSecurityContext();
            DbSession adminSession = session.getDbSession();

            Collection root = adminSession.getRootCollection();

            // No transaction has started yet, so this failure needs no rollback; the outer finally
            // still closes the repository.
            if (root == null) {
                throw new IllegalArgumentException(CmdToolsBundle.getString("Import.error.unableConnectDB"));
            }

            mRootPath = root.getPath();


            logInfo(CmdToolsBundle.getString("Import.message.openingImage", imagePath));
            // One image input is shared by the metadata, relationship and revision phases below.
            CollectionImageInput in = ImageFactory.newInstanceFile().getRootImageInput(imageRoot);

            logInfo(CmdToolsBundle.getString("Import.message.startedImport"));

            // Runs before the inner try, so a failure here skips the rollback handling and
            // propagates directly.
            importSequences(imageRoot);

            ImageEntryDirectory confImage = imageRoot.getEntryDirectory(CONFIG_IMAGE_DIRNAME);
            // Without a conf directory the import continues and the config check is skipped.
            if (confImage == null) {
                logInfo(CmdToolsBundle.getString("Import.error.noConfFile"));
            }

            PlatformTransactionManager tm = (PlatformTransactionManager) ctx.getBean("transactionManager", PlatformTransactionManager.class);
            TransactionStatus ts = null;

            try {
                // Bootstrap skips the check. A failing check throws into the catch below while ts
                // is still null, so only the logging and the wrapping into IMPORT_ERROR happen.
                if (confImage != null && !MODE_BOOTSTRAP.equals(mode)) {
                    logInfo(CmdToolsBundle.getString("Import.message.checkingConfFiles"));
                    checkConfigs(confImage);
                }

                // Isolation -1 and timeout -1 are Spring's database-default values. REQUIRES_NEW
                // gives the import its own transaction, suspending any current one.
                TransactionDefinition td = new TransactionDefinition() {
                    public int getIsolationLevel() {
                        return -1;  //-1 means the default level of database
                    }

                    public String getName() {
                        return null;
                    }

                    public int getPropagationBehavior() {
                        return PROPAGATION_REQUIRES_NEW;
                    }

                    public int getTimeout() {
                        return -1;
                    }

                    public boolean isReadOnly() {
                        return false;
                    }
                };
                ts = tm.getTransaction(td);

                // Two transactions now run side by side: the Spring one and the DbSession one.
                // Both commit in the success path and both roll back in the catch.
                adminSession.beginTransaction();

                IdGeneratorSetup idGeneratorSetup = (IdGeneratorSetup) HandlerFactory.getInstance(IdGeneratorSetup.class.getName());
                // Sequences are set up before the data is written and again after the commit.
                idGeneratorSetup.setupSequences();

                logInfo(CmdToolsBundle.getString("Import.message.beginningImportMetaAndData"));
                // Metadata must come first: the relationship and revision imports consume its
                // white list, black list and revision map.
                MetaDataImport metaDataImport = new MetaDataImport(adminSession, securityContext, in);
                metaDataImport.doImport();
                logInfo(CmdToolsBundle.getString("Import.message.finishedImportMetaAndData"));

                logInfo(CmdToolsBundle.getString("Import.message.beginningImportRelationships"));
                RelationImport relationImport = new RelationImport(session, in, metaDataImport.getWhiteList(), metaDataImport.getBlackList());
                relationImport.doImport();
                logInfo(CmdToolsBundle.getString("Import.message.finishedImportRelationships"));

                logInfo(CmdToolsBundle.getString("Import.message.beginningImportRevisions"));
                RevisionImport revisionImport = new RevisionImport(session, in, metaDataImport.getWhiteList(), metaDataImport.getRevisionMap());
                revisionImport.doImport();
                logInfo(CmdToolsBundle.getString("Import.message.finishedImportRevisions"));

                //import db data.
                ImageEntryDirectory dbdata = imageRoot.getEntryDirectory("dbdata");
                if (dbdata != null) {
                    DataSource ds = (DataSource) ctx.getBean("dataSource");

                    importTable(dbdata, ds, "ry_dataRel.xml",
                            "Import.message.importingLateBindingData",
                            Arrays.asList("sourceUuid", "relationName", "rawTargetLocationPath"));

                    importTable(dbdata, ds, "ry_dataSync.xml",
                            "Import.message.importingDataSync",
                            Arrays.asList("uuid", "propertyName"));

                    importTable(dbdata, ds, "ry_dataSyncRel.xml",
                            "Import.message.importingDataSyncRel",
                            Arrays.asList("sourceUuid", "relationName", "targetUuid"));

                    importTable(dbdata, ds, "ry_ratingVotes.xml",
                            "Import.message.importingRatingVotesData",
                            Collections.<String>emptyList());

                    importTable(dbdata, ds, "ry_ratingTotals.xml",
                            "Import.message.importingRatingTotalsData",
                            Collections.<String>emptyList());

                    importTable(dbdata, ds, "ry_commentThreads.xml",
                            "Import.message.importingCommentThreadsData",
                            Collections.<String>emptyList());

                    importTable(dbdata, ds, "ry_commentMessages.xml",
                            "Import.message.importingCommentMessagesData",
                            Collections.<String>emptyList());
                }

                //Updating system resource blacklist
                if (updateBlacklistFlag) {
                    // The blacklist is saved before either commit, so a later commit failure does
                    // not undo the save.
                    systemResourcesList.save();
                }

                // DbSession is committed first, then the Spring transaction.
                if (adminSession.isActive()) {
                    adminSession.commit();
                }

                tm.commit(ts);

                idGeneratorSetup.setupSequences();

                //Report
                if (errors == 0 && warnings == 0) {
                    logInfo(CmdToolsBundle.getString("Import.message.importedOk"));
                } else {
                    logInfo(CmdToolsBundle.getString("Import.message.havingErrorsAndWarnings", new String[]{Integer.toString(errors), Integer.toString(warnings)}));
                }
            } catch (Exception ex) {
                // logError also increments errors, so main exits with status 1 after any caught
                // import failure.
                logError(CmdToolsBundle.getString("Import.message.havingExceptions"), ex);
                logInfo(CmdToolsBundle.getString("Import.message.rollingBackChanges"));
                if (adminSession != null && adminSession.isActive()) {
                    adminSession.rollback();
                }
                // isCompleted skips rollback when tm.commit already succeeded, for example when
                // the second setupSequences call throws after commit.
                if (ts != null && !ts.isCompleted()) {
                    tm.rollback(ts);
                }
                throw new RepositoryException(ClientExceptionCodes.IMPORT_ERROR, ex);
            }

        } finally {
            // Runs on success and failure, closing the admin session before the repository.
            if (session != null) {
                session.close();
            }
            Repository.close();
        }
        // Reached only when no exception escaped.
        logInfo(CmdToolsBundle.getString("Import.message.finishedImport"));
    }

    /**
     * Rows are written in the caller's transaction (doImportNoTx). Existing rows are overwritten
     * only when overwriteMode is force. The file {@code <table>.xml} holds the rows of that table.
     */
    private void importTable(ImageEntryDirectory dbdata,
                             DataSource ds,
                             String fileName,
                             String msgKey,
                             List<String> keys) throws Exception {
        // Missing files are skipped silently. The table name is the file name up to its last dot,
        // e.g. "ry_dataSync.xml" gives "ry_dataSync".
        ImageEntryFile data = dbdata.getEntryFile(fileName);
        if (data != null) {
            logInfo(CmdToolsBundle.getString(msgKey));
            new ImportTable().doImportNoTx(data.getInputStream(),
                    new NamedParameterJdbcTemplate(ds),
                    fileName.substring(0, fileName.lastIndexOf('.')),
                    new HashSet<String>(keys),
                    OVERWRITE_MODE_FORCE.equals(overwriteMode));
        }
    }

    /**
     * Walks one segment at a time and returns null as soon as a step yields null. With no segments
     * it returns dir unchanged. Example: getDirectory(root, "conf") returns
     * root.getEntryDirectory("conf").
     */
    private ImageEntryDirectory getDirectory(ImageEntryDirectory dir, String... path) {
        for (String p : path) {
            if (dir == null) {
                return null;
            }
            dir = dir.getEntryDirectory(p);
        }
        return dir;
    }

    /**
     * Resolves the directory path first, then the file within it; a missing directory gives null
     * rather than an exception.
     */
    private ImageEntryFile getFile(ImageEntryDirectory dir, String file, String... path) {
        dir = getDirectory(dir, path);
        if (dir != null) {
            return dir.getEntryFile(file);
        }
        return null;
    }

    /**
     * conf/sequences.xml is optional. A failure to obtain the handler is rewrapped as an internal
     * server error, and the stream is closed even when the import of sequences throws.
     */
    private void importSequences(ImageEntryDirectory imageRoot) throws IOException, RepositoryException {
        ImageEntryFile sequenceFile = getFile(imageRoot, SEQUENCES_FILENAME, CONFIG_IMAGE_DIRNAME);
        if (sequenceFile != null) {
            log.debug(CmdToolsBundle.getString("Import.message.importingSequences"));
            IdGeneratorSetup sequencesHandler;
            try {
                sequencesHandler = (IdGeneratorSetup) HandlerFactory.getInstance(IdGeneratorSetup.class.getName());
            } catch (RdbmsCoreException e) {
                throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
            }
            InputStream in = null;
            try {
                in = new BufferedInputStream(sequenceFile.getInputStream());
                sequencesHandler.importSequences(in);
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        }
    }

    /**
     * Copies an image entry to a real file, since the merge checker takes file paths. The null
     * suffix makes the JDK use ".tmp", and the caller must delete the file.
     */
    private static File createTemp(ImageEntryFile file) throws IOException {
        File temp = File.createTempFile("Import", null);
        FileOutputStream fos = new FileOutputStream(temp);
        InputStream is = file.getInputStream();
        IOUtils.copy(is, fos);
        is.close();
        fos.close();
        return temp;
    }

    /**
     * Compares the installation's conf/sdm/sdm.xml and conf/registryconf.xml with the image's
     * copies, falling back to sdmConfig.xml for the sdm file. It requires the wasp.location
     * property. It throws, or ends the JVM, when errors are found, or when warnings are found
     * without --ignore-sdm-merge-warn.
     */
    private static void checkConfigs(ImageEntryDirectory confImage) throws RepositoryException, IOException {
        String installHome = System.getProperty("wasp.location");
        if (installHome == null) {
            throw new RepositoryException(ClientExceptionCodes.IMPORT_ERROR, CmdToolsBundle.getString("Export.error.missWaspLocationProp"));
        }
        File sdmConfigDist = new File(
                installHome + File.separator
                        + "conf" + File.separator
                        + "sdm" + File.separator
                        + SDM_CONFIG_FILENAME);

        File registryConfDist = new File(
                installHome + File.separator
                        + "conf" + File.separator
                        + REGISTRY_CONFIG_FILENAME);

        ImageEntryFile sdmConfigImage = confImage.getEntryFile(SDM_CONFIG_FILENAME);
        if (sdmConfigImage == null) {
            sdmConfigImage = confImage.getEntryFile("sdmConfig.xml");
        }
        ImageEntryFile registryConfImage = confImage.getEntryFile(REGISTRY_CONFIG_FILENAME);

        int nowarns = 0;
        int noerrors = 0;
        Map<SdmMergeChecker.Log.LogPriority, Map<SdmMergeChecker.Log.LogSourceType, List<String>>> logMessages = null;

        // A missing file on either side is logged through logError, which increments the global
        // errors, but counts locally as one warning. Example: an installation without sdm.xml
        // gives nowarns 1 and noerrors 0; it throws unless merge warnings are ignored, in which
        // case the import continues.
        if (!sdmConfigDist.exists()) {
            logError(
                    sdmConfigDist.getCanonicalPath(),
                    CmdToolsBundle.getString("Import.error.installationMissSdmConfFile", SDM_CONFIG_FILENAME), null);
            nowarns++;
        } else if (sdmConfigImage == null) {
            logError(
                    null,
                    CmdToolsBundle.getString("Import.error.imageMissSdmConfFile", SDM_CONFIG_FILENAME), null);
            nowarns++;
        } else {

            // The checker is rooted at <home>/lib/sdm and validates against
            // <home>/lib/sdm/xsd/config/sdmConfig.xsd.
            String sdmBase = installHome
                    + File.separator + "lib"
                    + File.separator + "sdm";

            SdmMergeChecker sdmMergeChecker = new SdmMergeChecker(
                    sdmBase,
                    sdmBase
                            + File.separator + "xsd"
                            + File.separator + "config"
                            + File.separator + "sdmConfig.xsd");

            File sdmFile = createTemp(sdmConfigImage);
            File registryFile = null;
            String registryPath = null;
            String registryDesc = null;
            // A registry config is optional in the image; without it, null path and description
            // are passed to the checker.
            if (registryConfImage != null) {
                registryFile = createTemp(registryConfImage);
                registryPath = registryFile.getAbsolutePath();
                registryDesc = registryConfImage.toString();
            }
            try {
                // SdmCheckerLog routes checker messages into this class's log helpers, so checker
                // errors also raise the global errors count.
                SdmMergeChecker.Log log = sdmMergeChecker.check(
                        new SdmCheckerLog(),
                        sdmConfigDist.getCanonicalPath(),
                        sdmFile.getAbsolutePath(),
                        sdmConfigImage.toString(),
                        registryConfDist.getCanonicalPath(),
                        registryPath,
                        registryDesc,
                        null,
                        false
                );

                logInfo(CmdToolsBundle.getString("Import.message.mergeResults"));
                logInfo(CmdToolsBundle.getString("Import.message.numberOfWarns", log.nowarn));
                logInfo(CmdToolsBundle.getString("Import.message.numberOfErrors", log.noerrs));

                // The checker's counts replace the local ones, and its messages grouped by
                // priority and source are kept for the report below.
                noerrors = log.noerrs;
                nowarns = log.nowarn;
                logMessages = log.getLogMessages();
            } finally {
                if (sdmFile != null) {
                    sdmFile.delete();
                }
                if (registryFile != null) {
                    registryFile.delete();
                }
            }


        }

        // When the checker produced messages, nothing is thrown. Each non-empty group is logged
        // and the JVM exits with status 1 in the finally block. If both groups are empty the
        // method returns and the import goes on.
        if (noerrors != 0 || (nowarns != 0 && !ignoreSdmMergeWarn)) {
            if (logMessages == null) {
                throw new RepositoryException(RepositoryException.IMPORT_ERROR, CmdToolsBundle.getString("Import.message.checkSdmConfFailed",
                        new String[]{
                                Integer.toString(noerrors),
                                Integer.toString(nowarns),
                                (sdmConfigImage == null) ? null : sdmConfigImage.toString(),
                                sdmConfigDist.getCanonicalPath()
                        }));
            } else {
                boolean exit = false;
                try {
                    // Registry-config messages are reported before the default sdm group. The
                    // message arguments are the error count, the warning count, the image file
                    // name, the installation path, the joined warnings and the joined errors.
                    List<String> registryWarns = logMessages
                            .get(SdmMergeChecker.Log.LogPriority.WARNING)
                            .get(SdmMergeChecker.Log.LogSourceType.REGISTRY_CONFIG);
                    List<String> registryErrors = logMessages
                            .get(SdmMergeChecker.Log.LogPriority.ERROR)
                            .get(SdmMergeChecker.Log.LogSourceType.REGISTRY_CONFIG);

                    if (!registryWarns.isEmpty() || !registryErrors.isEmpty()) {
                        String fWarns = StringUtils.join(registryWarns, ",\n");
                        String fErrors = StringUtils.join(registryErrors, ",\n");
                        log.error(CmdToolsBundle.getString("Import.message.checkRegistryConfFailedWithMessages",
                                new String[]{
                                        Integer.toString(registryErrors.size()),
                                        Integer.toString(registryWarns.size()),
                                        registryConfImage.getName(),
                                        registryConfDist.getCanonicalPath(),
                                        fWarns,
                                        fErrors
                                }));
                        exit = true;
                    }

                    List<String> sdmWarns = logMessages
                            .get(SdmMergeChecker.Log.LogPriority.WARNING)
                            .get(SdmMergeChecker.Log.LogSourceType.DEFAULT);
                    List<String> sdmErrors = logMessages
                            .get(SdmMergeChecker.Log.LogPriority.ERROR)
                            .get(SdmMergeChecker.Log.LogSourceType.DEFAULT);
                    // Same report for the sdm config itself; either group being non-empty is
                    // enough to exit.
                    if (!sdmWarns.isEmpty() || !sdmErrors.isEmpty()) {
                        String fWarns = StringUtils.join(sdmWarns, ",\n");
                        String fErrors = StringUtils.join(sdmErrors, ",\n");
                        log.error(CmdToolsBundle.getString("Import.message.checkSdmConfFailedWithMessages",
                                new String[]{
                                        Integer.toString(sdmErrors.size()),
                                        Integer.toString(sdmWarns.size()),
                                        sdmConfigImage.getName(),
                                        sdmConfigDist.getCanonicalPath(),
                                        fWarns,
                                        fErrors
                                }));
                        exit = true;
                    }
                } finally {
                    if (exit) {
                        System.exit(1);
                    }
                }
            }
        }
    }

    /**
     * Bootstrap also forces overwriting. Both fields are static, so the change applies to every
     * Import in the JVM.
     */
    public void setMode(String mode) {
        this.mode = mode;
        if (MODE_BOOTSTRAP.equals(this.mode)) {
            overwriteMode = OVERWRITE_MODE_FORCE;
        }
    }

    /**
     * Echoes to stdout unless the inherited silent flag is set, and always writes to the log.
     */
    public static void logInfo(String message) {
        if (!silent) {
            System.out.println(message);
        }
        log.info(message);
    }

    /**
     * Increments errors even when silent. That counter decides main's exit code and the final
     * summary.
     */
    public static void logError(String resource, String message, Exception exception) {
        Error error = new Error(resource, message, exception);
        errors++;
        if (!silent) {
            System.out.println(error.toString());
        }
        log.error(error.toString(), error.exception);
    }

    public static void logError(String message, Exception exception) {
        logError(null, message, exception);
    }

    public static void logError(String message) {
        logError(null, message, null);
    }

    /**
     * Unlike logError, leaves the warnings counter unchanged.
     */
    public static void logWarn(String message) {
        if (!silent) {
            System.out.println(message);
        }
        log.warn(message);
    }

    public static void logWarn(String message, Exception e) {
        if (!silent) {
            System.out.println(message);
        }
        log.warn(message, e);
    }

    /**
     * Type representing an error
     */
    static class Error {

        /** Error message */
        String message;

        /** Exception */
        Exception exception;

        /** Resource representing the context of error */
        String resource;

        /**
         * Holds the message, an optional exception passed to the logger, and an optional resource
         * naming where the error occurred.
         */
        public Error(String resource, String message, Exception exception) {
            this.message = message;
            this.exception = exception;
            this.resource = resource;
        }

        @Override
        public String toString() {
            // A non-empty resource is combined with the message through a bundle template, e.g. a
            // missing sdm.xml reports its installation path; otherwise the message is returned
            // alone.
            if (resource != null && !"".equals(resource)) {
                return CmdToolsBundle.getString("Import.message.errorMessage", new String[]{message, resource});
            } else {
                return message;
            }
        }
    }

    /**
     * Routes merge-checker output by priority: warnings to logWarn, errors to logError, so they
     * are counted, and everything else to logInfo.
     */
    static class SdmCheckerLog extends SdmMergeChecker.Log {
        @Override
        public void out(LogPriority prior, String msg) {
            if (prior == LogPriority.WARNING) {
                logWarn(msg);
            } else if (prior == LogPriority.ERROR) {
                logError(msg, null);
            } else {
                logInfo(msg);
            }
        }
    }

    /**
     * Shows yes|no question on command line and reads a single character.
     * If the character is Y or y true is returned, otherwise false.
     */
    protected static boolean yesNoQuestion(String yesNoQuestion) throws IOException {
        System.out.print(yesNoQuestion + " [y/n]");

        int ich = new BufferedReader(new InputStreamReader(System.in)).read();
        return (((char) ich) == 'y' || ((char) ich) == 'Y');
    }

}
