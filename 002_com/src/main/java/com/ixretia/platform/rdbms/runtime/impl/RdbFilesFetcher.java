/*
 * Loads the database schema and the XML mapping documents that the RDB runtime works from. Their
 * classpath locations are injected through setters, and the getters later read those stored
 * locations, so each location must be set before its getter is used. The schema and the main
 * mapping can instead be loaded from a file-system path named by the JVM properties
 * "dbschema.location" and "mapping.location". Each mapping getter parses again on every call
 * through fetchMapping, which parses with XmlBeans, validates, and turns failures into
 * RuntimeException with bundle messages. The schema is parsed once through RdbTool, wrapped
 * read-only and cached for later calls.
 */
package com.ixretia.platform.rdbms.runtime.impl;

import com.ixretia.platform.rdbms.design.mapping.xml.XmlRdbMappingDocumentBean;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.model.structures.wrapper.DatabaseReadOnly;
import com.ixretia.platform.rdbms.design.util.RdbTool;
import com.ixretia.platform.rdbms.design.util.XmlBeansUtil;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlException;

/**
 * Communication with parsing external xml configuration files (dbschem.xml and mapping.xml)
 */
public class RdbFilesFetcher {
    private static final Log logger = LogFactory.getLog(RdbFilesFetcher.class);

    /**
     * When these JVM properties are set, the getters read the named file from the file system and
     * ignore the injected classpath location.
     */
    private static final String MAPPING_LOCATION_SYS_PROPERTY = "mapping.location";
    private static final String DBSCHEMA_LOCATION_SYS_PROPERTY = "dbschema.location";

    /**
     * Filled on the first getDatabase call and never cleared here, so changing the schema location
     * or property afterwards has no effect on the returned model.
     */
    private Database database; // cache for db structure

    /**
     * Classpath resource paths passed to Class.getResourceAsStream, so they resolve relative to
     * this class's package unless they start with "/".
     */
    private String dbSchemaXmlLocation;
    private String mappingXmlLocation;

    /**
     * These five locations have no system-property override and are read only from the classpath.
     */
    private String metaMappingResourceXmlLocation;
    private String metaMappingCollectionXmlLocation;
    private String dataAttachmentMappingResourceXmlLocation;
    private String systemPropertiesMappingResourceXmlLocation;
    private String providerPropertiesMappingResourceXmlLocation;

    /**
     * Location of dbSchema.xml file
     * It can be overrided via java property "dbschema.location"
     */
    public void setDbSchemaXmlLocation(String dbSchemaXmlLocation) {
        // The property is checked here only to log a warning; the getter re-reads it on each use,
        // so the override wins for as long as it stays set.
        String explicitDbSchemaLocation = System.getProperty(DBSCHEMA_LOCATION_SYS_PROPERTY);
        if (explicitDbSchemaLocation != null) {
            logger.warn("Location of dbschema.xml was overrided via java property \"" + DBSCHEMA_LOCATION_SYS_PROPERTY + "\"!");
            logger.warn("Getter of location will return \"" + explicitDbSchemaLocation + "\" until property is set!");
        }
        // Stored whether or not the override is present, so it takes effect again once the
        // property is cleared.
        this.dbSchemaXmlLocation = dbSchemaXmlLocation;
    }

    /**
     * Location of mapping.xml file
     * It can be overrided via java property "mapping.location"
     */
    public void setMappingXmlLocation(String mappingXmlLocation) {
        // Same pattern as the schema setter: a warning only, since getMappingDocument checks the
        // property itself on every call.
        String explicitMappingLocation = System.getProperty(MAPPING_LOCATION_SYS_PROPERTY);
        if (explicitMappingLocation != null) {
            logger.warn("Location of mapping.xml was overrided via java property \"" + MAPPING_LOCATION_SYS_PROPERTY + "\"!");
            logger.warn("Getter of location will return \"" + explicitMappingLocation + "\" until property is set!");
        }
        this.mappingXmlLocation = mappingXmlLocation;
    }

