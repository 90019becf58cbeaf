/*
 * Shows VideoMp4 sentence items in item_sentencelist rows: a date-and-type heading, a picture, the
 * restext body and the title. Each row also has a save toggle that adds or removes a
 * SentenceCollection record, keyed by the item's id, through the RealmHelper singleton, and swaps
 * the heart icon to match. The heading is built from restime, read as epoch milliseconds, plus a
 * label chosen by type.
 */
package com.dorletec.myenglish.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.component.ImageLoader;
import com.dorletec.myenglish.model.bean.SentenceCollection;
import com.dorletec.myenglish.model.bean.VideoMp4;
import com.dorletec.myenglish.model.db.RealmHelper;
import com.dorletec.myenglish.utils.EventUtil;

import java.text.SimpleDateFormat;

public class SentenceListAdapter extends RecyclerArrayAdapter<VideoMp4> {


    public SentenceListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoListViewHolder(parent);
    }

    class VideoListViewHolder extends BaseViewHolder<VideoMp4> {
        TextView item_title = $(R.id.item_title);
        ImageView image = $(R.id.image);
        ImageView img_save = $(R.id.img_save);
        TextView resttext = $(R.id.resttext);
        TextView title = $(R.id.title);

        public VideoListViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_sentencelist);
        }

        @Override
        public void setData(final VideoMp4 data) {
            // The save icon is hidden on every bind, but its listener is still attached, so making
            // the view visible again is enough to enable the toggle.
            img_save.setVisibility(View.GONE);
            img_save.setOnClickListener(new View.OnClickListener() {//句子收藏
                @Override
                public void onClick(View view) {
                    String id = data.id;
                    // Whether the id is already stored decides the direction. If it is present,
                    // the record is removed and the empty heart is shown. If it is absent, the
                    // item's fields are copied into a new record stamped with the current time,
                    // and the filled heart is shown.
                    if (RealmHelper.getInstance().querySentenceCollectionId(id)) {
                        RealmHelper.getInstance().deleteSentenceCollection(id);
                        img_save.setImageResource(R.mipmap.heart);
                        EventUtil.showToast(getContext(), "已取消收藏");
                    } else {
                        SentenceCollection video = new SentenceCollection();
                        video.setId(id);
                        video.setPic(data.pic);
                        video.setTitle(data.title);
                        video.setMediaUrl(data.mediaUrl);
                        video.setRestext(data.restext);
                        video.setRestime(data.restime);
                        video.setTime(System.currentTimeMillis());
                        RealmHelper.getInstance().insertSentenceCollection(video);
                        img_save.setImageResource(R.mipmap.heart1);
                        EventUtil.showToast(getContext(), "收藏成功");
                    }
                }
            });
            // restime must parse as a long; a non-numeric or null restime, or a null type, throws,
            // and the catch leaves the heading with whatever text it had.
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String date = formatter.format(Long.valueOf(data.restime));
                System.out.println("date2=" + date);

                // Types "1", "2" and "3" each add their own label after two spaces; any other type
                // leaves the date alone. For example, type "2" gives the date followed by the
                // second label.
                if (data.type.equals("1")) {
                    date += "  每日一句";
                } else if (data.type.equals("2")) {
                    date += "  每日一读";
                } else if (data.type.equals("3")) {
                    date += "  每日一听";
                }
                title.setText(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The picture is loaded only when pic is set; restext and title are always written.
            if (!TextUtils.isEmpty(data.pic)) {
                ImageLoader.load(getContext(), data.pic, image);
            }
            resttext.setText(data.restext);

            item_title.setText(data.title);
        }
    }
}
