package org.ixretia.platform.rest;

import com.idoox.xml.XmlWriter;
import com.ixretia.platform.rest.schema.model.SerializationHelper;
import com.ixretia.platform.threads.ThreadPoolThreadFactory;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XmlFactoriesHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang.Validate;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.idoox.transport.InputMessage;
import org.idoox.transport.OutputMessage;
import org.idoox.xml.schema.SchemaException;
import org.ixretia.platform.rest.schema.model.xsd.Resource;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Convience class containing helper and utility methods related to REST.
 */
public class RestHelper {

	/**
	 * Logging category used for this class
	 */
	private final static Log cat = LogFactory.getLog(
			"org.ixretia.platform.rest.RestHelper");

	/*
	 * content types
	 */
	public final static String CHARSET_UTF_8 = "utf-8";
	
	/**
	 * The OUTPUT_ variants append the charset parameter to the bare MIME type, for example
	 * "text/xml; charset=utf-8". getMimeType strips that parameter again.
	 */
	public final static String MIME_TYPE_TEXT_XML = "text/xml";
	public final static String OUTPUT_CONTENT_TYPE_TEXT_XML = MIME_TYPE_TEXT_XML + "; charset=" + CHARSET_UTF_8;
	
	public final static String MIME_TYPE_TEXT_PLAIN = "text/plain";
	public final static String OUTPUT_CONTENT_TYPE_TEXT_PLAIN = MIME_TYPE_TEXT_PLAIN + "; charset=" + CHARSET_UTF_8;
	
	public final static String MIME_TYPE_REPOSITORY_SERIALIZATION = "application/xml";
	public final static String OUTPUT_CONTENT_TYPE_REPOSITORY_SERIALIZATION = MIME_TYPE_REPOSITORY_SERIALIZATION + "; charset=" + CHARSET_UTF_8;
	
	public final static String MIME_TYPE_BINARY = "application/octet-stream";
	/**
	 * Binary output has no charset parameter, so the output content type is the bare MIME type.
	 */
	public final static String OUTPUT_CONTENT_TYPE_BINARY = MIME_TYPE_BINARY;
	
	public final static String MIME_TYPE_X_APPLICATION_ALIAS = "x-application/alias";
	
	/*
	 * parameters
	 */
	public final static String URLPARM_OP_GET = "get";
	public final static String URLPARM_OP_CREATE = "create";
	public final static String URLPARM_OP_UPDATE = "update";
	public final static String URLPARM_OP_DELETE = "delete";
	public final static String URLPARM_OP_UNDELETE = "undelete";
	public final static String URLPARM_OP_PURGE = "purge";
	public final static String URLPARM_OP_EXIST = "exist";
	
	public final static String URLPARM_RESOURCE = "resource";
	public final static String URLPARM_CONTENTTYPE = "contentType";
	
	public final static String URLPARM_MODE_META = "meta";
	public final static String URLPARM_MODE_DESCRIPTOR = "desc";
	public final static String URLPARM_MODE_DATA = "data";
	public final static String URLPARM_MODE_ACL = "acl";
	
	public final static String URLPARM_EXECUTE = "execute";
	public final static String URLPARM_EXECUTE_PARAM_PREFIX = "ex_";
	public final static String URLPARM_REVISION = "revision";
	public final static String URLPARM_DATETIME = "datetime";
	public final static String URLPARM_LIFECYCLE_TO_BE_APPROVED = "toBeApproved";
	public final static String URLPARM_HISTORY = "history";
	public final static String URLPARM_FULLTEXTPARAM = "fulltext";
	public final static String URLPARM_VIEW_ORIGINAL = "original";
	public final static String URLPARM_COLLECTION_HANDLER_PARAM_PREFIX = "chp_";
	public final static String URLPARM_EXPORT = "export";
    public final static String URLPARM_DELETED = "deleted";
	public final static String URLPARM_RSS = "rss";
    public static final String URLPARM_VIEW = "view";
    public static final String URLPARM_STYLESHEET_PARAM_PREFIX = "st_";
    public static final String URLPARM_STYLESHEET = "style";


