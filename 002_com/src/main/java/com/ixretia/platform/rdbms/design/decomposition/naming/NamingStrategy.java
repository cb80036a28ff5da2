package com.ixretia.platform.rdbms.design.decomposition.naming;

/**
 * Interface for naming strategy.
 * <p/>
 * Naming strategy provides name providers (for all DBMS which tool supports).
 * It is expected that there is only one naming strategy per decomposition tool.
 *
 */
public interface NamingStrategy {
    
    /**
     * Gets naming provider for given DBMS
     *
     * @return DBMS naming provider
     */
    NameProvider getBareNameProvider();

    /**
     * Gets naming provider for given DBMS (identifiers are scrambled)
     * <p/>
     * Column scrambling is made for given DBMS.
     *
     * @return DBMS naming provider
     */
    NameProvider getScramblerWrappedNameProvider();

    /**
     * Gets name scrambler for given DBMS. 
     *
     * @return DBMS name scrambler
     */
    NameScrambler getNameScrambler();

}
