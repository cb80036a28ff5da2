/*
 * Keeps a static registry that translates between XML Schema simple types and model Datatypes. A
 * static block registers each base type. Limited variants, such as a string of a given length, are
 * created on first request and cached in the same map under their full name.
 * getColumnTypeForSchemaType walks an XML type up its base-type chain to the nearest recognised
 * built-in type, collecting maxLength, totalDigits and fractionDigits facets on the way, then
 * picks the model type and applies defaults for decimals and strings. getSchemaTypeForColumnType
 * maps the other way, using the base name only.
 */
package com.ixretia.platform.rdbms.design.model.structures;

import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.transform.Source;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlDate;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlDecimal;
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.XmlTime;

public class DatatypeRepository
{
    /**
     * Length given to strings derived from XML types that declare no maxLength.
     */
    public static final int DEFAULT_STRING_LENGTH_LIMIT = 255;

    public static final String TYPE_STRING_BASENAME = "string";
    public static final String TYPE_ASCII_BASENAME = "ascii";
    public static final String TYPE_CHAR_BASENAME = "char";
    public static final String TYPE_DATE_NAME = "date";
    public static final String TYPE_TIMESTAMP_NAME = "timestamp";
    public static final String TYPE_TIME_NAME = "time";
    public static final String TYPE_NUMBER_NAME = "number";
    public static final String TYPE_DOUBLE_NAME = "double";
    public static final String TYPE_URI_NAME = "uri";
    public static final String TYPE_BOOLEAN_NAME = "boolean";
    public static final String TYPE_XML_NAME = "xml";
    public static final String TYPE_BLOB_NAME = "blob";
    public static final String TYPE_ENUM_NAME = "enum";

    public static final QName INTEGER_XSD_TYPE_NAME = new QName("http://www.w3.org/2001/XMLSchema", "integer");
    public static final QName DECIMAL_XSD_TYPE_NAME = new QName("http://www.w3.org/2001/XMLSchema", "decimal");
    public static final QName DOUBLE_XSD_TYPE_NAME = new QName("http://www.w3.org/2001/XMLSchema", "double");
    public static final QName FLOAT_XSD_TYPE_NAME = new QName("http://www.w3.org/2001/XMLSchema", "float");
    public static final QName BOOLEAN_XSD_TYPE_NAME = new QName("http://www.w3.org/2001/XMLSchema", "boolean");
    public static final QName STRING_XSD_TYPE_NAME = new QName("http://www.w3.org/2001/XMLSchema", "string");
    public static final QName ANYURI_XSD_TYPE_NAME = new QName("http://www.w3.org/2001/XMLSchema", "anyURI");
    public static final QName DATE_XSD_TYPE_NAME = new QName("http://www.w3.org/2001/XMLSchema", "date");
    public static final QName TIME_XSD_TYPE_NAME = new QName("http://www.w3.org/2001/XMLSchema", "time");
    public static final QName DATETIME_XSD_TYPE_NAME = new QName("http://www.w3.org/2001/XMLSchema", "dateTime");

    /**
     * Type names at which the base-type walk stops. They are compared as QNames with the namespace
     * included, so only the XML Schema built-ins match.
     */
    private static final Set RECOGNIZED_XML_SCHEMA_TYPE_NAMES = new HashSet() {
        {
            add(INTEGER_XSD_TYPE_NAME);
            add(DECIMAL_XSD_TYPE_NAME);
            add(DOUBLE_XSD_TYPE_NAME);
            add(FLOAT_XSD_TYPE_NAME);
            add(BOOLEAN_XSD_TYPE_NAME);
            add(STRING_XSD_TYPE_NAME);
            add(ANYURI_XSD_TYPE_NAME);
            add(DATE_XSD_TYPE_NAME);
            add(TIME_XSD_TYPE_NAME);
            add(DATETIME_XSD_TYPE_NAME);
        }        
    };

    /**
     * Positions in the three-slot limits arrays passed between the methods below: {maxLength,
     * totalDigits, fractionDigits}.
     */
    private static final int FACET_MAXLENGTH_IDX = 0;
    private static final int FACET_TOTAL_DIGITS_IDX = 1;
    private static final int FACET_FRACTION_DIGITS_IDX = 2;
    /**
     * Keyed by full type name: the base names from the static block, plus names that carry limits,
     * added later by getTypeForName.
     */
    private static final Map namedTypeMap = new HashMap();
    /**
     * Holds only the types that have an XML counterpart; xml and blob are registered without one.
     */
    private static final Map typeName2XmlType = new HashMap();
    private static final int DEFAULT_DECIMAL_TOTAL_DIGITS = 19;
    private static final int DEFAULT_DECIMAL_FRACTION_DIGITS = 4;

