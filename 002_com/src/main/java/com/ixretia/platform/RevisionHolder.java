package com.ixretia.platform;

import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLUtils;

import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds Resource revision as number or date. Also holds some type specific additional parameters of the revision
 * requested.
 *
 */
public class RevisionHolder {

    /**
     * Revision holder representing last revision (revision number = {@link Revision#LAST_REVISION}).
     */
    public final static RevisionHolder LAST_REVISION_HOLDER;

    /**
     * Revision holder representing last approved revision (revision number = {@link Revision#LAST_REVISION}).
     */
    public final static RevisionHolder LAST_APPROVED_REVISION_HOLDER;


    /**
     * To initialize revision holders
     */
    static {
        // Both shared holders are built from LAST_REVISION (0). They differ only by the
        // LAST_APPROVED entry in additionalParams, which is what isLastRevision and
        // isLastApprovedRevision test.
        try {
            LAST_REVISION_HOLDER = new RevisionHolder(Revision.LAST_REVISION);
            RevisionHolder rh = new RevisionHolder(Revision.LAST_REVISION);
            // The flag is stored as the text "true" because additionalParams holds Strings;
            // isLastApprovedRevision reads it back with Boolean.valueOf.
            rh.additionalParams.put(RevisionHolder.LAST_APPROVED, Boolean.TRUE.toString());
            LAST_APPROVED_REVISION_HOLDER = rh;
        } catch (RepositoryException e) {
            // A failure here would leave the static constants unset, so it is turned into an
            // unchecked exception that fails class initialization.
            throw new RuntimeException(RepositoryBundle.getString
                    ("com.ixretia.platform.RevisionHolder.InternalError"), e);
        }
    }

    /**
     * Returns if holder holds last revision.
     *
     * @return If holder holds last revision
     */
    public boolean isLastRevision() {
        // Any additional parameter, even one other than LAST_APPROVED, means the holder is no
        // longer treated as the plain last revision.
        return numberInt == Revision.LAST_REVISION && datetime == null && additionalParams.isEmpty();
    }

    /**
     * Returns if holder holds last approved revision.
     *
     * @return If holder holds last approved revision
     */
    public boolean isLastApprovedRevision() {
        // The key and a true value are both required, so a LAST_APPROVED entry holding "false"
        // does not count as last approved.
        return numberInt == Revision.LAST_REVISION && datetime == null && additionalParams.containsKey(LAST_APPROVED) &&
                Boolean.valueOf(additionalParams.get(LAST_APPROVED));
    }

    /**
     * Revision holder representing revision by date.
     *
     * @param datetime Date of the revision in XML date time format
     * @throws RepositoryException Illegal date
     */
    public RevisionHolder(String datetime) throws RepositoryException {
        // A holder given by date alone has a null number, so numberInt becomes INVALID_REVISION
        // (-1) and the number check is skipped.
        this(null, datetime);
    }

    /**
     * Revision holder representing revision by number.
     *
     * @param number Number of the revision.
     * @throws RepositoryException Number of the revision is negative.
     */
    public RevisionHolder(int number) throws RepositoryException {
        this(number, null);
    }

    /**
     * Revision holder representing revision by number and date.
     *
     * @param number   Number of the revision.
     * @param datetime Date of the revision in XML date time format
     * @throws RepositoryException Number of the revision is negative, illegal date
     */
    public RevisionHolder(int number, String datetime) throws RepositoryException {
        // The number is turned into text and parsed again by the String constructor, so both forms
        // always agree; for example 3 gives number "3" and numberInt 3.
        this("" + number, datetime);
    }

    /**
     * Revision holder representing revision by number and date.
     *
     * @param number   Number of the revision.
     * @param datetime Date of the revision in XML date time format
     * @throws RepositoryException Number of the revision is negative, illegal date
     */
    public RevisionHolder(String number, String datetime) throws RepositoryException {
        this.number = number;
        // Text that is not a number, such as "x", throws NumberFormatException, which is unchecked
        // and is not wrapped in RepositoryException.
        this.numberInt = (number != null) ? Integer.parseInt(number) : Revision.INVALID_REVISION;
        if (number != null) {
            // Zero is allowed because it stands for LAST_REVISION; negative numbers such as -1 are
            // rejected.
            Validator.notNegative(numberInt, "revision number");
        }


        if (datetime != null) {
            // The date is parsed and then formatted again, so datetime holds the normalized form
            // and not the caller's original text.
            this.datetimeDate = XMLUtils.stringXMLToDate(datetime);
            this.datetime = XMLUtils.dateToStringXML(this.datetimeDate);
        } else {
            this.datetimeDate = null;
            this.datetime = null;
        }
    }

    /**
     * Number of the revision, stored as a string.
     */
    public final String number;

    /**
     * Number of the revision as integer.
     */
    public final int numberInt;

    /**
     * Date of the revision as a String in XML date time format.
     */
    public final String datetime;

    /**
     * Date of the revision as a Date instance.
     */
    public final Date datetimeDate;

    /**
     * Denotes that the additinal parameter holds if to use last approved data revision.
     */
    public final static String TO_BE_APPROVED = "toBeApproved";

    /**
     * Denotes that the additinal parameter holds if the last approved data revision is to be used.
     */
    public final static String LAST_APPROVED = "lastApproved";

    /**
     *  Type specific additional parameters of the revision requested.
     */
    public final Map<String, String> additionalParams = new ConcurrentHashMap<String, String>(4, 0.8f, 4);


    /**
     * Returns revision holder information suitable for printout.
     *
     * @return Holder information as a String.
     */
    public String toString() {
        // A holder that matches isLastRevision prints as "last revision" only; the number 0 and
        // the empty parameters are not shown.
        if (isLastRevision()) {
            return "last revision";
        }

        String retval = "";

        if (number != null) {
            retval = "revision=" + number;
        }

        if (datetime != null) {
            if (retval.length() > 0) {
                retval += ", ";
            }
            retval += "date=" + datetime;
        }

        // Parameters are listed in the map's iteration order, which is not fixed, so two holders
        // with the same entries may print differently.
        if (!additionalParams.isEmpty()) {
            if (retval.length() > 0) {
                retval += ", ";
            }
            retval += "additional parameters:";

            Set<Map.Entry<String, String>> set = additionalParams.entrySet();
            boolean isFirst = true;
            for (Map.Entry<String, String> entry : set) {
                if (!isFirst) {
                    retval += ",";
                }
                retval += entry.getKey() + "=" + entry.getValue();
                isFirst = false;
            }
        }

        return retval;
    }
}
