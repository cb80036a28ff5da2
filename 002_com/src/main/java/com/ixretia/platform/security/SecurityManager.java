package com.ixretia.platform.security;

import com.hp.ixretia.security.acl.OwnerNameCodec;
import com.hp.ixretia.security.adapter.SecurityAdapter;
import com.hp.ixretia.security.adapter.SecurityAdapterException;
import com.hp.ixretia.security.auth.AdminSecurityContext;
import com.hp.ixretia.security.auth.SecurityContext;
import com.hp.ixretia.security.auth.SecurityContextImpl;
import com.hp.ixretia.security.usergroup.AccountApi;
import com.hp.ixretia.security.usergroup.GroupApi;
import com.hp.ixretia.spring.BeanFactoryHelper;
import com.hp.ixretia.um.account.LocalizedAccountException;
import com.hp.ixretia.um.l10n.L10nUserManagement;
import com.ixretia.platform.Repository;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Resource;
import com.ixretia.platform.Session;
import com.ixretia.platform.rdbms.runtime.impl.AclManager;
import com.ixretia.platform.rdbms.runtime.impl.ResourceType;
import com.ixretia.platform.rest.service.RestHelper;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.uddi.account.config.AccountConfiguration;
import com.ixretia.uddi.account.struct.UserAccountExt;

import java.security.acl.NotOwnerException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.soap.SOAPException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.platform.ClientExceptionCodes;
import org.ixretia.platform.rest.schema.model.xsd.Ace;
import org.ixretia.platform.rest.schema.model.xsd.EffectivePermissions;
import org.ixretia.platform.rest.schema.model.xsd.Type;
import org.ixretia.uddi.account.struct.Enable_userAccount;
import org.ixretia.uddi.account.struct.Find_userAccount;
import org.ixretia.uddi.account.struct.UserAccount;
import org.ixretia.uddi.account.struct.UserList;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.v3.UDDISecurityStub;
import org.ixretia.uddi.client.v3.UDDI_Security_PortType;
import org.ixretia.uddi.permission.PermissionApi;
import org.ixretia.uddi.permission.PermissionStub;
import org.ixretia.wasp.webservice.ServiceClient;

/**
 * The {@code SecurityManager} manages security-related information.
 */
public class SecurityManager {
    private static final Log cat = LogFactory.getLog(SecurityManager.class.getName());

    public static String REST_PATH_PREFIX = "rest";

    public static String WEBUI_PATH_PREFIX = "web";

    public static String RESTBASIC_PATH_PREFIX = "restBasic";

    private static SecurityContext adminSecurityContext;

    /**
     * The flag is reset so the case-insensitivity setting is read again from the account
     * configuration after the bean is initialised.
     */
    public void init() {

        accountIsCaseInsensitiveInitialized = false;
        // Impersonation depends on the adapter being injected first; setImpersonationAdapter
        // writes a static field, so one injected instance serves all static callers.
        Validator.notNull(impersonationAdapter, "impersonationAdapter");
    }

    /**
     * Returns the user name from the given {@linkplain SecurityContext} object or the anonymous user name if the given
     * object or its name is {@code null}.
     *
     * @param securityContext Security context with user name
     * @return String name of user
     */
    public static String getUserName(SecurityContext securityContext) {
        if (securityContext != null && securityContext.getName() != null)
            return securityContext.getName();
        else
            return "ixretia:anonymous";
    }

    /**
     * Retrieves the session for the current user. This method should be called
     * right inside the method invocation of the service method.
     *
     * @return an instance of the session
     * @throws RepositoryException can happen
     */
    public static Session getSessionForCurrentUser() throws RepositoryException {
        SecurityContext securityContext = SecurityContext.current();
        return Repository.createSession(securityContext);
    }

    /**
     * Retrieves the session for specific user. This method can be called outside
     * of the method invocation of the service method. When the user differs from
     * the current one, the user is impersonated.
     *
     * @param userName the user name.
     * @return an instance of the session
     * @throws RepositoryException can happen
     */
    public static Session getSessionForUser(String userName) throws RepositoryException {
        SecurityContext securityContext = SecurityContext.current();
        // The name is compared in its encoded owner form, since impersonate requires an encoded
        // user owner name; a null name fails here on equals.
        if (!userName.equals(securityContext.getName())) {
            securityContext = impersonate(userName);
        }
        return Repository.createSession(securityContext);
    }

