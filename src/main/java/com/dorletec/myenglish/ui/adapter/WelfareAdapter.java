/*
 * Binds picture items to image cells for the staggered grid. Each holder inflates the item layout
 * once, and setData sizes the image to the item's height before loading its URL.
 */
package com.dorletec.myenglish.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.component.ImageLoader;
import com.dorletec.myenglish.model.bean.GankItemBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 福利图片列表,每张图按presenter给的高度显示
 */
public class WelfareAdapter extends RecyclerArrayAdapter<GankItemBean> {

    public WelfareAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new WelfareViewHolder(parent);
    }

    class WelfareViewHolder extends BaseViewHolder<GankItemBean> {
        ImageView imgPicture = $(R.id.img_video);

        public WelfareViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_welfare);
            imgPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        @Override
        public void setData(GankItemBean data) {
            ViewGroup.LayoutParams lp = imgPicture.getLayoutParams();
            // Setting the height before the image loads fixes each cell's size up front. Cells in
            // the staggered grid therefore keep their layout while images arrive and when holders
            // are recycled for other items.
            lp.height = data.getHeight();
            imgPicture.setLayoutParams(lp);
            ImageLoader.load(getContext(), data.getUrl(), imgPicture);
        }
    }
}
