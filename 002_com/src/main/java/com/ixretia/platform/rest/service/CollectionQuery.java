/*
 * Builds and runs one SQL query over a single REST collection of repository artifacts, with
 * filtering, ordering and paging taken from the request URI. A caller calls prepare with the
 * parsed URI parameters, may then call setDefaultPaging, and finally calls execute with a session;
 * execute needs the collection that prepare sets. prepare fills the shared condition, orderBy and
 * paging fields, and execute copies them onto a OneCollectionSqlQuery. CollectionReflection and
 * PropertyReflection turn collection and property names into tables, discriminator values and
 * columns through SdmReflection and the XML-to-RDB resolver. Any part of the request that cannot
 * be matched sets forceEmptyList, so execute returns an empty iterator and runs no query.
 */
package com.ixretia.platform.rest.service;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.rdbms.RdbFactory;
import com.ixretia.platform.rdbms.design.mapping.XmlToRdbModelResolver;
import com.ixretia.platform.rdbms.runtime.query.ListDescription;
import com.ixretia.platform.rdbms.runtime.query.Paging;
import com.ixretia.platform.rdbms.runtime.serialization.TableNode;
import com.ixretia.platform.rest.RestException;
import com.ixretia.platform.sdm.SdmReflection;
import com.ixretia.platform.sdm.xsd.ArtifactDescriptor;
import com.ixretia.platform.sdm.xsd.PropertyDescriptor;
import com.ixretia.platform.search.NameResolvingHelper;
import com.ixretia.platform.search.RdbmsResultIterator;
import com.ixretia.platform.search.SqlQueryException;
import com.ixretia.platform.search.SqlQueryResultIterator;
import com.ixretia.platform.search.query.OneCollectionSqlQuery;
import com.ixretia.platform.search.query.condition.Condition;
import com.ixretia.platform.search.query.condition.ConditionImpl;
import com.ixretia.platform.search.query.condition.MultiCardConditionImpl;
import com.ixretia.platform.search.query.condition.MultiTaxConditionImpl;
import com.ixretia.platform.search.query.condition.OperationImpl;
import com.ixretia.platform.search.query.condition.OperatorImpl;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

