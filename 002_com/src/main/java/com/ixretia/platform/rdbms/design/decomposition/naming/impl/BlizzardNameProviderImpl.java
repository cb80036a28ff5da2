/*
 * Turns XML element, type and attribute names into table names, column names, FK column names and
 * discriminator values for relational decomposition. Each public builder joins the parent table
 * name, the running column prefix and the local part, then passes the result to a filter method.
 * The filter applies regex substitution lists and collapses "<name>Group_<name>" notation. It then
 * calls getUniqueLimitedLengthName, which asks the NameChecker and adds numeric suffixes or
 * squeezes the name until it is accepted. The table and column substitution lists and the group
 * compatibility mode are set through setters, so they must be configured before any names are
 * generated.
 */
package com.ixretia.platform.rdbms.design.decomposition.naming.impl;

import com.ixretia.platform.rdbms.design.DecompositionConstants;
import com.ixretia.platform.rdbms.design.decomposition.naming.NameChecker;
import com.ixretia.platform.rdbms.design.decomposition.naming.NameProvider;
import com.ixretia.platform.rdbms.design.util.NameSqueezer;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

/**
 * Name provider implementation
 *
 */
public class BlizzardNameProviderImpl implements NameProvider {

    // specific prefixes and suffixes

    private static final String GROUP_CONSTANT = "Group_";
    /**
     * Compared against the upper-cased element local part in getTableNameForElement, so the
     * "artifact" suffix is detected in any letter case.
     */
    private static final String ARTIFACT_UPPER_CASE = "ARTIFACT";

    /**
     * Every FK column name starts with this prefix, and FIXED_FK_COLUMNS_SUBSTITION_PATTERNS
     * removes table prefixes that directly follow it.
     */
    private static final String FOREIGN_KEY_PREFIX = "fk_";

    // generic prefix for almost all generated objects
    // (associated with naming restrictions e.g. reserved keywords,
    // prohibited characters, keywords upper/lower case sensitivity).
    // Optional (common) prefix of all other prefixes.
    private static final String GENERATED_TABLE_PREFIX = "g";
    // prefix of tables for elements whose name ends with "artifact"
    private static final String ARTIFACT_TABLE_PREFIX = "ga";
    // prefix of tables for repeated elements
    private static final String TABLE_NAME_XMLELEMENT_PREFIX = "gt";
    // prefix of tables for types
    private static final String TABLE_NAME_XMLTYPE_PREFIX = "gxt";

    /**
     * Public array of the four table prefixes that this class puts in front of generated top-level
     * table names.
     */
    public static final String[] GENERATED_PREFIXES = {
            GENERATED_TABLE_PREFIX,
            ARTIFACT_TABLE_PREFIX,
            TABLE_NAME_XMLELEMENT_PREFIX,
            TABLE_NAME_XMLTYPE_PREFIX,
    };


    /**
     * Placed between the parent table name (plus any column prefix) and the element name in nested
     * and multi-element table names and discriminator values.
     */
    private static final String COLLECTION_SEPARATOR = "_";
    private static final String DEFAULT_DISCRIMINATOR_COLUMN_NAME = "discriminator";
    private static final String DEFAULT_ISA_COLUMN_NAME = "isa";
    /**
     * Simple-type content column name; it is used alone when the prefix is empty, and otherwise
     * after the prefix and the separator.
     */
    private static final String DEFAULT_SIMPLE_TYPE_COLUMN_NAME_SUFFIX = "val";
    private static final String ATTR_PREFIX_SEPARATOR = "";


    // substitutions below concern group names written as: <base name>Group_
    private static final Pattern GROUP_IN_NAME_REPLACE_PATTERN_250 = Pattern.compile("([a-zA-Z]+)" + GROUP_CONSTANT); // 2.5.0
    /**
     * Also allows digits in the base name before "Group_". For example, in "Addr2Group_" the 3.1.0
     * pattern captures "Addr2", while the 2.5.0 pattern finds no letter run directly before
     * "Group_" and does not match.
     */
    private static final Pattern GROUP_IN_NAME_REPLACE_PATTERN_310 = Pattern.compile("([a-zA-Z0-9]+)" + GROUP_CONSTANT); // 3.1.0
    /**
     * Both replacements are empty, so regexpGroupSubstitute reduces a matched prefix + "Group_" +
     * suffix to the base name alone.
     */
    private static final String GROUP_IN_COLUMN_NAME_REPLACEMENT = ""; // hide
    private static final String GROUP_IN_TABLE_NAME_REPLACEMENT = ""; // hide

