/*
 * Shows a two-column staggered grid of pictures with pull-to-refresh and load-more, and opens a
 * full-screen viewer when a picture is tapped. The presenter answers onRefresh with showContent
 * and loadMore with showMoreContent. Both feed the adapter and the parallel imageList, which the
 * click handler passes to the viewer together with the tapped position. Errors appear either as a
 * full-screen error view or as a list footer, depending on whether anything has been loaded yet.
 */
package com.dorletec.myenglish.ui.activitys;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.SwipeBackActivity;
import com.dorletec.myenglish.model.bean.GankItemBean;
import com.dorletec.myenglish.presenter.WelfarePresenter;
import com.dorletec.myenglish.presenter.contract.WelfareContract;
import com.dorletec.myenglish.ui.adapter.WelfareAdapter;
import com.dorletec.myenglish.utils.EventUtil;
import com.dorletec.myenglish.utils.ScreenUtil;
import com.dorletec.myenglish.widget.theme.ColorTextView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import cc.shinichi.library.ImagePreview;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利:图片瀑布流,下拉刷新,上拉加载更多,点击看大图
 */
public class WelfareActivity extends SwipeBackActivity<WelfarePresenter> implements WelfareContract.View,
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    ColorTextView titleName;
    EasyRecyclerView mRecyclerView;
    WelfareAdapter mAdapter;
    /**
     * Holds the URL of every adapter item in the same order, so an adapter position is also an
     * index into this list for the viewer.
     */
    List<String> imageList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_welfare;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        titleName.setText("福利");
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapterWithProgress(mAdapter = new WelfareAdapter(mContext));
        // Spacing of 8 dp is converted to pixels for the current screen. It is applied at the
        // edges and at the start, but not around the header or footer.
        SpaceDecoration itemDecoration = new SpaceDecoration(ScreenUtil.dip2px(mContext, 8));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        mRecyclerView.addItemDecoration(itemDecoration);
        // Registers this activity as the load-more listener with a footer layout, and sets a
        // second footer for when nothing more is available.
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);
        mRecyclerView.setRefreshListener(this);
        // The first page is requested here. Later refreshes come from the pull gesture through the
        // listener set above.
        onRefresh();
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Hands the whole URL list and the tapped position to the viewer. The viewer shows
                // a download button that saves into the named folder, and it closes only through
                // its close button, not by tapping the image.
                ImagePreview.getInstance()
                        .setContext(mContext)
                        .setIndex(position)
                        .setImageList(imageList)
                        .setShowDownButton(true)
                        .setShowCloseButton(true)
                        .setEnableClickClose(false)
                        .setFolderName("BigImageViewDownload")
                        .start();
            }
        });
    }

    @Override
    public void onRefresh() {
        mPresenter.onRefresh();
    }

    @Override
    public void onLoadMore() {
        mPresenter.loadMore();
    }

    @Override
    public void showContent(List<GankItemBean> list) {
        // Clearing both the adapter and imageList before reusing showMoreContent keeps the two the
        // same length and in the same order.
        mAdapter.clear();
        imageList.clear();
        showMoreContent(list);
    }

    @Override
    public void showMoreContent(List<GankItemBean> list) {
        for (GankItemBean item : list) {
            imageList.add(item.getUrl());
        }
        mAdapter.addAll(list);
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
        // With nothing loaded, the whole list is replaced by its error view. Otherwise the error
        // layout goes into the footer, so the loaded items stay visible.
        if (mAdapter.getCount() == 0) {
            mRecyclerView.showError();
        } else {
            mAdapter.setError(R.layout.view_error);
        }
    }

    public void onClick() {
        finish();
    }
}
