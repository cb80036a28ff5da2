/*
 * Fetches a resource from a file: URL or over HTTP and turns it into a ReadResult. The result
 * holds either a parsed DOM or raw bytes, together with a CRC of what was read and a content type.
 * readResource picks the transport and reports a non-200 status or any exception as an error
 * ReadResult. It hands the body to processResult, which decides between XML and binary from the
 * content type, the location's extension or a trial parse. The HttpClient and the single DOMParser
 * are instance state shared by every call on the instance. Static helpers extract extensions and
 * build absolute URLs with ./ and ../ resolved.
 */
package com.ixretia.platform.publishing.util;

import com.ixretia.platform.Path;
import com.ixretia.platform.publishing.ReadResult;
import com.ixretia.platform.publishing.util.contenttypes.Configurator;
import com.ixretia.platform.rest.service.RestHelper;
import com.ixretia.platform.utils.CRC32InputStream;
import com.ixretia.platform.utils.FileUtils;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.params.HttpClientParams;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;

public class UrlReader {
    private static final Log cat = LogFactory.getLog("com.ixretia.platform.publishing.util.UrlReader");
    public static final String FILE_PROTOCOL="file:";
    public static final String HTTP_PROTOCOL="http:";
    /**
     * Milliseconds, used both for getting a connection from the manager and as the socket read
     * timeout.
     */
    protected static final int TIMEOUT=3000;
    protected static final boolean ALLOW_CIRCULAR_REDIRECTS=true;
    protected static final int MAX_REDIRECTS=5;
    protected HttpClient httpClient = new HttpClient();

    private DOMParser parser;

    /**
     * Sets the client limits and builds a non-validating parser that does not load external DTDs.
     * An unrecognized or unsupported feature ends the try block at that point and is only logged
     * as a warning.
     */
    public UrlReader() {
        HttpClientParams params = httpClient.getParams();
        params.setConnectionManagerTimeout(TIMEOUT);
        params.setSoTimeout(TIMEOUT);
        params.setBooleanParameter("http.protocol.allow-circular-redirects", ALLOW_CIRCULAR_REDIRECTS);
        params.setIntParameter("http.protocol.max-redirects", MAX_REDIRECTS);
        try {
            parser = new DOMParser();
            parser.setFeature("http://xml.org/sax/features/validation", false);
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // Warnings abort the parse just as errors do, so processResult sees any SAX problem as
            // a SAXException.
            parser.setErrorHandler(
                    new ErrorHandler() {
                        public void error(SAXParseException exception) throws SAXException {
                            throw exception;
                        }
                        public void fatalError(SAXParseException exception) throws SAXException {
                            throw exception;
                        }
                        public void warning(SAXParseException exception) throws SAXException {
                            throw exception;
                        }
                    }
            );
            // external entities of fetched documents are never resolved
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXNotRecognizedException e) {
             // OK
             cat.warn(e);
        } catch (SAXNotSupportedException e) {
            cat.warn(e);
        }
    }

