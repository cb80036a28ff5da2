/*
 * Holds a set of parsed WSDL descriptions and resolves services, bindings, port types and messages
 * by name and target namespace across them. Each description is indexed by its target namespace
 * when added. Each find method first searches the indexed description, then scans every
 * description with the same namespace in insertion order. It also records which document hrefs
 * have been processed, and keeps a result list for the caller.
 */
package com.ixretia.platform.publishing.wsdl;

import com.ixretia.platform.utils.Validator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *  Temporary tree representation of a WSDL documents set
 */
public class WsdlInfo {
    private List descriptions = new ArrayList();
    /**
     * Keyed by the target namespace at the time of addDescription; when several descriptions share
     * a namespace, the last one added is the one kept.
     */
    private Map tnsToDescription = new HashMap();
    /**
     * Compared by exact string equality, so two spellings of the same location count as different
     * documents.
     */
    private Set processedDocuments = new HashSet();
    private List resultSet;

    public List getDescriptions() {
        return descriptions;
    }

    public boolean containsDocument(String href) {
        return processedDocuments.contains(href);
    }

    public void addProcessedDocument(String href) {
        processedDocuments.add(href);
    }

    /**
     * Must be called after the description's fromXml, since targetNamespace is read now; before
     * that it is null, and the description would be indexed under a null key.
     */
    public void addDescription(WsdlDescription desc) {
        descriptions.add(desc);
        tnsToDescription.put(desc.getTargetNamespace(), desc);
    }

    public List getResultSet() {
        return resultSet;
    }

    public void setResultSet(List resultSet) {
        this.resultSet = resultSet;
    }

    /**
     * name and targetNamespace are checked by Validator.notEmpty first. Example: descriptions A
     * and B both have namespace urn:x and are added A then B. The map yields B, so B is searched
     * first, then the scan tries A and B again, and the first service with that name wins.
     */
    public WsdlService findService(String name, String targetNamespace) {
        Validator.notEmpty(name, "name");
        Validator.notEmpty(targetNamespace, "targetNamespace");

        WsdlDescription wsdlDescription = (WsdlDescription) tnsToDescription.get(targetNamespace);
        // No entry for the namespace ends the search with null; the list is not scanned.
        if(wsdlDescription == null) return null;

        WsdlService s = wsdlDescription.findService(name);
        if(s != null) {
            return s;
        }

        // Reaches the descriptions that the map lost to a later one with the same namespace.
        for(Iterator i = descriptions.iterator(); i.hasNext();) {
            wsdlDescription = (WsdlDescription) i.next();
            if(targetNamespace.equals(wsdlDescription.getTargetNamespace())) {
                s = wsdlDescription.findService(name);
                if(s != null) {
                    return s;
                }
            }
        }

        return null;
    }

    public WsdlBinding findBinding(String name, String targetNamespace) {
        Validator.notEmpty(name, "name");
        Validator.notEmpty(targetNamespace, "targetNamespace");

        WsdlDescription wsdlDescription = (WsdlDescription) tnsToDescription.get(targetNamespace);
        if(wsdlDescription == null) return null;

        WsdlBinding b = wsdlDescription.findBinding(name);
        if(b != null) {
            return b;
        }

        for(Iterator i = descriptions.iterator(); i.hasNext();) {
            wsdlDescription = (WsdlDescription) i.next();
            if(targetNamespace.equals(wsdlDescription.getTargetNamespace())) {
                b = wsdlDescription.findBinding(name);
                if(b != null) {
                    return b;
                }
            }
        }

        return null;
    }

    /**
     * Returns a new list joining the bindings of every description in insertion order; the binding
     * objects themselves are shared, not copied.
     */
    public List findAllBindings() {
        List bindings = new ArrayList();

        for(Iterator i = descriptions.iterator(); i.hasNext();) {
            WsdlDescription wsdlDescription = (WsdlDescription) i.next();
            bindings.addAll(wsdlDescription.getBindings());
        }

        return bindings;
    }

    /**
     * Same two-step search as findService, over port types.
     */
    public WsdlPortType findPortType(String name, String targetNamespace) {
        Validator.notEmpty(name, "name");
        Validator.notEmpty(targetNamespace, "targetNamespace");

        WsdlDescription wsdlDescription = (WsdlDescription) tnsToDescription.get(targetNamespace);
        if(wsdlDescription == null) return null;

        WsdlPortType p = wsdlDescription.findPortType(name);
        if(p != null) {
            return p;
        }

        for(Iterator i = descriptions.iterator(); i.hasNext();) {
            wsdlDescription = (WsdlDescription) i.next();
            if(targetNamespace.equals(wsdlDescription.getTargetNamespace())) {
                p = wsdlDescription.findPortType(name);
                if(p != null) {
                    return p;
                }
            }
        }

        return null;
    }

    /**
     * New list of the port types of every description, in insertion order.
     */
    public List findAllPortTypes() {
        List portTypes = new ArrayList();

        for(Iterator i = descriptions.iterator(); i.hasNext();) {
            WsdlDescription wsdlDescription = (WsdlDescription) i.next();
            portTypes.addAll(wsdlDescription.getPortTypes());
        }

        return portTypes;
    }


    /**
     * Same two-step search as findService, over messages.
     */
    public WsdlMessage findMessage(String name, String targetNamespace) {
        Validator.notEmpty(name, "name");
        Validator.notEmpty(targetNamespace, "targetNamespace");

        WsdlDescription wsdlDescription = (WsdlDescription) tnsToDescription.get(targetNamespace);
        if(wsdlDescription == null) return null;

        WsdlMessage m = wsdlDescription.findMessage(name);
        if(m != null) {
            return m;
        }

        for(Iterator i = descriptions.iterator(); i.hasNext();) {
            wsdlDescription = (WsdlDescription) i.next();
            if(targetNamespace.equals(wsdlDescription.getTargetNamespace())) {
                m = wsdlDescription.findMessage(name);
                if(m != null) {
                    return m;
                }
            }
        }

        return null;
    }

    /**
     * Unlike the find methods, this ignores namespaces and returns every description's services in
     * one new list.
     */
    public List getServices() {
        List services = new ArrayList();

        for(Iterator i = descriptions.iterator(); i.hasNext();) {
            WsdlDescription wsdlDescription = (WsdlDescription) i.next();
            services.addAll(wsdlDescription.getServices());
        }

        return services;
    }

}
