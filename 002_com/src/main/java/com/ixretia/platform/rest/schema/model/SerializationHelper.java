package com.ixretia.platform.rest.schema.model;

import com.idoox.xml.Element2Tokenizer;
import com.idoox.xml.Writer2Element;
import com.idoox.xml.XmlWriter;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.wasp.webservice.CallContextImpl;
import com.ixretia.wasp.webservice.CurrentImpl;

import java.io.IOException;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.idoox.wasp.Context;
import org.idoox.wasp.serialization.DeserializationChain;
import org.idoox.wasp.serialization.DeserializationContext;
import org.idoox.wasp.serialization.SchemaContext;
import org.idoox.wasp.serialization.SerializationChain;
import org.idoox.wasp.serialization.SerializationContext;
import org.idoox.wasp.serialization.SerializationRepository;
import org.idoox.wasp.serialization.XMLDeserializer;
import org.idoox.wasp.serialization.XMLSerializer;
import org.idoox.xml.Token;
import org.idoox.xml.TokenWriter;
import org.idoox.xml.Tokenizer;
import org.idoox.xml.TokenizerException;
import org.idoox.xml.schema.Member;
import org.idoox.xml.schema.Schema;
import org.idoox.xml.schema.SchemaException;
import org.idoox.xml.schema.SchemaFactory;
import org.idoox.xml.schema.SchemaParser;
import org.idoox.xmlrpc.MessageCreatingException;
import org.idoox.xmlrpc.MessageProcessingException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Serialization helper class. 
 */
public class SerializationHelper {

	/** cat for logging */
	private static final Log cat = LogFactory.getLog(SerializationHelper.class.getName());

	/** Map from  schemaUrl to SerializationHelper object. */
	private static HashMap serializerHelpers = new HashMap();

	/** URL of the resource schema */
	public static final URL schemaResourceXsdUrl = SerializationHelper.class.getResource("resource.xsd");

	/** maping of default prefixes to namespaces */
	public final static Map tornadoPrefixMap = createDefaultPrefixMap();
	
	/**
	 * Creates default {@link #tornadoPrefixMap}
	 */
	private static Map createDefaultPrefixMap() {
		Map defaultPrefixMap = new HashMap();
		
		defaultPrefixMap.put("rest", "http://ixretia.com/2005/05/soa/resource");
		defaultPrefixMap.put("r", "http://ixretia.com/2005/05/repository");
		defaultPrefixMap.put("xlink", "http://www.w3.org/1999/xlink");
		defaultPrefixMap.put("xsd", "http://www.w3.org/2001/XMLSchema");
		defaultPrefixMap.put("xsi", "http://www.w3.org/2001/XMLSchema-instance");
		
		defaultPrefixMap.put("a", "http://ixretia.com/2005/05/soa/model/artifact");
		defaultPrefixMap.put("g", "http://ixretia.com/2005/05/soa/model/propertyGroup");
		defaultPrefixMap.put("p", "http://ixretia.com/2005/05/soa/model/property");
		defaultPrefixMap.put("pt", "http://ixretia.com/2005/05/soa/model/property/type");
		
		// Wrapping makes the shared constant read-only, so callers that pass it as a prefix map
		// cannot change the defaults for every other user of this class.
		defaultPrefixMap = Collections.unmodifiableMap(defaultPrefixMap);
		return defaultPrefixMap;
	}

	/** 
	 * Needed by serializers..
	 */
	private static final CurrentImpl current = (CurrentImpl)Context.getInstance("org.ixretia.wasp.webservice.ICurrent");

	/** Schema definition of the serialized objects. */
	private Schema schema = null;

	/** {@link SerializationRepository} singleton. */
	private SerializationRepository serializationRepository = (SerializationRepository)Context.getInstance(SerializationRepository.class.getName());

	/** Builder of the DOM documents */
	private DocumentBuilder documentBuilder = null;

	/**
	 * Creates new instance.
	 * @param schemaURLs Urls of schemas used in serialization / deserialization. 
	 * @throws SchemaException if there is a problem reading schemas from locations. 
	 */
	protected SerializationHelper(URL[] schemaURLs) throws SchemaException {
		// One parser gathers all locations, so the resulting schema holds the elements of every
		// URL given; a null array yields the parser's empty schema.
		SchemaFactory factory = (SchemaFactory)Context.getInstance(SchemaFactory.class.getName());
		SchemaParser parser = factory.newSchemaParser();

		if (schemaURLs != null) {
			for (int i = 0; i < schemaURLs.length; i++) {
				try {
					// Decode escaped characters of the URL before parsing the location.
					String url = URLDecoder.decode(schemaURLs[i].toExternalForm(), "utf-8");
					
					parser.parseLocation(url); 
				} catch (UnsupportedEncodingException e) {
					// UTF-8 is required on every Java platform, so this only rewraps the checked
					// exception into the declared one.
					throw new SchemaException(e);
				}
			}
		}
		// The schema is taken once here and never changed afterwards, so instances can be cached
		// per URL in getSerializer.
		schema = parser.getSchema();
	}

