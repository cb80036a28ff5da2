package com.ixretia.platform.publishing;

import com.ixretia.platform.utils.Validator;

/**
 * Class represents synchronization policy that defines way of
 * synchronization resource with UDDI system.
 * @deprecated Use {@link org.ixretia.platform.sdm.xsd.property.DesignTimePolicy DesignTimePolicy} property in {@link org.ixretia.platform.sdm.xsd.group.DesignTimePolicyGroup DesignTimePolicyGroup}
 */
@Deprecated
public class SynchronizationPolicy {

    /**
     * Integer codes that policyHref and policyValue convert to and from the href constants.
     */
    public static final int NONE = 0;
    public static final int AUTO = 1;
    public static final int APPROVE = 2;

    // HREFs of synchronization policies
    public static final String APPROVE_HREF = "/wsPolicies/userApprovePolicy";  //ref for userApprovePolicy
    /**
     * These hrefs begin with a separator; policyValue also accepts the form without it.
     */
    public static final String AUTO_HREF = "/wsPolicies/autoSyncPolicy";    //ref for autoSyncPolicy

    /**
     * Private constructor prevents instantiation of this class.
     */
    private SynchronizationPolicy() {}

    /**
     * Returns an integer constant according to synchronization policy href.
     * @param href href of synchronization policy, with or without leading separator
     * @return <code>APPROVE</code> if <code>href</code> points to approve sync policy,
     * <code>AUTO</code> if <code>href</code> points to auto sync policy,
     * <code>NONE</code> otherwise or if <code>href</code> is empty or <code>null</code>.
     */
    public static int policyValue(final String href) {
        // Null or empty input gives NONE rather than an exception.
        if (Validator.isEmpty(href)) {
            return NONE;
        } else if (href.equals(APPROVE_HREF)
                   || href.equals(APPROVE_HREF.substring(1))) {
            return APPROVE;
        } else if (href.equals(AUTO_HREF)
                   || href.equals(AUTO_HREF.substring(1))) {
            return AUTO;
        } else {
            return NONE;
        }
    }

    /**
     * Returns href according to synchronization policy.
     * @param policy synchronization policy constant
     * @return <code>APPROVE_HREF</code> for <code>APPROVE</code>,
     * <code>AUTO_HREF</code> for <code>AUTO</code>,
     * <code>null</code> otherwise.
     */
    public static String policyHref(int policy) {
        // NONE and unknown codes give null, and setPolicy then clears the policy group.
        if (policy == APPROVE) {
            return APPROVE_HREF;
        } else if (policy == AUTO) {
            return AUTO_HREF;
        } else {
            return null;
        }
    }
}
