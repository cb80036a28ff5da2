/*
 * Extends Relation with setters for fields the base class holds and with a copy constructor, so
 * code in this package can build a relation or copy one and then adjust its revisions, state,
 * flags, type or target.
 */
package com.ixretia.platform.impl;

import com.ixretia.platform.Relation;
import com.ixretia.platform.RelationState;

public class InternalRelation extends Relation {

   public InternalRelation() {
      super();
   }

   /**
    * Copies the source, target and type through super, then the id, the revision bounds of both
    * ends, the state and flags, the extensions, the timestamps and the use type.
    */
   public InternalRelation(Relation rel) {
      super(rel.getSource(), rel.getTarget(), rel.getType());
      setId(rel.getId());
      sourceRevision = rel.getSourceRevision();
      sourceRevisionTo = rel.getSourceRevisionTo();
      targetRevision = rel.getTargetRevision();
      targetRevisionTo = rel.getTargetRevisionTo();
      state = rel.getState();
      deleted = rel.isDeleted();
      targetDeleted = rel.isTargetDeleted();
      obsolete = rel.isObsolete();
      setExtensions(rel.getExtensions());
      createdOn = rel.getCreatedOn();
      obsoletedOn = rel.getObsoletedOn();
      useType = rel.getUseType();
   }

   public void setSourceRevision(final int sourceRevision) {
      this.sourceRevision = sourceRevision;
   }

   public void setTargetRevisionTo(int targetRevisionTo) {
      this.targetRevisionTo = targetRevisionTo;
   }

   public void setSourceRevisionTo(int sourceRevisionTo) {
      this.sourceRevisionTo = sourceRevisionTo;
   }

   public void setState(RelationState state) {
      this.state = state;
   }

   public void setDeleted(boolean deleted) {
      this.deleted = deleted;
   }

   public void setTargetDeleted(boolean targetDeleted) {
      this.targetDeleted = targetDeleted;
   }

   public void setType(String type) {
      this.type = type;
   }

   public void setTarget(String target) {
      this.target = target;
   }
}