    /**
     * One pool is shared by every getDOMStream call. Its size comes from the system property
     * "<this class name>.poolSize" and defaults to 5. A non-numeric value makes Integer.valueOf
     * throw during static initialisation, and then the class cannot be loaded.
     */
    private static ExecutorService pool;

    static {

        pool = Executors.newFixedThreadPool(
                Integer.valueOf(System.getProperty(RestHelper.class.getName() + ".poolSize", "5")).intValue(),
                ThreadPoolThreadFactory.INSTANCE);
    }

    /**
     * One DocumentBuilder is shared by all callers. DocumentBuilder is not thread-safe, so every
     * use below holds its monitor. This means parsing runs one caller at a time across all
     * threads.
     */
    private static final DocumentBuilder documentBuilder;
	private static final TransformerFactory transformerFactory;
	
	static  {
		DocumentBuilderFactory dbf;
		try {
			dbf= DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			documentBuilder = dbf.newDocumentBuilder();
			transformerFactory = XmlFactoriesHelper.newTransformerFactory();
		} catch (ParserConfigurationException e) {
			// Only ParserConfigurationException is caught here. Any failure leaves the class
			// unusable, and every later use fails with the initialisation error.
			cat.error(RepositoryBundle.getStringOfDefaultBundle("org.ixretia.platform.rest.RestHelper.cannotCreateDocBuilder"), e);
			throw new RuntimeException(RepositoryBundle.getString("org.ixretia.platform.rest.RestHelper.cannotCreateDocBuilder"), e);
		}
	}
	
	/**
	 * Convenience method for creaing new document
	 * 
	 * @return new DOM document
	 */
	public static Document newDocument() {
		synchronized(documentBuilder) {
			return documentBuilder.newDocument();
		}
	}
	
	/**
	 * Convenience method for parsing document from InputSource
	 * 
	 * @param is input source 
	 * 
	 * @return new DOM document
	 * @throws IOException 
	 * @throws SAXException 
	 */
	public static Document newDocument(InputSource is) throws IOException, SAXException {
		// The lock is held for the whole parse. A slow input source therefore blocks every other
		// newDocument call until it finishes.
		synchronized(documentBuilder) {
			return documentBuilder.parse(is);
		}
	}
    
	/**
	 * Convenience method for parsing document from InputStream
	 * 
	 * @param is input stream
	 * 
	 * @return new DOM document
	 * @throws IOException 
	 * @throws SAXException 
	 */
	public static Document newDocument(InputStream is) throws IOException, SAXException {
		synchronized(documentBuilder) {
			return documentBuilder.parse(is);
		}
	}
		
	/**
	 * Reads from InputStream and writes directly to OutputStream.
	 * It is guaranteed that output stream is flushed and input stream closed after call to this function
	 * 
	 * @param source
	 * @param destination
	 * @return
	 * @throws IOException
	 */
	public static OutputStream copyStream(InputStream source, OutputStream destination) throws IOException {
		// A null source returns the destination unchanged, but the finally block still flushes it.
		// The destination is never closed, because the caller owns it.
		try {
			if (source == null) {
				return destination;
			}
			
			byte[] buffer = new byte[2048];
			int cnt;
			
			while(true) {
				cnt = source.read(buffer);
				// read returns -1 only at end of stream. Each chunk of 0 to 2048 bytes is written
				// as read.
				if (cnt < 0) break;
				destination.write(buffer, 0, cnt);
			}
		} finally {
			// The flush and close run even when read or write throws, so the source is closed on
			// every path.
			destination.flush();	
			if (source != null)
			source.close();
		}
		
		return destination;
	}

