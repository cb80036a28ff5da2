package com.ixretia.platform.tools.expimp;

import com.ixretia.platform.Collection;
import com.ixretia.platform.DocumentResource;
import com.ixretia.platform.Path;
import com.ixretia.platform.Relation;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.tools.CmdToolsBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.io.IOException;
import java.io.InputStream;
import java.security.acl.NotOwnerException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Document;

/**
 * Class for import of relations of repository's resources.
 */
public class RelationImport {

    private final static Log log = LogFactory.getLog("com.ixretia.platform.tools.expimp.RelationImport");

    private Session session;
    private CollectionImageInput relationRootImage = null;
    private com.ixretia.platform.rdbms.runtime.Relation relationHandler;

    private Map<String, Long> mWhiteList;
    private Set mBlackList;

    /**
     * Constructor RelationImport.
     * <p>
     * <b>Pre:</b> session is not null and valid.<br>
     * in, whiteList and blackList are not null.<br>
     * <b>Post:</b> valid exception is thrown if param not satisfy these condition.
     *
     * @param session   database session.
     * @param in        root image tree.
     * @param whiteList contains imported documents.
     * @param blackList contains paths of existing documents.
     * @throws RdbmsCoreException  wrapping rdbms exception.
     * @throws RepositoryException wrapping repository exeption.
     * @throws IOException         exception.
     */
    public RelationImport(Session session, CollectionImageInput in, Map<String, Long> whiteList, Set blackList)
            throws RepositoryException, IOException, RdbmsCoreException {

        Validator.notNull(session, "session");
        if (!session.isValid()) {
            throw new IllegalArgumentException(CmdToolsBundle.getString("MetaDataImport.error.invalideSession"));
        }
        this.session = session;

        Validator.notNull(in, "in");
        Validator.notNull(whiteList, "whiteList");
        Validator.notNull(blackList, "blackList");
        this.mWhiteList = whiteList;
        this.mBlackList = blackList;


        CollectionImageInput metaImageRoot = null;
        Iterator i = in.getCollections();
        while (i.hasNext()) {
            CollectionImageInput col = (CollectionImageInput) i.next();
            if (col.getName().equals("meta")) {
                metaImageRoot = col;
                break;
            }
        }
        if (metaImageRoot == null) {
            throw new IllegalArgumentException(CmdToolsBundle.getString("MetaDataImport.error.imageMissMetaCollection"));
        }

        // The "relations" collection is optional. When it is absent, relationRootImage stays null
        // and doImport only logs a message.
        Iterator i1 = metaImageRoot.getCollections();
        while (i1.hasNext()) {
            CollectionImageInput col = (CollectionImageInput) i1.next();
            if (col.getName().equals("relations")) {
                relationRootImage = col;
                break;
            }
        }
        relationHandler = (com.ixretia.platform.rdbms.runtime.Relation) HandlerFactory.getInstance(com.ixretia.platform.rdbms.runtime.Relation.class.getName());
    }

