/*
 * Runs the launch screen: initView shows the app version and starts a worker thread that fetches
 * remote config. The thread reports its result to mHandler as a message code, and the handler runs
 * every later step on the main thread. The config result (200, 404 or 405) saves any fields to
 * preferences and then sends message 0. Message 0 shows the privacy dialog until the user accepts
 * it, then leads to the storage permission check on API 23 and up. After that comes either a
 * splash ad or a direct move on. Every path except the dialog's exit button ends in message 555,
 * which opens MainActivity.
 */
package com.dorletec.myenglish.ui.activitys;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.MainThread;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.app.TTAdManagerHolder;
import com.dorletec.myenglish.base.BaseMvpActivity;
import com.dorletec.myenglish.presenter.WelcomePresenter;
import com.dorletec.myenglish.presenter.contract.WelcomeContract;
import com.dorletec.myenglish.utils.EventUtil;
import com.dorletec.myenglish.utils.HttpUtils;
import com.dorletec.myenglish.utils.MD5Util;
import com.dorletec.myenglish.utils.PreUtils;
import com.dorletec.myenglish.utils.SystemUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives its presenter through initInject. It keeps the startup flow in fields such as jsoninfo,
 * content, isTOUTIAOAD and ischecked, which are written on background threads or callbacks and
 * read by mHandler.
 */
public class WelcomeActivity extends BaseMvpActivity<WelcomePresenter> implements WelcomeContract.View {

    private static final String TAG = "SplashActivity";

    private static final String SKIP_TEXT = "点击跳过 %d";

    /**
     * Cleared in onPause; next() only arms it on its first call and restarts the config fetch when
     * it is already true.
     */
    public boolean canJump = false;
    private static final int MSG_GO_MAIN = 1;
    //开屏广告加载超时时间(ms)
    private static final int AD_TIME_OUT = 3000;
    /**
     * Set true by each splash load callback, whether the load failed, timed out or succeeded.
     */
    private boolean mHasLoaded;

    private TTAdNative mTTAdNative;

    @BindView(R.id.splash_holder)
    ImageView splash_holder;
    @BindView(R.id.splash_container)
    ViewGroup splash_container;
    @BindView(R.id.skip_view)
    TextView skip_view;
    @BindView(R.id.txt_version)
    TextView txt_version;

    /**
     * Sent as the version query parameter of the config fetch; stays "" if getAppVersion throws,
     * and the fetch is still started.
     */
    String appVersion = "";
    /**
     * Raw config body from the loadinfo thread: "" means the fetch failed or returned nothing,
     * "[]" means no entry, anything else is parsed by message 200.
     */
    String jsoninfo = "";

    /**
     * Milliseconds the splash stays up before message 555 when ads are off, but only on the
     * pre-API 23 paths; the permission path sends 555 at once.
     */
    private int minSplashTimeWhenNoAD = 2000;
    private long fetchSplashADTime = 0;

    @Override
    protected void initInject() {
        // Asks the activity component to inject this activity's members before they are used.
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        // Both branches start the config fetch, so a failure reading preferences or the version
        // still leads into the startup flow.
        try {
            // "0" until the privacy dialog is accepted; message 0 uses it to decide between the
            // dialog and the permission or ad step.
            ischecked = PreUtils.getString(WelcomeActivity.this, "ischecked", "0");
            appVersion = SystemUtils.getAppVersion(this);
            txt_version.setText("V" + appVersion);
            new Thread(loadinfo).start();
        } catch (Exception e) {
            e.printStackTrace();
            new Thread(loadinfo).start();
        }
    }

