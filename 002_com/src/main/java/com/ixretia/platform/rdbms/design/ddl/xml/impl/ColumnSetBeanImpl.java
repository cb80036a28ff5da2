/*
 * Adds no members of its own: every accessor comes from TableBeanImpl, and the constructor only
 * forwards the schema type.
 */
package com.ixretia.platform.rdbms.design.ddl.xml.impl;

import com.ixretia.platform.rdbms.design.ddl.xml.ColumnSetBean;

import org.apache.xmlbeans.SchemaType;

public class ColumnSetBeanImpl extends TableBeanImpl implements ColumnSetBean
{
    public ColumnSetBeanImpl(SchemaType sType)
    {
        super(sType);
    }
}
