package org.ixretia.platform.rest.schema.model.xsd;

/**
 * A relation from a source resource to a target resource, with its type; the paths are plain strings.
 */
public class Relationship {
    /**
     * Source and target are kept as given; nothing here checks that they name existing resources.
     */
    protected java.lang.String source;
    protected java.lang.String target;
    protected java.lang.String type;


    public java.lang.String getSource() {
        return source;
    }
    public void setSource(java.lang.String source) {
         this.source = source;
    }


    public java.lang.String getTarget() {
        return target;
    }
    public void setTarget(java.lang.String target) {
         this.target = target;
    }


    public java.lang.String getType() {
        return type;
    }
    public void setType(java.lang.String type) {
         this.type = type;
    }


}