    /**
     * Impersonates the specified user. The user name must be an encoded user owner name.
     *
     * @param userName the encoded owner name of the user to be impersonated.
     * @return the security context for the impersonated user.
     * @throws RepositoryException when the name is not a user owner name or the impersonation fails
     */
    public static SecurityContext impersonate(String userName) throws RepositoryException {
        // Nothing is adapted when the requested name already matches the current context; the
        // current context is returned as is.
        SecurityContext securityContext = SecurityContext.current();
        // A null name never equals the current name, so it goes to the owner-name check below and
        // is rejected there rather than failing on equals.
        if (userName == null || !userName.equals(securityContext.getName())) {
            Boolean isUser = OwnerNameCodec.isUserOwnerName(userName);

            if (!isUser) {
                throw new RepositoryException(ClientExceptionCodes.SECURITY_USER_STORE_ERROR,
                        RepositoryBundle.getString("com.ixretia.platform.security.SecurityManager.impersonationFailed_P1", userName));
            }

            // The name is decoded only after the check, so the adapter receives the plain user
            // name while the first error message shows the encoded form.
            try {
                userName = OwnerNameCodec.decodeOwnerName(userName);
                securityContext = (SecurityContext) impersonationAdapter.adapt(new SecurityContextImpl(userName), null);
            } catch (SecurityAdapterException e) {
                throw new RepositoryException(ClientExceptionCodes.SECURITY_USER_STORE_ERROR,
                        RepositoryBundle.getString("com.ixretia.platform.security.SecurityManager.impersonationFailed_P1", userName), e);
            }
        }
        return securityContext;
    }

    private static SecurityAdapter impersonationAdapter = null;

    /**
     * Set impersonation adapter.
     *
     * @param adapter impersonation adapter
     */
    public void setImpersonationAdapter(SecurityAdapter adapter) {
        impersonationAdapter = adapter;
    }

    /**
     * Check the given username. If it is reserved (system, admin or anonymous)  then an exception is thrown.
     * The names are tested in a case insensitive way.
     *
     * @param userName user name to be tested
     * @throws RepositoryException when given user name is reserved
     */
    private static void checkReservedUserName(String userName) throws RepositoryException {
        if ("ixretia:admin".equalsIgnoreCase(userName) || "ixretia:system".equalsIgnoreCase(userName) ||
                "ixretia:anonymous".equalsIgnoreCase(userName)) {
            throw new RepositoryException(ClientExceptionCodes.SECURITY_USER_STORE_ERROR, RepositoryBundle.getString("com.ixretia.platform.security.SecurityManager.reservedUsername", userName));
        }
    }

    private static String ssoConfigUrl;

    /**
     * Extract SSO base URL.
     *
     * @return base URL of SSO
     */
    public static String getSSOBaseUrl() {
        return ssoConfigUrl;
    }

    private static Map definitionCache = new HashMap();

    /**
     * The cache is a plain HashMap shared by all callers; it is only touched here, and this method
     * is synchronized, so lookups and inserts never race. Entries are keyed by the full WSDL URI
     * and are never evicted, so a changed remote WSDL is not picked up until restart.
     */
    public static synchronized ServiceClient getSOAPServiceClient(String endpointUrl, String portName, SecurityContext sc) {
        ServiceClient serviceClient;
        String wsdlUri = endpointUrl + "/wsdl";

        try {
            Definition wsdl = (Definition) definitionCache.get(wsdlUri);
            if (wsdl == null) {
                WSDLReader wsdlReader = WSDLFactory.newInstance().newWSDLReader();
                wsdlReader.setFeature("javax.wsdl.verbose", false);
                wsdl = wsdlReader.readWSDL(wsdlUri);
                definitionCache.put(wsdlUri, wsdl);
            }
            serviceClient = ServiceClient.create();
            serviceClient.setWSDL(wsdl);
        } catch (Exception e) {
            cat.error(RepositoryBundle
                    .getStringOfDefaultBundle("com.ixretia.platform.security.SecurityManager.unableGettingWsdl", endpointUrl), e);
            serviceClient = ServiceClient.create(wsdlUri);
        }

        // Port name and service URL are set on both the cached and the fallback path, so the
        // endpoint always points at the given URL even if the WSDL names another address.
        serviceClient.setWSDLPortName(portName);
        serviceClient.setServiceURL(endpointUrl);
        return serviceClient;
    }

