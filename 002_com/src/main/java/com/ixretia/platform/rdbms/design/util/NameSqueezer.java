package com.ixretia.platform.rdbms.design.util;

import com.ixretia.platform.rdbms.design.DecompositionConstants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helper class for generating shorter table and column names.
 */
public class NameSqueezer {
    private static Pattern AEIOU_PATTERN = Pattern.compile("[aeiouy]");
    private static Pattern AEIOU_AGGRESSIVE_PATTERN = Pattern.compile("[aeiouyAEIOUY]");
    private static Pattern LOWERCASE_PATTERN = Pattern.compile("[a-z]");

    /**
     * Removes vowels from each part of the name except its first character.
     * @param name original name
     * @param aggressive whether uppercase vowels are removed too
     * @return new name
     */
    public static String squeezeAeiou(String name, boolean aggressive) {
        return generalSqueeze(name, (aggressive ? AEIOU_AGGRESSIVE_PATTERN : AEIOU_PATTERN), false);
        }

    /**
     * Removes lowercase letters from each part of the name except its first character
     * and converts the rest to lowercase.
     * @param name original name
     * @return new name
     */
    public static String squeezeCapitals(String name) {
        return generalSqueeze(name, LOWERCASE_PATTERN, true);
        }

    /**
     * Removes characters matching the pattern from each separator-delimited part
     * of the name except its first character; known prefixes are kept unchanged.
     * @param name original name
     * @param pattern characters to remove
     * @param convertToLower whether the remaining characters are converted to lowercase
     * @return new name
     */
    public static String generalSqueeze(String name, Pattern pattern, boolean convertToLower) {
        // String.split treats the separator as a regular expression and drops trailing empty
        // parts.
        String[] parts = name.split(DecompositionConstants.PREFIX_SUFFIX_SEPARATOR);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            String wrkString = null;

            //known prefixes are kept as they are
            if ((i == 0 &&
                        (part.equals("ryga")
                        || part.equals("ry")
                        || part.equals("ryg")
                        || part.equals("rygt")
                        || part.equals("rygxt"))) ||
                    part.equals("val")
                    ) {
                wrkString = part;
            } else if (part.length() > 0) {
                String wrkname = part.substring(1);
                Matcher matcher = pattern.matcher(wrkname);
                wrkString = matcher.replaceAll("");
                if (convertToLower) {
                    wrkString = wrkString.toLowerCase();
                }
                // The first character is always kept, so e.g. "name" with the lowercase-vowel
                // pattern gives "nm".
                wrkString = part.charAt(0) + wrkString;
            }

            if (wrkString != null) {
                //add separator
                if (i > 0) {
                    // A separator is added for any part after the first even if earlier parts were
                    // dropped, so an empty first part leaves a leading separator.
                    sb.append(DecompositionConstants.PREFIX_SUFFIX_SEPARATOR);
                }
                sb.append(wrkString);
            }
        }
        // Collapsing runs may also merge characters that were not adjacent before vowels were
        // removed.
        return removeDoubleCharacters(sb.toString());
    }

    /**
     * Collapses runs of repeated characters into a single character.
     *
     * @param input string to be processed
     * @return processed name
     */
    private static String removeDoubleCharacters(String input) {
        StringBuffer sb = new StringBuffer();
        // Fails on an empty string, so generalSqueeze must not produce an empty result.
        sb.append(input.charAt(0));

        for (int i = 1; i < input.length(); i++) {
            char currChar = input.charAt(i);
            if (input.charAt(i-1) != currChar) {
                sb.append(currChar);
            }
        }
        return sb.toString();
    }

}
