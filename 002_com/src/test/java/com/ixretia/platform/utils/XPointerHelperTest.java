package com.ixretia.platform.utils;

import org.junit.Test;

/**
 * XPointerHelper.main checks getValue/setValue on in-memory documents and throws
 * RuntimeException("assert") on a wrong result.
 */
public class XPointerHelperTest {

    @Test
    public void mainCompletes() throws Exception {
        XPointerHelper.main(new String[0]);
    }
}
