package com.hp.ixretia.platform;

import com.hp.ixretia.security.acl.DefaultAce;

import java.util.Set;

/**
 * Decides whether a default ACE of a domain applies to a new artifact, given the artifact's types
 * (its own type, the types it extends and "artifactBase") and its categories.
 */
public final class DefaultAclMatcherUtil {

    private DefaultAclMatcherUtil() {
    }

    /**
     * A default ACE names a principal and an action for a domain; it carries no restriction on
     * artifact types or categories, so every ACE of the artifact's domains applies to it.
     *
     * @return true when the ACE applies to an artifact of these types and categories
     */
    public static boolean isMatchingDefaultAce(DefaultAce defaultAce, Set<String> artifactTypes,
                                               Set<CategoryTaxUriValue> categories) {
        // Only a null ACE fails; types and categories are not read, so any sets, even null, give
        // the same answer.
        return defaultAce != null;
    }
}
