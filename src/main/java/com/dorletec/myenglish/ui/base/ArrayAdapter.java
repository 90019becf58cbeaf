package com.dorletec.myenglish.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Base list adapter backed by an ArrayList; subclasses supply getView. None of the mutators call
 * notifyDataSetChanged, so callers must do that after changing the data.
 */
public abstract class ArrayAdapter<T> extends BaseAdapter {

    protected ArrayList<T> mObjects;
    protected final Object mLock = new Object();
    protected LayoutInflater mInflater;

    /**
     * Keeps the caller's list itself, not a copy, so later changes on either side are shared. A
     * null list gives an empty one.
     */
    public ArrayAdapter(Context ctx, ArrayList<T> os) {
        mObjects = os == null ? new ArrayList<T>() : os;
        mInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Constructor
     *
     * @param ctx The current context.
     * @param os The objects to represent in the ListView.
     */
    public ArrayAdapter(Context ctx, Collection<T> os) {
        // Copies os, so the caller's collection is not shared with the adapter.
        mObjects = new ArrayList<T>();
        if (os != null)
            mObjects.addAll(os);
        mInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Constructor
     *
     * @param ctx The current context.
     * @param os The objects to represent in the ListView.
     */
    public ArrayAdapter(Context ctx, List<T> os) {
        mObjects = new ArrayList<T>();
        if (os != null)
            mObjects.addAll(os);
        mInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Constructor
     *
     * @param ctx The current context.
     * @param os The objects to represent in the ListView.
     */
    public ArrayAdapter(Context ctx, T... os) {
        mObjects = new ArrayList<T>();
        // A null varargs array throws here, unlike the other constructors, which treat null as
        // empty.
        mObjects.addAll(Arrays.asList(os));
        mInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns the total number of items in the data set hold by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getCount() {
        return mObjects.size();
    }

    /**
     * Returns the item that the specified position in the data set.
     *
     * @param position Index of the item whose view we want.
     * @return The item at the specified position or null if the position does
     *         not exists.
     */
    @Override
    public T getItem(int position) {
        // Negative positions are not checked and throw from get.
        return position < mObjects.size() ? mObjects.get(position) : null;
    }

    /**
     * Always returns 0.
     *
     * @param position Index of the item whose view we want.
     * @return 0
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Add an object to the list.
     *
     * @param object the object to add
     */
    public void add(T object) {
        mObjects.add(object);
    }

    /**
     * Replaces all the data with the list provided.
     *
     * @param collection the list with the data
     */
    @SuppressWarnings("unchecked")
    public void replace(ArrayList<T> collection) {
        // Adopts collection by reference; null gives an empty list.
        mObjects = collection == null ? new ArrayList<T>() : collection;
    }

    /**
     * Adds all the listed Objects.
     *
     * @param objects the objects to add
     */
    @SuppressWarnings("unchecked")
    public void addAll(T... objects) {
        ArrayList<T> lst = mObjects;
        for (T obj : objects)
            lst.add(obj);
        mObjects = lst;
    }

    /**
     * Adds all the listed Objects. Only use if you are sure of the collection
     * type.
     *
     * @param collection the collection object (must be T objects)
     */
    @SuppressWarnings("unchecked")
    public void addAll(Collection<? extends T> collection) {
        // A null collection throws from ArrayList.addAll.
        mObjects.addAll(collection);
    }

    /**
     * Clears the adapter of all items.
     */
    public void clear() {
        mObjects.clear();
    }

    /**
     * Returns the live backing list, so changes made through it alter the adapter's data.
     */
    public final ArrayList<T> getAll() {
        return mObjects;
    }
}
