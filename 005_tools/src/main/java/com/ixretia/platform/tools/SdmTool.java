package com.ixretia.platform.tools;

import com.idoox.wasp.tools.schema2java.Main;
import com.ixretia.platform.utils.Constants;
import com.ixretia.platform.utils.FileUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.idoox.util.RuntimeWrappedException;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/** Utility allowing patching of SDM component extension */
public class SdmTool implements Constants {

  /** SDM Tool directory */
  public static final String SDM_TOOL_CFG_DIRECTORY_PROPERTY_NAME = "repository.sdm.config.location";

  /** SDM Tool packages */
  public static final String SDMTOOL_PACKAGE = 
    "org.ixretia.platform.sdm" + ".xsd";
  public static final String SDMTOOL_PACKAGE_ARTIFACT = 
    SDMTOOL_PACKAGE + ".artifact";
  public static final String SDMTOOL_PACKAGE_PROPERTY_GROUP = 
    SDMTOOL_PACKAGE + ".group";
  public static final String SDMTOOL_PACKAGE_PROPERTY = 
    SDMTOOL_PACKAGE + ".property";
  public static final String SDMTOOL_PACKAGE_PROPERTY_TYPE = 
    SDMTOOL_PACKAGE + ".property.type";
  private static final String PROPERTY_GROUP_FILE_SUFFIX = ".xsd";

  /** SDM client package */
  public static final String SDMTOOL_SDM_CLIENT_PACKAGE = 
    "org.ixretia.platform.sdm"; 
  
  /** SDM config resources based java classes */
  public static final String SDMTOOL_SDM_CONFIG_PACKAGE = 
    "com.ixretia.platform.sdm.xsd";
  private static final int NUMBER_OF_CONSTRUCTOR_ARGS = 3;
  private static final String ARTIFACTS_CONSTRUCTOR_ARGS_LIST = "nameGroup,descriptionGroup";
  private static HashSet constructorsIgnoreList;
  
  /** Possibly unused configuration */
  private static final String COMMON_PROPERTIES_MODE = "artifact";
  
  /**
   * Schema language used for validation
   */
  private static final String JAXP_SCHEMA_LANGUAGE = "http://java.sun.com/xml/jaxp/properties/schemaLanguage";
    
  /**
   * W3C XML Schema namespace, used as a property value.
   */
  private static final String W3C_XML_SCHEMA = "http://www.w3.org/2001/XMLSchema";
  
  /**
   * Schema source used for validation
   */
  private static final String JAXP_SCHEMA_SOURCE = "http://java.sun.com/xml/jaxp/properties/schemaSource";
  
  /** SDM tool directories definitions */
  private String baseDirectory;
  private String directoryOutput;
  private String directoryXsd;
  private String directoryWork;
  private String fileXsdIndex;
  private String fileArtifactBase;
  private String filePropertyGroupBase;
  private String directoryGroups;
  private String directoryProperties;
  private String directoryArtifacts;
  private String directoryXsl;
  private String directoryAnt;
  private String directorySoaLocation;
  private String directoryRdbms;
  private String  fileSdmConfigWork;
  private String fileSdmConfig;
  private String directoryJavaClient;  
  private String fileJavaSdmClient;
  private String fileJavaSdmClientConstants;
  private String directoryUiOutput;
  private String directoryUi;
  private String directoryUiXsl;
  private String fileUiIndex;
  private String directoryJspOutput;
  private String directoryTaxonomyOutput;
  private String directoryHelpers;
  private String fileHtmlOutlinerXsl;
  private String directoryBin;
  private String fileXsdSdmConfig;
  private String fileSdmConfigValidatorXsl;
  private String fileSdmConfigPreprocessedValidatorXsl;

  /** SDM tool flags */
  private static boolean verbose = false;
  private static boolean disablePreprocessing = false;
  private static boolean doNotDeleteJavaClient = false;
  
  public SdmTool(String baseDirectory, String outputPath, String fileSdmConfig) throws IOException {
    // directory definitions
    this.baseDirectory = baseDirectory;
    
    directoryXsd = baseDirectory + File.separator + "xsd";
    directoryOutput = (outputPath == null ? baseDirectory : outputPath) + File.separator + "build";
    fileXsdIndex = directoryXsd + File.separator + "index.xsd";
    fileArtifactBase = directoryXsd + File.separator + "artifact.xsd";
    filePropertyGroupBase = directoryXsd + File.separator + "propertyGroup.xsd";
    directoryGroups = directoryXsd + File.separator + "propertyGroups";
    directoryProperties = directoryXsd + File.separator + "properties";
    directoryArtifacts = directoryXsd + File.separator + "artifacts";
    fileXsdSdmConfig = directoryXsd + File.separator + "config" + File.separator + "sdmConfig.xsd";
    directoryBin = baseDirectory + File.separator + "bin";
    directoryXsl = baseDirectory + File.separator + "xsl";   
    directoryWork = baseDirectory + File.separator + "work";
    File baseDirFile = new File(baseDirectory);
    this.fileSdmConfig = fileSdmConfig == null 
        ? baseDirFile.getParentFile().getParentFile().getCanonicalPath() + 
          File.separator + "conf" + File.separator + "sdm" + File.separator + "sdm.xml"
        : new File(fileSdmConfig).getCanonicalPath();
    this.fileSdmConfigWork = directoryWork + File.separator + "sdmConfig.xml";
    directoryJavaClient = directoryOutput + File.separator + "sdm" + File.separator + "java";
    fileJavaSdmClient = directoryJavaClient + File.separator 
                      + SDMTOOL_SDM_CLIENT_PACKAGE.replace('.', '/') + "/" + "SdmClientInitializer.java";
    fileJavaSdmClientConstants = directoryJavaClient + File.separator 
                      + SDMTOOL_SDM_CLIENT_PACKAGE.replace('.', '/') + "/" + "SdmClientConstants.java";
                
    directoryHelpers = directoryXsl + File.separator + "helpers";
    fileHtmlOutlinerXsl = directoryHelpers + File.separator + "htmlSdmConfigOverview.xsl";    
    fileSdmConfigValidatorXsl = directoryHelpers + File.separator + "sdmConfigValidator.xsl";    
    fileSdmConfigPreprocessedValidatorXsl = directoryHelpers + File.separator + "sdmConfigPreprocessedValidator.xsl";    
  
    directoryUi = baseDirectory + File.separator + ".." + File.separator + "ui";
    fileUiIndex = directoryUi + File.separator + "index.xml";
    try {
      directoryUiOutput = new File(directoryUi + File.separator).getCanonicalPath();
    } catch (Exception ex) {
        throw new RuntimeWrappedException(ex);
    }
    
    final File jspDir = new File(directoryUi + File.separator + "jsp");
    jspDir.mkdirs();
    directoryJspOutput = jspDir.getAbsolutePath();
    directoryUiXsl = directoryXsl + File.separator + "ui";
    
    directoryTaxonomyOutput = baseDirectory + File.separator + "taxonomy";
    directoryAnt = this.baseDirectory + File.separator + "ant";
    directorySoaLocation = baseDirectory + File.separator + ".." + File.separator + "..";    
    directoryRdbms = baseDirectory + File.separator + "rdbms";    
    
    // initialize constructors ignore list
    constructorsIgnoreList = new HashSet();
    constructorsIgnoreList.add("outgoing");
    constructorsIgnoreList.add("useType"); 
    constructorsIgnoreList.add("deleted"); 
  }
  
  // holder for Saxon name/value pair
  static class SaxonParameterHolder {
    public String name;
    public String value;
    
    public SaxonParameterHolder(String n, String v) {
      name = n;
      value = v;
    }
  }
  
  /**
   * Invokes Saxon, potentially with parameter.
   * @param srcFile path to source file
   * @param xslFile path to XSL file
   * @param dstFile path to destination file, may be null - then string is returned.
   * @param parameters Saxon parameters passed to XSL, may be null.
   * @return null or result of transformation
   */
  public static String invokeSaxon(String srcFile, String xslFile, String dstFile, SaxonParameterHolder[] parameters) throws Exception {
    TransformerFactory tFactory = TransformerFactory.newInstance();
    Transformer transformer = tFactory.newTransformer(new StreamSource(xslFile));
    if (parameters != null) {
      for (int i = 0; i < parameters.length; i++) {
        // JAXP refuses a null value; a null value leaves the parameter unset
        if (parameters[i].value != null) {
          transformer.setParameter(parameters[i].name, parameters[i].value);
        }
      }
    }
    if (dstFile == null) {
      StringWriter stringWriter = new StringWriter();
      transformer.transform(new StreamSource(srcFile), new StreamResult(stringWriter));
      return stringWriter.getBuffer().toString();
    } else {
      try {
        StreamResult streamResult = new StreamResult(new File(dstFile));
        streamResult.setSystemId(new File(dstFile).toURI().toString());
        transformer.transform(new StreamSource(srcFile), streamResult);
      } catch (Exception ex) {
        logError(CmdToolsBundle.getString("platform.tools.sdmTool.unableTransformUsingXsl", new String[] {srcFile, xslFile}), ex);
        if (ex.getCause() != null) {
          ex.getCause().printStackTrace();
        } else {
          ex.printStackTrace();
        }
        throw ex;
      }
    }
    return null;
  }
  
