package com.ixretia.platform.acl;

import com.hp.ixretia.platform.CategoryTaxUriValue;
import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.sdm.SdmHelper;

import java.util.HashSet;
import java.util.Set;

import org.ixretia.platform.sdm.xsd.artifact.Artifact;
import org.ixretia.platform.sdm.xsd.property.CategoryBag;
import org.ixretia.platform.sdm.xsd.property.type.CategoryPropertyGroupType;
import org.ixretia.platform.sdm.xsd.property.type.CategoryPropertyType;

/**
 * A utility class for building a complete set of categories associated with a given artifact
 */
public class CategoryUtils {

	/** Property name */
	private static final String CATEGORY_BAG = "CategoryBag";

	/**
	 * Gets a complete artifact categories set represented by a {@link CategoryTaxUriValue}
	 * 
	 * @param meta metadata
	 * @return the categories set
	 * @throws RepositoryException when an error occurs
	 */
	public static Set<CategoryTaxUriValue> getArtifactCategories(Meta meta) throws RepositoryException {
		// Category properties and the CategoryBag are merged into one set, so a taxonomy/value
		// pair found in both sources appears once, assuming CategoryTaxUriValue defines equality
		// by its two fields.
		final Set<CategoryTaxUriValue> categoryValueSet = new HashSet<CategoryTaxUriValue>();
		// This artifact is only passed to the CategoryBag lookup; the category property lookup
		// fetches the artifact again from the same meta.
		final Artifact artifact = SdmHelper.getArtifact(meta);
		categoryValueSet.addAll(getCategoryPropertyValues(meta));
		categoryValueSet.addAll(getCategoryBagValues(artifact));
		return categoryValueSet;
	}

	/**
	 * Gets a set of CategoryProperty values as a set of {@link CategoryTaxUriValue}
	 * 
	 * @param meta metadata
	 * @return the categories set
	 * @throws RepositoryException when an error occurs
	 */
	private static Set<CategoryTaxUriValue> getCategoryPropertyValues(Meta meta) throws RepositoryException {
		final Artifact artifact = SdmHelper.getArtifact(meta);
		return convertProperties(SdmHelper.getCategoryPropertyValues(artifact));
	}

	/**
	 * Converts set of {@link CategoryPropertyType} to set of {@link CategoryTaxUriValue}
	 * 
	 * @param propertiesValues values to convert
	 * @return the set of {@link CategoryTaxUriValue}
	 */
	private static Set<CategoryTaxUriValue> convertProperties(Set<CategoryPropertyType> propertiesValues) {
		Set<CategoryTaxUriValue> result = new HashSet<CategoryTaxUriValue>();
		for (CategoryPropertyType propertiesValue : propertiesValues) {
			// Each category property becomes a pair of its taxonomy URI and value; an empty input
			// set gives an empty result.
			result.add(new CategoryTaxUriValue(propertiesValue.getTaxonomyUri(), propertiesValue.getValue()));
		}
		return result;
	}

	/**
	 * Gets a set of CategoryBag property values
	 * 
	 * @param artifact Artifact to process
	 * @return the property values
	 * @throws RepositoryException when an error occurs
	 */
	private static Set<CategoryTaxUriValue> getCategoryBagValues(Artifact artifact) throws RepositoryException {

		final Set<CategoryTaxUriValue> categoryValueSet = new HashSet<CategoryTaxUriValue>();

		// artifact types without a CategoryBag property have no bag categories
		try {
			artifact.getClass().getMethod("get" + CATEGORY_BAG);
		} catch (NoSuchMethodException e) {
			return categoryValueSet;
		}
		// A value that is not a CategoryBag is ignored and yields an empty set.
		final Object propertyValue = SdmHelper.getProperty(artifact, CATEGORY_BAG);
		if (propertyValue instanceof CategoryBag) {
			// CategoryBag property
			final CategoryBag categoryBag = (CategoryBag) propertyValue;

			// add values
			categoryValueSet.addAll(convertCategories(categoryBag.getCategory()));
			// Categories nested in groups are flattened into the same set as the top-level bag
			// categories, so group membership is not kept.
			categoryValueSet.addAll(convertCategoryGroups(categoryBag.getCategoryGroup()));
		}
		return categoryValueSet;
	}

	/**
	 * Converts an array of {@link CategoryPropertyGroupType} elements
	 * 
	 * @param categoryGroups - the array of {@link CategoryPropertyGroupType} to process
	 * @return the set of {@link CategoryTaxUriValue} objects
	 */
	private static Set<CategoryTaxUriValue> convertCategoryGroups(CategoryPropertyGroupType[] categoryGroups) {
		Set<CategoryTaxUriValue> categoryValueSet = new HashSet<CategoryTaxUriValue>();
		// A missing group array is treated as no groups rather than failing.
		if (categoryGroups != null) {
			for (CategoryPropertyGroupType categoryGroup : categoryGroups) {
				// add all categories from group
				categoryValueSet.addAll(convertCategories(categoryGroup.getCategory()));
			}
		}
		return categoryValueSet;
	}

	/**
	 * Converts an array of {@link CategoryPropertyType} elements
	 * 
	 * @param categories - the array of {@link CategoryPropertyType} to convert
	 * @return the set of {@link CategoryTaxUriValue} objects
	 */
	private static Set<CategoryTaxUriValue> convertCategories(CategoryPropertyType[] categories) {
		Set<CategoryTaxUriValue> categoryValueSet = new HashSet<CategoryTaxUriValue>();
		// A missing category array is treated as no categories rather than failing.
		if (categories != null) {
			for (CategoryPropertyType category : categories) {
				categoryValueSet.add(convertCategory(category));
			}
		}
		return categoryValueSet;
	}

	/**
	 * Converts single {@link CategoryPropertyType} element
	 * 
	 * @param category - the value
	 * @return the converted value
	 */
	private static CategoryTaxUriValue convertCategory(CategoryPropertyType category) {
		return new CategoryTaxUriValue(category.getTaxonomyUri(), category.getValue());
	}
}
