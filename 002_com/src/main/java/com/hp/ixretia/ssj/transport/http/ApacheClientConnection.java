/*
 * Carries out one HTTP request and its response for the transport on top of a shared Commons
 * HttpClient. The constructor picks the HttpMethod from the transport method, sets host, proxy and
 * credentials, and exposes an inner Request as the output message and an inner Response as the
 * input message. Request bytes are buffered until the request is sent; once the buffer fills while
 * the chunking flag is set, sending moves to a shared thread pool and later bytes are handed over
 * one at a time. executeMethod sends the request once, and every Response accessor calls it first,
 * so reading any part of the response forces the send and waits for it to finish.
 */
package com.hp.ixretia.ssj.transport.http;

import com.idoox.wasp.Constants;
import com.ixretia.platform.threads.ThreadPoolThreadFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.HttpState;
import org.apache.commons.httpclient.ProxyHost;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.DeleteMethod;
import org.apache.commons.httpclient.methods.EntityEnclosingMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.PutMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.idoox.transport.InputMessage;
import org.idoox.transport.OutputMessage;
import org.idoox.transport.TransportMethod;
import org.idoox.transport.URI;
import org.idoox.transport.client.ClientConnection;
import org.idoox.util.Base64;
import org.ixretia.wasp.Wasp;
import org.ixretia.wasp.webservice.Current;

/**
 * Client connection using Apache Commons HttpClient
 * 
 */
public class ApacheClientConnection implements ClientConnection {
    private static final Log log = LogFactory.getLog(ApacheClientConnection.class);
    
    /**
     * Key under which the HttpState, and with it cookies and credentials, is shared by all
     * connections created in the same service client context.
     */
    private static final String CONTEXT_KEY_HttpState = "ApacheClient.HttpState";

    /**
     * Shared by every connection in the JVM; its size comes from the system property named after
     * this class plus ".poolSize", default 5, so at most that many asynchronous sends run at once
     * and further ones queue.
     */
    private static ExecutorService pool = Executors.newFixedThreadPool(Integer.valueOf(System.getProperty(ApacheClientConnection.class.getName() + ".poolSize", "5")).intValue(), ThreadPoolThreadFactory.INSTANCE);
    
    protected HttpClient client;
    protected URI uri;
    protected TransportMethod transportMethod;
    protected HttpMethodBase httpMethod;
    protected boolean isRequestChunking;
    protected int chunkSize;

    /**
     * These two inner instances are created before the constructor body runs, so the POST and PUT
     * entities below can refer to httpRequest.
     */
    protected Request httpRequest = new Request();
    protected Response httpResponse = new Response();

    protected OutputMessage request;
    protected InputMessage response;

    protected HostConfiguration hostConfiguration;
    protected HttpState httpState;

    public ApacheClientConnection(HttpClient client, URI uri,
            TransportMethod method, Map properties, ApacheClient.Config config) {
        this.client = client;
        this.uri = uri;
        this.transportMethod = method;
        chunkSize = config.chunkSize;

        // Inside a running Wasp service that reports processing type 1, the HttpState is fetched
        // from or stored in the client context; elsewhere each connection gets its own state.
        if (Wasp.getWaspLocation() != null && Current.getProcessingType() == 1) {
            Map contextData = Current.getServiceClientContext().getContextData();
            httpState = (HttpState) contextData.get(CONTEXT_KEY_HttpState);
            if (httpState == null) {
                httpState = new HttpState();
                contextData.put(CONTEXT_KEY_HttpState, httpState);
            }
        }

        if (httpState == null) {
            httpState = new HttpState();
        }

        boolean isRequestChunking = config.isRequestChunking(properties);

        // The transport method value selects the HttpClient method: 0 is POST, 1 GET, 2 PUT, 3
        // DELETE. Only POST and PUT get httpRequest as their entity, so writing a body for GET or
        // DELETE throws in Request.write.
        switch (method.value()) {
            case 0:
                PostMethod postMethod = new PostMethod(uri.toExternalForm());
                postMethod.setContentChunked(isRequestChunking);
                postMethod.setRequestEntity(httpRequest);
                httpMethod = postMethod;
                break;
            case 1:
                httpMethod = new GetMethod(uri.toExternalForm());
                break;
            case 2:
                PutMethod putMethod = new PutMethod(uri.toExternalForm());
                putMethod.setContentChunked(isRequestChunking);
                putMethod.setRequestEntity(httpRequest);
                httpMethod = putMethod;
                break;
            case 3:
                httpMethod = new DeleteMethod(uri.toExternalForm());
                break;
            default:
                throw new IllegalArgumentException("Unsupported method: " + method);
        }

        hostConfiguration = new HostConfiguration();
        hostConfiguration.setHost(uri.getHost(), uri.getPort(), uri.getScheme());

        // request that connections are kept alive
        // HTTP/1.1 connections are alive by default unless connection:close was sent
        httpMethod.setRequestHeader("Connection", "keep-alive");

        if (config.proxyHost != null) {
            hostConfiguration.setProxyHost(new ProxyHost(config.proxyHost, config.proxyPort));
            // HTTP/1.1 connections are alive by default unless connection:close was sent
            httpMethod.setRequestHeader("Proxy-Connection", "keep-alive");
        }

        // Credentials land in httpState rather than in headers, so HttpClient answers the server
        // or proxy challenge itself.
        setupAuthorizationHeaders(properties);

        request = httpRequest;
        response = httpResponse;
    }

