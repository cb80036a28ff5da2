/*
 * Holds an object's owner and access control list and converts them to and from an r:acl element
 * in the repository namespace. The constructors that take objects copy their input through
 * UserImpl and AclImpl, while the Element constructor delegates to fromXml. toXml writes one owner
 * child and one r:ace per ACL entry, holding a principal and its permissions. fromXml reads that
 * same shape back, splitting a role's domain off after '@', and puts back the previous owner and
 * ACL if parsing hits a runtime error.
 */
package com.ixretia.platform.security;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLReader;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.platform.utils.XMLWriter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.ixretia.platform.ClientExceptionCodes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Implementation of core object security properties (owner and ACL).
 * <pre><code>
 * &lt;r:acl xmlns:r="http://ixretia.com/2005/05/repository" xmlns:xsd="http://www.w3.org/2001/XMLSchema" xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance"&gt;
 *	&lt;owner xsi:type="xsd:string"&gt;ixretia:admin&lt;/owner&gt;
 *	&lt;ace&gt;
 *	  &lt;principal type="user"&gt;ixretia:anonymous&lt;/principal&gt;
 *	  &lt;permission&gt;read&lt;/permission&gt;
 *	&lt;/ace&gt;
 *	&lt;ace&gt;
 *	  &lt;principal type="role"&gt;ixretia:role:admin&lt;/principal&gt;
 *	  &lt;permission&gt;read&lt;/permission&gt;
 *	  &lt;permission&gt;write&lt;/permission&gt;
 *	&lt;/ace&gt;
 * &lt;/r:acl&gt;
 * </code></pre>
 *
 * @see SecurityManager
 */
public final class SecurityPropertiesImpl implements SecurityProperties {

	/////////////////////////////////////////////////////////////////////
	//
	// Attributes
	//
	/////////////////////////////////////////////////////////////////////

	private User owner;
	private Acl acl;


	/////////////////////////////////////////////////////////////////////
	//
	// Constructors
	//
	/////////////////////////////////////////////////////////////////////

	/**
	 * Constructor - construct a new instance of {@link SecurityProperties} with the
	 * specified parameters.
	 *
	 * @param owner object owner
	 * @param acl Object ACL
	 */
    public SecurityPropertiesImpl(User owner, Acl acl) {
        // Both setters wrap their argument in a new UserImpl or AclImpl rather than keeping the
        // caller's object; the owner copy keeps only the name, since UserImpl(User) sets no
        // primary owner.
        setOwner(owner);
        setAcl(acl);
    }

	/**
	 * Copy constructor - creates an instance of the {@link SecurityProperties} from
	 * another instance of this interface.
	 *
	 * @param sp an instance of the {@link SecurityProperties}
	 */
	public SecurityPropertiesImpl(SecurityProperties sp) {
		Validator.notNull(sp, "sp");
        setOwner(sp.getOwner());
        setAcl(sp.getAcl());
	}

	/**
	 * Constructor - construct a new instance of {@link SecurityProperties} from the XML
	 * representation (element <code>&lt;r:acl&gt;</code> in the
	 * <code>http://ixretia.com/2005/05/repository</code> namespace).
	 * 
	 * @param doc an XML representation of the {@link SecurityProperties#getOwner() owner} 
	 * and the {@link SecurityProperties#getAcl() security properties} in the
	 * http://ixretia.com/2005/05/repository namespace.
	 * @throws RepositoryException in case of XML level errors
	 */
	public SecurityPropertiesImpl(Element doc) throws RepositoryException {
		Validator.notNull(doc, "doc");
		fromXml(doc);
	}

	/////////////////////////////////////////////////////////////////////
	//
	// Accessors
	//
	/////////////////////////////////////////////////////////////////////

	public User getOwner() {
		return owner;
	}

    public void setOwner(String owner) { this.owner = new UserImpl(owner); }

    private void setOwner(User owner) { this.owner = new UserImpl(owner); }

	public Acl getAcl() { return acl; }

    private void setAcl(Acl acl) { this.acl = new AclImpl(acl); }

