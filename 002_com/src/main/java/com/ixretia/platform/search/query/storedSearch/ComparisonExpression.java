package com.ixretia.platform.search.query.storedSearch;

import java.io.Serializable;
import java.util.Map;

/**
 * Master class for comparison of xPath values.
 */
public abstract class ComparisonExpression implements Serializable {
    private String id;

    /**
     * The id is stored as given; null is not rejected.
     */
    protected ComparisonExpression(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    /**
     * UI components exposes custom user interface for comparison expression renderination.
     * @return associated UI component with comparison expression. Implementation should return  <b>null</b> value by default
     */
    public String getUiComponent() {
        return null;
    }

    /**
     * Subclasses supply the namespace prefix map used to resolve their xPath.
     */
    public abstract Map getNamespaces();

    public abstract String toXML();

    /**
     * Subclasses return an independent copy of the expression.
     */
    public abstract ComparisonExpression getCopy();
}