  /** 
   * Generates all XSDs at one run. 
   */
  private boolean generateAllXsd() throws Exception {
    if (validateSdmConfig()) {
      if (preprocessSdmConfig()) {
        generateProperties();
        generatePropertyGroups();
        generateArtifacts();
        generateXsdIndex();
        return true;
      }
    }
    return false;
  }

  /** 
   * Generates all properties from all groups (used by artifacts and groups too). 
   * This steps are optional.
   */
  private void generateProperties() throws Exception {
    // generate property group base file !
    generatePropertyGroupBase();
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.propertiesGeneratingMess"));
    final LabelUriHolder[] labelUriHolders = getPropertyUris();
    if (labelUriHolders != null) {
      messageln(CmdToolsBundle.getString("platform.tools.sdmTool.numberOfSystemBasedProperties", labelUriHolders.length));
      for (int i = 0; i < labelUriHolders.length; i++) {
        generateProperty(labelUriHolders[i]);
      }
    }
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.propertiesGeneratedMess"));
  }
  
  /** Generates one property from all groups. */
  private void generateProperty(LabelUriHolder labelUriHolder) throws Exception {
    messageln("    " + labelUriHolder.uri);
    
    File file = new File(directoryProperties);
    if (!file.exists()) {
      file.mkdirs();
    }
    file = new File(directoryGroups);
    if (!file.exists()) {
      file.mkdirs();
    }

    invokeSaxon(fileSdmConfigWork, directoryXsl + "/generateProperty.xsl", directoryGroups + "/" + labelUriHolder.label, 
                                      new SaxonParameterHolder[] {new SaxonParameterHolder("MYURI", labelUriHolder.uri)} );
  }
  
  /** Generates property groups. */
  private void generatePropertyGroups() throws Exception {
    // generate property group base file !
    generatePropertyGroupBase();
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.groupsGeneratingMess"));
    final LabelUriHolder[] labelUriHolders = getPropertyGroupUris();
    if (labelUriHolders != null) {
      messageln(CmdToolsBundle.getString("platform.tools.sdmTool.numberOfGroups", labelUriHolders.length));
      for (int i = 0; i < labelUriHolders.length; i++) {
        generatePropertyGroup(labelUriHolders[i]);
      }
    }
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.groupsGeneratedMess"));
  }
  
  /** Generates one property group. */
  private void generatePropertyGroup(LabelUriHolder labelUriHolder) throws Exception {
    messageln("    " + labelUriHolder.uri);

    File file = new File(directoryGroups);
    if (!file.exists()) {
      file.mkdirs();
    }
    invokeSaxon(fileSdmConfigWork, directoryXsl + "/generateGroupFromProperty.xsl", 
                  directoryGroups + File.separator + labelUriHolder.label  + PROPERTY_GROUP_FILE_SUFFIX,
                  new SaxonParameterHolder[] {new SaxonParameterHolder("MYURI", labelUriHolder.uri)} );
  }
  
  /** Generates artifacts definitions. */
  private void generateArtifacts() throws Exception {
    // generate artifact base file !
    generateArtifactBase();
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.artifactsGeneratingMess"));
    final LabelUriHolder[] labelUriHolders = getArtifactUris();
    if (labelUriHolders != null) {
      messageln(CmdToolsBundle.getString("platform.tools.sdmTool.numberOfArtifacts", labelUriHolders.length));
      for (int i = 0; i < labelUriHolders.length; i++) {
        generateArtifact(labelUriHolders[i]);
      }
    }
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.artifactsGeneratedMess"));
  }
  
  /** Generates one artifact definition. */
  private void generateArtifact(LabelUriHolder labelUriHolder) throws Exception {
    messageln("    " + labelUriHolder.uri);
    
    File file = new File(directoryArtifacts);
    if (!file.exists()) {
      file.mkdirs();
    }
    invokeSaxon(fileSdmConfigWork, directoryXsl + "/generateArtifact.xsl", 
                  directoryArtifacts + "/" + labelUriHolder.label + PROPERTY_GROUP_FILE_SUFFIX, 
                  new SaxonParameterHolder[] {new SaxonParameterHolder("MYURI", labelUriHolder.uri)} );
  }
  
  /** 
   * Holds label and URI pair. 
   */
  static class LabelUriHolder {
    public String label;
    public String uri;
  }
  
  /** 
   * Gets all properties URIs. 
   * @return array of URIs
   */
  private LabelUriHolder[] getPropertyUris() throws Exception {
    message(CmdToolsBundle.getString("platform.tools.sdmTool.propertyUris.gettingMess"));
    final ArrayList arrayList = new ArrayList();
    final String uris = invokeSaxon(fileSdmConfigWork, directoryXsl + "/getProperties.xsl", null, null);
    extractLabelUriHolders(arrayList, uris);
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.propertyUris.finishMess"));
    return (LabelUriHolder[])arrayList.toArray(new LabelUriHolder[arrayList.size()]);
  }
  
  /** 
   * Gets all property types URIs. 
   * @return array of URIs
   */
  private LabelUriHolder[] getPropertyTypesUris() throws Exception {
    message(CmdToolsBundle.getString("platform.tools.sdmTool.propertyTypeUris.gettingMess"));
    final ArrayList arrayList = new ArrayList();
    final String uris = invokeSaxon(fileSdmConfigWork, directoryXsl + "/getPropertyTypes.xsl", null, null);
    extractLabelUriHolders(arrayList, uris);
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.propertyUris.finishMess"));
    return (LabelUriHolder[])arrayList.toArray(new LabelUriHolder[arrayList.size()]);
  }
  
  /** 
   * Gets all properties URIs for constructor generation. 
   * @return array of URIs
   */
  private LabelUriHolder[] getPropertyUrisConstructor() throws Exception {
    message(CmdToolsBundle.getString("platform.tools.sdmTool.propertyUris.gettingMess"));
    final ArrayList arrayList = new ArrayList();
    final String uris = invokeSaxon(fileSdmConfigWork, directoryXsl + "/getPropertiesConstructor.xsl", null, null);
    extractLabelUriHolders(arrayList, uris);
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.propertyUris.finishMess"));
    return (LabelUriHolder[])arrayList.toArray(new LabelUriHolder[arrayList.size()]);
  }
  
  /**
   * Extracts URIs and labels from XSL transformation output.
   */
  private void extractLabelUriHolders(ArrayList arrayList, String uris) throws IOException{
    StringReader stringReader = new StringReader(uris);
   BufferedReader reader = new BufferedReader(stringReader);
   String line;
   while ((line = reader.readLine()) != null) {
     StringTokenizer tokenizer = new StringTokenizer(line, "; ");
     LabelUriHolder labelUriHolder = new LabelUriHolder();
     labelUriHolder.uri = tokenizer.nextToken();
     labelUriHolder.label = tokenizer.nextToken();
     arrayList.add(labelUriHolder);
   }    
  }
  
  /** 
   * Gets all property groups URIs. 
   * @return array of URIs
   */
  private LabelUriHolder[] getPropertyGroupUris() throws Exception {
    message(CmdToolsBundle.getString("platform.tools.sdmTool.propertyGroupUris.gettingMess"));
    final ArrayList arrayList = new ArrayList();
    final String uris = invokeSaxon(fileSdmConfigWork, directoryXsl + "/getGroups.xsl", null, null);
    extractLabelUriHolders(arrayList, uris);
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.propertyUris.finishMess"));
    return (LabelUriHolder[])arrayList.toArray(new LabelUriHolder[arrayList.size()]);
  }
  
  /** 
   * Gets all artifact URIs. 
   * @return array of URIs
   */
  private LabelUriHolder[] getArtifactUris() throws Exception {
    message(CmdToolsBundle.getString("platform.tools.sdmTool.artifactUris.gettingMess"));
    final ArrayList arrayList = new ArrayList();
    final String uris = invokeSaxon(fileSdmConfigWork, directoryXsl + "/getArtifacts.xsl", null, null);
    extractLabelUriHolders(arrayList, uris);
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.propertyUris.finishMess"));
    return (LabelUriHolder[])arrayList.toArray(new LabelUriHolder[arrayList.size()]);
  }
  
