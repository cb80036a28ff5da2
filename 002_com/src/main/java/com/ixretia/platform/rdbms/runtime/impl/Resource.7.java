package com.ixretia.platform.rdbms.runtime.impl;

import com.hp.ixretia.configuration.ConfigurationFacade;
import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.context.ApplicationContextHelper;
import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Revision;
import com.ixretia.platform.rdbms.runtime.DbConstants;
import com.ixretia.platform.rdbms.runtime.ResourceInfo;
import com.ixretia.platform.rdbms.runtime.query.QueryHandler;
import com.ixretia.platform.rdbms.runtime.query.Result;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;
import com.ixretia.platform.rdbms.runtime.query.StringFetcher;
import com.ixretia.platform.rdbms.runtime.serialization.RdbDriver;
import com.ixretia.platform.rdbms.runtime.serialization.RdbSerializer;
import com.ixretia.platform.rdbms.util.RdbmsBundle;
import com.ixretia.platform.security.Permission;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.utils.rdbms.Handler;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.connection.ConnectionMonitor;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.xmlbeans.XmlException;
import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Element;

public class Resource extends Handler implements com.ixretia.platform.rdbms.runtime.Resource, DbConstants {
    private RdbDriver dbArtifacts;

    /**
     * Cache of artifact types.
     */
    private ArtifactTypeCache artifactTypeCache;

    private RdbSerializer rdbSerializer;


    private int descriptorDescriptionLengthLimit;

    /** Matches HTML tags. */
    private final static Pattern htmlTag = Pattern.compile("</?\\w+((\\s+\\w+(\\s*=\\s*(?:\".*?\"|'.*?'|[^'\">\\s]+))?)+\\s*|\\s*)/?>",
            Pattern.MULTILINE | Pattern.DOTALL);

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

    private long updateMetaOnlyInternal(long collectionId, String name, Meta meta, RevisionOperation revisionOperation, SecurityContext securityContext)
            throws RepositoryException, SQLException, IOException, RdbmsCoreException, XmlException {
        Validator.notEmpty(name, "name");
        Validator.notNull(meta, "meta");

        long resourceId = checkDocumentPermission(collectionId, name, securityContext, Permission.WRITE);

        Element artifactElem = null;
        Boolean outOfSync = null;
        String d_name = null;
        String d_description = null;
        String d_description_no_cut= null;
        String artifactTypeValue = null;


        if (meta != null) {
            Element[] elems = getSignificantExtensionsElements(meta.getExtensions());
            artifactElem = elems[0];
            d_name = getArtifactName(artifactElem);

            d_description_no_cut = getArtifactDescription(artifactElem, -1);
            if (d_description_no_cut != null) {
                //remove html tags and unescape html
                Matcher htmTagMatcher = htmlTag.matcher(d_description_no_cut);
                d_description = htmTagMatcher.replaceAll("");
                d_description = StringEscapeUtils.unescapeHtml(d_description);


                if (d_description.length() > descriptorDescriptionLengthLimit) {
                    d_description = d_description.substring(0, descriptorDescriptionLengthLimit);
                }

                ConfigurationFacade cfg = (ConfigurationFacade) ApplicationContextHelper.getBean("configuration.facade");
                String strMaxLenngth = (String) cfg.getProperty("platform.repository.max.description.length");
                if (strMaxLenngth != null) {
                    descriptionMaxLength = Integer.parseInt(strMaxLenngth);
                }
                if (d_description_no_cut.length() > descriptionMaxLength) {
                    throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR,
                            "too long description");
                }
            }

            outOfSync = getOutOfSyncAttribute(elems[1]);
            if (artifactElem != null) {
                artifactTypeValue = rdbSerializer.getArtifactTypeValue(artifactElem);
            }
            checkCollectionTypeMatch(collectionId, artifactTypeValue);
        }

        warnDeprecated(meta);

        //prepare owner
        String owner = meta.getOwner();
        if (owner == null) {
            owner = securityContext.getName();
        }

        //update timestamp
        long now = System.currentTimeMillis();

        //prepare update SQL statement
        String update = "UPDATE " + "ry_resource" + " SET ";
        Revision rev = meta.getRevision();