    /**
     * Pairs a compiled regex with its replacement text; regexpMultiSubstitute applies each pair to
     * the whole string with replaceAll.
     */
    public static class PatternReplacementPair {
        Pattern pattern;
        String replacement;

        public PatternReplacementPair(String pattern, String replacement) {
            setPattern(pattern);
            setReplacement(replacement);
        }

        /**
         * Leaves both fields null, so both setters must run before regexpMultiSubstitute or
         * toString uses the pair.
         */
        public PatternReplacementPair() {
        }

        /**
         * Compiles at once, so an invalid expression fails here with PatternSyntaxException rather
         * than later, while names are being built.
         */
        public void setPattern(String pattern) {
            this.pattern = Pattern.compile(pattern);
        }

        public void setReplacement(String replacement) {
            this.replacement = replacement;
        }


        public Pattern getPattern() {
            return pattern;
        }

        public String getReplacement() {
            return replacement;
        }

        @Override
        public String toString() {
            return RdbmsBundle.getString("com.ixretia.platform.rdbms.design.decomposition.naming.impl.BlizzardNameProviderImpl.patternReplacementPair", new String[]{pattern.pattern(), replacement});
        }
    }

    /**
     * The first fixed discriminator rule removes "g_" only at the start of the value; the second
     * removes "ga_" wherever it occurs. For example, "g_Order" becomes "Order".
     */
    public static List FIXED_DISCRIMINATOR_SUBSTITUTION_PATTERNS = new LinkedList() {
        {
            // reduce prefixes
            add(new PatternReplacementPair("^" + GENERATED_TABLE_PREFIX + '_', GROUP_IN_COLUMN_NAME_REPLACEMENT));
            add(new PatternReplacementPair(ARTIFACT_TABLE_PREFIX + '_', GROUP_IN_TABLE_NAME_REPLACEMENT));
        }
    };

    /**
     * Applied in list order, each rule collapses "fk_" plus a generated table prefix and '_' back
     * to "fk_", e.g. "fk_gt_Item" becomes "fk_Item". The rule for "fk_g_" cannot match "fk_ga_",
     * because 'a' follows "fk_g".
     */
    public static List FIXED_FK_COLUMNS_SUBSTITION_PATTERNS = new ArrayList() {
        {
            // reduce table prefixes after the FK prefix
            add(new PatternReplacementPair(FOREIGN_KEY_PREFIX + GENERATED_TABLE_PREFIX + '_', FOREIGN_KEY_PREFIX));
            add(new PatternReplacementPair(FOREIGN_KEY_PREFIX + ARTIFACT_TABLE_PREFIX + '_', FOREIGN_KEY_PREFIX));
            add(new PatternReplacementPair(FOREIGN_KEY_PREFIX + TABLE_NAME_XMLELEMENT_PREFIX + '_', FOREIGN_KEY_PREFIX));
            add(new PatternReplacementPair(FOREIGN_KEY_PREFIX + TABLE_NAME_XMLTYPE_PREFIX + '_', FOREIGN_KEY_PREFIX));
        }
    };

    // substitution pairs
    private List discriminatorSubstitutionPatterns = FIXED_DISCRIMINATOR_SUBSTITUTION_PATTERNS;
    /**
     * Null until setTableNamesSubstitutionPatterns is called; filterTableName iterates over it, so
     * it must be set before any table name is built.
     */
    private List tableNamesSubstitutionPatterns;
    /**
     * Null until setColumnNamesSubstitutionPatterns is called; filterColumnName and
     * regexpGroupSubstitute iterate over it, so it must be set before column names or group
     * collapsing are used.
     */
    private List columnNamesSubstitutionPatterns;
    /**
     * Starts as the shared static list; the setter swaps in a fresh copy, so configured pairs
     * never change the static default.
     */
    private List fkColumnsSubstitutionPatterns = FIXED_FK_COLUMNS_SUBSTITION_PATTERNS;