    /**
     * The security context is not used; the account API comes from the bean factory and is wrapped
     * on every call.
     */
    public static synchronized AccountApi getUDDIAccountAPI(SecurityContext sc) throws SOAPException {
        AccountApi accountApi = (AccountApi) BeanFactoryHelper.getBean(AccountApi.class);
        return new CheckedAccountApi(accountApi);
    }

    /**
     * Account API wrapper refusing to save or delete reserved user names.
     */
    private static class CheckedAccountApi implements AccountApi {
        AccountApi stub;

        public CheckedAccountApi(AccountApi stub) {
            this.stub = stub;
        }

        public UserAccount saveUserAccount(UserAccount userAccount) throws LocalizedAccountException {
            try {
                checkReservedUserName(userAccount.getLoginName());
            } catch (RepositoryException e) {
                throw new LocalizedAccountException(13003, new L10nUserManagement("ERROR_13010_InvalidParameter"), e);
            }
            return stub.saveUserAccount(userAccount);
        }

        public UserAccount deleteUserAccount(String loginName) throws LocalizedAccountException {
            try {
                checkReservedUserName(loginName);
            } catch (RepositoryException e) {
                throw new LocalizedAccountException(13003, new L10nUserManagement("ERROR_13010_InvalidParameter"), e);
            }
            return stub.deleteUserAccount(loginName);
        }

        public UserList findUserAccount(Find_userAccount findUserAccount) throws LocalizedAccountException {
            return findUserAccount(findUserAccount, null);
        }

        public UserList findUserAccount(Find_userAccount findUserAccount, List<String> loginNames) throws LocalizedAccountException {
            return stub.findUserAccount(findUserAccount, loginNames);
        }

        public void enableUserAccount(Enable_userAccount enableUserAccount) throws LocalizedAccountException {
            stub.enableUserAccount(enableUserAccount);
        }

        public UserAccount getUserAccount(String loginName) throws LocalizedAccountException {
            return stub.getUserAccount(loginName);
        }

        public List<UserAccount> getUserAccounts(List<String> loginNames) throws LocalizedAccountException {
            return stub.getUserAccounts(loginNames);
        }

        public boolean checkUserExistence(String loginName) {
            return stub.checkUserExistence(loginName);
        }

        public void login(String loginName, String password) throws LocalizedAccountException {
            stub.login(loginName, password);
        }

        public StringArrayList getNonExistentExternalUsers() throws LocalizedAccountException {
            return stub.getNonExistentExternalUsers();
        }

        public StringArrayList getNonExistingExternalUsers(StringArrayList users) throws LocalizedAccountException {
            return stub.getNonExistingExternalUsers(users);
        }

        public UserAccountExt createExternalUserAccount(UserAccount userAccount) throws LocalizedAccountException {
            return stub.createExternalUserAccount(userAccount);
        }

        public void duplicateExternalUser(String loginName) throws LocalizedAccountException {
            stub.duplicateExternalUser(loginName);
        }
    }

    public static synchronized GroupApi getUDDIGroupAPI(SecurityContext sc) throws SOAPException {
        return (GroupApi) BeanFactoryHelper.getBean(GroupApi.class);
    }

    /**
     * The SSO base URL is joined directly with "permission", so it must end with a separator; if
     * it was never set the string "null" becomes part of the URL.
     */
    public static synchronized PermissionApi getUDDIPermissionAPI(SecurityContext sc) throws SOAPException {
        ServiceClient serviceClient = getSOAPServiceClient(getSSOBaseUrl() + "permission", "PermissionApi", sc);

        return PermissionStub.getInstance(serviceClient);
    }

    public static synchronized UDDI_Security_PortType getUDDISecurityAPI(SecurityContext sc) throws SOAPException {
        ServiceClient serviceClient = getSOAPServiceClient(getSSOBaseUrl() + "security", "UDDI_Security_PortType", sc);

        return UDDISecurityStub.getInstance(serviceClient);
    }

