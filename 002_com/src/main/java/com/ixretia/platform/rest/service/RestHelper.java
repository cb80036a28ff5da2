package com.ixretia.platform.rest.service;

/**
 * Server-side REST helper. The statics it shares with the client (getMimeType, copyReader,
 * getDOMStream, ...) are inherited from the client helper.
 */
public class RestHelper extends org.ixretia.platform.rest.RestHelper {
}
