/*
 * Shows a discussion screen for one item passed in through the intent: its four vote counts, one
 * comment tab, and either the item's picture or, when a stored flag allows, a native banner ad.
 * Comments are fetched on a worker thread by the loadcomment runnable. That runnable leaves the
 * response body in the shared json field and signals mHandler, which runs on the main thread and
 * posts the JSON over EventBus under the Put_PinLun tag. Posting a comment goes through a text
 * dialog and an asynchronous OkHttp form post. A successful reply makes mHandler start loadcomment
 * again, so the list refreshes. Almost all setup in initView depends on mp4, which getIntentData
 * reads from the intent.
 */
package com.dorletec.myenglish.ui.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.SwipeBackActivity;
import com.dorletec.myenglish.model.bean.VideoMp4;
import com.dorletec.myenglish.presenter.VideoInfoPresenter;
import com.dorletec.myenglish.ui.fragments.PinLunFragment;
import com.dorletec.myenglish.utils.EventUtil;
import com.dorletec.myenglish.utils.HttpUtils;
import com.dorletec.myenglish.utils.MD5Util;
import com.dorletec.myenglish.utils.PreUtils;
import com.dorletec.myenglish.utils.SystemUtils;
import com.dorletec.myenglish.widget.LVGhost;
import com.dorletec.myenglish.widget.SwipeViewPager;
import com.dorletec.myenglish.widget.theme.ColorTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * The VideoInfoPresenter for this screen is set by PinlunActivity_MembersInjector when initInject
 * runs.
 */
public class PinlunActivity extends SwipeBackActivity<VideoInfoPresenter> {


    /**
     * EventBus tag for the raw comment-list JSON; a subscriber only receives it if it registers
     * with this exact string.
     */
    public static final String Put_PinLun = "Put_PinLun";


    /**
     * initView gives this view a share icon, so the rl_collect area acts as a share button and not
     * a collect button.
     */
    @BindView(R.id.iv_collect)
    ImageView ivCollect;

    @BindView(R.id.img_source)
    ImageView img_source;


    @BindView(R.id.title_name)
    ColorTextView mTitleName;

    @BindView(R.id.viewpagertab)
    SmartTabLayout mViewpagertab;

    @BindView(R.id.viewpager)
    SwipeViewPager mViewpager;

    @BindView(R.id.circle_loading)
    LVGhost mLoading;

    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;

    @BindView(R.id.ll_again)
    LinearLayout ll_again;

    /**
     * kind1 to kind4 show the item's four vote counts, each followed by the unit character.
     */
    @BindView(R.id.kind1)
    TextView kind1;

    @BindView(R.id.kind2)
    TextView kind2;

    @BindView(R.id.kind3)
    TextView kind3;

    @BindView(R.id.kind4)
    TextView kind4;

    /**
     * Holds at most one inflated ad view; it is emptied before each new ad is added and when a
     * dislike reason is chosen.
     */
    @BindView(R.id.banner_container)
    FrameLayout mBannerContainer;

    /**
     * Item under discussion. Its id selects the comments for both fetch and post, and its
     * garbagename goes into the tab title, the dialog text and the share text.
     */
    VideoMp4 mp4;

    private Animation animation;


    String picPath = "";
    /**
     * Last comment-list response body. loadcomment writes it on a worker thread, mHandler reads it
     * on the main thread, and a failed fetch sets it to empty.
     */
    String json = "";
    /**
     * Body of the last comment-post response; it is only printed.
     */
    String content = "";

    private Uri photoUri = null;


    private Handler handler = new Handler();


