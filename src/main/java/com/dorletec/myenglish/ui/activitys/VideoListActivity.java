/*
 * Shows a vertical column of page images for one item, identified by an id passed in the launch
 * intent. start packs the extras and getIntentData reads them back. initView sets the title,
 * subscribes this activity to the default EventBus and then asks the presenter to load the item.
 * The image addresses come back as an event handled by showAnswerPages, not through the contract's
 * list callbacks. The subscription lasts from initView until onDestroy.
 */
package com.dorletec.myenglish.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.SwipeBackActivity;
import com.dorletec.myenglish.component.ImageLoader;
import com.dorletec.myenglish.model.bean.VideoType;
import com.dorletec.myenglish.presenter.VideoListPresenter;
import com.dorletec.myenglish.presenter.contract.VideoListContract;
import com.dorletec.myenglish.utils.EventUtil;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.List;

/**
 * 作业答案:一本书的答案页,逐页显示
 */
public class VideoListActivity extends SwipeBackActivity<VideoListPresenter> implements VideoListContract.View {

    LinearLayout llContent;
    String dataId;
    String title;

    /**
     * Entry point for this screen. The extra keys must match the ones read in getIntentData, and
     * dataId is what the presenter loads.
     */
    public static void start(Context context, String dataId, String title, String pic) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra("dataId", dataId);
        intent.putExtra("title", title);
        intent.putExtra("pic", pic);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void getIntentData() {
        dataId = getIntent().getStringExtra("dataId");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initView() {
        llContent = findViewById(R.id.ll_content);
        ((TextView) findViewById(R.id.title_name)).setText(title);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registration happens before the request is made so that the result event can reach
        // showAnswerPages.
        EventBus.getDefault().register(this);
        mPresenter.onRefresh(dataId);
    }

    /**
     * 答案页的图片地址,由VideoListPresenter取得
     */
    @Subscriber(tag = VideoListPresenter.Refresh_BookAnswerContent)
    void showAnswerPages(List<String> urls) {
        // Clearing first makes a repeated event replace the pages instead of appending a second
        // copy of them.
        llContent.removeAllViews();
        for (String url : urls) {
            ImageView page = new ImageView(this);
            // With bounds adjusted and the width matching the parent, each page's height follows
            // its image's aspect ratio. For example, a 1000x1400 image shown 500 px wide becomes
            // 700 px tall.
            page.setAdjustViewBounds(true);
            llContent.addView(page, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            ImageLoader.load(this, url, page);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the registration in initView, so no event reaches a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showContent(List<VideoType> data) {
    }

    @Override
    public void showMoreContent(List<VideoType> data) {
    }

    @Override
    public void refreshFaild(String msg) {
    }

    @Override
    public void loadMoreFaild(String msg) {
    }

    @Override
    public void showError(String msg) {
        EventUtil.showToast(mContext, msg);
    }
}