import javax.xml.namespace.QName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CollectionQuery {
    private static final Log LOG = LogFactory.getLog(CollectionQuery.class);

    /**
     * Passed to getPageSize as the fallback page size when URI paging is enabled.
     */
    private static final int DEFAULT_PAGE_SIZE = 30;

    /**
     * Compared with a property's basedOnPropertyType to detect category and category-bag
     * properties, which need MultiTaxConditionImpl instead of a plain column condition.
     */
    private static final String URN_SOA_MODEL_PROPERTYTYPES_CATEGORY = "urn:com:ixretia:soa:model:propertyTypes:category";
    private static final String URN_SOA_MODEL_PROPERTYTYPES_CATEGORYBAG = "urn:com:ixretia:soa:model:propertyTypes:categoryBag";

    private static final String TAXONOMY_VALUE = "/@value";
    private static final String CATEGORY_BAG_VALUE = "/pt:category/@value";

    /**
     * Search and order parameter name that is matched against the table's discriminator column
     * rather than an SDM property.
     */
    private static final String ARTIFACT_TYPE = "artifactType";

    private final SdmReflection sdmReflection;
    private final XmlToRdbModelResolver rdbResolver;
    private CollectionReflection collection;
    private Condition condition;
    private String orderBy;
    private Paging paging;
    /**
     * Set when the request cannot be answered: search on a non-SDM collection, an unknown
     * property, an unknown artifact type URI, a complex property, or a non-positive maxResults;
     * once true, execute skips the database.
     */
    private boolean forceEmptyList = false;

    /**
     * Fails at construction with an unchecked exception that wraps the repository error if SDM
     * reflection is unavailable.
     */
    public CollectionQuery() {
        try {
            sdmReflection = SdmReflection.getInstance();
        } catch (RepositoryException e) {
            throw new RuntimeException(RepositoryBundle.getString("com.ixretia.platform.rest.service.CollectionQuery.CantGetSdmReflection"), e);
        }
        rdbResolver = RdbFactory.getRdbRuntimeRepository().getXmlToRdbModelResolver();
    }

    public void prepare(RestUriParameters restUriParameters, String collectionName) throws RestException {
        collection = new CollectionReflection(collectionName);
        boolean isSdmCollection = collection.isCollectionFromSdm();
        if (!restUriParameters.getSearchParametes().isEmpty()) {
            // A non-SDM collection has no properties to search, so any search parameter yields an
            // empty list; the early return also skips ordering and URI paging.
            if (isSdmCollection == false) {
                forceEmptyList = true;
                return;
            }

            Iterator paramsIter = restUriParameters.getSearchParametes().iterator();
            if (paramsIter.hasNext()) {
                // May be null when no parameter yields a condition, and execute then adds no
                // filter.
                condition = createCondition(paramsIter);
            }
        }

        //ordering should be ignored if it's a virtual, non SDM collection, because there are no
        //properties for ordering defined in SDM
        if (isSdmCollection && !restUriParameters.getOrderParameters().isEmpty()) {
            orderBy = createOrderBy(restUriParameters);
        }
        // Null when URI paging is disabled, which leaves the result unpaged unless
        // setDefaultPaging is called.
        paging = createPaging(restUriParameters);
    }

    public RdbmsResultIterator execute(boolean deletedFlag, Session session) throws RepositoryException {
        if (forceEmptyList) {
            return new EmptyRdbmsResultIterator();
        }

        // The query is configured in a fixed sequence: include mode and ordering before
        // prepareAllDdSingleQuery, then the filter, paging and ACL, and setSqlToSingleQuery only
        // after all of them.
        OneCollectionSqlQuery query = new OneCollectionSqlQuery(
                collection.getCollectionName(), null, session.getSecurityContext());
        // deletedFlag chooses between listing only deleted artifacts and only undeleted ones.
        query.setIncludeMode(deletedFlag ? OneCollectionSqlQuery.ID_INCLUDE_MODE_DELETED : OneCollectionSqlQuery.ID_INCLUDE_MODE_UNDELETED);
        if (orderBy != null) {
            query.setOrderBy(orderBy);
        }
        query.prepareAllDdSingleQuery();
        try {
            if (condition != null) {
                query.setFilteringCondition(condition);
            }
        }
        catch (SqlQueryException e) {
            // The checked SqlQueryException from the filter becomes an unchecked exception with a
            // bundle message.
            throw new RuntimeException(
                    RepositoryBundle.getString("com.ixretia.platform.rest.service.CollectionQuery.WrongSqlQuery"), e);
        }
        if (paging != null) {
            query.getSingleQuery().setPaging(paging);
        }
        query.setAclFromSecurityContext(session.getSecurityContext());
        query.setSqlToSingleQuery();


        return new SqlQueryResultIterator(query.getSingleQuery(), null);
    }

    /**
     * Parameters in a row with the same name are ORed, and changes of name are ANDed under one
     * root AND. Example: name=a, name=b, type=x gives AND(OR1(name=a, name=b), type=x), while
     * name=a, type=x, name=b gives AND of three. A parameter that yields no condition is skipped
     * without resetting previousProperty, so name=a, bad=z, name=b still becomes an OR.
     */
    private Condition createCondition(Iterator paramsIter) {

        ConditionImpl restCondition = createRootAndCondition();

        // Cycle one by one in params: if there is just one query param (i.e. paramsIter.hasNext()==false)
        // then create condition for this one param and put it into root AND condition; 
        // in case of more than one param, we "delay" the processing to be able to identify that all 
        // parameters are ANDed or ORed, and then put the condition finally into the root AND.

        // One subcondition, for future processing.
        Condition pendingCond = null;
        // Its property.
        String previousProperty = null;
        // If it is in OR relation with processed conditions, it goes here:
        ConditionImpl pendingOr = null;
        // Local counter, so OR containers are named OR1, OR2 and so on anew in each call.
        int orCounter = 1;

        // Prepare the first one condition.
        boolean firstFound = false;
        // Needs at least one element, which prepare checks; it consumes parameters until one
        // yields a condition and returns null if none does.
        while (firstFound == false) {
            RestUriParameters.ParameterValuePair firstPair =
                    (RestUriParameters.ParameterValuePair) paramsIter.next();
            previousProperty = firstPair.getParameter();
            pendingCond = constructAtomicCondition(firstPair);
            if (pendingCond != null) {
                firstFound = true;
            } else if (!paramsIter.hasNext()) {
                return null;      // No query param yields a condition.
            }
        }

        // Cycle the rest of conditions.
        while (paramsIter.hasNext()) {
            RestUriParameters.ParameterValuePair pair =
                    (RestUriParameters.ParameterValuePair) paramsIter.next();

            Condition nextCondition = constructAtomicCondition(pair);
            if (nextCondition == null) {
                continue;
            }
            if (pair.getParameter().equals(previousProperty)) {
                // It is OR condition.
                if (pendingOr == null) {          // This is the second one: create OR container.
                    // On the second matching parameter the single pending condition moves into a
                    // new OR container.
                    pendingOr = new ConditionImpl("OR" + orCounter++, new OperatorImpl("OR"));
                    pendingOr.addChildCondition(pendingCond);
                    pendingCond = null;
                }
                pendingOr.addChildCondition(nextCondition);
            } else {
                // It is AND.
                if (pendingOr != null) {          // Save the OR container to the root condition.
                    // When the name changes, the pending OR group or single condition is flushed
                    // into the root before the new one becomes pending.
                    restCondition.addChildCondition(pendingOr);
                    pendingOr = null;
                } else {
                    if (pendingCond != null) {
                        restCondition.addChildCondition(pendingCond);
                    }
                }
                pendingCond = nextCondition;
                previousProperty = pair.getParameter();
            }
        }
        // After the first loop pendingCond or pendingOr holds the last group, so the final flush
        // always adds a child.
        if (pendingOr != null) {
            pendingCond = pendingOr;
        }
        restCondition.addChildCondition(pendingCond);
        return restCondition;
    }

    private ConditionImpl createRootAndCondition() {
        // The cast lets child conditions be added to the empty AND made by OneCollectionSqlQuery.
        return (ConditionImpl)OneCollectionSqlQuery.createEmptyAndFilteringCondition();
    }

    /**
     * A leading '*' selects a case-insensitive contains search and is stripped, so "*foo" matches
     * values containing "foo"; otherwise the match is case-insensitive equality. An unknown
     * property or a complex property sets forceEmptyList and returns null.
     */
    private Condition constructAtomicCondition(RestUriParameters.ParameterValuePair pair) {
        if (ARTIFACT_TYPE.equals(pair.getParameter())) {
            return createArtifactTypeCondition(collection.getCollectionName(), pair, collection.getTableName());
        }

        String value = pair.getValue();
        boolean substringSearch = value.startsWith("*");
        if (substringSearch) {
            value = value.substring(1);
        }
        // Only the first slot carries the value; the second is passed as an empty string.
        String[] valuePair = new String[]{value, ""};
        OperationImpl operation = substringSearch ? OperationImpl.OPERATION_STRING_CONTAINS_INSENSITIVE :
                OperationImpl.OPERATION_STRING_EQUALS_INSENSITIVE;
        PropertyReflection conditionProperty = collection.getProperty(pair.getParameter());
        if (conditionProperty.validate()) {
            try {
                return conditionProperty.createCondition((valuePair), operation);
            } catch (ComplexPropertyUsed cpu) {
                // log warning was made
            }
        }
        forceEmptyList = true;
        return null;
    }

    /**
     * Maps an artifact type URI to its discriminator value and compares it with the discriminator
     * column of the collection's table. A URI that is known but maps to a null value gives null
     * without emptying the list, so it adds no filter; an unknown URI empties the list and logs
     * the known URIs.
     */
    private Condition createArtifactTypeCondition(String collectionName, RestUriParameters.ParameterValuePair pair, String tableName) {
        String discriminatorValue = collection.getDiscriminatorValueForUri(pair.getValue());
        if (discriminatorValue == null) {
            // The map is filled here because getDiscriminatorValueForUri has just loaded it.
            if (collection.uriToDiscriminatorValue.containsKey(pair.getValue())) {
                return null;
            }
            forceEmptyList = true;
            LOG.info(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.service.CollectionQuery.UserRequestQueried",
                    new Object []{ pair.getValue(), collectionName, collection.uriToDiscriminatorValue.keySet() }));
            return null;
        }

        String[] column = new String[]{tableName, collection.getDiscriminatorColumn()};
        // Quoted as an SQL character literal for the CHAR_EQUALS operation.
        String[] value = new String[]{"'" + discriminatorValue + "'", ""};
        return new ConditionImpl(column, value, OperationImpl.OPERATION_CHAR_EQUALS);
    }

    /**
     * Builds a comma-separated list of "table.column ASC|DESC" items. Unknown properties,
     * properties with several values in the database (with a warning) and complex properties are
     * skipped; null is returned when nothing is usable, so execute sets no ordering.
     */
    private String createOrderBy(RestUriParameters restUriParameters) {
        StringBuffer orderBy = new StringBuffer();
        Iterator orderSpecs = restUriParameters.getOrderParameters().iterator();
        while (orderSpecs.hasNext()) {
            RestUriParameters.ParameterValuePair pair = (RestUriParameters.ParameterValuePair) orderSpecs.next();

            String fieldName = pair.getParameter();
            if (ARTIFACT_TYPE.equals(fieldName)) {
                // Without a discriminator column there is nothing to sort artifact types by.
                if (collection.getDiscriminatorColumn() == null) {
                    continue;
                }
                appendToOrderBy(orderBy, collection.getTableName(), collection.getDiscriminatorColumn(), pair.getValue());
            } else {
                PropertyReflection orderingProperty = collection.getProperty(fieldName);
                if (!orderingProperty.validate()) {
                    continue;
                }
                if (orderingProperty.isMultiplePropertyInRdbms()) {
                    LOG.warn(RepositoryBundle.getStringOfDefaultBundle(
                            "com.ixretia.platform.rest.service.CollectionQuery.IgnoreOrdering", orderingProperty.getXPath()));
                    continue;
                }

                try {
                    String[] dbColumn = orderingProperty.getDbColumn();
                    appendToOrderBy(orderBy, dbColumn[0], dbColumn[1], pair.getValue());
                }
                catch (ComplexPropertyUsed cpu) {
                    // log warning was made
                }
            }
        }

        return orderBy.length() != 0 ? orderBy.toString() : null;
    }

    /**
     * Only "DESC", in any case, sorts descending; any other value, even an empty one, gives ASC.
     * Example: after "T1.A ASC", adding T2, B, "desc" gives "T1.A ASC, T2.B DESC".
     */
    private void appendToOrderBy(StringBuffer orderBy, String tableName, String columnName, String directionValue) {
        if (orderBy.length() != 0) {
            orderBy.append(", ");
        }
        orderBy.append(tableName);
        orderBy.append('.');
        orderBy.append(columnName);
        orderBy.append(' ');
        orderBy.append(directionValue.equalsIgnoreCase("DESC") ? "DESC" : "ASC");
    }

    private Paging createPaging(RestUriParameters restUriParameters) throws RestException {
        if (restUriParameters.isPagingEnabled()) {
            return Paging.newInstanceFromPageSize(restUriParameters.getPage(),
                    restUriParameters.getPageSize(DEFAULT_PAGE_SIZE));
        }
        return null;
    }

    /**
     * Replaces any paging prepare has set with page 1 of maxResults; zero or a negative value
     * empties the list instead, leaving paging as it was.
     */
    public void setDefaultPaging(int maxResults) {
        if (maxResults <= 0) {
            forceEmptyList = true;
        } else {
            paging = new Paging(1, maxResults);
        }
    }

    /**
     * -1 means no paging was set.
     */
    int getPageSize() {
        return paging == null ? -1 : paging.getCount();
    }

    private boolean isBasedOnCategory(PropertyDescriptor searchProperty) {
        return URN_SOA_MODEL_PROPERTYTYPES_CATEGORY.equals(
                searchProperty.getXmlSchema().getBasedOnPropertyType());
    }

    private boolean isCategoryBag(PropertyDescriptor searchProperty) {
        return URN_SOA_MODEL_PROPERTYTYPES_CATEGORYBAG.equals(
                searchProperty.getXmlSchema().getBasedOnPropertyType());
    }

    /**
     * A null isAbstract flag counts as concrete.
     */
    private boolean isAbstract(ArtifactDescriptor curDescriptor) {
        return curDescriptor.getIsAbstract() != null && curDescriptor.getIsAbstract().booleanValue();
	}

	/**
	 * Builds the element name in the fixed artifact namespace that the resolver uses to find an
	 * artifact's table.
	 */
	private QName newArtifactQName(ArtifactDescriptor artifactDescriptor) {
		return new QName("http://ixretia.com/2005/05/soa/model/artifact", artifactDescriptor.getElement().getLocalName());
	}

    /**
     * Resolves one collection name to its table and discriminator mapping, caching both after
     * first use.
     */
    private class CollectionReflection {
        private String restCollectionName;
        private String tableName;
        private String discriminatorColumnName;
        /**
         * Artifact URI to discriminator value, for concrete descriptors only; null until first
         * looked up.
         */
        private Map uriToDiscriminatorValue;

        CollectionReflection(String restCollectionName) {
            Validator.notEmpty(restCollectionName, "restCollectionName");
            this.restCollectionName = restCollectionName;
        }

        String getCollectionName() {
            return restCollectionName;
        }

        boolean isCollectionFromSdm() {
            return sdmReflection.isArtifactCollection(restCollectionName);
        }

        String getTableName() {
            // Uses the table of the first concrete descriptor of the collection and throws if all
            // of them are abstract.
            if (tableName == null) {
                ArtifactDescriptor []descriptors = sdmReflection.getArtifactDescriptorsForCollection(restCollectionName);

				ArtifactDescriptor firstNonAbstract = null;

				for (int pos = 0; pos < descriptors.length; pos++) {
					ArtifactDescriptor curDescriptor = descriptors[pos];
					if (!(curDescriptor.getIsAbstract() != null &&
                            curDescriptor.getIsAbstract().booleanValue())) {
						firstNonAbstract = curDescriptor;
						break;
					}
				}

				if (firstNonAbstract == null) {
					throw new RuntimeException(RepositoryBundle.getString(
                            "com.ixretia.platform.rest.service.CollectionQuery.NoConcreteDesc", restCollectionName));
				}

				QName elementName = newArtifactQName(firstNonAbstract);
                tableName = rdbResolver.getTableNameForArtifact(elementName);
            }
            return tableName;
        }

        /**
         * Built once per collection; discriminatorColumnName is overwritten for each concrete
         * descriptor, so the last one's column is kept, and it stays null if there is none.
         */
        private void lookupDiscriminatorMapping() {
            if (uriToDiscriminatorValue == null) {
                ArtifactDescriptor []descriptors = sdmReflection.getArtifactDescriptorsForCollection(restCollectionName);

                uriToDiscriminatorValue = new HashMap();
                for (int pos = 0; pos < descriptors.length; pos++) {
                    ArtifactDescriptor curDescriptor = descriptors[pos];
                    if (!isAbstract(curDescriptor)) {
						QName elementName = newArtifactQName(curDescriptor);
                        TableNode tableNode = rdbResolver.getTableNodeForArtifact(elementName);
                        discriminatorColumnName = tableNode.getDiscriminatorColumnName();
                        uriToDiscriminatorValue.put(curDescriptor.getUri(), tableNode.getDiscriminatorColumnValue());
                    }
                }
            }
        }

        String getDiscriminatorColumn() {
            lookupDiscriminatorMapping();
            return discriminatorColumnName;
        }

        String getDiscriminatorValueForUri(String uri) {
            lookupDiscriminatorMapping();
            return (String)uriToDiscriminatorValue.get(uri);
        }

        /**
         * Builds a new object on each call with nothing cached; validate must return true before
         * the other methods are used, since they read the fields it sets.
         */
        PropertyReflection getProperty(String localName) {
            return new PropertyReflection(localName);
        }
    }

    private class PropertyReflection {
        private String localName;
        private QName artifactName = null;
        private PropertyDescriptor propDescriptor = null;
        private String propertyXPath = null;

        PropertyReflection(String localName) {
            this.localName = localName;
        }

        /**
         * Looks the property up by local name, then takes the first concrete artifact in the
         * collection whose element has an XPath for it, and records that artifact, the descriptor
         * and the XPath. Abstract artifacts have no table and are skipped.
         */
        boolean validate() {
            PropertyDescriptor propertyDesc =
                sdmReflection.getPropertyByLocalName(localName);
            if (propertyDesc == null) {
                LOG.warn(RepositoryBundle.getStringOfDefaultBundle(
                        "com.ixretia.platform.rest.service.CollectionQuery.RestColNotExisted", localName));
                return false;
            }
            ArtifactDescriptor []artifactDescs = sdmReflection.getArtifactDescriptorsForCollection(collection.getCollectionName());
            for (int pos = 0; pos < artifactDescs.length; pos++) {
                ArtifactDescriptor curArtifactDesc = artifactDescs[pos];

				if (isAbstract(curArtifactDesc)) {
					// if it's abstract, than there is no table for it, thus we cannot construct condition on this property
					continue;
				}

				String propXPath = sdmReflection.getXPathForArtifactProperty(
                        curArtifactDesc.getElement().getLocalName(), propertyDesc.getUri());
                if (propXPath != null) {
                    artifactName = newArtifactQName(curArtifactDesc);
                    propDescriptor = propertyDesc;
                    propertyXPath = propXPath;
                    return true;
                }
            }
            LOG.warn(RepositoryBundle.getStringOfDefaultBundle(
                    "com.ixretia.platform.rest.service.CollectionQuery.RestColNotContainedInAnyArti",
                    new Object[]{localName, collection.getCollectionName()}));
            return false;
        }

        String getXPath() {
            return propertyXPath;
        }

        /**
         * True for every category bag; otherwise the property must be multiple in SDM and either
         * category-based or stored in a child table, that is, its resolved leaf table node has a
         * parent. && binds tighter than || here.
         */
        boolean isMultiplePropertyInRdbms() {
            return isCategoryBag(propDescriptor) ||
                    isMultiplePropertyInSdm(propDescriptor, artifactName) &&
                    (isBasedOnCategory(propDescriptor) ||
                     NameResolvingHelper.getArtifactPropertyLocationPartial(propertyXPath).leafTableNode.getParentNode() != null);
        }

        private boolean isMultiplePropertyInSdm(PropertyDescriptor searchProperty, QName artifactName) {
            ArtifactDescriptor artifactDesc = sdmReflection.getArtifactDescriptorForLocalName(artifactName.getLocalPart());
            return sdmReflection.isPropertyMultiple(artifactDesc, searchProperty.getUri());
        }

        String []getDbColumn() {
            String modifiedXPath = propertyXPath;
            if (isBasedOnCategory(propDescriptor)) {
                modifiedXPath = modifiedXPath + TAXONOMY_VALUE;
            }
            String columnName = path2DbColumn(modifiedXPath).columnName;

            return new String[] {collection.getTableName(), columnName};
        }

        /**
         * Category properties give a MultiTaxConditionImpl with the range taxonomy, category bags
         * one with no taxonomy, other multi-valued properties a MultiCardConditionImpl, and
         * single-valued properties a plain column condition.
         */
        Condition createCondition(String[] valuePair, OperationImpl operation) {
            if (isMultiplePropertyInRdbms()) {
                if (isBasedOnCategory(propDescriptor)) {
                    String transformedXPath = propertyXPath + TAXONOMY_VALUE;
                    XmlToRdbModelResolver.ResolveResult resolved = path2DbColumn(transformedXPath);
                    String taxonomy = propDescriptor.getRange().getTaxonomy();
                    return new MultiTaxConditionImpl(resolved, valuePair, operation, taxonomy);
                }
                else if (isCategoryBag(propDescriptor)) {
                    String transformedXPath = propertyXPath + CATEGORY_BAG_VALUE;
                    XmlToRdbModelResolver.ResolveResult resolved = path2DbColumn(transformedXPath);
                    return new MultiTaxConditionImpl(resolved, valuePair, operation, null);
                }
                XmlToRdbModelResolver.ResolveResult resolved = path2DbColumn(propertyXPath);
                return new MultiCardConditionImpl(resolved, valuePair, operation);
            }
            String[] dbColumn = getDbColumn();
            return new ConditionImpl(dbColumn, valuePair, operation);
        }

        private XmlToRdbModelResolver.ResolveResult path2DbColumn(String xpath) {
            XmlToRdbModelResolver.ResolveResult resolved = NameResolvingHelper.getArtifactPropertyLocationPartial(xpath);
            // An XPath that resolves to no column points at a complex element, which cannot be
            // searched or sorted; callers catch the exception and skip the property.
            if (resolved.columnName == null) {
                throw new ComplexPropertyUsed(xpath);
            }
            return resolved;
        }
    }

    /**
     * Its constructor logs the unsupported XPath, so creating it is what writes the warning; it
     * carries no message or cause.
     */
    private static class ComplexPropertyUsed extends RuntimeException {
        ComplexPropertyUsed(String xpath) {
            LOG.warn(RepositoryBundle.getStringOfDefaultBundle(
                    "com.ixretia.platform.rest.service.CollectionQuery.RestColNotSupported", xpath));
        }
    }

    /**
     * Returned for forced empty lists: it reports a list description of all zeros and yields no
     * elements.
     */
    private static class EmptyRdbmsResultIterator extends RdbmsResultIterator {
        EmptyRdbmsResultIterator() {
            listDescription = new ListDescription(0, 0, 0);
        }
        public boolean hasNext() {
            return false;
        }

        public Object next() {
            throw new NoSuchElementException();
        }
    }
}
