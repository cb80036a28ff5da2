/*
 * Holds a table's context attribute as a string enumeration; TableAnnotImpl reads the value with
 * getEnumValue and casts it to TableContextAnnot.Enum.
 */
package com.ixretia.platform.rdbms.design.model.annotations.xml.impl;

import com.ixretia.platform.rdbms.design.model.annotations.xml.TableContextAnnot;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

public class TableContextAnnotImpl extends JavaStringEnumerationHolderEx implements TableContextAnnot {
    public TableContextAnnotImpl(SchemaType sType) {
        super(sType, false);
    }

    protected TableContextAnnotImpl(SchemaType sType, boolean b) {
        super(sType, b);
    }
}
