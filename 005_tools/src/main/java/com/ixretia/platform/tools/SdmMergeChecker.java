/*
 * Compares a current SDM configuration with an imported one, plus optional registry integration
 * confs, and reports every incompatibility to a counting Log. check deserializes both models,
 * running registry confs through an XSL conversion first, and can start a Spring context for
 * database instance checks. It then runs process either as a plain compatibility check or, when a
 * diff output path is given, in diff mode, which also gathers what the current model lacks into a
 * diff SdmConfiguration. That diff is written as XML beside a properties bundle of its texts.
 * process indexes each model by URI and runs the validators in a fixed order, and a reflective
 * equals compares matched items through their bean accessors. The saveDiff and provideDBcheck
 * fields are set before process runs and steer every validator, and the diff object accumulates
 * across all of them.
 */
package com.ixretia.platform.tools;

import com.ixretia.context.ApplicationContextHelper;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rest.schema.model.SerializationHelper;
import com.ixretia.platform.rest.schema.model.TXmlTokenizer;
import com.ixretia.platform.sdm.SdmReflection;
import com.ixretia.platform.sdm.xsd.ArtifactDescriptor;
import com.ixretia.platform.sdm.xsd.ArtifactDescriptors;
import com.ixretia.platform.sdm.xsd.ArtifactsTaxonomy;
import com.ixretia.platform.sdm.xsd.Categories;
import com.ixretia.platform.sdm.xsd.Category;
import com.ixretia.platform.sdm.xsd.InverseRelationship;
import com.ixretia.platform.sdm.xsd.Multiple;
import com.ixretia.platform.sdm.xsd.PredefinedPropertyTypes;
import com.ixretia.platform.sdm.xsd.Property;
import com.ixretia.platform.sdm.xsd.PropertyDescriptor;
import com.ixretia.platform.sdm.xsd.PropertyDescriptors;
import com.ixretia.platform.sdm.xsd.PropertyGroup;
import com.ixretia.platform.sdm.xsd.PropertyType;
import com.ixretia.platform.sdm.xsd.Range;
import com.ixretia.platform.sdm.xsd.Relationship;
import com.ixretia.platform.sdm.xsd.SdmConfiguration;
import com.ixretia.platform.sdm.xsd.TaxonomyDescriptor;
import com.ixretia.platform.sdm.xsd.TaxonomyDescriptors;
import com.ixretia.platform.sdm.xsd.Uri;
import com.ixretia.platform.tools.xsd.registryconf.Entity;
import com.ixretia.platform.tools.xsd.registryconf.KeyedReference;
import com.ixretia.platform.tools.xsd.registryconf.MapProperty;
import com.ixretia.platform.tools.xsd.registryconf.RegistryInstance;
import com.ixretia.platform.tools.xsd.registryconf.RegistryIntegration;
import com.ixretia.platform.utils.FileLocationHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Instances hold the two configured paths, the mode flags and the diff being built, while the
 * schema serializers and all lookup tables are static and shared by every instance in the JVM.
 */
public class SdmMergeChecker {
    /**
     * Prefixes that mark which side a message concerns; they are also passed as arguments into
     * localized messages and tag taxonomy and registry-conf errors.
     */
    private static final String PRE_CURRENT = "[current]";
    private static final String PRE_IMPORTED = "[imported]";

    /**
     * Localized section labels, read once when the class loads and inserted into the validation
     * messages of the matching validator.
     */
    private static final String LBL_TAXONOMIES = CmdToolsBundle.getString("platform.tools.sdmMerge.lblTaxonomy"); 
    private static final String LBL_PREDEFINED_PROP = CmdToolsBundle.getString("platform.tools.sdmMerge.lblPredefinedProperty");
    private static final String LBL_PROPERTY_DESC = CmdToolsBundle.getString("platform.tools.sdmMerge.lblPropertyDesc");
    private static final String LBL_ARTIFACTS = CmdToolsBundle.getString("platform.tools.sdmMerge.lblArtifacts");

    /**
     * Path to the SDM XML schema, read only on the first call of getSdmSerializationHelper,
     * because the serializer built from it is then cached statically.
     */
    protected String sdmConfigXsdPath;

    /**
     * Directory under which deserializeRegistryConf expects xsl/registryA1toA2conversion.xsl; main
     * sets it from the JVM property repository.sdm.config.location.
     */
    protected String sdmBaseDir;

    /**
     * Property URIs for which a required-status change is downgraded to info in
     * validateArtifactProperties: a required one missing from the imported side, or a change from
     * required to optional.
     */
    private static Set<String> migratableProperties = new HashSet<String>();

    static {
        migratableProperties.add("urn:com:hp:soa:model:properties:serviceType");

    }

    /**
     * When true, validators copy what the current model lacks into diffSdmConfiguration;
     * checkCompatibility clears it and diffConfigurations sets it just before process runs.
     */
    protected boolean saveDiff;
    /**
     * When true, removals are checked against stored instances through SdmInstanceExistenceChecker
     * and some warnings become info; check assigns it only in the two non-diff modes.
     */
    protected boolean provideDBcheck = false;

    /**
     * Separate commons-logging logger; validatePropertyCardinality writes relationship warnings
     * here, so those warnings are neither stored in Log nor counted in Log.nowarn.
     */
    private static final org.apache.commons.logging.Log log4jLogger = LogFactory.getLog(SdmMergeChecker.class);

    /**
     * Schema-bound serializers, built lazily and shared by all instances; once one exists, the
     * schema path of any later instance is never consulted.
     */
    private static SerializationHelper serializationHelper = null;

    private static SerializationHelper registryConfSerializationHelper = null;

    /**
     * createBundleKey joins URI and part with this separator and then replaces every colon, dot,
     * space and equals sign matched by ID_TO_KEY_REGEX with it as well.
     */
    public static final String BUNDLE_KEY_SEPARATOR = "_";
    public static final String ID_TO_KEY_REGEX = "[:. =]";

    /**
     * Created on first use by getDiffSdmConfiguration and filled by validators while saveDiff is
     * true; it is not cleared between runs of the same checker.
     */
    protected SdmConfiguration diffSdmConfiguration;


    /**
     * Base property types that mark a property descriptor as a relationship;
     * validateRelationshipProperty requires such descriptors to carry a relationship element.
     */
    protected static Set REL_BASETYPES = new HashSet();
    /**
     * Relationship-typed properties exempt from that requirement: they may omit the relationship
     * element but must not declare an inverse.
     */
    protected static Set REL_OTHERPROP = new HashSet();

    static {
        REL_BASETYPES.add("urn:com:ixretia:soa:model:propertyTypes:documentRelationship");
        REL_BASETYPES.add("urn:com:ixretia:soa:model:propertyTypes:qnamedDocumentRelationship");
        REL_BASETYPES.add("urn:com:ixretia:soa:model:propertyTypes:portDocumentRelationship");

        REL_OTHERPROP.add("urn:com:ixretia:soa:model:properties:documentRelationship");
        REL_OTHERPROP.add("urn:com:ixretia:soa:model:properties:incomingDocumentRelationship");
    }

    // Relationship property uri *IMPLICIT* pseudo constants
    public static final String REL_DOCREL = "urn:com:ixretia:soa:model:properties:documentRelationship";
    /**
     * validateRelationshipProperty uses REL_DOCREL as the key of the set of outgoing relationships
     * without inverse and REL_INCDOCREL as the value recorded for each incoming one without
     * inverse.
     */
    public static final String REL_INCDOCREL = "urn:com:ixretia:soa:model:properties:incomingDocumentRelationship";

    // Property cardinalities
    public static final int CARD_INVALID = 0;
    /**
     * Values returned by parseCardinality; CARD_INVALID (0) stands for null or unrecognised text
     * and makes validateArtifactProperties skip the cardinality comparison for that pair.
     */
    public static final int CARD_OPTIONAL = 1;
    public static final int CARD_REQUIRED = 2;
    public static final int CARD_MULTIPLE = 3;

    /**
     * Maps a registry-conf path suffix to the accessor name, without get, that identifies items of
     * that array. equals matches by suffix after removing bracketed keys, traverseRegistryConf by
     * exact path; for example items at .RegistryInstance.Entity are matched by getType().
     */
    protected static Map registryConfKeys = new HashMap();
    static {
        registryConfKeys.put(".RegistryInstance", "Href");
        registryConfKeys.put(".RegistryInstance.DecorateBinding.KeyedReference", "TModelKey");
        registryConfKeys.put(".RegistryInstance.DecorateBusinessService.KeyedReference", "TModelKey");
        registryConfKeys.put(".RegistryInstance.Entity", "Type");
        registryConfKeys.put(".RegistryInstance.Entity.MapProperty", "Name");
        registryConfKeys.put(".RegistryInstance.Entity.MapProperty.KeyedReference", "TModelKey");
        registryConfKeys.put(".RegistryInstance.Entity.MapType.KeyedReference", "TModelKey");
    }

    //map (registry mapping type -> Set of SDM property types)
    public static final Map registryPropertyTypes = new HashMap();
    static {
        // checkRegistryConfig accepts a map property of type text only for a descriptor based on
        // one of these four types; a mapping type missing from this map is reported as unknown.
        registryPropertyTypes.put("text", new HashSet(Arrays.asList(new String[]{
            "urn:com:ixretia:soa:model:propertyTypes:text", "urn:com:ixretia:soa:model:propertyTypes:textarea",
            "urn:com:ixretia:soa:model:propertyTypes:nameUrlPair", "urn:com:ixretia:soa:model:propertyTypes:plainText"
        })));
        registryPropertyTypes.put("taxonomy", new HashSet(Arrays.asList(new String[]{
            "urn:com:ixretia:soa:model:propertyTypes:category"
        })));
        registryPropertyTypes.put("relationship", new HashSet(Arrays.asList(new String[]{
            "urn:com:ixretia:soa:model:propertyTypes:documentRelationship"
        })));
        registryPropertyTypes.put("integer", new HashSet(Arrays.asList(new String[]{
            "urn:com:ixretia:soa:model:propertyTypes:integer"
        })));
    }

    /**
     * Accessor names, lower-cased and stripped of get or is, that equals skips for each kind of
     * item; for example getLabel is skipped for taxonomies because label is listed.
     */
    private static Set taxonomyIgnoredProperties = new HashSet();
    private static Set predefinedPropertyTypesIgnoredProperties = new HashSet();
    private static Set propertyDescriptorsIgnoredProperties = new HashSet();
    private static Set artifactsIgnoredProperties = new HashSet();

    /**
     * Used when comparing an artifact's Property entries; cardinality is left out because
     * validateArtifactProperties compares it separately with its own compatibility rules.
     */
    private static Set propertyIgnoredProperties = new HashSet();

    /**
     * Values substituted for null accessor results by accessor name: a null ExtendsArtifact counts
     * as the root artifact URI both in equals and in resolveProperties, so an omitted parent and
     * an explicit root parent compare equal.
     */
    private static Map<String, Object> methodImplicitValues = new HashMap<String, Object>();

    static {
        methodImplicitValues.put("ExtendsArtifact", "urn:com:ixretia:soa:model:artifacts");

        //@TODO when language localized how to recognize properties.?
        taxonomyIgnoredProperties.add("label");
        taxonomyIgnoredProperties.add("hiearchical");
        taxonomyIgnoredProperties.add("file");

        predefinedPropertyTypesIgnoredProperties.add("description");
        predefinedPropertyTypesIgnoredProperties.add("path"); //@TODO either compatible or add rewrite rule to registryconf check
        predefinedPropertyTypesIgnoredProperties.add("annotations"); //@TODO diff? validate?

        propertyDescriptorsIgnoredProperties.add("label");
        propertyDescriptorsIgnoredProperties.add("description");
        propertyDescriptorsIgnoredProperties.add("path");
        // Multiplicity and range are left out of the reflective comparison because
        // validatePropertyDescriptors checks them itself with widening rules after equals passes.
        propertyDescriptorsIgnoredProperties.add("multiple");
        propertyDescriptorsIgnoredProperties.add("hiddenin");
        propertyDescriptorsIgnoredProperties.add("range");
        propertyDescriptorsIgnoredProperties.add("annotations");
        propertyDescriptorsIgnoredProperties.add("system");
        propertyDescriptorsIgnoredProperties.add("deprecated");
        propertyDescriptorsIgnoredProperties.add("defaultvalue"); //@TODO interaction with required ?

        artifactsIgnoredProperties.add("label");
        artifactsIgnoredProperties.add("description");
        artifactsIgnoredProperties.add("properties");
        artifactsIgnoredProperties.add("hiddenin");
        artifactsIgnoredProperties.add("indices");
        artifactsIgnoredProperties.add("annotations");
        artifactsIgnoredProperties.add("deprecated");
        // isabstract is excluded because validateArtifacts compares the abstract flag itself with
        // null read as false, and properties are compared one by one in
        // validateArtifactProperties.
        artifactsIgnoredProperties.add("isabstract");

        propertyIgnoredProperties.add("cardinality");
        propertyIgnoredProperties.add("description");
        propertyIgnoredProperties.add("label");
        propertyIgnoredProperties.add("deprecated");

    }

    /**
     * Only stores the two paths; no file is read and no serializer is built until check runs.
     */
    public SdmMergeChecker(String sdmBaseDir, String sdmConfigXsdPath) {
        this.sdmBaseDir = sdmBaseDir;
        this.sdmConfigXsdPath = sdmConfigXsdPath;
    }

    /**
     * Convenience form that uses the given imported URLs also as the paths shown in messages about
     * the imported side.
     */
    public Log check(Log log, String currentSdmPathURL, String importedSdmPathURL, String currentRegistryConfPathUrl, String importedRegistryConfPathUrl, String resultDiff, boolean provideDBcheck) {
        return check(log,currentSdmPathURL,importedSdmPathURL,importedSdmPathURL,currentRegistryConfPathUrl,importedRegistryConfPathUrl,importedRegistryConfPathUrl,resultDiff,provideDBcheck);
    }

    /**
     * Deserializes both models and any reachable registry confs and returns the same Log early on
     * the first load failure. The RealPath arguments only appear in messages about the imported
     * side. The mode follows from resultDiff and provideDBcheck, for example resultDiff null with
     * provideDBcheck true logs MODEL REPLACE.
     */
    public Log check(Log log, String currentSdmPathURL, String importedSdmPathURL, String importedSdmRealPath, String currentRegistryConfPathUrl, String importedRegistryConfPathUrl,String importedRegistryConfRealPath, String resultDiff, boolean provideDBcheck) {
        SdmConfiguration currentSdm;
        SdmConfiguration newSdm;
        try {
            currentSdm = deserializeSdm(log, currentSdmPathURL);
        } catch (Exception e) {
            log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.cannotDeserialize", currentSdmPathURL), e);
            return log;
        }

        try {
            newSdm = deserializeSdm(log, importedSdmPathURL);
        } catch (Exception e) {
            log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.cannotDeserialize", importedSdmRealPath), e);
            return log;
        }


        RegistryIntegration currentRi=null;
        // A registry conf path that is null or cannot be opened leaves that side null without any
        // message; checkRegistryConfig then skips it and validateRegistryConf reports that no
        // comparison was made.
        if (currentRegistryConfPathUrl!=null &&  existURLorPath(currentRegistryConfPathUrl)) {
            try {
                currentRi = deserializeRegistryConf(log, currentRegistryConfPathUrl);
            } catch (Exception e) {
                log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.cannotLoadRegistryConfUrl", currentRegistryConfPathUrl), e);
                return log;
            }
        }
        RegistryIntegration newRi=null;
        if (importedRegistryConfPathUrl!= null &&  existURLorPath(importedRegistryConfPathUrl)) {
            try {
                newRi = deserializeRegistryConf(log, importedRegistryConfPathUrl);
            } catch (Exception e) {
                log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.cannotLoadRegistryConfUrl", importedRegistryConfRealPath), e);
                return log;
            }
        }

        log.info(PRE_CURRENT + " sdmConfig.xml = " + currentSdmPathURL);
        log.info(PRE_IMPORTED + " sdmConfig.xml = " + importedSdmRealPath);
        if (currentRi!=null) log.info(PRE_CURRENT + " registryconf.xml = " + currentRegistryConfPathUrl);
        if (newRi!=null) log.info(PRE_IMPORTED + " registryconf.xml = " + importedRegistryConfRealPath);

        // The context is started before validation because the instance existence checks query the
        // database through it; it is started on request in diff mode too.
        if (provideDBcheck) {
            try {
                initSpringContext();
            } catch (RepositoryException e) {
                log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.initSpringContextFail"), e);
                return log;
            }
        }

        log.info("Mode: " + (resultDiff != null? "MODEL DIFF" : provideDBcheck ? "MODEL REPLACE" : "DATA IMPORT"));
        // In diff mode setProvideDBcheck is not called, so the field keeps whatever value it
        // already had, false by default.
        if (resultDiff == null) {
            setProvideDBcheck(provideDBcheck);
            checkCompatibility(log, currentSdm, newSdm,currentRi,newRi);
        } else {
            diffConfigurations(log, currentSdm, newSdm,currentRi,newRi, resultDiff);

        }
        return log;
    }

