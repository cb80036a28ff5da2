/*
 * Extends WaspImpl so that a boot without a wasp.location argument first copies the bundled
 * WASP_RESOURCES from the classpath into a fresh directory under java.io.tmpdir. It then boots
 * with that directory as the location. The initialized flag turns repeat boots into no-ops, and
 * boot and shutdown synchronize on the instance. The copied directory is deleted when boot fails
 * or on shutdown.
 */
package com.ixretia.platform.wasp;

import com.ixretia.wasp.WaspImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.idoox.wasp.WaspInternalException;

public class PlatformWaspImpl extends WaspImpl {

  private static final int BUFFER_SIZE = 2048;
  private static final String[] WASP_RESOURCES = { "wasp/ssj-clientconf.xml","wasp/package12.xsd" };

  protected boolean initialized = false;
  /**
   * Directory made by createWaspLocation; null when none was created or after deleteWaspLocation.
   */
  protected File waspLocation = null;

  
  public PlatformWaspImpl() {
  }

  public synchronized void boot(Map initialArguments, ClassLoader ifaceClassLoader, ClassLoader implClassLoader) throws WaspInternalException {
    if (!initialized) {
      String waspLocation = (String)initialArguments.get("wasp.location");
      if (waspLocation == null) {
         initialArguments = createWaspLocation(initialArguments);
      }
      try {
        super.boot(initialArguments, ifaceClassLoader, implClassLoader);
        initialized = true;
      } finally {
        // The flag is still false only when super.boot threw, so a failed boot removes the copied
        // files while the exception propagates.
        if (!initialized) {
          deleteWaspLocation();
        }
      }
    }
  }

  public synchronized void shutdown() {
    super.shutdown();  
    deleteWaspLocation();
    initialized = false;
  }

  protected Map createWaspLocation(Map initialArguments) {
    File systemTempDir = new File(System.getProperty("java.io.tmpdir"));
    waspLocation = new File(systemTempDir,"s2-platform_"+System.currentTimeMillis());
    for (String waspResource: WASP_RESOURCES) {
      InputStream in = getClass().getResourceAsStream("/"+waspResource);
      // Resource paths keep their folder, so wasp/package12.xsd lands in a wasp subfolder of the
      // new directory, which mkdirs creates.
      File f = new File(waspLocation,waspResource);
      File parent = f.getParentFile();
      if (parent != null) {
        parent.mkdirs();
      }
      try {
        copyStreamContent(in, new FileOutputStream(f));
      } catch (Exception e) {
        throw new RuntimeException("Unable to create file: "+f,e);
      }
    }
    // The caller's map is copied rather than changed. wasp.config.location is set to the first
    // resource's path string.
    HashMap result = new HashMap(initialArguments);
    result.put("wasp.location",waspLocation.toString());
    result.put("wasp.config.location",WASP_RESOURCES[0]);
    return result;
  }

  protected void deleteWaspLocation() {
    deleteDirectory(waspLocation);
    waspLocation = null;
  }

    private static void deleteDirectory(File dir) {
      if (dir != null) {
        try {
          if (dir.exists()) {
            File[] entries = dir.listFiles();
            // Subdirectories are emptied first, since File.delete removes only empty directories.
            for (File entry : entries) {
              if (entry.isDirectory()) {
                deleteDirectory(entry);
                entry.delete();
              } else {
                entry.delete();
              }
            }
          }
          dir.delete();
        } catch (Throwable ignore) {
        }
      }
    }


private static void copyStreamContent(InputStream in, OutputStream out) throws IOException {
    try {
      byte[] buffer  = new byte[BUFFER_SIZE];
      int countOfReadBytes = 0;
      // Copying goes on until read() reports the end of the stream.
      while (countOfReadBytes != -1) {
        countOfReadBytes = in.read(buffer, 0, BUFFER_SIZE);
        if (countOfReadBytes != -1) {
          out.write(buffer, 0, countOfReadBytes);
        }
      }
      out.flush();
    } finally {
      // Both streams are closed even when the copy fails.
      out.close();
      in.close();
    }
  }

}
