/*
 * Wraps a Column so callers can read it but not change it. Each read method here passes through
 * ColumnWrapper to the wrapped column. Each setter and adder this class overrides throws
 * UnsupportedOperationException, with a message looked up in RdbmsBundle. Map and list getters
 * also wrap the delegate's result in Collections.unmodifiable views. The returned collections
 * therefore reject changes, but they are live views, not copies, so they still show later changes
 * made directly to the wrapped column.
 */
package com.ixretia.platform.rdbms.design.model.structures.wrapper;

import com.ixretia.platform.rdbms.design.model.structures.Column;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.helper.ColumnSelector;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Represents a readonly view of the column.
 */
public class ColumnReadOnly extends ColumnWrapper {

    public ColumnReadOnly(Column delegate) {
        super(delegate);
    }

    /**
     * All the rejected mutators in this class use the same bundle key, so a caller gets the same
     * message whichever change was attempted.
     */
    public void addProperty(String key, Object value) {
        throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.wrapper.ColumnReadOnly.modificationsColumn"));
    }

    /**
     * The foreign key selector comes straight from the delegate and is not wrapped.
     */
    public ColumnSelector getForeignKey() {
        return super.getForeignKey();
    }

    public String getName() {
        return super.getName();
    }

    public Object getProperty(String key) {
        return super.getProperty(key);
    }

    public Datatype getType() {
        return super.getType();
    }

    public boolean isNotNull() {
        return super.isNotNull();
    }

    public void setForeignKey(ColumnSelector foreignKey) {
        throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.wrapper.ColumnReadOnly.modificationsColumn"));
    }

    public void setName(String name) {
        throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.wrapper.ColumnReadOnly.modificationsColumn"));
    }

    public void setNotNull(boolean notNull) {
        throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.wrapper.ColumnReadOnly.modificationsColumn"));
    }

    public void setType(Datatype type) {
        throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.wrapper.ColumnReadOnly.modificationsColumn"));
    }

    public String[] getComments() {
        return super.getComments();
    }

    public void addComment(String comment) {
        throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.wrapper.ColumnReadOnly.modificationsColumn"));
    }

    /**
     * Collections.unmodifiableMap gives a read-through view of the delegate's map rather than a
     * snapshot, so keys later added to the wrapped column appear in it.
     */
    public Map getProperties() {
        return Collections.unmodifiableMap(super.getProperties());
    }

    public void setDefaultValue(String defaultValue) {
        throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.wrapper.ColumnReadOnly.modificationsColumn"));
    }

    public String getDefaultValue() {
        return super.getDefaultValue();
    }

    public void addMultiProperty(String key, Object value) {
        throw new UnsupportedOperationException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.wrapper.ColumnReadOnly.modificationsColumn"));
    }

    /**
     * Only the outer map is made unmodifiable here; the lists stored as its values are returned as
     * the delegate holds them.
     */
    public Map getMultiProperties() {
        return Collections.unmodifiableMap(super.getMultiProperties());
    }

    /**
     * For a single key the list itself is wrapped, so add or remove on the returned list throws
     * UnsupportedOperationException.
     */
    public List getMultiProperty(String key) {
        return Collections.unmodifiableList(super.getMultiProperty(key));
    }
}
