/*
 * Holds the rows a query's Fetcher produced, together with the ListDescription that the executors
 * build from the row count, the total and the start row.
 */
package com.ixretia.platform.rdbms.runtime.query;

import java.util.List;

/**
 * Bean representing query result.
 */
public class Result<E> {
    private List<E> data;
    private ListDescription listDescription;

    public Result(List<E> data, ListDescription listDescription) {
        this.data = data;
        this.listDescription = listDescription;
    }

    public List<E> getData() {
        return data;
    }

    public void setData(List<E> data) {
        this.data = data;
    }

    public ListDescription getListDescription() {
        return listDescription;
    }

    public void setListDescription(ListDescription listDescription) {
        this.listDescription = listDescription;
    }
}
