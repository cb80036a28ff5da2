/*
 * Exports a whole repository into an on-disk image, optionally packed into a zip. The constructor
 * parses -i/-z, prepares the target location and, between Wasp.init and Wasp.destroy, calls
 * initialize and doExport. doExport opens the repository with an admin session, writes config and
 * sequence files, walks the collection tree recursively (current documents, older revisions,
 * relations, security) and finally dumps several database tables as XML under dbdata. The
 * outRelations field is set by doExport before the tree walk and is written by the per-document
 * export, so that walk depends on doExport having run first.
 */
package com.ixretia.platform.tools.expimp;

import com.hp.ixretia.soa.ei.ExportTable;
import com.hp.ixretia.soa.image.ImageEntryDirectory;
import com.ixretia.platform.Collection;
import com.ixretia.platform.DocumentResource;
import com.ixretia.platform.Meta;
import com.ixretia.platform.Relation;
import com.ixretia.platform.Repository;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Resource;
import com.ixretia.platform.Revision;
import com.ixretia.platform.RevisionHolder;
import com.ixretia.platform.Session;
import com.ixretia.platform.rdbms.runtime.impl.IdGeneratorSetup;
import com.ixretia.platform.tools.CmdToolsBundle;
import com.ixretia.platform.tools.CommandLinePropertyHelper;
import com.ixretia.platform.utils.FileUtils;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.sql.DataSource;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tools.ant.DefaultLogger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Target;
import org.apache.tools.ant.taskdefs.Zip;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.ixretia.platform.ClientExceptionCodes;
import org.ixretia.wasp.Wasp;
import org.w3c.dom.Document;

/**
 * Repository Export Tool
 *
 */
public class Export extends AbstractTool {
    /**
     * Written as the sole content of the conf/version entry by exportConfig.
     */
    public static final String EXPORT_IMAGE_VERSION = "4.00";
    public static final List<String> COMPATIBLE_IMAGE_VERSION = Arrays.asList("4.00", "3.00", "3.10", "3.20");

    /**
     * Shared by the static main, logInfo and instance code; logInfo also echoes to the console
     * unless silent.
     */
    static Log log = LogFactory.getLog("export");

    /**
     * Output directory where the export image will be placed.
     */
    File image = null;
    /**
     * Output zip file where the export image will be placed.
     */
    File zipFile = null;

    /**
     * Obtained in doExport and closed in its finally block; null before that.
     */
    private Session adminSession;

    /**
     * Directory under the image root holding version, sdm.xml, registryconf.xml and sequences.xml;
     * exportConfig creates it and exportSequences only looks it up.
     */
    static final String CONFIG_IMAGE_DIRNAME = "conf";

    private static final String SDM_CONFIG_FILENAME = "sdm.xml";
    private static final String REGISTRY_CONFIG_FILENAME = "registryconf.xml";

    static final String VERSION_FILENAME = "version";

    private static final String SEQUENCES_FILENAME = "sequences.xml";

    /**
     * Image collection "meta/relations" that receives one file per relation; created in doExport
     * before the collection walk and closed in doExport's finally.
     */
    private CollectionImageOutput outRelations = null;


    /**
     * Prints the localized usage text, passing option names as message arguments.
     */
    protected void usage() {
        System.out.println();
        String[] strParams = new String[]{"repositoryexport", "-i", "-z",
                "-s", "-q", "-i, --image", "-z, --zip", "-s, --silent",
                "-q, --quiet"};
        System.out.println(CmdToolsBundle.getString("Export.message.usage", strParams));
    }


    /**
     * All work happens inside the constructor; bad arguments print a localized message, any other
     * failure is logged with its stack trace, and both exit with status 1.
     */
    public static void main(String args[]) {
        // args is replaced by whatever the helper returns, and only that result is parsed below.
        args = CommandLinePropertyHelper.processSystemProperties(args);

        try {
            new Export(args);
        } catch (IllegalArgumentException e) {
            System.out.println(CmdToolsBundle.getString("Export.error.incorrectParas", e.getMessage()));
            System.exit(1);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            System.exit(1);
        }
    }