    /**
     * The user name decides the source: when the properties have no user name, both name and
     * password are read from system properties, even if the properties held a password. A missing
     * password becomes an empty string, and AuthScope.ANY makes the credentials apply to every
     * host and realm.
     */
    protected void setupAuthorizationHeaders(Map props) {
        String basicAuthName = null, basicAuthPass = null;

        if (props != null) {
            basicAuthName = (String)props.get("http.basicUserName");
            basicAuthPass = (String)props.get("http.basicPassword");

			if (log.isDebugEnabled()) {
				log.debug("basicAuthName from socket: " + basicAuthName);
				log.debug("basicAuthPass from socket: " + (basicAuthPass != null ? "****" : null));
			}
        }

        if (basicAuthName == null) {
            basicAuthName = System.getProperty("http.basicUserName");
            basicAuthPass = System.getProperty("http.basicPassword");

			if (log.isDebugEnabled()) {
				log.debug("basicAuthName from socket: " + basicAuthName);
				log.debug("basicAuthPass from socket: " + (basicAuthPass != null ? "****" : null));
			}
        }

        if (basicAuthName != null) {
            if (basicAuthPass == null) basicAuthPass = "";
            httpState.setCredentials(AuthScope.ANY,
                    new UsernamePasswordCredentials(basicAuthName, basicAuthPass));
        }

        String proxyAuthName = null, proxyAuthPass = null;

        if (props != null) {
            proxyAuthName = (String)props.get("http.proxyUserName");
            proxyAuthPass = (String)props.get("http.proxyPassword");

			if (log.isDebugEnabled()) {
				log.debug("proxyAuthName from socket: " + proxyAuthName);
				log.debug("proxyAuthPass from socket: " + (proxyAuthPass != null ? "****" : null));
			}
		}

        // Same precedence as the basic credentials above, applied to the proxy user name and
        // password.
        if (proxyAuthName == null) {
            proxyAuthName = System.getProperty("http.proxyUserName");
            proxyAuthPass = System.getProperty("http.proxyPassword");

			if (log.isDebugEnabled()) {
				log.debug("proxyAuthName system properties: " + proxyAuthName);
				log.debug("proxyAuthPass system properties: " + (proxyAuthPass != null ? "****" : null));
			}
		}

        if (proxyAuthName != null) {
            if (proxyAuthPass == null) proxyAuthPass = "";
            httpState.setProxyCredentials(AuthScope.ANY,
                    new UsernamePasswordCredentials(proxyAuthName, proxyAuthPass));
        }
    }

    /**
     * Sets the read timeout for this request only, overriding the client-wide defaultTimeout.
     */
    public void setTimeout(int time) throws IOException {
        httpMethod.getParams().setSoTimeout(time);
    }

    public InputMessage getInputMessage() {
        return response;
    }

    /**
     * The setters replace what callers see as messages; executeMethod still closes httpRequest but
     * flushes whatever request currently holds.
     */
    public void setInputMessage(InputMessage message) {
        response = message;
    }

    public OutputMessage getOutputMessage() {
        return request;
    }

    public void setOutputMessage(OutputMessage message) {
        request = message;
    }

    public TransportMethod getMethod() {
        return transportMethod;
    }

    public URI getURI() {
        return uri;
    }

