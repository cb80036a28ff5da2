package com.ixretia.context;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Static access to the application's one Spring context. Declared as a bean, it registers the
 * context that creates it; a main program may set one itself.
 */
public class ApplicationContextHelper implements ApplicationContextAware {

    /**
     * Static, so one context serves the whole class loader; each set replaces the previous one.
     */
    private static ApplicationContext applicationContext;

    public void setApplicationContext(ApplicationContext context) throws BeansException {
        // Spring calls this when the helper bean is created, which registers that bean's own
        // context.
        setApplicationContextProgramatically(context);
    }

    public static synchronized void setApplicationContextProgramatically(ApplicationContext context) {
        applicationContext = context;
    }

    public static synchronized boolean isApplicationContextSet() {
        return applicationContext != null;
    }

    /**
     * @throws IllegalStateException if no context is set
     */
    public static synchronized ApplicationContext getApplicationContext() {
        // Fails fast instead of returning null, so callers never need their own null check.
        if (applicationContext == null) {
            throw new IllegalStateException("No application context is set");
        }
        return applicationContext;
    }

    /**
     * Only the context read is under the lock; the bean lookup itself is not synchronized.
     */
    public static Object getBean(String name) {
        return getApplicationContext().getBean(name);
    }
}
