/*
 * Wraps a name provider and rejects generated table and column identifiers that break simple
 * character rules. Each overridden method gets the name from the delegate and runs checkIdentifier
 * on it. The check is tagged "column" or "table" for the error message. A name that passes is
 * returned unchanged. A name that fails is never repaired; the call throws a RuntimeException,
 * which stops the caller.
 */
package com.ixretia.platform.rdbms.design.decomposition.naming.impl;

import com.ixretia.platform.rdbms.design.decomposition.impl.wrappers.NameProviderWrapper;
import com.ixretia.platform.rdbms.design.decomposition.naming.NameChecker;
import com.ixretia.platform.rdbms.design.decomposition.naming.NameProvider;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import javax.xml.namespace.QName;

public class ValidatingNameProviderWrapper extends NameProviderWrapper
{
    /**
     * Identifier kinds inserted into the error message, so the message shows whether a table or a
     * column name was rejected.
     */
    private static final String TABLE_NAME_IDENTIFIER_TYPE = "table";
    private static final String COLUMN_NAME_IDENTIFIER_TYPE = "column";

    public ValidatingNameProviderWrapper(final NameProvider delegate)
    {
        super(delegate);
    }

    /**
     * Every column-name method follows one pattern: delegate, validate as a column, and return the
     * delegate's exact string.
     */
    public String getColumnNameForAttribute(final String columnPrefix, final QName attributeName, final NameChecker uniqueNameChecker)
    {
        String retVal = super.getColumnNameForAttribute(columnPrefix, attributeName, uniqueNameChecker);
        this.checkIdentifier(retVal, COLUMN_NAME_IDENTIFIER_TYPE);
        return retVal;
    }

    public String getColumnNameForDefaultFk(final String pkTableName, final NameChecker uniqueNameChecker)
    {
        String retVal = super.getColumnNameForDefaultFk(pkTableName, uniqueNameChecker);
        this.checkIdentifier(retVal, COLUMN_NAME_IDENTIFIER_TYPE);
        return retVal;
    }

    public String getColumnNameForElement(final String columnPrefix, final QName elemname, final NameChecker uniqueNameChecker)
    {
        String retVal = super.getColumnNameForElement(columnPrefix, elemname, uniqueNameChecker);
        this.checkIdentifier(retVal, COLUMN_NAME_IDENTIFIER_TYPE);
        return retVal;
    }

    public String getColumnNameForFk(final QName fkElementName, final String fkTableName, final String pkColumnName, final NameChecker uniqueNameChecker)
    {
        String retVal = super.getColumnNameForFk(fkElementName, fkTableName, pkColumnName, uniqueNameChecker);
        this.checkIdentifier(retVal, COLUMN_NAME_IDENTIFIER_TYPE);
        return retVal;
    }

    /**
     * Overload without the foreign key element name, validated the same way as the four-argument
     * form.
     */
    public String getColumnNameForFk(final String pkTableName, final String pkColumnName, final NameChecker uniqueNameChecker)
    {
        String retVal = super.getColumnNameForFk(pkTableName, pkColumnName, uniqueNameChecker);
        this.checkIdentifier(retVal, COLUMN_NAME_IDENTIFIER_TYPE);
        return retVal;
    }

    public String getColumnNameForValue(final String columnPrefix, final NameChecker uniqueNameChecker)
    {
        String retVal = super.getColumnNameForValue(columnPrefix, uniqueNameChecker);
        this.checkIdentifier(retVal, COLUMN_NAME_IDENTIFIER_TYPE);
        return retVal;
    }

    /**
     * Takes no arguments but is still validated on every call; this wrapper caches nothing.
     */
    public String getDiscriminatorColumnName()
    {
        String retVal = super.getDiscriminatorColumnName();
        this.checkIdentifier(retVal, COLUMN_NAME_IDENTIFIER_TYPE);
        return retVal;
    }

    public String getIsaColumnName()
    {
        String retVal = super.getIsaColumnName();
        this.checkIdentifier(retVal, COLUMN_NAME_IDENTIFIER_TYPE);
        return retVal;
    }

    /**
     * Revision table names are validated as tables, but only for characters, since this wrapper
     * never checks length.
     */
    public String getRevisionTableName(final String revisionLessTableName)
    {
        String retVal = super.getRevisionTableName(revisionLessTableName);
        this.checkIdentifier(retVal, TABLE_NAME_IDENTIFIER_TYPE);
        return retVal;
    }

    /**
     * Table-name methods mirror the column ones but tag failures as "table"; the name checker is
     * passed to the delegate untouched.
     */
    public String getTableNameForElement(final QName elementName, final NameChecker uniqueNameChecker)
    {
        String retVal = super.getTableNameForElement(elementName, uniqueNameChecker);
        this.checkIdentifier(retVal, TABLE_NAME_IDENTIFIER_TYPE);
        return retVal;
    }