    /**
     * Main-thread receiver for result codes from both network paths. Every code first hides the
     * loading view, so case 1 must show it again before restarting the fetch. Code 0 means the
     * post failed, 1 means the post succeeded, 200 means comments are ready in json, and 404 means
     * the fetch produced nothing.
     */
    Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            mLoading.setVisibility(View.GONE);
            switch (msg.what) {
                case 0:

                    EventUtil.showToast(PinlunActivity.this,"评论失败");

                    break;

                case 1:

                    try {

                        EventUtil.showToast(PinlunActivity.this,"评论成功");
                        mLoading.setVisibility(View.VISIBLE);
                        // A successful post reloads the list so the new comment appears; the
                        // loading view stays visible until 200 or 404 comes back.
                        new Thread(loadcomment).start();

                    }catch (Exception e){

                        e.printStackTrace();
                    }

                    break;

                case 2:
                    try {
                        // optString returns an empty string when status is missing, so any value
                        // other than "1" shows the toast. A parse failure is only logged.
                        JSONObject js = new JSONObject(json);
                        if(!js.optString("status").equals("1")){

                            EventUtil.showToast(PinlunActivity.this,"资源无效,换个试试");
                        }


                    }catch (Exception e){

                        e.printStackTrace();
                    }

                    break;


                case 3:

                    EventUtil.showToast(PinlunActivity.this,"资源无效,换个试试");

                    break;


                case 200:

                    try{

                        // The raw JSON string is handed to subscribers unparsed. An exception
                        // thrown during the post is caught and logged.
                        EventBus.getDefault().post(json,Put_PinLun);

                    }catch (Exception e){

                        e.printStackTrace();
                    }



                    break;

                case 404:

                    EventUtil.showToast(PinlunActivity.this,"获取百度token失败");
                    break;

            }
        }
    };


    /**
     * Fetches the comments for mp4.id with a GET request. The sign is the MD5 of the current
     * millisecond time t followed by the key, that is Md5(t + key), and t and sign are sent side
     * by side. Any exception, including a null mp4, leaves json empty. The runnable never touches
     * views and reports only through mHandler.
     */
    Runnable loadcomment = new Runnable() {
        @Override
        public void run() {

            try {

                String time = System.currentTimeMillis() + "";
                String key = "YOUR_SIGN_KEY";
                String sign = MD5Util.Md5(time + key);

                // time and sign come from the same call so they pair up; garbageId selects the
                // item.
                json = HttpUtils.getText("http://203.0.113.10:81/youku/garbage/getcomment.php?time=" + time + "&sign=" + sign + "&garbageId=" + mp4.id);
            }catch (Exception e){

                e.printStackTrace();
                json = "";
            }

            System.out.println("json=="+json);

            // An empty body and a caught failure both become 404. Any non-empty body becomes 200
            // and is forwarded unchanged, whatever it contains.
            if(!TextUtils.isEmpty(json)){

                mHandler.sendEmptyMessage(200);
            }else {

                mHandler.sendEmptyMessage(404);
            }
        }
    };




    /**
     * Sets the title and shows the share button. Everything after that needs mp4: a one-page pager
     * whose only tab is PinLunFragment, titled with the item name, plus the vote counts, picture
     * or ad, and the first comment load.
     */
    @Override
    protected void initView() {

        mTitleName.setText("垃圾分类讨论");

        animation = AnimationUtils.loadAnimation(mContext, R.anim.view_hand);

        rlCollect.setVisibility(View.VISIBLE);

        ivCollect.setBackgroundResource(R.mipmap.share);

        // With mp4 null the screen keeps only its title and share icon, and no comment fetch
        // starts.
        if (mp4 != null) {


            FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                    getSupportFragmentManager(), FragmentPagerItems.with(mContext)
                    .add("<" + mp4.garbagename + ">之垃圾分类?", PinLunFragment.class)
                    .create());


            kind1.setText(mp4.kind1+"票");
            kind2.setText(mp4.kind2+"票");
            kind3.setText(mp4.kind3+"票");
            kind4.setText(mp4.kind4+"票");


            mViewpager.setAdapter(adapter);
            mViewpagertab.setViewPager(mViewpager);


            // Picture and ad exclude each other. A non-empty pic URL is loaded with Glide.
            // Otherwise the image view is hidden, and an ad is requested only if the stored "isad"
            // preference equals "1"; its default "0" means no ad.
            if(!TextUtils.isEmpty(mp4.pic)){

                Glide.with(this).load(mp4.pic).into(img_source);
            }else {

                String isad = PreUtils.getString(this,"isad","0");
                img_source.setVisibility(View.GONE);
                if(isad.equals("1")){

                    // mTTAdNative must exist before loadBannerAd runs, because that method calls
                    // it directly.
                    mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
                    //动态请求权限
                    TTAdSdk.getAdManager().requestPermissionIfNecessary(this);

                    loadBannerAd("YOUR_AD_CODE_ID");
                }
            }

            // First comment load; the loading view stays until mHandler gets 200 or 404.
            mLoading.setVisibility(View.VISIBLE);
            new Thread(loadcomment).start();
        }
    }


    @Override
    protected void getIntentData() {
        // Reads the item that start() stored under "mp4". It is null when the activity is launched
        // without that extra, and initView then skips all item setup.
        mp4 = (VideoMp4) getIntent().getSerializableExtra("mp4");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * The back arrow closes the screen.
     */
    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }


    @Override
    public void showError(String msg) {

        EventUtil.showToast(mContext, msg);
    }


    /**
     * Shared click handler for the share area and the comment button.
     */
    @OnClick({ R.id.rl_collect,R.id.ll_again})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.rl_collect:

                try{


                    // share() reads mp4 without a null check, so any exception there is caught and
                    // only logged.
                    share();

                }catch (Exception e){

                    e.printStackTrace();
                }


                break;

            case R.id.ll_again:

                // The comment dialog opens only when an item is known, because the request needs
                // mp4.id.
                if(null!=mp4){

                    new MaterialDialog.Builder(PinlunActivity.this)
                            .title("评论")
                            .content("关于<"+mp4.garbagename+">之分类我的看法")
                            .contentColor(Color.DKGRAY)
                            .inputType(InputType.TYPE_CLASS_TEXT)
                            .input("说点什么", null, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {

                                    // Length is counted in chars, so only 5 to 200 inclusive is
                                    // posted. For example, "abcd" (4) gets the too-short toast,
                                    // 200 chars are sent, and 201 get the too-long toast.
                                    if(input.toString().length()>200){


                                        EventUtil.showToast(PinlunActivity.this,"评论过长");
                                        return;
                                    }

                                    if(input.toString().length()<5){

                                        EventUtil.showToast(PinlunActivity.this,"评论少于5个字");
                                        return;
                                    }


                                    String comment = input.toString();

                                    String garbageId = mp4.id;

                                    // The device identifier is cached in the "imei" preference. On
                                    // first use it comes from SystemUtils.getSerialNumber and is
                                    // stored, so later posts send the same value.
                                    String imei = PreUtils.getString(PinlunActivity.this,"imei","");


                                    if(TextUtils.isEmpty(imei)){

                                        imei = SystemUtils.getSerialNumber(PinlunActivity.this);
                                        PreUtils.putString(PinlunActivity.this,"imei",imei);
                                    }

                                    String time = System.currentTimeMillis()+"";
                                    String key = "YOUR_SIGN_KEY";
                                    // The post sign covers time, imei and key, while the fetch
                                    // sign has no imei. Neither comment nor garbageId is part of
                                    // the sign.
                                    String sign = MD5Util.Md5(time+imei+key);


                                    FormBody.Builder mFormBodyBuild = new FormBody.Builder()
                                            .add("imei", imei)
                                            .add("garbageId", garbageId)
                                            .add("time", time)
                                            .add("sign", sign)
                                            .add("comment",comment);


                                    //构建请求
                                    Request request = new Request.Builder()
                                            .url("http://203.0.113.10:81/youku/garbage/addcomment.php")
                                            .post(mFormBodyBuild.build())//表单
                                            .build();
                                    // Each post builds a new client with connect, read and write
                                    // timeouts of 10 seconds (10 * 1000 ms).
                                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                                            .connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)//设置连接超时时间
                                            .readTimeout(10 * 1000, TimeUnit.MILLISECONDS)//设置读取超时时间
                                            .writeTimeout(10 * 1000, TimeUnit.MILLISECONDS)//设置写入超时时间
                                            .build();

                                    // enqueue returns at once, and the callbacks run on an OkHttp
                                    // thread, so they only store content and message mHandler. No
                                    // loading view is shown while posting.
                                    okHttpClient.newCall(request).enqueue(new Callback() {
                                        @Override
                                        public void onFailure(Call call, IOException e) {
                                            //请求失败
                                            System.out.println("IOException=" + e.toString());
                                            mHandler.sendEmptyMessage(0);

                                        }

                                        @Override
                                        public void onResponse(Call call, Response response) throws IOException {
                                            //请求成功
                                            content = response.body().string();

                                            System.out.println("content=" + content);

                                            // Only the HTTP status decides the result: 2xx sends 1
                                            // (success toast and reload), and anything else sends
                                            // 0. The body is not inspected.
                                            mHandler.sendEmptyMessage(response.isSuccessful() ? 1 : 0);
                                        }
                                    });
                                }
                            }).positiveText("发表").negativeText("取消")
                            .show();
                }

                break;


        }
    }

    @Override
    protected int getLayout() {

        return R.layout.activity_pinlun;
    }

    @Override
    protected void initInject() {

        getActivityComponent().inject(this);
    }


    /**
     * Launch point. The item goes in under "mp4", the key getIntentData reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, VideoMp4 mp) {
        Intent intent = new Intent(context, PinlunActivity.class);
        intent.putExtra("mp4", mp);
        context.startActivity(intent);
    }


    /**
     * 重新加载该物品的评论,发给评论页
     */
    public void refreshComment() {
        mLoading.setVisibility(View.VISIBLE);
        new Thread(loadcomment).start();
    }


    /**
     * Sends plain text built around garbagename through the system chooser, so the user picks the
     * target app.
     */
    private void share(){

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "<" + mp4.garbagename + ">是什么垃圾?来<我爱学英语>说说你的看法吧");
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }



    /**
     * Button of the ad now shown. The download listener rewrites its text and checks for null
     * because no ad may have loaded yet.
     */
    private Button mCreativeButton;
    private TTAdNative mTTAdNative;

    /**
     * Requests one native ad with a 600 by 300 image. On load it inflates native_ad, replaces any
     * earlier banner and fills it via setAdData. Errors are ignored, so the container stays as it
     * was.
     */
    private void loadBannerAd(String codeId) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 300)
                .setNativeAdType(1)
                .setAdCount(1)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // Only the first returned ad is used.
                if (ads.get(0) == null) {
                    return;
                }
                View bannerView = LayoutInflater.from(mContext).inflate(R.layout.native_ad,
                        mBannerContainer, false);
                if (bannerView == null) {
                    return;
                }
                // Drops the old button reference before setAdData assigns the new ad's button.
                if (mCreativeButton != null) {
                    mCreativeButton = null;
                }
                mBannerContainer.removeAllViews();
                mBannerContainer.addView(bannerView);
                setAdData(bannerView,ads.get(0));

            }
        });
    }


    /**
     * Fills the banner with title, description, dislike handling, the first valid image and the
     * icon. It then sets the button by interaction type and registers the whole banner as
     * clickable and the button as the creative view.
     */
    private void setAdData(View bannerView,TTNativeAd ad) {
        //可以被点击的view
        List<View> clickViewList = new ArrayList<>();
        //触发创意广告的view（点击下载或拨打电话）
        List<View> creativeViewList = new ArrayList<>();

        TextView titleText = bannerView.findViewById(R.id.tv_native_ad_title);
        titleText.setText(ad.getTitle());

        TextView descriptionText = bannerView.findViewById(R.id.tv_native_ad_desc);
        descriptionText.setText(ad.getDescription());

        ImageView closeView = bannerView.findViewById(R.id.img_native_dislike);
        bindDislikeAction(ad, closeView);
        // Only the first image is used; a missing or invalid one leaves the image view empty.
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                ImageView imageView = (ImageView) bannerView.findViewById(R.id.iv_native_image);
                Glide.with(PinlunActivity.this).load(image.getImageUrl()).into(imageView);
            }
        }

        TTImage icon = ad.getIcon();
        if (icon != null && icon.isValid()) {
            ImageView iconView = (ImageView) bannerView.findViewById(R.id.iv_native_icon);
            Glide.with(PinlunActivity.this).load(icon.getImageUrl()).into(iconView);
        }

        mCreativeButton = bannerView.findViewById(R.id.btn_native_creative);
        int interactionType = ad.getInteractionType();
        // A download ad gets mDownloadListener, so the button text follows download progress and
        // has no fixed label here. Dial and landing-page or browser ads get fixed labels. Any
        // other type hides the button.
        switch (interactionType) {
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                ad.setActivityForDownloadApp(PinlunActivity.this);
                mCreativeButton.setVisibility(View.VISIBLE);
                ad.setDownloadListener(mDownloadListener); // 注册下载监听器
                break;
            case TTAdConstant.INTERACTION_TYPE_DIAL:
                mCreativeButton.setVisibility(View.VISIBLE);
                mCreativeButton.setText("立即拨打");
                break;
            case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
            case TTAdConstant.INTERACTION_TYPE_BROWSER:
                mCreativeButton.setVisibility(View.VISIBLE);
                mCreativeButton.setText("查看详情");
                break;
            default:
                mCreativeButton.setVisibility(View.GONE);

        }
        clickViewList.add(bannerView);
        creativeViewList.add(mCreativeButton);
        // The interaction callbacks are empty, so this screen does not react to clicks or
        // impressions itself.
        ad.registerViewForInteraction((ViewGroup) bannerView, clickViewList, creativeViewList, closeView, new TTNativeAd.AdInteractionListener() {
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
     * 绑定事件
     */
    private void bindDislikeAction(TTNativeAd ad, View dislikeView) {
        final TTAdDislike ttAdDislike = ad.getDislikeDialog(this);
        if (ttAdDislike != null) {
            //监听点击的关闭按钮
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
        //监听关闭按钮的点击事件。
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
     * Maps each download state onto the creative button's text; every callback checks the button
     * for null first.
     */
    private final TTAppDownloadListener mDownloadListener = new TTAppDownloadListener() {
        @Override
        public void onIdle() {
            if (mCreativeButton != null) {
                mCreativeButton.setText("开始下载");
            }
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                // A totalBytes of zero or less shows 0 and avoids dividing by zero. Otherwise the
                // percent uses long integer division: currBytes 512 of totalBytes 2048 gives 51200
                // / 2048 = 25.
                if (totalBytes <= 0L) {
                    mCreativeButton.setText("下载中 percent: 0");
                } else {
                    mCreativeButton.setText("下载中 percent: " + (currBytes * 100 / totalBytes));
                }
            }
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                if (totalBytes <= 0L) {
                    mCreativeButton.setText("下载暂停 percent: 0");
                } else {
                    // Same percent rule as onDownloadActive, so 1024 of 4096 shows 25.
                    mCreativeButton.setText("下载暂停 percent: " + (currBytes * 100 / totalBytes));
                }
            }
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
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
                mCreativeButton.setText("点击安装");
            }
        }
    };

}
