package com.ixretia.platform.rdbms.runtime.impl;
import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.runtime.DbConstants;
import com.ixretia.platform.rdbms.runtime.PropertiesSaver;
import com.ixretia.platform.rdbms.runtime.serialization.RdbDriver;
import com.ixretia.platform.rdbms.runtime.serialization.RdbSerializer;
import com.ixretia.platform.sdm.SdmReflection;
import com.ixretia.platform.sdm.xsd.ArtifactDescriptor;
import com.ixretia.platform.sdm.xsd.Properties;
import com.ixretia.platform.sdm.xsd.Uri;
import com.ixretia.platform.utils.Validator;
import com.ixretia.utils.rdbms.Handler;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.connection.ConnectionMonitor;
import com.ixretia.utils.rdbms.core.IdGenerator;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Resource extends Handler implements com.ixretia.platform.rdbms.runtime.Resource, DbConstants {

    private static final QName DESCRIPTOR_QNAME = new QName("http://ixretia.com/2005/05/repository", "descriptor");
    private static final QName SYNCHRONIZATION_QNAME = new QName("http://ixretia.com/2005/05/repository", "synchronization");

    private static final QName[] SIGNIFICANT_EXTENSIONS_ELEMENTNAMES = {
            DESCRIPTOR_QNAME, SYNCHRONIZATION_QNAME
    };
    private static final QName REPOSITORY_QNAME = new QName("http://ixretia.com/2005/05/repository", "extensions");

    private static final Log log = LogFactory.getLog(Resource.class.getName());


    private static final String OUT_OF_SYNC_ATTRNAME = "outOfSync";


    private com.ixretia.platform.rdbms.runtime.Collection dbCollection;

    private RdbDriver dbArtifacts;
    private RdbSerializer rdbSerializer;
    private ArtifactTypeCache artifactTypeCache;
    private Database structureDatabase;
    private int descriptorNameLengthLimit;
    private int descriptorDescriptionLengthLimit;

    private static final String SDM_PROPERTY_GROUP_NS="http://ixretia.com/2005/05/soa/model/propertyGroup";
    private static final String SDM_PROPERTY_NS="http://ixretia.com/2005/05/soa/model/property";
    private static final String SDM_PROPERTY_TYPE_NS="http://ixretia.com/2005/05/soa/model/property/type";
    private static final String XLINK_NS="http://www.w3.org/1999/xlink";



    private static final String DATA_ATTACHMENT_PROPERTY_GROUP = "urn:com:ixretia:soa:model:propertyGroups:dataAttachmentProperties";
    private static final String DATA_ATTACHMENT_ID = "id";
    private static final String DATA_ATTACHMENT_LOCATION_VAL = "location_val";
    private static final String DATA_ATTACHMENT_ORIGIN_URL_USE_TYPE = "originUrl_useType";
    private static final String DATA_ATTACHMENT_ORIGIN_URL_HREF = "originUrl_href";
    private static final String DATA_ATTACHMENT_ISCACHED = "isCached_val";
    private static final String DATA_ATTACHMENT_CHECKSUM = "checksum_val";
    private static final String DATA_ATTACHMENT_FILENAME = "filename_val";
    private static final String DATA_ATTACHMENT_CONTENT_TYPE = "contentType_val";
    private static final String DATA_ATTACHMENT_SYNC_STATUS = "syncStatus";
    private static final String DATA_ATTACHMENT_SYNC_LAST_CHECKED = "syncLastChecked";
    private static final String DATA_ATTACHMENT_HISTORY_FK_DATA_ATTACHMENT = "fk_ry_dataAttachment";
    private static final String DATA_ATTACHMENT_DATA_LENGTH = "dataLength_val";

    private static final String PROVIDER_PROPERTIES_PROPERTY_GROUP = "urn:com:ixretia:soa:model:propertyGroups:providerProperties";

    private static final String TAB_PROVIDER_PROPERTIES = "ry_providerProperties";
    private static final String TAB_PROVIDER_PROPERTIES_HISTORY = "ry_providerProperties_Rev";

    private static final String PROVIDER_PROPERTIES_ID = "id";
    private static final String PROVIDER_PROPERTIES_READY_FOR_CONSUMPTION = "readyForConsumption_val";
    private static final String PROVIDER_PROPERTIES_HISTORY_FK_PROVIDER_PROPERTIES = "fk_ry_provdrProperties";

    // lexical representations of xsd:boolean
    private static final String[] BOOLEAN_FALSE_LEXICAL_REPRESENTATIONS = new String[]{"0", "false"};
    private static final String[] BOOLEAN_TRUE_LEXICAL_REPRESENTATIONS = new String[]{"1", "true"};

    private static final Map<String, String> contentTypeToExtensionMap;

    /**
     * support for HTML tags detection
     */
    private static final Pattern htmlTag =
            Pattern.compile("</?\\w+((\\s+\\w+(\\s*=\\s*(?:\".*?\"|'.*?'|[^'\">\\s]+))?)+\\s*|\\s*)/?>",
                    Pattern.DOTALL | Pattern.MULTILINE);

    private static int descriptionMaxLength = 25000;

    static {
        contentTypeToExtensionMap = new HashMap<String, String>();
        contentTypeToExtensionMap.put("text/xml", ".xml");
        contentTypeToExtensionMap.put("application/xml", ".xml");
        contentTypeToExtensionMap.put("application/pdf", ".pdf");
        contentTypeToExtensionMap.put("application/vnd.ms-excel", ".xls");
        contentTypeToExtensionMap.put("application/vnd.ms-powerpoint", ".ppt");
        contentTypeToExtensionMap.put("application/msword", ".doc");
    }

    private String getExtension(String name) {
        if (name != null) {
            int dotIdx = name.lastIndexOf('.');
            if (dotIdx != -1) {
                // Only an extension of exactly three characters after the last dot is accepted:
                // "a.pdf" gives ".pdf", while "a.html" and "a.tar.gz" give null.
                if (name.length() - 1 - dotIdx == 3) {
                    return name.substring(dotIdx);
                }
            }
        }
        return null;
    }


    /**
     * The sources are tried in a fixed order (filename, origin URL, location, then content type)
     * and the first non-null extension wins.
     */
    private String getDataTypeExtension(String originUrlHref, String filename, String location,
                                        String contentType) {
        log.debug("getDataType(originUrlHref " + originUrlHref + ", filename " + filename + ", contentType " + contentType);
        String dataType = null;
        // ( 1 ) find extension in r_filename
        if (filename != null) {
            dataType = getExtension(filename);
        }

        // ( 2 ) find extension in the origin URL
        if (dataType == null && originUrlHref != null) {
            dataType = getExtension(originUrlHref);
        }
        // ( 3 ) find extension in the location
        if (dataType == null && location != null) {
            dataType = getExtension(location);
        }

        // Only the content types listed in the static map resolve; any other type leaves the
        // result null.
        if (dataType == null && contentType != null) {
            // This last step maps the content type through the static table instead of parsing a
            // name.
            dataType = contentTypeToExtensionMap.get(contentType);
        }

        log.debug("getDataType():returning " + dataType);
        return dataType;

    }

    /**
     * Get data type based on metadata.
     *
     * @param artifactElement the artifact element
     * @param meta            meta+data
     * @return will return extension for data type
     */
    private String getDataTypeExtension(Element artifactElement, Meta meta) {
        log.debug("getDataType(artifactElement " + artifactElement + ", meta " + meta + ")");
        String originUrlHref = null;
        String filename = null;
        String location = null;
        String contentType = null;
        if (artifactElement != null) {
            filename = getArtifactTextProperty(artifactElement, "r_filename", true);
            originUrlHref = getArtifactPropertyNsAttribute(artifactElement, "originUrl", XLINK_NS, "href");
            location = getArtifactTextProperty(artifactElement, "location", true);
            contentType = getArtifactTextProperty(artifactElement, "contentType", true);
        }

        // The artifact's own contentType property takes precedence; the HTTP content type is
        // consulted only when the property is absent.
        if (contentType == null && meta != null) { // fall back to HTTP meta-data
            contentType = meta.getContentType();
        }

        String dataType = getDataTypeExtension(originUrlHref, filename, location, contentType);
        log.debug("getDataType():returning " + dataType);
        return dataType;

    }

    /**
     * Returns true if the type or any type it extends includes the property group; an unknown type
     * ends the walk with false.
     */
    private boolean hasArtifactPropertyGroup(String artifactType, String propertyGroup) throws RepositoryException {
        Validator.notNull(artifactType, "artifactType");
        Validator.notNull(propertyGroup, "propertyGroup");
        SdmReflection sdmReflection = SdmReflection.getInstance();

        // walk up the artifact type hierarchy
        for (String artType = artifactType; artType != null; ) {
            ArtifactDescriptor artDesc = sdmReflection.getArtifactDescriptorForLocalName(artType);

            // An artifact type the SDM does not know ends the hierarchy walk instead of failing.
            if (artDesc == null)
                break;

            Properties props = artDesc.getProperties();
            if (props != null) {
                Uri uris = props.getIncludePropertyGroups();
                if (uris != null && uris.getUri() != null) {
                    for (String str : uris.getUri()) {
                        if (str != null && str.equals(propertyGroup)) {
                            return true;

                        }
                    }
                }
            }
            // The loop ends once a type has no parent, when getExtendsArtifact returns null.
            artType = artDesc.getExtendsArtifact();
        }
        return false;
    }

    /**
     * Holds the data-attachment values read from one artifact element, in the form the insert
     * statements bind.
     */
    private class DataAttachmentPropertiesGroup {
        private String location;
        private String originUrlHref;
        private String originUrlUseType;
        private boolean isCached;
        private long checksum;
        private String filename;
        private String contentType;
        private Date syncLastChecked;
        private String syncStatus;
        private long dataLength;


        public DataAttachmentPropertiesGroup(String location, String originUrlHref, String originUrlUseType,
                                             boolean isCached, long checksum, String filename,
                                             String contentType, String syncStatus, Date syncLastChecked,
                                             long dataLength) {

            this.location = location;
            this.originUrlHref = originUrlHref;
            this.originUrlUseType = originUrlUseType;
            this.isCached = isCached;
            this.checksum = checksum;
            this.filename = filename;
            this.contentType = contentType;
            this.syncLastChecked = syncLastChecked;
            this.syncStatus = syncStatus;
            this.dataLength = dataLength;

        }

        public long getDatalength() {
            return dataLength;
        }

        public long getChecksum() {
            return checksum;
        }

        public String getContentType() {
            return contentType;
        }

        public String getR_filename() {
            return filename;
        }

        public boolean isCached() {
            return isCached;
        }

        public String getLocation() {
            return location;
        }

        public String getOriginUrlHref() {
            return originUrlHref;
        }

        public String getOriginUrlUseType() {
            return originUrlUseType;
        }

        public Date getSyncLastChecked() {
            return syncLastChecked;
        }

        public String getSyncStatus() {
            return syncStatus;
        }

    }

    /**
     * A malformed date is rethrown unchecked, so a bad syncLastChecked value aborts the whole
     * operation.
     */
    private Date parseDateProperty(Element propElem) {
        try {
            return XmlDateTime.Factory.parse(propElem).getDateValue();
        } catch (XmlException e) {
            throw new RuntimeException(e);
        }
    }
    

    /**
     * Accepts only the xsd:boolean forms "1", "true", "0" and "false" after trimming; anything
     * else, including "TRUE", gives null so the caller keeps its default.
     */
    private Boolean parseBooleanProperty(String property) {

        if (property != null) {
            property = property.trim();

            for (int i = 0; i < BOOLEAN_TRUE_LEXICAL_REPRESENTATIONS.length; i++) {
                if (BOOLEAN_TRUE_LEXICAL_REPRESENTATIONS[i].equals(property)) {
                    return Boolean.TRUE;
                }
            }

            for (int i = 0; i < BOOLEAN_FALSE_LEXICAL_REPRESENTATIONS.length; i++) {
                if (BOOLEAN_FALSE_LEXICAL_REPRESENTATIONS[i].equals(property)) {
                    return Boolean.FALSE;
                }
            }
        }
        return null;
    }


    /**
     * Every property defaults to null, false or 0 when the artifact element is null or the
     * property is missing.
     */
    private DataAttachmentPropertiesGroup createDataAttachmentPropertiesGroup(Element artifactElement, Meta meta, long dataLength) {
        String location = null;
        String originUrlHref = null;
        String originUrlUseType = null;
        boolean isCached = false;
        long checksum = 0;
        String filename = null;
        String contentType = null;
        String syncStatus = null;
        Element lastCheckedElem = null;
        Date lastChecked = null;

        if (artifactElement != null) {
            location = getArtifactTextProperty(artifactElement, "location", true);
            originUrlHref = getArtifactPropertyNsAttribute(artifactElement, "originUrl", XLINK_NS, "href");
            originUrlUseType = getArtifactPropertyAttribute(artifactElement, "originUrl", "useType");
            // When the element carries no origin URL, the HTTP origin URL is used and its use type
            // is cleared so the two never come from different sources.
            if (originUrlHref == null && meta != null) {
                originUrlHref = meta.getOriginUrl();
                originUrlUseType = null;
            }

            String isCachedString = getArtifactTextProperty(artifactElement, "isCached", true);
            Boolean val = parseBooleanProperty(isCachedString);
            if (val != null) {
                isCached = val.booleanValue();
            }
            String checksumString = getArtifactTextProperty(artifactElement, "checksum", true);
            if (checksumString != null) {
                // A checksum that is not a valid long throws NumberFormatException; the HTTP
                // checksum is used only when the property is absent.
                checksum = Long.parseLong(checksumString);
            } else if (meta != null) {
                checksum = meta.getCheckSum();
            }
            filename = getArtifactTextProperty(artifactElement, "r_filename", true);

            syncStatus = getArtifactTextProperty(artifactElement, "syncStatus", true);

            lastCheckedElem = getArtifactSinglePropertyNode(artifactElement, "syncLastChecked");
            lastChecked = (lastCheckedElem != null ? parseDateProperty(lastCheckedElem) : null);

            contentType = getArtifactTextProperty(artifactElement, "contentType", true);
            if (contentType == null && meta != null) { // fall back to HTTP meta-data
                contentType = meta.getContentType();
            }

        }

        return new DataAttachmentPropertiesGroup(location, originUrlHref, originUrlUseType, isCached,
                checksum, filename, contentType, syncStatus, lastChecked, dataLength);
    }


    /**
     * The column order must match the value order in both insert statements; reordering here
     * silently moves data into the wrong columns.
     */
    private String getDataAttachmentColumns() {
        StringBuilder sb = new StringBuilder(200);
        sb.append(DATA_ATTACHMENT_ID).append(", ");
        sb.append(DATA_ATTACHMENT_LOCATION_VAL).append(", ");
        sb.append(DATA_ATTACHMENT_ORIGIN_URL_USE_TYPE).append(", ");
        sb.append(DATA_ATTACHMENT_ORIGIN_URL_HREF).append(", ");
        sb.append(DATA_ATTACHMENT_ISCACHED).append(", ");
        sb.append(DATA_ATTACHMENT_CHECKSUM).append(", ");
        sb.append(DATA_ATTACHMENT_FILENAME).append(", ");
        sb.append(DATA_ATTACHMENT_CONTENT_TYPE).append(", ");
        sb.append(DATA_ATTACHMENT_SYNC_LAST_CHECKED).append(", ");
        sb.append(DATA_ATTACHMENT_DATA_LENGTH).append(", ");
        sb.append(DATA_ATTACHMENT_SYNC_STATUS);
        return sb.toString();
    }

    /**
     * Splits the description into segments of at most 1024 characters,
     * preferring to break after whitespace.
     *
     * @param description the description, may be null
     * @return List of segments, or null for a null description
     */
    private List<String> splitDescription(String description) {
        // Each match takes 1 to 924 characters, then either up to 99 more ending in whitespace or
        // up to 100 more, so a segment never exceeds 1024 characters. Example: a 2000-character
        // text with no whitespace splits into 1024, 976. Without DOTALL, "." never matches a line
        // terminator, so line breaks themselves are not copied into any segment.
        Pattern p = Pattern.compile(".{1,924}((.{0,99}\\s)|(.{0,100}))");
        // A null description yields null rather than an empty list; callers treat null as "nothing
        // to insert".
        if (description == null) return null;
        List<String> segmList = new ArrayList<String>();
        Matcher segmMatcher = p.matcher(description);
        while (segmMatcher.find()) {
            segmList.add(segmMatcher.group());
        }
        return segmList;
    }


    /**
     * Puts the new description into the first description element and returns the text it
     * replaced; null means nothing was replaced, either because there is no such element or
     * because it has no text child.
     */
    private String replaceDescription(Element artifactElem, String description) {

        if (description == null) return null;
        Document doc = artifactElem.getOwnerDocument();

        NodeList nlGroup = artifactElem.getElementsByTagNameNS(SDM_PROPERTY_GROUP_NS, "descriptionGroup");
        if (nlGroup.getLength() > 0) {
            Element descriptionGroup = (Element) nlGroup.item(0);
            NodeList nlDes = descriptionGroup.getElementsByTagNameNS(SDM_PROPERTY_NS, "description");
            if (nlDes.getLength() > 0) {
                Node fdNode = nlDes.item(0).getFirstChild();
                if (fdNode == null) {
                    return null;
                }
                String formerDescr = fdNode.getNodeValue();
                if (formerDescr == null) {
                    return null;
                }
                // Only the first child is replaced, so a description split over several text nodes
                // keeps the rest of its nodes after the new text.
                nlDes.item(0).replaceChild(doc.createTextNode(description), fdNode);
                return formerDescr;

            }

        }
        return null;
    }

    /**
     * Removes segments from every history revision of the resource, reached through
     * ry_resource_Rev, rather than from the live segment table.
     */
    private void deleteAllLongDescriptionRev(ConnectionMonitor conn, long fk_resource_id) throws RdbmsCoreException, SQLException {
        PreparedStatement stmt = null;
        String delete = "delete from ry_resource_desc_segments_Rev where fk_ry_resource IN " +
                "( SELECT id FROM ry_resource_Rev WHERE fk_ry_resource=" + fk_resource_id + ")";
        log.debug(delete);

        try {
            stmt = conn.prepareStatement(delete);
            int num = conn.executeUpdate(stmt);
            log.debug("update count:" + num);
        } finally {
            close(stmt);
        }
    }

    /**
     * The ids string is spliced verbatim into the IN list, so it must already be a comma-separated
     * list of numeric ids.
     */
    private void deleteLongDescription(ConnectionMonitor conn, String ids, boolean history)
            throws RdbmsCoreException, SQLException {
        PreparedStatement stmt = null;
        String delete = "delete from " + (history ? "ry_resource_desc_segments_Rev" : "ry_resource_desc_segments")
                + " where " + "fk_ry_resource" + " IN (" + ids + ")";
        log.debug(delete);

        try {
            stmt = conn.prepareStatement(delete);
            int num = conn.executeUpdate(stmt);
            log.debug("update count:" + num);
        } finally {
            close(stmt);
        }
    }


    private void deleteLongDescription(ConnectionMonitor conn, long fk_resource_id, boolean history)
            throws RdbmsCoreException, SQLException {
        PreparedStatement stmt = null;
        String delete = "delete from " + (history ? "ry_resource_desc_segments_Rev" : "ry_resource_desc_segments")
                + " where " + "fk_ry_resource" + "=" + fk_resource_id;
        log.debug(delete);

        try {
            stmt = conn.prepareStatement(delete);
            int num = conn.executeUpdate(stmt);
            log.debug("update count:" + num);
        } finally {
            close(stmt);
        }
    }


    /**
     * Runs the given SQL text and reads the "id" column of its result.
     */
    private List<Long> getIdsBySelect(ConnectionMonitor conn, String ids)
            throws RdbmsCoreException, SQLException {

        Statement stmt = null;
        ResultSet resultSet = null;
        List<Long> list = new ArrayList<Long>();

        try {
            stmt = conn.createStatement();
            resultSet = conn.executeQuery(stmt, ids);

            // Only the first row is read, so the list holds at most one id.
            if (resultSet.next()) {
                long l = resultSet.getLong("id");
                list.add(l);
            }

        } finally {
            if (resultSet != null) {
                resultSet.close();
            }
            close(stmt);
        }
        return list;
    }

    private void insertLongDescription(ConnectionMonitor conn, List<Long> ids, String description, boolean history)
            throws RdbmsCoreException, SQLException {

        // Each resource id gets its own complete copy of the description segments.
        for (Iterator<Long> iterator = ids.iterator(); iterator.hasNext();) {
            Long l = iterator.next();
            insertLongDescription(conn, l.longValue(), description, history);
        }
    }


    private void insertLongDescription(ConnectionMonitor conn, long fk_resource_id, String description, boolean history)
            throws RdbmsCoreException, SQLException {
        // Insert one description segment entry per part into the database.
        List<String> list = splitDescription(description);
        PreparedStatement stmt = null;
        if (list != null) {
            for (Iterator<String> iterator = list.iterator(); iterator.hasNext();) {
                String part = iterator.next();

                try {
                    // Each segment gets a freshly generated id; the order of the segments is kept
                    // only by the order of their ids.
                    long id = IdGenerator.nextValue();
                    String insert = "INSERT INTO " + (history ? "ry_resource_desc_segments_Rev" : "ry_resource_desc_segments")
                            + " (" + "id" + ", " + "segm_text" + ", " + "fk_ry_resource" + " ) VALUES ("
                            + id + ", " +
                            "?, " +
                            fk_resource_id + ")";
                    log.debug(insert);
                    stmt = conn.prepareStatement(insert);
                    stmt.setString(1, part);
                    int num = conn.executeUpdate(stmt);
                    log.debug("update count:" + num);

                } finally {
                    // The statement is closed after each segment, so a failure partway leaves the
                    // segments already inserted in place.
                    close(stmt);
                }
            }
        }

    }


    private void insertDataAttachment(ConnectionMonitor conn, long id,
                                      DataAttachmentPropertiesGroup dataAttachment) throws RdbmsCoreException, SQLException {

        PreparedStatement stmt = null;
        Date syncLastChecked = dataAttachment.getSyncLastChecked();

        String insert = "INSERT INTO " + "ry_dataAttachment"
                + " (" + getDataAttachmentColumns() + " ) VALUES ("
                + id +
                ", ?" +
                ", ?" +
                ", ?" +
                ", " + TypeHelper.bool2Char(dataAttachment.isCached()) +
                ", " + dataAttachment.getChecksum() +
                ", ?" +
                ", ?" +
                ", " + (syncLastChecked != null ? syncLastChecked.getTime() : "NULL") +
                ", " + dataAttachment.getDatalength() +
                ", ?" +
                ")";
        log.debug(insert);

        try {
            stmt = conn.prepareStatement(insert);
            stmt.setString(1, dataAttachment.getLocation());
            stmt.setString(2, dataAttachment.getOriginUrlUseType());
            stmt.setString(3, dataAttachment.getOriginUrlHref());
            stmt.setString(4, dataAttachment.getR_filename());
            stmt.setString(5, dataAttachment.getContentType());
            stmt.setString(6, dataAttachment.getSyncStatus());
            int num = conn.executeUpdate(stmt);
            log.debug("update count:" + num);
        } finally {
            close(stmt);
        }
    }

    private void insertDataAttachmentRev(ConnectionMonitor conn, long id, long headId,
                                         DataAttachmentPropertiesGroup dataAttachment) throws RdbmsCoreException, SQLException {

        PreparedStatement stmt = null;
        Date syncLastChecked = dataAttachment.getSyncLastChecked();

        String insert = "INSERT INTO " + "ry_dataAttachment_Rev"
                + " (" + getDataAttachmentColumns() + ", " + DATA_ATTACHMENT_HISTORY_FK_DATA_ATTACHMENT + " ) VALUES ("
                + id +
                ", ?" +
                ", ?" +
                ", ?" +
                ", " + TypeHelper.bool2Char(dataAttachment.isCached()) +
                ", " + dataAttachment.getChecksum() +
                ", ?" +
                ", ?" +
                ", " + (syncLastChecked != null ? syncLastChecked.getTime() : "NULL") +
                ", " + dataAttachment.getDatalength() +
                ", ?" +
                ", " + headId +
                ")";
        log.debug(insert);

        try {
            stmt = conn.prepareStatement(insert);
            stmt.setString(1, dataAttachment.getLocation());
            stmt.setString(2, dataAttachment.getOriginUrlUseType());
            stmt.setString(3, dataAttachment.getOriginUrlHref());
            stmt.setString(4, dataAttachment.getR_filename());
            stmt.setString(5, dataAttachment.getContentType());
            stmt.setString(6, dataAttachment.getSyncStatus());
            int num = conn.executeUpdate(stmt);
            log.debug("update count:" + num);
        } finally {
            close(stmt);
        }
    }


    private void deleteDataRelation(ConnectionMonitor conn, long id) throws RdbmsCoreException, SQLException {
        PreparedStatement stmt = null;
        // Deletes every data relation whose source uuid belongs to the resource with this id.
        String delete = "delete from ry_dataRel where exists (select 1 from ry_resource res where res.uuid=ry_dataRel.sourceUuid and res.id=" + id + ")";
        log.debug(delete);

        try {
            stmt = conn.prepareStatement(delete);
            int num = conn.executeUpdate(stmt);
            log.debug("update count:" + num);
        } finally {
            close(stmt);
        }
    }

    
    PropertiesSaver propertiesSaver;

}
