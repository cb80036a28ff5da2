/*
 * Seeds the repository with SDM configuration documents, a taxonomy generated from the SDM
 * configuration, and a list of named top-level collections. createRepositoryCollections opens an
 * admin session and then works in order. It puts the SDM config XML, its XSL-generated HTML
 * outline and the impact tool config into the sdm collection, writes the transformed taxonomy into
 * taxonomies, and adds any listed collection that is missing. A document is created when absent;
 * otherwise it is rewritten only when the CRC of the new bytes differs from the checksum stored in
 * its metadata. Documents in sdm get a fresh ACL, while the taxonomy document's ACL is left alone.
 */
package com.ixretia.platform.sdm;

import com.ixretia.platform.Collection;
import com.ixretia.platform.DocumentData;
import com.ixretia.platform.DocumentResource;
import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.security.Acl;
import com.ixretia.platform.security.GroupManager;
import com.ixretia.platform.security.Permission;
import com.ixretia.platform.security.RepositorySecurity;
import com.ixretia.platform.utils.CRC32InputStream;
import com.ixretia.platform.utils.FileUtils;
import com.ixretia.platform.utils.XmlFactoriesHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.security.acl.NotOwnerException;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class for setting up the repository with initial SDM collections and documents.
 *
 */
final class RepositoryCollectionsCreator {

    private static final Log LOG = LogFactory.getLog(RepositoryCollectionsCreator.class);

    private static final String SDM_COLLECTION = "sdm";
    private static final String SDM_CONFIG_HTML_DOCUMENT_NAME = "sdmConfig.html";
    private static final String SDM_CONFIG_DOCUMENT_NAME = "sdmConfig.xml";
    private static final String IMPACT_TOOL_CONFIG_DOCUMENT_NAME = "impactToolConfig.xml";
    private static final String SDM_TAXONOMY_DOCUMENT_NAME = "uddi-com-ixretia-repository-sdm-taxonomies-artifactTypes";

    /**
     * Also serves as the base URL against which the impact tool config file name is resolved.
     */
    private final URL sdmConfigUrl;
    private final URL sdmConfigHtmlXslUrl;
    private final URL sdmTaxonomyXslUrl;
    private final String[] collectionsToCreate;
    /**
     * Built once in the constructor and reused for both the HTML outline transform and the
     * taxonomy transform.
     */
    private final TransformerFactory transformerFactory;


    public RepositoryCollectionsCreator(URL sdmConfigUrl, URL sdmConfigHtmlXslUrl, URL sdmTaxonomyXslUrl, String[] collectionsToCreate) {
        this.sdmConfigUrl = sdmConfigUrl;
        this.sdmConfigHtmlXslUrl = sdmConfigHtmlXslUrl;
        this.sdmTaxonomyXslUrl = sdmTaxonomyXslUrl;
        this.collectionsToCreate = collectionsToCreate;
        this.transformerFactory = XmlFactoriesHelper.newTransformerFactory();
    }


    /**
     * Method for creating a collections in the repository.
     *
     * @throws RepositoryException
     */
    public void createRepositoryCollections() throws RepositoryException {
        // A null or empty list skips every step, including the SDM and taxonomy uploads, and no
        // session is opened.
        if ((collectionsToCreate == null) || (collectionsToCreate.length <= 0)) {
            return;
        }

        LOG.debug("Going to check " + collectionsToCreate.length + " collection(s)...");
        Session session = null;
        try {
            // The admin session is closed in the finally block even when a later step throws.
            session = com.ixretia.platform.security.SecurityManager.getAdminSession();

            uploadSdmCollectionXmlAndHtml(session);

            uploadTaxonomies(session);

            // Runs after the sdm and taxonomies collections have been ensured. If the list also
            // names either of them, containsCollection finds it present and it is not added again.
            createCollections(session);
        } finally {
            if (session != null) {
                session.close();
                LOG.debug(" Session closed on init!");
            }
        }
    }


