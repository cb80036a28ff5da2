/*
 * Imports historical resource revisions and their relations from an image into the repository. The
 * constructor walks the image to find the "revisions" collection, a "meta" child inside it, and a
 * "revisions" child inside that meta collection for relations; any missing level leaves the later
 * fields null, and the import steps then log and skip. doImport walks the meta tree recursively,
 * pairs each document's meta with data stored under "revision.name", creates a revision for every
 * path in the whitelist and records it in the shared RevisionMap, then imports relations. Heads
 * must already be registered in that map, and a final consistency check fails unless the imported
 * revisions cover each head.
 */
package com.ixretia.platform.tools.expimp;

import com.ixretia.platform.Meta;
import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.rdbms.runtime.Collection;
import com.ixretia.platform.rdbms.runtime.Relation;
import com.ixretia.platform.rdbms.runtime.Resource;
import com.ixretia.platform.tools.CmdToolsBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;

/**
 * Import repository historical revisions.
 */
public class RevisionImport {
   /** Logger. */
   private static final Log log = LogFactory.getLog("import");

   /** Session. */
   private Session session;

   /** Data image.*/
   private CollectionImageInput dataImageRoot = null;

   /** Meta image.*/
   private CollectionImageInput metaImageRoot = null;

   /** Relations image.*/
   private CollectionImageInput relationImageRoot = null;

   /** Collection handler. */
   private Collection collectionHandler;

   /** Resource handler. */
   private Resource resourceHandler;

   /** Relation handler. */
   private Relation relationHandler;

   /**
    * List of resources to be imported.
    * Map of path, revision.
    */
   private Map<String, Long> mWhiteList;

   /**
    * Map of paths and their revision scores.
    */
   private RevisionMap revMap;

   /**
    * Constructor.
    * @param session the session to use
    * @param in image to import from
    * @param whiteList map of paths and corresponding revisions to be imported
    * @param revMap map of paths and their revision scores
    */
   public RevisionImport(Session session, CollectionImageInput in,
                         Map<String, Long> whiteList, RevisionMap revMap) throws RepositoryException, IOException, RdbmsCoreException {

      // The session must be non-null and valid; the image, whitelist and revMap are only accepted
      // here and used later by doImport.
      Validator.notNull(session, "session");
      if (!session.isValid()) {
         throw new IllegalArgumentException(CmdToolsBundle.getString("MetaDataImport.error.invalideSession"));
      }
      this.session = session;
      // The image is only walked here to find its roots and is not kept.
      Validator.notNull(in, "in");

      Validator.notNull(whiteList, "whiteList");
      // Whitelist values are the revision numbers passed to the handler when a path is created,
      // not the numbers read from the meta.
      this.mWhiteList = whiteList;
      this.revMap = revMap;

      // Handlers come from the factory by class name and are shared by all import steps.
      collectionHandler = (Collection)HandlerFactory.getInstance(Collection.class.getName());
      resourceHandler = (Resource)HandlerFactory.getInstance(Resource.class.getName());
      relationHandler = (Relation)HandlerFactory.getInstance(Relation.class.getName());

      // get the data
      Iterator collections = in.getCollections();
      while (collections.hasNext()) {
         CollectionImageInput col = (CollectionImageInput)collections.next();
         // Only the first top-level collection named "revisions" is used as the data root.
         if (col.getName().equals("revisions")) {
            dataImageRoot = col;
            break;
         }
      }

      if (dataImageRoot == null) {
         Import.logInfo(CmdToolsBundle.getString("RevisionImport.message.noRevisions"));
         // Returning early leaves all three roots null; doImport then logs that there are no meta
         // documents, but the consistency check still runs.
         return;
      }

      // get the meta
      Iterator dataCollections = dataImageRoot.getCollections();
      while (dataCollections.hasNext()) {
         CollectionImageInput col = (CollectionImageInput)dataCollections.next();
         if (col.getName().equals("meta")) {
            metaImageRoot = col;
            break;
         }
      }
      // Relations are only searched for inside the meta collection, never directly under the data
      // root.
      if (metaImageRoot != null) {
         Iterator metaCollections = metaImageRoot.getCollections();
         while (metaCollections.hasNext()) {
            CollectionImageInput col = (CollectionImageInput)metaCollections.next();
            if (col.getName().equals("revisions")) {
               relationImageRoot = col;
               break;
            }
         }
      }
   }


