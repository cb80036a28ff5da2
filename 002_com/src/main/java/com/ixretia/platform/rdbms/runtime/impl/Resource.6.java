package com.ixretia.platform.rdbms.runtime.impl;

import com.hp.ixretia.configuration.ConfigurationFacade;
import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.context.ApplicationContextHelper;
import com.ixretia.platform.Meta;
import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Revision;
import com.ixretia.platform.rdbms.runtime.DbConstants;
import com.ixretia.platform.rdbms.runtime.DocumentResourceInfo;
import com.ixretia.platform.rdbms.runtime.serialization.RdbDriver;
import com.ixretia.platform.rdbms.runtime.serialization.RdbSerializer;
import com.ixretia.platform.rdbms.util.RdbmsBundle;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.security.Permission;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.utils.rdbms.Handler;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.connection.ConnectionMonitor;
import com.ixretia.utils.rdbms.core.IdGenerator;
import java.io.IOException;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.Validate;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlException;
import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Element;

public class Resource extends Handler implements com.ixretia.platform.rdbms.runtime.Resource, DbConstants {

    private static final Log log = LogFactory.getLog(Resource.class.getName());
    
    private com.ixretia.platform.rdbms.runtime.Collection dbCollection;
    private RdbDriver dbArtifacts;
    private RdbSerializer rdbSerializer;
    private int descriptorDescriptionLengthLimit;

    private static final Pattern htmlTag = Pattern.compile("</?\\w+((\\s+\\w+(\\s*=\\s*(?:\".*?\"|'.*?'|[^'\">\\s]+))?)+\\s*|\\s*)/?>", Pattern.MULTILINE | Pattern.DOTALL);
    private static int descriptionMaxLength = 25000;

    private class ProviderPropertiesGroup {

        private boolean readyForConsumption;

        public ProviderPropertiesGroup(boolean readyForConsumption) {
            this.readyForConsumption = readyForConsumption;
        }

        public boolean isReadForConsumption() {
            return readyForConsumption;
        }
    }

    /**
     * Inserts a new revision row for the resource identified by originalId and writes its
     * artifact, property, long-description and property-group rows under a freshly generated id.
     * Name and meta must be present. A missing uuid is taken from the original resource, a missing
     * owner from the security context.
     */
    private DocumentResourceInfo createResourceRevInternal(long collectionId, String collectionPath, String name, long originalId, Meta meta, InputStream data, SecurityContext securityContext, boolean closePreviousRevision) throws RepositoryException, SQLException, IOException, RdbmsCoreException, XmlException {

        Validator.notEmpty(name, "name");
        Validator.notNull(meta, "meta");

        long id = IdGenerator.nextValue();

        if (collectionPath == null) {
            collectionPath = dbCollection.getCollectionPath(collectionId);
        }

        String path = Path.concatPath(collectionPath, name);

        Revision rev = meta.getRevision();
        String owner = meta.getOwner();
        String uuid = meta.getUuid();

        if (uuid == null) {
            uuid = getResourceUuid(originalId);
        }

        if (owner == null) {
            owner = securityContext.getName();
        }

        Element[] elems = getSignificantExtensionsElements(meta.getExtensions());
        Element artifactElem = elems[0];

        String artifactTypeValue = null;
        String d_description = null;
        String d_description_no_cut = null;
        String d_name = null;
        if (artifactElem != null) {
            artifactTypeValue = rdbSerializer.getArtifactTypeValue(artifactElem);

            d_description_no_cut = getArtifactDescription(artifactElem, -1);
            if (d_description_no_cut != null) {
                // Tags are stripped and entities unescaped before cutting, so the stored short
                // description is plain text of at most descriptorDescriptionLengthLimit
                // characters; e.g. "<b>a&amp;b</b>" becomes "a&b".
                Matcher htmTagMatcher = htmlTag.matcher(d_description_no_cut);
                // remove html tags for cut test
                d_description = htmTagMatcher.replaceAll("");
                //unescape
                d_description = StringEscapeUtils.unescapeHtml(d_description);
                if (d_description.length() > descriptorDescriptionLengthLimit) {
                    d_description = d_description.substring(0, descriptorDescriptionLengthLimit);
                }

                //read max length value from configuration
                ConfigurationFacade cfg = (ConfigurationFacade) ApplicationContextHelper.getBean("configuration.facade");
                // The configured maximum overrides the shared static default of 25000 for all
                // instances from then on; a non-numeric value makes Integer.parseInt throw
                // NumberFormatException.
                String strMaxLenngth = (String) cfg.getProperty("platform.repository.max.description.length");
                if (strMaxLenngth != null) {
                    descriptionMaxLength = Integer.parseInt(strMaxLenngth);
                }


                // The limit is checked against the raw text including tags and entities, not the
                // stripped one, so markup counts toward the maximum.
                if (d_description_no_cut.length() > descriptionMaxLength) {
                    throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "too long description");
                }
            }
            d_name = getArtifactName(artifactElem);
        }

