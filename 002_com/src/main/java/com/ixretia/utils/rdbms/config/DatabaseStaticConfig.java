package com.ixretia.utils.rdbms.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Static configuration of the rdbms layer: which class implements a handler interface, and which
 * class serves an interface for a database type (the "default" type is the fallback).
 */
public class DatabaseStaticConfig {

    /** Database type whose backends serve every type that has none of its own. */
    public static final String DEFAULT_DATABASE_TYPE = "default";

    /**
     * Guarded by the class lock; null until a subclass installs a configuration.
     */
    private static DatabaseStaticConfig instance;

    /** interface or class name -> implementing class name */
    private final Map<String, String> handlers = new HashMap<String, String>();

    /** database type -> (interface name -> class name) */
    private final Map<String, Map<String, String>> backends = new HashMap<String, Map<String, String>>();

    public static synchronized DatabaseStaticConfig getInstance() {
        return instance;
    }

    /**
     * XMLDatabaseStaticConfig fills the maps before this call; the maps have no lock of their own.
     */
    protected static synchronized void setInstance(DatabaseStaticConfig config) {
        instance = config;
    }

    protected void addHandler(String name, String className) {
        // A later entry for the same name replaces the earlier one.
        handlers.put(name, className);
    }

    protected void addBackend(String databaseType, String interfaceName, String className) {
        // The map for a database type is created on its first backend.
        Map<String, String> byInterface = backends.get(databaseType);
        if (byInterface == null) {
            byInterface = new HashMap<String, String>();
            backends.put(databaseType, byInterface);
        }
        byInterface.put(interfaceName, className);
    }

    /**
     * @return the class implementing the named handler interface, or the name itself when it
     *         names a class
     */
    public String getHandlerClassName(String name) {
        String className = handlers.get(name);
        // Names without an entry pass through unchanged, so a caller may give a class name
        // directly.
        return className != null ? className : name;
    }

    /**
     * @return the class serving the interface on the database type, else on the default type, or
     *         null if neither has one
     */
    public String getDatabaseDependentBackendName(String databaseType, String interfaceName) {
        Map<String, String> byInterface = backends.get(databaseType);
        // containsKey is used, so an entry for the type wins even when its value is null; only a
        // missing entry falls back to the default type.
        if (byInterface != null && byInterface.containsKey(interfaceName)) {
            return byInterface.get(interfaceName);
        }
        byInterface = backends.get(DEFAULT_DATABASE_TYPE);
        return byInterface != null ? byInterface.get(interfaceName) : null;
    }
}