	/**
	 * Serializes passed object into the given DOM document as a root element with a given QName.
	 * Prefixes of the document root node will be set prior the serialization according
	 * prefixes and namespaces declares in the passed <code>prefix2Ns</code> parameter.  
	 * 
	 * @param object Object to be serialized.
	 * @param rootElementName Name of the root element under which the object will be serialized.
	 * @param prefix2Ns Maping of prefixes to namespaces to be used in serialization.
	 * @param emptyDoc Empty DOM document, where the serialization results will be stored under the
	 * given root element. 
	 *  
	 * @throws MessageCreatingException
	 * @throws IOException
	 * @throws SchemaException
	 */
	public void serializeToDom(Object object, QName rootElementName, Map prefix2Ns, Document emptyDoc) 
			throws MessageCreatingException, IOException, SchemaException {  
		
		// The wrapper declares the prefixes on the first element entered, which is the root, so
		// every nested element can reuse them instead of declaring its own.
		Writer2Element domTokenWriter = new DefaultPrefixesWriter2Element(emptyDoc, prefix2Ns);
												
		serialize(object, domTokenWriter, rootElementName);

		// This must run after serialize: the root elements exist only once the token writer has
		// been filled and flushed.
		setSeriazationResultAsRoot(domTokenWriter, emptyDoc);
	}

	/**
	 * Extracts first root element of the DOM document built on the given
	 * <code>domTokenWriter</code> and appends its node(s) into the given
	 * <code>emptyDoc</code> document.
	 * 
	 * @param domTokenWriter : document builder containing the serialization result
	 * @param emptyDoc : document to append the result into 
	 */
	private void setSeriazationResultAsRoot(Writer2Element domTokenWriter, Document emptyDoc) {
		List rootElements = domTokenWriter.getRootElements();

		// When nothing was serialized the document is left empty instead of failing on get(0).
		if (rootElements.isEmpty()) {
			return;
		}

		// Only the first root is taken because a DOM document may hold just one document element;
		// any further roots are dropped.
		emptyDoc.appendChild((Node)rootElements.get(0));
	}

	/**
	 * Serializes passed object into a new DOM document as a root element with a given QName.
	 * Prefixes of the document root node will be set prior the serialization according
	 * prefixes and namespaces declares in the passed <code>prefix2Ns</code> parameter.
	 *  
	 * @param object Object to be serialized.
	 * @param rootElementName Name of the root element under which the object will be serialized.
	 * @param prefix2Ns Maping of prefixes to namespaces to be used in serialization.
	 * @return Newly created DOM document with serialized object.
	 * 
	 * @throws ParserConfigurationException
	 * @throws MessageCreatingException
	 * @throws IOException
	 * @throws SchemaException
	 */
	public Document serializeToDom(Object object, QName rootElementName, Map prefix2Ns) throws ParserConfigurationException,
			MessageCreatingException, IOException, SchemaException {
		// The builder is shared per helper instance and the lazy init in getDocumentBuilder is
		// unsynchronized, so concurrent first calls may each create one.
		Document document = getDocumentBuilder().newDocument();

		serializeToDom(object, rootElementName, prefix2Ns, document);
		

		return document;
	}

	/**
	 * Serializes passed object into a new DOM document as a root element with a given QName.
	 * Prefixes of the document root node will be set prior the serialization according
	 * prefixes and namespaces declares in the {@link #tornadoPrefixMap}.
	 * 
	 * @param object Object to be serialized
	 * @param rootElementName Name of the root element under which the object will be serialized.
	 * @return Newly crated DOM document with serialized object.
	 * @throws MessageCreatingException
	 * @throws IOException
	 * @throws SchemaException
	 * @throws ParserConfigurationException
	 */
	public Document serializeToDom(Object object, QName rootElementName) throws MessageCreatingException,
			IOException, SchemaException, ParserConfigurationException {
		// Uses the read-only default map, so the output carries the standard rest, r, xlink, xsd,
		// xsi and model prefixes.
		return serializeToDom(object, rootElementName, tornadoPrefixMap);
	}

