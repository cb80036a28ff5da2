package com.ixretia.utils.rdbms;

import com.ixretia.context.ApplicationContextHelper;
import com.ixretia.utils.rdbms.config.DatabaseStaticConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the handler singletons. A name is an interface, mapped to its implementing class by
 * the DatabaseStaticConfig, or a class. Each class gets one instance, so an interface and its
 * implementing class give the same object. The instance is the Spring bean of that class if the
 * application context has exactly one (so it carries its injected properties), else one made with
 * the no-arg constructor; its init() runs once, after it is registered.
 */
public final class HandlerFactory {

    /**
     * Keyed by class name, not by the name asked for, so an interface and its class share one
     * instance; guarded by the lock of getInstance.
     */
    private static final Map<String, Object> instances = new HashMap<String, Object>();

    private HandlerFactory() {
    }

    public static synchronized Object getInstance(String name) throws RdbmsCoreException {
        String className = getStaticConfig().getHandlerClassName(name);
        Object instance = instances.get(className);
        if (instance == null) {
            instance = createInstance(className);
            // Registered before init, so a handler that asks for itself during init gets this
            // instance and not a second one.
            instances.put(className, instance);
            if (instance instanceof Handler) {
                try {
                    ((Handler) instance).init();
                } catch (RdbmsCoreException e) {
                    // A failed init drops the instance, so the next call creates a new one and
                    // runs init again.
                    instances.remove(className);
                    throw e;
                } catch (RuntimeException e) {
                    instances.remove(className);
                    throw e;
                }
            }
        }
        return instance;
    }

    /**
     * @return the handler serving the interface on the database's type (see DatabaseStaticConfig)
     */
    public static Object getDatabaseDependentInstance(String interfaceName) throws RdbmsCoreException {
        String className = getStaticConfig().getDatabaseDependentBackendName(
                getDatabase().getDatabaseType(), interfaceName);
        // Null means neither the database's type nor the default type has an entry for the
        // interface.
        if (className == null) {
            throw new RdbmsCoreException("No implementation of " + interfaceName + " for database type "
                    + getDatabase().getDatabaseType());
        }
        return getInstance(className);
    }

    public static Database getDatabase() {
        return Database.getInstance();
    }

    private static DatabaseStaticConfig getStaticConfig() throws RdbmsCoreException {
        DatabaseStaticConfig config = DatabaseStaticConfig.getInstance();
        if (config == null) {
            // A configuration, e.g. from XMLDatabaseStaticConfig.setUpInstance, must be installed
            // before any handler is asked for.
            throw new RdbmsCoreException("The database is not set up");
        }
        return config;
    }

    private static Object createInstance(String className) throws RdbmsCoreException {
        Class<?> type;
        try {
            type = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new RdbmsCoreException("Cannot load " + className, e);
        }
        if (ApplicationContextHelper.isApplicationContextSet()) {
            Map<?, ?> beans = ApplicationContextHelper.getApplicationContext().getBeansOfType(type);
            // Only a single matching bean is used; with none or several a new object is made.
            if (beans.size() == 1) {
                Object bean = beans.values().iterator().next();
                // getBeansOfType also returns beans of subclasses; only a bean of exactly this
                // class is taken.
                if (bean.getClass() == type) {
                    return bean;
                }
            }
        }
        // Loads the class again by name and needs an accessible no-arg constructor.
        return Database.newInstance(className);
    }
}
