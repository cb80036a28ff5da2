/*
 * Describes a model column type by its base name, its Java value class and optional limits: either
 * a length limit, or a pair of total and fraction digits, with -1 meaning unset. getName renders
 * the base name plus its limits. The static helpers split such names back into a base name and
 * limit values, which DatatypeRepository uses to build and cache limited types. The nested Enum
 * subtype adds an ordered set of allowed values.
 */
package com.ixretia.platform.rdbms.design.model.structures;

import com.ixretia.platform.rdbms.design.util.FormatStringUtil;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Class representing abstract database datatype. This datatypes are shared
 * between Columns in Tables. They should by used as Flyweight pattern.
 *
 */
public class Datatype implements Cloneable
{

    private final String baseName;
    private final Class javaClass;
    /**
     * Each of the three limits is -1 when unset; the constructors set either lengthLimit or the
     * digit pair, never both.
     */
    private final int lengthLimit;
    private final int totalDigits;
    private final int fractionDigits;

    protected Datatype(String dataTypeName, Class javaClass)
    {
        baseName = dataTypeName;
        this.javaClass = javaClass;
        this.lengthLimit = this.totalDigits = this.fractionDigits = -1;
    }

    protected Datatype(String dataTypeName, Class javaClass, int lengthLimit)
    {
        baseName = dataTypeName;
        this.javaClass = javaClass;
        this.lengthLimit = lengthLimit;
        this.totalDigits = this.fractionDigits = -1;
    }

    protected Datatype(String dataTypeName, Class javaClass, int totalDigits, int fractionDigits) {
        baseName = dataTypeName;
        this.javaClass = javaClass;
        this.lengthLimit = -1;
        this.totalDigits = totalDigits;
        this.fractionDigits =fractionDigits;
    }

    /**
     * A set length limit wins over digits. With neither set, the bare base name is returned, so
     * unlimited types keep plain names such as "string".
     */
    public String getName()
    {
        if (lengthLimit != -1) {
            return getTypeName(baseName, lengthLimit);
        } else if (totalDigits != -1) {
            return getTypeName(baseName, totalDigits, fractionDigits);        
        } else return baseName;
    }

    public String getBaseTypeName()
    {
        return baseName;
    }

    public Class getJavaClass()
    {
        return javaClass;
    }

    public String toString()
    {
        return RdbmsBundle.getString("com.ixretia.platform.rdbms.design.model.structures.Datatype.dataType", getName());
    }

    public boolean hasLimit() {
        return lengthLimit != -1 || totalDigits != -1 || fractionDigits != -1;
    }

    public int getLengthLimit() {
        return lengthLimit;
    }
    
    public int getTotalDigits() {
        return totalDigits;
    }
    
    public int getFractionDigits() {
        return fractionDigits;
    }

    /**
     * Combines the same two fields that equals compares, base name and length limit, so equal
     * objects get equal hash codes.
     */
    public int hashCode() {
        return baseName.hashCode()+lengthLimit;
    }

    public boolean equals(Object obj) {
        if(this == obj) return true;

        if(obj instanceof Datatype) {
            Datatype op2 = (Datatype) obj;
            return op2.getBaseTypeName().equals(getBaseTypeName()) && (op2.lengthLimit == lengthLimit);
        } else return false;
    }

    public Object clone() {
        return new Datatype(baseName, javaClass);
    }

    public boolean isCompatible(Datatype datatype) {
        return getBaseTypeName().equals(datatype.getBaseTypeName());
    }

    /**
     * Limits are ignored on both sides, so a "string" type is compatible with the name
     * "string(10)", whose part before '(' is "string".
     */
    public boolean isCompatible(String datatypeName) {
        return getBaseTypeName().equals(getBaseTypeName(datatypeName));
    }

    public static class Enum extends Datatype {
        /**
         * Keeps insertion order and drops duplicates. getEnumValues returns this live set, so a
         * caller that adds to it changes the type.
         */
        Set values = new LinkedHashSet();

        public Enum() {
            super(DatatypeRepository.TYPE_ENUM_NAME, String.class);
        }

        public void addEnumValue(String disc) {
            values.add(disc);
        }

        public Set getEnumValues() {
            return values;
        }

        public Object clone() {
            Enum datatype = new Enum();
            datatype.values = new LinkedHashSet(values);
            return datatype;
        }

        /**
         * Two enums are equal when their value sets are equal, whatever the order, since
         * Set.equals ignores ordering.
         */
        public boolean equals(Object obj) {
            if(this == obj) return true;

            if(obj instanceof Enum) {
                Set myValues = getEnumValues();
                Set hisValues = ((Enum) obj).getEnumValues();
                return myValues.equals(hisValues);
            } else return false;
        }
    }

    /**
     * The result is parsed back by getTypeNameLimits, so the suffix from FormatStringUtil has to
     * keep the "(n)" or "(n,m)" shape that method reads.
     */
    public static String getTypeName(String baseTypeName, int limit) {
        return baseTypeName + FormatStringUtil.getLimitString(limit, -1);
    }

    public static String getTypeName(String baseTypeName, int totalDigits, int fractionDigits) {
        return baseTypeName + FormatStringUtil.getLimitString(totalDigits, fractionDigits);
    }

    static String getBaseTypeName(String typeName) {
        // Returns the text before the first '(' (for example, "number(19,4)" gives "number"), or
        // the whole name when there is no '('.
        int indexOf = typeName.indexOf('(');
        if(indexOf != -1) {
            return typeName.substring(0, indexOf);
        } else return typeName;
    }

    /**
     * Returns null when the name has no '('. Otherwise it returns {first, second}, with -1 for an
     * absent second value: "number(19,4)" gives {19, 4} and "string(255)" gives {255, -1}.
     * Non-numeric text inside the brackets makes Integer.parseInt throw NumberFormatException.
     */
    static int[] getTypeNameLimits(String typeName) {
        final int indexOf = typeName.indexOf('(');
        if(indexOf != -1) {
            final int[] retVal = new int[] {-1, -1};
            final int commaIdx = typeName.indexOf(',');
            if(commaIdx > indexOf) {
                retVal[0] = Integer.parseInt(typeName.substring(indexOf + 1, commaIdx));
                retVal[1] = Integer.parseInt(typeName.substring(commaIdx + 1, typeName.indexOf(')')));
            } else {
                retVal[0] = Integer.parseInt(typeName.substring(indexOf + 1, typeName.indexOf(')')));
            }
            return retVal;
        } else return null;
    }

}