    /**
     * Create new export tool and run it.
     *
     * @param args
     * @throws Exception
     */
    public Export(String args[]) throws Exception {
        super(args, true);

        log.info(CmdToolsBundle.getString("Export.log.paramsCalled", parametersToString(args)));

        // parse parameters
        for (int i = 0; i < args.length; i++) {
            // The value after -i becomes the image location and i++ skips it, e.g. "-i out -s"
            // sets image to "out" and resumes checking at "-s".
            if (args[i].equalsIgnoreCase("-i") || args[i].equalsIgnoreCase("--image")) {
                // Guards against a flag given as the last argument with no value after it.
                if (i + 1 >= args.length) {
                    throw new IllegalArgumentException(CmdToolsBundle.getString("Export.error.missImageName"));
                }
                image = new File(args[i + 1]);  // try to use it as a directory
                i++;
            } else if (args[i].equalsIgnoreCase("-z") || args[i].equalsIgnoreCase("--zip")) {
                if (i + 1 >= args.length) {
                    throw new IllegalArgumentException(CmdToolsBundle.getString("Export.log.missZIPFile"));
                }
                zipFile = new File(args[i + 1]);
                i++;

                // Generate temporary file name to use for export
                image = File.createTempFile("zip", null);
                // createTempFile reserves a unique name; the file is deleted and only its path
                // kept so the export can create a directory there, which is zipped and removed
                // later. If both -i and -z are given, whichever comes last decides image.
                String path = image.getAbsolutePath();
                image.delete();
                image = new File(path);

                logInfo(CmdToolsBundle.getString("Export.log.exportingToTempDir", image));
            } else if (!parameters.contains(args[i])) {
                throw new IllegalArgumentException(CmdToolsBundle.getString("Export.log.unknownPara", args[i]));
            }
        }

        if (image == null) {
            throw new IllegalArgumentException(CmdToolsBundle.getString("Export.error.missImageDir"));
        }

        // May ask for confirmation and delete an existing image; a false result aborts before Wasp
        // is started.
        if (!prepareCheckImage()) {
            throw new IllegalArgumentException(CmdToolsBundle.getString("Export.error.unableSetupRootImage", image.getAbsolutePath()));
        }

        // The finally block guarantees Wasp.destroy runs even when confirmation, initialization or
        // export throws.
        try {
            // Set up wasp subsystem
            Wasp.init();

            confirm(CmdToolsBundle.getString("Export.confirm.importantWarning"));

            // initialize runs after Wasp.init and before doExport, which reads the dataSource bean
            // from ctx.
            initialize();
            doExport();

            if (zipFile != null) {
                // An existing zip at the target path is removed only now, after confirmation and
                // export, so the Zip task writes a fresh archive.
                if (zipFile.exists()) {
                    zipFile.delete();
                }

                // Pack to ZIP
                Project project = new Project();
                DefaultLogger l = new DefaultLogger();
                l.setMessageOutputLevel(Project.MSG_INFO);
                l.setOutputPrintStream(System.out);
                l.setErrorPrintStream(System.err);
                l.setEmacsMode(true);
                project.addBuildListener(l);
                project.init();

                Target t = new Target();
                t.setName("zip.image");
                t.setProject(project);

                Zip zip = new Zip();
                zip.setBasedir(image);
                zip.setDestFile(zipFile);
                zip.setProject(project);
                t.addTask(zip);

                project.addTarget(t);
                project.executeTarget(t.getName());
                // end of ZIP packing

                logInfo(CmdToolsBundle.getString("Export.message.deletingTempDir", image));

                // The temporary image is removed only after zipping returns normally; if the Zip
                // task throws, the directory is left on disk.
                FileUtils.deleteDir(image);
            }

            logInfo(CmdToolsBundle.getString("Export.message.finished"));
        } finally {
            Wasp.destroy();
        }
    }