  /** Generates simple code for propertyGroup.xsd. So property group references can work. */
  private void generatePropertyGroupBase() throws Exception {
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.propertyGroupBaseGeneratingMess"));
    invokeSaxon(fileSdmConfigWork, directoryXsl + "/generatePropertyGroupBase.xsl", filePropertyGroupBase, null);
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.propertyGroupBaseGeneratedMess"));
  }

  /** Generates simple code for artifact.xsd. So property group references can work. */
  private void generateArtifactBase() throws Exception {
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.artifactBaseGeneratingMess"));
    invokeSaxon(fileSdmConfigWork, directoryXsl + "/generateArtifactBase.xsl", fileArtifactBase, null);
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.artifactBaseGeneratedMess"));
  }

  /** Generates all XSDs index file.*/
  private void generateXsdIndex() throws Exception {
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.xsdIndexGeneratingMess"));
    invokeSaxon(fileSdmConfigWork, directoryXsl + "/generateIndex.xsl", fileXsdIndex, null);
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.xsdIndexGeneratedMess"));
  }

  /** Fully generates Java client for all Java client resources. */
  private boolean generateJavaClient(String fileSchemaLocation, String directoryOutput, String constructorsArguments) throws Exception {
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.javaClientGeneratingMess"));
    if (validateSdmConfig()) {
      if (preprocessSdmConfig()) {
        messageln(CmdToolsBundle.getString("platform.tools.sdmTool.javaClientInputFile", fileSchemaLocation));
        messageln(CmdToolsBundle.getString("platform.tools.sdmTool.javaClientOuputDir",  directoryOutput));
        
        final String[] args = new String[] {"-s",
                        SDMTOOL_PACKAGE,
                        "--force",
                        "--strict-schema",
                        "--generate-javabeans",
                        "--verbose=" + (verbose ? "2" : "0"),
                        "-d",
                        directoryOutput,
                        "--map-ns",
                        "http://ixretia.com/2005/05/soa/model/artifact=" + SDMTOOL_PACKAGE_ARTIFACT,
                        "--map-ns",
                        "http://ixretia.com/2005/05/soa/model/propertyGroup=" + SDMTOOL_PACKAGE_PROPERTY_GROUP,
                        "--map-ns",
                        "http://ixretia.com/2005/05/soa/model/property=" + SDMTOOL_PACKAGE_PROPERTY,
                        "--map-ns",
                        "http://ixretia.com/2005/05/soa/model/property/type=" + SDMTOOL_PACKAGE_PROPERTY_TYPE,
                        fileSchemaLocation};
        Main.main(args);
        
        messageln(CmdToolsBundle.getString("platform.tools.sdmTool.buildingArtifactBeansMess"));
    
        // we calling ant to compile artifact beans for contstructors generation
        Properties properties = new Properties();
        properties.setProperty("soa.location", directorySoaLocation);
        properties.setProperty("output.location", this.getOutputDirectory() + File.separator + "sdm");
        AntRunner antRunner = new AntRunner(directoryAnt + File.separator + "build.xml");
        antRunner.init(properties);
        antRunner.runAnt("buildBeansForConstructor", properties);
        
        generateConstructors(constructorsArguments);        
        generateJavaClientAdaptor();    
    
        messageln(CmdToolsBundle.getString("platform.tools.sdmTool.buildingClientJarMess"));
        // we calling ant to compile our sdm based java client using javac
        properties = new Properties();
        properties.setProperty("soa.location", directorySoaLocation);
        properties.setProperty("output.location", this.getOutputDirectory() + File.separator + "sdm");
        properties.setProperty("sdm.location",  baseDirectory);
        // sdm location may be given on the command line
        properties.setProperty("sdmconfig.location", fileSdmConfig);
        if (doNotDeleteJavaClient) {
          properties.setProperty("sdmconfig.doNotDeleteJavaClient","true");
        }
                
        antRunner = new AntRunner(directoryAnt + File.separator + "build.xml");
        antRunner.init(properties);
        antRunner.runAnt("rebuildClientJar", properties);
        
        return true;
      }
    }
    return false;
  }
  
  /** Generates Java client initializer. */
  private void generateJavaClientAdaptor() throws Exception {
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.sdmJavaClientAdaptorGeneratingMess"));
    File file = new File((new File(fileJavaSdmClient)).getParent());
    if (!file.exists()) {
      file.mkdirs();
    }
    invokeSaxon(fileSdmConfigWork, directoryXsl + "/generateJavaClient.xsl", fileJavaSdmClient, null);
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.sdmJavaClientAdaptorGeneratedMess"));
  }

  /** Generates Java client constants. */
  private boolean generateJavaClientConstants() throws Exception {
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.sdmJavaClientConstantGeneratingMess"));
    if (validateSdmConfig()) {
      if (preprocessSdmConfig()) {
        File file = new File((new File(fileJavaSdmClient)).getParent());
        if (!file.exists()) {
          file.mkdirs();
        }
        invokeSaxon(fileSdmConfigWork, directoryXsl + "/generateJavaClientConstants.xsl", fileJavaSdmClientConstants, null);
        messageln(CmdToolsBundle.getString("platform.tools.sdmTool.sdmJavaClientConstantGeneratedMess"));
        return true;
      }
    }
    return false;
  }
  
  /** Generates constructors for generated beans. */
  private void generateConstructors(String constructorsArguments) throws Exception {
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.constructorsGeneratingMess"));
    ArrayList sourceFiles = new ArrayList();
    ArrayList classNames = new ArrayList();
    ArrayList uris = new ArrayList();
    LabelUriHolder[] labelUriHolders;
    
    // property types
    labelUriHolders = getPropertyTypesUris();
    prepareForConstructor(sourceFiles, classNames, uris, labelUriHolders, SDMTOOL_PACKAGE_PROPERTY_TYPE);
    // properties
    labelUriHolders = getPropertyUrisConstructor();
    prepareForConstructor(sourceFiles, classNames, uris, labelUriHolders, SDMTOOL_PACKAGE_PROPERTY);
    // groups
    labelUriHolders = getPropertyGroupUris();
    prepareForConstructor(sourceFiles, classNames, uris, labelUriHolders, SDMTOOL_PACKAGE_PROPERTY_GROUP);
    // iterate all source java files
    String lineSeparator = System.getProperty("line.separator", "\n");
    for (int i=0; i<sourceFiles.size(); i++) {
      generateConstructor(directoryJavaClient, (String)sourceFiles.get(i), (String)classNames.get(i), (String)uris.get(i), NUMBER_OF_CONSTRUCTOR_ARGS, null, lineSeparator);
    }
    // artifact constructors
    labelUriHolders = getArtifactUris();
    sourceFiles.clear();
    classNames.clear();
    uris.clear();
    prepareForConstructor(sourceFiles, classNames, uris, labelUriHolders, SDMTOOL_PACKAGE_ARTIFACT);
    // iterate all source java files
    for (int i=0; i<sourceFiles.size(); i++) {
      generateConstructor(directoryJavaClient, (String)sourceFiles.get(i), (String)classNames.get(i), (String)uris.get(i), NUMBER_OF_CONSTRUCTOR_ARGS, getConstructorArguments(constructorsArguments), lineSeparator);
    }
    // generate crud for all artifacts
    for (int i=0; i < sourceFiles.size(); i++) {
      generateCrud(directoryJavaClient, (String) sourceFiles.get(i), (String) uris.get(i), lineSeparator);
    }
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.constructorsGeneratedMess"));
  }

