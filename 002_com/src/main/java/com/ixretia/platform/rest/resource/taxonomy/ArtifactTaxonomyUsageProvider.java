/*
 * Collects every use of the taxonomy identified by tModelKey as a set of AffectedResult values.
 * searchTaxonomyUsages merges up to three sources. For the artifact-types taxonomy key, it adds
 * each instance of every concrete, non-deprecated artifact type, paired with each category that
 * SdmReflection lists for that type. For any key, it adds rows of rygt_ctgryPty whose taxUri
 * matches, joined to ry_resource. It also adds a single "SDM Config" entry when the SDM
 * configuration declares a taxonomy with that URI. When the caller lacks write permission on the
 * taxonomy, each SQL query gets an ACL read filter for the current security context, so only
 * readable resources are returned.
 */
package com.ixretia.platform.rest.resource.taxonomy;

import com.hp.ixretia.security.auth.SecurityContext;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.runtime.impl.AclManager;
import com.ixretia.platform.rdbms.runtime.query.Fetcher;
import com.ixretia.platform.rdbms.runtime.query.QueryHandler;
import com.ixretia.platform.rdbms.runtime.query.Result;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;
import com.ixretia.platform.sdm.SdmReflection;
import com.ixretia.platform.sdm.xsd.ArtifactDescriptor;
import com.ixretia.platform.sdm.xsd.TaxonomyDescriptor;
import com.ixretia.platform.search.NameResolvingHelper;
import com.ixretia.platform.security.Permission;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import lombok.SneakyThrows;

import org.idoox.transport.TransportMethod;

public class ArtifactTaxonomyUsageProvider implements TaxonomyUsageProvider {
    /**
     * Only GET is accepted.
     */
    private final static Set<TransportMethod> SUPPORTED_TRANSPORT_METHOD = Collections
            .singleton(TransportMethod.GET);

    protected Set<TransportMethod> getSupportedTransportMethods() {
        return SUPPORTED_TRANSPORT_METHOD;
    }

    /**
     * Taxonomy key that triggers the per-artifact-type search in addition to the category-property
     * search.
     */
    private static final String TAXONOMY_ARTIFACT_TYPES = "uddi:ixretia.com:soa:model:taxonomies:artifactTypes";

    private final SdmReflection sdmReflection;

    public ArtifactTaxonomyUsageProvider() {
        try {
            // The SdmReflection instance is obtained once here and reused by every search; a
            // failure aborts construction with an unchecked exception.
            this.sdmReflection = SdmReflection.getInstance();
        } catch (RepositoryException e) {
            throw new RuntimeException(RepositoryBundle.getString("com.ixretia.platform.rest.resource.taxonomy.GetAffectedArtifact.CantGetSdmReflection"), e);
        }
    }

    public Set<AffectedResult> searchTaxonomyUsages(String tModelKey, boolean currentUserHasTaxonomyWritePermission) throws RepositoryException {
        Set<AffectedResult> result = new HashSet<AffectedResult>();

        // tModelKey must be non-null because equals is called on it.
        if (tModelKey.equals(TAXONOMY_ARTIFACT_TYPES)) {
            // The flag is inverted: a caller with write permission sees every usage, and any other
            // caller sees only resources it can read.
            result.addAll(findAffectedArtifactForArtifactTypeTaxonomy(!currentUserHasTaxonomyWritePermission));
        }

        result.addAll(findAffectedArtifactInCtgryPty(tModelKey, !currentUserHasTaxonomyWritePermission));

        final TaxonomyDescriptor[] taxDescriptors = sdmReflection.getSdmConfiguration().getTaxonomyDescriptors().getTaxonomyDescriptor();
        for (int i = 0; i < taxDescriptors.length; i++) {
            final TaxonomyDescriptor taxDescriptor = taxDescriptors[i];
            // The break stops at the first matching descriptor, so this adds at most one "SDM
            // Config" entry, with empty key name and value and nonartifact set to true.
            if (taxDescriptor.getUri().equals(tModelKey)) {
                AffectedResult affectedArtifact = new AffectedResult("SDM Config", "SDM Config", "/ixretia/platform/rest/repository/sdm/sdmConfig.xml", "", "", true);
                result.add(affectedArtifact);
                break;
            }
        }

        return result;
    }


