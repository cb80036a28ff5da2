/* Stand-in for the registry client's org.ixretia.uddi.client.v3.struct.ListDescription (outside code): UDDI paging data of a result list. */
package org.ixretia.uddi.client.v3.struct;

public class ListDescription {

    protected int includeCount;
    protected int actualCount;
    protected int listHead;

    public ListDescription() {
    }

    public ListDescription(int includeCount, int actualCount, int listHead) {
        this.includeCount = includeCount;
        this.actualCount = actualCount;
        this.listHead = listHead;
    }

    public int getIncludeCount() {
        return includeCount;
    }

    public void setIncludeCount(int includeCount) {
        this.includeCount = includeCount;
    }

    public int getActualCount() {
        return actualCount;
    }

    public void setActualCount(int actualCount) {
        this.actualCount = actualCount;
    }

    public int getListHead() {
        return listHead;
    }

    public void setListHead(int listHead) {
        this.listHead = listHead;
    }
}
