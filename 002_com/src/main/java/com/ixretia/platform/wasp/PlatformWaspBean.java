/*
 * Wraps the Wasp runtime in a bean with init and destroy methods. The argument map names
 * PlatformWaspImpl as wasp.impl.class unless setArguments supplies another value.
 */
package com.ixretia.platform.wasp;

import java.util.HashMap;
import java.util.Map;

import org.idoox.wasp.WaspInternalException;
import org.ixretia.wasp.Wasp;

public class PlatformWaspBean {

  private Map<String,String> arguments = new HashMap<String,String>();
  
  public PlatformWaspBean() {
    arguments.put("wasp.impl.class",PlatformWaspImpl.class.getName());
  }
  
  public void setArguments(Map<String,String> arguments) {
    this.arguments.putAll(arguments);
  }

  public void init() {
    try {
	    Wasp.init(arguments);
    } catch (WaspInternalException e) {
      // The checked WaspInternalException is rethrown unchecked, since init declares no
      // exceptions.
      throw new RuntimeException(e);
    }
  }

  public void destroy() {
    Wasp.destroy();
  }

}