    /**
     * Perform import of repository relations into the repository.
     * <p>
     * <b>Pre:</b><br>
     * Each resource's metadata is linked to the resource data via document
     * revision. If resource's metadata has are recreated by import then they must
     * be linked to recreated document resource data as well.<br>
     * <b>Post:</b><br>
     * Each of documents related to relations is checked on revision.
     * If imported relation contains different revision of document
     * than document in the db the relation is not imported and the
     * error is logged.
     *
     * @throws RepositoryException wrapping repositoy exception.
     * @throws IOException         exception.
     * @throws NotOwnerException   exception.
     */
    public void doImport() throws IOException, RepositoryException, NotOwnerException {

        if (relationRootImage == null) {
            log.info(CmdToolsBundle.getString("RelationImport.message.noRelationships"));
            return;
        }

        Iterator i = relationRootImage.getDocuments();
        while (i.hasNext()) {
            DocumentImageInput docImage = (DocumentImageInput) i.next();
            try {
                InputStream is = null;
                Document doc;
                try {
                    is = docImage.getContent();
                    doc = XMLUtils.streamToDom(is);
                } finally {
                    if (is != null) {
                        is.close();
                    }
                }
                Relation relation = new Relation();
                relation.fromXml(doc.getDocumentElement());
                String sourcePath = relation.getSource();
                String targetPath = relation.getTarget();
                String type = relation.getType();

                // in bootstrap mode the relation is recorded in the system resources list
                if ("bootstrap".equals(Import.mode)) {
                    Import.systemResourcesList.addRelation(relation);
                }

                // Relations are skipped only in import mode, when the black list is not being
                // reset and the relation is already on the system resources list.
                if ("import".equals(Import.mode) && !Import.resetBlacklistFlag && Import.systemResourcesList.containsRelation(relation)) {
                    // skip
                    Import.logInfo(CmdToolsBundle.getString("RelationImport.message.skippedRelation", new String[]{relation.getSource(), relation.getTarget(), type}));

                } else {
                    Import.logInfo(CmdToolsBundle.getString("RelationImport.message.importingRelation", new String[]{relation.getSource(), relation.getTarget(), type}));

                    // The white list holds paths created by this import, and the black list holds
                    // collections that already existed. Both come from MetaDataImport.
                    boolean sourceOnWhiteList = mWhiteList.containsKey(sourcePath);
                    boolean targetOnWhiteList = mWhiteList.containsKey(targetPath);
                    boolean targetOnBlackList = mBlackList.contains(targetPath);
                    if (sourceOnWhiteList && targetOnWhiteList) {
                        // When both ends were imported, the relation is created as it is.
                        processCase1(docImage);
                    } else if (sourceOnWhiteList && targetOnBlackList) {
                        processCase2(relation, docImage);
                    } else if (sourceOnWhiteList && !targetOnWhiteList && !targetOnBlackList) {
                        processCase3(relation, docImage);
                    } else if (!sourceOnWhiteList) {
                        // A relation whose source was not imported is never created. Only a
                        // warning is logged.
                        String warnMessage = CmdToolsBundle.getString("RelationImport.error.notAddedSourceToDB", new String[]{sourcePath, Long.toString(relation.getId())});
                        Import.logWarn(warnMessage);
                        continue;
                    } else {
                        String warnMessage = CmdToolsBundle.getString("RelationImport.error.unknownScenario", relation.getId());
                        Import.logWarn(warnMessage);
                        continue;
                    }

                    relationHandler.createRelation(relation, session);
                }

            } catch (Exception e) {
                Import.logError(docImage.getName(), CmdToolsBundle.getString("RelationImport.error.cannotImportRelation"), e);
            }
        }
    }

    /**
     * No adjustment is needed when both ends were just imported.
     */
    private void processCase1(DocumentImageInput docImage) {

        // both ends were imported, nothing to adjust
    }

    private void processCase2(Relation relation, DocumentImageInput docImage) throws IOException, NotOwnerException,
            RepositoryException {

        String targetPath = relation.getTarget();
        // an existing collection target has no document revision to check
        if (targetPath.endsWith("/")) {
            return;
        }
        String parentPath = Path.getParent(targetPath);
        String name = Path.getLastElement(targetPath);
        Collection parentCol = session.getCollection(parentPath);

        DocumentResource target = parentCol.getDocument(name);
        int targetDbRevision = target.getMeta().getLastRevisionNumber();
        int targetRelationRevision = relation.getTargetRevision();
        // A revision mismatch on a pre-existing target rejects the relation, unless the target is
        // a system resource. In that case the relation is moved to the database revision before it
        // is created.
        if (targetDbRevision != targetRelationRevision) {
            if (!Import.systemResourcesList.containsResource(targetPath)) {
                String errorMessage = CmdToolsBundle.getString("RelationImport.error.notEqualRevisions",
                        new String[]{(relation.getSource() + " -> " + relation.getTarget()),
                                Long.toString(relation.getId()),
                                Integer.toString(targetDbRevision),
                                Integer.toString(targetRelationRevision)});
                throw new RepositoryException(ClientExceptionCodes.IMPORT_ERROR, errorMessage);
            }
            // target is a system resource: align the relation with the database revision
            else {
                relation.setTargetRevision(targetDbRevision);
                String warnMessage = CmdToolsBundle.getString("RelationImport.error.notEqualRevisions.fixed",
                        new String[]{(relation.getSource() + " -> " + relation.getTarget()),
                                Integer.toString(targetRelationRevision),
                                Integer.toString(targetDbRevision)});
                Import.logWarn(warnMessage);
            }
        }
    }

    private void processCase3(Relation relation, DocumentImageInput docImage) throws IOException, NotOwnerException, RepositoryException {
        String targetPath = relation.getTarget();
        String parentPath = Path.getParent(targetPath);
        String name = Path.getLastElement(targetPath);
        Collection parentCol = session.getCollection(parentPath);

        // A trailing "/" marks a collection target. A target that is missing from the database is
        // not revision-checked, and the relation is still created by the caller.
        if ((targetPath.endsWith("/")) && !parentCol.containsCollection(name)) {
            return;
        } else if (!targetPath.endsWith("/") && !parentCol.containsDocument(name)) {
            return;
        }
        processCase2(relation, docImage);
    }
}
