/*
 * Search screen: the user enters a keyword, and each search saves it to the history store, redraws
 * the history tags and asks the presenter for page 1. The adapter's load-more hook asks the
 * presenter for the next page. Results come back through showContent or showMoreContent, and
 * failures through refreshFaild or loadMoreFaild, which share showError. History tags repeat a
 * search when tapped, and a clear button empties the history.
 */
package com.dorletec.myenglish.ui.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.SwipeBackActivity;
import com.dorletec.myenglish.model.bean.SearchKey;
import com.dorletec.myenglish.model.bean.VideoType;
import com.dorletec.myenglish.model.db.RealmHelper;
import com.dorletec.myenglish.presenter.SearchVideoListPresenter;
import com.dorletec.myenglish.presenter.contract.VideoListContract;
import com.dorletec.myenglish.ui.adapter.MineHistoryVideoListAdapter;
import com.dorletec.myenglish.utils.EventUtil;
import com.dorletec.myenglish.widget.WordWrapView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 搜索:输入关键字搜索,结果分页加载;搜索过的关键字保存为搜索历史,点击再次搜索
 */
public class SearchActivity extends SwipeBackActivity<SearchVideoListPresenter> implements VideoListContract.View,
        View.OnClickListener, RecyclerArrayAdapter.OnLoadMoreListener {

    EditText edtSearch;
    RelativeLayout rlHisRec;
    WordWrapView wvSearchHistory;
    EasyRecyclerView mRecyclerView;
    MineHistoryVideoListAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        // Views are looked up here and must be assigned before showHistory runs at the end of this
        // method.
        edtSearch = findViewById(R.id.edt_search);
        rlHisRec = findViewById(R.id.rl_his_rec);
        wvSearchHistory = findViewById(R.id.wv_search_history);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setAdapter(mAdapter = new MineHistoryVideoListAdapter(mContext));
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Registers this activity as the load-more listener, so scrolling to the footer calls
        // onLoadMore and asks the presenter for the next page.
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);
        showHistory();
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.img_clear).setOnClickListener(this);
        findViewById(R.id.tv_operate).setOnClickListener(this);
        findViewById(R.id.img_search_clear).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.img_clear:
                edtSearch.setText("");
                break;
            case R.id.tv_operate:
                // The input is trimmed first, so input made only of spaces counts as empty and
                // shows the hint instead of searching.
                String key = edtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    EventUtil.showToast(mContext, "请输入关键字");
                } else {
                    search(key);
                }
                break;
            case R.id.img_search_clear:
                // After deletion the history is redrawn, which hides the history block because the
                // list is now empty.
                RealmHelper.getInstance().deleteSearchHistoryAll();
                showHistory();
                break;
        }
    }

    private void search(String key) {
        // The keyword is saved with the current time before searching; the history is redrawn at
        // once so the new tag appears.
        RealmHelper.getInstance().insertSearchHistory(new SearchKey(key, System.currentTimeMillis()));
        showHistory();
        mPresenter.onRefresh(key);
    }

    /**
     * 搜索历史显示为标签,点击标签再次搜索
     */
    private void showHistory() {
        List<SearchKey> keys = RealmHelper.getInstance().getSearchHistoryListAll();
        wvSearchHistory.removeAllViews();
        for (SearchKey searchKey : keys) {
            // Passing the parent with attachToRoot false applies the parent's layout params; the
            // view is added explicitly below.
            final TextView tag = (TextView) getLayoutInflater().inflate(R.layout.item_search_history, wvSearchHistory, false);
            tag.setText(searchKey.getSearchKey());
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag's text is copied into the input box before searching, so the box
                    // shows which keyword is active.
                    edtSearch.setText(tag.getText());
                    search(tag.getText().toString());
                }
            });
            wvSearchHistory.addView(tag);
        }
        // The history block is hidden when no keywords are stored.
        rlHisRec.setVisibility(keys.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLoadMore() {
        mPresenter.loadMore();
    }

    @Override
    public void showContent(List<VideoType> data) {
        // A refresh result replaces everything shown; showMoreContent below only appends.
        mAdapter.clear();
        mAdapter.addAll(data);
    }

    @Override
    public void showMoreContent(List<VideoType> data) {
        mAdapter.addAll(data);
    }

    @Override
    public void refreshFaild(String msg) {
        // On a failed refresh the old results are cleared, so showError finds the adapter empty
        // and shows the full-page error view.
        mAdapter.clear();
        showError(msg);
    }

    @Override
    public void loadMoreFaild(String msg) {
        showError(msg);
    }

    @Override
    public void showError(String msg) {
        EventUtil.showToast(mContext, msg);
        // An empty list shows the recycler's full error view; otherwise the error layout goes into
        // the load-more footer and the loaded items stay visible.
        if (mAdapter.getCount() == 0) {
            mRecyclerView.showError();
        } else {
            mAdapter.setError(R.layout.view_error);
        }
    }
}
