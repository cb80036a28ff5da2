package com.ixretia.platform.utils;

import com.ixretia.platform.AclInfo;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.security.Acl;
import com.ixretia.platform.security.AclEntry;
import com.ixretia.platform.security.AclEntryImpl;
import com.ixretia.platform.security.AclImpl;
import com.ixretia.platform.security.GroupImpl;
import com.ixretia.platform.security.Permission;
import com.ixretia.platform.security.Principal;
import com.ixretia.platform.security.UserImpl;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.platform.ClientExceptionCodes;

/**
 * This class implements parsing of ACL lists in configuration files.
 */
public class AclParser {
    /**
	 * Category for logging
	 */
	private static final Log cat = LogFactory.getLog(AclParser.class.getName());

    private static final String CHILD_OF = "childof";
    private static final String INHERIT_ACL = "inherit";
    private static final String PRINCIPAL_TYP_USER = "user";
    private static final String PRINCIPAL_TYP_GROUP = "group";
    private static final char INTER_ACL_BUNDLE_DELIMITER = ',';
    private static final char INTRA_ACL_BUNDLE_DELIMITER = ':';
    private static final char INTER_ACE_DELIMITER = ';';
    private static final char INTRA_ACE_DELIMITER = ':';

    /**
     * Process the string containing ACL list. The ACL for the default parent and
     * the per-parent ACLs are separated from the default one. The default parent
     * is returned and ACLs for the specific parents are put in the
     * perParentAclInfoMap.
     *
     * _IN_
     * aclBundle - ACL list string
     * _OUT_
     * perParentAclInfoMap - Map<String, AclInfo>, containing key is parent subject id, and
     *                       value is AclInfo object.
     * _RET_
     * AclInfo for default parent.
     *
     * @throws com.ixretia.platform.RepositoryException
     *
     */
    public static AclInfo parseAclBundle(String aclBundle, Map perParentAclInfoMap) throws RepositoryException {
    	Validator.notNull(aclBundle, "aclBundle");

        cat.debug("parseAclBundle('" + aclBundle + "')");
        aclBundle = aclBundle.trim();
        AclInfo defaultAclInfo = null;
        // Entries are comma separated; a comma preceded by a backslash stays inside the entry.
        String[] p = splitEscapedString(aclBundle, INTER_ACL_BUNDLE_DELIMITER);
    	for (int i=0; i<p.length; i++) cat.debug("split: " + p[i]);
    	for (int i=0; i<p.length; i++) {
    		// An entry starting with "childof" binds an ACL to a named parent, e.g.
    		// "childof:parentId:user:guest:r".
    		if (p[i].length() > 0 && p[i].startsWith(CHILD_OF) ) {
                String parentAndAcl = p[i].substring(CHILD_OF.length());
    	    	parentAndAcl = parentAndAcl.trim();
    	    	if (parentAndAcl.length() == 0 || parentAndAcl.charAt(0) != INTRA_ACL_BUNDLE_DELIMITER) {
    	    		throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR,
                            RepositoryBundle.getString("com.ixretia.platform.utils.AclParser.invalidACLEntryBeforParentNotFound", new String[]{p[i],
                                                                                                        Character.toString(INTRA_ACL_BUNDLE_DELIMITER)}));
	    	    }
	    	    // Drops the leading colon so the next colon found ends the parent id.
	    	    parentAndAcl = parentAndAcl.substring(1);
	    	    parentAndAcl = parentAndAcl.trim();
	    	    // The first colon splits parent from ACL, so a colon inside a parent id is not
	    	    // escapable here; splitting ignores escapes at this step.
	    	    int pos = parentAndAcl.indexOf(INTRA_ACL_BUNDLE_DELIMITER);
	    	    if (pos == -1) {
	    	    	throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR,
                            RepositoryBundle.getString("com.ixretia.platform.utils.AclParser.invalidACLEntryAfterParentNotFound",new String[]{p[i],
                                                                                                       Character.toString(INTRA_ACL_BUNDLE_DELIMITER)}));
	    	    }
	    	    String parent = parentAndAcl.substring(0,pos);
	    	    parent = parent.trim();
	    	    parent = unescape(parent);
                cat.debug("parent: " + parent);
	    	    // The rest is a string with ACL formated as described in AclParser.parseAcl() comments.
	    	    String acl = parentAndAcl.substring(pos+1);
	    	    acl = acl.trim();
                cat.debug("ACL: " + acl);
	    	    AclInfo aclInfo = parseAcl(acl);
                // With a null map, per-parent ACLs are parsed and validated but discarded.
                if (perParentAclInfoMap != null)
                    perParentAclInfoMap.put(parent, aclInfo);
	    	} else {
                // If several default entries appear, the last one wins; with none, null is
                // returned.
                defaultAclInfo = parseAcl(p[i]);
	    	}
	    }
    	return defaultAclInfo;
    }

    /**
	 * Process a String containing
	 * list of AclEntry records separated by <code>INTER_ACE_DELIMITER</code> character
	 * and possibly a keyword <code>INHERIT_ACL</code>, such as are
	 * normally used in the config file. Tuples of principal type, principal name,
	 * and permissions are separated by the <code>INTRA_ACE_DELIMITER</code> character.
	 * Permissions may contain letters <code>'r'</code> and <code>'w'</code>
	 * (case-insensitive) in any order.
	 * Valid principal types are <code>"user"</code> and <code>"group"</code>
	 * Invalid entries cause a RepositoryException.
	 *
	 * Example:
	 *	   user:guest:r;user:admin:wr;group:admins:rw;inherit
	 *
	 * It is ok if <code>INHERIT_ACL</code> isn't present in the given string.
	 *
     *
     * _IN_
	 * acl	the String being parsed as described above.
	 * _RET_
	 * AclInfo object with Acl and ACL inheritance flag.
	 *
	 * @throws com.ixretia.platform.RepositoryException
	 *
	 */
	private static AclInfo parseAcl(String acl) throws RepositoryException {
		Validator.notNull(acl, "acl");

        cat.debug("parseAcl('" + acl + "')");
		acl = acl.trim();
        boolean aclInheritance = false;
		List aceList = new LinkedList();
		String[] p = splitEscapedString(acl, INTER_ACE_DELIMITER);
		for (int i=0; i<p.length; i++) cat.debug("split: " + p[i]);
		for (int i=0; i<p.length; i++) {
			if (p[i].length()>0) {
				// Matched exactly after splitting, so "inherit" with surrounding spaces counts as
				// an ACE and fails as one.
				if (INHERIT_ACL.equals(p[i])) {
                    aclInheritance = true;
				} else {
					aceList.add(processAce(p[i]));
				}
			}
		}
		// An input of only "inherit" or empty yields an ACL with no entries.
		AclEntry[] aces = (AclEntry[]) aceList.toArray(new AclEntry[0]);
		Acl aclObj = new AclImpl(aces);

        return new AclInfo(aclObj, aclInheritance);
	}

	/**
	 * Takes a string and split in in substrings separated by delimiter character.
	 * Occurances of '\' followed by the delimiter character are ignored by the splitting
	 * mechanism; the '\' is kept in the substrings.
	 *
     *
     * _IN_
	 * a			string to split
	 * delim	delimiter to use
	 * _RET_
	 * array of substrings
	 *
	 */
	private static String[] splitEscapedString(String a, char delim) {
		char[] c = a.toCharArray();
		List list = new LinkedList();
		int lastI = 0;
		int i;
		for (i=0; i<c.length; i++) {
			// A delimiter counts unless the character just before it is a backslash, so "a\;b"
			// stays one part; input with no delimiter gives a single part.
			if (c[i] == delim && (i == 0 || c[i-1] != '\\')) {
				list.add(a.substring(lastI,i));
				lastI = i+1;
			}
		}
		// Always adds the tail, so a trailing delimiter produces a final empty string, e.g. "a;"
		// gives "a" and "".
		list.add(a.substring(lastI));
		return (String[]) list.toArray(new String[0]);
	}


	/**
	 * Process one AclEntry in a string. Throws exception in case of invalid
	 * entry.
	 *
     *
     * _IN_
	 * ace	the AclEntry in a string format.
	 * _RET_
	 * the AclEntry object
	 *
	 * @throws com.ixretia.platform.RepositoryException
	 *
	 */
	private static AclEntry processAce(String ace) throws RepositoryException {
		cat.debug("processAce('" + ace + "')");
		Validator.notNull(ace, "ace");
		ace = ace.trim();
		String[] p = splitEscapedString(ace, INTRA_ACE_DELIMITER);
		for (int i=0; i<p.length; i++) cat.debug("split: " + p[i]);
		// Exactly type, name and permissions are required; an escaped colon in the name keeps it
		// in one part.
		if (p.length != 3) {
			throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR,
                    RepositoryBundle.getString("com.ixretia.platform.utils.AclParser.invalidDefaultACLEntry", ace));
		}
		// Only the name is unescaped; it is not trimmed, so surrounding spaces stay part of the
		// name.
		p[1] = unescape(p[1]);

	    String principalType = p[0].trim().toLowerCase();
		cat.debug("principalType: " + principalType);
		String principalName = p[1];
		cat.debug("principalName: " + principalName);

	    String perms = p[2].trim().toLowerCase();
        cat.debug("permissions: " + perms);
        boolean permRead = false;
        boolean permWrite = false;
        int permCount = 0;
		// Repeated letters are counted once, e.g. "rwr" gives two permissions; an empty string
		// gives none.
		for (int j=0; j<perms.length(); j++) {
            if (perms.charAt(j) == 'r') {
                if (!permRead) {
                    permRead = true;
                    permCount++;
                }
                continue;
            }
            if (perms.charAt(j) == 'w') {
                if (!permWrite) {
                    permWrite = true;
                    permCount++;
                }
			} else {
				throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR,
                        RepositoryBundle.getString("com.ixretia.platform.utils.AclParser.invalidPermissionInDefaultAclEntry",new String[]{ace, Character.toString(perms.charAt(j))}));
			}
		}

        // Sized to the distinct letters seen so the array has no null slots; READ is always placed
        // before WRITE.
        Permission[] permArray = new Permission[permCount];
        int j = 0;
        if (permRead)
            permArray[j++] = Permission.READ;
        if (permWrite)
            permArray[j] = Permission.WRITE;

		Principal principal;
		if (principalType.equals(PRINCIPAL_TYP_USER)) {
		    principal = new UserImpl(principalName);
		} else if (principalType.equals(PRINCIPAL_TYP_GROUP)){
			principal = new GroupImpl(principalName);
		} else {
			throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR,
                    RepositoryBundle.getString("com.ixretia.platform.utils.AclParser.invalidPrincipalInDefaultAclEntry",new String[]{ace, principalType}));
		}

		AclEntry aclEntry = new AclEntryImpl(principal, permArray);

		return aclEntry;
	}

	/**
	 * Receives a String which may contain '\\' (escaped backslash). Returns
	 * unescaped string.
     *
     * _IN_
	 * s	the string to unescape
	 * _RET_
	 * unescaped String
	 *
	 */
	private static String unescape(String s) {
		cat.debug("unescape('"+s+"')");
		Validator.notNull(s, "s");
		StringBuffer sb = new StringBuffer(s.length());
		char c[] = s.toCharArray();
		for (int i=0; i<c.length; i++) {
			// A lone backslash is dropped and "\\\\" becomes one backslash, e.g. "a\\,b" becomes
			// "a,b".
			if (c[i] == '\\') {
				if (i + 1 < c.length && c[i + 1] == '\\') {
                    sb.append('\\');
                }
			} else {
				sb.append(c[i]);
			}
		}
		return sb.toString();
	}
}