    /**
     * Selects the 2.5.0 compatible group pattern; in that mode <code>regexpGroupSubstitute</code>
     * also skips the detection of a differing prefix and suffix around the group name.
     */
    private boolean platform250Compatible;

    /**
     * Switches the pattern that getGroupInNameReplacePattern returns, and decides whether
     * regexpGroupSubstitute runs its prefix and suffix detection.
     */
    public void setPlatform250Compatible(boolean platform250Compatible) {
        this.platform250Compatible = platform250Compatible;
    }

    /**
     * Stored as given, with no fixed pairs put in front, unlike the discriminator and FK setters.
     */
    public void setColumnNamesSubstitutionPatterns(List columnNamesSubstitutionPatterns) {
        this.columnNamesSubstitutionPatterns = columnNamesSubstitutionPatterns;
    }

    public Pattern getGroupInNameReplacePattern() {
        return platform250Compatible ? GROUP_IN_NAME_REPLACE_PATTERN_250 : GROUP_IN_NAME_REPLACE_PATTERN_310;
    }

    /**
     * Copies the fixed list and appends the configured pairs, so the fixed prefix removals always
     * run first and the static list is left unchanged.
     */
    public void setDiscriminatorSubstitutionPatterns(List discriminatorReplacePatterns) {
        List discList = new LinkedList(FIXED_DISCRIMINATOR_SUBSTITUTION_PATTERNS);
        discList.addAll(discriminatorReplacePatterns);
        discriminatorSubstitutionPatterns = discList;
    }

    /**
     * Same scheme as the discriminator setter: the fixed FK prefix reductions run first, then the
     * configured pairs, and the static list is left unchanged.
     */
    public void setFkColumnsSubstitutionPatterns(List fkColumnsSubstitutionPatterns) {
        List fkList = new LinkedList(FIXED_FK_COLUMNS_SUBSTITION_PATTERNS);
        fkList.addAll(fkColumnsSubstitutionPatterns);
        this.fkColumnsSubstitutionPatterns = fkList;
    }

    /**
     * Stored as given; these are the only substitutions that filterTableName applies.
     */
    public void setTableNamesSubstitutionPatterns(List tableNamesSubstitutionPatterns) {
        this.tableNamesSubstitutionPatterns = tableNamesSubstitutionPatterns;
    }

    // Table names based on XML model fragment names

    public String getRevisionTableName(String mainTableName) {
        // Appends "_Rev" directly, without substitutions and without a NameChecker pass.
        return mainTableName + "_Rev";
    }

    public String getTableNameForElement(QName elementName, NameChecker nameChecker) {

        String retVal;
        String elem = elementName.getLocalPart();

        // The suffix test ignores case. For example, "UserArtifact" loses its last eight
        // characters to become "User" and gets the "ga" prefix, while "Order" gets the plain "g"
        // prefix.
        boolean supposeArtifact = elem.toUpperCase().endsWith(ARTIFACT_UPPER_CASE);
        if (supposeArtifact) {
            elem = elem.substring(0, elem.length() - ARTIFACT_UPPER_CASE.length());
            retVal = ARTIFACT_TABLE_PREFIX + DecompositionConstants.PREFIX_SUFFIX_SEPARATOR
                    + elem;
        } else {
            retVal = GENERATED_TABLE_PREFIX + DecompositionConstants.PREFIX_SUFFIX_SEPARATOR
                    + elem;
        }

        // The scramble flag is true, so the checker validates the scrambled form of this top-level
        // name.
        return filterTableName(retVal, nameChecker, true);
    }

    public String getTableNameForType(QName typeName, NameChecker nameChecker) {

        String retVal;

        // Exact, case-sensitive match: only the local part "artifact" maps to the fixed name
        // "resource"; every other type gets the "gxt" prefix.
        if (typeName.getLocalPart().equals("artifact"))  // HACK!!!
            retVal = "resource";
        else
            retVal = TABLE_NAME_XMLTYPE_PREFIX + DecompositionConstants.PREFIX_SUFFIX_SEPARATOR + typeName.getLocalPart();

        return filterTableName(retVal, nameChecker, true);
    }

