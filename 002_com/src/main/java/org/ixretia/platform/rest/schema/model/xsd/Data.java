/*
 * Mutable container for one payload, which may carry nested Resource objects, binary or XML data,
 * XQuery results and free DOM elements, along with a representation kind and paging counts. Fields
 * start null and are read and written through plain accessors. Only the paging setters call
 * checkValue, which accepts null and throws IllegalArgumentException for a value below its lower
 * bound.
 */
package org.ixretia.platform.rest.schema.model.xsd;

public class Data {
    /**
     * Resource itself holds a Data, so the two types can nest inside each other to any depth.
     */
    protected org.ixretia.platform.rest.schema.model.xsd.Resource[] resource;
    protected org.ixretia.platform.rest.schema.model.xsd.BinaryData binaryData;
    protected org.ixretia.platform.rest.schema.model.xsd.XmlData xmlData;
    protected org.ixretia.platform.rest.schema.model.xsd.XqueryResult[] xqueryResult;
    protected org.w3c.dom.Element[] any;
    protected org.ixretia.platform.rest.schema.model.xsd.Representation representation;
    /**
     * Boxed Longs, so an absent paging value stays null instead of reading as zero.
     */
    protected java.lang.Long page;
    protected java.lang.Long pageSize;
    protected java.lang.Long totalItemCount;


    public org.ixretia.platform.rest.schema.model.xsd.Resource[] getResource() {
        return resource;
    }
    public void setResource(org.ixretia.platform.rest.schema.model.xsd.Resource[] resource) {
         this.resource = resource;
    }


    public org.ixretia.platform.rest.schema.model.xsd.BinaryData getBinaryData() {
        return binaryData;
    }
    public void setBinaryData(org.ixretia.platform.rest.schema.model.xsd.BinaryData binaryData) {
         this.binaryData = binaryData;
    }


    public org.ixretia.platform.rest.schema.model.xsd.XmlData getXmlData() {
        return xmlData;
    }
    public void setXmlData(org.ixretia.platform.rest.schema.model.xsd.XmlData xmlData) {
         this.xmlData = xmlData;
    }

    public org.ixretia.platform.rest.schema.model.xsd.XqueryResult[] getXqueryResult() {
        return xqueryResult;
    }
    public void setXqueryResult(org.ixretia.platform.rest.schema.model.xsd.XqueryResult[] xqueryResult) {
         this.xqueryResult = xqueryResult;
    }

    public org.w3c.dom.Element[] getAny() {
        return any;
    }
    public void setAny(org.w3c.dom.Element[] any) {
         this.any = any;
    }


    public org.ixretia.platform.rest.schema.model.xsd.Representation getRepresentation() {
        return representation;
    }
    public void setRepresentation(org.ixretia.platform.rest.schema.model.xsd.Representation representation) {
         this.representation = representation;
    }


    public java.lang.Long getPage() {
        return page;
    }
    public void setPage(java.lang.Long page) {
        // Pages count from 1: setPage(0L) throws, while setPage(1L) and setPage(null) are stored.
        checkValue(page,1);
         this.page = page;
    }

    /**
     * Null passes so that an optional value can be cleared. Otherwise the unboxed value is
     * compared with the bound; for example, 0 against minInclusive 1 fails, and the message names
     * the bound 1.
     */
    private void checkValue(Long longValue, long minInclusive) {
        if (longValue == null) return;
        if (longValue < minInclusive) throw new IllegalArgumentException("Value above or equal " + minInclusive + " expected");

    }


    public java.lang.Long getPageSize() {
        return pageSize;
    }
    public void setPageSize(java.lang.Long pageSize) {
        checkValue(page, 1);
         this.pageSize = pageSize;
    }


    public java.lang.Long getTotalItemCount() {
        return totalItemCount;
    }
    public void setTotalItemCount(java.lang.Long totalItemCount) {
        checkValue(page, 0);
         this.totalItemCount = totalItemCount;
    }



}
