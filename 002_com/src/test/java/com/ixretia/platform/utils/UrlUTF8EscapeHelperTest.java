package com.ixretia.platform.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** S11: names of published documents come from their decoded origin URL. */
public class UrlUTF8EscapeHelperTest {

    @Test
    public void decodesUtf8EscapesAndKeepsPlusAndBadEscapes() {
        assertEquals("http://h/my types.xsd", UrlUTF8EscapeHelper.decode("http://h/my%20types.xsd"));
        assertEquals("http://h/\u010ce\u0161tina+a.wsdl", UrlUTF8EscapeHelper.decode("http://h/%C4%8Ce%C5%A1tina+a.wsdl"));
        // "%2" and "%zz" are not valid escapes, and a lone "%" ends the input; all are kept as
        // written. "%20" still decodes to a space.
        assertEquals("a%2 b%zz%", UrlUTF8EscapeHelper.decode("a%2%20b%zz%"));
    }
}