    public String getTableNameForIsaType(QName typeName, NameChecker nameChecker) {

        // Delegates to getTableNameForType, so the isa table name is the same as the type table
        // name.
        return getTableNameForType(typeName, nameChecker);
    }

    public String getTableNameForNestedSingleElement(String parentTableName, String recentColumnPrefix, QName elementName, NameChecker nameChecker) {

        // recentColumnPrefix must not be null, because its length() is called; an empty prefix
        // adds nothing. For example, parent "g_Order", prefix "" and element "line" give
        // "g_Order_line".
        String retVal = parentTableName
                + ((recentColumnPrefix.length() > 0) ? (DecompositionConstants.PREFIX_SUFFIX_SEPARATOR + recentColumnPrefix) : "")
                + COLLECTION_SEPARATOR
                + elementName.getLocalPart();

        // The scramble flag is false for names built on top of a parent table name.
        return filterTableName(retVal, nameChecker, false);
    }

    public String getTableNameForNestedMultiElement(String parentTableName, String recentColumnPrefix, QName elementName, NameChecker nameChecker) {

        String elementNameLocal = elementName.getLocalPart();

        String tableName = parentTableName
                + ((recentColumnPrefix.length() > 0) ? (DecompositionConstants.PREFIX_SUFFIX_SEPARATOR + recentColumnPrefix) : "")
                + COLLECTION_SEPARATOR + elementNameLocal;

        // Unlike the single-element variant, group notation in the combined name is collapsed
        // before the table substitutions run.
        tableName = regexpGroupSubstitute(tableName, GROUP_IN_TABLE_NAME_REPLACEMENT);

        return filterTableName(tableName, nameChecker, false);
    }

    public String getTableNameForPerParentMultiElement(String parentTableName, QName elementName, NameChecker nameChecker) {
        // Joins with PREFIX_SUFFIX_SEPARATOR rather than COLLECTION_SEPARATOR, and ignores any
        // column prefix.
        String retVal = parentTableName + DecompositionConstants.PREFIX_SUFFIX_SEPARATOR + elementName.getLocalPart();
        return filterTableName(retVal, nameChecker, false);
    }

    public String getTableNameForMultiElement(QName elementName, NameChecker nameChecker) {

        // getTableNameForMultiType routes type names here as well, so a type and an element with
        // the same local part give the same candidate, which the checker must then make unique.
        String retVal = TABLE_NAME_XMLELEMENT_PREFIX + DecompositionConstants.PREFIX_SUFFIX_SEPARATOR + elementName.getLocalPart();

        return filterTableName(retVal, nameChecker, true);
    }

    public String getTableNameForMultiType(QName typeName, NameChecker nameChecker) {

        return getTableNameForMultiElement(typeName, nameChecker);
    }

    public String getTableNameForPerParentMultiType(String parentTableName, QName typeName, NameChecker nameChecker) {

        return getTableNameForPerParentMultiElement(parentTableName, typeName, nameChecker);
    }

    public String getTableNameForNestedSingleElementsSameType(String parentTableName, String recentColumnPrefix, QName typeName, NameChecker nameChecker) {

        String typeNameLocal = typeName.getLocalPart();

        // Uses PREFIX_SUFFIX_SEPARATOR both before the prefix and before the type name, never
        // COLLECTION_SEPARATOR.
        String tableName = parentTableName
                + ((recentColumnPrefix.length() > 0) ? (DecompositionConstants.PREFIX_SUFFIX_SEPARATOR + recentColumnPrefix) : "")
                + DecompositionConstants.PREFIX_SUFFIX_SEPARATOR + typeNameLocal;

        return filterTableName(tableName, nameChecker, false);
    }


    // Column names based on XML model names


    public String getColumnNameForElement(String prefix, QName elemname, NameChecker nameChecker) {
        String elemnameStr = elemname.getLocalPart();
        // A prefix that is only the separator counts as empty, giving just the element name;
        // otherwise the result is prefix, separator, element name.
        String columnName = (!prefix.equals(DecompositionConstants.PREFIX_SUFFIX_SEPARATOR) && prefix.length() != 0)
                ? prefix + DecompositionConstants.PREFIX_SUFFIX_SEPARATOR + elemnameStr
                : elemnameStr;

        return filterColumnName(columnName, nameChecker);
    }

