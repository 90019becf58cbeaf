/*
 * Shows a list of ZiXunList entries, one row per entry, each row displaying the entry's title and
 * time. The list is kept by reference, so getCount and getView read its contents as they are at
 * each call. getView reuses recycled rows through a ViewHolder stored in each row's tag, so the
 * child views are looked up only when a row is first inflated.
 */
package com.dorletec.myenglish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.model.ZiXunList;

import java.util.ArrayList;

public class ArticleAdapter extends BaseAdapter {

    Context mContext;

    LayoutInflater mLayoutInflater;

    ArrayList<ZiXunList> mForumThreadList;

    /**
     * Keeps the caller's list itself rather than a copy, so changes the caller makes to it are
     * seen by the next getCount or getView.
     */
    public ArticleAdapter(Context ctx, ArrayList<ZiXunList> forumThreadList) {
        this.mContext = ctx;
        this.mLayoutInflater = LayoutInflater.from(ctx);

        this.mForumThreadList = forumThreadList;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return mForumThreadList.size();
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, android.view.ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.thread_list_item_t, null);
            viewHolder.text_title = (TextView) convertView.findViewById(R.id.tab_index_mythread_list_subject);
            viewHolder.text_date = (TextView) convertView.findViewById(R.id.tab_index_mythread_list_lastpost);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row was built by the branch above, so its tag is always this adapter's
            // ViewHolder.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Position must be below the list's current size, or get throws IndexOutOfBoundsException.
        ZiXunList forumthread = mForumThreadList.get(position);


        viewHolder.text_title.setText(forumthread.getTitle());
        // Appending an empty string turns getTime's result into a String, so setText gets text; a
        // bare int would instead be taken as a resource id, and a null result shows as "null".
        viewHolder.text_date.setText(forumthread.getTime()+"");


        return convertView;
    }

    class ViewHolder {
        TextView text_title;

        TextView text_user;

        TextView text_date;
    }

}
