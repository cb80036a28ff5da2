/*
 * Command-line tool that creates a resource under a parent collection by sending a POST whose URL
 * carries a create parameter. Unless -n/--resource-name gives a name, it splits the target URI
 * into a parent URI and a resource name. Body and content type come from the upload handling of
 * its parent class. It writes either the full response or the new resource's href.
 */
package com.ixretia.platform.tools;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.idoox.transport.InputMessage;
import org.ixretia.getopt.manager.GetoptManager;
import org.ixretia.platform.rest.Client;
import org.ixretia.platform.rest.RestHelper;

public class Create extends UploadingAbstractRestTool {
  private String resourceName = null;

  /**
   * @return int
   * @throws Exception
   */
  public int execute() throws Exception {
    if (resourceName != null) {
      // A name of '*' means no resource parameter is sent, and the URI as typed is used as the
      // parent.
      if ("*".equals(resourceName)) {
        resourceName = null;
      }
    } else {
      // Without a name, the last segment becomes the name: '.../docs/a.xml' gives 'a.xml' under
      // '.../docs/', and '.../docs/sub/' gives 'sub/' under '.../docs/'.
      int idx = resourceUri.lastIndexOf('/');
      if (resourceUri.endsWith("/")) {
        idx = resourceUri.lastIndexOf('/', idx - 1);
      }
      resourceName = resourceUri.substring(idx + 1);
      resourceUri = resourceUri.substring(0, idx + 1);
    }

    // The parent must be a collection URI ending in '/'; when a name was given, this applies to
    // the URI exactly as typed.
    if (!resourceUri.endsWith("/")) {
      throw new IllegalArgumentException(CmdToolsBundle.getString("platform.tools.create.invalidParentURI",
          resourceUri));
    }

    URL requestUrl = RestHelper.setURLParameter(resourceUri, "create", "");

    if (resourceName != null) {
      requestUrl = RestHelper.setURLParameter(requestUrl, "resource", resourceName);
    }

    // The verbose lines below print source and contentType after this call.
    InputStream is = prepareSourceDataAndContentType();

    if (verbose) {
      System.err.println(CmdToolsBundle.getString("platform.tools.lblSource", source));
      System.err.println(CmdToolsBundle.getString("platform.tools.lblContentType", contentType));
      System.err.println(CmdToolsBundle.getString("platform.tools.lblResourceName", resourceName));
    }

    OutputStream os = prepareOutputStream();
    try {
      InputMessage inputMessage = Client.rawHTTPPost(requestUrl.toExternalForm(), null, is, contentType,
          getCredentials());
      // The status is checked before anything is written, so a failed request leaves only the
      // error message.
      Client.checkStatusCode(inputMessage);
      createPostOutput(fullResponse, inputMessage, os);
    } finally {
      closeOutputStream(os);
    }

    return 0;
  }

  public void usage() {
    String[] strParams = new String[] { "create", "resource_uri", "parent_uri", "-u,--username", "username",
        "-p,--password", "password", "--security-provider", "auto", "httpbasic", "anonymous", "--base-url", "baseUrl",
        "-n, --resource-name", "name", "-s,--source", "filePath", "URL", "-c,--content-type", "contentType",
        "--full-response", "-o,--output", "file", "-f,--force", "-q", "-h,--help", "application/xml", "text/xml" };
    System.err.println(CmdToolsBundle.getString("platform.tools.create.usage", strParams));
    // Ends the process with code 1, so usage never returns to runTool.
    System.exit(1);
  }

  /**
   * @param getoptManager getopt manager
   */
  protected void registerAdditionalOptionHandlers(GetoptManager getoptManager) {
    // Keeps the options registered by the parent class and adds the resource name option.
    super.registerAdditionalOptionHandlers(getoptManager);
    getoptManager.addOption("resource-name", 2, "setResourceName");
    getoptManager.addOption('n', 2, "setResourceName");
  }

  /**
   * @param args arguments
   */
  public static void main(String[] args) {
    System.exit(new Create().runTool("Create", args));
  }

  /**
   * @param arg resource name
   */
  public void setResourceName(String arg) {
    this.resourceName = arg;
  }
}
