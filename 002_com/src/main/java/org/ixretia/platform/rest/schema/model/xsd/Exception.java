/*
 * A bean carrying an error's code, message, stack trace text and base string, each stored and
 * returned unchanged. Inside this package the simple name Exception means this class, not
 * java.lang.Exception.
 */
package org.ixretia.platform.rest.schema.model.xsd;

/**
 * Error answer of the REST interface: code, message and server stack trace. A plain bean, not a\nThrowable.
 */
public class Exception {
    /**
     * QName.equals compares only namespace URI and local part, so two codes that differ only in
     * prefix count as equal.
     */
    protected javax.xml.namespace.QName code;
    protected java.lang.String message;
    protected java.lang.String stackTrace;
    protected java.lang.String base;


    public javax.xml.namespace.QName getCode() {
        return code;
    }
    public void setCode(javax.xml.namespace.QName code) {
         this.code = code;
    }


    public java.lang.String getMessage() {
        return message;
    }
    public void setMessage(java.lang.String message) {
         this.message = message;
    }


    public java.lang.String getStackTrace() {
        return stackTrace;
    }
    public void setStackTrace(java.lang.String stackTrace) {
         this.stackTrace = stackTrace;
    }


    public java.lang.String getBase() {
        return base;
    }
    public void setBase(java.lang.String base) {
         this.base = base;
    }


}