        String domainId = SdmHelper.getDomainId(meta, securityContext);

        String modelId;
        // Artifacts annotated as system go into the "sys" model; everything else is "public".
        if (isElementAnnotate(meta, "sdm.artifact.system", "true", true)) {
            modelId = "sys";
        } else {
            modelId = "public";
        }

        // Values are written literally into the SQL and must keep the column order of
        // ResourceFetchHelper.metaResourceColumnsOnInsert; only m_extensions and data are bound as
        // parameters, at positions 1 and 2.
        String insert = "INSERT INTO ry_resource_Rev (" +
                "id, " +
                "uuid, " +
                "fk_inCollection, " +
                "fk_ry_resource, " +
                "name, m_domainId, m_modelId, fk_artifactType, outOfSync, " +
                "m_change_timestamp, " +
                "m_revision_timestampTo, " +
                "m_optimistic_lock, " +
                ResourceFetchHelper.metaResourceColumnsOnInsert + ", " +
                "d_name" + ", " +
                "d_description" + ", " +
                "m_extensions" + ", " +
                "data" + ") VALUES (" +
                id + ", " +
                quote(uuid) + ", " +
                collectionId + ", " +
                originalId + ", " +
                quote(name, true) + ", " +
                quote(domainId) + ", " +
                quote(modelId) + ", " +
                quote(artifactTypeValue) + ", " +
                " null, " +
                XMLUtils.stringToDateErrorProne(rev.getTimestamp()).getTime() + ", " +
                XMLUtils.stringToDateErrorProne(meta.getRevision().getTimestampTo()).getTime() + ", " +
                "0, " +
                TypeHelper.bool2Char(meta.isBinary()) + ", " +
                quote(owner, true) + ", " +
                quote(owner.toLowerCase(), true) + ", " +
                TypeHelper.bool2Char(meta.isDeleted()) + ", " +
                TypeHelper.bool2Char(meta.isCached()) + ", " +
                quote(meta.getDescription()) + ", " +
                quote(meta.getOriginUrl(), false) + ", " +
                quote(path, true) + ", " +
                quote(meta.getTitle(), true) + ", " +
                rev.getNumber() + ", " +
                XMLUtils.stringToDateErrorProne(rev.getTimestamp()).getTime() + ", " +
                quote(rev.getCreator(), true) + ", " +
                rev.getLastDataRevision() + ", " +
                quote(rev.getLabel(), true) + ", " +
                quote(d_name, true) + ", " +
                quote(d_description, true) + ", " + " ?, ?)";


        ConnectionMonitor conn = getConnection();

        PreparedStatement stmt = null;
        long dataLength = 0;
        try {
            stmt = conn.prepareStatement(insert);
            // Extensions bind to the first placeholder and data to the second, matching the order
            // of the two trailing question marks.
            TypeHelper.setStream(stmt, 1, TypeHelper.extensions2stream(meta.getExtensions()));
            dataLength = TypeHelper.setStream(stmt, 2, data);

            conn.executeUpdate(stmt);
        } finally {
            close(stmt);
        }

        if (artifactElem != null) {
            // temporarily replace the description
            String tempHolder = replaceDescription(artifactElem, d_description);
            rdbSerializer.insertArtifactRev(originalId, id, artifactElem, dbArtifacts);
            //restore description
            replaceDescription(artifactElem, tempHolder);
            getPropertiesSaver().saveRev(meta, id, false);
        }


