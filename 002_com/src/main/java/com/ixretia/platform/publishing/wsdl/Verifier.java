/*
 * Checks that the references inside a set of parsed WSDL descriptions resolve: ports to bindings,
 * bindings to port types and their operations, operation messages to messages, and message parts
 * to schema elements or types. checkAll runs four passes in a fixed order, each over every
 * description, and stops at the first failure, thrown as a Verifier.Exception whose message is
 * looked up from RepositoryBundle. Each checked service, port, binding, port type and operation
 * message is recorded in a shared map with either the OK marker or its failure. A repeated visit
 * therefore returns at once or rethrows the same exception, and checkPort with completeTest set
 * follows the chain of references downward instead.
 */
package com.ixretia.platform.publishing.wsdl;

import com.ixretia.platform.publishing.wsdl.schema.Schema;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tests wsdl consistency
 */
public class Verifier {
    /**
	 * Exception with neither status code nor target information - just a message.
	 */
   public static class Exception extends java.lang.Exception {
      static final long serialVersionUID = 12345L;
      
      public Exception(String message) {
         super(message);
      }
   }
	
   /**
    * Marker stored in the cache for objects that passed; the shown code only stores it and never
    * throws it.
    */
   public static class OK extends Exception {
      static final long serialVersionUID = 67890L;
      /**
       * One shared instance, so checkCache can recognise a pass with a single instanceof test.
       */
      public static final OK INSTANCE = new OK();
      
      private OK() { 
         super("");
      }
   }
	
	private WsdlInfo wsdl;
	/**
	 * Built lazily by checkMessage on first use, from the same WsdlInfo, and reused for every
	 * later message.
	 */
	private Schema schema;
	/**
	 * Maps each checked object to OK.INSTANCE or to the exception its check threw. Within this
	 * class Exception means Verifier.Exception, so runtime exceptions escape the catch blocks and
	 * are not recorded.
	 */
	private Map checked = new HashMap();
    
    public Verifier(WsdlInfo wsdl) {
        Validator.notNull(wsdl, "wsdl");
        this.wsdl = wsdl;
    }
    
    /**
     * Perform all checks: services, bindings, port types and messages.
     */
    public void checkAll() throws Exception {
		// Each pass runs with completeTest false and checks only its own level, leaving referenced
		// objects to the later passes.
		checkAllServices();
		checkAllBindings();
		checkAllPortTypes();
		checkAllMessages();
    }
    
	private void checkAllServices() throws Exception {
		Iterator i = wsdl.getDescriptions().iterator();
		while(i.hasNext()) {
			WsdlDescription desc = (WsdlDescription)i.next();
			Iterator j = desc.getServices().iterator();
			while(j.hasNext()) {
				WsdlService service = (WsdlService)j.next();
				checkService(service, false);
			}
		}
	}
    
	private void checkAllBindings() throws Exception {
		Iterator i = wsdl.getDescriptions().iterator();
		while(i.hasNext()) {
			WsdlDescription desc = (WsdlDescription)i.next();
			Iterator j = desc.getBindings().iterator();
			while(j.hasNext()) {
				WsdlBinding binding = (WsdlBinding)j.next();
				checkBinding(binding, false);
			}
		}		
	}
	
	private void checkAllPortTypes() throws Exception {
		Iterator i = wsdl.getDescriptions().iterator();
		while(i.hasNext()) {
			WsdlDescription desc = (WsdlDescription)i.next();
			Iterator j = desc.getPortTypes().iterator();
			while(j.hasNext()) {
				WsdlPortType portType = (WsdlPortType)j.next();
				checkPortType(portType, false);
			}
		}		
	}
	
	private void checkAllMessages() throws Exception {
		Iterator i = wsdl.getDescriptions().iterator();
		while(i.hasNext()) {
			WsdlDescription desc = (WsdlDescription)i.next();
			Iterator j = desc.getMessages().iterator();
			while(j.hasNext()) {
				WsdlMessage message = (WsdlMessage)j.next();
				checkMessage(message);
			}
		}
	}
	
