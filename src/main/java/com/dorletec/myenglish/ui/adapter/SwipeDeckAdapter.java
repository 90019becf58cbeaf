/*
 * Feeds a deck of sentence cards from a list of VideoMp4 items. Each card shows a picture, a date,
 * the sentence text and the title, with buttons to play the audio, share the text, and add or
 * remove a saved copy in the Realm store. getView reuses a card view through its tagged ViewHolder
 * and, on every call, rewrites the card's contents and replaces all click listeners so they point
 * at the current position. refresh swaps in a new list and asks the container to redraw. There is
 * one player field per adapter, shared by every card.
 */
package com.dorletec.myenglish.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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
 *  句子卡片的适配器
 */
public class SwipeDeckAdapter extends BaseAdapter {
    /**
     * The list is held by reference, not copied, so changes made to it by the caller show up at
     * the next getCount or getView.
     */
    private List<VideoMp4> data;
    private Context context;
    private LayoutInflater inflater;
    private Animation animation;

    public SwipeDeckAdapter(List<VideoMp4> data, Context context) {
        this.data = data;
        this.context = context;
        // Loaded once and reused by every heart-button tap on any card.
        animation = AnimationUtils.loadAnimation(context, R.anim.view_hand);
        inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    /**
     * Replaces the list reference and triggers a redraw. data must not be null, since getCount
     * calls size on it.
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
        // The id is just the position, so ids change when refresh replaces or reorders the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A card view is inflated only when the container has none to recycle. The holder is
        // stored as the tag so later calls skip the id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.card_item, parent, false);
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
            // restime is epoch milliseconds, e.g. "0" gives 1970-01-01 in UTC. A parse failure is
            // caught and tv_title is cleared.
            String date = new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(data.get((position)).restime));
            System.out.println("date2=" + date);
            viewHolder.tv_title.setText(date);
        } catch (Exception e) {
            viewHolder.tv_title.setText("");
            e.printStackTrace();
        }
        viewHolder.tv_title2.setText(data.get((position)).restext);
        viewHolder.tv_title3.setText(data.get((position)).title);

        /**
         * 播放语音
         */
        viewHolder.im_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtil.showToast(context,"语音加载中...");
                // prepare on a network source blocks, so the player is set up off the main thread.
                // Any failure is only printed, and the loading toast is the only feedback.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            // Each tap releases the earlier player and puts a new one in this field.
                            if (player != null) {
                                player.release();
                            }
                            player = new MediaPlayer();
                            player.setDataSource(data.get(position).mediaUrl);
                            player.setLooping(false);
                            player.prepare();
                            player.start();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });

        try {
            // The store is queried each time the card is bound so the heart matches the saved
            // state of this card's id. An error is printed and leaves the icon unchanged.
            if (RealmHelper.getInstance().querySentenceCollectionId(data.get((position)).id)) {//数据库中是否已收藏该句子
                viewHolder.im_response.setImageResource(R.mipmap.heart1);//已收藏

            } else {
                viewHolder.im_response.setImageResource(R.mipmap.heart);//未收藏
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        /**
         * 分享按钮
         */
        viewHolder.fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // The shared text is the sentence, a newline, the title and a fixed
                    // promotional line. createChooser lets the user pick the receiving app.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, data.get((position)).restext+
                            "\n"+ data.get((position)).title+"\n 来自<我爱学英语>一款让你爱上英语的APP,快来下载吧");
                    shareIntent.setType("text/plain");
                    context.startActivity(Intent.createChooser(shareIntent, "分享到"));
                }catch(Resources.NotFoundException  e){
                    e.printStackTrace();
                }

            }});
        /**
         * 添加到收藏夹
         */
        viewHolder.im_response.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final ImageView iv = (ImageView) v;
                    final String id = data.get((position)).id;
                    // The store, not the icon, decides the action, so a tap always inverts what is
                    // saved. An existing record is deleted; otherwise a new one is built from the
                    // item and inserted.
                    if (RealmHelper.getInstance().querySentenceCollectionId(id)) {//数据库中是否已收藏该句子
                        RealmHelper.getInstance().deleteSentenceCollection(id);
                        iv.startAnimation(animation);
                        iv.setImageResource(R.mipmap.heart);
                        EventUtil.showToast(context,"已取消收藏");
                    } else {
                        SentenceCollection result = new SentenceCollection();
                        result.setId(id);
                        result.setPic(data.get((position)).pic);
                        result.setTitle(data.get((position)).title);
                        // Type "1" marks records saved from this card deck.
                        result.setType("1");
                        result.setMediaUrl(data.get((position)).mediaUrl);
                        result.setRestext(data.get((position)).restext);
                        System.out.println("restime==" + data.get((position)).restime);
                        result.setRestime(data.get((position)).restime);
                        // time is the save moment in epoch milliseconds; restime stays the item's
                        // own date.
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
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * One player is shared by every card of this adapter. It is written from the background
     * threads the play button starts.
     */
    MediaPlayer player;

    /**
     * ButterKnife.bind finds SwipeDeckAdapter$ViewHolder_ViewBinding for this class by name, so
     * its field names and ids must stay in step with these.
     */
    static class ViewHolder {
        @BindView(R.id.offer_image)RoundedImageView offerImage;
        @BindView(R.id.card_view)CardView cardView;
        @BindView(R.id.tv_title)TextView tv_title;
        @BindView(R.id.tv_title2)TextView tv_title2;
        @BindView(R.id.tv_title3)TextView tv_title3;
        @BindView(R.id.im_share)ImageView im_share;
        @BindView(R.id.im_response)ImageView im_response;
        @BindView(R.id.fenxiang)ImageView fenxiang;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
