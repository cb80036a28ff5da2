/*
 * Turns Java objects into XML Schema lexical strings for built-in XMLBeans schema types.
 * serializeJavaValue reads the type's built-in type code and picks one private helper per family,
 * and each helper checks the value's Java class before formatting it. An unmatched type code or a
 * value of an unaccepted class ends in a RuntimeException whose message comes from RdbmsBundle. A
 * null value passes no instanceof check, so it fails for every type.
 */
package com.ixretia.platform.rdbms.design.serialization.impl;

import com.ixretia.platform.rdbms.design.serialization.XmlValueSerializer;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URI;
import java.util.Date;

import org.apache.xmlbeans.GDateBuilder;
import org.apache.xmlbeans.SchemaType;

public class XmlValueSerializerImpl implements
        XmlValueSerializer {

    public String serializeJavaValue(Object value, SchemaType xmlType) {
        // Each branch compares the code exactly, so a schema type whose built-in code is none of
        // the ten listed here falls through to the exception below.
        if (xmlType.getBuiltinTypeCode() == SchemaType.BTC_ANY_URI)
            return serializeUri(value);
        if (xmlType.getBuiltinTypeCode() == SchemaType.BTC_BOOLEAN)
            return serializeBoolean(value);
        if (xmlType.getBuiltinTypeCode() == SchemaType.BTC_STRING)
            return serializeString(value);
        if (xmlType.getBuiltinTypeCode() == SchemaType.BTC_DATE)
            return serializeDate(value);
        if (xmlType.getBuiltinTypeCode() == SchemaType.BTC_DATE_TIME)
            return serializeDateTime(value);
        if (xmlType.getBuiltinTypeCode() == SchemaType.BTC_TIME)
            return serializeTime(value);
        if (xmlType.getBuiltinTypeCode() == SchemaType.BTC_DECIMAL)
            return serializeDecimal(value);
        // integer shares the decimal helper and so accepts the same classes, BigInteger, Integer
        // or BigDecimal; a Long is rejected.
        if (xmlType.getBuiltinTypeCode() == SchemaType.BTC_INTEGER)
            return serializeDecimal(value);
        if (xmlType.getBuiltinTypeCode() == SchemaType.BTC_DOUBLE)
            return serializeDouble(value);
        // float shares the double helper, so a Double or a Float is accepted for either XML type.
        if (xmlType.getBuiltinTypeCode() == SchemaType.BTC_FLOAT)
            return serializeDouble(value);

        throw new RuntimeException(RdbmsBundle.getString(
                "com.ixretia.platform.rdbms.design.serialization.impl.XmlValueSerializerImpl.serializationNotSupported", new String[] {String.valueOf(value), String.valueOf(xmlType)}));
    }

    private String serializeDecimal(Object value) {
        if (value instanceof BigInteger
                || value instanceof Integer
                || value instanceof BigDecimal) {
            // BigDecimal.toString may produce exponent notation, for example 1E+3, so plain notation is used.
            if (value instanceof BigDecimal)
                return ((BigDecimal) value).toPlainString();
            // BigInteger and Integer toString never use exponent notation, so Integer 1000 gives
            // 1000.
            return value.toString();
        }

        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.XmlValueSerializerImpl.serializationIntegerNotSupported", value));
    }

    private String serializeDouble(Object value) {
        if (value instanceof Double
                || value instanceof Float) {
            // toString may give exponent form, for example 1.0E10 for a Double of ten billion,
            // which the XML Schema double and float lexical forms accept.
            return value.toString();
        }

        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.XmlValueSerializerImpl.serializationDoubleNotSupported", value));
    }

    private String serializeDate(Object value) {
        if (value instanceof Date) {
            GDateBuilder gDateBuilder = new GDateBuilder((Date)value);
            // Setting the type code limits the builder to the xs:date fields, so the canonical
            // string holds only the date part of the Date.
            gDateBuilder.setBuiltinTypeCode(SchemaType.BTC_DATE);
            return gDateBuilder.canonicalString();
        }
        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.XmlValueSerializerImpl.serializationDateNotSupported", value));
    }

    private String serializeDateTime(Object value) {
        if (value instanceof Date) {
            GDateBuilder gDateBuilder = new GDateBuilder((Date)value);
            // Keeps both the date and time fields before producing the canonical dateTime string.
            gDateBuilder.setBuiltinTypeCode(SchemaType.BTC_DATE_TIME);
            return gDateBuilder.canonicalString();
        }
        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.XmlValueSerializerImpl.serializationDateTimeNotSupported", value));
    }

    private String serializeTime(Object value) {
        if (value instanceof Date) {
            GDateBuilder gDateBuilder = new GDateBuilder((Date)value);
            // Keeps only the time-of-day fields, leaving the date part out of the result.
            gDateBuilder.setBuiltinTypeCode(SchemaType.BTC_TIME);
            return gDateBuilder.canonicalString();
        }
        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.XmlValueSerializerImpl.serializationTimeNotSupported", value));
    }

    private String serializeString(Object value) {
        if (value instanceof String) {
            // Only an actual String passes; a StringBuilder or a number is rejected rather than
            // converted.
            return (String) value;
        }

        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.XmlValueSerializerImpl.serializationStringNotSupported", value));
    }

    private String serializeBoolean(Object value) {
        if (value instanceof Boolean) {
            // Produces true or false, the canonical XML boolean forms.
            return ((Boolean)value).toString();
        }

        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.XmlValueSerializerImpl.serializationBooleanNotSupported", value));
    }

    private String serializeUri(Object value) {
        if (value instanceof URI) {
            // toASCIIString percent-encodes non-ASCII characters as UTF-8 octets, while a String
            // value below is returned as given without being parsed as a URI.
            return ((URI)value).toASCIIString();
        }
        if (value instanceof String) {
            return (String)value;
        }

        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.serialization.impl.XmlValueSerializerImpl.serializationUriNotSupported", value));
    }
}
