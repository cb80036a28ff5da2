package com.hp.ixretia.security.usergroup;

import com.hp.ixretia.um.account.LocalizedAccountException;
import com.ixretia.uddi.account.struct.UserAccountExt;

import java.util.List;

import org.ixretia.uddi.account.struct.Enable_userAccount;
import org.ixretia.uddi.account.struct.Find_userAccount;
import org.ixretia.uddi.account.struct.UserAccount;
import org.ixretia.uddi.account.struct.UserList;
import org.ixretia.uddi.client.base.StringArrayList;

/**
 * The user accounts: login names with password, e-mail, full name, language and a blocked flag.
 */
public interface AccountApi {

    /**
     * Creates or updates the account; a null password keeps the stored one.
     */
    UserAccount saveUserAccount(UserAccount userAccount) throws LocalizedAccountException;

    /**
     * DbAccountApi returns the removed account and reports an unknown name as an error rather than
     * doing nothing.
     */
    UserAccount deleteUserAccount(String loginName) throws LocalizedAccountException;

    /**
     * DbAccountApi answers this as the two-argument form with a null list.
     */
    UserList findUserAccount(Find_userAccount findUserAccount) throws LocalizedAccountException;

    /**
     * @param loginNames when not null, only these accounts are searched
     */
    UserList findUserAccount(Find_userAccount findUserAccount, List<String> loginNames) throws LocalizedAccountException;

    /**
     * Enabling clears the blocked flag and disabling sets it; DbAccountApi reports an unknown
     * login name as an error.
     */
    void enableUserAccount(Enable_userAccount enableUserAccount) throws LocalizedAccountException;

    /**
     * Returns the account without its password.
     */
    UserAccount getUserAccount(String loginName) throws LocalizedAccountException;

    /**
     * DbAccountApi returns one account per name in the given order and fails on the first unknown
     * name.
     */
    List<UserAccount> getUserAccounts(List<String> loginNames) throws LocalizedAccountException;

    /**
     * DbAccountApi declares no checked exception here and turns store errors into
     * IllegalStateException.
     */
    boolean checkUserExistence(String loginName);

    /**
     * Checks the password of the account.
     *
     * @throws LocalizedAccountException when the account does not exist, is blocked or the password is wrong
     */
    void login(String loginName, String password) throws LocalizedAccountException;

    /**
     * Returns the accounts of external users whose external entry no longer exists.
     */
    StringArrayList getNonExistentExternalUsers() throws LocalizedAccountException;

    /**
     * Returns those of the given users that have no account.
     */
    StringArrayList getNonExistingExternalUsers(StringArrayList users) throws LocalizedAccountException;

    /**
     * DbAccountApi has no external directory and always throws, as it does for
     * duplicateExternalUser.
     */
    UserAccountExt createExternalUserAccount(UserAccount userAccount) throws LocalizedAccountException;

    void duplicateExternalUser(String loginName) throws LocalizedAccountException;
}
