package com.ixretia.platform.rdbms.runtime.impl;

import com.hp.ixretia.configuration.ConfigurationFacade;
import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.context.ApplicationContextHelper;
import com.ixretia.platform.Meta;
import com.ixretia.platform.Path;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Revision;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.runtime.DbConstants;
import com.ixretia.platform.rdbms.runtime.DocumentResourceInfo;
import com.ixretia.platform.rdbms.runtime.serialization.RdbDriver;
import com.ixretia.platform.rdbms.runtime.serialization.RdbSerializer;
import com.ixretia.platform.rdbms.util.RdbmsBundle;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.sdm.SdmReflection;
import com.ixretia.platform.sdm.xsd.Annotation;
import com.ixretia.platform.sdm.xsd.Annotations;
import com.ixretia.platform.sdm.xsd.PropertyDescriptor;
import com.ixretia.platform.security.Permission;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.utils.rdbms.Handler;
import com.ixretia.utils.rdbms.RdbmsCoreException;
import com.ixretia.utils.rdbms.connection.ConnectionMonitor;
import com.ixretia.utils.rdbms.core.IdGenerator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlException;
import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Resource implementation for the relational database backend.
 */
public class Resource extends Handler implements com.ixretia.platform.rdbms.runtime.Resource, DbConstants {

    private static final Log log = LogFactory.getLog(Resource.class.getName());

    private com.ixretia.platform.rdbms.runtime.Collection dbCollection;
    private RdbDriver dbArtifacts;
    private RdbSerializer rdbSerializer;
    private ArtifactTypeCache artifactTypeCache;

    private Database structureDatabase;
    private int descriptorNameLengthLimit;
    private int descriptorDescriptionLengthLimit;

    private static final Pattern htmlTag =
            Pattern.compile("</?\\w+((\\s+\\w+(\\s*=\\s*(?:\".*?\"|'.*?'|[^'\">\\s]+))?)+\\s*|\\s*)/?>",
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

    /**
     * Inserts one ry_resource row for a new artifact, then writes the long description,
     * blob-mapped properties, property-group rows, the artifact tables and the head properties,
     * all on the same connection. Name and meta must be present, and the caller needs WRITE
     * permission on the target collection.
     */
    private DocumentResourceInfo createResourceInternal(long collectionId, String name, Meta meta,
        InputStream data,
        SecurityContext securityContext)
        throws RepositoryException, SQLException, IOException,
            RdbmsCoreException, XmlException {

        Validator.notEmpty(name, "name");
        Validator.notNull(meta, "meta");

        checkCollectionPermission(collectionId, securityContext, Permission.WRITE);

        warnDeprecated(meta);
        
        long id = IdGenerator.nextValue();
        Revision rev = meta.getRevision();

        String owner = meta.getOwner();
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
        // The array holds the significant extension elements in a fixed order: index 0 is the
        // artifact element and index 1 carries the out-of-sync attribute, so lastInfo must advance
        // in exactly this order.
        Element[] elems = getSignificantExtensionsElements(meta.getExtensions());
        artifactElem = elems[lastInfo++];
        outOfSync = getOutOfSyncAttribute(elems[lastInfo++]);

        if (artifactElem != null) {
            artifactTypeValue = rdbSerializer.getArtifactTypeValue(artifactElem);

            // A limit of -1 reads the full description; the uncut text is kept for the
            // long-description insert and the length check below, while d_description is the
            // tag-stripped, unescaped and cut copy stored in the row.
            d_description_no_cut = getArtifactDescription(artifactElem, -1);
            if (d_description_no_cut != null) {
                Matcher htmTagMatcher = htmlTag.matcher(d_description_no_cut);
                // Markup is stripped before entities are unescaped, so escaped text such as
                // "&lt;b&gt;" ends up as literal "<b>" in the stored value rather than being
                // removed as a tag.
                d_description = htmTagMatcher.replaceAll("");
                d_description = StringEscapeUtils.unescapeHtml(d_description);
                if (d_description.length() > descriptorDescriptionLengthLimit) {
                    d_description = d_description.substring(0, descriptorDescriptionLengthLimit);
                }
                ConfigurationFacade cfg =
                    (ConfigurationFacade) ApplicationContextHelper.getBean("configuration.facade");
                // maximal allowed length of description is set by property platform.repository.max.description.length
                String strMaxLenngth = (String) cfg.getProperty("platform.repository.max.description.length");
                if (strMaxLenngth != null) {
                    // This writes a static field, so a configured value stays in effect for every
                    // later call and every instance, even if the property is later absent. A
                    // non-numeric value makes parseInt throw NumberFormatException.
                    descriptionMaxLength = Integer.parseInt(strMaxLenngth);
                }
                // The limit applies to the raw description, tags included, and not to the filtered
                // text. With the default of 25000, a 25001-character description is rejected
                // before anything is written.
                if (d_description_no_cut.length() > descriptionMaxLength) {
                    throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_ERROR, "too long description");
                }
            }

            d_name = getArtifactName(artifactElem);
        }

        // When no artifact element is present the type stays null and this check passes, so plain
        // non-artifact resources can go into any collection.
        checkCollectionTypeMatch(collectionId, artifactTypeValue);

        String uuid;
        // A caller-supplied UUID is kept; only a null or empty one is replaced with a random UUID.
        if (meta.getUuid() == null || meta.getUuid().length() == 0) {
            uuid = UUID.randomUUID().toString();
        } else {
            uuid = meta.getUuid();
        }

        String dataExtension = getDataTypeExtension(artifactElem, meta);
        if (dataExtension == null) {
            dataExtension = "";
        }

        String domainId = SdmHelper.getDomainId(meta, securityContext);
        // The domain id is written back into meta before the insert so the stored row and the
        // returned meta agree.
        meta.setDomainId(domainId);
        // system artifacts are stored with the "sys" model id
        String modelId;
        if (isElementAnnotate(meta, "sdm.artifact.system", "true", true)) {
            modelId = "sys";
        } else {
            modelId = "public";
        }

        // Values computed here, such as the id, numbers, timestamps and boolean chars, are
        // concatenated into the SQL text, while every string comes from a bind parameter. The
        // order of the "?" placeholders must match the setString and setStream calls below one for
        // one, including the columns supplied by metaResourceColumnsOnInsert.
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

        ConnectionMonitor conn = getConnection();
        // The last-change timestamp is set from the same revision timestamp that is written to
        // m_change_timestamp, so the caller's meta matches the stored row.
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
            // The owner is bound twice, once as given and once lower-cased, to fill a
            // case-insensitive owner column. Because the owner falls back to the security context
            // name, it must not be null at this point.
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
            // The byte count returned here is kept because the data-attachment property group
            // records the data length.
            dataLength = TypeHelper.setStream(stmt, col++, data);
            TypeHelper.setStream(stmt, col++, TypeHelper.extensions2stream(meta.getExtensions()));

            conn.executeUpdate(stmt);

            meta.setUuid(uuid);
        } finally {
            close(stmt);
        }


