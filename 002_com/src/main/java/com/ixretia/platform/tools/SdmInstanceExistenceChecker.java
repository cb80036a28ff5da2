/*
 * Decides whether the repository holds data for a model property or artifact type by turning model
 * metadata and the XML-to-relational mapping into SQL COUNT queries. The public entry points look
 * up descriptors in SdmReflection, expand an artifact into itself plus every inheriting artifact,
 * and skip abstract ones. They then hand off to existArtifact, existArtifactRelationshipProperty
 * or existArtifactGenericProperty, which build the SQL, run it through QueryHandler and treat any
 * nonzero count as in use. getPropertyCategorization reads the property's base type annotation and
 * picks the relationship path or the column path, with category properties handled as name/value
 * pairs. One lazily created instance keeps the reflection, resolver and serializer it took at
 * construction.
 */
package com.ixretia.platform.tools;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.RdbFactory;
import com.ixretia.platform.rdbms.design.mapping.XmlToRdbModelResolver;
import com.ixretia.platform.rdbms.runtime.impl.TypeHelper;
import com.ixretia.platform.rdbms.runtime.query.Fetcher;
import com.ixretia.platform.rdbms.runtime.query.QueryHandler;
import com.ixretia.platform.rdbms.runtime.query.Result;
import com.ixretia.platform.rdbms.runtime.query.SingleQuery;
import com.ixretia.platform.rdbms.runtime.serialization.RdbSerializer;
import com.ixretia.platform.rdbms.runtime.serialization.TableNode;
import com.ixretia.platform.sdm.SdmReflection;
import com.ixretia.platform.sdm.xsd.Annotation;
import com.ixretia.platform.sdm.xsd.ArtifactDescriptor;
import com.ixretia.platform.sdm.xsd.InverseRelationship;
import com.ixretia.platform.sdm.xsd.Properties;
import com.ixretia.platform.sdm.xsd.Property;
import com.ixretia.platform.sdm.xsd.PropertyDescriptor;
import com.ixretia.platform.sdm.xsd.PropertyGroup;
import com.ixretia.platform.sdm.xsd.PropertyType;
import com.ixretia.platform.sdm.xsd.Relationship;
import com.ixretia.platform.sdm.xsd.Uri;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.utils.rdbms.RdbmsCoreException;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import javax.xml.namespace.QName;

import lombok.SneakyThrows;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class checks if property and/or artifact has instances in repository.
 */
public class SdmInstanceExistenceChecker
{
    /**
     * Logs each generated SQL statement and resulting count at debug level, which is the easiest
     * way to see the exact query a check ran.
     */
    private static final Log cat =
            LogFactory.getLog(SdmInstanceExistenceChecker.class.getName());

    /**
     * Supplies artifact, property and property-group descriptors; every check begins with lookups
     * here.
     */
    private SdmReflection sdmReflection;

    /**
     * Maps artifact element QNames and property paths to mapping tables, columns and their parent
     * chain.
     */
    private XmlToRdbModelResolver rdbModelResolver;

    /**
     * Used only to turn an artifact element into the artifact type value that resource rows are
     * matched against.
     */
    private RdbSerializer rdbSerializer;

    /**
     * Shared instance, assigned only inside the synchronized getter below.
     */
    private static SdmInstanceExistenceChecker instance;

    /**
     * Synchronized so that concurrent first calls create a single checker; if the constructor
     * throws, instance stays null and the next call tries again.
     */
    public static synchronized SdmInstanceExistenceChecker getInstace() throws RepositoryException
    {
        if (instance == null) instance = new SdmInstanceExistenceChecker();

        return instance;
    }

    /**
     * Takes its three collaborators once, so every later check on this instance uses the same
     * reflection, resolver and serializer objects.
     */
    SdmInstanceExistenceChecker() throws RepositoryException
    {
        this.sdmReflection = SdmReflection.getInstance();

        this.rdbModelResolver = RdbFactory.getRdbRuntimeRepository().getXmlToRdbModelResolver();

        this.rdbSerializer = RdbFactory.getRdbRuntimeRepository().getRdbSerializer();
    }