  /** Adds generated CRUD operations to an artifact bean source file. */
  private void generateCrud(String directoryJavaClient, String sourceFile, String uri, String lineSeparator) throws Exception {
    message(CmdToolsBundle.getString("platform.tools.sdmTool.crudGeneratingMess", sourceFile));
    if (sourceFile != null && new File(sourceFile).exists()) {
      File inFile = new File(sourceFile);
      File outFile = new File(sourceFile + ".tmp");
      BufferedReader reader = null;
      BufferedWriter writer = null;
      try {
        String line;
        reader = new BufferedReader(new FileReader(inFile));
        writer = new BufferedWriter(new FileWriter(outFile));
        writer.write("/* THIS CLASS IS GENERATED BY SDM TOOL - DO NOT EDIT */" + lineSeparator);
        // search for start of class
        while (true) {
          line = reader.readLine();
          if (line != null) {
            writer.write(line + lineSeparator);
            // imports need to be added
            if (line.indexOf("package ") != -1) {
              writer.write("" + lineSeparator);
              writer.write("import javax.xml.namespace.QName;" + lineSeparator);
              writer.write("import org.idoox.security.Credentials;" + lineSeparator);
              writer.write("import org.ixretia.platform.Namespaces;" + lineSeparator);
              writer.write("import org.ixretia.platform.rest.ClientException;" + lineSeparator);
              writer.write("import org.ixretia.platform.rest.Source;" + lineSeparator);
              writer.write("import org.ixretia.platform.rest.schema.model.xsd.Metadata;" + lineSeparator);
              writer.write("import org.ixretia.platform.sdm.SdmClient;" + lineSeparator);
              writer.write("import org.ixretia.platform.sdm.SdmArtifactDescriptor;" + lineSeparator);
            }   
            if (line.indexOf('{') != -1) {
              // start of the class reached
              String crud = invokeSaxon(fileSdmConfigWork, directoryXsl + "/generateJavaClientCrud.xsl", null, new SaxonParameterHolder[] {new SaxonParameterHolder("MYURI", uri)} );
              writer.write(crud + lineSeparator); // crud operations were generated
              // add previous class body
              line = reader.readLine();
              while (line != null) {
                writer.write(line + lineSeparator);
                line = reader.readLine();
              }
              break;
            }
          } else {
            break;
          }
        }
      } catch(Exception ex) {
      } finally {
        if (writer != null) {
          writer.flush();
          writer.close();
        }
        if (reader != null) {
          reader.close();
        }
      }
      // rename generated file to overwrite original
      inFile.delete();
      outFile.renameTo(new File(sourceFile));
      messageln(CmdToolsBundle.getString("platform.tools.sdmTool.crudGeneratedMess"));
    } else {
      messageln(CmdToolsBundle.getString("platform.tools.sdmTool.crudSkippingMess"));
    }
  }

  private String[] getConstructorArguments(String constructorsArguments) {
    if (constructorsArguments != null && constructorsArguments.length() > 0) {
      if (constructorsArguments.startsWith("\"")) {
        constructorsArguments = constructorsArguments.substring(1);
      }
      if (constructorsArguments.endsWith("\"")) {
        constructorsArguments = constructorsArguments.substring(0, constructorsArguments.length() - 1);
      }
      if (constructorsArguments.length() == 0) {
        constructorsArguments = ARTIFACTS_CONSTRUCTOR_ARGS_LIST;
      }
    } else {
      constructorsArguments = ARTIFACTS_CONSTRUCTOR_ARGS_LIST;
    }
    return constructorsArguments.split(",");
  }

  private void prepareForConstructor(ArrayList sourceFiles, ArrayList classNames, ArrayList uris, LabelUriHolder[] labelUriHolders, String sourcePackage) {
    String sdmDir = directoryJavaClient + "/" + sourcePackage.replace('.', '/') + "/";
    for (int i=0; i<labelUriHolders.length; i++) {
      String label = uppercaseFirstLetter(labelUriHolders[i].label);
      sourceFiles.add(sdmDir + label + ".java");
      classNames.add(sourcePackage + "." + label);
      if (uris != null) {
        uris.add(labelUriHolders[i].uri);;
      }
    }
  }
  
  /** Generates constructors with a given number of arguments. */
  public void generateConstructor(String sourcePath, 
                                  String sourceFile, 
                                  String className, 
                                  String uri,
                                  int maxConstructorArgs,
                                  String[] constructorsArguments,
                                  String lineSeparator) throws Exception {
    message(CmdToolsBundle.getString("platform.tools.sdmTool.constructorGeneratingMess", sourceFile));
    // read file and generate constructor for class
    if (sourceFile != null && new File(sourceFile).exists()) {
      // new class loader
      URL url = new File(sourcePath).toURL();
      URLClassLoader classLoader = new URLClassLoader(new URL[]{url}, null);         
      // try loading the class and if loading unsuccessful, then leave without writing the constructor
      Class myClass;

      try {
        myClass = classLoader.loadClass(className);
      } catch (Exception ex) {
        logWarn(CmdToolsBundle.getString("platform.tools.sdmTool.constructorLeavingConstructorGeneration", sourceFile));
        return;
      }

      File inFile = new File(sourceFile);
      File outFile = new File(sourceFile + ".tmp");
      BufferedReader reader = null;
      BufferedWriter writer = null;
      try {
        String line;
        reader = new BufferedReader(new FileReader(inFile));
        writer = new BufferedWriter(new FileWriter(outFile));
        // search for start of class
        while (true) {
          line = reader.readLine();
          if (line != null) {
            if (line.startsWith("/**")) {
              // javadoc in beans shall be ignored!
              while (line.indexOf("*/") < 0) {
                line = reader.readLine();
              }
            } else {
              if (line.indexOf("public class") >= 0) {
                // Generate Javadoc
                if (uri != null) {
                  String javadoc = invokeSaxon(fileSdmConfigWork, directoryXsl + "/generateJavaClientJavadoc.xsl", null, new SaxonParameterHolder[] {new SaxonParameterHolder("MYURI", uri)} );
                  writer.write(javadoc + lineSeparator); // javadoc were added
                }
                writer.write(line + lineSeparator);
                // add default constructor if not exists
                if (myClass.getDeclaredConstructors() != null && myClass.getDeclaredConstructors().length < 2) {
                  writer.write(lineSeparator);           
                  writer.write("    /**" + lineSeparator);
                  writer.write("     * Default constructor." + lineSeparator);
                  writer.write("     */" + lineSeparator); 
                  writer.write("    public " + className.substring(className.lastIndexOf('.') + 1) + "() {}" + lineSeparator);                       
                }
                Field[] fields = removeStaticAndIgnoreListFields(myClass.getDeclaredFields());
                if (fields != null && fields.length > 0) {
                  // remove private fields
                  ArrayList nonprivateFields = new ArrayList();
                  for (int i=0; i<fields.length; i++) {
                    if (!Modifier.isPrivate(fields[i].getModifiers())) {
                      nonprivateFields.add(fields[i]);
                    }
                  }
                  if (nonprivateFields != null && nonprivateFields.size() > 0) {
                    fields = (Field[])nonprivateFields.toArray(new Field[nonprivateFields.size()]);
                  } 
                }
                if (fields != null && fields.length > 0) {
                  Arrays.sort(fields, new FieldComparator());
                  // number of constructor arguments may be less than fields
                  if (fields.length < maxConstructorArgs) {
                    maxConstructorArgs = fields.length;
                  }
                  // add constructor
                  if (constructorsArguments != null && constructorsArguments.length > 0) {
                    boolean argumentCreated = false;
                    // this class specifies user defined constructor arguments enumeration - we have to follow
                    for (int i=0; i<constructorsArguments.length; i++) {
                      Field field;
                      if ((field = checkClassFieldExistence(constructorsArguments[i], fields)) != null) {
                        if (argumentCreated) {
                          writer.write(",");
                        } else {
                          argumentCreated = true;
                          writeConstructorHead(className, lineSeparator, writer);
                        }
                        if (field.getType().isArray()) {
                          writer.write(field.getType().getComponentType().getName() + "[] ");
                        } else {
                          writer.write(field.getType().getName() + " ");
                        }
                        writer.write(field.getName());
                      }
                    }
                    if (argumentCreated) {
                      writer.write(") {" + lineSeparator);
                      // add assignments
                      for (int i=0; i<constructorsArguments.length; i++) {
                        Field field;
                        if ((field = checkClassFieldExistence(constructorsArguments[i], fields)) != null) {
                          writer.write("        this." + field.getName() + "=" + field.getName() + ";" + lineSeparator);
                        }
                      }
                      writer.write("    }" + lineSeparator + lineSeparator);
                    }
                  } else {
                    writeConstructorHead(className, lineSeparator, writer);
                    for (int i=0; i<maxConstructorArgs; i++) {
                      if (i!=0) {
                        writer.write(",");
                      }
                      if (fields[i].getType().isArray()) {
                        if (fields[i].getType().getName().startsWith("[L")) {
                          writer.write((fields[i].getType().getName()).substring(2, fields[i].getType().getName().length() - 1) + "[] ");
                        } else {
                          String primitiveType = null;
                          switch (fields[i].getType().getName().charAt(1)) {
                            case 'B': {
                              primitiveType = "byte";
                              break;
                            }
                            case 'C': {
                              primitiveType = "char";
                              break;
                            }
                            case 'D': {
                              primitiveType = "double";
                              break;
                            }
                            case 'F': {
                              primitiveType = "float";
                              break;
                            }
                            case 'I': {
                              primitiveType = "int";
                              break;
                            }
                            case 'J': {
                              primitiveType = "long";
                              break;
                            }
                            case 'S': {
                              primitiveType = "short";
                              break;
                            }
                            case 'Z': {
                              primitiveType = "boolean";
                              break;
                            }
                          }
                          writer.write(primitiveType + "[] ");
                        }
                      } else {
                        writer.write(fields[i].getType().getName() + " ");
                      }                
                      writer.write(fields[i].getName());
                    }
                    writer.write(") {" + lineSeparator);
                    // add assignments
                    for (int i=0; i<maxConstructorArgs; i++) {
                      writer.write("        this." + fields[i].getName() + "=" + fields[i].getName() + ";" + lineSeparator);
                    }
                    writer.write("    }" + lineSeparator + lineSeparator);
                  }
                } else {
                  // property groups, artifacts and properties super classes constructors need to be added
                  Class superClass = myClass.getSuperclass();
                  if (superClass != null) {
                    if ("org.ixretia.platform.sdm.xsd.group.PropertyGroup".compareTo(superClass.getName()) != 0
                        && "org.ixretia.platform.sdm.xsd.artifact.Artifact".compareTo(superClass.getName()) != 0) {
                      fields = removeStaticAndIgnoreListFields(superClass.getDeclaredFields());
                      if (fields != null && fields.length > 0) {
                        // remove private fields
                        ArrayList visibleFields = new ArrayList();
                        for (int i=0; i<fields.length; i++) {
                          if (!Modifier.isPrivate(fields[i].getModifiers())) {
                            visibleFields.add(fields[i]);
                          }
                        }
                        if (visibleFields.size() > 0) {
                          fields = (Field[])visibleFields.toArray(new Field[visibleFields.size()]);
                          Arrays.sort(fields, new FieldComparator());
                          
                          // call super once again from constructor
                          writer.write(lineSeparator);           
                          writer.write("    /**" + lineSeparator);
                          writer.write("     * Constructor." + lineSeparator);
                          writer.write("     */" + lineSeparator); 
                          writer.write("    public " + className.substring(className.lastIndexOf('.') + 1) + "(");
                          // number of constructor arguments may be less than fields
                          if (fields.length < maxConstructorArgs) {
                            maxConstructorArgs = fields.length;
                          }
                          for (int i=0; i<maxConstructorArgs; i++) {
                            if (i!=0) {
                              writer.write(",");
                            }
                            if (fields[i].getType().isArray()) {
                              writer.write(fields[i].getType().getComponentType().getName() + "[] ");
                            } else {
                              writer.write(fields[i].getType().getName() + " ");
                            }                
                            writer.write(fields[i].getName());
                          }
                          writer.write(") {" + lineSeparator + "        super(");
                          for (int i=0; i<maxConstructorArgs; i++) {
                            if (i!=0) {
                              writer.write(",");
                            }
                            writer.write(fields[i].getName());
                          }
                          writer.write(");" + lineSeparator + "    }" + lineSeparator + lineSeparator);
                        }
                      }
                    }
                  }
                }
                // add previous class body
                line = reader.readLine();
                while (line != null) {
                  writer.write(line + lineSeparator);
                  line = reader.readLine();
                }
                break;
              } else {
                writer.write(line + lineSeparator);
              }
            }            
          } else {
            break;
          }
        }
      } finally {
        if (writer != null) {
          writer.flush();
          writer.close();
        }
        if (reader != null) {
          reader.close();
        }
      }
      // rename generated file to overwrite original
      inFile.delete();
      outFile.renameTo(new File(sourceFile));
      messageln(CmdToolsBundle.getString("platform.tools.sdmTool.constructorGeneratedMess"));
    } else {
      messageln(CmdToolsBundle.getString("platform.tools.sdmTool.constructorSkippingMess"));
    }
  }
  