    private void uploadSdmCollectionXmlAndHtml(Session session) throws RepositoryException {
        // first of all upload the SDM artifact type definition
        Collection sdmRepositoryCollection;

        LOG.debug("Storing SDM config XML to repository...");
        LOG.debug("Checking collection existence: " + SDM_COLLECTION);
        sdmRepositoryCollection = createSdmRepositoryCollection(session);

        // upload SDM config XML
        try {
            ByteArrayOutputStream sdmConfigOutStream = new ByteArrayOutputStream();
            // The whole file is read into memory so the same bytes feed both the CRC and the
            // stored content.
            FileUtils.copyStream(sdmConfigUrl.openStream(), sdmConfigOutStream);

            createUpdateSdmDocument(sdmRepositoryCollection, sdmConfigOutStream.toByteArray(), SDM_CONFIG_DOCUMENT_NAME, false, session.getSecurity());

            // transform and upload SDM config outline
            LOG.debug("Refreshing SDM config outline... " + sdmConfigHtmlXslUrl);
            Transformer transformer = transformerFactory.newTransformer(new StreamSource(sdmConfigHtmlXslUrl.openStream()));
            ByteArrayOutputStream byteArrOut = new ByteArrayOutputStream();
            // The outline is transformed from the configuration URL held by SdmReflection, not
            // from sdmConfigUrl, so the two sources can differ.
            transformer.transform(new StreamSource(SdmReflection.getInstance().getSdmConfigurationUrl().openStream()),
                    new StreamResult(byteArrOut));
            LOG.debug("SDM config outline refreshed!");

            createUpdateSdmDocument(sdmRepositoryCollection, byteArrOut.toByteArray(), SDM_CONFIG_HTML_DOCUMENT_NAME, true, session.getSecurity());

            // upload the impact tool configuration (bean impactToolConfig), kept beside the SDM config
            ByteArrayOutputStream impactToolConfigOutStream = new ByteArrayOutputStream();
            // The two-argument URL constructor resolves the name relative to sdmConfigUrl. For
            // example, a config at .../conf/sdmConfig.xml gives .../conf/impactToolConfig.xml.
            FileUtils.copyStream(new URL(sdmConfigUrl, IMPACT_TOOL_CONFIG_DOCUMENT_NAME).openStream(), impactToolConfigOutStream);
            createUpdateSdmDocument(sdmRepositoryCollection, impactToolConfigOutStream.toByteArray(), IMPACT_TOOL_CONFIG_DOCUMENT_NAME, false, session.getSecurity());

        } catch (Exception e1) {
            // Errors from opening a URL or running the transform end this block at that point and
            // are logged only at debug level. Uploads already done stay in place, and the taxonomy
            // and collection steps still run. Failures inside createUpdateSdmDocument never reach
            // here because that method catches them itself.
            LOG.debug("Unable to transform to SDM config to HTML outline!", e1);
        }
    }


    private void uploadTaxonomies(Session session) throws RepositoryException {
        // create taxonomy document based on SDM definition XML

        LOG.debug("Checking collection existence: " + "taxonomies");
        Collection taxonomyRepositoryCollection;
        // Applies the same create-or-fetch logic as createSdmRepositoryCollection, written inline
        // for the taxonomies collection.
        if (!session.getRootCollection().containsCollection("taxonomies")) {
            LOG.debug("Creating collection " + "taxonomies");
            taxonomyRepositoryCollection = session.getRootCollection().addCollection("taxonomies");
        } else {
            taxonomyRepositoryCollection = session.getRootCollection().getCollection("taxonomies");
        }

        try {
            LOG.debug("Refreshing SDM taxonomy... ");
            Transformer transformer = transformerFactory.newTransformer(new StreamSource(sdmTaxonomyXslUrl.openStream()));
            ByteArrayOutputStream taxonomyDocumentOutStream = new ByteArrayOutputStream();
            transformer.transform(new StreamSource(SdmReflection.getInstance().getSdmConfigurationUrl().openStream()),
                    new StreamResult(taxonomyDocumentOutStream));
            LOG.debug("SDM taxonomy refreshed!");

            // Passing null security makes setAcl do nothing. The taxonomy document therefore keeps
            // whatever ACL it is created with or already has.
            createUpdateSdmDocument(taxonomyRepositoryCollection, taxonomyDocumentOutStream.toByteArray(), SDM_TAXONOMY_DOCUMENT_NAME, false, null);

        } catch (Exception e1) {
            LOG.debug("Unable to transform SDM config to taxonomy!", e1);
        }
    }


    private void createCollections(Session session) throws RepositoryException {
        for (int i = 0; i < collectionsToCreate.length; i++) {
            LOG.debug("Checking collection existence: " + collectionsToCreate[i]);
            // Only missing collections are added; existing ones and their contents are left as
            // they are.
            if (!session.getRootCollection().containsCollection(collectionsToCreate[i])) {
                LOG.debug("Creating collection " + collectionsToCreate[i]);
                session.getRootCollection().addCollection(collectionsToCreate[i]);
            }
        }
    }


    private Collection createSdmRepositoryCollection(Session session) throws RepositoryException {
        Collection sdmRepositoryCollection;

        if (!session.getRootCollection().containsCollection(SDM_COLLECTION)) {
            LOG.debug("Creating collection " + SDM_COLLECTION);
            sdmRepositoryCollection = session.getRootCollection().addCollection(SDM_COLLECTION);
        } else {
            sdmRepositoryCollection = session.getRootCollection().getCollection(SDM_COLLECTION);
        }
        return sdmRepositoryCollection;
    }


