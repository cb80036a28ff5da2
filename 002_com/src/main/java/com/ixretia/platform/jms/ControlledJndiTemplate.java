package com.ixretia.platform.jms;

import java.util.ArrayList;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jndi.JndiCallback;
import org.springframework.jndi.JndiTemplate;
import org.springframework.jndi.TypeMismatchNamingException;

/**
 * This class extends JndiTemplate class to check the type of looked up JNDI objects.
 * When no required type is given, looked up objects must implement the interface
 * set by interface property.
 *
 * @noinstantiate
 * @nooverride
 */
public class ControlledJndiTemplate extends JndiTemplate {

    public ControlledJndiTemplate() {
    }

    public ControlledJndiTemplate(Properties environment) {
        super(environment);
    }

    /**
     * Interface name that looked up objects must implement
     *
     * @param iface
     */
    public void setInterface(String iface) {
        // If the class cannot be loaded, iface stays as it was and lookups without a required type
        // are not type-checked.
        try {
            this.iface = Class.forName(iface);
        } catch (ClassNotFoundException e) {
            // The message is only logged; no exception reaches the caller.
            cat.warn("Unable to instantiate iface: '" + iface + "'. Lookuped JNID object will not be controlled", e);
        }
    }

    public String getInterface() {
        if (iface != null) return iface.getName();
        return null;
    }

    /**
     * Delegates call to {@link #lookup(String, Class)} with requiredType == iface
     *
     * @param name the JNDI name to lookup
     */
    public Object lookup(String name) throws NamingException {
        // Passing null makes the two-argument lookup fall back to iface.
        return lookup(name, null);
    }

    /**
     * Looks up the JNDI object and checks it against requiredType, or against iface when requiredType is null
     *
     * @param name         the JNDI name to lookup
     * @param requiredType the required type of the object
     * @throws NamingException if thrown by JNDI methods
     */
    public Object lookup(final String name, Class requiredType) throws NamingException {
        // An explicit requiredType takes priority over iface; when both are null no type check is
        // made.
        if (requiredType == null) requiredType = iface;

        if (logger.isDebugEnabled()) {
            logger.debug("Looking up JNDI object with name [" + name + "]");
        }
        Object retVal = execute(new JndiCallback() {
            public Object doInContext(Context ctx) throws NamingException {
                Object located = ctx.lookup(name);
                // A null result is turned into NameNotFoundException, so retVal below is never
                // null and getClass() on it cannot fail.
                if (located == null) {
                    throw new NameNotFoundException("JNDI object with [" + name + "] not found: " +
                            "JNDI implementation returned null");
                }
                return located;
            }
        });
        // The error message lists every interface of the found object to show what it does
        // implement.
        if ((requiredType != null) && (!requiredType.isInstance(retVal))) {
            throw new TypeMismatchNamingException("Object of type [" + retVal.getClass() +
                    "] available at JNDI location [" + name + "] is not assignable to [" + requiredType.getName() + "]. " +
                    "The object implements following interfaces: " + ifacesToString(retVal.getClass()));
        }
        return retVal;
    }


    /**
     * Walks interfaces, their super-interfaces and the superclass chain; the contains check skips
     * interfaces already added, so each appears once, in discovery order.
     */
    public static void collectAllInterfaces(Class clazz, ArrayList ifaces) {
        Class ifaces_[] = clazz.getInterfaces();
        for (int i = 0; i < ifaces_.length; i++) {
            Class anInterface = ifaces_[i];
            if (!ifaces.contains(anInterface)) {
                ifaces.add(anInterface);
                collectAllInterfaces(anInterface, ifaces);
            }

        }
        Class superclass = clazz.getSuperclass();
        if (superclass != null) {
            collectAllInterfaces(superclass, ifaces);
        }
    }

    /**
     * Produces a comma-separated list, for example "java.io.Serializable,java.lang.Comparable", or
     * an empty string when there are no interfaces.
     */
    public String ifacesToString(Class clazz) {
        ArrayList list = new ArrayList();
        collectAllInterfaces(clazz, list);
        StringBuffer retVal = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            Class aClass = (Class) list.get(i);
            if (i != 0) retVal.append(',');
            retVal.append(aClass.getName());
        }
        return retVal.toString();
    }


    private Class iface;
    private static final Log cat = LogFactory.getLog("com.ixretia.platform.security.SecurityManager");
}