	private void checkService(WsdlService service, boolean completeTest) throws Exception {
		if (checkCache(service))
			return;

		// Any failure, including one rethrown from a port's cache entry, is recorded against the
		// service too, so a later visit rethrows it without walking the ports again.
		try {
			Iterator k = service.getPorts().iterator();
			while(k.hasNext()) {
				WsdlPort port = (WsdlPort)k.next();
				checkPort(port, completeTest);
			}
		} catch(Exception e) {
			updateCache(service, e);
			throw e;
		}
		updateCache(service);
	}

	public void checkPort(WsdlPort port, boolean completeTest) throws Exception {
		if (checkCache(port))
			return;
		
		try {
			String bindingName = port.getBindingName();
			String bindingNS = port.getBindingNamespace();
			WsdlDescription desc = port.getWsdl();
			
			// An empty binding name gets its own message; a null name or namespace skips the
			// lookup and ends in the InvalidBindingRef error below.
			if ("".equals(bindingName)) {
				throw new Exception(RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.Verifier.BindingNameMissing", // NOI18N
				  new Object[] { desc.getTargetNamespace(), port.getService().getName(),
					  port.getName(), desc.getOrigUrl()
			    })); 
			}
			
			WsdlBinding binding = null;
			if (bindingName != null && bindingNS != null) {
				binding = wsdl.findBinding(bindingName, bindingNS);
			}
			if (binding == null) {
				throw new Exception(RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.Verifier.InvalidBindingRef", // NOI18N
				  new Object[] { 	bindingNS,
									bindingName,
									desc.getTargetNamespace(),
									port.getService().getName(),
									port, desc.getOrigUrl()
				}));
			}
			
