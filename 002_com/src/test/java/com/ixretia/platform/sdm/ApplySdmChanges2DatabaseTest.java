/*
 * Builds an H2 database from the shipped scripts and deletes every collection whose parent is the
 * collection with id 1, along with their shared_ace rows. It then runs
 * ApplySdmChanges2Database.main against that database through the repository.db.url system
 * property. Afterwards an admin session checks that each artifact collection named by
 * SdmReflection exists again, and that the SDM documents and the artifact-type taxonomy were
 * written. The @After method closes the Spring context the job leaves behind and clears the system
 * properties, so later tests start without them.
 */
package com.ixretia.platform.sdm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.ixretia.security.auth.AdminSecurityContext;
import com.ixretia.context.ApplicationContextHelper;
import com.ixretia.platform.Collection;
import com.ixretia.platform.Repository;
import com.ixretia.platform.SdmTestRepository;
import com.ixretia.platform.Session;
import com.ixretia.platform.sdm.main.ApplySdmChanges2Database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.junit.After;
import org.junit.Test;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Runs ApplySdmChanges2Database on an in-memory H2 repository made from the shipped scripts, whose
 * artifact collections are then removed, as on a database made for an SDM without them: the job
 * creates them, /sdm/sdmConfig.xml, its HTML overview, /sdm/impactToolConfig.xml and the artifact-type taxonomy.
 */
public class ApplySdmChanges2DatabaseTest {

    /**
     * Runs after each test; the job sets the global application context, so it is closed and unset
     * here.
     */
    @After
    public void closeContext() {
        if (ApplicationContextHelper.isApplicationContextSet()) {
            ((ConfigurableApplicationContext) ApplicationContextHelper.getApplicationContext()).close();
            ApplicationContextHelper.setApplicationContextProgramatically(null);
        }
        // Both properties are cleared even if unset, so no later test inherits this database URL
        // or collection flag.
        System.clearProperty("sdm.reflection.create.collections");
        System.clearProperty("repository.db.url");
    }

    @Test
    public void createsArtifactCollectionsAndSdmDocuments() throws Exception {
        // Returns the JDBC URL of a fresh in-memory database; the same URL is used for the direct
        // SQL below and for the job.
        String url = SdmTestRepository.createDatabase("applySdmChanges");
        Connection connection = DriverManager.getConnection(url, "sa", "");
        try {
            // Rows of shared_ace that name the collections go first, so none are left pointing at
            // collections deleted by the second statement.
            for (String sql : new String[] {
                    "DELETE FROM shared_ace WHERE resourceId IN (SELECT id FROM ry_collection WHERE fk_inCollection = ?)",
                    "DELETE FROM ry_collection WHERE fk_inCollection = ?"}) {
                PreparedStatement stmt = connection.prepareStatement(sql);
                // Both statements bind the parent id 1, so they remove every collection directly
                // inside that collection.
                stmt.setLong(1, 1);
                stmt.executeUpdate();
                stmt.close();
            }
        } finally {
            connection.close();
        }
        // The job reaches this database only through this property, so it must be set before main
        // runs.
        System.setProperty("repository.db.url", url);

        ApplySdmChanges2Database.main(new String[0]);

        Session session = Repository.createSession(new AdminSecurityContext());
        try {
            Collection root = session.getRootCollection();
            // The length check keeps the loop from passing when the list is empty.
            String[] collections = SdmReflection.getInstance().getArtifactCollections();
            assertTrue(collections.length > 10);
            for (String name : collections) {
                assertTrue(name, root.containsCollection(name));
            }
            Collection sdm = root.getCollection("sdm");
            // Each SDM document is checked by the local name of its root element.
            assertEquals("sdmConfiguration", sdm.getDocument("sdmConfig.xml").getXmlData().getDocumentElement().getLocalName());
            // The HTML overview is stored as a binary document, not as XML.
            assertTrue(sdm.getDocument("sdmConfig.html").isBinary());
            assertEquals("impactToolConfig", sdm.getDocument("impactToolConfig.xml").getXmlData().getDocumentElement().getLocalName());
            // The tModelKey of the first tModel in the taxonomy document identifies the
            // artifact-type taxonomy.
            assertEquals("uddi:ixretia.com:soa:model:taxonomies:artifactTypes", root.getCollection("taxonomies")
                    .getDocument("uddi-com-ixretia-repository-sdm-taxonomies-artifactTypes").getXmlData()
                    .getDocumentElement().getElementsByTagNameNS("*", "tModel").item(0).getAttributes()
                    .getNamedItem("tModelKey").getNodeValue());
        } finally {
            // Closed in finally so a failed assertion does not leave the session open.
            session.close();
        }
    }
}