	/**
	 * Serializes object into the given token writer.
	 * 
	 * @param io Serializable object.
	 * @param tw Token writer which will be beaing written to.
	 * @param rootElementName Name of the root element under which the object will be serialized.
	 * @throws IOException 
	 * @throws MessageCreatingException 
	 * @throws SchemaException
	 */
	public void serialize(Object io, TokenWriter tw, QName rootElementName) 
			throws IOException, MessageCreatingException, SchemaException {
		long startTime = System.currentTimeMillis();

		// Serializers read the WASP call context from the current thread, so one must exist before
		// any serializer runs.
		setWaspCallContext();
				
		SerializationContext sc = getSerializationContext();
		try {
			Member schemaEle = getRootElementSchema(sc, rootElementName);

			// The root schema element must be put into the context before the chain is looked up,
			// so the serializer writes against that element's definition.
			SchemaContext.State state = sc.putSchemaConstruct(schemaEle);
			SerializationChain sch = sc.getSerializationChain(io.getClass());
			// The chain is keyed by the runtime class of io, so a null io throws
			// NullPointerException here.
			XMLSerializer serSer = (XMLSerializer)sch.getNextSerializerAs("ixretia:xmlser/1.0");
			serSer.serialize(tw, io, sc, sch);
			// The chain and the schema state are released only on success; on an exception only
			// the context itself is returned in the finally block.
			sc.releaseSerializationChain(sch);
			sc.leave(state);
			// Flushing is needed so buffered tokens reach the writer before callers, such as
			// setSeriazationResultAsRoot, read the result.
			tw.flush();
		} finally {
			// The context always goes back to the repository, even when serialization throws, so
			// pooled contexts are not lost.
			releaseSerializationContext(sc);
			
			cat.debug(RepositoryBundle.getStringOfDefaultBundle(
					"com.ixretia.platform.rest.schema.model.SerializationHelper.SerializationTime", 
					new Object[] {
							rootElementName,
							io,
							new Long(System.currentTimeMillis() - startTime)
							}));
		}
	}

	/**
	 * Obtains {@link SerializationContext} to perform the serialization/deserialization
	 * of objects against the {@link #schema}.
	 * 
	 * @return
	 * @throws SchemaException
	 */
	private SerializationContext getSerializationContext() throws SchemaException {
		// Each call takes a fresh or pooled context, and the helper's schema is bound to it, so
		// concurrent calls do not share context state.
		SerializationContext sc = serializationRepository.createSerializationContext(null, null);
		sc.setSchema(schema, true);

		return sc;
	}
	
	/**
	 * Enables {@link SerializationContext} for reuse in future serializations.
	 * 
	 * @param sc {@link SerializationContext} to be enabled for reuse.
	 */
	private void releaseSerializationContext(SerializationContext sc) {
		serializationRepository.releaseSerializationContext(sc);
	}

	/**
	 * Obtains schema definition of a root schema element from the {@link SerializationContext}.
	 * If the schema definition does not exist for the {@code rootElem}, IllegalArgumentException
	 * is thrown. 
	 * 
	 * @param sc The {@link SerializationContext} containing schema definition.
	 * @param rootElem Name of the schema root element to be lookup in the {@link SerializationContext}
	 * 
	 * @return Schema element of the {@code rootElem}. 
	 * 
	 * @throws IllegalArgumentException if root schema element does not exist in the {@link SerializationContext}.
	 * @throws SchemaException
	 */
	private Member getRootElementSchema(SerializationContext sc, QName rootElem) throws SchemaException {
		Member schemaEle = sc.getSchema().getSchemaElement(rootElem);

		// An unknown root name is reported as an unchecked IllegalArgumentException, not as a
		// SchemaException.
		if (schemaEle == null) {
			throw new IllegalArgumentException(RepositoryBundle.getString(
					"com.ixretia.platform.rest.schema.model.SerializationHelper.CantGetSchemaEleDef4", rootElem));
		}

		return schemaEle;
	}

	/**
	 * Creates and obtains a {@link DocumentBuilder} to create a {@link Document}s for DOM manipulation.
	 * 
	 * @return {@link DocumentBuilder}.
	 * @throws ParserConfigurationException
	 */
	private DocumentBuilder getDocumentBuilder() throws ParserConfigurationException {
		if (documentBuilder == null) {
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();

			// Namespace awareness is required because serialized elements are qualified by
			// namespace URIs.
			dbFactory.setNamespaceAware(true);
			documentBuilder = dbFactory.newDocumentBuilder();
		}

		return documentBuilder;
	}

	/**
	 * {@link Writer2Element} wrapper which sets up {@link #defaultPrefix2NsMap} in its
	 * first call of {@link #enter}, so the prefixes are declared on the first entered
	 * (root) element.
	 */
	private static class DefaultPrefixesWriter2Element extends Writer2Element {
	