			// Only a complete test follows the reference into the binding; under checkAll the
			// binding is covered by its own pass.
			if (completeTest) {
				checkBinding(binding, completeTest);
			}
			
		} catch(Exception e) {
			updateCache(port, e);
			throw e;
		}
		updateCache(port);
	}

    private void checkBinding(WsdlBinding binding, boolean completeTest) throws Exception {
		if (checkCache(binding))
			return;

		try {
			String portTypeName = binding.getPortTypeName();
			String portTypeNS = binding.getPortTypeNamespace();
			WsdlDescription desc = binding.getWsdl();
			
			if ("".equals(portTypeName)) {
				throw new Exception(RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.Verifier.PortTypeNameMissing", // NOI18N
					new Object[] { 	desc.getTargetNamespace(),
									binding.getName(),
									desc.getOrigUrl()
			    })); 
			}
			WsdlPortType portType = null;
			if (portTypeName != null && portTypeNS != null) {
				portType = wsdl.findPortType(portTypeName, portTypeNS);
			}
			if (portType == null) {
				throw new Exception(RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.Verifier.InvalidPortTypeRef", // NOI18N
				    new Object[] { 	portTypeNS,
									portTypeName,
									desc.getTargetNamespace(),
									binding.getName(),
									desc.getOrigUrl()
				}));
			}
			// Runs before the operation check, so in a complete test a fault in the port type
			// surfaces ahead of any operation name mismatch.
			if (completeTest) {
				checkPortType(portType, completeTest);
			}
			
			//check operations
			Set portTypeOperationNames = new HashSet();
			// Example: with port type operations {getQuote}, a binding operation named getPrice
			// fails with InvalidPortTypeOprRef, while a binding that lists no operations passes
			// this check.
			Iterator j = portType.getOperations().iterator();
			while (j.hasNext()) {
				portTypeOperationNames.add(((WsdlPortTypeOperation)j.next()).getName());
			}
			
			Iterator i = binding.getOperations().iterator();
			while(i.hasNext()) {
				WsdlBindingOperation operation = (WsdlBindingOperation)i.next();
				String operationName = operation.getName();
				
				if ("".equals(operationName)) {
					throw new Exception(RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.Verifier.OprNameMissing", // NOI18N
					  new Object[] { desc.getTargetNamespace(), binding.getName(), desc.getOrigUrl()
				    })); 
				}
				
				if (!portTypeOperationNames.contains(operationName)) {
					throw new Exception(RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.Verifier.InvalidPortTypeOprRef", // NOI18N
                        new Object[] { operationName, desc.getTargetNamespace(), binding.getName(), 
										desc.getOrigUrl(), portTypeNS, portTypeName
			    })); 
				}
			}
		} catch(Exception e) {
			updateCache(binding, e);
			throw e;
		}
		updateCache(binding);
    }
    
	private void checkPortType(WsdlPortType portType, boolean completeTest) throws Exception {
		if (checkCache(portType))
			return;
		
		try {
			Iterator k = portType.getOperations().iterator();
			while(k.hasNext()) {
				WsdlPortTypeOperation operation = (WsdlPortTypeOperation)k.next();
				// Missing input or output messages are skipped inside checkPortTypeMessage, which
				// returns on null before touching the cache.
				checkPortTypeMessage(portType, operation.getInput(), "input", completeTest);
				checkPortTypeMessage(portType, operation.getOutput(), "output", completeTest);
				
				Iterator l = operation.getFaults().iterator();
				while(l.hasNext()) {
					checkPortTypeMessage(portType, (WsdlPortTypeOperationMessage)l.next(), "fault", completeTest);
				}
			}
		} catch(Exception e) {
			updateCache(portType, e);
			throw e;
		}
		updateCache(portType);
	}
	
	private void updateCache(Object object, Exception e) {
		checked.put(object, e);
	}

	private void updateCache(Object object) {
		updateCache(object, OK.INSTANCE);
	}
	
	/**
	 * Returns true when the object passed before, throws the recorded exception when it failed
	 * before, and returns false when it has not been checked yet.
	 */
	private boolean checkCache(Object object) throws Exception {
		Exception e = (Exception)checked.get(object);
		if (e != null) {
			if (e instanceof OK)
				return true;
			throw e;
		}
		return false;
	}
	
	private void checkPortTypeMessage(WsdlPortType portType, WsdlPortTypeOperationMessage msg, String messageType, boolean completeTest) throws Exception
	{
		// A null message, as for an operation without output, is neither checked nor cached.
		if (msg == null)
			return;
		
		if (checkCache(msg))
			return;

		try	{
			String messageName = msg.getMessageName();
			String messageNS = msg.getMessageNamespace();
			WsdlDescription desc = portType.getWsdl();
			
			if ("".equals(messageName)) {
				throw new Exception(RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.Verifier.MissingMesName", // NOI18N
                    new Object[] { messageType, desc.getTargetNamespace(), portType.getName(), desc.getOrigUrl() }));
			}
			WsdlMessage message = null;
			if (messageName != null && messageNS != null) {
				message = wsdl.findMessage(messageName, messageNS);
			}
			if (message == null) {
				throw new Exception(RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.Verifier.InvalidMesRef", // NOI18N
                    new Object[] { messageType, messageNS, messageName, desc.getTargetNamespace(),
                                     portType.getName(), desc.getOrigUrl()
			    }));
			}
			// With a complete test the resolved message's parts are also checked against the
			// schema.
			if (completeTest)
				checkMessage(message);
		} catch(Exception e) {
			updateCache(msg, e);
			throw e;
		}
		updateCache(msg);
	}
	
    /**
     * Not cached, so each call walks all parts again; a part whose namespace the schema does not
     * know is skipped, and for the rest an element of that name is tried first, then a type.
     */
    private void checkMessage(WsdlMessage message) throws Exception {
        if (schema == null)
            schema = new Schema(wsdl);
		
		List parts = message.getParts();
		Iterator i = parts.iterator();
		while(i.hasNext()) {
			WsdlMessagePart part = (WsdlMessagePart)i.next();
			String namespace = part.getElementNamespace();
			String name = part.getElementName();
			WsdlDescription desc = message.getWsdl();
			
			if (schema.isKnownNamespace(namespace)) {
				Schema.SchemaElement e = schema.findElement(namespace, name);
				if (e == null)
					e = schema.findType(namespace, name);
				
				if (e == null) {
					throw new Exception(RepositoryBundle.getString("com.ixretia.platform.publishing.wsdl.Verifier.InvalidTypeRef", // NOI18N
                        new Object[] { namespace, name, desc.getTargetNamespace(), message.getName(), desc.getOrigUrl() }));
				}
			}
		}
    }
}
