/*
 * Lists, creates and deletes user accounts through the UDDI account API, which it obtains once
 * from the security context given to the constructor. Each store call runs between a push of that
 * context onto the SecurityManagerImpl stack and a pop in a finally block, so the stack stays
 * balanced even when the call throws. Account errors come back to callers as RepositoryException
 * with the SECURITY_USER_STORE_ERROR code. getUser makes no store call at all.
 */
package com.ixretia.platform.rdbms.runtime.xmldbadapter;

import com.hp.ixretia.security.SecurityManagerImpl;
import com.hp.ixretia.security.auth.SecurityContext;
import com.hp.ixretia.security.usergroup.AccountApi;
import com.hp.ixretia.um.account.LocalizedAccountException;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.security.User;
import com.ixretia.platform.security.UserManager;
import com.ixretia.platform.utils.Validator;

import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.soap.SOAPException;

import org.apache.commons.lang.Validate;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.account.struct.FindQualifier;
import org.ixretia.uddi.account.struct.Find_userAccount;
import org.ixretia.uddi.account.struct.UserAccount;
import org.ixretia.uddi.account.struct.UserInfo;
import org.ixretia.uddi.account.struct.UserInfoArrayList;
import org.ixretia.uddi.account.struct.UserInfoArrayListIterator;
import org.ixretia.uddi.account.struct.UserList;

public class UserManagerImpl implements UserManager {
    private static final Log log = LogFactory.getLog(UserManagerImpl.class.getName());
    /**
     * Stays null when the SOAP lookup in the constructor fails, because that failure is only
     * logged.
     */
    private AccountApi accountApi = null;
    private SecurityContext securityContext = null;

    /**
     * Empty here, so the checks made before each store call never throw in this class. A subclass
     * can override it to refuse an operation before anything is pushed or sent.
     */
    protected void checkSessionIsNotLocal() throws RepositoryException {
    }

    public UserManagerImpl(SecurityContext secCtx) {
        // A null context fails at once with IllegalArgumentException from commons-lang Validate.
        Validate.notNull(secCtx);
        this.securityContext = secCtx;

        try {
            accountApi = com.ixretia.platform.security.SecurityManager.getUDDIAccountAPI(secCtx);
        } catch (SOAPException e) {
            log.error(e);
        }
    }

    /**
     * Loads all accounts at once into a list and returns that list's iterator, so iterating later
     * needs no security context. Each returned user has a login name and a null password, since
     * the search yields no passwords.
     */
    public Iterator getUsers() throws RepositoryException {
        checkSessionIsNotLocal();
        final Find_userAccount find_userAccount = new Find_userAccount();
        final ArrayList users = new ArrayList();

        SecurityManagerImpl.instance().pushSecurityContext(securityContext);
        try {
            // "%" with approximateMatch is the UDDI wildcard search, so every account name
            // matches.
            find_userAccount.setName("%");
            UserList userAccounts;
            find_userAccount.addFindQualifier(FindQualifier.approximateMatch);
            userAccounts = accountApi.findUserAccount(find_userAccount);
            final UserInfoArrayList userInfoArrayList = userAccounts.getUserInfoArrayList();
            final UserInfoArrayListIterator userInfoArrayListIterator = userInfoArrayList.userInfoArrayListIterator();

            while (userInfoArrayListIterator.hasNext()) {
                final UserInfo userInfo = (UserInfo) userInfoArrayListIterator.next();
                users.add(new UserImpl(userInfo.getLoginName(), null));
            }
        } catch (InvalidParameterException e) {
            // The parameter error passes on only its message, while the account error below keeps
            // the whole exception as cause.
            throw new RepositoryException(RepositoryException.SECURITY_USER_STORE_ERROR, e.getMessage());
        } catch (LocalizedAccountException e) {
            throw new RepositoryException(RepositoryException.SECURITY_USER_STORE_ERROR, e);
        }
        finally {
            SecurityManagerImpl.instance().popSecurityContext();
        }
        return users.iterator();
    }

    /**
     * Wraps the name in the platform security UserImpl without asking the store, so a user comes
     * back even when no such account exists.
     */
    public User getUser(String username) throws RepositoryException {
        Validator.notEmpty(username, "username");

        return new com.ixretia.platform.security.UserImpl(username);
    }

    /**
     * Saves a new unblocked account with language "en", reusing the login name as email and full
     * name. The returned user holds the name and password as set on the saved account object.
     */
    public User addUser(String username, String password) throws RepositoryException {
        Validator.notEmpty(username, "username");
        Validator.notEmpty(password, "password");

        checkSessionIsNotLocal();
        final UserAccount userAccount  = new UserAccount();

        SecurityManagerImpl.instance().pushSecurityContext(securityContext);
        final User result;
        try {
            userAccount.setLoginName(username);
            userAccount.setPassword(password);
            userAccount.setEmail(username);
            userAccount.setFullName(username);
            userAccount.setLanguageCode("en");
            userAccount.setBlocked(Boolean.FALSE);

            accountApi.saveUserAccount(userAccount);

            result = new UserImpl(userAccount.getLoginName(), userAccount.getPassword());
        } catch (InvalidParameterException e) {
            throw new RepositoryException(RepositoryException.SECURITY_USER_STORE_ERROR, e.getMessage());
        } catch (LocalizedAccountException e) {
            throw new RepositoryException(RepositoryException.SECURITY_USER_STORE_ERROR, e);
        } finally {
            SecurityManagerImpl.instance().popSecurityContext();
        }
        return result;
    }

    /**
     * Deletes the account by login name. Only the localized account error is converted, and the
     * context is popped either way.
     */
    public void removeUser(String username) throws RepositoryException {
        Validator.notEmpty(username, "username");

        checkSessionIsNotLocal();

        SecurityManagerImpl.instance().pushSecurityContext(securityContext);
        try {
            accountApi.deleteUserAccount(username);
        }
        catch (LocalizedAccountException e) {
            throw new RepositoryException(RepositoryException.SECURITY_USER_STORE_ERROR, e);
        } finally {
            SecurityManagerImpl.instance().popSecurityContext();
        }
    }
}
