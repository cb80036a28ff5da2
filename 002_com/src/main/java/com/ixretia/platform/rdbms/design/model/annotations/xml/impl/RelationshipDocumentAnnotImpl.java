/*
 * Wraps a document whose one root child is the relationship element and hands out a
 * RelationshipAnnot that lives in the shared XMLBeans store. Every accessor holds the lock from
 * monitor() and calls check_orphaned() before it touches get_store(). Reads and writes are
 * therefore serialized with other accessors sharing that monitor, and they fail once this object
 * has been cut off from its document.
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml.impl;

import com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipAnnot;
import com.ixretia.platform.rdbms.design.model.annotations.xml.RelationshipDocumentAnnot;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class RelationshipDocumentAnnotImpl extends XmlComplexContentImpl implements RelationshipDocumentAnnot {
    private static final QName RELATIONSHIP = new QName("http://ixretia.com/2006/08/soa/model/rdbmapping", "relationship");

    public RelationshipDocumentAnnotImpl(SchemaType sType) {
        super(sType);
    }

    public RelationshipAnnot getRelationship() {
        synchronized (monitor()) {
            check_orphaned();
            RelationshipAnnot target = null;
            target = (RelationshipAnnot) get_store().find_element_user(RELATIONSHIP, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Reuses the first relationship element if one exists and appends one otherwise. It then
     * copies the argument's content into that element rather than storing the argument itself, so
     * repeated calls keep a single relationship.
     */
    public void setRelationship(RelationshipAnnot relationship) {
        synchronized (monitor()) {
            check_orphaned();
            RelationshipAnnot target = null;
            target = (RelationshipAnnot) get_store().find_element_user(RELATIONSHIP, 0);
            if (target == null) {
                target = (RelationshipAnnot) get_store().add_element_user(RELATIONSHIP);
            }
            target.set(relationship);
        }
    }

    public RelationshipAnnot addNewRelationship() {
        synchronized (monitor()) {
            check_orphaned();
            RelationshipAnnot target = null;
            target = (RelationshipAnnot) get_store().add_element_user(RELATIONSHIP);
            return target;
        }
    }
}