    /**
     * Get user properties. For a predefined account "admin", "system" or "anonymous" the method returns properties
     * without e-mail and with a built-in full name.
     *
     * @param session         current session
     * @param userName        user whose properties are queried; null for current user; explicit user name for predefined
     *                        users
     * @param securityContext security context used for querying the account API
     * @return user properties holder
     * @throws RepositoryException on system error
     */
    public static UserProperties getUserProperties(Session session, String userName, SecurityContext securityContext) throws RepositoryException {
        if (userName == null) {
            userName = session.getUser().getName();
        }
        UserProperties userProperties = new UserProperties();
        // These reserved names match exactly here, unlike checkReservedUserName, so a differently
        // cased name goes to the account API.
        if ("ixretia:admin".equals(userName) || "ixretia:system".equals(userName) || "ixretia:anonymous".equals(userName)) {
            userProperties.setName(userName);
            userProperties.setEmail(null);
            userProperties.setFullName("Built-in user: " + userName);
        } else {
            try {
                AccountApi accountApi = getUDDIAccountAPI(securityContext);
                UserAccount userAccount = accountApi.getUserAccount(userName);
                userProperties.setName(userName);
                userProperties.setEmail(userAccount.getEmail());
                userProperties.setFullName(userAccount.getFullName());
            } catch (Exception e) {
                throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
            }
        }
        return userProperties;
    }

    /**
     * Returns security context for admin. The instance is created lazily on first call.
     *
     * @return admin security context
     */
    public static synchronized SecurityContext getAdminSecurityContext() {
        if (adminSecurityContext == null) {
            adminSecurityContext = new AdminSecurityContext();
        }
        return adminSecurityContext;
    }

    /**
     * Returns a new session for the admin security context.
     *
     * @return admin session
     * @throws RepositoryException on system error
     */
    public static Session getAdminSession() throws RepositoryException {
        long startTime = System.currentTimeMillis();
        try {
            SecurityContext adminSecCtx = getAdminSecurityContext();
            return Repository.createSession(adminSecCtx);
        } finally {
            cat.debug("getAdminSession [ms]: " + (System.currentTimeMillis() - startTime));
        }
    }

    /**
     * Get ACL (access control list) for a resource or a collection.
     *
     * @param session      active session used for working with data
     * @param resourcePath path to resource or collection used for resource or collection ACL extraction
     * @return ACL object for the resource or collection
     * @throws RepositoryException on system error
     */
    public static org.ixretia.platform.rest.schema.model.xsd.Acl getAcl(Session session, String resourcePath) throws RepositoryException {
        Resource resource = session.getResource(resourcePath, true);
        return getAcl(session, resource);
    }

    /**
     * Get ACL (access control list) for a resource or a collection.
     *
     * @param session  active session used for working with data
     * @param resource resource used for ACL extraction
     * @return ACL object for the resource or collection
     * @throws RepositoryException on system error
     */
    public static org.ixretia.platform.rest.schema.model.xsd.Acl getAcl(Session session, Resource resource) throws RepositoryException {
        return getAcl(session, resource.getSecurityProperties(), resource.getPath(), resource.getType() == Resource.Type.COLLECTION);
    }

    protected static org.ixretia.platform.rest.schema.model.xsd.Acl getAcl(Session session, SecurityProperties securityProperties, String resourcePath, boolean collection) throws RepositoryException {
        org.ixretia.platform.rest.schema.model.xsd.Acl acl = new org.ixretia.platform.rest.schema.model.xsd.Acl();

        // owner
        acl.setOwner(securityProperties.getOwner().getName());

        // access control entries
        Acl spAcl = securityProperties.getAcl();
        List aces = new LinkedList();
        for (Iterator it = spAcl.getAclEntries(); it.hasNext(); ) {
            AclEntry aclEntry = (AclEntry) it.next();
            Ace ace = new Ace();
            aces.add(ace);


            // principal
            org.ixretia.platform.rest.schema.model.xsd.Principal principal = new org.ixretia.platform.rest.schema.model.xsd.Principal();
            Principal permPrincipal = aclEntry.getPrincipal();
            // A role with a domain ID is shown as "name@domain", for example "editor@d1";
            // updateAcl splits this form again at the first '@'.
            String permPrincipalName = permPrincipal.getName() + (permPrincipal.isRole() && aclEntry.getRoleDomainId() != null ? "@" + aclEntry.getRoleDomainId() : "");
            principal.setValue(permPrincipalName);
            principal.setType(permPrincipal.isUser() ? Type.user
                    : (permPrincipal.isRole() ? Type.role : Type.group));
            ace.setPrincipal(principal);

            // permissions
            List perms = new LinkedList();

            Permission[] permissions = aclEntry.getPermissions();
            for (int i = 0; permissions != null && i < permissions.length; i++) {
                Permission perm = permissions[i];
                if (perm.equals(Permission.READ)) {
                    perms.add(org.ixretia.platform.rest.schema.model.xsd.Permission.read);
                } else if (perm.equals(Permission.WRITE)) {
                    perms.add(org.ixretia.platform.rest.schema.model.xsd.Permission.write);
                } else {
                    cat.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.security.SecurityManager.inconsistentPermissionList", perm));
                }
            }
            ace.setPermission((org.ixretia.platform.rest.schema.model.xsd.Permission[]) perms.toArray(new org.ixretia.platform.rest.schema.model.xsd.Permission[]{}));
        }
        acl.setAce((org.ixretia.platform.rest.schema.model.xsd.Ace[]) aces.toArray(new org.ixretia.platform.rest.schema.model.xsd.Ace[]{}));

        LinkedList eperms = new LinkedList();
        long[] resourceId = new long[1];
        ResourceType resourceType = collection ? ResourceType.COLLECTION : ResourceType.XML_RESOURCE;
        // The read check also fills resourceId[0], and the write check reuses that ID, so the read
        // check must run first.
        if (AclManager.hasPermission(resourceType, resourcePath, session.getSecurityContext(), Permission.READ, resourceId)) {
            eperms.add(org.ixretia.platform.rest.schema.model.xsd.Permission.read);
        }
        if (AclManager.hasPermission(resourceType, resourceId[0], session.getSecurityContext(), Permission.WRITE)) {
            eperms.add(org.ixretia.platform.rest.schema.model.xsd.Permission.write);
        }

        EffectivePermissions effectivePermissions = new EffectivePermissions();
        effectivePermissions.setPermission((org.ixretia.platform.rest.schema.model.xsd.Permission[]) eperms.toArray(new org.ixretia.platform.rest.schema.model.xsd.Permission[]{}));
        acl.setEffectivePermissions(effectivePermissions);

        return acl;
    }