        // Runs even without an artifact element; then the description is null.
        insertLongDescription(conn, id, d_description_no_cut, true);

        // store all long properties to a table
        updateLongProperties(conn, meta, artifactElem, id, true);


        // Provider and attachment property rows are only written for artifact types declaring
        // those property groups, and need the data length from the insert above.
        if (artifactTypeValue != null && hasArtifactPropertyGroup(artifactTypeValue, "urn:com:ixretia:soa:model:propertyGroups:dataAttachmentProperties")) {
            DataAttachmentPropertiesGroup dataAttachment = createDataAttachmentPropertiesGroup(artifactElem, meta, dataLength);
            insertDataAttachmentRev(conn, id, originalId, dataAttachment);
        }

        if (artifactTypeValue != null && hasArtifactPropertyGroup(artifactTypeValue, "urn:com:ixretia:soa:model:propertyGroups:providerProperties")) {
            ProviderPropertiesGroup providerProperties = createProviderPropertiesGroup(artifactElem);
            insertProviderPropertiesRev(conn, id, originalId, providerProperties);
        }

        if (closePreviousRevision) {
            // Uses the uuid from meta, not the one looked up from originalId, so it only closes
            // the prior revision when meta already carries a uuid. The previous revision is taken
            // to be the current number minus one.
            closeLastRevision(conn, meta.getUuid(), meta.getRevision().getNumber() - 1, XMLUtils.stringToDateErrorProne(meta.getRevision().getTimestamp()));
        }

