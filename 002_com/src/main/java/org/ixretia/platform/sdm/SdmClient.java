package org.ixretia.platform.sdm;

import com.idoox.xml.XmlWriter;
import com.ixretia.platform.rest.schema.model.SerializationHelper;
import com.ixretia.platform.rest.schema.model.TXmlTokenizer;
import com.ixretia.platform.threads.ThreadPoolThreadFactory;
import com.ixretia.platform.utils.RepositoryBundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.namespace.QName;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.dom.DOMSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.idoox.security.Credentials;
import org.idoox.xml.schema.SchemaException;
import org.idoox.xmlrpc.MessageCreatingException;
import org.ixretia.platform.ClientExceptionCodes;
import org.ixretia.platform.rest.AccessMode;
import org.ixretia.platform.rest.Client;
import org.ixretia.platform.rest.ClientException;
import org.ixretia.platform.rest.RestHelper;
import org.ixretia.platform.rest.Source;
import org.ixretia.platform.rest.schema.model.xsd.Descriptor;
import org.ixretia.platform.rest.schema.model.xsd.Metadata;
import org.ixretia.platform.rest.schema.model.xsd.Resource;
import org.ixretia.platform.sdm.xsd.artifact.Artifact;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SdmClient {

    private static final Log cat = LogFactory.getLog(SdmClient.class);
    
    private static final String CHARSET_UTF_8 = "utf-8";
    /**
     * Registry keyed by root element QName. It is filled together with class2QNameMap, so one
     * lookup direction always has a matching entry in the other.
     */
    private static Hashtable qname2DescriptorMap = new Hashtable();
    private static Hashtable class2QNameMap = new Hashtable();
    /**
     * Pool size comes from the system property named after this class plus ".poolSize", default 5;
     * a non-numeric value makes Integer.valueOf throw during class initialization.
     */
    private static ExecutorService pool = Executors.newFixedThreadPool(Integer.valueOf(System.getProperty(SdmClient.class.getName() + ".poolSize", "5")).intValue(), ThreadPoolThreadFactory.INSTANCE);
    private static SerializationHelper serializationHelper;
    
    static {
        try {
            // If the schema cannot be loaded, the error is only logged and serializationHelper
            // stays null, so later serialize or deserialize calls fail with NullPointerException.
            URL indexUrl = SdmClient.class.getResource("/sdm/xsd/index.xsd");
            cat.debug("Getting serializer for: " + indexUrl);
            serializationHelper = SerializationHelper.getSerializer(indexUrl);
        } catch (Exception e) {
            cat.error(RepositoryBundle.getStringOfDefaultBundle("org.ixretia.platform.sdm.SdmClient.unableToLoadXSD"), e);
        }
        // Runs after the serializer is set up so that the artifact registrations made here can
        // rely on it.
        SdmClientInitializer.init();
    }

    protected SdmClient() {}
    
    /**
     * Creates SDM artifact (model, collection, industry standard, validation
     * plan) on remote server.
     * 
     * <p>The collection name is not looked up from registered artifact
     * classes here, it has to be explicitly given.</p>
     * 
     * @param restEndpointUrl REST endpoint URL, the collection name is appended to it
     * @param artifactName Name of new artifact
     * @param collectionName Collection name, e.g. pim for Project
     * @param artifact SDM artifact representation (DOM element or XML stream)
     * @param metadata Resource metadata object
     * @param content VCL representation of new artifact content of the remote 
     * document.
     * @param credentials Interface encapsulating authentication credentials
     * @return URL of created SDM entity
     */
    public static String createArtifact(String restEndpointUrl, String artifactName, String collectionName, Source artifact, Metadata metadata, Source content, Credentials credentials) throws ClientException {
        // A missing endpoint or collection is reported as an unknown artifact type, because the
        // typed overload passes the collection looked up from the registry.
        if (collectionName == null || restEndpointUrl == null) {
            throw new ClientException(ClientException.CLIENT_ERROR, RepositoryBundle.getString("org.ixretia.platform.sdm.SdmClient.unableToDetermineArtifactType"));
        } else if (artifact == null) {
            throw new ClientException(ClientException.CLIENT_ERROR, RepositoryBundle.getString("org.ixretia.platform.sdm.SdmClient.nullSourceObj"));
        } else {
            // A stream is parsed into a DOM first, so both input forms reach the single Element
            // branch below; the stream is read by the parser and not closed here.
            if (artifact.getData() instanceof InputStream) {
                // deserialize artifact object to DOM
                Document doc;
                try {
                    doc = RestHelper.newDocument((InputStream) artifact.getData());
                } catch (Exception e) {
                    cat.debug("Unable to create DOM from artifact stream!", e);
                    throw new ClientException(ClientException.CLIENT_ERROR, RepositoryBundle.getString("org.ixretia.platform.sdm.SdmClient.unableToParseArtifact"));
                }
                // set reference to deserialized DOM 
                artifact = new Source(doc.getDocumentElement());
            }
            if (artifact.getData() instanceof Element) {
                String collectionUrl = restEndpointUrl + (restEndpointUrl.endsWith("/") ? "" : "/") + collectionName + "/";
                // invoke REST client
                cat.debug("Going to invoke REST client and create " + collectionUrl);
                Descriptor desc = new Descriptor();
                desc.setAny((Element)artifact.getData());
                // Without content an empty UTF-8 XML source is sent, so the server always receives
                // a content part.
                Resource resource = Client.createDocument(collectionUrl, artifactName, (content != null ? content : new Source(null, "text/xml; charset=" + CHARSET_UTF_8)), metadata, desc, credentials);
                return resource.getHref();
            } else {
                throw new ClientException(ClientException.CLIENT_ERROR, RepositoryBundle.getString("org.ixretia.platform.sdm.SdmClient.invalidDescriptorReprensentation"));
            }
        }
    }
    
    /**
     * Creates SDM artifact (model, collection, industry standard, validation
     * plan) on remote server.
     * 
     * @param restEndpointUrl REST endpoint URL
     * @param title Title of new artifact
     * @param artifactObj SDM artifact object with all relevant data
     * @param metadata Resource metadata object
     * @param content VCL representation of new artifact content of the remote 
     * document.
     * @param credentials Interface encapsulating authentication credentials
     * @return URL of created SDM entity
     */
    public static String createArtifact(String restEndpointUrl, String title, Artifact artifactObj, Metadata metadata, Source content, Credentials credentials) throws ClientException {
        // The artifact class must be registered by exact class; a subclass of a registered class
        // is not found and is rejected as unknown.
        if (artifactObj != null) {
            cat.debug("Going to serialize artifact " + artifactObj.getClass().getName());
            QName qname = (QName) class2QNameMap.get(artifactObj.getClass());
            if (qname == null) {
                throw new ClientException(ClientException.CLIENT_ERROR, RepositoryBundle.getString("org.ixretia.platform.sdm.SdmClient.unknownArtifactType", artifactObj.getClass().getName()));
            } else {
                try {
                    // Serialization errors other than ClientException are wrapped into one "unable
                    // to serialize" error; ClientException from the REST call passes through
                    // unchanged.
                    return createArtifact(restEndpointUrl, title, ((SdmArtifactDescriptor) qname2DescriptorMap.get(qname)).collection, new Source(serializeArtifactToDom(artifactObj).getDocumentElement()), metadata, content, credentials);
                } catch (ClientException e) {
                    throw e;
                } catch (Exception e) {
                    cat.debug("Error: ", e);
                    throw new ClientException(ClientException.CLIENT_ERROR, RepositoryBundle.getString("org.ixretia.platform.sdm.SdmClient.unableToSerializeArtifact", artifactObj.getClass().getName()));
                }
            }
        } else {
            throw new ClientException(ClientException.CLIENT_ERROR, RepositoryBundle.getString("org.ixretia.platform.sdm.SdmClient.nullArtifacts"));
        }
    }
    
    /**
     * Updates SDM artifact on remote server.
     * @param artifactUri SDM artifact URI.
     * @param artifactObj SDM artifact representation (DOM element or XML stream)
     * @param metadata Resource metadata object
     * @param content VCL representation of new artifact content of the remote 
     * document.
     * @param revision revision of artifact that should be updated, 0 = head version
     * @param credentials Interface encapsulating authentication credentials
     * @return URL of updated SDM entity
     */
    public static String updateArtifact(String artifactUri, Source artifactObj, Metadata metadata, Source content, int revision, Credentials credentials) throws ClientException {
        if (artifactObj == null) {
            throw new ClientException(ClientException.CLIENT_ERROR, RepositoryBundle.getString("org.ixretia.platform.sdm.SdmClient.nullSourceObj"));
        } else {
            if (artifactObj.getData() instanceof InputStream) {
                // deserialize artifact object to DOM
                Document doc;
                try {
                    doc = RestHelper.newDocument((InputStream) artifactObj.getData());
                } catch (Exception e) {
                    cat.debug("Unable to create DOM from artifact stream!", e);
                    throw new ClientException(ClientException.CLIENT_ERROR, RepositoryBundle.getString("org.ixretia.platform.sdm.SdmClient.unableToParseArtifact"));
                }
                // set reference to deserialized DOM 
                artifactObj = new Source(doc.getDocumentElement());
            }
            // Any data that is neither a stream nor an Element is rejected, including null data.
            if (artifactObj.getData() instanceof Element) {
                // invoke REST client
                Descriptor desc = new Descriptor();
                desc.setAny((Element)artifactObj.getData());
                Resource resource = Client.updateDocument(artifactUri, (content != null ? content : new Source(null, "text/xml; charset=" + CHARSET_UTF_8)), metadata, desc, revision, credentials);
                return resource.getHref();
            } else {
                throw new ClientException(ClientException.CLIENT_ERROR, RepositoryBundle.getString("org.ixretia.platform.sdm.SdmClient.invalidDescriptorReprensentation"));
            }
        }
    }
    
    /**
     * Updates SDM artifact on remote server based on information in underlying
     * Artifact instance.
     * @param artifactObj SDM artifact object with all relevant data, it must
     * contain base + href or href to point into the resource
     * @param metadata Resource metadata object
     * @param content VCL representation of new artifact content of the remote 
     * document.
     * @param credentials Interface encapsulating authentication credentials
     * @return URL of updated SDM entity
     */
    public static String updateArtifact(Artifact artifactObj, Metadata metadata, Source content, Credentials credentials) throws ClientException {
        return updateArtifact(artifactObj, metadata, content, 0, credentials);
    }
    /**
     * Updates SDM artifact on remote server based on information in underlying
     * Artifact instance.
     * @param artifactObj SDM artifact object with all relevant data, it must
     * contain base + href or href to point into the resource
     * @param metadata Resource metadata object
     * @param content VCL representation of new artifact content of the remote 
     * document.
     * @param revision revision of artifact that should be updated, 0 = head version
     * @param credentials Interface encapsulating authentication credentials
     * @return URL of updated SDM entity
     */
    public static String updateArtifact(Artifact artifactObj, Metadata metadata, Source content, int revision, Credentials credentials) throws ClientException {
        if (artifactObj != null) {
            if (artifactObj.getHref() != null) {
                cat.debug("Going to serialize artifact " + artifactObj.getClass().getName());
                QName qname = (QName) class2QNameMap.get(artifactObj.getClass());
                if (qname == null) {
                    throw new ClientException(ClientException.CLIENT_ERROR, RepositoryBundle.getString("org.ixretia.platform.sdm.SdmClient.unknownArtifactType", artifactObj.getClass().getName()));
                } else {
                    String href = artifactObj.getHref();
                    if (artifactObj.getBase() != null) {
                        // Plain string concatenation, so base must end with a slash if href does
                        // not start with one.
                        href = artifactObj.getBase() + href;
                    }
                    cat.debug(" href of the updated resource is " + href);
                    try {
                        return updateArtifact(href, new Source(serializeArtifactToDom(artifactObj).getDocumentElement()), metadata, content, revision, credentials);
                    } catch (ClientException e) {
                        throw e;
                    } catch (Exception e) {
                        cat.debug("Error: ", e);
                        throw new ClientException(ClientException.CLIENT_ERROR, RepositoryBundle.getString("org.ixretia.platform.sdm.SdmClient.unableToSerializeArtifact", artifactObj.getClass().getName()));
                    }
                }
            } else {
                throw new ClientException(ClientException.CLIENT_ERROR, RepositoryBundle.getString("org.ixretia.platform.sdm.SdmClient.nullArtifactHREF"));
            }
        } else {
            throw new ClientException(ClientException.CLIENT_ERROR, RepositoryBundle.getString("org.ixretia.platform.sdm.SdmClient.nullArtifacts"));
        }
    }
    
    /**
     * Delets SDM artifact on remote server.
     * 
     * @param artifactUri URI of the deleted SDM artifact.
     * @param credentials Interface encapsulating authentication credentials
     * @return URL of deleted SDM entity
     */
    public static String deleteArtifact(String artifactUri, Credentials credentials) throws ClientException {
        if (artifactUri != null) {
            // invoke REST client
            Resource resource = Client.deleteResource(artifactUri, credentials);
            return resource.getHref();
        } else {
            throw new ClientException(ClientException.CLIENT_ERROR, RepositoryBundle.getString("org.ixretia.platform.sdm.SdmClient.nullArtifacts"));
        }
    }
    
    /**
     * Permanently deletes resource on remote searver.
     *
     * @param artifactUri - URI of the deleted document
     * @param credentials Interface encapsulating authentication credentials
     * @return URI of purged document
     */
    public static String purgeArtifact(String artifactUri, Credentials credentials)
        throws ClientException {
        if (artifactUri != null) {
            // invoke REST client
            Resource resource = Client.purgeResource(artifactUri, credentials);
            return resource.getHref();
        } else {
            throw new ClientException(ClientException.CLIENT_ERROR, RepositoryBundle.getString("org.ixretia.platform.sdm.SdmClient.nullArtifacts"));
        }
    }
    
    /**
     * Undeletes resource on remote searver.
     *
     * @param artifactUri - URI of the deleted document
     * @param credentials Interface encapsulating authentication credentials
     * @return URI of undeleted document
     */
    public static String undeleteArtifact(String artifactUri, Credentials credentials)
        throws ClientException {
        if (artifactUri != null) {
            // invoke REST client
            Resource resource = Client.undeleteResource(artifactUri, credentials);
            return resource.getHref();
        } else {
            throw new ClientException(ClientException.CLIENT_ERROR, RepositoryBundle.getString("org.ixretia.platform.sdm.SdmClient.nullArtifacts"));
        }
    }
    
    /**
     * Get SDM artifact from remote server and returns DOM object.
     * 
     * @param artifactUri URI of SDM artifact to get.
     * @param revision revision of artifact that should be returned, 0 = head version
     * @param credentials Interface encapsulating authentication credentials
     * @return DOM object with remote SDM artifact representation. The root of document is artifact itself.
     * @throws ClientException
     */
    public static Element getArtifactAsDom(String artifactUri, int revision, Credentials credentials) throws ClientException {
        if (artifactUri != null) {
            // invoke client
            Resource resource = Client.get(artifactUri, AccessMode.DESC, revision, credentials);
            return resource.getDescriptor().getAny();
        } else {
            throw new ClientException(ClientException.CLIENT_ERROR, RepositoryBundle.getString("org.ixretia.platform.sdm.SdmClient.nullArtifacts"));
        }
    }
    
    /**
     * Get SDM artifact from remote server and returns DOM representation as
     * stream.
     * @param artifactUri
     * @param revision revision of artifact that should be returned, 0 = head version
     * @param credentials
     * @return
     * @throws ClientException
     */
    public static InputStream getArtifactAsStream(String artifactUri, int revision, Credentials credentials) throws ClientException {
        Properties oformat = new Properties();
        oformat.put(OutputKeys.MEDIA_TYPE, RestHelper.getMimeType("text/xml"));
        oformat.put(OutputKeys.INDENT, "yes");
        oformat.put(OutputKeys.OMIT_XML_DECLARATION, "yes");
        oformat.put(OutputKeys.METHOD, "xml");
        try {
            // Any failure, including a ClientException from the fetch, is rewrapped here with only
            // its message kept.
            return RestHelper.getDOMStream(new DOMSource(getArtifactAsDom(artifactUri, revision, credentials)), oformat);
        } catch (Exception e) {
            throw new ClientException(ClientException.CLIENT_ERROR, RepositoryBundle.getString("org.ixretia.platform.sdm.SdmClient.unableToGetArtifact", e.getMessage()));
        }
    }
    
    /**
     * Get SDM artifact.
     * 
     * @param artifact SDM artifact URI
     * @param credentials Interface encapsulating authentication credentials
     * @return Typed artifact object
     */
    public static Artifact getArtifact(String artifact, Credentials credentials) throws ClientException {
        return getArtifact(artifact, 0, credentials);

    }
    /**
     * Get SDM artifact.
     * @param artifact SDM artifact URI
     * @param revision revision of artifact that should be returned, 0 = head version
     * @param credentials Security credentials.
     * @return Typed artifact object
     */
    public static Artifact getArtifact(String artifact, int revision, Credentials credentials) throws ClientException {
        try {
            return SdmClient.deserializeArtifact(getArtifactAsDom(artifact, revision, credentials));
        } catch (ClientException e) {
            throw e;
        } catch (Exception e) {
            throw new ClientException(ClientException.CLIENT_ERROR, RepositoryBundle.getString("org.ixretia.platform.sdm.SdmClient.unableToGetArtifact", e.getMessage()));
        }
    }
    
    /**
     * Registers SDM artifact to the client's database.
     * 
     * @param rootElementQName Root element QName of registered SDM artifact e.g. acs:access-control-service
     * @param sdmArtifactDescriptor Descriptor describing SDM artifact, i.e. class, REST collection, etc. and namespace
     */
    public static void registerArtifact(QName rootElementQName, SdmArtifactDescriptor sdmArtifactDescriptor) throws ClientException {
        // Registration is first-wins: a QName that is already registered is silently kept and the
        // new descriptor ignored.
        if (rootElementQName == null || sdmArtifactDescriptor == null || sdmArtifactDescriptor.artifactClass == null || sdmArtifactDescriptor.collection == null) {
            throw new ClientException(ClientExceptionCodes.CLIENT_ERROR, RepositoryBundle.getString("org.ixretia.platform.sdm.SdmClient.nullQNameOrArtifactDesc"));
        } else if (qname2DescriptorMap.get(rootElementQName) == null) {
            qname2DescriptorMap.put(rootElementQName, sdmArtifactDescriptor);
            // A class registered under a second QName overwrites its reverse mapping while the
            // first QName entry remains, so the two maps can disagree.
            class2QNameMap.put(sdmArtifactDescriptor.artifactClass, rootElementQName);
        }
    }
    
    /**
     * Unregisters SDM artifact from the client's database.
     * 
     * @param rootElementQname Root element QName of registered SDM artifact e.g. acs:access-control-service
     */
    public static void unregisterArtifact(QName rootElementQname) throws ClientException {
        if (rootElementQname == null) {
            throw new ClientException(ClientExceptionCodes.CLIENT_ERROR, RepositoryBundle.getString("org.ixretia.platform.sdm.SdmClient.nullQName"));
        } else {
            SdmArtifactDescriptor artifactDescriptor = (SdmArtifactDescriptor) qname2DescriptorMap.remove(rootElementQname);
            if (artifactDescriptor != null) {
                // Removes the reverse entry by the descriptor's class, which can drop a mapping
                // that now points to another QName.
                class2QNameMap.remove(artifactDescriptor.artifactClass);
            }
        }
    }

    /**
     * Deserializes SDM artifact represented as DOM and returns deserialized
     * Java object as instance of particular artifact class or subclass.
     *
     * @param artifactDoc Root element of deserialized XML representation
     *        of SDM artifact e.g. systemModel element
     * @return Deserialized object as instante of particular SDM artifact
     * class e.g. Model if root element is systemModel
     * @throws Exception
     */
    public static Artifact deserializeArtifact(Element artifactDoc) throws Exception {
        // The lookup uses the element's namespace and local name, so the DOM must be built
        // namespace-aware or the local name is null and no descriptor matches.
        QName artifactQName = new QName(artifactDoc.getNamespaceURI(), artifactDoc.getLocalName());
        SdmArtifactDescriptor artifactDescriptor = (SdmArtifactDescriptor) qname2DescriptorMap.get(artifactQName);
        if (artifactDescriptor == null) {
            throw new ClientException(ClientException.CLIENT_ERROR, RepositoryBundle.getString("org.ixretia.platform.sdm.SdmClient.unknownArtifact", artifactQName));
        } else {
            return (Artifact) serializationHelper.deserialize(artifactDoc, artifactDescriptor.artifactClass);
        }
    }

    /**
     * Deserializes SDM artifact represented as VCL and returns deserialized
     * Java object as instance of particular artifact class or subclass.
     *
     * @param artifactDoc Stream with XML representation
     *        of SDM artifact e.g. systemModel element
     * @return Deserialized object as instante of particular SDM artifact
     * class e.g. Model if root element is systemModel
     * @throws Exception
     */

    public static Artifact deserializeArtifact(InputStream artifactDoc) throws Exception {
        // The reader decodes the stream as UTF-8; the tokenizer is positioned on
        // the root element so its name can select the class.
        TXmlTokenizer tokenizer = SerializationHelper.getTokenizer(new InputStreamReader(artifactDoc, CHARSET_UTF_8));
        QName qName = new QName(tokenizer.getNamespace(), tokenizer.getLocalName());
        SdmArtifactDescriptor artifactDescriptor;
        if ((artifactDescriptor = (SdmArtifactDescriptor) qname2DescriptorMap.get(qName)) != null) {
            try {

                return (Artifact) serializationHelper.deserialize(tokenizer, artifactDescriptor.artifactClass);

            } finally {
                // The tokenizer is closed only after a successful lookup; when the QName is
                // unknown it is left open.
                if (tokenizer != null) {
                    tokenizer.close();
                }
            }
        } else {
            throw new ClientException(ClientException.CLIENT_ERROR, RepositoryBundle.getString("org.ixretia.platform.sdm.SdmClient.unknownArtifact", qName));
        }
    }

    public static Document serializeArtifactToDom(Artifact artifactObj) throws MessageCreatingException, IOException, ParserConfigurationException, SchemaException {
        // An unregistered class gives a null QName, passed on to the serializer as is.
        QName qName = (QName) class2QNameMap.get(artifactObj.getClass());
        return serializationHelper.serializeToDom(artifactObj, qName);
        
    }
    
    /**
     * Serializes SDM artifact Java object to XML representation.
     *
     * @param artifactObj SDM artifact Java object to serialize
     * @return InputStream with serialized XML
     * @throws Exception
     */
    public static InputStream serializeArtifact(final Artifact artifactObj) throws Exception {
        
        final QName qName = (QName) class2QNameMap.get(artifactObj.getClass());
        // The returned stream is filled by a pool thread; the caller must keep reading until end
        // of stream or the writer blocks on the full pipe buffer.
        PipedInputStream pipedInputStream = new PipedInputStream();
        final PipedOutputStream pipedOutputStream = new PipedOutputStream(pipedInputStream);
        final OutputStreamWriter osw = new OutputStreamWriter(pipedOutputStream, CHARSET_UTF_8);
        final XmlWriter xmlWriter = SerializationHelper.getWriter(osw, SerializationHelper.tornadoPrefixMap);
        
        cat.debug("Serializing artifact... " + qName);
        
        // the artifact is written into the pipe by a pool thread while the caller reads it
        pool.execute(new Runnable() {
            
            public void run() {
                try {
                    try {
                        serializationHelper.serialize(artifactObj, xmlWriter, qName);
                        cat.debug("Artifact serialized!");
                    } finally {
                        xmlWriter.flush();
                        osw.close();
                    }
                } catch (Exception e) {
                    // Failures are only logged; the reader then sees a truncated document rather
                    // than an exception.
                    cat.debug("Unable to serialize!", e);
                }
            }
            
        });
        
        return pipedInputStream;
    }
    
    public static SdmArtifactDescriptor[] getRegisteredArtifactDescriptors() {
        // Returns a snapshot array; later registrations do not change it.
        return (SdmArtifactDescriptor[])qname2DescriptorMap.values().toArray(new SdmArtifactDescriptor[qname2DescriptorMap.size()]);
    }
    
    public static SdmArtifactDescriptor getArtifactDescriptor(Class clazz) {
        if (clazz != null) {
            QName qname = (QName) class2QNameMap.get(clazz);
            if (qname != null) {
                return (SdmArtifactDescriptor) qname2DescriptorMap.get(qname);
            }
        }
        return null;
    }
    
    public static SerializationHelper getSerializationHelper() {
        return serializationHelper;
    }
    
}