    /**
     * Overwrite ACL for a resource with provided new ACL.
     *
     * @param session      active session used for working with data
     * @param resourcePath path to resource or collection where new ACL is put to
     * @param acl          new ACL to be set
     * @throws RepositoryException on system error
     * @throws NotOwnerException   if user is not owner of the resource.
     */
    public static void updateAcl(Session session, String resourcePath, org.ixretia.platform.rest.schema.model.xsd.Acl acl) throws RepositoryException, NotOwnerException {
        Resource resource = RestHelper.getResource(session, resourcePath, false);
        SecurityProperties securityProperties = resource.getSecurityProperties();
        updateOwner(acl.getOwner(), securityProperties);

        // clear current ACE entries
        Acl resAcl = securityProperties.getAcl();
        // All entries are removed before the new ones are added, so the given ACL replaces the
        // stored one instead of being merged into it.
        for (Iterator it = resAcl.getAclEntries(); it.hasNext(); ) {
            AclEntry aclEntry = (AclEntry) it.next();
            if (!resAcl.removeAclEntry(aclEntry.getPrincipal())) {
                throw new RepositoryException(ClientExceptionCodes.INTERNAL_SERVER_ERROR, RepositoryBundle.getString("com.ixretia.platform.security.SecurityManager.cannotRemoveAclEntry", new String[]{aclEntry.getPrincipal().toString(), resourcePath}));
            }
        }

        // put new ACE entries into ACL
        org.ixretia.platform.rest.schema.model.xsd.Ace[] aces = acl.getAce();
        for (int i = 0; aces != null && i < aces.length; i++) {
            String roleDomainId = null;
            Principal principal;
            org.ixretia.platform.rest.schema.model.xsd.Principal acePrincipal = aces[i].getPrincipal();
            if (acePrincipal.getType() == Type.user) {
                principal = getUser(acePrincipal.getValue());
            } else if (acePrincipal.getType() == Type.role) {
                String roleName = acePrincipal.getValue();
                // check if there is domain ID
                if (roleName != null && roleName.indexOf('@') > 0) {
                    roleDomainId = roleName.substring(roleName.indexOf('@') + 1);
                    roleName = roleName.substring(0, roleName.indexOf('@'));
                }
                principal = getRole(roleName);
            } else {
                try {
                    principal = getGroup(acePrincipal.getValue());
                } catch (Exception e) {
                    throw new RepositoryException(RepositoryException.INTERNAL_SERVER_ERROR, e);
                }
            }
            org.ixretia.platform.rest.schema.model.xsd.Permission[] acePerms = aces[i].getPermission();
            List perms = new LinkedList();
            for (int j = 0; acePerms != null && j < acePerms.length; j++) {
                // discriminator 0 is read, 1 is write
                if (acePerms[j].getDiscriminator() == 0) {
                    perms.add(Permission.READ);
                } else if (acePerms[j].getDiscriminator() == 1) {
                    perms.add(Permission.WRITE);
                } else {
                    cat.warn(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.security.SecurityManager.unknownPermissionType", acePerms[j].getValue()));
                }

            }
            resAcl.createAclEntry(principal, roleDomainId, (Permission[]) perms.toArray(new Permission[]{}));
        }

        // Changes are made on the properties object and only take effect once written back to the
        // resource here.
        resource.setSecurityProperties(securityProperties);
    }

    /**
     * A null owner in the new ACL keeps the current owner; getUser rejects an empty name before
     * any change is made.
     */
    private static void updateOwner(String ownerInNewAcl, SecurityProperties securityProperties) throws RepositoryException {
        // update owner
        if (ownerInNewAcl != null) { // owner is defined
            User resourceOwner = securityProperties.getOwner();
            User userOwnerInNewAcl = getUser(ownerInNewAcl);
            if (!resourceOwner.equals(userOwnerInNewAcl)) { // check if new owner is different than current owner
                securityProperties.setOwner(ownerInNewAcl);
            }
        }
    }

    /**
     * Factory method for user.
     *
     * @param userName name of user
     * @return user object
     * @throws RepositoryException on system error
     */
    public static User getUser(String userName) throws RepositoryException {
        Validator.notEmpty(userName, "userName");
        return new UserImpl(userName);
    }

    /**
     * Factory method for group.
     *
     * @param groupName name of the group
     * @return group object
     * @throws RepositoryException on system error
     */
    public static Group getGroup(String groupName) throws RepositoryException {
        Validator.notEmpty(groupName, "groupName");
        return new GroupImpl(groupName);
    }

    /**
     * Factory method for role.
     *
     * @param roleName name of the role
     * @return role object
     * @throws RepositoryException on system error
     */
    public static Role getRole(String roleName) throws RepositoryException {
        Validator.notEmpty(roleName, "roleName");
        return new RoleImpl(roleName);
    }


    /**
     * Not supported; always throws {@link UnsupportedOperationException}.
     *
     * @param userName        user to check for Admin role
     * @param securityContext security context
     * @return never returns
     * @throws RepositoryException on system error
     */
    public static boolean isAdmin(String userName, SecurityContext securityContext) throws RepositoryException {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns <code>true</code> if the user in given security context is <code>admin</code>.
     *
     * @param securityContext security context to check
     * @return <code>true</code> if the security context belongs to an admin. NULL security context is taken as
     * anonymous == not admin
     * @throws RepositoryException on system error
     */
    public static boolean isAdmin(SecurityContext securityContext) throws RepositoryException {
        return securityContext != null && securityContext.isAdmin();
    }

    private static boolean accountIsCaseInsensitive;
    /**
     * The volatile flag only guards visibility; two threads may both read the configuration, which
     * is harmless because they store the same value.
     */
    private static volatile boolean accountIsCaseInsensitiveInitialized;


    /**
     * Method checks if accounts are processed in case insensitive way.
     * Case insensitivity means
     * that DOMAIN\\User, domain\\user are the same users or mailaddress@DOMAIN, mailaddress@domain
     * are substituting the same mailaddress.
     *
     * @return true when case insensitive account are supported. False when case sensitive account are supported
     */
    public static boolean isCaseInsensitiveAccounts() {
        if (!accountIsCaseInsensitiveInitialized) {
            accountIsCaseInsensitive = AccountConfiguration.isCaseInsensitiveLoginName();
            accountIsCaseInsensitiveInitialized = true;
        }
        return accountIsCaseInsensitive;
    }

    /**
     * Returns the given user name unchanged.
     *
     * @param userName login name to process
     * @return the same login name
     */
    public static String solveAccountCaseInsensitivity(String userName) {
        return userName;
    }

    /**
     * Modifies current data owner collection and resources and all related reference
     * to the new owner.
     */
    public static int changeDataOwner(final String currentOwnerName, final String newOwnerName,
                                      SecurityContext securityContext) throws RepositoryException {
        return AclManager.changeDataOwner(currentOwnerName, newOwnerName, securityContext);
    }

    /**
     * Modifies current data owner collection and resources and all related reference
     * to the new owner.
     */
    public static int changeDataOwner(final String currentOwnerName, final String newOwnerName,
                                      Collection resourcePaths, SecurityContext securityContext) throws RepositoryException {
        return AclManager.changeDataOwner(currentOwnerName, newOwnerName, resourcePaths, securityContext);
    }

}
