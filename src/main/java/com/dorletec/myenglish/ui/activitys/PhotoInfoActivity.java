/*
 * Photo recognition screen: the user takes a picture or picks one from the gallery, and the image
 * is sent to a remote classification endpoint. Work runs on a background thread that stores the
 * response in json and reports through mHandler with a status code. On success, the JSON is posted
 * on the event bus so the CommentFragment added in initView can list the results. picPath arrives
 * from the intent or is set when the camera is launched, and onActivityResult reads it back.
 */
package com.dorletec.myenglish.ui.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.app.MyFileProvider;
import com.dorletec.myenglish.base.SwipeBackActivity;
import com.dorletec.myenglish.presenter.VideoInfoPresenter;
import com.dorletec.myenglish.ui.fragments.CommentFragment;
import com.dorletec.myenglish.utils.EventUtil;
import com.dorletec.myenglish.utils.HttpUtils;
import com.dorletec.myenglish.utils.PreUtils;
import com.dorletec.myenglish.widget.LVGhost;
import com.dorletec.myenglish.widget.theme.ColorTextView;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;

import okio.BufferedSource;
import okio.Okio;

import org.simple.eventbus.EventBus;

public class PhotoInfoActivity extends SwipeBackActivity<VideoInfoPresenter> {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    static final int TAKE_PHOTO = 1;
    static final int PICK_PHOTO = 2;

    ImageView ivCollect;
    ImageView img_source;
    ColorTextView mTitleName;
    TextView textresult;
    RadioGroup radiogroup;
    RadioButton radiobutton1;
    RadioButton radiobutton2;
    LVGhost mLoading;
    RelativeLayout rlCollect;
    LinearLayout ll_again;

    /**
     * Holds the camera output file path; onActivityResult reads it after TAKE_PHOTO, so it must be
     * set before the camera starts.
     */
    String picPath = "";
    /**
     * Written by the worker thread before it sends code 200, and read by the handler when that
     * message arrives.
     */
    String json = "";
    private Uri photoUri = null;

    /**
     * Every message hides the loading view first. The codes are 0 for a failed request, 200 for a
     * stored response, and 404 when no stored token was found.
     */
    Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            mLoading.setVisibility(View.GONE);
            switch (msg.what) {
                case 0:
                    textresult.setText("识别失败,请检查网络");
                    break;
                case 200:
                    textresult.setText("识别结果:");
                    // The JSON travels on the Put_DataId tag instead of being parsed here, so the
                    // CommentFragment added in initView is the one that lists the results.
                    EventBus.getDefault().post(json, VideoInfoPresenter.Put_DataId);
                    break;
                case 404:
                    textresult.setText("");
                    EventUtil.showToast(PhotoInfoActivity.this, "获取百度token失败");
                    break;
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_photo_info;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void getIntentData() {
        // Without a path, initView starts image selection instead of recognition.
        picPath = getIntent().getStringExtra("picPath");
    }

    @Override
    protected void initView() {
        mTitleName.setText("拍照识物");
        // The fragment is added before any recognition starts, so it exists when the success event
        // is posted.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new CommentFragment()).commit();
        if (TextUtils.isEmpty(picPath)) {
            choosePhoto();
        } else {
            recognize(Uri.fromFile(new File(picPath)));
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_again:
                choosePhoto();
                break;
        }
    }

    public void back() {
        finish();
    }

    @Override
    public void showError(String msg) {
        EventUtil.showToast(mContext, msg);
    }

    /**
     * radiobutton1 拍照(相机写入MyFileProvider给的文件), radiobutton2 从相册选择
     */
    private void choosePhoto() {
        // The checked radio button picks the source; any state other than radiobutton2, including
        // nothing checked, takes the camera path.
        if (radiogroup.getCheckedRadioButtonId() == R.id.radiobutton2) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
        } else {
            // The camera writes to a fixed cache file, so each new photo overwrites the previous
            // one at the same picPath.
            File file = new File(getCacheDir(), "photo.jpg");
            picPath = file.getAbsolutePath();
            photoUri = MyFileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // The write grant lets the camera app save into the provider URI, which this app owns.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, TAKE_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick or capture leaves the current screen unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == TAKE_PHOTO) {
            // The camera returns no URI in the result here; the image is read from the file that
            // picPath named when the camera was started.
            recognize(Uri.fromFile(new File(picPath)));
        } else if (requestCode == PICK_PHOTO && data != null && data.getData() != null) {
            recognize(data.getData());
        }
    }

    /**
     * 百度图像识别(通用物体和场景),结果由CommentFragment列出
     */
    private void recognize(final Uri uri) {
        Glide.with(this).load(uri).into(img_source);
        textresult.setText("识别中...");
        mLoading.setVisibility(View.VISIBLE);
        // File reading and the network call run off the main thread; results return only through
        // mHandler, which updates the views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String token = PreUtils.getString(PhotoInfoActivity.this, "baiduToken", "");
                // With no stored token the request is skipped and code 404 makes the handler show
                // a token error.
                if (TextUtils.isEmpty(token)) {
                    mHandler.sendEmptyMessage(404);
                    return;
                }
                // try-with-resources closes the image stream on both success and failure.
                try (BufferedSource source = Okio.buffer(Okio.source(getContentResolver().openInputStream(uri)))) {
                    // The whole image is read into memory and Base64-encoded without line breaks,
                    // then URL-encoded so that '+', '/' and '=' survive inside the form body.
                    String image = URLEncoder.encode(Base64.encodeToString(source.readByteArray(), Base64.NO_WRAP), "UTF-8");
                    json = HttpUtils.postPatch("https://aip.baidubce.com/rest/2.0/image-classify/v2/advanced_general?access_token=" + token,
                            "image=" + image + "&baike_num=5", new HashMap<String, Object>() {{
                                put("Content-Type", "application/x-www-form-urlencoded");
                            }});
                    mHandler.sendEmptyMessage(200);
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(0);
                }
            }
        }).start();
    }
}
