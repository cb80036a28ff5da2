/*
 * Answers the resolver interface by routing each call to one of several injected helpers; the
 * constructor sets none, so each helper must be set before the first call that needs it.
 * Table-node lookups and generic path resolution go to the generic resolver, column and table name
 * lookups go to the single-property resolver, and meta paths go to one of two meta resolvers.
 * Property path resolution first tries each property group resolver in list order and falls back
 * to the generic resolver only when none of them returns a result.
 */
package com.ixretia.platform.rdbms.design.mapping.impl;

import com.ixretia.platform.rdbms.design.mapping.XmlToRdbModelResolver;
import com.ixretia.platform.rdbms.runtime.serialization.TableNode;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * Composite approach to {@link com.ixretia.platform.rdbms.design.mapping.XmlToRdbModelResolver}&nbsp;API.
 */
public class CompositeXmlToRdbModelResolverImpl implements XmlToRdbModelResolver {

    XmlToRdbModelResolverSingle xmlToRdbModelResolverSingle;
    XmlToRdbModelResolverGeneric xmlToRdbModelResolverGeneric;
    /**
     * Tried in list order before the generic resolver; the first non-null result wins, so order
     * matters when two groups cover the same path.
     */
    List<PropertyGroupResolver> propertyGroupResolvers;
    /**
     * Collection meta paths go to one instance and resource meta paths to the other, each built
     * from the mapping document it was given.
     */
    MetaResolver resourceMetaResolver, collectionMetaResolver;

    public CompositeXmlToRdbModelResolverImpl() {
    }

    public void setXmlToRdbModelResolverGeneric(XmlToRdbModelResolverGeneric xmlToRdbModelResolverGeneric) {
        this.xmlToRdbModelResolverGeneric = xmlToRdbModelResolverGeneric;
    }

    public void setPropertyGroupResolvers(List<PropertyGroupResolver> propertyGroupResolver) {
        this.propertyGroupResolvers = propertyGroupResolver;
    }

    public void setXmlToRdbModelResolverSingle(XmlToRdbModelResolverSingle xmlToRdbModelResolverSingle) {
        this.xmlToRdbModelResolverSingle = xmlToRdbModelResolverSingle;
    }

    public void setResourceMetaResolver(MetaResolver resourceMetaResolver) {
        this.resourceMetaResolver = resourceMetaResolver;
    }

    public void setCollectionMetaResolver(MetaResolver collectionMetaResolver) {
        this.collectionMetaResolver = collectionMetaResolver;
    }

    /** [doc in interface] */
    public TableNode getTableNodeForArtifact(QName artifactElementName) {
        return xmlToRdbModelResolverGeneric.getTableNodeForArtifact(artifactElementName);
    }

    /** [doc in interface] */
    public String getColumnNameForArtifactProperty(QName artifactElementName, QName[] singlePropertyPath) {
        return xmlToRdbModelResolverSingle.getColumnNameForArtifactProperty(artifactElementName, singlePropertyPath);
    }

    /** [doc in interface] */
    public String getTableNameForArtifact(QName artifactElementName) {
        return xmlToRdbModelResolverSingle.getTableNameForArtifact(artifactElementName);
    }

    /** [doc in interface] */
    public ResolveResult resolveArtifactPropertyLocation(QName artifactElementName, QName[] propertyPath) {
        // Full path: the leaf must map to a column, and a path that cannot be resolved raises an
        // exception.
        return helperResolve(artifactElementName, propertyPath, false, true);
    }

    /** [doc in interface] */
    public ResolveResult resolveArtifactPropertyLocationPartialPath(QName artifactElementName, QName[] propertyPath) {
        // Partial path: the walk may end on an element without a column; the result then carries a
        // null column name.
        return helperResolve(artifactElementName, propertyPath, true, true);
    }

    /** [doc in interface] */
    public ResolveResult resolveArtifactPropertyLocationPartialPath(QName artifactElementName, QName[] propertyPath, boolean throwExceptionInCaseOfError) {
        return helperResolve(artifactElementName, propertyPath, true, throwExceptionInCaseOfError);
    }

    /**
     * Group resolvers are always called with throwing off, so a miss returns null and moves on to
     * the next one; the caller's flag reaches only the generic fallback.
     */
    private ResolveResult helperResolve(QName artifactElementName, QName[] propertyPath, boolean partialPath, boolean throwExceptionInCaseOfError) {
        for (PropertyGroupResolver propertyGroupResolver : propertyGroupResolvers) {
            ResolveResult retVal = propertyGroupResolver.resolvePropertyGroupProperty(artifactElementName, propertyPath, partialPath, false);
            if (retVal != null) {
                return retVal;
            }
        }
        return xmlToRdbModelResolverGeneric.resolveArtifactPropertyLocation(artifactElementName, propertyPath, partialPath, throwExceptionInCaseOfError);
    }

    /** [doc in interface] */
    public ResolveResult resolveCollectionMeta(QName[] metaPropertyPath) {
        return collectionMetaResolver.resolveMeta(metaPropertyPath);
    }

    /** [doc in interface] */
    public ResolveResult resolveResourceMeta(QName[] metaPropertyPath) {
        return resourceMetaResolver.resolveMeta(metaPropertyPath);
    }
}
