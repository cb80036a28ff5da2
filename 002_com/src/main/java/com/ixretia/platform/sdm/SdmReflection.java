package com.ixretia.platform.sdm;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.RepositoryExceptionCodes;
import com.ixretia.platform.report.ReportException;
import com.ixretia.platform.rest.schema.model.SerializationHelper;
import com.ixretia.platform.rest.schema.model.TXmlTokenizer;
import com.ixretia.platform.sdm.xsd.ArtifactDescriptor;
import com.ixretia.platform.sdm.xsd.ArtifactsTaxonomy;
import com.ixretia.platform.sdm.xsd.Categories;
import com.ixretia.platform.sdm.xsd.Category;
import com.ixretia.platform.sdm.xsd.Element;
import com.ixretia.platform.sdm.xsd.Properties;
import com.ixretia.platform.sdm.xsd.Property;
import com.ixretia.platform.sdm.xsd.PropertyDescriptor;
import com.ixretia.platform.sdm.xsd.PropertyGroup;
import com.ixretia.platform.sdm.xsd.SdmConfiguration;
import com.ixretia.platform.sdm.xsd.Uri;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.XMLUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.platform.sdm.SdmClient;

/**
 * Provides access to SDM extension information.
 */
public class SdmReflection implements SdmReflectionConstants {
    
    /** Logger */
    private static final Log cat = LogFactory.getLog(SdmReflection.class);

    /**
     * Name of system property which holds a URL to SDM extension configuration
     * work file. This property is used only for testing.
     */
    public static final String SYSPROPERTY_TESTSDMCONFIGWORKURL =
            "test.sdmConfigWorkUrl";

    /**
     * Name of system property which signals, when set, that the
     * initialization of SDM reflection is run from the SDM merge CLI program.
     * When not set, SDM reflection is run from the Registry server.
     */
    public static final String SYSPROPERTY_RUNFROMSDMMERGE =
            "sdmMerge.fileInit";

    /**
     * XPointer namespace declarations for the artifact, property and
     * property group prefixes.
     */
    private final static String XPATH_XMLNS =
            "xmlns(a=http://ixretia.com/2005/05/soa/model/artifact)"
            + "xmlns(p=http://ixretia.com/2005/05/soa/model/property)"
            + "xmlns(g=http://ixretia.com/2005/05/soa/model/propertyGroup)";

    /** SDM Reflection singleton instance. */
    private static SdmReflection singleton;

    /** URL of SDM directory. */
    private final URL sdmDirectoryUrl;

    /** URL of embedded SDM XML schema. */
    private final URL sdmXmlSchema;

    /** URL of embedded SDM configuration XML schema. */
    private final URL sdmConfigXsdUrl;

    /** URL of embedded SDM configuration. */
    private final URL sdmConfigUrl;

    /** URL of work SDM configuration. */
    private final URL sdmConfigWorkUrl;

    /** URL of XSL stylesheet to generate HTML SDM overview. */
    private final URL sdmConfigHtmlXslUrl;

    /** URL of XSL stylesheet to generate taxonomies. */
    private final URL sdmTaxonomyXslUrl;

    /**
     * Serialization helper for the SDM configuration XML schema.
     */
    private SerializationHelper serializationHelper;

    /**
     * Returns this registry SDM reflection instance.
     *
     * @return registry reflection instance
     * @throws RepositoryException on error
     */
    public synchronized static SdmReflection getInstance()
            throws RepositoryException {
        // The first call constructs the instance but does not load anything; init must run before
        // lookups return data.
        if (singleton == null) {
            singleton = new SdmReflection();
        }
        return singleton;
    }

    private final Map artifactLocalName2categoriesMap = new HashMap();
    private Map urnToCategoryMapping = new HashMap();
    private SdmConfiguration sdmConfig;
    
    public SdmReflection() throws RepositoryException {
        // The instance registers itself as the singleton before any field is set. Constructing a
        // second instance directly therefore replaces what getInstance returns, and init(boolean)
        // on any instance works on that latest one, not on this.
        singleton = this;

        if (System.getProperty(SYSPROPERTY_RUNFROMSDMMERGE) != null) {
            // Code is running from SDM merge CLI program.
            // Locations are resolved from the classpath root.

            sdmDirectoryUrl = getClass().getResource("/sdm/");
            // getResource returns null for a missing resource, so any of these fields can be null
            // in this mode. The work configuration here is sdm-work.xml, and the test property is
            // not consulted.
            sdmConfigUrl = getClass().getResource("/sdm.xml");
            sdmConfigWorkUrl = getClass().getResource("/sdm-work.xml");

            sdmConfigXsdUrl =
                    getClass().getResource("/conf/xsd/config/sdmConfig.xsd");
            sdmXmlSchema = getClass().getResource("/conf/xsd/index.xsd");
            sdmConfigHtmlXslUrl = getClass().getResource(
                    "/conf/xsl/helpers/htmlSdmConfigOverview.xsl");

            sdmTaxonomyXslUrl = getClass().getResource(
                    "/conf/xsl/generateArtifactTaxonomy.xsl");

        } else {
            // Code is running from the repository server.
            // Locations are resolved relative to the SDM directory.

            try {
                // The /sdm/ directory must be on the classpath in this mode. Otherwise getResource
                // returns null and toExternalForm fails with NullPointerException, not with the
                // RepositoryException below.
                URL url = getClass().getResource("/sdm/");

                String urlString = url.toExternalForm();
                // "code-source:" has twelve characters and substring(11) keeps its colon, so
                // "code-source:/x/a.jar!/sdm/" becomes "jar:file:/x/a.jar!/sdm/". The rewrite only
                // applies when the URL also points inside a jar, which the relative resolution
                // below depends on.
                if(urlString.startsWith("code-source:") &&
                        urlString.indexOf("jar!/") > 0) {
                    // Rewrite code-source URL to a jar:file URL
                    String newVal = "jar:file" + urlString.substring(11);
                    url = new URL(newVal);
                }
                
                sdmDirectoryUrl = url;

                // The directory URL ends in "/", so relative resolution appends to it. ".../sdm/"
                // with "xsd/" gives ".../sdm/xsd/", and "config/sdmConfig.xsd" against that gives
                // ".../sdm/xsd/config/sdmConfig.xsd".
                final URL sdmSchemaDirectory =
                        new URL(sdmDirectoryUrl, "xsd/");
                final URL sdmStylesheetDirectory =
                        new URL(sdmDirectoryUrl, "xsl/");

                sdmConfigUrl = new URL(sdmDirectoryUrl, "sdm.xml");
                // A URL in test.sdmConfigWorkUrl replaces the default sdm-runtime.xml. It must be
                // absolute, because new URL(String) has no base to resolve against.
                sdmConfigWorkUrl = new URL(System.getProperty(
                        SYSPROPERTY_TESTSDMCONFIGWORKURL,
                        new URL(sdmDirectoryUrl, "sdm-runtime.xml")
                                .toExternalForm()));

                sdmConfigXsdUrl = new URL(sdmSchemaDirectory,
                        "config/sdmConfig.xsd");
                sdmXmlSchema = new URL(sdmSchemaDirectory, "index.xsd");
                sdmConfigHtmlXslUrl = new URL(sdmStylesheetDirectory,
                        "helpers/htmlSdmConfigOverview.xsl");

                sdmTaxonomyXslUrl = new URL(sdmStylesheetDirectory, 
                        "generateArtifactTaxonomy.xsl");
            } catch (MalformedURLException e) {
                // Only malformed URLs are reported here; whether the files exist shows only when
                // they are opened.
                throw new RepositoryException(
                        RepositoryException.SDM_REFLECTION_LOAD_ERROR, e);
            }
        }
        }

