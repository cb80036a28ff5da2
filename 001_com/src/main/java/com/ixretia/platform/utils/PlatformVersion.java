/*
 * Reports the product name and build details read from a text resource named buildtime next to
 * this class. The shared instance reads that resource once and caches the trimmed text in a static
 * field. It derives the version string from that text, and falls back to a fixed unknown marker
 * when the resource is missing or unreadable.
 */
package com.ixretia.platform.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.servlet.ServletContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class PlatformVersion {

	/**
	 * logger.
	 */
	private static final Log LOG = LogFactory
			.getLog(PlatformVersion.class);

	private static final String PRODUCT_NAME = "HP SOA Ixretia";


	private static final String BUILDTIME_FILENAME = "buildtime";

	private static final String UNKNOWN_BUILDTIME = "Unknown_Buildtime";

	public static PlatformVersion getInstance() {
		return INSTANCE;
	}

	private static final PlatformVersion INSTANCE = new PlatformVersion();

	private static String buildTime = null;

	private PlatformVersion() {
		// use only for singleton
	}

	public String getProductName() {
		return PRODUCT_NAME;
	}

	/**
	 * Synchronized so concurrent first calls read the resource only once.
	 */
	public synchronized String getBuildTime() {
		if (buildTime == null) {
			buildTime = readBuidtimeFile(PlatformVersion.class
					.getResourceAsStream(BUILDTIME_FILENAME));
		}

		return buildTime;
	}

	public String getVersionString() {

		String buildTime = getBuildTime();

		int firstDash = buildTime.indexOf('-');
		if (firstDash < 0)
			firstDash = 0;

		// For "x-1.2-y" the dashes sit at 1 and 5, giving "1.2"; with a single dash, everything
		// after it is returned.
		int secondDash = buildTime.indexOf('-', firstDash+1);
		if (secondDash < 0)
			secondDash = buildTime.length();

		return buildTime.substring(firstDash+1, secondDash);

	}

	public String getBuildTimeFromContext(ServletContext sec) {
		// Rereads the resource on every call, bypassing the cache.
		return readBuidtimeFile(PlatformVersion.class
				.getResourceAsStream(BUILDTIME_FILENAME));
	}

	/**
	 * Decodes the whole stream as UTF-8 and trims it. The stream is closed even on failure, and a
	 * null stream or error yields the unknown marker.
	 */
	private static String readBuidtimeFile(InputStream buildtimeStream) {
		if (buildtimeStream != null) {
			try {
				try {
					Reader builtimeReader = new BufferedReader(
							new InputStreamReader(buildtimeStream, "UTF-8"));

					StringBuffer sb = new StringBuffer();
					int ch;

					while ((ch = builtimeReader.read()) != -1) {
						sb.append((char) ch);
					}

					return sb.toString().trim();
				} finally {
					buildtimeStream.close();
				}
			} catch (IOException ioe) {
				LOG.warn(ioe);
			} catch (SecurityException se) {
				LOG.warn(se);
			}
		}
		return UNKNOWN_BUILDTIME;
	}

}
