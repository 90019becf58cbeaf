/*
 * Shows the details of one dictionary lookup that arrives as a JSON string. getIntentData stores
 * the "json" extra. initView sets up the list and passes that string to Jiexi, which turns the
 * response into a flat list of Word rows in Words. The adapter reads the same list. Each row shows
 * a key line over a meaning text. Rows that carry a word get a heart icon that adds the word to,
 * or removes it from, the collection through RealmHelper. Rows that carry an mp3 address get a
 * speaker icon that streams the audio through the shared player field. initView parses only when
 * json is non-empty, so the extra has to be read before initView runs.
 */
package com.dorletec.myenglish.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.SwipeBackActivity;
import com.dorletec.myenglish.model.bean.Message;
import com.dorletec.myenglish.model.bean.VideoInfo;
import com.dorletec.myenglish.model.bean.VideoMp4;
import com.dorletec.myenglish.model.bean.Word;
import com.dorletec.myenglish.model.db.RealmHelper;
import com.dorletec.myenglish.utils.EventUtil;
import com.dorletec.myenglish.utils.ScreenUtil;
import com.dorletec.myenglish.widget.theme.ColorTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills in the hooks of SwipeBackActivity: the layout id, view setup, intent reading and error
 * display. initInject and initEvent are left empty.
 */
