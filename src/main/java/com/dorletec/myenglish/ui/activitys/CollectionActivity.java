/*
 * Grid screen of saved videos that serves both favourites and play history; the type comes from
 * getType, which subclasses override. initView registers on the event bus and asks the presenter
 * for the list for that type. The presenter answers through showContent, and two bus tags reload
 * the list when another screen changes favourites or history. Registration in initView is paired
 * with unregistration in onDestroy.
 */
package com.dorletec.myenglish.ui.activitys;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.SwipeBackActivity;
import com.dorletec.myenglish.model.bean.VideoType;
import com.dorletec.myenglish.presenter.CollectionPresenter;
import com.dorletec.myenglish.presenter.VideoInfoPresenter;
import com.dorletec.myenglish.presenter.contract.CollectionContract;
import com.dorletec.myenglish.ui.adapter.MineHistoryVideoListAdapter;
import com.dorletec.myenglish.utils.EventUtil;
import com.dorletec.myenglish.widget.theme.ColorTextView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的收藏
 */
public class CollectionActivity extends SwipeBackActivity<CollectionPresenter> implements CollectionContract.View {

    RelativeLayout rlCollectClear;
    RelativeLayout rlBack;
    ColorTextView titleName;
    EasyRecyclerView mRecyclerView;
    MineHistoryVideoListAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        // Registration is needed for the two @Subscriber methods below; it is undone in onDestroy
        // so the bus does not keep calling a finished activity.
        EventBus.getDefault().register(this);
        // getType is 0 for favourites here and 1 in HistoryActivity, so one layout serves both
        // titles.
        titleName.setText(getType() == 0 ? "我的收藏" : "播放记录");
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The adapter is assigned inline; it must exist before initEvent attaches the item click
        // listener.
        mRecyclerView.setAdapterWithProgress(mAdapter = new MineHistoryVideoListAdapter(mContext));
        // The first load happens here; later reloads come only from the bus events below.
        mPresenter.getData(getType());
    }

    /**
     * 0收藏，1记录
     */
    protected int getType() {
        // Subclasses override this; both the title and every getData call read it.
        return 0;
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the details for the tapped item, found by its adapter position.
                VideoInfoActivity.start(mContext, mAdapter.getItem(position));
            }
        });
    }

    /**
     * Both subscribers reload with this screen's own type, whichever list changed; the String
     * payload is not read.
     */
    @Subscriber(tag = VideoInfoPresenter.Refresh_Collection_List)
    public void refreshCollection(String s) {
        mPresenter.getData(getType());
    }

    @Subscriber(tag = VideoInfoPresenter.Refresh_History_List)
    public void refreshHistory(String s) {
        mPresenter.getData(getType());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_collect_clear:
                mPresenter.delAllDatas();
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void showContent(List<VideoType> data) {
        // The list is cleared and refilled, so each presenter result fully replaces what is shown.
        mAdapter.clear();
        mAdapter.addAll(data);
    }

    @Override
    public void showError(String msg) {
        EventUtil.showToast(mContext, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
