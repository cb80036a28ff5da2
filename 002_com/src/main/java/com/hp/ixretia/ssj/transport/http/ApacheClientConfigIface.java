/*
 * Declares the typed view of the client configuration that ApacheClient.Config reads through
 * Configurable.narrow. Object-typed getters may return null for unset values, which Config treats
 * as keep the default; getClientProperty returns free-form key and value entries.
 */
package com.hp.ixretia.ssj.transport.http;

public interface ApacheClientConfigIface {
    int getDefaultTimeout();

    void setDefaultTimeout(int value);

    java.lang.Boolean getRequestChunking();

    void setRequestChunking(java.lang.Boolean value);

    java.lang.String getProxyHost();

    void setProxyHost(java.lang.String value);

    int getProxyPort();

    void setProxyPort(int value);

    java.lang.Integer getChunkSize();

    void setChunkSize(java.lang.Integer value);

    java.lang.Integer getMaxConnectionsPerHost();

    void setMaxConnectionsPerHost(java.lang.Integer value);

    java.lang.Integer getMaxTotalConnections();

    void setMaxTotalConnections(java.lang.Integer value);

    Prop[] getClientProperty();

    Prop newClientProperty();

    void setClientProperty(Prop[] value);

    /**
     * One client property entry; Config uses its key with the first non-null value, checking
     * string, int, boolean and long in that order.
     */
    interface Prop {
        java.lang.String getKey();

        void setKey(java.lang.String value);

        java.lang.String getStringValue();

        void setStringValue(java.lang.String value);

        java.lang.Integer getIntValue();

        void setIntValue(java.lang.Integer value);

        java.lang.Boolean getBooleanValue();

        void setBooleanValue(java.lang.Boolean value);

        java.lang.Long getLongValue();

        void setLongValue(java.lang.Boolean value);

    }
}