    /**
     * executed marks that the send has started and routes later calls to the finishing branch;
     * sending is non-null only after an asynchronous start.
     */
    private boolean executed = false;
    private Future sending;
    /**
     * The first call sends the request; any later call only finishes the body by closing the
     * request if it is still open, and waits until a send started asynchronously has ended.
     */
    public void executeMethod(boolean async) throws IOException {
        if (!executed) {

            // Every authorization header is removed; only Basic ones are decoded and turned into
            // httpState credentials, and others are dropped. The decoded text is split at the
            // first colon, so "user:pa:ss" gives user "user" and password "pa:ss", and text
            // without a colon is logged and ignored.
            Header anHeaders[] = httpMethod.getRequestHeaders("authorization");
            if (anHeaders.length > 0) {
                String cred;
                httpMethod.removeRequestHeader("authorization");
                for (Header anHeader : anHeaders) {
                    cred = anHeader.getValue();
                    if (cred.startsWith("Basic ")) {
                        byte[] credBytes = cred.substring(6).getBytes(Constants.UTF_8);
                        log.debug("credentials: ****");
                        String userPass = new String(Base64.decode(credBytes), Constants.UTF_8);
                        int DOT = userPass.indexOf(':');
                        if (DOT == -1) {
                            log.debug("bad credentials encountered");
                        } else {
                            String userId = userPass.substring(0, DOT);
                            String password = userPass.substring(DOT + 1);
                            log.debug("reconstruction of basic credentials:" + userId + " password: ****");
                            httpState.setCredentials(AuthScope.ANY,
                                    new UsernamePasswordCredentials(userId, password));
                        }
                    }
                }
            }

            // Set before sending because the send calls back into Request, whose close calls
            // executeMethod again and must reach the finishing branch.
            executed = true;
            // The async path runs in the shared pool while the writer keeps feeding bytes through
            // Request; a failure there is passed back to the caller when it closes the request or
            // reads the response.
            if (async) {
                sending = pool.submit(new Callable(){

                    public Object call() throws Exception {
                        try {
                            return ApacheClientConnection.this.client.executeMethod(hostConfiguration, httpMethod, httpState);
                        } finally {
                            // Once the send has ended, a writer waiting to hand over a byte is let go.
                            synchronized (httpRequest) {
                                httpRequest.isClosed = true;
                                httpRequest.notify();
                            }
                        }
                    }
                });
            } else {
                client.executeMethod(hostConfiguration, httpMethod, httpState);
            }
        } else {
            // Closing the request itself calls executeMethod(false) again; with isClosed now true
            // that inner call skips this step and only waits on sending.
            if (!httpRequest.isClosed) {
                request.flush();
                httpRequest.close();
            }
            if (sending != null) {
                try {
                    sending.get();
                } catch (InterruptedException e) {
                    throw new IOException("Interrupted while waiting for the request to be sent");
                } catch (ExecutionException e) {
                    // An IOException thrown by the send is rethrown as it is; any other failure is
                    // wrapped in a new IOException.
                    throw e.getCause() instanceof IOException ? (IOException) e.getCause() : new IOException(e.getCause());
                }
            }
        }
    }

    /**
     * Request body sink and HttpClient entity at once. Bytes first collect in buffer; in delegate
     * mode the writer thread and the sending thread pass single bytes through the data and pending
     * slot, guarded by this object's monitor.
     */
    public class Request extends OutputMessage implements RequestEntity {

        ByteArrayOutputStream buffer = null;
        int buffer_offset = 0;
        boolean inputPossible = false;
        boolean isClosed = false;
        boolean delegate = false;
        int data;
        boolean pending = false;

        public void setStatusCode(int statusCode) {
        }

        public void setStringHeader(String name, String value) {
            httpMethod.setRequestHeader(name, value);
        }

        /**
         * Marking the request closed and notifying ends the writeRequest loop once the last
         * pending byte has been taken; the executeMethod call then sends synchronously if nothing
         * was sent yet, or waits for the asynchronous send.
         */
        public void close() throws IOException {
            synchronized (this) {
                if (!isClosed) {
                    isClosed = true;
                    notify();
                }
            }

            executeMethod(false);
        }

        public void flush() throws IOException {
        }

        public void write(int b) throws IOException {
            if (isClosed) {
                throw new IOException("Output stream already closed!");
            }
            if (delegate) {
                asyncWriteData(b);
                return;
            }
            // The check runs only before the first byte, as inputPossible then stays true; GET and
            // DELETE fail here, while POST and PUT get a buffer sized to chunkSize.
            if (!inputPossible && !(httpMethod instanceof EntityEnclosingMethod)) {
                throw new IllegalStateException("No request entity is expected in " + transportMethod + "!");
            }
            if (!inputPossible) {
                inputPossible = true;
                buffer = new ByteArrayOutputStream(chunkSize);
            }

            buffer.write(b);

            // Example: with chunkSize 16384 and the flag true, the 16384th byte switches to
            // delegate mode and starts the send in the pool; every later byte goes through
            // asyncWriteData.
            if (isRequestChunking && (buffer.size() >= chunkSize)) {
                delegate = true;
                executeMethod(true);
            }
        }

