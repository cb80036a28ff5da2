package com.ixretia.platform.tools;

import java.util.ArrayList;

/**
 * Provide utilities for working with java system properties from command line.
 *
 */
public class CommandLinePropertyHelper {

    /**
     * Process command line arguments and set every system property of type '-Dname=value' which is on the command line into
     * system properties. The processed parameters are removed from the return value.
     * @param args command line arguments
     * @return command line arguments which still isn't processed
     */
    public static String [] processSystemProperties(final String [] args){
        // A null array is returned as null, not as an empty array.
        if(args == null) return null;
        final
        ArrayList args1 = new ArrayList(args.length);
        for (int i = 0; i < args.length; i++) {
            final
            String arg = args[i];
            if(arg.startsWith("-D")){
                String key = arg.substring(2, arg.length());
                int pos = key.indexOf("=");
                // pos > 0 requires a non-empty name, so "-D=x" and "-Dname" are both kept in the
                // result; the value may be empty, as in "-Dname=".
                if(pos > 0){
                    final
                    String value = key.substring(pos + 1);
                    key = key.substring(0, pos);
                    // Only the first '=' splits the argument, so "-Da=b=c" sets a to "b=c".
                    System.setProperty(key, value);
                }else{
                    // -Dname is not assigned to a value; pass on in args
                    args1.add(arg);
                }
            }else{
                args1.add(arg);
            }
        }
        return (String[]) args1.toArray(new String[args1.size()]);
    }
}
