/*
 * Combines a bare name provider with a name scrambler so that table names and discriminator values
 * come out scrambled. Both collaborators are set through setters. getScramblerWrappedNameProvider
 * throws until both are present, then builds a single wrapper and reuses it. The wrapper passes
 * each overridden table-name and discriminator call to the bare provider and runs the result
 * through the scrambler.
 */
package com.ixretia.platform.rdbms.design.decomposition.naming.impl;

import com.ixretia.platform.rdbms.design.decomposition.impl.wrappers.NameProviderWrapper;
import com.ixretia.platform.rdbms.design.decomposition.naming.NameChecker;
import com.ixretia.platform.rdbms.design.decomposition.naming.NameProvider;
import com.ixretia.platform.rdbms.design.decomposition.naming.NameScrambler;
import com.ixretia.platform.rdbms.design.decomposition.naming.NamingStrategy;
import com.ixretia.platform.rdbms.util.RdbmsBundle;

import javax.xml.namespace.QName;

/**
 * Interconnection of naming strategy and name scrambling.
 */
public class ScramblingNamingStrategy implements NamingStrategy
{
    /**
     * The wrapper reads this through the outer instance on every call, so replacing it later
     * changes how an existing wrapper scrambles.
     */
    private NameScrambler nameScrambler;
    /**
     * Captured by the wrapper when the wrapper is first built; a later setBareNameProvider changes
     * getBareNameProvider but not the cached wrapper.
     */
    private NameProvider bareNameProvider;
    /**
     * Created on the first successful request and reused afterwards.
     */
    private NameProvider scramblerWrappedNameProvider;

    public void setBareNameProvider(final NameProvider nameProvider)
    {
        this.bareNameProvider = nameProvider;
    }

    public void setNameScrambler(final NameScrambler nameScrambler)
    {
        this.nameScrambler = nameScrambler;
    }

    public NameProvider getBareNameProvider()
    {
        return this.bareNameProvider;
    }

    public NameProvider getScramblerWrappedNameProvider()
    {
        // Both collaborators are required; the message shows each one through String.valueOf, so
        // an unset one appears as "null".
        if (this.bareNameProvider == null || this.nameScrambler == null) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.decomposition.naming.impl.ScramblingNamingStrategy.scramblingNamingNotConfigured", new String[]{String.valueOf(this.bareNameProvider), String.valueOf(this.nameScrambler)}));
        } else {
            if (this.scramblerWrappedNameProvider == null) {
                // Anonymous subclass of the delegating wrapper; only the methods below add
                // scrambling.
                this.scramblerWrappedNameProvider = new NameProviderWrapper(this.bareNameProvider) {
                    public String getTableNameForElement(final QName elementName, final NameChecker uniqueNameChecker)
                    {
                        // The delegate gets the name checker unchanged and picks the name, and the
                        // scrambler then rewrites whatever it returns; e.g. with
                        // BlizzardNameScrambler a non-generated name t becomes prefix + separator
                        // + t.
                        return ScramblingNamingStrategy.this.nameScrambler.scrambleTableName(super.getTableNameForElement(elementName, uniqueNameChecker));
                    }

                    // Is-a, multi-element, multi-type and type table names are scrambled the same
                    // way.
                    public String getTableNameForIsaType(final QName typeName, final NameChecker uniqueNameChecker)
                    {
                        return ScramblingNamingStrategy.this.nameScrambler.scrambleTableName(super.getTableNameForIsaType(typeName, uniqueNameChecker));
                    }

                    public String getTableNameForMultiElement(final QName elementName, final NameChecker uniqueNameChecker)
                    {
                        return ScramblingNamingStrategy.this.nameScrambler.scrambleTableName(super.getTableNameForMultiElement(elementName, uniqueNameChecker));
                    }

                    public String getTableNameForMultiType(final QName typeName, final NameChecker uniqueNameChecker)
                    {
                        return ScramblingNamingStrategy.this.nameScrambler.scrambleTableName(super.getTableNameForMultiType(typeName, uniqueNameChecker));
                    }

                    public String getTableNameForType(final QName typeName, final NameChecker uniqueNameChecker)
                    {
                        return ScramblingNamingStrategy.this.nameScrambler.scrambleTableName(super.getTableNameForType(typeName, uniqueNameChecker));
                    }

                    public String getDiscriminatorValueForIsaTableReference(final String childTableName, final NameChecker uniqueNameChecker)
                    {
                        // Discriminator results pass through scrambleDiscriminatorValue; e.g. with
                        // BlizzardNameScrambler and prefix P, a delegate result Pfoo comes back as
                        // foo, while foo stays foo.
                        return ScramblingNamingStrategy.this.nameScrambler.scrambleDiscriminatorValue(super.getDiscriminatorValueForIsaTableReference(childTableName, uniqueNameChecker));
                    }

                    public String getDiscriminatorValueForMultiElement(final String parentTableName, final String recentColumnPrefix, final QName elementName, final NameChecker uniqueNameChecker)
                    {
                        return ScramblingNamingStrategy.this.nameScrambler.scrambleDiscriminatorValue(super.getDiscriminatorValueForMultiElement(parentTableName, recentColumnPrefix, elementName, uniqueNameChecker));
                    }

                    public String getDiscriminatorValueForNestedMultiElement(final String parentTableName, final String recentColumnPrefix, final QName elementName, final NameChecker uniqueNameChecker)
                    {
                        return ScramblingNamingStrategy.this.nameScrambler.scrambleDiscriminatorValue(super.getDiscriminatorValueForNestedMultiElement(parentTableName, recentColumnPrefix, elementName, uniqueNameChecker));
                    }

                    public String getDiscriminatorValueForRelationship(final String parentTableName, final QName relationshipElementName, final String columnPrefix, final NameChecker uniqueNameChecker)
                    {
                        return ScramblingNamingStrategy.this.nameScrambler.scrambleDiscriminatorValue(super.getDiscriminatorValueForRelationship(parentTableName, relationshipElementName, columnPrefix, uniqueNameChecker));
                    }

                };
            }
            return this.scramblerWrappedNameProvider;
        }
    }


    /**
     * Returns the scrambler as set, even before any wrapper has been built.
     */
    public NameScrambler getNameScrambler()
    {
        return this.nameScrambler;
    }
}
