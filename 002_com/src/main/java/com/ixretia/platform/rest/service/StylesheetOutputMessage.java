/*
 * Runs an XSLT transformation on a response as it is written: bytes written to this message go
 * through a pipe into a transformer on a shared thread pool, and the transformed result goes to
 * the wrapped message. The constructor resolves the stylesheet against the session base URL and
 * fetches it over HTTP through the resolver. It then compiles the stylesheet, sets its parameters
 * and submits the transformation job. Status, header and byte writes first check whether the job
 * has finished and rethrow any failure it recorded. flush and close end the pipe so the
 * transformer sees end of input, and close also waits for the job.
 */
package com.ixretia.platform.rest.service;

import com.ixretia.platform.Session;
import com.ixretia.platform.threads.ThreadPoolThreadFactory;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.XmlFactoriesHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.Reader;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hp.ixretia.http.HTTPClient;
import org.idoox.transport.OutputMessage;

public class StylesheetOutputMessage extends OutputMessage {

    private static final Log cat = LogFactory.getLog(StylesheetOutputMessage.class);
    /**
     * The pool size comes from the system property named after this class plus ".poolSize", with a
     * default of 5. The pool is shared by every instance, so at most that many transformations run
     * at once and any others wait in the queue.
     */
    private static ExecutorService pool = Executors.newFixedThreadPool(Integer.valueOf(System.getProperty(StylesheetOutputMessage.class.getName() + ".poolSize", "5")), ThreadPoolThreadFactory.INSTANCE);

    /**
     * Receives the transformed output and every status-code and header call.
     */
    private OutputMessage wrapperOutputMessage;
    /**
     * Shared between the writing thread and the pool thread, which is why checkTransformStatus and
     * the job lock on it.
     */
    private final TransformStatus transformStatus;
    /**
     * The writing side of the pipe, fed by write and closed by flush or close. The pool thread
     * reads the input side as the transformation source.
     */
    private final PipedOutputStream pipedOutputStream;
    private final PipedInputStream pipedInputStream;

