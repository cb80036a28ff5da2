package com.ixretia.platform.tools;

import java.io.File;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DefaultLogger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.apache.tools.ant.PropertyHelper;
import org.apache.tools.ant.taskdefs.CallTarget;

/**
 * <tt>AntRunner</tt> is a hepler class, which allows to use Apache ANT
 * for processing of custom build files.
 *
 */
public class AntRunner {
    /**
     * MSG_DEBUG enables more log output than MSG_INFO; debug mode selects the former.
     */
    private static int INF_OUTPUT_LEVEL = Project.MSG_INFO;
    private static int DEB_OUTPUT_LEVEL = Project.MSG_DEBUG;
    
    private String buildFileName = null;
    private boolean debug = false;
    private boolean xmlLog = false;
    private boolean silent = false;
    private PrintStream logOutput = null;
    private org.apache.tools.ant.Project project = new org.apache.tools.ant.Project();
    private File buildFile = null;

    
    /**
     * Constuctor that sets path to ANT build file. 
     * Constructor set debug attribute to false. Logging to usual System.out.
     * XML logging is disabled.
     * @param buildFileName    String containing path to ANT build script file
     */
    public AntRunner(String buildFileName){
        this.buildFileName = buildFileName;
        this.xmlLog = false;
        this.logOutput = System.out;
    }
    
    /**
     * Constuctor that sets path to ANT build file. 
     * Constructor set debug attribute. Logging to usual System.out.
     * XML logging is disabled.
     * @param buildFileName    String containing path to ANT build script file
     * @param debug            logging level (debug or not)
     */
    public AntRunner(String buildFileName, boolean debug){
        this.buildFileName = buildFileName;
        this.debug = debug;
        this.xmlLog = false;
        this.logOutput = System.out;
    }
    
    /**
     * Constuctor that sets path to ANT build file. 
     * Constructor set path to ANT build file and output stream for logging. 
     * Debug attribute is set to false. XML logging is disabled.
     * @param buildFileName    String containing path to ANT build script file
     * @param logOutput        stream for logging 
     */
    public AntRunner(String buildFileName, PrintStream logOutput) {
        this.buildFileName = buildFileName;
        this.logOutput = logOutput;
        this.xmlLog = false;
        // A null log stream falls back to System.out so the println calls in init and runAnt never
        // hit null.
        if (logOutput == null) {
            this.logOutput = System.out;
        }
    }

    /**
     * Constuctor that sets path to ANT build file. 
     * Constructor set path to ANT build file and output stream for logging. 
     * @param buildFileName    String containing path to ANT build script file
     * @param logOutput        stream for logging 
     * @param debug            logging level (debug or not)
     * @param xmlLog           if true, logging will be XML formated
     * 
     */
    public AntRunner(String buildFileName, PrintStream logOutput, boolean debug, boolean xmlLog){
        this.buildFileName = buildFileName;
        this.logOutput = logOutput;
        this.debug = debug;
        this.xmlLog = xmlLog;
        // With a null stream XML logging is also turned off, so the XML logger never writes to
        // System.out alongside the default logger.
        if (logOutput == null) {
            this.xmlLog = false;
            this.logOutput = System.out;
        }
    }
    
    /**
     * Constuctor that sets path to ANT build file. 
     * Constructor set path to ANT build file and output stream for logging. 
     * @param buildFileName    String containing path to ANT build script file
     * @param logOutput        stream for logging 
     * @param debug            logging level (debug or not)
     * @param xmlLog           if true, logging will be XML formated
     * @param silent           turn off System.out logging
     */
    public AntRunner(String buildFileName, PrintStream logOutput, boolean debug, boolean xmlLog, boolean silent){
        // silent removes only the System.out logger; the logOutput logger and the error messages
        // printed to logOutput remain.
        this(buildFileName, logOutput, debug, xmlLog);
        this.silent = silent;
    }

    /**
     * Method for initialization.
     * @param buildProperties  Properties, that will be used in ANT script
     * @throws Exception if the build file does not exist
     */
    public void init(Properties buildProperties)
        throws Exception {
        // Fails before project initialisation when the build file is missing; the message is both
        // logged and thrown.
        buildFile = new File(buildFileName);
        if (!buildFile.exists()) {
            String strMess = CmdToolsBundle.getString("ant.runner.missBuildFile", buildFileName);
            logOutput.println(strMess);
            throw new Exception(strMess);
        }
        try {
            project.init();
            // Two independent listeners can be attached: one writing to logOutput when xmlLog is
            // set, and one writing to the console unless silent.
            if (xmlLog) {
                DefaultLogger logger = new DefaultLogger();
                if (debug) {
                    logger.setMessageOutputLevel(DEB_OUTPUT_LEVEL);
                }else{
                    logger.setMessageOutputLevel(INF_OUTPUT_LEVEL);
                }
                logger.setOutputPrintStream(logOutput);
                logger.setErrorPrintStream(logOutput);
                logger.setEmacsMode(true);
                project.addBuildListener(logger);
            }
            if (!silent) {
                DefaultLogger defaultLogger = new DefaultLogger();
                if (debug) {
                    defaultLogger.setMessageOutputLevel(DEB_OUTPUT_LEVEL);
                } else {
                    defaultLogger.setMessageOutputLevel(INF_OUTPUT_LEVEL);
                }
                defaultLogger.setOutputPrintStream(System.out);
                defaultLogger.setErrorPrintStream(System.err);
                defaultLogger.setEmacsMode(true);
                project.addBuildListener(defaultLogger);
            }
            // Caller properties are set before ant.file and build.compiler and before parsing, so
            // the build file sees them and these two keys always override any caller value.
            setProjectProperties(project, buildProperties);
            project.setUserProperty("ant.file", buildFile.getAbsolutePath());
            project.setUserProperty("build.compiler", "modern");
            ProjectHelper.getProjectHelper().parse(project, buildFile);
        } catch (RuntimeException r) {
            logOutput.println(r.toString());
            throw r;
        } catch (Error er) {
            logOutput.println(er.toString());
            throw er;
        }
    }
    