    /**
     * Location where fetched meta-meta model of resources.
     */
    public void setMetaMappingResourceXmlLocation(String metaMappingResourceXmlLocation) {
        this.metaMappingResourceXmlLocation = metaMappingResourceXmlLocation;
    }

     /**
     * Location where fetched meta-meta model of collection.
     */
    public void setMetaMappingCollectionXmlLocation(String metaMappingResourceXmlLocation) {
        // The argument is stored as the collection meta-mapping location, despite the parameter's
        // name.
        this.metaMappingCollectionXmlLocation = metaMappingResourceXmlLocation;
    }

    /**
     * Location where fetched meta-meta model data attachments.
     */
    public void setDataAttachmentMappingResourceXmlLocation(String dataAttachmentMappingResourceXmlLocation) {
        this.dataAttachmentMappingResourceXmlLocation = dataAttachmentMappingResourceXmlLocation;
    }

    /**
     * Location where fetched meta-meta model system properties.
     */
    public void setSystemPropertiesMappingResourceXmlLocation(String systemPropertiesMappingResourceXmlLocation) {
        this.systemPropertiesMappingResourceXmlLocation = systemPropertiesMappingResourceXmlLocation;
    }

    /**
     * Location where fetched meta-meta model provider properties.
     */
    public void setProviderPropertiesMappingResourceXmlLocation(String providerPropertiesMappingResourceXmlLocation) {
        this.providerPropertiesMappingResourceXmlLocation = providerPropertiesMappingResourceXmlLocation;
    }

    /**
     * Java meta-model document representing meta model specification
     */
    public XmlRdbMappingDocumentBean getMappingDocument() {
        // Read on every call rather than cached, so setting or clearing the property at runtime
        // changes the source on the next call.
        String explicitMappingConfigLocation = System.getProperty(MAPPING_LOCATION_SYS_PROPERTY);
        if (explicitMappingConfigLocation != null) {
            logger.info("Location of mapping.xml was overrided via java property \"" + MAPPING_LOCATION_SYS_PROPERTY + "\"!");
            logger.info("Loading mapping [" + explicitMappingConfigLocation + "]");
            try {
                // A relative path is resolved against the process working directory, as
                // java.io.File does.
                return fetchMapping(new FileInputStream(new File(explicitMappingConfigLocation)));
            } catch (FileNotFoundException e) {
                // A missing override file becomes an unchecked exception naming the path, instead
                // of falling back to the classpath location.
                throw new RuntimeException("Cannot find " + explicitMappingConfigLocation, e);
            }
        }
        // Without the override, the stored classpath location is used and the document is parsed
        // and validated again on each call.
        return fetchMapping(RdbFilesFetcher.class.getResourceAsStream(mappingXmlLocation));
    }


    /**
     * resource mapping, it is an extension of meta mapping
     */
    public XmlRdbMappingDocumentBean getResourceMetaMappingDocument() {
        // Unlike getDatabase, nothing is cached here; every call reparses the resource.
        logger.info("Loading mapping [" + metaMappingResourceXmlLocation + "]");

        return fetchMapping(RdbFilesFetcher.class.getResourceAsStream(metaMappingResourceXmlLocation));
    }

    /**
     * collection mapping, it is an extension of meta mapping
     */
    public XmlRdbMappingDocumentBean getCollectionMetaMappingDocument() {
        logger.info("Loading mapping [" + metaMappingCollectionXmlLocation + "]");

        return fetchMapping(RdbFilesFetcher.class.getResourceAsStream(metaMappingCollectionXmlLocation));
    }

    /**
     * data attachment mapping, it is an extension of meta mapping
     */
    public XmlRdbMappingDocumentBean getDataAttachmentMappingDocument() {
        logger.info("Loading mapping [" + dataAttachmentMappingResourceXmlLocation + "]");

        return fetchMapping(RdbFilesFetcher.class.getResourceAsStream(dataAttachmentMappingResourceXmlLocation));
    }