    protected StylesheetOutputMessage(OutputMessage wrapperOutputMessage, Map urlParams, final Session session) throws Exception {
        this.wrapperOutputMessage = wrapperOutputMessage;
        transformStatus = new TransformStatus();

        String styleSheetUri = (String) urlParams.get("style");
        String baseUrl = (String) session.getProperty("session.property.base.url");
        styleSheetUri = new URL(new URL(baseUrl), styleSheetUri).toExternalForm();

        // The resolver is set on the factory, so stylesheets the main one includes or imports are
        // also fetched over HTTP.
        final RepositoryURIResolver uriResolver = new RepositoryURIResolver();
        final TransformerFactory transformerFactory = XmlFactoriesHelper.newTransformerFactory();
        transformerFactory.setURIResolver(uriResolver);
        // error and fatalError record the exception and rethrow it, which stops processing.
        // warning only logs, and the transformation goes on.
        transformerFactory.setErrorListener(new ErrorListener() {
            public void error(TransformerException exception) throws TransformerException {
                cat.error(exception);
                transformStatus.transformerException = exception;
                throw exception;
            }

            public void fatalError(TransformerException exception) throws TransformerException {
                cat.error(exception);
                transformStatus.transformerException = exception;
                throw exception;
            }

            public void warning(TransformerException exception) throws TransformerException {
                cat.warn(exception);
            }
        });

        // The stylesheet is fetched here, before compiling. A non-200 response or a failed fetch
        // surfaces as a TransformerException thrown from this constructor.
        final Source stylesheetSource = uriResolver.resolve(styleSheetUri, baseUrl);
        final Transformer transformer; 
        try {
            transformer = transformerFactory.newTransformer(stylesheetSource);
        } catch (Exception e) {
            releaseStreamSource(stylesheetSource); //release resource acquired from uri resolver
            if (transformStatus.transformerException != null) { //throw transform exception if there is any
                throw transformStatus.transformerException;
            }
            throw e;
        }
        // These two parameters are always set. Any URL parameter of the same name with the st_
        // prefix is applied after them and overrides them.
        transformer.setParameter("sessionbaseurl", baseUrl);
        transformer.setParameter("username", session.getUser().getName());
        // Only keys starting with st_ become stylesheet parameters, with the prefix stripped:
        // st_lang=en sets parameter lang to "en". All other keys, including style, are ignored.
        for (Iterator iter = urlParams.keySet().iterator(); iter.hasNext();) {
            String key = (String) iter.next();
            if (key.startsWith("st_")) {
                String name = key.substring("st_".length());
                String val = (String) urlParams.get(key);
                transformer.setParameter(name, val);
            }
        }

        // The pipe is connected before the job is submitted, because the job reads
        // pipedInputStream as soon as it runs.
        pipedOutputStream = new PipedOutputStream();
        pipedInputStream = new PipedInputStream(pipedOutputStream);

        transformStatus.transformerFuture = pool.submit(new Runnable() {
            public void run() {
                cat.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.service.StylesheetOutputMessage.TransStarts", stylesheetSource.getSystemId()));

                try {
                    // Blocks reading the pipe until the writing side is closed by flush or close.
                    // Output is streamed into the wrapped message while input arrives.
                    transformer.transform(new StreamSource(pipedInputStream), new StreamResult(wrapperOutputMessage));
                } catch (Exception e) {
                    cat.warn(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.service.StylesheetOutputMessage.TransFailed", e));
                    synchronized (transformStatus) {
                        transformStatus.exception = e;
                    }
                } finally {
                    // finished is set in finally, so checkTransformStatus sees completion after
                    // both success and failure.
                    synchronized (transformStatus) {
                        transformStatus.finished = true;
                    }
                }
                cat.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.service.StylesheetOutputMessage.TransEnds", stylesheetSource.getSystemId()));
            }
        });
    }

    /**
     * Closes whatever stream or reader the resolver opened. It is called only when compiling
     * fails. An IOException here is logged rather than thrown, so the compile error is the one
     * that propagates.
     */
    private void releaseStreamSource(Source stylesheetSource) {
        if (stylesheetSource instanceof StreamSource) {
            try {
                StreamSource streamSource = (StreamSource) stylesheetSource;

                InputStream inputStream = streamSource.getInputStream();
                if (inputStream != null) {
                    inputStream.close();
                }
                Reader reader = streamSource.getReader();
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ioe) {
                cat.error(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.service.StylesheetOutputMessage.UnableCloseStreamSource"), ioe);
            }
        }
    }

    /**
     * Does nothing while the job is still running. Once the job has finished, the first call
     * clears the flag and the stored exceptions, so a failure is thrown at most once, wrapped in a
     * RuntimeException. Later calls do nothing.
     */
    protected void checkTransformStatus() {
        synchronized (transformStatus) {
            if (transformStatus.finished) {
                transformStatus.finished = false;

                if (transformStatus.exception != null) {
                    Exception e = transformStatus.exception;
                    Exception tre = transformStatus.transformerException;
                    transformStatus.exception = null;
                    transformStatus.transformerException = null;
                    if (tre == null) {
                        cat.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.service.StylesheetOutputMessage.TransFailedMess"), e);
                        throw new RuntimeException(e);
                    } else {
                        // If the error listener recorded a transformer exception, report it instead of the
                        // exception caught around the transformation
                        cat.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.service.StylesheetOutputMessage.ThrowReasonException"), tre);
                        throw new RuntimeException(tre);
                    }
                } else {
                    cat.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.service.StylesheetOutputMessage.TransFinishSuc"));
                }
            }
        }
    }

    @Override
    public void setStatusCode(int code) {
        checkTransformStatus();
        wrapperOutputMessage.setStatusCode(code);
    }

    @Override
    public void setStringHeader(String name, String value) {
        checkTransformStatus();
        wrapperOutputMessage.setStringHeader(name, value);
    }

    @Override
    public void write(int b) throws IOException {
        checkTransformStatus();
        // Once the pipe buffer is full, this blocks until the pool thread reads. After flush or
        // close has closed the pipe, the pipe throws IOException.
        pipedOutputStream.write(b);
    }

    @Override
    public void close() throws IOException {
        // the transformer reads until the pipe is closed (flush() may not have closed it, e.g. when the request failed)
        pipedOutputStream.close();
        try {
            // Waiting for the job ensures all transformed output has reached the wrapped message
            // before super.close runs. It also ensures the job's outcome is recorded before the
            // check below.
            transformStatus.transformerFuture.get();
        }
        catch (InterruptedException e) {
            // ignore
        }
        catch (ExecutionException e) {
            cat.error(e);
        }

        super.close();
        // Runs after the wait, so a failed transformation surfaces from close as a
        // RuntimeException.
        checkTransformStatus();
    }

    @Override
    public void flush() throws IOException {
        super.flush();
        // Closing here ends the transformer's input, so no bytes can be written after flush.
        pipedOutputStream.close();
        checkTransformStatus();
    }


    /**
     * finished and exception are written by the pool thread. transformerException is written by
     * the error listener, and transformerFuture is set once by the constructor.
     */
    public class TransformStatus {
        public boolean finished = false;
        public Exception exception = null;
        public Exception transformerException = null;
        public Future<?> transformerFuture = null;
    }

    /**
     * Resolves href against base and fetches it with an HTTP GET. A non-200 status becomes an
     * IOException that carries the status and response body, and every failure is rethrown as a
     * TransformerException naming href and base.
     */
    public class RepositoryURIResolver implements URIResolver {
        public Source resolve(String href, String base) throws TransformerException {
            try {
                cat.debug(RepositoryBundle.getStringOfDefaultBundle("com.ixretia.platform.rest.service.StylesheetOutputMessage.UriResolve", new Object[] { href, base }));
                href = new URL(new URL(base), href).toExternalForm();
                HttpMethod response = HTTPClient.doGet(href, null, null, null, null);
                boolean ok = false;
                try {
                    if (response.getStatusCode() != HttpStatus.SC_OK)
                        throw new IOException(RepositoryBundle.getString("com.ixretia.platform.rest.service.StylesheetOutputMessage.ReceivedHttpStatus", new Object[] { Integer.valueOf(response.getStatusCode()), href, response.getResponseBodyAsString() }));
                    StreamSource streamSource = new StreamSource(response.getResponseBodyAsStream(), href);
                    // ok is set only after the StreamSource is built. This way the connection is
                    // released only on failure and stays open while the returned stream is read.
                    ok = true;
                    return streamSource;
                } finally {
                    if (!ok) {
                        // if HTTP request isn't successful, be sure to release connection
                        response.releaseConnection();
                    }
                }
            } catch (Exception e) {
                throw new TransformerException(RepositoryBundle.getString("com.ixretia.platform.rest.service.StylesheetOutputMessage.CantResolve", new Object[] { href, base }), e);
            }
        }
    }
}
