/*
 * Backs a suggestion dropdown of Word entries; each item_suggestkey row shows the key and its
 * meaning. Its Filter never narrows anything: performFiltering hands back the whole mList, and a
 * picked row is turned into text through the Word's key. The list is kept by reference, so callers
 * change what is shown by editing their own list and then filtering or notifying.
 */
package com.dorletec.myenglish.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.model.bean.Word;

import java.util.List;

public class KeyListAdapter extends BaseAdapter implements Filterable {
    private List<Word> mList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private int selectedPosition = -1;// 选中的位置
    private ArrayFilter mFilter;
    public KeyListAdapter(Context context, List<Word> list){
        mContext = context;
        mList = list;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Filter getFilter() {
        // One filter is created on first request and reused for every later call.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    public void setSelectedPosition(int position){
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        // The count follows the live list, so edits made through the caller's reference show up
        // here.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycled rows get their ViewHolder back from the tag; only new rows are inflated and
        // have their views looked up.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_suggestkey,null);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_title2 = (TextView) convertView.findViewById(R.id.tv_title2);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
            viewHolder.tv_title.setText(mList.get(position).getKey());
            viewHolder.tv_title2.setText(mList.get(position).getMeans());

        return convertView;
    }
    class ViewHolder{
        TextView tv_title;
        TextView tv_title2;
    }

    /**
     * 不做过滤，始终返回完整列表
     */
    private class ArrayFilter extends Filter {

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return ((Word) resultValue).getKey();
        }

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            final FilterResults results = new FilterResults();

            results.values = mList;
            results.count = mList.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Empty results invalidate the list so the dropdown can close; otherwise the rows are
            // refreshed.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
