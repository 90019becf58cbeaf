/*
 * Runs a multiple-choice quiz against the Freerice game engine and shows a native banner ad
 * whenever no question image is on screen. The Start button either creates a new game or reloads
 * the current one, the two dropdowns switch category or level, and tapping an option posts an
 * answer. Each request runs in a Runnable on a fresh Thread, stores the raw reply in the shared
 * json field and posts a what-code to mHandler. mHandler parses json on its own thread and
 * rebuilds the counters, image and option buttons. freericeId holds the game id, with "0" meaning
 * no game yet, and it is taken only from a create reply. After a new game or a correct answer,
 * addFreeUser reports to a separate server.
 */
package com.dorletec.myenglish.ui.fragments;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.BaseFragment;
import com.dorletec.myenglish.model.bean.DropBean;
import com.dorletec.myenglish.utils.EventUtil;
import com.dorletec.myenglish.utils.GifImageLoader;
import com.dorletec.myenglish.utils.HttpUtils;
import com.dorletec.myenglish.utils.JPGImageLoader;
import com.dorletec.myenglish.utils.MD5Util;
import com.dorletec.myenglish.utils.PreUtils;
import com.dorletec.myenglish.utils.SystemUtil;
import com.dorletec.myenglish.widget.DropdownButton;
import com.dorletec.myenglish.widget.LVGhost;
import com.dorletec.myenglish.widget.TextViewExpandableAnimation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * View fields below are filled by ButterKnife from the inflated layout, so they can only be used
 * while the fragment has a view; mHandler checks getView() before touching them.
 */
