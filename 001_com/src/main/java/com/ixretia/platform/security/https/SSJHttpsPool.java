/*
 * Supplies the pooled sockets for HTTPS. newSocket takes the plain connected socket that HttpPool
 * opens and, for proxied connections, first runs a tunnel exchange over it through
 * doTunnelHandshake. It then wraps the socket in an SSL socket from SSLCustomizer and completes
 * the handshake. When the checkCrt flag is set, getPeerNames reads the server certificate's names
 * and a hostname verifier must accept the server before the socket is returned. The flag is read
 * once for each new socket, so setCheckServerCertificate affects only sockets created after the
 * call.
 */
package com.ixretia.platform.security.https;

import com.hp.ixretia.security.ssl.SSLCustomizer;
import com.hp.ixretia.security.ssl.internals.SSJHostnameVerifier;
import com.idoox.debug.Category;
import com.idoox.transport.http.client.HttpPool;
import com.idoox.transport.http.client.HttpRequest;
import com.idoox.transport.util.Bytes;
import com.idoox.transport.util.ReadLine;
import com.idoox.transport.util.SocketEx;
import com.idoox.transport.util.socketpool.SocketPool;
import com.ixretia.platform.utils.ApplicationCoreBundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;

import org.ixretia.wasp.Version;

public class SSJHttpsPool extends HttpPool {
    private static final Category log = Category.getCategory(
            "com.idoox.transport.https.client.HttpsPool");
    private static final byte SPACE = (byte) 32;
    private static final byte[] CRLF = new byte[] { (byte) 13, (byte) 10 };
    private static final byte[] CONNECT = new byte[] { (byte) 67, (byte) 79, (byte) 78, (byte) 78, (byte) 69, (byte) 67, (byte) 84 };
    private static final byte[] HTTP = new byte[] { (byte) 72, (byte) 84, (byte) 84, (byte) 80, (byte) 47, (byte) 49, (byte) 46, (byte) 49 };
    /**
     * Set by the constructor and by setCheckServerCertificate, and read by newSocket each time it
     * creates a socket.
     */
    private boolean checkCrt;

    public SSJHttpsPool(int initialSize, boolean checkServerCert) {
        super(initialSize);
        this.checkCrt = checkServerCert;
    }

    public void setCheckServerCertificate(boolean checkCrt) {
        this.checkCrt = checkCrt;
    }

    public SocketEx get(String userinfo, String host,
                        int port, int timeout, int updateInterval, Map properties, SocketPool.GetExtension execEach)
            throws IOException {
        return super.get(userinfo, host, port, timeout, updateInterval, properties, execEach);
    }

    /**
     * The returned socket has already completed its handshake; a failure in tunnelling, handshake
     * or host check propagates as an IOException (SSLException is one) and no socket is returned.
     */
    protected Socket newSocket(SocketEx socket, String server,
                               int port, int timeout) throws IOException {
        log.debug("server: "+server+", port: "+port);
        Socket sk = super.newSocket(socket, server, port, timeout);
        SSLSocket sslSocket = null;
        // socket.ext must be an HttpSocketData here; the tunnel exchange has to run on the plain
        // socket before SSL is layered over it.
        if (((HttpSocketData)socket.ext).useProxy) {
            doTunnelHandshake(socket, sk, server, port);
            // The last argument true means closing the SSL socket also closes the underlying
            // socket sk.
            sslSocket = (SSLSocket)SSLCustomizer.getSSLSocketFactory().
                    createSocket(sk, server, port, true);
        } else {
            sslSocket = (SSLSocket) SSLCustomizer.getSSLSocketFactory().createSocket(sk, server, port, true);
        }
        // The explicit handshake makes protocol and certificate errors surface here instead of on
        // the first request write.
        sslSocket.startHandshake(); // This method returns when the SSL handshake is complete.
        sslSocket.getSession().invalidate(); // keep the session out of the session cache
        log.debug("sslSocket created: "+sslSocket);
        if (checkCrt) {
            // getPeerNames runs before the verifier, so a certificate with no CN fails even if the
            // verifier would accept it; names[0] is the CN and is used only in the error message.
            String[] names = getPeerNames(sslSocket);
            String name = (names.length != 0) ? names[0] : null;
            // A verifier configured on SSLCustomizer takes precedence, and the shared
            // SSJHostnameVerifier is the fallback.
            Object v = SSLCustomizer.getHostnameVerifier();
            if (v == null) {
                v = SSJHostnameVerifier.INSTANCE;
            }
            if (!((HostnameVerifier) v).verify(server, sslSocket.getSession())) {
                throw new SSLException(ApplicationCoreBundle.getString("SSJHttpsPool.notMatchHostName", new String[]{name, server}));
            }
        }
        return sslSocket;
    }

