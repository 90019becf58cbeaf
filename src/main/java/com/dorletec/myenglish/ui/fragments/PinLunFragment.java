/*
 * Shows a paged comment list with pull-to-refresh and load-more, lets a user with a stored id post
 * a new comment, and can show a native banner ad above the list. When the host activity is
 * PinlunActivity, the fragment does not fetch anything itself: it asks the activity to reload, and
 * the activity's result arrives through EventBus at setData. Otherwise, onRefresh and onLoadMore
 * run the loadcomment Runnable on a new thread, which stores the reply in the shared json field
 * and sends a code to mHandler. The handler runs on the fragment's looper, hides the loading view
 * and routes each code to setData, stopMore or a toast. Posting goes through OkHttp and reports
 * back to the same handler with codes 0 and 1, and a successful post triggers a fresh refresh.
 */
package com.dorletec.myenglish.ui.fragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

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
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.BaseMvpFragment;
import com.dorletec.myenglish.model.bean.VideoType;
import com.dorletec.myenglish.presenter.CommentPresenter;
import com.dorletec.myenglish.ui.activitys.PinlunActivity;
import com.dorletec.myenglish.ui.adapter.CommentAdapter2;
import com.dorletec.myenglish.utils.EventUtil;
import com.dorletec.myenglish.utils.HttpUtils;
import com.dorletec.myenglish.utils.MD5Util;
import com.dorletec.myenglish.utils.PreUtils;
import com.dorletec.myenglish.utils.ScreenUtil;
import com.dorletec.myenglish.widget.LVGhost;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Registered with EventBus from initView until onDestroyView, so setData receives posted comment
 * lists only while the view exists.
 */