    /**
     * SneakyThrows lets checked exceptions from the query layer propagate without being wrapped.
     */
    @SneakyThrows
    private Set<AffectedResult> findAffectedArtifactInCtgryPty(
            String taxID, boolean performReadPermissionCheck) throws RepositoryException {

        Set<AffectedResult> affectedArtifact = new HashSet<AffectedResult>();

        // quotes are doubled so the key stays inside the SQL string literal
        String sqlQuery = "SELECT m_path, fk_artifactType, e.name, e.val, d_name FROM rygt_ctgryPty e, ry_resource f WHERE taxUri='" + taxID.replace("'", "''") + "'" +
                 " AND e." + "fk_resource_id" + "=f." + "id";

        // The filter targets alias f, which is ry_resource in this query; an RdbmsCoreException
        // while building it becomes an IllegalStateException.
        if (performReadPermissionCheck) {
            try {
                sqlQuery = sqlQuery + " AND " + AclManager.createResourceAccessFilter("f", SecurityContext.current(), Permission.READ);
            } catch (RdbmsCoreException e) {
                throw new IllegalStateException("unexpected exception");
            }
        }

        SingleQuery query = new SingleQuery();
        query.setSqlQuery(sqlQuery);
        // The columns come as path, type, category name, category value and display name, and are
        // reordered into the constructor order of name, type and path; for example, the row (p, T,
        // k, v, n) becomes AffectedResult(n, T, p, k, v, false).
        query.setFetcher(new Fetcher() {
            public Object fetchRow(ResultSet rs) throws SQLException, IOException, RepositoryException {
                String artifactPath = rs.getString(1);
                String artifactType = rs.getString(2);
                String categoryName = rs.getString(3);
                String categoryValue = rs.getString(4);
                String artifactName = rs.getString(5);
                return new AffectedResult(artifactName, artifactType, artifactPath, categoryName, categoryValue, false);
            }
        });

        Result<AffectedResult> result = QueryHandler.executeQueryStatic(query, true);
        // Rows collected into the set collapse when all compared fields match.
        affectedArtifact.addAll(result.getData());

        return affectedArtifact;
    }

    @SneakyThrows
    private Set<AffectedResult> findAffectedArtifactForArtifactTypeTaxonomy(boolean performReadPermissionCheck) throws RepositoryException {
        Set<AffectedResult> affectedArtifact = new HashSet<AffectedResult>();
        final ArtifactDescriptor[] artifacts = sdmReflection.getArtifacts();
        for (int i = 0; i < artifacts.length; i++) {
            final ArtifactDescriptor artifact = artifacts[i];

            // A null isAbstract or deprecated flag counts as false, so that type is searched.
            if ((artifact.getIsAbstract() != null) && artifact.getIsAbstract())
                continue; //abstract types can't be instanceOf
            if ((artifact.getDeprecated() != null) && artifact.getDeprecated())
                continue; //only instances of non-deprecated artifacts should be checked

            // The table name is resolved from a QName in the fixed artifact namespace, built from
            // the element's local name.
            QName qname = new QName("http://ixretia.com/2005/05/soa/model/artifact", artifact.getElement().getLocalName());

            // Categories are looked up once per artifact type and captured by the fetcher below; a
            // type with no categories contributes no results even when instances exist.
            final ArrayList<SdmReflection.TaxonomyCategory> categories = sdmReflection.getArtifactCategorizationForLocalName(artifact.getElement().getLocalName());

            String tableName = NameResolvingHelper.getArtifactTableName(qname);
            // Joins ry_resource with the type's own table on id and keeps only rows whose
            // fk_artifactType equals this local name, so rows of other types stored in the same
            // table are excluded.
            String sqlQuery = "SELECT d_name, m_path, fk_artifactType FROM ry_resource e," + tableName + " f" +
                 " WHERE e." + "id" + "=" + "f." + "id" + " AND " + "fk_artifactType" + "='" + artifact.getElement().getLocalName() + "'";

            if (performReadPermissionCheck) {
                try {
                    // Here alias e is ry_resource, unlike the category-property query, where it is
                    // f.
                    sqlQuery = sqlQuery + " AND " + AclManager.createResourceAccessFilter("e", SecurityContext.current(), Permission.READ);
                } catch (RdbmsCoreException e) {
                    throw new IllegalStateException("unexpected exception");
                }
            }

            SingleQuery query = new SingleQuery();
            query.setSqlQuery(sqlQuery);
            query.setFetcher(new Fetcher() {
                public Object fetchRow(ResultSet rs) throws SQLException, IOException, RepositoryException {
                    // Each row expands into one AffectedResult per category of the type; for
                    // example, two categories and three instances give six results.
                    Set<AffectedResult> result = new HashSet<AffectedResult>();

                    String artifactName = rs.getString(1);
                    String artifactPath = rs.getString(2);
                    String artifactType = rs.getString(3);

                    for (Iterator<SdmReflection.TaxonomyCategory> iter = categories.iterator(); iter.hasNext();) {
                        SdmReflection.TaxonomyCategory category = iter.next();
                        result.add(new AffectedResult(artifactName, artifactType, artifactPath, category.name, category.value, false));
                    }
                    return result;
                }
            });

            Result<Set<AffectedResult>> result = QueryHandler.executeQueryStatic(query, true);

            List<Set<AffectedResult>> data = result.getData();
            // Each fetched row is a Set, so the per-row sets are flattened into the single result
            // set.
            for (Iterator<Set<AffectedResult>> iter = data.iterator(); iter.hasNext();) {
                Set<AffectedResult> affectedResults = iter.next();
                affectedArtifact.addAll(affectedResults);
            }
        }
        return affectedArtifact;
    }
}
