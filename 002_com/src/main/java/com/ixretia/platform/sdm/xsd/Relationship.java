package com.ixretia.platform.sdm.xsd;

/**
 * Java class for relationship complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="relationship">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="inverseRelationship" type="inverseRelationship" minOccurs="0"/>
 *       &lt;/all>
 *       &lt;attribute name="outgoing" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class Relationship {

    /**
     * A primitive, so an absent attribute reads as false with no way to tell it from an explicit
     * false.
     */
    protected boolean outgoing;
    protected InverseRelationship inverseRelationship;

    public Relationship() {
    }

    /**
     * Outgoing keeps its default of false when this constructor is used.
     */
    public Relationship(InverseRelationship inverseRelationship) {
        this.inverseRelationship = inverseRelationship;
    }

    /**
     * Gets the value of the outgoing property.
     * 
     */
    public boolean isOutgoing() {
        return outgoing;
    }

    /**
     * Sets the value of the outgoing property.
     * 
     */
    public void setOutgoing(boolean value) {
        this.outgoing = value;
    }

    /**
     * Gets the value of the inverseRelationship property.
     * 
     * @return possible object is {@link InverseRelationship }
     * 
     */
    public InverseRelationship getInverseRelationship() {
        return inverseRelationship;
    }

    /**
     * Sets the value of the inverseRelationship property.
     * 
     * @param value allowed object is {@link InverseRelationship }
     * 
     */
    public void setInverseRelationship(InverseRelationship value) {
        this.inverseRelationship = value;
    }

}
