/*
 * Command-line tool that runs one full-text-search administration action against the repository's
 * database. main checks the single argument with getCommand and prints usage if it is missing or
 * unknown. Otherwise process loads the Spring contexts in init, opens the Repository, stores an
 * admin Session in the session field and dispatches to one do* method. Each do* method asks the
 * session's DbAdmin to act and prints a localized message. The session is closed in a finally
 * block, and any exception makes main print the stack trace and exit with status 1.
 */
package com.ixretia.platform.tools.fts;

import com.ixretia.platform.Repository;
import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.Session;
import com.ixretia.platform.tools.CmdToolsBundle;
import com.ixretia.platform.utils.FileLocationHelper;
import com.ixretia.platform.xmldb.DbAdmin;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.springframework.context.support.FileSystemXmlApplicationContext;

public class FullTextSearchManager {

    public static final String COMMAND_CREATE = "create";
    public static final String COMMAND_DROP = "drop";
    public static final String COMMAND_SYNCHRONIZE = "synchronize";
    public static final String COMMAND_IS_ENABLED = "isEnabled";
    public static final String COMMAND_ENABLE = "enable";
    public static final String COMMAND_DISABLE = "disable";
    
    /**
     * Set only by process after the repository is opened; every do* method reads it, so they can
     * run only from inside process.
     */
    private Session session;

    /**
     * The message receives the launcher word, this class's name and all six command names as
     * parameters, so usage text lists exactly the commands getCommand accepts.
     */
    protected void printUsage() {
        System.out.println();
        String strParams[] = new String[] {
            "java", FullTextSearchManager.class.getName(), 
            COMMAND_CREATE, COMMAND_SYNCHRONIZE, COMMAND_DROP, COMMAND_IS_ENABLED, COMMAND_ENABLE, COMMAND_DISABLE 
        };
        System.out.println(CmdToolsBundle.getString("FullTextSearchManager.message.usage", strParams));
    }

    /**
     * Returns the argument with its own casing when there is exactly one and it matches a command
     * ignoring case, so "ENABLE" returns "ENABLE"; process compares ignoring case again. No
     * arguments, two or more arguments, or an unknown word give null.
     */
    protected String getCommand(String[] args) {
        if(args == null || args.length != 1) return null;
        
        if(COMMAND_CREATE.equalsIgnoreCase(args[0]) || COMMAND_DROP.equalsIgnoreCase(args[0]) || 
                COMMAND_SYNCHRONIZE.equalsIgnoreCase(args[0]) || COMMAND_IS_ENABLED.equalsIgnoreCase(args[0]) ||
                COMMAND_ENABLE.equalsIgnoreCase(args[0]) || COMMAND_DISABLE.equalsIgnoreCase(args[0])) {
            return args[0]; 
        }
        return null;
    }

    
    /**
     * If init, Repository.open or getAdminSession throws, session is still null and the finally
     * block skips the close; once a session exists it is closed whether or not the command
     * succeeds.
     */
    private void process(String command) throws Exception {
        try {
            init();
            Repository.open();
            session = com.ixretia.platform.security.SecurityManager.getAdminSession();
            if(COMMAND_CREATE.equalsIgnoreCase(command)) {
                doCreate();
            } else if(COMMAND_DROP.equalsIgnoreCase(command)) {
                doDrop();
            } else if(COMMAND_SYNCHRONIZE.equalsIgnoreCase(command)) {
                doSynchronize();
            } else if(COMMAND_IS_ENABLED.equalsIgnoreCase(command)) {
                doIsEnabled();
            } else if(COMMAND_ENABLE.equalsIgnoreCase(command)) {
                doEnable();
            } else if(COMMAND_DISABLE.equalsIgnoreCase(command)) {
                doDisable();
            } else {
                throw new Exception(CmdToolsBundle.getString("FullTextSearchManager.message.notSupportedCommand", command));
            }
        } finally {
            if (session != null) {
                session.close();
            }
        }
    }

    /**
     * Enable, disable and isEnabled call DbAdmin directly, without the
     * isIndexManipulationSupported check that create, drop and synchronize make.
     */
    private void doDisable() throws RepositoryException {
        DbAdmin dbAdmin = session.getDbSession().getDbAdmin();
        dbAdmin.enableFulltextSearch(false);
        System.out.println(CmdToolsBundle.getString("FullTextSearchManager.message.disableFTSSuccessfully"));
    }

