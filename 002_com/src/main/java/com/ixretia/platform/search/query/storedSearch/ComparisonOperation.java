/*
 * Defines a closed set of comparison operators as shared constants, each carrying an integer code
 * and a short name. The code is the identity: equals and hashCode use only the code, the XML form
 * stores only the code, and getOperationByCode turns a code back into the shared constant. fromXML
 * reads the code attribute and hands it to getOperationByCode, so toXML output always reads back
 * to an equal operation. Java serialization creates separate objects when reading an instance
 * back, so comparisons should use equals rather than ==.
 */
package com.ixretia.platform.search.query.storedSearch;

import com.ixretia.platform.utils.RepositoryBundle;

import java.io.Serializable;

import org.w3c.dom.Element;

public class ComparisonOperation implements Serializable {
    public static final ComparisonOperation EQUALS = new ComparisonOperation(1, "equals");
    public static final ComparisonOperation STARTS_WITH = new ComparisonOperation(2, "startsWith");

    public static final ComparisonOperation CONTAINS = new ComparisonOperation(3, "contains");

    /**
     * This has the same name as CONTAINS, so only the code tells them apart; toString still gives
     * each of them its own text.
     */
    public static final ComparisonOperation CONTAINS_IN_SET = new ComparisonOperation(4, "contains");
    /**
     * This shares its name with EQUALS, and the insensitive set constants below likewise share
     * names with their single-value forms.
     */
    public static final ComparisonOperation EQUALS_IN_SET = new ComparisonOperation(5, "equals");

    public static final ComparisonOperation GREATER_THEN = new ComparisonOperation(6, "greater then");
    public static final ComparisonOperation LESS_THEN = new ComparisonOperation(7, "less then");

    public static final ComparisonOperation EQUALS_INSENSITIVE = new ComparisonOperation(8, "equals insensitive");
    public static final ComparisonOperation EQUALS_IN_SET_INSENSITIVE = new ComparisonOperation(9, "equals insensitive");
    public static final ComparisonOperation CONTAINS_INSENSITIVE = new ComparisonOperation(10, "contains insensitive");
    public static final ComparisonOperation CONTAINS_IN_SET_INSENSITIVE = new ComparisonOperation(11, "contains insensitive");
    public static final ComparisonOperation STARTS_WITH_INSENSITIVE = new ComparisonOperation(12, "startsWith insensitive");

    /**
     * toString has no case for IN_SET, so it prints its name with spaces around it: " in set ".
     */
    public static final ComparisonOperation IN_SET = new ComparisonOperation(40, "in set");

    /**
     * getOperationByCode accepts 666 and returns this constant instead of throwing.
     */
    public static final ComparisonOperation UNDEFINED = new ComparisonOperation(666, "undefined");


    private int code;
    private String name;

    private ComparisonOperation(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    /**
     * The name is ignored, so two instances with the same code are equal even if their names
     * differ.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ComparisonOperation)) return false;

        final ComparisonOperation comparisonOperator = (ComparisonOperation) o;

        if (code != comparisonOperator.code) return false;

        return true;
    }

    /**
     * Only the code is hashed, which keeps the hash consistent with equals; for example, code 1
     * gives 37 * 17 + 1 = 630.
     */
    public int hashCode() {
        int result = 17;
        result = 37 * result + code;
        return result;
    }

    /**
     * @return user frienldy representation of comparison operation
     */
    public String toString() {
        // Each known code gets readable text padded with spaces, so the text can be placed between
        // two operands.
        if (EQUALS.code == code) {
            return " equals ";
        }
        if (STARTS_WITH.code == code) {
            return " starts with ";
        }
        if (CONTAINS.code == code) {
            return " contains ";
        }
        if (CONTAINS_IN_SET.code == code) {
            return " contains one of ";
        }
        if (EQUALS_IN_SET.code == code) {
            return " equals one of ";
        }
        if (GREATER_THEN.code == code) {
            return " greather then ";
        }
        if (LESS_THEN.code == code) {
            return " less then ";
        }
        if (EQUALS_INSENSITIVE.code == code) {
            return " equals (case insensitive) ";
        }
        if (STARTS_WITH_INSENSITIVE.code == code) {
            return " starts with (case insensitive) ";
        }
        if (CONTAINS_INSENSITIVE.code == code) {
            return " contains (case insensitive) ";
        }
        if (CONTAINS_IN_SET_INSENSITIVE.code == code) {
            return " contains (case insensitive) one of ";
        }
        if (EQUALS_IN_SET_INSENSITIVE.code == code) {
            return " equals (case insensitive) one of ";
        }
        // Only IN_SET and UNDEFINED reach this fallback, giving " in set " and " undefined ".
        return " " + name + " ";

    }

    /**
     *
     * @param elemName the name of xml element representing this object
     * @return xml lepresentation of object
     */
    public String toXML(String elemName) {
        // Only the code is written, so for example STARTS_WITH.toXML("operation") gives <operation
        // code="2"/>.
        return "<" + elemName + " code=\"" + code + "\"/>";
    }

    /**
     *
     * @param code the code of desired comparison operation
     * @return comparison operation asociated to given code
     */
    public static ComparisonOperation getOperationByCode(int code) {
        // The codes are checked one by one against the constants, so a new constant must also be
        // added here, or reading it back will fail.
        if (EQUALS.code == code) {
            return EQUALS;
        }
        if (STARTS_WITH.code == code) {
            return STARTS_WITH;
        }
        if (CONTAINS.code == code) {
            return CONTAINS;
        }
        if (CONTAINS_IN_SET.code == code) {
            return CONTAINS_IN_SET;
        }
        if (EQUALS_IN_SET.code == code) {
            return EQUALS_IN_SET;
        }
        if (GREATER_THEN.code == code) {
            return GREATER_THEN;
        }
        if (LESS_THEN.code == code) {
            return LESS_THEN;
        }
        if (EQUALS_INSENSITIVE.code == code) {
            return EQUALS_INSENSITIVE;
        }
        if (STARTS_WITH_INSENSITIVE.code == code) {
            return STARTS_WITH_INSENSITIVE;
        }
        if (CONTAINS_INSENSITIVE.code == code) {
            return CONTAINS_INSENSITIVE;
        }
        if (CONTAINS_IN_SET_INSENSITIVE.code == code) {
            return CONTAINS_IN_SET_INSENSITIVE;
        }
        if (EQUALS_IN_SET_INSENSITIVE.code == code) {
            return EQUALS_IN_SET_INSENSITIVE;
        }
        if (IN_SET.code == code) {
            return IN_SET;
        }
        if (UNDEFINED.code == code){
            return UNDEFINED;
        }
        // Any code not listed above, such as 0 or 13, ends in an IllegalArgumentException.
        throw new IllegalArgumentException(RepositoryBundle.getString("com.ixretia.platform.search.query.storedSearch.ComparisonOperation.notsupportedOperation", Integer.toString(code)));
    }

    /**
     *
     * @param e dom element representinc this object
     * @return object represented by dom element @see toXML
     */
    public static ComparisonOperation fromXML(Element e) {
        // A missing or non-numeric code attribute makes Integer.parseInt throw
        // NumberFormatException before the lookup runs.
        return getOperationByCode(Integer.parseInt(e.getAttribute("code")));
    }

}