  private void writeConstructorHead(String className, String lineSeparator, 
      BufferedWriter writer) throws IOException {
    writer.write(lineSeparator);           
    writer.write("    /**" + lineSeparator);
    writer.write("     * Constructor." + lineSeparator);
    writer.write("     */" + lineSeparator); 
    writer.write("    public " + className.substring(className.lastIndexOf('.') + 1) + "(");
  }
  
  private static Field checkClassFieldExistence(String argument, Field[] fields) {
    if (argument != null && fields != null) {
      for (int i=0; i<fields.length; i++) {
        if (argument.equals(fields[i].getName())) {
          return fields[i];
        }
      }
    }
    logWarn(CmdToolsBundle.getString("platform.tools.sdmTool.constructorOmmitedFieldMess", argument));
    return null;
  }
  
  private static Field[] removeStaticAndIgnoreListFields(Field[] fields) {
    if (fields != null && fields.length > 0) {
      ArrayList result = new ArrayList();
      for (int i=0; i<fields.length; i++) {
        // skip static fields and fields on the ignore list
        if (!Modifier.isStatic(fields[i].getModifiers()) && !constructorsIgnoreList.contains(fields[i].getName())) {
          result.add(fields[i]);
        }
      }
      return (Field[])result.toArray(new Field[result.size()]);
    }
    return null;
  }
  
  private String uppercaseFirstLetter(String label) {
    return label.substring(0, 1).toUpperCase() + label.substring(1);
  }
  
  private boolean generateUI(String confDir, String xsltDir) throws Exception {
    if (confDir == null) {
      messageln(CmdToolsBundle.getString("platform.tools.sdmTool.notSpecifiedUiConfigDir"));
      return false;
    }
    final String xsltDirUsed = (xsltDir == null)
                                  ? baseDirectory + File.separator + "xsl" + File.separator + "ui-build"
                                  : xsltDir;
    boolean result = true; 
    if (validateSdmConfig()) {
      if (preprocessSdmConfig()) {
        messageln(CmdToolsBundle.getString("platform.tools.sdmTool.uiGeneratingMess"));
        Properties properties = new Properties();
        final File confDirFile = new File(confDir);
        properties.setProperty("conf.dir", confDirFile.getAbsolutePath());
        properties.setProperty("conf.dir.uri", confDirFile.toURI().toString());
        properties.setProperty("xslt.dir", new File(xsltDirUsed).getAbsolutePath());
        final File buildDirFile = new File(this.getOutputDirectory() + File.separator + "ui");
        properties.setProperty("build.dir", buildDirFile.getAbsolutePath());
        properties.setProperty("build.dir.uri", buildDirFile.toURI().toString());
        properties.setProperty("sdmConfig.file", new File(fileSdmConfig).getAbsolutePath());
        properties.setProperty("generate.all",Boolean.TRUE.toString());
        
        AntRunner antRunner = new AntRunner(directoryAnt + File.separator + "ui-build.xml");
        try {
          antRunner.init(properties);
          antRunner.runAnt("generate-ui", properties);
        } catch (Exception ex) {
          result = false;
          throw ex;
        }
      } else {
        result = false;
      }
    } else {
      result = false;
    }
    return result;
  }

  private void generateUddiTaxonomy() throws Exception {
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.uddiTaxonomyGeneratingMess"));
    final File file = new File(directoryTaxonomyOutput);
    if (!file.exists()) {
      file.mkdirs();
    }
    final String output = directoryTaxonomyOutput + File.separator + "taxonomyArtifactTypes.xml";
    invokeSaxon(fileSdmConfigWork, directoryXsl + File.separator + "generateArtifactTaxonomy.xsl", output, new SaxonParameterHolder[] 
                                                      {new SaxonParameterHolder("MYROLE", null)});
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.uddiTaxonomyGeneratedMess", output));
  }
  
