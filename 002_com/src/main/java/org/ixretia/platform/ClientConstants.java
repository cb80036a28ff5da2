package org.ixretia.platform;

/**
 * Revision 0 selects the latest revision, and -1 never names a real one.
 */
public interface ClientConstants {
      /**
       * Use last revision in updates and removals.
       */
      public final int LAST_REVISION = 0;

      /**
       * Use this revision number to pass invalid revision.
       */
      public final int INVALID_REVISION = -1;
}
