package org.ixretia.platform.sdm.xsd.artifact;

/**
 * Base of the SDM artifacts: where the artifact is stored (xlink:href, xml:base).
 */
public class Artifact {
    /**
     * Both fields start null, and the setters store whatever is passed, including null; nothing
     * checks the form.
     */
    protected java.lang.String href;
    protected java.lang.String base;

    public Artifact() {
    }


    public java.lang.String getHref() {
        return href;
    }
    public void setHref(java.lang.String href) {
         this.href = href;
    }


    public java.lang.String getBase() {
        return base;
    }
    public void setBase(java.lang.String base) {
         this.base = base;
    }

}