    /**
     * Writes a tunnel request built from the CONNECT, HTTP, SPACE and CRLF constants, with
     * host:port as the target and as the Host value, plus a User-Agent from Version. A
     * Proxy-Authorization header is added only when HttpRequest derives one from the https proxy
     * credentials. The method then reads the reply status line and the header lines. The sslSocket
     * argument is the plain socket from HttpPool, not an SSL one.
     */
    private void doTunnelHandshake(SocketEx socket, Socket sslSocket, String server, int port) throws IOException {
        log.debug("start proxy SSL tunneling");
        OutputStream output = sslSocket.getOutputStream();
        // Encoded as US-ASCII; for server a.b and port 443 this gives the bytes of a.b:443.
        byte[] host = (server+':'+port).getBytes("US-ASCII");
        output.write(CONNECT);
        output.write(SPACE);
        output.write(host);
        output.write(SPACE);
        output.write(HTTP);
        output.write(CRLF);
        output.write("Host: ".getBytes("US-ASCII"));
        output.write(host);
        output.write(CRLF);
        output.write("User-Agent: ".getBytes("US-ASCII"));
        output.write((Version.getVersion()).getBytes("US-ASCII"));
        output.write(CRLF);
        //Proxy Autorization
        String proxyBasicAuth = HttpRequest.getProxyAuthString(socket,
                "https.proxyUserName",
                "https.proxyPassword");
        if (proxyBasicAuth != null){
            output.write("Proxy-Authorization: ".getBytes("US-ASCII"));
            output.write(proxyBasicAuth.getBytes("US-ASCII"));
            output.write(CRLF);
        }

        // The second CRLF ends the header block, and the flush pushes the request out before the
        // reply is read.
        output.write(CRLF);
        output.flush();

        InputStream input = sslSocket.getInputStream();

        // Get reply
        ReadLine readLine = new ReadLine(input);
        readLine.read();
        String statusLine = new String(readLine.buffer, 0, 0, readLine.count);
        log.debug(" status line: "+statusLine);

        // http version string
        int i = Bytes.indexOf(readLine.buffer, 0, readLine.count, SPACE);
        // The first SPACE separates the version from the status code; a line without one is
        // treated as malformed and the socket is closed.
        if (i == -1) {
            socket.close();
            throw new IOException(ApplicationCoreBundle.getString("SSJHttpsPool.malformedStatusLine", socket));
        }
        // status code
        int si = Bytes.indexOf(readLine.buffer, i + 1, readLine.count - (i + 1), SPACE);
        int sc;
        if (si != -1) {
            sc = Bytes.parseInt(readLine.buffer, i + 1, si - (i + 1));
        } else {
            sc = Bytes.parseInt(readLine.buffer, i + 1, readLine.count - (i + 1));
        }

        // status message:
        String sm;
        if (si != -1) {
            sm = new String(readLine.buffer, 0, si + 1, readLine.count - (si + 1));
        } else {
            sm = "";
        }

        // Only 2xx replies keep the tunnel; any other status closes the socket and reports the
        // status message.
        if (sc < 200 || sc >= 300) {
            socket.close();
            throw new
                    IOException(ApplicationCoreBundle.getString("SSJHttpPool.errorFormProxy", new String[]{sm, socket.toString()}));
        }

        // Read empty line:
        while (readLine.read() != 0) {
        }

        log.debug(" ssl tunneling performed properly");
    }

    /**
     * Returns the subject CN first, then each String-valued subject alternative name; for example,
     * subject CN=a.b, O=c with a DNS alternative x.b gives [a.b, x.b]. Non-String alternative
     * values are skipped. SSLException is thrown when there are no peer certificates, the first
     * one is not X.509, no CN is found, or the alternative names cannot be parsed.
     */
    protected String[] getPeerNames(SSLSocket socket) throws SSLException {
        // get DN from cert
        Certificate[] certs = socket.getSession().getPeerCertificates();
        // make sure cert array is not empty
        if (certs.length == 0) {
            throw new SSLException
                    (ApplicationCoreBundle.getString("SSJHttpPool.noAvailablePeerCerts"));
        }
        try {
            if (!(certs[0] instanceof X509Certificate)) {
                throw new SSLException(ApplicationCoreBundle.getString("SSJHttpPool.invalidX509Cert", certs[0]));
            }
            X509Certificate cert = (X509Certificate) certs[0];

            Collection names = cert.getSubjectAlternativeNames();
            // The capacity reserves one slot for the CN plus one for each alternative name.
            List<String> result = new ArrayList<String>((names == null) ? 1 : names.size() + 1);
            String name = cert.getSubjectDN().getName();
            String certCn = null;
            // parse the cert until we find cn=name
            StringTokenizer tknz = new StringTokenizer(name, ",", false);
            while (tknz.hasMoreTokens()) {
                String current = tknz.nextToken().trim();
                // The match is case-sensitive and applies after trimming each comma-separated DN
                // component; only the first CN component is taken.
                if (current.startsWith("CN=")) {
                    certCn = current.substring(3);
                    break;
                }
            }
            if (certCn == null) {
                throw new SSLException(ApplicationCoreBundle.getString("SSJHttpPool.wrongServerCert"));
            } else {
                result.add(certCn.trim());
            }

            if (names != null) {
                for (Object name1 : names) {
                    List entry = (List) name1;
                    Object value = entry.get(1);
                    if (value instanceof String) {
                        result.add(((String) value));
                    }
                }
            }
            return result.toArray(new String[result.size()]);
        } catch (CertificateParsingException ex) {
            throw new SSLException
                    (ApplicationCoreBundle.getString
                    ("SSJHttpPool.failedGettingSubjectAlternativeNames", ex.toString()));
        }
    }
}
