package com.ixretia.platform.rdbms.runtime.query;

/**
 * Describes one page: a 1-based first index and the page size.
 */
public class Paging {
    /**
     * 1-based index of the item, whichs is the first item in the result set.
     */
    private int first;

    /**
     * Maximum number of items in the result set.
     */
    private int count;

    /**
     * If true, the total number of items available for the query is not
     * counted, therefore the resulting ResultSet.itemsTotal (number of all
     * items available) should not be counted either and it will not reliable
     * returned.
     */
    private boolean actualCountOptional;

    public Paging() {
    }

    public Paging(int first, int count) {
        this.first = first;
        this.count = count;
    }

    public Paging(int first, int count, boolean actualCountOptional) {
        this.first = first;
        this.count = count;
        this.actualCountOptional = actualCountOptional;
    }

    /**
     * Constructs a new paging where the offset of the first item in the result set is
     * computed from the desired page number.
     */
    public static Paging newInstanceFromPageSize(int pageNumber, int pageSize)
    {
        // Pages are 1-based. Example: page 3 with size 20 gives first item 41. Page 0 would give a
        // first index of 1 - pageSize.
        int firstItemIndex = (pageNumber - 1)*pageSize + 1;
        return new Paging(firstItemIndex, pageSize);
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isActualCountOptional() {
        return actualCountOptional;
    }

    public void setActualCountOptional(boolean actualCountOptional) {
        this.actualCountOptional = actualCountOptional;
    }
}
