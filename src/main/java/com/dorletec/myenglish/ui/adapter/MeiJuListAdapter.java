/*
 * Lists VideoInfo titles in a BaseAdapter, one single-TextView row each, with one chosen row
 * highlighted. A caller sets the index through setSelectedPosition and then refreshes the adapter;
 * getView compares each position with that index and colours the text gold or white. The list is
 * kept by reference, so the count and titles follow the caller's list.
 */
package com.dorletec.myenglish.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.model.bean.VideoInfo;

import java.util.List;

public class MeiJuListAdapter extends BaseAdapter {
    private List<VideoInfo> mList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * -1 means no row is highlighted, since positions start at 0.
     */
    private int selectedPosition = -1;// 选中的位置

    public MeiJuListAdapter(Context context, List<VideoInfo> list){
        mContext = context;
        mList = list;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only stores the index; the new colour appears when the rows are next drawn.
     */
    public void setSelectedPosition(int position){
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return mList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.text,null);
            viewHolder.text = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set a colour, so a recycled row that was highlighted before is turned back
        // to white.
        if (selectedPosition == position){
            viewHolder.text.setTextColor(Color.parseColor("#FFD700"));
        }else {
            viewHolder.text.setTextColor(Color.WHITE);
        }
            viewHolder.text.setText(mList.get(position).getTitle());

        return convertView;
    }
    class ViewHolder{
        TextView text;
    }
}
