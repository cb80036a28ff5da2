/*
 * Describes a web UI configuration as a tree of accessor-only interfaces rooted at WebFramework,
 * with no behaviour of its own. The root holds URLs, contexts, directories, upload and session
 * limits and flags. It also holds lists of components, tasks, modules, data types and user roles,
 * plus one JSP engine with its classpath and init parameters. Each list is exposed the same way:
 * an array getter and setter, an add method for one element, and a newX factory that creates an
 * element. Tasks refer to their user role and component by String.
 */
package com.ixretia.platform.rest.service;

//Representation of WebUIConfig structure
public interface WebUIConfigFake {

    /**
     * Root configuration node. Besides the plain values, each child list follows the get/set
     * array, add and newX pattern, and the JSP engine is a single nested object.
     */
    interface WebFramework {
        String getUrl();

        void setUrl(String url);

        String getSecureUrl();

        void setSecureUrl(String secureUrl);

        String getContext();

        void setContext(String context);

        String getDataContext();

        void setDataContext(String dataContext);

        String getUploadTempDir();

        void setUploadTempDir(String uploadTempDir);

        /**
         * Both limits are plain ints. The interfaces define no unit for them.
         */
        int getMaxUploadSize();

        void setMaxUploadSize(int maxUploadSize);

        int getServerSessionTimeout();

        void setServerSessionTimeout(int serverSessionTimeout);

        String getJspDir();

        void setJspDir(String jspDir);

        String getScratchDir();

        void setScratchDir(String scratchDir);

        boolean getDebugInfo();

        void setDebugInfo(boolean debugInfo);

        /**
         * The singular name returns the whole array of components, and the same naming holds for
         * task, module, data type and user role.
         */
        Component[] getComponent();

        void setComponent(Component[] component);

        void addComponent(Component component);

        Component newComponent();

        Task[] getTask();

        void setTask(Task[] task);

        void addTask(Task task);

        Task newTask();

        WebFrameworkModule[] getWebFrameworkModule();

        void setWebFrameworkModule(WebFrameworkModule[] webFrameworkModule);

        void addWebFrameworkModule(WebFrameworkModule webFrameworkModule);

        WebFrameworkModule newWebFrameworkModule();

        DataType[] getDataType();

        void setDataType(DataType[] dataType);

        void addDataType(DataType dataType);

        DataType newDataType();

        UserRole[] getUserRole();

        void setUserRole(UserRole[] userRole);

        void addUserRole(UserRole userRole);

        UserRole newUserRole();

        JspEngine getJspEngine();

        /**
         * This setter, named as shown, is the counterpart of getJspEngine.
         */
        void setJspPEngine(com.ixretia.platform.rest.service.WebUIConfigFake.JspEngine jspEngine);

        void setWhitespaceCollapse(boolean whitespaceCollapse);

        boolean getWhitespaceCollapse();
    }

    interface WebFrameworkModule {
        String getDirectory();

        void setDirectory(String directory);
    }

    interface UserRole {
        String getRoleName();

        void setRoleName(String roleName);

        String getLoginTask();

        void setLoginTask(String loginTask);

        String getLogoutTask();

        void setLogoutTask(String logoutTask);
    }

    interface DataType {
        String getTypeName();

        void setTypename(String name);

        String getClassName();

        void setClassName(String className);
    }

    /**
     * The classpath is a String array with a single-entry add. Init parameters follow the same
     * array, add and newInitParameter pattern.
     */
    interface JspEngine {
        String[] getClasspath();

        void setClasspath(String[] path);

        void addClasspath(String path);

        com.ixretia.platform.rest.service.WebUIConfigFake.InitParameter[] getInitParameter();

        void setInitParameter(com.ixretia.platform.rest.service.WebUIConfigFake.InitParameter[] parameterName);

        void addInitParameter(com.ixretia.platform.rest.service.WebUIConfigFake.InitParameter parameterName);

        InitParameter newInitParameter();
    }

    /**
     * A name/value pair, with setValue taking no argument as declared.
     */
    interface InitParameter {
        String getName();

        void setName(String name);

        String getValue();

        void setValue();
    }

    /**
     * Links a URI to a caption, user role, component, parameters, style and content type. Role and
     * component are held as Strings rather than as UserRole or Component elements.
     */
    interface Task {
        String getUri();

        void setUri(String uri);

        String getCaption();

        void setCaption(String caption);

        String getUserRole();

        void setUserRole(String userRole);

        String getComponent();

        void setComponent(String component);

        Parameter[] getParameter();

        void setParameter(Parameter[] parameter);

        void addParameter(Parameter parameter);

        Parameter newParameter();

        String getStyle();

        void setStyle(String style);

        String getContentType();

        void setContentType(String contentType);
    }

    /**
     * A name/value pair held by a Task and managed through its array, add and newParameter
     * methods.
     */
    interface Parameter {
        String getParamName();

        void setParamName(String paramName);

        String getParamValue();

        void setParamValue(String paramValue);
    }

    /**
     * Besides its name, a component carries a class name and a page, all as Strings.
     */
    interface Component {
        String getName();

        void setName(String name);

        String getClassName();

        void setClassName(String className);

        String getPage();

        void setPage(String page);
    }

    /**
     * Top-level accessors for the single WebFramework root: read it, create a new one, or replace
     * it.
     */
    com.ixretia.platform.rest.service.WebUIConfigFake.WebFramework getWebFramework();

    com.ixretia.platform.rest.service.WebUIConfigFake.WebFramework newWebFramework();

    void setWebFramework(com.ixretia.platform.rest.service.WebUIConfigFake.WebFramework webFramework);
}
