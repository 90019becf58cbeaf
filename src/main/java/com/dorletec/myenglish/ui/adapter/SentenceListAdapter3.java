/*
 * Shows a RecyclerView list of VideoMp4 sentence items. Each row has a picture, the sentence text,
 * its date, a title and a heart button that adds or removes a saved copy in the Realm store.
 * OnCreateViewHolder builds one VideoListViewHolder per row, and setData rebinds that holder each
 * time the row shows another item.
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

/**
 *  句子的适配器
 */
public class SentenceListAdapter3 extends RecyclerArrayAdapter<VideoMp4> {

    public SentenceListAdapter3(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoListViewHolder(parent);
    }

    /**
     * Holds the views of one item_sentencelist3 row. They are looked up once in the constructor
     * and reused for every item the row later shows.
     */
    class VideoListViewHolder extends BaseViewHolder<VideoMp4> {
        TextView title;
        ImageView image;
        ImageView img_save;//收藏按钮
        TextView resttext;
        TextView time;

        public VideoListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_sentencelist3);
            title = $(R.id.title);
            image = $(R.id.image);
            img_save = $(R.id.img_save);
            resttext = $(R.id.resttext);
            time = $(R.id.time);

        }

        @Override
        public void setData(VideoMp4 data) {
            // The id is copied into a final local so the click listener below keeps the id of the
            // item bound now. Each bind sets a new listener that replaces the old one.
            final String id = data.id;

            // The heart is chosen by asking the database at bind time, not from the item, so a
            // recycled row shows the saved state of its new item.
            if (RealmHelper.getInstance().querySentenceCollectionId(id)){//数据库中是否已收藏该句子
                img_save.setImageResource(R.mipmap.heart1);//已收藏
            }else {
                img_save.setImageResource(R.mipmap.heart);//未收藏
            }

            img_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The store is checked again at click time rather than trusting the icon, so a
                    // tap always flips the stored state: the record is deleted when present and
                    // inserted otherwise.
                    if (RealmHelper.getInstance().querySentenceCollectionId(id)){
                        RealmHelper.getInstance().deleteSentenceCollection(id);
                        img_save.setImageResource(R.mipmap.heart);
                        EventUtil.showToast(getContext(),"已取消收藏");
                    }else {
                        SentenceCollection result = new SentenceCollection();
                        result.setId(id);
                        result.setPic(data.pic);
                        result.setTitle(data.title);
                        // Type "3" marks records created from this list; the two card adapters
                        // write "1" and "2".
                        result.setType("3");
                        result.setMediaUrl(data.mediaUrl);
                        result.setRestext(data.restext);
                        result.setRestime(data.restime);
                        // time holds the moment of saving in epoch milliseconds, separate from
                        // restime, which is the item's own date.
                        result.setTime(System.currentTimeMillis());

                        RealmHelper.getInstance().insertSentenceCollection(result);//数据库添加操作。
                        img_save.setImageResource(R.mipmap.heart1);
                        EventUtil.showToast(getContext(),"收藏成功");
                    }
                }
            });
            if (!TextUtils.isEmpty(data.pic)) {
                ImageLoader.load(getContext(), data.pic, image);
            }
            resttext.setText(data.restext);
            try {
                // restime is read as epoch milliseconds and formatted in the default time zone,
                // e.g. "86400000" gives 1970-01-02 in UTC. A null or non-numeric value throws; the
                // exception is only printed and the time view is not updated.
                String date = new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(data.restime));
                time.setText(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            title.setText(data.title);
        }
    }

}