        return new DocumentResourceInfo(id, name, meta, collectionId, null, meta.isBinary());
    }

    private void closeLastRevision(ConnectionMonitor conn, String uuid, int revision, Date timestamp) throws RdbmsCoreException, SQLException {
        PreparedStatement stmt = null;
        // The closed revision ends one millisecond before the new one starts, so the two revision
        // intervals never overlap; e.g. a new revision at 1000 gives the old one timestampTo 999.
        String update = "UPDATE ry_resource_Rev SET m_revision_timestampTo=" + (timestamp.getTime() - 1) +
                " WHERE uuid=? and m_revision_number=" + revision;

        log.debug(update);
        try {
            stmt = conn.prepareStatement(update);
            stmt.setString(1, uuid);

            int num = conn.executeUpdate(stmt);

            log.debug("update count:" + num);

        } finally {
            close(stmt);
        }
    }


    /**
     * Updates the metadata and data of a resource, either in the head table or in the revision table.
     *
     * @param collectionId      collection ID
     * @param name              name of the resource
     * @param meta              meta
     * @param data              data
     * @param revisionOperation revision operation
     * @param securityContext   security context
     * @param revTable          revison table or not
     * @param revisionNumber    revision number of the revision row, null for the head table
     * @return resource id
     * @throws IOException         exception
     * @throws SQLException        exception
     * @throws RepositoryException exception
     * @throws RdbmsCoreException  exception
     * @throws XmlException        exception
     */
    private long updateResourceInternal(long collectionId, String name, Meta meta, InputStream data,
                                        com.ixretia.platform.rdbms.runtime.Resource.RevisionOperation revisionOperation, SecurityContext securityContext, boolean revTable, Integer revisionNumber) throws IOException, SQLException, RepositoryException, RdbmsCoreException, XmlException {
        // Fails before any change if the caller lacks write permission on the resource; the
        // returned id scopes every statement below.
        long resourceId = checkDocumentPermission(collectionId, name, securityContext, Permission.WRITE);
        Element artifactElem = null;
        Boolean outOfSync = null;
        String d_name = null;
        String d_description = null;
        String d_description_no_cut = null;
        String artifactTypeValue = null;


        if (meta != null) {
            Element[] elems = getSignificantExtensionsElements(meta.getExtensions());
            artifactElem = elems[0];
            // With meta present but no artifact element, the name and description helpers receive
            // null.
            d_name = getArtifactName(artifactElem);
            d_description_no_cut = getArtifactDescription(artifactElem, -1);
            if (d_description_no_cut != null) {
                Matcher htmTagMatcher = htmlTag.matcher(d_description_no_cut);
                // remove html tags for cut test
                d_description = htmTagMatcher.replaceAll("");
                //unescape
                d_description = StringEscapeUtils.unescapeHtml(d_description);
                if (d_description.length() > descriptorDescriptionLengthLimit) {
                    d_description = d_description.substring(0, descriptorDescriptionLengthLimit);
                }

                //read max length value from configuration
                ConfigurationFacade cfg = (ConfigurationFacade) ApplicationContextHelper.getBean("configuration.facade");
                String strMaxLenngth = (String) cfg.getProperty("platform.repository.max.description.length");
                if (strMaxLenngth != null) {
                    descriptionMaxLength = Integer.parseInt(strMaxLenngth);
                }


                if (d_description_no_cut.length() > descriptionMaxLength) {
                    throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "too long description");
                }
            }
            // The second significant extension element carries the out-of-sync flag, which may be
            // null.
            outOfSync = getOutOfSyncAttribute(elems[1]);
            if (artifactElem != null) {
                artifactTypeValue = rdbSerializer.getArtifactTypeValue(artifactElem);
            }
            checkCollectionTypeMatch(collectionId, artifactTypeValue);
        }

        String dataExtension = getDataTypeExtension(artifactElem, meta);
        if (dataExtension == null) {
            dataExtension = "";
        }

        warnDeprecated(meta);

        // Without meta, only data and possibly the last data revision are updated; the optimistic
        // lock is then not incremented.
        String update = "UPDATE " + (revTable ? "ry_resource_Rev" : "ry_resource") + " SET ";

        long now = System.currentTimeMillis();
        //If metadata is null data only updated
        if (meta != null) {
            Revision rev = meta.getRevision();
            String owner = meta.getOwner();
            if (owner == null) {
                owner = securityContext.getName();
            }
            //Optimistic lock is incremented by one
            update = update +
                    "outOfSync=" + TypeHelper.bool2Char(outOfSync) + ", " +
                    "m_change_timestamp" + "=" + now + ", " +
                    "m_revision_timestampTo" + "=" + XMLUtils.stringToDateErrorProne(meta.getRevision().getTimestampTo()).getTime() + ", " +
                    "m_optimistic_lock" + "=" + "m_optimistic_lock" + "+1, " +
                    "m_binary" + "=" + TypeHelper.bool2Char(meta.isBinary()) + ", " +
                    "m_owner" + "=" + quote(owner) + ", " +
                    "m_ownerLowerCase" + "=" + quote(owner.toLowerCase()) + ", " +
                    "m_deleted" + "=" + TypeHelper.bool2Char(meta.isDeleted()) + ", " +
                    "m_description" + "=" + quote(meta.getDescription(), true) + ", " +
                    "m_cached" + "=" + TypeHelper.bool2Char(meta.isCached()) + ", " +
                    "m_originUrl" + "=" + quote(meta.getOriginUrl()) + ", " +
                    "m_title" + "=" + quote(meta.getTitle(), true) + ", " +
                    "m_revision_number" + "=" + rev.getNumber() + ", " +
                    "m_revision_timestamp" + "=" + XMLUtils.stringToDateErrorProne(rev.getTimestamp()).getTime() + ", " +
                    "m_revision_creator" + "=" + quote(rev.getCreator(), true) + ", " +
                    "m_revision_lastDataRevision" + "=" + rev.getLastDataRevision() + ", " +
                    "m_revision_label" + "=" + quote(rev.getLabel(), true) + ", " +
                    "d_name" + "=" + quote(d_name, true) + ", " +
                    "d_description" + "=" + quote(d_description, true) + ", " +
                    "data_fe" + "=" + quote(dataExtension, true) + ", " +
                    "m_extensions" + "=?,";

        } else if (data != null) {
            //data only: the last data revision follows the revision number
            update = update + "m_revision_lastDataRevision=m_revision_number, ";
        }

        String CONDITION;
        update = update + "data=?";

        if (revTable) {
            // A revision-table update must name the revision row; a head-table update must not.
            Validate.notNull(revisionNumber);
            CONDITION = " WHERE fk_ry_resource = " + resourceId + " AND " + "m_revision_number" + " = " + revisionNumber;
        } else {
            Validate.isTrue(revisionNumber == null);
            CONDITION = " WHERE id = " + resourceId;
        }

        if (meta != null) {
            //protect outside call for exact revision
            if (revisionOperation == RO_INCREASE_REVISION_NUMBER) {
                CONDITION = CONDITION + " AND m_revision_number = " + (meta.getRevision().getNumber() - 1);
            } else if (revisionOperation == RO_LEAVE_REVISION_NUMBER) {
                CONDITION = CONDITION + " AND m_revision_number = " + meta.getRevision().getNumber();
            }

            //revision less check nothing has changed
            if (!revTable) {
                // Revision-less artifacts have no revision number to guard on, so the stored
                // change timestamp acts as the optimistic check; a timestamp of zero or less skips
                // the check and lets the update overwrite unconditionally.
                if (isElementAnnotate(meta, "sdm.artifact.RevisionLess", "true", true)) {
                    if (meta.getLastChangeTimestamp() > 0) {
                        CONDITION = CONDITION + " AND m_change_timestamp = " + meta.getLastChangeTimestamp();
                    }
                }
            }
            //this timestamp is assigned due update query to each resource
            meta.setLastChangeTimestamp(now);
        }

        update = update + CONDITION;


        ConnectionMonitor conn = getConnection();
        // This select reuses the exact WHERE clause of the update, so the long descriptions, long
        // properties and provider and attachment rows touched here belong to the same rows the
        // update will hit.
        final String ids = "SELECT id FROM " + (revTable ? "ry_resource_Rev" : "ry_resource") + CONDITION;

        // delete old long descriptions
        deleteLongDescription(conn, ids, revTable);
        List<Long> listIds = getIdsBySelect(conn, ids);
        insertLongDescription(conn, listIds, d_description_no_cut, revTable);
        updateLongProperties(conn, meta, artifactElem, listIds, false);


        if (artifactTypeValue != null && hasArtifactPropertyGroup(artifactTypeValue, "urn:com:ixretia:soa:model:propertyGroups:providerProperties")) {
            ProviderPropertiesGroup providerProperties = createProviderPropertiesGroup(artifactElem);
            if (revTable) {
                updateProviderPropertiesHistory(conn, ids, providerProperties);
            } else {
                updateProviderProperties(conn, ids, providerProperties);
            }
        }

        PreparedStatement stmt = null;
        long dataLength = 0;
        try {
            stmt = conn.prepareStatement(update);

            int column = 1;
            if (meta != null) {
                // Parameter order follows the SQL: m_extensions is only present when meta is
                // given, so data shifts from position 2 to position 1 for a data-only update.
                TypeHelper.setStream(stmt, column++, TypeHelper.extensions2stream(meta.getExtensions()));
            }
            // The returned length is used later as the attachment size, so it must be captured
            // before the statement is closed.
            dataLength = TypeHelper.setStream(stmt, column, data);

            int count = conn.executeUpdate(stmt);
            // Zero updated rows means either the resource is gone or a guard in the condition
            // failed. A revision-less artifact with a known timestamp reports a concurrent change
            // instead of a missing document.
            if (count == 0) {
                if (isElementAnnotate(meta, "sdm.artifact.RevisionLess", "true", true)) {
                    if (meta.getLastChangeTimestamp() > 0) {
                        throw new RepositoryException(RepositoryException.DOCUMENT_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.documentWasUpdated"));
                    }
                }
                throw new RepositoryException(RepositoryException.DOCUMENT_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.documentNotExist"));
            }
        } finally {
            close(stmt);
        }


        if (artifactTypeValue != null && hasArtifactPropertyGroup(artifactTypeValue, "urn:com:ixretia:soa:model:propertyGroups:dataAttachmentProperties")) {
            DataAttachmentPropertiesGroup dataAttachment = createDataAttachmentPropertiesGroup(artifactElem, meta, dataLength);
            if (revTable) {
                updateDataAttachmentHistory(conn, ids, dataAttachment);
            } else {
                updateDataAttachment(conn, ids, dataAttachment);
            }
        }

        if (meta != null) {
            // temporarily replace the description
            String tempHolder = replaceDescription(artifactElem, d_description);
            updateArtifact(resourceId, artifactElem);
            //restore description
            replaceDescription(artifactElem, tempHolder);
            getPropertiesSaver().saveHead(meta, resourceId, true);
        }

        return resourceId;
    }

}
