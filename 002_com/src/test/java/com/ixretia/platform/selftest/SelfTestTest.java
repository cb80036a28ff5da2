/*
 * Loads every META-INF Context.xml on the class path over a fresh database and registers that
 * context with ApplicationContextHelper for the code that reads it. One test flips the self-test
 * switch through the selfTestCustomizer bean and checks the stored configuration value. The other
 * test feeds ScheduleTimerListener proxy JMS text messages and records which ScheduleManager
 * methods it calls.
 */
package com.ixretia.platform.selftest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixretia.configuration.ConfigHelper;
import com.ixretia.context.ApplicationContextHelper;
import com.ixretia.platform.SdmTestRepository;
import com.ixretia.platform.report.scheduler.ScheduleManager;
import com.ixretia.platform.report.scheduler.ScheduleManagerImpl;
import com.ixretia.platform.report.scheduler.ScheduleTimerListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.jms.TextMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The self-test switch of the bean "selfTestCustomizer" (META-INF/servicesContext.xml) on the
 * systemConfiguration table of a new database (shared.selfTest.enabled seeded by insert.sql), and the scheduler listener's handling of the self-test message.
 */
public class SelfTestTest {

    /**
     * Shared by both tests and closed once in stop.
     */
    private static ClassPathXmlApplicationContext context;

    @BeforeClass
    public static void start() throws Exception {
        // a database made from the shipped scripts, as the server's first start makes it
        System.setProperty("repository.db.url", SdmTestRepository.createDatabase("selfTestTest"));
        // The database URL property must be set before this line, because the contexts connect
        // while loading.
        context = new ClassPathXmlApplicationContext("classpath*:META-INF/*Context.xml");
        // Registers the context for code that looks it up through the helper and not through
        // injection.
        ApplicationContextHelper.setApplicationContextProgramatically(context);
    }

    @AfterClass
    public static void stop() {
        if (context != null) {
            context.close();
        }
    }

    @Test
    public void readsAndSetsTheSwitch() throws Exception {
        SelfTestCustomizerBean selfTest = (SelfTestCustomizerBean) context.getBean("selfTestCustomizer");
        // The value seeded in the new database is true.
        assertTrue(selfTest.getSelfTestStatus());

        // The new value must also show up as the text "false" under the configuration key read
        // through configHelper.
        selfTest.setSelfTestStatus(false);
        assertFalse(selfTest.getSelfTestStatus());
        ConfigHelper configHelper = (ConfigHelper) context.getBean("configHelper");
        assertEquals("false", configHelper.getTextProperty(SelfTestCustomizerBean.CONFIG_PROPERTY_SELF_TEST_ENABLED));
    }

    @Test
    public void schedulerListenerOnlyLogsTheSelfTestMessage() {
        final List<String> calls = new ArrayList<String>();
        // The manager is a proxy that only records method names and returns null, so no scheduling
        // really happens.
        ScheduleTimerListener listener = new ScheduleTimerListener();
        listener.setScheduleManager((ScheduleManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {ScheduleManager.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        calls.add(method.getName());
                        return null;
                    }
                }));

        // The self-test message produces no call on the manager.
        listener.onMessage(text(ScheduleManagerImpl.SELF_TEST__CHECKING_MESSAGE));
        assertTrue(calls.isEmpty());

        // Any other text tested here triggers exactly one call, manageCurrentPollingInterval.
        listener.onMessage(text("CHECK_TASKS_NOW"));
        assertEquals("[manageCurrentPollingInterval]", calls.toString());
    }

    /**
     * A TextMessage proxy whose getText returns the given text; every other method returns null.
     */
    private static TextMessage text(final String text) {
        return (TextMessage) Proxy.newProxyInstance(SelfTestTest.class.getClassLoader(),
                new Class[] {TextMessage.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return "getText".equals(method.getName()) ? text : null;
                    }
                });
    }
}