    private void doEnable() throws RepositoryException {
        DbAdmin dbAdmin = session.getDbSession().getDbAdmin();
        dbAdmin.enableFulltextSearch(true);
        System.out.println(CmdToolsBundle.getString("FullTextSearchManager.message.enableFTSSuccessfully"));
    }
    
    private void doIsEnabled() throws RepositoryException {
        DbAdmin dbAdmin = session.getDbSession().getDbAdmin();
        System.out.println(dbAdmin.isFulltextSearchEnabled() ? CmdToolsBundle.getString("FullTextSearchManager.message.FTSEnabled") : CmdToolsBundle.getString("FullTextSearchManager.message.FTSDisable"));
    }

    /**
     * When the database reports no index manipulation support, this throws, and main then prints
     * the stack trace and exits with status 1 rather than printing a message.
     */
    private void doSynchronize() throws Exception {
        DbAdmin dbAdmin = session.getDbSession().getDbAdmin();
        if(dbAdmin.isIndexManipulationSupported()) {
            dbAdmin.synchronizeFulltextSearchIndex();
            System.out.println(CmdToolsBundle.getString("FullTextSearchManager.message.synchronizedFTSSuccessfully"));
        } else {
            throw new Exception(CmdToolsBundle.getString("FullTextSearchManager.message.notSupportSynchronization"));
        }
    }

    private void doDrop() throws Exception {
        DbAdmin dbAdmin = session.getDbSession().getDbAdmin();
        if(dbAdmin.isIndexManipulationSupported()) {
            dbAdmin.dropFulltextSearchIndex();
            System.out.println(CmdToolsBundle.getString("FullTextSearchManager.message.droppedFTSSuccessfully"));
        } else {
            throw new Exception(CmdToolsBundle.getString("FullTextSearchManager.message.notSupportDropping"));
        }
    }

    private void doCreate() throws Exception {
        DbAdmin dbAdmin = session.getDbSession().getDbAdmin();
        if(dbAdmin.isIndexManipulationSupported()) {
            dbAdmin.createFulltextSearchIndex();
            System.out.println(CmdToolsBundle.getString("FullTextSearchManager.message.createdFTSSuccessfully"));
        } else {
            throw new Exception(CmdToolsBundle.getString("FullTextSearchManager.message.notSupportCreating"));
        }
    }

    /**
     * Builds the list of bean definition locations from the application.context system property,
     * falling back to three default files. Entries starting with "classpath:" pass through
     * unchanged; the others are resolved inside the configuration "context" directory and turned
     * into file URLs. Constructing FileSystemXmlApplicationContext loads and refreshes those
     * definitions; the instance itself is not kept.
     */
    private void init() {
        String contexts = System.getProperty("application.context", "dataAccessContext-local.xml,rdbContext.xml,administrationApplicationContext.xml");
        StringTokenizer tokenizer = new StringTokenizer(contexts);
        ArrayList list = new ArrayList();
        File contextDirectory = FileLocationHelper.getInstance().getConfigFile("context");

        while (tokenizer.hasMoreTokens()) {
            // The tokenizer starts with whitespace delimiters for hasMoreTokens, and
            // nextToken(",") switches it to commas from then on. Tokens are not trimmed, so
            // "a.xml, b.xml" yields " b.xml" with a leading space.
            String context = tokenizer.nextToken(",");
            if (context.startsWith("classpath:")) {
                list.add(context);
            } else {
                File curContextPath = new File(contextDirectory, context);
                try {
                    list.add(curContextPath.toURL().toExternalForm());
                } catch (MalformedURLException e) {
                    // The checked URL error is rethrown unchecked, so it leaves process like any
                    // other failure and ends with exit status 1.
                    throw new RuntimeException(e);
                }
            }
        }
        new FileSystemXmlApplicationContext((String[])list.toArray(new String[0]));
    }
    
    /**
     * Bad or missing arguments only print usage and return normally, so the exit status is 0 in
     * that case.
     */
    public static void main(String[] args) {
        FullTextSearchManager instance = new FullTextSearchManager();
        String command = instance.getCommand(args);
        if(command == null) {
            instance.printUsage();
        } else {
            try {
                instance.process(command);
            } catch(Exception e) {
                e.printStackTrace();
                System.exit(1);
            }
        }
    }
}
