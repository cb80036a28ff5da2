/*
 * Declares an empty package-private class with no members.
 */
package com.ixretia.platform.sdm.handlers;

class SdmDescriptorValidator$1 {
}