    /**
     * Must stay below the map declarations. Static initialisers run in text order, and
     * registerType would otherwise write into maps that are still null.
     */
    static
    {
        registerType(new Datatype(TYPE_DATE_NAME, Date.class), XmlDate.type);
        registerType(new Datatype(TYPE_TIME_NAME, Date.class), XmlTime.type);
        registerType(new Datatype(TYPE_TIMESTAMP_NAME, Date.class), XmlDateTime.type);
        registerType(new Datatype(TYPE_NUMBER_NAME, BigDecimal.class), XmlDecimal.type);
        registerType(new Datatype(TYPE_DOUBLE_NAME, Double.class), XmlDouble.type);
        registerType(new Datatype(TYPE_URI_NAME, String.class), XmlAnyURI.type);
        registerType(new Datatype(TYPE_BOOLEAN_NAME, Boolean.class), XmlBoolean.type);
        registerType(new Datatype(TYPE_ASCII_BASENAME, String.class), XmlString.type);
        registerType(new Datatype(TYPE_CHAR_BASENAME, String.class), XmlString.type);
        registerType(new Datatype(TYPE_STRING_BASENAME, String.class), XmlString.type);
        // There is no schema type for xml and blob, so getSchemaTypeForColumnType throws for them.
        registerType(new Datatype(TYPE_XML_NAME, Source.class), null);
        registerType(new Datatype(TYPE_BLOB_NAME, byte[].class), null);
    }

    private static void registerType(Datatype datatype, SchemaType schemaType) {
        namedTypeMap.put(datatype.getBaseTypeName(), datatype);
        if(schemaType != null) {
            typeName2XmlType.put(datatype.getBaseTypeName(), schemaType);
        }
    }

    public static Datatype getColumnTypeForSchemaType(SchemaType schemaType)
    {
        if(!schemaType.isSimpleType()) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.DatatypeRepository.expectedSimpleType"));
        }

