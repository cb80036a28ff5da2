/*
 * Base for command-line tools that act on one repository resource over REST. runTool registers the
 * shared options with a GetoptManager, which calls this object's setter methods by name as options
 * are parsed. It then takes the single remaining argument as the resource URI and hands over to
 * commonExecute. That step turns the URI into an absolute one and settles the security provider,
 * which createCredentials later reads, before the subclass's execute() runs. Subclasses supply
 * usage(), their extra options and execute(), and write results through prepareOutputStream,
 * createPostOutput and closeOutputStream.
 */
package com.ixretia.platform.tools;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.utils.XPointerHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.NoSuchProviderException;

import org.idoox.security.Credentials;
import org.idoox.wasp.SecurityHelper;
import org.ixretia.getopt.manager.GetoptManager;
import org.ixretia.platform.rest.RestHelper;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public abstract class AbstractRestTool {
  private static final String SP_AUTO = "auto";

  private static final String SP_HTTPBASIC = "httpbasic";

  private static final String SP_ANONYMOUS = "anonymous";

  private static final String REPOSITORY_NAME = "repository";

  private static final String REST_ANONYMOUS_PATH = "rest";

  private static final String REST_HTTPBASIC_PATH = "restBasic";

  private static final String REST_CLIENT_TOOL_BASE_URL_PROPERTY = "ixretia.rest.client.tool.base.url";

  private String username = null;

  private String password = null;

  /**
   * Starts as AUTO; both branches of resolveUri replace AUTO with HTTP_BASIC or ANONYMOUS, so code
   * that runs after resolution sees a concrete provider.
   */
  private SecurityProviderEnum securityProvider = SecurityProviderEnum.AUTO;

  private Credentials credentials = null;

  /**
   * A separate flag is needed because createCredentials may return null for anonymous access; the
   * flag keeps that null from being recomputed.
   */
  private boolean credentialsCreated = false;

  private String baseUrl = null;

  /**
   * Protected so subclasses read the final absolute URI; runTool sets it from the command line and
   * resolveUri rewrites it in place.
   */
  protected String resourceUri = null;

  private String outputFile = null;

  private boolean force = false;

  /**
   * Cleared by -q; while set, commonExecute prints the URI, provider and user, and failures also
   * print a stack trace.
   */
  protected boolean verbose = true;

  /**
   * XPointer selecting the xlink:href attribute of the root rest:resource element of a response;
   * createPostOutput uses it to print only the affected resource's address.
   */
  private static final String REST_RESOURCE_HREF_XPATH = "xmlns(rest=http://ixretia.com/2005/05/soa/resource)xmlns(xlink=http://www.w3.org/1999/xlink)xpointer(/rest:resource/@xlink:href)";

  protected abstract void usage();

  private GetoptManager prepareGetoptManager(String toolName, String[] argv) {
    // The strings name handler methods on this object, and optionErrorHandler is the named error
    // callback, which only shows usage.
    GetoptManager getoptManager = new GetoptManager(toolName, argv, this, "optionErrorHandler");
    getoptManager.addOption("username", 2, "setUsername");
    getoptManager.addOption('u', 2, "setUsername");
    getoptManager.addOption("password", 2, "setPassword");
    getoptManager.addOption('p', 2, "setPassword");
    getoptManager.addOption("security-provider", 2, "setSecurityProvider");
    getoptManager.addOption("base-url", 2, "setBaseUrl");
    getoptManager.addOption("output", 2, "setOutput");
    getoptManager.addOption('o', 2, "setOutput");
    // Options registered with 0 are the ones whose handlers ignore their argument (force, quiet,
    // help); those registered with 2 store it.
    getoptManager.addOption("force", 0, "setForce");
    getoptManager.addOption('f', 0, "setForce");
    getoptManager.addOption('q', 0, "setQuiet");
    getoptManager.addOption("help", 0, "optionHelp");
    getoptManager.addOption('h', 0, "optionHelp");
    // Subclass options go onto the same manager after the shared ones, so their setters are
    // dispatched the same way.
    registerAdditionalOptionHandlers(getoptManager);
    return getoptManager;
  }

  /**
   * Register additional handler for command line options
   * @param getoptManager getopt manager
   */
  protected abstract void registerAdditionalOptionHandlers(GetoptManager getoptManager);

  /**
   * Run tool
   * @param toolName name of the tool
   * @param arguments tools input arguments
   */
  public int runTool(String toolName, String[] arguments) {
    GetoptManager getoptManager = prepareGetoptManager(toolName, arguments);

    // An empty command line shows usage and yields exit code 1 before any parsing.
    if (arguments.length == 0) {
      usage();
      return 1;
    }
    String[] rest = getoptManager.process();
    // Exactly one non-option argument, the resource URI, must remain after parsing.
    if (rest == null || rest.length != 1) {
      System.err.println(CmdToolsBundle.getString("platform.tools.missingResourceURI"));
      usage();
    }

    setResourceUri(rest[0]);
    return commonExecute();
  }

  private int commonExecute() {
    try {
      // resolveUri must run before getCredentials, because it fixes the provider that
      // createCredentials reads, and getCredentials caches its first result, so an earlier call
      // would keep an answer based on AUTO.
      resolveUri();
      if (verbose) {
        // A null credential means no authentication, so the label shows anonymous instead of any
        // username given.
        String _strUsername = getCredentials() == null ? CmdToolsBundle.getString("platform.tools.lblAnonymous") : username;
        System.err.println(CmdToolsBundle.getString("platform.tools.resourceURI.info", resourceUri));
        System.err.println(CmdToolsBundle.getString("platform.tools.resourceURI.provider", new String[] {
            securityProvider.toString(), _strUsername }));
      }
      return execute();
    } catch (Throwable t) {
      System.err.println(t.getMessage());
      if (verbose) {
        t.printStackTrace(System.err);
      }
      return 1;
    }
  }

  /**
   * @return int
   * @throws Exception
   */
  abstract int execute() throws Exception;

  /**
   * @param arg resource uri
   */
  public void setResourceUri(String arg) {
    this.resourceUri = arg;
  }

  protected final Credentials getCredentials() throws NoSuchProviderException {
    // Built at most once per run, on first use.
    if (!credentialsCreated) {
      credentials = createCredentials();
      credentialsCreated = true;
    }

    return credentials;
  }

  protected final OutputStream prepareOutputStream() throws Exception {
    OutputStream os;

    if (outputFile == null) {
      os = System.out;
    } else {
      File file = new File(outputFile);
      // An existing output file is kept unless -f/--force was given.
      if (!force && file.exists()) {
        throw new Exception(CmdToolsBundle.getString("platform.tools.outputFileExisted", outputFile));
      }
      os = new FileOutputStream(file);
    }

    return os;
  }

  /**
   * Closes only a file stream opened by prepareOutputStream; System.out is left open.
   */
  protected final void closeOutputStream(OutputStream os) throws IOException {
    if (outputFile != null) {
      os.close();
    }
  }

  protected final void createPostOutput(boolean fullResponse, InputStream inputMessage, OutputStream os)
      throws IOException, RepositoryException, SAXException {
    // With --full-response the raw body is copied and ended with a newline; otherwise the body is
    // parsed as XML and only the resource href is written, followed by a newline.
    if (fullResponse) {
      RestHelper.copyStream(inputMessage, os);
      os.write('\n');
    } else {
      Document doc = RestHelper.newDocument(inputMessage);
      inputMessage.close();
      String uri = XPointerHelper.getValue(doc, REST_RESOURCE_HREF_XPATH);
      uri += "\n";
      RestHelper.copyStream(new ByteArrayInputStream(uri.getBytes()), os);
    }
  }

  private Credentials createCredentials() throws NoSuchProviderException {
    // Username and password must be given together; the error message shows the username and masks
    // any password as asterisks.
    if ((username == null && password != null) || (username != null && password == null))
      throw new IllegalArgumentException(CmdToolsBundle.getString("platform.tools.notSpecifiedUserNPass", new String[] {
          username, password == null ? null : "****" }));

    // Only HTTP_BASIC with both values yields credentials; every other case returns null, which
    // commonExecute reports as anonymous.
    if ((securityProvider == SecurityProviderEnum.HTTP_BASIC) && (username != null && password != null))
      return SecurityHelper.createCredentials(username, password, "HttpBasic");

    return null;
  }

  private void resolveUri() throws URISyntaxException {
    URI uri = new URI(resourceUri);

    // A relative URI with no --base-url is resolved against the installation URL from the system
    // property; every other case uses what the user gave.
    if (!uri.isAbsolute() && (baseUrl == null))
      chooseBySecurityProvider();
    else
      chooseByUserProvidedUri(uri);
  }

  private void chooseByUserProvidedUri(URI uri) throws URISyntaxException {
    // A relative URI is resolved against --base-url, so base 'B/x/' with 'y' gives 'B/x/y'.
    if (!uri.isAbsolute()) {
      uri = new URI(baseUrl);
      uri = uri.resolve(resourceUri);
    }

    // In AUTO mode the provider comes from the URL path alone: a '/restBasic/' segment selects
    // HTTP_BASIC, anything else ANONYMOUS, regardless of any username.
    if (securityProvider == SecurityProviderEnum.AUTO) {
      String path = uri.getPath();
      if (!(path.indexOf("/" + REST_HTTPBASIC_PATH + "/") < 0)) {
        securityProvider = SecurityProviderEnum.HTTP_BASIC;
      } else {
        securityProvider = SecurityProviderEnum.ANONYMOUS;
      }
    }
    // toASCIIString percent-encodes any non-ASCII characters in the stored URI.
    resourceUri = uri.toASCIIString();
  }

  private void chooseBySecurityProvider() throws URISyntaxException {
    // With no URL to inspect, AUTO depends on whether a username was given.
    if (securityProvider == SecurityProviderEnum.AUTO)
      securityProvider = username == null ? SecurityProviderEnum.ANONYMOUS : SecurityProviderEnum.HTTP_BASIC;

    // Example: property 'B', HTTP_BASIC and 'docs/a.xml' give base 'B/restBasic/repository/' and
    // resource 'B/restBasic/repository/docs/a.xml'.
    String context = (securityProvider == SecurityProviderEnum.ANONYMOUS ? REST_ANONYMOUS_PATH : REST_HTTPBASIC_PATH)
        + "/" + REPOSITORY_NAME + "/";
    baseUrl = getInstallationBaseUrl() + context;
    resourceUri = new URI(baseUrl).resolve(resourceUri).toASCIIString();
  }

  private static String getInstallationBaseUrl() {
    String baseUrl = System.getProperty(REST_CLIENT_TOOL_BASE_URL_PROPERTY);
    // The property is required only on this path; the RuntimeException is caught by commonExecute
    // and ends the run with code 1.
    if (baseUrl == null) {
      throw new RuntimeException(CmdToolsBundle.getString("platform.tools.cannotGetBaseURI",
          REST_CLIENT_TOOL_BASE_URL_PROPERTY));
    }
    // The trailing slash makes URI resolution keep the last path segment instead of replacing it.
    return baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
  }

  /**
   * @param arg security provider
   */
  public void setSecurityProvider(String arg) {
    // Matching is case-insensitive; an unknown name leaves the field null and shows usage.
    securityProvider = SecurityProviderEnum.getInstance(arg);
    if (securityProvider == null) {
      System.err.println(CmdToolsBundle.getString("platform.tools.invalidSecurityProvider", arg));
      optionHelp(null);
    }
  }

  /**
   * @param c c
   * @param optopt optopt
   */
  public void optionErrorHandler(int c, int optopt) {
    optionHelp(null);
  }

  /**
   * @param arg username
   */
  public void setUsername(String arg) {
    username = arg;
  }

  /**
   * @param arg password
   */
  public void setPassword(String arg) {
    password = arg;
  }

  /**
   * @param arg base url
   */
  public void setBaseUrl(String arg) {
    baseUrl = arg;
  }

  /**
   * @param arg output file
   */
  public void setOutput(String arg) {
    outputFile = arg;
  }

  /**
   * @param arg force
   */
  public void setForce(String arg) {
    force = true;
  }

  /**
   * @param arg quiet
   */
  public void setQuiet(String arg) {
    verbose = false;
  }

  /**
   * @param arg arg
   */
  public void optionHelp(
      @SuppressWarnings("unused")
      String arg) {
    usage();
  }

  /**
   * Fixed-instance type: the private constructor leaves the three constants as the only instances,
   * so == comparisons are enough, and toString gives the name printed in verbose output.
   */
  private final static class SecurityProviderEnum {
    static final SecurityProviderEnum AUTO = new SecurityProviderEnum(SP_AUTO);
    static final SecurityProviderEnum HTTP_BASIC = new SecurityProviderEnum(SP_HTTPBASIC);
    static final SecurityProviderEnum ANONYMOUS = new SecurityProviderEnum(SP_ANONYMOUS);

    private String value;

    private SecurityProviderEnum(String value) {
      this.value = value;
    }

    public String toString() {
      return value;
    }

    /**
     * Returns null for null or unrecognized input, since equalsIgnoreCase(null) is false;
     * setSecurityProvider turns that into a usage message.
     */
    static SecurityProviderEnum getInstance(String value) {
      if (SP_AUTO.equalsIgnoreCase(value)) {
        return AUTO;
      } else if (SP_HTTPBASIC.equalsIgnoreCase(value)) {
        return HTTP_BASIC;
      } else if (SP_ANONYMOUS.equalsIgnoreCase(value)) {
        return ANONYMOUS;
      }
      return null;
    }
  }
}
