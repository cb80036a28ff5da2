/*
 * Base for tools that upload data. Option handlers store a source, a content type and a
 * full-response flag, and prepareSourceDataAndContentType turns them into the stream to send. A
 * source of "-" reads standard input, a local path opens a file, anything else is opened as a URL,
 * and no source yields an empty stream. When a source is given without a content type, its first
 * bytes are peeked to choose one.
 */
package com.ixretia.platform.tools;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.net.URISyntaxException;
import java.net.URL;

import org.ixretia.getopt.manager.GetoptManager;

public abstract class UploadingAbstractRestTool extends AbstractRestTool {

	protected String source = null;
	protected String contentType = null;
	protected boolean fullResponse = false;

	protected void registerAdditionalOptionHandlers(GetoptManager getoptManager) {
		getoptManager.addOption("source", 2, "setSource");
		getoptManager.addOption('s', 2, "setSource");
		getoptManager.addOption("content-type", 2, "setContentType");
		getoptManager.addOption('c', 2, "setContentType");
		getoptManager.addOption("full-response", 0, "setFullResponse");
	}

	public void setFullResponse(String arg) {
		this.fullResponse = true;
	}

	public void setSource(String arg) {
		this.source = arg;
	}

	public void setContentType(String arg) {
		this.contentType = arg;
	}


	protected final InputStream prepareSourceDataAndContentType() throws URISyntaxException, IOException {
		InputStream is;

		if (source == null)
			is = new ByteArrayInputStream(new byte[0]);
		else if (!"-".equals(source)) {
			if (isFile(source))
				is = new FileInputStream(source);
			else
				is = new URL(source).openStream();
		} else
			is = System.in;

		if ((contentType == null) && (source != null)) {
			// detect content-type
			is = detectContentType(is);
		}

		return is;
	}

	// no colon, or a colon right after a drive letter, means a local path
	private boolean isFile(String uriOrFile) {
		int colonPos = uriOrFile.indexOf(":");
		return colonPos <= 1;
	}

	private InputStream detectContentType(InputStream is) throws IOException {
		int size = 1024;
		// The pushback buffer lets up to 1024 sniffed bytes be returned, so the caller still reads
		// the data from its start.
		PushbackInputStream pis = new PushbackInputStream(is, size);
		int b = pis.read();
		if (b > 0) {
			pis.unread(b);
			if ('<' == b) {
				byte[] buf = new byte[size];
				int len = pis.read(buf, 0, size);
				pis.unread(buf, 0, len);
				String str = new String(buf);
				if (str.indexOf("<rest:resource") < 0)
					contentType = "text/xml; charset=utf-8";
				else
					contentType = "application/xml; charset=utf-8";
			} else {
				contentType = "application/octet-stream";
			}
		} else {
			// data is empty or starts with a zero byte
			contentType = "application/octet-stream";
		}
		is = pis;
		return is;
	}
}