   /**
    * Import revisions.
    *
    */
   public void doImport() throws IOException, RepositoryException {
       // Collections and documents are imported before relations.
       processMetaData();

       // Runs even when nothing was imported, so any registered head without its historical
       // revisions throws here; for head 3 the score starts at 0+1+2 = 3, and importing revisions
       // 1 and 2 brings it to 0.
       revMap.assertConsistency();
   }


   /**
    * Import metadata and relations from image.
    */
   private void processMetaData() throws RepositoryException, IOException {
      if (metaImageRoot == null) {
         Import.logInfo(CmdToolsBundle.getString("RevisionImport.message.noRevisionMetaDocs"));
         return;
      }

      log.info(CmdToolsBundle.getString("MetaDataImport.message.startedImportMetaData"));
      // The meta root is paired with the data root and mapped onto the repository root collection.
      importCollection(session.getDbSession().getRootCollection().getPath(),
          metaImageRoot, dataImageRoot);
      log.info(CmdToolsBundle.getString("MetaDataImport.message.finishedImportMetaData"));

      log.info(CmdToolsBundle.getString("RevisionImport.message.startedImportRelations"));
      importRelations();
      log.info(CmdToolsBundle.getString("RevisionImport.message.finishedImportRelations"));

   }


   /**
    * Import a collection. Recursive process.
    * @param imageColMeta meta image
    * @param imageColData data image
    * @param parentColPath path where to import
    */
   private void importCollection(String parentColPath,
                                 CollectionImageInput imageColMeta,
                                 CollectionImageInput imageColData)
          throws RepositoryException, IOException {

      String name = imageColMeta.getName();
      // The "meta" root adds no path segment, so its child "docs" maps to the root path plus
      // "docs" rather than a path with "meta" in it.
      String thisPath = name.equals("meta")? parentColPath : new Path(parentColPath).append(name).toString();
      log.info(CmdToolsBundle.getString("MetaDataImport.message.collectionName", name));
      Import.logInfo(CmdToolsBundle.getString("RevisionImport.message.importingRevisions", name));

      // Collections are looked up by path, not created, so the target collections must already
      // exist.
      long collectionId = collectionHandler.getCollectionIdByPath(thisPath);

      // create resources
      // prepare list of resource data
      Map documentsDataMap = new HashMap();
      // A missing data collection gives an empty iterator, so metas are still processed, just
      // without data.
      Iterator dataIter = imageColData == null ? Collections.emptyList().iterator() : imageColData.getDocuments();
      while (dataIter.hasNext()) {
         DocumentImageInput data = (DocumentImageInput)dataIter.next();
         documentsDataMap.put(data.getName(), data);
      }

      Iterator metaIter = imageColMeta.getDocuments();
      while (metaIter.hasNext()) {
         DocumentImageInput metaImage = (DocumentImageInput)metaIter.next();
         Meta meta = new Meta();
         Document metaDoc = XMLUtils.streamToDom(metaImage.getContent());
         meta.fromXml(metaDoc.getDocumentElement());

         // create and insert resource
         if (meta.getType() == com.ixretia.platform.Resource.Type.DOCUMENT) {
            // Data documents are keyed by revision number and name, so revision 3 of "a.xml" looks
            // up "3.a.xml"; a missing entry gives null, and the revision is created without
            // content.
            String key = "" + meta.getRevision().getNumber() + "." + MetaDataImport.getNameFromMeta(meta);
            importDocument(collectionId, meta,
                            (DocumentImageInput)documentsDataMap.get(key));
         }
      }

      // processing collections
      Map collectionsDataMap = new HashMap();
      Iterator collectionDataIter = imageColData == null ? Collections.emptyList().iterator() : imageColData.getCollections();
      while (collectionDataIter.hasNext()) {
         CollectionImageInput data = (CollectionImageInput)collectionDataIter.next();
         collectionsDataMap.put(data.getName(), data);
      }

      Iterator colIter = imageColMeta.getCollections();
      while (colIter.hasNext()) {
         CollectionImageInput colMeta = (CollectionImageInput)colIter.next();
         String colName = colMeta.getName();
         // A child named "relations" is skipped and not descended into.
         if (colName.equals("relations")) {
            continue;
         }

         // The data child may be missing, which gives null; its documents and subcollections are
         // then imported without data.
         importCollection(thisPath, colMeta, (CollectionImageInput)collectionsDataMap.get(colMeta.getName()));
      }
   }


