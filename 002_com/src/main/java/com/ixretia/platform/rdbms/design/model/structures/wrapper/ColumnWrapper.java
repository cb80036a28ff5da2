/*
 * Forwards each Column method to one wrapped Column and adds no behaviour of its own. Subclasses
 * such as ColumnReadOnly can then override only the calls they want to change and inherit the
 * rest. The delegate is fixed at construction and never replaced. Results, including maps, lists
 * and arrays, come back exactly as the delegate returns them.
 */
package com.ixretia.platform.rdbms.design.model.structures.wrapper;

import com.ixretia.platform.rdbms.design.model.structures.Column;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.helper.ColumnSelector;
import com.ixretia.platform.utils.Validator;

import java.util.List;
import java.util.Map;

/**
 * Base implementation of a delegate for a column.
 */
public class ColumnWrapper implements Column {

    /**
     * The column every call is forwarded to. It is final, so a wrapper stands for the same
     * underlying column for its whole life.
     */
    private final Column delegate;

    public ColumnWrapper(Column delegate) {
        // The delegate is checked with Validator.notNull once, here, before it is stored. None of
        // the forwarding methods below does a null check of its own.
        Validator.notNull(delegate, "delegate");
        this.delegate = delegate;
    }

    public void addProperty(String key, Object value) {
        delegate.addProperty(key, value);
    }

    public ColumnSelector getForeignKey() {
        return delegate.getForeignKey();
    }

    public String getName() {
        return delegate.getName();
    }

    public Object getProperty(String key) {
        return delegate.getProperty(key);
    }

    public Datatype getType() {
        return delegate.getType();
    }

    public boolean isNotNull() {
        return delegate.isNotNull();
    }

    public void setForeignKey(ColumnSelector foreignKey) {
        delegate.setForeignKey(foreignKey);
    }

    public void setName(String name) {
        delegate.setName(name);
    }

    public void setNotNull(boolean notNull) {
        delegate.setNotNull(notNull);
    }

    public void setType(Datatype type) {
        delegate.setType(type);
    }

    public String[] getComments() {
        return delegate.getComments();
    }

    public void addComment(String comment) {
        delegate.addComment(comment);
    }

    public Map getProperties() {
        return delegate.getProperties();
    }

    public void setDefaultValue(String defaultValue) {
        delegate.setDefaultValue(defaultValue);
    }

    public String getDefaultValue() {
        return delegate.getDefaultValue();
    }

    public void addMultiProperty(String key, Object value) {
        delegate.addMultiProperty(key, value);
    }

    public Map getMultiProperties() {
        return delegate.getMultiProperties();
    }

    public List getMultiProperty(String key) {
        return delegate.getMultiProperty(key);
    }

    public boolean isDeprecated() {
        return delegate.isDeprecated();
    }

    public void setDeprecated(boolean deprecated) {
        delegate.setDeprecated(deprecated);
    }
}