  private void generateSdmConfigJava() throws Exception {
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.sdmConfJavaGeneratingMess"));
    
    // need to clean up java directory before generation
    // we need total Build clean up to get rid of previous bean class files
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.sdmConfJavaCleanupMess"));
    FileUtils.deleteDir(new File(this.directoryOutput));
    
    // =========== DIRECT invocation of xsd2java
    final String fileSchemaLocation = directoryXsd + "/config/sdmConfig.xsd";
    final String directoryOutput = directoryJavaClient;
    final String dbf = "javax.xml.parsers.DocumentBuilderFactory";
    final String dbfi = "org.apache.xerces.jaxp.DocumentBuilderFactoryImpl";
    System.setProperty(dbf, dbfi);
    
    final String spf = "javax.xml.parsers.SAXParserFactory";    
    final String spfi = "org.apache.xerces.jaxp.SAXParserFactoryImpl";        
    System.setProperty(spf, spfi);

    final String ptc = "org.apache.xerces.xni.parser.XMLParserConfiguration";
    final String ptci = "org.apache.xerces.parsers.StandardParserConfiguration";
    System.setProperty(ptc, ptci);
    
    final String parser = "org.xml.sax.driver";
    final String xmlReader = "org.apache.xerces.parsers.SAXParser";
    System.setProperty(parser, xmlReader);
    
    final String ptProperty = "javax.xml.transform.TransformerFactory";
    final String ptFactoryName = "org.apache.xalan.processor.TransformerFactoryImpl";
    System.setProperty(ptProperty, ptFactoryName);
    
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.javaClientInputFile", fileSchemaLocation));
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.javaClientOuputDir",  directoryJavaClient));
    
    final String[] args = new String[] {"-s",
                    SDMTOOL_SDM_CONFIG_PACKAGE,
                    "--force",
                    "--strict-schema",
                    "--generate-javabeans",
                    "-d",
                    directoryOutput,
                    fileSchemaLocation};
    Main.main(args);
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.sdmConfJavaGeneratedMess"));
    
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.sdmConfJavaGeneratingConstructorsMess"));
    final ArrayList sourceFiles = new ArrayList();
    final ArrayList classNames = new ArrayList();
    
    final File file = new File(directoryJavaClient + "/" + SDMTOOL_SDM_CONFIG_PACKAGE.replace('.', '/'));
    final File[] files = file.listFiles();
    if (files != null && files.length > 0) {
      for (int i=0; i<files.length; i++) {
        if (files[i].getPath().endsWith(".java") && files[i].getPath().indexOf("Choice")==-1) {
          sourceFiles.add(files[i].getPath());
          classNames.add(SDMTOOL_SDM_CONFIG_PACKAGE + "." + files[i].getName().substring(0,files[i].getName().indexOf(".java")));
        }
      }
    }
    
    // we calling ant to compile artifact beans for contstructors generation
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.sdmConfJavaBuildingReflectionBeansMess"));
    Properties properties = new Properties();
    properties.setProperty("soa.location", directorySoaLocation);
    properties.setProperty("output.location", this.getOutputDirectory() + File.separator + "sdm");
    AntRunner antRunner = new AntRunner(directoryAnt + File.separator + "build.xml");
    antRunner.init(properties);
    antRunner.runAnt("buildBeansForConstructor", properties);

    for (int i=0; i<sourceFiles.size(); i++) {
      generateConstructor(directoryJavaClient, (String)sourceFiles.get(i), (String)classNames.get(i), null, 7, null, System.getProperty("line.separator", "\n"));
    }
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.sdmConfJavaGeneratedConstructorsMess"));
  }
  
  /** Prints message line. */
  private static void messageln(String message) {
    if (verbose) {
      logInfo(message);
    }
  }
  
  /** Prints message. */
  private static void message(String message) {
    if (verbose) {
      logInfo(message);
    }
  }

  
  /** Prints info message. */
  private static void logInfo(String message) {
      System.out.println(message);
  }  
  
  /** Prints warning message. */
  private static void logWarn(String message) {
    logWarn(message, null);
  }  

  /** Prints warning message. */
  private static void logWarn(String message, Throwable thr) {
      System.err.println(message);
      if (thr != null) {
        thr.printStackTrace(System.err);
      }
  }
  
  /** Prints error message. */
  private static void logError(String message) {
    logError(message, null);
  }  

  /** Prints error message. */
  private static void logError(String message, Throwable thr) {
      System.err.println(message);
      if (thr != null) {
        thr.printStackTrace(System.err);
      }
  }  
  
  private static void help() {
    String[] strParams = {"sdmtool",
        "-directory",
        "-a",
        "-b",
        "-c",        
        "-g",
        "-H",
        "-j",
        "-J",
        "-p",
        "-P",
        "-s",
        "-t",
        "-u",
        "-v",
        "-V",
        "-x",
        "-m",
        "-r",
        "-D",
        "-B",
        "-i",
        "-o",
        "-S",
        "-d",
        "sdmtool -vs",
        "sdmtool -j",
        "sdmtool -vu",
        "sdmtool -t"};
    System.out.println(CmdToolsBundle.getString("platform.tools.sdmTool.usage", strParams));
  }
  