		/** Prefixes which will be set to the root element. */
		private Map defaultPrefix2NsMap;
		
		/**
		 * Constructs new {@link DefaultPrefixesWriter2Element} instance.
		 * 
		 * @param doc 
		 * @param defaultPrefix2NsMap {@link Map} of prefixes mapped to their namespace URIs 
		 * as in the {@link TokenWriter#setPrefixForNamespace} method.
		 */
		public DefaultPrefixesWriter2Element(Document doc, Map defaultPrefix2NsMap) {
			super(doc);
			this.defaultPrefix2NsMap = defaultPrefix2NsMap;
		}
	
		/**
		 * After entering via its super's method sets default prefixes on first call 
		 * of this method. 
		 */
		public void enter(String uri, String localName)
				throws java.io.IOException, java.lang.IllegalStateException {
			
			super.enter(uri, localName);
			
			// The map is nulled after first use, so only the first enter, the root element, gets
			// the declarations.
			if (defaultPrefix2NsMap != null) {
				
				// set default prefixes
				SerializationHelper.setPrefix2Ns(this, defaultPrefix2NsMap);
							
				defaultPrefix2NsMap = null;
			}
		}
	}
	
	/**
	 * Deserializes object from the given DOM {@link Element}.
	 * 
	 * @param element DOM element to deserialize.
	 * @param iocl Desired deserialization type. 
	 * @return Deserialized object.
	 * @throws IOException 
	 * @throws TokenizerException 
	 * @throws MessageProcessingException 
	 * @throws SchemaException
	 */
	public Object deserialize(Element element, Class iocl) throws IOException, TokenizerException, MessageProcessingException, SchemaException {
		Element2Tokenizer tokenizer = new Element2Tokenizer(element);
		
		return deserialize(tokenizer, iocl);
	}
	
	/**
	 * Deserializes object from the given {@link Tokenizer}.
	 * 
	 * @param tokenizer Tokenizer of the serialized object.
	 * @param ioc Desired deserialization type. 
	 * @return Deserialized object.
	 * @throws IOException
	 * @throws MessageProcessingException
	 * @throws SchemaException
	 * @throws TokenizerException
	 */
	public Object deserialize(Tokenizer tokenizer, Class ioc) throws IOException, MessageProcessingException, SchemaException, TokenizerException {
		long startTime = System.currentTimeMillis();

		setWaspCallContext();
				
		Token token = new Token();
		
		// The first token is consumed here to learn the root element name; it is then passed to
		// the deserializer, so the tokenizer must be positioned just before the root start.
		tokenizer.readToken(token);
		QName elName = new QName(token.getNamespace(), token.getLocalName());

		DeserializationContext dsc = getDeserializationContext();
		try {
			Member schemaEle = dsc.getSchema().getSchemaElement(elName);
	
			// The root element is looked up by the actual name in the input, not by the requested
			// class, so an element missing from the schema fails before any deserializer runs.
			if (schemaEle == null) {
				throw new IllegalArgumentException(RepositoryBundle.getString("com.ixretia.platform.rest.schema.model.SerializationHelper.EleNotFound",elName));
			}
			
			SchemaContext.State state = dsc.putSchemaConstruct(schemaEle);
			DeserializationChain dch = dsc.getDeserializationChain(ioc); 
			XMLDeserializer desSer = (XMLDeserializer)dch.getNextDeserializerAs("ixretia:xmlser/1.0");
			
			Object ret = desSer.deserialize(tokenizer, token, ioc, dsc, dch);
			dsc.releaseDeserializationChain(dch);
			dsc.leave(state);
	
			return ret;
		} finally {
			releaseDeserializationContext(dsc);
			
			cat.debug(RepositoryBundle.getStringOfDefaultBundle(
					"com.ixretia.platform.rest.schema.model.SerializationHelper.DeserializationTime", 
					new Object[] {
							ioc,
							new Long(System.currentTimeMillis() - startTime)
							}));
		}
	}

	/**
	 * Obtains {@link DeserializationContext} to perform the deserialization
	 * of objects against the {@link #schema}.
	 * 
	 * @return
	 * @throws SchemaException
	 */
	private DeserializationContext getDeserializationContext() throws SchemaException {
		DeserializationContext dsc = serializationRepository.createDeserializationContext(null, null);
		dsc.setSchema(schema, true);

		return dsc;
	}
	
	/**
	 * Enables {@link DeserializationContext} for reuse in future deserializations.
	 * 
	 * @param dsc {@link DeserializationContext} to be enabled for reuse.
	 */
	private void releaseDeserializationContext(DeserializationContext dsc) {
		serializationRepository.releaseDeserializationContext(dsc);
	}
	