        // The untruncated description goes to separate storage, so the full text survives even
        // though the main row holds only the cut copy.
        insertLongDescription(conn, id, d_description_no_cut, false);

        updateLongProperties(conn, meta, artifactElem, id, false);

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

        // The artifact element belongs to the caller's meta, so the original description is put
        // back after serialization; otherwise the caller would see its element changed to the
        // filtered text.
        if (artifactElem != null) {
            // persist the artifact with the filtered description, then restore the original one
            String tempHolder = replaceDescription(artifactElem, d_description);
            rdbSerializer.insertArtifact(id, artifactElem, dbArtifacts);
            replaceDescription(artifactElem, tempHolder);

            PropertiesSaver ps = getPropertiesSaver();
            ps.saveHead(meta, id,false);

        }

        return new DocumentResourceInfo(id, name, meta, collectionId, null, meta.isBinary());
    }

    /**
     * The parameter shadows the field of the same name. Passing -1 disables truncation, and any
     * other value cuts the text to that many characters. Only the first descriptionGroup and its
     * first description element are read, and only the first child node's value is used.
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
     * The name is truncated to descriptorNameLengthLimit with a warning, and -1 means no limit. A
     * name element with no child node would throw a NullPointerException here, because
     * getFirstChild is not checked.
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
     * The search covers all descendants of the artifact element in the property namespace and
     * returns the first match in document order, whatever group it sits in.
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
     * The value is trimmed only when trim is set; the blob-mapped properties pass false so their
     * full value is stored. An element with no child text yields null.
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

    private String getArtifactPropertyAttribute(Element artifactElem, String propertyName,
            String attributeName) {
        return getArtifactPropertyNsAttribute(artifactElem, propertyName,
                "http://ixretia.com/2005/05/soa/model/property/type", attributeName);
    }

    /**
     * getAttributeNS returns an empty string, not null, for a missing attribute, so the length
     * check below is safe whenever the property element exists. The value is capped by the
     * description limit, not the name limit.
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
     * Artifact types are allowed only in collections that map to a built-in table whose
     * "artifactName" multi-property lists the type. A missing table name, a missing table or an
     * unlisted type all raise the same client error.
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
     * This only warns; a description set through meta is still stored by the insert.
     */
    private void warnDeprecated(Meta meta) {
        if (meta != null && meta.getDescription() != null) {
            log.warn(RdbmsBundle.getStringOfDefaultBundle("com.ixretia.platform.rdbms.runtime.impl.Resource.descriptionDeprecated"));
        }
    }

    /**
     * Applies the same blob-property update to each local id, for example several revision rows.
     */
    private void updateLongProperties(ConnectionMonitor connection, Meta meta, Element artifactElem, List<Long> localIds, boolean historical)
            throws RepositoryException, RdbmsCoreException, SQLException, IOException {
        for (Long l : localIds) {
            updateLongProperties(connection, meta, artifactElem, l.longValue(), historical);
        }
    }

    /**
     * For every SDM property annotated with the "sdm.property.mapping" = "blob" mapping, the
     * column named after the property's local element name is set to the property's text, or to
     * null when absent. Every such column is therefore written on each call, whether or not the
     * artifact has the property.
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

                        // Historical writes go to the revision table, while live writes go to the
                        // main resource table.
                        String tableName = historical? "ry_resource_Rev" : "ry_resource";

                        String update = "UPDATE " + tableName + " SET " + " " + propertyName + "=? " +
                                " WHERE id=" + localId + "";
                        log.debug(update);
                        try {
                            stmt = connection.prepareStatement(update);
                            if (longValue != null) {
                                // getBytes uses the platform default charset, so the stored bytes
                                // depend on the JVM encoding.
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

}
