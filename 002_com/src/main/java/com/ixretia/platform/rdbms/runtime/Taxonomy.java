/*
 * Declares the taxonomy repository contract. Taxonomies are addressed by a long resource id for
 * create, update and delete, are found by tModel key or by v2 key, and are read back as a stream.
 * Categories are browsed within a category system. Every operation can fail with
 * RepositoryException.
 */
package com.ixretia.platform.rdbms.runtime;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.RepositoryException;

import java.io.InputStream;
import java.util.Map;

import org.ixretia.uddi.client.category.v3.struct.Category;
import org.ixretia.uddi.client.category.v3.struct.CategoryList;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyList;

/**
 * Taxonomy repository API.
 */
public interface Taxonomy {
    /**
     * Creation and update take the same inputs (resource id, validate flag and security context),
     * and each returns a String.
     */
    public String createTaxonomy(long resourceId, boolean validate, SecurityContext securityContext) throws RepositoryException;

    /**
     * Both key lookups, this one and getResourceIdByV2Key, give back the long resource id that
     * createTaxonomy, updateTaxonomy and deleteTaxonomy take.
     */
    public long getResourceId(String tModelKey) throws RepositoryException;

    public long getResourceIdByV2Key(String v2Key) throws RepositoryException;

    public void deleteTaxonomy(long resourceId, SecurityContext securityContext) throws RepositoryException;

    public InputStream getTaxonomy(String tModelKey) throws RepositoryException;

    public String updateTaxonomy(long resourceId, boolean validate, SecurityContext securityContext) throws RepositoryException;

    /**
     * Returns the ids as a plain long array, ready to pass one by one to the id-based methods
     * above.
     */
    public long[] listResourceIds() throws RepositoryException;

    public Map listTaxonomyArtifactNames() throws RepositoryException;

    public TaxonomyList listUddiCompTaxonomies(boolean includeContent) throws RepositoryException;

    public String gettModelKey(long location) throws RepositoryException;

    /**
     * All category queries name a category system; those that also take a category value use it to
     * pick a node within that system.
     */
    public Category getCategory(final String categorySystem, final String categoryValue) throws RepositoryException;

    public CategoryList getRootCategory(final String categorySystem) throws RepositoryException;

    public CategoryList getChildrenCategories(final String categorySystem, final String categoryValue) throws RepositoryException;

    public CategoryList getSiblingCategories(final String categorySystem, final String categoryValue) throws RepositoryException;

    public CategoryList getRootPath(final String categorySystem, final String categoryValue) throws RepositoryException;
}