    /**
     * Initializes SDM extension.
     *
     * @throws RepositoryException if this SDM error happen
     */
    public void init() throws RepositoryException {
        // Setting sdm.reflection.init.disable to any value skips loading. sdmConfig then stays
        // null, lookups return null or false, and methods that read the property caches or the
        // taxonomy fail with NullPointerException.
        if (System.getProperty("sdm.reflection.init.disable") == null) {
            // Only presence counts; any value, even an empty one, turns collection creation on.
            boolean collections = System.getProperty("sdm.reflection.create.collections") != null;
            init(collections);
        }
    }

    /**
     * Initializes SDM extension.
     *
     * @throws RepositoryException if this SDM error happen
     */
    public void init(boolean createCollections) throws RepositoryException  {
        cat.debug(RepositoryBundle.getStringOfDefaultBundle(
                "com.ixretia.platform.sdm.SdmReflection."
                        + "LoadSdmConfFrom", singleton.sdmConfigWorkUrl));
        // Order matters here. sdmConfig must be loaded before the refreshes, which all read it,
        // and the property cache builds XPaths through artifact and property group lookups on that
        // configuration. A failed load throws before the assignment, so the previous configuration
        // and caches stay as they were.
        singleton.sdmConfig = singleton.load();
        singleton.refreshArtifactLocalName2categoriesMap();
        singleton.refreshUrnToCategoryMapping();
        singleton.refreshArtifactPropertyCache();

        //Create repository collections from sdm taxonomy
        if (createCollections) {
            // The creator gets the embedded sdm.xml URL, not the work configuration just loaded,
            // together with the collection names taken from the loaded descriptors.
            RepositoryCollectionsCreator serverCollectionsCreator = new RepositoryCollectionsCreator(
                    sdmConfigUrl, sdmConfigHtmlXslUrl, sdmTaxonomyXslUrl,
                    getArtifactCollections());
            serverCollectionsCreator.createRepositoryCollections();
        }
        // Forces loading of the SdmClient class
         SdmClient.class.getName();
    }

    /**
     * Destroy SDM extension.
     */
    public synchronized void destroy() {
        // Only logs. The loaded configuration and caches stay in place.
        cat.debug(RepositoryBundle.getStringOfDefaultBundle(
                "com.ixretia.platform.sdm.SdmReflection.Destroy"));
    }

    /**
     * Returns SDM directory URL.
     *
     * @return SDM directory URL
     */
    public URL getSdmDirectoryUrl() {
        cat.debug(RepositoryBundle.getStringOfDefaultBundle(
                "com.ixretia.platform.sdm.SdmReflection."
                        + "GetSdmDirectoryURL", sdmDirectoryUrl));

        return sdmDirectoryUrl;
    }

    /**
     * Returns SDM configuration file URL.
     *
     * @return SDM configuration URL
     */
    public URL getSdmConfigurationUrl() {
        cat.debug(RepositoryBundle.getStringOfDefaultBundle(
                "com.ixretia.platform.sdm.SdmReflection."
                        + "GetSdmConfigurationUrl", sdmConfigWorkUrl));

        // Returns the work configuration that load() reads, not the embedded sdm.xml.
        return sdmConfigWorkUrl;
    }

    /**
     * Returns SDM extension XML schema URL.
     *
     * @return SDM extension XML schema URL
     */
    public URL getSdmXmlSchemaUrl() {
        cat.debug(RepositoryBundle.getStringOfDefaultBundle(
                "com.ixretia.platform.sdm.SdmReflection."
                        + "GetSdmXmlSchemaUrl", sdmXmlSchema));
        return sdmXmlSchema;
    }

    /**
     * Returns XML scheme helper for SDM configuration XML schema.
     *
     * @return XML scheme helper
     * @throws RepositoryException on error
     */
    private synchronized SerializationHelper getSerializationHelper() throws RepositoryException  {
        // A failure other than RepositoryException while building the helper is only logged. The
        // field stays null, null is returned, and the next call tries again. load() then fails on
        // the null helper and reports it as a load error.
        if (serializationHelper == null) {
            try {
                // Check SdmConfiguration XS resource
                try {
                    // Opening and closing the schema stream first turns a missing schema into a
                    // RepositoryException that carries the schema URL.
                    sdmConfigXsdUrl.openStream().close();
                } catch (IOException ioe) {
                    String message = RepositoryBundle.getString(
                            "com.ixretia.platform.sdm.SdmReflection."
                                    + "UnableLoadSdmXmlSchema",
                            sdmConfigXsdUrl);
                    cat.error(message, ioe);
                    throw new RepositoryException(
                            RepositoryExceptionCodes.SDM_REFLECTION_LOAD_ERROR,
                            message, ioe);
                }
                // Create serialization helper
                cat.debug(RepositoryBundle.getStringOfDefaultBundle(
                        "com.ixretia.platform.sdm.SdmReflection."
                                + "LoadSdmXmlSchemaFrom", sdmConfigXsdUrl));
                serializationHelper = SerializationHelper.getSerializer(
                        sdmConfigXsdUrl);
            } catch (RepositoryException re) {
                throw re;
            } catch (Exception e) {
                cat.error(
                        RepositoryBundle.getStringOfDefaultBundle(
                                "com.ixretia.platform.sdm.SdmReflection."
                                        + "CantInitLoadSdmConf"), e);
            }
        }

        return serializationHelper;
    }

