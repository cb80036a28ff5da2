/* Stand-in for the common part of the registry client's typed list structures (org.ixretia.uddi.client.**.*ArrayList, outside code): a list of T kept in the protected field list. */
package org.ixretia.uddi.client.v3.struct;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class StructArrayList<T, L extends StructArrayList<T, L>> {

    protected List<T> list = new ArrayList<T>();

    protected StructArrayList() {
    }

    protected StructArrayList(T[] items) {
        list = new ArrayList<T>(Arrays.asList(items));
    }

    public int size() {
        return list.size();
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public T get(int pos) {
        return list.get(pos);
    }

    public boolean contains(T obj) {
        return list.contains(obj);
    }

    public boolean containsAll(L collection) {
        return list.containsAll(collection.list);
    }

    public Iterator<T> iterator() {
        return list.iterator();
    }

    /** A copy of the items, so changing it does not change this list. */
    public List<T> toList() {
        return new ArrayList<T>(list);
    }

    public boolean add(T obj) {
        return list.add(obj);
    }

    public void add(int pos, T obj) {
        list.add(pos, obj);
    }

    public boolean addAll(L collection) {
        return list.addAll(collection.list);
    }

    public boolean addAll(int pos, L collection) {
        return list.addAll(pos, collection.list);
    }

    public void clear() {
        list.clear();
    }

    /** Replaces the items by those of the array. */
    public void fromArray(T[] objs) {
        list = new ArrayList<T>(Arrays.asList(objs));
    }

    public boolean remove(T obj) {
        return list.remove(obj);
    }

    public T remove(int pos) {
        return list.remove(pos);
    }

    public boolean removeAll(L collection) {
        return list.removeAll(collection.list);
    }

    public boolean retainAll(L collection) {
        return list.retainAll(collection.list);
    }

    public T set(int pos, T obj) {
        return list.set(pos, obj);
    }

    public String toString() {
        return list.toString();
    }
}
