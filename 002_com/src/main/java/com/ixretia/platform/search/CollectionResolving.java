package com.ixretia.platform.search;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.design.mapping.XmlToRdbModelResolver.ResolveResult;
import com.ixretia.platform.rdbms.runtime.query.Paging;
import com.ixretia.platform.rdbms.runtime.query.Result;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;
import com.ixretia.platform.rdbms.runtime.query.StringFetcher;
import com.ixretia.platform.sdm.SdmReflection;
import com.ixretia.platform.sdm.xsd.ArtifactDescriptor;
import com.ixretia.platform.sdm.xsd.PropertyDescriptor;
import com.ixretia.platform.utils.RepositoryBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static helpers that map repository collections, artifacts and property paths to table names and
 * SDM facts. Lookup failures are rethrown as RuntimeException, or mapped to false or null in the
 * property checks.
 */
public class CollectionResolving {
    private static final Log log = LogFactory.getLog(CollectionResolving.class);

    /**
     * This method return real name of collection table for given repostory
     * collection. (access to ry_collection table).
     * @param collection
     * @return real name of collection table
     */
    public static String getTableNameForCollection( String collection ) {
        // Page 0 with size 1 fetches at most one row, so only the first matching table name is
        // ever read.
        Paging paging = new Paging(0,1);
        // quotes are doubled so the name stays inside the SQL string literal
        String escapedCollection = (collection == null) ? null : collection.replace("'", "''");
        String query = "SELECT builtinTableName FROM ry_collection WHERE name = '"+escapedCollection+"'";

        String tableName = null;
        try {
            Result result = QueryHandler.executeQuery(new SingleQuery(query, paging, StringFetcher.INSTANCE),true);
            // A zero include count means no ry_collection row has this name. That is an error
            // here, never a null return.
            if (result.getListDescription().getIncludeCount()>0) {
                // StringFetcher is used for the query, so each data row is the single column value
                // as a String.
                tableName = (String) result.getData().get(0);
            } else {
                // The log gets the default-bundle text, while the thrown exception carries the
                // text from RepositoryBundle.getString for the same key.
                log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.search.CollectionResolving.errorResolvingTableName", collection));
                throw new RuntimeException(RepositoryBundle.getString("com.ixretia.platform.search.CollectionResolving.errorResolvingTableName",collection));
            }
        } catch (RepositoryException e) {
            log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.search.CollectionResolving.errorResolvingTableName", collection), e);
            // Wrapped unchecked so callers need not declare RepositoryException. The cause stays
            // attached.
            throw new RuntimeException(e);
        }

        return tableName;
    }

    /**
     * This metod return local name of first concrete artifact in collection.
     * (extract  this info from the SdmReflection for given abstract collection)
     * e.g. artifactsCollection -> Assertion
     * @param abstractCollection
     * @return non abstract artifact local name
     */
    public static String getArtifactInAbstract(String abstractCollection) {
        // Stays null when the collection has no descriptors or every descriptor is abstract.
        String artifactLocalName = null;
        try {
            SdmReflection sdmReflection = SdmReflection.getInstance();
            ArtifactDescriptor[] abstractArtifactDesc = sdmReflection.getArtifactDescriptorsForCollection(abstractCollection);

            for (int i = 0; i < abstractArtifactDesc.length; i++) {
                // A null abstract flag counts as concrete. The first concrete descriptor in array
                // order wins, so the array order decides the result.
                if ((abstractArtifactDesc[i].getIsAbstract() == null) ||
                        (!abstractArtifactDesc[i].getIsAbstract())) {

                    artifactLocalName = abstractArtifactDesc[i].getElement().getLocalName();
                    break;
                }
            }

        }
        catch (RepositoryException e) {
            log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.search.CollectionResolving.errorGettingAbstractArtifact", new String[]{abstractCollection, e.toString()}));
            throw new RuntimeException(e);
        }
        return artifactLocalName;
    }

    public static boolean isArtifactAbstract(String artifactLocalName) {
        Boolean isAbstract = null;
        try {
            SdmReflection sdmReflection = SdmReflection.getInstance();
            ArtifactDescriptor artifactDesc = sdmReflection.getArtifactDescriptorForLocalName(artifactLocalName);
            isAbstract = artifactDesc.getIsAbstract();
        }
        catch (RepositoryException e) {
            log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.search.CollectionResolving.abstractArtifactError", new String[]{artifactLocalName, e.toString()}));
            throw new RuntimeException(e);
        }
        // A null abstract flag is reported as not abstract.
        return (isAbstract != null) ? isAbstract : false;
    }