    /**
     * Returns set of SDM artifact descriptors.
     *
     * @return array of SDM artifact descriptors or null
     */
    public ArtifactDescriptor[] getArtifacts() {
        if (sdmConfig != null && sdmConfig.getArtifactDescriptors() != null) {
            return sdmConfig.getArtifactDescriptors().getArtifactDescriptor();
        } else {
            return null;
        }
    }

    /**
     * Returns set of SDM property descriptors.
     *
     * @return array of SDM property descriptors or null
     */
    public PropertyDescriptor[] getProperties() {
        if (sdmConfig != null && sdmConfig.getPropertyDescriptors() != null) {
            return sdmConfig.getPropertyDescriptors().getPropertyDescriptor();
        } else {
            return null;
        }
    }

    /**
     * Returns set of SDM artifact descriptors uris.
     *
     * @return array of SDM artifact descriptors uris or null
     */
    public String[] getArtifactsUris() {
        ArtifactDescriptor[] artifactsDescriptors = getArtifacts();
        String[] result = null;

        // Process info about artifact descriptors
        if (artifactsDescriptors != null && artifactsDescriptors.length > 0) {
            // The result is null, not empty, when there are no descriptors. Positions match those
            // of getArtifacts().
            result = new String[artifactsDescriptors.length];
            for (int i = 0; i < artifactsDescriptors.length; i++) {
                result[i] = artifactsDescriptors[i].getUri();
            }
        }
        return result;
    }

    /**
     * Returns set of SDM property descriptors uris.
     *
     * @return array of SDM property descriptors uris or null
     */
    public String[] getPropertyUris() {
        PropertyDescriptor[] propertyDescriptors = getProperties();
        String[] result = null;

        // Process info about property descriptors
        if (propertyDescriptors != null && propertyDescriptors.length > 0) {
            result = new String[propertyDescriptors.length];
            for (int i = 0; i < propertyDescriptors.length; i++) {
                result[i] = propertyDescriptors[i].getUri();
            }
        }
        return result;
    }

    /**
     * Returns SDM artifact descriptor for artifact uri.
     *
     * @param uri artifact uri
     * @return SDM artifact descriptors or null
     */
    public ArtifactDescriptor getArtifact(final String uri) {
        ArtifactDescriptor[] artifactsDescriptors = getArtifacts();
        return findArtifact(uri, artifactsDescriptors);
    }

