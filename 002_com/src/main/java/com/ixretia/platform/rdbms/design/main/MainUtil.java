/*
 * Builds the Spring application context from every META-INF/rdbPlatformContext.xml found on the
 * classpath and registers it with ApplicationContextHelper. The context is built when none is set
 * yet, or when the repository is requested and repositoryLoaded is false.
 */
package com.ixretia.platform.rdbms.design.main;

import com.ixretia.context.ApplicationContextHelper;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class MainUtil {
    private static boolean repositoryLoaded = false;

    public static void prepare(boolean withRepository) {
        // When called with false, as both tools here do, only a missing context triggers the
        // build, so a second call reuses the registered context.
        if (!ApplicationContextHelper.isApplicationContextSet()
            || (withRepository && !repositoryLoaded)) {

            final String[] contexts;
                contexts = new String[] {
                    "classpath*:META-INF/rdbPlatformContext.xml"};
            final ApplicationContext context = new ClassPathXmlApplicationContext(contexts);
            ApplicationContextHelper.setApplicationContextProgramatically(context);
        }
    }
}
