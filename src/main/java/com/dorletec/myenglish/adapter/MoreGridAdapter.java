/*
 * Builds grid cells from a raw list of maps, one cell per element; each cell shows the element's
 * "text" value as a label and its "image" value as the picture in a plain ImageView. Recycled
 * cells are reused through a holder kept in their tag, so the child views are found only when a
 * cell is first inflated.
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

import java.util.ArrayList;
import java.util.HashMap;

public class MoreGridAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater mInflater;

    ArrayList mArrayList;


    public MoreGridAdapter(Context context, ArrayList mArrayList) {
        this.context = context;
        this.mArrayList = mArrayList;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {

        RecentViewHolder1 holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.more_grid_item, null);
            holder = new RecentViewHolder1();
            holder.text = (TextView) convertView.findViewById(R.id.textView);
            holder.icon = (ImageView) convertView.findViewById(R.id.imageView);
            convertView.setTag(holder);
        } else {
            // Cells built by the branch above always carry this holder.
            holder = (RecentViewHolder1) convertView.getTag();
        }
        // Each element must be a HashMap; "text" is shown through toString, and "image" must be an
        // Integer resource id, as a missing value fails when unboxed and a missing "text" fails on
        // toString.
        HashMap<String, Object> hashMap = (HashMap) mArrayList.get(position);
        holder.text.setText(hashMap.get("text").toString());
        holder.icon.setImageResource((Integer) hashMap.get("image"));
        return convertView;
    }

    private class RecentViewHolder1 {
        TextView text;
        ImageView icon;
    }
}
