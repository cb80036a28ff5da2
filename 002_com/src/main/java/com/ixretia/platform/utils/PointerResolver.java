/*
 * Converts between a document pointer string of the form collection/name?revision=N&datetime=X and
 * its parts. The constructor does all the parsing once and stores the collection, name, revision
 * and date-time string; the getters only return them. createPointer goes the other way, and
 * getPointer rebuilds a pointer from the parsed fields. The result can differ from the input: a
 * revision of 0 is left out and unknown parameters are dropped.
 */
package com.ixretia.platform.utils;

import com.ixretia.platform.Path;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.uddi.ResourceBundle;

public class PointerResolver {

    private final static Log log = LogFactory.getLog(PointerResolver.class);

    public static final String REVISION_PARAM = "revision";
    public static final String DATE_TIME_PARAM = "datetime";

    private String collection;
    private String name;
    private int revision;
    private String dateTimeString;

    /**
     * Example: "a/b/doc?revision=3&datetime=T" gives collection "a/b", name "doc", revision 3 and
     * dateTimeString "T".
     */
    public PointerResolver(String pointer) {
        //pointer is not suposed to have leading slash ...
        pointer = Path.removeLeadingSeparator(pointer);
        //it may be with collection from root or not ...
        //so lets split off the collection first
        int slashPosition = pointer.lastIndexOf('/');
        String nameAndRevision;
        if (slashPosition < 0) {
            //no collection, only name and revision
            collection = "";
            nameAndRevision = pointer;
        } else {
            //separate name and revision from the collection
            nameAndRevision = pointer.substring(slashPosition + 1);
            collection = pointer.substring(0, slashPosition);
        }
        // Only the first '?' separates the name from the parameters.
        int questionPosition = nameAndRevision.indexOf('?');
        if (questionPosition < 0) {
            name = nameAndRevision;
            //revision as 0
            revision = 0;
        } else {
            name = nameAndRevision.substring(0, questionPosition);
            String revisionParam = nameAndRevision.substring(questionPosition + 1);
            Map<String, String> paramMap = new HashMap<String, String>();
            String[] params = revisionParam.split("&");
            for (int i = 0; i < params.length; i++) {
                String param = params[i];
                // A parameter without '=' is stored with a null value. For "a=b=c" the value is
                // "b". A repeated key keeps its last value.
                String[] parts = param.split("=");
                String key = parts.length > 0 ? parts[0] : "";
                String value = parts.length > 1 ? parts[1] : null;
                paramMap.put(key, value);
            }
            if (paramMap.containsKey(REVISION_PARAM)) {
                String revisionNumber = paramMap.get(REVISION_PARAM);
                try {
                    // A missing value or non-numeric text makes parseInt throw; the error is
                    // logged and the revision falls back to 0.
                    revision = Integer.parseInt(revisionNumber);
                } catch (Exception e) {
                    log.error("", e);
                    revision = 0;
                }
            }
            // If the datetime key has no '=', dateTimeString stays null.
            if (paramMap.containsKey(DATE_TIME_PARAM)) {
                dateTimeString = paramMap.get(DATE_TIME_PARAM);
            }
        }
    }

    public String getCollection() {
        return collection;
    }

    public String getDocumentName() {
        return name;
    }

    public int getRevision() {
        return revision;
    }

    public String getDateTimeString() {
        return dateTimeString;
    }


    public String getPointer() {
        return createPointer(collection, name, revision, dateTimeString);
    }

    public static String createPointer(String collection, String name, int revision) {
        return createPointer(collection, name, revision, null);
    }

    /**
     * A slash is added after a non-empty collection unless it already ends with one. A null name
     * throws. Example: ("a", "doc", 2, null) gives "a/doc?revision=2", and ("a/", "doc", 0, "T")
     * gives "a/doc?datetime=T".
     */
    public static String createPointer(String collection, String name, int revision, String dateTimeString) {
        StringBuffer result = new StringBuffer();
        if (collection != null && collection.length() > 0) {
            result.append(collection);
            if (!collection.endsWith("/")) {
                result.append("/");
            }
        }
        if (name == null) {
            throw new IllegalArgumentException(ResourceBundle.getString("EXC_IsNull_P1", "name"));
        }
        result.append(name);

        List<String> params = new LinkedList<String>();
        if (revision != 0) {
            params.add(REVISION_PARAM + "=" + revision);
        }
        if (dateTimeString != null) {
            params.add(DATE_TIME_PARAM + "=" + dateTimeString);
        }

        // The first parameter gets '?' and each later one gets '&'.
        int i = 0;
        for (String param : params) {
            result.append(i++ == 0 ? "?" : "&");
            result.append(param);
        }
        return result.toString();
    }

    public static String createPointer(String collection, String name) {
        return createPointer(collection, name, 0);
    }

}