    /**
     * Method for running ANT target.
     * @param  buildTarget  string that contains special ANT target name
     * @param  projectProperties  properties, not used
     * @throws RuntimeException if ant failed
     */
    public void runAnt(String buildTarget, Properties projectProperties) throws Exception{
        // The projectProperties argument is not read; the target runs with the properties given to
        // init.
        try {
            if (buildTarget == null || buildTarget.trim().length() == 0) {
                String strNoTargetMess = CmdToolsBundle.getString("ant.runner.noAntTarget");
                logOutput.println(strNoTargetMess);
                throw new RuntimeException(strNoTargetMess);
            }
            final
            CallTarget caller = (CallTarget) project.createTask("antcall");
            if (caller == null) {
                throw new RuntimeException(CmdToolsBundle.getString("ant.runner.missAntTask", "antcall"));
            }
            caller.setTarget(buildTarget);
            caller.execute();
        } catch (RuntimeException r) {
            logOutput.println(r);
            logOutput.println(CmdToolsBundle.getString("ant.runner.buildFailed"));
            throw r;
        } catch (Error er) {
            logOutput.println(er.toString());
            logOutput.println(CmdToolsBundle.getString("ant.runner.buildFailed"));
            throw er;
        }
    }
    
    /**
     * Method for setting properties.
     * Used to parse a string containing ${xxx} style property references into two lists. 
     * The first list is a collection of text fragments, while the other is a set of string property names. 
     * Null entries in the first list indicate a property reference from the second list.
     * So we could re-write text string and project properties.
     * @param properties property list for resolving
     * @param project project, that should be rebuilded
     */
    private void setProjectProperties(Project project, Properties properties) {
        if (properties != null) {
            resolveAllProperties(properties);
        }
        if (properties != null && !properties.isEmpty()) { 
            Enumeration enumObj = properties.propertyNames();
            while(enumObj.hasMoreElements()){
               final
               String name = (String)enumObj.nextElement();
               final
               String val = properties.getProperty(name);
               project.setUserProperty(name, val); 
            }
        }
    }
    
    /**
     * This method resolves all properties
     * @param props props input properties
     */
    private void resolveAllProperties(Properties props) throws BuildException {
        // Expands ${name} references in each value: a project property is used first, then another
        // entry of props, and an unknown reference is kept literally.
        Enumeration e = props.keys();
        while (e.hasMoreElements()) {
            String name = (String) e.nextElement();
            String value = props.getProperty(name);
            boolean resolved = false;
            int passes = 0;
            while (!resolved) {
                if (++passes > props.size() + 1) {
                    throw new BuildException("Property " + name + " was circularly defined.");
                }
                final
                Vector fragments = new Vector();
                final
                Vector propertyRefs = new Vector();
                PropertyHelper.getPropertyHelper(project).parsePropertyString(value, fragments, propertyRefs);
                resolved = true;
                if (propertyRefs.size() != 0) {
                    StringBuffer sb = new StringBuffer();
                    Enumeration i = fragments.elements();
                    Enumeration j = propertyRefs.elements();
                    while (i.hasMoreElements()) {
                        String fragment = (String) i.nextElement();
                        if (fragment == null) {
                            String propertyName = (String) j.nextElement();
                            fragment = project.getProperty(propertyName);
                            if (fragment == null) {
                                if (props.containsKey(propertyName)) {
                                    fragment = props.getProperty(propertyName);
                                    // A value taken from props may hold its own references, so the
                                    // loop runs again over the rebuilt value; entries that refer
                                    // to each other in a cycle end in a BuildException.
                                    resolved = false;
                                } else {
                                    fragment = "${" + propertyName + "}";
                                }
                            }
                        }
                        sb.append(fragment);
                    }
                    value = sb.toString();
                    // Writing back into props while iterating its keys replaces existing values
                    // only and adds no keys.
                    props.put(name, value);
                }
            }
        }
    }
}
