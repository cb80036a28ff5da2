/*
 * Gives typed access to a document whose root "annotations" element holds a repeatable list of
 * "annotation" children, each of the element type from AnnotationDocumentBeanImpl. The
 * document-level accessors follow the single-element pattern: get reads the first root, set reuses
 * or creates it, and addNew always appends. The nested list type exposes array and index
 * operations over the annotation children, each run inside the monitor lock after the attachment
 * check. Indices count only annotation children, from zero, so valid positions run from 0 to
 * sizeOfAnnotationArray() minus one.
 */
package com.ixretia.platform.rdbms.design.model.sdmconfig.xml.impl;

import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationDocumentBean;
import com.ixretia.platform.rdbms.design.model.sdmconfig.xml.AnnotationsDocumentBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class AnnotationsDocumentBeanImpl extends XmlComplexContentImpl implements AnnotationsDocumentBean {
    private static final QName ANNOTATIONS = new QName("", "annotations");

    public AnnotationsDocumentBeanImpl(SchemaType sType) {
        super(sType);
    }

    public Annotations getAnnotations() {
        synchronized (monitor()) {
            check_orphaned();
            Annotations target = null;
            target = (Annotations)get_store().find_element_user(ANNOTATIONS, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    public void setAnnotations(Annotations annotations) {
        synchronized (monitor()) {
            check_orphaned();
            Annotations target = null;
            target = (Annotations)get_store().find_element_user(ANNOTATIONS, 0);
            if (target == null) {
                target = (Annotations)get_store().add_element_user(ANNOTATIONS);
            }
            target.set(annotations);
        }
    }

    public Annotations addNewAnnotations() {
        synchronized (monitor()) {
            check_orphaned();
            Annotations target = null;
            // This always appends another annotations element, even when one exists, unlike
            // setAnnotations.
            target = (Annotations)get_store().add_element_user(ANNOTATIONS);
            return target;
        }
    }
    /**
     * An XML annotations(@).
     *
     * This is a complex type.
     */
    public static class AnnotationsImpl extends XmlComplexContentImpl implements Annotations {
        private static final QName ANNOTATION = new QName("", "annotation");

        public AnnotationsImpl(SchemaType sType) {
            super(sType);
        }

        public AnnotationDocumentBean.Annotation[] getAnnotationArray() {
            synchronized (monitor()) {
                check_orphaned();
                List targetList = new ArrayList();
                // The store fills the list with every annotation child in document order.
                get_store().find_all_element_users(ANNOTATION, targetList);
                AnnotationDocumentBean.Annotation[] result = new AnnotationDocumentBean.Annotation[targetList.size()];
                // With three annotation children, the result array has length 3 and is filled in
                // place in that order; with none, an empty array is returned, not null.
                targetList.toArray(result);
                return result;
            }
        }

        public AnnotationDocumentBean.Annotation getAnnotationArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                AnnotationDocumentBean.Annotation target = null;
                target = (AnnotationDocumentBean.Annotation)get_store().find_element_user(ANNOTATION, i);
                if (target == null) {
                    // A missing child at index i means i is past the end, for example i = 3 when
                    // three children exist, and this is reported as an out-of-range index rather
                    // than null.
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        public int sizeOfAnnotationArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(ANNOTATION);
            }
        }

        public void setAnnotationArray(AnnotationDocumentBean.Annotation[] annotationArray) {
            synchronized (monitor()) {
                check_orphaned();
                // The helper rewrites the annotation children so they match the given array in
                // length and order.
                arraySetterHelper(annotationArray, ANNOTATION);
            }
        }

        public void setAnnotationArray(int i, AnnotationDocumentBean.Annotation annotation) {
            synchronized (monitor()) {
                check_orphaned();
                AnnotationDocumentBean.Annotation target = null;
                target = (AnnotationDocumentBean.Annotation)get_store().find_element_user(ANNOTATION, i);
                // Unlike the single-element setters, setting by index never appends, so it only
                // replaces an existing child.
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(annotation);
            }
        }

        public AnnotationDocumentBean.Annotation insertNewAnnotation(int i) {
            synchronized (monitor()) {
                check_orphaned();
                AnnotationDocumentBean.Annotation target = null;
                // The new child goes in at position i, and later annotations move up one, so the
                // child that was at 1 ends at 2.
                target = (AnnotationDocumentBean.Annotation)get_store().insert_element_user(ANNOTATION, i);
                return target;
            }
        }

        public AnnotationDocumentBean.Annotation addNewAnnotation() {
            synchronized (monitor()) {
                check_orphaned();
                AnnotationDocumentBean.Annotation target = null;
                target = (AnnotationDocumentBean.Annotation)get_store().add_element_user(ANNOTATION);
                return target;
            }
        }

        public void removeAnnotation(int i) {
            synchronized (monitor()) {
                check_orphaned();
                // Removing shifts every later annotation down one index, so callers removing in a
                // loop should go from the highest index downward.
                get_store().remove_element(ANNOTATION, i);
            }
        }
    }
}