    public String getColumnNameForValue(String prefix, NameChecker nameChecker) {
        // For example, an empty prefix gives "val", and the prefix "price" gives "price", the
        // separator and "val".
        String columnName = (prefix.length() > 0)
                ? prefix + DecompositionConstants.PREFIX_SUFFIX_SEPARATOR + DEFAULT_SIMPLE_TYPE_COLUMN_NAME_SUFFIX
                : DEFAULT_SIMPLE_TYPE_COLUMN_NAME_SUFFIX;

        return filterColumnName(columnName, nameChecker);
    }

    public String getColumnNameForAttribute(String prefix, QName attribName, NameChecker nameChecker) {

        String attrnameStr = attribName.getLocalPart();
        String columnName = ""
                + ((prefix.length() > 0) ? prefix + DecompositionConstants.PREFIX_SUFFIX_SEPARATOR : "")
                + attrnameStr;

        return filterColumnName(columnName, nameChecker);
    }

    public String getColumnNameForDefaultFk(String pkTableName, NameChecker nameChecker) {
        // For example, the PK table "gt_Item" gives "fk_gt_Item", which the fixed FK patterns
        // reduce to "fk_Item".
        String fkColumnName = FOREIGN_KEY_PREFIX + pkTableName;
        return filterFkColumnName(fkColumnName, nameChecker);
    }

    public String getColumnNameForFk(QName fkElementName, String fkTableName, String pkColumnName, NameChecker nameChecker) {

        // the FK element name probably does not have any DBA value,
        // however it can make column name for FK too wide.

        String fkColumnName = FOREIGN_KEY_PREFIX + fkElementName.getLocalPart() + DecompositionConstants.PREFIX_SUFFIX_SEPARATOR + fkTableName + DecompositionConstants.PREFIX_SUFFIX_SEPARATOR + pkColumnName;
        return filterFkColumnName(fkColumnName, nameChecker);
    }

    public String getColumnNameForFk(String pkTableName, String pkColumnName, NameChecker nameChecker) {

        // Combines the PK table and the PK column; the same fixed and configured FK substitutions
        // and checker pass then apply.
        String fkColumnName = FOREIGN_KEY_PREFIX + pkTableName + DecompositionConstants.PREFIX_SUFFIX_SEPARATOR + pkColumnName;
        return filterFkColumnName(fkColumnName, nameChecker);
    }

    public String getDiscriminatorColumnName() {
        return DEFAULT_DISCRIMINATOR_COLUMN_NAME;
    }

    public String getIsaColumnName() {
        return DEFAULT_ISA_COLUMN_NAME;
    }

    public String getArtificialPrimaryKeyName() {
        return "id";
    }

    public String getNewInlinableComplexTypePrefix(String recentPrefix, QName particleName) {

        // A null or empty prefix yields the bare local part; the result goes through no filter and
        // no NameChecker here.
        return ((recentPrefix != null) && recentPrefix.length() > 0
                ? recentPrefix + DecompositionConstants.PREFIX_SUFFIX_SEPARATOR
                : "") + particleName.getLocalPart();
    }

    // Discriminator values


    public String getDiscriminatorValueForIsaTableReference(String tableName, NameChecker nameChecker) {

        // The table name is used directly: discriminator substitutions are skipped, and only
        // uniqueness and length are enforced.
        return filterDiscValue(tableName, nameChecker, false);
    }

    public String getDiscriminatorValueForSharedTopLevelTable(QName elementName, NameChecker nameChecker) {

        // Builds the element's table name first, with its own checker pass, and then removes a
        // leading "g_" or any "ga_" through the discriminator patterns.
        String discValue = getTableNameForElement(elementName, nameChecker);
        return filterDiscValue(discValue, nameChecker, true);
    }

