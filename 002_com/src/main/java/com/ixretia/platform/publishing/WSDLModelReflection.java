/*
 * Reads and writes artifact properties by calling bean-style getters and setters found by name
 * through reflection, so the same code serves any Artifact subclass that declares them.
 * getFirstMultipleValue walks group, then property array, then value: for field "name" it calls
 * getNameGroup, then getName on the group, takes the first element and calls getValue on it.
 * setPolicy maps a policy constant to its href and passes a new group to setDesignTimePolicyGroup.
 * A missing accessor is logged at debug level and yields null or no change. Reflection failures
 * become a RepositoryException with INTEGRATION_ERROR.
 */
package com.ixretia.platform.publishing;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.platform.sdm.xsd.artifact.Artifact;
import org.ixretia.platform.sdm.xsd.group.DesignTimePolicyGroup;
import org.ixretia.platform.sdm.xsd.property.DesignTimePolicy;

public class WSDLModelReflection {


    
    private static final Log log = LogFactory.getLog(WSDLModelReflection.class.getName());

    protected static final String SET_PREFIX = "set";

    protected static final String GET_PREFIX = "get";

    public static final String GROUP_SUFFIX = "Group";

    /**
     * Builds the getter name from fieldName, e.g. "value" gives getValue. When methods is null it
     * takes the object's public methods, so callers can pass a cached array only when it belongs
     * to the same object.
     */
    private static Object getField(Object o, Method[] methods, String fieldName) throws RepositoryException {
        String getterName = GET_PREFIX + initCaps(fieldName);
        if (methods == null) {
            methods = o.getClass().getMethods();
        }
        Method m = findMethod(methods, getterName);
        if (m == null) {
            log.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.publishing.uddi2.reflection.ModelReflection.TryCallInvalidSetter", new Object[] {GET_PREFIX + initCaps(fieldName), o.getClass().getName()}));
            return null;
        }
        try {
            return m.invoke(o, null);
        } catch (IllegalAccessException e) {
            throw new RepositoryException(org.ixretia.platform.ClientExceptionCodes.INTEGRATION_ERROR, e);
        } catch (InvocationTargetException e) {
            throw new RepositoryException(org.ixretia.platform.ClientExceptionCodes.INTEGRATION_ERROR, e);
        }
    }

    /**
     * Upper-cases only the first character, so "name" becomes "Name"; an empty string throws
     * StringIndexOutOfBoundsException.
     */
    public static String initCaps(String s) {
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }

    /**
     * Matches by name only, ignoring parameter types, and returns the first match in array order,
     * or null if there is none.
     */
    private static Method findMethod(Method[] methods, String name) {
        for (int i = 0; i < methods.length; i++) {
            Method m = methods[i];
            if (name.equals(m.getName())) {
                return m;
            }
        }
        return null;
    }

        /**
         * For NONE or any unknown constant, policyHref returns null, so the setter is invoked with
         * a null group instead of a new one.
         */
        public static void setPolicy(Artifact af, int policy) throws RepositoryException {
        Validator.notNull(af, "af");

        DesignTimePolicy dp = null;
        DesignTimePolicyGroup designTimePolicyGroup = null;
        String policyHref = SynchronizationPolicy.policyHref(policy);
        if(policyHref != null){
            dp = new DesignTimePolicy(policyHref);
            designTimePolicyGroup = new DesignTimePolicyGroup(new DesignTimePolicy[] {dp});
        }
        final String groupSetter = SET_PREFIX + "DesignTimePolicyGroup";
        Method[] methods = af.getClass().getMethods();
        Method m = findMethod(methods, groupSetter);
        if (m == null) {
            log.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.publishing.uddi2.reflection.ModelReflection.TryCallInvalidSetter", new Object[] {groupSetter, af.getClass().getName()}));
            return;
        }
        try {
            m.invoke(af, new Object[] {designTimePolicyGroup});
        } catch (IllegalAccessException e) {
            throw new RepositoryException(org.ixretia.platform.ClientExceptionCodes.INTEGRATION_ERROR, e);
        } catch (InvocationTargetException e) {
            throw new RepositoryException(org.ixretia.platform.ClientExceptionCodes.INTEGRATION_ERROR, e);
        }
    }

    public static String getFirstName(Artifact af) throws RepositoryException {
        Method[] methods = af.getClass().getMethods();
        return (String) getFirstMultipleValue(af, methods, "name");
    }

    public static Object getFirstMultipleValue(Object o, Method[] methods, String fieldName) throws RepositoryException {
        Object fieldGroup = getField(o, methods, fieldName + GROUP_SUFFIX);
        if (fieldGroup == null) {
            return null;
        }
        // The group's property may come back as an array or as a single object; createArray wraps
        // a single object so both cases are indexed alike.
        Object[] groupContent = createArray(getField(fieldGroup, null, fieldName));
        if (groupContent == null || groupContent.length == 0) {
            return null;
        }
        Object field = groupContent[0];
        if (field == null) {
            return null;
        }
        return getField(field, null, "value");
    }

    /**
     * A non-array value becomes a one-element array.
     */
    private static Object[] createArray(Object o) {
        if (o == null) {
            return null;
        }
        if (o.getClass().isArray()) {
            return (Object[]) o;
        } else {
            return new Object[] {o};
        }
    }
}