    /**
     * An unknown property URI returns false without any query; otherwise artifacts are scanned
     * until one reports the property as used.
     */
    public boolean isPropertyUsed(String propertyUri) throws RepositoryException, RdbmsCoreException
    {
        PropertyDescriptor propertyDescriptor = this.sdmReflection.getProperty(propertyUri);
        if (propertyDescriptor == null) return false;

        boolean isUsed = false;

        ArtifactDescriptor[] artifactsDescriptors = this.sdmReflection.getArtifacts();
        // URIs already covered: isPropertyUsedInArtifact on an artifact also checks all its
        // descendants, so those are skipped later. Example: with B extending A and A listed first,
        // B is in this list by the time the loop reaches it.
        List checkedArtifacts = new LinkedList();
        // A null artifact array yields false; the loop ends as soon as isUsed becomes true.
        for (int i = 0; artifactsDescriptors != null && i < artifactsDescriptors.length && !isUsed; i++)
        {
            String artifactUri = artifactsDescriptors[i].getUri();

            if (!checkedArtifacts.contains(artifactUri))
            {
                isUsed |= isPropertyUsedInArtifact(artifactUri, propertyUri);
            }

            // remember checked artifact to avoid duplicite check for inherited artifacts
            List descendants = getInheritanceDescendant(artifactsDescriptors[i].getUri(), artifactsDescriptors, null);
            // Descendants are added even when the artifact itself was skipped; the list also
            // contains the artifact's own URI.
            checkedArtifacts.addAll(descendants);
        }

        return isUsed;
    }

    /**
     * Depth-first, pre-order collection of artifactUri and every artifact whose extends chain
     * reaches it. Example: A, B extends A, C extends B gives [A, B, C] for A and [B, C] for B.
     * Callers pass null to start a fresh list.
     */
    protected List getInheritanceDescendant(String artifactUri, ArtifactDescriptor[] artifactsDescriptors, List descendants)
    {
        // Recursive calls pass the same list, so all descendants gather in one place.
        if (descendants == null) descendants = new LinkedList();
        descendants.add(artifactUri);

        for (int i = 0; artifactsDescriptors != null && i < artifactsDescriptors.length; i++)
        {
            // check inheritance  child -> parent
            if (artifactUri.equals(artifactsDescriptors[i].getExtendsArtifact()))
            {
                String descendantUri = artifactsDescriptors[i].getUri();

                // The return value is ignored because the shared list is filled in place.
                getInheritanceDescendant(descendantUri, artifactsDescriptors, descendants);
            }
        }

        return descendants;
    }

    /**
     * Returns false for an unknown artifact or property, then checks the artifact and each
     * descendant, stopping at the first hit.
     */
    public boolean isPropertyUsedInArtifact(String artifactUri, String propertyUri) throws RepositoryException, RdbmsCoreException
    {
        ArtifactDescriptor artifactDescriptor = this.sdmReflection.getArtifact(artifactUri);
        if (artifactDescriptor == null) return false;

        PropertyDescriptor propertyDescriptor = this.sdmReflection.getProperty(propertyUri);
        // After this, a property in the fixed non-removable set or flagged as system is reported
        // as used with no query at all.
        if (propertyDescriptor == null) return false;

        // don't allow to remove nonremovable properties
        if (nonremovableProperties.contains(propertyUri) || (propertyDescriptor.getSystem() != null && propertyDescriptor.getSystem()))
            return true;

        // Descendants come from getInheritanceDescendant, so the first URI checked is artifactUri
        // itself.
        boolean isUsed = false;

        // get all descendants for the artifact description and check if the property is used in the artifact or its child.
        List descendants = getInheritanceDescendant(artifactUri, this.sdmReflection.getArtifacts(), null);
        for (Iterator it = descendants.iterator(); it.hasNext() && !isUsed;)
        {
            // check only publishable (non abstract) artifacts
            final String auri = (String) it.next();
            // Looked up without a null check because isArtifactAbstract reads it directly; URIs
            // here come from getArtifacts.
            ArtifactDescriptor desc = this.sdmReflection.getArtifact(auri);
            // Includes both the artifact's own properties and those of its included property
            // groups.
            List propList = this.getArtifactProperties(auri);

            // if the property is declared in the artifact or one of its ancestors and it is
            // publishable (not abstract) then check if it is used.
            if ((propList.contains(propertyUri) || getDeclaringArtifact(auri, propertyUri) != null) && !isArtifactAbstract(desc))
            {
                // Relationship properties are counted in ry_docRel rows; all other properties are
                // counted through their mapped columns.
                if (isRelationshipProperty(propertyUri))
                {
                    isUsed |= this.existArtifactRelationshipProperty(auri, propertyUri);
                }
                else
                {
                    isUsed |= this.existArtifactGenericProperty(auri, propertyUri);
                }
            }
        }

        return isUsed;
    }

