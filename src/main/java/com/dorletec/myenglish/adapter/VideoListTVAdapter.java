/*
 * Lists VideoModel entries one row per entry, reusing the thread_list_item_t row layout. getView
 * inflates a row once, caches four child views in a ViewHolder stored in the row's tag, and on
 * each call writes the model's title into the title view.
 */
package com.dorletec.myenglish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.model.VideoModel;

import java.util.ArrayList;

public class VideoListTVAdapter extends BaseAdapter {

    Context mContext;

    LayoutInflater mLayoutInflater;

    ArrayList<VideoModel> mForumThreadList;

    /**
     * Stores the caller's list by reference; getCount and getView read it on every call, so its
     * size at call time decides the row count.
     */
    public VideoListTVAdapter(Context ctx, ArrayList<VideoModel> forumThreadList) {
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
        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // views are looked up once.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.thread_list_item_t, null);
            viewHolder.text_title = (TextView) convertView.findViewById(R.id.tab_index_mythread_list_subject);
            viewHolder.text_date = (TextView) convertView.findViewById(R.id.tab_index_mythread_list_lastpost);
            viewHolder.text_user = (TextView) convertView.findViewById(R.id.tab_index_mythread_list_lastposter);
            viewHolder.image_haveimage = (ImageView) convertView.findViewById(R.id.threadlist_have_image);
            convertView.setTag(viewHolder);
        } else {
            // Rows made by the branch above always carry their ViewHolder as tag.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Position must be below the list's current size, or get throws IndexOutOfBoundsException.
        VideoModel forumthread = mForumThreadList.get(position);
        viewHolder.text_title.setText(forumthread.title);


        return convertView;
    }

    /**
     * Holds the four child views found at inflation so later calls for a recycled row skip
     * findViewById.
     */
    class ViewHolder {
        TextView text_title;

        TextView text_user;

        TextView text_date;

        ImageView image_haveimage;
    }

}
