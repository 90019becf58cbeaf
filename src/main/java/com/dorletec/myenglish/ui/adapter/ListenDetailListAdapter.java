/*
 * Shows Word items in a RecyclerArrayAdapter list, one item_listen_detail row per entry with the
 * word and its meaning. The adapter only creates holders; the base class holds the data and calls
 * setData for each position.
 */
package com.dorletec.myenglish.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.model.bean.Word;

public class ListenDetailListAdapter extends RecyclerArrayAdapter<Word> {


    public ListenDetailListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoListViewHolder(parent);
    }

    class VideoListViewHolder extends BaseViewHolder<Word> {
        TextView tv_title = $(R.id.tv_title);
        TextView tv_title2 = $(R.id.tv_title2);

        public VideoListViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_listen_detail);
        }

        @Override
        public void setData(Word data) {
            tv_title.setText(data.getWord());
            tv_title2.setText(data.getMeans());
        }
    }
}