   /**
    * Import one resource.
    * @param collectionId collection ID where to import
    * @param meta meta for the resource
    * @param dataImage data for the resource, may be null
    */
   private void importDocument(long collectionId, Meta meta,
                               DocumentImageInput dataImage)
          throws RepositoryException, IOException {
      String path = meta.getPath();
      int revisionNumber = meta.getRevision().getNumber();
      String name = MetaDataImport.getNameFromMeta(meta);

      // Only the path is checked; the meta's revision number is not compared with the whitelist
      // value.
      if (!mWhiteList.containsKey(path)) {
          Import.logInfo(CmdToolsBundle.getString("RevisionImport.message.skippedResources", new String[]{path, Integer.toString(revisionNumber)}));
          return;
      }

      log.info(CmdToolsBundle.getString("RevisionImport.message.resourceRevisionInfo", new String[]{path, Integer.toString(revisionNumber)}));
      Import.logInfo(dataImage == null
              ? CmdToolsBundle.getString("RevisionImport.message.importingDocument", new String[]{path, Integer.toString(revisionNumber)})
              : CmdToolsBundle.getString("RevisionImport.message.importingDocumentWithData", new String[]{path, Integer.toString(revisionNumber)}));
      InputStream dataContent = dataImage == null ? null : dataImage.getContent();
      // The revision stored is the whitelist value for the path, unboxed through the long cast.
      resourceHandler.createResourceRevWithoutCloseRevision(collectionId, name, (long)mWhiteList.get(path), meta,
              dataContent, session.getSecurityContext());
      // Recorded only after creation; addHistorical throws if no head was registered for the path,
      // which ends the import.
      revMap.addHistorical(meta);
   }


   /**
    * Import relations.
    */
   private void importRelations() throws RepositoryException, IOException {
      if (relationImageRoot == null) {
         log.info(CmdToolsBundle.getString("RelationImport.message.noRelationships"));
         return;
      }

      Iterator docs = relationImageRoot.getDocuments();
      while (docs.hasNext()) {
         DocumentImageInput docImage = (DocumentImageInput)docs.next();
         // Each relation document has its own try block, so a failure is logged through
         // Import.logError and the remaining documents are still processed.
         try {
            Document doc;
            InputStream is = null;
            try {
               is = docImage.getContent();
               doc = XMLUtils.streamToDom(is);
            } finally {
               // The content stream is closed before the relation is built, even if parsing fails.
               if (is != null) {
                  is.close();
               }
            }

            // create relation
            com.ixretia.platform.Relation relation = new com.ixretia.platform.Relation();
            relation.fromXml(doc.getDocumentElement());

            Import.logInfo(CmdToolsBundle.getString("RevisionImport.message.importingRelations",
                    new String[]{relation.getSource(), Integer.toString(relation.getSourceRevision()),
                            Integer.toString(relation.getSourceRevisionTo()), relation.getTarget(),
                            Integer.toString(relation.getTargetRevision()), Integer.toString(relation.getTargetRevisionTo()),
                            relation.getType()}));
            relationHandler.createRelation(relation, session);
         } catch (Exception e) {
            Import.logError(docImage.getName(), CmdToolsBundle.getString("RelationImport.error.cannotImportRelation"), e);
         }
      }
   }

}
