/*
 * Shows related VideoInfo items as a picture and title in item_related rows. Each picture's height
 * is derived from the screen width before ImageLoader loads it.
 */
package com.dorletec.myenglish.ui.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.component.ImageLoader;
import com.dorletec.myenglish.model.bean.VideoInfo;

public class RelatedAdapter extends RecyclerArrayAdapter<VideoInfo> {
    public RelatedAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RelatedViewHolder(parent);
    }

    class RelatedViewHolder extends BaseViewHolder<VideoInfo> {
        ImageView imgPicture = $(R.id.img_video);
        TextView tv_title = $(R.id.tv_title);

        public RelatedViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_related);
            // FIT_XY stretches the picture to the view's bounds, ignoring its aspect ratio.
            imgPicture.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void setData(VideoInfo data) {
            tv_title.setText(data.getTitle());
            ViewGroup.LayoutParams lp=imgPicture.getLayoutParams();
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            // The integer division happens first: 1080/3 = 360, and 360 times 1.2 gives 432. A
            // 1081-pixel screen also gives 432, since the remainder is dropped before scaling. The
            // width keeps its layout value.
            lp.height = (int) (dm.widthPixels / 3 * 1.2);   // 高度为屏幕宽度三分之一的1.2倍
            imgPicture.setLayoutParams(lp);
            ImageLoader.load(getContext(), data.getPic(), imgPicture);
        }
    }
}
