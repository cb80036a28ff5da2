package com.ixretia.platform.search;

import com.ixretia.platform.rdbms.runtime.query.ListDescription;

import java.util.Iterator;
import java.util.List;

/**
 * Iterates through List implementation already acquired from rdbms
 * StandardList. Returns ListDescription.
 *
 */
public class ListResultIterator extends RdbmsResultIterator {

    /**
     * iterates through List provided
     */
    private Iterator iterator;

    /**
     * Contructor which create list description with count set the size of
     * list. It means that actual count is red and it's value is equals
     * list.size()
     *
     * @param list
     *          list to iterate on itself
     */
    public ListResultIterator( List list ) {
        // The whole list is treated as the full result: actual count = list.size(), list head = 1.
        this(list,list.size(),1);
    }

    /**
     * Constructor which create list description with actualCount and
     * listHead set to the specified values
     *
     * @param list
     *               list to iterate on
     * @param actualCount
     *                    actual count in original execution
     * @param listHead
     *                    list head in original execution
     */
    public ListResultIterator( List list, int actualCount, int listHead ) {
        // The iterator is taken now. For the standard java.util lists, structural changes to the
        // list after this make next() throw ConcurrentModificationException.
        iterator = list.iterator();
        // The description's size is the list size at construction time.
        this.listDescription = new ListDescription(list.size(),actualCount,listHead);

    }

    /**
     * Constructor which allows creation of very specific list description
     * @param list list of object to be iterated
     * @param listDescription description of the list originating by direct rdbms query
     */
    public ListResultIterator( List list, ListDescription listDescription ) {
        // The description is stored as given and is not checked against the list's size.
        iterator = list.iterator();
        this.listDescription = listDescription;
    }

    /**
     * return true if the iteration has more elements. (In other words,
     * returns true if next() would return an element rather than throwing an
     * exception.)
     * @return true if the iterator has more elements.
     */
    public boolean hasNext() {
        return iterator.hasNext();
    }

    /**
     * @return the next Object in the iteration.
     */
    public Object next() {
        // Past the end this throws NoSuchElementException, per the Iterator contract.
        return iterator.next();
    }


}