	/**
	 * Reads from InputStream and writes directly to OutputStream.
	 * It is guaranteed that output stream is flushed and input stream closed after call to this function
	 * 
	 * @param source
	 * @param destination
	 * @return count number of written bytes
	 * 
	 * @throws IOException
	 */
	public static int copyStreamCount(InputStream source, OutputStream destination) throws IOException {
		// A null source throws IllegalArgumentException. The finally block still flushes the
		// destination before that exception leaves.
		try {
			Validate.notNull(source);
			
			int counter = 0;
			byte[] buffer = new byte[2048];
			int cnt;
			
			while(true) {
				cnt = source.read(buffer);
				if (cnt < 0) break;
				// The count is an int, so it is exact only for copies up to Integer.MAX_VALUE
				// bytes.
				counter += cnt;
				destination.write(buffer, 0, cnt);
			}
			
			return counter;
		} finally {
			destination.flush();	
			if (source != null)
                source.close();
		}
	}	
	
	/**
	 * Reads from Reader and writes directly to Writer.
	 * It is guaranteed that writer is flushed and reader closed after call to this function
	 * 
	 * @param source
	 * @param destination
	 * @return
	 * @throws IOException
	 */
	public static Writer copyReader(Reader source, Writer destination) throws IOException {
		// This overload always closes the reader.
		return copyReader(source, destination, true);
	}

	/**
	 * Reads from Reader and writes directly to Writer.
	 * It is guaranteed that writer is flushed after call to this function
	 * 
	 * @param source
	 * @param destination
	 * @param closeSource close source stream after copy
	 * @return
	 * @throws IOException
	 */
	public static Writer copyReader(Reader source, Writer destination, boolean closeSource) throws IOException {
		// A null source returns the writer unchanged, but still flushed. With closeSource false,
		// the reader stays open for the caller to keep using.
		try {
			if (source == null) {
				return destination;
			}
			
			char[] buffer = new char[2048];
			int cnt;
			
			while(true) {
				cnt = source.read(buffer);
				if (cnt < 0) break;
				destination.write(buffer, 0, cnt);
			}
		} finally {
			destination.flush();
			if (source != null && closeSource) source.close();
		}
		
		return destination;
	}
	
	/**
	 * Extract mimeType from contentType by extracting the first part of content type and trimming it.
	 * 
	 * 
	 * @param contentType 
	 * @return mime type
	 */
	public static String getMimeType(String contentType) {
		// A missing content type is treated as binary. Parameters are dropped, and the rest is
		// trimmed and lower-cased: " Text/XML ; charset=utf-8" gives "text/xml".
		if (contentType == null) return MIME_TYPE_BINARY;
		
		int idx = contentType.indexOf(';');
		
		if (idx < 0) {
			return contentType.trim().toLowerCase();
		} else {
			return contentType.substring(0, idx).trim().toLowerCase();
		}
	}
	
	/**
	 * Checks if contentType is XML content type based on contentType MIME type
	 * 
	 * @param contentType
	 * @return 
	 */
	public static boolean isContentTypeXML(String contentType) {
		// Only text/xml counts as XML. "application/xml", which is used for repository
		// serialization, returns false, and so does null, which maps to binary.
		String mime = RestHelper.getMimeType(contentType);
		if (RestHelper.MIME_TYPE_TEXT_XML.compareToIgnoreCase(mime) == 0) {
			return true; 
		} else {
			return false;
		}
	}

