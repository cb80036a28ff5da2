/*
 * Collects schema annotations in insertion order so they can be handed around as one object, for
 * example to the datatype and index resolvers. The list is created only on the first add, and each
 * read returns a new array.
 */
package com.ixretia.platform.rdbms.design.decomposition;

import java.util.LinkedList;
import java.util.List;

import org.apache.xmlbeans.SchemaAnnotation;

public class AnnotationAggregator {

    /**
     * Shared zero-length result returned while nothing has been added, so callers never receive
     * null.
     */
    private static SchemaAnnotation[] ANNOTATION_EMPTY_ARRAY = new SchemaAnnotation[0];

    /**
     * Collection of {@link org.apache.xmlbeans.SchemaAnnotation}
     */
    List annotations;

    public AnnotationAggregator() {
        super();
    }

    public AnnotationAggregator(SchemaAnnotation annotation) {
        this.addAnnotation(annotation);
    }

    /**
     * Adds the annotation to the aggregator.
     *
     * @param schemaAnnotation annotation to be added
     */
    public void addAnnotation(SchemaAnnotation schemaAnnotation) {
        if (annotations == null) {
            annotations = new LinkedList();
        }
        annotations.add(schemaAnnotation);
    }

    /**
     *
     * @return aggregated annotations, never <code>null</code>
     */
    public SchemaAnnotation[] getAnnotations() {
        if (annotations == null) {
            return ANNOTATION_EMPTY_ARRAY;
        }
        return (SchemaAnnotation[]) annotations.toArray(new SchemaAnnotation[annotations.size()]);
    }
}
