/*
 * Turns VideoInfo records into list rows using the item_found layout. Each row shows the title, a
 * line that joins air time and score, and a poster image. The poster's height is derived from the
 * screen width and the image is loaded through ImageLoader.
 */
package com.dorletec.myenglish.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.component.ImageLoader;
import com.dorletec.myenglish.model.bean.VideoInfo;

public class ClassificationAdapter extends RecyclerArrayAdapter<VideoInfo> {

    public ClassificationAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassificationViewHolder(parent);
    }

    class ClassificationViewHolder extends BaseViewHolder<VideoInfo> {

        ImageView imgPicture;
        TextView tv_title;
        TextView tv_score;
        TextView tv_time;


        public ClassificationViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_found);
            imgPicture = $(R.id.img_video);
            // FIT_XY stretches the poster to fill the fixed height set in setData.
            imgPicture.setScaleType(ImageView.ScaleType.FIT_XY);
            tv_title = $(R.id.tv_title);
            tv_score = $(R.id.tv_score);
            tv_time = $(R.id.tv_time);

        }

        @Override
        public void setData(VideoInfo data) {
            // Only the text reads are guarded, so a failure here still lets the image below be
            // sized and loaded.
            try {
                tv_title.setText(data.realmGet$title());
                // Score is appended only when air time exists, e.g. air time "A" and score "8.5"
                // give "A 豆瓣 8.5". With no air time, tv_time is not set at all.
                if (!TextUtils.isEmpty(data.realmGet$airTime())) {
                    String text = data.realmGet$airTime();
                    if (!TextUtils.isEmpty(data.realmGet$score())) {
                        text += " 豆瓣 " + data.realmGet$score();
                    }
                    tv_time.setText(text);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            ViewGroup.LayoutParams params = imgPicture.getLayoutParams();
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            // widthPixels / 3 is integer division before the 1.2 factor, so a 1080 px screen gives
            // 360 * 1.2 = 432 px, and a 1081 px screen also gives 432 px.
            params.height = (int) (dm.widthPixels / 3 * 1.2);
            imgPicture.setLayoutParams(params);
            ImageLoader.load(getContext(), data.realmGet$pic(), imgPicture);
        }
    }
}
