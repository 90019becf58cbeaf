/*
 * Lists collected sentences in a vertical list, reusing the collection layout with its own title
 * and click wiring. The presenter loads the data with type 0 and replies through showContent.
 * Tapping an item opens the reading or listening detail screen according to its type string, and
 * the clear button deletes everything.
 */
package com.dorletec.myenglish.ui.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.SwipeBackActivity;
import com.dorletec.myenglish.model.bean.VideoMp4;
import com.dorletec.myenglish.presenter.SentenceCollectionPresenter;
import com.dorletec.myenglish.presenter.contract.SentenceCollectionContract;
import com.dorletec.myenglish.ui.adapter.SentenceListAdapter;
import com.dorletec.myenglish.utils.EventUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 句子收藏:每日一句、每日一读、每日一听
 */
public class SentenceCollectionActivity extends SwipeBackActivity<SentenceCollectionPresenter>
        implements SentenceCollectionContract.View, View.OnClickListener {

    EasyRecyclerView mRecyclerView;
    SentenceListAdapter mAdapter;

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
        ((TextView) findViewById(R.id.title_name)).setText("句子收藏");
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_collect_clear).setOnClickListener(this);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapterWithProgress(mAdapter = new SentenceListAdapter(mContext));
        // Loads once on start; there is no event-bus reload, so the list refreshes only when the
        // screen is opened again.
        mPresenter.getData(0);
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VideoMp4 item = mAdapter.getItem(position);
                // Type "2" opens the reading detail and "3" opens the listening detail; items of
                // any other type do nothing when tapped.
                if ("2".equals(item.type)) {
                    ReadDetailActivity.start(mContext, item.id, item.userId, item.title);
                } else if ("3".equals(item.type)) {
                    ListenDetailActivity.start(mContext, item.id, item.pic, item.mediaUrl, item.title);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_collect_clear:
                mPresenter.delAllDatas();
                // The adapter is cleared directly instead of waiting for the presenter, so the
                // list empties right after the delete.
                mAdapter.clear();
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void showContent(List<VideoMp4> data) {
        // Each result replaces the whole list.
        mAdapter.clear();
        mAdapter.addAll(data);
    }

    @Override
    public void showError(String msg) {
        EventUtil.showToast(mContext, msg);
    }
}
