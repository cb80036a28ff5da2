package com.hp.ixretia.platform.bc.runtime;

import com.hp.ixretia.repository.sdm.properties.SinglePropertyValue;
import com.hp.ixretia.repository.sdm.propertytypes.StringProperty;
import com.ixretia.platform.utils.XMLUtils;

import java.lang.reflect.Method;
import java.util.Date;

/**
 * Converts a property value of the SDM binding (an artifact's getter result) into the typed value
 * stored in the property tables (bean "pl-compatibility.propertyConvertor"). Simple values and the
 * text property types (classes with a <code>getValue()</code>) become a {@link StringProperty};
 * dates are written in the XML date form. Composite values that have no typed table give null.
 */
public class PropertyConvertor {

    public SinglePropertyValue convert(Object value) {
        if (value == null) {
            return null;
        }
        // Already typed values pass through unchanged, before the text checks below.
        if (value instanceof SinglePropertyValue) {
            return (SinglePropertyValue) value;
        }
        if (isSimple(value)) {
            // Integer 5 gives "5", Boolean.TRUE gives "true", an enum its toString.
            return new StringProperty(toText(value));
        }
        Method getter;
        try {
            // getMethod finds only a public no-argument getValue, inherited ones included.
            getter = value.getClass().getMethod("getValue");
        } catch (NoSuchMethodException e) {
            return null;
        }
        Object inner;
        try {
            inner = getter.invoke(value);
        } catch (Exception e) {
            // Errors while reading the value are wrapped, not turned into a null result.
            throw new IllegalStateException("Cannot read the value of " + value.getClass().getName(), e);
        }
        if (inner != null && !isSimple(inner)) {
            return null;
        }
        // A null inner value still gives a StringProperty, holding null text; only unsupported
        // types give null.
        return new StringProperty(inner == null ? null : toText(inner));
    }

    private static boolean isSimple(Object value) {
        return value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof Date || value instanceof Enum;
    }

    private static String toText(Object value) {
        if (value instanceof Date) {
            return XMLUtils.dateToStringXML((Date) value);
        }
        return String.valueOf(value);
    }
}
