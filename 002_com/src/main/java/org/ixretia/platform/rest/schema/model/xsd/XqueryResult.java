/*
 * Tagged union holding either a text result or a NodeResult, with disc recording which of the two
 * was last set through the constructor or a setter.
 */
package org.ixretia.platform.rest.schema.model.xsd;

public class XqueryResult {
public static final int DISC_TEXTRESULT = 0;

 private java.lang.String textResult;
public static final int DISC_NODERESULT = 1;

 private org.ixretia.platform.rest.schema.model.xsd.NodeResult nodeResult;
   private int disc;
   /**
    * Leaves disc at 0 with both fields null.
    */
   public XqueryResult() {
   }
   /**
    * With disc 0, val is cast to String, and with disc 1 to NodeResult; a mismatched val throws
    * ClassCastException, and any other disc sets neither field.
    */
   public XqueryResult(int disc,  Object val) {
      this.disc=disc;
      if(disc == 0) this.textResult=(java.lang.String) val;
      if(disc == 1) this.nodeResult=(org.ixretia.platform.rest.schema.model.xsd.NodeResult) val;
   }
   public java.lang.String getTextResult() {
    return this.textResult;
   }
    public void setTextResult(java.lang.String textResult){
      this.disc=0;
      this.textResult=textResult;
   }
   public org.ixretia.platform.rest.schema.model.xsd.NodeResult getNodeResult() {
    return this.nodeResult;
   }
    /**
     * Only disc and nodeResult change, and textResult keeps its earlier value, so readers check
     * getDiscriminator before choosing a getter.
     */
    public void setNodeResult(org.ixretia.platform.rest.schema.model.xsd.NodeResult nodeResult){
      this.disc=1;
      this.nodeResult=nodeResult;
   }
   public int getDiscriminator(){
     return this.disc;
   }
}
