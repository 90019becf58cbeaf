/*
 * Feeds a deck of reading cards from a list of VideoMp4 items. Each card shows a picture, the
 * title and the date, plus a heart button that adds or removes a saved copy in the Realm store;
 * tapping the card opens ReadDetailActivity for the item. getView reuses card_item2 views through
 * a tagged ViewHolder and rebinds contents and listeners on each call, while refresh swaps the
 * list and redraws. There are no audio or share buttons, and the saved record also keeps the
 * item's userId.
 */
package com.dorletec.myenglish.ui.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.component.ImageLoader;
import com.dorletec.myenglish.model.bean.SentenceCollection;
import com.dorletec.myenglish.model.bean.VideoMp4;
import com.dorletec.myenglish.model.db.RealmHelper;
import com.dorletec.myenglish.ui.activitys.ReadDetailActivity;
import com.dorletec.myenglish.utils.EventUtil;
import com.dorletec.myenglish.utils.MD5Util;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 *  阅读卡片的适配器
 */
public class SwipeDeckAdapter2 extends BaseAdapter {
    /**
     * Held by reference. getCount, getItem and every listener read from whichever list is current
     * when they run.
     */
    private List<VideoMp4> data;
    private Context context;
    private LayoutInflater inflater;
    private Animation animation;

    public SwipeDeckAdapter2(List<VideoMp4> data, Context context) {
        this.data = data;
        this.context = context;
        animation = AnimationUtils.loadAnimation(context, R.anim.view_hand);
        inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    /**
     * The list is not copied, and it must be non-null since getCount calls size on it.
     */
    public void refresh(List<VideoMp4> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across refresh.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates card_item2 only when there is no view to recycle; the tagged holder saves
        // repeated lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.card_item2, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //图片不为空时加载
        if (!TextUtils.isEmpty(data.get(position).pic)) {
            ImageLoader.load(context, data.get((position)).pic, viewHolder.offerImage);
        }
        try {
            // restime is epoch milliseconds in the default time zone. A null or non-numeric value
            // is caught and the date text is cleared.
            String date = new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(data.get((position)).restime));
            viewHolder.tv_title2.setText(date);
        } catch (Exception e) {
            viewHolder.tv_title2.setText("");
            e.printStackTrace();
        }
        viewHolder.tv_title.setText(data.get((position)).title);

        try {
            // The icon is chosen by asking the store at bind time, so a recycled card shows its
            // new item's state. Errors are printed and leave the icon as it was.
            if (RealmHelper.getInstance().querySentenceCollectionId(data.get((position)).id)) {//数据库中是否已收藏该条目
                viewHolder.im_response.setImageResource(R.mipmap.heart1);//已收藏

            } else {
                viewHolder.im_response.setImageResource(R.mipmap.heart);//未收藏
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        /**
         * 添加到收藏夹
         */
        viewHolder.im_response.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final ImageView iv = (ImageView) v;
                    final String id = data.get((position)).id;
                    // The store decides at tap time: an existing record with this id is removed,
                    // otherwise one is built and inserted. Repeated taps therefore alternate
                    // between the two.
                    if (RealmHelper.getInstance().querySentenceCollectionId(id)) {//数据库中是否已收藏该条目
                        RealmHelper.getInstance().deleteSentenceCollection(id);
                        iv.startAnimation(animation);
                        iv.setImageResource(R.mipmap.heart);
                        EventUtil.showToast(context,"已取消收藏");

                    } else {
                        SentenceCollection result = new SentenceCollection();
                        result.setId(id);
                        result.setPic(data.get((position)).pic);
                        result.setTitle(data.get((position)).title);
                        result.setMediaUrl(data.get((position)).mediaUrl);
                        // Type "2" marks records saved from this deck. Only this adapter also
                        // copies userId into the record.
                        result.setType("2");
                        result.setUserId(data.get((position)).userId);
                        result.setRestext(data.get((position)).restext);
                        result.setRestime(data.get((position)).restime);
                        // The save moment in epoch milliseconds, kept apart from restime.
                        result.setTime(System.currentTimeMillis());
                        RealmHelper.getInstance().insertSentenceCollection(result);//数据库添加操作。

                        iv.startAnimation(animation);
                        iv.setImageResource(R.mipmap.heart1);
                        EventUtil.showToast(context,"收藏成功");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /**
         *   点击卡片，跳转到详情。
         */
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read when the card is tapped, not when it is bound. After refresh, a
                // card not yet rebound opens the item now at its position in the new list.
                ReadDetailActivity.start(context, data.get((position)).id, data.get((position)).userId, data.get((position)).title);
            }
        });

        return convertView;
    }

    private void vote(String kind, String garbageid) {
        String time = System.currentTimeMillis() + "";
        String sign = MD5Util.Md5(time + garbageid + "YOUR_SIGN_SALT");

        FormBody body = new FormBody.Builder()
                .add("garbageid", garbageid)
                .add("kind", kind)
                .add("time", time)
                .add("sign", sign)
                .build();
        Request request = new Request.Builder().url("http://203.0.113.10:81/youku/garbage/vote.php").post(body).build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("IOException=" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String content = response.body().string();
                System.out.println("content=" + content);
            }
        });

    }


    MediaPlayer player;

    /**
     * ButterKnife.bind finds SwipeDeckAdapter2$ViewHolder_ViewBinding for this class by name, so
     * the field names there must stay in step with these.
     */
    static class ViewHolder {
        @BindView(R.id.offer_image)RoundedImageView offerImage;
        @BindView(R.id.card_view)CardView cardView;
        @BindView(R.id.tv_title)TextView tv_title;
        @BindView(R.id.tv_title2)TextView tv_title2;
        @BindView(R.id.im_response)ImageView im_response;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