	/**
	 * Store a wasp call context into the {@link CurrentImpl} instance if none is set yet.
	 */
	private void setWaspCallContext() {
		// The instance comes from a static lookup at class load; if it failed, every call fails
		// here with a clear message rather than a NullPointerException.
		if (current == null) {
			throw new RuntimeException("WASP CurrentImpl was not initialized correctly.");
		}
		
		// Any existing context of the current call is kept and never replaced.
		if (current.getCallContext() == null) {
			// CallContext implementation is not important in this case.
			current.setCallContext(
					new CallContextImpl(new HashMap()));
		}
	}
	
	/**
	 * Obtains already initialized instance of the {@link SerializationHelper}
	 * for the given <code>schemaUrl</code>, or creates new one if doesn't exist yet.
	 *
	 * @param schemaURL
	 * @return {@link SerializationHelper} containing serialization metadata from the given <code>schemaUrl</code>.
	 * @throws SchemaException if an exception occurs during serialization metadata creation.
	 */
	public static synchronized SerializationHelper getSerializer(URL schemaURL) throws SchemaException {
		// Helpers are cached per URL for the life of the class; the method is synchronized so one
		// schema is parsed only once per URL.
		SerializationHelper serializer = (SerializationHelper)serializerHelpers.get(schemaURL);

		if (serializer == null) {
			serializer = new SerializationHelper(new URL[]{schemaURL});
			serializerHelpers.put(schemaURL, serializer);
		}

		return serializer;
	}

	/**
	 * Obtains {@link TXmlTokenizer} prepared for deserialization.
	 * 
	 * @param reader Reader of the serialized XML data.
	 * @return {@link TXmlTokenizer} to be deserialized.
	 * @throws IOException if any I/O exception occurs
	 * @throws TokenizerException if any other exception occurs (in case of wrong XML, etc)
	 */
	public static TXmlTokenizer getTokenizer(Reader reader) throws IOException, TokenizerException {
		return new TXmlTokenizer(reader);
	}
	
	/**
	 * Obtains tokenizer for tokenizing DOM Node.
	 * 
	 * @param node
	 * @return Tokenizer for Node
	 * @throws IOException
	 * @throws TransformerException
	 * @throws TokenizerException
	 */
	public static TXmlTokenizer getTokenizer(Node node) throws IOException, TokenizerException,
			TransformerException {
		return new TXmlTokenizer(node);
	}

	/**
	 * Obtains instance of the {@link XmlWriter} which can be given to serialize in order to
	 * write its results on the given <code>strWriter</code>.
	 *  
	 * @param strWriter
	 * @param prefixes Prefixes according which the <code>strWriter</code> will be augmented. 
	 * @return
	 * @throws IOException if underlying writer thrown an exception
	 */
	public static XmlWriter getWriter(Writer strWriter, Map prefixes) throws IOException {
		// The XML header is not written, and indentation is off.
		XmlWriter writer = new TXmlWriter(strWriter, prefixes, false);

		return writer;
	}
	
	/**
	 * Obtains instance of the {@link XmlWriter} which can be given to serialize in order to
	 * write its results on the given <code>strWriter</code>.
	 *  
	 * @param strWriter
	 * @param prefixes Prefixes according which the <code>strWriter</code> will be augmented.
	 * @param indented whether to indent the XML elements or not
	 * @param generateXmlHeader where to create XML header (<?xml version="1.0"?>) or not 
	 * @return
	 * @throws IOException if underlying writer thrown an exception
	 */
	public static XmlWriter getWriter(Writer strWriter, Map prefixes, boolean indented, boolean generateXmlHeader) throws IOException {
		XmlWriter writer = new TXmlWriter(strWriter, prefixes, generateXmlHeader, indented);
		
		return writer;
	}
	
	/**
	 * Sets {@link TokenWriter} prefix to namespace maping defined in the <code>prefix2ns</code> parameter.
	 * 
	 * @param tw writer to be aumented by prefix to namespace maping.
	 * @param prefix2ns Map of prefixes to namespaces.
	 * @throws IOException
	 */
	static void setPrefix2Ns(TokenWriter tw, Map prefix2ns) throws IOException {
		// Each entry is passed as prefix then namespace; keys and values must be Strings or the
		// casts throw ClassCastException.
		Iterator iter = prefix2ns.entrySet().iterator();

		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry)iter.next();
			String prefix = (String)entry.getKey();
			String ns = (String)entry.getValue();

			tw.setPrefixForNamespace(prefix, ns);
		}
	}
}
