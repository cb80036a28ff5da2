/*
 * An empty package-private class whose only member is a no-argument constructor.
 */
package com.ixretia.platform.rdbms.runtime;

class Resource$1 {
    Resource$1() {
    }
}