public class Game1Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Category selector; its label is set both by user picks and by setCatagory from every
     * successful server reply.
     */
    @BindView(R.id.dbcatagory)
    DropdownButton dbcatagory;//分类
    @BindView(R.id.dblevel)
    DropdownButton dblevel;//等级
    /**
     * The level, rice and streak labels are rewritten from every successfully parsed reply,
     * whichever request produced it.
     */
    @BindView(R.id.tv_level)
    TextView tv_level;//等级
    @BindView(R.id.tv_rice)
    TextView tv_rice;//大米
    @BindView(R.id.tv_steak)
    TextView tv_steak;//连续对
    /**
     * Hidden whenever a question image is shown; showAd makes it visible only when the isad
     * preference is "1".
     */
    @BindView(R.id.banner_container)
    FrameLayout mBannerContainer;//广告位
    @BindView(R.id.tv_tip)
    TextView tv_tip;//提示
    @BindView(R.id.tv_answer)
    TextView tv_answer;//正确答案
    @BindView(R.id.tv_title)
    TextView tv_title;//问题标题
    @BindView(R.id.RadioGroup)
    RadioGroup radioGroup;//选项
    @BindView(R.id.tv_expand)
    TextViewExpandableAnimation tv_expand;
    @BindView(R.id.llscore)
    LinearLayout llscore;
    /**
     * Receives question images from GifImageLoader or JPGImageLoader; its parent llimage is shown
     * only while the current question has a resources entry.
     */
    @BindView(R.id.offer_image)
    GifImageView offerImage;
    @BindView(R.id.llimage)
    LinearLayout llimage;//图片布局
    /**
     * Made visible just before each request starts and hidden at the top of every handler message,
     * whether the reply succeeded or failed.
     */
    @BindView(R.id.circle_loading)
    LVGhost mLoading; //loading
    @BindView(R.id.begin)
    Button begin; //开始按钮

    com.dorletec.myenglish.model.bean.Message message;

    /**
     * Recreated by every showAd call and then used by loadBannerAd to request the ad.
     */
    private TTAdNative mTTAdNative;
    /**
     * Call-to-action button of the ad currently bound; mDownloadListener writes progress text into
     * it, and loadBannerAd clears it before swapping in a new ad view.
     */
    private Button mCreativeButton;
    /**
     * Filled by initDbData; both lists must exist before initView hands them to the dropdowns and
     * before any reply reaches setCatagory or setLevel.
     */
    private List<DropBean> catagories, levels;

    /**
     * Shared between worker threads and the handler: a Runnable writes json and then posts a
     * message, and handleMessage parses whatever json holds at that moment. freericeId starts as
     * "0", which the dropdown listeners and the Start button read as no game created yet; answerId
     * and questionId together name the answer that postanswer sends.
     */
    String json = "", answerId = "", questionId = "", freericeId = "0", isad = "";

    /**
     * Category sent when a game is created; the initial value is the same subject string as the
     * first entry built in initDbData, and choosing a category replaces it.
     */
    String category = "3ea0b71b-8486-5914-a2db-a4994c02adb6";
    /**
     * Sent with category and level changes; the category listener resets it to 1 before posting.
     */
    int level = 1; //当前类别的等级

    /**
     * Creates a new game. Its reply is handled under what-code 2, the only place where freericeId
     * is taken from the server.
     */
    Runnable createId = new Runnable() {
        @Override
        public void run() {
            try {
                String timestamp = System.currentTimeMillis() + "";
                JSONObject obj = new JSONObject();
                obj.put("category", category);
                // The level is sent as 1 here whatever the level field holds.
                obj.put("level", 1);
                obj.put("user", "");
                System.out.println("obj json=" + obj.toString());
                final String api = "https://engine.freerice.com/games";
                System.out.println("api=" + api);
                // Sends the JSON body through HttpUtils.postPatch with a fixed set of
                // browser-style headers and keeps the returned text in json for the handler.
                json = HttpUtils.postPatch(api, obj.toString(), new HashMap<String, Object>() {{
                    put("Accept", "application/json");
                    put("Content-Type", "application/json");
                    put("Origin", "https://beta.freerice.com");
                    put("Referer", "https://beta.freerice.com/");
                    put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/73.0.3683.86 Safari/537.36");
                }});
                System.out.println("json=" + json);
                // A null or empty body counts as failure and gives the generic error toast (code
                // 0); a non-empty body is only parsed later, so a reply without the expected
                // fields still reaches case 2 and fails there.
                if (!TextUtils.isEmpty(json)) {
                    mHandler.sendEmptyMessage(2);
                } else {
                    mHandler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                mHandler.sendEmptyMessage(0);
            }
        }
    };
    /**
     * Moves the current game to the chosen level in the current category. The game id is part of
     * the path, which is why the level dropdown refuses while freericeId is still "0".
     */
    Runnable postlevel = new Runnable() {
        @Override
        public void run() {
            try {
                String timestamp = System.currentTimeMillis() + "";
                String apiurl = "https://engine.freerice.com/games/" + freericeId + "/category";
                JSONObject obj = new JSONObject();
                obj.put("category", category);
                obj.put("level", level);
                System.out.println("obj json=" + obj.toString());
                System.out.println("api=" + apiurl);
                json = HttpUtils.postPatch(apiurl, obj.toString(), new HashMap<String, Object>() {{
                    put("Accept", "application/json");
                    put("Content-Type", "application/json");
                    // The request carries an override header asking the server to treat it as
                    // PATCH, like the other game-update calls.
                    put("X-HTTP-Method-Override", "PATCH");
                    put("Origin", "https://beta.freerice.com");
                    put("Referer", "https://beta.freerice.com/categories");
                    put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/73.0.3683.86 Safari/537.36");
                }});
                System.out.println("json=" + json);
                if (!TextUtils.isEmpty(json)) {
                    mHandler.sendEmptyMessage(4);
                } else {
                    // An empty reply here is reported as this category not offering that
                    // difficulty (code 41); every other request reports the generic error instead.
                    mHandler.sendEmptyMessage(41);
                }
            } catch (Exception e) {
                mHandler.sendEmptyMessage(0);
            }
        }
    };
    /**
     * Same request as postlevel, sent after a category change with level already reset to 1; an
     * empty reply here gives the generic error rather than code 41.
     */
    Runnable postcatagory = new Runnable() {
        @Override
        public void run() {
            try {
                String timestamp = System.currentTimeMillis() + "";
                String apiurl = "https://engine.freerice.com/games/" + freericeId + "/category";
                JSONObject obj = new JSONObject();
                obj.put("category", category);
                obj.put("level", level);
                System.out.println("obj json=" + obj.toString());
                System.out.println("api=" + apiurl);
                json = HttpUtils.postPatch(apiurl, obj.toString(), new HashMap<String, Object>() {{
                    put("Accept", "application/json");
                    put("Content-Type", "application/json");
                    put("X-HTTP-Method-Override", "PATCH");
                    put("Origin", "https://beta.freerice.com");
                    put("Referer", "https://beta.freerice.com/categories");
                    put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/73.0.3683.86 Safari/537.36");
                }});
                System.out.println("json=" + json);
                if (!TextUtils.isEmpty(json)) {
                    mHandler.sendEmptyMessage(4);
                } else {
                    mHandler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                mHandler.sendEmptyMessage(0);
            }
        }
    };
    /**
     * Submits the option the user tapped. answerId comes from that RadioButton's tag and
     * questionId from the last parsed reply, so both belong to the question on screen; the reply
     * (code 3) carries the verdict together with the next question.
     */
    Runnable postanswer = new Runnable() {
        @Override
        public void run() {
            try {
                String timestamp = System.currentTimeMillis() + "";
                String apiurl = "https://engine.freerice.com/games/" + freericeId + "/answer";
                JSONObject obj = new JSONObject();
                obj.put("answer", answerId);
                obj.put("question", questionId);
                obj.put("user", "");
                System.out.println("obj json=" + obj.toString());
                System.out.println("api=" + apiurl);
                json = HttpUtils.postPatch(apiurl, obj.toString(), new HashMap<String, Object>() {{
                    put("Accept", "application/json");
                    put("Content-Type", "application/json");
                    put("X-HTTP-Method-Override", "PATCH");
                    put("Origin", "https://beta.freerice.com");
                    put("Referer", "https://beta.freerice.com/");
                    put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/73.0.3683.86 Safari/537.36");
                }});
                System.out.println("json=" + json);
                if (!TextUtils.isEmpty(json)) {
                    mHandler.sendEmptyMessage(3);
                } else {
                    mHandler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                mHandler.sendEmptyMessage(0);
            }
        }
    };
    /**
     * Fetches the current state of an existing game with a plain GET; its reply (code 1) has the
     * same data.attributes shape as the others, but freericeId is not read from it.
     */
    Runnable loadinfo = new Runnable() {
        @Override
        public void run() {
            try {
                String timestamp = System.currentTimeMillis() + "";
                String apiurl = "https://engine.freerice.com/games/" + freericeId;
                System.out.println("api=" + apiurl);
                json = HttpUtils.get(apiurl, null, null);
                System.out.println("json=" + json);
                if (!TextUtils.isEmpty(json)) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    mHandler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                mHandler.sendEmptyMessage(0);
            }
        }
    };

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs the fragment; this is how the worker threads above hand their results back to
     * view code.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies that arrive after the fragment's view is gone are dropped, because every
            // case below touches bound views.
            if (getView() == null) return;
            // Every message, success or failure, ends the spinner; the image loaders are also
            // given mLoading.
            mLoading.setVisibility(View.GONE);
            switch (msg.what) {
                // Generic failure, posted by the Runnables on empty replies or exceptions and by
                // the parse cases below.
                case 0:
                    EventUtil.showToast(mContext, "发生未知错误，稍后再试试");
                    break;
                case 41:
                    EventUtil.showToast(mContext, "当前分类没有此难度");
                    break;
                // Reply to loadinfo. data.attributes supplies rice, streak, level, category,
                // question_id and a question object with text, options and an optional resources
                // array.
                case 1:
                    try {
                        if (json != null && !TextUtils.isEmpty(json)) {
                            JSONObject attributes = new JSONObject(json).optJSONObject("data").optJSONObject("attributes");
                            String rice = attributes.optString("rice");
                            String streak = attributes.optString("streak");
                            String level = attributes.optString("level");
                            String category = attributes.optString("category");
                            // The dropdown labels follow the server's category and level, not only
                            // the user's last pick.
                            setCatagory(category);
                            setLevel(level);
                            tv_level.setText("等级: " + level);
                            tv_rice.setText("大米: " + rice);
                            tv_steak.setText("连对: " + streak);
                            tv_tip.setText("");
                            tv_answer.setText("");
                            String text = attributes.optJSONObject("question").optString("text");
                            tv_title.setText(text);
                            // Stored so the next postanswer names this question.
                            questionId = attributes.optString("question_id");
                            JSONArray options = attributes.optJSONObject("question").optJSONArray("options");
                            // Old option buttons are removed before new ones are added, so only
                            // the current question's options can be tapped.
                            radioGroup.removeAllViews();
                            try {
                                // A question with resources shows the first entry's url, prefixed
                                // with the site root, as an image and hides the banner. Without
                                // resources, or if reading them throws, the image area is hidden
                                // and showAd decides whether the banner appears.
                                if (attributes.optJSONObject("question").has("resources")) {
                                    String imgurl = "https://beta.freerice.com/" + attributes.optJSONObject("question").optJSONArray("resources")
                                            .optJSONObject(0).optString("url");
                                    System.out.println("imgurl=" + imgurl);
                                    llimage.setVisibility(View.VISIBLE);
                                    mBannerContainer.setVisibility(View.GONE);
                                    // The URL is checked case-insensitively for ".gif" to pick the
                                    // animated loader; a path ending in ".GIF" still goes to
                                    // GifImageLoader, anything else to JPGImageLoader.
                                    if (!TextUtils.isEmpty(imgurl) && imgurl.toLowerCase().contains(".gif")) {
                                        new GifImageLoader(offerImage, mLoading).execute(imgurl);
                                    } else {
                                        new JPGImageLoader(offerImage, mLoading).execute(imgurl);
                                    }
                                } else {
                                    llimage.setVisibility(View.GONE);
                                    showAd();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                llimage.setVisibility(View.GONE);
                                showAd();
                            }
                            // Builds one borderless RadioButton per option, with the button
                            // drawable removed and a translucent background; a null options array
                            // throws here and falls to the outer catch.
                            for (int i = 0; i < options.length(); i++) {
                                JSONObject temp = options.optJSONObject(i);
                                RadioButton radioButton = new RadioButton(mContext);
                                radioButton.setBackgroundColor(getResources().getColor(R.color.white_translucent));
                                radioButton.setButtonDrawable(null);
                                radioButton.setPadding(10, 0, 0, 0);
                                RadioGroup.LayoutParams lparam = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT);
                                lparam.setMargins(10, 10, 10, 10);
                                radioButton.setLayoutParams(lparam);
                                // The option id travels in the tag and becomes answerId once the
                                // button is checked.
                                radioButton.setTag(temp.optString("id"));
                                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                        // Only the checked transition posts an answer; the
                                        // unchecked callback fired for the previously selected
                                        // button in the group is ignored.
                                        if (b) {
                                            String tag = compoundButton.getTag().toString();
                                            System.out.println("tag===" + tag);
                                            mLoading.setVisibility(View.VISIBLE);
                                            answerId = tag;
                                            new Thread(postanswer).start();
                                        }
                                    }
                                });
                                radioButton.setText(temp.optString("text"));
                                radioGroup.addView(radioButton);
                            }
                        }
                    } catch (Exception e) {
                        // Any parse failure of a loadinfo reply, including a missing data object,
                        // falls back to creating a brand-new game instead of showing an error.
                        System.out.println("eeee=" + e.toString());
                        //加载失败则重新创建id
                        mLoading.setVisibility(View.VISIBLE);
                        new Thread(createId).start();
                    }
                    break;
                // Reply to createId, parsed like case 1 plus data.id. Storing the id unlocks the
                // dropdowns and makes Start reload this game instead of creating another.
                case 2:
                    try {
                        if (json != null && !TextUtils.isEmpty(json)) {
                            JSONObject object = new JSONObject(json);
                            JSONObject attributes = object.optJSONObject("data").optJSONObject("attributes");
                            // freericeId is set before the options are built and before
                            // addFreeUser runs at the end of this case, because the report sends
                            // this new id.
                            freericeId = object.optJSONObject("data").optString("id");
                            String rice = attributes.optString("rice");
                            String streak = attributes.optString("streak");
                            String level = attributes.optString("level");
                            String category = attributes.optString("category");
                            setCatagory(category);
                            setLevel(level);
                            tv_tip.setText("");
                            tv_answer.setText("");
                            tv_level.setText("等级: " + level);
                            tv_rice.setText("大米: " + rice);
                            tv_steak.setText("连对: " + streak);
                            String text = attributes.optJSONObject("question").optString("text");
                            tv_title.setText(text);
                            questionId = attributes.optString("question_id");
                            JSONArray options = attributes.optJSONObject("question").optJSONArray("options");
                            radioGroup.removeAllViews();
                            try {
                                if (attributes.optJSONObject("question").has("resources")) {
                                    String imgurl = "https://beta.freerice.com/" + attributes.optJSONObject("question").optJSONArray("resources")
                                            .optJSONObject(0).optString("url");
                                    llimage.setVisibility(View.VISIBLE);
                                    mBannerContainer.setVisibility(View.GONE);
                                    if (!TextUtils.isEmpty(imgurl) && imgurl.toLowerCase().contains(".gif")) {
                                        new GifImageLoader(offerImage, mLoading).execute(imgurl);
                                    } else {
                                        new JPGImageLoader(offerImage, mLoading).execute(imgurl);
                                    }
                                } else {
                                    showAd();
                                    llimage.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                llimage.setVisibility(View.GONE);
                                showAd();
                            }
                            for (int i = 0; i < options.length(); i++) {
                                JSONObject temp = options.optJSONObject(i);
                                RadioButton radioButton = new RadioButton(mContext);
                                radioButton.setBackgroundColor(getResources().getColor(R.color.white_translucent));
                                radioButton.setButtonDrawable(null);
                                radioButton.setPadding(10, 0, 0, 0);
                                RadioGroup.LayoutParams lparam = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT);
                                lparam.setMargins(10, 10, 10, 10);
                                radioButton.setLayoutParams(lparam);
                                radioButton.setTag(temp.optString("id"));
                                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                        if (b) {
                                            String tag = compoundButton.getTag().toString();
                                            System.out.println("tag===" + tag);
                                            mLoading.setVisibility(View.VISIBLE);
                                            answerId = tag;
                                            new Thread(postanswer).start();
                                        }
                                    }
                                });
                                radioButton.setText(temp.optString("text"));
                                radioGroup.addView(radioButton);
                            }
                            //更新用户freericeid
                            addFreeUser("updatefreericeid");
                        }
                    } catch (Exception e) {
                        System.out.println("eeee=" + e.toString());
                        // Posting code 0 re-enters this handler and shows the generic error toast.
                        mHandler.sendEmptyMessage(0);
                    }
                    break;
                // Reply to postanswer. It holds the verdict on the previous question in
                // attributes.answer together with the next question, so the feedback labels are
                // filled here instead of cleared as in the other cases.
                case 3:
                    try {
                        if (json != null && !TextUtils.isEmpty(json)) {
                            JSONObject object = new JSONObject(json);
                            JSONObject attributes = object.optJSONObject("data").optJSONObject("attributes");
                            String rice = attributes.optString("rice");
                            String streak = attributes.optString("streak");
                            String level = attributes.optString("level");
                            String category = attributes.optString("category");
                            setCatagory(category);
                            setLevel(level);
                            tv_level.setText("等级: " + level);
                            tv_rice.setText("大米: " + rice);
                            tv_steak.setText("连对: " + streak);
                            String text = attributes.optJSONObject("question").optString("text");
                            tv_title.setText(text);
                            questionId = attributes.optString("question_id");
                            JSONArray options = attributes.optJSONObject("question").optJSONArray("options");
                            radioGroup.removeAllViews();
                            try {
                                // If answer is missing, optJSONObject returns null and the next
                                // call throws; that is caught, the image area is hidden and showAd
                                // runs, and the question still renders below.
                                JSONObject answer = attributes.optJSONObject("answer");
                                // A correct answer shows the success text and reports with the
                                // updatetotalrice action; a wrong one only shows the text. Both
                                // show answer.options as its raw JSON text, brackets and quotes
                                // included.
                                if (answer.optBoolean("correct")) {
                                    tv_tip.setText("Correct!\n恭喜你,上题答对啦!");
                                    tv_answer.setText("正确答案:" + answer.get("options").toString());
                                    addFreeUser("updatetotalrice");
                                } else {
                                    tv_tip.setText("What a pity!\n很遗憾,上题答错了");
                                    tv_answer.setText("正确答案:" + answer.get("options").toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                llimage.setVisibility(View.GONE);
                                showAd();
                            }
                            try {
                                // Unlike the other cases, the image step here also checks that
                                // resources is non-null before reading its first entry.
                                if (attributes.optJSONObject("question").has("resources")) {
                                    JSONArray resources = attributes.optJSONObject("question").optJSONArray("resources");
                                    if (resources != null) {
                                        llimage.setVisibility(View.VISIBLE);
                                        mBannerContainer.setVisibility(View.GONE);
                                        String imgurl = "https://beta.freerice.com/" + resources.optJSONObject(0).optString("url");
                                        if (!TextUtils.isEmpty(imgurl) && imgurl.toLowerCase().contains(".gif")) {
                                            new GifImageLoader(offerImage, mLoading).execute(imgurl);
                                        } else {
                                            new JPGImageLoader(offerImage, mLoading).execute(imgurl);
                                        }
                                    } else {
                                        llimage.setVisibility(View.GONE);
                                        showAd();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                llimage.setVisibility(View.GONE);
                                showAd();
                            }
                            for (int i = 0; i < options.length(); i++) {
                                JSONObject temp = options.optJSONObject(i);
                                RadioButton radioButton = new RadioButton(mContext);
                                radioButton.setBackgroundColor(getResources().getColor(R.color.white_translucent));
                                radioButton.setButtonDrawable(null);
                                radioButton.setPadding(10, 0, 0, 0);
                                RadioGroup.LayoutParams lparam = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT);
                                lparam.setMargins(10, 10, 10, 10);
                                radioButton.setLayoutParams(lparam);
                                radioButton.setTag(temp.optString("id"));
                                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                        if (b) {
                                            String tag = compoundButton.getTag().toString();
                                            System.out.println("tag===" + tag);
                                            mLoading.setVisibility(View.VISIBLE);
                                            answerId = tag;
                                            new Thread(postanswer).start();
                                        }
                                    }
                                });
                                radioButton.setText(temp.optString("text"));
                                radioGroup.addView(radioButton);
                            }
                        }
                    } catch (Exception e) {
                        System.out.println("eeee=" + e.toString());
                        mHandler.sendEmptyMessage(0);
                    }
                    break;
                // Reply to postlevel or postcatagory. It is handled like case 1, except that a
                // parse failure shows the generic error instead of creating a new game.
                case 4:
                    try {
                        if (json != null && !TextUtils.isEmpty(json)) {
                            JSONObject object = new JSONObject(json);
                            JSONObject attributes = object.optJSONObject("data").optJSONObject("attributes");
                            String rice = attributes.optString("rice");
                            String streak = attributes.optString("streak");
                            String level = attributes.optString("level");
                            String category = attributes.optString("category");
                            setCatagory(category);
                            setLevel(level);
                            tv_tip.setText("");
                            tv_answer.setText("");
                            tv_level.setText("等级: " + level);
                            tv_rice.setText("大米: " + rice);
                            tv_steak.setText("连对: " + streak);
                            String text = attributes.optJSONObject("question").optString("text");
                            tv_title.setText(text);
                            questionId = attributes.optString("question_id");
                            JSONArray options = attributes.optJSONObject("question").optJSONArray("options");
                            radioGroup.removeAllViews();
                            try {
                                if (attributes.optJSONObject("question").has("resources")) {
                                    String imgurl = "https://beta.freerice.com/" + attributes.optJSONObject("question").optJSONArray("resources")
                                            .optJSONObject(0).optString("url");
                                    // The loader is started before the visibility changes here;
                                    // the resulting screen matches the other cases.
                                    if (!TextUtils.isEmpty(imgurl) && imgurl.toLowerCase().contains(".gif")) {
                                        new GifImageLoader(offerImage, mLoading).execute(imgurl);
                                    } else {
                                        new JPGImageLoader(offerImage, mLoading).execute(imgurl);
                                    }
                                    llimage.setVisibility(View.VISIBLE);
                                    mBannerContainer.setVisibility(View.GONE);
                                } else {
                                    llimage.setVisibility(View.GONE);
                                    showAd();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                llimage.setVisibility(View.GONE);
                                showAd();
                            }
                            for (int i = 0; i < options.length(); i++) {
                                JSONObject temp = options.optJSONObject(i);
                                RadioButton radioButton = new RadioButton(mContext);
                                radioButton.setBackgroundColor(getResources().getColor(R.color.white_translucent));
                                radioButton.setButtonDrawable(null);
                                radioButton.setPadding(10, 0, 0, 0);
                                RadioGroup.LayoutParams lparam = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT);
                                lparam.setMargins(10, 10, 10, 10);
                                radioButton.setLayoutParams(lparam);
                                radioButton.setTag(temp.optString("id"));
                                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                        if (b) {
                                            String tag = compoundButton.getTag().toString();
                                            System.out.println("tag===" + tag);
                                            mLoading.setVisibility(View.VISIBLE);
                                            answerId = tag;
                                            new Thread(postanswer).start();
                                        }
                                    }
                                });
                                radioButton.setText(temp.optString("text"));
                                radioGroup.addView(radioButton);
                            }
                        }
                    } catch (Exception e) {
                        System.out.println("eeee=" + e.toString());
                        mHandler.sendEmptyMessage(0);
                    }
                    break;
            }
        }
    };

    @Override
    protected void initView(LayoutInflater inflater) {
        // initDbData must run first, since setData hands the freshly built lists to the dropdowns.
        initDbData();
        tv_expand.setText(getResources().getString(R.string.freerice));
        dbcatagory.setData(catagories);
        dblevel.setData(levels);
        dbcatagory.setText("选择分类");
        dblevel.setText("选择难度");
        // Category changes are refused until a game exists (freericeId not "0"), because the
        // request path needs the game id.
        dbcatagory.setOnDropItemSelectListener(new DropdownButton.OnDropItemSelectListener() {
            @Override
            public void onDropItemSelect(int position) {
                if (!freericeId.equals("0")) {
                    // position indexes catagories in the order built by initDbData, and that
                    // entry's subject is what the server receives.
                    category = catagories.get(position).getSubject();
                    mLoading.setVisibility(View.VISIBLE);
                    //设置等级为1
                    level = 1;
                    dblevel.setText("难度" + level);
                    // The first level entry is marked as chosen to match the reset to level 1.
                    levels.get(0).setChoiced(true);
                    new Thread(postcatagory).start();
                } else {
                    EventUtil.showToast(mContext, "请先开始游戏");
                }
            }
        });
        dblevel.setOnDropItemSelectListener(new DropdownButton.OnDropItemSelectListener() {
            @Override
            public void onDropItemSelect(int position) {
                if (!freericeId.equals("0")) {
                    mLoading.setVisibility(View.VISIBLE);
                    // The chosen entry's grade, 1 to 5 in initDbData, becomes the level that
                    // postlevel sends.
                    level = levels.get(position).getGrade();
                    new Thread(postlevel).start();
                } else {
                    EventUtil.showToast(mContext, "请先开始游戏");
                }
            }
        });

        // Start needs a network connection. With no game id it creates one (reply code 2);
        // otherwise it reloads the current question (reply code 1).
        begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //检查网络
                if (!SystemUtil.isNetworkConnected()) {
                    EventUtil.showToast(mContext, "请检查网络连接~");
                    return;
                }
                //请求题目
                if (TextUtils.isEmpty(freericeId) || freericeId.equals("0")) {
                    //创建id
                    mLoading.setVisibility(View.VISIBLE);
                    new Thread(createId).start();
                } else {
                    //加载当前题目数据
                    mLoading.setVisibility(View.VISIBLE);
                    new Thread(loadinfo).start();
                }
            }
        });
        // isad is read from preferences before the first showAd call, which depends on it; only
        // "1" enables ads, and the default "0" keeps the banner hidden.
        isad = PreUtils.getString(mContext, "isad", "0");
        llimage.setVisibility(View.GONE);
        // No question is loaded yet, so the image area is hidden and the banner slot is offered to
        // showAd straight away.
        showAd();
    }

    /**
     * setCatagory and setLevel match server values against each entry's getSubject(), so those
     * values must stay in the server's format when entries are added or changed.
     */
    private void initDbData() {
        catagories = new ArrayList<>();
        catagories.add(new DropBean("单词", 1, "3ea0b71b-8486-5914-a2db-a4994c02adb6"));
        catagories.add(new DropBean("语法", 2, "59896e30-aab5-5ea3-ad91-a9ca0b405289"));
        catagories.add(new DropBean("世界地标", 2, "657aec44-4583-526f-9899-d5233ba0c15c"));
        catagories.add(new DropBean("世界首都", 2, "ed333c42-77cb-5ec7-b9a1-b3ce30d4d6d5"));
        catagories.add(new DropBean("世界地理", 2, "36b349de-7275-4d0f-b0de-c1e9781ae8a0"));
        catagories.add(new DropBean("世界名画", 2, "39a0cfe3-d2ec-531f-ba1c-c46d889ad1a1"));
        catagories.add(new DropBean("世界文学", 2, "912698c0-751d-52ea-8421-9932f9b02dbe"));
        catagories.add(new DropBean("名言名句", 2, "0c8a5ad9-4ec4-5303-a988-4a588388b9ce"));

        levels = new ArrayList<>();
        levels.add(new DropBean("难度1", 1, "1"));
        levels.add(new DropBean("难度2", 2, "2"));
        levels.add(new DropBean("难度3", 3, "3"));
        levels.add(new DropBean("难度4", 4, "4"));
        levels.add(new DropBean("难度5", 5, "5"));
    }

    /**
     * Shows the display name of the first entry whose subject equals the server's category; an
     * unknown or empty category leaves the label as it was.
     */
    private void setCatagory(String subject) {
        for (int i = 0; i < catagories.size(); i++) {
            if (catagories.get(i).getSubject().equals(subject)) {
                dbcatagory.setText(catagories.get(i).getName());
                break;
            }
        }
    }

    /**
     * Matches the server's level string against each level entry's getSubject(); a level with no
     * matching entry, such as one above the five listed, leaves the label as it was.
     */
    private void setLevel(String subject) {
        for (int i = 0; i < levels.size(); i++) {
            if (levels.get(i).getSubject().equals(subject)) {
                dblevel.setText(levels.get(i).getName());
                break;
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_game1;
    }

    /**
     * Registered as a refresh listener, but a refresh gesture does nothing here.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //设置动态宽高: 根据屏幕宽度计算
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        // The banner height keeps a 6.4:1 ratio to the screen width in pixels; for a
        // 1080-pixel-wide screen, 1080 / 6.4 = 168.75, which rounds to 169.
        Point point = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(point);
        return new FrameLayout.LayoutParams(point.x, Math.round(point.x / 6.4f));
    }

    //展示原生广告:布局参考xml
    private void showAd() {
        // Only when isad is "1" is the banner slot shown and an ad requested; a new TTAdNative is
        // created on every call, and the SDK's permission helper runs before the load.
        if (isad.equals("1")) {
            mBannerContainer.setVisibility(View.VISIBLE);
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
            TTAdSdk.getAdManager().requestPermissionIfNecessary(mContext);
            // Starts an asynchronous ad load; the slot is already visible and keeps its previous
            // contents until onNativeAdLoad replaces them.
            loadBannerAd("BANNER_CODE_ID_PLACEHOLDER");
        } else {
            mBannerContainer.setVisibility(View.GONE);
        }
    }

    //增加用户答题信息
    private void addFreeUser(String action) {
        // Reports only when a user id is stored in preferences under "id"; with none, nothing is
        // sent.
        String id = PreUtils.getString(mContext, "id", "");
        System.out.println("id===" + id);
        if (TextUtils.isEmpty(id)) return;
        String time = System.currentTimeMillis() + "";
        // The sign is an MD5 over the millisecond timestamp, the user id and a fixed suffix, in
        // that order. Both time and sign go in the form, and rice is always sent as 10.
        String sign = MD5Util.Md5(time + id + "SIGN_SALT_PLACEHOLDER");
        //创建表单请求体
        FormBody formBody = new FormBody.Builder().add("id", id)
                .add("freericeId", freericeId)
                .add("action", action)
                .add("rice", "10")
                .add("time", time)
                .add("sign", sign)
                .build();

        Request request = new Request.Builder().url("http://203.0.113.10:81/youku/myenglish/addfreeuser.php")
                .post(formBody).build();

        // A new client with 10-second connect, read and write timeouts is built for every report.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();

        // enqueue returns at once and its callbacks run on an OkHttp worker thread; both outcomes
        // are only printed, so a failed report is neither retried nor shown to the user.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("changerice IOException=" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                System.out.println("changerice content=" + response.body().string());
            }
        });
    }

    //加载原生广告:Banner广告
    private void loadBannerAd(String id) {
        // Asks for up to three banner-type native ads with images of about 600 by 300; only the
        // first ad returned is displayed.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(id)
                .setSupportDeepLink(true).setImageAcceptedSize(600, 300).setNativeAdType(AdSlot.TYPE_BANNER).setAdCount(3)
                .build();
        // Load errors are ignored, so the container keeps whatever it showed before.
        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ttNativeAds) {
                // A null first ad aborts the update and the old banner stays.
                if (ttNativeAds.get(0) == null) {
                    return;
                }
                //获取到广告之后的处理
                View bannerContiner = LayoutInflater.from(mContext).inflate(R.layout.native_ad, mBannerContainer, false);
                if (bannerContiner == null) {
                    return;
                }
                // The old button reference is dropped before its view is removed; setAdData then
                // assigns the new ad's button.
                if (mCreativeButton != null) {
                    mCreativeButton = null;
                }
                // Clearing the container first keeps exactly one ad view in it.
                mBannerContainer.removeAllViews();
                // 广告元素绑定
                mBannerContainer.addView(bannerContiner);
                // 绑定数据
                setAdData(bannerContiner, ttNativeAds.get(0));
            }
        });
    }

    /**
     * Fills the inflated native_ad layout from the ad, chooses the call-to-action text by
     * interaction type, and registers the views with the SDK so taps reach it.
     */
    private void setAdData(View parentView, TTNativeAd ad) {
        // 绑定数据
        TextView titleView = parentView.findViewById(R.id.tv_native_ad_title);
        titleView.setText(ad.getTitle());
        TextView descView = parentView.findViewById(R.id.tv_native_ad_desc);
        descView.setText(ad.getDescription());
        ImageView dislike = parentView.findViewById(R.id.img_native_dislike);

        // 如果是大图素材类型，需要把ImageView设置为大图素材的预览图
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            // Only the first image of a large-image ad is loaded, and only when the SDK reports it
            // valid.
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                ImageView imageView = parentView.findViewById(R.id.iv_native_image);
                Glide.with(getActivity()).load(image.getImageUrl()).into(imageView);
            }
        }

        // 加载广告图标
        TTImage image = ad.getIcon();
        if (image != null && image.isValid()) {
            ImageView iconView = parentView.findViewById(R.id.iv_native_icon);
            Glide.with(getActivity()).load(image.getImageUrl()).into(iconView);
        }
        // From here mCreativeButton points at this ad's button, which mDownloadListener updates.
        mCreativeButton = parentView.findViewById(R.id.btn_native_creative);
        //可根据广告类型，为交互区域设置不同提示信息
        switch (ad.getInteractionType()) {
            // Download ads keep the button's layout text until mDownloadListener rewrites it as
            // the download state changes.
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD: // 下载
                ad.setActivityForDownloadApp(getActivity());
                mCreativeButton.setVisibility(View.VISIBLE);
                ad.setDownloadListener(mDownloadListener); // 注册下载监听器
                break;
            // Call ads and detail-page ads get fixed button labels and no download listener.
            case TTAdConstant.INTERACTION_TYPE_DIAL: // 拨打电话
                mCreativeButton.setVisibility(View.VISIBLE);
                mCreativeButton.setText("立即拨打");
                break;
            case TTAdConstant.INTERACTION_TYPE_BROWSER:
            case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE: // 查看详情
                mCreativeButton.setVisibility(View.VISIBLE);
                mCreativeButton.setText("查看详情");
                break;
            // Any other interaction type hides the button.
            default:
                mCreativeButton.setVisibility(View.GONE);
        }

        // 可以被点击的view, 也可以把convertView本身传入
        List<View> clickViews = new ArrayList<>();
        // The whole ad view is clickable, while the creative button is registered on its own as
        // the download or call action and the dislike image is passed as the dislike view.
        clickViews.add(parentView);

        // 触发创意广告的view（点击下载或拨打电话）
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(mCreativeButton);

        // parentView is cast to ViewGroup, so the root of native_ad must be a ViewGroup; all three
        // interaction callbacks are empty.
        ad.registerViewForInteraction((ViewGroup) parentView, clickViews, creativeViews, dislike, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
            }
        });
    }

    /**
     * Wires a dislike dialog to a view: picking a reason empties the banner container, and tapping
     * the view opens the dialog when the SDK supplied one.
     */
    private void bindDislikeAction(TTNativeAd ad, View dislikeView) {
        TTAdDislike ttAdDislike = ad.getDislikeDialog(getActivity());
        if (ttAdDislike != null) {
            ttAdDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    mBannerContainer.removeAllViews();
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onShow() {

                }
            });
        }
        // ttAdDislike is captured by the click listener, so when the SDK supplied no dialog a tap
        // does nothing.
        dislikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ttAdDislike != null) {
                    ttAdDislike.showDislikeDialog();
                }
            }
        });
    }

    /**
     * Rewrites mCreativeButton's text as the SDK reports download state; every callback checks for
     * null because loadBannerAd clears the field while swapping ads.
     */
    private final TTAppDownloadListener mDownloadListener = new TTAppDownloadListener() {
        @Override
        public void onIdle() {
            if (mCreativeButton != null) {
                mCreativeButton.setText("开始下载");
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                // The percentage uses long integer arithmetic and truncates; 512 of 2048 bytes
                // gives 51200 / 2048 = 25, and 1000 of 3000 gives 33. A total of zero or less
                // shows 0 instead of dividing by it.
                if (totalBytes <= 0L) {
                    mCreativeButton.setText("下载中 %: 0");
                } else {
                    mCreativeButton.setText("下载中 %: " + (currBytes * 100 / totalBytes));
                }
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                if (totalBytes <= 0L) {
                    mCreativeButton.setText("下载暂停 %: 0");
                } else {
                    // Same percentage rule as onDownloadActive, with paused wording.
                    mCreativeButton.setText("下载暂停 %: " + (currBytes * 100 / totalBytes));
                }
            }
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                // After a failure the same button offers to download again.
                mCreativeButton.setText("重新下载");
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("点击打开");
            }
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                // When the download ends the button offers installation, and onInstalled later
                // switches it to open the app.
                mCreativeButton.setText("点击安装");
            }
        }
    };
}
