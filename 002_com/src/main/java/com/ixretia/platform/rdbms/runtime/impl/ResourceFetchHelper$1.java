/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.ixretia.platform.rdbms.runtime.impl;

class ResourceFetchHelper$1 {
}
