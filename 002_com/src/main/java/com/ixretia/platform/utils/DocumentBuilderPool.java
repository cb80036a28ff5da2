package com.ixretia.platform.utils;

import com.idoox.util.ObjectPool;
import com.idoox.util.Pool;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Pool of <code>DocumentBuilder</code> objects
 */
public class DocumentBuilderPool extends ObjectPool {

    /**
     * The constructor.
     *
     * @param n the number of prepared <code>DocumentBuilder</code> objects
     */
    public DocumentBuilderPool(int n) {
        this(n, true);
    }


    /**
     * The constructor.
     *
     * @param n          the number of prepared <code>DocumentBuilder</code> objects
     * @param validating should be validating factory used
     */
    public DocumentBuilderPool(int n, boolean validating) {
        this.validating = validating;
        init(new Factory(), n);
    }

    /**
     * The <code>Factory</code> class.
     */
    class Factory
            implements Pool.Factory {

        public Object getNewInstance() {
            try {
                return (validating ? validatingFactory : nonValidatingFactory)
                        .newDocumentBuilder();
            } catch (ParserConfigurationException pcex) {
                throw new RuntimeException(pcex);
            } catch (FactoryConfigurationError fcex) {
                throw new RuntimeException(fcex);
            }
        }
    }

    /**
     * shared validating factory
     */
    private static DocumentBuilderFactory validatingFactory =
            DocumentBuilderFactory.newInstance();
    static {
        //initialization
        validatingFactory.setNamespaceAware(true);
    }

    /**
     * shared not validating factory
     */
    private static DocumentBuilderFactory nonValidatingFactory;
    static {
        //initialization
        nonValidatingFactory =
                DocumentBuilderFactory.newInstance();

        nonValidatingFactory.setNamespaceAware(true);
        nonValidatingFactory.setValidating(false);
        //do not validate external schemas and dtds
        nonValidatingFactory.setAttribute("http://xml.org/sax/features/validation", Boolean.FALSE);
        nonValidatingFactory.setAttribute("http://apache.org/xml/features/nonvalidating/load-external-dtd", Boolean.FALSE);
    }

    /**
     * should be validatin factory used
     */
    private boolean validating;
}
