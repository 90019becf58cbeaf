/*
 * Shows VideoInfo recommendations as a picture and title in item_word cells. Each picture is
 * forced into a square half the screen width wide before ImageLoader loads it.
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

public class RecommendAdapter extends RecyclerArrayAdapter<VideoInfo> {
    public RecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendViewHolder(parent);
    }

    class RecommendViewHolder extends BaseViewHolder<VideoInfo> {
        ImageView imgPicture = $(R.id.img_video);
        TextView tv_title = $(R.id.tv_title);

        public RecommendViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_word);
            // FIT_XY stretches the picture to fill the square, ignoring its aspect ratio.
            imgPicture.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void setData(VideoInfo data) {
            tv_title.setText(data.getTitle());
            ViewGroup.LayoutParams lp=imgPicture.getLayoutParams();
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            // 正方形，边长为屏幕宽度的一半
            lp.width=dm.widthPixels/2;
            // For example, a 1080-pixel-wide screen gives a 540 by 540 picture.
            lp.height=lp.width;
            imgPicture.setLayoutParams(lp);
            ImageLoader.load(getContext(), data.getPic(), imgPicture);
        }
    }
}