    /**
     * Prepares the image location: after confirmation deletes an already existing image directory or file,
     * otherwise checks that the parent directory exists.
     *
     * @return true if the image location is ready to be used
     */
    private boolean prepareCheckImage() {
        // An existing directory or file is deleted after confirmation and the deletion result is
        // returned; a missing target only needs an existing parent. An IOException is logged and
        // yields false.
        try {
            if (image.exists()) {
                if (image.isDirectory()) {
                    confirm(CmdToolsBundle.getString("Export.confirm.existedImageDir"));

                    logInfo(CmdToolsBundle.getString("Export.message.deletingImageDir"));

                    return FileUtils.deleteDir(image);
                }

                confirm(CmdToolsBundle.getString("Export.confirm.existedImageFile"));

                logInfo(CmdToolsBundle.getString("Export.message.deleteingImageFile"));

                return image.delete();
            }

            // A bare name such as "out" has a null parent and is accepted; "/missing/out" with no
            // "/missing" directory returns false.
            File parent = image.getParentFile();
            if ((parent != null) && (!parent.exists())) {
                logInfo(CmdToolsBundle.getString("Export.error.notExistParentDir", parent.getAbsolutePath()));
                return false;
            }

            return true;
        } catch (IOException e) {
            logInfo(CmdToolsBundle.getString("Export.error.exportDirProblem", image.getAbsolutePath())
                    + e.getMessage());
        }

        return false;
    }

