package com.ixretia.platform.xmldb;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.utils.RepositoryBundle;

import org.ixretia.platform.ClientExceptionCodes;

/**
 * The <code>Driver</code> class the actual driver implementation.
 */

public abstract class Driver {

    /** Returns new physical connection to Database.
     *
     * @return the connections {@link Database}
     * @throws RepositoryException connection failed.
     */
    public Database openDatabase() throws RepositoryException {
        // Each call asks the implementation for a new database connection; nothing is cached here.
        return doOpenDatabase();
    }

    /**
     * Hook for underlying driver implementation.
     */
    protected abstract Database doOpenDatabase() throws RepositoryException;


    /**
     * A process-wide singleton together with the class name it was created from, so later requests
     * for a different class can be detected.
     */
    private static Driver instance = null;
    private static String instanceClassName = null;

    private static final String SYSTEM_PROPERTY_CLASS = "db.repository.database.type";


    /**
     * Load the implementation of the <code>Driver</code> interface.
     * The <code>Driver</code> is loaded based on a system property.
     * @return the <code>Driver</code>
     * @throws RepositoryException loading of driver class failed
     */
    public static Driver getInstance() throws RepositoryException{
        // Uses the system property, or a name set earlier through setDefaultDriverClassName.
        return getInstance(defaultDriverClassName());
    }

    /**
     * Load the driver implementation of the given class name.
     * The driver can be created only once; later calls must use the same class name.
     * If a driver instance is already created for different class name
     * <code>RepositoryException</code> is thrown.
     * @param className driver implementation class name
     * @return the <code>Driver</code>
     * @throws RepositoryException loading of driver class failed or the driver is already created for another class name
     */
    public static Driver getInstance(String className) throws RepositoryException{
        // Synchronizing on the class makes sure only one driver instance is ever created, even
        // under concurrent calls.
        synchronized (Driver.class) {
            if (instance == null) {
                // A null name fails only while no instance exists; after that, a null name reaches
                // equals, is not equal, and gets the already-initialized error.
                if (className == null) {
                    throw new RepositoryException(ClientExceptionCodes.XMLDB_DRIVER_ERROR,
                            RepositoryBundle.getString("com.ixretia.platform.xmldb.Driver.nullDriver",
                                    SYSTEM_PROPERTY_CLASS));
                }
                try {
                    final Class c = Class.forName(className);
                    // Needs a public no-argument constructor; any failure to load, instantiate or
                    // cast is wrapped in a RepositoryException.
                    instance = (Driver)c.newInstance();
                    instanceClassName = className;
                } catch (Exception e) {
                    throw new RepositoryException(ClientExceptionCodes.XMLDB_DRIVER_ERROR, e);
                }
            } else if (!instanceClassName.equals(className)) {
                throw new RepositoryException(ClientExceptionCodes.XMLDB_DRIVER_ERROR,
                        RepositoryBundle.getString("com.ixretia.platform.xmldb.Driver.initializedDriver"));
            }
            return instance;
        }
    }

    private static String defaultDriverClassName = null;

    public static String defaultDriverClassName() {
        // The property is read once and cached. Not synchronized, and a later change to the
        // property is ignored unless the value is still null.
        if (defaultDriverClassName == null) {
            defaultDriverClassName = System.getProperty(SYSTEM_PROPERTY_CLASS);
        }
        return defaultDriverClassName;
    }

    /**
     * Has no effect on a driver that has already been created; getInstance with the new name would
     * then fail.
     */
    public static void setDefaultDriverClassName(String name){
        defaultDriverClassName = name;
    }

    /**
     * Starts the driver.
     */
    public abstract void start() throws RepositoryException;

    public abstract void stop() throws RepositoryException;

}
