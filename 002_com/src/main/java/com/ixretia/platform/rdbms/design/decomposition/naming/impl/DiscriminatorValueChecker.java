/*
 * Checks discriminator values, scrambled as discriminators, against the enum length limit and
 * against a caller-supplied set of values already in use.
 */
package com.ixretia.platform.rdbms.design.decomposition.naming.impl;

import com.ixretia.platform.rdbms.design.decomposition.naming.NameScrambler;

import java.util.Set;

public class DiscriminatorValueChecker extends ScramblerAwareNameChecker
{
    private Set discriminators;

    /**
     * The set is held by reference, so values the caller adds later also count; it must be set
     * before checkName.
     */
    public void setDiscriminators(Set discriminators)
    {
        this.discriminators = discriminators;
    }

    public DiscriminatorValueChecker(final NameScrambler nameScrambler)
    {
        super(nameScrambler, ScramblerAwareNameChecker.SCRAMBLE_DISCRIMINATOR);
    }

    protected boolean checkScrambledUnique(final String scrambledName)
    {
        // A value is unique when the set does not contain it.
        return !this.discriminators.contains(scrambledName);
    }
}
