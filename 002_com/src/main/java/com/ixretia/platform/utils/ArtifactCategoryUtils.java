/*
 * Finds which properties of an artifact's type are category properties and collects their values
 * from an artifact instance. getCategoryPropertyNames resolves the type's descriptor through
 * SdmReflection and gathers property URIs from its direct properties and included property groups.
 * It keeps the non-system properties based on the category property type, mapping each capitalized
 * element name to whether it is multiple. getPropertiesValues takes that map as input. It reads
 * single values directly, and reads multiple values through a "<Name>Group" property whose getter
 * is found by reflection.
 */
package com.ixretia.platform.utils;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.sdm.SdmReflection;
import com.ixretia.platform.sdm.xsd.ArtifactDescriptor;
import com.ixretia.platform.sdm.xsd.Properties;
import com.ixretia.platform.sdm.xsd.Property;
import com.ixretia.platform.sdm.xsd.PropertyDescriptor;
import com.ixretia.platform.sdm.xsd.PropertyGroup;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.platform.sdm.xsd.artifact.Artifact;
import org.ixretia.platform.sdm.xsd.property.type.CategoryPropertyType;

/**
 * Utility class allowing to get artifact categories
 *
 */
public class ArtifactCategoryUtils {

    private static final Log logger = LogFactory.getLog(ArtifactCategoryUtils.class);

    /**
     * A property must be based on this property type URN to count as a category.
     */
    private static final String URN_SOA_MODEL_PROPERTYTYPES_CATEGORY = "urn:com:ixretia:soa:model:propertyTypes:category";

    /**
     * Appended to a multiple property's name to get the group property holding its values; for
     * example, "Region" becomes "RegionGroup".
     */
    private static final String GROUP_SUFFIX = "Group";


    /**
     * Returns names of all properties of type Category from supplied artifact.
     * Names are mapped to a boolean value. When the boolean is true the property
     * is multiple (more categories can be assigned).
     *
     * @param artifact
     * @return map of property names
     * @throws RepositoryException
     */
    public static Map<String, Boolean> getCategoryPropertyNames(Artifact artifact) throws RepositoryException {

        Map<String, Boolean> categoryProperties = new HashMap<String, Boolean>();
        String artifactType = SdmHelper.getArtifactTypeURN(artifact.getClass());

        ArtifactDescriptor descriptor = SdmReflection.getInstance().getArtifact(artifactType);

        // A set, so a URI listed both directly and in an included group is checked once.
        Set<String> propertiesUri = getAllPropertiesUri(descriptor);

        for(String propertyUri: propertiesUri) {
            PropertyDescriptor propertyDescriptor = SdmReflection.getInstance().getProperty(propertyUri);

            if (propertyDescriptor.getXmlSchema() != null && propertyDescriptor.getXmlSchema().getBasedOnPropertyType() != null) {

                String basedOn = propertyDescriptor.getXmlSchema().getBasedOnPropertyType();

                // A null system flag counts as not system; only an explicit true excludes the
                // property.
                if (basedOn.equals(URN_SOA_MODEL_PROPERTYTYPES_CATEGORY)
                    && (propertyDescriptor.getSystem() == null || !propertyDescriptor.getSystem())) {


                    boolean multiple = SdmReflection.getInstance().isPropertyMultiple(descriptor, propertyUri);
                    // The element's local name is capitalized to match accessor names, so "region"
                    // becomes the map key "Region".
                    String propertyName = StringUtils.capitalize(propertyDescriptor.getXmlSchema().getElement().getLocalName());
                    categoryProperties.put(propertyName, multiple);
                }
            }
        }

        return categoryProperties;
    }


    /**
     * Returns certain property values of a supplied artifact
     *
     * @param artifact
     * @param properties
     * @return set of properties
     * @throws RepositoryException
     */
    public static Set<CategoryPropertyType> getPropertiesValues(Artifact artifact, Map<String, Boolean> properties)
        throws RepositoryException {

        Set<CategoryPropertyType> values = new HashSet<CategoryPropertyType>();

        for (Map.Entry<String, Boolean> property : properties.entrySet()) {

            // False means a single-valued property read directly by name; true means a multiple
            // one read through its group. A null value would throw on unboxing, but maps built by
            // getCategoryPropertyNames never hold one.
            if (!property.getValue()) {

                CategoryPropertyType categoryPropertyType =
                    (CategoryPropertyType) SdmHelper.getProperty(artifact, property.getKey());

                // Unset single properties are skipped, and equal values from different properties
                // collapse into one entry in the set.
                if (categoryPropertyType != null) {
                    values.add(categoryPropertyType);
                }
            }
            else {
                values.addAll(getValuesForGroupProperty(artifact, property.getKey()));
            }
            
        }

        return values;
    }


    /**
     * Get set of URI names for all artifact's properties
     * (properties and property groups included).
     *
     * @param descriptor
     * @return
     */
    private static Set<String> getAllPropertiesUri(ArtifactDescriptor descriptor) throws RepositoryException {

        Set<String> propertiesUri = new HashSet<String>();
        Properties properties = descriptor.getProperties();

        // Either list may be null or empty, in which case it adds nothing.
        if (properties.getProperty() != null && properties.getProperty().length > 0) {
            for (Property property : properties.getProperty()) {
                propertiesUri.add(property.getUri());

            }
        }

        if (properties.getIncludePropertyGroups() != null && properties.getIncludePropertyGroups().getUri() != null &&
            properties.getIncludePropertyGroups().getUri().length > 0) {

            String[] uris = properties.getIncludePropertyGroups().getUri();

            for (String uri : uris) {

                // A group URI that cannot be found, or a group without properties, is skipped.
                PropertyGroup group = SdmReflection.getInstance().findPropertyGroup(uri);
                if (group != null && group.getProperty() != null && group.getProperty().length > 0) {
                    for (Property property : group.getProperty()) {
                        propertiesUri.add(property.getUri());
                    }
                }
            }
        }
        return propertiesUri;
    }




    /**
     * When property from SDM is based on property group <propertyAliasGroup>
     * Group var in enterprise model is a PropertyGroup
     *
     * @param artifact
     * @param propertyName
     * @return
     * @throws RepositoryException
     */
    private static Set<CategoryPropertyType> getValuesForGroupProperty(Artifact artifact, String propertyName)
        throws RepositoryException {

        Set<CategoryPropertyType> values = new HashSet<CategoryPropertyType>();

        // For "Region" this reads the artifact property "RegionGroup" and then calls getRegion()
        // on it; an unset group gives an empty set.
        org.ixretia.platform.sdm.xsd.group.PropertyGroup group =
            (org.ixretia.platform.sdm.xsd.group.PropertyGroup) SdmHelper.getProperty(artifact, propertyName + GROUP_SUFFIX);

        if (group != null) {
            Object o = getProperty(group, propertyName);

            CategoryPropertyType[] categories = (CategoryPropertyType[]) o;
            if (categories != null) {
                values.addAll(Arrays.asList(categories));
            }
        }
        return values;
    }


    private static Object getProperty(org.ixretia.platform.sdm.xsd.group.PropertyGroup group, String propertyName)
        throws RepositoryException {

        try {

            // Resolves the public no-argument getter "get" + propertyName. Any failure in lookup
            // or invocation is logged and null is returned, which the caller treats as no values.
            Method m = group.getClass().getMethod("get" + propertyName);

            return m.invoke(group);


        }
        catch (Exception e) {
            logger.error("Object " + group + " has no get method for property [" + propertyName + "]");
        }
        return null;
    }
}
