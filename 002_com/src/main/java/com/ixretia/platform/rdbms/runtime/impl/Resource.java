/*
 * Stores repository documents in relational tables. Each document has a head row in ry_resource
 * and revision rows in ry_resource_Rev. Side tables hold long description segments, data
 * attachment properties and provider properties, and the serializer writes artifact rows for each
 * artifact type. Each public method opens a read-write or read-only unit, calls a private
 * *Internal method, and then commits, rolls back or ends the unit. Write methods wrap checked
 * failures in RepositoryException, while several lookups log the failure and return an empty or
 * default value. Write paths share one sequence: parse the meta extensions into descriptor and
 * synchronization elements, derive the short name and filtered description, check permission and
 * the collection's artifact type, build the SQL, then update the side tables, artifact rows and
 * extra properties. The static descriptionMaxLength is shared by every instance and is re-read
 * from configuration on each write that carries a description.
 */
package com.ixretia.platform.rdbms.runtime.impl;
import com.hp.ixretia.configuration.ConfigurationFacade;
import com.hp.ixretia.lang.Triplet;
import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.context.ApplicationContextHelper;
import com.ixretia.platform.Meta;
import com.ixretia.platform.MetaExtensions;
import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Revision;
import com.ixretia.platform.rdbms.RdbFactory;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.runtime.DbConstants;
import com.ixretia.platform.rdbms.runtime.DocumentResourceInfo;
import com.ixretia.platform.rdbms.runtime.PropertiesSaver;
import com.ixretia.platform.rdbms.runtime.ResourceInfo;
import com.ixretia.platform.rdbms.runtime.query.LongFetcher;
import com.ixretia.platform.rdbms.runtime.query.Paging;
import com.ixretia.platform.rdbms.runtime.query.QueryHandler;
import com.ixretia.platform.rdbms.runtime.query.Result;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;
import com.ixretia.platform.rdbms.runtime.query.StringFetcher;
import com.ixretia.platform.rdbms.runtime.serialization.RdbDriver;
import com.ixretia.platform.rdbms.runtime.serialization.RdbSerializer;
import com.ixretia.platform.rdbms.runtime.serialization.impl.RdbDriverImpl;
import com.ixretia.platform.rdbms.util.RdbmsBundle;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.sdm.SdmReflection;
import com.ixretia.platform.sdm.xsd.Annotation;
import com.ixretia.platform.sdm.xsd.Annotations;
import com.ixretia.platform.sdm.xsd.ArtifactDescriptor;
import com.ixretia.platform.sdm.xsd.Properties;
import com.ixretia.platform.sdm.xsd.PropertyDescriptor;
import com.ixretia.platform.sdm.xsd.Uri;
import com.ixretia.platform.security.Permission;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.utils.rdbms.Handler;
import com.ixretia.utils.rdbms.HandlerFactory;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.connection.ConnectionMonitor;
import com.ixretia.utils.rdbms.core.IdGenerator;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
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
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Resource extends Handler implements com.ixretia.platform.rdbms.runtime.Resource, DbConstants {

    /**
     * The descriptor and synchronization elements are looked up as direct children of the
     * extensions wrapper. Their order in SIGNIFICANT_EXTENSIONS_ELEMENTNAMES fixes the slot each
     * one gets in the array built by getSignificantExtensionsElements.
     */
    private static final QName DESCRIPTOR_QNAME = new QName("http://ixretia.com/2005/05/repository", "descriptor");
    private static final QName SYNCHRONIZATION_QNAME = new QName("http://ixretia.com/2005/05/repository", "synchronization");

    /**
     * Slot 0 is the descriptor and slot 1 is the synchronization element. Every write path reads
     * elems[0] and elems[1] by position, so reordering this array would swap the artifact element
     * and the outOfSync source.
     */
    private static final QName[] SIGNIFICANT_EXTENSIONS_ELEMENTNAMES = {
            DESCRIPTOR_QNAME, SYNCHRONIZATION_QNAME
    };
    /**
     * Wrapper element that getExtensionsElements steps into first. When the parsed extensions lack
     * it, both significant slots stay null and the resource is treated as untyped.
     */
    private static final QName REPOSITORY_QNAME = new QName("http://ixretia.com/2005/05/repository", "extensions");

    private static final Log log = LogFactory.getLog(Resource.class.getName());


    private static final String OUT_OF_SYNC_ATTRNAME = "outOfSync";


    /**
     * Collection handler used to turn collection ids into paths (for m_path and error messages)
     * and destination paths into ids when moving.
     */
    private com.ixretia.platform.rdbms.runtime.Collection dbCollection;

    /**
     * Driver handed to the serializer on every artifact insert, update and purge, so
     * artifact-specific tables are written through the same handler factory instance.
     */
    private RdbDriver dbArtifacts;
    private RdbSerializer rdbSerializer;
    /**
     * Maps a collection id to the name of its built-in artifact table. A null name makes
     * checkCollectionTypeMatch reject any typed artifact and makes deletes skip the artifact
     * purge.
     */
    private ArtifactTypeCache artifactTypeCache;
    /**
     * Schema model of the runtime database, used here for column length limits and for the
     * artifactName multi-property that lists the artifact types a built-in table accepts.
     */
    private Database structureDatabase;
    /**
     * Length limit of ry_resource.d_name read in the constructor. getArtifactName and
     * getArtifactTextProperty with trim=true both cut to it, and -1 turns the cut off.
     */
    private int descriptorNameLengthLimit;
    /**
     * Length limit of ry_resource.d_description. It cuts the filtered short description and also
     * caps attribute values read by getArtifactPropertyNsAttribute; -1 turns that attribute cap
     * off.
     */
    private int descriptorDescriptionLengthLimit;

    private static final String SDM_PROPERTY_GROUP_NS="http://ixretia.com/2005/05/soa/model/propertyGroup";
    private static final String SDM_PROPERTY_NS="http://ixretia.com/2005/05/soa/model/property";
    private static final String SDM_PROPERTY_TYPE_NS="http://ixretia.com/2005/05/soa/model/property/type";
    private static final String XLINK_NS="http://www.w3.org/1999/xlink";



    /**
     * Artifact types that include this property group, directly or through a supertype, get a
     * ry_dataAttachment row (or a ry_dataAttachment_Rev row for revisions) next to the resource
     * row.
     */
    private static final String DATA_ATTACHMENT_PROPERTY_GROUP = "urn:com:ixretia:soa:model:propertyGroups:dataAttachmentProperties";
    /**
     * Column names of the data attachment tables. getDataAttachmentColumns joins them in a fixed
     * order that the VALUES lists of both attachment inserts depend on.
     */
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
    /**
     * Column in ry_dataAttachment_Rev that points a revision attachment row back to the head
     * resource id.
     */
    private static final String DATA_ATTACHMENT_HISTORY_FK_DATA_ATTACHMENT = "fk_ry_dataAttachment";
    private static final String DATA_ATTACHMENT_DATA_LENGTH = "dataLength_val";

    /**
     * Artifact types that include this group get one row holding the readyForConsumption flag in
     * the provider properties tables.
     */
    private static final String PROVIDER_PROPERTIES_PROPERTY_GROUP = "urn:com:ixretia:soa:model:propertyGroups:providerProperties";

    /**
     * Head and revision table names for provider properties. The SQL below spells the same names
     * out literally, so a rename has to be made in both places.
     */
    private static final String TAB_PROVIDER_PROPERTIES = "ry_providerProperties";
    private static final String TAB_PROVIDER_PROPERTIES_HISTORY = "ry_providerProperties_Rev";

    private static final String PROVIDER_PROPERTIES_ID = "id";
    private static final String PROVIDER_PROPERTIES_READY_FOR_CONSUMPTION = "readyForConsumption_val";
    private static final String PROVIDER_PROPERTIES_HISTORY_FK_PROVIDER_PROPERTIES = "fk_ry_provdrProperties";

    // lexical representations of xsd:boolean
    private static final String[] BOOLEAN_FALSE_LEXICAL_REPRESENTATIONS = new String[]{"0", "false"};
    /**
     * parseBooleanProperty accepts only these exact spellings after trimming. Anything else, such
     * as "TRUE", "yes" or "", gives null, and callers then keep their default.
     */
    private static final String[] BOOLEAN_TRUE_LEXICAL_REPRESENTATIONS = new String[]{"1", "true"};

    /**
     * Last-resort mapping from content type to file extension, used only when no three-letter
     * extension is found in the file name, origin URL or location.
     */
    private static final Map<String, String> contentTypeToExtensionMap;

    /**
     * support for HTML tags detection
     */
    private static final Pattern htmlTag =
            Pattern.compile("</?\\w+((\\s+\\w+(\\s*=\\s*(?:\".*?\"|'.*?'|[^'\">\\s]+))?)+\\s*|\\s*)/?>",
                    Pattern.DOTALL | Pattern.MULTILINE);

    /**
     * Upper bound on the raw, unfiltered description length. It is static and reassigned from
     * configuration inside each write path, so the last configured value read by any instance
     * stays in force for all.
     */
    private static int descriptionMaxLength = 25000;

    static {
        // Only exact content-type strings hit this map. For example "application/pdf" gives
        // ".pdf", but "text/xml; charset=UTF-8" finds nothing.
        contentTypeToExtensionMap = new HashMap<String, String>();
        contentTypeToExtensionMap.put("text/xml", ".xml");
        contentTypeToExtensionMap.put("application/xml", ".xml");
        contentTypeToExtensionMap.put("application/pdf", ".pdf");
        contentTypeToExtensionMap.put("application/vnd.ms-excel", ".xls");
        contentTypeToExtensionMap.put("application/vnd.ms-powerpoint", ".ppt");
        contentTypeToExtensionMap.put("application/msword", ".doc");
    }

    /**
     * Returns the text from the last dot only when exactly three characters follow it. For example
     * "dir/report.pdf" gives ".pdf", while "page.html" (four characters) or "a.js" (two) and names
     * without a dot give null.
     */
    private String getExtension(String name) {
        if (name != null) {
            int dotIdx = name.lastIndexOf('.');
            if (dotIdx != -1) {
                if (name.length() - 1 - dotIdx == 3) {
                    return name.substring(dotIdx);
                }
            }
        }
        return null;
    }


    /**
     * Tries the sources in a fixed priority and keeps the first non-null result: file name, then
     * origin URL, then location, then the content-type map. For example, filename "spec", no URL,
     * location "store/spec.doc" gives ".doc" from step three before the content type is consulted.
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

        // Reached only when none of the three names carried a three-letter extension. A null or
        // unmapped content type leaves the result null, and callers then store "".
        if (dataType == null && contentType != null) {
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
        // Collects the four hints from the artifact element and then delegates to the string
        // overload. With a null element, only the meta content type can contribute, so the result
        // comes from the map or is null.
        log.debug("getDataType(artifactElement " + artifactElement + ", meta " + meta + ")");
        String originUrlHref = null;
        String filename = null;
        String location = null;
        String contentType = null;
        if (artifactElement != null) {
            // Read with trim=true, so a file name longer than descriptorNameLengthLimit is cut
            // before its extension is taken. A cut can drop the extension and move the search on
            // to the next source.
            filename = getArtifactTextProperty(artifactElement, "r_filename", true);
            // The href is namespaced as an XLink attribute on the originUrl property. A property
            // without that attribute yields "", which getExtension treats as having no extension.
            originUrlHref = getArtifactPropertyNsAttribute(artifactElement, "originUrl", XLINK_NS, "href");
            location = getArtifactTextProperty(artifactElement, "location", true);
            contentType = getArtifactTextProperty(artifactElement, "contentType", true);
        }

        // Meta content type is used only when the artifact has no contentType property, so the
        // artifact value wins when both exist.
        if (contentType == null && meta != null) { // fall back to HTTP meta-data
            contentType = meta.getContentType();
        }

        String dataType = getDataTypeExtension(originUrlHref, filename, location, contentType);
        log.debug("getDataType():returning " + dataType);
        return dataType;

    }

    /**
     * Walks from the given type up its extendsArtifact chain and returns true at the first
     * descriptor whose included property groups list the group. For example, if type A extends B
     * and only B includes the group, the second pass returns true. It returns false when the chain
     * ends or a type has no descriptor. Both arguments are validated as non-null.
     */
    private boolean hasArtifactPropertyGroup(String artifactType, String propertyGroup) throws RepositoryException {
        Validator.notNull(artifactType, "artifactType");
        Validator.notNull(propertyGroup, "propertyGroup");
        SdmReflection sdmReflection = SdmReflection.getInstance();

        // walk up the artifact type hierarchy
        for (String artType = artifactType; artType != null; ) {
            ArtifactDescriptor artDesc = sdmReflection.getArtifactDescriptorForLocalName(artType);

            // A type unknown to the model ends the walk with false rather than an error, so
            // untyped or unregistered artifacts get no side-table rows.
            if (artDesc == null)
                break;

            Properties props = artDesc.getProperties();
            if (props != null) {
                Uri uris = props.getIncludePropertyGroups();
                // A descriptor without included groups is not a match, but its supertype is still
                // checked.
                if (uris != null && uris.getUri() != null) {
                    for (String str : uris.getUri()) {
                        if (str != null && str.equals(propertyGroup)) {
                            return true;

                        }
                    }
                }
            }
            // A null extendsArtifact ends the loop condition and falls through to false.
            artType = artDesc.getExtendsArtifact();
        }
        return false;
    }

    /**
     * Plain holder for one row of the data attachment tables, filled by
     * createDataAttachmentPropertiesGroup and read by the insert and update helpers. A negative
     * dataLength tells updateDataAttachmentInternal to keep the stored length.
     */
    private class DataAttachmentPropertiesGroup {
        private String location;
        private String originUrlHref;
        private String originUrlUseType;
        private boolean isCached;
        /**
         * Stored as a plain number column. 0 is the default when neither the artifact nor meta
         * supplies a checksum.
         */
        private long checksum;
        private String filename;
        private String contentType;
        /**
         * Null is written as SQL NULL by the inserts and updates; otherwise the value is stored as
         * epoch milliseconds.
         */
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
     * Parses the element content as xsd:dateTime through XmlBeans. A malformed value becomes an
     * unchecked RuntimeException that passes the callers' checked catch blocks, though their
     * finally block still rolls back because the ok flag stays false.
     */
    private Date parseDateProperty(Element propElem) {
        try {
            return XmlDateTime.Factory.parse(propElem).getDateValue();
        } catch (XmlException e) {
            throw new RuntimeException(e);
        }
    }
    

    /**
     * Trims first, then checks the true spellings before the false ones. For example " 1 " gives
     * TRUE, "false" gives FALSE, and "True" or null give null.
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
     * Builds the attachment row from the artifact element, falling back to meta for a few fields.
     * Defaults are not cached, checksum 0 and null strings. With a null artifactElement only
     * dataLength is carried over, because the meta fallbacks sit inside the element branch.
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
            // When the artifact carries no originUrl href, the URL comes from meta and useType is
            // cleared, because the useType just read belongs to the artifact's property rather
            // than to the meta URL.
            if (originUrlHref == null && meta != null) {
                originUrlHref = meta.getOriginUrl();
                originUrlUseType = null;
            }

            String isCachedString = getArtifactTextProperty(artifactElement, "isCached", true);
            // A missing or unrecognised isCached text keeps the false default.
            Boolean val = parseBooleanProperty(isCachedString);
            if (val != null) {
                isCached = val.booleanValue();
            }
            String checksumString = getArtifactTextProperty(artifactElement, "checksum", true);
            if (checksumString != null) {
                // Long.parseLong throws the unchecked NumberFormatException for text such as "12a"
                // or "", which ends the write with a rollback. Meta's checksum is used only when
                // the property is absent.
                checksum = Long.parseLong(checksumString);
            } else if (meta != null) {
                checksum = meta.getCheckSum();
            }
            // File name and sync status are cut to descriptorNameLengthLimit like the other
            // trimmed text properties.
            filename = getArtifactTextProperty(artifactElement, "r_filename", true);

            syncStatus = getArtifactTextProperty(artifactElement, "syncStatus", true);

            lastCheckedElem = getArtifactSinglePropertyNode(artifactElement, "syncLastChecked");
            // syncLastChecked is read as an element, not as text, because it must go through the
            // xsd:dateTime parser.
            lastChecked = (lastCheckedElem != null ? parseDateProperty(lastCheckedElem) : null);

            contentType = getArtifactTextProperty(artifactElement, "contentType", true);
            // Same precedence as getDataTypeExtension: the artifact contentType wins, and meta is
            // consulted only when it is absent.
            if (contentType == null && meta != null) { // fall back to HTTP meta-data
                contentType = meta.getContentType();
            }

        }

        return new DataAttachmentPropertiesGroup(location, originUrlHref, originUrlUseType, isCached,
                checksum, filename, contentType, syncStatus, lastChecked, dataLength);
    }


    /**
     * Column order: id, location, useType, href, isCached, checksum, filename, contentType,
     * syncLastChecked, dataLength, syncStatus. The VALUES lists and the six bound strings in both
     * attachment inserts follow this order exactly, so a column added here must be added there in
     * the same position.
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
        // Each match greedily takes up to 924 characters, then either up to 99 more ending in
        // whitespace or, failing that, up to 100 more. Segments are therefore at most 1024
        // characters and end on whitespace where possible. Example: 1100 characters with a single
        // space at index 999 give a first segment of 1000 characters ending at that space and a
        // second of 100. Without any whitespace, the same text splits into 1024 and 76. The
        // Javadoc promises null for a null description, but the pattern is compiled before the
        // null check.
        Pattern p = Pattern.compile(".{1,924}((.{0,99}\\s)|(.{0,100}))");
        if (description == null) return null;
        List<String> segmList = new ArrayList<String>();
        Matcher segmMatcher = p.matcher(description);
        while (segmMatcher.find()) {
            segmList.add(segmMatcher.group());
        }
        return segmList;
    }


    /**
     * Swaps the text of the first description inside the first descriptionGroup and returns the
     * previous text, so a second call with that returned value restores the element. Write paths
     * use this to hand the serializer the filtered description and then put the original back. It
     * returns null and changes nothing when the description argument is null, the group or element
     * is missing, or the element has no first child.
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
                // Only the first child node is replaced, so a description held in several text or
                // CDATA nodes keeps its later nodes.
                nlDes.item(0).replaceChild(doc.createTextNode(description), fdNode);
                return formerDescr;

            }

        }
        return null;
    }

    /**
     * Removes the description segments of every revision at once by finding revision row ids
     * through fk_ry_resource. It must run while the ry_resource_Rev rows still exist, because the
     * subquery reads them; deleteResourceInternal therefore calls it before deleting the
     * revisions.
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
     * ids is placed verbatim inside IN (...), so it may be a comma-separated id list or a SELECT
     * id subquery. The update paths pass the same SELECT that carries their WHERE condition, so
     * exactly the rows being updated lose their old segments.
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


    /**
     * Deletes the segments owned by one row id from either the head or the revision segment table,
     * depending on history.
     */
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
     * Runs the given SELECT and reads the id column of the first row only, so the returned list
     * has zero or one element. The result set is closed before the statement in the finally block.
     */
    private List<Long> getIdsBySelect(ConnectionMonitor conn, String ids)
            throws RdbmsCoreException, SQLException {

        Statement stmt = null;
        ResultSet resultSet = null;
        List<Long> list = new ArrayList<Long>();

        try {
            stmt = conn.createStatement();
            resultSet = conn.executeQuery(stmt, ids);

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

    /**
     * Inserts a full set of segments for every id in the list. An empty list inserts nothing.
     */
    private void insertLongDescription(ConnectionMonitor conn, List<Long> ids, String description, boolean history)
            throws RdbmsCoreException, SQLException {

        for (Iterator<Long> iterator = ids.iterator(); iterator.hasNext();) {
            Long l = iterator.next();
            insertLongDescription(conn, l.longValue(), description, history);
        }
    }


    /**
     * The description is split by splitDescription and each segment becomes one row with a fresh
     * IdGenerator id and fk_ry_resource set to the owning row. The segment text is bound as a
     * parameter, while the ids are numeric literals. A null description inserts nothing, and so
     * does "", because the pattern needs at least one character.
     */
    private void insertLongDescription(ConnectionMonitor conn, long fk_resource_id, String description, boolean history)
            throws RdbmsCoreException, SQLException {
        // Insert one description segment entry per part into the database.
        List<String> list = splitDescription(description);
        PreparedStatement stmt = null;
        if (list != null) {
            for (Iterator<String> iterator = list.iterator(); iterator.hasNext();) {
                String part = iterator.next();

                try {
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
                    // Each statement is closed within its own iteration, so a failure on a later
                    // segment leaves no earlier statement open.
                    close(stmt);
                }
            }
        }

    }


    /**
     * Writes one ry_dataAttachment row whose id equals the resource id. Numeric and flag values
     * are written inline: isCached through bool2Char, checksum, syncLastChecked as epoch
     * milliseconds or NULL, and dataLength. The six strings are bound in the order location,
     * useType, href, filename, contentType, syncStatus, which matches the placeholder positions
     * produced by getDataAttachmentColumns.
     */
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

    /**
     * Same row layout as insertDataAttachment, but in ry_dataAttachment_Rev. The id is the
     * revision row id, and headId is appended as the last column to link the row to the head
     * resource.
     */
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


    /**
     * Removes ry_dataRel rows whose sourceUuid is the uuid of the given resource. The EXISTS
     * subquery looks the uuid up in ry_resource, so this must run before the resource row is
     * deleted, or nothing would match.
     */
    private void deleteDataRelation(ConnectionMonitor conn, long id) throws RdbmsCoreException, SQLException {
        PreparedStatement stmt = null;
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

    
    /**
     * Package-visible so a saver can be set from the same package. Otherwise getPropertiesSaver
     * creates a default one on first use and keeps it.
     */
    PropertiesSaver propertiesSaver;


// RY_DATA_ATTACHMENT TABLE
// ===============================================================================================================

    private void deleteDataAttachment(ConnectionMonitor conn, long id) throws RdbmsCoreException, SQLException {

        // The head attachment row shares its id with the resource row, so the resource id
        // addresses it directly.
        PreparedStatement stmt = null;
        String delete = "delete from " + "ry_dataAttachment" + " where id=" + id;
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
     * Revision attachment rows are found through their fk_ry_dataAttachment link to the head id,
     * so all revisions are removed in one statement.
     */
    private void deleteAllDataAttachmentRev(ConnectionMonitor conn, long headId) throws RdbmsCoreException, SQLException {

        PreparedStatement stmt = null;
        String delete = "DELETE FROM " + "ry_dataAttachment_Rev" +
                " WHERE " + "fk_ry_dataAttachment" + "=" + headId;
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
     * Revision attachment rows share their id with ry_resource_Rev rows, so the subquery picks the
     * revision row for this head id and revision number. It must run before that revision row is
     * deleted.
     */
    private void deleteDataAttachmentRev(ConnectionMonitor conn, long id, int revisionNumber) throws RdbmsCoreException, SQLException {

        PreparedStatement stmt = null;
        String delete = "DELETE FROM " + "ry_dataAttachment_Rev" +
                " WHERE " + "id" + " IN ( SELECT " + "id" + " FROM " +
                "ry_resource_Rev" + " WHERE " + "fk_ry_resource" + "=" + id + " AND " +
                "m_revision_number" + "=" + revisionNumber + ")";
        log.debug(delete);

        try {
            stmt = conn.prepareStatement(delete);
            int num = conn.executeUpdate(stmt);
            log.debug("update count:" + num);
        } finally {
            close(stmt);
        }


    }

    private void updateDataAttachment(ConnectionMonitor conn, String selectForIds, DataAttachmentPropertiesGroup dataAttachment) throws RdbmsCoreException, SQLException {
        // Head-table variant; the revision variant below differs only in the table name passed on.
        updateDataAttachmentInternal(conn, selectForIds, dataAttachment, "ry_dataAttachment");
    }

    private void updateDataAttachmentHistory(ConnectionMonitor conn, String selectForIds, DataAttachmentPropertiesGroup dataAttachment) throws RdbmsCoreException, SQLException {
        updateDataAttachmentInternal(conn, selectForIds, dataAttachment, "ry_dataAttachment_Rev");
    }

    /**
     * selectForIds must be a SQL query that returns ids, or a comma-separated list of ids; it is
     * inserted as-is into the IN (...) clause, so it must not end with a semicolon. The same
     * columns are set in the head table and the revision table, which must therefore share these
     * column names.
     */
    private void updateDataAttachmentInternal(ConnectionMonitor conn, String selectForIds, DataAttachmentPropertiesGroup dataAttachment, String tableName) throws RdbmsCoreException, SQLException {

        // Strings go through quote(). A null syncLastChecked is concatenated as the text null,
        // which the database reads as SQL NULL. A negative data length assigns the column to
        // itself: updateMetaOnlyInternal passes -1 and keeps the stored length, while an update
        // with 2048 bytes of data stores 2048.
        PreparedStatement stmt = null;
        Date syncLastChecked = dataAttachment.getSyncLastChecked();

        String update = "UPDATE " + tableName + " SET " + "location_val"
                + "=" + quote(dataAttachment.getLocation(), true) + ", "
                + "originUrl_useType" + "=" + quote(dataAttachment.getOriginUrlUseType(), false) + ", "
                + "originUrl_href" + "=" + quote(dataAttachment.getOriginUrlHref(), false) + ", "
                + "isCached_val" + "="
                + TypeHelper.bool2Char(dataAttachment.isCached()) + ", "
                + "checksum_val" + "=" + dataAttachment.getChecksum() + ", "
                + "filename_val" + "=" + quote(dataAttachment.getR_filename(), true) + ", "
                + "contentType_val" + "=" + quote(dataAttachment.getContentType(), false) + ", "
                + "syncLastChecked" + "=" + ((syncLastChecked != null) ? syncLastChecked.getTime() : null) + ", "
                + "syncStatus" + "=" + quote(dataAttachment.getSyncStatus()) + ", "
                + "dataLength_val" + "=" + (dataAttachment.getDatalength() < 0 ? "dataLength_val" : String.valueOf(dataAttachment.getDatalength()))
                + " WHERE " + "id" + " IN (" + selectForIds + ")";
        // The whole statement is built as text, so the prepared statement has no parameters to
        // bind.
        log.debug(update);

        try {
            stmt = conn.prepareStatement(update);
            int num = conn.executeUpdate(stmt);
            log.debug("update count:" + num);
        } finally {
            close(stmt);
        }
    }

// ===============================================================================================================


// RY_PROVIDERPROPERTIES TABLE
// ===============================================================================================================

    private class ProviderPropertiesGroup {

        /**
         * Holder for the single readyForConsumption flag written to the provider properties
         * tables.
         */
        private boolean readyForConsumption;

        public ProviderPropertiesGroup(boolean readyForConsumption) {
            this.readyForConsumption = readyForConsumption;
        }

        /**
         * Read by every insert and update of provider rows, which write it through bool2Char.
         */
        public boolean isReadForConsumption() {
            return readyForConsumption;
        }

    }


    /**
     * Defaults to false when the element is null, the property is missing, or its text is not one
     * of the accepted boolean spellings, for example "yes".
     */
    private ProviderPropertiesGroup createProviderPropertiesGroup(Element artifactElement) {
        boolean readyForConsumption = false;

        if (artifactElement != null) {
            String readyForConsumptionStr = getArtifactTextProperty(artifactElement, "readyForConsumption", true);
            Boolean val = parseBooleanProperty(readyForConsumptionStr);
            if (val != null) {
                readyForConsumption = val.booleanValue();
            }
        }
        return
                new ProviderPropertiesGroup(readyForConsumption);
    }

    /**
     * Column order matches the VALUES lists of both provider inserts: id first, then the flag.
     */
    private String getProviderPropertiesColumns() {
        return
                "id" + "," + "readyForConsumption_val";
    }

    /**
     * The head provider row reuses the resource id as its own id, so deletes and updates can
     * address it by resource id.
     */
    private void insertProviderProperties(ConnectionMonitor conn, long id, ProviderPropertiesGroup providerProperties) throws RdbmsCoreException, SQLException {

        PreparedStatement stmt = null;
        String insert = "INSERT INTO " + "ry_providerProperties" + " (" + getProviderPropertiesColumns() +
                " ) VALUES (" + id + ", " +
                TypeHelper.bool2Char(providerProperties.isReadForConsumption()) + ")";

        log.debug(insert);

        try {
            stmt = conn.prepareStatement(insert);
            int num = conn.executeUpdate(stmt);
            log.debug("update count:" + num);
        } finally {
            close(stmt);
        }

    }

    /**
     * The revision row id becomes this row's id, and headId fills fk_ry_provdrProperties so that
     * deleteAllProviderPropertiesRev can find every revision through the head id.
     */
    private void insertProviderPropertiesRev(ConnectionMonitor conn, long id, long headId, ProviderPropertiesGroup providerProperties) throws RdbmsCoreException, SQLException {

        PreparedStatement stmt = null;
        String insert = "INSERT INTO " + "ry_providerProperties_Rev" + " (" + getProviderPropertiesColumns() +
                ", " + "fk_ry_provdrProperties" + " )" + " VALUES (" + id +
                ", " + TypeHelper.bool2Char(providerProperties.isReadForConsumption()) + ", " + headId + ")";


        log.debug(insert);

        try {
            stmt = conn.prepareStatement(insert);
            int num = conn.executeUpdate(stmt);
            log.debug("update count:" + num);
        } finally {
            close(stmt);
        }

    }

    /**
     * Deletes the head provider row, whose id equals the resource id.
     */
    private void deleteProviderProperties(ConnectionMonitor conn, long id) throws RdbmsCoreException, SQLException {

        PreparedStatement stmt = null;
        String delete = "delete from " + "ry_providerProperties" + " where id=" + id;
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
     * Deletes the provider rows of all revisions through their link to the head id.
     */
    private void deleteAllProviderPropertiesRev(ConnectionMonitor conn, long headId) throws RdbmsCoreException, SQLException {

        PreparedStatement stmt = null;
        String delete = "delete from " + "ry_providerProperties_Rev" + " where " + "fk_ry_provdrProperties" + "=" + headId;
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
     * Finds the revision row id for the given head id and revision number and deletes the provider
     * row sharing that id. It must run before the revision row itself is removed.
     */
    private void deleteProviderPropertiesRev(ConnectionMonitor conn, long id, int revisionNumber) throws RdbmsCoreException, SQLException {

        PreparedStatement stmt = null;
        String delete = "DELETE FROM " + "ry_providerProperties_Rev" +
                " WHERE " + "id" + " IN ( SELECT " + "id" + " FROM " +
                "ry_resource_Rev" + " WHERE " + "fk_ry_resource" + "=" + id + " AND " +
                "m_revision_number" + "=" + revisionNumber + ")";
        log.debug(delete);

        try {
            stmt = conn.prepareStatement(delete);
            int num = conn.executeUpdate(stmt);
            log.debug("update count:" + num);
        } finally {
            close(stmt);
        }


    }

    private void updateProviderProperties(ConnectionMonitor conn, String selectForIds, ProviderPropertiesGroup providerProperties) throws RdbmsCoreException, SQLException {
        // Head-table variant; the history variant targets ry_providerProperties_Rev with the same
        // ids query.
        updateProviderPropertiesInternal(conn, selectForIds, providerProperties, "ry_providerProperties");
    }

    private void updateProviderPropertiesHistory(ConnectionMonitor conn, String selectForIds, ProviderPropertiesGroup providerProperties) throws RdbmsCoreException, SQLException {
        updateProviderPropertiesInternal(conn, selectForIds, providerProperties, "ry_providerProperties_Rev");
    }

    /**
     * selectForIds follows the same rule as in updateDataAttachmentInternal: an id list or a
     * SELECT id subquery placed into IN (...).
     */
    private void updateProviderPropertiesInternal(ConnectionMonitor conn, String selectForIds, ProviderPropertiesGroup providerProperties, String tableName) throws RdbmsCoreException, SQLException {

        PreparedStatement stmt = null;
        String update = "UPDATE " + tableName + " SET " + "readyForConsumption_val"
                + "=" + TypeHelper.bool2Char(providerProperties.isReadForConsumption()) +
                " WHERE " + "id" + " IN (" + selectForIds + ")";

        log.debug(update);

        try {
            stmt = conn.prepareStatement(update);
            int num = conn.executeUpdate(stmt);
            log.debug("update count:" + num);
        } finally {
            close(stmt);
        }
    }

// ===============================================================================================================

    public Resource() throws RepositoryException {
        // Looks up the collection handler, artifact driver and type cache from the handler
        // factory, takes the serializer and schema from the runtime repository, and reads the
        // d_name and d_description length limits of ry_resource once. Core failures become
        // INTERNAL_SERVER_ERROR.
        try {
            dbCollection = (com.ixretia.platform.rdbms.runtime.Collection) HandlerFactory.getInstance(com.ixretia.platform.rdbms.runtime.Collection.class.getName());
            dbArtifacts = (RdbDriver) HandlerFactory.getInstance(RdbDriverImpl.class.getName());
            artifactTypeCache = (ArtifactTypeCache) HandlerFactory.getInstance(ArtifactTypeCache.class.getName());
            rdbSerializer = RdbFactory.getRdbRuntimeRepository().getRdbSerializer();
            structureDatabase = RdbFactory.getRdbRuntimeRepository().getDatabase();
            descriptorNameLengthLimit = structureDatabase.getTable("ry_resource").getColumn("d_name").getType().getLengthLimit();
            descriptorDescriptionLengthLimit = structureDatabase.getTable("ry_resource").getColumn("d_description").getType().getLengthLimit();
        } catch (RdbmsCoreException e) {
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
    }


    /**
     * Create resource.
     *
     * @param collectionId    parent collection ID.
     * @param name            resource name.
     * @param meta            meta data.
     * @param data            resource data.
     * @param securityContext security.
     * @return resource ID, or 0 if nothing was created
     * @throws RepositoryException on Error
     */

    public long createResource(long collectionId,
                               String name,
                               Meta meta,
                               InputStream data,
                               SecurityContext securityContext
    ) throws RepositoryException {

        // Delegates to createResourceEx and unwraps the id, mapping a null result to 0.
        DocumentResourceInfo info = createResourceEx(collectionId, name, meta, data, securityContext);
        return info == null ? 0 : info.getId();
    }

    /**
     * Runs createResourceInternal inside one read-write unit and commits on success. Each checked
     * SQL, IO, core or XML failure is logged and rethrown as INTERNAL_SERVER_ERROR.
     * RepositoryException and unchecked exceptions propagate unchanged.
     */
    public DocumentResourceInfo createResourceEx(long collectionId, String name, Meta meta, InputStream data, SecurityContext securityContext) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        DocumentResourceInfo result = null;
        boolean ok = false;
        try {
            beginReadWrite();

            result = createResourceInternal(collectionId, name, meta, data, securityContext);

            long t2 = System.currentTimeMillis();
            log.debug("createResource ... TIME=" + (t2 - t1));

            commit();
            ok = true;
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (IOException e) {
            log.error("IOException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (XmlException e) {
            log.error("XmlException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            // The ok flag makes the rollback cover every failure, including RepositoryException
            // and runtime exceptions that none of the catch blocks handle. A failing rollback is
            // only logged, so the original exception still reaches the caller.
            if (!ok) {
                try {
                    rollback();
                } catch (RdbmsCoreException e) {
                    log.warn(e.getMessage());
                }
            }
        }
        return result;
    }

    public DocumentResourceInfo createResourceRev(long collectionId, String collectionPath, String name, long originalId, Meta meta, SecurityContext securityContext) throws RepositoryException {
        // Metadata-only revision: data is null, the known collection path saves a lookup, and the
        // previous revision is closed.
        return createResourceRev(collectionId, collectionPath, name, originalId, meta, null, securityContext, true);
    }

    public DocumentResourceInfo createResourceRev(long collectionId, String name, long originalId, Meta meta, InputStream data, SecurityContext securityContext) throws RepositoryException {
        // Passing a null collection path makes createResourceRevInternal look it up from the
        // collection id.
        return createResourceRev(collectionId, null, name, originalId, meta, data, securityContext, true);
    }

    public DocumentResourceInfo createResourceRevWithoutCloseRevision(long collectionId, String name, long originalId, Meta meta, InputStream data, SecurityContext securityContext) throws RepositoryException {
        // Same as the overload above, but the previous revision's m_revision_timestampTo is left
        // unchanged.
        return createResourceRev(collectionId, null, name, originalId, meta, data, securityContext, false);
    }

    /**
     * Transaction wrapper with the same commit, wrap and rollback rules as createResourceEx,
     * around createResourceRevInternal.
     */
    public DocumentResourceInfo createResourceRev(long collectionId, String collectionPath, String name, long originalId, Meta meta, InputStream data, SecurityContext securityContext, boolean closePreviousRevision) throws RepositoryException {

        long t1 = System.currentTimeMillis();
        boolean ok = false;
        DocumentResourceInfo result;
        try {
            beginReadWrite();

            result = createResourceRevInternal(collectionId, collectionPath, name, originalId, meta, data, securityContext, closePreviousRevision);

            long t2 = System.currentTimeMillis();
            log.debug("createResourceRev ... TIME=" + (t2 - t1));

            commit();
            ok = true;
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (IOException e) {
            log.error("IOException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (XmlException e) {
            log.error("XmlException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            if (!ok) {
                try {
                    rollback();
                } catch (RdbmsCoreException e) {
                    log.warn(e.getMessage());
                }
            }
        }
        return result;
    }

    public long updateResource(long collectionId,
                               String name,
                               Meta meta,
                               InputStream data,
                               RevisionOperation revisionOperation,
                               SecurityContext securityContext
    ) throws RepositoryException {
        // Head-table update: revTable is false and the revision number must be null, which
        // updateResourceInternal checks with Validate.
        return updateResourceGeneral(collectionId, name, meta, data, revisionOperation, securityContext, false, null);
    }

    public long updateResourceRev(long collectionId,
                                  String name,
                                  int revisionNumber,
                                  Meta meta,
                                  InputStream data,
                                  RevisionOperation revisionOperation,
                                  SecurityContext securityContext
    ) throws RepositoryException {
        // Updates the revision row with the given revision number in ry_resource_Rev instead of
        // the head row.
        return updateResourceGeneral(collectionId, name, meta, data, revisionOperation, securityContext, true, revisionNumber);
    }

    /**
     * Shared transaction wrapper for head and revision updates. The Validate failures raised
     * inside (IllegalArgumentException) are not caught but still roll back through the ok flag.
     */
    private long updateResourceGeneral(long collectionId,
                                       String name,
                                       Meta meta,
                                       InputStream data,
                                       RevisionOperation revisionOperation,
                                       SecurityContext securityContext,
                                       boolean revTable,
                                       Integer revisionNumber) throws RepositoryException {
        long t1 = System.currentTimeMillis();

        long result = 0;
        boolean ok = false;
        try {
            beginReadWrite();

            result = updateResourceInternal(collectionId, name, meta, data, revisionOperation, securityContext, revTable, revisionNumber);

            long t2 = System.currentTimeMillis();
            log.debug("updateResource ... TIME=" + (t2 - t1));

            commit();
            ok = true;
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (IOException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (XmlException e) {
            log.error("XmlException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            if (!ok) {
                try {
                    rollback();
                } catch (RdbmsCoreException e) {
                    log.warn(e.getMessage());
                }
            }
        }

        return result;

    }

    /**
     * Update only meta data of artifact
     *
     * @param collectionId       - parent collection
     * @param revisionOperation  - revision operation
     * @param securityContext    - security context
     *
     * @return ID of updated artifact/document
     * @throws RepositoryException on error
     */
    public long updateMetaOnly(long collectionId,
                               String name,
                               Meta meta,
                               RevisionOperation revisionOperation,
                               SecurityContext securityContext
    ) throws RepositoryException {

        // Same transaction pattern as the other writers. The data column is not part of the UPDATE
        // built by updateMetaOnlyInternal, so stored content stays as it is.
        long t1 = System.currentTimeMillis();
        boolean ok = false;

        long result = 0;

        try {
            beginReadWrite();

            result = updateMetaOnlyInternal(collectionId, name, meta, revisionOperation, securityContext);


            long t2 = System.currentTimeMillis();
            log.debug("updateMetaOnly ... TIME=" + (t2 - t1));

            commit();
            ok = true;
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (IOException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (XmlException e) {
            log.error("XmlException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            if (!ok) {
                try {
                    rollback();
                } catch (RdbmsCoreException e) {
                    log.warn(e.getMessage());
                }
            }
        }


        return result;
    }

    public long updateMetaOnlyRev(long collectionId,
                                  String name,
                                  Meta meta,
                                  RevisionOperation revisionOperation,
                                  SecurityContext securityContext
    ) throws RepositoryException {

        // Revision-table counterpart of updateMetaOnly; the rows it changes in ry_resource_Rev are
        // chosen by collection, name and the revision operation.
        long t1 = System.currentTimeMillis();
        boolean ok = false;

        long result = 0;

        try {
            beginReadWrite();

            result = updateMetaOnlyRevInternal(collectionId, name, meta, revisionOperation, securityContext);


            long t2 = System.currentTimeMillis();
            log.debug("updateMetaOnly ... TIME=" + (t2 - t1));

            commit();
            ok = true;
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (IOException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (XmlException e) {
            log.error("XmlException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            if (!ok) {
                try {
                    rollback();
                } catch (RdbmsCoreException e) {
                    log.warn(e.getMessage());
                }
            }
        }


        return result;
    }

    public void deleteResource(long collectionId, String name, SecurityContext securityContext) throws RepositoryException {
        // Deletes the document with its revisions, side-table rows, ACL entries and outgoing
        // relations in one unit, so a failure part-way rolls everything back.
        long t1 = System.currentTimeMillis();

        boolean ok = false;
        try {
            beginReadWrite();

            deleteResourceInternal(collectionId, name, securityContext);

            long t2 = System.currentTimeMillis();
            log.debug("deleteResource ... TIME=" + (t2 - t1));

            commit();
            ok = true;
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (IOException e) {
            log.error("IOException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (XmlException e) {
            log.error("XmlException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            if (!ok) {
                try {
                    rollback();
                } catch (RdbmsCoreException e) {
                    log.warn(e.getMessage());
                }
            }
        }
    }


    public void deleteResourceRev(long collectionId, String name, int revisionNumber, SecurityContext securityContext) throws RepositoryException {
        // Deletes one revision row and its side-table rows in one read-write unit.
        long t1 = System.currentTimeMillis();
        boolean ok = false;
        try {
            beginReadWrite();
            deleteResourceRevInternal(collectionId, name, revisionNumber, securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("deleteResourceRev ... TIME=" + (t2 - t1));
            commit();
            ok = true;
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (IOException e) {
            log.error("IOException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (XmlException e) {
            log.error("XmlException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            if (!ok) {
                try {
                    rollback();
                } catch (RdbmsCoreException e) {
                    log.warn(e.getMessage());
                }
            }
        }
    }

    /**
     * Read-only unit ended in finally whether or not the lookup succeeds. DOCUMENT_NOT_FOUND and
     * ACCESS_DENIED from the lookup propagate to the caller, while other checked failures are
     * wrapped as INTERNAL_SERVER_ERROR.
     */
    public DocumentResourceInfo getResource(long collectionId, String name, boolean fetchData, boolean suppressNotFoundException, SecurityContext securityContext) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        DocumentResourceInfo result = null;
        try {
            beginReadOnly();
            result = getResourceInternal(collectionId, name, fetchData, suppressNotFoundException, securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("getResource ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (IOException e) {
            log.error("IOException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn("", e);
            }
        }
        return result;

    }

    /**
     * Same as getResource, but locates the row by its normalized m_path instead of collection id
     * and name.
     */
    public DocumentResourceInfo getResourceByPath(String resourcePath, boolean fetchData, boolean suppressNotFoundException, SecurityContext securityContext) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        DocumentResourceInfo result = null;
        try {
            beginReadOnly();
            result = getResourceInternal(resourcePath, fetchData, suppressNotFoundException, securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("getResource ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (IOException e) {
            log.error("IOException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn("", e);
            }
        }
        return result;

    }

    /**
     * Reads one revision with its data. READ permission is checked on the head document before the
     * revision row is read.
     */
    public DocumentResourceInfo getResourceRev(long collectionId, String name, int revisionNumber, SecurityContext securityContext) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        DocumentResourceInfo result = null;
        try {
            beginReadOnly();
            result = getResourceRevInternal(collectionId, name, revisionNumber, securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("getResourceRev ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (IOException e) {
            log.error("IOException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn("", e);
            }
        }
        return result;
    }

    /**
     * With ignoreAcl the security context is dropped, so neither the permission check nor any ACL
     * filter applies.
     */
    public DocumentResourceInfo getResourceRevMetaOnlyByPath(String path, int revisionNumber, SecurityContext securityContext, boolean ignoreAcl) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        DocumentResourceInfo result = null;
        try {
            beginReadOnly();
            // a null security context skips the ACL check
            result = getResourceRevMetaOnlyInternal(path, revisionNumber, ignoreAcl ? null : securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("getResourceMetaOnly ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (IOException e) {
            log.error("IOException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn("", e);
            }
        }
        return result;
    }

    /**
     * Metadata-only lookup by path: the data column is not selected, and ACL filtering works as in
     * invokeGetResourceMetaOnlyInternal.
     */
    public DocumentResourceInfo getResourceMetaOnlyByPath(String path, SecurityContext securityContext) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        DocumentResourceInfo result = null;
        try {
            beginReadOnly();
            result = getResourceMetaOnlyInternal(path, securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("getResourceMetaOnly ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (IOException e) {
            log.error("IOException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn("", e);
            }
        }
        return result;
    }


    /**
     * Metadata-only lookup by collection id and name.
     */
    public DocumentResourceInfo getResourceMetaOnly(long collectionId, String name, SecurityContext securityContext) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        DocumentResourceInfo result = null;
        try {
            beginReadOnly();
            result = getResourceMetaOnlyInternal(collectionId, name, securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("getResourceMetaOnly ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (IOException e) {
            log.error("IOException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn("", e);
            }
        }
        return result;
    }

    /**
     * Failures, including RepositoryException, are logged and swallowed, so callers get an empty
     * iterator that looks the same as a collection with no readable resources. A null deleted flag
     * returns deleted and live resources alike.
     */
    public Iterator getResourceNames(long parentCollectionId, Boolean deleted, SecurityContext securityContext) {
        Iterator result = null;
        long t1 = System.currentTimeMillis();
        try {
            beginReadOnly();
            result = getResourceNamesInternal(parentCollectionId, deleted, securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("getResourceNames ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
        } catch (RepositoryException e) {
            log.error("RepositoryException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn(e.getMessage());
            }
        }

        if (result == null) {
            return new java.util.ArrayList().iterator();
        } else {
            return result;
        }
    }

    /**
     * Returns the fk_artifactType values of readable resources in the collection. Untyped
     * resources contribute null entries, and failures give an empty iterator as in
     * getResourceNames.
     */
    public Iterator getResourceArtifactTypes(long parentCollectionId, Boolean deleted, SecurityContext securityContext) {
        Iterator result = null;
        long t1 = System.currentTimeMillis();
        try {
            beginReadOnly();
            result = getResourceArtifactTypesInternal(parentCollectionId, deleted, securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("getResourceNames ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
        } catch (RepositoryException e) {
            log.error("RepositoryException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn(e.getMessage());
            }
        }

        if (result == null) {
            return new java.util.ArrayList().iterator();
        } else {
            return result;
        }
    }

    /**
     * Opens no begin/end unit of its own; QueryHandler.executeQueryStatic runs the paged query.
     * Failures are logged and give null rather than an empty Result.
     */
    public Result getResourceMetas(long parentCollectionId, Boolean deleted, Paging paging, SecurityContext securityContext) {
        Result result = null;
        try {
            result = getResourceMetasInternal(parentCollectionId, deleted, paging, securityContext);
        } catch (RepositoryException e) {
            log.error("RepositoryException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        }
        return result;
    }

    public Iterator getResourcesAsChildren(long parentCollectionId, SecurityContext securityContext) throws RepositoryException{
       // A null path makes the shared method look the children up by collection id.
       return invokeGetResourcesAsChildrenInternal(null, parentCollectionId, securityContext);
    }

    public Iterator getResourcesAsChildren(String parentCollectionPath, SecurityContext securityContext) throws RepositoryException{
        // The -1 id is ignored because a non-null path takes precedence.
        return invokeGetResourcesAsChildrenInternal(parentCollectionPath, -1, securityContext);
    }


    /**
     * Looks the children up by path when one is given, otherwise by collection id.
     */
    protected Iterator invokeGetResourcesAsChildrenInternal(String parentCollectionPath, long parentCollectionId, SecurityContext securityContext) throws RepositoryException {
        // SQL and core failures are logged and give an empty iterator, but a RepositoryException
        // from the lookup is not caught and reaches the caller after end() has run.
        Iterator result = null;
        long t1 = System.currentTimeMillis();
        try {
            beginReadOnly();
            if(parentCollectionPath != null){
                result = getResourcesAsChildrenInternal(parentCollectionPath, securityContext);       
            }else{
                result = getResourcesAsChildrenInternal(parentCollectionId, securityContext);
            }
            long t2 = System.currentTimeMillis();
            log.debug("getResourcesAsChildren ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn(e.getMessage());
            }
        }

        if (result == null) {
            return new ArrayList().iterator();
        } else {
            return result;
        }
    }

    /**
     * Renames or relocates one document inside a read-write unit. Failures are wrapped and rolled
     * back.
     */
    public void moveResource(long collectionId, String srcDocName, String destCollectionPath, String destDocName, SecurityContext securityContext) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        boolean ok = false;
        try {
            beginReadWrite();
            moveResourceInternal(collectionId, srcDocName, destCollectionPath, destDocName, securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("moveResource ... TIME=" + (t2 - t1));
            commit();
            ok = true;
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            if (!ok) {
                try {
                    rollback();
                } catch (RdbmsCoreException e) {
                    log.warn(e.getMessage());
                }
            }
        }
    }

    /**
     * Checks only that a row with this name exists in the collection, without any permission
     * check. Any failure is logged and reported as false.
     */
    public boolean exists(long collectionId, String name) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        boolean result = false;
        try {
            beginReadOnly();
            result = existsInternal(collectionId, name);
            long t2 = System.currentTimeMillis();
            log.debug("exists ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
        } catch (RepositoryException e) {
            log.error("RepositoryException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn(e.getMessage());
            }
        }
        return result;
    }

    /**
     * Returns null when no person matches or when a checked failure is logged. An
     * IllegalStateException for duplicate login names is not caught and propagates after end() has
     * run.
     */
    public Triplet<Long, String, String> lookupPersonByLoginName(String loginName) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        Triplet<Long, String, String> result = null;
        try {
            beginReadOnly();
            result = getPersonByLoginName(loginName);
            long t2 = System.currentTimeMillis();
            log.debug("exists ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
        } catch (RepositoryException e) {
            log.error("RepositoryException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn(e.getMessage());
            }
        }
        return result;
    }

    /**
     * True only when the caller holds READ on the document. A missing document and a denied
     * document both give false.
     */
    public boolean exists(long collectionId, String name, SecurityContext securityContext) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        boolean result = false;
        try {
            beginReadOnly();
            result = existsInternal(collectionId, name, securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("exists ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
        } catch (RepositoryException e) {
            log.error("RepositoryException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn(e.getMessage());
            }
        }
        return result;
    }


    /**
     * A missing document makes getResourceIdInternal throw DOCUMENT_NOT_FOUND, which is logged
     * here, so callers see 0 rather than an exception.
     */
    public long getResourceId(long collectionId, String name) {
        long t1 = System.currentTimeMillis();
        long result = 0;
        try {
            beginReadOnly();
            result = getResourceIdInternal(collectionId, name);
            long t2 = System.currentTimeMillis();
            log.debug("getResourceId ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
        } catch (RepositoryException e) {
            log.error("RepositoryException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn(e.getMessage());
            }
        }
        return result;
    }


    /**
     * Catches every exception, so both a missing path and any failure return 0.
     */
    public long getResourceIdByPath(String path) {
        long t1 = System.currentTimeMillis();
        long resourceId = 0;
        try {
            beginReadOnly();
            resourceId = getResourceIdByPathInternal(path);
            long t2 = System.currentTimeMillis();
            log.debug("getResourceName ... TIME=" + (t2 - t1));
        } catch (Exception e) {
            log.error("Exception", e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn(e.getMessage());
            }
        }
        return resourceId;
    }

    /**
     * sqlCond is appended to the path query with a leading AND, letting callers narrow the match,
     * for example with an ACL filter. Core failures become INTERNAL_SERVER_ERROR.
     */
    public boolean containsResourceByPath(String path, String sqlCond) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        boolean ret = false;
        try {
            beginReadOnly();
            ret = containsResourceByPathInternal(path, sqlCond);
            long t2 = System.currentTimeMillis();
            log.debug("getResourceName ... TIME=" + (t2 - t1));
        } catch (RdbmsCoreException e) {
            throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn(e.getMessage());
            }
        }
        return ret;
    }

    /**
     * Returns null when the id is unknown, because the DOCUMENT_NOT_FOUND exception is logged and
     * swallowed.
     */
    public String getResourceName(long resourceId) {
        long t1 = System.currentTimeMillis();
        String name = null;
        try {
            beginReadOnly();
            name = getResourceNameInternal(resourceId);
            long t2 = System.currentTimeMillis();
            log.debug("getResourceName ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
        } catch (RepositoryException e) {
            log.error("RepositoryException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn(e.getMessage());
            }
        }
        return name;
    }

    /**
     * Checks for a revision row with this name, collection and number, without any permission
     * check. Failures yield false.
     */
    public boolean existsRev(long collectionId, String name, int revisionNumber) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        boolean ret = false;
        try {
            beginReadOnly();
            ret = existsRevInternal(collectionId, name, revisionNumber);
            long t2 = System.currentTimeMillis();
            log.debug("existsRev ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
        } catch (RepositoryException e) {
            log.error("RepositoryException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn(e.getMessage());
            }
        }
        return ret;
    }

    public List getHistory(long parentCollectionId, String name, SecurityContext securityContext) throws RepositoryException {
        // The -1 document id makes getHistoryFlexible resolve the id through a READ permission
        // check on the named document.
        return getHistoryFlexible(-1, parentCollectionId, name, securityContext, false);
    }

    public List getHistory(long documentId) throws RepositoryException {
        // Id-based variants run no permission check because documentId is not -1.
        return getHistoryFlexible(documentId, -1, null, null, false);
    }

    public List getHistoryAsMeta(long documentId) throws RepositoryException {
        return getHistoryFlexible(documentId, -1, null, null, true);
    }

    /**
     * A documentId of -1 is the signal to resolve the id by name with a READ check; otherwise the
     * id is used as given. With meta true each revision is returned as a full Meta, otherwise as a
     * Revision. Every failure, including access denied, is logged and yields an empty list.
     */
    protected List getHistoryFlexible(long documentId, long parentCollectionId, String name, SecurityContext securityContext, boolean meta) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        List history = null;
        try {
            beginReadOnly();

            if (documentId == -1) {
                documentId = checkDocumentPermission(parentCollectionId,
                        name, securityContext, com.ixretia.platform.security.Permission.READ);
            }
            if (meta) {
                history = getMetaHistoryInternal(documentId);
            } else {
                history = getHistoryInternal(documentId);
            }
            long t2 = System.currentTimeMillis();
            log.debug("getHistory ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
        } catch (RepositoryException e) {
            log.error("RepositoryException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        } catch (IOException e) {
            log.error("IOException", e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn(e.getMessage());
            }
        }
        if (history == null) {
            history = new ArrayList();
        }
        return history;
    }

    /**
     * Returns collection path plus name, or null when the id is unknown or the lookup fails.
     */
    public String getResourcePath(long resourceId) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        String resourcePath = null;
        try {
            beginReadOnly();
            resourcePath = getResourcePathInternal(resourceId);
            long t2 = System.currentTimeMillis();
            log.debug("getResourcePath ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
        } catch (RepositoryException e) {
            log.error("RepositoryException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn(e.getMessage());
            }
        }
        return resourcePath;
    }

    /**
     * Same as the id variant but finds the row by parent collection and name.
     */
    public String getResourcePath(long parentColId, String name) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        String resourcePath = null;
        try {
            beginReadOnly();
            resourcePath = getResourcePathInternal(parentColId, name);
            long t2 = System.currentTimeMillis();
            log.debug("getResourcePath ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
        } catch (RepositoryException e) {
            log.error("RepositoryException", e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn(e.getMessage());
            }
        }
        return resourcePath;
    }

    /**
     * Copies the head row's current data into one revision row inside a read-write unit.
     * checkPermission false skips the WRITE check.
     */
    public void moveResourceData(long resourceId, int toRevision, SecurityContext securityContext, boolean checkPermission) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        boolean ok = false;
        try {
            beginReadWrite();
            moveResourceDataInternal(resourceId, toRevision, securityContext, checkPermission);
            long t2 = System.currentTimeMillis();
            log.debug("moveResourceData ... TIME=" + (t2 - t1));
            commit();
            ok = true;
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            if (!ok) {
                try {
                    rollback();
                } catch (RdbmsCoreException e) {
                    log.warn(e.getMessage());
                }
            }
        }
    }

    /**
     * Returns the metadata of readable resources in the collection whose m_originUrl equals
     * originUrl. The result may be empty, and failures are wrapped, not swallowed.
     */
    public List getMetaByOriginUrl(long parentCollectionId, String originUrl, SecurityContext securityContext) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        List metaDatas = null;
        try {
            beginReadOnly();
            metaDatas = getMetaByOriginUrlInternal(parentCollectionId, originUrl, securityContext);
            long t2 = System.currentTimeMillis();
            log.debug("getCollectionPath ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (IOException e) {
            log.error("IOException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn(e.getMessage());
            }
        }
        return metaDatas;
    }

    /**
     * Passes silently when AclManager grants the permission. On denial it rethrows ACCESS_DENIED
     * with a message naming the user, permission and collection path, keeping the original
     * exception as the cause. If the path lookup fails too, that failure's message stands in for
     * the path.
     */
    private void checkCollectionPermission(long collectionId,
                                           SecurityContext securityContext,
                                           Permission permission) throws RepositoryException {

        try {
            AclManager.checkPermission(
                    ResourceType.COLLECTION,
                    collectionId, securityContext, permission);
            return;
        } catch (RepositoryException exc) {
            String colName;
            try {
                colName = dbCollection.getCollectionPath(collectionId);
            } catch (RepositoryException e) {
                colName = e.getMessage();
            }

            throw new RepositoryException(
                    ClientExceptionCodes.ACCESS_DENIED,
                    RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Collection.userNoPermission",
                    new String[]{com.ixretia.platform.security.SecurityManager.getUserName(securityContext),
                    String.valueOf(permission), colName}), exc);
        }
    }

    /**
     * Same rule as the collection check, for a document id. The path comes from the public
     * getResourcePath, which opens and ends its own read-only unit and returns null instead of
     * throwing for an unknown id.
     */
    private void checkDocumentPermission(long docId,
                                         SecurityContext securityContext,
                                         Permission permission) throws RepositoryException {

        try {
            AclManager.checkPermission(
                    ResourceType.BINARY_RESOURCE,
                    docId, securityContext, permission);
            return;
        } catch (RepositoryException exc) {
            String resPath;
            try {
                resPath = getResourcePath(docId);
            } catch (RepositoryException e) {
                resPath = e.getMessage();
            }

            throw new RepositoryException(
                    ClientExceptionCodes.ACCESS_DENIED,
                    RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.userNoPermissionResource",
                    new String[]{com.ixretia.platform.security.SecurityManager.getUserName(securityContext),
                    String.valueOf(permission), resPath}), exc);
        }
    }

    /**
     * Returns the document id found by AclManager, so callers use one call both to check
     * permission and to look up the id. On denial the message uses the public getResourcePath for
     * parent and name.
     */
    private long checkDocumentPermission(long parentColId, String name,
                                         SecurityContext securityContext,
                                         Permission permission) throws RepositoryException {

        try {
            return AclManager.checkResourcePermission(
                    ResourceType.BINARY_RESOURCE,
                    parentColId, name, securityContext, permission);
        } catch (RepositoryException exc) {
            String resPath;
            try {
                resPath = getResourcePath(parentColId, name);
            } catch (RepositoryException e) {
                resPath = e.getMessage();
            }

            throw new RepositoryException(
                    ClientExceptionCodes.ACCESS_DENIED,
                    RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.userNoPermissionResource",
                    new String[]{com.ixretia.platform.security.SecurityManager.getUserName(securityContext),
                    String.valueOf(permission), resPath}), exc);
        }
    }

    /**
     * Path variant: the message repeats the given path, because no further lookup is made.
     */
    private long checkDocumentPermission(String path,
                                         SecurityContext securityContext,
                                         Permission permission) throws RepositoryException {

        try {
            return AclManager.checkResourcePermission(
                    ResourceType.BINARY_RESOURCE,
                    path, securityContext, permission);
        } catch (RepositoryException exc) {
            throw new RepositoryException(
                    ClientExceptionCodes.ACCESS_DENIED,
                    RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.userNoPermissionResource",
                    new String[]{com.ixretia.platform.security.SecurityManager.getUserName(securityContext),
                    String.valueOf(permission), path}), exc);
        }
    }

    /**
     * Inserts the head row and then its dependents in a fixed order: description segments,
     * blob-mapped properties, attachment and provider rows for matching property groups, artifact
     * rows and extra properties. All of them share the id generated here, so they can later be
     * found and deleted through it.
     */
    private DocumentResourceInfo createResourceInternal(long collectionId, String name, Meta meta,
        InputStream data,
        SecurityContext securityContext)
        throws RepositoryException, SQLException, IOException,
            RdbmsCoreException, XmlException {

        // Name must be non-empty and meta non-null. WRITE on the parent collection is checked
        // before anything is read or written.
        Validator.notEmpty(name, "name");
        Validator.notNull(meta, "meta");

        checkCollectionPermission(collectionId, securityContext, Permission.WRITE);

        warnDeprecated(meta);
        
        // One generated id serves as the key of the head row and of every side-table row created
        // below.
        long id = IdGenerator.nextValue();
        Revision rev = meta.getRevision();

        String owner = meta.getOwner();
        // A missing owner falls back to the caller's security context name; the lower-case copy
        // stored next to it comes from the same value.
        if (owner == null) {
            owner = securityContext.getName();
        }

        String collectionPath = dbCollection.getCollectionPath(collectionId);
        String path = Path.concatPath(collectionPath, name);

        Element artifactElem = null;
        Boolean outOfSync = null;
        int lastInfo = 0;
        String artifactTypeValue = null;
        String d_description = null;
        String d_description_no_cut = null;
        String d_name = null;
        // Slot 0 holds the artifact element (the descriptor's first child) and slot 1 the
        // synchronization element; lastInfo walks through the two slots in that order.
        Element[] elems = getSignificantExtensionsElements(meta.getExtensions());
        artifactElem = elems[lastInfo++];
        outOfSync = getOutOfSyncAttribute(elems[lastInfo++]);

        if (artifactElem != null) {
            artifactTypeValue = rdbSerializer.getArtifactTypeValue(artifactElem);

            // -1 disables the cut, so the full raw description is kept for the segment rows and
            // for the maximum-length check.
            d_description_no_cut = getArtifactDescription(artifactElem, -1);
            if (d_description_no_cut != null) {
                Matcher htmTagMatcher = htmlTag.matcher(d_description_no_cut);
                // Markup is stripped before entities are unescaped, so escaped text such as
                // "&lt;b&gt;" ends up as literal "<b>" in the stored value rather than being
                // removed as a tag.
                d_description = htmTagMatcher.replaceAll("");
                d_description = StringEscapeUtils.unescapeHtml(d_description);
                // The cut applies to the text after stripping and unescaping. For example, with a
                // limit of 10, "<p>Hello world</p>" becomes "Hello world" (11 characters) and is
                // stored as "Hello worl".
                if (d_description.length() > descriptorDescriptionLengthLimit) {
                    d_description = d_description.substring(0, descriptorDescriptionLengthLimit);
                }
                ConfigurationFacade cfg =
                    (ConfigurationFacade) ApplicationContextHelper.getBean("configuration.facade");
                // maximal allowed length of description is set by property platform.repository.max.description.length
                String strMaxLenngth = (String) cfg.getProperty("platform.repository.max.description.length");
                // A non-numeric configured value throws NumberFormatException. A missing one keeps
                // whatever value the static field already holds, initially 25000.
                if (strMaxLenngth != null) {
                    descriptionMaxLength = Integer.parseInt(strMaxLenngth);
                }
                // The check uses the raw length including markup, so with a 25000 limit a
                // 25001-character description is rejected even if its stripped text is far
                // shorter.
                if (d_description_no_cut.length() > descriptionMaxLength) {
                    throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "too long description");
                }
            }

            d_name = getArtifactName(artifactElem);
        }

        // Typed artifacts must be listed in the artifactName property of the collection's built-in
        // table; untyped resources (null type) skip the check.
        checkCollectionTypeMatch(collectionId, artifactTypeValue);

        String uuid;
        // A null or empty uuid gets a random one. It is written back to meta only after the insert
        // succeeds.
        if (meta.getUuid() == null || meta.getUuid().length() == 0) {
            uuid = UUID.randomUUID().toString();
        } else {
            uuid = meta.getUuid();
        }

        // An unknown extension is stored as "" in data_fe rather than SQL NULL.
        String dataExtension = getDataTypeExtension(artifactElem, meta);
        if (dataExtension == null) {
            dataExtension = "";
        }

        // The computed domain id is stored on meta as well, so the returned info carries the value
        // that was inserted.
        String domainId = SdmHelper.getDomainId(meta, securityContext);
        meta.setDomainId(domainId);
        // system artifacts are stored with the "sys" model id
        String modelId;
        // Artifacts whose descriptor carries the annotation sdm.artifact.system=true get model id
        // sys; all others get public.
        if (isElementAnnotate(meta, "sdm.artifact.system", "true", true)) {
            modelId = "sys";
        } else {
            modelId = "public";
        }

        // Seventeen parameters are bound below, and their order must follow the placeholders
        // exactly: uuid, name, domain id, artifact type, owner, lower-case owner, description,
        // origin URL, path, title, creator, label, d_name, d_description, data extension, data,
        // extensions. ResourceFetchHelper.metaResourceColumnsOnInsert must list its columns in the
        // same order as the values between the optimistic lock and d_name. m_extensions_fe is
        // fixed to ".txt", and the optimistic lock starts at 0.
        String insert = "INSERT INTO ry_resource"
            + " (id, uuid, fk_inCollection, name, " +
            "m_domainId, m_modelId, fk_artifactType, " +
            "outOfSync, " +
            "m_change_timestamp, m_revision_timestampTo, m_optimistic_lock, "
            + ResourceFetchHelper.metaResourceColumnsOnInsert
            + ", "
            + "d_name" + ", "
            + "d_description" + ", "
            + "m_extensions_fe" + ", " + "data_fe" + ", "
            + "data" + ", "
            + "m_extensions"
            + ") VALUES ("
            + id + ", "
            + "?, "
            + collectionId + ", "
            + "?, "
            + "?, " //m_domainId
            + quote(modelId) + ", " //m_modelId
            + "?, " //fk_artifactType
            + TypeHelper.bool2Char(outOfSync) + ", "  //outOfSync
            + XMLUtils.stringToDateErrorProne(rev.getTimestamp()).getTime() + ", "  //change timestamp
            + XMLUtils.stringToDateErrorProne(meta.getRevision().getTimestampTo()).getTime() + ", " + 0 + ", " //lock
            + TypeHelper.bool2Char(meta.isBinary()) + ", "
            + "?, "
            + "?, "
            + TypeHelper.bool2Char(meta.isDeleted()) + ", "
            + TypeHelper.bool2Char(meta.isCached()) + ", "
            + "?, "
            + "?, "
            + "?, "
            + "?, "
            + rev.getNumber() + ", "
            + XMLUtils.stringToDateErrorProne(rev.getTimestamp()).getTime() + ", "
            + "?, "
            + rev.getLastDataRevision() + ", "
            + "?, "
            + "?, "
            + "?, "
            + quote(".txt", false) + ", "
            + "?,  "
            + "?, ?)";

        // meta's last change timestamp is set to the revision timestamp, the same value written to
        // m_change_timestamp, so a later revision-less update can use it as its optimistic check.
        ConnectionMonitor conn = getConnection();
        meta.setLastChangeTimestamp(XMLUtils.stringToDateErrorProne(rev.getTimestamp()).getTime());

        PreparedStatement stmt = null;
        log.debug(insert);
        long dataLength = 0;
        try {
            stmt = conn.prepareStatement(insert);
            int col = 1;
            stmt.setString(col++, uuid);
            stmt.setString(col++, name);
            stmt.setString(col++, domainId);
            stmt.setString(col++, artifactTypeValue);
            stmt.setString(col++, owner);
            stmt.setString(col++, owner.toLowerCase());
            stmt.setString(col++, meta.getDescription());
            stmt.setString(col++, meta.getOriginUrl());
            stmt.setString(col++, path);
            stmt.setString(col++, meta.getTitle());
            stmt.setString(col++, rev.getCreator());
            stmt.setString(col++, rev.getLabel());
            stmt.setString(col++, d_name);
            stmt.setString(col++, d_description);
            stmt.setString(col++, dataExtension);
            // The long returned by setStream for the data is kept as dataLength and stored in the
            // attachment row.
            dataLength = TypeHelper.setStream(stmt, col++, data);
            TypeHelper.setStream(stmt, col++, TypeHelper.extensions2stream(meta.getExtensions()));

            conn.executeUpdate(stmt);

            meta.setUuid(uuid);
        } finally {
            close(stmt);
        }


        // Segments refer to the new head row id and are written after the head row exists.
        insertLongDescription(conn, id, d_description_no_cut, false);

        // Blob-mapped properties are written with separate UPDATEs on the row just inserted.
        updateLongProperties(conn, meta, artifactElem, id, false);

        // Attachment and provider rows are created only for typed artifacts whose type, or a
        // supertype, includes the matching property group.
        if (artifactTypeValue != null && hasArtifactPropertyGroup(artifactTypeValue,
                "urn:com:ixretia:soa:model:propertyGroups:dataAttachmentProperties")) {
            DataAttachmentPropertiesGroup dataAttachment =
                    createDataAttachmentPropertiesGroup(artifactElem, meta, dataLength);
            insertDataAttachment(conn, id, dataAttachment);
        }

        if (artifactTypeValue != null && hasArtifactPropertyGroup(artifactTypeValue,
                        "urn:com:ixretia:soa:model:propertyGroups:providerProperties")) {
            ProviderPropertiesGroup providerProperties = createProviderPropertiesGroup(artifactElem);
            insertProviderProperties(conn, id, providerProperties);
        }

        if (artifactElem != null) {
            // persist the artifact with the filtered description, then restore the original one
            String tempHolder = replaceDescription(artifactElem, d_description);
            rdbSerializer.insertArtifact(id, artifactElem, dbArtifacts);
            replaceDescription(artifactElem, tempHolder);

            // Extra properties are saved only for typed resources, after the artifact rows.
            PropertiesSaver ps = getPropertiesSaver();
            ps.saveHead(meta, id,false);

        }

        // The returned info carries no data stream; the caller already holds the input.
        return new DocumentResourceInfo(id, name, meta, collectionId, null, meta.isBinary());
    }

    /**
     * Reads the text of the first child node of the first description inside the first
     * descriptionGroup. The parameter shadows the field of the same name, and -1 returns the text
     * uncut. Missing elements or an empty description element give null.
     */
    private String getArtifactDescription(Element artifactElem, int descriptorDescriptionLengthLimit) {
        String description = null;
        if (artifactElem != null) {
            Element descriptionGroup = (Element) artifactElem.getElementsByTagNameNS(
                    "http://ixretia.com/2005/05/soa/model/propertyGroup",
                    "descriptionGroup"
            ).item(0);

            if (descriptionGroup != null) {
                Element descriptionElem = (Element) descriptionGroup.getElementsByTagNameNS(
                        "http://ixretia.com/2005/05/soa/model/property",
                        "description"
                ).item(0);

                if (descriptionElem != null) {
                    Node descElement = descriptionElem.getFirstChild();
                    if (descElement != null) {
                        description = descElement.getNodeValue();

                        if (descriptorDescriptionLengthLimit != -1) {
                            if (description.length() > descriptorDescriptionLengthLimit) {
                                description = description.substring(0, descriptorDescriptionLengthLimit);
                            }
                        }
                    }
                }
            }
        }
        return description;
    }

    /**
     * Reads the first name inside the first nameGroup and cuts it to descriptorNameLengthLimit
     * with a logged warning. For example, a 300-character name with a 255 limit is stored as its
     * first 255 characters.
     */
    private String getArtifactName(Element artifactElem) {
        String name = null;
        if (artifactElem != null) {
            Element nameGroup = (Element) artifactElem.getElementsByTagNameNS(
                    "http://ixretia.com/2005/05/soa/model/propertyGroup",
                    "nameGroup"
            ).item(0);

            if (nameGroup != null) {
                Element nameElem = (Element) nameGroup.getElementsByTagNameNS(
                        "http://ixretia.com/2005/05/soa/model/property",
                        "name"
                ).item(0);

                if (nameElem != null) {
                    name = nameElem.getFirstChild().getNodeValue();

                    if (descriptorNameLengthLimit != -1) {
                        if (name.length() > descriptorNameLengthLimit) {
                            log.warn(RdbmsBundle.getStringOfDefaultBundle(
                                    "com.ixretia.platform.rdbms.runtime.impl.Resource.trimmingStringValue",
                                    new String[]{String.valueOf(name.length()),
                                                 String.valueOf(descriptorNameLengthLimit)}));
                            name = name.substring(0, descriptorNameLengthLimit);
                        }
                    }
                }
            }
        }
        return name;
    }

    /**
     * getElementsByTagNameNS searches all descendants, so the first element with this local name
     * anywhere in the artifact wins, not only a direct child.
     */
    private Element getArtifactSinglePropertyNode(Element artifactElem, String propertyName) {
        if (artifactElem != null) {
            Element nameGroup = (Element) artifactElem.getElementsByTagNameNS(
                    "http://ixretia.com/2005/05/soa/model/property",
                    propertyName
            ).item(0);
            return nameGroup;
        }
        return null;
    }

    /**
     * Returns the first child node's value, or null when the property is missing or empty. With
     * trim=true the value is cut to descriptorNameLengthLimit with a warning, even for long values
     * such as locations or URLs; updateLongProperties passes false to keep blob values whole.
     */
    private String getArtifactTextProperty(Element artifactElem, String propertyName,
            boolean trim) {
        Element nameElem = getArtifactSinglePropertyNode(artifactElem, propertyName);
        String propertyValue = null;

        if (nameElem != null && nameElem.getFirstChild() != null) {
            propertyValue = nameElem.getFirstChild().getNodeValue();

            if (trim && descriptorNameLengthLimit != -1) {
                if (propertyValue.length() > descriptorNameLengthLimit) {
                    log.warn(RdbmsBundle.getStringOfDefaultBundle(
                            "com.ixretia.platform.rdbms.runtime.impl.Resource.trimmingStringValue",
                            new String[]{String.valueOf(propertyValue.length()),
                                         String.valueOf(descriptorNameLengthLimit)}));
                    propertyValue = propertyValue.substring(0, descriptorNameLengthLimit);
                }
            }
        }

        return propertyValue;
    }

    /**
     * Reads an attribute in the property-type namespace from the named property element.
     */
    private String getArtifactPropertyAttribute(Element artifactElem, String propertyName,
            String attributeName) {
        return getArtifactPropertyNsAttribute(artifactElem, propertyName,
                "http://ixretia.com/2005/05/soa/model/property/type", attributeName);
    }

    /**
     * DOM getAttributeNS returns "" for an absent attribute, so a property element without it
     * yields "" rather than null. That "" also stops the meta origin-URL fallback in
     * createDataAttachmentPropertiesGroup, because that fallback tests for null. Values are cut to
     * descriptorDescriptionLengthLimit with a warning.
     */
    private String getArtifactPropertyNsAttribute(Element artifactElem, String propertyName,
            String attributeNs, String attributeName) {
        String propertyValue = null;
        if (artifactElem != null) {
            Element propertyElem = (Element) artifactElem.getElementsByTagNameNS(
                    "http://ixretia.com/2005/05/soa/model/property",
                    propertyName
            ).item(0);

            if (propertyElem != null) {
                propertyValue = propertyElem.getAttributeNS(
                        attributeNs,
                        attributeName
                );

                if (descriptorDescriptionLengthLimit != -1) {
                    if (propertyValue.length() > descriptorDescriptionLengthLimit) {
                        log.warn(RdbmsBundle.getStringOfDefaultBundle(
                                "com.ixretia.platform.rdbms.runtime.impl.Resource.trimmingStringValue",
                                new String[]{String.valueOf(propertyValue.length()),
                                             String.valueOf(descriptorDescriptionLengthLimit)}));
                        propertyValue = propertyValue.substring(0, descriptorDescriptionLengthLimit);
                    }
                }
            }
        }
        return propertyValue;
    }

    /**
     * Rejects a typed artifact with CLIENT_ERROR artifactNotCompatible in three cases: the
     * collection has no built-in table, the table is missing from the schema, or the table's
     * artifactName list lacks the type. A null type passes.
     */
    private void checkCollectionTypeMatch(long collectionId, String artifactTypeValue) throws RepositoryException {
        if (artifactTypeValue != null) {
            String builtinTableName = artifactTypeCache.getBuiltinTableName(collectionId);
            if (builtinTableName == null) {
                throw new RepositoryException(RepositoryException.CLIENT_ERROR,
                        RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.artifactNotCompatible",
                                artifactTypeValue));
            }

            Table table = structureDatabase.getTable(builtinTableName);
            if (table == null) {
                throw new RepositoryException(RepositoryException.CLIENT_ERROR,
                        RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.artifactNotCompatible",
                                artifactTypeValue));
            }

            List artifactTypeNames =
                table.getMultiProperty("artifactName");

            if (!artifactTypeNames.contains(artifactTypeValue)) {
                throw new RepositoryException(RepositoryException.CLIENT_ERROR,
                        RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.artifactNotCompatible",
                                artifactTypeValue));
            }
        }
    }

    /**
     * Only warns: the deprecated meta description is still written to m_description by the inserts
     * and updates.
     */
    private void warnDeprecated(Meta meta) {
        if (meta != null && meta.getDescription() != null) {
            log.warn(RdbmsBundle.getStringOfDefaultBundle("com.ixretia.platform.rdbms.runtime.impl.Resource.descriptionDeprecated"));
        }
    }

    /**
     * Applies the single-row update to each id, so every row selected by the caller's condition
     * gets the same blob values.
     */
    private void updateLongProperties(ConnectionMonitor connection, Meta meta, Element artifactElem, List<Long> localIds, boolean historical)
            throws RepositoryException, RdbmsCoreException, SQLException, IOException {
        for (Long l : localIds) {
            updateLongProperties(connection, meta, artifactElem, l.longValue(), historical);
        }
    }

    /**
     * For every model property annotated sdm.property.mapping=blob, writes that property's
     * untrimmed text as bytes into the column named after the property's local name on the given
     * row. A missing property writes a null stream of length 0. This runs once per blob property
     * per row, even with a null artifact element. The bytes use the platform default charset of
     * String.getBytes().
     */
    private void updateLongProperties(ConnectionMonitor connection, Meta meta, Element artifactElem, long localId, boolean historical)
            throws RepositoryException, RdbmsCoreException, SQLException, IOException {
        final PropertyDescriptor[] propertyDescriptors = SdmReflection.getInstance().getProperties();
        for (PropertyDescriptor pd : propertyDescriptors) {
            Annotations annotations = pd.getAnnotations();
            if (annotations != null && annotations.getAnnotation() != null) {
                for (Annotation ann : annotations.getAnnotation()) {
                    if (ann.getName().equals("sdm.property.mapping") &&
                            ann.getValue().equals("blob")) {
                        final String propertyName = pd.getXmlSchema().getElement().getLocalName();
                        String longValue =
                                getArtifactTextProperty(artifactElem, propertyName, false);
                        PreparedStatement stmt = null;

                        String tableName = historical? "ry_resource_Rev" : "ry_resource";

                        String update = "UPDATE " + tableName + " SET " + " " + propertyName + "=? " +
                                " WHERE id=" + localId + "";
                        log.debug(update);
                        try {
                            stmt = connection.prepareStatement(update);
                            if (longValue != null) {
                                byte[] bytes = longValue.getBytes();
                                InputStream is = new ByteArrayInputStream(bytes);
                                stmt.setBinaryStream(1, is, bytes.length);
                            } else {
                                stmt.setBinaryStream(1, null, 0);
                            }
                            int num = connection.executeUpdate(stmt);
                            log.debug("update count:" + num);
                        } finally {
                            close(stmt);
                        }
                    }
                }

            }
        }
    }

    /**
     * Inserts a revision row linked to originalId, then its artifact revision rows, extra
     * properties, segments, blob properties, attachment and provider rows, and finally closes the
     * previous revision if asked. No permission check happens here; callers must have done it. A
     * null uuid is taken from the head row, and outOfSync is always written as null.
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
        // The uuid ties all revisions of one document together; closeLastRevision locates the
        // previous revision through it.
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
                String strMaxLenngth = (String) cfg.getProperty("platform.repository.max.description.length");
                if (strMaxLenngth != null) {
                    descriptionMaxLength = Integer.parseInt(strMaxLenngth);
                }


                if (d_description_no_cut.length() > descriptionMaxLength) {
                    throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "too long description");
                }
            }
            d_name = getArtifactName(artifactElem);
        }

        String domainId = SdmHelper.getDomainId(meta, securityContext);

        String modelId;
        // Same system-artifact rule as createResourceInternal, so a revision keeps the model id of
        // its head.
        if (isElementAnnotate(meta, "sdm.artifact.system", "true", true)) {
            modelId = "sys";
        } else {
            modelId = "public";
        }

        // Apart from the two trailing parameters, every value is inlined, with strings through
        // quote(). The parameters are bound in column order: m_extensions first, then data.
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
            TypeHelper.setStream(stmt, 1, TypeHelper.extensions2stream(meta.getExtensions()));
            dataLength = TypeHelper.setStream(stmt, 2, data);

            conn.executeUpdate(stmt);
        } finally {
            close(stmt);
        }

        if (artifactElem != null) {
            // temporarily replace the description
            String tempHolder = replaceDescription(artifactElem, d_description);
            // The artifact revision rows are keyed by both the head id and the new revision row
            // id.
            rdbSerializer.insertArtifactRev(originalId, id, artifactElem, dbArtifacts);
            //restore description
            replaceDescription(artifactElem, tempHolder);
            getPropertiesSaver().saveRev(meta, id, false);
        }


        // Revision segments are keyed by the revision row id and go into the revision segment
        // table.
        insertLongDescription(conn, id, d_description_no_cut, true);

        // store all long properties to a table
        updateLongProperties(conn, meta, artifactElem, id, true);


        // Revision attachment and provider rows take the revision row id as their id and
        // originalId as their head link.
        if (artifactTypeValue != null && hasArtifactPropertyGroup(artifactTypeValue, "urn:com:ixretia:soa:model:propertyGroups:dataAttachmentProperties")) {
            DataAttachmentPropertiesGroup dataAttachment = createDataAttachmentPropertiesGroup(artifactElem, meta, dataLength);
            insertDataAttachmentRev(conn, id, originalId, dataAttachment);
        }

        if (artifactTypeValue != null && hasArtifactPropertyGroup(artifactTypeValue, "urn:com:ixretia:soa:model:propertyGroups:providerProperties")) {
            ProviderPropertiesGroup providerProperties = createProviderPropertiesGroup(artifactElem);
            insertProviderPropertiesRev(conn, id, originalId, providerProperties);
        }

        if (closePreviousRevision) {
            // Uses the uuid resolved above, which falls back to the one looked up from
            // originalId. The previous revision is taken to be the current number minus one.
            closeLastRevision(conn, uuid, meta.getRevision().getNumber() - 1, XMLUtils.stringToDateErrorProne(meta.getRevision().getTimestamp()));
        }

        return new DocumentResourceInfo(id, name, meta, collectionId, null, meta.isBinary());
    }

    /**
     * Ends the validity of the previous revision one millisecond before the new one starts, so
     * consecutive intervals do not overlap. For example, a new revision 5 stamped 1000 sets
     * revision 4's m_revision_timestampTo to 999. If no row matches uuid and number, nothing
     * changes.
     */
    private void closeLastRevision(ConnectionMonitor conn, String uuid, int revision, Date timestamp) throws RdbmsCoreException, SQLException {
        PreparedStatement stmt = null;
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
        // The WRITE check also returns the document id that addresses the head row and the
        // artifact rows.
        long resourceId = checkDocumentPermission(collectionId, name, securityContext, Permission.WRITE);
        Element artifactElem = null;
        Boolean outOfSync = null;
        String d_name = null;
        String d_description = null;
        String d_description_no_cut = null;
        String artifactTypeValue = null;


        // A null meta means a data-only update: no descriptor parsing, no type check, and no
        // metadata columns in the SET list.
        if (meta != null) {
            Element[] elems = getSignificantExtensionsElements(meta.getExtensions());
            artifactElem = elems[0];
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
            outOfSync = getOutOfSyncAttribute(elems[1]);
            if (artifactElem != null) {
                artifactTypeValue = rdbSerializer.getArtifactTypeValue(artifactElem);
            }
            checkCollectionTypeMatch(collectionId, artifactTypeValue);
        }

        // With a null element and null meta the extension becomes "". It is written only when meta
        // is present, as part of the metadata SET list.
        String dataExtension = getDataTypeExtension(artifactElem, meta);
        if (dataExtension == null) {
            dataExtension = "";
        }

        warnDeprecated(meta);

        String update = "UPDATE " + (revTable ? "ry_resource_Rev" : "ry_resource") + " SET ";

        // One timestamp is used both for m_change_timestamp and for the value handed back through
        // meta, so the caller's next revision-less update matches this row.
        long now = System.currentTimeMillis();
        //If metadata is null data only updated
        if (meta != null) {
            // The SET list bumps m_optimistic_lock in SQL, so concurrent writers see the change
            // even when they compare the lock outside this class.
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

        // The same CONDITION serves the UPDATE and the ids subquery for the side tables, so both
        // act on the same rows.
        String CONDITION;
        update = update + "data=?";

        // Validate throws IllegalArgumentException when the revision number is missing for the
        // revision table or given for the head table.
        if (revTable) {
            Validate.notNull(revisionNumber);
            CONDITION = " WHERE fk_ry_resource = " + resourceId + " AND " + "m_revision_number" + " = " + revisionNumber;
        } else {
            Validate.isTrue(revisionNumber == null);
            CONDITION = " WHERE id = " + resourceId;
        }

        // The revision operation adds an optimistic check on the stored number. For example, with
        // meta revision 5, increase requires the row to hold 4 and leave requires 5; any other
        // operation adds nothing.
        if (meta != null) {
            //protect outside call for exact revision
            if (revisionOperation == RO_INCREASE_REVISION_NUMBER) {
                CONDITION = CONDITION + " AND m_revision_number = " + (meta.getRevision().getNumber() - 1);
            } else if (revisionOperation == RO_LEAVE_REVISION_NUMBER) {
                CONDITION = CONDITION + " AND m_revision_number = " + meta.getRevision().getNumber();
            }

            //revision less check nothing has changed
            if (!revTable) {
                // Revision-less artifacts also require the stored m_change_timestamp to equal the
                // one the caller last read. A timestamp of 0 or less skips this check.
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
        // The ids subquery carries the same optimistic predicates as the update. The side tables
        // are touched before the UPDATE, while the stored revision number still matches the
        // condition.
        final String ids = "SELECT id FROM " + (revTable ? "ry_resource_Rev" : "ry_resource") + CONDITION;

        // Captured before the UPDATE, so the attachment update further down can still address the
        // rows after their revision number has changed.
        List<Long> listIds = getIdsBySelect(conn, ids);
        if (meta != null) {
            // delete old long descriptions
            deleteLongDescription(conn, ids, revTable);
            insertLongDescription(conn, listIds, d_description_no_cut, revTable);
            updateLongProperties(conn, meta, artifactElem, listIds, revTable);
        }


        // Provider rows are updated through the ids subquery, which still matches because this
        // runs before the main UPDATE.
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
            // With meta the first parameter is m_extensions and data is second; without meta data
            // is the only parameter.
            stmt = conn.prepareStatement(update);

            int column = 1;
            if (meta != null) {
                TypeHelper.setStream(stmt, column++, TypeHelper.extensions2stream(meta.getExtensions()));
            }
            dataLength = TypeHelper.setStream(stmt, column, data);

            // Zero rows means the document is gone or an optimistic predicate failed.
            // Revision-less artifacts with a positive change timestamp get the documentWasUpdated
            // message, all others documentNotExist, and either way the transaction rolls back.
            int count = conn.executeUpdate(stmt);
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
            // the rows selected before the update: ids may select by the revision number it changed
            String updatedIds = StringUtils.join(listIds, ",");
            if (revTable) {
                updateDataAttachmentHistory(conn, updatedIds, dataAttachment);
            } else {
                updateDataAttachment(conn, updatedIds, dataAttachment);
            }
        }

        // Artifact rows are updated for resourceId with the filtered description swapped in and
        // restored afterwards, and extra properties go through saveHead. The same calls run for
        // head and revision-table updates.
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

    /**
     * Rewrites every metadata column of the head row, matched by collection id and name, without
     * touching the data column. Segments, blob properties, attachment and provider rows are
     * rewritten before the main UPDATE through the same condition, so they act on the rows the
     * update will match.
     */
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


        // meta was validated non-null above, so this branch runs on every call.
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
                "m_title" + "=" + quote(meta.getTitle(), true) + ", " +
                "m_description" + "=" + quote(meta.getDescription(), true) + ", " +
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
        // Same optimistic revision check as updateResourceInternal. With no matching operation,
        // only collection and name select the row.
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
            // meta gets the new timestamp before the UPDATE runs, so the revision-less error
            // branch below sees a positive value.
            meta.setLastChangeTimestamp(now);
        }

        // Subquery shared by the segment delete, the id lookup and the side-table updates.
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
            // -1 keeps the stored data length, because this path writes no data.
            DataAttachmentPropertiesGroup dataAttachment =
                            createDataAttachmentPropertiesGroup(artifactElem, meta, -1);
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
            // Zero rows gives documentWasUpdated for revision-less artifacts, otherwise
            // documentNotExist. Both roll back the side-table changes made above.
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

    /**
     * Same as updateMetaOnlyInternal but on ry_resource_Rev and without the revision-less
     * timestamp check. Without a revision operation that adds a number, the WHERE clause matches
     * every revision row of that name in the collection. Extra properties are saved against the id
     * returned by getRevisionId.
     */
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
                "m_title" + "=" + quote(meta.getTitle(), true) + ", " +
                "m_description" + "=" + quote(meta.getDescription(), true) + ", " +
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
        // These predicates decide which revision rows are rewritten, for example
        // RO_LEAVE_REVISION_NUMBER with revision 3 restricts the update to the row numbered 3.
        if (revisionOperation == RO_INCREASE_REVISION_NUMBER) {
            condition += " AND m_revision_number = " + (revNumInDB - 1);  //increasing number
        } else if (revisionOperation == RO_LEAVE_REVISION_NUMBER) {
            condition += " AND m_revision_number = " + revNumInDB;  //revision number in DB should be the same
        }
        update += condition;

        //update database
        ConnectionMonitor conn = getConnection();

        // The same subquery feeds the segment, blob and side-table updates and, afterwards,
        // getRevisionId.
        String ids = "SELECT id FROM ry_resource_Rev" + condition;

        //delete description
        deleteLongDescription(conn, ids, true);
        //get ids and insert description
        List<Long> listIds = getIdsBySelect(conn, ids);
        insertLongDescription(conn, listIds, d_description_no_cut, true);

        //update long definitions of properties
        updateLongProperties(conn, meta, artifactElem, listIds, true);

        //update dataAttachmentProperties
        if (artifactTypeValue != null && hasArtifactPropertyGroup(artifactTypeValue,
                "urn:com:ixretia:soa:model:propertyGroups:dataAttachmentProperties")) {
            DataAttachmentPropertiesGroup dataAttachment =
                            createDataAttachmentPropertiesGroup(artifactElem, meta, -1);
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

        // getRevisionId runs the ids query again after the UPDATE and returns 0 when it no longer
        // matches a row.
        getPropertiesSaver().saveRev(meta, getRevisionId(ids), true);
        return resourceId;
    }


    /**
     * Runs the SQL through QueryHandler with a string fetcher and parses the first value as a
     * long. It returns 0 when the query yields no rows.
     */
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

    /**
     * Reads fk_artifactType of the head row, or null when the row is missing or untyped.
     */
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
        // Takes the first value the string fetcher returns for the uuid column.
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

    /**
     * Deletes the document after a WRITE check, and the order of the steps matters. Incoming
     * references are only flagged targetDeleted rather than removed. Side rows found through
     * subqueries on ry_resource or ry_resource_Rev go first. The artifact purge reads the type
     * from the head row before that row is gone. The statements end with the ETags (their subquery
     * needs the head row), then the revisions, then the head row.
     */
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
        // Artifact rows are purged only when the collection has a built-in table and the resource
        // has a type.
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
        // WRITE on the document is required to remove any of its revisions.
        long resourceId = checkDocumentPermission(collectionId, name, securityContext, Permission.WRITE);

        String deleteRevision = "DELETE FROM " + "ry_resource_Rev" + " WHERE " + "fk_ry_resource" + "=" + resourceId +
                " AND " + "m_revision_number" + "=" + revisionNumber;

        //persist to DB
        ConnectionMonitor connection = getConnection();

        //delete artifact record
        String builtinTableName = artifactTypeCache.getBuiltinTableName(collectionId);
        // In a typed collection the revision is loaded first to find its row id for the artifact
        // purge; a missing revision throws DOCUMENT_NOT_FOUND and aborts the delete. In an untyped
        // collection a missing revision just affects no rows.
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

        // The revision row is deleted last, because the attachment and provider deletes above find
        // their rows through it.
        connection.executeUpdate(deleteRevision);
    }

    /**
     * Returns the id of the named document or throws DOCUMENT_NOT_FOUND. Closing the statement
     * also closes its result set under JDBC rules.
     */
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

    /**
     * The path is normalized before it is compared with m_path. 0 is returned when no row matches.
     */
    private long getResourceIdByPathInternal(String path) throws RdbmsCoreException, RepositoryException {
        Validator.notEmpty(path, "path");
        path = Path.normalize(path);
        String sql = "SELECT id FROM ry_resource WHERE m_path=" + quote(path);
        SingleQuery query = new SingleQuery(sql, null, LongFetcher.INSTANCE);
        Result result = QueryHandler.executeQueryStatic(query, true);
        result.getData();

        if (result.getListDescription().getIncludeCount() > 0) {
            return ((Long) result.getData().get(0)).longValue();
        } else {
            return 0;
        }
    }

    /**
     * Appends the optional condition with AND and reports whether at least one row was counted.
     */
    private boolean containsResourceByPathInternal(String path, String sqlCond) throws RdbmsCoreException, RepositoryException {
        Validator.notEmpty(path, "path");
        path = Path.normalize(path);
        String sql = "SELECT 0 FROM ry_resource WHERE m_path=" + quote(path);
        if (sqlCond != null) {
            sql += AclManager.prependAndOperatorToCondition(sqlCond);
        }
        SingleQuery query = new SingleQuery(sql, null, LongFetcher.INSTANCE);
        Result result = QueryHandler.executeQueryStatic(query, true);
        result.getData();
        return result.getListDescription().getIncludeCount() > 0;
    }

    /**
     * Throws DOCUMENT_NOT_FOUND naming the id when no row has it.
     */
    private String getResourceNameInternal(long resourceId) throws RepositoryException, SQLException, RdbmsCoreException {
        String query = "SELECT name FROM ry_resource WHERE id=" + resourceId;
        ConnectionMonitor connection = getConnection();
        Statement stmt = null;
        try {
            stmt = connection.createStatement();
            ResultSet rs = connection.executeQuery(stmt, query);
            if (!rs.next()) {
                throw new RepositoryException(RepositoryException.DOCUMENT_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.documentIdNotFound", String.valueOf(resourceId)));
            }
            return rs.getString(1);
        } finally {
            close(stmt);
        }
    }

    /**
     * The path is normalized and the identification shown in messages is the path as given by the
     * caller.
     */
    private DocumentResourceInfo getResourceInternal(String resourcePath, boolean fetchData, boolean suppressNotFoundException, SecurityContext securityContext) throws RepositoryException, SQLException, IOException,
            RdbmsCoreException {
        String whereClause = " WHERE m_path=" + quote(Path.normalize(resourcePath), true);
        return invokeGetResourceInternal("ry_resource ry_resource left outer join ry_dataAttachment d on ry_resource.id=d.id ", whereClause, fetchData,
                suppressNotFoundException, securityContext, resourcePath);
    }

    /**
     * The left join to ry_dataAttachment keeps resources without an attachment row. Their content
     * type then reads as null and their checksum as 0, since JDBC getLong maps SQL NULL to 0.
     */
    private DocumentResourceInfo getResourceInternal(long collectionId, String name, boolean fetchData, boolean suppressNotFoundException, SecurityContext securityContext) throws RepositoryException,
            SQLException, IOException, RdbmsCoreException {
        String whereClause = " WHERE " + "fk_inCollection" + "=" + collectionId + " AND " + "name" + "=" + quote(name, true);
        return invokeGetResourceInternal("ry_resource ry_resource left outer join ry_dataAttachment d on ry_resource.id=d.id ", whereClause, fetchData, suppressNotFoundException, securityContext,
                name);
    }

    /**
     * The ACL-filtered query runs first. If it finds nothing, the unfiltered query tells an
     * ACCESS_DENIED from a missing document. With suppressNotFoundException a missing document
     * yields a placeholder with id 0 and parent -1, but a denied one still throws. Column 1 is the
     * id and the meta columns start at 2; position 15 assumes 13 meta columns.
     */
    private DocumentResourceInfo invokeGetResourceInternal(String fromTable, String whereClause, boolean fetchData, boolean suppressNotFoundException, SecurityContext securityContext, String identification)
            throws RepositoryException, SQLException, IOException, RdbmsCoreException {
        String query = "SELECT ry_resource." + "id" + ", " + ResourceFetchHelper.metaResourceColumns + ", " + "fk_inCollection" + ", " + "name" + ", " + "m_extensions" + (fetchData ? ", data" : "") + ", "
                + "uuid" + ", " + "m_domainId" + ", " + "m_revision_timestampTo" + ", " + "contentType_val" + ", " + "checksum_val" + ", " + "m_change_timestamp" + " " + " FROM " + fromTable + whereClause;
        String queryWithSecurity = query + AclManager.prependAndOperatorToCondition(AclManager.createResourceAccessFilter(securityContext, Permission.READ));
        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, queryWithSecurity);
            if (resultSet.next()) {
                long id = resultSet.getLong(1);
                Meta meta = ResourceFetchHelper.fetchResourceMeta(resultSet, 2);
                // data is selected only with fetchData, which shifts every later column by one;
                // idxCounter absorbs that shift. For example, uuid is read at position 18 without
                // data and 19 with it.
                int idxCounter = 15;
                long parentColid = resultSet.getLong(idxCounter++); //15
                String name = resultSet.getString(idxCounter++);
                InputStream extensions = TypeHelper.getStream(resultSet, idxCounter++);
                meta.setExtensions(TypeHelper.stream2Extensions(extensions));
                if (extensions != null) {
                    extensions.close();
                }
                InputStream data = null;
                if (fetchData) {
                    data = TypeHelper.getStream(resultSet, idxCounter++);
                }
                meta.setUuid(resultSet.getString(idxCounter++));
                meta.setDomainId(resultSet.getString(idxCounter++));
                if (meta.getRevision() != null) {
                    meta.getRevision().setTimestampTo(XMLUtils.dateToStringXML(new Date(resultSet.getLong(idxCounter++))));
                }
                meta.setContentType(resultSet.getString(idxCounter++));
                meta.setCheckSum(resultSet.getLong(idxCounter++));
                meta.setLastChangeTimestamp(resultSet.getLong(idxCounter++));
                return new DocumentResourceInfo(id, name, meta, parentColid, data, meta.isBinary());
            } else {
                // run again without the ACL filter to tell a denied access from a missing document
                resultSet = conn.executeQuery(stmt, query);
                if (resultSet.next()) {
                    throw new RepositoryException(RepositoryException.ACCESS_DENIED, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.userNoReadPermissionDocument", new String[]{
                            com.ixretia.platform.security.SecurityManager.getUserName(securityContext), identification}));
                }
                if (!suppressNotFoundException) {
                    throw new RepositoryException(RepositoryException.DOCUMENT_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.theDocumentNotFound", identification));
                } else {
                    // Placeholder result for callers that asked to suppress not-found errors; its
                    // null meta marks it as empty.
                    return new DocumentResourceInfo(0, null, null, -1L, null, false);
                }
            }
        } finally {
            close(stmt);
        }
    }

    /**
     * A null security context turns off both the ACL filter and the denied-versus-missing check,
     * so a missing row always gives DOCUMENT_NOT_FOUND. Otherwise the unfiltered rerun separates
     * ACCESS_DENIED from a missing document, as in invokeGetResourceInternal.
     */
    private InputStream getResourceDataOnlyInternal(String whereCondition, String tableName, SecurityContext securityContext, String resourceIdentification) throws RepositoryException, SQLException, IOException,
            RdbmsCoreException {
        String query = "SELECT data FROM " + tableName + " " + whereCondition;
        String queryWithSecurity = query;
        if (securityContext != null) {
            queryWithSecurity += AclManager.prependAndOperatorToCondition(AclManager.createResourceAccessFilter(securityContext, Permission.READ));
        }
        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, queryWithSecurity);
            if (!resultSet.next()) {
                if (securityContext != null) {
                    resultSet = conn.executeQuery(stmt, query);
                    if (resultSet.next()) {
                        throw new RepositoryException(RepositoryException.ACCESS_DENIED, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.userNoReadPermissionDocument", new String[]{
                                com.ixretia.platform.security.SecurityManager.getUserName(securityContext), resourceIdentification}));
                    }
                }
                throw new RepositoryException(RepositoryException.DOCUMENT_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.theDocumentNotFound", resourceIdentification));
            } else {
                return TypeHelper.getStream(resultSet, 1);
            }
        } finally {
            close(stmt);
        }
    }

    public InputStream getResourceDataOnly(long resourceId, SecurityContext securityContext) throws RepositoryException {
        // A null path makes the lookup use the id.
        return invokeGetResourceDataOnly(resourceId, null, securityContext);
    }

    public InputStream getResourceRevByPathDataOnly(String resourcePath, int revisionNumber, SecurityContext securityContext, boolean ignoreAcl) throws RepositoryException {
        // Dropping the context makes the data query skip ACL filtering altogether.
        if (ignoreAcl) {
            securityContext = null;
        }
        return invokeGetResourceRevDataOnly(-1, resourcePath, revisionNumber, securityContext);
    }

    public InputStream getResourceByPathDataOnly(String resourcePath, SecurityContext securityContext) throws RepositoryException {
        // -1 is ignored because the path takes precedence.
        return invokeGetResourceDataOnly(-1, resourcePath, securityContext);
    }

    /**
     * The path is quoted as given, without Path.normalize, unlike the metadata lookups by path.
     * The identification in messages is the path, or the id when no path is given.
     */
    protected InputStream invokeGetResourceDataOnly(long resourceId, String resourcePath, SecurityContext securityContext) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        InputStream result = null;
        try {
            beginReadOnly();
            String whereCond;
            if (resourcePath != null) {
                whereCond = " WHERE m_path=" + quote(resourcePath);
            } else {
                whereCond = " WHERE id=" + resourceId;
            }
            result = getResourceDataOnlyInternal(whereCond, "ry_resource", securityContext, resourcePath != null ? resourcePath : String.valueOf(resourceId));
            long t2 = System.currentTimeMillis();
            log.debug("getResourceDataOnly ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (IOException e) {
            log.error("IOException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn("", e);
            }
        }
        return result;
    }

    /**
     * Selects from ry_resource_Rev either by path and revision number or, without a path, by
     * revision row id.
     */
    protected InputStream invokeGetResourceRevDataOnly(long revisionId, String resourcePath, int revisionNumber, SecurityContext securityContext) throws RepositoryException {
        long t1 = System.currentTimeMillis();
        InputStream result = null;
        try {
            beginReadOnly();
            String whereCond;
            if (resourcePath != null) {
                whereCond = " WHERE m_path=" + quote(resourcePath) + " AND " + "m_revision_number" + " = " + revisionNumber;
            } else {
                whereCond = " WHERE id=" + revisionId;
            }
            result = getResourceDataOnlyInternal(whereCond, "ry_resource_Rev", securityContext, resourcePath != null ? resourcePath : String.valueOf(revisionId));
            long t2 = System.currentTimeMillis();
            log.debug("getResourceDataOnly ... TIME=" + (t2 - t1));
        } catch (SQLException e) {
            log.error("SQLException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (IOException e) {
            log.error("IOException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } catch (RdbmsCoreException e) {
            log.error("RdbmsCoreException", e);
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        } finally {
            try {
                end();
            } catch (RdbmsCoreException e) {
                log.warn("", e);
            }
        }
        return result;
    }

    /**
     * Checks READ on the head document, then reads the revision row and its revision attachment by
     * head id and number. Column positions are fixed, with data at 17. The returned name is the
     * argument, not a value read from the row.
     */
    private DocumentResourceInfo getResourceRevInternal(long collectionId, String name, int revisionNumber, SecurityContext securityContext) throws RepositoryException, SQLException, IOException,
            RdbmsCoreException {
        long resourceId = checkDocumentPermission(collectionId, name, securityContext, Permission.READ);
        String query = "SELECT ry_resource." + "id" + ", "
                + ResourceFetchHelper.metaResourceColumns + ", " + "fk_inCollection" + ", " + "m_extensions" + ", " + "data" + ", " + "uuid" + ", " + "m_domainId" + ", " + "m_revision_timestampTo"
                + ", " + "contentType_val" + ", " + "checksum_val" + ", " + "m_change_timestamp" + " " + " FROM " + "ry_resource_Rev" + " ry_resource left outer join "
                + "ry_dataAttachment_Rev" + " d on ry_resource.id=d.id " + " WHERE " + "fk_ry_resource" + "=" + resourceId + " AND " + "m_revision_number" + "="
                + revisionNumber;
        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, query);
            if (resultSet.next()) {
                long id = resultSet.getLong(1);
                Meta meta = ResourceFetchHelper.fetchResourceMeta(resultSet, 2);
                long parentColId = resultSet.getLong(15);
                InputStream extensions = TypeHelper.getStream(resultSet, 16);
                meta.setExtensions(TypeHelper.stream2Extensions(extensions));
                if (extensions != null) {
                    extensions.close();
                }
                InputStream data = TypeHelper.getStream(resultSet, 17);
                meta.setUuid(resultSet.getString(18));
                meta.setDomainId(resultSet.getString(19));
                if (meta.getRevision() != null) {
                    meta.getRevision().setTimestampTo(XMLUtils.dateToStringXML(new Date(resultSet.getLong(20))));
                }
                meta.setContentType(resultSet.getString(21));
                meta.setCheckSum(resultSet.getLong(22));
                meta.setLastChangeTimestamp(resultSet.getLong(23));
                return new DocumentResourceInfo(id, name, meta, parentColId, data, meta.isBinary());
            } else {
                throw new RepositoryException(RepositoryException.DOCUMENT_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.theDocumentNotFound", name));
            }
        } finally {
            close(stmt);
        }
    }

    /**
     * Matches by collection id and name, with the name as the identification in messages.
     */
    private DocumentResourceInfo getResourceMetaOnlyInternal(long collectionId, String name, SecurityContext securityContext) throws RepositoryException, SQLException, IOException, RdbmsCoreException {
        String whereClause = "WHERE " + "fk_inCollection" + "=" + collectionId + " AND " + "name" + "=" + quote(name);
        return invokeGetResourceMetaOnlyInternal(whereClause, securityContext, name);
    }

    /**
     * With a null context there is no permission check at all; otherwise READ is checked on the
     * head path. The revision query itself never carries an ACL filter.
     */
    private DocumentResourceInfo getResourceRevMetaOnlyInternal(String path, int revisionNumber, SecurityContext securityContext) throws RepositoryException, SQLException, IOException, RdbmsCoreException {
        if (securityContext != null) {
            checkDocumentPermission(path, securityContext, Permission.READ);
        }
        String query = "SELECT ry_resource." + "id" + ", " + ResourceFetchHelper.metaResourceColumns + ", " + "fk_inCollection" + ", " + "name" + ", " + "m_extensions" + ", " + "uuid" + ", "
                + "m_domainId" + ", " + "m_revision_timestampTo" + ", " + "contentType_val" + ", " + "checksum_val" + ", " + "m_change_timestamp" + " " + " FROM " + "ry_resource_Rev"
                + " ry_resource left outer join " + "ry_dataAttachment_Rev" + " d on ry_resource.id=d.id " +
                " WHERE " + "m_path" + "=" + quote(path) + " AND " + "m_revision_number" + "=" + revisionNumber;
        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, query);
            if (resultSet.next()) {
                long id = resultSet.getLong(1);
                Meta meta = ResourceFetchHelper.fetchResourceMeta(resultSet, 2);
                long parentColId = resultSet.getLong(15);
                String name = resultSet.getString(16);
                InputStream extensions = TypeHelper.getStream(resultSet, 17);
                meta.setExtensions(TypeHelper.stream2Extensions(extensions));
                meta.setUuid(resultSet.getString(18));
                meta.setDomainId(resultSet.getString(19));
                if (meta.getRevision() != null) {
                    meta.getRevision().setTimestampTo(XMLUtils.dateToStringXML(new Date(resultSet.getLong(20))));
                }
                meta.setContentType(resultSet.getString(21));
                meta.setCheckSum(resultSet.getLong(22));
                meta.setLastChangeTimestamp(resultSet.getLong(23));
                if (extensions != null) {
                    extensions.close();
                }
                return new DocumentResourceInfo(id, name, meta, parentColId, null, meta.isBinary());
            } else {
                throw new RepositoryException(RepositoryException.DOCUMENT_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.theDocumentRevisionNotFound", new String[]{path, String.valueOf(revisionNumber)}));

            }
        } finally {
            close(stmt);
        }
    }

    /**
     * The path is normalized for the match but reported in messages as given.
     */
    private DocumentResourceInfo getResourceMetaOnlyInternal(String path, SecurityContext securityContext) throws RepositoryException, SQLException, IOException, RdbmsCoreException {
        String whereClause = "WHERE m_path=" + quote(Path.normalize(path), true);
        return invokeGetResourceMetaOnlyInternal(whereClause, securityContext, path);
    }

    /**
     * Same ACL-filtered query, unfiltered rerun and error rules as invokeGetResourceInternal,
     * without the data column, so all positions are fixed from 15 to 23.
     */
    private DocumentResourceInfo invokeGetResourceMetaOnlyInternal(String whereClause, SecurityContext securityContext, String identification) throws RepositoryException, SQLException, IOException, RdbmsCoreException {
        String query = "SELECT ry_resource." + "id" + ", " + ResourceFetchHelper.metaResourceColumns + ", " + "fk_inCollection" + ", " + "name" + ", " + "m_extensions" + ", " + "uuid" + ", " + "m_domainId"
                + ", " + "m_revision_timestampTo" + ", " + "contentType_val" + ", " + "checksum_val" + ", " + "m_change_timestamp" + " " + " FROM " + "ry_resource" + " ry_resource left outer join "
                + "ry_dataAttachment" + " d on ry_resource.id=d.id" + " " + whereClause;
        String queryWithSecurity = query + AclManager.prependAndOperatorToCondition(AclManager.createResourceAccessFilter(securityContext, Permission.READ));
        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, queryWithSecurity);
            if (resultSet.next()) {
                long id = resultSet.getLong(1);
                Meta meta = ResourceFetchHelper.fetchResourceMeta(resultSet, 2);
                long parentColId = resultSet.getLong(15);
                String name = resultSet.getString(16);
                InputStream extensions = TypeHelper.getStream(resultSet, 17);
                meta.setExtensions(TypeHelper.stream2Extensions(extensions));
                meta.setUuid(resultSet.getString(18));
                meta.setDomainId(resultSet.getString(19));
                if (meta.getRevision() != null) {
                    meta.getRevision().setTimestampTo(XMLUtils.dateToStringXML(new Date(resultSet.getLong(20))));
                }
                meta.setContentType(resultSet.getString(21));
                meta.setCheckSum(resultSet.getLong(22));
                meta.setLastChangeTimestamp(resultSet.getLong(23));
                if (extensions != null) {
                    extensions.close();
                }
                return new DocumentResourceInfo(id, name, meta, parentColId, null, meta.isBinary());
            } else {
                resultSet = conn.executeQuery(stmt, query);
                if (resultSet.next()) {
                    throw new RepositoryException(RepositoryException.ACCESS_DENIED, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.userNoReadPermissionDocument", new String[]{
                            com.ixretia.platform.security.SecurityManager.getUserName(securityContext), identification}));
                }
                throw new RepositoryException(RepositoryException.DOCUMENT_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.theDocumentNotFound", identification));
            }
        } finally {
            close(stmt);
        }
    }

    /**
     * A null deleted flag returns both deleted and live names; TRUE or FALSE restricts the list
     * through bool2Char. Only names the caller may READ are returned.
     */
    private Iterator getResourceNamesInternal(long parentCollectionId, Boolean deleted, SecurityContext securityContext)
            throws SQLException, RepositoryException, RdbmsCoreException {

        String query =
                "SELECT name FROM ry_resource WHERE fk_inCollection=" + parentCollectionId;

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

    /**
     * Same filters as getResourceNamesInternal, returning fk_artifactType instead of name.
     */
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


    /**
     * Meta columns start at position 1 here. The Paging object is passed to SingleQuery so the
     * handler can page the result, and RESOURCE_META_FETCHER turns the rows into metas.
     */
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

        SingleQuery sq = new SingleQuery(query, paging, ResourceFetchHelper.RESOURCE_META_FETCHER);
        return QueryHandler.executeQueryStatic(sq, true);
    }

    /**
     * Builds a scalar subquery for the collection id from its normalized path. An unknown path
     * makes the subquery empty, so no children are returned.
     */
    private Iterator getResourcesAsChildrenInternal(String parentCollectionPath, SecurityContext securityContext)
            throws RepositoryException, RdbmsCoreException, SQLException {

        String fkInCollectionCondition = "(SELECT id FROM ry_collection WHERE m_path="
                + quote(Collection.normalizePath(parentCollectionPath), true) + ")";
        return getResourcesAsChildrenFkCondition(fkInCollectionCondition, securityContext);
    }

    private Iterator getResourcesAsChildrenInternal(long parentCollectionId, SecurityContext securityContext)
            throws RepositoryException, RdbmsCoreException, SQLException {

        // The id is written in as a numeric literal, so both variants share one query builder.
        return getResourcesAsChildrenFkCondition(String.valueOf(parentCollectionId), securityContext);
    }

    /**
     * fkInCollectionCondition is placed directly after "fk_inCollection = ", so it must be a
     * literal id or a parenthesized scalar subquery. Only children the caller may READ are listed.
     */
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

    /**
     * Reads the three columns in select order: path, deleted flag decoded from its char form,
     * revision number.
     */
    private ChildImpl fetchChild(ResultSet resultSet) throws SQLException {

        String path = resultSet.getString(1);
        boolean deleted = TypeHelper.getCharAsBoolean(resultSet, 2);
        int revisionNumber = resultSet.getInt(3);
        return new ChildImpl(path, deleted, revisionNumber);
    }

    /**
     * Overwrites the data of revision toRevision with the head row's current data and stamps its
     * change time. Zero rows updated throws DOCUMENT_NOT_FOUND with the resource id in the
     * message.
     */
    private void moveResourceDataInternal(long resourceId, int toRevision, SecurityContext securityContext, boolean checkPermission)
            throws RepositoryException, SQLException, RdbmsCoreException {

        if (checkPermission) {
            checkDocumentPermission(resourceId, securityContext, Permission.WRITE);
        }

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

    /**
     * Needs WRITE on the source document and on the destination collection. The destination name
     * must be free: getResourceIdInternal throws when it is absent, so that exception means free.
     * The UPDATE bumps the optimistic lock and the change timestamp, and zero rows updated throws
     * DOCUMENT_NOT_FOUND.
     */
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

        String move = "UPDATE ry_resource"
                + " SET fk_inCollection=" + destCollectionId
                + ", m_optimistic_lock=m_optimistic_lock+1, "
                + "name=" + quote(destDocName, true) + ", m_change_timestamp=" + System.currentTimeMillis()
                + " WHERE fk_inCollection=" + srcCollectionId + " AND name=" + quote(srcDocName, true);

        ConnectionMonitor connection = getConnection();
        int count = connection.executeUpdate(move);
        if (count == 0)
            throw new RepositoryException(RepositoryException.DOCUMENT_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.theDocumentNotFound",srcDocName));
    }

    /**
     * Existence check without permissions: true when at least one row has this name in the
     * collection.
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

    /**
     * Joins ryga_contact on the shared id, restricted to personArtifact rows. It returns null when
     * no person matches and throws IllegalStateException when a second row follows the first.
     */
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
            if (!resultSet.next()) {
                return null;
            }

            // The triple holds parent collection id, name and path, in select order.
            Triplet<Long, String, String> retVal =
                    new Triplet<Long, String, String>(resultSet.getLong(1), resultSet.getString(2), resultSet.getString(3));
            if (resultSet.next()) {
                throw new IllegalStateException("found two personArtifacts with the same loginname '"
                        + loginName + "' in the DB, inconsistent DB state, FIX IT");
            }
            return retVal;
        } finally {
            close(stmt);
        }
    }

    /**
     * Any RepositoryException from the READ check, whether not found or denied, becomes false.
     */
    private boolean existsInternal(long parentCollectionId, String name, SecurityContext securityContext)
            throws RepositoryException, SQLException, RdbmsCoreException {

        try {
            checkDocumentPermission(parentCollectionId, name, securityContext, Permission.READ);
            return true;

        } catch (RepositoryException exc) {
            return false;
        }
    }

    /**
     * No permission check; matches the revision by name, collection and number.
     */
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
     * Revisions are ordered by ascending revision number, so the oldest comes first.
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

    /**
     * Meta columns start at position 1, so the extensions are at 14, uuid at 15, domain id at 16
     * and timestampTo at 17, ordered by revision number as in getHistoryInternal.
     */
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
                InputStream extensions = TypeHelper.getStream(resultSet, 14);
                meta.setExtensions(TypeHelper.stream2Extensions(extensions));
                meta.setUuid(resultSet.getString(15));
                meta.setDomainId(resultSet.getString(16));
                if (meta.getRevision() != null) {
                    meta.getRevision().setTimestampTo(XMLUtils.dateToStringXML(new Date(resultSet.getLong(17))));
                }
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

    /**
     * Identification in messages is the name.
     */
    private String getResourcePathInternal(long parentColId, String name) throws SQLException, RepositoryException, RdbmsCoreException {

        return getResourcePathInternal(" WHERE fk_inCollection=" + parentColId + " AND name = " + quote(name), String.valueOf(name));
    }

    private String getResourcePathInternal(long resourceId) throws SQLException, RepositoryException, RdbmsCoreException {

        return getResourcePathInternal(" WHERE id=" + resourceId, String.valueOf(resourceId));
    }

    /**
     * Joins the parent collection's path with the stored name through Path.concatPath.
     * DOCUMENT_NOT_FOUND is thrown when no row matches the condition.
     */
    private String getResourcePathInternal(String whereCond, String documentIdentification) throws SQLException, RepositoryException, RdbmsCoreException {

        String query = "SELECT name, fk_inCollection FROM ry_resource " + whereCond;

        ConnectionMonitor conn = getConnection();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet resultSet = conn.executeQuery(stmt, query);
            if (!resultSet.next()) {
                throw new RepositoryException(RepositoryException.DOCUMENT_NOT_FOUND, RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.documentWithIdNotFound",documentIdentification));
            }
            String name = resultSet.getString(1);
            long collectionId = resultSet.getLong(2);


            String collectionPath = dbCollection.getCollectionPath(collectionId);
            return Path.concatPath(collectionPath, name);
        } finally {
            close(stmt);
        }
    }

    /**
     * Same column layout as getResourceMetasInternal, with extensions at 14 and the attachment
     * values at 18 to 20, restricted to the given origin URL and to rows the caller may READ.
     */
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

    /**
     * Does nothing for untyped resources, whose artifact element is null.
     */
    private void updateArtifact(long artifactId, Element artifactElem)
            throws IOException, XmlException, RepositoryException {

        if (artifactElem != null) {
            rdbSerializer.updateArtifact(artifactId, artifactElem, dbArtifacts);
        }
    }

    /**
     * A missing attribute reads as "" under DOM rules, which parseBooleanProperty turns into null,
     * the same result as a missing synchronization element.
     */
    private Boolean getOutOfSyncAttribute(Element synchronizationElement) {
        if (synchronizationElement != null) {
            String outOfSyncVal = synchronizationElement.getAttribute("outOfSync");
            return parseBooleanProperty(outOfSyncVal);
        } else {
            return null;
        }
    }

    /**
     * Fills slot 0 with the descriptor and slot 1 with the synchronization element, then replaces
     * the descriptor by its first descendant element in document order, which is the artifact
     * element itself. An empty descriptor stays in place as slot 0.
     */
    private Element[] getSignificantExtensionsElements(MetaExtensions extensions)
            throws RepositoryException, IOException, XmlException {
        Element[] retVal = new Element[2];
        getExtensionsElements(extensions, SIGNIFICANT_EXTENSIONS_ELEMENTNAMES, retVal);

        // the descriptor wrapper is replaced by its first child element
        if (retVal[0] != null) {
            NodeList childElems = retVal[0].getElementsByTagName("*");
            if (childElems.getLength() > 0) {
                retVal[0] = (Element) childElems.item(0);
            }
        }

        return retVal;
    }


    /**
     * Serializes the extensions to a stream and parses them with XmlBeans. Inside the wrapper, the
     * cursor moves to the first child with each name and returns to the wrapper, so names that are
     * absent leave their slot null. Mismatched array lengths throw IllegalStateException.
     */
    private void getExtensionsElements(MetaExtensions extensions, QName[] elementNames, Element[] retVal)
            throws RepositoryException, IOException, XmlException {
        if (elementNames.length != retVal.length) {
            throw new IllegalStateException(RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.Resource.invalidOperands"));
        }
        if (extensions != null) {
            InputStream inputStream = TypeHelper.extensions2stream(extensions);
            XmlObject bs = XmlObject.Factory.parse(inputStream);
            XmlCursor cursor = bs.newCursor();
            if (cursor.toChild(REPOSITORY_QNAME)) {
                for (int i = 0; i < elementNames.length; i++) {
                    QName elementName = elementNames[i];
                    if (cursor.toChild(elementName)) {
                        retVal[i] = (Element) cursor.getDomNode();
                        cursor.toParent();
                    }
                }
            }
        }
    }

    /**
     * Resolves the descriptor's local name to an artifact descriptor (artifact=true) or a property
     * descriptor and returns true when any of its annotations has exactly this name and value. A
     * missing descriptor, unknown name or absent annotations give false.
     */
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
                if (ann.getName().equals(annotationName) && ann.getValue().equals(value)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Creates the default saver on first use and keeps it, so a saver set beforehand through the
     * field is used instead.
     */
    PropertiesSaver getPropertiesSaver() {
        if (propertiesSaver == null) {
            propertiesSaver = new PropertiesSaverImpl();
        }
        return propertiesSaver;
    }
}