public class PinLunFragment extends BaseMvpFragment<CommentPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    CommentAdapter2 adapter;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    /**
     * Not bound by ButterKnife; it is taken from the recycler's empty view in initView, so it is
     * set only after initView has run.
     */
    TextView tv_empty;
    @BindView(R.id.ll_again)
    LinearLayout ll_again;
    @BindView(R.id.circle_loading)
    LVGhost mLoading;
    @BindView(R.id.banner_container)
    FrameLayout mBannerContainer;
    /**
     * Written by the loadcomment thread and read by mHandler on the handler's thread; it holds the
     * last reply body, or an empty string after a failed fetch.
     */
    String json = "";
    private TTAdNative mTTAdNative;
    /**
     * Button of the ad currently shown; it is cleared when a new ad loads and reassigned in
     * setAdData, and mDownloadListener checks it for null before changing its text.
     */
    private Button mCreativeButton;
    /**
     * Read from preferences in lazyFetchData; only the exact value "1" turns the banner on.
     */
    String isad="";

    @Override
    protected int getLayout() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        // Pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        recyclerView.setAdapter(adapter = new CommentAdapter2(mContext));
        recyclerView.setErrorView(R.layout.view_error);
        recyclerView.setRefreshListener(this);
        // The more footer calls onLoadMore when the end of the list is reached; setData may later
        // replace these footers with blank views.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        SpaceDecoration itemDecoration = new SpaceDecoration(ScreenUtil.dip2px(getContext(), 8.0F));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);

        recyclerView.addItemDecoration(itemDecoration);

        // The cast requires the recycler's empty view to be a TextView.
        tv_empty = (TextView) recyclerView.getEmptyView();
        tv_empty.setText("暂无解析信息");

    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEvent() {
        // ll_again acts as the post-comment trigger; onRefresh hides it when the fragment is
        // hosted by PinlunActivity.
        ll_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = PreUtils.getString(mContext, "id", "");
                String nickname = PreUtils.getString(mContext, "nickname", "神秘用户");
                System.out.println("id===" + id);
                // An empty stored id stops posting here with a toast, before any dialog opens; the
                // same id is later sent as the imei form field.
                if (TextUtils.isEmpty(id)) {
                    EventUtil.showToast(mContext, "用户未注册");
                    return;
                }

                MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext)
                        .title("评论")
                        .contentColor(Color.DKGRAY)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .input("讲文明树新风", null, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // Length bounds apply to the raw input: 200 characters are
                                // accepted and 201 are rejected; 5 are accepted and 4 are
                                // rejected. Either rejection only shows a toast and sends nothing.
                                if (input.toString().length() > 200) {
                                    EventUtil.showToast(mContext, "评论过长");
                                    return;
                                }
                                if (input.toString().length() < 5) {
                                    EventUtil.showToast(mContext, "评论少于5个字");
                                    return;
                                }
                                String comment = input.toString();
                                String time = System.currentTimeMillis() + "";
                                // The sign is the MD5 of the timestamp, the user id and the fixed
                                // suffix, joined in that order; the same time and id values are
                                // also sent as form fields beside it.
                                String sign = MD5Util.Md5(time + id + "YOUR_SIGN_SALT");

                                OkHttpClient client;
                                RequestBody requestBody = new FormBody.Builder()
                                        .add("imei", id)
                                        .add("nickname", nickname)
                                        .add("type", "0")
                                        .add("time", time)
                                        .add("sign", sign)
                                        .add("comment", comment)
                                        .build();
                                //创建一个Request
                                Request request = new Request.Builder()
                                        .url("http://203.0.113.10:81/youku/myenglish/addcomment.php")
                                        .post(requestBody)
                                        .build();
                                // A new client with 10-second connect, read and write timeouts is
                                // built for every post.
                                client = new OkHttpClient.Builder()
                                        .connectTimeout(10000, TimeUnit.MILLISECONDS)
                                        .readTimeout(10000, TimeUnit.MILLISECONDS)
                                        .writeTimeout(10000, TimeUnit.MILLISECONDS)
                                        .build();
                                //new call
                                Call call = client.newCall(request);
                                //请求加入调度
                                call.enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        System.out.println("IOException=" + e.toString());
                                        // Code 0 makes the handler show the failure toast.
                                        mHandler.sendEmptyMessage(0);
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        //通过response.body().string()回去返回的内容
                                        System.out.println("content=" + response.body().string());
                                        // The body is consumed by the log line above, so it cannot
                                        // be read again. Only a 2xx status counts as success and
                                        // sends code 1, which shows a toast and reloads the list.
                                        mHandler.sendEmptyMessage(response.isSuccessful() ? 1 : 0);
                                    }
                                });
                            }
                        }).positiveText("发表")
                        .negativeText("取消");

                builder.show();
            }
        });
    }

    @Override
    protected void lazyFetchData() {
        // The list is loaded first; the ad decision follows.
        onRefresh();
        // With the default "0", the banner stays hidden unless the preference was set to "1".
        isad = PreUtils.getString(mContext, "isad", "0");
        showAd();
    }

    @Override
    public void showError(String str) {
        EventUtil.showToast(mContext, str);
    }

    /**
     * 列表数据;在物品讨论页(PinlunActivity)里,由它加载该物品的评论后发来
     */
    @Subscriber(tag = PinlunActivity.Put_PinLun)
    public void setData(String content) {
        List<VideoType> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(content);
            // A reply that is not a JSON object, or any failure before addAll, ends in the catch
            // below and leaves the adapter unchanged.
            JSONArray jsonArray = jsonObject.optJSONArray("ret");
            // Each "ret" element becomes one VideoType whose fields are reused for comment data:
            // nickname goes into msg, no into score, yes into likeNum, starttime into airTime,
            // comment into description and id into dataId.
            for (int i = 0; i < jsonArray.length(); i++) {
                VideoType data = new VideoType();
                JSONObject jsonObject2 = jsonArray.optJSONObject(i);
                data.msg=jsonObject2.optString("nickname");
                data.score=jsonObject2.optString("no");
                data.likeNum=jsonObject2.optString("yes");
                data.airTime=jsonObject2.optString("starttime");
                data.description=jsonObject2.optString("comment");
                data.dataId=jsonObject2.optString("id");
                list.add(data);
            }
            // A page with 1 to 9 items has its more, error and no-more footers replaced with blank
            // views, so nothing visible is shown below that short page. A full page of 10, the
            // request size, keeps them, and an empty page changes nothing here.
            if (list.size() > 0 && list.size() < 10) {
                adapter.setMore(new View(mContext), this);
                adapter.setError(new View(mContext));
                adapter.setNoMore(new View(mContext));
            }
            // Only the first page replaces the list; later pages are appended. In the
            // PinlunActivity case this fragment never moves page away from 1, so each posted list
            // replaces the previous one.
            if (page == 1)
                adapter.clear();
            adapter.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters first, so later posts to Put_PinLun stop reaching setData once the views are
        // going away.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    //加载数据
    @Override
    public void onRefresh() {
        if (getActivity() instanceof PinlunActivity) {
            // 物品讨论页自己加载该物品的评论(本页注册后再加载,答复不会丢),也有自己的评论栏
            ll_again.setVisibility(View.GONE);
            ((PinlunActivity) getActivity()).refreshComment();
            return;
        }
        // This is the standalone path: page is reset to 1 so setData clears the list, and then the
        // fetch runs on a new thread.
        mLoading.setVisibility(View.VISIBLE);
        page = 1;
        new Thread(loadcomment).start();
    }

    @Override
    public void onLoadMore() {
        // Inside PinlunActivity there is no paging here; stopMore only ends the load-more footer
        // state.
        if (getActivity() instanceof PinlunActivity) {
            adapter.stopMore();
            return;
        }
        mLoading.setVisibility(View.VISIBLE);
        // Example: after the first page, page goes from 1 to 2, the request asks for
        // page=2&size=10, and setData appends the result instead of clearing.
        page++;
        new Thread(loadcomment).start();
    }

    /**
     * Read by loadcomment each time it builds the request URL.
     */
    int page = 1;
    /**
     * Matches the 10-item threshold that setData uses to detect a short page.
     */
    int size = 10;
    Runnable loadcomment = new Runnable() {
        @Override
        public void run() {
            try {
                String time = System.currentTimeMillis() + "";
                // The signature is the MD5 of the timestamp followed by the fixed suffix; the same
                // timestamp is sent as the time parameter.
                String sign = MD5Util.Md5(time + "YOUR_SIGN_SALT");
                json = HttpUtils.getText("http://203.0.113.10:81/youku/myenglish/getcomment.php"
                        + "?time=" + time + "&sign=" + sign + "&page=" + page + "&size=" + size + "&type=0&tag=0");
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including a network error, is reduced to an empty json, which the
                // next step reports as 404.
                json = "";
            }
            System.out.println("json==" + json);
            if (!TextUtils.isEmpty(json)) {
                // Only a code is sent; the handler reads the shared json field itself.
                mHandler.sendEmptyMessage(200);
            } else {
                mHandler.sendEmptyMessage(404);
            }
        }
    };

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * the fragment; every case updates views on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // Overrides dispatchMessage rather than handleMessage. super still runs any callback
            // or handleMessage first, and then the loading view is hidden for every code.
            super.dispatchMessage(msg);
            mLoading.setVisibility(View.GONE);
            switch (msg.what) {
                case 200:
                    try {
                        setData(json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 404:
                    // An empty or failed fetch only ends the load-more state; the existing list
                    // stays.
                    adapter.stopMore();
                    break;
                case 0:
                    EventUtil.showToast(getActivity(), "评论失败");
                    break;
                case 1:
                    try {
                        EventUtil.showToast(mContext, "评论成功");
                        // After a successful post the list reloads: from page 1 when standalone,
                        // or through PinlunActivity when hosted there.
                        onRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    break;
                case 3:
                    break;
            }
        }
    };


    /**
     * Requests up to three native banner ads with 600x300 images for the given slot id and shows
     * only the first one in mBannerContainer. onError does nothing, so a failed load leaves the
     * container as it was.
     */
    private void loadBannerAd(String codeId) {
        //创建AdSlot对象
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 300)
                .setNativeAdType(AdSlot.TYPE_BANNER)
                .setAdCount(3)
                .build();
        //请求广告，调用feed广告异步请求接口
        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                if (ads.get(0) == null) {
                    return;
                }
                //获取数据之后，绑定数据
                View adLayout = LayoutInflater.from(mContext).inflate(R.layout.native_ad, mBannerContainer, false);
                if (adLayout == null) {
                    return;
                }
                // Drops the old ad's button reference before setAdData assigns the new ad's
                // button.
                if (mCreativeButton != null) {
                    mCreativeButton = null;
                }
                mBannerContainer.removeAllViews();
                mBannerContainer.addView(adLayout);
                setAdData(adLayout, ads.get(0));
            }
        });

    }

    /**
     * 设置广告数据并注册点击事件
     * @param adView     包含广告数据的View
     * @param ad     广告数据对象
     */
    private void setAdData(View adView, TTNativeAd ad) {
        TextView tvTitle = (TextView) adView.findViewById(R.id.tv_native_ad_title);
        tvTitle.setText(ad.getTitle());
        TextView tvDesc = (TextView) adView.findViewById(R.id.tv_native_ad_desc);
        tvDesc.setText(ad.getDescription());

        ImageView imgDislike = (ImageView) adView.findViewById(R.id.img_native_dislike);

        // Only the first image is used, and only when the SDK marks it valid; otherwise the image
        // view keeps what the layout gives it.
        List<TTImage> images = ad.getImageList();
        if (images != null && !images.isEmpty()) {
            TTImage image = images.get(0);
            if (image != null && image.isValid()) {
                ImageView ivImage = (ImageView) adView.findViewById(R.id.iv_native_image);
                Glide.with(getActivity()).load(image.getImageUrl()).into(ivImage);
            }
        }

        TTImage icon = ad.getIcon();
        if (icon != null && icon.isValid()) {
            ImageView ivIcon = (ImageView) adView.findViewById(R.id.iv_native_icon);
            Glide.with(getActivity()).load(icon.getImageUrl()).into(ivIcon);
        }
        // Kept in the field so mDownloadListener can update this button's text as download events
        // arrive.
        mCreativeButton = (Button) adView.findViewById(R.id.btn_native_creative);

        //可根据广告类型，为交互区域设置不同提示信息
        int interactionType = ad.getInteractionType();
        // Download ads get the download listener and keep the layout's button text until a
        // download event changes it. Dial ads and landing-page or browser ads get fixed labels,
        // and any other type hides the button.
        switch (interactionType) {
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                ad.setActivityForDownloadApp(getActivity());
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

        //可以被点击的view
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(adView);

        //触发创意广告的view（点击下载或拨打电话）
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(mCreativeButton);

        // The whole ad view is the clickable area, the button is the creative area, and imgDislike
        // is passed as the dislike view; all three interaction callbacks are empty.
        ad.registerViewForInteraction((ViewGroup) adView, clickViewList, creativeViewList, imgDislike, new TTNativeAd.AdInteractionListener() {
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
     * 绑定点击事件
     * @param dislikeView 点击触发弹出dislike弹窗的dislike view
     */
    private void bindDislikeAction(TTNativeAd ad, View dislikeView) {
        // The dislike dialog may be null; in that case no callback is set and clicks on
        // dislikeView do nothing.
        final TTAdDislike ttAdDislike = ad.getDislikeDialog(getActivity());
        if (ttAdDislike != null) {
            ttAdDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int i, String s, boolean b) {
                    //用户选择不喜欢原因后，移除广告展示
                    mBannerContainer.removeAllViews();
                }
            });
        }
        dislikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ttAdDislike != null) {
                    ttAdDislike.showDislikeDialog();
                }
            }
        });
    }


    private void showAd(){
        // Only the exact string "1" shows the ad; the ad client is created here, once per
        // lazyFetchData.
        if(isad.equals("1")){
            mBannerContainer.setVisibility(View.VISIBLE);
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
            TTAdSdk.getAdManager().requestPermissionIfNecessary(mContext);
            loadBannerAd("YOUR_BANNER_CODE_ID");
        }else{
            mBannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Turns download progress into the creative button's text. Every callback checks for a null
     * button because the field is cleared when a new ad loads.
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
                // A non-positive total shows 0, which avoids dividing by zero. Otherwise the
                // percentage uses long integer division: 512 of 2048 bytes gives 51200 / 2048 =
                // 25, and 1000 of 3000 gives 33 after truncation.
                if (totalBytes <= 0L) {
                    mCreativeButton.setText("下载中 %: " + 0);
                } else {
                    mCreativeButton.setText("下载中 %: " + currBytes * 100 / totalBytes);
                }
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                // Same percentage rule as onDownloadActive.
                if (totalBytes <= 0L) {
                    mCreativeButton.setText("下载暂停 %: " + 0);
                } else {
                    mCreativeButton.setText("下载暂停 %: " + currBytes * 100 / totalBytes);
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
