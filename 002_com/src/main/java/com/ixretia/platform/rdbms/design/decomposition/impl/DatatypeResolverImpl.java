/*
 * Chooses the column Datatype for a schema type. It tries, in turn, a datatype injected for one
 * call, a type annotation on the element, a configured name-to-datatype map, and last the
 * repository default.
 */
package com.ixretia.platform.rdbms.design.decomposition.impl;

import com.ixretia.platform.rdbms.design.decomposition.AnnotationAggregator;
import com.ixretia.platform.rdbms.design.decomposition.AnnotationHelper;
import com.ixretia.platform.rdbms.design.decomposition.DatatypeResolver;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.DatatypeRepository;

import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaAnnotation;
import org.apache.xmlbeans.SchemaType;

public class DatatypeResolverImpl implements DatatypeResolver {
  private Map typeName2Datatype;

  public void setTypeName2Datatype(Map typeName2Datatype) {
    this.typeName2Datatype = typeName2Datatype;
  }

  //not thread safe
  private Datatype injectedDatatype;

  /**
   * Used by the next getDatatype call only, then cleared. As a plain field, it is shared by every
   * caller of this instance.
   */
  public void injectDatatype(Datatype datatype) {
    this.injectedDatatype = datatype;
  }


  public Datatype getDatatype(SchemaType schemaType, AnnotationAggregator annotations) {

    // The name is read before the injected check, so schemaType must be non-null even when a
    // datatype was injected.
    QName name = schemaType.getName();
    if (injectedDatatype != null) {
      Datatype retVal = injectedDatatype;
      injectedDatatype = null;
      return retVal;
    }
    SchemaAnnotation[] annotationsArr = annotations.getAnnotations();

    // find the type annotation if any
    AnnotationHelper.TypeAnnotationRepr typeAnnotationRepr = null;
    // The first annotation that yields a non-path type annotation wins, and later ones are not
    // examined.
    for (int i = 0; i < annotationsArr.length; i++) {
      SchemaAnnotation annotation = annotationsArr[i];
      typeAnnotationRepr = AnnotationHelper.getNonPathTypeAnnotationRepr(annotation);
      if (typeAnnotationRepr != null) {
        break;
      }
    }
    if (typeAnnotationRepr != null) {
      return DatatypeRepository.getTypeForName(typeAnnotationRepr.getName());
    }
    // Looks up the type's qualified name, so setTypeName2Datatype must have been called first; a
    // missing entry falls through to the repository default.
    Datatype retVal = (Datatype)typeName2Datatype.get(name);
    if (retVal == null) {
      retVal = DatatypeRepository.getColumnTypeForSchemaType(schemaType);
    }
    return retVal;
  }

}