    /**
     * system properties mapping, it is an extension of meta mapping
     */
    public XmlRdbMappingDocumentBean getSystemPropertiesMappingDocument() {
        logger.info("Loading mapping [" + systemPropertiesMappingResourceXmlLocation + "]");

        return fetchMapping(RdbFilesFetcher.class.getResourceAsStream(systemPropertiesMappingResourceXmlLocation));
    }

    /**
     * provider properties mapping, it is an extension of meta mapping
     */
    public XmlRdbMappingDocumentBean getProviderPropertiesMappingDocument() {
        logger.info("Loading mapping [" + providerPropertiesMappingResourceXmlLocation + "]");

        return fetchMapping(RdbFilesFetcher.class.getResourceAsStream(providerPropertiesMappingResourceXmlLocation));
    }



    /**
     * Represents the default database used in RDB provider
     */
    public Database getDatabase() {
        // Lazy load: only the first call reads and parses; later calls return the same cached
        // instance.
        if (database == null) {
            String explicitDbSchemaConfigLocation = System.getProperty(DBSCHEMA_LOCATION_SYS_PROPERTY);
            if (explicitDbSchemaConfigLocation != null) {
                logger.info("Location of dbschema.xml was overrided via java property \"" + DBSCHEMA_LOCATION_SYS_PROPERTY + "\"!");
                logger.info("Loading mapping [" + explicitDbSchemaConfigLocation + "]");
                try {
                    // Wrapping in DatabaseReadOnly keeps callers that share the cached model from
                    // changing it.
                    database = new DatabaseReadOnly(fetchDatabase(new FileInputStream(new File(explicitDbSchemaConfigLocation))));
                } catch (FileNotFoundException e) {
                    throw new RuntimeException("Cannot find " + explicitDbSchemaConfigLocation, e);
                }
            } else {
                // With no property set, the schema comes from the classpath location given to
                // setDbSchemaXmlLocation.
                InputStream dbStream = RdbFilesFetcher.class.getResourceAsStream(dbSchemaXmlLocation);
                database = new DatabaseReadOnly(fetchDatabase(dbStream));
            }
        }
        return database;
    }

    /**
     * Reads xml file and parses it to in memory database structure model
     */
    private static Database fetchDatabase(final InputStream dbStream) {
        // Parsing is delegated to RdbTool; the checked exceptions below become unchecked ones
        // carrying a localized message and the cause.
        try {
            return RdbTool.fetchDatabase(dbStream);
        } catch (FileNotFoundException e) {
            throw new RuntimeException(
                    RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.RdbFilesFetcher.problemOpeningDescriptive"), e);
        } catch (XmlException e) {
            throw new RuntimeException(
                    RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.RdbFilesFetcher.problemParsingDescriptive"), e);
        } catch (IOException e) {
            throw new RuntimeException(
                    RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.RdbFilesFetcher.problemOpeningDescriptive"), e);
        }
    }

    /**
     * Reads xml file and parses it to java model
     */
    private static XmlRdbMappingDocumentBean fetchMapping(final InputStream mappingStream) {
        try {
            // The stream is parsed into the generated XmlBeans document type for the mapping
            // schema.
            XmlRdbMappingDocumentBean retVal = XmlRdbMappingDocumentBean.Factory.parse(mappingStream);
            // A document that parses but fails validation is rejected with an exception that
            // carries no cause, only the "not valid" bundle message.
            if (!XmlBeansUtil.validate(retVal, true)) {
                throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.RdbFilesFetcher.mappingFileNotValid"));
            }
            return retVal;
        } catch (FileNotFoundException e) {
            throw new RuntimeException(
                    RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.RdbFilesFetcher.problemOpeningXml"), e);
        } catch (XmlException e) {
            throw new RuntimeException(
                    RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.RdbFilesFetcher.problemParsingXml"), e);
        } catch (IOException e) {
            throw new RuntimeException(
                    RdbmsBundle.getString("com.ixretia.platform.rdbms.runtime.impl.RdbFilesFetcher.problemOpeningXml"), e);
        }
    }



}
