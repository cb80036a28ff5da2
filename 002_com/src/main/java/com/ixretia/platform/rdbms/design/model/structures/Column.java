/*
 * Declares the column model: a name, comment lines, a Datatype, a not-null flag, an optional
 * foreign-key reference given as a ColumnSelector, a default value and a deprecated flag. It also
 * holds two named property stores, one read back as single Objects and one read back as Lists per
 * name.
 */
package com.ixretia.platform.rdbms.design.model.structures;

import com.ixretia.platform.rdbms.design.model.structures.helper.ColumnSelector;

import java.util.List;
import java.util.Map;

/**
 * Interface to column model.
 *
 */
public interface Column
{
    public String getName();
    public void setName(String name);
    public String[] getComments();
    public void addComment(String s);
    public Datatype getType();
    public void setType(Datatype type);
    public boolean isNotNull();
    public void setNotNull(boolean value);
    public ColumnSelector getForeignKey();
    public void setForeignKey(ColumnSelector columnCoordinates);
    public void addProperty(String name, Object value);
    public Map getProperties();
    public Object getProperty(String name);
    public void addMultiProperty(String name, Object value);
    public Map getMultiProperties();
    public List getMultiProperty(String name);
    public void setDefaultValue(String value);
    public String getDefaultValue();
    public void setDeprecated(boolean value);
    public boolean isDeprecated();
}