    /**
     * Any exception from creating or updating is logged as an error and swallowed, so one failed
     * document does not stop the uploads that follow it.
     */
    private void createUpdateSdmDocument(Collection repositoryCollection, byte[] documentBytes, String documentRepositoryName, boolean html, RepositorySecurity security) {
        LOG.debug("=-> createUpdateSdmDocument: " + documentRepositoryName);
        try {
            if (!repositoryCollection.containsDocument(documentRepositoryName)) {
                createSdmDocument(repositoryCollection, documentBytes, documentRepositoryName, html, security);
            } else {
                updateSdmDocument(repositoryCollection, documentBytes, documentRepositoryName, html, security);
            }
        } catch (Exception e) {
            LOG.error("Unable to upload " + documentRepositoryName + " to repository!", e);
        }
    }


    private void createSdmDocument(Collection repositoryCollection, byte[] documentBytes, String documentRepositoryName, boolean html, RepositorySecurity security) throws RepositoryException, NotOwnerException {
        // A new Meta gets the CRC and, for HTML, the text/html content type before the document is
        // added. The html flag is also passed on to DocumentData.
        DocumentResource sdmDocument = repositoryCollection.addDocument(documentRepositoryName,
                updateMeta(new Meta(), html, calculateCrc(documentBytes)),
                new DocumentData(new ByteArrayInputStream(documentBytes), html));

        // The ACL can only be set after the add, because it is taken from the created document's
        // security properties.
        setAcl(security, sdmDocument.getSecurityProperties().getAcl());

        LOG.debug("SDM document '" + documentRepositoryName + "' created in repository: " + sdmDocument);
    }


    private void updateSdmDocument(Collection repositoryCollection, byte[] documentBytes, String documentRepositoryName, boolean html, RepositorySecurity security)
            throws RepositoryException, NotOwnerException {
        long fileCrc = calculateCrc(documentBytes);
        DocumentResource storedDocument = repositoryCollection.getDocument(documentRepositoryName);
        // Equal checksums skip the write entirely, including the ACL reset. For example, an
        // unchanged config file yields the same CRC as the stored one, so nothing happens.
        if (differentChecksumThanStored(storedDocument, fileCrc)) {
            LOG.debug("  Updating resource: " + documentRepositoryName);

            // The ACL is reset before the content update, which drops any entries added to the
            // stored document since the last upload.
            setAcl(security, storedDocument.getSecurityProperties().getAcl());

            // The stored Meta is reused, so its other fields are kept and only the checksum, plus
            // the content type for HTML, is changed.
            storedDocument.update(updateMeta(storedDocument.getMeta(), html, fileCrc),
                    new DocumentData(new ByteArrayInputStream(documentBytes), html));

            LOG.debug("SDM document '" + documentRepositoryName + "' updated in repository: " + storedDocument);
        }
    }


    private static long calculateCrc(byte[] documentBytes) throws RepositoryException {
        long fileCrc = CRC32InputStream.calculateCrc(new ByteArrayInputStream(documentBytes));
        LOG.debug("  File CRC: " + fileCrc);
        return fileCrc;
    }


    private Meta updateMeta(Meta meta, boolean html, long fileCrc) {
        // A non-HTML document keeps whatever content type its Meta already had; a new Meta keeps
        // its default.
        if (html) {
            meta.setContentType("text/html");
        }
        meta.setCheckSum(fileCrc);
        return meta;
    }


    /**
     * Any exception while reading the stored checksum counts as different, so the document is
     * rewritten rather than left unchecked.
     */
    private boolean differentChecksumThanStored(DocumentResource storedDocument, long fileCrc) {
        try {
            long documentCrc = storedDocument.getMeta().getCheckSum();
            LOG.debug("  Document CRC: " + documentCrc);
            return fileCrc != documentCrc;
        } catch (Exception e) {
            return true;
        }
    }

    private static final Permission[] RW_PERMISSIONS = new Permission[]{Permission.READ, Permission.WRITE};
    private static final Permission[] R_PERMISSION = new Permission[]{Permission.READ};


    /**
     * removeAll runs first, so the ACL ends up with exactly two entries: read and write for
     * system#administrators, and read for system#everyone. With null security the existing ACL is
     * not touched.
     */
    private void setAcl(RepositorySecurity security, Acl acl) throws NotOwnerException, RepositoryException {
        if (security != null) {
            acl.removeAll();

            GroupManager groupManager = security.getGroupManager();

            acl.createAclEntry(groupManager.getGroup("system#administrators"), RW_PERMISSIONS);
            acl.createAclEntry(groupManager.getGroup("system#everyone"), R_PERMISSION);
        }
    }



}