	/**
	 * Returns InputStream with XML content converted to provided output format.
	 * 
	 * @param streamSource input XML source
	 * @param oformat output format
	 * @throws TransformerException
	 * @throws IOException
	 */                                                                                            
	public static InputStream getDOMStream(final javax.xml.transform.Source streamSource, Properties oformat) throws TransformerException, IOException  {
		// A new Transformer is made per call because a Transformer must not be shared between
		// threads. The factory itself is used under its own lock.
		final Transformer transformer;
		synchronized(transformerFactory) {
			transformer = transformerFactory.newTransformer();
		}
		if (oformat != null) transformer.setOutputProperties(oformat);
		// The transformation runs on a pool thread and writes into the pipe while the caller reads
		// the returned stream. The pipe buffers only a little, so the writer blocks until the
		// caller reads. The caller must read to the end or close the stream, or the pool thread
		// stays blocked. With the default pool size, at most 5 transformations run at once, and
		// further ones wait in the queue.
		PipedInputStream pipedInputStream = new PipedInputStream();
		final PipedOutputStream pipedOutputStream = new PipedOutputStream(pipedInputStream);
        final StreamResult streamResult = new StreamResult(pipedOutputStream);
		pool.execute(new Runnable() {
			public void run() {
				try {
					transformer.transform(streamSource, streamResult);
				} catch (TransformerException e) {
					// Transformation errors are logged, not passed to the reader. The reader just
					// sees end of stream after whatever was already written.
					cat.error(RepositoryBundle.getStringOfDefaultBundle("org.ixretia.platform.rest.RestHelper.failedTransformation"), e);
				} finally {
					try {
						// Closing the pipe is what signals end of stream to the reader. Pool
						// threads stay alive, so without this the reader would wait indefinitely.
						pipedOutputStream.close();
					} catch (IOException e) {
						cat.error(RepositoryBundle.getStringOfDefaultBundle("org.ixretia.platform.rest.RestHelper.failedTransformationInStreamClose"), e);
					}
				}
			}
		});
		return pipedInputStream;
	}
	
	
	/**
	 * Flushes document to OutputStream using specified output format.
	 * After this function returns, output stream is flushed, but not closed.
	 * 
	 * @param doc input DOM document
	 * @param os output stream
	 * @param oformat output format
	 * @throws TransformerException
	 * @throws IOException
	 */                                                                                            
	public static void copyDOMtoStream(Document doc, OutputStream os, Properties oformat) throws TransformerException, IOException  {
		final Transformer transformer;
		synchronized(transformerFactory) {
			transformer = transformerFactory.newTransformer();
		}
		// Output properties such as indentation or encoding apply only when given. Otherwise the
		// transformer defaults are used. The stream is not closed.
		if (oformat != null) transformer.setOutputProperties(oformat);
		transformer.transform(new DOMSource(doc), new StreamResult(os));
	}
	
	
	/**
	 * Writes XML serialization of resource to OutputStream.
	 * After this function returns, output stream is flushed and closed.
	 * 
	 * @param resource resource
	 * @param outputStream output stream
	 * 
	 * @return output stream parameter
	 * 
	 * @throws IOException
	 */
	public static OutputStream resource2Stream(Resource resource, OutputStream outputStream) throws SchemaException, IOException {
		// Serialization errors are logged and not thrown, so callers get the stream back whether
		// or not the resource was written.
		SerializationHelper serializer = SerializationHelper.getSerializer(SerializationHelper.schemaResourceXsdUrl);
		QName resourceElementName = new QName("http://ixretia.com/2005/05/soa/resource", "resource");
		OutputStreamWriter osw = new OutputStreamWriter(outputStream, CHARSET_UTF_8);
		XmlWriter xmlWriter = SerializationHelper.getWriter(osw, SerializationHelper.tornadoPrefixMap);
		
		try {
			serializer.serialize(resource, xmlWriter, resourceElementName);
		} catch (Exception e) {
			cat.error(RepositoryBundle.getStringOfDefaultBundle("org.ixretia.platform.rest.RestHelper.serializationFailed"), e);
		} finally {
            try {
				// The XML writer is flushed before the underlying writer is closed, so its output
				// reaches the stream first. Closing the OutputStreamWriter also closes
				// outputStream.
				xmlWriter.flush();
				osw.close();
			} catch (IOException e) {
				cat.error(RepositoryBundle.getStringOfDefaultBundle("org.ixretia.platform.rest.RestHelper.closingSerializationFailed"), e);
			}
		}

		return outputStream;
	}
	
	/**
	 * Convenience method for closing messages. Messages can be null.
	 * 
	 * @throws IOException if attempting to close throws IOException
	 */
	public static void closeMessages(InputMessage inputMessage, OutputMessage outputMessage) throws IOException {
		if (inputMessage != null) {
			inputMessage.close();
		}
		
		if (outputMessage != null) {
			outputMessage.close();
		}
	}
	
