/*
 * Turns the properties of a repository artifact into named property values and hands them to a
 * properties service for a head or revision record. saveHead and saveRev first check that the Meta
 * carries the descriptor extension; convert then reads the artifact through reflection. Each get
 * or is method declared on the artifact's own class yields a property. A property is skipped when
 * it has a blob mapping or an excluded type; otherwise it is split into single values when its
 * type is a property group, stripped of empty text values, converted by the property convertor and
 * cut to the length limits of the matching database columns. The resulting map, keyed by property
 * name, goes to the service together with the id and the clear flag. The service, convertor,
 * values factory and database model are fetched lazily from the application context and kept in
 * fields.
 */
package com.ixretia.platform.rdbms.runtime.impl;

import com.hp.ixretia.platform.bc.runtime.PropertyConvertor;
import com.hp.ixretia.repository.properties.PropertiesService;
import com.hp.ixretia.repository.sdm.ValuesFactory;
import com.hp.ixretia.repository.sdm.properties.MultiplePropertyValue;
import com.hp.ixretia.repository.sdm.properties.PropertyValue;
import com.hp.ixretia.repository.sdm.properties.SinglePropertyValue;
import com.hp.ixretia.repository.sdm.propertytypes.Address;
import com.hp.ixretia.repository.sdm.propertytypes.DailyInterval;
import com.hp.ixretia.repository.sdm.propertytypes.InstanceDetail;
import com.hp.ixretia.repository.sdm.propertytypes.NameUrlPair;
import com.hp.ixretia.repository.sdm.propertytypes.NameUuidPair;
import com.hp.ixretia.repository.sdm.propertytypes.NameValuePair;
import com.hp.ixretia.repository.sdm.propertytypes.Scheduled;
import com.hp.ixretia.repository.sdm.propertytypes.StringProperty;
import com.ixretia.context.ApplicationContextHelper;
import com.ixretia.platform.Meta;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.rdbms.design.model.structures.Database;
import com.ixretia.platform.rdbms.design.model.structures.Table;
import com.ixretia.platform.rdbms.runtime.PropertiesSaver;
import com.ixretia.platform.sdm.SdmHelper;
import com.ixretia.platform.sdm.SdmReflection;
import com.ixretia.platform.sdm.xsd.Annotation;
import com.ixretia.platform.sdm.xsd.Annotations;
import com.ixretia.platform.sdm.xsd.Category;
import com.ixretia.platform.sdm.xsd.PropertyDescriptor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ixretia.platform.sdm.xsd.artifact.Artifact;
import org.ixretia.platform.sdm.xsd.group.PropertyGroup;
import org.ixretia.platform.sdm.xsd.property.CategoryBag;
import org.ixretia.platform.sdm.xsd.property.DocumentRelationship;
import org.ixretia.platform.sdm.xsd.property.IdentifierBag;
import org.ixretia.platform.sdm.xsd.property.type.CategoryBagPropertyType;
import org.ixretia.platform.sdm.xsd.property.type.CategoryPropertyType;
import org.ixretia.platform.sdm.xsd.property.type.DocumentRelationshipPropertyType;
import org.ixretia.platform.sdm.xsd.property.type.IdentifierBagPropertyType;
import org.ixretia.platform.sdm.xsd.property.type.PlainTextPropertyType;
import org.ixretia.platform.sdm.xsd.property.type.TextPropertyType;
import org.ixretia.platform.sdm.xsd.property.type.TextareaPropertyType;

public class PropertiesSaverImpl implements PropertiesSaver {
    /**
     * These collaborators stay null until their getters, or cutProperties for database, fetch them
     * from the application context; package access also lets them be set directly, and a value set
     * beforehand is kept.
     */
    PropertyConvertor propertyConvertor;
    PropertiesService propertiesService;
    ValuesFactory valuesFactory;
    Database database;

    /**
     * Built on the first isExcludedType call and reused afterwards.
     */
    private List<Class<?>>  excludedTypes = null;


