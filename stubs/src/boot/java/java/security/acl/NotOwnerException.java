/*
 * Stand-in for the JDK class java.security.acl.NotOwnerException, removed from JDK 17.
 * Compiled for release 8 into target/boot-classes and appended to the boot class path
 * (-Xbootclasspath/a:) of every run.
 */
package java.security.acl;

public class NotOwnerException extends Exception {

    public NotOwnerException() {
    }
}
