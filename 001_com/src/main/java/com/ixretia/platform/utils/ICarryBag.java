/*
 * Declares the contract of a state carrier. It covers the request method, action and history
 * identifiers, request parameters, per-component and per-action parameter maps, and
 * parent-to-offspring id links. It also declares session maps reached by current depth or a given
 * depth, alongside a global and a server session, plus current and old action-control mappings and
 * a last request number. Behaviour comes entirely from implementations.
 */
package com.ixretia.platform.utils;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface ICarryBag {

    /**
     * Declared public so callers can copy a bag through the interface type, since Object.clone is
     * protected.
     */
    public Object clone();

    public void addOffspring(String parentID, String offspringID);

    public String getOffspringID(String parentID);

    public Map getChangedAttributes();

    public void setChangedAttributes(Map changedAttributes);

    public String getRequestMethod();

    public void setRequestMethod(String requestMethod);

    public String getPreviousHistoryID();

    public void setPreviousHistoryID(String previousHistoryID);

    public void setActionID(String actionID);

    public String getActionID();

    public void setHistoryID(String historyID);

    public String getHistoryID();

    public Map getParameters();

    public void setParameters(Map parameters);

    public void addComponentParams(String componentName, Map params);

    public Map getComponentParams(String componentName);

    public Set getComponentNames();

    public Map getComponentsMap();

    public void addActionParams(String actionName, Map params);

    public Map getActionParams(String actionName);

    public Set getActionNames();

    public Set getPropertyNames();

    public Map getCurrentSession();

    public Map getSessionAtDepth(int depth);

    public void addSession(Map session);

    public Map removeSesion();

    public int getCurrentDepth();

    public Map getGlobalSession();

    public Map getServerSession();

    public List getStack();

    public Map getActionControlMapping();

    public Map getOldActionControlMapping();

    public int getLastRequestNumber();

    public void setLastRequestNumber(int lastRequestNumber);

    public void clearStateOnExit();
}