	/////////////////////////////////////////////////////////////////////
	//
	// Implements: SecurityProperties
	//
	/////////////////////////////////////////////////////////////////////

	public Element toXml(Document doc) throws RepositoryException {

		// ARGS check

		Validator.notNull(doc, "doc");
		Validator.notNull(owner, "user");
        Validator.notNull(acl, "acl");

        XMLWriter xw = XMLUtils.getXMLWriter("http://ixretia.com/2005/05/repository", doc);

		Element root = doc.createElementNS(
			"http://ixretia.com/2005/05/repository", "r:acl");
		// The namespace declarations are set as plain attributes so that a serialized document
		// declares the r, xsd and xsi prefixes used by the root and by the owner's
		// xsi:type="xsd:string".
		root.setAttribute("xmlns:r", "http://ixretia.com/2005/05/repository");
		root.setAttribute("xmlns:xsd", "http://www.w3.org/2001/XMLSchema");
		root.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");

		Element ownerE = xw.stringToElement("owner", owner.getName());
        ownerE.setAttribute("xsi:type", "xsd:string");
        root.appendChild(ownerE);

        Iterator i = acl.getAclEntries();
		while (i.hasNext()) {
			AclEntry entry = (AclEntry)i.next();
            Element ace = doc.createElementNS("http://ixretia.com/2005/05/repository", "r:ace");
            // Only a role with a domain id gets a suffix: role "admin" in domain "d1" is written
            // as "admin@d1", which fromXml splits back at the '@'. Users and groups are written by
            // name alone.
            String principalId = entry.getPrincipal().getName() + (entry.getPrincipal().isRole() && entry.getRoleDomainId() != null ? "@" + entry.getRoleDomainId() : "");
            Element principal = xw.stringToElement("principal", principalId);
            // User is tested before role, and any principal that is neither is written as "group",
            // matching the three cases fromXml recognises.
            principal.setAttribute("type", entry.getPrincipal().isUser() ? "user" : entry.getPrincipal().isRole() ? "role" : "group");
            ace.appendChild(principal);
			
			// Permissions are written in their toString form, which fromXml compares against
			// Permission.READ and Permission.WRITE; an entry with no permissions yields an ace
			// holding only its principal.
			Permission[] permissions = entry.getPermissions();
			for (int p=0; p<permissions.length; p++) {
				Element permission = 
					xw.stringToElement("permission", permissions[p].toString());
				ace.appendChild(permission);
			}
			root.appendChild(ace);
		}

		return root;
	}