        update += "outOfSync=" + TypeHelper.bool2Char(outOfSync) + ", " +
                "m_change_timestamp" + "=" + now + ", " +
                "m_revision_timestampTo" + "=" + XMLUtils.stringToDateErrorProne(meta.getRevision().getTimestampTo()).getTime() + ", " +
                "m_optimistic_lock" + "=" + "m_optimistic_lock" + "+1, " +
                "m_binary" + "=" + TypeHelper.bool2Char(meta.isBinary()) + ", " +
                "m_owner" + "=" + quote(owner) + ", " +
                "m_ownerLowerCase" + "=" + quote(owner.toLowerCase()) + ", " +
                "m_originUrl" + "=" + quote(meta.getOriginUrl()) + ", " +
                "m_deleted" + "=" + TypeHelper.bool2Char(meta.isDeleted()) + ", " +
                "m_cached" + "=" + TypeHelper.bool2Char(meta.isCached()) + ", " +
                "m_revision_number" + "=" + rev.getNumber() + ", " +
                "m_revision_timestamp" + "=" + XMLUtils.stringToDateErrorProne(rev.getTimestamp()).getTime() + ", " +
                "m_revision_creator" + "=" + quote(rev.getCreator(), true) + ", " +
                "m_revision_lastDataRevision" + "=" + rev.getLastDataRevision() + ", " +
                "m_revision_label" + "=" + quote(rev.getLabel(), true) + ", " +
                "d_name" + "=" + quote(d_name, true) + ", " +
                "d_description" + "=" + quote(d_description, true) + ", " +
                "m_extensions" + "=? ";

        //where condition
        String condition = " WHERE fk_inCollection=" + collectionId + " AND " + "name" + "=" + quote(name, true);

        //pay attention to revision number
        int revNumInDB = rev.getNumber();
        if (revisionOperation == RO_INCREASE_REVISION_NUMBER) {
            condition += " AND m_revision_number = " + (revNumInDB - 1);  //increasing number
        } else if (revisionOperation == RO_LEAVE_REVISION_NUMBER) {
            condition += " AND m_revision_number = " + revNumInDB;  //revision number in DB should be the same
        }

        //revisionless mode
        if (isElementAnnotate(meta, "sdm.artifact.RevisionLess", "true", true)
                && meta.getLastChangeTimestamp() > 0)
        {
            condition += " AND " + "m_change_timestamp" + " = " + meta.getLastChangeTimestamp();
        }

        update += condition;

        //update database
        ConnectionMonitor conn = getConnection();

        //remember the new change timestamp in document meta data
        if (meta != null) {
            meta.setLastChangeTimestamp(now);
        }

        String ids = "SELECT id FROM ry_resource" + condition;

        //delete description
        deleteLongDescription(conn, ids, false);
        //get ids and insert description
        List<Long> listIds = getIdsBySelect(conn, ids);
        insertLongDescription(conn, listIds, d_description_no_cut, false);

        //update long definitions of properties
        updateLongProperties(conn, meta, artifactElem, listIds, false);

        //update dataAttachmentProperties
        if (artifactTypeValue != null && hasArtifactPropertyGroup(artifactTypeValue,
                "urn:com:ixretia:soa:model:propertyGroups:dataAttachmentProperties")) {
            DataAttachmentPropertiesGroup dataAttachment =
                            createDataAttachmentPropertiesGroup(artifactElem, meta, 0);
            updateDataAttachment(conn, ids, dataAttachment);
        }

        //update providerProperties
        if (artifactTypeValue != null && hasArtifactPropertyGroup(artifactTypeValue,
                "urn:com:ixretia:soa:model:propertyGroups:providerProperties")) {
            ProviderPropertiesGroup providerProperties = createProviderPropertiesGroup(artifactElem);
            updateProviderProperties(conn, ids, providerProperties);
        }

        //update document meta data
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(update);
            TypeHelper.setStream(stmt, 1, TypeHelper.extensions2stream(meta.getExtensions()));

            //and exec update
            int count = conn.executeUpdate(stmt);
            if (count == 0) {
                if (isElementAnnotate(meta, "sdm.artifact.RevisionLess", "true", true)
                        && meta.getLastChangeTimestamp() > 0)
                {
                    throw new RepositoryException(RepositoryException.DOCUMENT_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.documentWasUpdated"));
                } else {
                    throw new RepositoryException(RepositoryException.DOCUMENT_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.documentNotExist"));
                }
            }
        }
        finally {
            close(stmt);
        }

        //update database table
        String tempHolder = replaceDescription(artifactElem, d_description);
        updateArtifact(resourceId, artifactElem);
        replaceDescription(artifactElem, tempHolder);

        //update extra meta data
        getPropertiesSaver().saveHead(meta, resourceId, true);
        return resourceId;
    }