    /**
     * True if the artifact or any concrete descendant has rows. Example: abstract A with concrete
     * B and C queries B, then C only when B has none.
     */
    public boolean isArtifactUsed(String artifactUri) throws RepositoryException, RdbmsCoreException
    {
        ArtifactDescriptor artifactDescriptor = this.sdmReflection.getArtifact(artifactUri);
        if (artifactDescriptor == null) return false;

        boolean isUsed = false;

        // get all descendants for the artifact description and check if any publishable descendat
        // has some instances.
        List descendants = getInheritanceDescendant(artifactUri, this.sdmReflection.getArtifacts(), null);
        for (Iterator it = descendants.iterator(); it.hasNext() && !isUsed;)
        {
            // check only publishable (non abstract) artifacts
            final String auri = (String) it.next();
            ArtifactDescriptor desc = this.sdmReflection.getArtifact(auri);
            // Abstract artifacts are never queried; existArtifact would be asked only about
            // concrete types.
            if (!isArtifactAbstract(desc))
            {
                isUsed |= this.existArtifact(auri);
            }
        }

        return isUsed;
    }

    /**
     * A null isAbstract value counts as concrete.
     */
    protected boolean isArtifactAbstract(ArtifactDescriptor artifactDescriptor)
    {
        return artifactDescriptor.getIsAbstract() != null && artifactDescriptor.getIsAbstract().booleanValue();
    }

    /**
     * The artifact or the nearest ancestor that declares the property, or null if none does.
     */
    private ArtifactDescriptor getDeclaringArtifact(String artifactUri, String propertyUri)
    {
        // Walks up the extends chain starting at the artifact itself. Example: C extends B extends
        // A, property declared on A: checks C, then B, then A, returning A. Returns null when the
        // chain ends or an ancestor URI does not resolve.
        ArtifactDescriptor d = this.sdmReflection.getArtifact(artifactUri);
        while (d != null && !this.getArtifactProperties(d.getUri()).contains(propertyUri))
        {
            d = d.getExtendsArtifact() == null ? null : this.sdmReflection.getArtifact(d.getExtendsArtifact());
        }
        return d;
    }

    /**
     * A null artifact makes the relationship query count rows of the type regardless of their
     * endpoints.
     */
    protected boolean existRelationshipProperty(String propertyUri) throws RepositoryException, RdbmsCoreException
    {
        return existArtifactRelationshipProperty(null, propertyUri);
    }

