package com.hp.ixretia.security.acl;

import com.hp.ixretia.security.role.Principal;

/**
 * Encodes the owners stored in {@code m_owner}: a user as "ixretia:" + login name (e.g.
 * "ixretia:admin"), a group as "group:" + group name (e.g. "group:system#registered").
 */
public final class OwnerNameCodec {

    private static final String USER_PREFIX = "ixretia:";
    private static final String GROUP_PREFIX = "group:";

    private OwnerNameCodec() {
    }

    public static String encodeUserAsOwnerName(String loginName) {
        return USER_PREFIX + loginName;
    }

    public static String encodeGroupAsOwnerName(String groupName) {
        return GROUP_PREFIX + groupName;
    }

    /**
     * @throws IllegalArgumentException for a role, which cannot own anything
     */
    public static String encodePrincipalAsOwnerName(Principal principal) {
        // Users and groups are the only categories with an owner name.
        if (PrincipalCategory.GROUP.equals(principal.getCategory())) {
            return encodeGroupAsOwnerName(principal.getName());
        }
        if (PrincipalCategory.USER.equals(principal.getCategory())) {
            return encodeUserAsOwnerName(principal.getName());
        }
        throw new IllegalArgumentException("A role cannot be an owner: " + principal);
    }

    /**
     * Returns the user or group name without its prefix; a name without a known prefix is
     * returned as it is.
     */
    public static String decodeOwnerName(String ownerName) {
        // The user prefix is tested first. "group:system#registered" decodes to
        // "system#registered", and null is returned as null.
        if (isUserOwnerName(ownerName)) {
            return ownerName.substring(USER_PREFIX.length());
        }
        if (isGroupOwnerName(ownerName)) {
            return ownerName.substring(GROUP_PREFIX.length());
        }
        return ownerName;
    }

    public static Boolean isUserOwnerName(String ownerName) {
        // Null is never an owner name of either kind.
        return ownerName != null && ownerName.startsWith(USER_PREFIX);
    }

    public static boolean isGroupOwnerName(String ownerName) {
        return ownerName != null && ownerName.startsWith(GROUP_PREFIX);
    }
}