    /**
     * Builds the image layout: root data output, "meta" below it for metadata, "revisions" with
     * its own "meta" for older revisions, and "meta/relations" for relations. Each output is
     * closed in finally even when the export fails.
     */
    private void doExport() throws RepositoryException, IOException {
        CollectionImageOutput outData = null;
        CollectionImageOutput outMeta = null;
        CollectionImageOutput outRevData = null;
        CollectionImageOutput outRevMeta = null;

        try {
            // Opened here and closed in the finally block after the session.
            Repository.open();
            adminSession = com.ixretia.platform.security.SecurityManager.getAdminSession();

            logInfo(CmdToolsBundle.getString("Export.message.creatingImage"));

            outData = ImageFactory.newInstanceFile().getRootImageOutput(image);
            outMeta = outData.putCollection(ImageNamespace.DIR_COLLECTION_ROOT);

            outRevData = outData.putCollection(ImageNamespace.DIR_REVISIONS);
            outRevMeta = outRevData.putCollection(ImageNamespace.DIR_COLLECTION_ROOT);

            outRelations = outMeta.putCollection("relations");

            logInfo(CmdToolsBundle.getString("Export.message.startedExport"));

            logInfo(CmdToolsBundle.getString("Export.message.exportingConf"));
            // Must run before exportSequences, which expects the conf directory created here to
            // already exist.
            exportConfig(outData.getDirectoryEntry());

            logInfo(CmdToolsBundle.getString("Export.message.exportingSequences"));
            exportSequences(outData.getDirectoryEntry());

            logInfo(CmdToolsBundle.getString("Export.message.exportingData"));
            Collection rootCol = adminSession.getCollection("/", true);
            // Recursion starts at the root collection with the four matching image outputs, so the
            // image mirrors repository paths.
            exportCollection(rootCol, outMeta, outData, outRevMeta, outRevData);

            DataSource ds = (DataSource) ctx.getBean("dataSource");
            ImageEntryDirectory directory = outData.getDirectoryEntry().createEntryDirectory("dbdata");
            OutputStream os;

            logInfo(CmdToolsBundle.getString("Export.message.exportingBindingData"));
            os = directory.createEntryFile("ry_dataRel.xml");
            new ExportTable().doExportNoTx(
                    new NamedParameterJdbcTemplate(ds),
                    "ry_dataRel", os);
            logInfo(CmdToolsBundle.getString("Export.message.exportingDataSync"));
            os = directory.createEntryFile("ry_dataSync.xml");

            new ExportTable().doExportNoTx(
                    new NamedParameterJdbcTemplate(ds),
                    "ry_dataSync", os);
            logInfo(CmdToolsBundle.getString("Export.message.exportingDataSyncRel"));

            os = directory.createEntryFile("ry_dataSyncRel.xml");

            new ExportTable().doExportNoTx(
                    new NamedParameterJdbcTemplate(ds),
                    "ry_dataSyncRel", os);

            logInfo(CmdToolsBundle.getString("Export.message.exportingRatingVotesData"));
            os = directory.createEntryFile("ry_ratingVotes.xml");
            new ExportTable().doExportNoTx(
                    new NamedParameterJdbcTemplate(ds),
                    "ry_ratingVotes", os);

            logInfo(CmdToolsBundle.getString("Export.message.exportingRatingTotalsData"));
            os = directory.createEntryFile("ry_ratingTotals.xml");

            new ExportTable().doExportNoTx(
                    new NamedParameterJdbcTemplate(ds),
                    "ry_ratingTotals", os);

            logInfo(CmdToolsBundle.getString("Export.message.exportingCommentThreadsData"));
            os = directory.createEntryFile("ry_commentThreads.xml");

            new ExportTable().doExportNoTx(
                    new NamedParameterJdbcTemplate(ds),
                    "ry_commentThreads", os);

            logInfo(CmdToolsBundle.getString("Export.message.exportingCommentMessagesData"));
            os = directory.createEntryFile("ry_commentMessages.xml");

            new ExportTable().doExportNoTx(
                    new NamedParameterJdbcTemplate(ds),
                    "ry_commentMessages", os);

        } catch (Exception e) {
            // Every failure is wrapped with the EXPORT_ERROR code, so the caller sees one
            // exception type regardless of source.
            throw new RepositoryException(ClientExceptionCodes.EXPORT_ERROR, e);
        } finally {
            // Session and repository are released first; image outputs then close child before
            // parent: relations, revision meta, revision data, meta, root data.
            safeCloseSession(adminSession);

            Repository.close();

            if (outRelations != null) {
                logInfo(CmdToolsBundle.getString("Export.message.closingImageRelations"));
                outRelations.close();
            }

            if (outRevMeta != null) {
                logInfo(CmdToolsBundle.getString("Export.message.closingImageRevisionMeta"));
                outRevMeta.close();
            }

            if (outRevData != null) {
                logInfo(CmdToolsBundle.getString("Export.message.closingImageRevisionData"));
                outRevData.close();
            }

            if (outMeta != null) {
                logInfo(CmdToolsBundle.getString("Export.message.closingImageMeta"));
                outMeta.close();
            }

            if (outData != null) {
                logInfo(CmdToolsBundle.getString("Export.message.closingImageData"));
                outData.close();
            }
        }

        // The root directory entry is closed only after a normal finish, and only after outData
        // itself was closed in the finally block.
        if (outData != null) {
            outData.getDirectoryEntry().close();
        }

    }


    /**
     * Swallows and logs close failures so the remaining cleanup in doExport's finally still runs.
     */
    private void safeCloseSession(Session session) {
        try {
            if (session != null) {
                session.close();
            }
        } catch (Exception e) {
            log.warn(CmdToolsBundle.getString("Export.error.closingSessionException"), e);
        }
    }

    /**
     * Serializes the resource's security properties as a one-root XML document onto the given
     * stream; the caller keeps ownership of the stream.
     */
    private void writeSecurityAttributes(Resource r, OutputStream osMeta) throws RepositoryException {
        Document doc = XMLUtils.newDocument();
        doc.appendChild(r.getSecurityProperties().toXml(doc));
        XMLUtils.copy(new DOMSource(doc), new StreamResult(osMeta));
    }