    public String getTableNameForIsaType(final QName typeName, final NameChecker uniqueNameChecker)
    {
        String retVal = super.getTableNameForIsaType(typeName, uniqueNameChecker);
        this.checkIdentifier(retVal, TABLE_NAME_IDENTIFIER_TYPE);
        return retVal;
    }

    public String getTableNameForMultiElement(final QName elementName, final NameChecker uniqueNameChecker)
    {
        String retVal = super.getTableNameForMultiElement(elementName, uniqueNameChecker);
        this.checkIdentifier(retVal, TABLE_NAME_IDENTIFIER_TYPE);
        return retVal;
    }

    public String getTableNameForMultiType(final QName typeName, final NameChecker uniqueNameChecker)
    {
        String retVal = super.getTableNameForMultiType(typeName, uniqueNameChecker);
        this.checkIdentifier(retVal, TABLE_NAME_IDENTIFIER_TYPE);
        return retVal;
    }

    /**
     * The whole returned name is checked, whatever parts of the arguments the delegate put into
     * it.
     */
    public String getTableNameForNestedMultiElement(final String parentTableName, final String recentColumnPrefix, final QName elementName, final NameChecker uniqueNameChecker)
    {
        String retVal = super.getTableNameForNestedMultiElement(parentTableName, recentColumnPrefix, elementName, uniqueNameChecker);
        this.checkIdentifier(retVal, TABLE_NAME_IDENTIFIER_TYPE);
        return retVal;
    }

    public String getTableNameForNestedSingleElement(final String parentTableName, final String recentColumnPrefix, final QName elementName, final NameChecker uniqueNameChecker)
    {
        String retVal = super.getTableNameForNestedSingleElement(parentTableName, recentColumnPrefix, elementName, uniqueNameChecker);
        this.checkIdentifier(retVal, TABLE_NAME_IDENTIFIER_TYPE);
        return retVal;
    }

    public String getTableNameForNestedSingleElementsSameType(final String parentTableName, final String recentColumnPrefix, final QName typeName, final NameChecker uniqueNameChecker)
    {
        String retVal = super.getTableNameForNestedSingleElementsSameType(parentTableName, recentColumnPrefix, typeName, uniqueNameChecker);
        this.checkIdentifier(retVal, TABLE_NAME_IDENTIFIER_TYPE);
        return retVal;
    }

    public String getTableNameForPerParentMultiElement(final String parentTableName, final QName elementName, final NameChecker uniqueNameChecker)
    {
        String retVal = super.getTableNameForPerParentMultiElement(parentTableName, elementName, uniqueNameChecker);
        this.checkIdentifier(retVal, TABLE_NAME_IDENTIFIER_TYPE);
        return retVal;
    }

    public String getTableNameForPerParentMultiType(final String parentTableName, final QName typeName, final NameChecker uniqueNameChecker)
    {
        String retVal = super.getTableNameForPerParentMultiType(parentTableName,
                typeName, uniqueNameChecker);
        this.checkIdentifier(retVal, TABLE_NAME_IDENTIFIER_TYPE);
        return retVal;
    }

    public String getTableNameForType(final QName typeName, final NameChecker uniqueNameChecker)
    {
        String retVal = super.getTableNameForType(typeName, uniqueNameChecker);
        this.checkIdentifier(retVal, TABLE_NAME_IDENTIFIER_TYPE);
        return retVal;
    }

    /**
     * Tests only that the first character is a letter and that there is no '.' or '-'.
     */
    protected void checkIdentifier(final String identifier, final String identifierType)
    {
        // An empty identifier throws StringIndexOutOfBoundsException here and a null one throws
        // NullPointerException, before any bundle message is built.
        final char startingChar = identifier.charAt(0);
        String error = null;
        // Character.isLetter accepts any Unicode letter but not digits or underscores, so "_id"
        // and "1abc" both fail.
        if (!Character.isLetter(startingChar)) {
            error = RdbmsBundle.getString("com.ixretia.platform.rdbms.design.decomposition.naming.impl.ValidatingNameProviderWrapper.startsNonCharacter");
        }
        // The checks do not stop early, and each later failure overwrites error, so dash beats dot
        // and dot beats a bad start; e.g. "1a.b-c" reports only the dash.
        if (identifier.indexOf('.') != -1) {
            error = RdbmsBundle.getString("com.ixretia.platform.rdbms.design.decomposition.naming.impl.ValidatingNameProviderWrapper.containsInvalidCharacterDot");
        }
        if (identifier.indexOf('-') != -1) {
            error = RdbmsBundle.getString("com.ixretia.platform.rdbms.design.decomposition.naming.impl.ValidatingNameProviderWrapper.containsInvalidCharacterDash");
        }
        if (error != null) {
            // The message gets kind, identifier and reason in that order, where the reason is the
            // last rule that failed.
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.decomposition.naming.impl.ValidatingNameProviderWrapper.invalidDatabase", new String[]{identifierType, identifier, error}));
        }
    }
}