    private long updateMetaOnlyRevInternal(long collectionId, String name, Meta meta, RevisionOperation revisionOperation, SecurityContext securityContext)
            throws RepositoryException, SQLException, IOException, RdbmsCoreException, XmlException {
        Validator.notEmpty(name, "name");
        Validator.notNull(meta, "meta");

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
            d_name = getArtifactName(artifactElem);

            d_description_no_cut= getArtifactDescription(artifactElem, -1);
            if (d_description_no_cut != null) {
                Matcher htmTagMatcher = htmlTag.matcher(d_description_no_cut);
                d_description = htmTagMatcher.replaceAll("");
                d_description = StringEscapeUtils.unescapeHtml(d_description);

                if (d_description.length() > descriptorDescriptionLengthLimit) {
                    d_description = d_description.substring(0, descriptorDescriptionLengthLimit);
                }
                ConfigurationFacade cfg = (ConfigurationFacade) ApplicationContextHelper.getBean("configuration.facade");
                String strMaxLenngth = (String) cfg.getProperty("platform.repository.max.description.length");
                if (strMaxLenngth != null) {
                    descriptionMaxLength = Integer.parseInt(strMaxLenngth);
                }
                if (d_description_no_cut.length() > descriptionMaxLength) {
                    throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR,
                            "too long description");
                }
            }