    /**
     * Changes only the case of the first character, so "FooBar" becomes "fooBar" when up is false;
     * null and the empty string come back unchanged.
     */
    private String changeCase(String string, boolean up) {
        if (string!=null && string.length()>0) {
            if (up) {
                return string.substring(0, 1).toUpperCase() + string.substring(1);
            } else {
                return string.substring(0, 1).toLowerCase() + string.substring(1);
            }
        }
        return string;
    }

    /**
     * A class counts as excluded when it equals one of the listed types or has one as a
     * superclass; for an array, its element type is tested instead. Only superclasses are
     * followed, not implemented interfaces. An array whose element class extends CategoryBag
     * therefore gives true.
     */
    private boolean isExcludedType(Class inputClass) {
        if (excludedTypes==null) {
            excludedTypes = new ArrayList<Class<?>>();
            excludedTypes.add(Category.class);
            excludedTypes.add(CategoryBag.class);
            excludedTypes.add(IdentifierBag.class);
            excludedTypes.add(DocumentRelationship.class);
            excludedTypes.add(CategoryPropertyType.class);
            excludedTypes.add(CategoryBagPropertyType.class);
            excludedTypes.add(IdentifierBagPropertyType.class);
            excludedTypes.add(DocumentRelationshipPropertyType.class);
        }
        for (Class cls: excludedTypes) {
            Class testClass = inputClass.getComponentType();
            if (testClass==null) testClass = inputClass;
            while (testClass != null) {

                if (testClass.equals(cls)) return true;
                testClass = testClass.getSuperclass();
            }
        }
        return false;

    }

    // used for generic types that can contain more than one value, i.e. multiple types
    // for single types returns a list holding the single value
    private List<Object> convertPropertyToListOfSingles(Object propertyValue, String propertyName, boolean isMultiple) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        List<Object> returnList = new ArrayList<Object>();