    /**
     * SneakyThrows lets checked exceptions that are not in the throws clause, such as those from
     * creating the XML document, propagate unwrapped.
     */
    @SneakyThrows
    protected boolean existArtifactRelationshipProperty(String artifactUri, String propertyUri) throws RepositoryException, RdbmsCoreException
    {
        // The relationship type is a QName in {namespace}localName string form; the local name is
        // appended below.
        String relationshipType = "{http://ixretia.com/2005/05/soa/model/property}";

        PropertyDescriptor propertyDescriptor = this.sdmReflection.getProperty(propertyUri);
        // A relationship property with no relationship definition is reported as a model integrity
        // error rather than as unused.
        Relationship relationship = propertyDescriptor.getRelationship();
        if (relationship == null)
        {
            throw new RepositoryException(RepositoryException.SDM_INTEGRITY_CHECK_ERROR, CmdToolsBundle.getString("platform.tools.sdmCheck.missingRelationshipProp", propertyUri));
        }

        // For the incoming side, the type comes from the inverse property's element name, so both
        // ends of a relationship produce the same rtype value.
        if (!relationship.isOutgoing())
        {
            InverseRelationship inverseRelationship = relationship.getInverseRelationship();

            if (inverseRelationship == null || inverseRelationship.getPropertyUri() == null)
            {
                throw new RepositoryException(RepositoryException.SDM_INTEGRITY_CHECK_ERROR, CmdToolsBundle.getString("platform.tools.sdmCheck.missingOutgoingRelationship", propertyUri));
            }

            String invRelUri = inverseRelationship.getPropertyUri();
            PropertyDescriptor invPropertyDescriptor = this.sdmReflection.getProperty(invRelUri);
            relationshipType = relationshipType + invPropertyDescriptor.getXmlSchema().getElement().getLocalName();
        }
        else
        {
            relationshipType = relationshipType + propertyDescriptor.getXmlSchema().getElement().getLocalName();
        }

        String sqlStmt;

        // With no artifact, the count covers every relationship row of this type.
        if (artifactUri == null)
        {
            sqlStmt = "SELECT COUNT(0)" +
                    " FROM ry_docRel" +
                    " WHERE rtype = " + TypeHelper.quote(relationshipType, true);
        }
        else
        {

            ArtifactDescriptor artifactDescriptor = this.sdmReflection.getArtifact(artifactUri);

            // An abstract artifact is rejected with an error, so callers must pass only concrete
            // artifacts.
            if (artifactDescriptor.getIsAbstract() != null && Boolean.TRUE.equals(artifactDescriptor.getIsAbstract()))
            {
                throw new RepositoryException(RepositoryException.SDM_REFLECTION_ERROR, CmdToolsBundle
                        .getString("platform.tools.sdmCheck.missingNonAbstractArtifact", artifactUri));
            }

            // On the outgoing side the artifact is the source, so rows count only if their
            // sourceId has a matching id in the artifact's mapped table.
            if (relationship.isOutgoing())
            {
                QName artifactQName = new QName("http://ixretia.com/2005/05/soa/model/artifact", artifactDescriptor.getElement().getLocalName());

                TableNode artifactTableNode = this.rdbModelResolver.getTableNodeForArtifact(artifactQName);
                String artifactTableName = artifactTableNode.getTableName();

                sqlStmt = "SELECT COUNT(0)" +
                        " FROM ry_docRel" +
                        " WHERE rtype = " + TypeHelper.quote(relationshipType, true);

                // Correlated EXISTS: ry_docRel.sourceId refers to the outer row of the count.
                sqlStmt = sqlStmt + " AND EXISTS( SELECT * FROM " + artifactTableName + " WHERE " + "id" + " = " + "ry_docRel" + "." + "sourceId" + ")";


            }
            else
            {
                // get the appropriate artifact type
                Document doc = XMLUtils.newDocument();
                // A throwaway document with an empty element named after the artifact, built only
                // so the serializer can report the artifact type value.
                Element artifactTypeElement = doc.createElementNS("http://ixretia.com/2005/05/soa/model/artifact", artifactDescriptor.getElement().getLocalName());
                doc.appendChild(artifactTypeElement);
                String artifactType = this.rdbSerializer.getArtifactTypeValue(artifactTypeElement);

                // check for the artifact type as the target and its instances
                sqlStmt = "SELECT COUNT(0)";
                sqlStmt = sqlStmt + " FROM ry_docRel";
                sqlStmt = sqlStmt + " WHERE rtype = " + TypeHelper.quote(relationshipType, true);
                sqlStmt = sqlStmt + " AND EXISTS(SELECT * FROM ry_resource WHERE ";
                sqlStmt = sqlStmt + "ry_docRel.targetPath = m_path";
                sqlStmt = sqlStmt + " AND fk_artifactType = " + TypeHelper.quote(artifactType, true);
                sqlStmt = sqlStmt + ")";
            }
        }

        cat.debug("Property existence query (" + artifactUri + "," + propertyUri + ")" + sqlStmt);

        SingleQuery query = new SingleQuery();
        // Maps the single COUNT column of the row to a Long.
        query.setFetcher(new Fetcher()
        {
            public Object fetchRow(ResultSet rs) throws SQLException, IOException, RepositoryException
            {
                return new Long(rs.getInt(1));
            }
        });

        query.setSqlQuery(sqlStmt);
        // COUNT always yields exactly one row, which get(0) reads.
        Result result = QueryHandler.executeQueryStatic(query, true);
        long count = ((Long) result.getData().get(0)).longValue();
        cat.debug("Relationship property - exist (count): " + count);
        return (count != 0);
    }

