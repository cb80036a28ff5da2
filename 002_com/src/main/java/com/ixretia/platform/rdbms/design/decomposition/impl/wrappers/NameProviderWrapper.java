/*
 * Forwards every NameProvider method unchanged to the delegate given at construction and returns
 * its result as is. The class adds no behaviour of its own, so a subclass can override single
 * naming methods while the others keep forwarding to the wrapped provider.
 */
package com.ixretia.platform.rdbms.design.decomposition.impl.wrappers;

import com.ixretia.platform.rdbms.design.decomposition.naming.NameChecker;
import com.ixretia.platform.rdbms.design.decomposition.naming.NameProvider;

import javax.xml.namespace.QName;

public class NameProviderWrapper implements NameProvider {
    /**
     * Not checked for null; with a null delegate, every method throws NullPointerException when
     * first called.
     */
    private NameProvider delegate;

    public NameProviderWrapper(NameProvider delegate) {
        this.delegate = delegate;
    }

    public String getArtificialPrimaryKeyName() {
        return delegate.getArtificialPrimaryKeyName();
    }

    /**
     * Checker arguments are passed through untouched, so any uniqueness checking happens entirely
     * in the delegate.
     */
    public String getColumnNameForAttribute(String columnPrefix, QName attributeName, NameChecker uniqueNameChecker) {
        return delegate.getColumnNameForAttribute(columnPrefix, attributeName, uniqueNameChecker);
    }

    public String getColumnNameForDefaultFk(String pkTableName, NameChecker uniqueNameChecker) {
        return delegate.getColumnNameForDefaultFk(pkTableName, uniqueNameChecker);
    }

    public String getColumnNameForElement(String columnPrefix, QName elemname, NameChecker uniqueNameChecker) {
        return delegate.getColumnNameForElement(columnPrefix, elemname, uniqueNameChecker);
    }

    /**
     * The two getColumnNameForFk overloads differ in whether an element name is supplied; each
     * forwards to the matching delegate overload.
     */
    public String getColumnNameForFk(QName fkElementName, String fkTableName, String pkColumnName, NameChecker uniqueNameChecker) {
        return delegate.getColumnNameForFk(fkElementName, fkTableName, pkColumnName, uniqueNameChecker);
    }

    public String getColumnNameForFk(String pkTableName, String pkColumnName, NameChecker uniqueNameChecker) {
        return delegate.getColumnNameForFk(pkTableName, pkColumnName, uniqueNameChecker);
    }

    public String getColumnNameForValue(String columnPrefix, NameChecker uniqueNameChecker) {
        return delegate.getColumnNameForValue(columnPrefix, uniqueNameChecker);
    }

    public String getDiscriminatorColumnName() {
        return delegate.getDiscriminatorColumnName();
    }

    public String getDiscriminatorValueForIsaTableReference(String childTableName, NameChecker uniqueNameChecker) {
        return delegate.getDiscriminatorValueForIsaTableReference(childTableName, uniqueNameChecker);
    }

    /**
     * The multi-element discriminator methods take the column prefix before the element name,
     * keeping the delegate's parameter order.
     */
    public String getDiscriminatorValueForMultiElement(String parentTableName, String recentColumnPrefix, QName elementName, NameChecker uniqueNameChecker) {
        return delegate.getDiscriminatorValueForMultiElement(parentTableName, recentColumnPrefix, elementName, uniqueNameChecker);
    }

    public String getDiscriminatorValueForNestedMultiElement(String parentTableName, String recentColumnPrefix, QName elementName, NameChecker uniqueNameChecker) {
        return delegate.getDiscriminatorValueForNestedMultiElement(parentTableName, recentColumnPrefix, elementName, uniqueNameChecker);
    }

    public String getDiscriminatorValueForNestedSingleElementSameType(String recentColumnPrefix, QName elementName, NameChecker uniqueNameChecker) {
        return delegate.getDiscriminatorValueForNestedSingleElementSameType(recentColumnPrefix, elementName, uniqueNameChecker);
    }

    public String getDiscriminatorValueForPerParentMultiElement(String recentColumnPrefix, QName elementName, NameChecker uniqueNameChecker) {
        return delegate.getDiscriminatorValueForPerParentMultiElement(recentColumnPrefix, elementName, uniqueNameChecker);
    }

    public String getDiscriminatorValueForSharedTopLevelTable(QName elementName, NameChecker uniqueNameChecker) {
        return delegate.getDiscriminatorValueForSharedTopLevelTable(elementName, uniqueNameChecker);
    }

    /**
     * Here the element name comes before the column prefix, unlike the multi-element variants, so
     * callers must pass the arguments in this order.
     */
    public String getDiscriminatorValueForRelationship(String parentTableName, QName relationshipElementName, String columnPrefix, NameChecker uniqueNameChecker) {
        return delegate.getDiscriminatorValueForRelationship(parentTableName, relationshipElementName, columnPrefix, uniqueNameChecker);
    }

    public String getIsaColumnName() {
        return delegate.getIsaColumnName();
    }

    public String getNewInlinableComplexTypePrefix(String recentPrefix, QName particleName) {
        return delegate.getNewInlinableComplexTypePrefix(recentPrefix, particleName);
    }

    public String getTableNameForElement(QName elementName, NameChecker uniqueNameChecker) {
        return delegate.getTableNameForElement(elementName, uniqueNameChecker);
    }

    public String getTableNameForIsaType(QName typeName, NameChecker uniqueNameChecker) {
        return delegate.getTableNameForIsaType(typeName, uniqueNameChecker);
    }

    public String getTableNameForMultiElement(QName elementName, NameChecker uniqueNameChecker) {
        return delegate.getTableNameForMultiElement(elementName, uniqueNameChecker);
    }

    public String getTableNameForMultiType(QName typeName, NameChecker uniqueNameChecker) {
        return delegate.getTableNameForMultiType(typeName, uniqueNameChecker);
    }

    public String getTableNameForNestedMultiElement(String parentTableName, String recentColumnPrefix, QName elementName, NameChecker uniqueNameChecker) {
        return delegate.getTableNameForNestedMultiElement(parentTableName, recentColumnPrefix, elementName, uniqueNameChecker);
    }

    public String getTableNameForNestedSingleElement(String parentTableName, String recentColumnPrefix, QName elementName, NameChecker uniqueNameChecker) {
        return delegate.getTableNameForNestedSingleElement(parentTableName, recentColumnPrefix, elementName, uniqueNameChecker);
    }

    public String getTableNameForNestedSingleElementsSameType(String parentTableName, String recentColumnPrefix, QName typeName, NameChecker uniqueNameChecker) {
        return delegate.getTableNameForNestedSingleElementsSameType(parentTableName, recentColumnPrefix, typeName, uniqueNameChecker);
    }

    public String getTableNameForPerParentMultiElement(String parentTableName, QName elementName, NameChecker uniqueNameChecker) {
        return delegate.getTableNameForPerParentMultiElement(parentTableName, elementName, uniqueNameChecker);
    }

    public String getTableNameForPerParentMultiType(String parentTableName, QName typeName, NameChecker uniqueNameChecker) {
        return delegate.getTableNameForPerParentMultiType(parentTableName, typeName, uniqueNameChecker);
    }

    public String getTableNameForType(QName typeName, NameChecker uniqueNameChecker) {
        return delegate.getTableNameForType(typeName, uniqueNameChecker);
    }

    public String getRevisionTableName(String revisionLessTableName) {
        return delegate.getRevisionTableName(revisionLessTableName);
    }

}
