/*
 * Shows a personal page with four shortcut entries, a clear action and a three-column grid of
 * recently played items. The presenter fills the grid through showContent, first from
 * lazyFetchData and again whenever VideoInfoPresenter posts a history or collection refresh event
 * on the default EventBus. The subscription spans initView to onDestroyView. Tapping a grid item
 * opens VideoInfoActivity for that item, and the clear action asks the presenter to delete all
 * history.
 */
package com.dorletec.myenglish.ui.fragments;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.BaseMvpFragment;
import com.dorletec.myenglish.model.bean.VideoType;
import com.dorletec.myenglish.presenter.MinePresenter;
import com.dorletec.myenglish.presenter.VideoInfoPresenter;
import com.dorletec.myenglish.presenter.contract.MineContract;
import com.dorletec.myenglish.ui.activitys.CollectionActivity;
import com.dorletec.myenglish.ui.activitys.HistoryActivity;
import com.dorletec.myenglish.ui.activitys.SentenceCollectionActivity;
import com.dorletec.myenglish.ui.activitys.VideoInfoActivity;
import com.dorletec.myenglish.ui.activitys.ZuowenCollectionActivity;
import com.dorletec.myenglish.ui.adapter.MineHistoryVideoListAdapter;
import com.dorletec.myenglish.utils.EventUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的:收藏、记录、句子收藏、求助的入口和最近播放
 */
public class MineFragment extends BaseMvpFragment<MinePresenter> implements MineContract.View, View.OnClickListener {

    EasyRecyclerView mRecyclerView;
    MineHistoryVideoListAdapter mAdapter;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        // Registration here pairs with the unregister call in onDestroyView, so the fragment
        // receives refresh events only while its view exists.
        EventBus.getDefault().register(this);
        ((TextView) mView.findViewById(R.id.title_name)).setText("我的");
        // All five clickable views share this fragment as their listener, and onClick tells them
        // apart by id.
        int[] ids = {R.id.tv_collection, R.id.tv_history, R.id.tv_sentence, R.id.tv_zuowen, R.id.rl_collect_clear};
        for (int id : ids) {
            mView.findViewById(id).setOnClickListener(this);
        }
        mRecyclerView = mView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setAdapter(mAdapter = new MineHistoryVideoListAdapter(mContext));
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads the item back from the adapter by position, so the activity receives the
                // same object that is displayed.
                VideoInfoActivity.start(mContext, mAdapter.getItem(position));
            }
        });
    }

    @Override
    protected void lazyFetchData() {
        mPresenter.getHistoryData();
    }

    /**
     * The String payload is ignored. The event only signals that history changed, and the list is
     * reloaded.
     */
    @Subscriber(tag = VideoInfoPresenter.Refresh_History_List)
    public void refreshHistory(String s) {
        mPresenter.getHistoryData();
    }

    /**
     * A collection change also reloads the recently played list, using the same presenter call as
     * a history change.
     */
    @Subscriber(tag = VideoInfoPresenter.Refresh_Collection_List)
    public void refreshCollection(String s) {
        mPresenter.getHistoryData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_collection:
                startActivity(new Intent(mContext, CollectionActivity.class));
                break;
            case R.id.tv_history:
                startActivity(new Intent(mContext, HistoryActivity.class));
                break;
            case R.id.tv_sentence:
                startActivity(new Intent(mContext, SentenceCollectionActivity.class));
                break;
            case R.id.tv_zuowen:
                startActivity(new Intent(mContext, ZuowenCollectionActivity.class));
                break;
            // Clearing goes through the presenter; this fragment does not empty the adapter
            // itself.
            case R.id.rl_collect_clear:
                mPresenter.delAllHistory();
                break;
        }
    }

    @Override
    public void showContent(List<VideoType> data) {
        // Replaces rather than appends, so each reload shows exactly the presenter's list. An
        // empty list leaves the grid empty.
        mAdapter.clear();
        mAdapter.addAll(data);
    }

    @Override
    public void showError(String msg) {
        EventUtil.showToast(mContext, msg);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the base teardown stops events from reaching a fragment whose views
        // are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
