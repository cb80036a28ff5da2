/*
 * Builds one XML document describing the running product and serves it to GET requests with
 * conditional-request support. The first request builds the response and caches its UTF-8 bytes
 * with a timestamp. Every request then compares any If-Modified-Since header with that timestamp
 * and answers 304 or 200 with the cached body. constructXML combines the name, version and build
 * time from PlatformVersion with update entries read from /META-INF/updates.db through UpdatesXML.
 * It then appends /META-INF/extensions.xml, parsed, re-serialised and re-indented with tabs so it
 * fits inside productInformation. The two cache fields are shared by all requests and are written
 * only inside the synchronized ensureResponseCreated.
 */
package com.ixretia.platform.rest.resource.system;

import com.hp.ixretia.updatetool.util.UpdatesXML;
import com.ixretia.platform.rest.resource.AbstractFunctionalResource;
import com.ixretia.platform.rest.service.RestHelper;
import com.ixretia.platform.utils.PlatformVersion;
import com.ixretia.platform.utils.RepositoryBundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.Properties;
import java.util.Set;

import javax.xml.transform.OutputKeys;

import org.idoox.transport.Connection;
import org.idoox.transport.OutputMessage;
import org.idoox.transport.TransportMethod;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Functional resource, handles ping requests, serves content as text/xml
 */
public class ProductInformationFunctionalResource extends AbstractFunctionalResource {

    /**
     * Classpath resource whose document is embedded in the response; when it is absent or fails to
     * parse or transform, an empty self-closing extensions element is written instead.
     */
    private static final String EXTENSIONS_XML_FILE = "/META-INF/extensions.xml";
    private static final String UPDATES_FILE_NAME = "/META-INF/updates.db";
    private static final Set SUPPORTED_TRANSPORT_METHOD = Collections.singleton(TransportMethod.GET);
    /**
     * Encoded response, null until the first request builds it; nothing in this class resets it,
     * so later changes to the version data or resources are not picked up.
     */
    private byte cachedResponse[] = null;
    /**
     * Time the cached bytes were built, used as the last-modified time for conditional requests;
     * -1 until the first build.
     */
    private long cachedResponseTimestamp = -1;

    //-----------------------------------------------------------------------------------------------------
    // protected methods

    protected Set getSupportedTransportMethods() {
        return SUPPORTED_TRANSPORT_METHOD;
    }

    protected void processNormalRequest(Connection connection) throws IOException {
        // One instant serves both as the Date header and, on the first request, as the cache
        // timestamp, so a client that echoes it back as If-Modified-Since can get a 304.
        long responseGenerationTime = System.currentTimeMillis();
        ensureResponseCreated(responseGenerationTime);

        RestHelper.IfModifiedSinceHeader ifModifiedSinceHeader = new RestHelper.IfModifiedSinceHeader(connection.getInputMessage());
        OutputMessage outMsg = connection.getOutputMessage();
        outMsg.setDateHeader("Date", responseGenerationTime);
        // RestHelper decides from the header and the cache timestamp; the 304 branch sets neither
        // a content type nor a body.
        if (ifModifiedSinceHeader.canReturnNotModified(cachedResponseTimestamp))
            outMsg.setStatusCode(HttpURLConnection.HTTP_NOT_MODIFIED);
        else {
            outMsg.setStatusCode(HttpURLConnection.HTTP_OK);
            outMsg.setContentType("text/xml; charset=utf-8");
            outMsg.write(cachedResponse);
        }
        // Closing the output message completes the response on both branches.
        outMsg.close();
    }

    //-----------------------------------------------------------------------------------------------------
    // private methods

    private synchronized void ensureResponseCreated(long responseGenerationTime) throws IOException {
        // The null check runs under the instance lock, so concurrent first requests build the
        // document once; later callers see it set and return at once.
        if (this.cachedResponse == null) {
            this.cachedResponse = constructPingResponse();
            this.cachedResponseTimestamp = responseGenerationTime;
        }
    }

    public String constructXML() {
        StringBuffer s = new StringBuffer();
        final PlatformVersion platformVersion = PlatformVersion.getInstance();
        s.append("<?xml version='1.0' encoding='UTF-8'?>\n");
        s.append("<productInformation>\n");
        s.append("\t<name>");
        s.append(platformVersion.getProductName());
        s.append("</name>\n");
        s.append("\t<version>");
        s.append(platformVersion.getVersionString());
        s.append("</version>\n");
        s.append("\t<buildTime>");
        s.append(platformVersion.getBuildTime());
        s.append("</buildTime>\n");

        // An empty string covers both a missing updates.db and a database with no listed items;
        // either case produces the self-closing updates element.
        String updates = getUpdates();
        if (updates.length() != 0) {
            s.append("\t<updates>\n");
            s.append(updates);
            s.append("\t</updates>\n");
        } else
            s.append("\t<updates/>\n");

        // getExtensions returns text already indented one tab deep, so it lines up with the name,
        // version and buildTime elements above.
        s.append(getExtensions());
        
        s.append("</productInformation>\n");
        return s.toString();
    }

    private byte[] constructPingResponse() throws IOException {
        // UTF-8 matches the encoding declared in the XML prolog and the charset in the
        // Content-Type header.
        return constructXML().getBytes("utf-8");
    }