	/**
	 * Replace or delete specified parameter in URL.
	 * 
	 * Correctly replace specified URL parameter with value pair
	 * encoded-param=encoded-value, remove parameter when new value is null or add new param when
	 * parameter with that name does not exist in URL. Pay attention that this method
	 * does not work on values not present in query part of URI (e.g. in path part).
	 * 
	 * @param url input URL
	 * @param paramName parameter name, parameter name is not URL encoded!
	 * @param paramValue new value, pass null to remove parameter or empty string widout '=' sign,
	 *           value is URLencoded before inpust, but not URL encoded parameter name!
	 * @return copy of input URL with updated parameters
	 * @throws MalformedURLException 
	 * @throws RuntimeException with inner UnsupportedEncodingException
	 */
	public static URL setURLParameter(String url, String paramName, String paramValue) throws MalformedURLException {
		return setURLParameter(new URL(url), paramName, paramValue);
	}

	/**
	 * Replace or delete specified parameter in URL.
	 * 
	 * Correctly replace specified URL parameter with value pair
	 * encoded-param=encoded-value, remove parameter when new value is null or add new param when
	 * parameter with that name does not exist in URL. Pay attention that this method
	 * does not work on values not present in query part of URI (e.g. in path part).
	 * 
	 * @param url input URL
	 * @param paramName parameter name, parameter name is not URL encoded!
	 * @param paramValue new value, pass null to remove parameter or empty string widout '=' sign,
	 *           value is URLencoded before inpust, but not URL encoded parameter name!
	 * @return copy of input URL with updated parameters
	 * @throws MalformedURLException from used constructor new URL(protocol, host, port, file)
	 * @throws RuntimeException with inner UnsupportedEncodingException
	 */
	public static URL setURLParameter(URL url, String paramName, String paramValue) throws MalformedURLException {
		// paramName must be non-empty and is inserted as given. The value is URL-encoded with
		// UTF-8, so a space becomes '+'.
		Validator.notEmpty("paramName", paramName);
		String encodedParamValue = urlEncodeValue(paramValue);

        String query = url.getQuery();
        if (query == null)
            query = "";
		// indexOf also matches inside other names and values. The loop accepts a match only when
		// it starts the query or follows '&', and ends the query or is followed by '&' or '='.
		// Example: for "xname=1&name=2", the hit at 1 is skipped and the hit at 8 is used.
		int paramNamePos = query.indexOf(paramName);

		while (paramNamePos != -1) { // we have parameterName found
			int paramEndPos = paramNamePos + paramName.length();

			// is it really a parameter or part of some value
			if (
				(paramNamePos > 0 && query.charAt(paramNamePos - 1) != '&') ||
				(paramEndPos < query.length() &&
						query.charAt(paramEndPos) != '&' && query.charAt(paramEndPos) != '=')
			) {
				paramNamePos = query.indexOf(paramName, paramNamePos + 1);
			} else {
				break;
			}
		}

		String outQuery; // new value of query

		if (paramNamePos == -1) { // parameter name was not found, add new parameter to query
			// Removing an absent parameter returns the input URL object itself.
			if (paramValue == null) return url; // do nothing
			else if (paramValue.length() == 0) outQuery = appendParameterToQuery(query, paramName);
			else outQuery = appendParameterToQuery(query, paramName + "=" + encodedParamValue);
		} else { // we have correct index, decide how to replace old parameter
			// The found parameter runs from its name up to the next '&' or the end of the query.
			int nextParamStart = query.indexOf('&', paramNamePos + 1);
			if (nextParamStart == -1) nextParamStart = query.length();

			if (paramValue == null) { // we should delete old parameter
				// Deleting also removes one '&'. For "a=1&b=2&c=3", removing b cuts from index 3
				// (the '&' before b) to 7, giving "a=1&c=3". For a first parameter, the '&' after
				// it goes instead: "a=1&b=2" gives "b=2". The Math.min keeps a lone parameter in
				// range: "a=1" gives "".
				boolean isFirstParam = paramNamePos == 0;

				int paramDefStart = isFirstParam ? 0 : paramNamePos - 1;
				int firstToKeep = Math.min(nextParamStart + (isFirstParam ? 1 : 0), query.length());

				outQuery = query.substring(0, paramDefStart) + query.substring(firstToKeep);
			} else { // we are supposed to replace old value
				int oneCharAfterParamName = paramNamePos + paramName.length();

				// An empty value leaves a bare name: "a=1&b=2" with b set to "" gives "a=1&b".
				if (paramValue.length() == 0) {
					// valueless parameter, remove '='
					outQuery = query.substring(0, oneCharAfterParamName) + query.substring(nextParamStart);
				} else {
					// paramName=paramValue
					int equalsPos = query.indexOf('=', paramNamePos + 1);
					// An '=' beyond the parameter's end belongs to a later parameter, so the value
					// goes right after the name. For "a&b=2" with a set to "x", this gives
					// "a=x&b=2".
					int insertFrom = (equalsPos == -1 || equalsPos > nextParamStart) ? oneCharAfterParamName : equalsPos;

					outQuery = query.substring(0, insertFrom) + "=" + encodedParamValue + query.substring(nextParamStart);
				}
			}
		}

        // The result is built from protocol, host, port, path and the new query only; a '#'
        // reference is not carried over. Port -1 keeps the protocol default, and an empty query
        // drops the '?'.
        return new URL(
            url.getProtocol(),
            url.getHost(),
            url.getPort(),
            url.getPath() + (outQuery.length() == 0 ? "" : "?"+outQuery)
        );
	}