    public String getDiscriminatorValueForNestedMultiElement(String parentTableName, String recentColumnPrefix, QName elementName, NameChecker nameChecker) {

        String discValue = parentTableName
                + ((recentColumnPrefix.length() > 0) ? (DecompositionConstants.PREFIX_SUFFIX_SEPARATOR + recentColumnPrefix) : "")
                + COLLECTION_SEPARATOR
                + elementName.getLocalPart();

        discValue = regexpGroupSubstitute(discValue, GROUP_IN_TABLE_NAME_REPLACEMENT);

        return filterDiscValue(discValue, nameChecker, true);
    }

    public String getDiscriminatorValueForNestedSingleElementSameType(String recentColumnPrefix, QName elementName, NameChecker nameChecker) {

        String discValue = recentColumnPrefix + ((recentColumnPrefix.length() > 0) ? (DecompositionConstants.PREFIX_SUFFIX_SEPARATOR + recentColumnPrefix) : "") + elementName.getLocalPart();
        return filterDiscValue(discValue, nameChecker, true);
    }

    public String getDiscriminatorValueForMultiElement(String parentTableName, String recentColumnPrefix, QName elementName, NameChecker nameChecker) {

        // Built the same way as getDiscriminatorValueForNestedMultiElement: group collapsing, then
        // discriminator substitutions.
        String discValue = parentTableName
                + ((recentColumnPrefix.length() > 0) ? (DecompositionConstants.PREFIX_SUFFIX_SEPARATOR + recentColumnPrefix) : "")
                + COLLECTION_SEPARATOR
                + elementName.getLocalPart();

        discValue = regexpGroupSubstitute(discValue, GROUP_IN_TABLE_NAME_REPLACEMENT);
        return filterDiscValue(discValue, nameChecker, true);
    }


    public String getDiscriminatorValueForPerParentMultiElement(String recentColumnPrefix, QName elementName, NameChecker nameChecker) {

        // Joins with a literal "_" even when recentColumnPrefix is empty, which leaves a leading
        // underscore before the substitutions run.
        String discValue = regexpGroupSubstitute(recentColumnPrefix + "_" + elementName.getLocalPart(), GROUP_IN_COLUMN_NAME_REPLACEMENT);
        return filterDiscValue(discValue, nameChecker, true);
    }


    public String getDiscriminatorValueForRelationship(String parentTableName, QName relationshipElementName, String columnPrefix, NameChecker nameChecker) {

        String enumValue = parentTableName
                + ((columnPrefix.length() > 0) ? (DecompositionConstants.PREFIX_SUFFIX_SEPARATOR + columnPrefix) : "")
                + DecompositionConstants.PREFIX_SUFFIX_SEPARATOR + relationshipElementName.getLocalPart();

        // substitute group names
        enumValue = regexpGroupSubstitute(enumValue, GROUP_IN_TABLE_NAME_REPLACEMENT);
        return filterDiscValue(enumValue, nameChecker, true);
    }


    // Utility methods

    protected String regexpMultiSubstitute(String string, List patternSubstPairs) {

        // Pairs run in list order, each on the output of the one before, so earlier rules change
        // what later rules can match.
        for (Iterator iter = patternSubstPairs.iterator(); iter.hasNext();) {
            PatternReplacementPair patternSubstPair = (PatternReplacementPair)iter.next();
            Pattern pattern = patternSubstPair.getPattern();
            string = regexpSubstitute(string, pattern, patternSubstPair.getReplacement());
        }
        return string;
    }

