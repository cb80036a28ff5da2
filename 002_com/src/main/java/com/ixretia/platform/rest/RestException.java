/*
 * Exception type for errors raised by the REST layer, identified by a QName code with optional
 * detail text and cause; each constructor passes its arguments unchanged to RepositoryException.
 */
package com.ixretia.platform.rest;

import com.ixretia.platform.RepositoryException;

import javax.xml.namespace.QName;

/**
 * Public exception for generic problems returned by REST platform.
 */
public class RestException extends RepositoryException {    

    public RestException(QName code) {
        super(code);
    }

    public RestException(QName code, String detail) {
        super(code, detail);
    }

    public RestException(QName code, String detail, Throwable cause) {
        super(code, detail, cause);
    }    

    public RestException(QName code, Throwable cause) {
        super(code, cause);
    }

}
