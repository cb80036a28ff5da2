/*
 * Command-line tool that deletes, undeletes or purges repository resources by sending an empty
 * POST whose query parameter names the operation. Each mode setter clears the other flags, so the
 * last of --delete, --undelete and --purge wins, and deletion is the default. With -r, a URI
 * ending in '/' is treated as a collection: its listing is fetched and each child is handled depth
 * first. All responses go to one shared output stream, opened before the work starts and closed in
 * a finally block.
 */
package com.ixretia.platform.tools;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.idoox.security.Credentials;
import org.idoox.transport.InputMessage;
import org.ixretia.getopt.manager.GetoptManager;
import org.ixretia.platform.rest.AccessMode;
import org.ixretia.platform.rest.Client;
import org.ixretia.platform.rest.RestHelper;
import org.ixretia.platform.rest.schema.model.xsd.Resource;

public class Delete extends AbstractRestTool {
  private boolean do_undelete = false;

  private boolean do_purge = false;

  private boolean recursive = false;

  private boolean fullResponse = false;

  /**
   * @return int
   * @throws Exception
   */
  public int execute() throws Exception {
    OutputStream os = prepareOutputStream();

    try {
      if (!recursive) {
        doOperation(resourceUri, getCredentials(), os);
      } else {
        doRecursively(resourceUri, getCredentials(), os);
      }
    } finally {
      closeOutputStream(os);
    }

    return 0;
  }

  /**
   * Children are handled before their parent, and collections themselves get the operation only in
   * purge mode, so delete and undelete change only non-collection members. Example: purging 'a/'
   * holding 'x' and 'b/' with 'y' sends x, y, b/, a/.
   */
  private void doRecursively(String resourceUrl, Credentials credentials, OutputStream os) throws Exception {
    boolean isCollection = resourceUrl.endsWith("/");

    if (isCollection) {
      // The DATA access mode returns the collection listing whose entries give each child's href.
      Resource resource = Client.get(resourceUrl, AccessMode.DATA, credentials);

      Resource[] subResources = resource.getData().getResource();
      // A collection whose listing holds no children makes no recursive calls.
      for (int i = 0; (subResources != null) && (i < subResources.length); ++i) {
        Resource subResource = subResources[i];
        String url = subResource.getHref();
        doRecursively(url, credentials, os);
      }
    }

    if (!isCollection || do_purge) {
      doOperation(resourceUrl, credentials, os);
    }
  }

  private void doOperation(final String resourceUrl,
      final Credentials credentials,
      final OutputStream os) throws Exception {
    URL requestUrl;
    // Undelete is checked before purge; the setters keep at most one of these flags true.
    if (do_undelete) {
      requestUrl = RestHelper.setURLParameter(resourceUrl, "undelete", "");
    } else if (do_purge) {
      requestUrl = RestHelper.setURLParameter(resourceUrl, "purge", "");
    } else {
      requestUrl = RestHelper.setURLParameter(resourceUrl, "delete", "");
    }

    if (verbose)
      System.err.println("requestUrl: " + requestUrl);

    final
    Map<String, String> headers = new HashMap<String, String>();
    // The body is empty, declared with Content-Length 0, and sent with no content type.
    headers.put("Content-Length", "0");
    InputMessage inputMessage = Client.rawHTTPPost(requestUrl.toExternalForm(), headers,
        new ByteArrayInputStream(new byte[0]), null, credentials);
    Client.checkStatusCode(inputMessage);
    // Each response is written as it arrives, so a recursive run prints one result per affected
    // resource.
    createPostOutput(fullResponse, inputMessage, os);
  }

  public void usage() {
    String[] strParams = new String[] { "delete", "resource_uri", "-u,--username", "username", "-p,--password",
        "password", "--security-provider", "auto", "httpbasic", "anonymous", "--base-url", "baseUrl", "--delete",
        "--undelete", "--purge", "-r,--recursive", "--full-response", "-o,--output", "-f,--force", "-q", "-h,--help" };
    System.err.println(CmdToolsBundle.getString("platforms.tools.delete.usage", strParams));
    // Exits with code 1, so runTool never continues past a usage message.
    System.exit(1);
  }

  /**
   * @param getoptManager getopt manager
   */
  protected void registerAdditionalOptionHandlers(GetoptManager getoptManager) {
    getoptManager.addOption("delete", 0, "setDelete");
    getoptManager.addOption("undelete", 0, "setUndelete");
    getoptManager.addOption("purge", 0, "setPurge");
    getoptManager.addOption("recursive", 0, "setRecursive");
    getoptManager.addOption('r', 0, "setRecursive");
    getoptManager.addOption("full-response", 0, "setFullResponse");
  }

  /**
   * @param args args
   */
  public static void main(String[] args) {
    System.exit(new Delete().runTool("Delete", args));
  }

  /**
   * @param arg full response
   */
  public void setFullResponse(@SuppressWarnings("unused")
  String arg) {
    this.fullResponse = true;
  }

  /**
   * @param arg arg
   */
  public void setDelete(@SuppressWarnings("unused")
  String arg) {
    // Resets both flags, so a later --delete overrides an earlier --undelete or --purge.
    this.do_undelete = false;
    this.do_purge = false;
  }

  /**
   * @param arg arg
   */
  public void setUndelete(@SuppressWarnings("unused")
  String arg) {
    this.do_undelete = true;
    this.do_purge = false;
  }

  /**
   * @param arg arg
   */
  public void setPurge(@SuppressWarnings("unused")
  String arg) {
    this.do_undelete = false;
    this.do_purge = true;
  }

  /**
   * @param arg arg
   */
  public void setRecursive(@SuppressWarnings("unused")
  String arg) {
    recursive = true;
  }

}
