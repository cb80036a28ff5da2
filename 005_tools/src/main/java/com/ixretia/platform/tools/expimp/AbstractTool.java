package com.ixretia.platform.tools.expimp;

import com.ixretia.context.ApplicationContextHelper;
import com.ixretia.platform.tools.CmdToolsBundle;
import com.ixretia.platform.utils.FileLocationHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * Base of the image tools (export, import, reset): the options they share, confirmations, and the Spring context
 * of the installation.
 */
public abstract class AbstractTool {

    private static final String[] SILENT = {"-s", "--silent"};
    private static final String[] QUIET = {"-q", "--quiet"};

    /**
     * Contexts loaded by {@link #initialize()} unless the system property "application.context" names others (a
     * comma list of files in the configuration directory "context", or "classpath:" locations).
     */
    private static final String DEFAULT_CONTEXTS = "dataAccessContext-local.xml,rdbContext.xml,administrationApplicationContext.xml";

    /**
     * One shared reader, created at the first confirmation, so input it has buffered isn't lost
     * between questions.
     */
    private static BufferedReader console;

    /**
     * No console output; confirmations pass without asking.
     */
    protected static boolean silent = false;

    /**
     * Confirmations pass without asking.
     */
    protected boolean quiet = false;

    /**
     * The options handled here; a subclass accepts them besides its own.
     */
    protected Set<String> parameters = new HashSet<String>();

    /**
     * Spring context of the installation, set by {@link #initialize()}.
     */
    protected ApplicationContext ctx;

    /**
     * @param args              command line arguments
     * @param argumentsRequired whether the tool needs arguments; without any it shows its usage and fails
     */
    protected AbstractTool(String[] args, boolean argumentsRequired) {
        parameters.addAll(Arrays.asList(SILENT));
        parameters.addAll(Arrays.asList(QUIET));
        // Checked before the options are scanned, so "-s" alone counts as an argument.
        if (argumentsRequired && (args == null || args.length == 0)) {
            usage();
            throw new IllegalArgumentException(CmdToolsBundle.getString("AbstractTool.error.noArguments"));
        }
        // Other arguments are skipped here; subclasses read their own.
        for (int i = 0; args != null && i < args.length; i++) {
            if (Arrays.asList(SILENT).contains(args[i])) {
                // silent is static, so once set it holds for every tool in this JVM.
                silent = true;
            } else if (Arrays.asList(QUIET).contains(args[i])) {
                quiet = true;
            }
        }
    }

    /**
     * Prints how to use the tool.
     */
    protected abstract void usage();

    /**
     * Loads the Spring context of the installation and makes it the application context of the platform.
     */
    protected void initialize() {
        String contexts = System.getProperty("application.context", DEFAULT_CONTEXTS);
        File contextDirectory = FileLocationHelper.getInstance().getConfigFile("context");
        List<String> locations = new ArrayList<String>();
        // A name like "rdbContext.xml" becomes a file: URL in the configuration directory
        // "context". classpath: locations pass unchanged.
        for (String context : contexts.split(",")) {
            context = context.trim();
            if (context.startsWith("classpath:")) {
                locations.add(context);
            } else {
                try {
                    locations.add(new File(contextDirectory, context).toURI().toURL().toExternalForm());
                } catch (MalformedURLException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        ctx = new FileSystemXmlApplicationContext(locations.toArray(new String[locations.size()]));
        // Registered so that platform code looking up the application context finds this one.
        ApplicationContextHelper.setApplicationContextProgramatically(ctx);
    }

    /**
     * Asks the user to confirm; anything but an answer starting with y stops the tool. Passes without asking in
     * quiet or silent mode.
     *
     * @param question the question shown
     * @throws IllegalArgumentException when not confirmed
     */
    protected void confirm(String question) throws IOException {
        if (quiet || silent) {
            return;
        }
        System.out.print(question + " [y/n] ");
        // Flushed so the prompt shows before readLine blocks.
        System.out.flush();
        if (console == null) {
            console = new BufferedReader(new InputStreamReader(System.in));
        }
        String answer = console.readLine();
        // End of input counts as no.
        if (answer == null || !answer.trim().toLowerCase().startsWith("y")) {
            throw new IllegalArgumentException(CmdToolsBundle.getString("AbstractTool.error.notConfirmed"));
        }
    }

    /**
     * @return the arguments separated by spaces, for the log
     */
    static String parametersToString(String[] args) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; args != null && i < args.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(args[i]);
        }
        return sb.toString();
    }

    /**
     * @return whether the file is an existing directory
     */
    boolean checkDir(File dir) {
        return dir.isDirectory();
    }

    /**
     * @return the installation directory
     */
    String getInstallLocation() {
        return FileLocationHelper.getInstance().getWaspLocation();
    }
}
