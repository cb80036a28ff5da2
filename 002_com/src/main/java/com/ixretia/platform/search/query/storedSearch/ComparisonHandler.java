/*
 * Evaluates one comparison between a string read through an XPath and a comparison value, for
 * exactly three operations: EQUALS, STARTS_WITH and STARTS_WITH_INSENSITIVE. The operation is
 * matched with ComparisonOperation.equals, which compares codes only, so any instance with the
 * same code takes the same branch.
 */
package com.ixretia.platform.search.query.storedSearch;

import com.ixretia.platform.utils.RepositoryBundle;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;

/**
 * Provides comparison functionality.
 * Accepts a comparison operation, a xPath value, and a comparison value
 * to be used for comparison.
 */
public class ComparisonHandler {


    public static boolean execute(ComparisonOperation operation, String xPathVal, String comparisonVal)
            throws InvalidParameterException {
        if (ComparisonOperation.EQUALS.equals(operation)) {
            // The reference test makes two nulls a match, and a single null gives false instead of
            // a NullPointerException.
            return xPathVal == comparisonVal ||
                    (xPathVal != null && comparisonVal != null && xPathVal.equals(comparisonVal));
        } else if (ComparisonOperation.STARTS_WITH.equals(operation)) {
            return xPathVal == comparisonVal ||
                    (xPathVal != null && comparisonVal != null && xPathVal.startsWith(comparisonVal));
        } else if (ComparisonOperation.STARTS_WITH_INSENSITIVE.equals(operation)) {
            // Both sides are lower-cased with the default locale before the prefix test, so
            // "Business" starts with "bus" here.
            return xPathVal == comparisonVal ||
                    (xPathVal != null && comparisonVal != null &&
                     xPathVal.toLowerCase().startsWith(comparisonVal.toLowerCase()));
        } else {
            // Every other operation ends here, including CONTAINS, the set operations, IN_SET,
            // UNDEFINED and a null operation, because each equals call above returns false for
            // null.
            throw new InvalidParameterException(
                    InvalidParameterErrorCodes.E_UNSUPPORTED,
                    RepositoryBundle.getString("com.ixretia.platform.search.query.storedSearch.ComparisonHandler.unsupportedOperation", operation)
            );
        }
    }
}
