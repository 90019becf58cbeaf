/*
 * Shows one video's detail screen: it reads the VideoInfo from the launch intent, splits its
 * '#'-separated URL string into playback routes, and plays the first route when the presenter
 * hands content back through showContent. Picking another route in the dropdown sets up the player
 * again and starts it. Collection toggles and watch-history entries go to the RealmHelper store,
 * and each change is followed by an EventBus post so list screens reload. The accelerometer
 * auto-fullscreen listener is registered in onResume and removed in onPause, where all videos are
 * also released.
 */
package com.dorletec.myenglish.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.SwipeBackActivity;
import com.dorletec.myenglish.component.ImageLoader;
import com.dorletec.myenglish.model.bean.Collection;
import com.dorletec.myenglish.model.bean.DropBean;
import com.dorletec.myenglish.model.bean.Record;
import com.dorletec.myenglish.model.bean.VideoInfo;
import com.dorletec.myenglish.model.bean.VideoType;
import com.dorletec.myenglish.model.db.RealmHelper;
import com.dorletec.myenglish.presenter.VideoInfoPresenter;
import com.dorletec.myenglish.presenter.contract.VideoInfoContract;
import com.dorletec.myenglish.ui.fragments.PinLunFragment;
import com.dorletec.myenglish.ui.fragments.PinLunFragment2;
import com.dorletec.myenglish.utils.EventUtil;
import com.dorletec.myenglish.widget.DropdownButton;
import com.dorletec.myenglish.widget.MyJzvdStd;
import com.dorletec.myenglish.widget.SwipeViewPager;
import com.dorletec.myenglish.widget.theme.ColorTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class VideoInfoActivity extends SwipeBackActivity<VideoInfoPresenter> implements VideoInfoContract.View {
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.videoplayer)
    MyJzvdStd videoplayer;
    /**
     * Filled by getIntentData from the "videoInfo" extra; initView and initluxianData dereference
     * it without a null check, so the intent must carry it.
     */
    VideoInfo videoInfo;
    @BindView(R.id.title_name)
    ColorTextView mTitleName;
    @BindView(R.id.viewpagertab)
    SmartTabLayout mViewpagertab;
    @BindView(R.id.viewpager)
    SwipeViewPager mViewpager;
    LinkedHashMap map;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    private Animation animation;
    @BindView(R.id.dbluxian)
    DropdownButton dbluxian;
    /**
     * One DropBean per route, in URL order; showContent always plays index 0.
     */
    private List<DropBean> luxians;
    SensorManager mSensorManager;
    Jzvd.JZAutoFullscreenListener mSensorEventListener;
    private Handler handler = new Handler();
    /**
     * Overrides dispatchMessage rather than handleMessage, so the toast check runs after the
     * default dispatch of every message sent here.
     */
    Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Messages 0 and 6 signal an unplayable source
            if (msg.what == 0 || msg.what == 6) {
                EventUtil.showToast(VideoInfoActivity.this, "资源无效,换个试试");
            }
        }
    };

    @Override
    protected void initView() {
        // Loaded once and replayed on each collect or uncollect tap.
        animation = AnimationUtils.loadAnimation(mContext, R.anim.view_hand);
        rlCollect.setVisibility(View.VISIBLE);
        // Two comment tabs; the tab strip takes its tabs from the pager's adapter, so the adapter
        // is set before the strip is attached.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(mContext)
                .add(R.string.video_comment, PinLunFragment.class)
                .add(R.string.video_comment2, PinLunFragment2.class)
                .create());
        mViewpager.setAdapter(adapter);
        mViewpagertab.setViewPager(mViewpager);
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Created here but only listens between onResume and onPause.
        mSensorEventListener = new Jzvd.JZAutoFullscreenListener();
        // Must run before setData, because it is what builds luxians.
        initluxianData();
        dbluxian.setData(luxians);
        dbluxian.setOnDropItemSelectListener(new DropdownButton.OnDropItemSelectListener() {
            @Override
            public void onDropItemSelect(int postion) {
                System.out.println("postion="+postion);
                // A route with an empty URL is ignored, so whatever is playing keeps playing.
                if (TextUtils.isEmpty(luxians.get(postion).getSubject())){
                    return;
                }
                try {
                    // Same setup as showContent: looping source titled with the video, setUp with
                    // screen 0, then a simulated tap on the start button to begin playing; any
                    // exception is printed and swallowed so a bad route cannot crash the screen.
                    JZDataSource jzDataSource = new JZDataSource(luxians.get(postion).getSubject(), videoInfo.realmGet$title());
                    jzDataSource.looping = true;
                    jzDataSource.headerMap.put("key", "value");
                    videoplayer.setUp(jzDataSource, 0);
                    videoplayer.startButton.performClick();
                    // insertRecord adds history only the first time this id is played, so
                    // switching routes does not add duplicates.
                    insertRecord();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The icon starts in the state the collection store holds for this id; collect() flips it
        // afterwards.
        String id = videoInfo.realmGet$dataId();
        if (RealmHelper.getInstance().queryCollectionId(id)) {
            ivCollect.setBackgroundResource(R.mipmap.collection_select);
        } else {
            ivCollect.setBackgroundResource(R.mipmap.collection);
        }
        // The answer arrives through showContent or showError.
        mPresenter.prepareInfo(videoInfo);
    }

    /**
     * Example: "a#b#c" gives three entries, "当前播放路线1" to "3", with subjects a, b and c; a string
     * without '#' gives one entry. split drops trailing empty pieces, so "a#b#" gives two, while
     * "#a" gives an empty first subject that the dropdown listener skips. A null moreURL throws at
     * the first contains call, which is outside the try.
     */
    private void initluxianData() {
        luxians = new ArrayList<>();
        if(videoInfo.realmGet$moreURL().contains("#")){
            String []urls=videoInfo.realmGet$moreURL().split("#");
            System.out.println("urls.length="+urls.length);
            for(int i=0;i<urls.length;i++){
                luxians.add(new DropBean("当前播放路线"+(i+1),3,urls[i]));
            }
        }else {
            luxians.add(new DropBean("当前播放路线1",3,videoInfo.realmGet$moreURL()));
        }
        // Second pass over the same string keyed by "路线n" labels, or "普清1" for a single URL; any
        // exception here is swallowed.
        map=new LinkedHashMap();
        try {
            if (videoInfo.realmGet$moreURL().contains("#")) {//多个源
                String[] urls = videoInfo.realmGet$moreURL().split("#");
                System.out.println("urls.length=" + urls.length);
                for (int i = 0; i < urls.length; i++) {
                    map.put("路线" + (i + 1), urls[i]);
                    System.out.println(urls[i]);
                }
            } else {//单个源
                map.put("普清1", videoInfo.realmGet$moreURL());
            }
        }catch (Exception e){
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_video_info;
    }

    @Override
    protected void getIntentData() {
        // The key matches the one written by start.
        videoInfo = (VideoInfo) getIntent().getSerializableExtra("videoInfo");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Accelerometer events at the normal rate drive automatic fullscreen switching while the
        // screen is visible.
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(mSensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        Jzvd.goOnPlayOnResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();//不能忘记
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume so the sensor is not read while the screen is
        // hidden.
        mSensorManager.unregisterListener(mSensorEventListener);
        MyJzvdStd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open.
        if (MyJzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void initInject() {
        // Sets mPresenter through the activity component before it is used in initView.
        getActivityComponent().inject(this);
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    @Override
    public void collected() {
        // collected and disCollect differ only in the icon they leave showing.
        ivCollect.startAnimation(animation);
        ivCollect.setBackgroundResource(R.mipmap.collection_select);
    }

    @Override
    public void disCollect() {
        ivCollect.startAnimation(animation);
        ivCollect.setBackgroundResource(R.mipmap.collection);
    }

    /**
     * 收藏视屏
     */
    private void collect() {
        // Toggles: an already collected id is deleted, otherwise a Collection built from the
        // video's fields and the current time is inserted. Both branches post
        // Refresh_Collection_List with an empty payload so collection lists reload.
        if (videoInfo != null) {
            String id = videoInfo.realmGet$dataId();
            if (RealmHelper.getInstance().queryCollectionId(id)) {
                RealmHelper.getInstance().deleteCollection(id);
                disCollect();
            } else {
                Collection collection = new Collection();
                collection.setId(id);
                collection.setPic(videoInfo.realmGet$pic());
                collection.setTitle(videoInfo.getTitle());
                collection.setAirTime(videoInfo.realmGet$airTime());
                collection.setMoreUrl(videoInfo.realmGet$moreURL());
                collection.setScore(videoInfo.realmGet$score());
                collection.setTime(System.currentTimeMillis());
                RealmHelper.getInstance().insertCollection(collection);
                EventUtil.showToast(this, "收藏成功");
                collected();
            }
            EventBus.getDefault().post("", VideoInfoPresenter.Refresh_Collection_List);
        }
    }

    private void insertRecord() {
        if (videoInfo != null) {
            String id = videoInfo.realmGet$dataId();
            // Only ids not yet in the history are written, and only then is Refresh_History_List
            // posted.
            if (!RealmHelper.getInstance().queryRecordId(id)) {
                Record record = new Record();
                record.setId(id);
                record.setPic(videoInfo.realmGet$pic());
                record.setTitle(videoInfo.getTitle());
                record.setMoreUrl(videoInfo.realmGet$moreURL());
                record.setTime(System.currentTimeMillis());
                RealmHelper.getInstance().insertRecord(record, 30);
                EventBus.getDefault().post("", VideoInfoPresenter.Refresh_History_List);
            }
        }
    }

    @Override
    public void showError(String msg) {
        EventUtil.showToast(mContext, msg);
    }

    @Override
    public void showContent(VideoInfo videoInfo) {
        // The title comes from the presenter's VideoInfo argument, which shadows the field, but
        // the URL played is luxians' first route, built from the field in initView.
        mTitleName.setText(videoInfo.realmGet$title());
        // The poster is loaded only when a picture URL is present.
        if (!TextUtils.isEmpty(videoInfo.realmGet$pic())) {
            ImageLoader.load(mContext, videoInfo.realmGet$pic(), videoplayer.posterImageView);
        }
        // Playback starts only when the URL string is non-empty.
        if (!TextUtils.isEmpty(videoInfo.realmGet$moreURL())) {
            System.out.println("testurl==="+videoInfo.realmGet$moreURL());
            JZDataSource jzDataSource=new JZDataSource(luxians.get(0).getSubject(),videoInfo.realmGet$title());
            jzDataSource.looping=true;
            jzDataSource.headerMap.put("key", "value");
            videoplayer.setUp(jzDataSource, 0);
            videoplayer.startButton.performClick();
            insertRecord();
        }
    }

    @Override
    public void hidLoading() {
    }

    public static void start(Context context, VideoInfo videoInfo) {
        Intent intent = new Intent(context, VideoInfoActivity.class);
        // VideoInfo travels as a Serializable extra and is read back in getIntentData.
        intent.putExtra("videoInfo", videoInfo);
        context.startActivity(intent);
    }

    /**
     * 从收藏、播放记录的列表项打开
     */
    public static void start(Context context, VideoType item) {
        // Copies the six fields the detail screen needs into a new VideoInfo, then goes through
        // the other start.
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.dataId = item.dataId;
        videoInfo.title = item.title;
        videoInfo.pic = item.pic;
        videoInfo.moreURL = item.moreURL;
        videoInfo.airTime = item.airTime;
        videoInfo.score = item.score;
        start(context, videoInfo);
    }

    @OnClick(R.id.rl_collect)
    public void onClick() {
        // Tapping rl_collect with a loaded video toggles the collection state via collect().
        if (videoInfo != null) {
            collect();
        } else {
            EventUtil.showToast(this, "已收藏!");
        }
    }
}
