/*
 * Declares an empty package-private class with no members.
 */
package com.ixretia.platform.tools;

class SdmMergeChecker$1 {}
