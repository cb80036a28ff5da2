/*
 * Models a synchronization policy as a closed set of two shared instances, AUTO and USER_APPROVE,
 * each holding its policy string; the private constructor keeps any others from being made, so
 * callers compare instances by reference. Each instance can be turned into a localized label, and
 * a null policy gets its own label from the none key.
 */
package com.ixretia.platform.report.synchronizer;

import com.ixretia.platform.utils.RepositoryBundle;

import javax.xml.namespace.QName;

public class SynchronizationAssertion {

    public static final QName TYPE_QNAME = new QName(
            "http://ixretia.com/2005/05/soa/sychronization/policy",
            "SynchronizationAssertion");

    private static final String BUNDLE_PREFIX = "com.ixretia.platform.report.synchronizer.SynchronizationAssertion.";
    private static final String BUNDLE_AUTO = BUNDLE_PREFIX + "auto";
    private static final String BUNDLE_USER_APPROVE = BUNDLE_PREFIX + "user-approve";
    private static final String BUNDLE_NONE = BUNDLE_PREFIX + "none";

    private String value;

    /**
     * Synchronization will be done automatically.
     */
    public static final SynchronizationAssertion AUTO = new SynchronizationAssertion(
            "auto");

    /**
     * Synchronization will be done at user request.
     */
    public static final SynchronizationAssertion USER_APPROVE = new SynchronizationAssertion(
            "user-approve");

    private SynchronizationAssertion(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String toString() {
        return value;
    }

    /**
     * Any instance other than AUTO gets the user-approve label; equals is not overridden here, so
     * this is a reference check against AUTO.
     */
    public String toLocalizedString() {
        return AUTO.equals(this) ? 
                RepositoryBundle.getString(BUNDLE_AUTO) : RepositoryBundle.getString(BUNDLE_USER_APPROVE);
    }

    /**
     * Null stands for no policy and maps to the none label instead of failing.
     */
    public static String toLocalizedString(SynchronizationAssertion syncAssertion) {
        if ( syncAssertion != null ) {
            return syncAssertion.toLocalizedString();
        } else {
            return RepositoryBundle.getString(BUNDLE_NONE);
        }   
    }

}