    /**
     * Returns null when the file connection yields no stream. Every failure, including a non-200
     * HTTP status, comes back as a ReadResult carrying the exception rather than being thrown.
     */
    public ReadResult readResource(final String location) {
        Validator.notEmpty(location, "location");

        GetMethod method = null;
        try {
            int statusCode;
            String contentType = null;
            InputStream responseBody = null;

            // Leading whitespace is ignored when testing for file:, but the untrimmed string is
            // the one passed to URL. Every other location, https included, goes through
            // HttpClient.
            if (location.trim().startsWith(FILE_PROTOCOL)) {
                URL url = new URL(location);
                URLConnection connection = url.openConnection();
                responseBody =  connection.getInputStream();
                if (responseBody != null) {
                    contentType = connection.getContentType();
                }
            } else {
                method = new GetMethod(location);
                statusCode = httpClient.executeMethod(method);

                // The client follows up to MAX_REDIRECTS redirects, and only a final 200 gets to
                // the body. For example, 404 yields an error result holding the code and its
                // status text.
                if (statusCode != HttpStatus.SC_OK) {
                    return new ReadResult(new Exception(RepositoryBundle.getString("com.ixretia.platform.publishing.util.UrlReader.HttpRetCode",
                            new Object[]{new Integer(statusCode), HttpStatus.getStatusText(statusCode)})));
                }

                responseBody = method.getResponseBodyAsStream();
                final Header header = method.getResponseHeader("content-type");
                if (header != null) {
                    contentType = header.getValue();
                }
            }

            if (responseBody == null) {
                return null;
            }

            // method == null marks the file branch, which lets processResult treat a text/html
            // file as a candidate for autodetection.
            return processResult(responseBody, location, contentType, method == null);

        } catch (Exception ex) {
            cat.info(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.publishing.util.UrlReader.UnreachableOrInvalidDoc", location), ex);
            return new ReadResult(ex);
        } finally {
            // Released only after processResult has consumed the body, since the body stream is
            // read from this connection.
            if (method != null) {
                method.releaseConnection();
            }
        }
    }

    /**
     * Media types too generic to trust; for these the type is inferred from the extension or from
     * a trial parse.
     */
    private final static Set MT_TO_AUTODETECT = new HashSet();
    private final static String CT_TEXT_HTML = "text/html";
    private final static String CT_TEXT_PLAIN = "text/plain";
    static {
        MT_TO_AUTODETECT.add(CT_TEXT_PLAIN);
        MT_TO_AUTODETECT.add("content/unknown");
        MT_TO_AUTODETECT.add("application/octet-stream");
    }

    /**
     * text/html counts as uncertain only for file reads; a text/html declared in an HTTP header is
     * kept.
     */
    private static boolean performAutodetection(String mimeType, boolean fromFile) {
        return MT_TO_AUTODETECT.contains(mimeType) || (fromFile && CT_TEXT_HTML.equals(mimeType));
    }

    /**
     * A null extension gives text/plain and an unmapped extension gives application/octet-stream,
     * so the result is never null.
     */
    public static String  autodetectCT(String extension) {
        final String ct = (extension == null) ? CT_TEXT_PLAIN : Configurator.getContenttype(extension);
        return (ct == null) ? "application/octet-stream" : ct;
    }

    /**
     * Tests the mime type returned by RestHelper.getMimeType: text/xml, application/xml and
     * image/svg+xml match, while application/xml-dtd does not.
     */
    public static boolean xmlContentType(String contentType) {
        // XMLCT - some recognized XMLContentType and XMLDTDContentType
        if (contentType != null) {
            String mimeType =  RestHelper.getMimeType(contentType);
            if ((mimeType.indexOf("/xml") != -1 && !mimeType.endsWith("/xml-dtd")) || mimeType.endsWith("+xml")) { // see XMLCT
                return true;
            }
        }
        return false;
    }

    /**
     * The CRC stream wraps the body, so each result reports the checksum of the bytes read through
     * it. bais holds a copy when the body must be read twice or returned as bytes. Both streams
     * are closed on every exit.
     */
    protected ReadResult processResult(InputStream responseBody, final String location, String contentType, boolean fromFile) throws IOException, SAXException {
        CRC32InputStream crcStream = null;
        ByteArrayOutputStream bais = null;
        try {
            InputStream is = new BufferedInputStream(responseBody);
            crcStream = new CRC32InputStream(is);
            // ext keeps its leading dot and is lower-cased, so .XML becomes .xml.
            String ext = (location != null) ? extractExtension(location) : null;
            if (ext != null) { ext = ext.toLowerCase(); }

            // DTDs are never parsed. One detected only by its extension is given the type
            // application/xml-dtd.
            if (".dtd".equals(ext) || (contentType != null && contentType.startsWith("application/xml-dtd"))) {
                // store a dtd as a binary file
                bais = new ByteArrayOutputStream();
                RestHelper.copyStream(crcStream, bais);
                if (contentType == null) { contentType = "application/xml-dtd"; }
                return new ReadResult(bais.toByteArray(), crcStream.getCrcValue(), ".dtd", contentType);
            }

            // try to parse document depended on content type
            boolean xmlDocument = false;
            String mimeType =  RestHelper.getMimeType(contentType);
            if (xmlContentType(contentType)) { // see XMLCT
                xmlDocument = true;
            } else if ((contentType == null) || performAutodetection(mimeType, fromFile)) {
                // could be an XML document depended on location

                String autodetectedCT = autodetectCT(ext); // NOTE: returns never null

                // If the type mapped to the extension is XML, it replaces the uncertain type and
                // the body is parsed below straight from the stream, without buffering.
                if (xmlContentType(autodetectedCT)) { // see XMLCT
                    xmlDocument = true;
                    contentType = autodetectedCT;
                } else {
                    // cannot define it from content type nor from location; try to parse
                    bais = new ByteArrayOutputStream();
                    // Buffered because the trial parse consumes the stream, and the bytes may
                    // still be needed as a binary result.
                    RestHelper.copyStream(crcStream, bais);
                    try {
                        parser.parse(new InputSource(new ByteArrayInputStream(bais.toByteArray())));
                        Document dom = parser.getDocument();
                        xmlDocument = true;

                        Element root = dom.getDocumentElement();
                        if (root != null) {
                            final String rootTagName = root.getTagName();
                            final String prefix = root.getPrefix();
                            // An unprefixed html root in any letter case is returned as bytes
                            // typed text/html rather than as a DOM.
                            if (rootTagName != null && "html".equals(rootTagName.toLowerCase()) && (prefix == null || "".equals(prefix))) {
                                xmlDocument = false;
                                if (!CT_TEXT_HTML.equals(mimeType)) {
                                    contentType = CT_TEXT_HTML;
                                }
                            }
                        }

                        if (xmlDocument) {
                            // no contentType stored -> return document with a generic XML ct
                            contentType = "text/xml; charset=utf-8";
                            // Returns the DOM from the trial parse, so the parse further down is
                            // not run a second time.
                            return new ReadResult(dom, crcStream.getCrcValue(), contentType);
                        }
                    } catch (SAXException e) {
                        // A failed trial parse is only logged, and the body falls through as
                        // non-XML bytes.
                        cat.error(e.getMessage());
                    } catch (IOException ioe) {
                    }

                    // -- not an XML document
                    if (contentType == null) {
                        // Only a type that is still missing takes the extension guess; a type
                        // given by the source or set to text/html above is kept.
                        contentType = autodetectedCT;
                    }
                }
            } // else -- content type is not performAutodetection and it isn't XMLCT or XMLDTDCT

            // Try to parse as XML when we have XML content type (always XMLCT since other cases return)
            if (xmlDocument) {
                // Reads the buffered copy if the body was already drained into bais, and otherwise
                // reads straight from the CRC stream.
                InputStream input = (bais == null) ? crcStream : new ByteArrayInputStream(bais.toByteArray());
                parser.parse(new InputSource(input));
                Document dom = parser.getDocument();
                return new ReadResult(dom, crcStream.getCrcValue(), contentType);
            } else {
                // not an XML document
                if (bais == null) {
                    bais = new ByteArrayOutputStream();
                    RestHelper.copyStream(crcStream, bais);
                }

                // ext is null here when the location has no extension.
                return new ReadResult(bais.toByteArray(), crcStream.getCrcValue(), ext, contentType);
            }

        } finally {
            FileUtils.closeStream(bais);
            FileUtils.closeStream(crcStream);
        }
    }


    public static String extractExtension(String location) {
        if (location == null) { return null; }
        int questionMark = location.indexOf('?');
        int endIndex = (questionMark ==-1) ? location.length() : questionMark;
        int lastSlash = location.lastIndexOf('/', endIndex);
        int lastDot = location.lastIndexOf('.', endIndex);
        if (lastDot == -1 || lastSlash > lastDot) {
            return null;
        }
        return location.substring(lastDot, endIndex);
    }


    /**
     * Is this URL free of a protocol identifier?
     */

    public static boolean isRelative(String url) {
        // Any run of word characters followed by a colon counts as a protocol, so both file:/a and
        // C:/a are treated as absolute.
        return !url.matches("^\\w+:.*");
    }

    /**
     * Checks whether this URL contains a protocol identifier and
     * if not, concatenates it with {@code base}.
     * Resolves all relative elements (./ ../) to construct valid absolute URL, if necessary.
     * @param base Base URL.
     * @param location URL.
     */
    public static String makeAbsoluteUrl(String base, String location) {

        if (!isRelative(location)) {
            return location;
        }

        String result;
        if (base == null) {
            // With no base, the relative location is only normalized.
            result = location;
        } else {
            result = Path.concatPath(base, location);
        }
        result = resolveRelativeElems(result);
        return result;
    }


    private static String resolveRelativeElems(String path) {
        // split drops trailing empty strings, so a trailing slash is kept apart in isCol. Empty
        // inner components stay, which preserves the double slash after the scheme.
        String[] comps = path.split("/");
        List res = new ArrayList(comps.length);

        boolean isCol = path.endsWith("/");

        for (int i = 0; i < comps.length; i++) {
            String s = comps[i];

            if ("..".equals(s)) {
                // A .. with nothing left to remove is dropped rather than kept.
                if (!res.isEmpty()) {
                    res.remove(res.size()-1);
                }
            } else if (".".equals(s)) {
                // ignore
            } else {
                res.add(s);
            }
        }

        return join(res, isCol);
    }

    private static String join(List components, boolean isCol) {
        StringBuffer sb = new StringBuffer(256);
        int len = components.size();
        for (int i = 0; i < len; i++) {
            String s = (String)components.get(i);
            sb.append(s);
            // A separator goes between components, plus one at the end when the input ended with a
            // slash.
            if (i < len -1 || isCol) {
                sb.append("/");
            }
        }
        return sb.toString();
    }
}
