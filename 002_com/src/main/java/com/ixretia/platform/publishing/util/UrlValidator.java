package com.ixretia.platform.publishing.util;

public class UrlValidator {

    private UrlValidator() {
    }

    static ResourceAvailability ra = ResourceAvailability.getInstance();

    /**
	 * Checks whether URL is available, waiting at most 1500 milliseconds.
	 * 
	 * @param url
	 * @return true if URL is available, false either if timeout is exceeded or
	 *         url is down.
	 */
	public static boolean ping(String url) {
		return ping(url, ResourceAvailability.TIMEOUT);
	}

	public static boolean ping(String url, long timeout) {
		ResourceAvailability.ResourceInfo ri = ra.getResourceAvailability(url);
		long start = ResourceAvailability.now();
		while (ri.loading && !ResourceAvailability.isTimeout(start, timeout));
		// Only the exact status "ONLINE" counts, so a check still loading at timeout returns
		// false.
		if ("ONLINE".equals(ri.status)) {
			return true;
		} else {
			return false;
		}
	}
}
