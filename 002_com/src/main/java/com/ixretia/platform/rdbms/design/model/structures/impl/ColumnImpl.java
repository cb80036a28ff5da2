/*
 * Holds one column of a table design: name, datatype, not-null flag, default value literal,
 * optional foreign-key reference, comments, deprecated flag and two property maps. Single
 * properties keep one value per key, while multi-properties keep, per key, a list of distinct
 * values in insertion order. Equality compares name, type, foreign key, nullability and default
 * value, and leaves out comments, properties and the deprecated flag.
 */
package com.ixretia.platform.rdbms.design.model.structures.impl;

import com.ixretia.platform.rdbms.design.DecompositionConstants;
import com.ixretia.platform.rdbms.design.model.structures.Column;
import com.ixretia.platform.rdbms.design.model.structures.Datatype;
import com.ixretia.platform.rdbms.design.model.structures.helper.ColumnSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ColumnImpl implements Column {

    /**
     * FK to the column which is the target of the reference
     */
    ColumnSelector foreignKey;

    String name;

    /**
     * Created lazily by addComment, so it stays null until the first comment arrives.
     */
    List /* <String> */ comments;

    Datatype type;

    boolean notNull;

    boolean deprecated = false;

    String defaultValueLiteral;

    private Map properties = new HashMap();
    private Map multiproperties = new HashMap();

    public ColumnImpl(String name, Datatype type, boolean notNull) {
        this.name = name;
        this.type = type;
        this.notNull = notNull;
    }

    public ColumnSelector getForeignKey() {
        return foreignKey;
    }

    public void setForeignKey(ColumnSelector foreignKey) {
        this.foreignKey = foreignKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Datatype getType() {
        return type;
    }

    public void setDefaultValue(String defaultValueLiteral) {
        this.defaultValueLiteral = defaultValueLiteral;
    }
    
    public void setType(Datatype type) {
        this.type = type;
    }

    public boolean isNotNull() {
        return notNull;
    }

    public void setNotNull(boolean notNull) {
        this.notNull = notNull;
    }

    public void addProperty(String key, Object value) {
        properties.put(key, value);
    }

    public Object getProperty(String key) {
        return properties.get(key);
    }

    /**
     * Returns null rather than an empty array when no comment was ever added; otherwise a new
     * array in the order the comments were added.
     */
    public String[] getComments() {
        if (comments == null) {
            return null;
        } else {
            return (String[]) comments.toArray(DecompositionConstants.EMPTY_STRING_ARRAY);
        }
    }

    public void addComment(String comment) {
        if (comments == null) {
            comments = new ArrayList /* <String> */(3);
        }
        comments.add(comment);
    }

    /**
     * Accepts any Column, not only ColumnImpl, and reads it through its getters. Name and type
     * must be non-null on this side; foreign key and default value are compared null-aware, so two
     * columns that both lack a foreign key and a default match on those parts.
     */
    public boolean equals(Object o2) {
        if (o2 instanceof Column) {
            Column op2 = (Column) o2;
            ColumnSelector myForeignKey = getForeignKey();
            String myName = getName();
            Datatype myType = getType();

            ColumnSelector foreignKey2 = op2.getForeignKey();
            String name2 = op2.getName();
            Datatype type2 = op2.getType();

            String defaultValue = getDefaultValue();
            String defaultValue2 = op2.getDefaultValue();
            return myName.equals(name2) &&
                   myType.equals(type2) &&
                   (
                        ((myForeignKey == null) && (foreignKey2 == null)) ||
                        (myForeignKey != null && myForeignKey.equals(foreignKey2))
                   )  &&
                   isNotNull() == op2.isNotNull() &&
                   (
                        ((defaultValue == null) && defaultValue2 == null) ||
                        (defaultValue != null && defaultValue.equals(defaultValue2))
                   )
                   ;
        } else {
            return false;
        }
    }

    public Map getProperties() {
        return properties;
    }

    public String getDefaultValue() {
        return defaultValueLiteral;
    }

    public void addMultiProperty(String key, Object value) {
        // The cast relies on every stored value being a LinkedList, which holds while entries are
        // added only through this method.
        LinkedList pty = (LinkedList) multiproperties.get(key);
        if (pty == null) {
            pty = new LinkedList();
            multiproperties.put(key, pty);
        }
        // Duplicates by equals are dropped: adding value x twice under key k leaves
        // getMultiProperty(k) as [x].
        if (!pty.contains(value)) {
            pty.add(value);
        }
    }

    /**
     * Returns null for a key never added; otherwise the stored list itself, so changes made by the
     * caller show up here.
     */
    public List getMultiProperty(String key) {
        return (List) multiproperties.get(key);
    }

    public Map getMultiProperties() {
        return multiproperties;
    }

    public void setDeprecated(boolean deprecated) {
        this.deprecated = deprecated;
    }

    public boolean isDeprecated() {
        return deprecated;
    }
}
