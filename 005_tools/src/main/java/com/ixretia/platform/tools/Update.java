/*
 * Posts data to a resource URL marked with an update parameter and an optional revision, then
 * writes the response to the tool's output. The source stream and content type come from the base
 * class. prepareSourceDataAndContentType runs before the verbose lines and the post because it may
 * fill in contentType by sniffing the data. The output stream is closed in a finally block even if
 * the post fails.
 */
package com.ixretia.platform.tools;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.idoox.transport.InputMessage;
import org.ixretia.getopt.manager.GetoptManager;
import org.ixretia.platform.rest.Client;
import org.ixretia.platform.rest.RestHelper;

public class Update extends UploadingAbstractRestTool {

	private int revision = -1;

	public int execute() throws Exception {
		URL requestUrl = RestHelper.setURLParameter(resourceUri, "update", "");
		// Only positive revisions are sent, so the default -1 and an explicit 0 both leave the
		// parameter off, unlike Get, which also sends 0.
		if (revision > 0) {
			requestUrl = RestHelper.setURLParameter(requestUrl, "revision", "" + revision);
		}

		InputStream is = prepareSourceDataAndContentType();
		if (verbose) {
			System.err.println(CmdToolsBundle.getString("platform.tools.lblSource", source));
			System.err.println(CmdToolsBundle.getString("platform.tools.lblContentType", contentType));
		}

		OutputStream os = prepareOutputStream();
		try {
			InputMessage inputMessage = Client.rawHTTPPost(requestUrl.toExternalForm(), null, is, contentType, getCredentials());
			Client.checkStatusCode(inputMessage);
			createPostOutput(fullResponse, inputMessage, os);
		} finally {
			closeOutputStream(os);
		}
		return 0;

	}


	public void usage() {
		String[] strParams = {"update", "resource_uri", "-u,--username", "username", "-p,--password", "password", "--security-provider", "auto", "httpbasic", "anonymous",
				"--base-url", "baseUrl", "--revision", "revision", "-s,--source", "filePath", "URL", "-c,--content-type", "contentType", "--full-response", "-o,--output", "file", "-f,--force",
				"-q", "-h,--help", "application/xml", "text/xml"};
		System.err.println(CmdToolsBundle.getString("platform.tools.update.usage", strParams));
		System.exit(1);

	}

	protected void registerAdditionalOptionHandlers(GetoptManager getoptManager) {
		// Calling super keeps the source, content-type and full-response options alongside
		// revision.
		super.registerAdditionalOptionHandlers(getoptManager);
		getoptManager.addOption("revision", 2, "setRevision");
	}

	public static void main(String[] args) {
		System.exit(new Update().runTool("Update", args));
	}

	public void setRevision(String arg) {
		try {
			revision = Integer.parseInt(arg);
		} catch (NumberFormatException e) {
			System.out.println(CmdToolsBundle.getString("platform.tools.cannotParseRevision", arg));
			optionHelp(null);
		}
	}
}
