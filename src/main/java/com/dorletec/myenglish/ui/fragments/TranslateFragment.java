/*
 * Combines an image list, loaded through the welfare presenter, with an English word search box.
 * Typing fetches up to five online suggestions into the drop-down, the operate button looks up a
 * full entry and opens a detail screen, and the search bar opens a photo screen, sometimes after a
 * rating prompt. Every network call is enqueued through OkHttp and reports back only through
 * mHandler by message code, so view work happens on the handler's thread. Replies travel either
 * inside a Message bean or through shared string fields that are written just before the code is
 * sent. A separate chain checks a name first: checkName posts it, codes 102 and 103 decide the
 * outcome, and upLoad shows the dialog whose confirm button runs GarbageUploadCallback.
 */
package com.dorletec.myenglish.ui.fragments;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.BaseMvpFragment;
import com.dorletec.myenglish.model.bean.GankItemBean;
import com.dorletec.myenglish.model.bean.Message;
import com.dorletec.myenglish.model.bean.Word;
import com.dorletec.myenglish.presenter.WelfarePresenter;
import com.dorletec.myenglish.presenter.contract.WelfareContract;
import com.dorletec.myenglish.ui.activitys.PhotoInfoActivity;
import com.dorletec.myenglish.ui.activitys.WelfareActivity;
import com.dorletec.myenglish.ui.activitys.WordDetailActivity;
import com.dorletec.myenglish.ui.adapter.KeyListAdapter;
import com.dorletec.myenglish.ui.adapter.WelfareAdapter;
import com.dorletec.myenglish.utils.EventUtil;
import com.dorletec.myenglish.utils.MD5Util;
import com.dorletec.myenglish.utils.PreUtils;
import com.dorletec.myenglish.utils.ScreenUtil;
import com.dorletec.myenglish.utils.SystemUtil;
import com.dorletec.myenglish.utils.SystemUtils;
import com.dorletec.myenglish.utils.ThemeUtils;
import com.dorletec.myenglish.widget.LVGhost;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class TranslateFragment extends BaseMvpFragment<WelfarePresenter> implements WelfareContract.View ,View.OnClickListener{

    public static final int AD_COUNT = 3;
    public static int FIRST_AD_POSITION = 1;
    public static int ITEMS_PER_AD = 5;
    public static final int MAX_ITEMS = 50;

    WelfareAdapter mAdapter;
    /**
     * Kept in step with the adapter's items by showContent, in the same order, so a tapped adapter
     * position is also the index of its preview image.
     */
    List<String> imageList = new ArrayList<String>();
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    /**
     * Raw reply of the token request; getBaiduToken writes it before sending message 200, which
     * parses it.
     */
    String baidutoken = "";
    String TAG = "TranslateFragment";
    @BindView(R.id.tv_more)
    TextView tv_more;

    @BindView(R.id.edt_search)
    AutoCompleteTextView edtSearch;
    @BindView(R.id.etSearchKey2)
    EditText etSearchKey2;
    @BindView(R.id.rlGoSearch)
    RelativeLayout rlGoSearch;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.cloading)
    LVGhost mLoading;
    /**
     * content receives the upload reply, textcontent the name-check reply that message 102 parses,
     * and garbagename the name that messages 102 and 103 hand to upLoad. Network callbacks write
     * them before sending the matching code.
     */
    String content="",textcontent="",garbagename="";
    @BindView(R.id.tv_operate)
    TextView tvOperate;
    int REC_REQUESTCODE = 123;
    /**
     * SuggestWords is the very list the drop-down adapter was built over, so message 1 clears and
     * refills it in place instead of assigning a new list.
     */
    List<Word> Words = new ArrayList<Word>();
    List<Word> SuggestWords = new ArrayList<Word>();
    /**
     * Holds the bean taken from the last message 1 or 2.
     */
    Message message;
    private KeyListAdapter mKeyAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_recommend;
    }

    MediaPlayer player;

    /**
     * Starts two independent requests: the presenter's image load, which answers through
     * showContent or showError, and the token fetch, which answers through mHandler.
     */
    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        mPresenter.onLoadData();
        getBaiduToken();
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        // The suggestion adapter gets the SuggestWords list itself, and the drop-down only
        // reflects changes after notifyDataSetChanged.
        mKeyAdapter = new KeyListAdapter(getContext(), SuggestWords);
        // mAdapter is assigned inline here; initEvent and showContent depend on it already being
        // set.
        recyclerView.setAdapter(mAdapter = new WelfareAdapter(mContext));
        edtSearch.setAdapter(mKeyAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setErrorView(R.layout.view_error);
        // Adds 8 dp of spacing around items, including the outer edges, but not around headers and
        // footers.
        SpaceDecoration itemDecoration = new SpaceDecoration(ScreenUtil.dip2px(getContext(), 8));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);
    }
    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEvent() {
        tv_more.setOnClickListener(this);
        rlGoSearch.setOnClickListener(this);
        imgClear.setOnClickListener(this);
        tvOperate.setOnClickListener(this);
        // Opens a full-screen zoomable preview over imageList starting at the tapped position. Any
        // exception from the preview library is only printed.
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    ImagePreview
                            .getInstance()
                            .setContext(mContext)
                            .setIndex(position)
                            .setImageList(imageList)
                            .setShowDownButton(true)
                            .setShowCloseButton(true)
                            .setEnableClickClose(false)
                            .setShowOriginButton(false)
                            .setFolderName("BigImageViewDownload")
                            .setScaleLevel(1, 3, 8)
                            .setZoomTransitionDuration(500)
                            .start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        edtSearch.setThreshold(1);//1个字符就提示
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every non-empty edit sends a suggestion request. The text is URL-encoded first
                // because showSuggest concatenates it into the query string. Both branches set the
                // same button label; only the clear icon's visibility differs.
                if (s.length() > 0){
                    imgClear.setVisibility(View.VISIBLE);
                    tvOperate.setText("搜索");
                    try {
                        String word = URLEncoder.encode(s.toString(), "utf-8");
                        showSuggest(word); //在线智能提示词
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
               else {
                    imgClear.setVisibility(View.INVISIBLE);
                    tvOperate.setText("搜索");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();


    }

    @Override
    public void showContent(List<GankItemBean> list) {
        // The adapter and imageList are both cleared first so a reload never mixes old and new
        // entries. A null or empty list leaves the view empty.
        mAdapter.clear();
        imageList.clear();
        if (list != null) {
            try {
                if (list.size() > 0) {
                    mAdapter.addAll(list);
                    for (int i = 0; i < list.size(); i++) {
                        String url = list.get(i).getUrl();
                        imageList.add(url);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showMoreContent(List<GankItemBean> list) {

    }

    @Override
    public void loadMoreFaild(String msg) {

    }

    @Override
    public void refreshFaild(String msg) {

    }

    @Override
    public void showError(String msg) {
        // Presenter errors are shown only as a toast; the list keeps whatever it showed before.
        EventUtil.showToast(mContext,msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_operate:
                // A non-empty key is encoded and looked up with the loading animation shown. The
                // handler hides the animation again on whatever message arrives next. The keyboard
                // is hidden even if encoding failed.
                String k = edtSearch.getText().toString();
                if (!TextUtils.isEmpty(k)) {
                    try {
                        String word = URLEncoder.encode(k, "utf-8");
                        mLoading.setVisibility(View.VISIBLE);
                        showContentZn(word);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    EventUtil.hideSoftKeyboard(getActivity());
                } else {
                    EventUtil.showToast(mContext,"请输入关键字");
                }
                break;
            case R.id.tv_more:
                mContext.startActivity(new Intent(mContext, WelfareActivity.class));
                break;
            case R.id.rlGoSearch:
    // Search-bar taps are counted in "loginCount". While the count is 0, 1 or 2, it is incremented
    // and the photo screen opens directly. From then on it stays at 3, and each tap shows the
    // rating dialog until "isPinJia" is set. For example, count 3 with isPinJia false shows the
    // dialog, while count 3 with isPinJia true opens the photo screen directly.
    if (PreUtils.getInt(mContext, "loginCount", 0) > 2) {
        System.out.println("count=" + PreUtils.getInt(mContext, "loginCount", 0));
        if (!PreUtils.getBoolean(mContext, "isPinJia", false)) {
            new MaterialDialog.Builder(mContext)
                    .titleColor(ThemeUtils.getThemeColor(mContext, R.attr.colorPrimary))
                    .content("大侠,能不能给个好评或着吐槽以表支持咋!")
                    .contentColor(ThemeUtils.getThemeColor(mContext, R.attr.colorPrimary))
                    .positiveText("暂不")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            Intent intent = new Intent(mContext, PhotoInfoActivity.class);
                            intent.putExtra("picPath", "");
                            mContext.startActivity(intent);
                        }
                    })
                    .negativeText("去好评")
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // isPinJia is saved before the launch is attempted, so the prompt
                            // stops appearing even when no market app handles the link.
                            // resolveActivity checks for a handler first, and the catch covers a
                            // launch that still fails.
                            Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
                            PreUtils.putBoolean(mContext, "isPinJia", true);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                if (intent.resolveActivity(mContext.getPackageManager()) != null) { //可以接收
                                    mContext.startActivity(intent);
                                } else {
                                    EventUtil.showToast(mContext,"未安装应用市场 !");
                                }
                            } catch (Exception e) {
                                EventUtil.showToast(mContext,"无法启动应用市场 !" + e.toString());
                            }
                        }
                    }).show();
        } else {
            Intent intent = new Intent(mContext, PhotoInfoActivity.class);
            intent.putExtra("picPath", "");
            mContext.startActivity(intent);
        }
    } else {
        int count = PreUtils.getInt(mContext, "loginCount", 0);
        count++;
        PreUtils.putInt(mContext, "loginCount", count);
        Intent intent = new Intent(mContext, PhotoInfoActivity.class);
        intent.putExtra("picPath", "");
        mContext.startActivity(intent);
    }

                break;
            case R.id.img_clear:
                edtSearch.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the adapter's error and no-more footers with empty views, so neither footer shows
     * any content.
     */
    public void clearFooter() {
        mAdapter.setError(new View(mContext));
        mAdapter.setNoMore(new View(mContext));
    }

    /**
     * The argument must already be URL-encoded. With no network, only a toast is shown and no
     * message is sent. A non-empty reply goes to message 1 wrapped in a Message bean; an empty
     * body or a network failure goes to message 0.
     */
    public void showSuggest(final String k) {//搜索提示
        if (!SystemUtil.isNetworkConnected()) {
            EventUtil.showToast(mContext, "请检查网络连接~");
            return;
        }
        String requestTime1 = System.currentTimeMillis() + "";
        // The signature is the MD5 of the same time string sent in the query followed by a
        // constant, so time and sign must come from the one value.
        String sign = MD5Util.Md5(requestTime1 + "ICIBA_SIGN_SALT");
        Request request = new Request.Builder()
                .url("http://m.iciba.com/index.php?c=search&m=getsuggest&nums=5&client=6&uid=0&is_need_mean=1&word=" + k + "&time=" + requestTime1 + "&sign=" + sign)
                .build();
        // A new client with 10-second connect, read and write timeouts is built for each call.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("IOException=" + e.toString());
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String content = response.body().string();
                System.out.println("suggest content=" + content);
                if (!TextUtils.isEmpty(content)) {
                    Message message = new Message();
                    message.setContent(content);
                    mHandler.sendMessage(mHandler.obtainMessage(1, message));
                } else {
                    mHandler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * A Handler built without a Looper binds to the thread that constructs the fragment. That is
     * why network callbacks post codes here instead of touching views themselves.
     */
    Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(android.os.Message msg) {
            // super.dispatchMessage runs first. The loading animation is then hidden for every
            // code, including token and upload codes, so any reply ends the loading state.
            super.dispatchMessage(msg);
            mLoading.setVisibility(View.GONE);
            switch (msg.what) {
                case 100://上传成功
                    Toast.makeText(mContext, "上传成功!等待网友投票中", Toast.LENGTH_SHORT).show();
                    break;
                case 101://上传失败
                    Toast.makeText(mContext, "上传失败!", Toast.LENGTH_SHORT).show();
                    break;
                case 102://检测敏感字成功
                    try {
                       // Only this one errcode is treated as a rejection, which just shows a
                       // toast. Any other errcode, a missing field or an unparseable body falls
                       // through to upLoad, so a failed check never blocks the upload.
                       String errcode= new JSONObject(textcontent).optString("errcode");
                        if(errcode.equals("87014")){
                            Toast.makeText(mContext, "含有敏感字!", Toast.LENGTH_SHORT).show();
                        }else {
                            upLoad(garbagename);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        upLoad(garbagename);
                    }
                    break;
                case 103://检测敏感字失败
                    Toast.makeText(mContext, "检测敏感字失败!", Toast.LENGTH_SHORT).show();
                    // A network failure of the check still proceeds to the upload after the toast.
                    upLoad(garbagename);
                    break;
                case 200://保存百度token
                    try {
                        // If parsing fails, an empty token is stored, the same result as code 404.
                        String token = new JSONObject(baidutoken).optString("access_token");
                        PreUtils.putString(mContext, "baiduToken", token);
                    } catch (Exception e) {
                        e.printStackTrace();
                        PreUtils.putString(mContext, "baiduToken", "");
                    }
                    break;
                case 404://清除百度token
                    PreUtils.putString(mContext, "baiduToken", "");
                    break;
                // The shared no-result code. Both search requests send it on failure or on an
                // empty body, and case 2 re-sends it when the reply is unusable.
                case 0:
                    Toast.makeText(mContext, "没有找到相关解释", Toast.LENGTH_SHORT).show();
                    mAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    // Each suggestion entry's "key" becomes both the key and the word. Each
                    // meaning group becomes one line: the part, a space, then the JSON text of its
                    // means array. For example, means [{part:"n.", means:["cat"]}] gives the line
                    // n. ["cat"].
                    message = (Message) msg.obj;
                    if (message != null && !TextUtils.isEmpty(message.getContent())) {
                        try {
                            // The list is cleared before parsing, so a reply whose status is not
                            // "1" empties the drop-down once the adapter is notified below.
                            SuggestWords.clear();
                            JSONObject jsonObject = new JSONObject(message.getContent());
                            String status = jsonObject.optString("status");
                            if (status.equals("1")) {
                                JSONArray jsonArray = jsonObject.optJSONArray("message");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                    Word word = new Word();
                                    word.setKey(jsonObject1.optString("key"));
                                    word.setWord(jsonObject1.optString("key"));
                                    JSONArray means = jsonObject1.optJSONArray("means");
                                    StringBuilder sb = new StringBuilder();
                                    for (int j = 0; j < means.length(); j++) {
                                        JSONObject jsonObject2 = means.optJSONObject(j);
                                        String part = jsonObject2.optString("part");
                                        String mean = jsonObject2.optJSONArray("means").toString();
                                        sb.append(part + " ");
                                        sb.append(mean);
                                        sb.append("\n");
                                    }
                                    word.setMeans(sb.toString());
                                    word.setIsRecommend("1");
                                    SuggestWords.add(word);
                                }
                                if (SuggestWords.size() > 0) {
                                    mKeyAdapter.notifyDataSetChanged();
                                }
                            } else {
                                mKeyAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2://iciba在线查词
                    message = (Message) msg.obj;
                    if (message != null && !TextUtils.isEmpty(message.getContent())) {
                        try {
                            Words.clear();
                            // errno "0" is the only success case. The whole raw reply is passed to
                            // WordDetailActivity, which receives the JSON text rather than a
                            // parsed object.
                            if (new JSONObject(message.getContent()).optString("errno").equals("0")) {
                                WordDetailActivity.start(getContext(),message.getContent());
                            } else {
                                // Re-posting 0 goes through the queue, so the no-result toast
                                // appears after this dispatch has finished.
                                mHandler.sendEmptyMessage(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(0);
                        }

                    } else {
                        mHandler.sendEmptyMessage(0);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void getBaiduToken() {//百度图像识别的token,由mHandler的200保存
        Request request = new Request.Builder()
                .url("https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials&client_id=YOUR_BAIDU_API_KEY&client_secret=YOUR_BAIDU_SECRET_KEY")
                .build();
        // This call uses a default client without the custom timeouts. A network failure sends
        // 404, which clears any stored token.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(404);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The field is written before 200 is sent so that the handler parses the fresh
                // body.
                baidutoken = response.body().string();
                mHandler.sendEmptyMessage(200);
            }
        });
    }

    /**
     * The argument must already be URL-encoded. Unlike showSuggest, this method hides the loading
     * animation itself when there is no network, because no message will arrive to hide it.
     */
    public void showContentZn(final String k) {//iciba在线查词
        if (!SystemUtil.isNetworkConnected()) {
            EventUtil.showToast(mContext, "请检查网络连接~");
            mLoading.setVisibility(View.GONE);
            return;
        }
        String requestTime1 = System.currentTimeMillis() + "";
        String sign = MD5Util.Md5(requestTime1 + "ICIBA_SIGN_SALT");
        Request request = new Request.Builder()
                .url("http://www.iciba.com/index.php?a=getWordMean&c=search&word=" + k + "&time=" + requestTime1 + "&sign=" + sign)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("IOException=" + e.toString());
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An empty body goes to message 0 instead of 2, so case 2 never parses an empty
                // string from this path.
                String content = response.body().string();
                System.out.println("content=" + content);
                if (!TextUtils.isEmpty(content)) {
                    Message message = new Message();
                    message.setContent(content);
                    mHandler.sendMessage(mHandler.obtainMessage(2, message));
                } else {
                    mHandler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Uses the same device-id caching and time-plus-id signature as GarbageUploadCallback. The
     * reply body goes to textcontent before code 102; a network failure sends 103. The handler
     * then uploads the garbagename field rather than this argument, so that field must be set
     * before calling.
     */
    private void checkName(String name) {
        String imei = PreUtils.getString(getContext(), "imei", "");
        if (TextUtils.isEmpty(imei)) {
            imei = SystemUtils.getSerialNumber(getContext());
            PreUtils.putString(getContext(), "imei", imei);
        }
        String requestTime1 = System.currentTimeMillis() + "";
        String sign = MD5Util.Md5(requestTime1 + imei + "UPLOAD_SIGN_SALT");
        FormBody requestBody = new FormBody.Builder()
                .add("imei", imei)
                .add("time", requestTime1)
                .add("sign", sign)
                .add("text", name)
                .build();
        Request request = new Request.Builder()
                .url("http://203.0.113.10:81/youku/garbage/checktext.php")
                .post(requestBody)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("IOException=" + e.toString());
                mHandler.sendEmptyMessage(103);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Written on the network thread before 102 is sent, so case 102 reads this reply.
                textcontent = response.body().string();
                System.out.println("textcontent=" + textcontent);
                mHandler.sendEmptyMessage(102);
            }
        });
    }

    private void upLoad(final String garbagename) {
        // pic is always empty here, so the confirmed upload always sends an empty "pic" field.
        String pic = "";
        // Confirm hands the name to GarbageUploadCallback, which performs the upload; close only
        // dismisses the dialog.
        MaterialDialog materialDialog = new MaterialDialog.Builder(getContext())
                .title(R.string.tips)
                .titleColor(ThemeUtils.getThemeColor(getContext(), R.attr.colorPrimary))
                .content(R.string.uploadpic)
                .icon(getContext().getResources().getDrawable(R.mipmap.ic_launcher))
                .contentColor(ThemeUtils.getThemeColor(getContext(), R.attr.colorPrimary))
                .positiveText(R.string.queren)
                .onPositive(new GarbageUploadCallback(TranslateFragment.this, garbagename, pic))
                .negativeText(R.string.close)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

}