    /**
     * Resolves the property's column in the mapping tree, then builds one query that nests EXISTS
     * subqueries from the leaf table up to the root. It runs that query against the current tables
     * and again against the _Rev tables, and reports use if either count is nonzero.
     */
    @SneakyThrows
    protected boolean existArtifactGenericProperty(String artifactUri, String propertyUri) throws RepositoryException, RdbmsCoreException
    {
        ArtifactDescriptor artifactDescriptor = this.sdmReflection.getArtifact(artifactUri);

        if (artifactDescriptor.getIsAbstract() != null && Boolean.TRUE.equals(artifactDescriptor.getIsAbstract()))
        {
            throw new RepositoryException(RepositoryException.SDM_REFLECTION_ERROR, CmdToolsBundle.getString("platform.tools.sdmCheck.missingNonAbstractArtifact", artifactUri));
        }

        QName artifactQName = new QName("http://ixretia.com/2005/05/soa/model/artifact", artifactDescriptor.getElement().getLocalName());

        // QName steps from the artifact element down to the property, resolved through an ancestor
        // when the property is inherited.
        List path = getArtifactPropertyPath(artifactUri, propertyUri);

        XmlToRdbModelResolver.ResolveResult resolveResult = null;

        List colNames = new LinkedList();
        // Category properties are compound, so their name and value children are resolved
        // separately and both columns are collected.
        if (isCategoryProperty(propertyUri))
        {
            // Taxonomy has the same structure (compound properties with name and value fields)
            List taxParts = Arrays.asList(new QName[]{
                    new QName(null, "name"),
                    new QName(null, "value")});

            for (Iterator ittax = taxParts.iterator(); ittax.hasNext();)
            {
                QName part = (QName) ittax.next();
                List tempPath = new LinkedList(path);
                tempPath.add(part);

                // Overwritten on each pass; only the last result's leafTableNode drives the loop
                // below, so both collected columns are tested on that table.
                resolveResult = this.rdbModelResolver.resolveArtifactPropertyLocationPartialPath(artifactQName,
                        (QName[]) tempPath.toArray(new QName[0]));

                // A null column means the path resolved only to a table; then only row existence
                // in that table counts.
                if (resolveResult.columnName != null)
                    colNames.add(resolveResult.columnName);

            }
        }
        else
        {
            resolveResult = this.rdbModelResolver.resolveArtifactPropertyLocationPartialPath(artifactQName, (QName[]) path.toArray(new QName[0]));
            if (resolveResult.columnName != null)
                colNames.add(resolveResult.columnName);
        }

        // following variables hold sql query that return number of instances
        String sqlStmt = "";
        // following variable holds sql query with tables suffixed with _Rev (that hold data from older revisions) that return number of instances
        String sqlStmt_Rev = "";

        // Suffix naming the tables that hold data from older revisions.
        String REV = "_Rev";

        // Only the leaf node, the first one visited, gets the IS NOT NULL column filters.
        boolean firstTableNode = true;
        // Each step wraps the accumulated query as EXISTS inside the parent's query. Example: leaf
        // T2 with column c under root T1 gives SELECT COUNT(0) FROM T1 WHERE EXISTS(SELECT * FROM
        // T2 WHERE c IS NOT NULL AND fk = T1.pk).
        for (TableNode curTNode = resolveResult.leafTableNode; curTNode != null; curTNode = curTNode.getParentNode())
        {
            // Only the root selects COUNT(0) and has no foreign-key join; inner levels select *
            // because EXISTS tests presence only.
            boolean isTopParent = curTNode.getParentNode() == null;

            // query having where part of subselect
            String subSql;
            String subSqlWhere = "";

            // query having where part of subselect for revisions
            String subSql_Rev;
            String subSqlWhere_Rev = "";

            // all parents in the mapping tree are understand as a join so thier income is resolved throw the 'exists' control keyword subquery
            String selectPart = isTopParent ? "COUNT(0)" : "*";

            if (firstTableNode)
            {
                if (!colNames.isEmpty())
                {
                    subSql = "SELECT " + selectPart + " FROM " + curTNode.getTableName();
                    subSql_Rev = "SELECT " + selectPart + " FROM " + curTNode.getTableName() + REV;

                    // first table node could have limit columns and number of instances of this artifact
                    // is higher than 0 if we query over this column which contains not null value
                    for (Iterator itcol = colNames.iterator(); itcol.hasNext();)
                    {
                        String colName = (String) itcol.next();

                        // " AND " is added only once the clause already holds a condition; this
                        // pattern repeats for every condition below.
                        subSqlWhere += (subSqlWhere.length() != 0) ? " AND " : "";
                        subSqlWhere_Rev += (subSqlWhere_Rev.length() != 0) ? " AND " : "";
                        subSqlWhere += colName + " IS NOT NULL";
                        subSqlWhere_Rev += colName + " IS NOT NULL";
                    }
                }
                else
                {
                    // when there are no special column to query over
                    subSql = "SELECT " + selectPart + " FROM " + curTNode.getTableName();
                    // With no column, any row of the leaf table counts as an instance.
                    subSql_Rev = "SELECT " + selectPart + " FROM " + curTNode.getTableName() + REV;
                }
            }
            else
            {
                subSql = "SELECT " + selectPart + " FROM " + curTNode.getTableName();
                subSql_Rev = "SELECT " + selectPart + " FROM " + curTNode.getTableName() + REV;
            }
            firstTableNode = false;

            // append discriminator column value to query (in inheritance)
            if (curTNode.getDiscriminatorColumnName() != null)
            {
                // Restricts a shared table's rows to this node's discriminator value.
                subSqlWhere += (subSqlWhere.length() != 0) ? " AND " : "";
                subSqlWhere_Rev += (subSqlWhere_Rev.length() != 0) ? " AND " : "";
                subSqlWhere += curTNode.getDiscriminatorColumnName() + " = " + TypeHelper.quote(curTNode.getDiscriminatorColumnValue(), true);
                subSqlWhere_Rev += curTNode.getDiscriminatorColumnName() + " = " + TypeHelper.quote(curTNode.getDiscriminatorColumnValue(), true);
            }

            // for node which is not the parent of the mapping tree is appended conditional resolvig the subselect
            if (!isTopParent)
            {
                subSqlWhere += (subSqlWhere.length() != 0) ? " AND " : "";
                subSqlWhere_Rev += (subSqlWhere_Rev.length() != 0) ? " AND " : "";
                TableNode parentNode = curTNode.getParentNode();
                // Joins the child row to its parent by foreign key; the revision variant refers to
                // the parent's _Rev table, so the revision query stays within revision tables.
                subSqlWhere += curTNode.getFkColumnName() + " = " + parentNode.getTableName() + "." + parentNode.getPkColumnName();
                subSqlWhere_Rev += curTNode.getFkColumnName() + " = " + parentNode.getTableName() + REV + "." + parentNode.getPkColumnName();
            }

            // subselect keyword 'where'
            if (subSqlWhere.length() != 0)
            {
                subSql += " WHERE " + subSqlWhere;
                subSql_Rev += " WHERE " + subSqlWhere_Rev;
            }

            // chaining subqueries to one single query
            if (sqlStmt.length() == 0)
            {
                // The leaf's subquery starts the chain.
                sqlStmt = subSql;
                sqlStmt_Rev = subSql_Rev;
            }
            else
            {
                // connect tables according discriminator columns and 'exists' keyword
                subSql += (subSqlWhere.length() == 0) ? " WHERE " : " AND ";
                // Adds WHERE or AND depending on whether this node already has conditions, before
                // the EXISTS is appended.
                subSql_Rev += (subSqlWhere_Rev.length() == 0) ? " WHERE " : " AND ";

                sqlStmt = subSql + "EXISTS(" + sqlStmt + ")";
                sqlStmt_Rev = subSql_Rev + "EXISTS(" + sqlStmt_Rev + ")";
            }
        }

        cat.debug("Current Revision Query: " + sqlStmt);
        cat.debug("Old Revision Query: " + sqlStmt_Rev);

        SingleQuery query = new SingleQuery();
        query.setFetcher(new Fetcher()
        {
            public Object fetchRow(ResultSet rs) throws SQLException, IOException, RepositoryException
            {
                return new Long(rs.getInt(1));
            }
        });

        // The same SingleQuery and fetcher run twice, first on current tables, then on revision
        // tables.
        query.setSqlQuery(sqlStmt);
        Result result = QueryHandler.executeQueryStatic(query, true);
        long count = ((Long) result.getData().get(0)).longValue();

        // check for query over revisions
        query.setSqlQuery(sqlStmt_Rev);
        result = QueryHandler.executeQueryStatic(query, true);
        long countRev = ((Long) result.getData().get(0)).longValue();

        // True when rows exist in either the current or the older-revision tables.
        return ((count + countRev) != 0);
    }

