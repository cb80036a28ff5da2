/* Stand-in for the web-services runtime's HTTPS client transport (outside code): HttpClient over HttpsPool, port 443. */
package com.idoox.transport.https.client;

import com.idoox.transport.http.client.HttpClient;

public class HttpsClient extends HttpClient {
    public HttpsClient() {
        pool = new HttpsPool(13);
    }

    protected int getDefaultPort() {
        return 443;
    }

    protected String getCallContextRequestChunkingProperty() {
        return "https.request.chunking";
    }
}