    // collapses "<prefix>Group_<suffix>" occurrences in the name to the base name
    protected String regexpGroupSubstitute(String name, String replacement) {

        // picks appropriate regexp (2.5.0 or 3.1.0)
        Pattern pattern = getGroupInNameReplacePattern();
        // find() locates the leftmost match; group(1) is the longest run of letters (and digits in
        // 3.1.0 mode) that ends directly before "Group_".
        Matcher matcher = pattern.matcher(name);
        if (!matcher.find())
            return name;

        // Prefix/suffix and base names are usually equal; they may differ e.g. by an 'Alias' prefix:
        //      table             base name        original
        //      AliasName         Name             AliasName/int/XType
        // with plain string substitution this is handled only heuristically
        String baseName = matcher.group(1);
        String prefix = baseName;
        String suffix = baseName;

        // In 2.5.0 mode, prefix and suffix both stay equal to the base name.
        if (!platform250Compatible) {

            // find and check prefix and suffix
            String prefixAndGroup = baseName + GROUP_CONSTANT;
            int idx = name.indexOf(prefixAndGroup);
            if (idx != -1) {
                // prefix+base name
                idx += prefixAndGroup.length();
                // For "g_AddressGroup_Address", idx ends up just past "Group_" and the base name
                // occurs exactly there, so prefix and suffix stay "Address".
                int repeatedOccurenceIdx = name.indexOf(baseName, idx);
                if (repeatedOccurenceIdx != -1) {
                    // base name occurs again after the group, but not directly
                    if (repeatedOccurenceIdx != idx) {
                        // For "g_AddressGroup_HomeAddress", the base name occurs later, so the
                        // suffix becomes "HomeAddress".
                        suffix = name.substring(idx); // base name + suffix
                        // The suffix becomes the prefix too only if it also occurs in the name
                        // before the end of the "Group_" text.
                        int possiblePrefixIdx = name.indexOf(suffix);  // check prefix before prefix+base
                        if (possiblePrefixIdx != -1 && possiblePrefixIdx < idx)
                            prefix = suffix;
                    }
                } else {
                    // base name does not occur again after the group; try the suffix reduced by the column substitutions
                    suffix = name.substring(idx); // base name + suffix
                    // Runs the column substitution pairs on the remainder to test whether it
                    // reduces to something ending in the base name.
                    String suffixReduced = regexpMultiSubstitute(suffix, columnNamesSubstitutionPatterns);
                    String prefixOfSuffix = "";
                    if (suffixReduced.endsWith(baseName)) {
                        prefixOfSuffix = suffixReduced.substring(0, suffixReduced.length() - baseName.length());
                        if (name.indexOf(prefixOfSuffix + baseName) != -1)
                            prefix = prefixOfSuffix + baseName;
                    } else {
                        // nothing to change
                        prefix = baseName;
                        suffix = baseName;
                    }
                }
            }
        }
        // Prefix and suffix are compiled into a regex as they are; replaceFirst replaces only the
        // first match with replacement + baseName. With the empty replacement,
        // "g_AddressGroup_Address" becomes "g_Address".
        pattern = Pattern.compile(prefix + GROUP_CONSTANT + suffix);
        matcher = pattern.matcher(name);
        if (matcher.find())
            return matcher.replaceFirst(replacement + baseName);

        // fix grouping notation inconsistencies (first prefix/suffix grouping)
        int grpIdx = name.indexOf(GROUP_CONSTANT);
        if (grpIdx != -1) {
            grpIdx += GROUP_CONSTANT.length();
            int bsnIdx = name.indexOf(baseName, grpIdx);
            if (bsnIdx != -1) {
                baseName = name.substring(grpIdx, bsnIdx + baseName.length());
                pattern = Pattern.compile(baseName + GROUP_CONSTANT + baseName);
                matcher = pattern.matcher(name);
                // Matcher.replaceFirst returns the input unchanged when the pattern does not
                // occur.
                return matcher.replaceFirst(replacement + baseName);
            }
        }

        // cannot find inconsistently grouped
        return name;
    }

    /**
     * The find() only guards replaceAll; without a match the input string is returned as it was.
     */
    protected String regexpSubstitute(String string, Pattern pattern, String replacement) {

        Matcher matcher = pattern.matcher(string);
        String retVal = string;
        if (matcher.find()) retVal = matcher.replaceAll(replacement);
        return retVal;
    }


    /**
     * The prefix argument is passed on as the checker's scramble flag.
     */
    protected String filterTableName(String tableName, NameChecker nameChecker, boolean prefix) {

        tableName = regexpMultiSubstitute(tableName, tableNamesSubstitutionPatterns);

        return getUniqueLimitedLengthName(tableName, nameChecker, prefix);
    }

    protected String filterFkColumnName(String fkColumnName, NameChecker nameChecker) {

        fkColumnName = regexpMultiSubstitute(fkColumnName, fkColumnsSubstitutionPatterns);
        return getUniqueLimitedLengthName(fkColumnName, nameChecker, true);
    }