    /**
     * Reuses an existing application context; an IllegalStateException from the helper is taken as
     * none existing, and a context is built from every matching context file on the classpath. The
     * bean lookup and the SdmReflection init run in either case.
     */
    private void initSpringContext() throws RepositoryException {
        try {
            ApplicationContextHelper.getApplicationContext();
        } catch (IllegalStateException ex) {
            String contexts[] = new String[]{
                    "classpath*:META-INF/*Context.xml",
                    "classpath*:META-INF/local/*Context-local.xml"};

            new ClassPathXmlApplicationContext(contexts);
        }
        // the runtime beans are lazy: the database that the instance checks query is set up here
        ApplicationContextHelper.getApplicationContext().getBean("core.Database");
        SdmReflection.getInstance().init(false);

    }

    /**
     * Opens the source as a file or URL, tokenizes it and binds it to SdmConfiguration with the
     * schema-bound serializer; the tokenizer is closed even on failure, and any exception reaches
     * check, which logs it and stops.
     */
    private SdmConfiguration deserializeSdm(Log log, String sdmURL) throws Exception {
        SdmConfiguration retVal=null;
        TXmlTokenizer t = null;
        try {
            Reader rd=loadURLorPath(sdmURL);
            t = SerializationHelper.getTokenizer(rd);
            retVal= (SdmConfiguration) getSdmSerializationHelper(log).deserialize(t, SdmConfiguration.class);
        } finally{
            if (t!=null) t.close();
        }
        return retVal;
    }