  /** Main method. */
  public static void main(String[] args) throws Exception {
    // directory definitions
    final String configDirectoryLocation = "-directory=";
    final String ANT_RUNNER_DELIMITER = "--";
    
    //Workaround for bin/antRunner script when passing all CLA delimited with '--' to command-line (SDMGClient)
    if (args != null && args.length > 0 
      && ANT_RUNNER_DELIMITER.equals(args[args.length - 1])) {
      if (args.length > 1) {
        final String[] newArgs = new String[args.length - 1];
        System.arraycopy(args, 0, newArgs, 0, args.length - 1);
        args = newArgs;
      } else {
        args = new String[0];
      }
    }
    
    if (args == null || args.length == 0) {
      help();
      return;
    }
       
    // first we try to get directory configuration based on system property ...
    String directory = System.getProperty(SDM_TOOL_CFG_DIRECTORY_PROPERTY_NAME);
    
    // ... then from options
    if (args[0] == null || !args[0].startsWith(configDirectoryLocation)) {
      
      // if not options and system property, print help
      if (directory == null || directory.length() <= 0) {
        logError(CmdToolsBundle.getString("platform.tools.sdmTool.notSpecifiedSdmDir"));
        help();
        return;
      }

      final ArrayList arrayList = new ArrayList(Arrays.asList(args));
      arrayList.add(0, configDirectoryLocation + directory);
      args = (String[])arrayList.toArray(new String[arrayList.size()]);
    }
    
    // extract base directory for SDM tool files
    directory  = args[0].substring(args[0].indexOf('=') + 1);
    
    // prepare options parsing variables
    boolean allXsds = false;
    boolean artifacts = false;
    boolean groups = false;
    boolean properties = false;
    boolean javaClientBeans = false;
    boolean javaClientAdaptor = false;
    boolean javaClientConstants = false;
    String constructorArguments = null;
    boolean uddiTaxonomy = false;
    boolean sdmConfig = false;
    boolean htmlOutline = false;
    boolean validateSdmConfig = false;
    boolean preprocess = false;
    boolean mergeCheck = false;
    boolean checkRegistryConf = false;
    boolean generateRDBMs = false;
    boolean generateUI = false;
    boolean provideDBcheck = false;
    boolean ignoreMergeCheckWarnings = false;
    String rdbmsSyntax = null;
    String currentRegistryConfPath = null;
    String importedRegistryConfPath = null;
    String importedSdmConfigPathOrURL = null;
    String outputPath = null;
    String sdmConfigPath = null;
    String resultDiffPath = null;
    String uiConfDirPath = null;
    String uiXSLTDirPath = null;
    
    final List argsList = new LinkedList(Arrays.asList(args));
    
    argsList.remove(0);
    
    String option;
    while (!argsList.isEmpty()) {
      option = (String)argsList.get(0);
      argsList.remove(0);
      if (option !=null && option.startsWith("-") && option.length() > 1) {
        option = option.substring(1);
      } else {
        help();
        System.exit(1);
      }
      boolean nextArgIsNotOption;
      for (int i=0; i < option.length(); i++) {
        
        nextArgIsNotOption = argsList.size() >= 1 && !((String)argsList.get(0)).startsWith("-");
        
        switch(option.charAt(i)) {
          
          case 'a' : artifacts = true; break;
       
          case 'g' : groups = true; break;
          
          case 'p' : properties = true; break;
          
          case 'j' : htmlOutline = true;
                     javaClientAdaptor = true;
                     javaClientConstants = true; // do not break but continue
          case 'b' : {
                       javaClientBeans = true;
                       allXsds = true;
                       if (nextArgIsNotOption) {
                         constructorArguments = (String)argsList.get(0);
                         argsList.remove(0);
                         messageln(CmdToolsBundle.getString("platform.tools.sdmTool.usingConstructorsEnumerationMess", constructorArguments));
                       }
                       break;
                     }

          case 'C' : javaClientAdaptor = true; break;

          case 'c' : javaClientConstants = true; break;
          
          case 'J' : { // -J (skip -b set)
                       javaClientBeans = true;
                       javaClientAdaptor = true;
                       javaClientConstants = true;
                       allXsds = false;
                       if (nextArgIsNotOption) {
                         constructorArguments = (String)argsList.get(0);
                         argsList.remove(0);
                         messageln(CmdToolsBundle.getString("platform.tools.sdmTool.usingConstructorsEnumerationMess", constructorArguments));
                       }
                       break;
                     }
          
          case 's' : allXsds = true; 
                     break;

          case 't' : uddiTaxonomy = true; break;
          
          case 'H' : htmlOutline = true; break;                     
                     
          case 'z' : sdmConfig = true; break;
          
          case 'V' : validateSdmConfig = true; break;

          case 'x' : disablePreprocessing = true; break;
          
          case 'P' : preprocess = true; break;
          
          case 'v' : verbose = true; break;
          
          case 'm' : mergeCheck = true ;
                     if (nextArgIsNotOption) {
                       importedSdmConfigPathOrURL = (String)argsList.get(0);
                       argsList.remove(0);
                       messageln(CmdToolsBundle.getString("platform.tools.sdmTool.usingImportedSdmConfPathMess", importedSdmConfigPathOrURL));
                     } else {
                       messageln(CmdToolsBundle.getString("platform.tools.sdmTool.missImportedSdmConfPath", "-m"));
                       System.exit(1);
                     }
                     break;
                     
          case 'r' : checkRegistryConf = true;
                     if (nextArgIsNotOption) {
                       importedRegistryConfPath = (String)argsList.get(0);
                       argsList.remove(0);
                       messageln(CmdToolsBundle.getString("platform.tools.sdmTool.usingImportedSdmConfFileMess",new String[]{"registryconf.xml",importedRegistryConfPath}));
                     }
                     break;
                     
          case 'D' : if (nextArgIsNotOption) {
                       resultDiffPath = (String)argsList.get(0);
                       argsList.remove(0);
                       messageln(CmdToolsBundle.getString("platform.tools.sdmTool.resultSdmDiffPathMess", resultDiffPath));
                     } else {
                       messageln(CmdToolsBundle.getString("platform.tools.sdmTool.missResultSdmDiffPath", "-D"));
                       System.exit(1);
                     }
                     break;
                     
          case 'B' : provideDBcheck = true; break;
                     
          case 'o' : if (nextArgIsNotOption) {
                       outputPath = (String)argsList.get(0);
                       argsList.remove(0);
                     } else {
                       messageln(CmdToolsBundle.getString("platform.tools.sdmTool.missParameters", "-o"));
                       System.exit(1);
                     }
                     break;
                     
          case 'S' : if (nextArgIsNotOption) {
                       sdmConfigPath = (String)argsList.get(0);
                       argsList.remove(0);
                     }
                     break;
                     
          case 'd' : generateRDBMs = true;
                     if (nextArgIsNotOption) {
                       rdbmsSyntax = (String)argsList.get(0);
                       argsList.remove(0);
                       messageln(CmdToolsBundle.getString("platform.tools.sdmTool.usingRdbmsSyntaxMess", rdbmsSyntax));
                     } else {
                       messageln(CmdToolsBundle.getString("platform.tools.sdmTool.missDbSyntax", "-d"));
                       System.exit(1);
                     }
                     break;
                                       
          case 'u' : generateUI = true;
                     if (nextArgIsNotOption) {
                       uiConfDirPath = (String)argsList.get(0);
                       argsList.remove(0);
                       messageln(CmdToolsBundle.getString("platform.tools.sdmTool.usingUiConfDirPathMess", uiConfDirPath));
                     } else {
                       messageln(CmdToolsBundle.getString("platform.tools.sdmTool.notSpecifiedUiConfDirPath", "-u"));
                       logError(CmdToolsBundle.getString("platform.tools.sdmTool.notSpecifiedUiConfDirPath", "-u"));
                       System.exit(1);
                     }
                     nextArgIsNotOption = argsList.size() >= 1 && !((String)argsList.get(0)).startsWith("-");
                     if (nextArgIsNotOption && !argsList.isEmpty()) {
                       uiXSLTDirPath= (String)argsList.get(0);
                       argsList.remove(0);
                       messageln(CmdToolsBundle.getString("platform.tools.sdmTool.usingXsltsDirPathMess", uiXSLTDirPath));
                     }
                     break;
                             
          case 'i' : ignoreMergeCheckWarnings = true;
                     break;
                     
          case 'h' : help(); return;
                     
          case 'N' : doNotDeleteJavaClient = true;
                     break;
                     
          case '-' : break;
          
          default: logError(CmdToolsBundle.getString("platform.tools.sdmTool.unknownOption", option.charAt(i)));
                   System.exit(1);
        }
      }
    }
    
    // now custom directory based on options
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.usingConfDirMess", directory));
    
    // parse directory and run sdm tool struct
    final SdmTool sdmTool = new SdmTool(directory, outputPath, sdmConfigPath);
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.outputSdmDir", sdmTool.getOutputDirectory()));
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.usingSdmConfFileMess", sdmTool.fileSdmConfig));
    // convert a1 to a2 if necessary
    sdmTool.fileSdmConfig = sdmTool.handleSdmVersion(sdmTool.fileSdmConfig);
    if (mergeCheck) {
      verbose = true;
      messageln(CmdToolsBundle.getString("platform.tools.sdmTool.validatingSdmConfFileMess", sdmTool.fileSdmConfig));
      if (sdmTool.validateSdmConfig()) {
        importedSdmConfigPathOrURL = sdmTool.handleSdmVersion(importedSdmConfigPathOrURL);
        final SdmTool importedSdmTool = new SdmTool(directory, sdmTool.getOutputDirectory(), importedSdmConfigPathOrURL);
        messageln("\n" + CmdToolsBundle.getString("platform.tools.sdmTool.validatingSdmConfFileMess", importedSdmConfigPathOrURL));
        if (importedSdmTool.validateSdmConfig()) {
          
          if(checkRegistryConf) {
            final File parentFile = new File(sdmTool.fileSdmConfig).getParentFile().getParentFile().getParentFile();
            currentRegistryConfPath = new File(parentFile,"conf" + File.separator + "registryconf.xml" ).getAbsolutePath() ;
            messageln(CmdToolsBundle.getString("platform.tools.sdmTool.usingDistRgConfPathMess", new String[]{"registryconf.xml",currentRegistryConfPath}));
          }
          
          final SdmMergeChecker sdmMergeChecker =
            new SdmMergeChecker(sdmTool.baseDirectory,sdmTool.fileXsdSdmConfig);
          final SdmMergeChecker.Log log =
            sdmMergeChecker.check(new SdmMergeChecker.Log(), sdmTool.fileSdmConfig, importedSdmConfigPathOrURL, 
                                  currentRegistryConfPath, importedRegistryConfPath, 
                                  resultDiffPath, provideDBcheck);
          
          logInfo(CmdToolsBundle.getString("platform.tools.sdmCheck.warningMess", log.nowarn));
          logInfo(CmdToolsBundle.getString("platform.tools.sdmCheck.errorMess", log.noerrs));

          if (log.noerrs != 0 || (!ignoreMergeCheckWarnings && log.nowarn != 0)) {
            messageln(CmdToolsBundle.getString("platform.tools.sdmTool.mergeSdmConfFileFailedMess"));
            
            //Check faults RDF diff documents can exist only if MergeChecker had nochance to apply RDF patch result
            if (resultDiffPath!=null && log.noerrs == 0) {
              messageln(CmdToolsBundle.getString("platform.tools.sdmTool.storedSdmDiffPathMess", resultDiffPath));
              // zero exit code should indicate programmer or AntRunner next task execution here (rebuild bean)
              System.exit(0);
            } else {
              //but bad or no RDF doc cannot be applied and the SDM is declared invalid (to prevent hardwired and forbidden changes)
              System.exit(1);
            }
          }
          System.exit(0);
        } else {
          // sdm is faulty sdm code
          System.exit(1);
        }
      } else {
        // sdm is faulty sdm code
        System.exit(1);
      }
      return;
    }
    
    if (validateSdmConfig) {
      if (!sdmTool.validateSdmConfig()) {
        System.exit(1);
      }
      return;
    } else {
      if (htmlOutline) {
        sdmTool.generateHtmlOutline();
      }
    }
    
    if (preprocess) {
      if (!sdmTool.preprocessSdmConfig()) {
        System.exit(1);
      }
      return;
    } else {
      if (sdmConfig) {
        sdmTool.generateSdmConfigJava();
        return;
      }
    }
    
    if (uddiTaxonomy) {
      sdmTool.generateUddiTaxonomy();
      return;
    }
    
    if (generateUI) {
      sdmTool.generateUI(uiConfDirPath, uiXSLTDirPath);
    } else {
      
      if (artifacts || groups || properties) {
        if (properties) {
          sdmTool.generateProperties();
        }
        if (groups) {
          sdmTool.generatePropertyGroups();
        }
        if (artifacts) {
          sdmTool.generateArtifacts();
        }
      } else if (allXsds) {
        if (!sdmTool.generateAllXsd()) {
          System.exit(1);
        }
      }
      if (javaClientBeans || javaClientAdaptor || javaClientConstants) {
        messageln(CmdToolsBundle.getString("platform.tools.sdmTool.sdmConfJavaCleanupMess"));
        FileUtils.deleteDir(new File(sdmTool.directoryJavaClient));
      }
      if (javaClientConstants) {
        if (!sdmTool.generateJavaClientConstants()) {
          System.exit(1);
        }
      }
      if (javaClientBeans) {
        if (!sdmTool.generateJavaClient(sdmTool.fileXsdIndex, sdmTool.directoryJavaClient, constructorArguments)) {
          System.exit(1);
        }
      }       
      if (generateRDBMs) {
        if (!sdmTool.generateRDBMS(rdbmsSyntax)) {
          System.exit(1);
        }
      }
    }
  }
  
