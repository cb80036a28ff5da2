package com.ixretia.platform.sdm.main;

import com.hp.ixretia.spring.BeanFactoryHelper;

/**
 * Applies SDM changes to the database by initializing the repository bean.
 */
public class ApplySdmChanges2Database {
    /**
     * The property is set before the bean factory starts so that code reading it while the
     * repository bean is built sees it; setting it afterwards would have no effect on that build.
     */
    public static void main(String args[]) {
        System.setProperty("sdm.reflection.create.collections", "true");
        BeanFactoryHelper.use();
        // Only the side effects of creating the bean are wanted, so the returned instance is
        // discarded.
        BeanFactoryHelper.getBean("repository");
    }
}
