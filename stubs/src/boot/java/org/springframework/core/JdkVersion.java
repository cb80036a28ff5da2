/*
 * Stand-in for Spring 2.5.6's org.springframework.core.JdkVersion, which reads a Java version such as
 * "17.0.9" as 1.3, so that Spring leaves the element type of an @Autowired List unresolved and the list
 * empty. This one answers 1.7, the highest it knows. Compiled into target/boot-classes and appended to
 * the boot class path (-Xbootclasspath/a:) of every run, where it comes before Spring's own.
 */
package org.springframework.core;

public abstract class JdkVersion {

    public static final int JAVA_13 = 0;

    public static final int JAVA_14 = 1;

    public static final int JAVA_15 = 2;

    public static final int JAVA_16 = 3;

    public static final int JAVA_17 = 4;

    private static final String javaVersion = System.getProperty("java.version");

    /** the code runs on Java 11 or later */
    private static final int majorJavaVersion = JAVA_17;

    public static String getJavaVersion() {
        return javaVersion;
    }

    /**
     * Always JAVA_17 here; Spring's own class derives it from java.version.
     */
    public static int getMajorJavaVersion() {
        return majorJavaVersion;
    }

    public static boolean isAtLeastJava14() {
        return majorJavaVersion >= JAVA_14;
    }

    public static boolean isAtLeastJava15() {
        return majorJavaVersion >= JAVA_15;
    }

    public static boolean isAtLeastJava16() {
        return majorJavaVersion >= JAVA_16;
    }
}
