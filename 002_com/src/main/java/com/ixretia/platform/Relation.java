/*
 * Models one relationship between a source path and a target path of a given type, with source and
 * target revision ranges, a state, flags for deleted, target-deleted and obsolete, creation and
 * obsolescence dates, an optional use type, a target UUID and optional meta extensions. fromXml
 * fills the fields from a repository-namespace "relationship" element, and toXml writes the same
 * shape back. Both use the reader and writer that XMLUtils supplies for that namespace. After
 * parsing, the use type comes from a property extension first and from a plain useType element
 * second. equals and hashCode decide identity from type, useType, source and target; equals also
 * compares target revisions.
 */
package com.ixretia.platform;

import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLReader;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.platform.utils.XMLWriter;
import com.ixretia.platform.utils.XmlSerializable;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class Relation implements XmlSerializable{

    public static final Log cat = LogFactory.getLog(Relation.class.getName());

    /**
     * Local name that fromXml requires on its input, and that toXml writes with the r prefix as
     * the root element.
     */
    public static final String ELEMENT_NAME = "relationship";
    public static final String TYPE_LOCAL_NAME = "type";
    public static final String TARGET_LOCAL_NAME = "target";
    public static final String SOURCE_LOCAL_NAME = "source";
    /**
     * Extension element that may carry the use type.
     */
    private static final String PROPERTY_ELEMENT_NAME = "com-ixretia-soa-model-util-property";

    private long id;

    private String source;
    protected int sourceRevision;
    protected int sourceRevisionTo;

    protected String target;
    protected int targetRevision;
    protected int targetRevisionTo;

    protected String type;
    /**
     * Starts as OPEN. fromXml overwrites it with RelationState.valueOf, which gives null for
     * unknown or missing text; toXml then writes "open" in its place.
     */
    protected RelationState state = RelationState.OPEN;

    /**
     * Stays null unless it is set directly, copied, or read from an "extensions" child in fromXml.
     */
    private MetaExtensions extensions;

    protected boolean deleted;
    protected boolean targetDeleted;
    protected boolean obsolete;

    protected Date createdOn;
    protected Date obsoletedOn;

    /**
     * Filled from the property extension, the useType element or the setter. It takes part in both
     * equals and hashCode.
     */
    protected String useType;
    /**
     * Read from the target's "uuid" element, and written back by toXml only when it is non-null.
     */
    protected String targetUuid;

    /**
     * Leaves every field at its default, with state OPEN, so that fromXml or the setters can fill
     * it.
     */
    public Relation() {
    }

    /**
     * Validator requires target and type to be non-empty, but source is not checked and may be
     * null. Revisions start at 0, state is OPEN and no dates are set.
     */
    public Relation(String source, String target, String type){
        Validator.notEmpty(target ,"target");
        Validator.notEmpty(type,"type");

        this.source = source;
        this.target = target;
        this.type = type;
    }

   /**
    * The copy gets its own Date instances, built from the millisecond value, so changing a date on
    * one object does not affect the other. Extensions are rebuilt through the MetaExtensions
    * constructor. Strings and the state singleton are shared, which is harmless because neither
    * can change.
    */
   public Relation(Relation otherRelation){

        setCreatedOn( otherRelation.getCreatedOn() == null ? null : new Date(otherRelation.getCreatedOn().getTime()) ) ;
        setExtensions( otherRelation.getExtensions() == null ? null : new MetaExtensions(otherRelation.getExtensions()) ) ;
        setId(otherRelation.getId());
        setObsolete( otherRelation.isObsolete() );
        setObsoletedOn( otherRelation.getObsoletedOn() == null ? null : new Date(otherRelation.getObsoletedOn().getTime()) ) ;
        setSource(otherRelation.getSource());
        this.deleted       = otherRelation.isDeleted();
        this.sourceRevision = otherRelation.getSourceRevision();
        this.sourceRevisionTo = otherRelation.getSourceRevisionTo();
        this.state = otherRelation.getState();
        this.target = otherRelation.getTarget();
        this.targetDeleted = otherRelation.isTargetDeleted();
        this.targetRevision = otherRelation.getTargetRevision();
        this.targetRevisionTo = otherRelation.getTargetRevisionTo();
        this.type = otherRelation.getType();
       this.useType = otherRelation.getUseType();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTarget() {
        return target;
    }

    public String getSource() {
        return source;
    }

    public void setSource( String source ) {
        this.source = source;
    }

    public String getType() {
        return type;
    }

    public int getSourceRevision() {
        return sourceRevision;
    }

    public int getSourceRevisionTo() {
        return sourceRevisionTo;
    }

    public int getTargetRevision() {
        return targetRevision;
    }

    public RelationState getState(){
         return state;
    }

    /**
     * Comparing by identity works because RelationState has a private constructor, so its three
     * constants are the only instances.
     */
    public boolean isExactRevision(){
        return state == RelationState.EXACT;
    }

    public void setTargetRevision(int targetRevision) {
        this.targetRevision = targetRevision;
    }

    public int getTargetRevisionTo() {
        return targetRevisionTo;
    }

    public MetaExtensions getExtensions() {
        return extensions;
    }

    public void setExtensions(MetaExtensions extensions) {
        this.extensions = extensions;
    }

    public void setObsolete( boolean obsolete ) {
        this.obsolete = obsolete;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isTargetDeleted() {
        return targetDeleted;
    }

    public boolean isObsolete() {
        return obsolete;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn( Date createdOn ) {
        this.createdOn = createdOn;
    }

    public Date getObsoletedOn() {
        return obsoletedOn;
    }

    public void setObsoletedOn( Date obsoletedOn ) {
        this.obsoletedOn = obsoletedOn;
    }

    /**
     * id, source revisions, state, dates and the flags are ignored. Relations that agree on type,
     * useType, source and target are then compared only by their target revisions.
     */
    public boolean equals(Object o) {
         if (this == o)
             return true;
         if (!(o instanceof Relation))
             return false;

         Relation relation = (Relation) o;

         if (type != null ? !type.equals(relation.type) : relation.type != null) {
             return false;
         }
         if (useType != null ? !useType.equals(relation.useType) : relation.useType != null) {
             return false;
         }
         if (source != null ? !source.equals(relation.source) : relation.source != null) {
             return false;
         }
         if (target != null ? !target.equals(relation.target) : relation.target != null) {
             return false;
         }

         int rev = getTargetRevision();
         int revTo = getTargetRevisionTo();
         int oRev = relation.getTargetRevision();
         int oRevTo = relation.getTargetRevisionTo();

         // When both targetRevisionTo values are 0, the targetRevision values are not compared;
         // for example, 3/0 equals 5/0. Otherwise both numbers must match: 2/4 equals 2/4, but 2/4
         // does not equal 2/5, and 2/0 does not equal 2/3.
         if (revTo == 0 && oRevTo == 0){
             return true;
         } else if (rev == oRev && revTo == oRevTo){
             return true;
         } else {
             return false;
         }
     }

      /**
       * Hashes only the four strings that equals checks first, combined with multiplier 29.
       * Objects that are equal always share these strings, so they always produce the same hash
       * even though equals also looks at revisions.
       */
      public int hashCode() {
          int result;

          result = (source != null ? source.hashCode() : 0);
          result = 29 * result + (target != null ? target.hashCode() : 0);
          result = 29 * result + (type != null ? type.hashCode() : 0);
          result = 29 * result + (useType != null ? useType.hashCode() : 0);

          return result;
      }

      /**
       * Reads the useType attribute of the first child node of the repository property extension.
       * useType is overwritten only when that attribute exists, and nothing happens when there are
       * no extensions.
       */
      public void addUseTypeToFromExtension() {
          if(this != null && getExtensions() != null){
              Element el = getExtensions().getExtension("http://ixretia.com/2005/05/repository", PROPERTY_ELEMENT_NAME);
              // Each check stops at a missing element, an element with no children, or a first
              // child with no attribute map; DOM returns null attributes for nodes that are not
              // elements, such as text.
              if(el!= null && el.getChildNodes() != null && el.getChildNodes().getLength() > 0 && el.getChildNodes().item(0).getAttributes() != null){
                  NamedNodeMap nnm = el.getChildNodes().item(0).getAttributes();
                  Node node = nnm.getNamedItem("useType");

                  if(node != null){
                      setUseType(node.getNodeValue());
                  }
              }
          }
      }

    /**
     * The element's local name must be "relationship", otherwise a RepositoryException is thrown.
     * The fields are overwritten in place, so call this on a fresh or reusable instance.
     */
    public void fromXml(Element el) throws RepositoryException {
        Validator.notNull(el, "el");
        if (!ELEMENT_NAME.equals(el.getLocalName())){
            throw new RepositoryException(
                    ClientExceptionCodes.REPOSITORY_API_XML_ERROR,
                    RepositoryBundle.getString("com.ixretia.platform.Relation.RelEleNotFound")
            );
        }
        XMLReader xr = XMLUtils.getXMLReader("http://ixretia.com/2005/05/repository");

        String sValue = xr.stringFromElementNotEmpty("id", el);
        if (sValue.endsWith(".xml")) {
            // id may be stored in the form <id>.xml
            sValue = sValue.substring(0, sValue.length()-4);
        }
        // For example, "42.xml" becomes "42" and then 42L. Any other non-numeric text makes
        // parseLong throw NumberFormatException.
        id = Long.parseLong(sValue);
        type = xr.stringFromElement("type", el);
        // An unrecognised state string leaves state null rather than failing.
        state =  RelationState.valueOf(xr.stringFromElement("state", el));
        deleted = xr.booleanFromElement("deleted", el);
        obsolete = xr.booleanFromElement("obsolete", el);

        // The source child supplies path, revision and revisionTo. Both revisions are read with
        // the NotEmpty reader method.
        Element src = XMLUtils.getChild(el, "http://ixretia.com/2005/05/repository", SOURCE_LOCAL_NAME);
        source = xr.stringFromElement("path", src);
        sourceRevision = xr.intFromElementNotEmpty("revision", src);
        sourceRevisionTo = xr.intFromElementNotEmpty("revisionTo", src);

        // The target child is read like the source, and additionally supplies the optional uuid
        // and its own deleted flag.
        Element tgt = XMLUtils.getChild(el, "http://ixretia.com/2005/05/repository", TARGET_LOCAL_NAME);
        target = xr.stringFromElement("path", tgt);
        targetUuid =  xr.stringFromElement("uuid", tgt);
        targetRevision = xr.intFromElementNotEmpty("revision", tgt);
        targetRevisionTo = xr.intFromElementNotEmpty("revisionTo", tgt);
        targetDeleted = xr.booleanFromElement("deleted", tgt);

        // When there is no extensions child, the existing extensions value is kept rather than
        // cleared.
        Element ext = XMLUtils.getChild(el,"http://ixretia.com/2005/05/repository","extensions");
        if (ext != null){
            extensions = new MetaExtensions();
            extensions.fromXml(ext);
        }

        String createdOnString = xr.stringFromElement("createdOn", el);
        createdOn =  (createdOnString != null) ? XMLUtils.stringXMLToDate(createdOnString) : null;
        String obsoletedOnString = xr.stringFromElement("obsoletedOn", el);
        obsoletedOn = (obsoletedOnString != null) ? XMLUtils.stringXMLToDate(obsoletedOnString) : null;
        // A missing createdOn only logs a warning here. toXml with validation switched on will
        // later reject the same object.
        if (createdOn == null) {
            cat.warn(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.Relation.InconsistentRelFound_MissingcreatedOn", new Long(id)));
        }
        // The rule kept is that obsolete is true exactly when obsoletedOn is present. A mismatch
        // in either direction is only logged.
        if (obsolete && obsoletedOn == null || (!obsolete) && (obsoletedOn != null)) {
            cat.warn(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.Relation.InconsistentRelFound_ObsoletedOnAndObsoleteFields", new Long(id)));
        }


        // The extension property has priority. The plain useType element is read only when useType
        // is still null afterwards.
        addUseTypeToFromExtension();

        if (useType == null) {
            useType = xr.stringFromElement("useType", el);
        }
    }

    /**
     * Always validates, so createdOn must be set.
     */
    public Element toXml(Document doc) throws RepositoryException {
        return toXml(doc, true);
    }
    
    /**
     * When validate is true, a null createdOn is rejected through Validator. Elements are appended
     * in this order: id, type, state, deleted, obsolete, optional useType, createdOn and
     * obsoletedOn, then source, target and optional extensions.
     */
    public Element toXml( Document doc, boolean validate ) throws RepositoryException {
        Validator.notNull(doc, "doc");
        if (validate) {
            Validator.notNull(createdOn, "createdOn is null");
        }

        XMLWriter xw = XMLUtils.getXMLWriter("http://ixretia.com/2005/05/repository", doc);
        Element root = doc.createElementNS("http://ixretia.com/2005/05/repository", "r:" + ELEMENT_NAME);

        // Declares the r prefix explicitly on the root, because createElementNS does not add
        // namespace declaration attributes itself.
        root.setAttribute("xmlns:r", "http://ixretia.com/2005/05/repository");

        root.appendChild(xw.longToElement("id", id));
        root.appendChild(xw.stringToElement("type", type));
        // A null state is written as "open", so after a round trip the state reads back as OPEN.
        root.appendChild(xw.stringToElement("state", state != null ? state.toString() : RelationState.OPEN.toString()));
        // deleted is written as Boolean.toString text, while obsolete goes through the writer's
        // own booleanToElement.
        root.appendChild(xw.stringToElement("deleted", Boolean.toString(deleted)));
        root.appendChild(xw.booleanToElement("obsolete", obsolete));

        if (useType != null) {
                root.appendChild(xw.stringToElement("useType", useType));
        }

        if (createdOn != null) {
            root.appendChild(xw.stringToElement("createdOn", XMLUtils.dateToStringXML(createdOn)));
        }

        if (obsoletedOn != null) {
            root.appendChild(xw.stringToElement("obsoletedOn", XMLUtils.dateToStringXML(obsoletedOn)));
        }

        Element src = doc.createElementNS("http://ixretia.com/2005/05/repository", "r:" + SOURCE_LOCAL_NAME);
        root.appendChild(src);
        src.appendChild(xw.stringToElement("path", source));
        // Revisions are written as decimal text; fromXml reads them back with
        // intFromElementNotEmpty.
        src.appendChild(xw.stringToElement("revision", Integer.toString(sourceRevision)));
        src.appendChild(xw.stringToElement("revisionTo", Integer.toString(sourceRevisionTo)));

        Element tgt = doc.createElementNS("http://ixretia.com/2005/05/repository", "r:" + TARGET_LOCAL_NAME);
        root.appendChild(tgt);
        tgt.appendChild(xw.stringToElement("path", target));
        // uuid is optional, matching fromXml, which reads it with the plain string reader.
        if (targetUuid != null) {
            tgt.appendChild(xw.stringToElement("uuid", targetUuid));
        }
        tgt.appendChild(xw.stringToElement("revision", Integer.toString(targetRevision)));
        tgt.appendChild(xw.stringToElement("revisionTo", Integer.toString(targetRevisionTo)));
        tgt.appendChild(xw.stringToElement("deleted", Boolean.toString(targetDeleted)));

        if(extensions != null){
            Element ext = extensions.toXml(doc);
            root.appendChild(ext);
        }

        return root;
    }

    /**
     * The message pattern in the bundle refers to these arguments by position: state, id, source,
     * source revisions, target, target revisions, type. Reordering the array therefore changes the
     * output text.
     */
    public String toString() {
        Object[] params = new Object[]{
        state, new Long(id), source, new Integer(sourceRevision),
        new Integer(sourceRevisionTo), target, new Integer(targetRevision), new Integer(targetRevisionTo), type};
        return RepositoryBundle
                .getStringOfDefaultBundle("com.ixretia.platform.Relation.ToString", params);
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public String getTargetUuid() {
        return targetUuid;
    }

    public void setTargetUuid(String targetUuid) {
        this.targetUuid = targetUuid;
    }
}