    /**
     * Finds SDM artifact descriptor for artifact uri.
     *
     * @param uri artifact uri
     * @param artifactsDescriptors array of SDM artifact descriptors
     * @return SDM artifact descriptors or null
     */
    private static ArtifactDescriptor findArtifact(
            final String uri, final ArtifactDescriptor[] artifactsDescriptors
    ) {
        // uri must not be null once any descriptor exists, because equals is called on it. The
        // first match in configuration order wins.
        if (artifactsDescriptors != null) {
            // Look for the specific artifact descriptor
            if (artifactsDescriptors.length > 0) {
                for (int i = 0; i < artifactsDescriptors.length; i++) {
                    if (uri.equals(artifactsDescriptors[i].getUri())) {
                        return artifactsDescriptors[i];
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns property group for property group uri.
     *
     * @param uri property group uri
     * @return property group or null
     */
    public PropertyGroup findPropertyGroup(final String uri) {
        // Property groups are read from the artifact descriptors section; the first group with the
        // URI wins.
        if (sdmConfig != null && uri != null &&
                sdmConfig.getArtifactDescriptors() != null &&
                sdmConfig.getArtifactDescriptors().getPropertyGroup() != null &&
                sdmConfig.getArtifactDescriptors().
                        getPropertyGroup().length > 0) {
            PropertyGroup propertyGroup[] =
                    sdmConfig.getArtifactDescriptors().getPropertyGroup();
            for (int i = 0; i < propertyGroup.length; i++) {
                if (uri.equals(propertyGroup[i].getUri())) {
                    return propertyGroup[i];
                }
            }
        }
        return null;
    }

    /**
     * Returns SDM property descriptor for property uri.
     *
     * @param uri property uri
     * @return SDM property descriptor or null
     */
    public PropertyDescriptor getProperty(final String uri) {
        PropertyDescriptor[] propertyDescriptor = getProperties();
        return uri == null ? null : findProperty(uri, propertyDescriptor);
    }

    /**
     * Returns SDM property descriptor for property localname.
     *
     * @param localName property localname
     * @return SDM property descriptor or null
     */
    public PropertyDescriptor getPropertyByLocalName(final String localName) {
        PropertyDescriptor[] propertyDescriptor = getProperties();
        return localName == null ? null : findPropertyByLocalName(localName, propertyDescriptor);
    }

    /**
     * Finds SDM property descriptor for property uri
     *
     * @param uri property uri
     * @param propertyDescriptor array of SDM property descriptors
     * @return SDM property descriptor or null
     */
    private static PropertyDescriptor findProperty(
            final String uri, final PropertyDescriptor[] propertyDescriptor
    ) {
        if (propertyDescriptor != null) {
            if (propertyDescriptor.length > 0) {
                // Look for the specific property descriptor
                for (int i = 0; i < propertyDescriptor.length; i++) {
                    if (uri.equals(propertyDescriptor[i].getUri())) {
                        return propertyDescriptor[i];
                    }
                }
            }
        }
        return null;
    }

    /**
     * Finds SDM property descriptor for property localname.
     *
     * @param localName property local name
     * @param propertyDescriptor array of SDM property descriptors
     * @return SDM property descriptor or null
     */
    private static PropertyDescriptor findPropertyByLocalName(
            final String localName, final PropertyDescriptor[] propertyDescriptor
    ) {
        if (propertyDescriptor != null) {
            if (propertyDescriptor.length > 0) {
                // Look for the specific property descriptor
                for (int i = 0; i < propertyDescriptor.length; i++) {
                    // Every descriptor searched must have an XML schema element; a missing one
                    // throws NullPointerException before later descriptors are tried.
                    if (localName.equals(propertyDescriptor[i].getXmlSchema().getElement().getLocalName())) {
                        return propertyDescriptor[i];
                    }
                }
            }
        }
        return null;
    }

    /**
     * Loads SDM configuration file. Read stream is closed with the tokenizer.
     *
     * @return SDM configuration
     * @throws RepositoryException on error
     */
    public SdmConfiguration load() throws RepositoryException  {
        // The tokenizer owns the reader, so closing it in finally also closes the stream. A close
        // failure is only logged and never replaces the returned value or the thrown exception.
        TXmlTokenizer t = null;
        try {
            // Try to load SDM configuration file
            Reader rd = new InputStreamReader(
                    sdmConfigWorkUrl.openStream(), "utf-8");
            t = SerializationHelper.getTokenizer(rd);
            // Any failure here, including a null serialization helper, becomes a
            // RepositoryException with SDM_REFLECTION_LOAD_ERROR.
            return (SdmConfiguration) getSerializationHelper().deserialize(t,
                    SdmConfiguration.class);
        } catch (Exception e) {
            // Any error inhibit load of SDM configuration file
            cat.error(
                    RepositoryBundle.getStringOfDefaultBundle(
                            "com.ixretia.platform.sdm.SdmReflection."
                                    + "UnableLoadSdmConf"), e);
            throw new RepositoryException(
                    ReportException.SDM_REFLECTION_LOAD_ERROR,
                    RepositoryBundle.getString(
                            "com.ixretia.platform.sdm.SdmReflection."
                                    + "UnableLoadConf"), e);
        } finally {
            try {
                if (t != null) t.close();
            } catch (Exception e) {
                cat.error(
                        RepositoryBundle.getStringOfDefaultBundle(
                                "com.ixretia.platform.sdm.SdmReflection."
                                        + "UnableCloseStreamOnConfLoad"), e);
            }
        }
    }

    /**
     * Returns this registry SDM extension.
     *
     * @return registry SDM extension
     */
    public SdmConfiguration getSdmConfiguration() {
        return sdmConfig;
    }

    /**
     * Get the array of artifact collections defined in SDM extension.
     *
     * @return array of artifact collection or null.
     */
    public String[] getArtifactCollections() {
        cat.debug(RepositoryBundle.getStringOfDefaultBundle(
                "com.ixretia.platform.sdm.SdmReflection."
                        + "GetArtiCol"));
        ArtifactDescriptor[] artifactDescriptors = getArtifacts();
        if(artifactDescriptors != null) {
            HashSet result = new HashSet();

            for (int i = 0; i < artifactDescriptors.length; i++) {
                // A missing isAbstract counts as concrete. Abstract artifacts contribute no
                // collection.
                if(artifactDescriptors[i].getIsAbstract() == null ||
                        !artifactDescriptors[i].getIsAbstract()) {
                    result.add(artifactDescriptors[i].getCollection());
                }
            }

            // The set drops collections shared by several artifacts. The result is not in
            // configuration order, and a null collection can appear in it once.
            return (String[])result.toArray(new String[result.size()]);
        } else {
            cat.debug(RepositoryBundle.getStringOfDefaultBundle(
                    "com.ixretia.platform.sdm.SdmReflection."
                            + "NoArtiDesc"));
            return null;
        }
    }

    /**
     * Looks for collection label in SDM extension for collection URI.
     *
     * @param collectionName collection URI (not just subname)
     * @return null if model is not found or label
     */
    public String getLabelForCollection(String collectionName) {
        cat.debug(RepositoryBundle.getStringOfDefaultBundle(
                "com.ixretia.platform.sdm.SdmReflection."
                        + "GetLbl4Col"));
        if (collectionName != null) {
            ArtifactDescriptor[] artifactDescriptors = getArtifacts();
            if(artifactDescriptors != null) {
                // The first descriptor with this collection supplies the label, so configuration
                // order decides between descriptors that share a collection.
                for (int i = 0; i < artifactDescriptors.length; i++) {
                    if(collectionName.equals(
                            artifactDescriptors[i].getCollection())) {
                        cat.debug(RepositoryBundle
                                .getStringOfDefaultBundle(
                                        "com.ixretia.platform.sdm.SdmReflection."
                                                + "Lbl4ColFound"));
                        return artifactDescriptors[i].getLabel();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Creates an XML Path Language (XPath) to artifact property.
     *
     * @param artifactLocalName sdm:uri=uddi:ixretia.com:soa:model:artifact
     *                          name of root artifact element
     * @param propertyUri sdm:uri=uddi:ixretia.com:soa:model:property:prop
     *                    uri of property an arbitrary property within
     *                    artifact inherited by root artifact
     * @return xpath to property
     */
    public String getXPathForArtifactProperty(String artifactLocalName, 
            String propertyUri) {

        // Unknown input returns null instead of throwing. This covers a null argument, an unknown
        // artifact local name, and a property found neither on the artifact nor in its groups.
        if (artifactLocalName == null || propertyUri == null) {
            return null;
        }

        // Get artifact descriptor
        ArtifactDescriptor artifactDescriptor =
                getArtifactDescriptorForLocalName(artifactLocalName);
        if (artifactDescriptor == null) {
            return null;
        }

        // Get properties from the artifact descriptor
        Properties aprops = artifactDescriptor.getProperties();
        if(aprops != null) {

            // Try to locate property defined in SDM configuration for the
            // artifact
            if (aprops.getProperty() != null &&
                    aprops.getProperty().length>0) {
                Property[] property = aprops.getProperty();
                for (int i = 0; i<property.length; i++) {
                    // Found property for required artifact
                    if (propertyUri.equals(property[i].getUri())) {
                        // Return XPath
                        boolean group =  false;
                        // Only the exact lower-case value "multiple" selects the group path. Any
                        // other value, including null, means a single value.
                        if ("multiple".equals(property[i].getCardinality())) {
                            group =  true;
                        }
                        // The element name comes from the global property descriptor, which must
                        // exist for propertyUri; the Property entry only decides cardinality.
                        // Direct properties are searched before groups, and the first match wins.
                        return getXPathForArtifactPropertyBuildXPath(
                                artifactLocalName, getProperty(propertyUri)
                                .getXmlSchema().getElement().getLocalName(),
                                group);
                    }
                }
            }

            // Try to locate property associated with the artifact from
            // property groups inherited by artifact
            if( aprops.getIncludePropertyGroups() != null &&
                    aprops.getIncludePropertyGroups().getUri() != null &&
                    aprops.getIncludePropertyGroups().getUri().length>0) {
                String[] uri = aprops.getIncludePropertyGroups().getUri();
                // Groups are searched in the order they are included; a URI with no matching group
                // is skipped.
                for (int i=0; i<uri.length; i++) {

                    // Get property group
                    PropertyGroup group = findPropertyGroup(uri[i]);
                    if (group != null) {
                        if (group.getProperty() != null &&
                                group.getProperty().length>0) {
                            Property[] property = group.getProperty();
                            for (int j=0; j<property.length; j++) {
                                // Found property for required artifact
                                if (propertyUri.equals(property[j].getUri())) {
                                    // Return XPath
                                    boolean ingroup = false;
                                    if ("multiple".equals(
                                            property[j].getCardinality())) {
                                        ingroup = true;
                                    }
                                    return getXPathForArtifactPropertyBuildXPath(
                                            artifactLocalName, getProperty(
                                                    propertyUri).getXmlSchema()
                                            .getElement().getLocalName(),
                                            ingroup);
                                }
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Builds XPath to property
     *
     * @param artifactLocalName root artifact element name in
     *                          uri=uddi:ixretia.com:soa:model:artifact
     * @param propertyLocalName local name of property in
     *                          uri=uddi:ixretia.com:soa:model:property
     * @param group is true then property value is in
     *             uri-uddi:ixretia.com:soa:model:propertyGroup namespace
     * @return xpath to property
     */    
    private static String getXPathForArtifactPropertyBuildXPath(
            String artifactLocalName, 
            String propertyLocalName, 
            boolean group) {
        if (artifactLocalName == null || propertyLocalName == null ) {
            return null;
        }        
        // ("service", "owner", true) gives "/a:service/g:ownerGroup/p:owner", and false gives
        // "/a:service/p:owner". The prefixes must match the declarations in XPATH_XMLNS.
        return "/a:" + artifactLocalName +
            (group ? "/g:" + propertyLocalName +
                "Group" : "") + "/" +
            "p" + ":" + propertyLocalName;
    }
    
    /**
     * Looks for collection artifact description (of all artifacts with matching
     * collection) in SDM extension for collection URI.
     *
     * @param collectionName collection URI (not just subname)
     * @return null if no descriptor is found, otherwise matching descriptors
     */
    public ArtifactDescriptor[] getArtifactDescriptorsForCollection(
            String collectionName) {
        cat.debug(RepositoryBundle.getStringOfDefaultBundle(
                "com.ixretia.platform.sdm.SdmReflection."
                        + "GetArtiDesc4Col"));
        if(collectionName != null) {
            ArtifactDescriptor[] artifactDescriptors = getArtifacts();
            if(artifactDescriptors != null) {
                ArrayList result = new ArrayList();
                for (int i = 0; i < artifactDescriptors.length; i++) {
                    if(collectionName.equals(
                            artifactDescriptors[i].getCollection())) {
                        result.add(artifactDescriptors[i]);
                    }
                }
                if (result.size() > 0) {
                    cat.debug(RepositoryBundle.
                            getStringOfDefaultBundle(
                            "com.ixretia.platform.sdm.SdmReflection."
                                    + "Found", new Integer(result.size())));
                    return (ArtifactDescriptor[])result.toArray(
                            new ArtifactDescriptor[result.size()]);
                }
            }
        }
        return null;
    }

    /**
     * Looks for collection parent artifact description.
     *
     * @param collectionName collection URI (not just subname)
     * @return null if no base descriptor is found, otherwise the base descriptor
     * @throws RepositoryException on error
     */
    public ArtifactDescriptor getBaseArtifactDescriptorForCollection(
            String collectionName) throws RepositoryException {
        cat.debug(RepositoryBundle.getStringOfDefaultBundle(
                "com.ixretia.platform.sdm.SdmReflection."
                        + "GetBaseArtiDesc4Col"));
        ArtifactDescriptor[] artifactDescriptors =
                getArtifactDescriptorsForCollection(collectionName);
        if(artifactDescriptors != null) {
            // If there is specific one, return it.
            if (artifactDescriptors.length == 1) {
                return artifactDescriptors[0];
            }
            // Return the abstract descriptor which extends no other artifact.
            for (int i = 0; i < artifactDescriptors.length; i++) {
                // With several matches, the first abstract descriptor that extends nothing is the
                // base. If none qualifies, null is returned although matches exist.
                if (artifactDescriptors[i] != null &&
                        artifactDescriptors[i].getIsAbstract() != null &&
                                artifactDescriptors[i].getIsAbstract() &&
                                artifactDescriptors[i].getExtendsArtifact() ==
                                null) {
                    return artifactDescriptors[i];
                }
            }
        }
        return null;
    }

    /**
     * Looks for artifact descriptor for artifact local name.
     *
     * @param localName local name in uri=uddi:ixretia.com:soa:model:artifact
     * @return null if artifact descriptor is not found
     */
    public ArtifactDescriptor getArtifactDescriptorForLocalName(
            String localName) {
        cat.debug(RepositoryBundle.getStringOfDefaultBundle(
                "com.ixretia.platform.sdm.SdmReflection."
                        + "GetArtiDesc4LocalName"));
        if(localName != null) {
            ArtifactDescriptor[] artifactsDescriptors = getArtifacts();
            if(artifactsDescriptors != null) {
                for (int i = 0; i < artifactsDescriptors.length; i++) {
                    if((artifactsDescriptors[i] != null) &&
                            (artifactsDescriptors[i].getElement() != null) &&
                                    (artifactsDescriptors[i].getElement()
                                        .getLocalName() != null) &&
                            (localName.equals(artifactsDescriptors[i]
                                    .getElement().getLocalName()))) {
                        cat.debug(RepositoryBundle.getStringOfDefaultBundle(
                                "com.ixretia.platform.sdm.SdmReflection."
                                        + "FoundMess"));
                        return artifactsDescriptors[i];
                    }
                }
            }
        }
        return null;
    }

    /**
     * Looks for QName in SDM extension for collection URI.
     *
     * @param collectionName collection URI (not just subname)
     * @return null if model is not found, otherwise the artifact element QName
     */
    public QName getQNameForCollection(String collectionName) {
        cat.debug(RepositoryBundle.getStringOfDefaultBundle(
                "com.ixretia.platform.sdm.SdmReflection."
                        + "GetQName4Col"));
        if(collectionName != null) {
            ArtifactDescriptor[] artifactDescriptors = getArtifacts();
            if(artifactDescriptors != null) {
                for (int i = 0; i < artifactDescriptors.length; i++) {
                    if(collectionName.equals(
                            artifactDescriptors[i].getCollection())) {
                        cat.debug(RepositoryBundle
                                .getStringOfDefaultBundle(
                                        "com.ixretia.platform.sdm.SdmReflection."
                                                + "QName4ColFound"));
                        Element element = artifactDescriptors[i].getElement();
                        // A match without an element does not end the search; the next descriptor
                        // with the same collection is tried.
                        if (element != null) {
                            return new QName(
                                    element.getNamespace(),
                                    artifactDescriptors[i].getElement()
                                            .getLocalName());
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Checks if this is collection for some artifact.
     *
     * @param collectionName collection URI (not just subname)
     * @return true if some artifact uses the collection
     */
    public boolean isArtifactCollection(String collectionName) {
        cat.debug(RepositoryBundle.getStringOfDefaultBundle(
                "com.ixretia.platform.sdm.SdmReflection."
                        + "GetLbl4Col"));
        if(collectionName != null) {
            ArtifactDescriptor[] artifactDescriptors = getArtifacts();
            if(artifactDescriptors != null) {
                for (int i = 0; i < artifactDescriptors.length; i++) {
                    if(collectionName.equals(
                            artifactDescriptors[i].getCollection())) {
                        cat.debug(RepositoryBundle
                                .getStringOfDefaultBundle(
                                        "com.ixretia.platform.sdm.SdmReflection."
                                                + "Lbl4ColFound"));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Checks is property multiple for artifact descriptor.
     *
     * @param artifactDescriptor SDM artifact descriptor
     * @param propertyUri uri of the property
     * @return true if property is multiple
     */
    public boolean isPropertyMultiple(
            ArtifactDescriptor artifactDescriptor, String propertyUri) {
        // artifactDescriptor and propertyUri must not be null. Direct properties are checked
        // before included groups, and an unknown property answers false.
        Properties artifactProps = artifactDescriptor.getProperties();
        if (artifactProps != null &&
            artifactProps.getProperty()!=null &&
            artifactProps.getProperty().length>0 ) {
                Property [] property = artifactProps.getProperty();
                for (int i = 0; i<property.length; i++) {
                    // Found property for required artifact
                    if (propertyUri.equals(property[i].getUri())) {
                        // Return multiple
                        return "multiple".equals(
                                property[i].getCardinality());
                    }
                }
            }

        // Look for property in the artifact property groups
        if (artifactProps != null &&
                artifactProps.getIncludePropertyGroups() != null &&
                artifactProps.getIncludePropertyGroups().getUri() != null &&
                artifactProps.getIncludePropertyGroups().getUri().length>0) {
            String[] uri = artifactProps
                    .getIncludePropertyGroups().getUri();
            for (int i=0; i<uri.length; i++) {

                // Get property group
                PropertyGroup group = findPropertyGroup(uri[i]);
                if (group != null) {
                    if (group.getProperty() != null &&
                            group.getProperty().length>0) {
                        Property[] property = group.getProperty();
                        for (int j=0; j<property.length; j++) {
                            // Found property for required artifact
                            if (propertyUri.equals(property[j].getUri())) {
                                // Return multiple
                                return "multiple".equals(
                                        property[j].getCardinality());
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns the taxonomic path for an artifact.
     *
     * @param localName artifact local name
     * @return categories path for the artifact
     */
    public ArrayList getArtifactCategorizationForLocalName(String localName) {
        if (localName != null) {
            // Returns the stored list itself, so changing it changes what later calls see. The
            // result is null for artifacts without a collection or outside the taxonomy.
            return (ArrayList) artifactLocalName2categoriesMap.get(localName);
        }
        return null;
    }

    /**
     * Used for marking that an artifact belongs to SDM-defined hierachy
     * or to decide who owns a property.
     */
    public static class TaxonomyCategory {
        /**
         * In entries built by the taxonomy traversal, name holds the artifact label, value the
         * artifact URI, and taxonomyUri the fixed artifact types taxonomy.
         */
        public String taxonomyUri;
        public String name;
        public String value;
        public TaxonomyCategory() {};

        public TaxonomyCategory(String taxonomyUri, String name, String value) {
            this.taxonomyUri = taxonomyUri;
            this.name = name;
            this.value = value;
        }
    }

    /**
     * Returns the artifacts classification taxonomy defined in SDM.
     *
     * @return serialized artifact classification tree
     */
    public ArtifactsTaxonomy getArtifactsHierachy() {
        // Fails with NullPointerException until init has loaded a configuration.
        return sdmConfig.getArtifactsTaxonomy();
    }
    
    /**
     * Checks that URI is part of hierarchy
     * 
     * @param urn uri to check
     * @return true  if uri is presented in hierarchy
     */
    public boolean isPartOfHierarchy(String urn) {
        // Uses the mapping from the last init, so the answer is false for any URI before that.
        return urnToCategoryMapping.get(urn) != null;
    }

    /**
     * Refreshes the mapping between artifact's URI and its position in hierarchy
     * by parsing SDM.
     */
    private synchronized void refreshUrnToCategoryMapping() {
        // The loaded configuration must have a taxonomy with a categories element. If the same
        // artifact URI appears twice in the tree, the one visited last, depth first, wins.
        urnToCategoryMapping.clear();
        ArtifactsTaxonomy artifactsTaxonomy = sdmConfig.getArtifactsTaxonomy();
        Categories cats = artifactsTaxonomy.getCategories();

        Category category = cats.getCategory();
        
        // Create mapping
        createUrnToCategoryMapping(category);
    }
    
    /**
     * Fills 'urnToCategoryMapping' from category
     * 
     * @param category to crate mapping from
     */
    private void createUrnToCategoryMapping(Category category) {
        
        // Every category is entered, including ones whose artifact URI names no descriptor.
        // isPartOfHierarchy checks only the taxonomy, not the descriptors.
        urnToCategoryMapping.put(category.getArtifactUri(), category);
        
        // Go through categories
        Category [] childCategories = category.getCategory(); 
        if (childCategories  == null) {
            return;
        }
        for (int i=0; i<childCategories.length; i++) {
            Category childCategory = childCategories[i];
            createUrnToCategoryMapping(childCategory);
        }
    }

    // Map Uri of artifact to map of properties with default values
    private Map pc_artifactPropertiesDefaultValues;
    private Map pc_artifactSystemProperties;
    private Map pc_artifactDeprecatedProperties;
    private Set pc_artifactDeprecated;
    private Map um_pc_artifactPropertiesDefaultValues;
    private Map um_pc_artifactSystemProperties;
    private Map um_pc_artifactDeprecatedProperties;
    /**
     * Returns properties of the artifact having a default value to insert
     * into XML.
     * @param descriptor root node of XML
     * @return map in form property uri -> ArtifactPropertyDescCache
     */
    public Map getArtifactPropertiesWithDefaultValue(org.w3c.dom.Element descriptor) {
        // An unknown local name ends in NullPointerException here, as in the two methods below.
        // getArtifactSystemProperties throws IllegalArgumentException instead.
        return (Map) um_pc_artifactPropertiesDefaultValues.get(
                getArtifactDescriptorForLocalName(
                descriptor.getLocalName()).getUri());
    }

    /**
     * Returns if artifact is deprecated
     * @param descriptor root node of XML
     * @return if artifact with uri retrieved from Element is deprecated
     */
    public boolean isArtifactDeprecated(org.w3c.dom.Element descriptor) {
        return pc_artifactDeprecated.contains(
                getArtifactDescriptorForLocalName(descriptor.getLocalName())
                        .getUri());

    }

    /**
     * Returns properties for artifact, which are deprecated
     * @param descriptor root node of XML
     * @return map of ArtifactPropertyDescCache for each deprecated property
     */
    public Map getArtifactDeprecatedProperties(org.w3c.dom.Element descriptor) {
        return (Map) um_pc_artifactDeprecatedProperties.get(
                getArtifactDescriptorForLocalName(
                        descriptor.getLocalName()).getUri()
        );
    }


    /**
     * Returns map of properties assigned to arifact which are annotated
     * as being system properties in SDM.
     * @param descriptor root artifact hode in XML.
     * @return ArtifactPropertyDescCache of each system property assigned to
     * root artifact.
     */
    public Map getArtifactSystemProperties(org.w3c.dom.Element descriptor) {
        String localName = descriptor.getLocalName();
        ArtifactDescriptor ad = getArtifactDescriptorForLocalName(localName);
        if (ad == null) {
            throw new IllegalArgumentException(RepositoryBundle.getStringOfDefaultBundle(
                    "com.ixretia.platform.sdm.SdmReflection.NoArtiDesc4LocalName",
                    localName));
        }
        // Maps property URI to ArtifactPropertyDescCache. The map is empty rather than null for
        // any artifact that has a descriptor.
        return (Map) um_pc_artifactSystemProperties.get(ad.getUri());
    }

    /**
     * Refresh artifact property caches for the current onctent of SDM.
     * @throws RepositoryException on error
     */
    private void refreshArtifactPropertyCache() throws RepositoryException {
        // Fresh maps are made on every refresh, and the unmodifiable views wrap them before
        // filling, so the views show everything added below. Only the outer maps are read-only;
        // the per-artifact maps handed out are the plain HashMaps built here.
        pc_artifactPropertiesDefaultValues = new HashMap();
        pc_artifactSystemProperties = new HashMap();
        pc_artifactDeprecatedProperties = new HashMap();
        pc_artifactDeprecated = new HashSet();
        um_pc_artifactPropertiesDefaultValues = Collections
                .unmodifiableMap(pc_artifactPropertiesDefaultValues);
        um_pc_artifactSystemProperties = Collections
                .unmodifiableMap(pc_artifactSystemProperties);
        um_pc_artifactDeprecatedProperties = Collections
                .unmodifiableMap(pc_artifactDeprecatedProperties);
        // Get all artifact descriptors
        ArtifactDescriptor[] artifactDescriptors = getArtifacts();
        for (int i=0; artifactDescriptors != null &&
               i < artifactDescriptors.length; i++) {
            ArtifactDescriptor adesc = artifactDescriptors[i];
            // Every descriptor gets an entry in all three maps, even an empty one, so a lookup by
            // a descriptor URI never yields null.
            if ( adesc.getDeprecated()!= null &&
                 adesc.getDeprecated().booleanValue()) {
                 pc_artifactDeprecated.add(adesc.getUri());
            }
            Map dvProps = new HashMap();
            Map sProps = new HashMap();
            Map dProps = new HashMap();

            Properties aProps = adesc.getProperties();
            if (aProps != null) {
                if (aProps.getProperty() != null) {
                    Iterator it = Arrays.asList(aProps.getProperty())
                            .iterator();
                    while (it.hasNext()) {
                        Property prop = (Property) it.next();
                        // Direct properties are processed before included groups. Each map is
                        // keyed by property URI, so a group property with the same URI overwrites
                        // the direct entry.
                        pdvAddProperty(dvProps, sProps,dProps,
                                       adesc, prop);
                    }
                }
                Uri pguris = aProps.getIncludePropertyGroups();
                if (pguris != null && pguris.getUri() != null) {
                    String[] pguri = pguris.getUri();
                    for (int j=0; j<pguri.length; j++) {
                        // List of properties in group
                        PropertyGroup pg = findPropertyGroup(pguri[j]);
                        // Group URIs that match no property group are skipped without error.
                        if (pg != null && pg.getProperty() != null) {
                            Iterator it = Arrays.asList(pg.getProperty())
                                    .iterator();
                            while (it.hasNext()) {
                                Property prop = (Property) it.next();
                                pdvAddProperty(dvProps, sProps, dProps,
                                               adesc, prop);
                            }
                        }
                    }
                }
            }
            pc_artifactPropertiesDefaultValues.put(adesc.getUri(), dvProps);
            pc_artifactSystemProperties.put(adesc.getUri(), sProps);
            pc_artifactDeprecatedProperties.put(adesc.getUri(), dProps);
        }
    }
    
    /**
     * Creates propery record for property descriptor and insert it
     * to map with default values 
     * @param dvProps map for storing property with default value
     * @param sProps map for storing system properties
     * @param dProps map for storing deprecated properties
     * @param adesc artifact, whose property is processed
     * @param prop pproperty descriptor
     * @throws RepositoryException on error
     */
    private void pdvAddProperty(
            Map dvProps, Map sProps, Map dProps, 
            ArtifactDescriptor adesc, Property prop)
            throws RepositoryException {
        // Cardinality is singularn or multiple
        boolean groupCard =
            "multiple".compareToIgnoreCase(prop.getCardinality()) == 0;

        // The global descriptor for the property URI must exist. Its element local name, default
        // values and system flag are used, not anything on the artifact's Property entry. The
        // cardinality comparison above ignores case, and a null cardinality throws
        // NullPointerException from compareToIgnoreCase.
        PropertyDescriptor propDesc = getProperty(prop.getUri());
        ArtifactPropertyDescCache artifactPropertyDescCache =
                new ArtifactPropertyDescCache();

        String xPathForArtifactProperty =
                getXPathForArtifactProperty(
                        adesc.getElement().getLocalName(), prop.getUri());
        // A property that is neither listed on the artifact nor in one of its included groups
        // yields no XPath, and this stops the whole cache refresh.
        if (xPathForArtifactProperty == null) {
            throw new RepositoryException(
                    RepositoryExceptionCodes.SDM_REFLECTION_LOAD_ERROR,
                    RepositoryBundle.getString(
                            "com.ixretia.platform.sdm.SdmReflection."
                                    + "SdmReflection.CantBuildXPath2Prop",
                            new Object[]{
                                    adesc.getUri(), prop.getUri()
                            }));
        }
        // With the path "/a:service/p:owner", the stored value is the three xmlns(...)
        // declarations followed by "xpointer(/a:service/p:owner)", so the a, p and g prefixes
        // resolve.
        String xpath =
              XPATH_XMLNS + "xpointer(" + xPathForArtifactProperty + ")";
        artifactPropertyDescCache.setXpath(xpath);
        org.w3c.dom.Element defVal = null;
        // Store value of default value fo property
        String ns = "http://ixretia.com/2005/05/soa/model/property";
        String localName = propDesc.getXmlSchema().getElement().getLocalName();
        // A multiple property takes its default from the multiple element and expects a root named
        // after the property element plus "Group", in the propertyGroup namespace. If the
        // descriptor has no multiple element, no default is used.
        if (groupCard) {
            if (propDesc.getMultiple() != null) {
                defVal = propDesc.getMultiple().getDefaultValue() != null
                        ? propDesc.getMultiple().getDefaultValue().getAny()
                        : null;
                ns = "http://ixretia.com/2005/05/soa/model/propertyGroup";
                localName = localName + "Group";
            }
        } else {
            // A single property expects a root in the property namespace, named after the property
            // element.
            defVal = propDesc.getDefaultValue() != null
                    ? propDesc.getDefaultValue().getAny()
                    : null;
        }
        if (defVal != null) {
            // A default whose root has another namespace or local name fails the refresh. For a
            // multiple property "owner" the root must be ownerGroup in the propertyGroup
            // namespace.
            if    ( ns.compareTo(defVal.getNamespaceURI())!=0
                    || localName.compareTo(defVal.getLocalName()) != 0) {
                throw new RepositoryException(
                        RepositoryExceptionCodes.SDM_REFLECTION_LOAD_ERROR,
                        RepositoryBundle.getString(
                                "com.ixretia.platform.sdm.SdmReflection."
                                        + "SdmReflection.WrongRootEle",
                                prop.getUri()));
            }
            cat.debug(RepositoryBundle.getStringOfDefaultBundle(
                    "com.ixretia.platform.sdm.SdmReflection."
                            + "ArtiDefVal", new Object[]{
                            adesc.getUri(), propDesc.getUri(),
                            xpath, XMLUtils.domToString(defVal, true)
                    }));
            artifactPropertyDescCache.setDefaultValue(defVal);
        }           
        // Deprecation
        boolean propDepr = 
            prop.getDeprecated() != null &&
            prop.getDeprecated().booleanValue();
        boolean propDescDepr = 
            propDesc.getDeprecated() != null &&
            propDesc.getDeprecated().booleanValue();
        // The property counts as deprecated when either the artifact's Property entry or the
        // global descriptor says so.
        artifactPropertyDescCache.setDeprecated(propDepr || propDescDepr);

        // System property
        artifactPropertyDescCache.setSystem(
                propDesc.getSystem() != null && propDesc.getSystem().booleanValue());
        // One record goes into every map whose condition it meets, so the default, system and
        // deprecated maps can share the same object.
        if( artifactPropertyDescCache.getDefaultValue() != null) {
            dvProps.put(propDesc.getUri(), artifactPropertyDescCache);
        }
        if (artifactPropertyDescCache.isSystem()) {
            sProps.put(propDesc.getUri(), artifactPropertyDescCache);
        }
        if (artifactPropertyDescCache.isDeprecated()) {
            dProps.put(propDesc.getUri(), artifactPropertyDescCache);
        }
    }

    /**
     * Cache of particular property for properties of particular artiafct
     */
    public class ArtifactPropertyDescCache {
        /**
         * Fields are public as well as settable. Since one record can sit in several maps,
         * changing it through one map changes it in all of them.
         */
        public String xpath;
        public org.w3c.dom.Element defaultValue;
        public boolean deprecated;
        public boolean system;
        public void setXpath(String xpath) {
            this.xpath = xpath;
        }
        public void setDefaultValue(org.w3c.dom.Element defaultValue) {
            this.defaultValue = defaultValue;
        }
        public void setDeprecated(boolean deprecated) {
            this.deprecated = deprecated;
        }
        public void setSystem(boolean system) {
            this.system = system;
        }
        public String getXpath() {
            return xpath;
        }
        public org.w3c.dom.Element getDefaultValue() {
            return defaultValue;
        }
        public boolean isDeprecated() {
            return deprecated;
        }
        public boolean isSystem() {
            return system;
        }
    }
    
    /**
     * Builds a map between artifact local name and it's ancestor categories.
     * 
     * This method iterates through the taxonomy categories and collects all
     * categories containing the tested artifact.
     * 
     * @throws RepositoryException on error
     */
    private void refreshArtifactLocalName2categoriesMap()
            throws RepositoryException  {
        if (sdmConfig != null) {
            artifactLocalName2categoriesMap.clear();
            // The taxonomy and its categories element must be present. The root starts with an
            // empty path.
            Categories categories =
                    sdmConfig.getArtifactsTaxonomy().getCategories();
            Category root = categories.getCategory();
            refreshArtifactLocalName2categoriesMapTraverser(
                    root, new ArrayList());
        }
    }
    
    /**
     * Travels through categories and builds a map between artifact local name
     * and its ancestors including itself
     * 
     * @param category category or artifact
     * @param parents parent category list
     * @throws RepositoryException on error
     */
    private void refreshArtifactLocalName2categoriesMapTraverser(
            Category category, ArrayList parents) throws RepositoryException {
        if (category != null) {
            
            // If this node is an artifact get its properties
            ArtifactDescriptor artifactDescriptor;
            // The map stores the parents list itself, not a copy, so the artifact's own entry
            // added just below ends up in its stored list too. An artifact B under artifact A maps
            // to [A, B]. Categories without a descriptor add nothing. Only artifacts with a
            // collection are registered, and a later artifact with the same local name replaces an
            // earlier one.
            if ((artifactDescriptor
                    = getArtifact(category.getArtifactUri())) != null) {
                //is this artifact folder ?
                if (artifactDescriptor.getCollection() != null) {
                     //register this artifact type to map
                     artifactLocalName2categoriesMap.put(
                             artifactDescriptor.getElement().getLocalName(),
                             parents);
                }
                //add this artifact type itself to parents
                parents.add(new TaxonomyCategory(
                        "uddi:ixretia.com:soa:model:taxonomies:artifactTypes",
                        artifactDescriptor.getLabel(),
                        artifactDescriptor.getUri()));
            }           
           
            //go through children
            Category[] children = category.getCategory();
            
            if (children == null) {
                return;
            }
            // Copying per child keeps an artifact added in one subtree out of its siblings' paths.
            // A stored list is changed only by the node that stored it.
            for (int i=0; i<children.length; i++) {
                // Each child gets its own copy of the parent list
                ArrayList childParents = new ArrayList();
                childParents.addAll(parents);
                refreshArtifactLocalName2categoriesMapTraverser(
                        children[i], childParents);
            }
        }
    }
}
