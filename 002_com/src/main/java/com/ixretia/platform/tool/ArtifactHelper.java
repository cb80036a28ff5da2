/*
 * Reads an artifact property by reflection, calling the public no-argument getter named "get" plus
 * the property name; for example, "Name" calls getName.
 */
package com.ixretia.platform.tool;

import com.ixretia.platform.RepositoryException;

import java.lang.reflect.Method;

import org.ixretia.platform.sdm.xsd.artifact.Artifact;

public class ArtifactHelper {

    public static Object getProperty(Artifact artifact, String propertyName) throws RepositoryException {
        try {
            Method m = artifact.getClass().getMethod("get" + propertyName, null);
            return m.invoke(artifact, null);
        } catch (Exception e) {
            // Any reflection failure, such as a missing getter, becomes an internal-server-error
            // RepositoryException.
            throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
        }
    }

}