    /**
     * Writes current metadata to imageMeta.content, data (if any) into imageDataParentCol under
     * name, security to imageMeta.getSecurity(), and the document's outgoing relations into
     * outRelations.
     */
    private void exportDocument(DocumentResource d, DocumentImageOutput imageMeta,
                                CollectionImageOutput imageDataParentCol, String name, boolean isBinary)
            throws RepositoryException, IOException {
        logInfo(CmdToolsBundle.getString("Export.info.exporting", d.getPath()));

        Meta m = d.getMetaOnly();

        // print meta
        Document doc = XMLUtils.newDocument();
        doc.appendChild(m.toXml(doc));
        XMLUtils.copy(new DOMSource(doc), new StreamResult(imageMeta.content));

        // print data
        if (m.getRevision().getLastDataRevision() != 0) {
            DocumentImageOutput imageData = imageDataParentCol.putDocument(name, isBinary);
            InputStream is = d.getData();
            // The source stream and the image entry are both closed even if copying fails.
            try {
                FileUtils.copyStream(is, imageData.content);
            } finally {
                is.close();
                imageData.close();
            }
        }

        writeSecurityAttributes(d, imageMeta.getSecurity());

        // Relations are read at the timestamp of the document's current revision.
        Relation[] r = d.getRelationsFrom(new RevisionHolder(m.getRevision().getTimestamp()));
        if (r != null && r.length > 0) {
            // print relations
            Set importedIds = new HashSet();
            for (int i = 0; i < r.length; i++) {
                Long id = new Long(r[i].getId());
                if (!importedIds.contains(id)) {
                    DocumentImageOutput outData = null;
                    try {
                        // The entry is named after the relation id, e.g. id 42 becomes "42.xml".
                        outData = outRelations.putDocument(id + ".xml", false);

                        doc = XMLUtils.newDocument();
                        doc.appendChild(r[i].toXml(doc));
                        XMLUtils.copy(new DOMSource(doc), new StreamResult(outData.content));
                    } finally {
                        if (outData != null) {
                            outData.close();
                        }
                    }
                    importedIds.add(id);
                }
            }
        }

    }

    /**
     * Same meta-then-data pattern as the current-version export, but for one historic revision; no
     * security or relations are written for revisions.
     */
    private void exportDocumentRev(int revisionNumber, Meta meta, InputStream data,
                                   DocumentImageOutput imageMeta,
                                   CollectionImageOutput imageDataParentCol, String name, boolean isBinary)
            throws RepositoryException, IOException {

        logInfo(CmdToolsBundle.getString("Export.message.exportingDocumentRev", new String[]{meta.getPath(),
                Integer.toString(revisionNumber)}));

        // print meta
        Document doc = XMLUtils.newDocument();

        doc.appendChild(meta.toXml(doc));
        XMLUtils.copy(new DOMSource(doc), new StreamResult(imageMeta.content));

        // print data

        if (data != null) {
            DocumentImageOutput imageData = null;
            try {
                imageData = imageDataParentCol.putDocument(name, isBinary);

                try {
                    // The inner finally closes the caller's data stream, and the outer one closes
                    // the image entry, whichever step fails.
                    FileUtils.copyStream(data, imageData.content);
                } finally {
                    data.close();
                }
            } finally {
                if (imageData != null) {
                    imageData.close();
                }
            }


        }
    }