	/**
	 * @param paramValue not encoded value to encode
	 * @return encoded or input null value
	 * @throws RuntimeException with inner UnsupportedEncodingException when encoding charset can not be found
	 */
	private static String urlEncodeValue(String paramValue) {
		try {
			// Null passes through for the delete case. Every Java platform supports UTF-8, so the
			// catch is not expected to run.
			return paramValue == null ? null : URLEncoder.encode(paramValue, CHARSET_UTF_8);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(
				RepositoryBundle.getString("org.ixretia.platform.rest.RestHelper.unableToUrlEncodeInput"),
				e);
		}
	}

	/**
	 * Append new query parameter to query, separated by '&'.
	 * @param originalQuery
	 * @param parameter
	 * @return
	 */
	private static String appendParameterToQuery(String originalQuery, String parameter) {
		if (originalQuery.length() > 0) {
			return originalQuery + '&' + parameter;
		} else {
			return parameter;
		}
	}


	/**
	 * Replace or delete specified parameter in URI.
	 * <p>
	 * For more information see documentation to setURLParameter.
	 *
	 * @return copy of input URI with updated parameters
	 * @throws URISyntaxException from used constructor new URI(scheme, userInfo, host, port, path, query, fragment)
	 */
	public static URI setURIParameter(String uri, String paramName, String paramValue) throws URISyntaxException {
		return setURIParameter(new URI(uri), paramName, paramValue);
	}

	/**
	 * Replace or delete specified parameter in URI.
	 * <p>
	 * For more information see documentation to setURLParameter.
	 * 
	 * @return copy of input URI with updated parameters
	 * @throws URISyntaxException from used constructor new URI(scheme, userInfo, host, port, path, query, fragment)
	 */
	public static URI setURIParameter(URI uri, String paramName, String paramValue) throws URISyntaxException {

		// This goes through getURIParameters, so duplicate keys not starting with "cs_" throw
		// IllegalArgumentException. HashMap iteration order means parameter order is not kept.
		// Keys and values are re-encoded, and an empty value is written without '='.
		HashMap params = getURIParameters(uri);

		if (paramValue == null) {
			params.remove(paramName);
		} else {
			params.put(paramName, paramValue);
		}

		StringBuffer outQuery = new StringBuffer();

		for (Iterator it = params.keySet().iterator(); it.hasNext();) {
            String key = (String) it.next();
            String val = (String) params.get(key);

            outQuery.append(urlEncodeValue(key));
            if (val != null && !"".equals(val)) {
                outQuery.append('=').append(urlEncodeValue(val));
            }
            if (it.hasNext()) {
                outQuery.append('&');
            }
        }
						
		// Query and fragment are appended as text rather than passed to this constructor, because
		// it would quote every '%' again (%2F would become %252F). The raw fragment keeps its
		// existing escaping.
		String base = new URI(uri.getScheme(), uri.getUserInfo(), uri.getHost(), uri.getPort(), uri.getPath(), null, null).toString();
		String rawFragment = uri.getRawFragment();
		return new URI(base + "?" + outQuery.toString() + (rawFragment == null ? "" : "#" + rawFragment));
	}
	