        /**
         * True while the body sits in the buffer; once writeRequest starts taking handed-over
         * bytes it drops the buffer, so the body can no longer be resent.
         */
        public boolean isRepeatable() {
            return buffer != null;
        }

        /**
         * Hands one byte to the thread blocked in writeRequest, first waiting until it has taken
         * the previous one.
         */
        public void asyncWriteData(int b) throws IOException {
            // The wait also ends when the request is closed, which frees a writer after the send
            // has finished.
            synchronized (this) {
                try {
                    while (pending && !isClosed) {
                        wait();
                    }
                } catch (InterruptedException e) {
                    throw new IOException("Interrupted while waiting to hand over data");
                }
                data = b;
                pending = true;
                notify();
            }
        }

        /**
         * The sending thread first writes the buffered bytes, then in delegate mode takes
         * handed-over bytes one by one. A byte still pending at close is written before the loop
         * ends, because the loop breaks only when nothing is pending.
         */
        public void writeRequest(OutputStream out) throws IOException {
            if (buffer != null) {
                buffer.writeTo(out);
            }
            if (delegate) {
                synchronized (this) {
                    try {
                        while (true) {
                            while (!pending && !isClosed) {
                                wait();
                            }
                            if (!pending) {
                                break;
                            }
                            buffer = null;
                            out.write(data);
                            pending = false;
                            notify();
                        }
                    } catch (InterruptedException e) {
                        throw new IOException("Interrupted while waiting for data to write");
                    }
                }
            }
        }

        /**
         * Reports the buffered byte count: 0 when nothing was written, and 0 again once streaming
         * has dropped the buffer.
         */
        public long getContentLength() {
            return buffer != null ? buffer.size() : 0;
        }

        /**
         * Read from the request headers, which setStringHeader fills.
         */
        public String getContentType() {
            Header requestHeader = httpMethod.getRequestHeader("content-type");
            return requestHeader != null ? requestHeader.getValue() : null;
        }
    }

    /**
     * Every accessor calls executeMethod(false) before reading, so the request is sent or awaited
     * first.
     */
    public class Response extends InputMessage {
        private Set headers = null;

        /**
         * Reading any response data forces synchronous execution if the request has not been sent
         * yet, and waits for the end of one sent asynchronously.
         */
        public int getStatusCode() throws IOException {
            executeMethod(false);
            return httpMethod.getStatusCode();
        }

        public Set getHeaderNames() throws IOException {
            initHeaders();
            return headers;
        }

        /**
         * Header names are collected once and cached, so later calls return the same set without
         * reading the response again.
         */
        private void initHeaders() throws IOException {
            if (headers == null) {
                executeMethod(false);
                Header hs[] = httpMethod.getResponseHeaders();
                headers = new HashSet();
                for (Header h : hs) {
                    headers.add(h.getName());
                }
            }
        }

        public String getStringHeader(String name) throws IOException {
            executeMethod(false);
            Header header = httpMethod.getResponseHeader(name);
            return header != null ? header.getValue() : null;

        }

        InputStream result = null;
        private boolean closed;

        /**
         * After close this fetches nothing, so the read methods below return -1.
         */
        private void initResult() throws IOException {
            if (!closed) {
                executeMethod(false);
                result = httpMethod.getResponseBodyAsStream();
            }
        }

        public int read() throws IOException {
            if (closed) return -1;
            initResult();
            return result != null ? result.read() : -1;
        }

        public int read(byte[] b, int off, int len) throws IOException {
            if (closed) return -1;
            initResult();
            return result != null ? result.read(b, off, len) : -1;
        }

        public int available() throws IOException {
            initResult();
            return result != null ? result.available() : 0;
        }

        /**
         * The response stream is fetched first so it can be closed; releaseConnection runs in
         * finally, so the pooled connection is returned even when fetching or closing the stream
         * throws.
         */
        public void close() throws IOException {
            if (!closed) {
                try {
                    initResult();
                    closed = true;
                    if (result != null) {
                        result.close();
                    }
                } finally {
                    httpMethod.releaseConnection();
                }
            }
        }

        public long skip(long n) throws IOException {
            if (closed) return -1;
            initResult();
            return result != null ? result.skip(n) : -1;
        }

        public int read(byte b[]) throws IOException {
            if (closed) return -1;
            initResult();
            return result != null ? result.read(b) : -1;
        }
    }
}