    /**
     * Counts rows in the artifact's mapped table, filtered by discriminator when the table is
     * shared. An unknown artifact throws here, unlike the public checks, which return false.
     */
    @SneakyThrows
    protected boolean existArtifact(String artifactUri)
            throws RepositoryException, RdbmsCoreException
    {
        ArtifactDescriptor artifactDescriptor = this.sdmReflection.getArtifact(artifactUri);

        if (artifactDescriptor == null)
        {
            throw new RepositoryException(RepositoryException.SDM_REFLECTION_ERROR, CmdToolsBundle.getString("platform.tools.sdmCheck.missgingArtifact", artifactUri));
        }

        QName artifactQName = new QName("http://ixretia.com/2005/05/soa/model/artifact", artifactDescriptor.getElement().getLocalName());

        TableNode artifactTableNode = this.rdbModelResolver.getTableNodeForArtifact(artifactQName);

        String sqlStmt = "SELECT COUNT(0) FROM " + artifactTableNode.getTableName();

        if (artifactTableNode.getDiscriminatorColumnName() != null)
        {
            sqlStmt = sqlStmt + " WHERE " + artifactTableNode.getDiscriminatorColumnName() + " = " +
                    TypeHelper.quote(artifactTableNode.getDiscriminatorColumnValue(), true);
        }

        cat.debug("Artifact existence query " + sqlStmt);

        SingleQuery query = new SingleQuery();
        query.setSqlQuery(sqlStmt);
        query.setFetcher(new Fetcher()
        {
            public Object fetchRow(ResultSet rs) throws SQLException, IOException, RepositoryException
            {
                return new Long(rs.getInt(1));
            }
        });

        Result result = QueryHandler.executeQueryStatic(query, true);
        long count = ((Long) result.getData().get(0)).longValue();
        cat.debug("Count = " + count);

        return (count != 0);
    }

