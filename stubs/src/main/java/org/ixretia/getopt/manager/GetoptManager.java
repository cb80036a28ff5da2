/*
 * Stand-in for the outside option parser org.ixretia.getopt.manager.GetoptManager (a GNU getopt style
 * command-line parser): short options (-x, -xVALUE, -x VALUE, grouped flags -ab), long options
 * (--name, --name=VALUE, --name VALUE), "--" ends the options, non-option arguments may stand anywhere.
 * For each option found, the named public handler method of the target is called by reflection with
 * the option's value (null for a flag); on an unknown option or a missing value the error handler
 * (int c, int optopt) is called.
 */
package org.ixretia.getopt.manager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetoptManager {

    /** Argument code of an option that takes no value. */
    public static final int NO_ARGUMENT = 0;
    /** Argument code of an option that takes a value. */
    public static final int REQUIRED_ARGUMENT = 2;

    private final String progName;
    private final String[] args;
    private final Object target;
    private final String errorHandler;

    private final Map<String, Option> longOptions = new HashMap<String, Option>();
    private final Map<Character, Option> shortOptions = new HashMap<Character, Option>();

    private static class Option {
        final int hasArg;
        final String handler;

        Option(int hasArg, String handler) {
            this.hasArg = hasArg;
            this.handler = handler;
        }
    }

    public GetoptManager(String progName, String[] args, Object target, String errorHandler) {
        this.progName = progName;
        this.args = args;
        this.target = target;
        this.errorHandler = errorHandler;
    }

    public void addOption(String name, int hasArg, String handler) {
        longOptions.put(name, new Option(hasArg, handler));
    }

    public void addOption(char name, int hasArg, String handler) {
        shortOptions.put(Character.valueOf(name), new Option(hasArg, handler));
    }

    /**
     * Parses the arguments, calling the handlers in the order the options appear.
     *
     * @return the non-option arguments in their order (never null)
     */
    public String[] process() {
        List<String> rest = new ArrayList<String>();
        int i = 0;
        while (i < args.length) {
            String arg = args[i++];
            if (arg.equals("--")) {
                while (i < args.length) {
                    rest.add(args[i++]);
                }
            } else if (arg.startsWith("--")) {
                String name = arg.substring(2);
                String value = null;
                int eq = name.indexOf('=');
                if (eq != -1) {
                    value = name.substring(eq + 1);
                    name = name.substring(0, eq);
                }
                Option option = longOptions.get(name);
                if (option == null) {
                    error("'" + arg + "'", "unrecognized option", '?', 0);
                } else if (option.hasArg == NO_ARGUMENT) {
                    if (value != null) {
                        error("'" + arg + "'", "option does not take an argument", '?', 0);
                    } else {
                        call(option.handler, null);
                    }
                } else {
                    if (value == null) {
                        if (i < args.length) {
                            value = args[i++];
                        } else {
                            error("'" + arg + "'", "option requires an argument", ':', 0);
                            continue;
                        }
                    }
                    call(option.handler, value);
                }
            } else if (arg.startsWith("-") && arg.length() > 1) {
                for (int j = 1; j < arg.length(); j++) {
                    char c = arg.charAt(j);
                    Option option = shortOptions.get(Character.valueOf(c));
                    if (option == null) {
                        error("-- '" + c + "'", "invalid option", '?', c);
                    } else if (option.hasArg == NO_ARGUMENT) {
                        call(option.handler, null);
                    } else {
                        String value;
                        if (j + 1 < arg.length()) {
                            value = arg.substring(j + 1);
                        } else if (i < args.length) {
                            value = args[i++];
                        } else {
                            error("-- '" + c + "'", "option requires an argument", ':', c);
                            break;
                        }
                        call(option.handler, value);
                        break;
                    }
                }
            } else {
                rest.add(arg);
            }
        }
        return rest.toArray(new String[rest.size()]);
    }

    private void error(String option, String message, int c, int optopt) {
        System.err.println(progName + ": " + message + " " + option);
        try {
            Method method = target.getClass().getMethod(errorHandler, int.class, int.class);
            method.invoke(target, Integer.valueOf(c), Integer.valueOf(optopt));
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("No error handler " + errorHandler + "(int, int) in " + target.getClass().getName(), e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            rethrow(e);
        }
    }

    private void call(String handler, String value) {
        try {
            Method method = target.getClass().getMethod(handler, String.class);
            method.invoke(target, value);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("No option handler " + handler + "(String) in " + target.getClass().getName(), e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            rethrow(e);
        }
    }

    private static void rethrow(InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) {
            throw (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        throw new IllegalStateException(cause);
    }
}