    protected String filterColumnName(String columnName, NameChecker nameChecker) {

        // group notation is resolved before the configured column substitutions
        columnName = regexpGroupSubstitute(columnName, GROUP_IN_COLUMN_NAME_REPLACEMENT);
        columnName = regexpMultiSubstitute(columnName, columnNamesSubstitutionPatterns);

        // Column names are always checked in scrambled form.
        return getUniqueLimitedLengthName(columnName, nameChecker, true);
    }

    protected String filterDiscValue(String discValue, NameChecker nameChecker, boolean applySubstitutions) {

        // The false case comes only from getDiscriminatorValueForIsaTableReference; there the
        // value is only checked for uniqueness and length.
        discValue = (applySubstitutions) ? regexpMultiSubstitute(discValue, discriminatorSubstitutionPatterns) : discValue;
        return getUniqueLimitedLengthName(discValue, nameChecker, true);
    }

    protected String getUniqueLimitedLengthName(String name, NameChecker nameChecker, boolean scramble) {

        int checkStatus = nameChecker.checkName(name, scramble);

        String wrkName = name;
        String baseUniqName = name;
        String baseLongName = name;

        // Runs at most two passes; each pass first adds a numeric suffix and then squeezes, and
        // the second pass handles a squeezed name that collides with another.
        for (int counter = 0; counter < 2 && checkStatus != NameChecker.NAME_OK; counter++) {

            // try to make name unique with adding numeric suffix (first)
            int suffix = 1;
            String uniqName = baseUniqName;
            // For example, if "g_Order" is not unique, "g_Order1", "g_Order2" and so on are tried
            // until the checker returns NAME_OK. A candidate reported as NAME_TOO_LONG clears the
            // NOT_UNIQUE bit and stops the loop, and uniqName keeps that candidate.
            while ((checkStatus & NameChecker.NAME_NOT_UNIQUE) != 0 &&
                    (checkStatus = nameChecker.checkName((uniqName = baseUniqName + (suffix++)), scramble)) != NameChecker.NAME_OK)
                ;

            // try to reduce length of name (keep uniqueness)
            wrkName = uniqName;
            baseLongName = uniqName;
            // Each squeeze starts from baseLongName, not from the previous attempt, and the loop
            // stops once the TOO_LONG bit clears; case 3 does nothing, so there are at most three
            // attempts.
            for (int i = 0; i < 4 && (checkStatus & NameChecker.NAME_TOO_LONG) != 0; i++) {
                switch (i) {
                    case 0:
                        // try squeeze 'aeiou'
                        wrkName = NameSqueezer.squeezeAeiou(baseLongName, false);
                        checkStatus = nameChecker.checkName(wrkName, scramble);
                        break;
                    case 1:
                        // try squeeze 'AEIOU'
                        wrkName = NameSqueezer.squeezeAeiou(baseLongName, true);
                        checkStatus = nameChecker.checkName(wrkName, scramble);
                        break;
                    case 2:
                        // preserved case
                        wrkName = NameSqueezer.squeezeCapitals(baseLongName);
                        checkStatus = nameChecker.checkName(wrkName, scramble);
                        break;
                    default:
                        // no further reduction available
                        break;
                }
            }

            // A name that is still too long after all the squeezes fails at once, and the message
            // reports the original name.
            if ((checkStatus & NameChecker.NAME_TOO_LONG) != 0)
                throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.decomposition.naming.impl.BlizzardNameProviderImpl.cannotReduceLengthIdentifier", name));
            // The next pass adds numeric suffixes to the shortened name, not to the original one.
            baseUniqName = wrkName;
        }

        // After two passes, any remaining status fails; a combined status of 3 is reported as "too
        // long".
        if (checkStatus != NameChecker.NAME_OK)
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.decomposition.naming.impl.BlizzardNameProviderImpl.cannotUniqueIdentifier", new String[]{name, (checkStatus == NameChecker.NAME_NOT_UNIQUE ? "not unique" : "too long")}));

        // Returns the last candidate the checker accepted.
        return wrkName;
    }
}