    /**
     * Body of the user registration response, written on the HTTP callback thread and parsed by
     * message 1.
     */
    String content = "";
    /**
     * "1" means show the splash ad; it is refreshed only when message 200 parses config, so a
     * failed fetch keeps the ad on.
     */
    String isTOUTIAOAD = "1";
    String ischecked = "0";
    /**
     * Does only the blocking fetch and posts a code to mHandler: a non-empty body other than "[]"
     * gives 200, "[]" gives 405, and "" gives 404.
     */
    Runnable loadinfo = new Runnable() {
        @Override
        public void run() {
            try {
                // An exception leaves jsoninfo at "", so the check below routes it to 404.
                jsoninfo = HttpUtils.getText("http://203.0.113.10:81/youku/myenglish/getmyenglishinfo.php?version=" + appVersion);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("jsoninfo==" + jsoninfo);
            if (!TextUtils.isEmpty(jsoninfo)) {
                if (jsoninfo.equals("[]")) {
                    mHandler.sendEmptyMessage(405);
                } else {
                    mHandler.sendEmptyMessage(200);
                }
            } else {
                mHandler.sendEmptyMessage(404);
            }
        }
    };

    /**
     * Built without a Looper, so it delivers on the thread that creates the activity. Codes: 0 is
     * the consent, permission and ad step, 1 saves user data, 200/404/405 are config results, and
     * 555 goes to MainActivity.
     */
    Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //Android 6.0 及以上需要先检查运行时权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ischecked.equals("0")) {
                            showPrivacy();
                        } else {
                            checkAndRequestPermission();
                        }
                    } else {
                        if (ischecked.equals("0")) {
                            showPrivacy();
                        } else {
                            if (isTOUTIAOAD.equals("1")) {
                                loadSplashAd();
                            } else {
                                // With ads off, the delay keeps the splash on screen for
                                // minSplashTimeWhenNoAD ms before message 555.
                                mHandler.sendEmptyMessageDelayed(555, minSplashTimeWhenNoAD);
                            }
                        }
                    }
                    break;
                // Reads the first object of the "data" array. If the array is missing, the chain
                // throws a NullPointerException, which is caught and nothing is saved. Missing
                // keys are saved as "" because optString defaults to an empty string.
                case 1:
                    try {
                        JSONObject json = new JSONObject(content);
                        String totalrice = json.optJSONArray("data").optJSONObject(0)
                                .optString("totalrice");
                        String freericeId = json.optJSONArray("data").optJSONObject(0)
                                .optString("freericeId");
                        String userId = json.optJSONArray("data").optJSONObject(0)
                                .optString("id");
                        String nickname = json.optJSONArray("data").optJSONObject(0)
                                .optString("nickname");
                        System.out.println("totalrice==" + totalrice);
                        PreUtils.putString(mContext, "totalrice", totalrice);
                        PreUtils.putString(mContext, "nickname", nickname);
                        PreUtils.putString(mContext, "id", userId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 200:
                    try {
                        // Only the first array element is used. If parsing fails partway, the keys
                        // already written stay in preferences, and the flow still continues
                        // through message 0 below.
                        JSONObject json = new JSONArray(jsoninfo).getJSONObject(0);
                        String title = json.optString("title");
                        PreUtils.putString(WelcomeActivity.this, "title", title);
                        String content = json.optString("content");
                        PreUtils.putString(WelcomeActivity.this, "content", content);
                        String downurl = json.optString("downurl");
                        PreUtils.putString(WelcomeActivity.this, "downurl", downurl);
                        String isup = json.optString("isup");
                        PreUtils.putString(WelcomeActivity.this, "isup", isup);

                        String rectitle = json.optString("rectitle");
                        PreUtils.putString(WelcomeActivity.this, "rectitle", rectitle);
                        String recontent = json.optString("recontent");
                        PreUtils.putString(WelcomeActivity.this, "recontent", recontent);
                        String redownurl = json.optString("redownurl");
                        PreUtils.putString(WelcomeActivity.this, "redownurl", redownurl);
                        String reisup = json.optString("reisup");
                        PreUtils.putString(WelcomeActivity.this, "reisup", reisup);
                        String isad = json.optString("isad");
                        PreUtils.putString(WelcomeActivity.this, "isad", isad);
                        String gonggaotitle = json.optString("gonggaotitle");
                        PreUtils.putString(WelcomeActivity.this, "gonggaotitle", gonggaotitle);
                        String gonggao = json.optString("gonggao");
                        PreUtils.putString(WelcomeActivity.this, "gonggao", gonggao);
                        String isgonggao = json.optString("isgonggao");
                        PreUtils.putString(WelcomeActivity.this, "isgonggao", isgonggao);

                        String qqgroup = json.optString("qqgroup");
                        PreUtils.putString(WelcomeActivity.this, "qqgroup", qqgroup);
                        String authorization = json.optString("authorization");
                        PreUtils.putString(WelcomeActivity.this, "authorization", authorization);
                        String taokouling = json.optString("taokouling");
                        PreUtils.putString(WelcomeActivity.this, "taokouling", taokouling);
                        String iskouling = json.optString("iskouling");
                        PreUtils.putString(WelcomeActivity.this, "iskouling", iskouling);
                        String repkg = json.optString("repkg");
                        PreUtils.putString(WelcomeActivity.this, "repkg", repkg);
                        String istoutiao = json.optString("istoutiao");
                        PreUtils.putString(WelcomeActivity.this, "istoutiao", istoutiao);

                        String ismeiju = json.optString("ismeiju");
                        PreUtils.putString(WelcomeActivity.this, "ismeiju", ismeiju);
                        String ispinjia = json.optString("ispinjia");
                        PreUtils.putString(WelcomeActivity.this, "ispinjia", ispinjia);
                        // Reads back the value just saved, so the server's istoutiao flag now
                        // decides the ad; any value other than "1" skips it.
                        isTOUTIAOAD = PreUtils.getString(WelcomeActivity.this, "istoutiao", "1");

                    } catch (Exception e) {
                        System.out.println("error==" + e.toString());
                    }
                    // Sent after the try block, so both a good parse and a parse failure continue
                    // the startup flow.
                    mHandler.sendEmptyMessage(0);
                    break;
                // Fetch failed or empty: continue with the values already in preferences and the
                // default ad flag.
                case 404:
                    mHandler.sendEmptyMessage(0);
                    break;
                // Server sent an empty array: treated the same as a failed fetch.
                case 405:
                    mHandler.sendEmptyMessage(0);
                    break;
                case 555:
                    // Final step of every startup path, reached from the ad callbacks, the
                    // permission result or the no-ad delay.
                    MainActivity.start(WelcomeActivity.this);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    break;
            }
        }
    };

    /**
     * Sets up the ad SDK, asks for a 1080x1920 splash image with deep-link support and waits up to
     * AD_TIME_OUT ms. Error, timeout, a null ad, a skip and the end of the countdown all send 555,
     * so the user always moves on; clicks and impressions are only logged.
     */
    private void loadSplashAd() {
        //初始化穿山甲
        TTAdManagerHolder.init(WelcomeActivity.this);
        //①创建TTAdNative对象,用于请求广告
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        //②创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID") //广告位id
                .setDownloadType(2)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //③调用loadSplashAd请求广告
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int code, String message) {
                Log.d(TAG, message);
                mHasLoaded = true;
                mHandler.sendEmptyMessage(555);
            }

            @Override
            @MainThread
            public void onTimeout() {
                mHasLoaded = true;
                mHandler.sendEmptyMessage(555);
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "开屏广告请求成功");
                mHasLoaded = true;
                if (ad == null) {
                    mHandler.sendEmptyMessage(555);
                    return;
                }
                // The placeholder image is hidden so the ad view shows. The container is emptied
                // first so a repeated load does not stack ad views.
                splash_holder.setVisibility(View.INVISIBLE);
                //获取SplashView
                View view = ad.getSplashView();

                splash_container.removeAllViews();
                //把SplashView 添加到ViewGroup中
                splash_container.addView(view);

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        mHandler.sendEmptyMessage(555);
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        mHandler.sendEmptyMessage(555);
                    }
                });

            }
        }, AD_TIME_OUT);

    }

    @Override
    public void showError(String message) {
        // Presenter errors reach the user only as a toast; the startup flow does not change.
        EventUtil.showToast(mContext, message);
    }

    /**
     * 检查存储读写权限，缺少时申请，否则继续加载广告
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        // Collects only the storage permissions not yet granted. Request code 1024 ties the
        // request to onRequestPermissionsResult. When none are missing, it goes on at once with no
        // minSplashTimeWhenNoAD delay.
        List<String> lackedPermission = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // 权限都已授予
        if (lackedPermission.size() == 0) {
            if (isTOUTIAOAD.equals("1")) {
                loadSplashAd();
            } else {
                mHandler.sendEmptyMessage(555);
            }
        } else {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * 判断是否全部授权
     *
     * @param grantResults
     * @return
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // An empty results array makes the loop skip and return true, so an interrupted request
        // counts as granted.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 请求权限回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        System.out.println("permissions.length==" + permissions.length);
        // Both branches go on to the ad or MainActivity the same way; a refusal only adds a toast,
        // so denying storage never blocks startup.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            // 所有的权限都已授予
            System.out.println("1024 同意了==grantResults.length" + grantResults.length);
            for (int i = 0; i < permissions.length; i++) {
                System.out.println("1024 同意了==permissions===" + permissions[i]);
            }
            if (isTOUTIAOAD.equals("1")) {
                loadSplashAd();
            } else {
                mHandler.sendEmptyMessage(555);
            }
        } else {
            System.out.println("1024 拒绝了==grantResults.length" + grantResults.length);
            for (int i = 0; i < permissions.length; i++) {
                System.out.println("1024 拒绝了==permissions===" + permissions[i]);
            }
            Toast.makeText(this, "您已禁止相关权限可能导致应用某些功能失效", Toast.LENGTH_LONG).show();
            if (isTOUTIAOAD.equals("1")) {
                loadSplashAd();
            } else {
                mHandler.sendEmptyMessage(555);
            }
        }
    }

    @Override
    public void showContent(List<String> content) {

    }

    @Override
    public void jumpToMain() {

    }


    /**
     * Needs two calls to restart the fetch: the first sets canJump, the second sees it true. An
     * onPause in between resets it.
     */
    private void next() {
        if (canJump) {
            new Thread(loadinfo).start();
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages, such as the delayed 555 or a late config result, so none of them
        // act on a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes these keys so the splash cannot be left until the flow reaches MainActivity or
        // the dialog's exit button.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reuses the device id saved on an earlier run, or reads the serial number and saves it so the
     * same id is sent next time. It then posts a signed registration form with 10 s timeouts. On
     * success it stores the body and sends message 1; on failure it sends message 0.
     */
    private void getUser_2() {
        String imei = PreUtils.getString(mContext, "imei", "");
        System.out.println("imei===" + imei);
        if (TextUtils.isEmpty(imei)) {
            imei = SystemUtils.getSerialNumber(mContext);
            PreUtils.putString(mContext, "imei", imei);
        }
        // The same millisecond string goes into the signature and the form, so the server can
        // recompute the hash from time and imei.
        String time = System.currentTimeMillis() + "";
        String sign = MD5Util.Md5(time + imei + "YOUR_SIGN_SECRET");
        FormBody body = new FormBody.Builder()
                .add("imei", imei)
                .add("version", SystemUtils.getAppVersion(mContext))
                .add("time", time)
                .add("sign", sign)
                .add("phonetype", SystemUtils.getModel(mContext))
                .add("nickname", SystemUtils.getModel(mContext) + "-" + time)
                .build();

        Request request = new Request.Builder()
                .url("http://203.0.113.10:81/youku/myenglish/adduser.php")
                .post(body).build();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)//设置连接超时时间
                .readTimeout(10000, TimeUnit.MILLISECONDS)//设置读取超时时间
                .writeTimeout(10000, TimeUnit.MILLISECONDS)//设置写的超时时间
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("IOException=" + e.toString());
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on the HTTP callback thread; any status code lands here, and the handler
                // message moves the parsing to the main thread.
                content = response.body().string();
                System.out.println("content=" + content);
                mHandler.sendEmptyMessage(1);
            }
        });
    }


    /**
     * Shows the consent dialog, makes the two key phrases in the tips green, 18 dp and clickable,
     * and sizes the dialog to the screen. Exit finishes the activity. Enter records consent and
     * continues the startup flow.
     */
    private void showPrivacy() {
        final PrivacyDialog dialog = new PrivacyDialog(this);
        TextView tvPrivacyTips = dialog.findViewById(R.id.tv_privacy_tips);
        TextView btnExit = dialog.findViewById(R.id.btn_exit);
        TextView btnEnter = dialog.findViewById(R.id.btn_enter);

        dialog.show();

        //隐私政策提示
        String tips = getResources().getString(R.string.privacy_tips);
        String key1 = getResources().getString(R.string.privacy_tips_key1);
        String key2 = getResources().getString(R.string.privacy_tips_key2);
        // If either phrase is absent from tips, indexOf gives -1 and the setSpan calls below throw
        // IndexOutOfBoundsException.
        int indexOfKey1 = tips.indexOf(key1);
        int indexOfKey2 = tips.indexOf(key2);
        SpannableString spannableString = new SpannableString(tips);
        //关键字设置颜色和字号
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.dark_green));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.dark_green));
        spannableString.setSpan(foregroundColorSpan1, indexOfKey1, indexOfKey1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(foregroundColorSpan2, indexOfKey2, indexOfKey2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The true flag makes 18 a dip size, so the phrase size scales with screen density.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), indexOfKey1, indexOfKey1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), indexOfKey2, indexOfKey2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        //关键字点击事件，重写updateDrawState去掉下划线
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(WelcomeActivity.this, TermsActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(WelcomeActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan1, indexOfKey1, indexOfKey1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(clickableSpan2, indexOfKey2, indexOfKey2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps; the transparent
        // highlight removes the colored flash on press.
        tvPrivacyTips.setHighlightColor(Color.TRANSPARENT);
        tvPrivacyTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyTips.setText(spannableString);

        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Dialog width is 80% of the display, for example 1080 px wide gives (int)(864.0) = 864
        // px.
        lp.width = (int) (display.getWidth() * 0.8); //设置宽度
        dialog.getWindow().setAttributes(lp);

        //退出按钮监听
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Consent is not saved here, so the dialog shows again on the next launch.
                WelcomeActivity.this.finish();
            }
        });

        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    UUID uuid = UUID.randomUUID();
                    String uniqueId = uuid.toString();
                    System.out.println("uniqueId===" + uniqueId);
                    // The registration runs asynchronously and later posts message 1 or 0; the
                    // code below does not wait for it. The UUID is only printed.
                    getUser_2();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Saving "1" makes later launches skip the dialog; the field is also updated so a
                // later message 0 in this run skips it.
                PreUtils.putString(WelcomeActivity.this, "ischecked", "1");
                ischecked = "1";
                // Same branching as message 0 once consent is given.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkAndRequestPermission();
                } else {
                    if (isTOUTIAOAD.equals("1")) {
                        loadSplashAd();
                    } else {
                        mHandler.sendEmptyMessageDelayed(555, minSplashTimeWhenNoAD);
                    }
                }
            }
        });
    }
}
