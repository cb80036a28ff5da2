package com.ixretia.platform;

import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLReader;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.platform.utils.XMLWriter;
import com.ixretia.platform.utils.XmlSerializable;

import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Defines constants and auxiliary methods for working with the revisions.
 * <p/>
 * <p>The initial revision has <code>rev</code> equal to 1. Subsequent revisions
 * get the values 2, 3, and so on. There are some special values of <code>rev</code> which
 * can be used during invocation of other methods:</p>
 * <p/>
 * <li><code>{@link Revision#LAST_REVISION}</code>, in which case the last revision is used.</li>
 * <li><code>{@link Revision#INVALID_REVISION}</code>. Its value is set to be <code>-1</code>, though
 * this value should not be used.</li>
 * <p/>
 */
public class Revision implements XmlSerializable {

    /**
     * Local name of the element written by toXml; it is emitted with the "r:" prefix in the
     * repository namespace.
     */
    public static final String ELEMENT_NAME = "revision";

    /**
     * This value of the revision number specifies the last revision of the resource
     */
    public static final int LAST_REVISION = 0;

    /**
     * The value of the revision number which corresponds to the non-existing revision.
     *
     */
    public static final int INVALID_REVISION = -1;

    /**
     * an integer specifying the order number of the revision.
     */
    private int number = LAST_REVISION;

    /**
     * Timestamp specifying when the revision was created.
     */
    private String timestamp;

    /**
     * Timestamp specifying until when the revision is valid.
     */
    private String timestampTo;

    /**
     * Creator's identification, such as a user id.
     */
    private String creator;

    /**
     * The description (label) of the revision, provided by the user.
     */
    private String label;


    /**
     * If the revision is a non data-revision, e.g. created because of tagging of a previous revision,
     * then this value points to the last true data revision.
     * If this revision is a data revision, then this value points to the same revision.
     *
     */
    private  int lastDataRevision = LAST_REVISION;


    /**
     * The defaults give revision 1 with creator "unknown" and a timestamp of now. lastDataRevision
     * is also 1, because the two-argument constructor points it at the revision itself.
     */
    public Revision() {
        this(1, "unknown");
    }


    /**
     * Creates a new revision instance with the specified parameters.
     * Timestamp will be value of "now";
     *
     * @param no integer specifying the revision number. The numberis
     *           used to identify the revision within the repository (by
     *           the resource).
     * @param lastDataRevision
     * @param creator identification of the creator
     */
    public Revision(int no, String creator, int lastDataRevision) {
        // The creation timestamp is taken at construction time, not when the revision is stored,
        // so a revision object built early carries that earlier time.
        this(no, XMLUtils.dateToStringXML(new Date()), creator, lastDataRevision);
    }


    /**
     * Creates a new revision instance with the specified parameters.
     * Timestamp will be value of "now";
     *
     * @param no integer specifying the revision number. The numberis
     *           used to identify the revision within the repository (by
     *           the resource).
     * @param creator identification of the creator
     */
    public Revision(int no, String creator) {
        // Passing no as lastDataRevision marks this as a data revision that points at itself, for
        // example revision 4 with lastDataRevision 4.
        this(no, XMLUtils.dateToStringXML(new Date()), creator, no);
    }


    /**
     * Creates a new revision instance with the specified parameters.
     *
     * @param no   integer specifying the order number of the revision. The number is
     *             used to identify the revision within the repository (by
     *             the resource).
     * @param date date as a String representing when the revision was created.
     * @param creator  identification of the creator
     * @param lastDataRevision
     */
    public Revision(int no, String date, String creator, int lastDataRevision) {
        // The number must be at least 1, so LAST_REVISION (0) and INVALID_REVISION (-1) can never
        // name a concrete Revision object.
        Validator.positive(no, "no");
        Validator.notNull(date, "date");
        Validator.notNull(creator, "creator");
        // Zero is accepted here even though number must be positive, so lastDataRevision may hold
        // LAST_REVISION.
        Validator.notNegative(lastDataRevision, "lastDataRevision");

        this.number = no;
        this.timestamp = date;
        // An open-ended revision gets the date at Long.MAX_VALUE milliseconds as its "valid until"
        // time, so it stays valid until it is superseded.
        this.timestampTo = XMLUtils.dateToStringXML(new Date(Long.MAX_VALUE));
        this.creator = creator;
        this.lastDataRevision = lastDataRevision;
    }

    /**
     * Creates a new revision instance with the specified parameters.
     *
     * @param no    integer specifying the order number of the revision. The number is
     *              used to identify the revision within the repository (by
     *              the resource).
     * @param date  date as a String representing when the revision was created.
     * @param creator   identification of the creator
     * @param lastDataRevision
     * @param label a String label of the revision, set by user.
     */
    public Revision(int no, String date, String creator, int lastDataRevision, String label) {
        Validator.positive(no, "no");
        Validator.notNull(date, "date");
        Validator.notNull(creator, "creator");
        Validator.notNegative(lastDataRevision, "lastDataRevision");

        this.number = no;
        this.timestamp = date;
        // Same open-ended upper bound as the label-less constructor; only the six-argument
        // constructor lets the caller choose the end of validity.
        this.timestampTo = XMLUtils.dateToStringXML(new Date(Long.MAX_VALUE));
        this.creator = creator;
        this.lastDataRevision = lastDataRevision;
        this.label = label;
    }

    /**
     * Creates a new revision instance with the specified parameters.
     *
     * @param no    integer specifying the order number of the revision. The number is
     *              used to identify the revision within the repository (by
     *              the resource).
     * @param date  date as a String representing when the revision was
     *              created.
     * @param dateTo date as a String until which the revision is valid.
     * @param creator   identification of the creator
     * @param lastDataRevision
     * @param label a String label of the revision, set by user.
     */
    public Revision(int no, String date, String dateTo, String creator, int lastDataRevision, String label) {
        // The same checks as the other constructors apply, but dateTo is not checked, so a null
        // end of validity can be stored and later written by toXml.
        Validator.positive(no, "no");
        Validator.notNull(date, "date");
        Validator.notNull(creator, "creator");
        Validator.notNegative(lastDataRevision, "lastDataRevision");

        this.number = no;
        this.timestamp = date;
        this.timestampTo = dateTo;
        this.creator = creator;
        this.lastDataRevision = lastDataRevision;
        this.label = label;
    }


    /**
     * Returns a copied instance of {@link Revision} specified by the parameter.
     *
     * @param other revision to be copied.
     */
    public Revision(Revision other) {
        // All fields go through the full constructor, so copying a revision whose number is not
        // positive, or whose date or creator is null (possible after fromXml), throws instead of
        // copying.
        this(other.number, other.timestamp, other.timestampTo, other.creator,
                other.lastDataRevision, other.label);
    }

    /**
     * Returns the revision number.
     *
     * @return an integer specifying the revision of the resource.
     */
    public int getNumber() {
        return number;
    }

    /**
     * Returns the timestamp of the revision.
     *
     * @return a String representing the timestamp.
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Returns the identification of the creator of the revision.
     */
    public String getCreator() {
        return creator;
    }

    /**
     * Returns the label of the revision, which can be set by the user. E.g. this can
     * be the string "Tagged as the first version of EvidenceService".
     *
     * @return a String representing the label.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Set the label of the revision. E.g. this can
     * be the string "Tagged as the first version of EvidenceService".
     *
     * @param label the tag (comment, label), which is provided by the user.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns the last data revision.If the revision is a non data-revision, e.g.
     * was created because of tagging of a previous revision, then this value points to
     * the last true data revision. If this revision is a data revision, then
     * this value points to the same revision.
     *
     * For example, this method could return value 4 meaning that the Revision in an
     * XML file, returned from the {@link Session#getMetaAsDom(String)} method, was created during
     * tagging of the revision 4.
     */
    public int getLastDataRevision() {
        return lastDataRevision;
    }

    /**
     * timestampTo is left out of the comparison. Two revisions that differ only in end of validity
     * are equal, which keeps this consistent with hashCode.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Revision)) return false;

        final Revision revision = (Revision) o;

        // Primitive fields are compared first because they are cheaper; the String fields are
        // null-safe because fromXml can leave creator, label or timestamp null.
        if (lastDataRevision != revision.lastDataRevision) return false;
        if (number != revision.number) return false;
        if (creator != null ? !creator.equals(revision.creator) : revision.creator != null) return false;
        if (label != null ? !label.equals(revision.label) : revision.label != null) return false;
        if (timestamp != null ? !timestamp.equals(revision.timestamp) : revision.timestamp != null) return false;

        return true;
    }

    /**
     * Uses exactly the fields that equals compares and leaves out timestampTo, so equal revisions
     * always produce the same hash.
     */
    public int hashCode() {
        int result;
        result = number;
        // Multiplying by 29 at each step makes field order matter, so swapping the values of
        // creator and label usually gives a different hash.
        result = 29 * result + (timestamp != null ? timestamp.hashCode() : 0);
        result = 29 * result + (creator != null ? creator.hashCode() : 0);
        result = 29 * result + (label != null ? label.hashCode() : 0);
        result = 29 * result + lastDataRevision;
        return result;
    }

    /**
     * Creates an instance of {@link Revision} by parsing XML data (element <code>revision</code> )
     * found under the supplied {@link org.w3c.dom.Element}.
     *
     * @param el an <code>element</code> with revision data.
     * @throws RepositoryException
     */
    public void fromXml(Element el) throws RepositoryException {
        // Overwrites this instance in place rather than creating a new one. None of the
        // constructor checks run here, so number and lastDataRevision are not range-checked.
        Validator.notNull(el, "el");
        XMLReader xr = XMLUtils.getXMLReader("http://ixretia.com/2005/05/repository");
        // number and lastDataRevision are read with the NotEmpty variant, unlike the String
        // fields; timestamp, creator and label may come back null when the element is absent.
        this.number = xr.intFromElementNotEmpty("number", el);
        this.timestamp = xr.stringFromElement("timestamp", el);
        this.timestampTo = xr.stringFromElement("timestampTo", el);
        // Stored XML without a timestampTo element is treated as open-ended, matching the default
        // the constructors set.
        if (timestampTo == null) {
            timestampTo = XMLUtils.dateToStringXML(new Date(Long.MAX_VALUE));
        }
        this.creator = xr.stringFromElement("creator", el);
        this.label = xr.stringFromElement("label", el);
        this.lastDataRevision = xr.intFromElementNotEmpty("lastDataRevision", el);
    }


    /**
     * Creates XML representation of {@link Revision} instance.
     *
     * @param doc document, to which, the created <code>element</code>
     *            will be appended.
     * @return an XML element representing revision (<code>r:revision</code>).
     */
    public Element toXml(Document doc) {
        Validator.notNull(doc, "doc");

        XMLWriter xw = XMLUtils.getXMLWriter("http://ixretia.com/2005/05/repository", doc);

        // The namespace URI must stay the same as the one used by fromXml, or written revisions
        // cannot be read back.
        final Element root = doc.createElementNS("http://ixretia.com/2005/05/repository", "r:" + ELEMENT_NAME);
        root.appendChild(xw.stringToElement("number", Integer.toString(this.number)));
        root.appendChild(xw.stringToElement("timestamp", this.timestamp));
        root.appendChild(xw.stringToElement("timestampTo", this.timestampTo));
        // creator is written even if it is null, which can happen after fromXml; label is the only
        // optional child.
        root.appendChild(xw.stringToElement("creator", this.creator));
        if (label != null) {
            root.appendChild(xw.stringToElement("label", this.label));
        }
        // The children are written in a fixed order: number, timestamp, timestampTo, creator,
        // optional label, lastDataRevision.
        root.appendChild(xw.stringToElement("lastDataRevision", Integer.toString(this.lastDataRevision)));

        return root;
    }


    /**
     * Returns the {@link Revision} in a printable String form.
     */
    public String toString() {
        // timestampTo and lastDataRevision are not passed in, so the printed text cannot tell an
        // open-ended revision from a closed one.
        Object[] params = {new Integer(number), timestamp, creator, label};
        return RepositoryBundle.getStringOfDefaultBundle
                ("com.ixretia.platform.Revision.ToString", params);
    }

  /**
   * Holds the XML date string; open-ended revisions carry the date at Long.MAX_VALUE milliseconds.
   */
  public String getTimestampTo() {
    return timestampTo;
  }

    /**
     * This setter is not validated, and changing the value does not affect equals or hashCode.
     */
    public void setTimestampTo(String timestampTo) {
        this.timestampTo = timestampTo;
    }
}
