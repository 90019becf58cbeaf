/*
 * Fills a grid with icon-and-label cells from a raw list of maps, one cell per element, reusing
 * recycled cells through a holder kept in each cell's tag. Each element must be a HashMap whose
 * "text" value becomes the label and whose "image" value, an Integer drawable resource id, is
 * drawn in a CircleImageView.
 */
package com.dorletec.myenglish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.util.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class MainGridAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater mInflater;

    ArrayList mArrayList;


    public MainGridAdapter(Context context, ArrayList mArrayList) {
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
            convertView = mInflater.inflate(R.layout.main_grid_item, null);
            holder = new RecentViewHolder1();
            holder.text = (TextView) convertView.findViewById(R.id.textView);
            holder.icon = (CircleImageView) convertView.findViewById(R.id.imageView);
            convertView.setTag(holder);
        } else {
            // Cells built by the branch above always carry this holder as their tag.
            holder = (RecentViewHolder1) convertView.getTag();
        }
        // An element that is not a HashMap throws ClassCastException; a missing "text" key throws
        // NullPointerException on toString, and a missing "image" key throws when the null is
        // unboxed to an int resource id.
        HashMap<String, Object> hashMap = (HashMap) mArrayList.get(position);
        holder.text.setText(hashMap.get("text").toString());
        holder.icon.setImageResource((Integer) hashMap.get("image"));
        return convertView;
    }

    private class RecentViewHolder1 {
        TextView text;
        CircleImageView icon;
    }
}