	public void fromXml(Element e) throws RepositoryException {
		Validator.notNull(e, "e");
		Validator.notNull(e.getNamespaceURI(), "e.getNamespaceURI()");
		Validator.notNull(e.getLocalName(), "e.getLocalName()");

		if (! e.getNamespaceURI().equals("http://ixretia.com/2005/05/repository")) {
			throw new RepositoryException( ClientExceptionCodes.REPOSITORY_API_XML_ERROR,
				RepositoryBundle.getString(
					"com.ixretia.platform.security.SecurityPropertiesImpl.notMatchDocNamespace", e.getNamespaceURI()));
		}
		if (! e.getLocalName().equals("acl")) {
			throw new RepositoryException( ClientExceptionCodes.REPOSITORY_API_XML_ERROR,
				RepositoryBundle.getString(
					"com.ixretia.platform.security.SecurityPropertiesImpl.notAclRootElement", e.getLocalName()));
		}

		XMLReader xr = XMLUtils.getXMLReader("http://ixretia.com/2005/05/repository");

        // The current owner and ACL are kept so the catch below can restore them if a
        // RuntimeException, such as a failed cast, interrupts parsing after owner has already been
        // replaced.
        User oldOwner = owner;
        Acl oldAcl = acl;

        try {
			owner = new UserImpl(xr.stringFromElement("owner", e));

			List aclList = new LinkedList();
			// getElementsByTagNameNS searches all descendants in document order, not only direct
			// children, so every r:ace below the root becomes an entry.
			NodeList aces = e.getElementsByTagNameNS("http://ixretia.com/2005/05/repository", "ace");
			if (aces != null) {

				for (int i=0; i<aces.getLength(); i++) {
					Element ace = (Element)aces.item(i);

					Element principalE =
                            XMLUtils.getChild(ace, "http://ixretia.com/2005/05/repository", "principal");
                    String principalType = principalE.getAttribute("type");
					String principalName = XMLUtils.getElementText( principalE );

                    Principal principal;
                    String roleDomainId = null;
                    // Type matching is exact and case-sensitive: "user" and "group" pick their
                    // classes, and any other value, including a missing type attribute, is treated
                    // as a role.
                    if (principalType.equals("user")) {
                        principal = new UserImpl(principalName);
                    } else if (principalType.equals("group")) {
                        principal = new GroupImpl(principalName);
                    } else {
                        // extract domain information from role
                        if (principalName.indexOf('@') > 0) {
                            roleDomainId = principalName.substring(principalName.indexOf('@') + 1);
                            principalName = principalName.substring(0, principalName.indexOf('@'));
                        }

                        principal = new RoleImpl(principalName);
                    }
                    List perms = new LinkedList();
					List permissions = XMLUtils.getChildren(
						ace, "http://ixretia.com/2005/05/repository", "permission");
					// An ace with no permission children produces an entry with an empty
					// permission array.
					if (!permissions.isEmpty()) {
						Iterator j = permissions.iterator();
						while (j.hasNext()) {
                            Element permissionE = (Element) j.next();
							String permissionValue = XMLUtils.getElementText( permissionE );
							// Only the exact strings of READ and WRITE are accepted; any other
							// text ends the parse with a RepositoryException naming the value.
							if (Permission.READ.toString().equals(permissionValue)) {
								perms.add(Permission.READ);	
                            } else if (Permission.WRITE.toString().equals(permissionValue)) {
								perms.add(Permission.WRITE);
							} else {
								throw new RepositoryException(ClientExceptionCodes.REPOSITORY_API_XML_ERROR,
									RepositoryBundle.getString(
										"com.ixretia.platform.security.SecurityPropertiesImpl.unknownPermissionType", permissionValue));
							}
						}
					}
					AclEntry aclEntry = new AclEntryImpl(
					    principal, 
						(Permission[])perms.toArray(new Permission[perms.size()]), null, roleDomainId);
					aclList.add(aclEntry);

				}
			}

			// Entries reach AclImpl in the order their ace elements appear in the document.
			acl = new AclImpl(
				(AclEntry[])aclList.toArray(new AclEntry[aclList.size()]));
		} catch (RuntimeException ex) {
            owner = oldOwner;
            acl = oldAcl;
            // The runtime error is wrapped as an XML error whose message is prefixed with
            // "SecurityProperties.fromXml: " and keeps the original exception as its cause.
            throw new RepositoryException(
                    ClientExceptionCodes.REPOSITORY_API_XML_ERROR, "SecurityProperties.fromXml: " + ex.getMessage(), ex);
        }
	}

	/////////////////////////////////////////////////////////////////////
	//
	// Override java.lang.Object methods implements
	//
	/////////////////////////////////////////////////////////////////////

	/**
	 * Determines whether the specified <code>Object</code> is equal to this 
	 * <code>SecurityProperties</code>.
	 *
	 * <p>Two instance of <code>SecurityProperties</code> are equal if they contain
	 * the same <code>owner</code> and <code>acl</code>.
	 * </p>
	 *
	 * @return true if the specified <code>Object</code> is equal to this
	 * <code>SecurityProperties</code> and false otherwise
	 */
	public boolean equals(Object o) {
		if (!(o instanceof SecurityProperties)) {
			return false;
		}
		SecurityProperties sp = (SecurityProperties)o;
		
		// Any SecurityProperties implementation can compare equal. Because owner is set only
		// through UserImpl here, the owner test follows UserImpl.equals, which ignores case when
		// SecurityManager.isCaseInsensitiveAccounts() returns true.
		return (owner.equals(sp.getOwner()) && acl.equals(sp.getAcl()));
	}

    public String toString() {
        return "Owner: " + owner + ", " + acl;
    }
}
