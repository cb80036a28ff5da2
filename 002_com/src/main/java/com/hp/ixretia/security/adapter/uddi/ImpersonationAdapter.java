/*
 * Accepts only a SecurityContextImpl whose login name exists in the account store, runs
 * SecurityManagerImpl's database synchronization on it, and returns the same object it was given.
 * Any other context, or an unknown login, ends in a SecurityAdapterException.
 */
package com.hp.ixretia.security.adapter.uddi;

import com.hp.ixretia.security.SecurityManagerImpl;
import com.hp.ixretia.security.adapter.SecurityAdapter;
import com.hp.ixretia.security.adapter.SecurityAdapterException;
import com.hp.ixretia.security.auth.SecurityContext;
import com.hp.ixretia.security.auth.SecurityContextImpl;
import com.hp.ixretia.security.usergroup.AccountApi;

/**
 * Impersonation: completes the bare context of a user name with the user's groups, provided the
 * account exists in the account store.
 */
public class ImpersonationAdapter implements SecurityAdapter {

    private AccountApi accountApi;

    public void setAccountApi(AccountApi accountApi) {
        this.accountApi = accountApi;
    }

    public Object adapt(SecurityContext securityContext, Object hint) throws SecurityAdapterException {
        // Also rejects a null context, because instanceof is false for null.
        if (!(securityContext instanceof SecurityContextImpl)) {
            throw new SecurityAdapterException("Only a user's security context can be impersonated: " + securityContext);
        }
        SecurityContextImpl context = (SecurityContextImpl) securityContext;
        // The account is checked before synchronization, so an unknown login fails without the
        // context being synchronized.
        if (!accountApi.checkUserExistence(context.getLoginName())) {
            throw new SecurityAdapterException("No account " + context.getLoginName());
        }
        SecurityManagerImpl.instance().synchronizeSecurityContextWithDb(context);
        return context;
    }
}