    /**
     * Method verify if use discriminator in given artifact call(SELECT)(Discriminator is used for non-abstract artifacts extending another artifact).
     * @param artifactLocalName
     * @return true,if needed
     */
    public static boolean isDiscriminatorNeeded(String artifactLocalName) {
        // Null or empty names answer false without touching SdmReflection.
        if ((artifactLocalName == null) || (artifactLocalName.length() == 0))
            return false;
        try {
            ArtifactDescriptor artDesc =  SdmReflection.getInstance().getArtifactDescriptorForLocalName(artifactLocalName);
            // True only for a concrete artifact, where a null flag counts as concrete, that
            // extends another artifact.
            return ((artDesc.getIsAbstract() == null) ||
                    (!artDesc.getIsAbstract())) &&        // return TRUE for NONabstract artifact
                    (artDesc.getExtendsArtifact() != null);   // include only this filtered artifacts
        }
        catch (RepositoryException e) {
            log.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.search.CollectionResolving.discriminatorError", new String[]{artifactLocalName, e.toString()}));
            throw new RuntimeException(e);
        }
    }

    /**
     * Method decide if property was defined repeatable on requested Artifact or this repeatable setting was inherited -
     * in this call diference is in wraping tag for property (need to use)
     *
     * @param path        e.g. "/a:Artifact/p:some_property"
     *                    or "/a:*\/p:some_property"(for extended
     *                    properties)
     * @param artifactLocalName - rquested artifact in query and  String.
     * @return boolean() artifact is extended, true - is multiple, false
     *         otherwise.
     */
    public static boolean isPropertyMultiple(String path, String artifactLocalName) {
        boolean isPropertyMultiple;

        try {
            ArtifactDescriptor artDescriptor =  SdmReflection.getInstance().getArtifactDescriptorForLocalName(artifactLocalName);
            PropertyDescriptor propDescriptor =  SdmReflection.getInstance().getPropertyByLocalName(NameResolvingHelper.getPropertyName(path));

            // The path and the name are switched to the concrete form first, because the partial
            // location is resolved against concrete artifact tables.
            String nonAbstractXPath = NameResolvingHelper.transformXPathToNonAbstractArtifactForm(path, artifactLocalName);
            String nonAbstractLocalName = NameResolvingHelper.getNonAbstractLocalName(artifactLocalName);

            ResolveResult result = NameResolvingHelper.getArtifactPropertyLocationPartial(nonAbstractXPath, nonAbstractLocalName);
            isPropertyMultiple = SdmReflection.getInstance().isPropertyMultiple(artDescriptor, propDescriptor.getUri());
            // Multiple only if the SDM says so and the resolved leaf table has a parent. That is,
            // the value lives in a child table below the artifact table.
            isPropertyMultiple = isPropertyMultiple && (result.leafTableNode.getParentNode() != null);


        }
        catch (RepositoryException e) {
            // Any lookup failure is logged at debug level only and answers false, so an unknown
            // property is not an error here.
            log.debug(e);
            return false;   // return false in not requested property or property may be artifact
        }
        return isPropertyMultiple;
    }

    /**
     * Method check if property is with taxonomy range.
     * @param path               XPath-like definition of the resource element,
     *                           e.g. "/a:Artifact/p:some_property" or "/a:*\/p:some_property"(for filtered
     *                           properties)
     * @param artifactLocalName requested artifact in query and  String.
     * @return boolean() artifact is extended, true - is taxonomy base, false
     *         otherwise.
     */
    public static boolean isPropertyTaxonomyBased(String path, String artifactLocalName) {
        boolean isTaxonomyBased;
        try {
            PropertyDescriptor propDescriptor =  SdmReflection.getInstance().getPropertyByLocalName(NameResolvingHelper.getPropertyName(path));
            // A range whose taxonomy is an empty string counts as not taxonomy based.
            isTaxonomyBased = ((propDescriptor.getRange() != null) &&
                    (propDescriptor.getRange().getTaxonomy() != null) &&
                    (propDescriptor.getRange().getTaxonomy().length() > 0));
        }
        catch (RepositoryException e) {
            log.debug(e);
            return false;   // return false in not requested property or property may be artifact
        }
        return isTaxonomyBased;
    }

    /**
     * Method return URI of taxonomy for property
     *
     * @param path        e.g. "/a:Artifact/p:some_property"
     *                    or "/a:*\/p:some_property"(for filtered
     *                    properties)
     * @param artifactLocalName - rquested artifact in query and  String.
     * @return taxonomy URI of the property range, null if the property is not
     *         taxonomy based.
     */
    public static String getRangeTaxonomy(String path, String artifactLocalName) {
        String rangeTaxonomy;
        try {
            PropertyDescriptor propDescriptor =  SdmReflection.getInstance().getPropertyByLocalName(NameResolvingHelper.getPropertyName(path));
            // An empty taxonomy string is turned into null, so callers only need a null check.
            rangeTaxonomy = ((propDescriptor.getRange() != null) &&
                    (propDescriptor.getRange().getTaxonomy() != null) &&
                    (propDescriptor.getRange().getTaxonomy().length() > 0)) ? propDescriptor.getRange().getTaxonomy() : null;
        }
        catch (RepositoryException e) {
            log.debug(e);
            return null;   // return null in not requested property or property may be artifact
        }
        return rangeTaxonomy;
    }
}