    private String getUpdates() {
        final StringBuffer stringBuffer = new StringBuffer();
        // Class.getResourceAsStream treats a leading slash as an absolute classpath path rather
        // than one relative to this package.
        final InputStream updates = ProductInformationFunctionalResource.class.getResourceAsStream(UPDATES_FILE_NAME);
        if (updates != null) {
            try {
                UpdatesXML updatesXml = new UpdatesXML(updates);
                // Only printItem writes output; the header, footer and no-updates callbacks are
                // empty, so the buffer holds only update elements indented two tabs deep.
                updatesXml.listUpdates(new UpdatesXML.Lister() {
                    public void printHeader() {
                    }

                    public void printItem(String name, String desc) {
                        stringBuffer.append("\t\t<update version=''>\n");
                        stringBuffer.append("\t\t\t<name>");
                        stringBuffer.append(name);
                        stringBuffer.append("</name>\n");
                        stringBuffer.append("\t\t\t<description>");
                        stringBuffer.append(desc);
                        stringBuffer.append("</description>\n");
                        stringBuffer.append("\t\t</update>\n");
                    }

                    public void printFooter() {

                    }

                    public void printNoUpdates() {

                    }
                });
            } finally {
                // Closing happens in finally even when UpdatesXML throws; a failed close is only
                // logged, so items already collected are still returned.
                try {
                    updates.close();
                } catch (IOException ioe) {
                    log.warn(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.resource.system.ProductInformationFunctionalResource.UnableToClose", UPDATES_FILE_NAME), ioe);
                }
            }
        }
        return stringBuffer.toString();
    }
    
    private String getExtensions() {
        try {  
            final InputStream extensionsFileStream = ProductInformationFunctionalResource.class.getResourceAsStream(EXTENSIONS_XML_FILE);
            if (extensionsFileStream == null)
                return "\t<extensions/>\n";

            // Parsing and re-serialising discards the file's own layout; the XML declaration is
            // omitted so the text can sit inside productInformation, and indenting puts elements
            // on separate lines for handleExtensionsIndent.
            final Document extensions = org.ixretia.platform.rest.RestHelper.newDocument(new InputSource(new InputStreamReader(extensionsFileStream, "UTF-8")));
            final Properties oformat = new Properties();
            oformat.put(OutputKeys.MEDIA_TYPE, RestHelper.getMimeType("text/xml"));
            oformat.put(OutputKeys.OMIT_XML_DECLARATION, "yes");
            oformat.put(OutputKeys.METHOD, "xml");
            oformat.put(OutputKeys.INDENT, "yes");
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            org.ixretia.platform.rest.RestHelper.copyDOMtoStream(extensions, baos, oformat);
            return handleExtensionsIndent(baos.toString("utf-8"));
        } catch (java.io.IOException ioe) {
            return "\t<extensions/>\n";
        } catch (org.xml.sax.SAXException e) {
            return "\t<extensions/>\n";
        } catch(javax.xml.transform.TransformerException e) { 
            return "\t<extensions/>\n";                
        }
    }
    
    /**
     * Trims each line and re-indents it with tabs from a depth of one, using the net tag count of
     * the line: a negative count dedents before the line is printed, a positive one indents the
     * lines after it. For example, "<extensions>" (+1) prints at one tab and moves to two,
     * "<ext/>" (0) prints at two, and "</extensions>" (-1) drops back to one before printing.
     */
    private String handleExtensionsIndent(String preIndentedXml) {
        final StringBuffer result = new StringBuffer();
        String [] lines = preIndentedXml.split("\n");
        int tabs = 1;
        for (int lineNum = 0; lineNum < lines.length; lineNum++) {
            String curLine = lines[lineNum];
            curLine = removeWriteSpace(curLine);
            int balance = endStartBalance(curLine);
            
            if (balance < 0)
                tabs = tabs + balance;
            
            for (int i = 0; i < tabs; i++)
                result.append('\t');

            result.append(curLine);
            result.append('\n');
            
            if (balance > 0)
                tabs = tabs + balance;           
        }
        return result.toString();
    }
      
    /**
     * Scans every '<' in the line: "</" counts -1; "<-", "<?" and "<[" count nothing; any other
     * tag counts +1 unless the next '>' follows a '/'. For example, "<a><b/></a>" gives +1, 0 and
     * -1, a balance of 0.
     */
    private int endStartBalance(String str) {
        int balance = 0;
        int ltPos = -1;
        while ((ltPos = str.indexOf("<" , ltPos + 1)) != -1) {
            
            // A '<' that ends the line yields 0 here, which falls into the opening-tag branch and
            // counts +1.
            char ch = ltPos + 1 < str.length() ? str.charAt(ltPos + 1) : 0;
            
            if (ch == '/') {
                balance--;
            } else if ((ch != '-') && (ch != '?') && (ch != '['))
            {   
                // When no '>' follows, the self-closing test is skipped and the tag counts as an
                // opening.
                int nextGtPos = str.indexOf('>' , ltPos + 1);
                if ((nextGtPos != -1) && 
                    (str.charAt(nextGtPos - 1) == '/')) continue; //it is <some/> tag
                
                balance++;
            }
        }
        return balance;
    }
    
    /**
     * Strips leading and trailing characters that Character.isWhitespace accepts; for example, "
     * <a> " becomes "<a>".
     */
    private String removeWriteSpace(String str) {
        int strLen = str.length();
        if (strLen == 0) return str;        
        
        int firstChar = 0; 
        while ((firstChar < strLen) &&
               (Character.isWhitespace(str.charAt(firstChar)))) firstChar++;
        
        int lastChar = strLen - 1;
        // For an all-whitespace line, firstChar has reached strLen, this loop does not run, and
        // substring(strLen, strLen) returns an empty string.
        while((firstChar < lastChar) &&     
              (Character.isWhitespace(str.charAt(lastChar)))) lastChar--;
            
        return str.substring(firstChar , lastChar + 1);        
    }
}