    /**
     * Turns the property's XPath into QName steps. Example: "g:grp/p:name" becomes [grp in the
     * property-group namespace, name in the property namespace].
     */
    protected List getArtifactPropertyPath(String artifactUri, String propertyUri) throws RepositoryException
    {
        ArtifactDescriptor artifactDescriptor = this.sdmReflection.getArtifact(artifactUri);

        if (artifactDescriptor == null)
        {
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR,
                    CmdToolsBundle.getString("platform.tools.sdmCheck.missingSDMArtifactDesc", artifactUri));
        }

        String artifactLocalName = artifactDescriptor.getElement().getLocalName();
        // Tries the artifact's own XPath first and falls back to the declaring ancestor only when
        // that returns null.
        String xpath = this.sdmReflection.getXPathForArtifactProperty(artifactLocalName, propertyUri);
        // an inherited property has the same path below the artifact element as in the ancestor declaring it
        ArtifactDescriptor declaring = getDeclaringArtifact(artifactUri, propertyUri);
        if (xpath == null && declaring != null)
            xpath = this.sdmReflection.getXPathForArtifactProperty(declaring.getElement().getLocalName(), propertyUri);

        // No XPath from either lookup is reported as an internal error naming both URIs.
        if (xpath == null)
        {
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR,
                    CmdToolsBundle.getString("platform.tools.sdmCheck.missingXPath", new String[]{artifactUri, propertyUri}));
        }

        // Empty tokens are not returned, so a leading slash adds no step.
        StringTokenizer st = new StringTokenizer(xpath, "/", false);
        List path = new LinkedList();
        while (st.hasMoreElements())
        {
            String p = st.nextToken();
            int idx = p.indexOf(':');
            String prefix = p.substring(0, idx);
            String localName = p.substring(idx + 1);

            String namespace = null;
            if ("g".compareTo(prefix) == 0)
            {
                namespace = "http://ixretia.com/2005/05/soa/model/propertyGroup";
            }
            else if ("p".compareTo(prefix) == 0)
            {
                namespace = "http://ixretia.com/2005/05/soa/model/property";
            }

            // Steps with prefixes other than g and p are dropped from the path.
            if (namespace != null)
            {
                path.add(new QName(namespace, localName));
            }
        }

        return path;
    }

    /**
     * Properties always reported as used by isPropertyUsedInArtifact; the static block fills the
     * set at class load, before any instance exists.
     */
    private static Set nonremovableProperties = new HashSet();
    static
    {
        nonremovableProperties.add("urn:com:ixretia:soa:model:properties:revision");
        nonremovableProperties.add("urn:com:ixretia:soa:model:properties:lastRevision");
        nonremovableProperties.add("urn:com:ixretia:soa:model:properties:categoryBag");
        nonremovableProperties.add("urn:com:ixretia:soa:model:properties:identifierBag");
        nonremovableProperties.add("urn:com:ixretia:soa:model:properties:artifactType");
        nonremovableProperties.add("urn:com:ixretia:soa:model:properties:documentRelationship");
        nonremovableProperties.add("urn:com:ixretia:soa:model:properties:incomingDocumentRelationship");
    }

    /**
     * Lists the artifact's own property URIs, followed by those of each included property group in
     * order; duplicates are kept and null properties give an empty list. The artifact and each
     * group are dereferenced directly, so their URIs must resolve.
     */
    public List getArtifactProperties(String artifactUri)
    {
        Properties properties = this.sdmReflection.getArtifact(artifactUri).getProperties();
        List uris = new LinkedList();
        if (properties != null)
        {
            Property[] props = properties.getProperty();
            if (props != null)
                for (int i = 0; i < props.length; i++)
                    uris.add(props[i].getUri());

            // Add the property groups' properties
            Uri pg = properties.getIncludePropertyGroups();
            if (pg != null && pg.getUri() != null)
            {
                String[] pguris = pg.getUri();
                for (int i = 0; i < pguris.length; i++)
                {
                    PropertyGroup group = this.sdmReflection.findPropertyGroup(pguris[i]);
                    Property[] gprops = group.getProperty();
                    for (int j = 0; gprops != null && j < gprops.length; j++)
                        uris.add(gprops[j].getUri());
                }
            }
        }
        return uris;
    }

    /**
     * Each call does a full categorization lookup and can throw if the model is inconsistent.
     */
    protected boolean isRelationshipProperty(String propertyUri) throws RepositoryException
    {
        String category = getPropertyCategorization(propertyUri);

        return "relationship".equals(category);
    }

    protected boolean isCategoryProperty(String propertyUri) throws RepositoryException
    {
        String category = getPropertyCategorization(propertyUri);

        return "category".equals(category);
    }

    /**
     * Finds the predefined property type the property is based on and returns the value of its
     * first sdm.propertytype.category annotation. Throws when no predefined type matches or when
     * it has no such annotation.
     */
    protected String getPropertyCategorization(String propertyUri) throws RepositoryException
    {
        PropertyDescriptor propertyDescriptor = this.sdmReflection.getProperty(propertyUri);
        String baseUri = propertyDescriptor.getXmlSchema().getBasedOnPropertyType();

        PropertyType[] propertyTypes = this.sdmReflection.getSdmConfiguration().getPropertyDescriptors().getPredefinedPropertyTypes().getPropertyType();

        PropertyType basePropertyType = null;
        for (int i = 0; i < propertyTypes.length; i++)
        {
            if (baseUri.equals(propertyTypes[i].getUri()))
            {
                basePropertyType = propertyTypes[i];
                // The first predefined type with a matching URI wins.
                break;
            }
        }

        if (basePropertyType == null)
        {
            throw new RepositoryException(RepositoryException.SDM_INTEGRITY_CHECK_ERROR, CmdToolsBundle.getString("platform.tools.sdmCheck.missingBaseProperty", propertyUri));
        }

        Annotation annotations[] = basePropertyType.getAnnotations().getAnnotation();

        for (int i = 0; i < annotations.length; i++)
        {
            if ("sdm.propertytype.category".equals(annotations[i].getName()))
            {
                return annotations[i].getValue();
            }
        }

        // Reached only when the base type has no category annotation.
        throw new RepositoryException(RepositoryException.SDM_INTEGRITY_CHECK_ERROR, CmdToolsBundle.getString("platform.tools.sdmCheck.invalidPredefineProperty", baseUri));
    }
}
