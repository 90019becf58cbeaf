/*
 * Shows ZiXunList entries as rows with a thumbnail, title and time, one row per entry of a list
 * held by reference. getView reuses a recycled row through the ViewHolder in its tag or inflates a
 * new one, then builds a FinalBitmap loader with failure and loading placeholders. It loads the
 * entry's image URL into the thumbnail or falls back to a drawable, and finally writes the title
 * and time as text.
 */
package com.dorletec.myenglish.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.model.ZiXunList;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class ZiXunAdapter extends BaseAdapter {

    Context mContext;

    LayoutInflater mLayoutInflater;

    ArrayList<ZiXunList> mForumThreadList;

    public ZiXunAdapter(Context ctx, ArrayList<ZiXunList> forumThreadList) {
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
            // Unlike the article list, rows use the thread_list_item layout, whose thumbnail view
            // is looked up by the video_image id.
            convertView = mLayoutInflater.inflate(R.layout.thread_list_item, null);
            viewHolder.text_title = (TextView) convertView.findViewById(R.id.tab_index_mythread_list_subject);
            viewHolder.text_date = (TextView) convertView.findViewById(R.id.tab_index_mythread_list_lastpost);
            viewHolder.image_haveimage = (ImageView) convertView.findViewById(R.id.video_image);
            convertView.setTag(viewHolder);
        } else {
            // Rows built by the branch above always carry their ViewHolder as tag.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ZiXunList forumthread = mForumThreadList.get(position);
        // The loader is made and configured afresh on every call, and its placeholders are set
        // before display so they apply to this request.
        FinalBitmap finalBitmap = FinalBitmap.create(mContext,"" , 8, 6);
        finalBitmap.configLoadfailImage(R.drawable.qq);
        finalBitmap.configLoadingImage(R.drawable.defaultvideo);
        // A null or empty img skips loading and shows the defaultvideo drawable.
        if (!TextUtils.isEmpty(forumthread.img)){
            finalBitmap.display(viewHolder.image_haveimage, forumthread.img);
        } else {
            viewHolder.image_haveimage.setImageResource(R.drawable.defaultvideo);
        }

        viewHolder.text_title.setText(forumthread.getTitle());
        // Concatenating an empty string makes the time a String whatever getTime returns, so it is
        // shown as text rather than taken as a resource id; a null result shows as "null".
        viewHolder.text_date.setText(forumthread.getTime()+"");


        return convertView;
    }

    class ViewHolder {
        TextView text_title;

        TextView text_user;

        TextView text_date;

        ImageView image_haveimage;
    }

}
