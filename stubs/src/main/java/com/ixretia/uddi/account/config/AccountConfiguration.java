/* Stand-in for the registry's com.ixretia.uddi.account.config.AccountConfiguration (outside code): account settings, here read from
 * the system property "uddi.account.caseInsensitiveLoginName" (default false). */
package com.ixretia.uddi.account.config;

public final class AccountConfiguration {

    private AccountConfiguration() {
    }

    public static boolean isCaseInsensitiveLoginName() {
        return Boolean.getBoolean("uddi.account.caseInsensitiveLoginName");
    }
}
