/*
 * Binds VideoMp4 records to list rows. OnCreateViewHolder builds one holder per row from the item
 * layout. setData fills the title and time text from the record's garbagename and starttime fields
 * and loads its pic address into the image view.
 */
package com.dorletec.myenglish.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.component.ImageLoader;
import com.dorletec.myenglish.model.bean.VideoMp4;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 我的求助:上传过的物品
 */
public class ZuowenListAdapter extends RecyclerArrayAdapter<VideoMp4> {

    public ZuowenListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ZuowenViewHolder(parent);
    }

    class ZuowenViewHolder extends BaseViewHolder<VideoMp4> {
        /**
         * Views are looked up once, when the holder is built, and reused each time setData binds
         * another record.
         */
        ImageView imgPicture = $(R.id.img_video);
        TextView tv_title = $(R.id.tv_title);
        TextView tv_time = $(R.id.tv_time);

        public ZuowenViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_zuowen);
        }

        @Override
        public void setData(VideoMp4 data) {
            tv_title.setText(data.garbagename);
            tv_time.setText(data.starttime);
            ImageLoader.load(getContext(), data.pic, imgPicture);
        }
    }
}