            outOfSync = getOutOfSyncAttribute(elems[1]);
            if (artifactElem != null) {
                artifactTypeValue = rdbSerializer.getArtifactTypeValue(artifactElem);
            }
            checkCollectionTypeMatch(collectionId, artifactTypeValue);
        }

        warnDeprecated(meta);

        //prepare owner
        String owner = meta.getOwner();
        if (owner == null) {
            owner = securityContext.getName();
        }

        //prepare update SQL statement
        String update = "UPDATE " + "ry_resource_Rev" + " SET ";
        Revision rev = meta.getRevision();

        update += "outOfSync=" + TypeHelper.bool2Char(outOfSync) + ", " +
                "m_change_timestamp" + "=" + System.currentTimeMillis() + ", " +
                "m_revision_timestampTo" + "=" + XMLUtils.stringToDateErrorProne(meta.getRevision().getTimestampTo()).getTime() + ", " +
                "m_optimistic_lock" + "=" + "m_optimistic_lock" + "+1, " +
                "m_binary" + "=" + TypeHelper.bool2Char(meta.isBinary()) + ", " +
                "m_owner" + "=" + quote(owner) + ", " +
                "m_ownerLowerCase" + "=" + quote(owner.toLowerCase()) + ", " +
                "m_originUrl" + "=" + quote(meta.getOriginUrl()) + ", " +
                "m_deleted" + "=" + TypeHelper.bool2Char(meta.isDeleted()) + ", " +
                "m_cached" + "=" + TypeHelper.bool2Char(meta.isCached()) + ", " +
                "m_revision_number" + "=" + rev.getNumber() + ", " +
                "m_revision_timestamp" + "=" + XMLUtils.stringToDateErrorProne(rev.getTimestamp()).getTime() + ", " +
                "m_revision_creator" + "=" + quote(rev.getCreator(), true) + ", " +
                "m_revision_lastDataRevision" + "=" + rev.getLastDataRevision() + ", " +
                "m_revision_label" + "=" + quote(rev.getLabel(), true) + ", " +
                "d_name" + "=" + quote(d_name, true) + ", " +
                "d_description" + "=" + quote(d_description, true) + ", " +
                "m_extensions" + "=? ";

        //where condition
        String condition = " WHERE fk_inCollection=" + collectionId + " AND " + "name" + "=" + quote(name, true);

        //pay attention to revision number
        int revNumInDB = rev.getNumber();
        if (revisionOperation == RO_INCREASE_REVISION_NUMBER) {
            condition += " AND m_revision_number = " + (revNumInDB - 1);  //increasing number
        } else if (revisionOperation == RO_LEAVE_REVISION_NUMBER) {
            condition += " AND m_revision_number = " + revNumInDB;  //revision number in DB should be the same
        }
        update += condition;

        //update database
        ConnectionMonitor conn = getConnection();

        String ids = "SELECT id FROM ry_resource_Rev" + condition;

        //delete description
        deleteLongDescription(conn, ids, true);
        //get ids and insert description
        List<Long> listIds = getIdsBySelect(conn, ids);
        insertLongDescription(conn, listIds, d_description_no_cut, true);

        //update long definitions of properties
        updateLongProperties(conn, meta, artifactElem, listIds, false);

        //update dataAttachmentProperties
        if (artifactTypeValue != null && hasArtifactPropertyGroup(artifactTypeValue,
                "urn:com:ixretia:soa:model:propertyGroups:dataAttachmentProperties")) {
            DataAttachmentPropertiesGroup dataAttachment =
                            createDataAttachmentPropertiesGroup(artifactElem, meta, 0);
            updateDataAttachmentHistory(conn, ids, dataAttachment);
        }

        //update providerProperties
        if (artifactTypeValue != null && hasArtifactPropertyGroup(artifactTypeValue,
                "urn:com:ixretia:soa:model:propertyGroups:providerProperties")) {
            ProviderPropertiesGroup providerProperties = createProviderPropertiesGroup(artifactElem);
            updateProviderPropertiesHistory(conn, ids, providerProperties);
        }

        //update document meta data
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(update);
            TypeHelper.setStream(stmt, 1, TypeHelper.extensions2stream(meta.getExtensions()));

            //and exec update
            int count = conn.executeUpdate(stmt);
            if (count == 0) {
                throw new RepositoryException(RepositoryException.DOCUMENT_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.documentNotExist"));
            }
        }
        finally {
            close(stmt);
        }

        //update database table
        String tempHolder = replaceDescription(artifactElem, d_description);
        updateArtifact(resourceId, artifactElem);
        replaceDescription(artifactElem, tempHolder);

        getPropertiesSaver().saveRev(meta, getRevisionId(ids), true);
        return resourceId;
    }


    private long getRevisionId(String sql)
            throws RepositoryException
    {
        SingleQuery query = new SingleQuery();
        query.setSqlQuery(sql);
        query.setFetcher(StringFetcher.INSTANCE);
        Result result = QueryHandler.executeQueryStatic(query, true);
        List data = result.getData();
        for (Iterator iter = data.iterator(); iter.hasNext();) {
            return Long.valueOf((String) iter.next());
        }
        return 0;
    }

    private String getArtifactTypeOfResource(long resourceId) throws RepositoryException {
        String artifactTypeSelect = "SELECT " + "fk_artifactType" + " FROM " + "ry_resource" +
                " WHERE id=" + resourceId;
        SingleQuery query = new SingleQuery();
        query.setSqlQuery(artifactTypeSelect);
        query.setFetcher(StringFetcher.INSTANCE);
        Result result = QueryHandler.executeQueryStatic(query, true);
        List data = result.getData();
        for (Iterator iter = data.iterator(); iter.hasNext();) {
            return (String) iter.next();
        }
        return null;
    }

    /**
     * Returning resource uuid of given resourceId.
     *
     * @param resourceId resource id of resource to find
     * @return resource's uuid or null if not exist
     * @throws RepositoryException
     */
    private String getResourceUuid(long resourceId) throws RepositoryException {
        String artifactTypeSelect = "SELECT " + "uuid" + " FROM " + "ry_resource" +
                " WHERE id=" + resourceId;
        SingleQuery query = new SingleQuery();
        query.setSqlQuery(artifactTypeSelect);
        query.setFetcher(StringFetcher.INSTANCE);
        Result result = QueryHandler.executeQueryStatic(query, true);
        List data = result.getData();
        for (Iterator iter = data.iterator(); iter.hasNext();) {
            return (String) iter.next();
        }
        return null;
    }

    private void deleteResourceInternal(long collectionId, String name, SecurityContext securityContext) throws SQLException, RepositoryException, RdbmsCoreException, IOException, XmlException {
        long resourceId = checkDocumentPermission(collectionId, name, securityContext, Permission.WRITE);

        //delete relations
        String d1 = "delete from ry_docRel where " + "sourceId" + "=" + resourceId;

        //delete ACLs
        String d2 = "delete from shared_ace where " + "resourceId" + "=" + resourceId;

        //update incoming references
        String d3 = "update ry_docRel set " + "targetDeleted" + "=" + TypeHelper.bool2Char(true) +
                " where " + "targetId" + "=" + resourceId;

        //delete revisions
        String d5 = "delete from " + "ry_resource_Rev" + " where " + "fk_ry_resource" + "=" + resourceId;
        //delete resource ETags
        String d6 = "delete from " + "ry_resourceETag" +
                " where " + "uuid" + "=(SELECT " + "uuid" + " FROM " + "ry_resource" +
                " WHERE id=" + resourceId + ")";
        //delete resource
        String d7 = "delete from " + "ry_resource" + " where id=" + resourceId;

        //delete resource and its relations
        ConnectionMonitor c = getConnection();
        c.executeUpdate(d1);
        c.executeUpdate(d2);
        c.executeUpdate(d3);

        //delete also property records
        getPropertiesSaver().purge(resourceId);

        //delete also description
        deleteLongDescription(c, resourceId, false);

        //delete also dataRelation properties
        deleteDataRelation(c, resourceId);

        //delete also dataAttachment properties
        deleteDataAttachment(c, resourceId);

        //delete also revisioned long definitions of properties
        deleteAllLongDescriptionRev(c, resourceId);

        //delete also revisioned dataAttachment properties
        deleteAllDataAttachmentRev(c, resourceId);

        //delete also providerProperties
        deleteProviderProperties(c, resourceId);

        //delete also revisioned providerProperties
        deleteAllProviderPropertiesRev(c, resourceId);

        //delete artifact record
        String builtinTableName = artifactTypeCache.getBuiltinTableName(collectionId);
        if (builtinTableName != null) {
            String artifactType = getArtifactTypeOfResource(resourceId);
            if (artifactType != null)
                rdbSerializer.purgeArtifact(resourceId, artifactType, this.dbArtifacts);
        }

        c.executeUpdate(d6);
        c.executeUpdate(d5);
        c.executeUpdate(d7);

    }

    private void deleteResourceRevInternal(long collectionId, String name, int revisionNumber, SecurityContext securityContext) throws SQLException, RepositoryException, RdbmsCoreException, IOException, XmlException {
        long resourceId = checkDocumentPermission(collectionId, name, securityContext, Permission.WRITE);

        String deleteRevision = "DELETE FROM " + "ry_resource_Rev" + " WHERE " + "fk_ry_resource" + "=" + resourceId +
                " AND " + "m_revision_number" + "=" + revisionNumber;

        //persist to DB
        ConnectionMonitor connection = getConnection();

        //delete artifact record
        String builtinTableName = artifactTypeCache.getBuiltinTableName(collectionId);
        if (builtinTableName != null) {
            ResourceInfo resourceRevInfo = getResourceRevInternal(collectionId, name, revisionNumber, securityContext);
            if (resourceRevInfo != null) {
                String artifactType = getArtifactTypeOfResource(resourceId);
                long revisionId = resourceRevInfo.getId();
                rdbSerializer.purgeArtifactRev(revisionId, artifactType, this.dbArtifacts);
            }
        }

        //delete also property records
        getPropertiesSaver().purgeRev(resourceId);

        //delete also description
        deleteLongDescription(connection, resourceId, true);

        //delete also dataAttachment properties
        deleteDataAttachmentRev(connection, resourceId, revisionNumber);

        //delete also providerProperties
        deleteProviderPropertiesRev(connection, resourceId, revisionNumber);

        connection.executeUpdate(deleteRevision);
    }

    private long getResourceIdInternal(long collectionId, String name) throws RepositoryException, SQLException, RdbmsCoreException {
        String query = "SELECT id FROM " + "ry_resource" + " WHERE " + "fk_inCollection" +
                "=" + collectionId + " AND " + "name" + "=" + quote(name, true);
        ConnectionMonitor connection = getConnection();
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            ResultSet rs = connection.executeQuery(stmt, query);
            if (rs.next()) {
                return rs.getLong(1);
            }
        } finally {
            close(stmt);
        }
        throw new RepositoryException(RepositoryException.DOCUMENT_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.documentNotFound", name));
    }
}
