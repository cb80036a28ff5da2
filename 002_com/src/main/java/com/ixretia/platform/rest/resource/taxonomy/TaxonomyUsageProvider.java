/*
 * Contract for components that report the resources using a tModelKey, returned as a set of
 * AffectedResult entries.
 */
package com.ixretia.platform.rest.resource.taxonomy;

import com.ixretia.platform.RepositoryException;

import java.util.Set;

public interface TaxonomyUsageProvider {
    Set<AffectedResult> searchTaxonomyUsages(String tModelKey, boolean writeAllowed) throws RepositoryException;
}
