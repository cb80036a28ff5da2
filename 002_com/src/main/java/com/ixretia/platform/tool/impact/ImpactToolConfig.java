/*
 * Loads an XML configuration of impact types from a repository document and exposes it through
 * getters. setConfigDocument reads the document with the admin session, parses it to DOM and
 * passes it to readConfiguration. readConfiguration builds ImpactType objects from each impactType
 * child, and an AdditionalConfiguration from the optional global child. Parsing runs through
 * ElementProcessor subclasses handed to loadTag. InstanceFiller creates and initializes one
 * ElementBase subclass per element, and AttributeFiller collects non-empty attribute values into
 * an ordered set. Load errors are logged rather than thrown, and lookups need setConfigDocument to
 * have run first, since impactTypes is null until then.
 */
package com.ixretia.platform.tool.impact;

import com.ixretia.platform.DocumentResource;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ImpactToolConfig {

    private final static Log log = LogFactory.getLog(ImpactToolConfig.class.getName());

    /**
     * Null until readConfiguration has run.
     */
    private List<ImpactType> impactTypes;
    private AdditionalConfiguration global;

    /**
     * Element and attribute names read from the XML. The relationship and artifact "type"
     * attributes use the same string.
     */
    private static class Constants {
        private static final String IMPACT_TYPE_TAG = "impactType";
        private static final String IMPACT_TYPE_NAME_ATT = "name";
        private static final String IMPACT_TYPE_DESCRIPTION_ATT = "description";
        private static final String IMPACT_TYPE_DIRECTION_ATT = "direction";
        private static final String IMPACT_TYPE_RELATIONSIHP_DIRECTION_ATT = "relationshipDirection";
        private static final String SCOPE_TAG = "scope";
        private static final String ARTIFACT_TAG = "artifact";
        private static final String ARTIFACT_TYPE_ATT = "type";
        private static final String ARTIFACT_TYPE_TAG = "artifactType";
        private static final String ARTIFACT_TYPE_VALUE_ATT = "value";
        private static final String ARTIFACT_TYPE_ALL_ARTIFACTS_ATT = "allArtifacts";
        private static final String ARTIFACT_TYPE_ALL_RELATIONSHIPS_ATT = "allRelationships";
        private static final String RELATIONSHIP_TAG = "relationship";
        private static final String IGNORE_RELATIONSHIP_TAG = "ignoreRelationship";
        private static final String RELATIONSHIP_TYPE_ATT = "type";
        private static final String GLOBAL_CONFIGURATION_TAG= "global";
        private static final String REVERSED_TAG = "reverse";
        private static final String SYSTEM_TAG = "system";
    }

    public void setConfigDocument(String documentPath) {
        try {
            // The configuration is always read through the admin session, never through a caller's
            // session.
            final Session session = com.ixretia.platform.security.SecurityManager.getAdminSession();
            Validator.notNull(documentPath, "configDocument");

            DocumentResource configResource = session.getDocument(documentPath);
            // data stays null until getData succeeds, so the finally block closes only a stream
            // that was actually opened.
            InputStream data = null;
            Document configDoc = null;
            try {
                data = configResource.getData();

                configDoc = XMLUtils.streamToDom(data);
            } finally {
                if (data != null) {
                    try {
                        // A failure on close is only logged as a warning, so an already parsed
                        // document is still used.
                        data.close();
                    }
                    catch (IOException e) {
                        log.warn(e.getMessage(), e);
                    }
                }
            }
            // A RepositoryException from getting the session or the document skips this call,
            // leaving any earlier values, or null, in place.
            readConfiguration(configDoc);
        } catch (RepositoryException e) {
            log.error(e.getMessage(), e);
        }
    }

    private void readConfiguration(Document configDocument) {
        final Element documentElement = configDocument.getDocumentElement();
        // The raw List cast is needed because loadTag returns an untyped Collection. The
        // InstanceFiller backs it with a LinkedList, so document order is kept.
        impactTypes = (List)loadTag(documentElement, Constants.IMPACT_TYPE_TAG, new InstanceFiller<ImpactType>(ImpactType.class));
        Element globalElm = XMLUtils.getChild(documentElement, Constants.GLOBAL_CONFIGURATION_TAG);
        // A missing global element gives null here, which AdditionalConfiguration turns into three
        // empty sets.
        global = new AdditionalConfiguration(globalElm);
    }

    /**
     * @param parent
     * @param tagName
     * @return collection of created objects
     */
    private static Collection loadTag(Element parent, String tagName, ElementProcessor processor) {
        try {
            // Each matching child goes to the processor in list order. An exception stops the loop
            // and is logged, and the results gathered so far are still returned.
            final List children = XMLUtils.getChildren(parent, null, tagName);
            for (int i = 0; i < children.size(); i++) {
                final Element e = (Element) children.get(i);
                processor.process(e);
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return processor.getResults();
    }

    /**
     * @param parentElement
     * @param tagName
     * @param attributeName
     * @return set of String attribute values
     */
    private static Set<String> readTagsAttribute(Element parentElement, String tagName, String attributeName) {
        AttributeFiller elementProcessor = new AttributeFiller(attributeName);
        loadTag(parentElement, tagName, elementProcessor);
        // The cast holds because the one-argument AttributeFiller constructor always backs its
        // results with a LinkedHashSet. Duplicates therefore collapse, and first-seen order is
        // kept.
        return (Set<String>)elementProcessor.getResults();
    }

    /**
     * Returns true as soon as one array element is in the collection. For example, collection
     * {wsdl, xsd} with array [bpel, xsd] gives true, and an empty array gives false.
     */
    private static boolean containsAny(Collection<String> collection, String array[]) {
        for (int j = 0; j < array.length; j++) {
            if (collection.contains(array[j])) return true;
        }
        return false;
    }


    /**
     * @param name
     * @return ImpactType instance or null
     */
    public ImpactType getImpactType(String name) {
        // Linear scan that returns the first type whose name matches exactly. name must not be
        // null, and impactTypes must already be loaded.
        for (ImpactType impactType : impactTypes) {
            if (name.equals(impactType.name)) return impactType;
        }
        return null;
    }

    /**
     * @return list of impact types
     */
    public List<ImpactType> getImpactTypes() {
        return impactTypes;
    }


    /**
     * @return list of all impact types which scope contains any from scopeArray
     */
    public List<ImpactType> getImpactTypes(String scopeArray[]) {
        // Keeps configuration order. An impact type whose scope is empty never matches.
        List ret = new LinkedList<ImpactType>();
        for (ImpactType impactType : impactTypes) {
            if (containsAny(impactType.scope, scopeArray)) {
                ret.add(impactType);
            }
        }
        return ret;
    }

    /**
     * @return AdditionalConfiguration instance
     */
    public AdditionalConfiguration getAdditionalConfiguration() {
        return global;
    }


    /**
     * Base for the types that InstanceFiller builds by reflection. Subclasses need an accessible
     * no-argument constructor and do all their setup in initialize.
     */
    public static abstract class ElementBase {
        protected abstract void initialize(Element configElm);
    }


    public static class ImpactType extends ElementBase {
        private String name;
        private String description;
        private String direction;
        private List<ArtifactType> artifactTypes;
        private Set<String> scope; // attribute in artifact tags
        private String relationshipDirection;
        private AdditionalConfiguration additionalConfiguration;

        protected void initialize(Element configElm) {
            // DOM getAttribute returns "" for an absent attribute, so a missing name, description
            // or direction becomes an empty string, not null.
            name = configElm.getAttribute(Constants.IMPACT_TYPE_NAME_ATT);
            description = configElm.getAttribute(Constants.IMPACT_TYPE_DESCRIPTION_ATT);
            relationshipDirection = configElm.getAttribute(Constants.IMPACT_TYPE_RELATIONSIHP_DIRECTION_ATT);
            direction = configElm.getAttribute(Constants.IMPACT_TYPE_DIRECTION_ATT);
            artifactTypes = loadArtifactTypes(configElm);
            scope = loadScope(configElm);
            // The impactType element itself is searched for reverse and system children, so each
            // type carries its own lists separate from the global ones.
            additionalConfiguration = new AdditionalConfiguration(configElm);
        }


        private static List<ArtifactType> loadArtifactTypes(Element configElm) {
            return (List<ArtifactType>)ImpactToolConfig.loadTag(configElm, Constants.ARTIFACT_TYPE_TAG, new InstanceFiller<ArtifactType>(ArtifactType.class));
        }

        /**
         * Scope is the set of type attributes on the artifact elements under the scope child.
         */
        private static Set<String> loadScope(Element configElm) {
            Element scopeElm = XMLUtils.getChild(configElm, Constants.SCOPE_TAG);
            return readTagsAttribute(scopeElm, Constants.ARTIFACT_TAG, Constants.ARTIFACT_TYPE_ATT);
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getDirection() {
            return direction;
        }
        
        public Set<String> getScope() {
            return scope;
        }

        public String getRelationshipDirection() {
            return relationshipDirection;
        }

        public AdditionalConfiguration getAdditionalConfiguration(){
            return additionalConfiguration;
        }

        /**
         * A null or empty name is rejected with IllegalArgumentException. Otherwise the first
         * artifactType whose value matches exactly is returned, or null if none does.
         */
        public ArtifactType getArtifactType(String localName) {
            if (localName == null || localName.length() == 0) {
                throw new IllegalArgumentException();
            }
            for (ArtifactType artifactType : artifactTypes) {
                if (localName.equals(artifactType.value)) {
                    return artifactType;
                }
            }
            return null;
        }
    }


    public static class ArtifactType extends ElementBase {
        private String value; // artifact type local name
        private boolean allRelationships;
        private boolean allArtifacts;
        private Set<String> relationships; // attribute in relationship tags
        private Set<String> ignoreRelationships;

        protected void initialize(Element configElm){
            value = configElm.getAttribute(Constants.ARTIFACT_TYPE_VALUE_ATT);
            // Boolean.parseBoolean is true only for "true" in any letter case, so an absent
            // attribute ("") or "yes" reads as false.
            allArtifacts = Boolean.parseBoolean(configElm.getAttribute(Constants.ARTIFACT_TYPE_ALL_ARTIFACTS_ATT));
            allRelationships = Boolean.parseBoolean(configElm.getAttribute(Constants.ARTIFACT_TYPE_ALL_RELATIONSHIPS_ATT));
            // relationship and ignoreRelationship elements both carry the same type attribute.
            // Each set keeps document order and drops duplicates.
            relationships = readTagsAttribute(configElm, Constants.RELATIONSHIP_TAG, Constants.RELATIONSHIP_TYPE_ATT);
            ignoreRelationships = readTagsAttribute(configElm, Constants.IGNORE_RELATIONSHIP_TAG, Constants.RELATIONSHIP_TYPE_ATT);
        }
        
        public Set<String> getRelationTypes() {
            return relationships;
        }

        public Set<String> getIgnoreRelationTypes() {
            return ignoreRelationships;
        }

        public boolean isAllRelationships() {
            return allRelationships;
        }

        public boolean isAllArtifacts() {
            return allArtifacts;
        }
    }

    public static class AdditionalConfiguration {

        private Set<String> systemRelations;
        private Set<String> systemArtifacts;
        private Set<String> reverseRelations;

        /**
         * Accepts null. Any section not found stays empty rather than null, so callers can read
         * all three sets without null checks.
         */
        public AdditionalConfiguration(Element configElm) {
            if (configElm != null) {
                Element reverseElm = XMLUtils.getChild(configElm, Constants.REVERSED_TAG);
                if (reverseElm != null) {
                    reverseRelations = readTagsAttribute(reverseElm, Constants.RELATIONSHIP_TAG, Constants.RELATIONSHIP_TYPE_ATT);
                }

                Element systemElm = XMLUtils.getChild(configElm, Constants.SYSTEM_TAG);
                if (systemElm != null) {
                    systemRelations = readTagsAttribute(systemElm, Constants.RELATIONSHIP_TAG, Constants.RELATIONSHIP_TYPE_ATT);
                    systemArtifacts = readTagsAttribute(systemElm, Constants.ARTIFACT_TAG, Constants.ARTIFACT_TYPE_ATT);
                }
            }
            // Collections.emptySet() is immutable, so adding to a set returned for an absent
            // section throws UnsupportedOperationException.
            if (systemRelations == null) systemRelations = Collections.emptySet();
            if (systemArtifacts == null) systemArtifacts = Collections.emptySet();
            if (reverseRelations == null) reverseRelations = Collections.emptySet();
        }
        public Set<String> getSystemRelations() {
            return systemRelations;
        }

        public Set<String> getReverseRelations() {
            return reverseRelations;
        }
        
        public Set<String> getSystemArtifacts() {
            return systemArtifacts;
        }        
    }

    /**
     * Strategy used by loadTag: process runs once per matching element, and getResults returns the
     * collection given to the constructor, now filled.
     */
    private static abstract class ElementProcessor<C> {

        protected Collection<C> results;

        protected ElementProcessor(Collection<C> resultCollection) {
            results = resultCollection;
        }

        public abstract void process(Element element);

        public Collection<C> getResults() {
            return results;
        }
    }

    private static class AttributeFiller extends ElementProcessor<String> {

        private String attribute;

        public AttributeFiller(String attributeName, Collection<String> resultCollection) {
            super(resultCollection);
            attribute = attributeName;
        }

        public AttributeFiller(String attributeName) {
            this(attributeName, new LinkedHashSet<String>());
        }

        /**
         * Empty values are skipped, and DOM returns an empty value for a missing attribute.
         */
        public void process(Element e) {
            String value = e.getAttribute(attribute);
            if (value != null && value.length() > 0) {
                results.add(value);
            }
        }
    }

    private static class InstanceFiller<C extends ElementBase> extends ElementProcessor<C> {

        private Class<C> instanceClass;

        public InstanceFiller(Class<C> instanceClass, Collection<C> resultCollection) {
            super(resultCollection);
            this.instanceClass = instanceClass;
        }

        public InstanceFiller(Class<C> instanceClass) {
            this(instanceClass, new LinkedList<C>());
        }

        /**
         * newInstance needs an accessible no-argument constructor. Any failure, including one
         * inside initialize, is logged and that element is dropped, while later elements still
         * load.
         */
        public void process(Element e) {
            try {
                C instance = instanceClass.newInstance();
                instance.initialize(e);
                results.add(instance);
            } catch (Throwable t) {
                log.error(t.getMessage(), t);
            }
        }
    }
}
