package com.ixretia.platform.tools.expimp;

import com.ixretia.platform.Path;
import com.ixretia.platform.Relation;
import com.ixretia.platform.tools.CmdToolsBundle;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * List of System resources.
 * List could be persisted to the disk.
 */
public class SystemResourcesList {
   /**
    * System resources that are always blacklisted.
    */
   public static final String[] ALWAYS_BLACKLISTED_RESOURCES = {
      // SDM taxonomies
      "/taxonomies/uddi-com-ixretia-repository-sdm-taxonomies-xqueryInputOutputTypes",
      "/taxonomies/uddi-com-ixretia-repository-sdm-taxonomies-reportResultCodes",
      "/taxonomies/uddi-com-ixretia-repository-sdm-taxonomies-contractAgreementStates",
      "/taxonomies/uddi-com-ixretia-repository-sdm-taxonomies-associatedApplication",

      // Demo taxonomies
      "/taxonomies/uddi-ixretia.com-demo-departmentID",
      "/taxonomies/uddi-ixretia.com-isOrderedBy",
      "/taxonomies/uddi-ixretia.com-isTransformedBy",

      // Exclude driver folder and dependent resources
      "/$driver_private$/",
      "/$driver_private$/RemovedAcls.xml",

      // Exclude SDM private resources.
      // This does not exclude user created resources under those folders because of proper names.
      "/sdm/sdmConfig.html",
      "/sdm/sdmConfig.xml",
   };

   /** Relative location of system resources list. */
   public static final String PATH_TO_BLACKLIST = "/conf/";
   /** System resources names. */
   public static final String SYSTEM_RESOURCES_NAME = "migrationblacklist.txt";

   /** Set of system resources paths. */
   Set theList = new TreeSet();

   /**
    * Get full file name for the resources name. The returned file name need not to exist.
    * @param name file name
    * @return the full path name
    */
   private String getSystemResourcesFileName(String name) {
      // The location is built from the "wasp.location" system property plus "/conf/", with no
      // separator check on the property value.
      return System.getProperty("wasp.location") + PATH_TO_BLACKLIST + name;
   }


   /**
    * Add a resource to the list of system resources.
    * @param resourceFullPath resource full path
    */
   public void addResource(String resourceFullPath) {
      theList.add(resourceFullPath);
   }

   /**
    * Add a collection to the list of system resources.
    * A trailing separator is appended to the path.
    * @param collectionFullPath collection full path
    */
   public void addCollection(String collectionFullPath) {
      // Collections are stored with a trailing separator so that a collection entry and a resource
      // entry with the same path stay distinct.
      theList.add(Path.appendSeparator(collectionFullPath));
   }

   private static final String relationToString(Relation r) {
      // Relations share the same set as paths, under a "/relation/ " prefix, so a relation key
      // can't clash with a resource path.
      return "/relation/ "+r.getSource() + " -> " + r.getTarget() +" "+ r.getType();
   }

   /**
    * Add a relation to the list of system resources.
    * Deleted relations are not added.
    * @param r relation
    */
   public void addRelation(Relation r) {
      // Deleted relations are never listed, so containsRelation is false for them.
      if (!r.isDeleted()) {
         theList.add(relationToString(r));
      }
   }

   /**
    * Is the resource in the set of system resources?
    * @param resourceFullPath resource full path
    * @return <code>true</code> if the resource is a part of the list of system resources,
    *         otherwise <code>false</code>
    */
   public boolean containsResource(String resourceFullPath) {
      return theList.contains(resourceFullPath);
   }

   /**
    * Is the collection in the set of system resources?
    * @param collecionFullPath collection full path
    * @return <code>true</code> if the resource is a part of the set of system resources,
    *         otherwise <code>false</code>
    */
   public boolean containsCollection(String collecionFullPath) {
      return theList.contains(Path.appendSeparator(collecionFullPath));
   }

   /**
    * Is the relation in the set of system resources?
    * @param r relation
    * @return <code>true</code> if the relaion is a part of the set of system resources,
    *         otherwise <code>false</code>
    */
   public boolean containsRelation(Relation r) {
      return theList.contains(relationToString(r));
   }

   /**
    * Is the resource revision in the set of system resources?
    * @param revisionFullPath revision full path
    * @return <code>true</code> if the revision is a part of the list of system resources,
    *         otherwise <code>false</code>
    */
   public boolean containsRevision(String revisionFullPath) {
      return theList.contains(revisionFullPath);
   }


   /**
    * Save the set of system resources to disk.
    * The default name is used.
    */
   public void save() throws IOException {
      // add always blacklisted resources
      for (int i = 0; i < ALWAYS_BLACKLISTED_RESOURCES.length; i++) {
         // The fixed entries are merged into the set itself at save time, so they stay in memory
         // afterwards too; a TreeSet drops any duplicates.
         theList.add(ALWAYS_BLACKLISTED_RESOURCES[i]);
      }

      String fileName = null;

      fileName = getSystemResourcesFileName(SYSTEM_RESOURCES_NAME);

      // The file is overwritten, not appended to; entries are written one per line in sorted
      // order.
      BufferedWriter out = new BufferedWriter(new FileWriter(fileName, false));
      Iterator iter = theList.iterator();
      while (iter.hasNext()) {
         String fullPath = (String)iter.next();
         out.write(fullPath); out.newLine();
      }

      out.flush();
      out.close();

      Import.logInfo(CmdToolsBundle.getString("SystemResourceList.message.savedResourceListTo", fileName));

   }


   /**
    * Load the set of system resources from the disk drive.
    * The default name is used.
    */
   public void load() throws IOException {
      String fileName = getSystemResourcesFileName(SYSTEM_RESOURCES_NAME);

      Import.logInfo(CmdToolsBundle.getString("SystemResourceList.message.loadingResourceListFrom", fileName));

      File file = new File(fileName);
      // A missing or unreadable file is silently ignored, leaving the set as it was; loaded lines
      // are added to the set, not put in place of it.
      if (file.canRead()) {
         BufferedReader in = new BufferedReader(new FileReader(file));
         String line;
         while ((line = in.readLine()) != null) {
            theList.add(line);
         }
         in.close();
      }
   }

}
