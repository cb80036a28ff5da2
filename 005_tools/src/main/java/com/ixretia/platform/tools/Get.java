/*
 * Fetches a repository resource over HTTP GET and writes its body to the tool's output. Option
 * handlers registered in registerAdditionalOptionHandlers set flags and a revision. Then execute
 * turns each one that is set into a query parameter on resourceUri before sending the request, so
 * options must be parsed before execute runs. The output stream is closed in a finally block, so
 * it is released even when the request or the status check throws.
 */
package com.ixretia.platform.tools;

import java.io.OutputStream;

import org.idoox.transport.InputMessage;
import org.ixretia.getopt.manager.GetoptManager;
import org.ixretia.platform.rest.Client;
import org.ixretia.platform.rest.RestHelper;

public class Get extends AbstractRestTool {

	private boolean modeData = false;
	private boolean modeMeta = false;
	private boolean modeDesc = false;
	private boolean modeAcl = false;
	/**
	 * The value -1 means no revision was given, and execute adds the revision parameter only for
	 * values of 0 or more.
	 */
	private int revision = -1;
	private boolean optExist = false;

	public int execute() throws Exception {
		// Parameters are applied in a fixed order and combine, so passing both --data and --acl
		// puts both data and acl on the URL.
		if (modeData)
			resourceUri = RestHelper.setURLParameter(resourceUri, "data", "").toExternalForm();
		if (modeMeta)
			resourceUri = RestHelper.setURLParameter(resourceUri, "meta", "").toExternalForm();
		if (modeDesc)
			resourceUri = RestHelper.setURLParameter(resourceUri, "desc", "").toExternalForm();
		if (modeAcl)
			resourceUri = RestHelper.setURLParameter(resourceUri, "acl", "").toExternalForm();
		if (revision >= 0)
			resourceUri = RestHelper.setURLParameter(resourceUri, "revision", "" + revision).toExternalForm();
		if (optExist)
			resourceUri = RestHelper.setURLParameter(resourceUri, "exist", "").toExternalForm();

		OutputStream os = prepareOutputStream();
		try {
			InputMessage inputMessage = Client.rawHTTPGET(resourceUri, null, getCredentials());
			Client.checkStatusCode(inputMessage);
			RestHelper.copyStream(inputMessage, os);
		} finally {
			closeOutputStream(os);
		}
		return 0;
	}

	public void usage() {
		String[] strParams = {"get", "resource_uri", "-u,--username", "username", "-p,--password", "password", "--security-provider", "auto", "httpbasic", "anonymous",
				"--base-url", "baseUrl", "--data", "--meta", "--desc", "--acl", "--revision", "revision", "--exist", "-o,--output", "file", "-f,--force", "-q",
				"-h,--help"};
		System.err.println(CmdToolsBundle.getString("platform.tools.get.usage", strParams));
		System.exit(1);
	}

	protected void registerAdditionalOptionHandlers(GetoptManager getoptManager) {
		getoptManager.addOption("data", 0, "setData");
		getoptManager.addOption("meta", 0, "setMeta");
		getoptManager.addOption("desc", 0, "setDesc");
		getoptManager.addOption("acl", 0, "setAcl");
		getoptManager.addOption("revision", 2, "setRevision");
		getoptManager.addOption("exist", 0, "setExist");
	}

	public static void main(String[] args) {
		System.exit(new Get().runTool("Get", args));
	}

	public void setData(String arg) {
		modeData = true;
	}

	public void setMeta(String arg) {
		modeMeta = true;
	}

	public void setDesc(String arg) {
		modeDesc = true;
	}

	public void setAcl(String arg) {
		modeAcl = true;
	}

	/**
	 * For a value that is not an integer, such as "abc", the message goes to standard output,
	 * optionHelp runs, and revision keeps its earlier value.
	 */
	public void setRevision(String arg) {
		try {
			revision = Integer.parseInt(arg);
		} catch (NumberFormatException e) {
			System.out.println(CmdToolsBundle.getString("platform.tools.cannotParseRevision", arg));
			optionHelp(null);
		}
	}

	public void setExist(String arg) {
		optExist = true;
	}
}