        switch(schemaType.getSimpleVariety())
        {
            case SchemaType.ATOMIC:
        {
            // Filled by getRecognizedAtomicBaseType from the facets of the derived types it
            // passes.
            int[] limits = new int[] {-1, -1, -1}; // maxlength, totaldigits, fractiondigits
                SchemaType baseType = getRecognizedAtomicBaseType(schemaType, limits);

                // xs:integer maps to an unlimited number, and any facets found along the way are
                // ignored.
                if(baseType.getName().equals(INTEGER_XSD_TYPE_NAME)) {
                    return getTypeForName(TYPE_NUMBER_NAME);
                } else if(baseType.getName().equals(DECIMAL_XSD_TYPE_NAME)) {
                    // Digit limits are completed in place before use. A maxLength facet found on a
                    // decimal makes getTypeForName throw.
                    checkXsdDecimalLimitsDeclaration(limits);                
                    return getTypeForName(TYPE_NUMBER_NAME, limits);
                } else if(baseType.getName().equals(FLOAT_XSD_TYPE_NAME)) {
                    return getTypeForName(TYPE_DOUBLE_NAME);
                } else if(baseType.getName().equals(DOUBLE_XSD_TYPE_NAME)) {
                    return getTypeForName(TYPE_DOUBLE_NAME);
                } else if(baseType.getName().equals(BOOLEAN_XSD_TYPE_NAME)) {
                    return getTypeForName(TYPE_BOOLEAN_NAME);
                } else if(baseType.getName().equals(ANYURI_XSD_TYPE_NAME)) {
                    return getTypeForName(TYPE_URI_NAME);
                } else if(baseType.getName().equals(DATE_XSD_TYPE_NAME)) {
                    return getTypeForName(TYPE_DATE_NAME);
                } else if(baseType.getName().equals(TIME_XSD_TYPE_NAME)) {
                    return getTypeForName(TYPE_TIME_NAME);
                } else if(baseType.getName().equals(DATETIME_XSD_TYPE_NAME)) {
                    return getTypeForName(TYPE_TIMESTAMP_NAME);
                } else {
                    // xs:string and unrecognised types become string. Without a maxLength facet
                    // the length defaults to 255, so a plain xs:string gives a string limited to
                    // 255. Digit facets in this branch make getTypeForName throw.
                    if (limits[0] == -1) {
                        limits[0] = DEFAULT_STRING_LENGTH_LIMIT; 
                    }
                    return getTypeForName(TYPE_STRING_BASENAME, limits);
                }
            }
            // Union and list types are stored as an unlimited string, and their facets are not
            // read.
            case SchemaType.UNION:
            case SchemaType.LIST:
                return getTypeForName(TYPE_STRING_BASENAME);
            default:
                throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.DatatypeRepository.unexpectedSimpleType", schemaType));
        }
    }

    /**
     * Completes decimal limits in place. Fraction 25 with no total gives total 35 (25 + 10), and
     * fraction 2 with no total gives total 19. With neither given, the result is 19 and 4. Total 3
     * alone gives fraction 2, because the default 4 exceeds 3, while total 10 alone gives fraction
     * 4. When both are given, nothing changes.
     */
    private static void checkXsdDecimalLimitsDeclaration(int[] limits) {
        final int fractionDigitsVal = limits[FACET_FRACTION_DIGITS_IDX];
        if(fractionDigitsVal != -1) {
            if(limits[FACET_TOTAL_DIGITS_IDX] == -1) {
                //number of fraction digits is given but total number is not
                //so this number must have enough capacity to support it
                if(fractionDigitsVal > DatatypeRepository.DEFAULT_DECIMAL_TOTAL_DIGITS) {
                    limits[FACET_TOTAL_DIGITS_IDX] = fractionDigitsVal + 10;
                } else {
                    limits[FACET_TOTAL_DIGITS_IDX] = DatatypeRepository.DEFAULT_DECIMAL_TOTAL_DIGITS;
                }
            }
        } else {
            if(limits[FACET_TOTAL_DIGITS_IDX] == -1) {
                limits[FACET_TOTAL_DIGITS_IDX] = DatatypeRepository.DEFAULT_DECIMAL_TOTAL_DIGITS;
            }
            final int totalDigitsVal = limits[FACET_TOTAL_DIGITS_IDX];
            if(DatatypeRepository.DEFAULT_DECIMAL_FRACTION_DIGITS > totalDigitsVal) {
                limits[FACET_FRACTION_DIGITS_IDX] = 2;
            } else {
                limits[FACET_FRACTION_DIGITS_IDX] = DatatypeRepository.DEFAULT_DECIMAL_FRACTION_DIGITS;
            }
        }
    }

    public static SchemaType getSchemaTypeForColumnType(Datatype columnType) {
        // Looks up by base name, so a limited string and a plain "string" both map to the
        // xs:string type. A missing entry throws instead of returning null.
        final SchemaType xmlType = (SchemaType) typeName2XmlType.get(columnType.getBaseTypeName());
        if(xmlType == null) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.DatatypeRepository.cannotFindSchema", columnType));
        }
        return xmlType;
    }

    /**
     * Returns the nearest recognised ancestor, or the type itself if none in its chain is
     * recognised (xs:string if the type is unnamed).
     */
    public static SchemaType getRecognizedAtomicBaseType(SchemaType schemaType) {
        return getRecognizedAtomicBaseType(schemaType, null);
    }
    
    public static SchemaType getRecognizedAtomicBaseType(SchemaType schemaType, int[] limits)
    {
        // Kept so the fallback can return the starting type after the walk has moved schemaType to
        // null.
        final SchemaType origSchemaType = schemaType;

        if(!schemaType.isSimpleType()) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.DatatypeRepository.expectedSimpleType"));
        }

        if(schemaType.getSimpleVariety() != SchemaType.ATOMIC) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.DatatypeRepository.expectedAtomicSimpleType"));
        }

        // Every slot must start at -1, because fillLimitsFromFacets fills only slots still at -1;
        // a leftover value would hide the facet.
        if (limits != null) {
            limits[FACET_FRACTION_DIGITS_IDX] = limits[FACET_TOTAL_DIGITS_IDX] = limits[FACET_MAXLENGTH_IDX] = -1;
        }
        
        while(schemaType != null)
        {
            // Anonymous types have a null name, which the set never contains, so the walk
            // continues past them. A recognised type is returned before its own facets are read.
            if(RECOGNIZED_XML_SCHEMA_TYPE_NAMES.contains(schemaType.getName())) {
                return schemaType;
            } else {
                if (limits != null) {
                    // Facets are read before moving to the base type, so the most derived
                    // declaration of each facet wins. For example, a type with maxLength 40
                    // derived from one with maxLength 100 yields 40.
                    fillLimitsFromFacets(schemaType, limits);
                }
                schemaType = schemaType.getBaseType();
            }
        }

        // An unnamed type with no recognised ancestor is treated as a string.
        return origSchemaType.getName() == null ? XmlString.type : origSchemaType;
    }

    private static void fillLimitsFromFacets(final SchemaType schemaType, final int[] limits) {
        // Walks every slot of limits. The switch knows three indices, so an array longer than
        // three reaches the default branch and throws.
        for (int i=0; i < limits.length; i++) {
            if (limits[i] == -1) {
                SimpleValue facet = null;
                switch (i) {
                    case FACET_MAXLENGTH_IDX:
                        facet = (SimpleValue) schemaType.getFacet(SchemaType.FACET_MAX_LENGTH);
                        break;
                    case FACET_TOTAL_DIGITS_IDX:
                        facet = (SimpleValue) schemaType.getFacet(SchemaType.FACET_TOTAL_DIGITS);
                        break;
                    case FACET_FRACTION_DIGITS_IDX:
                        facet = (SimpleValue) schemaType.getFacet(SchemaType.FACET_FRACTION_DIGITS);
                        break;
                    default:
                        throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.DatatypeRepository.wrongLogic"));
                }
                if (facet != null) {
                    limits[i] = facet.getIntValue();
                }
            }
        }
    }

    /**
     * Builds a length-only limits array, so ("ascii", 40) gives {40, -1, -1}, and resolves it like
     * any other limited name.
     */
    public static Datatype getTypeForNameLimitLength(String baseName, int lengthLimit) {
        int[] limits = new int[] {-1, -1, -1};
        limits[FACET_MAXLENGTH_IDX] = lengthLimit;
        return getTypeForName(baseName, limits); 
    }

    /**
     * Checks that the limits fit the base type, turns them into a name with Datatype.getTypeName
     * and resolves that name, so a repeated request returns the cached instance. String-like types
     * and blob accept only maxLength, number accepts only digits, and any other base name throws.
     */
    public static Datatype getTypeForName(String baseName, int[] limits) {
        if(baseName.equals(TYPE_ASCII_BASENAME) || baseName.equals(TYPE_STRING_BASENAME) || baseName.equals(TYPE_CHAR_BASENAME) || baseName.equals(TYPE_BLOB_NAME)) {
            if(limits[FACET_TOTAL_DIGITS_IDX] != -1 || limits[FACET_FRACTION_DIGITS_IDX] != -1) {
                throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.DatatypeRepository.cannotTotalDigits", baseName));
            }
            return getTypeForName(Datatype.getTypeName(baseName, limits[FACET_MAXLENGTH_IDX]));
        } else if (baseName.equals(TYPE_NUMBER_NAME)) {
            if(limits[FACET_MAXLENGTH_IDX] != -1) {
                throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.DatatypeRepository.cannotMaxLength", baseName));
            }
            return getTypeForName(Datatype.getTypeName(baseName, limits[FACET_TOTAL_DIGITS_IDX], limits[FACET_FRACTION_DIGITS_IDX]));
        } else {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.DatatypeRepository.unableLimitBaseType", baseName));
        }
    }

    /**
     * Resolves a name in three steps: a cache lookup, then a fresh Enum for "enum", then parsing
     * of a limited name. Anything else throws.
     */
    public static Datatype getTypeForName(String typeName)
    {
        Datatype type = (Datatype) namedTypeMap.get(typeName);
        if(type != null) {
            return type;
        }
        if(typeName.equals(TYPE_ENUM_NAME)) {
            // Enum is never cached, so each call gets its own instance with an empty value set.
            return new Datatype.Enum();
        }

        // limits parsed from the type name: {first value, second value}
        final int[] limits = Datatype.getTypeNameLimits(typeName);
        if(limits != null) {
            final String baseName = Datatype.getBaseTypeName(typeName);
            // The recursive call resolves the base from the cache and throws for an unknown base,
            // so "foo(3)" fails here.
            final Datatype baseDatatype = getTypeForName(baseName);
            if(baseName.equals(TYPE_ASCII_BASENAME) || baseName.equals(TYPE_STRING_BASENAME) || baseName.equals(TYPE_CHAR_BASENAME) || baseName.equals(TYPE_BLOB_NAME)) {
                // A second value is rejected for string-like types: "string(10,2)" throws, while
                // "string(40)" becomes a string Datatype with length limit 40.
                if(limits[1] != -1) {
                    throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.DatatypeRepository.cannotDoubleLimit"
                        , new String[] {typeName, baseName}));
                }
                type = new Datatype(baseDatatype.getName(), baseDatatype.getJavaClass(), limits[0]);
            } else if (baseName.equals(TYPE_NUMBER_NAME)) {
                // "number(10,2)" becomes total digits 10 and fraction digits 2, while "number(10)"
                // leaves fraction digits at -1.
                type = new Datatype(baseDatatype.getName(), BigDecimal.class, limits[0], limits[1]);
            } else {
                // Other registered bases, such as date, take no limits, so "date(5)" throws.
                throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.DatatypeRepository.illegalBaseType"
                        , new String[] {baseName, typeName}));
            }
            // Cached under the full name, so later lookups for the same name return this instance
            // from the first step.
            namedTypeMap.put(typeName, type);
            return type;
        } else {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.DatatypeRepository.illegalTypeName", typeName));
        }
    }

}