  private boolean xmlSchemaValidator(String xsdFile, String xmlFile) {
    final DocumentBuilder documentBuilder;
    try {
      final DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
      documentBuilderFactory.setNamespaceAware(true); // namespace aware must be set to true prior to provide setting schema
      documentBuilderFactory.setValidating(true);
      documentBuilderFactory.setAttribute(JAXP_SCHEMA_LANGUAGE, W3C_XML_SCHEMA);
      documentBuilderFactory.setAttribute(JAXP_SCHEMA_SOURCE, xsdFile);
      documentBuilder = documentBuilderFactory.newDocumentBuilder();
      // set different error handling for validation than SDMClient default one, could be done vice versa or refactored
      documentBuilder.setErrorHandler(new ErrorHandler() {
        public void warning(SAXParseException exception) throws SAXException {
          logWarn(CmdToolsBundle.getString("platform.tools.sdmTool.xsdValidationWarning", new String[] { Integer.toString(exception.getLineNumber()),
                  Integer.toString(exception.getColumnNumber())}), exception);
          throw exception;
        }

        public void error(SAXParseException exception) throws SAXException {
          logError(CmdToolsBundle.getString("platform.tools.sdmTool.xsdValidationError", new String[] { Integer.toString(exception.getLineNumber()),
                  Integer.toString(exception.getColumnNumber())}), exception);
          throw exception;
        }

        public void fatalError(SAXParseException exception) throws SAXException {
          logError(CmdToolsBundle.getString("platform.tools.sdmTool.xsdValidationFatalError", new String[] { Integer.toString(exception.getLineNumber()),
                  Integer.toString(exception.getColumnNumber())}), exception);
          throw exception;
        }
      });
      
    } catch (Exception ex) {
      logError(CmdToolsBundle.getString("platform.tools.sdmTool.xsdValidationUnableInitialize"), ex);
      return false;
    }
    // parsing and validation occurs here ... the result is write into logger
    try {
      documentBuilder.parse(new File(xmlFile));
    } catch (org.xml.sax.SAXException ex) {
      messageln(CmdToolsBundle.getString("platform.tools.sdmTool.xsdValidationFailed"));
      return false;
    } catch (java.io.IOException ex) {
      logError(CmdToolsBundle.getString("platform.tools.sdmTool.xsdUnableToLoadFile", xmlFile), ex);
      return false;
    }
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.xsdValidationSuccessfully"));
    return true;
  }
  
  private boolean preprocessSdmConfig() throws Exception {
    if (!disablePreprocessing) {
      messageln(CmdToolsBundle.getString("platform.tools.sdmTool.preprocessSdmConfMess"));
      
      final File file = new File(directoryWork);
      if (!file.exists()) {
        file.mkdirs();
      }
      invokeSaxon(fileSdmConfig, directoryHelpers + File.separator + "sdmConfigPreprocessor.xsl", fileSdmConfigWork, new SaxonParameterHolder[]{});
      // now validate sdm configuration
      messageln(CmdToolsBundle.getString("platform.tools.sdmTool.validateIntegritySdmConfMess"));
      // validation is performed over preprocessed SDM configuration
      final String validationResult = invokeSaxon(fileSdmConfigWork, fileSdmConfigPreprocessedValidatorXsl, null, null);
      if (validationResult != null && validationResult.startsWith("error")) {
        logError(CmdToolsBundle.getString("platform.tools.sdmTool.sdmConfIntegrityValidationFailed"));
        return false;
      } else {
        messageln(CmdToolsBundle.getString("platform.tools.sdmTool.preprocessSdmConfSuccessMess", fileSdmConfigWork));
        return true;
      }
    }
    return true;
  }
  
  public boolean validateSdmConfig() throws Exception {
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.validatingSdmConfMess"));
    // first run through XML Schema validator
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.validatingSdmConfXSDMess"));
    boolean result = xmlSchemaValidator(fileXsdSdmConfig, fileSdmConfig);
    if (!result) {
      logError(CmdToolsBundle.getString("platform.tools.sdmTool.sdmConfXSDValidationFailed"));
      return false;
    } else {
      // now validate sdm configuration integrity
      messageln(CmdToolsBundle.getString("platform.tools.sdmTool.validatingSdmConfIntegrityMess"));
      final String validationResult = invokeSaxon(fileSdmConfig, fileSdmConfigValidatorXsl, null, null);
      if (validationResult != null && validationResult.startsWith("error")) {
        logError(CmdToolsBundle.getString("platform.tools.sdmTool.sdmConfIntegrityValidationFailed"));
        return false;
      } else {
        return true;
      }
    }
  }
  
  /** Generates HTML outline skeleton for SDM configuration. */
  private void generateHtmlOutline() throws Exception {
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.generatingHTMLOutline"));
    final String path = directoryOutput + File.separator;
    new File(path).mkdirs();
    final String targetFile = path + "sdmConfig.html";
    invokeSaxon(fileSdmConfig, fileHtmlOutlinerXsl, targetFile, null);
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.htmlOutlineDir", targetFile));
  }
  
  private String getOutputDirectory() {
    return directoryOutput;
  }
  
  static class FieldComparator implements Comparator {
    public int compare(Object o1, Object o2) {
      if (o1 != null && o2 != null && o1 instanceof Field && o2 instanceof Field ) {
        return ((Field)o1).getName().compareTo(((Field)o2).getName());
      }
      return 0;
    }
  }
  
  /**
   * Handles input sdm path, determines if input sdm points to 2.0, if not converts it to 2.0 and return patch to final sdm path.
   * @param sdmPath sdm path to handle
   * @return patch to final sdm2 path.
   */
  public String handleSdmVersion(String sdmPath) throws Exception {
    
    boolean apollo2xSchema = true;
    final Reader rd = loadURLorPath(sdmPath); 
    try {
      final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      dbf.setNamespaceAware(true); // namespace aware must be set to true prior to provide setting schema
      dbf.setValidating(true);
      dbf.setAttribute(JAXP_SCHEMA_LANGUAGE, W3C_XML_SCHEMA);
      dbf.setAttribute(JAXP_SCHEMA_SOURCE, fileXsdSdmConfig);
  
      final DocumentBuilder db = dbf.newDocumentBuilder();
      db.setErrorHandler(new ErrorHandler() {
          public void warning(SAXParseException exception) throws SAXException {
            throw exception;
          }
  
          public void error(SAXParseException exception) throws SAXException {
            throw exception;
          }
  
          public void fatalError(SAXParseException exception) throws SAXException {
            throw exception;
          }
      });
      try {
        db.parse(new InputSource(rd));
      } catch (Exception ex) {
        // assuming that it is not a2 schema
        apollo2xSchema = false;
      }
    } finally {
      if (rd != null) {
        rd.close();
      }
    }

    if (!apollo2xSchema) {
      File sdmA2 = new File(sdmPath + ".a2x.xml");
      if (!sdmA2.canWrite()) {
        sdmA2 = File.createTempFile("sdmA2", ".xml");
      }
      final String sdmA2Path = sdmA2.getAbsolutePath();
      sdmA2.deleteOnExit();
      
      messageln(CmdToolsBundle.getString("platform.tools.sdmTool.convertingSdmConfMess", sdmPath));
      invokeSaxon(sdmPath, directoryXsl + File.separator + "sdmA1toA2conversion.xsl", sdmA2Path, null);
      messageln(CmdToolsBundle.getString("platform.tools.sdmTool.convertedSdmConfMess", sdmA2Path));
      return sdmA2Path;
    } else {
      return sdmPath;
    }
  }
  
  private static Reader loadURLorPath(String URLorPath) throws IOException {
    final File f = new File(URLorPath);
    final Reader rd;
    if (f.exists()) {
      rd = new FileReader(f);
    } else {
      rd = new InputStreamReader((new URL(URLorPath)).openStream());
    }
    return rd;
  }
  
  public boolean generateRDBMS(final String syntax) throws Exception {
    messageln(CmdToolsBundle.getString("platform.tools.sdmTool.buildingRdbmsMappingCode"));
    Properties properties = new Properties();
    properties.setProperty("soa.location", directorySoaLocation);
    properties.setProperty("build.dir", this.getOutputDirectory() + File.separator + "rdbms");
    properties.setProperty("bzschema.dir",directoryXsd);
    properties.setProperty("rdbms.dir",directoryRdbms);
    properties.setProperty("sdmconfig.location",new File(fileSdmConfig).getAbsolutePath());
    properties.setProperty("syntax", syntax);
    AntRunner antRunner = new AntRunner(directoryAnt + File.separator + "rdbms-build.xml");
    boolean result = true;
    try {
      antRunner.init(properties);
      antRunner.runAnt("generate-model", properties);
    } catch (Exception ex) {
      result = false;
      throw ex;
    }
    return result;
  }
  
}
