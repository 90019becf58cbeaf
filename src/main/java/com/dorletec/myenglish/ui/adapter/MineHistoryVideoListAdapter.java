/*
 * Shows VideoType items as a picture and title in item_mine_history rows. On each bind the
 * picture's height is sized from the screen width before ImageLoader fills it.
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
import com.dorletec.myenglish.model.bean.VideoType;

public class MineHistoryVideoListAdapter extends RecyclerArrayAdapter<VideoType> {
    public MineHistoryVideoListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MineHistoryVideoListViewHolder(parent);
    }

    class MineHistoryVideoListViewHolder extends BaseViewHolder<VideoType> {
        ImageView imgPicture = $(R.id.img_video);
        TextView tv_title = $(R.id.tv_title);

        public MineHistoryVideoListViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_mine_history);
            // CENTER keeps the picture at its own size, centred and cut off at the view's edges.
            imgPicture.setScaleType(ImageView.ScaleType.CENTER);
        }

        @Override
        public void setData(VideoType data) {
            tv_title.setText(data.title);
            ViewGroup.LayoutParams lp=imgPicture.getLayoutParams();
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            lp.height= dm.widthPixels/3;
            imgPicture.setLayoutParams(lp);
            ImageLoader.load(getContext(), data.pic, imgPicture);
        }
    }
}