        if (isMultiple) {
            if (propertyValue != null) {
                String propertySingleName = propertyName.substring(0, propertyName.length()-5);
                Method method = propertyValue.getClass().getMethod("get"+changeCase(propertySingleName, true));
                if (isExcludedType(method.getReturnType())) {
                    return returnList;
                }
                Object[] array;
                array = (Object[]) method.invoke(propertyValue);
                if (array != null) {
                    for (Object o: array) {
                        returnList.add(o);
                    }
                }
            }
        } else {
            returnList.add(propertyValue);
        }
        return returnList;
    }

    /**
     * Returns true only when the descriptor found by local name carries an annotation named
     * sdm.property.mapping whose value is blob; an unknown property, or one without annotations,
     * gives false. convert leaves such properties out entirely.
     */
    public boolean hasBlobMapping(String propertyName) throws RepositoryException {
        PropertyDescriptor pd = SdmReflection.getInstance().getPropertyByLocalName(propertyName);
        if (pd!=null) {
            Annotations annotations = pd.getAnnotations();
            if (annotations!=null && annotations.getAnnotation()!=null) {
                for (Annotation ann : annotations.getAnnotation()) {
                    if (ann.getName().equals("sdm.property.mapping")) {
                        if (ann.getValue().equals("blob")) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only the plain-text, text and textarea types are tested, and only a null or "" value counts
     * as empty. A value made of spaces is not empty, and any other type, including null itself,
     * gives false.
     */
    private boolean isPropertyEmptyString(Object propertyValue) {
        if (propertyValue instanceof PlainTextPropertyType) {
            PlainTextPropertyType o = (PlainTextPropertyType)propertyValue;
            String val = o.getValue();
            if (val == null || val.equals(""))
                return true;
        }
        if (propertyValue instanceof TextPropertyType) {
            TextPropertyType o = (TextPropertyType)propertyValue;
            String val = o.getValue();
            if (val == null || val.equals(""))
                return true;
        }
        if (propertyValue instanceof TextareaPropertyType) {
            TextareaPropertyType o = (TextareaPropertyType)propertyValue;
            String val = o.getValue();
            if (val == null || val.equals(""))
                return true;
        }
        return false;
    }

    /**
     * Only public methods declared directly on the artifact's runtime class are read, so inherited
     * getters such as getClass are ignored. The property name comes from dropping get or is and
     * lower-casing the next letter, so getTitle gives title. A method named just get or is gives
     * an empty name and is skipped below.
     */
    public Map<String,PropertyValue> convert(Artifact artifact) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, SecurityException, NoSuchMethodException, RepositoryException {
        Map<String,PropertyValue> returnMap = new HashMap<String,PropertyValue>();

        // iterate over artifact properties and cast them to jccc property
        for (Method method: artifact.getClass().getMethods()) {
            String methodName = method.getName();
            if (method.getDeclaringClass()==artifact.getClass() && (methodName.matches("get.*") || methodName.matches("is.*"))) {
                String propertyName;
                if (methodName.matches("get.*")) {
                    propertyName = changeCase(methodName.substring(3), false);
                } else {
                    propertyName = changeCase(methodName.substring(2), false);
                }

                // A property is multiple only when its return type directly extends PropertyGroup;
                // a class further down that hierarchy is handled as single.
                boolean isMultiple = PropertyGroup.class.equals(method.getReturnType().getGenericSuperclass());

                // Blob-mapped properties and excluded types are dropped before the getter is
                // invoked, so their values are never read.
                if (propertyName.length()>0
                        && !hasBlobMapping(propertyName)
                        && !isExcludedType(method.getReturnType()) ) {

                    Object propertyValue = method.invoke(artifact);

                    List<Object> propertyValues = convertPropertyToListOfSingles(propertyValue, propertyName, isMultiple);

                    MultiplePropertyValue mpv = null;
                    SinglePropertyValue spv = null;
                    String propertySingleName = propertyName;
                    // Each non-empty value is converted and then cut to column limits. For a
                    // single property, spv ends up as that value. For a multiple property, all
                    // converted values go into one MultiplePropertyValue, whose element class is
                    // taken from the first converted value.
                    for (Object oldPropertyValue: propertyValues) {
                        if (!isPropertyEmptyString(oldPropertyValue)) {

                            spv = cutProperties(getPropertyConvertor().convert(oldPropertyValue));

                            if (isMultiple) {

                                if (mpv==null) {
                                    mpv = getValuesFactory().newMultiPropertyValue(spv.getClass());
                                }
                                mpv.add(spv);

                                // A multiple property is stored under its name without the last
                                // five characters, the same element name that
                                // convertPropertyToListOfSingles uses to find the group's getter.
                                propertySingleName = propertyName.substring(0, propertyName.length()-5);
                            }
                        }
                    }
                    // The multiple value takes precedence; in that case spv holds only the last
                    // element and is not stored on its own.
                    if (mpv!=null) {                   // multi property
                        returnMap.put(propertySingleName,mpv);
                    } else if (spv!=null) {              // single property
                        returnMap.put(propertySingleName,spv);
                    }   // if everything is null -> skip putting it into map
                }
            }
        }
        return returnMap;
    }

    /**
     * Returns true when the Meta has extensions and one of them matches the repository namespace
     * with the local name descriptor; saveHead and saveRev do nothing for any other Meta.
     */
    private boolean isArtifact(Meta meta) {
        if ( meta.getExtensions() != null &&
                meta.getExtensions().getExtension(
                            "http://ixretia.com/2005/05/repository",
                            "descriptor"
                ) != null
        ) {
            return true;
        }
        return false;
    }

    /**
     * Converts the artifact held by meta and passes the map, id and clear flag to the service's
     * head update. Every failure, checked or unchecked, is rethrown wrapped in a RuntimeException.
     */
    public void saveHead (Meta meta, long id, boolean clear) {
        try {
            if (isArtifact(meta)) {
                getPropertiesService().updateHead(convert(SdmHelper.getArtifact(meta)), id, clear);
            }
        } catch (Exception e) {
            throw new RuntimeException (e);
        }
    }

    /**
     * Works like saveHead but targets the revision record through updateRev.
     */
    public void saveRev (Meta meta, long id, boolean clear) {
        try {
            if (isArtifact(meta)) {
                getPropertiesService().updateRev(convert(SdmHelper.getArtifact(meta)), id, clear);
            }
        } catch (Exception e) {
            throw new RuntimeException (e);
        }
    }


    /**
     * The purge methods pass the id straight to the service and make no artifact check.
     */
    public void purgeHead (long id) {
         getPropertiesService().purgeHead(id);
    }

    public void purgeRev (long id) {
        getPropertiesService().purgeRev(id);
    }


    public void purge (long id) {
        getPropertiesService().purge(id);
    }

    /**
     * Trims the string fields of a converted value to the length limit of the column that stores
     * them, read from the database model bean fetched on first use. A StringProperty longer than
     * the val column limit is replaced by a new, shortened StringProperty, while the other types
     * are changed in place and returned. With a limit of 255, a 300-character city keeps its first
     * 255 characters. Null fields and values within the limit are left as they are, and a null spv
     * returns null.
     */
    private SinglePropertyValue cutProperties(SinglePropertyValue spv) {
        if (spv==null) return null;
        if (database==null) {
            database = (Database)ApplicationContextHelper.getBean("rdb-databaseModel");
        }
        Table table = null;

        // Apart from the early return for a shortened StringProperty, each instanceof check is
        // independent, so a value matching several types would be cut by each matching block in
        // turn.
        if (spv instanceof StringProperty) {
            int maxLength = database.getTable("ryt_text").getColumn("val").getType().getLengthLimit();
            String s = spv.getStringValue();
            if (s!=null) {
                if (s.length() > maxLength) {
                    return new StringProperty(s.substring(0, maxLength));
                }
            }
        }
        // Each Address field is checked against the column of the same name in ryt_address, and
        // each limit is read from the model on every call.
        if (spv instanceof Address) {
            Address address = (Address)spv;
            table = database.getTable("ryt_address");

            int maxLength = table.getColumn("city").getType().getLengthLimit();
            if (address.getCity()!=null) if (address.getCity().length() > maxLength) {
                address.setCity(address.getCity().substring(0, maxLength));
            }

            maxLength = table.getColumn("stateProvince").getType().getLengthLimit();
            if (address.getStateProvince()!=null) if (address.getStateProvince().length() > maxLength) {
                address.setStateProvince(address.getStateProvince().substring(0, maxLength));
            }

            maxLength = table.getColumn("postalCode").getType().getLengthLimit();
            if (address.getPostalCode()!=null) if (address.getPostalCode().length() > maxLength) {
                address.setPostalCode(address.getPostalCode().substring(0, maxLength));
            }

            maxLength = table.getColumn("country").getType().getLengthLimit();
            if (address.getCountry()!=null) if (address.getCountry().length() > maxLength) {
                address.setCountry(address.getCountry().substring(0, maxLength));
            }
        }
        if (spv instanceof InstanceDetail) {
            InstanceDetail instanceDetail = (InstanceDetail)spv;
            table = database.getTable("ryt_instanceDetail");

            int maxLength = table.getColumn("overviewdoc").getType().getLengthLimit();
            if (instanceDetail.getOverviewdoc()!=null) if (instanceDetail.getOverviewdoc().length() > maxLength) {
                instanceDetail.setOverviewdoc(instanceDetail.getOverviewdoc().substring(0, maxLength));
            }

            maxLength = table.getColumn("instanceParms").getType().getLengthLimit();
            if (instanceDetail.getInstanceParms()!=null) if (instanceDetail.getInstanceParms().length() > maxLength) {
                instanceDetail.setInstanceParms(instanceDetail.getInstanceParms().substring(0, maxLength));
            }

            maxLength = table.getColumn("tmodelKey").getType().getLengthLimit();
            if (instanceDetail.getTmodelKey()!=null) if (instanceDetail.getTmodelKey().length() > maxLength) {
                instanceDetail.setTmodelKey(instanceDetail.getTmodelKey().substring(0, maxLength));
            }
        }
        if (spv instanceof NameUrlPair) {
            NameUrlPair nameUrlPair  = (NameUrlPair)spv;
            table = database.getTable("ryt_nameUrlPair");

            int maxLength = table.getColumn("name").getType().getLengthLimit();
            if (nameUrlPair.getName()!=null) if (nameUrlPair.getName().length() > maxLength) {
                nameUrlPair.setName(nameUrlPair.getName().substring(0, maxLength));
            }

            maxLength = table.getColumn("url").getType().getLengthLimit();
            if (nameUrlPair.getUrl()!=null) if (nameUrlPair.getUrl().length() > maxLength) {
                nameUrlPair.setUrl(nameUrlPair.getUrl().substring(0, maxLength));
            }
       }
        if (spv instanceof NameUuidPair) {
            NameUuidPair nameUuidPair = (NameUuidPair)spv;
            table = database.getTable("ryt_nameUuidPair");

            int maxLength = table.getColumn("name").getType().getLengthLimit();
            if (nameUuidPair.getName()!=null) if (nameUuidPair.getName().length() > maxLength) {
                nameUuidPair.setName(nameUuidPair.getName().substring(0, maxLength));
            }
        }
        if (spv instanceof NameValuePair) {
            NameValuePair nameValuePair = (NameValuePair)spv;
            table = database.getTable("ryt_nameValuePair");

            int maxLength = table.getColumn("name").getType().getLengthLimit();
            if (nameValuePair.getName()!=null) if (nameValuePair.getName().length() > maxLength) {
                nameValuePair.setName(nameValuePair.getName().substring(0, maxLength));
            }

            maxLength = table.getColumn("val").getType().getLengthLimit();
            if (nameValuePair.getVal()!=null) if (nameValuePair.getVal().length() > maxLength) {
                nameValuePair.setVal(nameValuePair.getVal().substring(0, maxLength));
            }
        }
        if (spv instanceof Scheduled) {
            Scheduled scheduled = (Scheduled)spv;
            table = database.getTable("ryt_scheduled");

            int maxLength = table.getColumn("nodeId").getType().getLengthLimit();
            if (scheduled.getNodeId()!=null) if (scheduled.getNodeId().length() > maxLength) {
                scheduled.setNodeId(scheduled.getNodeId().substring(0, maxLength));
            }
        }
        // The from and to fields are limited by the from_ and to_ columns.
        if (spv instanceof DailyInterval) {
            DailyInterval dailyInterval = (DailyInterval)spv;
            table = database.getTable("ryt_dailyInterval");

            int maxLength = table.getColumn("dayName").getType().getLengthLimit();
            if (dailyInterval.getDayName()!=null) if (dailyInterval.getDayName().length() > maxLength) {
                dailyInterval.setDayName(dailyInterval.getDayName().substring(0, maxLength));
            }

            maxLength = table.getColumn("from_").getType().getLengthLimit();
            if (dailyInterval.getFrom()!=null) if (dailyInterval.getFrom().length() > maxLength) {
                dailyInterval.setFrom(dailyInterval.getFrom().substring(0, maxLength));
            }

            maxLength = table.getColumn("to_").getType().getLengthLimit();
            if (dailyInterval.getTo()!=null) if (dailyInterval.getTo().length() > maxLength) {
                dailyInterval.setTo(dailyInterval.getTo().substring(0, maxLength));
            }
        }
        return spv;
    }

    /**
     * Fetched from the application context on the first call and reused afterwards; the convertor
     * and service getters below follow the same pattern.
     */
    public ValuesFactory getValuesFactory() {
        if (valuesFactory==null) {
            valuesFactory = (ValuesFactory)ApplicationContextHelper.getBean("repository.ValuesFactory");
        }
        return valuesFactory;
    }

    public PropertyConvertor getPropertyConvertor() {
        if (propertyConvertor==null) {
            propertyConvertor = (PropertyConvertor)ApplicationContextHelper.getBean("pl-compatibility.propertyConvertor");
        }
        return propertyConvertor;
    }

    /**
     * This service receives every converted map and every purge request that this class issues.
     */
    public PropertiesService getPropertiesService() {
        if (propertiesService==null) {
            propertiesService = (PropertiesService)ApplicationContextHelper.getBean("pl-properties.propertiesService");
        }
        return propertiesService;
    }
}
