/*
 * Turns REST revision and datetime parameters into a fixed revision selector and converts it into
 * a RevisionHolder. The revision string is parsed as an integer, and the datetime string is parsed
 * and reformatted through XMLUtils. An empty datetime is allowed only when a session and path are
 * supplied. It is then replaced by the end of the given revision's interval, found from resource
 * metadata. The isSet flags record which parameters were given, and toRevisionHolder uses them to
 * choose the holder form.
 */
package com.ixretia.platform.rest.service;

import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.RevisionHolder;
import com.ixretia.platform.Session;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.XMLUtils;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class is used to hold revision number and date time.
 */
public class RestRevision {

    /**
     * Holds 0 when no revision parameter was given, so callers must check isSetNumber rather than
     * test this value.
     */
    public final int number;
    public final Date dateTime;
    public final String dateTimeString;
    /**
     * Entries put here are copied into the holder built by toRevisionHolder.
     */
    public final Map<String, String> additionalParams = new ConcurrentHashMap<String, String>();


    public RestRevision() throws RepositoryException {
        // With both parameters null, isSet returns false.
        this(null, null);
    }

    public RestRevision(int number) throws RepositoryException {
        this(""+number, null);
    }

    public RestRevision(String revParam, String dateTimeParam) throws RepositoryException {
        this(revParam, dateTimeParam, null, null);
    }

    private RestRevision(String revParam, String dateTimeParam, Session session, String path)
            throws RepositoryException {
        boolean numberGiven = revParam!=null;
        try {
            // A NumberFormatException from the parse is rethrown, so a set flag never belongs to a
            // half-built object.
            isSetNumber = numberGiven;
            number = (revParam!=null ? Integer.parseInt(revParam) : 0);
        } catch (NumberFormatException e) {
            throw new RepositoryException(RepositoryException.REST_INVALID_OPERATION, RepositoryBundle.getString("com.ixretia.platform.rest.service.RestRevision.InvalidRevNumber"), e);
        }
        if (dateTimeParam!=null) {
            if ("".equals(dateTimeParam)) {
                // The public constructors without a session pass null here, so an empty datetime
                // through them always throws.
                if (session==null || path==null) {
                    throw new RepositoryException(RepositoryException.REST_INVALID_OPERATION, RepositoryBundle.getString("com.ixretia.platform.rest.service.RestRevision.EmptyDataTimeSpec"));
                }

                // for given revision the end of interval is time when the next revision of given revision starts
                // or, if this is last revision it is current time

                Meta resMeta = RestHelper.getMetaWithoutRelationships(session, path, new RestRevision(this.number));
                // Resolves the open end of the requested revision: if it is the last one, the
                // current time is used.
                if (resMeta.getRevision().getNumber()==resMeta.getLastRevisionNumber()) {
                    // this is last revision
                    dateTimeParam = XMLUtils.dateToStringXML(new Date());
                } else {
                    Meta nextRevMeta = RestHelper.getMetaWithoutRelationships(session, path, new RestRevision(this.number+1));
                    Date nextRevDate = XMLUtils.stringXMLToDate(nextRevMeta.getRevision().getTimestamp());
                    // If the next revision starts at timestamp T, the datetime becomes T minus 1
                    // millisecond, the last instant of this revision.
                    dateTimeParam = XMLUtils.dateToStringXML(new Date(nextRevDate.getTime()-1));
                }
            }
            dateTime = XMLUtils.stringXMLToDate(dateTimeParam);
            // Reformatting the parsed date gives a normalized string whatever form the input took.
            dateTimeString = XMLUtils.dateToStringXML(dateTime);
            isSetDatetime = true;
        } else {
            dateTime = null;
            dateTimeString = null;
            isSetDatetime = false;
        }
    }

    public RestRevision(Map uriParams) throws RepositoryException {
        this((String)uriParams.get("revision"), (String)uriParams.get("datetime"));
    }

    public RestRevision(Map uriParams, Session session, String resourcePath) throws RepositoryException {
        this((String)uriParams.get("revision"), (String)uriParams.get("datetime"), session, resourcePath);
    }

    private boolean isSetNumber;
    private boolean isSetDatetime;

    public boolean isSet() {
        return isSetNumber || isSetDatetime;
    }

    public boolean isSetNumber() {
        return isSetNumber;
    }

    public boolean isSetDatetime() {
        return isSetDatetime;
    }


    public RevisionHolder toRevisionHolder() throws RepositoryException {
        RevisionHolder ret;
        // With neither parameter set, the holder uses revision 0.
        if (!isSetNumber() && !isSetDatetime()) {
            ret = new RevisionHolder(0);
        } else {
            // When a number was given, the datetime string is passed along too and may be null;
            // otherwise only the datetime is used.
            ret = isSetNumber() ? new RevisionHolder(""+number, dateTimeString) : new RevisionHolder(dateTimeString);
        }
        ret.additionalParams.putAll(additionalParams);
        return ret;
    }

    public String toString() {
        // dateTimeString is null when no datetime was supplied.
        return RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.service.RestRevision.ToString", new Object[]{new Integer(number), dateTimeString});
    }
}
