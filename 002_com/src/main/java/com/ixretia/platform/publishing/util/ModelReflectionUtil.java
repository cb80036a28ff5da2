package com.ixretia.platform.publishing.util;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.utils.Validator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.ixretia.platform.ClientExceptionCodes;
import org.ixretia.platform.sdm.xsd.artifact.Artifact;
import org.ixretia.platform.sdm.xsd.group.DesignTimePolicyGroup;

/**
 * Helper for accessing multiple values.
 *
 */
public class ModelReflectionUtil {
    /** This constant is prefix concatenated to the name of property before it is used to composite getter/setter name.*/
    protected static final String GET_PREFIX = "get";

    /** Suffix used by group fields mentioned in the SDM model. */
    public static final String GROUP_SUFFIX = "Group";

    /**
     * Gets DesignTimePolicyGroup property from artifact
     * @param af artifact
     * @return designTimePolicyGroup property of artifact
     * @throws RepositoryException
     */
    public static DesignTimePolicyGroup getDesignTimePolicyGroup(Artifact af) throws RepositoryException {
        Validator.notNull(af, "af");
        // Only public methods are looked at, including inherited ones.
        Method[] methods = af.getClass().getMethods();
        return (DesignTimePolicyGroup)getField(af, methods, "designTimePolicyGroup");
    }

    /**
     * Gets object's <code>property</code> value by calling getter.
     * Getter method name is createed by prefixing capitalized
     * <code>property</code>.
     * @param o   object
     * @param methods  methods of object's class
     * @param property property we want to get from object
     * @return value of object's field
     * @throws RepositoryException if something gets wrong
     */
    private static Object getField(Object o, Method[] methods, String property) throws RepositoryException {
        // The getter name is "get" plus the property with its first letter capitalized, e.g.
        // "nameGroup" gives "getNameGroup".
        String getterName = GET_PREFIX + initCaps(property);
        // A null method array means the object's own public methods are looked up.
        if (methods == null)
            methods = o.getClass().getMethods();
        Method m = findMethod(methods, getterName);
        // A missing getter yields null rather than an error.
        if (m == null)
            return null;
        try {
            // The getter is called with no arguments.
            return m.invoke(o, null);
        } catch (IllegalAccessException e) {
            throw new RepositoryException(ClientExceptionCodes.INTEGRATION_ERROR, e);
        } catch (InvocationTargetException e) {
            throw new RepositoryException(ClientExceptionCodes.INTEGRATION_ERROR, e);
        }
    }

    /**
     * Finds method by name
     * @param methods methods to be serched in
     * @param name name of method to be searched for
     * @return method
     */
    private static Method findMethod(Method[] methods, String name) {
        // Returns the first method with this name, without checking its parameters; with overloads
        // the choice depends on the order of the array.
        for (int i = 0; i < methods.length; i ++) {
            Method method = methods[i];
            if (name.equals(method.getName()))
                return method;
        }
        return null;
    }

    /**
     * Requires a non-empty string; an empty string makes substring throw.
     */
    public static String initCaps(final String s) {
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }

    /**
     * Returns first name from wsdl artifact.
     * @param af artifact
     * @return name
     * @throws RepositoryException in case of error
     */
    public static String getFirstName(Artifact af) throws RepositoryException {
        Method[] methods = af.getClass().getMethods();
        return (String)getFirstMultipleValue(af, methods, "name");
    }

    /**
     * Reads the "fieldName"+"Group" property, then its first entry, then that entry's value; e.g.
     * "name" gives getNameGroup().getName()[0].getValue(). Null at any step gives null.
     */
    public static Object getFirstMultipleValue(Object o, Method[] methods, String fieldName) throws RepositoryException {
        Object fieldGroup = getField(o, methods, fieldName + GROUP_SUFFIX);
        if (fieldGroup == null)
            return null;
        // The group content may be a single object or an array; both are handled as an array.
        Object[] groupContent = createArray(getField(fieldGroup, null, fieldName));
        if (groupContent == null || groupContent.length == 0)
            return null;
        Object field = groupContent[0];
        if (field == null)
            return null;
        return getField(field, null, "value");
    }

    /**
     * Returns array that represents object or null if given parameter is null.
     * @param o object
     * @return array
     */
    private static Object[] createArray(Object o) {
        if (o == null)
            return null;
        // Casting to Object[] fails for arrays of primitives.
        if (o.getClass().isArray())
            return (Object[])o;
        return new Object[] {o};
    }
}