	/**
	 * Returns parameters and their values.
	 * 
	 * Only parameters without multi-value are permitted.
	 * It is possible to have same key on more than one place with prefix "cs_" used accross the system.
	 *
	 * @param url
	 * @return HashMap of (Key, Value) pairs
     * @throws IllegalArgumentException when key-value is encoded with charset not recognized
     * @throws IllegalArgumentException when URL uses multi-value keys condition is not met (except cs_)
	 */
	public static HashMap<String, String> getURLParameters(URL url) {

        String query = url.getQuery();

		if (query == null)
			return new HashMap<String, String>();

        // "&amp;" is turned into '&' first, so an HTML-escaped query splits the same way as a
        // plain one.
        query = query.replaceAll("&amp;", "&");

        // StringTokenizer skips empty tokens, so "a=1&&b=2" yields two parameters.
        StringTokenizer st = new StringTokenizer(query, "&");
		HashMap<String, String> params = new HashMap<String, String>();

        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            // The split is at the first '=' only, so a value may contain '='. A token without '='
            // gets the value "".
            int idx = token.indexOf('=');
            String key = token;
            String val = "";
            if (idx >= 0) {
                key = token.substring(0, idx);
                val = token.substring(idx + 1);
            }
            
            try{
            	// '+' decodes to a space. A malformed '%' escape makes URLDecoder throw
            	// IllegalArgumentException.
            	key = URLDecoder.decode(key, CHARSET_UTF_8);
            	val = URLDecoder.decode(val, CHARSET_UTF_8);
			} catch (UnsupportedEncodingException e) {
				throw new IllegalArgumentException(
					RepositoryBundle.getString("org.ixretia.platform.rest.RestHelper.cannotDecodeUrlQuery", url.toExternalForm()));
			}

            // A repeated key is rejected unless it starts with "cs_". For those keys, the later
            // value replaces the earlier one.
            if (params.containsKey(key)
                    && !key.startsWith("cs_")) {
                throw new IllegalArgumentException(
                    RepositoryBundle.getString("org.ixretia.platform.rest.RestHelper.urlUsesMultiValueKeys", url.toExternalForm()));
            }
            params.put(key, val);
        }

        return params;

	}
	
	/**
	 * Returns parameters and their values.
	 * 
	 * Only parameters without multi-value are permitted.
	 * It is possible to have same key on more than one place with prefix "cs_" used accross the system.
	 * 
	 * @param uri
	 * @return HashMap of (Key, Value) pairs
	 */
	public static HashMap getURIParameters(URI uri) {
        // The query is split, decoded and checked for repeated keys in the same way as
        // getURLParameters. Keys and values are Strings, and a URI without a query gives an empty
        // map.
        String query = uri.getQuery();

		if (query == null)
			return new HashMap();

        query = query.replaceAll("&amp;", "&");

        StringTokenizer st = new StringTokenizer(query, "&");
		HashMap params = new HashMap();

        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            int idx = token.indexOf('=');
            String key = token;
            String val = "";
            if (idx >= 0) {
                key = token.substring(0, idx);
                val = token.substring(idx + 1);
            }
            
            try{
            	key = URLDecoder.decode(key, CHARSET_UTF_8);
            	val = URLDecoder.decode(val, CHARSET_UTF_8);
			} catch (UnsupportedEncodingException e) {
				throw new IllegalArgumentException(
					RepositoryBundle.getString("org.ixretia.platform.rest.RestHelper.cannotDecodeUrlQuery", uri.toASCIIString()));
			}

            if (params.containsKey(key) && !key.startsWith("cs_")) {
                throw new IllegalArgumentException(
                    RepositoryBundle.getString("org.ixretia.platform.rest.RestHelper.urlUsesMultiValueKeys", uri.toASCIIString()));
            }
            params.put(key, val);
        }
        
        return params;
	}
}
