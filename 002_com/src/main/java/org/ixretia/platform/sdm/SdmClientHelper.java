package org.ixretia.platform.sdm;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.ixretia.platform.sdm.xsd.artifact.Artifact;

/**
 * This class contains helper methods for SdmClient.
 * However these methods can be useful in testcases too.
 */
public class SdmClientHelper {
    
    /**
     * Converts URI to the form simmilar to path
     *
     * this is convenietn method only - it is not very robust method
     *
     * @param uri - uri of location in SDM
     * @return the last two path segments of the URI in the form $RESOURCE_TYPE/$UUID
     *   e.g. model/f3cfe612-2c2b-4828-9fdb-c2defc24a13c, or null if the URI is not http
     */
    public static String artifactUriToPath(String uri) {
        
        if (uri != null && uri.startsWith("http:")) {
            int idx = uri.lastIndexOf('/');
            
            String prefix = uri.substring(0, idx);
            idx = prefix.lastIndexOf('/');
            return uri.substring(idx+1);
        } else {
            return null;
        }
    }
    
    public static String setRevision(String uri, int revision) {
        if (uri != null) {
           // Always appends "?revision=", so a URI that already has a query string gets a second
           // "?".
           return uri + "?" + "revision" +"=" + revision;
        } else {
            return null;
        }
        
    }
    
   /**
    * To show OutputStream from PipedInputStream written
    * in serialize method.
    * @param artifact
    * @throws Exception
    */
    public static void showArtifact(Artifact artifact) throws Exception{
        BufferedReader in = new BufferedReader(
                new InputStreamReader(
                        SdmClient.serializeArtifact(artifact), "utf-8"));

        String line;
        while ((line = in.readLine()) != null) {
            System.out.println(line);
        }
    }
    
    /**
     * The pattern writes a literal Z and the formatter is set to the UTC time zone to match it.
     */
    final static SimpleDateFormat ISO8601UTC =
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    static {
        ISO8601UTC.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    
    /**
     * Synchronized because SimpleDateFormat is not thread-safe and this instance is shared.
     */
    public static synchronized String dateToString(Date value){
        return ISO8601UTC.format(value);
    }
    
    public static synchronized Date stringToDate(String value) throws Exception{
        return ISO8601UTC.parse(value);
    }

}