    /**
     * Depth-first walk: writes this collection's security, then exports live and deleted
     * documents, then for each subcollection writes its meta file and recurses with four child
     * outputs of the same name.
     */
    private void exportCollection(Collection c, CollectionImageOutput imageMeta, CollectionImageOutput imageData,
                                  CollectionImageOutput imageRevMeta, CollectionImageOutput imageRevData) throws RepositoryException,
            IOException {
        logInfo(CmdToolsBundle.getString("Export.message.exportingCollection", c.getPath()));

        /**
         * Export collection security attributes
         */
        writeSecurityAttributes(c, imageMeta.security);

        Iterator<String> documentNames = c.documentNames();
        while (documentNames.hasNext()) {
            // The helper itself calls next(), so each loop pass consumes exactly one name.
            exportDocument(c, imageMeta, imageData, imageRevMeta, imageRevData, documentNames);
        }

        Iterator<String> deletedNames = c.deletedDocumentNames();
        while (deletedNames.hasNext()) {
            // Deleted documents go through the same helper and land in the same image collections
            // as live ones.
            exportDocument(c, imageMeta, imageData, imageRevMeta, imageRevData, deletedNames);
        }

        Iterator<String> collectionNames = c.collectionNames();
        while (collectionNames.hasNext()) {
            String name = collectionNames.next();

            DocumentImageOutput outColMeta = null;
            try {
                // "%2F" is the percent-encoded "/", so subcollection "docs" gets "docs%2F.xml",
                // distinct from a document "docs" whose meta file is "docs.xml".
                outColMeta = imageMeta.putDocument(name + "%2F.xml", false);

                Document doc = XMLUtils.newDocument();
                doc.appendChild(c.getCollection(name).getMeta().toXml(doc));
                XMLUtils.copy(new DOMSource(doc), new StreamResult(outColMeta.content));

            } finally {
                if (outColMeta != null) {
                    outColMeta.close();
                }
            }

            CollectionImageOutput outMeta = null;
            CollectionImageOutput outData = null;
            CollectionImageOutput outRevMeta = null;
            CollectionImageOutput outRevData = null;

            // The four child outputs are created together and all closed in finally even if the
            // recursive call throws.
            try {
                outMeta = imageMeta.putCollection(name);
                outData = imageData.putCollection(name);
                outRevMeta = imageRevMeta.putCollection(name);
                outRevData = imageRevData.putCollection(name);

                exportCollection(c.getCollection(name), outMeta, outData, outRevMeta, outRevData);
            } finally {
                if (outRevMeta != null) {
                    outRevMeta.close();
                }

                if (outRevData != null) {
                    outRevData.close();
                }

                if (outMeta != null) {
                    outMeta.close();
                }

                if (outData != null) {
                    outData.close();
                }
            }
        }
    }

    /**
     * Takes the next name from the iterator, exports the current version into the main image as
     * "<name>.xml" plus data, then every other revision into the revisions tree.
     */
    private void exportDocument(Collection c, CollectionImageOutput imageMeta, CollectionImageOutput imageData,
                                CollectionImageOutput imageRevMeta, CollectionImageOutput imageRevData,
                                Iterator names) throws RepositoryException, IOException {
        String name = (String) names.next();
        DocumentImageOutput outMeta = null;
        DocumentImageOutput outData = null;

        try {
            DocumentResource d = c.getDocument(name);
            boolean isBinary = d.isBinary();

            outMeta = imageMeta.putDocument(name + ".xml", false);
            exportDocument(d, outMeta, imageData, name, isBinary);

            // This number identifies the version already exported above, e.g. revisions 1, 2, 3
            // with last revision 3 export only 1 and 2 into the revisions tree.
            int lastRevisionNumber = d.getMetaOnly().getLastRevisionNumber();

            Revision[] revs = d.getAllRevisions();
            // A null revision array means only the current version is exported.
            if (revs != null) {
                for (int ri = 0; ri < revs.length; ri++) {
                    Revision r = revs[ri];

                    int revisionNumber = r.getNumber();

                    if (revisionNumber == lastRevisionNumber) {
                        /**
                         * Last revision is same as actual version so it should be already exported.
                         */
                        continue;
                    }
                    exportDocumentRevInternal(imageRevMeta, imageRevData, name, d, isBinary, revisionNumber);
                }
            }

        } finally {
            if (outMeta != null) {
                outMeta.close();
            }

            if (outData != null) {
                outData.close();
            }
        }
    }


    private void exportDocumentRevInternal(CollectionImageOutput imageRevMeta, CollectionImageOutput imageRevData,
                                           String name, DocumentResource d, boolean isBinary, int revisionNumber)
            throws IOException, RepositoryException {
        // The revision number prefixes the name, e.g. revision 2 of "a.xml" yields meta entry
        // "2.a.xml.xml" and data entry "2.a.xml".
        String revName = (revisionNumber + "." + name);
        DocumentImageOutput outRevMeta = null;
        try {
            outRevMeta = imageRevMeta.putDocument(revName + ".xml", false);
            // The revision's data and its metadata are fetched separately, both by revision
            // number.
            InputStream data = d.getData(revisionNumber);
            exportDocumentRev(revisionNumber, d.getMeta(revisionNumber), data, outRevMeta, imageRevData, revName,
                    isBinary);
            if (data != null) {
                data.close();
            }
        } finally {
            if (outRevMeta != null) {
                outRevMeta.close();
            }
        }
    }