    /**
     * Runs the registry conf through the XSL stylesheet under sdmBaseDir, buffers the output in
     * memory, then binds it to RegistryIntegration with the registryconf.xsd serializer. The
     * stylesheet file must exist for any registry conf to load.
     */
    private RegistryIntegration deserializeRegistryConf(Log log,String registryConfURL) throws Exception {
        RegistryIntegration retVal=null;
        TXmlTokenizer t = null;
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer(new StreamSource(new File(sdmBaseDir + File.separator + "xsl" + File.separator + "registryA1toA2conversion.xsl")));
            ByteArrayOutputStream baos=new ByteArrayOutputStream();
            StreamResult sr = new StreamResult(baos);
            transformer.transform(new StreamSource(loadURLorPath(registryConfURL)), sr);
            baos.close();
            t = SerializationHelper.getTokenizer(new InputStreamReader(new ByteArrayInputStream(baos.toByteArray())));
            retVal= (RegistryIntegration) getRegistryConfSerializationHelper(log).deserialize(t, RegistryIntegration.class);
        } finally {
            if (t != null) t.close();
        }
        return retVal;
    }

    /**
     * An existing local file wins; anything else is opened as a URL, so a path that neither exists
     * nor parses as a URL fails with an IOException such as MalformedURLException.
     */
    private Reader loadURLorPath(String URLorPath) throws IOException {
        Reader rd;
        File f=new File(URLorPath);
        if (f.exists()) {
            rd = new FileReader(f);
        }else{
            rd = new InputStreamReader(new URL(URLorPath).openStream());
        }
        return rd;
    }

    /**
     * Probes a source by opening and closing it; any IOException, a malformed URL included, yields
     * false.
     */
    private boolean existURLorPath(String URLorPath){
        try {
            Reader rd=loadURLorPath(URLorPath);
            rd.close();
            return true;
        } catch(IOException e){
            return false;
        }
    }

    /**
     * Builds the SDM serializer once from sdmConfigXsdPath. A missing schema file is logged twice,
     * by the check and by the catch, and every failure leaves the helper null and returns null
     * rather than throwing.
     */
    private synchronized SerializationHelper getSdmSerializationHelper(Log log) throws Exception {
        if (serializationHelper == null) {
            try {
                File sdmConfigXsdFile = new File(sdmConfigXsdPath);
                if (!sdmConfigXsdFile.exists()) {
                    //todo: warnings
                    log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.missingSdmXMLSchema", sdmConfigXsdFile));
                    throw new Exception(CmdToolsBundle.getString("platform.tools.sdmMerge.unableLoadSdmXMLSchema", sdmConfigXsdFile));
                }
                serializationHelper = SerializationHelper.getSerializer(sdmConfigXsdFile.toURL());
            } catch (Exception e) {
                log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.cannotInstantiate", "SDM"), e);
            }
        }
        return serializationHelper;
    }


    /**
     * Builds the registry-conf serializer from xsd/registryconf.xsd, resolved relative to this
     * class's package on the classpath; a failure is logged and null is returned.
     */
    private synchronized SerializationHelper getRegistryConfSerializationHelper( Log log) throws Exception {
        if (registryConfSerializationHelper == null) {
            try {
                URL rcXsdURL = SdmMergeChecker.class.getResource("xsd/registryconf.xsd");
                registryConfSerializationHelper=SerializationHelper.getSerializer(rcXsdURL);
            } catch (Exception e) {
                log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.cannotInstantiate","Registry Conf"), e);
            }
        }
        return registryConfSerializationHelper;
    }

    /**
     * Compatibility mode: diff collection is switched off, so validators only log.
     */
    protected void checkCompatibility(Log log, SdmConfiguration currentSdm, SdmConfiguration newSdm, RegistryIntegration currentRi, RegistryIntegration newRi) {
        setSaveDiff(false);
        process(log, currentSdm, newSdm, currentRi, newRi);
    }

    /**
     * Diff mode: the diff object is created up front and saveDiff set before process, so
     * validators can add to it. Afterwards the texts in the diff are moved into a properties
     * bundle, and only then is the diff serialized, so the XML carries bundle keys in place of
     * texts. Any failure here is logged, not thrown.
     */
    protected void diffConfigurations(Log log, SdmConfiguration currentSdm, SdmConfiguration newSdm, RegistryIntegration currentRi, RegistryIntegration newRi, String resultDiff) {
        getDiffSdmConfiguration();
        setSaveDiff(true);
        process(log, currentSdm, newSdm, currentRi, newRi);

        try {
            SdmConfiguration diffSdm = getDiffSdmConfiguration();
            Properties bundle = generateSdmBundle(diffSdm);
            File outFile = new File(resultDiff);
            // The bundle sits beside the diff with the extension removed. For example
            // "out/diff.xml" gives "out/diff.properties", but "out/a.b.xml" gives
            // "out/a.properties". A file with no parent directory gets its bundle in the
            // current directory.
            String bundleDiff = new File(outFile.getParentFile(), outFile.getName().replaceAll("\\.[^.].*", "") + ".properties").getPath();
            bundle.store(new FileOutputStream(bundleDiff), "");
            // The serialized DOM has its xsi attributes removed or normalised by removeXsi before
            // it is written, indented, to resultDiff.
            Document doc = getSdmSerializationHelper(log).serializeToDom(diffSdm, new QName(null, "sdmConfiguration"));
            removeXsi(doc);
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            Properties oprops = new Properties();
            oprops.setProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperties(oprops);
            transformer.transform(new DOMSource(doc), new StreamResult(new File(resultDiff)));
        } catch (Exception e) {
            log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.failingSerializeDiff"), e);
        }
    }

    /**
     * For example uri urn:a:b.c with part label first gives urn:a:b.c_label, and the replacement
     * then yields urn_a_b_c_label.
     */
    protected static String createBundleKey(String uri, String part) {
        String key = uri + BUNDLE_KEY_SEPARATOR + part;
        key = key.replaceAll(ID_TO_KEY_REGEX, BUNDLE_KEY_SEPARATOR);
        return key;
    }

    /**
     * Doubles each single quote and collapses every whitespace run, newlines included, into one
     * space; for example it's followed by a newline and two spaces and then here becomes it''s
     * here.
     */
    public static String bundlizeString(String message) {
        String result = message.replaceAll("'","''");
        result = result.replaceAll("\\s+"," ");
        return result;
    }

    /**
     * Moves texts out of the given configuration into a Properties bundle: each label, description
     * and multiple label is bundlized, stored under createBundleKey(uri, part) and replaced in the
     * model by that key. The configuration is changed in place, so the caller serializes it after
     * this call. Missing sections and null arrays are treated as empty.
     */
    protected static Properties generateSdmBundle(SdmConfiguration sdmConfiguration) {
        Properties bundle = new Properties();
        PropertyDescriptors propertyDescriptors = sdmConfiguration.getPropertyDescriptors();
        if (propertyDescriptors != null) {
            // For example a descriptor urn:p:x labelled My   Label adds urn_p_x_label=My Label to
            // the bundle, and the descriptor's label becomes urn_p_x_label.
            List propertyDescriptorArrayList = Arrays.asList(propertyDescriptors.getPropertyDescriptor() != null ? propertyDescriptors.getPropertyDescriptor() : new PropertyDescriptor[0]);
            if (propertyDescriptorArrayList != null) {
                Iterator descriptorIterator = propertyDescriptorArrayList.iterator();
                while(descriptorIterator.hasNext()) {
                    PropertyDescriptor propertyDescriptor = (PropertyDescriptor)descriptorIterator.next();
                    String label = propertyDescriptor.getLabel();
                    if (label != null) {
                        String key = createBundleKey(propertyDescriptor.getUri(), "label");
                        label = bundlizeString(label);
                        bundle.put(key, label);
                        propertyDescriptor.setLabel(key);
                    }
                    String description = propertyDescriptor.getDescription();
                    if (description != null) {
                        String key = createBundleKey(propertyDescriptor.getUri(), "description");
                        description = bundlizeString(description);
                        bundle.put(key, description);
                        propertyDescriptor.setDescription(key);
                    }
                    Multiple multiple = propertyDescriptor.getMultiple();
                    if (multiple != null) {
                        String multipleStr = multiple.getLabel();
                        if (multipleStr != null) {
                            String key = createBundleKey(propertyDescriptor.getUri(), "multiple");
                            multipleStr = bundlizeString(multipleStr);
                            bundle.put(key, multipleStr);
                            propertyDescriptor.getMultiple().setLabel(key);
                        }
                    }
                }
            }
            // Predefined property types contribute only their descriptions to the bundle.
            List propertyTypes = Arrays.asList(propertyDescriptors.getPredefinedPropertyTypes() != null && propertyDescriptors.getPredefinedPropertyTypes().getPropertyType() != null ? propertyDescriptors.getPredefinedPropertyTypes().getPropertyType() : new PropertyType[0]);
            if (propertyTypes != null) {
                for (int i = 0; i < propertyTypes.size(); ++i) {
                    PropertyType type = (PropertyType)propertyTypes.get(i);
                    String description = type.getDescription();
                    if (description != null) {
                        String key = createBundleKey(type.getUri(), "description");
                        description = bundlizeString(description);
                        bundle.put(key, description);
                        type.setDescription(key);
                    }
                }
            }
        }
        ArtifactDescriptors artifactDescriptors = sdmConfiguration.getArtifactDescriptors();
        if (artifactDescriptors != null) {
            List artifactDescriptorArrayList = Arrays.asList(artifactDescriptors.getArtifactDescriptor() != null ? artifactDescriptors.getArtifactDescriptor() : new ArtifactDescriptor[0]);
            if (artifactDescriptorArrayList != null) {
                Iterator artifactDescriptorIterator = artifactDescriptorArrayList.iterator();
                while (artifactDescriptorIterator.hasNext()) {
                    ArtifactDescriptor artifactDescriptor = (ArtifactDescriptor)artifactDescriptorIterator.next();
                    String label = artifactDescriptor.getLabel();
                    if (label != null) {
                        label = bundlizeString(label);
                        String key = createBundleKey(artifactDescriptor.getUri(), "label");
                        bundle.put(key, label);
                        artifactDescriptor.setLabel(key);
                    }
                    String description = artifactDescriptor.getDescription();
                    if (description != null) {
                        String key = createBundleKey(artifactDescriptor.getUri(), "description");
                        description = bundlizeString(description);
                        bundle.put(key, description);
                        artifactDescriptor.setDescription(key);
                    }
                    Multiple multiple = artifactDescriptor.getMultiple();
                    if (multiple != null) {
                        String multipleStr = multiple.getLabel();
                        if (multipleStr != null) {
                            String key = createBundleKey(artifactDescriptor.getUri(), "multiple");
                            multipleStr = bundlizeString(multipleStr);
                            bundle.put(key, multipleStr);
                            artifactDescriptor.getMultiple().setLabel(key);
                        }
                    }
                }
            }
            // Each property group contributes its label under the key part label.
            List propertyGroupArrayList = Arrays.asList(artifactDescriptors.getPropertyGroup() != null ? artifactDescriptors.getPropertyGroup() : new PropertyGroup[0]);
            if (propertyGroupArrayList != null) {
                Iterator i = propertyGroupArrayList.iterator();
                while (i.hasNext()) {
                    PropertyGroup propertyGroup = (PropertyGroup)i.next();
                    String labelStr = propertyGroup.getLabel();
                    String key = createBundleKey(propertyGroup.getUri(), "label");
                    labelStr = bundlizeString(labelStr);
                    bundle.put(key, labelStr);
                    propertyGroup.setLabel(key);
                }
            }
        }
        return bundle;
    }


    /**
     * Indexes both models by URI, then runs the validators in a fixed order: element types,
     * artifacts with their resolved properties, relationship pairing per side, the artifact
     * taxonomy tree, each registry conf against its own model, and last the confs against each
     * other. All of it runs in one try, so a duplicate URI thrown while indexing, or any other
     * throwable, is logged with an empty message and ends the remaining checks.
     */
    protected void process(Log log,SdmConfiguration currentSdm, SdmConfiguration newSdm, RegistryIntegration currentRi, RegistryIntegration newRi) {
        try {
            Map curTaxonomies = getTaxonomies(currentSdm);
            Map curPredefinedPropertyTypes = getPredefinedPropertyTypes(currentSdm);
            Map curPropertyDescriptors = getPropertyDescriptors(currentSdm);
            Map curPropertyGroups = getPropertyGroups(currentSdm);
            Map curArtifacts = getArtifacts(currentSdm);

            Map newTaxonomies = getTaxonomies(newSdm);
            Map newPredefinedPropertyTypes = getPredefinedPropertyTypes(newSdm);
            Map newPropertyDescriptors = getPropertyDescriptors(newSdm);
            Map newPropertyGroups = getPropertyGroups(newSdm);
            Map newArtifacts = getArtifacts(newSdm);

            validateTaxonomies(log, curTaxonomies, newTaxonomies);
            validatePredefinedPropertyTypes(log, curPredefinedPropertyTypes, newPredefinedPropertyTypes);
            validatePropertyDescriptors(log, curPropertyDescriptors, newPropertyDescriptors);
            validateArtifacts(log, curArtifacts, curPropertyGroups, curPropertyDescriptors, newArtifacts, newPropertyGroups, newPropertyDescriptors);

            // Relationship and registry-mapping checks look at one model alone, so they run once
            // per side with that side's prefix.
            validateRelationshipProperty(log, curPropertyDescriptors, curArtifacts, curPropertyGroups, PRE_CURRENT);
            validateRelationshipProperty(log, newPropertyDescriptors, newArtifacts, newPropertyGroups, PRE_IMPORTED);

            validateArtifactsTaxonomy(log, currentSdm.getArtifactsTaxonomy(), curArtifacts, newSdm.getArtifactsTaxonomy(), newArtifacts);

            checkRegistryConfig(log,PRE_CURRENT,currentRi, curPropertyDescriptors, curPropertyGroups, curArtifacts);
            checkRegistryConfig(log,PRE_IMPORTED,newRi, newPropertyDescriptors, newPropertyGroups, newArtifacts);

            // Runs last because it may rewrite the imported registry conf in place before
            // comparing the two confs.
            validateRegistryConf(log, currentRi, newRi);

        } catch (Throwable e) {
            log.error("", e);
        }
    }

    /**
     * Creates the diff configuration on first use; validators then set its sections, each setter
     * replacing what that section held before.
     */
    public SdmConfiguration getDiffSdmConfiguration() {
        if(diffSdmConfiguration == null) {
            diffSdmConfiguration = new SdmConfiguration();
        }
        return diffSdmConfiguration;
    }

    /**
     * Compares taxonomy URIs: ones only in the current model are reported as info, ones only in
     * the imported model are reported and in diff mode become the diff's taxonomy descriptors.
     * Taxonomies on both sides are compared reflectively, skipping the names in
     * taxonomyIgnoredProperties, and each difference is logged as an error.
     */
    public void validateTaxonomies(Log log, Map curTaxonomies, Map newTaxonomies) {
        log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.validateMess", LBL_TAXONOMIES));
        Set curKeys = curTaxonomies.keySet();
        Set newKeys = newTaxonomies.keySet();
        if (!newKeys.containsAll(curKeys)) {
            Set missing = new HashSet(curKeys);
            missing.removeAll(newKeys);
            log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.missingMess", new String[] {LBL_TAXONOMIES, PRE_IMPORTED, formatSet(missing)}));
        }
        if (!curKeys.containsAll(newKeys)) {
            Set missing = new HashSet(newKeys);
            missing.removeAll(curKeys);
            log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.missingMess", new String[] {LBL_TAXONOMIES, PRE_CURRENT, formatSet(missing)}));
            if (saveDiff) {
                log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.addMissingMess",new String[] {LBL_TAXONOMIES, PRE_CURRENT, formatSet(missing)}));
                SdmConfiguration sdmDiff = getDiffSdmConfiguration();
                List diff = new LinkedList();
                Iterator it = missing.iterator();
                while(it.hasNext()) {
                    String key = (String)it.next();
                    diff.add(newTaxonomies.get(key));
                }
                // Replaces the diff's taxonomy descriptors with only the missing ones, in the
                // set's iteration order.
                sdmDiff.setTaxonomyDescriptors(new TaxonomyDescriptors((TaxonomyDescriptor[])diff.toArray(new TaxonomyDescriptor[0])));
            }
        }

        Set intersection = new HashSet(curKeys);
        intersection.retainAll(newKeys);
        for (Iterator it = intersection.iterator(); it.hasNext();) {
            String uri = (String) it.next();
            Object curO = curTaxonomies.get(uri);
            Object newO = newTaxonomies.get(uri);
            try {
                equals(uri, curO, newO, taxonomyIgnoredProperties);
            } catch (Exception e) {
                log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.differentTaxonomy", new String[] {LBL_TAXONOMIES,uri}), e);
            }
        }
    }

    /**
     * Same scheme as validateTaxonomies for predefined property types; the missing imported types
     * go into the diff's PropertyDescriptors, created here if no earlier step made it, so
     * descriptors added later share this container.
     */
    public void validatePredefinedPropertyTypes(Log log, Map curPredefinedPropertyTypes, Map newPredefinedPropertyTypes) {
        log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.validateMess", LBL_PREDEFINED_PROP));
        Set curKeys = curPredefinedPropertyTypes.keySet();
        Set newKeys = newPredefinedPropertyTypes.keySet();
        if (!newKeys.containsAll(curKeys)) {
            Set missing = new HashSet(curKeys);
            missing.removeAll(newKeys);
            log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.missingMess", new String[] {LBL_PREDEFINED_PROP, PRE_IMPORTED, formatSet(missing)}));
        }
        if (!curKeys.containsAll(newKeys)) {
            Set missing = new HashSet(newKeys);
            missing.removeAll(curKeys);
            log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.missingMess", new String[] {LBL_PREDEFINED_PROP, PRE_CURRENT, formatSet(missing)}));
            if (saveDiff) {
                log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.addMissingMess",new String[] {LBL_PREDEFINED_PROP, PRE_CURRENT, formatSet(missing)}));
                SdmConfiguration sdmDiff = getDiffSdmConfiguration();

                List diff = new LinkedList();
                Iterator it = missing.iterator();
                while(it.hasNext()) {
                    String key = (String)it.next();
                    diff.add(newPredefinedPropertyTypes.get(key));
                }
                PropertyDescriptors propertyDescriptors = sdmDiff.getPropertyDescriptors();
                if(propertyDescriptors == null) {
                    propertyDescriptors = new PropertyDescriptors();
                    sdmDiff.setPropertyDescriptors(propertyDescriptors);
                }
                propertyDescriptors.setPredefinedPropertyTypes(new PredefinedPropertyTypes((PropertyType[])diff.toArray(new PropertyType[0])));
            }

        }
        Set intersection = new HashSet(curKeys);
        intersection.retainAll(newKeys);
        for (Iterator it = intersection.iterator(); it.hasNext();) {
            String uri = (String) it.next();
            Object curO = curPredefinedPropertyTypes.get(uri);
            Object newO = newPredefinedPropertyTypes.get(uri);
            try {
                equals(uri, curO, newO, predefinedPropertyTypesIgnoredProperties);
            } catch (Exception e) {
                log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.differentPredefinedProp", new String[] {LBL_PREDEFINED_PROP,uri}), e);
            }
        }
    }

    /**
     * Compares property descriptors by URI. One dropped by the imported model is only reported,
     * unless the database check is on, where each dropped URI still used by stored data is an
     * error. One new in the imported model is a warning without the database check, info with it,
     * and in diff mode goes into the diff. Shared descriptors are compared reflectively, then
     * their bounds and ranges are checked separately.
     */
    public void validatePropertyDescriptors(Log log, Map curPropertyDescriptors, Map newPropertyDescriptors) {
        log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.validateMess", LBL_PROPERTY_DESC));
        Set curKeys = curPropertyDescriptors.keySet();
        Set newKeys = newPropertyDescriptors.keySet();
        if (!newKeys.containsAll(curKeys)) {
            Set missing = new HashSet(curKeys);
            missing.removeAll(newKeys);
            if (provideDBcheck) {
                log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.dbExistenceCheck.propertyDesc", new String[]{PRE_IMPORTED, formatSet(missing)}));
                for (Iterator it = missing.iterator(); it.hasNext();) {
                    String uri = (String) it.next();
                    try {
                        // An exception from the instance query is logged as an error for that URI
                        // and the loop goes on with the next one.
                        if (SdmInstanceExistenceChecker.getInstace().isPropertyUsed(uri)) {
                            //errors: Impossible to remove property descriptor \"{0}\" from {1} SDM, PropertyDescriptor instance(s) exists
                            log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.cannotRemovePropertiesDesc", new String[] {PRE_CURRENT, uri}));
                        }
                    } catch (Exception e) {
                        //errors: Exception {0} occurred during testing presence of instances of Property descriptor with uri \"{1}\")
                        log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.eptDBExistenceCheck", uri), e);
                    }
                }
            } else {
                log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.missingMess", new String[]{LBL_PROPERTY_DESC, PRE_IMPORTED, formatSet(missing)}));
            }
        }
        if (!curKeys.containsAll(newKeys)) {
            Set missing = new HashSet(newKeys);
            missing.removeAll(curKeys);
            if (provideDBcheck) {
                log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.missingMess", new String[] {LBL_PROPERTY_DESC, PRE_CURRENT, formatSet(missing)}));
            } else {
                log.warn(CmdToolsBundle.getString("platform.tools.sdmMerge.missingMess", new String[] {LBL_PROPERTY_DESC, PRE_CURRENT, formatSet(missing)}));
            }
            if (saveDiff) {
                log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.addMissingMess",new String[] {LBL_PROPERTY_DESC, PRE_CURRENT, formatSet(missing)}));
                SdmConfiguration sdmDiff = getDiffSdmConfiguration();
                List diff = new LinkedList();
                Iterator it = missing.iterator();
                while(it.hasNext()) {
                    String key = (String)it.next();
                    diff.add(newPropertyDescriptors.get(key));
                }
                PropertyDescriptors propertyDescriptors = sdmDiff.getPropertyDescriptors();
                if(propertyDescriptors == null) {
                    propertyDescriptors = new PropertyDescriptors();
                    sdmDiff.setPropertyDescriptors(propertyDescriptors);
                }
                // Sets only the descriptor array, leaving any predefined types placed earlier by
                // validatePredefinedPropertyTypes in the same container.
                propertyDescriptors.setPropertyDescriptor((PropertyDescriptor[])diff.toArray(new PropertyDescriptor[0]));
            }

        }

        Set intersection = new HashSet(curKeys);
        intersection.retainAll(newKeys);
        for (Iterator it = intersection.iterator(); it.hasNext();) {
            String uri = (String) it.next();
            Object curO = curPropertyDescriptors.get(uri);
            Object newO = newPropertyDescriptors.get(uri);
            try {
                equals(uri, curO, newO, propertyDescriptorsIgnoredProperties);

                // A missing multiple element counts as no explicit bounds; parseInt supplies 0 and
                // 1 wherever a bound reads null, and unbounded becomes Integer.MAX_VALUE, so
                // 0..unbounded widens any finite range.
                Multiple curM = ((PropertyDescriptor)curO).getMultiple();
                Multiple newM = ((PropertyDescriptor)newO).getMultiple();
                if (curM == null) curM = new Multiple();
                if (newM == null) newM = new Multiple();

                int curMin = 0, curMax = 1;
                if (curM != null) {
                    curMin = parseInt(curM.getMinOccurs(), CmdToolsBundle.getString("platform.tools.sdmMerge.minOccurURI", new String[] {uri, PRE_CURRENT}), 0);
                    curMax = parseInt(curM.getMaxOccurs(), CmdToolsBundle.getString("platform.tools.sdmMerge.maxOccurURI", new String[] {uri, PRE_CURRENT}), 1);
                }
                int newMin = 0, newMax = 1;
                if (newM != null) {
                    newMin = parseInt(newM.getMinOccurs(), CmdToolsBundle.getString("platform.tools.sdmMerge.minOccurURI", new String[] {uri, PRE_IMPORTED}), 0);
                    newMax = parseInt(newM.getMaxOccurs(), CmdToolsBundle.getString("platform.tools.sdmMerge.maxOccurURI", new String[] {uri, PRE_IMPORTED}), 1);
                }

                // Bounds are sanity-checked per side; a non-numeric bound throws
                // NumberFormatException from parseInt, which the catch below reports as a
                // differing descriptor.
                if (curMin < 0 || curMax < 1) {
                    //TODO add extra check curMax<curMin
                    log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.invalidOccurence", new String[] {uri, PRE_CURRENT}));
                }
                if (newMin < 0 || newMax < 1) {
                    //TODO add extra check curMax<curMin
                    log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.invalidOccurence",new String[] {uri, PRE_IMPORTED}));
                }
                // Only one inverted range is reported per descriptor, and the two ranges are
                // compared only when neither side is inverted.
                if (curMin > curMax) {
                    log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.invalidOccurence", new String[] {uri, PRE_CURRENT}));
                } else if (newMin > newMax) {
                    log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.invalidOccurence",new String[] {uri, PRE_IMPORTED}));
                } else if (curMin != newMin || curMax != newMax) {
                    // This is a widening check: the imported minimum may not rise and the
                    // imported maximum may not fall. For example cur 1..5 and new 0..10 is
                    // reported as info, while cur 0..5 and new 1..5 is reported as an error.
                    if (newMin <= curMin && newMax >= curMax) {
                        log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.differentOccurence", new String[] {uri, PRE_CURRENT}));
                    } else {
                        log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.imcompatibleOccurence", uri));
                    }
                }

                // artifacts range check
                Range curR = ((PropertyDescriptor)curO).getRange();
                Range newR = ((PropertyDescriptor)newO).getRange();
                // Ranges are compared only when both sides declare one, so a range present on one
                // side alone is not reported here. The taxonomy must match exactly: null on one
                // side and a value on the other is an error, both null passes.
                if (curR!=null && newR!=null) {
                    // taxonomies
                    String curRtax = curR.getTaxonomy();
                    String newRtax = newR.getTaxonomy();
                    if ((curRtax == null && newRtax != null) || (curRtax != null && !curRtax.equals(newRtax))) {
                        log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.differentRangeTax", uri));

                    }
                    // artifacts
                    // @todo inheritance can be handled herein
                    Set curRA = new HashSet(Arrays.asList(curR.getArtifact()!=null ? curR.getArtifact() : new String[0]));
                    // Null artifact arrays count as empty sets, and order and duplicates are lost,
                    // so [A, A] equals [A]. For example current {A} against imported {A, B} is the
                    // widening case.
                    Set newRA = new HashSet(Arrays.asList(newR.getArtifact()!=null ? newR.getArtifact() : new String[0]));
                    if (!curRA.equals(newRA)) {
                        // A range that keeps every current artifact is only widened and is
                        // reported as info. Any other difference is logged as an error.
                        if (newRA.containsAll(curRA)) {
                            log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.differentOccurence", new String[] {uri, PRE_CURRENT}));
                        } else {
                            log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.imcompatibleRange", uri));
                        }
                    }
                    // property groups
                    // @todo inheritance can be handled herein
                    Set curRP = new HashSet(Arrays.asList(curR.getPropertyGroup()!=null ? curR.getPropertyGroup() : new String[0]));
                    Set newRP = new HashSet(Arrays.asList(newR.getPropertyGroup()!=null ? newR.getPropertyGroup() : new String[0]));
                    // Property groups named in the range follow the same superset rule as the
                    // artifacts above.
                    if (!curRP.equals(newRP)) {
                        if (newRP.containsAll(curRP)) {
                            log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.differentOccurence", new String[] {uri, PRE_CURRENT}));
                        } else {
                            log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.imcompatibleRange", uri));
                        }
                    }
                }


            } catch (Exception e) {
                 // Any failure for one shared descriptor, a reflective difference or a parse error
                 // alike, is logged and the loop moves on to the next URI.
                 log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.differentPropertyDesc", new String[] {LBL_PROPERTY_DESC,uri}), e);
            }
        }
    }

    /**
     * Compares artifact descriptors by URI with the same removed and added reporting as property
     * descriptors, using isArtifactUsed for the database check. An artifact new in the imported
     * model enters the diff with its included groups flattened. Each shared artifact has its
     * abstract flag compared, is compared reflectively, and then has its resolved properties
     * compared by validateArtifactProperties.
     */
    public void validateArtifacts(Log log, Map curArtifacts, Map curPropertyGroups, Map curPropertyDescriptors, Map newArtifacts, Map newPropertyGroups, Map newPropertyDescriptors) {
        log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.validateMess", LBL_ARTIFACTS));
        Set curKeys = curArtifacts.keySet();
        Set newKeys = newArtifacts.keySet();
        if (!newKeys.containsAll(curKeys)) {
            Set missing = new HashSet(curKeys);
            missing.removeAll(newKeys);
            if (provideDBcheck) {
                log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.dbExistenceCheck.artifact", new String[]{PRE_IMPORTED, formatSet(missing)}));
                for (Iterator it = missing.iterator(); it.hasNext();) {
                    String uri = (String) it.next();
                    try {
                        if (SdmInstanceExistenceChecker.getInstace().isArtifactUsed(uri)) {
                            //errors: Impossible to remove artifact \"{0}\" from {1} SDM, AbstractArtifactModel instance(s) exists
                            log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.cannotRemoveArtifactDesc", new String[] {PRE_CURRENT, uri}));
                        }
                    } catch (Exception e) {
                        //errors: Exception {0} occurred during testing presence of instances of Artifact with uri \"{1}\")
                        log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.eptDBExistenceCheck", uri), e);
                    }
                }
            } else {
                log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.missingMess", new String[]{LBL_ARTIFACTS, PRE_IMPORTED, formatSet(missing)}));
            }
        }
        if (!curKeys.containsAll(newKeys)) {
            Set missing = new HashSet(newKeys);
            missing.removeAll(curKeys);
            if (provideDBcheck) {
                log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.missingMess", new String[] {LBL_ARTIFACTS, PRE_CURRENT, formatSet(missing)}));
            } else {
                log.warn(CmdToolsBundle.getString("platform.tools.sdmMerge.missingMess", new String[] {LBL_ARTIFACTS, PRE_CURRENT, formatSet(missing)}));
            }
            if (saveDiff) {
                log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.addMissingMess",new String[] {LBL_ARTIFACTS, PRE_CURRENT, formatSet(missing)}));
                SdmConfiguration sdmDiff = getDiffSdmConfiguration();
                List diff = new LinkedList();
                Iterator it = missing.iterator();
                //TODO System properties group and sysprop
                while(it.hasNext()) {
                    String key = (String)it.next();
                    ArtifactDescriptor artifactDescriptor = (ArtifactDescriptor)newArtifacts.get(key);
                    // Flattening: the properties of each included imported group are appended to
                    // the artifact's own list, except URIs already held by the current model's
                    // system-properties group, and the include list is then reduced to that system
                    // group alone. This changes the imported descriptor object itself.
                    com.ixretia.platform.sdm.xsd.Properties aproperties = artifactDescriptor.getProperties();
                    if (aproperties!= null && aproperties.getIncludePropertyGroups() != null) {
                       String[] pgUris = aproperties.getIncludePropertyGroups().getUri();
                       List aprops = new ArrayList(Arrays.asList(aproperties.getProperty()!=null? aproperties.getProperty() : new Property[0]));
                       // The system group is looked up in the current model, so only properties
                       // the current model already provides through it are left out of the copy.
                       PropertyGroup pgcursys = (PropertyGroup)curPropertyGroups.get("urn:com:ixretia:soa:model:propertyGroups:systemProperties");
                       List curPgSysList = Arrays.asList(pgcursys!=null && (pgcursys.getProperty()!=null)? pgcursys.getProperty() : new Property[0]);
                       Set sysPropsUris = new HashSet();
                       for (Iterator itsys = curPgSysList.iterator();itsys.hasNext();){
                            Property psys = (Property) itsys.next();
                            sysPropsUris.add(psys.getUri());
                       }
                       for (int i = 0; pgUris != null && i < pgUris.length; ++i  ) {
                            PropertyGroup pg = (PropertyGroup)newPropertyGroups.get(pgUris[i]);
                            List pgpropList = Arrays.asList((pg.getProperty()!=null ? pg.getProperty() : new Property[0]));
                            for (Iterator pit=pgpropList.iterator(); pit.hasNext();){
                                Property pp = (Property)pit.next();
                                if (!sysPropsUris.contains(pp.getUri())) {
                                    aprops.add(pp);
                                }
                            }
                       }
                       aproperties.setProperty((Property[])aprops.toArray(new Property[0]));
                       aproperties.setIncludePropertyGroups(new Uri(new String[]{"urn:com:ixretia:soa:model:propertyGroups:systemProperties"}));
                    }
                    diff.add(artifactDescriptor);
                }
                ArtifactDescriptors artifactDescriptors = sdmDiff.getArtifactDescriptors();
                if(artifactDescriptors == null) {
                    artifactDescriptors = new ArtifactDescriptors();
                    sdmDiff.setArtifactDescriptors(artifactDescriptors);
                }
                // Replaces any artifact array already in the diff; validateArtifactProperties runs
                // after this for shared artifacts and appends to the array set here.
                artifactDescriptors.setArtifactDescriptor((ArtifactDescriptor[])diff.toArray(new ArtifactDescriptor[0]));
            }

        }

        Set intersection = new HashSet(curKeys);
        intersection.retainAll(newKeys);
        for (Iterator it = intersection.iterator(); it.hasNext();) {
            String uri = (String) it.next();
            ArtifactDescriptor curO = (ArtifactDescriptor) curArtifacts.get(uri);
            ArtifactDescriptor newO = (ArtifactDescriptor) newArtifacts.get(uri);
            Boolean curIsAbstract = curO.getIsAbstract();
            Boolean newIsAbstract = newO.getIsAbstract();
            // A null abstract flag counts as false, so null against false is no difference while
            // null against true is an error.
            boolean cIsA = curIsAbstract==null? false:curIsAbstract.booleanValue();
            boolean nIsA = newIsAbstract==null? false:newIsAbstract.booleanValue();
            if (cIsA != nIsA) {
                //TODO no operation on abstract flip on artifacts
                //TODO possibly invisible artifacts can be more restrictive
                log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.differentArtifactFlag",uri));
            }
            try {
                equals(uri, curO, newO, artifactsIgnoredProperties);
            } catch (Exception e) {
                log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.differentArtifact", uri), e);
            }
            validateArtifactProperties(log, curO, curArtifacts, curPropertyGroups, curPropertyDescriptors, newO, newArtifacts, newPropertyGroups, newPropertyDescriptors);
        }
    }

    /**
     * Returns true as soon as one given URI is required, or is multiple with a descriptor
     * minOccurs above 0; for example multiple with minOccurs 1 counts, minOccurs 0 or none does
     * not. Each URI must be in props, and multiple ones in the descriptor map. An unset or unknown
     * cardinality is logged by parseCardinality and counts as not required.
     */
    public boolean isAnyPropertyRequired(Log log, String prefix, Map props,Map propertyDescriptor, Set missing, boolean isCurrent){
        boolean found = false;
        String sdmLocation = (isCurrent? PRE_CURRENT: PRE_IMPORTED);
        for (Iterator it = missing.iterator(); it.hasNext();) {
            String uri = (String) it.next();
            Property prop = (Property)props.get(uri);
            int cardVal = parseCardinality(log, prop.getCardinality(), prefix +" property "+uri +" "+sdmLocation+" artifact");
            if (cardVal == CARD_REQUIRED ) {
                // error for missing required property
                found = true;
                break;
            } else if (cardVal == CARD_MULTIPLE) {
                // check minOccurrs
                PropertyDescriptor pd = (PropertyDescriptor)propertyDescriptor.get(uri);
                Multiple multiple = pd.getMultiple();
                if (multiple == null) multiple = new Multiple();
                int minOccurs = parseInt(multiple.getMinOccurs(), CmdToolsBundle.getString("platform.tools.sdmMerge.minOccurURI", new String[] {uri,sdmLocation}), 0);
                if (minOccurs>0) {
                    // error for missing required property
                    found = true;
                    break;
                }
            }
        }
        return found;
    }
    
    /**
     * Compares the fully resolved property sets of one artifact as each model sees it: removed
     * properties, added properties and changed cardinalities on shared ones. It then checks every
     * multiple property on both sides against its descriptor's maxOccurs. Added properties go into
     * the diff as a fresh descriptor holding only them.
     */
    public void validateArtifactProperties(Log log, ArtifactDescriptor curAD, Map curArtifacts, Map curPG, Map curPropertyDescriptors, ArtifactDescriptor newAD, Map newArtifacts, Map newPG, Map newPropertyDescriptors) {
        String auri = curAD.getUri();
        String prefix = CmdToolsBundle.getString("platform.tools.sdmMerge.prefixAUri",auri);
        Map curProps = resolveProperties(log, curAD, curArtifacts, curPG);
        Map newProps = resolveProperties(log, newAD, newArtifacts, newPG);
        Set curKeys = curProps.keySet();
        Set newKeys = newProps.keySet();
        if (!newKeys.containsAll(curKeys)) {
            // missing properties
            Set missing = new HashSet(curKeys);
            missing.removeAll(newKeys);

            // Removed properties: if none is required only info is logged; otherwise, without the
            // database check, the removed set is split so that required non-migratable properties
            // are warnings and the rest info.
            if (isAnyPropertyRequired(log, prefix, curProps,curPropertyDescriptors, missing, true)) {
                if (provideDBcheck) {
                    log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.missingSomeRequiredProperties",new String[] {prefix, PRE_IMPORTED, formatSet(curProps, missing)}));
                } else {
                    // For example removing a required migratable property and an optional one logs
                    // both as info, while removing an ordinary required property puts it in the
                    // warning set.
                    Set<String> infoSet = new HashSet<String>();
                    Set<String> warnSet = new HashSet<String>();
                    for (Object mp : missing) {
                        String propUri = (String) mp;
                        Property prop = (Property) curProps.get(propUri);
                        if (prop == null) {
                            // TODO :: why SDM parser lacks mandatory properties?
                            continue;
                        }
                        String propCard = prop.getCardinality();
                        int cardVal = parseCardinality(log, propCard, CmdToolsBundle.getString("platform.tools.sdmMerge.parseCardinality", new String[] {prefix, PRE_IMPORTED, propUri}));
                        if (cardVal == CARD_REQUIRED && migratableProperties.contains(propUri)){
                            log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.missingRequiredPropertyDefault", new String[] {prefix, PRE_IMPORTED, propUri}));
                            infoSet.add(propUri);
                        } else if (cardVal == CARD_REQUIRED){
                            warnSet.add(propUri);
                        } else {
                            infoSet.add(propUri);
                        }
                    }
                    if (!warnSet.isEmpty()) {
                        log.warn(CmdToolsBundle.getString("platform.tools.sdmMerge.missingSomeRequiredProperties",new String[] {prefix, PRE_IMPORTED, formatSet(curProps, warnSet)}));
                    }
                    if (!infoSet.isEmpty()) {
                        log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.missingSomeRequiredProperties",new String[] {prefix, PRE_IMPORTED, formatSet(curProps, infoSet)}));
                    }
                }
            } else {
                log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.missingProperties", new String[] {prefix, PRE_IMPORTED, formatSet(curProps, missing)}));
            }

            // With the database check, each removed property still used in stored instances of
            // this artifact is an error, whether or not it was required.
            if (provideDBcheck) {
                log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.dbExistenceCheck.propertiArtifact", new String[]{PRE_IMPORTED, formatSet(missing)}));
                for (Iterator it = missing.iterator(); it.hasNext();) {
                    String uri = (String) it.next();
                    try {
                        if (SdmInstanceExistenceChecker.getInstace().isPropertyUsedInArtifact(auri, uri)) {
                            //errors: Impossible to remove property descriptor \"{0}\" from SDM, AbstractArtifactModel instance(s) exists
                            log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.cannotRemoveArtifactProperty", new String[] {PRE_CURRENT,uri,auri}));
                        }
                    } catch (Exception e) {
                        //errors: Exception {0} occurred during testing presence of instances of Property descriptor with uri \"{1}\")
                        log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.eptDBExistenceCheck",uri), e);
                    }
                }
            }
        }
        // Added properties: with the database check, a required addition is an error when the
        // artifact has stored instances and info when it has none; without the database check, any
        // addition is a warning.
        if (!curKeys.containsAll(newKeys)) {
            // missing properties
            Set missing = new HashSet(newKeys);
            missing.removeAll(curKeys);

            if (isAnyPropertyRequired(log, prefix, newProps, newPropertyDescriptors, missing, false)){
                if (provideDBcheck) {
                    log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.infoCheckInstanceArtifact",new String[] {prefix, auri,formatSet(missing)}));
                    try {
                        if (SdmInstanceExistenceChecker.getInstace().isArtifactUsed(auri)) {
                            log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.cannotSetArtifactProperties",new String[] {prefix, PRE_IMPORTED,formatSet(missing)}));
                        } else {
                            log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.noArtifactInstances",new String[] {prefix, PRE_CURRENT,formatSet(newProps, missing)}));
                        }
                    } catch (Exception e) {
                        //errors: Exception {0} occurred during testing presence of instances of Artifact with uri \"{1}\")
                        log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.eptDBExistenceCheck", auri), e);
                    }
                } else {
                    log.warn(CmdToolsBundle.getString("platform.tools.sdmMerge.missingSomeRequiredProperties",new String[] {prefix, PRE_CURRENT,formatSet(newProps, missing)}));
                }
            } else {
                log.warn(CmdToolsBundle.getString("platform.tools.sdmMerge.missingProperties", new String[] {prefix, PRE_CURRENT, formatSet(newProps, missing)}));
            }

            if (saveDiff) {
                log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.addMissingArtifactProp", new String[]{prefix, PRE_CURRENT, formatSet(newProps, missing)}));
                SdmConfiguration sdmDiff = getDiffSdmConfiguration();
                List diff = new LinkedList();
                Iterator it = missing.iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    diff.add(newProps.get(key));
                }

                ArtifactDescriptors artifactDescriptors = sdmDiff.getArtifactDescriptors();
                if(artifactDescriptors == null) {
                    artifactDescriptors = new ArtifactDescriptors();
                    sdmDiff.setArtifactDescriptors(artifactDescriptors);
                }
                // Copies the existing array into a list and appends a descriptor that carries only
                // this artifact's URI and the added properties, without an include list.
                List artifacts = artifactDescriptors.getArtifactDescriptor() == null? new LinkedList() :(List)new LinkedList(Arrays.asList(artifactDescriptors.getArtifactDescriptor()));
                ArtifactDescriptor artifactDescriptor = new ArtifactDescriptor();
                artifactDescriptor.setUri(auri);
                artifactDescriptor.setProperties(new com.ixretia.platform.sdm.xsd.Properties(null, (Property[]) diff.toArray(new Property[0])));
                artifacts.add(artifactDescriptor);
                artifactDescriptors.setArtifactDescriptor((ArtifactDescriptor[])artifacts.toArray(new ArtifactDescriptor[0]));

            }
        }

        Set intersection = new HashSet(curKeys);
        intersection.retainAll(newKeys);
        for (Iterator it = intersection.iterator(); it.hasNext();) {
            String uri = (String) it.next();
            Property curP = (Property) curProps.get(uri);
            Property newP = (Property) newProps.get(uri);
            try {
                equals(uri, curP, newP, propertyIgnoredProperties);
            } catch (Exception e) {
                log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.differentArtifactProperty", new String[] {prefix,uri}), e);
            }
            String curCard = curP.getCardinality();
            String newCard = newP.getCardinality();
            // A pair with both cardinalities null is skipped silently; if only one is null,
            // parseCardinality logs it and the CARD_INVALID value skips the comparison.
            if (curCard == null && newCard == null) continue;

            int curCardVal = parseCardinality(log, curCard, CmdToolsBundle.getString("platform.tools.sdmMerge.parseCardinality", new String[] {prefix, uri, PRE_CURRENT}));
            int newCardVal = parseCardinality(log, newCard, CmdToolsBundle.getString("platform.tools.sdmMerge.parseCardinality", new String[] {prefix, uri, PRE_IMPORTED}));
            // Rules for a changed cardinality: from multiple to anything else is an error;
            // optional to required is info; required to optional is info only for migratable
            // properties; every other change, such as optional or required to multiple, is a
            // warning.
            if (curCardVal != CARD_INVALID && newCardVal != CARD_INVALID && curCardVal != newCardVal) {
                if (curCardVal == CARD_MULTIPLE) {
                    if (newCardVal != CARD_MULTIPLE) {
                        log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.incompatibleCardinalities", new String[] {prefix,uri,curCard, PRE_CURRENT, newCard,PRE_IMPORTED}));
                    }
                } else if (curCardVal == CARD_OPTIONAL && newCardVal == CARD_REQUIRED) {
                    log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.differentPropertyCardinalities.info", new String[] {prefix, uri ,PRE_CURRENT, curCard, PRE_IMPORTED, newCard}));
                } else if (curCardVal == CARD_REQUIRED && newCardVal == CARD_OPTIONAL && migratableProperties.contains(uri)) {
                    log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.differentPropertyCardinalities.info", new String[] {prefix, uri ,PRE_CURRENT, curCard, PRE_IMPORTED, newCard}));
                } else {
                    log.warn(CmdToolsBundle.getString("platform.tools.sdmMerge.differentPropertyCardinalities.warn", new String[] {prefix, uri ,curCard, PRE_CURRENT, newCard, PRE_IMPORTED}));
                }
            }
        }


        // multiple cardinality have maxOccures>1 in property descriptor
        for (String uri : (Set<String>)curKeys) {
            validatePropertyCardinality(log, (Property)curProps.get(uri), curPropertyDescriptors, PRE_CURRENT);
        }
        // Both sides are checked independently, so a property on either side is reported with that
        // side's prefix.
        for (String uri : (Set<String>)newKeys) {
            validatePropertyCardinality(log, (Property)newProps.get(uri), newPropertyDescriptors, PRE_IMPORTED);
        }
    }

    /**
         * Property with multiple cardinality should have maxOccures > 1
         * @param log
         * @param property property whose cardinality is checked
         * @param propertyDescriptorsMap all of property descriptors where to look for max occurs
         * @param loggedSdmVersion label of the sdm version used in logged messages
         */
        private void validatePropertyCardinality(Log log, Property property, Map propertyDescriptorsMap, String loggedSdmVersion) {
            if (CARD_MULTIPLE == parseCardinality(log, property.getCardinality(), "Property "+property.getUri())) {
                String propUri = property.getUri();
                PropertyDescriptor propDesc = (PropertyDescriptor) propertyDescriptorsMap.get(propUri);
                // Only an explicit maxOccurs is checked. For example maxOccurs 1 on a multiple
                // property is an error, or a warning to the separate logger when the descriptor
                // has a relationship, while unbounded passes.
                if (propDesc.getMultiple() != null && propDesc.getMultiple().getMaxOccurs() != null) {
                    String maxOccursString = propDesc.getMultiple().getMaxOccurs();
                    int maxOccursInt = parseInt(maxOccursString, CmdToolsBundle.getString("platform.tools.sdmMerge.maxOccurURI",new String[] {propUri, loggedSdmVersion}), 0);
                    if (maxOccursInt <= 1) {
                        if (propDesc.getRelationship() != null) {
                            // warning for Relationship property
                            log4jLogger.warn(CmdToolsBundle.getString("platform.tools.sdmMerge.invalidRelationCardinality", new String[] {propUri,loggedSdmVersion}));
                        } else {
                            // no maxOccurs for multiple cardinality
                            log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.invalidCardinality", new String[] {propUri,loggedSdmVersion}));
                        }
                    }
                }
            }
        }

    /**
     * Walks one model's property descriptors and checks their relationship declarations, recording
     * consistent pairs in relProps so that the partner is not checked a second time. Only errors
     * are logged; nothing is returned or added to the diff.
     */
    public void validateRelationshipProperty(Log log, Map propertyDescriptors, Map artifacts, Map propertyGroups, String sdmType) {

        //
        // check all properties based on relationship base types for required aspects:
        // - each rproperty must have relationship
        // - 1:1 and 1:0 relationship as validated against a corresponding inverse
        // - enable inter-document relationship propagation (flip direction if needed)
        //   - utilized incomingDocumentRelationship which is not accessible for Client API

        log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.checkingRProperties", sdmType));
        // Each key is an outgoing relationship property and its value the incoming partner, apart
        // from the REL_DOCREL and REL_INCDOCREL entries used for relationships without inverse.
        Map relProps = new HashMap(); // rproperty->relmapping
        for(Iterator it=propertyDescriptors.keySet().iterator(); it.hasNext(); ) {
            String pKey = (String)it.next();

            // A descriptor already recorded as either end is skipped. For example once A
            // (outgoing) and B (incoming) are stored as A to B, visiting B finds it among the
            // values and skips it.
            if (!relProps.containsKey(pKey) && !relProps.containsValue(pKey)) {
                PropertyDescriptor propertyDescriptor = (PropertyDescriptor)propertyDescriptors.get(pKey);
                // getXmlSchema must be non-null for every descriptor, since it is read before any
                // relationship check.
                String baseType = propertyDescriptor.getXmlSchema().getBasedOnPropertyType();
                Relationship relationship = propertyDescriptor.getRelationship();

                String[] strParams = {sdmType,pKey};
                if (REL_BASETYPES.contains(baseType)) {

                    if (relationship == null) {
                        // relationship base type without relationship tag, except for the special ones
                        if (!REL_OTHERPROP.contains(pKey)) {
                            log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.rproperties.noRelationship.based", strParams));
                        }
                        continue;
                    }

                    if (REL_OTHERPROP.contains(pKey)) {
                        // for special rr
                        if (relationship != null && relationship.getInverseRelationship()!=null) {
                            log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.rproperties.cannotHaveInverseRelationship", strParams)); //PropertyDescriptor with URI \"{1}\" {0} SDM shall not have a Source Relationship (@inverse tag)
                        }
                        // skip them
                        continue;
                    }


                    if (relationship == null) {
                        log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.rproperties.noRelationship", strParams));
                        // missing relationship tag
                        continue;
                    }

                    InverseRelationship inverseRelationship = relationship.getInverseRelationship();
                    // Without an inverse, an outgoing relationship joins the set kept under
                    // REL_DOCREL and an incoming one is mapped to REL_INCDOCREL, which also marks
                    // it as seen.
                    if (inverseRelationship == null) {
                        if (relationship.isOutgoing()) {
                            Set docrels=(Set)relProps.get(REL_DOCREL);
                            if (docrels==null) {
                                docrels=new HashSet();
                                relProps.put(REL_DOCREL,docrels);
                            }
                            docrels.add(pKey);
                        }else{
                            relProps.put(pKey,REL_INCDOCREL);
                        }
                    } else {
                        // With an inverse, the partner must exist, be relationship-typed, carry a
                        // relationship whose inverse points back to this URI, and have the
                        // opposite direction; only the first failing condition is logged. A
                        // consistent pair is stored as outgoing to incoming, whichever end is
                        // visited first.
                        String inversePropertyUri = inverseRelationship.getPropertyUri();
                        PropertyDescriptor inverseProperty = (PropertyDescriptor)propertyDescriptors.get(inversePropertyUri);
                        if (inverseProperty==null) {
                            log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.rproperties.missReverseRelationship", new String[]{sdmType,inversePropertyUri,pKey}));
                        }else if (!REL_BASETYPES.contains(inverseProperty.getXmlSchema().getBasedOnPropertyType())) {
                            log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.rproperties.reverseNotBaseRelationship", new String[]{sdmType,inversePropertyUri}));
                        }else if (inverseProperty.getRelationship()==null) {
                            log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.rproperties.reverseHasNoRelationship", new String[]{sdmType,inversePropertyUri}));
                        }else{
                            InverseRelationship outgoingRelationship = inverseProperty.getRelationship().getInverseRelationship();
                            if (outgoingRelationship==null) {
                                //@TODO check if this is same targetType for targetRole
                                log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.rproperties.reverseHasNoOutgoingRelationship", new String[]{sdmType,inversePropertyUri}));
                            } else if (!pKey.equals(outgoingRelationship.getPropertyUri())) {
                                log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.rproperties.missInverseRelationship", new String[]{sdmType,pKey, inversePropertyUri}));
                            } else if (relationship.isOutgoing()==inverseProperty.getRelationship().isOutgoing()) {
                                log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.rproperties.inconsistentInOutFlags", new String[]{sdmType,pKey,inversePropertyUri}));
                            }else{
                                if (relationship.isOutgoing()) {
                                    relProps.put(pKey,inversePropertyUri);
                                }else{
                                    relProps.put(inversePropertyUri,pKey);
                                }
                            }
                        }
                    }
                } else {
                    // for bad base type and relationship present
                    if (relationship != null) {
                        log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.rproperties.hasRelationship.notBased", strParams));
                    }

                }
            }
        }
    }

    /**
     * Requires a root category on both sides, logging an error and stopping otherwise, then
     * compares the two trees from their roots with checkSubSet. In diff mode a non-null result
     * becomes the diff's artifacts taxonomy, wrapped in new Categories and ArtifactsTaxonomy
     * objects.
     */
    public void validateArtifactsTaxonomy(Log log, ArtifactsTaxonomy curArtifactsTaxonomy, Map curArtifacts, ArtifactsTaxonomy newArtifactsTaxonomy, Map newArtifacts) {
        log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.ataxonomy.checkMess"));
        //check only if both are not null
        if (curArtifactsTaxonomy == null || curArtifactsTaxonomy.getCategories() == null || curArtifactsTaxonomy.getCategories().getCategory() == null) {
            log.error(PRE_CURRENT+CmdToolsBundle.getString("platform.tools.sdmMerge.ataxonomy.notDefine"));
            return ;
        }
        if (newArtifactsTaxonomy == null || newArtifactsTaxonomy.getCategories() == null || newArtifactsTaxonomy.getCategories().getCategory() == null) {
            log.error(PRE_IMPORTED+CmdToolsBundle.getString("platform.tools.sdmMerge.ataxonomy.notDefine"));
            return ;

        }
        // The declared sets are shared by the whole recursion, so an artifact placed twice
        // anywhere in one tree is reported.
        Set curDeclared = new HashSet();
        Set newDeclared = new HashSet();
        Category curATRoot = curArtifactsTaxonomy.getCategories().getCategory();
        Category newATRoot = newArtifactsTaxonomy.getCategories().getCategory();
        Category diffTopCategory = checkSubSet(log, curATRoot, curArtifacts, curDeclared, newATRoot, newArtifacts, newDeclared,"", saveDiff);
        if (saveDiff && diffTopCategory != null) {
            ArtifactsTaxonomy diffArtifactsTaxonomy = new ArtifactsTaxonomy(new Categories(diffTopCategory));
            getDiffSdmConfiguration().setArtifactsTaxonomy(diffArtifactsTaxonomy);
        }
    }

    /**
     * Compares one pair of matching categories and recurses into the children both share. It
     * returns a category with the imported URI holding the subtrees to add, or null when nothing
     * is to be added or the pair cannot be matched. For example current R{A} against imported R{A,
     * B} returns R{B}, where B keeps its whole imported subtree.
     */
    public Category checkSubSet(Log log, Category curATRoot, Map curArtifacts, Set curDeclared, Category newATRoot, Map newArtifacts, Set newDeclared, String path, boolean saveDiff) {
        String curURI = curATRoot.getArtifactUri();
        String newURI = newATRoot.getArtifactUri();
        if (curURI == null) {
            log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.ataxonomy.missArtifactUri", PRE_CURRENT));
            return null;
        }
        if (newURI == null) {
            log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.ataxonomy.missArtifactUri", PRE_IMPORTED));
            return null;
        }
        // check whether both exists in the artifact taxonomy
        if (!curArtifacts.containsKey(curURI)) {
            log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.ataxonomy.cannotFindArtifact", new String[] {PRE_CURRENT, curURI}));
            return null;
        }
        if (!newArtifacts.containsKey(newURI)) {
            log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.ataxonomy.cannotFindArtifact", new String[] {PRE_IMPORTED, newURI}));
            return null;
        }

        // should be the same
        if (!curURI.equals(newURI)) {
            log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.ataxonomy.differentArtifactUri", new String[] {PRE_CURRENT, curURI,PRE_IMPORTED, newURI}));
            return null;
        }

        // The roots enter the declared sets only on the first call, while both are empty, so a
        // child that repeats the root URI is reported as a duplicate.
        if(curDeclared.isEmpty() && newDeclared.isEmpty()) {
            curDeclared.add(curURI);
            newDeclared.add(newURI);
        }

        Category diffCategory = new Category();
        diffCategory.setArtifactUri(newURI);
        List diff2Add = new LinkedList();

        Map curSubCategories = getATCategories(log, curATRoot, curArtifacts, curDeclared, PRE_CURRENT);
        Map newSubCategories = getATCategories(log, newATRoot, newArtifacts, newDeclared, PRE_IMPORTED);

        Set curSubCatKeys = curSubCategories.keySet();
        Set newSubCatKeys = newSubCategories.keySet();

        // The path names the chain of URIs joined by a hyphen, for example R-A one level down, and
        // prefixes the lists in messages.
        path = path + ("".equals(path)? "" : "-") + curURI;

        if (!newSubCatKeys.containsAll(curSubCatKeys)) {
            Set missing = new HashSet(curSubCatKeys);
            missing.removeAll(newSubCatKeys);
            log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.ataxonomy.missATaxonomyItems", new String[] {PRE_IMPORTED, path + formatSet(missing)}));
        }
        if (!curSubCatKeys.containsAll(newSubCatKeys)) {
            Set missing = new HashSet(newSubCatKeys);
            missing.removeAll(curSubCatKeys);
            // Added categories are split by whether the current model already defines the
            // artifact: unknown artifacts form one group, known ones the other. Both are warnings,
            // and in diff mode the imported categories of both groups are added.
            Set curArtKeys = curArtifacts.keySet();
            Set missingInCurrent = new HashSet(missing);
            missingInCurrent.removeAll(curArtKeys);
            if (!missingInCurrent.isEmpty()) {
                log.warn(CmdToolsBundle.getString("platform.tools.sdmMerge.ataxonomy.missATaxonomyItems", new String[] {PRE_CURRENT, path + formatSet(missing)}));
                if(saveDiff) {
                    log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.ataxonomy.addingMissingCategories", new String[] {PRE_CURRENT, formatSet(missingInCurrent)}));
                    for(Iterator it = missingInCurrent.iterator(); it.hasNext();) {
                        String key = (String)it.next();
                        diff2Add.add(newSubCategories.get(key));
                    }
                }
            }
            missing.retainAll(curArtKeys);
            if (!missing.isEmpty()) {
                log.warn(CmdToolsBundle.getString("platform.tools.sdmMerge.ataxonomy.missATaxonomyItems",new String[] {PRE_CURRENT, path+formatSet(missing)}));
                if(saveDiff) {
                    log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.ataxonomy.addingMissingCategories", new String[] {PRE_CURRENT, formatSet(missingInCurrent)}));
                    for(Iterator it = missing.iterator(); it.hasNext();) {
                        String key = (String)it.next();
                        diff2Add.add(newSubCategories.get(key));
                    }
                }
            }
            
        }
        Set intersection = new HashSet(curSubCatKeys);
        intersection.retainAll(newSubCatKeys);
        // Shared children are compared recursively with the extended path; a child whose subtree
        // adds nothing returns null and is left out of the diff.
        for (Iterator it = intersection.iterator(); it.hasNext();) {
            String uri = (String) it.next();
            Category diffSubCategory = checkSubSet(log, (Category) curSubCategories.get(uri), curArtifacts, curDeclared, (Category) newSubCategories.get(uri), newArtifacts, newDeclared, path, saveDiff);
            if (saveDiff && diffSubCategory != null) {
                diff2Add.add(diffSubCategory);
            }
        }
        // An empty addition list yields null, so parent levels drop branches without changes.
        if(diff2Add.size() != 0) {
            diffCategory.setCategory((Category[])diff2Add.toArray(new Category[0]));
            return diffCategory;
        } else {
            return null;
        }
    }

    /**
     * Maps each direct child's artifact URI to its category, logging an error for a URI missing
     * from the artifact map and for one already declared, then declares it. A later child with the
     * same URI replaces the earlier one in the returned map.
     */
    public Map getATCategories(Log log, Category category, Map artifacts, Set declared, String sdmId) {
        Map ret = new HashMap();
        Category[] categories = category.getCategory();
        for(int i = 0; categories != null && i < categories.length; ++i) {
            String uri = categories[i].getArtifactUri();
            if (!artifacts.containsKey(uri)) {
                log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.ataxonomy.cannotFindArtifact",new String[] {PRE_IMPORTED, uri}));
            }
            if (declared.contains(uri)) {
                log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.ataxonomy.declareDuplicateArtifact",new String[] {uri,sdmId}));
            }
            declared.add(uri);
            ret.put(uri,categories[i]);
        }
        return ret;
    }

    /**
     * @param log
     * @param card string representation of cardinality, e.g. 'optional'
     * @param msg to be logged prefix (origin of the error - which sdm, which property)
     * @return int numerical (CARD_*) representation of cardinality
     */
    public int parseCardinality(Log log, String card, String msg) {
        int ret = CARD_INVALID;
        if (card == null) {
            log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.cardinality.notSetCardinality",msg));
        } else {
            // Matching trims and ignores case, so a value of Multiple with spaces around it gives
            // CARD_MULTIPLE (3); anything else, an empty string included, is logged as unknown and
            // gives CARD_INVALID.
            card = card.trim();
            if ("optional".compareToIgnoreCase(card) == 0) {
                ret = CARD_OPTIONAL;
            } else if ("required".compareToIgnoreCase(card) == 0) {
                ret = CARD_REQUIRED;
            } else if ("multiple".compareToIgnoreCase(card) == 0) {
                ret = CARD_MULTIPLE;
            } else {
                log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.cardinality.notSetUnknownCardinality", msg));
            }
        }
        return ret;
    }


    /**
     * Builds uri->Property for an artifact by adding included groups in order, then the artifact's
     * own properties, then the resolved ancestors. Because the ancestors are added last with
     * putAll, an inherited Property replaces a same-URI one declared lower down. The recursion
     * assumes no inheritance cycle. The root artifact "urn:com:ixretia:soa:model:artifacts" is
     * the only one that does not implicitly extend the root.
     */
    public Map resolveProperties(Log log, ArtifactDescriptor ad, Map artifacts, Map propertyGroup) {
        String auri = ad.getUri();
        Map props = new HashMap();
        if (ad.getProperties() != null) {
            Uri uri = ad.getProperties().getIncludePropertyGroups();
            if (uri != null) {
                String[] pguris = uri.getUri();
                for(int i = 0; pguris != null && i < pguris.length; i++) {
                    String pguri = pguris[i];
                    PropertyGroup pg = (PropertyGroup) propertyGroup.get(pguri);
                    if (pg == null) {
                        log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.properties.cannotResolvePropertyGroup",new String[] {pguri,auri}));
                    } else {
                        // Groups are added in include order, so a property in two included groups
                        // keeps the later group's entry, and a duplicity warning naming that group
                        // is logged.
                        addProperties(log, props, pg, auri);
                    }
                }
            }
            // The artifact's own properties come after the groups; a URI already taken by a group
            // is warned about and replaced by the artifact's own entry.
            addProperties(log,props,ad.getProperties().getProperty(),auri);
        }

        String parentArtifactURI=ad.getExtendsArtifact();
        if (parentArtifactURI == null && methodImplicitValues.containsKey("ExtendsArtifact")) {
            String implVal = (String)methodImplicitValues.get("ExtendsArtifact");
            if (!implVal.equals(ad.getUri())) {
                parentArtifactURI=implVal;
            }
        }

        if (parentArtifactURI != null) {
            // parent should be resolved along with it's parent
            ArtifactDescriptor parentAD = (ArtifactDescriptor)artifacts.get(parentArtifactURI);
            // An unknown parent is logged and its properties are left out, but the artifact's own
            // and group properties are still returned.
            if (parentAD == null) {
                log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.properties.cannotResolveParentArtifact",new String[] {parentArtifactURI,auri}));
            } else {
                Map parentProps = resolveProperties(log, parentAD, artifacts, propertyGroup);
                props.putAll(parentProps);
            }
        }
        return props;
    }

    /**
     * Adds a group's properties into props, a later entry replacing an earlier one with the same
     * URI after a warning naming the group; a group with no property array adds nothing.
     */
    public void addProperties(Log log, Map props, PropertyGroup propertyGroup, String auri) {

        Property[] ps = propertyGroup.getProperty();
        if (ps != null) {
            for (int i = 0; i < ps.length; i++) {
                String puri = ps[i].getUri();
                if (props.containsKey(puri)) {
                    log.warn(CmdToolsBundle.getString("platform.tools.sdmMerge.properties.propertyDuplicityViaPropertyGroup", new String[] {puri,auri,propertyGroup.getUri()}));
                }
                props.put(puri, ps[i]);
            }
        }
    }

    /**
     * Same for an artifact's own array, where null adds nothing and a URI repeated within the
     * array is warned about as well.
     */
    public void addProperties(Log log, Map props, Property[] ps, String auri) {

        for(int i = 0; ps != null && i < ps.length; i++) {
            String puri = ps[i].getUri();
            if (props.containsKey(puri)) {
                log.warn(CmdToolsBundle.getString("platform.tools.sdmMerge.properties.propertyDuplicity",new String[] {puri,auri}));
            }
            props.put(puri, ps[i]);
        }
    }


    /**
     * Returns def for null, throws IllegalArgumentException for a blank string, maps unbounded in
     * any case to Integer.MAX_VALUE, and otherwise uses Integer.parseInt, so a padded 5 gives 5
     * and five throws NumberFormatException. msg only labels the blank-value error.
     */
    public int parseInt(String str, String msg, int def) {
        if (str == null) {
            return def;
        }
        str = str.trim();
        Validator.notEmpty(str, msg);
        return "unbounded".compareToIgnoreCase(str) == 0? Integer.MAX_VALUE: Integer.parseInt(str);
    }

    /**
     * Indexes taxonomy descriptors by trimmed URI; a missing section yields an empty map, while a
     * null or blank URI throws IllegalArgumentException and a repeated URI throws
     * RuntimeException, either of which ends process.
     */
    public Map getTaxonomies(SdmConfiguration sdmConfiguration) {
        Validator.notNull(sdmConfiguration, "sdmConfiguration");
        TaxonomyDescriptors tds = sdmConfiguration.getTaxonomyDescriptors();
        Map ret = new HashMap();
        if (tds != null) {
            TaxonomyDescriptor[] td = tds.getTaxonomyDescriptor();
            for(int i = 0; td != null && i < td.length; i++) {
                String uri = validateURI(td[i].getUri(), "Taxonomy");
                if (ret.containsKey(uri)) {
                    throw new RuntimeException(CmdToolsBundle.getString("platform.tools.sdmMerge.taxonomy.duplicateTaxonomy",uri));
                }
                ret.put(uri, td[i]);
            }
        }
        return ret;
    }

    /**
     * Same indexing for predefined property types, which sit under the property descriptors
     * section.
     */
    public Map getPredefinedPropertyTypes(SdmConfiguration sdmConfiguration) {
        Validator.notNull(sdmConfiguration, "sdmConfiguration");
        PropertyDescriptors pds = sdmConfiguration.getPropertyDescriptors();
        Map ret = new HashMap();
        if (pds != null && pds.getPredefinedPropertyTypes() != null) {
            PropertyType[] pt = pds.getPredefinedPropertyTypes().getPropertyType();
            for(int i = 0; pt != null && i < pt.length; i++) {
                String uri = validateURI(pt[i].getUri(), "Predefined property type");
                if(ret.containsKey(uri)) {
                    throw new RuntimeException(CmdToolsBundle.getString("platform.tools.sdmMerge.predefinedPropertiesType.duplicatePredefinedPropertiesType",uri));
                }
                ret.put(uri, pt[i]);
            }
        }
        return ret;
    }

    /**
     * Same indexing for property descriptors.
     */
    public Map getPropertyDescriptors(SdmConfiguration sdmConfiguration) {
         Validator.notNull(sdmConfiguration, "sdmConfiguration");
         PropertyDescriptors pds = sdmConfiguration.getPropertyDescriptors();
         Map ret = new HashMap();
         if (pds != null) {
             PropertyDescriptor[] pd = pds.getPropertyDescriptor();
             for(int i = 0; pd != null && i < pd.length; i++) {
                 String uri = validateURI(pd[i].getUri(), "Property descriptor");
                 if (ret.containsKey(uri)) {
                     throw new RuntimeException(CmdToolsBundle.getString("platform.tools.sdmMerge.property.duplicateProperty",uri));
                 }
                 ret.put(uri, pd[i]);
             }
         }
         return ret;
     }

    /**
     * Same indexing for artifact descriptors, with one adjustment made to the input model while
     * indexing.
     */
    public Map getArtifacts(SdmConfiguration sdmConfiguration) {
        Validator.notNull(sdmConfiguration, "sdmConfiguration");
        ArtifactDescriptors ads = sdmConfiguration.getArtifactDescriptors();
        Map ret = new HashMap();
        if(ads != null) {
            ArtifactDescriptor[] ad = ads.getArtifactDescriptor();
            for(int i = 0; ad != null && i < ad.length; i++) {
                String uri = validateURI(ad[i].getUri(), "Artifact");
                if(ret.containsKey(uri)) {
                    throw new RuntimeException(CmdToolsBundle.getString("platform.tools.sdmMerge.artifact.duplicateArtifact",uri));
                }
                // For the abstract lifecycle artifact whose element local name is
                // lifecycleArtifact, the local name is rewritten in place to another fixed name,
                // so later comparisons and any diff see the new name.
                if (("urn:com:ixretia:soa:model:artifacts:system:lifecycle".equals(ad[i].getUri()) && Boolean.TRUE.equals(ad[i].getIsAbstract()))
                        && ad[i].getElement() != null && "lifecycleArtifact".equals(ad[i].getElement().getLocalName())) {
                    ad[i].getElement().setLocalName("hpsoaLifecycleArtifact");
                }
                ret.put(uri, ad[i]);
            }
        }
        return ret;
    }

    /**
     * Indexes property groups, which sit in the artifact descriptors section, by the same rules.
     */
    public Map getPropertyGroups(SdmConfiguration sdmConfiguration) {
        Validator.notNull(sdmConfiguration, "sdmConfiguration");
        ArtifactDescriptors ads = sdmConfiguration.getArtifactDescriptors();
        Map ret = new HashMap();
        if (ads != null) {
            PropertyGroup[] pg = ads.getPropertyGroup();
            for (int i = 0; pg != null && i < pg.length; i++) {
                String uri = validateURI(pg[i].getUri(), "Property group");
                if (ret.containsKey(uri)) {
                    throw new RuntimeException(CmdToolsBundle.getString("platform.tools.sdmMerge.propertyGroup.duplicatePropertyGroup",uri));
                }
                ret.put(uri, pg[i]);
            }
        }
        return ret;
    }


    /**
     * Reflective deep comparison that throws on the first difference. Nulls must match, classes
     * must be identical, java.lang values use equals, arrays are matched item by item, and any
     * other bean is compared through every public no-argument get or is accessor not ignored. path
     * grows as accessors and items are entered, for example .RegistryInstance[h].Entity, and feeds
     * messages and path-based ignores.
     */
    protected void equals(String path, Object o1, Object o2, Set ignoredProperties) throws EqualException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        if (o1 == null || o2 == null) {
            if (o1 != o2) {
                throw new EqualException(CmdToolsBundle.getString("platform.tools.sdmMerge.objectDiffers", path));
            }
        } else {
            Class clazz1 = o1.getClass();
            Class clazz2 = o2.getClass();
            if (!clazz1.equals(clazz2)) {
                throw new EqualException(CmdToolsBundle.getString("platform.tools.sdmMerge.objectDifferentType",new String[] {path,clazz1.toString(),clazz2.toString()}));
            }
            // Classes in java.lang, which include String, boxed numbers and Class, compare by
            // equals; the getClass accessor is reached on every bean and passes because the
            // classes already matched.
            if (clazz1.isPrimitive() || clazz1.getName().startsWith("java.lang.")) {
                if (!o1.equals(o2)) {
                    throw new EqualException(CmdToolsBundle.getString("platform.tools.sdmMerge.primitiveObjectDifferentValue",new String[] {path, o1.toString(), o2.toString()}));
                }
            }else if (clazz1.isArray()) {
                //o1 aka current is subset of o2 aka imported
                String key = null;
                // Bracketed keys are removed before the suffix lookup, the pattern spanning from
                // the first [ to the last ]. For example .RegistryInstance[h].Entity becomes
                // .RegistryInstance.Entity, whose items are then matched by getType().
                String ppath=path.replaceAll("\\[.*\\]","");
                for (Iterator it=registryConfKeys.keySet().iterator();it.hasNext();){
                    Object mkey = it.next();
                    if (ppath.endsWith((String)mkey)) {
                        key=(String)registryConfKeys.get(mkey);
                        break;
                    }
                }
                List l1 = Arrays.asList((Object[])o1);
                List l2 = new LinkedList(Arrays.asList((Object[])o2));
                boolean issubset=false;
                EqualSubsetException ese=null;
                // Keyed arrays: each current item needs an imported item with the same key, found
                // by linear search; the matched imported item is removed so it cannot match twice,
                // and a current key without partner throws a subset exception.
                if (key!=null){
                    Method getMethod = clazz1.getComponentType().getMethod("get"+key,null);
                    for (Iterator it1=l1.iterator();it1.hasNext();){
                        Object item1 = it1.next();
                        String item1key = (String)getMethod.invoke(item1,null);
                        boolean found=false;
                        for (Iterator it2=l2.iterator();it2.hasNext();){
                            Object item2=it2.next();
                            String item2key = (String)getMethod.invoke(item2,null);
                            if (item1key.compareTo(item2key) == 0) {
                                found=true;
                                try {
                                    equals(path + "[" + item1key + "]", item1, item2, ignoredProperties);
                                } catch(EqualException e) {
                                    throw e;
                                } finally{
                                    l2.remove(item2); //matched item is consumed whether or not it differs
                                }
                                break;
                            }
                        }
                        if (!found){
                            throw new EqualSubsetException(CmdToolsBundle.getString("platform.tools.sdmMerge.cannotFindMethodPath",item1key));

                        }
                    }
                }else{
                    // Unkeyed arrays: each current item takes the first imported item that
                    // compares equal. Failing that, an imported item that raised only a subset
                    // difference is taken as the candidate, the last such one winning, and
                    // removed. A current item with neither sets issubset.
                    int l1idx = 0;
                    for (Iterator it1=l1.iterator();it1.hasNext();){
                        Object item1 = it1.next();
                        boolean found=false;
                        int idx=0;
                        EqualSubsetException eseCandidate = null;
                        int eseidx=-1;
                        for (Iterator it2=l2.iterator();it2.hasNext();){
                            Object item2=it2.next();
                            try {
                                equals(path + "[" + l1idx + "]", item1, item2, ignoredProperties);
                                found = true;
                                break;
                            } catch(EqualSubsetException e) {
                                eseCandidate = e;
                                eseidx = idx;//getting the best candidate for subset result.
                            } catch(Exception e){
                                //silent skip, still no match
                            }
                            idx++;
                        }
                        if (found) {
                            // idx stops counting at the break, so it is the matched item's index
                            // in l2.
                            l2.remove(idx);
                        } else if (eseidx>=0) {
                            ese=eseCandidate;//use the best candidate
                            l2.remove(eseidx);
                        } else {
                            issubset = true;
                        }
                        l1idx++;
                    }
                }

                // Imported items left unmatched (the imported array is a superset) are a subset
                // difference, and this takes precedence over a current item without counterpart.
                // Its path and name are filled in by the enclosing accessor frame.
                if (!l2.isEmpty()) {
                    throw new EqualSubsetException(CmdToolsBundle.getString("platform.tools.sdmMerge.differentArraysOnPath", path));
                }
                // A current item without counterpart raises a subset exception only when no
                // candidate was taken; its property name is the lower-cased last path segment,
                // such as entity for .RegistryInstance[h].Entity.
                if (issubset && ese == null) {
                    ese = new EqualSubsetException(CmdToolsBundle.getString("platform.tools.sdmMerge.differentArraysOnPath", path));
                    ese.setPath(path);
                    ese.setPropertyName(path.substring(path.lastIndexOf('.')+1).toLowerCase());
                    throw ese;
                }

            }else {
                // Accessors are read in the order getMethods returns them, which the reflection
                // API leaves unspecified, so with several differences the one reported first may
                // vary.
                Method[] methods = clazz1.getMethods();
                for(int i = 0; i < methods.length; i++) {
                    Method method = methods[i];
                    String name = method.getName();
                    if (method.getParameterTypes().length == 0 && (name.startsWith("is") || name.startsWith("get"))) {
                        if (name.startsWith("is")) {
                            name = name.substring(2);
                        } else if (name.startsWith("get")) {
                            name = name.substring(3);
                        }
                        //setting ignoreProperties=registryInstance.*.target.*
                        if (!ignoredProperties.contains(name.toLowerCase()) && !ignoredProperties.contains(path.toLowerCase() + "." + name.toLowerCase())) {
                                // Reached only when neither the lower-cased name nor the
                                // lower-cased path plus a dot plus the name is ignored; for
                                // example once validateRegistryConf ignores
                                // .registryinstance[h].entity, the Entity accessor of that
                                // instance is skipped on the next pass.
                                try {
                                    Object res1 = method.invoke(o1, null);
                                    if (res1==null && methodImplicitValues.containsKey(name)) res1=methodImplicitValues.get(name);
                                    Object res2= method.invoke(o2, null);
                                    if (res2==null && methodImplicitValues.containsKey(name)) res2=methodImplicitValues.get(name);
                                    equals(path + "." + name, res1,res2 , ignoredProperties);
                                } catch(EqualSubsetException e){
                                    // The innermost location wins: a subset exception from a
                                    // deeper level keeps the path and name set where it arose, and
                                    // only one without them takes this accessor's.
                                    if (e.getPath() == null) e.setPath(path + "." + name);
                                    if (e.getPropertyName() == null) e.setPropertyName(name);
                                    throw e;
                                }
                        }
                    }
                }
            }
        }
    }

    /**
     *
     * @param log
     * @param rgType used for prefix logging value can be PRE_CURRENT or PRE_IMPORTED
     * @param ri RegistryIntegration to check
     * @param propertyDescriptors
     * @param propertyGroups
     * @param artifacts
     * @throws ConfigurationException
     */
    public void checkRegistryConfig(Log log, String rgType, RegistryIntegration ri,Map propertyDescriptors, Map propertyGroups, Map artifacts) throws ConfigurationException {
        // A side without registry conf is not checked at all.
        if (ri == null) return;
        log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.rgConfig.checkingMess", rgType));
        RegistryInstance[] rs = ri.getRegistryInstance();
        for (int i =0 ; rs !=null && i<rs.length;i++){
                RegistryInstance r = rs[i];
                String rikey = "registryInstance["+r.getHref()+"]";
                Entity[] es=r.getEntity();
                for (int j=0;es!=null && j<es.length;j++){
                    Entity e = es[j];
                    String etkey = rikey + ".entity["+e.getType()+"]";
                    String artifactUri = e.getType();
                    // An entity without a type ends the check of the whole conf, not just of this
                    // entity.
                    if (artifactUri==null) {
                        log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.rgConfig.missType", new String[] {rgType, etkey}), Log.LogSourceType.REGISTRY_CONFIG);
                        // wrong configuration
                        return;
                    }
                    MapProperty[] mps = e.getMapProperty();
                    for (int k=0; mps != null && k<mps.length; k++) {
                        MapProperty mp = mps[k];
                        String mpkey = etkey+".mapProperty["+mp.getName()+"]";
                        String mpName = mp.getName();
                        String mpType = mp.getType();
                        boolean mpMultiple = Boolean.valueOf(mp.getMultiple()).booleanValue();

                        // find property, use artifact URI as reference here
                        ArtifactDescriptor artifactDescriptor = (ArtifactDescriptor)artifacts.get(artifactUri.trim());
                        // The artifact is looked up for each map property; an unknown one skips
                        // the rest of this entity's map properties.
                        if (artifactDescriptor == null) {
                            log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.rgConfig.cannotResolveArtifact", new String[] {rgType, artifactUri, mpkey}), Log.LogSourceType.REGISTRY_CONFIG);
                            // wrong configuration
                            break;
                        }

                        // resolve properties here
                        Map properties = resolveProperties(log, artifactDescriptor, artifacts, propertyGroups);

                        // The descriptor is found by matching the map property name against the
                        // XML element local name of each property the artifact resolves, inherited
                        // and group properties included; the first match in map order wins. Each
                        // resolved URI must have a descriptor with an XML schema element.
                        PropertyDescriptor propertyDescriptor = null;
                        // resolve propertyDescriptor here
                        for(Iterator it = properties.keySet().iterator(); it.hasNext(); ) {
                            String puri = (String)it.next();
                            PropertyDescriptor pd = (PropertyDescriptor) propertyDescriptors.get(puri);
                            String elName = pd.getXmlSchema().getElement().getLocalName();
                            if (elName.equals(mpName)) {
                                propertyDescriptor=pd;
                                // found so break
                                break;
                            }
                        }
                        // No matching descriptor ends the check of the whole conf.
                        if (propertyDescriptor==null) {
                           log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.rgConfig.cannotFindPropertyDesc", new String[] {rgType, mpName, artifactUri, mpkey}), Log.LogSourceType.REGISTRY_CONFIG);
                           // wrong configuration
                           return;
                        }

                        String puri = propertyDescriptor.getUri();

                        if (!registryPropertyTypes.containsKey(mpType)) {
                            log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.rgConfig.unKnownType", new String[] {rgType, mpkey, mpType}), Log.LogSourceType.REGISTRY_CONFIG);
                            // wrong configuration
                            break;
                        }
                        // The descriptor's base type must be allowed for the mapping type; for
                        // example a text mapping onto a category-based property is an error.
                        String basePropertyType = propertyDescriptor.getXmlSchema().getBasedOnPropertyType();
                        if (!((Set)registryPropertyTypes.get(mpType)).contains(basePropertyType)) {
                            log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.rgConfig.propertyHasDifferentType", new String[] {rgType, puri, basePropertyType, mpkey}), Log.LogSourceType.REGISTRY_CONFIG);
                            // wrong configuration
                            break;
                        }
                        // A multiple property needs multiple set to true on the mapping, and any
                        // other cardinality needs it false or absent; Boolean.valueOf gives false
                        // for null or for any text other than true in some case.
                        String cardinality = ((Property)properties.get(puri)).getCardinality();
                        if ("multiple".compareToIgnoreCase(cardinality) == 0 && !mpMultiple) {
                            log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.rgConfig.propertyNotMultiple", new String[] {rgType, puri, artifactUri, mpkey}), Log.LogSourceType.REGISTRY_CONFIG);
                            // wrong configuration
                            break;
                        } else if ("multiple".compareToIgnoreCase(cardinality) != 0 && mpMultiple) {
                            log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.rgConfig.propertyNotOptionalOrRequired", new String[] {rgType, puri, artifactUri, mpkey}), Log.LogSourceType.REGISTRY_CONFIG);
                            // wrong configuration
                            break;
                        } 

                    }
                }
        }

    }

    /**
     * Needs both confs. It first rewrites certain old-form keyed references in the imported conf
     * to the current conf's values and clears a key name, then compares the confs reflectively in
     * a loop: each subset difference on a registry instance, entity or map property is logged as
     * info and its path ignored before the comparison restarts, while any other difference logs
     * once and stops.
     */
    public void validateRegistryConf(Log log, RegistryIntegration currentRi, RegistryIntegration newRi) {
        if (currentRi==null || newRi==null) {
            log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.rgConfig.notValidatedMess"));
            return;
        }
        log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.rgConfig.validatingMess"));

        // replace obsolete mappings in the imported registry conf by the current ones
        List pointer = new LinkedList();
        // Each pointer step names an accessor plus a key value for array steps or null for single
        // values, and traverseRegistryConf resolves it in one conf. A match is recognised by fixed
        // key name and tModel key values, and the current conf's keyed reference at the same
        // pointer then supplies the replacement values.
        pointer.add(new String[]{"RegistryInstance", "*"});
        pointer.add(new String[]{"Entity", "urn:com:ixretia:soa:model:artifacts:soa:implementation:ws"});
        pointer.add(new String[]{"MapProperty", "runtimePolicy"});
        pointer.add(new String[]{"KeyedReference",null});
        // Any exception, such as a pointer that does not resolve or a current conf without that
        // node, is swallowed and leaves the imported conf unchanged for this rewrite.
        try {
            KeyedReference keyedReference = (KeyedReference)traverseRegistryConf(newRi, pointer);
            if (keyedReference!=null && "Policy Reference".equals(keyedReference.getKeyName()) && "uddi:schemas.xmlsoap.org:localpolicyreference:2003_03".equals(keyedReference.getTModelKey())) {
                log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.rgConfig.usedObsoleteMapping01", new String[] {PRE_IMPORTED, "Policy Reference", "urn:com:ixretia:soa:model:artifacts:soa:implementation:ws"}));
                KeyedReference curKeyedReference = (KeyedReference)traverseRegistryConf(currentRi,pointer);
                keyedReference.setKeyName(curKeyedReference.getKeyName());
                keyedReference.setKeyValue(curKeyedReference.getKeyValue());
                keyedReference.setTModelKey(curKeyedReference.getTModelKey());
                keyedReference.setTModelKeyV2(curKeyedReference.getTModelKeyV2());
            }
        }catch(Exception e){
            //it's not used anymore -> it's correct
        }

        // Second rewrite on the same pointer, matched only when key value and second tModel key
        // are also absent.
        List associatedPolicyPointer = new LinkedList();
        associatedPolicyPointer.add(new String[]{"RegistryInstance", "*"});
        associatedPolicyPointer.add(new String[]{"Entity", "urn:com:ixretia:soa:model:artifacts:soa:implementation:ws"});
        associatedPolicyPointer.add(new String[]{"MapProperty", "runtimePolicy"});
        associatedPolicyPointer.add(new String[]{"KeyedReference",null});
        try {
            KeyedReference keyedReference = (KeyedReference)traverseRegistryConf(newRi, associatedPolicyPointer);
            if (keyedReference!=null && "Associated Policy".equals(keyedReference.getKeyName()) && "uddi:schemas.xmlsoap.org:localpolicyreference:2003_03".equals(keyedReference.getTModelKey()) && keyedReference.getTModelKeyV2()==null && keyedReference.getKeyValue()==null) {
                log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.rgConfig.usedObsoleteMapping01", new String[] {PRE_IMPORTED, "Associated Policy", "urn:com:ixretia:soa:model:artifacts:soa:implementation:ws"}));
                KeyedReference curKeyedReference = (KeyedReference)traverseRegistryConf(currentRi,associatedPolicyPointer);
                keyedReference.setKeyName(curKeyedReference.getKeyName());
                keyedReference.setKeyValue(curKeyedReference.getKeyValue());
                keyedReference.setTModelKey(curKeyedReference.getTModelKey());
                keyedReference.setTModelKeyV2(curKeyedReference.getTModelKeyV2());
            }
        }catch(Exception e){
            //it's not used anymore -> it's correct
        }
        // Third rewrite targets the map type of the wsPolicy entity and copies key name, key value
        // and tModel key.
        List wsPolicyPointer = new LinkedList();
        wsPolicyPointer.add(new String[]{"RegistryInstance", "*"});
        wsPolicyPointer.add(new String[]{"Entity", "urn:com:ixretia:soa:model:artifacts:soa:policy:wsPolicy"});
        wsPolicyPointer.add(new String[]{"MapType", null});
        wsPolicyPointer.add(new String[]{"KeyedReference", null});
        try {
            KeyedReference keyedReference = (KeyedReference)traverseRegistryConf(newRi, wsPolicyPointer);
            if (keyedReference!=null && "Reusable policy Expression".equals(keyedReference.getKeyName()) && "policy".equals(keyedReference.getKeyValue()) && "uddi:schemas.xmlsoap.org:policytypes:2003_03".equals(keyedReference.getTModelKey())) {
                log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.rgConfig.usedObsoleteMapping01", new String[] {PRE_IMPORTED, "Reusable policy Expression", "urn:com:ixretia:soa:model:artifacts:soa:policy:wsPolicy"}));
                KeyedReference curKeyedReference = (KeyedReference)traverseRegistryConf(currentRi,wsPolicyPointer);
                keyedReference.setKeyName(curKeyedReference.getKeyName());
                keyedReference.setKeyValue(curKeyedReference.getKeyValue());
                keyedReference.setTModelKey(curKeyedReference.getTModelKey());
            }
        }catch(Exception e){
            //it's not used anymore -> it's correct
        }
        // Fourth rewrite targets the originUrl map property and requires both tModel keys to equal
        // fixed values with no key name or value.
        List originPointer = new LinkedList();
        originPointer.add(new String[]{"RegistryInstance", "*"});
        originPointer.add(new String[]{"Entity", "urn:com:ixretia:soa:model:artifacts:soa:policy:wsPolicy"});
        originPointer.add(new String[]{"MapProperty", "originUrl"});
        originPointer.add(new String[]{"KeyedReference", null});
        try {
            KeyedReference keyedReference = (KeyedReference)traverseRegistryConf(newRi, originPointer);
            if (keyedReference!=null && "uddi:schemas.xmlsoap.org:remotepolicyreference:2003_03".equals(keyedReference.getTModelKey()) && "uuid:a27078e4-fd38-320a-806f-6749e84f8005".equals(keyedReference.getTModelKeyV2()) && keyedReference.getKeyName()==null && keyedReference.getKeyValue()==null) {
                log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.rgConfig.usedObsoleteMapping02", new String[] {PRE_IMPORTED, "urn:com:ixretia:soa:model:artifacts:soa:policy:wsPolicy"}));
                KeyedReference curKeyedReference = (KeyedReference)traverseRegistryConf(currentRi,originPointer);
                keyedReference.setKeyName(curKeyedReference.getKeyName());
                keyedReference.setKeyValue(curKeyedReference.getKeyValue());
                keyedReference.setTModelKey(curKeyedReference.getTModelKey());
                keyedReference.setTModelKeyV2(curKeyedReference.getTModelKeyV2());
            }
        }catch(Exception e){
            //it's not used anymore -> it's correct
        }
        // Runs after the rewrites, so a reference just copied from the current conf is also
        // cleared when it matches.
        fixRegistryConfDefect54262(newRi);

        //**Registry Conf Check
        Set subsetProperties = new HashSet();
        subsetProperties.add("registryinstance");
        subsetProperties.add("entity");
        subsetProperties.add("mapproperty");
        Set ignoreProp = new HashSet();
        ignoreProp.add("target");
        // Each pass restarts the comparison from the top with the enlarged ignore set; the loop
        // ends when a pass succeeds or a difference other than an allowed subset appears.
        boolean finished=false;
        while (!finished) {
            try {
                finished=false;
                // The path starts empty, so top-level accessors produce paths like
                // .RegistryInstance that match the registryConfKeys entries.
                equals("", currentRi, newRi, ignoreProp);
                finished=true;
            } catch(EqualSubsetException e) {
                // For example a subset difference at .RegistryInstance[h].Entity has name entity,
                // so .registryinstance[h].entity is added to the ignore set and the comparison
                // runs again.
                String prop = e.getPropertyName().toLowerCase();
                // if RCONF imported have superset of current one ignore it
                // e.g. current RCONF have different MapProperty or within MapProperty different KeyReference
                if (subsetProperties.contains(prop)) {
                    log.info(CmdToolsBundle.getString("platform.tools.sdmMerge.rgConfig.differentRgConfig", new String[] {PRE_CURRENT, PRE_IMPORTED, e.getPath()}));
                    ignoreProp.add(e.getPath().toLowerCase());
                } else {
                    log.warn(CmdToolsBundle.getString("platform.tools.sdmMerge.rgConfig.incompatibleRgConfig", e.getMessage()), Log.LogSourceType.REGISTRY_CONFIG);
                    finished=true;
                }
            } catch(EqualException e) {
                    // different registry confs problem
                log.warn(CmdToolsBundle.getString("platform.tools.sdmMerge.rgConfig.incompatibleRgConfig", e.getMessage()), Log.LogSourceType.REGISTRY_CONFIG);
                finished=true;
            } catch(Exception e) {
                //an error has been found
                log.error(CmdToolsBundle.getString("platform.tools.sdmMerge.rgConfig.validationFail", e), Log.LogSourceType.REGISTRY_CONFIG);
                finished=true;
            }
        }
    }

    /**
     * @param conf
     * @param pointer list of {propertyName, key value} pairs; a null key value means a non-array property
     * @return subnode specified by pointer
     */
    protected Object traverseRegistryConf(Object conf, List pointer) throws Exception,IllegalAccessException,InvocationTargetException {
        String path = "";
        for (Iterator it = pointer.iterator(); conf != null && it.hasNext();) {
            String[] itval = (String[])it.next();
            String propName = itval[0];
            String value = itval[1];

            // Each step calls get plus the step name on the current node; path accumulates the
            // step names, such as .RegistryInstance.Entity, and selects the key accessor from
            // registryConfKeys by exact match.
            Method getMethod = conf.getClass().getMethod("get"+propName,null);
            Object result = getMethod.invoke(conf,null);
            boolean retIsArray = (getMethod.getReturnType().getComponentType()!=null);

            path += "."+propName;
            if (value!=null) {
                if (!retIsArray) throw new Exception(CmdToolsBundle.getString("platform.tools.sdmMerge.rgConfig.expectedArrayValue", path));

                String keyProp=null;
                for (Iterator kit=registryConfKeys.keySet().iterator(); kit.hasNext();) {
                    String kPath = (String)kit.next();
                    String kKey = (String)registryConfKeys.get(kPath);
                    if (kPath.compareTo(path)==0){
                        keyProp=kKey;
                        break;
                    }
                }
                // A keyed step without an entry in registryConfKeys throws, for example MapType
                // given a key value.
                if (keyProp==null) throw new Exception(CmdToolsBundle.getString("platform.tools.sdmMerge.rgConfig.notFoundKeyProperty", new String[] {keyProp, path}));
                if (result!=null) {
                    Method getKeyMethod = result.getClass().getComponentType().getMethod("get"+keyProp,null);
                    int length=Array.getLength(result);
                    conf=null;
                    // The key value is compared exactly with compareTo; when no item matches, conf
                    // becomes null and the loop ends, so the method returns null.
                    for (int i=0;i<length;i++) {
                        Object o = Array.get(result, i);
                        String okey = (String)getKeyMethod.invoke(o, null);
                        if (okey.compareTo(value) == 0) {
                            conf=o;
                            break;
                        }
                    }
                }else{
                    //null
                    conf = result;
                }
            }else if (retIsArray) throw new Exception(CmdToolsBundle.getString("platform.tools.sdmMerge.rgConfig.expectedNonArrayValue",path));
            else conf=result;
        }
        return conf;
    }

    /**
     * Clears the key name of "Associated Policy" keyed references that use the local policy reference tModel.
     *
     * @param registryIntegration registry conf to be changed
     */
    private void fixRegistryConfDefect54262(RegistryIntegration registryIntegration) {
        String tModelKey = "uddi:schemas.xmlsoap.org:localpolicyreference:2003_03";
        String keyName = "Associated Policy";

        if (registryIntegration == null || registryIntegration.getRegistryInstance() == null) {
            return;
        }
        // Walks every instance, entity and map property, skipping null arrays, and changes
        // matching keyed references in place.
        for (RegistryInstance ri: registryIntegration.getRegistryInstance()) {
            if (ri.getEntity() != null) {
                for (Entity e: ri.getEntity()) {
                    if (e.getMapProperty() != null) {
                        for (MapProperty mp: e.getMapProperty()) {
                            KeyedReference k = mp.getKeyedReference();
                            if (k != null && tModelKey.equals(k.getTModelKey()) && keyName.equals(k.getKeyName())) {
                                k.setKeyName(null);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Throws IllegalArgumentException for a null or blank URI and returns it trimmed, so urn:a
     * with surrounding spaces and urn:a index as the same key.
     */
    public String validateURI(String uri, String name) {
        Validator.notNull(uri, CmdToolsBundle.getString("platform.tools.sdmMerge.uri.UrlWithouUri", name));
        uri = uri.trim();
        Validator.notEmpty(uri, CmdToolsBundle.getString("platform.tools.sdmMerge.uri.UrlWithEmptyUri", name));
        return uri;
    }

    /**
     * Renders a set for messages as a leading newline followed by one tab-indented entry per line
     * in set order, for example {a, b} as newline, tab, a, newline, tab, b; an empty set gives a
     * newline and [EMPTY].
     */
    public String formatSet(Set set) {
        String out = "\n";
        if (set.isEmpty()) {
            out += "[EMPTY]";
        } else {
            for (Iterator it = set.iterator(); it.hasNext();) {
                String v = (String) it.next();
                out += "\t" + v + (it.hasNext() ? "\n" : "");
            }
        }
        return out;
    }

    /**
     * text with property uri and cardinality from specified prop map
     *
     * @todo display property names if getName is implemented for Property pojo
     * @param props map uri->Property of properties in which specified property uris should be formated
     * @param set items are property uris
     * @return
     */
    public String formatSet(Map props,Set set) {
        String out = "\n";
        if (set.isEmpty()) {
            out += "[EMPTY]";
        } else {
            for (Iterator it = set.iterator(); it.hasNext();) {
                String v = (String) it.next();
                Property prop = (Property)props.get(v);
                // Each URI must be present in props; its cardinality is printed in parentheses and
                // may print as null.
                out += "\t" + v + " ("+prop.getCardinality()+")" + (it.hasNext() ? "\n" : "");
            }
        }
        return out;
    }

    /**
     * Collects validation output: every message is printed to standard output, and warnings and
     * errors are also stored by priority and source type and counted in nowarn and noerrs, which
     * main turns into the exit status. Info messages are printed but neither stored nor counted.
     */
    public static class Log {
        public int nowarn = 0;
        public int noerrs = 0;
        /**
         * Pre-filled by the constructor with an empty list for every priority and source type, so
         * storing never meets a missing entry; the INFO lists stay empty.
         */
        protected Map<LogPriority, Map<LogSourceType, List<String>>> logMessages = new EnumMap<LogPriority, Map<LogSourceType, List<String>>>(LogPriority.class);

        /**
         * Each priority supplies its localized label for the printed prefix.
         */
        public enum LogPriority {
            INFO {
                public String getLabel() {
                    return CmdToolsBundle.getString("platform.tools.sdmMerge.log.LBL_INFO");
                }
            },
            WARNING {
                public String getLabel() {
                    return CmdToolsBundle.getString("platform.tools.sdmMerge.log.LBL_WARNING");
                }
            },
            ERROR {
                public String getLabel() {
                    return CmdToolsBundle.getString("platform.tools.sdmMerge.log.LBL_ERROR");
                }
            };

            public abstract String getLabel();
        }

        /**
         * Lets registry-conf findings be stored apart from all other findings.
         */
        public enum LogSourceType {
            DEFAULT, REGISTRY_CONFIG
        }

        public Log() {

            for (LogPriority prior: LogPriority.values()) {
                //TODO what if message being logged with type not registred? use enumaration?
                Map<LogSourceType, List<String>> priorityMap = new EnumMap<LogSourceType, List<String>>(LogSourceType.class);
                logMessages.put(prior, priorityMap);
                for (LogSourceType srcType: LogSourceType.values()) {
                    priorityMap.put(srcType, new LinkedList<String>());
                }
            }
        }

        public Map<LogPriority, Map<LogSourceType, List<String>>> getLogMessages() {
            return logMessages;
        }

        public void info(String msg) {
            out(LogPriority.INFO, msg);
        }

        /**
         * The counter is raised before printing, so the printed number is this warning's position,
         * for example 3. for the third warning.
         */
        public void warn(String msg, LogSourceType srcType) {
            ++nowarn;
            logMessages.get(LogPriority.WARNING).get(srcType).add(msg);
            out(LogPriority.WARNING, msg);
        }

        public void warn(String msg) {
            warn(msg, LogSourceType.DEFAULT);
        }

        /**
         * Stores and counts the message once but prints it and then the stack trace as two warning
         * lines sharing the same number.
         */
        public void warn(String msg, Throwable t, LogSourceType srcType) {
            ++nowarn;
            logMessages.get(LogPriority.WARNING).get(srcType).add(msg);
            out(LogPriority.WARNING, msg);
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            t.printStackTrace(pw);
            pw.close();
            out(LogPriority.WARNING, sw.toString());
        }

        public void warn(String msg, Throwable t) {
            warn(msg, t, LogSourceType.DEFAULT);
        }

        public void error(String msg, LogSourceType srcType) {
            ++noerrs;
            logMessages.get(LogPriority.ERROR).get(srcType).add(msg);
            out(LogPriority.ERROR, msg);
        }

        public void error(String msg) {
            error(msg, LogSourceType.DEFAULT);
        }

        /**
         * The printed line merges msg with the throwable's message through a localized template,
         * while only the plain msg is stored; the stack trace follows as a second error line.
         */
        public void error(String msg, Throwable t, LogSourceType srcType) {
            ++noerrs;
            logMessages.get(LogPriority.ERROR).get(srcType).add(msg);
            out(LogPriority.ERROR, CmdToolsBundle.getString("platform.tools.sdmMerge.log.errorMess",new String[] {msg,t.getMessage()}));
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            t.printStackTrace(pw);
            pw.close();
            out(LogPriority.ERROR, sw.toString());
        }

        public void error(String msg, Throwable t) {
            error(msg, t, LogSourceType.DEFAULT);
        }

        /**
         * Warnings and errors are numbered with their own counter at print time; info lines carry
         * only the label.
         */
        public void out(LogPriority prior, String msg) {
            //TODO output in different colour.
            String prefix;
            if (prior == LogPriority.WARNING) {
                prefix = nowarn + ". " + prior.getLabel();
            } else if (prior == LogPriority.ERROR) {
                prefix = noerrs + ". " + prior.getLabel();
            } else {
                prefix = prior.getLabel();
            }
            System.out.println(prefix + ": " + msg);
        }
    }

    /**
     * Signals that equals found a difference; the message holds the localized description
     * including its path.
     */
    class EqualException extends Exception {
        public EqualException() {
        }

        public EqualException(String message) {
            super(message);
        }

        public EqualException(Throwable cause) {
            super(cause);
        }

        public EqualException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * A difference where one array holds items the other lacks; path and propertyName tell
     * validateRegistryConf which accessor to ignore on the next pass.
     */
    class EqualSubsetException extends EqualException {
        public String path;
        public String propertyName;

        public EqualSubsetException() {
        }

        public EqualSubsetException(String message) {
            super(message);
        }

        public EqualSubsetException(Throwable cause) {
            super(cause);
        }

        public EqualSubsetException(String message, Throwable cause) {
            super(message, cause);
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }
    }

    /**
     * Argument checks that throw IllegalArgumentException with a localized message naming the
     * parameter.
     */
    static class Validator {
        public static void notNull(Object param, String parName) {
            if (param == null) {
                throw new IllegalArgumentException(CmdToolsBundle.getString("platform.tools.sdmMerge.validator.errorMess01",parName));
            }
        }

        public static void notEmpty(String param, String parName) {
            if (isEmpty(param)) {
                throw new IllegalArgumentException(CmdToolsBundle.getString("platform.tools.sdmMerge.validator.errorMess02",parName));
            }
        }

        /**
         * A whitespace-only string counts as empty.
         */
        public static boolean isEmpty(String param) {
            return param == null || param.trim().length() == 0;
        }
    }

    /**
     * Command-line entry: needs the JVM property repository.sdm.config.location, reads the current
     * model and registry conf from fixed paths under the install location, and takes the imported
     * model from the first argument and an optional imported registry conf from the second. It
     * runs a plain compatibility check, prints the totals, and exits with status 2 on any warning
     * or error.
     */
    public static void main(String[] args) {
        String prSdmConfigLocation = System.getProperty("repository.sdm.config.location");
        Validator.notEmpty(prSdmConfigLocation, "JVM repository.sdm.config.location");
        String sdmConfigXsdPath = prSdmConfigLocation+"/xsd/config/sdmConfig.xsd";

        SdmMergeChecker sdmMergeChecker = new SdmMergeChecker(prSdmConfigLocation, sdmConfigXsdPath);
        FileLocationHelper fileLocationHelper = FileLocationHelper.getInstance();
        // The current files are read from etc/sdm and conf under the location that
        // FileLocationHelper returns.
        String currentSdmFilePath = fileLocationHelper.getWaspLocation() + "/etc/sdm/sdmConfig.xml";
        String currentRegistryConfFilePath = fileLocationHelper.getWaspLocation() + "/conf/registryconf.xml";
        String newSdmFilePath = args[0];
        String newRegistryConfFilePath = (args.length > 1 ? args[1] : null);
        // resultDiff null selects compatibility mode and false disables the database checks, so no
        // Spring context is started.
        Log log = sdmMergeChecker.check(new Log(), currentSdmFilePath, newSdmFilePath, currentRegistryConfFilePath, newRegistryConfFilePath, null, false);
        log.info(CmdToolsBundle.getString("platform.tools.sdmCheck.warningMess", log.nowarn));
        log.info(CmdToolsBundle.getString("platform.tools.sdmCheck.errorMess",log.noerrs));
        if (log.noerrs != 0 || log.nowarn != 0) {
            // TODO :: findBugs
            // Warning X-INTERNAL-CLASS (DM_EXIT) Usage of System.exit(...) is considered bad programming practice for internal classes.
            System.exit(2);
        }
    }
    /**
     * Cleans node and all it's children from xsi:nil, xsi:type and other stuff which
     * is not valid for XHTML - this should actually be called to node that is using real
     * XML namespaces and presently used only on root node of serialized SDM which should
     * have system attribute
     *
     */
    protected void removeXsi(Node node) {
        String xsiNs = "http://www.w3.org/2001/XMLSchema-instance";
        NamedNodeMap nodeMap = node.getAttributes();

        // A document node delegates to its root element; other node kinds, such as text, are left
        // as they are.
        if (node.getNodeType() == Node.DOCUMENT_NODE) {
            removeXsi(((Document)node).getDocumentElement());
        } else if (node.getNodeType() == Node.ELEMENT_NODE) {
            Node xsiNil = nodeMap.getNamedItemNS(xsiNs, "nil");
            if (xsiNil != null) {
                String val = xsiNil.getNodeValue();
                // An element marked nil with 0 or true is removed from its parent together with
                // its subtree, and its children are not visited.
                if (val != null && ("0".equalsIgnoreCase(val) || "true".equalsIgnoreCase(val))) {
                    // remove the node from the tree if it is nil...
                    node.getParentNode().removeChild(node);
                    return ;
                }
            }

            Node xsiType = nodeMap.getNamedItemNS(xsiNs, "type");
            if (xsiType != null) {
                String val = xsiType.getNodeValue();
                if (val != null && "xsd:boolean".equals(val)) {
                    // For an xsd:boolean element the text is normalised, 1 to true and 0 to false,
                    // other values kept, and all children are replaced by one text node; the
                    // xsi:type attribute is removed whatever its value.
                    String type = getElementText((Element)node);
                    if ("0".equals(type)) {
                        type = "false";
                    } else if ("1".equals(type)) {
                        type = "true";
                    }
                    Node child = node.getFirstChild();
                    while (child != null) {
                        Node toRemove = child;
                        child = child.getNextSibling();
                        node.removeChild(toRemove);
                    }
                    node.appendChild(node.getOwnerDocument().createTextNode(type));
                }
                ((Element)node).removeAttributeNS(xsiNs, "type");
            }
            //property is generally hpsg:boolean, parsed to 0 or 1, but for systemProp parsed as Boolean. we need
            //one thing so do conversion
            Node systemAttr = nodeMap.getNamedItem("system");
            // A system attribute is rewritten the same way, 1 to true and 0 to false, other values
            // kept.
            if (systemAttr != null) {
                String val = systemAttr.getNodeValue();
                if ("0".equals(val)) {
                    val = "false";
                } else if ("1".equals(val)) {
                    val = "true";
                }
                ((Element)node).setAttribute("system", val);
            }

            // iterate whole tree
            Node child = node.getFirstChild();
            // The next sibling is taken before recursing because a child removed for xsi:nil no
            // longer links to its siblings.
            while (child != null) {
                Node currentChild = child;
                child = child.getNextSibling();
                removeXsi(currentChild);
            }
        }
    }

    /**
     * Returns text of an element or <code>null</code> if it doesn't have one
     * It's only first level
     * @param e Element
     * @return String with element's text
     */

    public static String getElementText(Element e) {
        if (e == null) return null;
        NodeList nl = e.getChildNodes();
        if (nl == null || nl.getLength() == 0) return null;
        StringBuffer text = null;
        for (int i=0; i<nl.getLength(); i++) {
            Node node = nl.item(i);
            // Only direct TEXT_NODE children count; CDATA sections and text inside child elements
            // are not included.
            if (node.getNodeType() == Node.TEXT_NODE) {
                if (text == null) text = new StringBuffer();
                text.append(node.getNodeValue());
            }
        }
        return (text == null)?null:text.toString();
    }

    public boolean isSaveDiff() {
        return saveDiff;
    }

    /**
     * Read by every validator during process, so it must be set before process runs, as
     * checkCompatibility and diffConfigurations do.
     */
    public void setSaveDiff(boolean saveDiff) {
        this.saveDiff = saveDiff;
    }

    public boolean isProvideDBcheck() {
        return provideDBcheck;
    }

    /**
     * Turns the instance queries on or off; when on, the Spring context must already be
     * initialised, as check does when its flag is true.
     */
    public void setProvideDBcheck(boolean provideDBcheck) {
        this.provideDBcheck = provideDBcheck;
    }
}
