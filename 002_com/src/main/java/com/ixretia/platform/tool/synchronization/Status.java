/*
 * Turns a publisher record's resource status and chosen action into a display label for the
 * synchronization tool. Each label is read from RepositoryBundle once, when the class is
 * initialised, under a key built from a shared prefix and a suffix. computeStatus then only picks
 * among these cached strings. It tests the status first, and the action matters only for changed
 * and access-denied resources.
 */
package com.ixretia.platform.tool.synchronization;

import com.ixretia.platform.publishing.Action;
import com.ixretia.platform.publishing.PublisherRecord;
import com.ixretia.platform.publishing.ResourceStatus;
import com.ixretia.platform.utils.RepositoryBundle;

/**
 * Status value for synchronization tool
 *
 */
public class Status {
    /**
     * Every key below is this prefix plus a suffix; for example, BUNDLE_NEW is the prefix followed
     * by "new".
     */
    private static final String BUNDLE_PREFIX = "com.ixretia.platform.tool.synchronization.Status.";

    private static final String BUNDLE_NEW = BUNDLE_PREFIX + "new";
    private static final String BUNDLE_IDENTICAL = BUNDLE_PREFIX + "identical";
    private static final String BUNDLE_OUTOFSYNC = BUNDLE_PREFIX + "outOfSync";
    private static final String BUNDLE_UPDATED = BUNDLE_PREFIX + "updated";
    private static final String BUNDLE_UNREACHABLE = BUNDLE_PREFIX + "unreachable";
    private static final String BUNDLE_CHANGEDIGNORED = BUNDLE_PREFIX + "changedIgnored";
    private static final String BUNDLE_NO_PERMISSION_IDENTICAL = BUNDLE_PREFIX + "noPermissionIdentical";
    private static final String BUNDLE_NO_PERMISSION_OUTOFSYNC = BUNDLE_PREFIX + "noPermissionOutOfSync";
    private static final String BUNDLE_NO_PERMISSION = BUNDLE_PREFIX + "noPermission";
    private static final String BUNDLE_UNEXPECTED_CONTENT_IGNORED = BUNDLE_PREFIX + "unexpectedContentIgnored";
    private static final String BUNDLE_UNKNOWN = BUNDLE_PREFIX + "unknown";

 	/**
 	 * These are static finals, so each lookup runs once at class initialisation and the text stays
 	 * fixed for the life of the class.
 	 */
 	public static final String NEW = RepositoryBundle.getString(BUNDLE_NEW);
    public static final String IDENTICAL = RepositoryBundle.getString(BUNDLE_IDENTICAL);
    public static final String OUTOFSYNC = RepositoryBundle.getString(BUNDLE_OUTOFSYNC);
    public static final String UPDATED = RepositoryBundle.getString(BUNDLE_UPDATED);
    public static final String UNREACHABLE = RepositoryBundle.getString(BUNDLE_UNREACHABLE);
    public static final String CHANGEDIGNORED = RepositoryBundle.getString(BUNDLE_CHANGEDIGNORED);
    public static final String NO_PERMISSION_IDENTICAL = RepositoryBundle.getString(BUNDLE_NO_PERMISSION_IDENTICAL);
    public static final String NO_PERMISSION_OUTOFSYNC = RepositoryBundle.getString(BUNDLE_NO_PERMISSION_OUTOFSYNC);
    public static final String NO_PERMISSION = RepositoryBundle.getString(BUNDLE_NO_PERMISSION);
    public static final String UNEXPECTED_CONTENT_IGNORED = RepositoryBundle.getString(BUNDLE_UNEXPECTED_CONTENT_IGNORED);
    public static final String UNKNOWN = RepositoryBundle.getString(BUNDLE_UNKNOWN);

    /**
     * Returns one of the cached labels, chosen first by the status and then, for some statuses, by
     * the action.
     */
    public static String computeStatus(PublisherRecord cr) {
        Action action = cr.getAction();
        ResourceStatus status = cr.getStatus();
        
         if (ResourceStatus.NEW == status) {
            return NEW;
        }

        if (ResourceStatus.IDENTICAL == status) {
            return IDENTICAL;
        }
        
        if (ResourceStatus.UNREACHABLE == status) {
            return UNREACHABLE;
        }
        
        // Remote change, local change and merge-needed share one mapping. With any action other
        // than the three tested, control falls past the later status checks, which cannot match,
        // and ends at UNKNOWN.
        if (ResourceStatus.REMOTE_CHANGE == status || ResourceStatus.LOCAL_CHANGE == status || ResourceStatus.NEEDS_MERGE == status) {
            if (Action.UPDATE_META == action) {
                return OUTOFSYNC;
			}

            if (Action.UPDATE_ALL == action) {
                return UPDATED;
			}

            if (Action.IGNORE == action) {
                return CHANGEDIGNORED;
			}
        }

        // Here UPDATE_META yields NO_PERMISSION_IDENTICAL and UPDATE_ALL yields
        // NO_PERMISSION_OUTOFSYNC; every other action, null included, gets NO_PERMISSION.
        if (ResourceStatus.ACCESS_DENIED == status) {
            if (Action.UPDATE_META == action) {
                return NO_PERMISSION_IDENTICAL;
			}

            if (Action.UPDATE_ALL == action) {
                return NO_PERMISSION_OUTOFSYNC;
			}

            return NO_PERMISSION;
	    }

        if (ResourceStatus.UNEXPECTED_CONTENT == status) {
            return UNEXPECTED_CONTENT_IGNORED;
	    }

        // Reached for statuses not tested above, null included, and for changed resources whose
        // action is not one of the three handled.
        return UNKNOWN;
    }
}