public class WordDetailActivity extends SwipeBackActivity  {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.title_name)
    ColorTextView titleName;
    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.rl_collect_clear)
    RelativeLayout rlCollectClear;
    /**
     * The one list that is both parsed into and displayed. The adapter holds this same object, so
     * Jiexi clears and refills it in place and then notifies, rather than building a new list.
     */
    List<Word>Words=new ArrayList<>();
    private CustomAdapter mAdapter;
    /**
     * Holds the MediaPlayer from the latest speaker tap. Each tap replaces it, and onDestroy
     * releases it.
     */
    MediaPlayer player;
    VideoInfo videoInfo;
    Message message;
    /**
     * Holds the raw response text from the intent. It starts empty, which makes initView skip
     * parsing. The whole text is also saved with each word the user collects.
     */
    String json="";
    @Override
    protected int getLayout() {
        return R.layout.activity_worddetail;
    }

    @Override
    protected void initInject() {

    }

    @Override
    protected void initView() {
        setTitle();
        rlCollectClear.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Turns 8 dp into pixels for the current screen density. Padding is kept at the outer
        // edges and at the start, but not around headers and footers.
        SpaceDecoration itemDecoration = new SpaceDecoration(ScreenUtil.dip2px(mContext, 8));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        mRecyclerView.addItemDecoration(itemDecoration);
        // setAdapterWithProgress shows the progress view until the adapter reports data. Because
        // the adapter wraps Words directly, rows added later show up after notifyDataSetChanged.
        mRecyclerView.setAdapterWithProgress(mAdapter = new CustomAdapter(Words));
        // A null or empty extra leaves the list empty and parses nothing.
        if(!TextUtils.isEmpty(json)){
            Jiexi(json);
        }
    }
    /**
     * Builds the rows in Words from the response. baesInfo.translate_type picks the layout. For
     * "2", there is one translation row followed by the example sentence rows. For "1", there is a
     * headword row, then rows from fromSymbolsMean, synonym, sameAnalysis, phrase and sentence, in
     * that order. Any other type adds nothing but still notifies. Each section has its own try, so
     * a bad entry ends only that section's loop; rows already added stay, and later sections still
     * run.
     */
    private void Jiexi(String json){
        try {
            // Clearing first stops a repeated call from appending duplicates. A non-zero errno
            // returns after this clear, without notifying the adapter.
            Words.clear();
            JSONObject jsonObject = new JSONObject(json);
            String errno=jsonObject.optString("errno");
            // errno is compared as text. optString yields "" when the key is absent, so a response
            // with no errno also returns here.
            if(!errno.equals("0")){
                return;
            }
            JSONObject baesInfo=jsonObject.optJSONObject("baesInfo");
            String type=baesInfo.optString("translate_type");
            if(type.equals("2")){
                try {
                    Word word=new Word();
                    // The translated text becomes the title line. The meaning line is the source
                    // text, a newline, then translate_msg.
                    word.realmSet$key( baesInfo.optString("translate_result") );
                    word.realmSet$isRecommend("0");
                    word.realmSet$means(baesInfo.optString("word_name")+"\n"+baesInfo.optString("translate_msg"));
                    Words.add(word);
                    // Each sentence becomes one row: the key is the English text prefixed with
                    // "例句:" (example sentence), the meaning is the Chinese text, and tts_mp3
                    // drives the speaker icon. No word is set, so these rows show no heart.
                    if(jsonObject.has("sentence")) {
                        JSONArray ja_sentence = jsonObject.optJSONArray("sentence");
                        for (int i = 0; i < ja_sentence.length(); i++) {
                            JSONObject json_sentence = ja_sentence.optJSONObject(i);
                            Word word1 = new Word();
                            word1.realmSet$key("例句:" + json_sentence.optString("Network_en"));
                            word1.realmSet$means(json_sentence.optString("Network_cn"));
                            word1.realmSet$mp3(json_sentence.optString("tts_mp3"));
                            word1.realmSet$isRecommend("0");
                            Words.add(word1);
                        }
                    }
                }catch (Exception  e){
                    e.printStackTrace();
                }
            }else if(type.equals("1")){
                // The headword row has both key and word set to word_name. Setting word is what
                // makes the heart icon visible for this row.
                Word word=new Word();
                word.realmSet$key(baesInfo.optString("word_name"));
                word.realmSet$isRecommend("0");
                word.realmSet$word(baesInfo.optString("word_name"));
                StringBuilder string = new StringBuilder();
                // the meaning text is only built when phonetic symbols are present
                if(baesInfo.has("symbols")) {
                    try {
                        // Only the first symbols entry is used. With ph_en "həˈləʊ" and ph_am
                        // "həˈloʊ", the text starts as "英:[həˈləʊ]   美:[həˈloʊ] ", followed by a
                        // blank line. An empty phonetic leaves out its label as well.
                        JSONObject symbols = baesInfo.optJSONArray("symbols").optJSONObject(0);
                        if (!TextUtils.isEmpty(symbols.optString("ph_en")))
                            string.append("英:[" + symbols.optString("ph_en") + "] ");
                        if (!TextUtils.isEmpty(symbols.optString("ph_am")))
                            string.append("  美:[" + symbols.optString("ph_am") + "] ");
                        string.append("\n\n");
                        // Only the US audio (ph_am_mp3) is kept. Without it, the headword row has
                        // no speaker icon.
                        if (!TextUtils.isEmpty(symbols.optString("ph_am_mp3")))
                            word.realmSet$mp3(symbols.optString("ph_am_mp3"));
                        JSONArray parts = symbols.optJSONArray("parts");
                        // Each part adds one line: the part name, a space, then the means array as
                        // JSON text. For example, part "n." with means ["hello","greeting"] gives
                        // n. ["hello","greeting"].
                        for (int k = 0; k < parts.length(); k++) {
                            JSONObject object_parts = parts.optJSONObject(k);
                            String part = object_parts.optString("part");
                            JSONArray means = object_parts.optJSONArray("means");
                            string.append(part + " ");
                            string.append(means.toString());
                            string.append("\n");
                        }
                        string.append("\n");
                        // Word forms go on a single line, and each array is added only when it is
                        // present and non-empty. The labels are plural, past, past participle,
                        // -ing form, third person, comparative, superlative, noun, adverb,
                        // adjective and preposition. Only the plural has no two-space prefix, so
                        // if it is missing the line starts with spaces. For example, word_pl
                        // ["boxes"] gives 复数:["boxes"].
                        if(baesInfo.has("exchange")) {
                            try {
                                JSONObject exchange = baesInfo.optJSONObject("exchange");
                                JSONArray word_pl = exchange.optJSONArray("word_pl");
                                if (word_pl != null && word_pl.length() > 0)
                                    string.append("复数:" + word_pl.toString());
                                JSONArray word_past = exchange.optJSONArray("word_past");
                                if (word_past != null && word_past.length() > 0)
                                    string.append("  过去式:" + word_past.toString());
                                JSONArray word_done = exchange.optJSONArray("word_done");
                                if (word_done != null && word_done.length() > 0)
                                    string.append("  完成式:" + word_done.toString());
                                JSONArray word_ing = exchange.optJSONArray("word_ing");
                                if (word_ing != null && word_ing.length() > 0)
                                    string.append("  现在式:" + word_ing.toString());
                                JSONArray word_third = exchange.optJSONArray("word_third");
                                if (word_third != null && word_third.length() > 0)
                                    string.append("  第三人称:" + word_third.toString());
                                JSONArray word_er = exchange.optJSONArray("word_er");
                                if (word_er != null && word_er.length() > 0)
                                    string.append("  比较级:" + word_er.toString());
                                JSONArray word_est = exchange.optJSONArray("word_est");
                                if (word_est != null && word_est.length() > 0)
                                    string.append("  最高级:" + word_est.toString());
                                JSONArray word_noun = exchange.optJSONArray("word_noun");
                                if (word_noun != null && word_noun.length() > 0)
                                    string.append("  名词:" + word_noun.toString());
                                JSONArray word_adv = exchange.optJSONArray("word_adv");
                                if (word_adv != null && word_adv.length() > 0)
                                    string.append("  副词:" + word_adv.toString());
                                JSONArray word_adj = exchange.optJSONArray("word_adj");
                                if (word_adj != null && word_adj.length() > 0)
                                    string.append("  形容词:" + word_adj.toString());
                                JSONArray word_prep = exchange.optJSONArray("word_prep");
                                if (word_prep != null && word_prep.length() > 0)
                                    string.append("  介词:" + word_prep.toString());
                            }catch (Exception e){
                                e.printStackTrace();
                                // If any form throws, the top-level "exchanges" string is added
                                // instead. This is read from jsonObject, not baesInfo, and is ""
                                // when absent.
                                string.append(jsonObject.optString("exchanges"));
                            }
                        }
                        string.append("\n");
                        // means is set only when the whole symbols block finishes. A throw
                        // anywhere above leaves means unset, and the row shows its key alone.
                        word.realmSet$means( string.toString());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // The headword row is added whether or not symbols were present.
                Words.add(word);
                // Follows the first element's "word" array, then that array's first element's
                // "word" array. Each entry becomes a row with its own word, US audio and parts.
                // Here the phonetics are not bracketed. getJSONObject(0) throws when symbols is
                // empty, which ends this loop.
                if (baesInfo.has("fromSymbolsMean")) {
                    try {
                        JSONArray baesinfo_array = baesInfo.optJSONArray("fromSymbolsMean");
                        JSONArray baesinfo_array2 = baesinfo_array.optJSONObject(0).optJSONArray("word");
                        JSONArray baesinfo_array3 = baesinfo_array2.optJSONObject(0).optJSONArray("word");
                        for (int i = 0; i < baesinfo_array3.length(); i++) {
                            Word word2 = new Word();
                            word2.realmSet$key(baesinfo_array3.optJSONObject(i).optString("word_name"));
                            word2.realmSet$word(baesinfo_array3.optJSONObject(i).optString("word_name"));
                            word2.realmSet$isRecommend("0");
                            JSONObject symbols = baesinfo_array3.optJSONObject(i).optJSONArray("symbols").getJSONObject(0);
                            StringBuilder string2 = new StringBuilder();
                            if (!TextUtils.isEmpty(symbols.optString("ph_en")))
                                string2.append("英:" + symbols.optString("ph_en") + " ");
                            if (!TextUtils.isEmpty(symbols.optString("ph_am")))
                                string2.append("美:" + symbols.optString("ph_am") + " ");
                            string2.append("\n\n");
                            if (!TextUtils.isEmpty(symbols.optString("ph_am_mp3")))
                                word2.realmSet$mp3(symbols.optString("ph_am_mp3"));
                            JSONArray parts = symbols.optJSONArray("parts");
                            for (int k = 0; k < parts.length(); k++) {
                                JSONObject object_parts = parts.optJSONObject(k);
                                String part = object_parts.optString("part");
                                JSONArray means = object_parts.optJSONArray("means");
                                string2.append(part + " ");
                                string2.append(means.toString());
                                string2.append("\n");
                            }
                            word2.realmSet$means(string2.toString());
                            Words.add(word2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Adds one row per synonym group. The key is "同义词: " (synonym) plus part_name. The
                // meaning alternates word_mean lines with the cis array as JSON text.
                if (jsonObject.has("synonym")) {
                    try {
                        JSONArray synonym = jsonObject.optJSONArray("synonym");
                        for (int k = 0; k < synonym.length(); k++) {
                            Word word4 = new Word();
                            JSONObject object_synonym = synonym.optJSONObject(k);
                            word4.realmSet$key("同义词: " + object_synonym.optString("part_name"));
                            JSONArray means = object_synonym.optJSONArray("means");
                            StringBuilder string4 = new StringBuilder();
                            for (int i = 0; i < means.length(); i++) {
                                JSONObject object_means = means.optJSONObject(i);
                                string4.append(object_means.optString("word_mean"));
                                string4.append("\n");
                                string4.append(object_means.optJSONArray("cis").toString());
                                string4.append("\n");
                            }
                            word4.realmSet$isRecommend("0");
                            word4.realmSet$means(string4.toString());
                            Words.add(word4);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Adds one row per entry. The key is part_name and word_list on two lines. The
                // meaning is the raw JSON text of the means array.
                if (jsonObject.has("sameAnalysis")) {
                    try {
                        JSONArray sameAnalysis = jsonObject.optJSONArray("sameAnalysis");
                        for (int i = 0; i < sameAnalysis.length(); i++) {
                            Word word5 = new Word();
                            JSONObject object_sameAnalysis = sameAnalysis.optJSONObject(i);
                            word5.realmSet$key(object_sameAnalysis.optString("part_name") + "\n" + object_sameAnalysis.optString("word_list"));
                            JSONArray means = object_sameAnalysis.optJSONArray("means");
                            StringBuilder string5 = new StringBuilder();
                            word5.realmSet$means(means.toString());
                            Words.add(word5);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Adds one row per phrase, keyed "词组:" (phrase) plus cizu_name. Each jx entry adds
                // its English meaning, a newline, then its Chinese meaning, and nothing is placed
                // between consecutive entries.
                if (jsonObject.has("phrase")) {
                    try {
                        JSONArray phrase = jsonObject.optJSONArray("phrase");
                        for (int k = 0; k < phrase.length(); k++) {
                            Word word6 = new Word();
                            JSONObject object_phrase = phrase.optJSONObject(k);
                            word6.realmSet$key("词组:" + object_phrase.optString("cizu_name"));
                            JSONArray jx = object_phrase.optJSONArray("jx");
                            StringBuilder string6 = new StringBuilder();
                            for (int i = 0; i < jx.length(); i++) {
                                JSONObject object_jx = jx.optJSONObject(i);
                                string6.append(object_jx.optString("jx_en_mean"));
                                string6.append("\n");
                                string6.append(object_jx.optString("jx_cn_mean"));
                            }
                            word6.realmSet$isRecommend("0");
                            word6.realmSet$means(string6.toString());
                            Words.add(word6);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Builds sentence rows the same way as the type "2" branch.
                if (jsonObject.has("sentence")) {
                    try {
                        JSONArray sentence = jsonObject.optJSONArray("sentence");
                        for (int i = 0; i < sentence.length(); i++) {
                            JSONObject object_sentence = sentence.optJSONObject(i);
                            Word word7 = new Word();
                            word7.realmSet$key("例句:" + object_sentence.optString("Network_en"));
                            word7.realmSet$means(object_sentence.optString("Network_cn"));
                            word7.realmSet$mp3(object_sentence.optString("tts_mp3"));
                            word7.realmSet$isRecommend("0");
                            Words.add(word7);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                // Notifies even when no row was parsed, so the progress view gives way.
                mAdapter.notifyDataSetChanged();
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected void initEvent() {

    }

    @Override
    protected void getIntentData() {
        // This is null when the extra is absent, and TextUtils.isEmpty in initView treats null as
        // empty.
        json=getIntent().getStringExtra("json");
    }

    @Override
    public void showError(String msg) {
        EventUtil.showToast(mContext,msg);
    }

    @OnClick({R.id.rl_back}) public void onClick(View view){
        if (view.getId()  == R.id.rl_back) {
            finish();
        }
    }
    private void setTitle(){
        titleName.setText("单词详情");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player left by the last speaker tap, if there was one.
        if (player != null) player.release();
    }
    /**
     * Entry point for callers. The response text travels as the "json" extra and is read back by
     * getIntentData.
     */
    public static void start(Context context,String json) {
        Intent starter = new Intent(context, WordDetailActivity.class);
        starter.putExtra("json",json);
        context.startActivity(starter);
    }
    /**
     * Uses one item layout for every row. mData is the same object as Words, and onBindViewHolder
     * reads Words by position. The item count and the binding therefore match only while both
     * names point to one list.
     */
    class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.CustomViewHolder> {

        static final int TYPE_DATA = 0;
        static final int TYPE_AD = 1;
        private List<Object> mData;

        public CustomAdapter(List data) {
            mData = data;
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_word, null);
            return new CustomViewHolder(view);
        }


        @Override
        public void onBindViewHolder(final CustomViewHolder holder, final int position) {
            // INVISIBLE rather than GONE keeps the icon's space, so text lines up across rows.
            // Only rows with a word, meaning headword and fromSymbolsMean rows, show the heart.
            if(TextUtils.isEmpty(Words.get(position).getWord())){
                holder.img_video.setVisibility(View.INVISIBLE);
            }else{
                holder.img_video.setVisibility(View.VISIBLE);
            }
            if(TextUtils.isEmpty(Words.get(position).getMp3())){
                holder.img_fayin.setVisibility(View.INVISIBLE);
            }else{
                holder.img_fayin.setVisibility(View.VISIBLE);
            }
            holder.title.setText(Words.get(position).getKey());
            holder.title2.setText(Words.get(position).getMeans());
            holder.title2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            try {
                // Looks up the row's word in the collection: a collected word shows heart1, any
                // other word shows heart. If the lookup throws, the holder keeps whichever icon it
                // had before.
                if(RealmHelper.getInstance().queryWordCollectionId(Words.get(position).getWord())){
                    holder.img_video.setImageResource(R.mipmap.heart1);
                }else{
                    holder.img_video.setImageResource(R.mipmap.heart);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // A tap on a collected word deletes it and shows the outline heart. Otherwise it
            // stores a new Word whose id and word are this row's word, with the row's meaning, the
            // whole response in json and the current time in milliseconds, then shows the filled
            // heart.
            holder.img_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ImageView imageView=(ImageView) v;
                        String word=Words.get(position).getWord();
                        if(RealmHelper.getInstance().queryWordCollectionId(word)){
                            RealmHelper.getInstance().deleteWordCollection(word);
                            imageView.setImageResource(R.mipmap.heart);
                            EventUtil.showToast(WordDetailActivity.this,"已取消收藏");
                        }else{
                            Word wordBean=new Word();
                            wordBean.setId(word);
                            wordBean.setWord(word);
                            wordBean.setMeans(Words.get(position).getMeans());
                            wordBean.setJson(json);
                            wordBean.setTime(System.currentTimeMillis());
                            RealmHelper.getInstance().insertWordCollection(wordBean);
                            imageView.setImageResource(R.mipmap.heart1);
                            EventUtil.showToast(WordDetailActivity.this,"收藏成功");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            holder.img_fayin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // prepare() loads the remote source synchronously, so playback runs on a new
                    // thread to stay off the UI thread. Each tap releases the previous player and
                    // plays through a new one; onDestroy releases the last.
                    EventUtil.showToast(WordDetailActivity.this,"语音加载中...");
                    if (player != null) player.release();
                    final MediaPlayer mp = player = new MediaPlayer();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Streams from the row's mp3 address. A bad address or a failed
                                // prepare is only printed, and nothing plays.
                                mp.setDataSource(Words.get(position).getMp3());
                                mp.setLooping(false);
                                mp.prepare();
                                mp.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return mData != null ? mData.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_DATA;
        }

        class CustomViewHolder extends RecyclerView.ViewHolder {
            public TextView title,title2;
            public ImageView img_fayin,img_video;
            public CustomViewHolder(View view) {
                super(view);
                title=view.findViewById(R.id.tv_title);
                title2=view.findViewById(R.id.tv_title2);
                img_fayin=view.findViewById(R.id.img_fayin);
                img_video=view.findViewById(R.id.img_video);

            }

        }
    }

    public void showContent(List<VideoMp4> data) {

    }
}
