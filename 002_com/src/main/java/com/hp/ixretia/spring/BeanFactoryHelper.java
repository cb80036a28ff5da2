package com.hp.ixretia.spring;

import com.ixretia.context.ApplicationContextHelper;

import java.util.Map;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Bean lookup in the application's Spring context, the one {@link ApplicationContextHelper} holds.
 */
public final class BeanFactoryHelper {

    /** Context files loaded by {@link #use()}. */
    private static final String[] CONTEXTS = {
        "classpath*:META-INF/*Context.xml",
        "classpath*:META-INF/local/*Context-local.xml"};

    /**
     * Holds only static helpers, so no instance is ever created.
     */
    private BeanFactoryHelper() {
    }

    /**
     * Loads the application context from the class path unless one is set already.
     */
    public static synchronized void use() {
        // The check and the load run under this class's lock, so two concurrent use() calls never
        // build two contexts. A context set earlier, for example by the ApplicationContextHelper
        // bean, is kept.
        if (!ApplicationContextHelper.isApplicationContextSet()) {
            ApplicationContextHelper.setApplicationContextProgramatically(new ClassPathXmlApplicationContext(CONTEXTS));
        }
    }

    public static Object getBean(String name) {
        return ApplicationContextHelper.getBean(name);
    }

    /**
     * @throws IllegalStateException unless the context holds exactly one bean of the type
     */
    public static Object getBean(Class<?> type) {
        Map<?, ?> beans = ApplicationContextHelper.getApplicationContext().getBeansOfType(type);
        // Zero matches and several matches both fail, so an ambiguous type never returns an
        // arbitrary bean.
        if (beans.size() != 1) {
            throw new IllegalStateException(beans.size() + " beans of type " + type.getName());
        }
        // The map holds exactly one entry here, so next() always finds it.
        return beans.values().iterator().next();
    }
}
