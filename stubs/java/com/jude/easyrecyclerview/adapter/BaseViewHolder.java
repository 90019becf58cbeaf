// Stand-in for EasyRecyclerView's BaseViewHolder, written for this project from its callers.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView holder for one data row of a {@link RecyclerArrayAdapter}. Subclasses inflate
 * their row layout through the (parent, layout) constructor, look up child views with
 * {@link #$(int)} and fill them in {@link #setData(Object)}.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    /** Inflates layoutRes against parent (without attaching it) and uses it as the row view. */
    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /** Uses an existing view as the row view. */
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Finds a view in this row by id, typed as the caller expects. */
    @SuppressWarnings("unchecked")
    protected <V extends View> V $(int id) {
        return (V) itemView.findViewById(id);
    }

    /** Binds one item to this row. The adapter calls it every time the row is (re)bound. */
    public void setData(T data) {
    }

    /** The context of the row view. */
    public Context getContext() {
        return itemView.getContext();
    }
}
