package com.ixretia.platform.rdbms.runtime.impl;
import com.hp.ixretia.lang.Triplet;
import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.Meta;
import com.ixretia.platform.MetaExtensions;
import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Revision;
import com.ixretia.platform.rdbms.runtime.DbConstants;
import com.ixretia.platform.rdbms.runtime.PropertiesSaver;
import com.ixretia.platform.rdbms.runtime.query.Paging;
import com.ixretia.platform.rdbms.runtime.query.QueryHandler;
import com.ixretia.platform.rdbms.runtime.query.Result;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;
import com.ixretia.platform.rdbms.runtime.serialization.RdbDriver;
import com.ixretia.platform.rdbms.runtime.serialization.RdbSerializer;
import com.ixretia.platform.rdbms.util.RdbmsBundle;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.sdm.SdmReflection;
import com.ixretia.platform.sdm.xsd.Annotation;
import com.ixretia.platform.sdm.xsd.Annotations;
import com.ixretia.platform.sdm.xsd.ArtifactDescriptor;
import com.ixretia.platform.sdm.xsd.PropertyDescriptor;
import com.ixretia.platform.security.Permission;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.utils.rdbms.Handler;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.connection.ConnectionMonitor;
import java.io.IOException;
import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Resource extends Handler implements com.ixretia.platform.rdbms.runtime.Resource, DbConstants{

    private static final QName[] SIGNIFICANT_EXTENSIONS_ELEMENTNAMES =
            new QName[]{Resource.DESCRIPTOR_QNAME, Resource.SYNCHRONIZATION_QNAME};

    private static final QName REPOSITORY_QNAME = new QName("http://ixretia.com/2005/05/repository", "extensions");

    private com.ixretia.platform.rdbms.runtime.Collection dbCollection;
    private RdbDriver dbArtifacts;
    private RdbSerializer rdbSerializer;
    PropertiesSaver propertiesSaver;

    private Iterator getResourceNamesInternal(long parentCollectionId, Boolean deleted, SecurityContext securityContext)
            throws SQLException, RepositoryException, RdbmsCoreException {

        String query =
                "SELECT name FROM ry_resource WHERE fk_inCollection=" + parentCollectionId;

        // A null deleted flag returns both deleted and live rows; otherwise only rows with the
        // matching flag.
        if (deleted != null) {
            query += " AND m_deleted=" + TypeHelper.bool2Char(deleted.booleanValue());
        }
        // Rows the security context may not READ are removed in SQL, so the returned names are
        // already filtered.
        query = query + AclManager.prependAndOperatorToCondition(
                AclManager.createResourceAccessFilter(securityContext, Permission.READ));
        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, query);
            ArrayList result = new ArrayList();
            while (resultSet.next()) {
                String name = resultSet.getString(1);
                result.add(name);
            }
            return result.iterator();
        } finally {
            close(stmt);
        }
    }

    private Iterator getResourceArtifactTypesInternal(long parentCollectionId, Boolean deleted, SecurityContext securityContext)
        throws SQLException, RepositoryException, RdbmsCoreException {

    String query =
            "SELECT fk_artifactType FROM ry_resource WHERE fk_inCollection=" + parentCollectionId;

    if (deleted != null) {
        query += " AND m_deleted=" + TypeHelper.bool2Char(deleted.booleanValue());
    }

    query = query + AclManager.prependAndOperatorToCondition(
            AclManager.createResourceAccessFilter(securityContext, Permission.READ));

    ConnectionMonitor conn = getConnection();
    Statement stmt = null;
    try {
        stmt = conn.createStatement();
        ResultSet resultSet = conn.executeQuery(stmt, query);
        // fk_artifactType values are collected as strings, one per visible resource, with
        // duplicates kept.
        ArrayList result = new ArrayList();
        while (resultSet.next()) {
            String name = resultSet.getString(1);
            result.add(name);
        }
        return result.iterator();
    } finally {
        close(stmt);
    }
}


    private Result getResourceMetasInternal(long parentCollectionId, Boolean deleted, Paging paging, SecurityContext securityContext)
            throws RepositoryException, RdbmsCoreException {

        String query = "SELECT " + ResourceFetchHelper.metaResourceColumns +
                ", m_extensions" +
                ", uuid, m_domainId" +
                ", m_revision_timestampTo" +
                ", contentType_val" +
                ", checksum_val, m_change_timestamp   FROM ry_resource" +
                " ry_resource left outer join ry_dataAttachment" +
                " d on ry_resource.id=d.id " +
                " WHERE fk_inCollection=" + parentCollectionId;

        if (deleted != null) {
            query += " AND m_deleted=" + TypeHelper.bool2Char(deleted.booleanValue());
        }

        query = query + AclManager.prependAndOperatorToCondition(
                AclManager.createResourceAccessFilter(securityContext, Permission.READ));

        // Paging is passed to the query layer, so only the requested page of metas is fetched.
        SingleQuery sq = new SingleQuery(query, paging, ResourceFetchHelper.RESOURCE_META_FETCHER);
        return QueryHandler.executeQueryStatic(sq, true);
    }

    private Iterator getResourcesAsChildrenInternal(String parentCollectionPath, SecurityContext securityContext)
            throws RepositoryException, RdbmsCoreException, SQLException {

        // The subquery selects the parent collection id by its normalized path, so a path with no
        // collection simply returns no children.
        String fkInCollectionCondition = "(SELECT id FROM ry_collection WHERE m_path="
                + quote(Collection.normalizePath(parentCollectionPath), true) + ")";
        return getResourcesAsChildrenFkCondition(fkInCollectionCondition, securityContext);
    }

    private Iterator getResourcesAsChildrenInternal(long parentCollectionId, SecurityContext securityContext)
            throws RepositoryException, RdbmsCoreException, SQLException {

        // The numeric id is used directly as the right-hand side of the fk_inCollection
        // comparison.
        return getResourcesAsChildrenFkCondition(String.valueOf(parentCollectionId), securityContext);
    }

    private Iterator getResourcesAsChildrenFkCondition(String fkInCollectionCondition, SecurityContext securityContext)
            throws RepositoryException, RdbmsCoreException, SQLException {

        String query =
                "SELECT m_path, m_deleted, m_revision_number"
                + " FROM ry_resource"
                + " WHERE fk_inCollection = " + fkInCollectionCondition;

        query = query + AclManager.prependAndOperatorToCondition(
                AclManager.createResourceAccessFilter(securityContext, Permission.READ));
        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, query);
            ArrayList result = new ArrayList();
            while (resultSet.next()) {
                result.add(fetchChild(resultSet));
            }
            return result.iterator();
        } finally {
            close(stmt);
        }
    }

    private ChildImpl fetchChild(ResultSet resultSet) throws SQLException {

        String path = resultSet.getString(1);
        boolean deleted = TypeHelper.getCharAsBoolean(resultSet, 2);
        int revisionNumber = resultSet.getInt(3);
        return new ChildImpl(path, deleted, revisionNumber);
    }

    private void moveResourceDataInternal(long resourceId, int toRevision, SecurityContext securityContext, boolean checkPermission)
            throws RepositoryException, SQLException, RdbmsCoreException {

        // Callers that already checked WRITE may pass false to skip the second lookup.
        if (checkPermission) {
            checkDocumentPermission(resourceId, securityContext, Permission.WRITE);
        }

        // Copies the current data of the live row into the stored revision toRevision of the same
        // resource; a missing revision row gives zero updated rows and the not-found error below.
        String sqlCmd = "UPDATE ry_resource_Rev"
                + " SET data= ( SELECT data FROM ry_resource"
                + " WHERE id = " + resourceId + ") "
                + ", m_change_timestamp=" + System.currentTimeMillis()
                + " WHERE fk_ry_resource = " + resourceId + " AND m_revision_number"
                + " = " + toRevision;

        ConnectionMonitor connection = getConnection();
        int count = connection.executeUpdate(sqlCmd);
        if (count == 0)
            throw new RepositoryException(RepositoryException.DOCUMENT_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.theDocumentRevisionNotFound",String.valueOf(resourceId)));

    }

    private void moveResourceInternal(long srcCollectionId, String srcDocName, String destCollectionPath, String
            destDocName, SecurityContext securityContext)
            throws RepositoryException, SQLException, RdbmsCoreException {

        checkDocumentPermission(srcCollectionId, srcDocName, securityContext, Permission.WRITE);

        long destCollectionId = dbCollection.getCollectionIdByPath(destCollectionPath);
        checkCollectionPermission(destCollectionId, securityContext, Permission.WRITE);

        // the target name must not be taken yet; a lookup failure means it is free
        boolean destExists = true;
        try {
            getResourceIdInternal(destCollectionId, destDocName);
        } catch (RepositoryException e) {
            destExists = false;
        }
        if (destExists) {
            throw new RepositoryException(RepositoryException.DOCUMENT_ALREADY_EXISTS,
                    RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.resourceAlreadyExists",destDocName));
        }

        // The lock counter is bumped so concurrent holders of the old row state see it changed;
        // the row is found by its old collection and name, not by id.
        String move = "UPDATE ry_resource"
                + " SET fk_inCollection=" + destCollectionId
                + ", m_optimistic_lock=m_optimistic_lock+1, "
                + "name=" + quote(destDocName, true) + ", m_change_timestamp=" + System.currentTimeMillis()
                + " WHERE fk_inCollection=" + srcCollectionId + " AND name=" + quote(srcDocName, true);

        ConnectionMonitor connection = getConnection();
        int count = connection.executeUpdate(move);
        // Zero rows updated means the source name vanished after the permission check passed.
        if (count == 0)
            throw new RepositoryException(RepositoryException.DOCUMENT_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.theDocumentNotFound",srcDocName));
    }

    /**
     * Unlike the three-argument variant, this checks existence only and applies no access filter.
     */
    private boolean existsInternal(long parentCollectionId, String name) throws RepositoryException, SQLException, RdbmsCoreException {

        String query = "SELECT 0 FROM ry_resource WHERE name=" + quote(name, true)
                + " AND fk_inCollection=" + parentCollectionId;

        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, query);
            return resultSet.next();
        } finally {
            close(stmt);
        }
    }

    private Triplet<Long, String, String> getPersonByLoginName(String loginName)
            throws RepositoryException, SQLException, RdbmsCoreException {

        String query =
                "SELECT r.fk_inCollection, r.name, r.m_path"
                        + " FROM ry_resource r, ryga_contact c"
                        + " WHERE r.id = c.id AND r.fk_artifactType = 'personArtifact' AND c.loginName_val="
                        + quote(loginName, true);

        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, query);
            // No matching person yields null, not an exception.
            if (!resultSet.next()) {
                return null;
            }

            Triplet<Long, String, String> retVal =
                    new Triplet<Long, String, String>(resultSet.getLong(1), resultSet.getString(2), resultSet.getString(3));
            // loginName is expected to be unique among person artifacts; a second row is treated
            // as corrupt data rather than picking one.
            if (resultSet.next()) {
                throw new IllegalStateException("found two personArtifacts with the same loginname '"
                        + loginName + "' in the DB, inconsistent DB state, FIX IT");
            }
            return retVal;
        } finally {
            close(stmt);
        }
    }

    private boolean existsInternal(long parentCollectionId, String name, SecurityContext securityContext)
            throws RepositoryException, SQLException, RdbmsCoreException {

        // Any RepositoryException from the permission check, whether the document is missing or
        // access is denied, is reported as false.
        try {
            checkDocumentPermission(parentCollectionId, name, securityContext, Permission.READ);
            return true;

        } catch (RepositoryException exc) {
            return false;
        }
    }

    private boolean existsRevInternal(long collectionId, String name, int revisionNumber) throws SQLException, RepositoryException, RdbmsCoreException {

        String query = "SELECT 0 FROM ry_resource_Rev WHERE name=" + quote(name, true)
                + " AND fk_inCollection=" + collectionId
                + " AND m_revision_number=" + revisionNumber;

        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, query);
            return resultSet.next();
        } finally {
            close(stmt);
        }
    }

    /**
     * Revisions come back in ascending revision-number order; a resource without revisions gives
     * an empty list.
     */
    private List getHistoryInternal(long resourceId) throws RepositoryException, SQLException, RdbmsCoreException {
        String query = "SELECT " + ResourceFetchHelper.revisionColumns + " FROM ry_resource_Rev"
                + " WHERE fk_ry_resource=" + resourceId + " ORDER BY m_revision_number";
        List result = new ArrayList();

        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, query);
            while (resultSet.next()) {
                Revision r = ResourceFetchHelper.fetchRevision(resultSet, 1);
                result.add(r);
            }
        } finally {
            close(stmt);
        }
        return result;
    }

    private List getMetaHistoryInternal(long resourceId) throws RepositoryException, SQLException, RdbmsCoreException, IOException {

        String query = "SELECT " + ResourceFetchHelper.metaResourceColumns + ", " +
                "m_extensions, " +
                      "uuid, m_domainId, m_revision_timestampTo" +
                " FROM ry_resource_Rev"
                + " WHERE fk_ry_resource=" + resourceId + " ORDER BY m_revision_number";

        List result = new ArrayList();

        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, query);
            while (resultSet.next()) {
                Meta meta = ResourceFetchHelper.fetchResourceMeta(resultSet, 1);
                // Column positions follow the SELECT: columns 1 to 13 are the meta columns read by
                // fetchResourceMeta, then 14 extensions, 15 uuid, 16 domain id, 17 revision end
                // timestamp.
                InputStream extensions = TypeHelper.getStream(resultSet, 14);
                meta.setExtensions(TypeHelper.stream2Extensions(extensions));
                meta.setUuid(resultSet.getString(15));
                meta.setDomainId(resultSet.getString(16));
                // The end timestamp is set only when the meta has a revision; the stored
                // millisecond value is formatted as an XML date string.
                if (meta.getRevision() != null) {
                    meta.getRevision().setTimestampTo(XMLUtils.dateToStringXML(new Date(resultSet.getLong(17))));
                }
                // The extension stream is closed only after stream2Extensions has read it.
                if (extensions != null) {
                    extensions.close();
                }
                result.add(meta);
            }
        } finally {
            close(stmt);
        }
        return result;
    }

    private String getResourcePathInternal(long parentColId, String name) throws SQLException, RepositoryException, RdbmsCoreException {

        return getResourcePathInternal(" WHERE fk_inCollection=" + parentColId + " AND name = " + quote(name), String.valueOf(name));
    }

    private String getResourcePathInternal(long resourceId) throws SQLException, RepositoryException, RdbmsCoreException {

        return getResourcePathInternal(" WHERE id=" + resourceId, String.valueOf(resourceId));
    }

    private String getResourcePathInternal(String whereCond, String documentIdentification) throws SQLException, RepositoryException, RdbmsCoreException {

        String query = "SELECT name, fk_inCollection FROM ry_resource " + whereCond;

        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, query);
            // The documentIdentification argument is used only in the not-found message, as the
            // name or the numeric id.
            if (!resultSet.next()) {
                throw new RepositoryException(RepositoryException.DOCUMENT_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.documentWithIdNotFound",documentIdentification));
            }
            String name = resultSet.getString(1);
            long collectionId = resultSet.getLong(2);


            String collectionPath = dbCollection.getCollectionPath(collectionId);
            // The full path is the parent collection path joined with the resource name.
            return Path.concatPath(collectionPath, name);
        } finally {
            close(stmt);
        }
    }

    private List getMetaByOriginUrlInternal(long parentCollectionId, String originUrl, SecurityContext securityContext)
            throws RdbmsCoreException, RepositoryException, SQLException, IOException {

        ArrayList<Meta> result = new ArrayList<Meta>();
        String query =
                "SELECT " + ResourceFetchHelper.metaResourceColumns +
                        ", m_extensions" +
                        ", uuid, m_domainId" +
                        ", m_revision_timestampTo" +
                        ", contentType_val" +
                        ", checksum_val, m_change_timestamp " +
                        " FROM ry_resource" +
                        " ry_resource left outer join ry_dataAttachment" +
                        " d on ry_resource.id=d.id " +
                        " WHERE fk_inCollection=" + parentCollectionId + " AND m_originUrl=" + quote(originUrl);
        query = query + AclManager.prependAndOperatorToCondition(
                AclManager.createResourceAccessFilter(securityContext, Permission.READ));
        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, query);
            // Same column layout as the meta history query, plus 18 content type, 19 checksum and
            // 20 last change time from the outer-joined attachment and resource rows.
            while (resultSet.next()) {
                Meta meta = ResourceFetchHelper.fetchResourceMeta(resultSet, 1);
                InputStream extensions = TypeHelper.getStream(resultSet, 14);
                meta.setExtensions(TypeHelper.stream2Extensions(extensions));
                meta.setUuid(resultSet.getString(15));
                meta.setDomainId(resultSet.getString(16));
                if (meta.getRevision() != null) {
                    meta.getRevision().setTimestampTo(XMLUtils.dateToStringXML(new Date(resultSet.getLong(17))));
                }
                meta.setContentType(resultSet.getString(18));
                meta.setCheckSum(resultSet.getLong(19));
                meta.setLastChangeTimestamp(resultSet.getLong(20));
                if (extensions != null) {
                    extensions.close();
                }
                result.add(meta);
            }
        } finally {
            close(stmt);
        }
        return result;
    }

    private void updateArtifact(long artifactId, Element artifactElem)
            throws IOException, XmlException, RepositoryException {

        // A null element leaves the stored artifact untouched.
        if (artifactElem != null) {
            rdbSerializer.updateArtifact(artifactId, artifactElem, dbArtifacts);
        }
    }

    private Boolean getOutOfSyncAttribute(Element synchronizationElement) {
        // Missing synchronization element yields null, distinct from an explicit false.
        if (synchronizationElement != null) {
            String outOfSyncVal = synchronizationElement.getAttribute("outOfSync");
            return parseBooleanProperty(outOfSyncVal);
        } else {
            return null;
        }
    }

    private Element[] getSignificantExtensionsElements(MetaExtensions extensions)
            throws RepositoryException, IOException, XmlException {
        // Slot 0 receives the element named by SIGNIFICANT_EXTENSIONS_ELEMENTNAMES[0] (descriptor)
        // and slot 1 the one named by [1] (synchronization); a slot stays null when that element
        // is absent.
        Element[] retVal = new Element[2];
        getExtensionsElements(extensions, SIGNIFICANT_EXTENSIONS_ELEMENTNAMES, retVal);

        // the descriptor wrapper is replaced by its first child element
        if (retVal[0] != null) {
            // Any descendant element matches "*", so this takes the first element in document
            // order under the descriptor wrapper, which is its first child element; the wrapper
            // itself is not included.
            NodeList childElems = retVal[0].getElementsByTagName("*");
            if (childElems.getLength() > 0) {
                retVal[0] = (Element) childElems.item(0);
            }
        }

        return retVal;
    }


    private void getExtensionsElements(MetaExtensions extensions, QName[] elementNames, Element[] retVal)
            throws RepositoryException, IOException, XmlException {
        // Results are written positionally, so each requested name needs its own output slot.
        if (elementNames.length != retVal.length) {
            throw new IllegalStateException(RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.invalidOperands"));
        }
        // Null extensions leave every slot of retVal as the caller passed it.
        if (extensions != null) {
            InputStream inputStream = TypeHelper.extensions2stream(extensions);
            XmlObject bs = XmlObject.Factory.parse(inputStream);
            XmlCursor cursor = bs.newCursor();
            // Only children of the repository "extensions" element are looked at; if the parsed
            // document has no such child, retVal is left unchanged.
            if (cursor.toChild(REPOSITORY_QNAME)) {
                for (int i = 0; i < elementNames.length; i++) {
                    QName elementName = elementNames[i];
                    // After each successful toChild the cursor is moved back to the extensions
                    // element, so every name is searched among the same children; an unmatched
                    // name leaves the cursor where it was.
                    if (cursor.toChild(elementName)) {
                        retVal[i] = (Element) cursor.getDomNode();
                        cursor.toParent();
                    }
                }
            }
        }
    }

    private boolean isElementAnnotate(Meta meta, String annotationName, String value, boolean artifact) throws RepositoryException {
        Element descriptor = SdmHelper.getDescriptorAsElement(meta);
        if (descriptor == null) {
            return false;
        }
        String localName = descriptor.getLocalName();
        if (localName == null) {
            return false;
        }

        ArtifactDescriptor ad = null;
        PropertyDescriptor pd = null;
        // Exactly one of ad or pd is looked up, depending on whether the descriptor is for an
        // artifact or a property.
        if (artifact) {
            ad = SdmReflection.getInstance().getArtifactDescriptorForLocalName(localName);
        } else {
            pd = SdmReflection.getInstance().getPropertyByLocalName(localName);
        }

        if (ad == null && pd == null) {
            return false;
        } else {
            Annotations annotations;
            if (artifact) {
                annotations = ad.getAnnotations();
            } else {
                annotations = pd.getAnnotations();
            }
            if (annotations == null) {
                return false;
            }
            if (annotations.getAnnotation() == null) {
                return false;
            }
            for (Annotation ann:annotations.getAnnotation()) {
                // Both the annotation name and its value must match exactly.
                if (ann.getName().equals(annotationName) && ann.getValue().equals(value)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Created lazily on first use and then reused for this handler.
     */
    PropertiesSaver getPropertiesSaver() {
        if (propertiesSaver == null) {
            propertiesSaver = new PropertiesSaverImpl();
        }
        return propertiesSaver;
    }
}