    /**
     * Creates the conf directory, writes the image version, then copies sdm.xml and
     * registryconf.xml from the installation; a missing wasp.location property aborts with
     * IMPORT_ERROR, while missing files are only logged.
     */
    private void exportConfig(ImageEntryDirectory imageRoot) throws IOException, RepositoryException {
        ImageEntryDirectory confDir = imageRoot.createEntryDirectory(CONFIG_IMAGE_DIRNAME);
        String installHome = System.getProperty("wasp.location");
        if (installHome == null)
            throw new RepositoryException(ClientExceptionCodes.IMPORT_ERROR, CmdToolsBundle
                    .getString("Export.error.missWaspLocationProp")); //$NON-NLS-1$
        OutputStream out = confDir.createEntryFile(VERSION_FILENAME);
        // Uses the platform default charset, which for the ASCII string "4.00" gives the same
        // bytes everywhere.
        out.write(EXPORT_IMAGE_VERSION.getBytes());
        out.close();

        // With wasp.location "/opt/w" this resolves to "/opt/w/conf/sdm/sdm.xml"; registryconf.xml
        // is read from "/opt/w/conf".
        File sdmConfigDist = new File(installHome + File.separator + "conf" + File.separator + "sdm" + File.separator
                + SDM_CONFIG_FILENAME);
        if (sdmConfigDist.exists()) {
            out = confDir.createEntryFile(SDM_CONFIG_FILENAME);
            FileInputStream fis = new FileInputStream(sdmConfigDist);
            IOUtils.copy(fis, out);
            fis.close();
            out.close();
        } else {
            logInfo(CmdToolsBundle.getString("Export.message.missConfFile", new String[]{SDM_CONFIG_FILENAME,
                    sdmConfigDist.getAbsolutePath()}));
        }

        File registryConfigDist = new File(
                installHome + File.separator + "conf" + File.separator + REGISTRY_CONFIG_FILENAME);
        if (registryConfigDist.exists()) {
            out = confDir.createEntryFile(REGISTRY_CONFIG_FILENAME);
            FileInputStream fis = new FileInputStream(registryConfigDist);
            IOUtils.copy(fis, out);
            fis.close();
            out.close();
        } else {
            logInfo(CmdToolsBundle.getString("Export.message.missConfFile", new String[]{REGISTRY_CONFIG_FILENAME,
                    registryConfigDist.getAbsolutePath()}));
        }
    }

    private void exportSequences(ImageEntryDirectory imageRoot) throws IOException, RepositoryException {
        IdGeneratorSetup sequencesHandler;
        try {
            // The handler is looked up by class name; a lookup failure is rethrown as
            // INTERNAL_SERVER_ERROR.
            sequencesHandler = (IdGeneratorSetup) HandlerFactory.getInstance(IdGeneratorSetup.class.getName());
        } catch (RdbmsCoreException e) {
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
        // getEntryDirectory only finds conf if exportConfig created it earlier; the output is
        // buffered, and closing it in finally flushes the buffer.
        OutputStream out = new BufferedOutputStream(imageRoot.getEntryDirectory(CONFIG_IMAGE_DIRNAME).createEntryFile(
                SEQUENCES_FILENAME));

        try {
            sequencesHandler.exportSequences(out);
        } finally {
            out.close();
        }
    }

    /**
     * Echoes to standard output unless the static silent flag is set, and always writes to the
     * export log.
     */
    public static void logInfo(String message) {
        if (!silent) {
            System.out.println(message);
        }
        log.info(message);
    }

}
