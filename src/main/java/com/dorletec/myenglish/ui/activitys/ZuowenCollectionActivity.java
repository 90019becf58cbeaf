/*
 * Shows the user's list of help requests. On creation the screen sets its title, hides the clear
 * button, prepares a spaced vertical list and asks the presenter for data keyed by a device id
 * kept in preferences. The presenter answers through showContent or showError. Tapping an item
 * opens PinlunActivity for that entry, and the back button finishes the screen. The EventBus
 * registration made in initView is undone in onDestroy.
 */
package com.dorletec.myenglish.ui.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.SwipeBackActivity;
import com.dorletec.myenglish.model.bean.VideoMp4;
import com.dorletec.myenglish.presenter.ZuowenCollectionPresenter;
import com.dorletec.myenglish.presenter.contract.ZuowenCollectionContract;
import com.dorletec.myenglish.ui.adapter.ZuowenListAdapter;
import com.dorletec.myenglish.utils.EventUtil;
import com.dorletec.myenglish.utils.PreUtils;
import com.dorletec.myenglish.utils.ScreenUtil;
import com.dorletec.myenglish.utils.SystemUtils;
import com.dorletec.myenglish.widget.theme.ColorTextView;

import java.util.List;

import org.simple.eventbus.EventBus;

public class  ZuowenCollectionActivity extends SwipeBackActivity<ZuowenCollectionPresenter> implements ZuowenCollectionContract.View {

    @BindView(R.id.rl_collect_clear)
    RelativeLayout rlCollectClear;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.title_name)
    ColorTextView titleName;
    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    /**
     * Created in initView; initEvent dereferences it, so the adapter must exist before the click
     * listener is attached.
     */
    ZuowenListAdapter mAdapter;
    @Override
    protected int getLayout() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        setTitle();
        rlCollectClear.setVisibility(View.GONE);
        mAdapter = new ZuowenListAdapter(mContext);
        // setAdapterWithProgress shows the list's progress view until the adapter receives items.
        mRecyclerView.setAdapterWithProgress(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // 8 dp is converted to pixels for the current density, e.g. 24 px at density 3; spacing
        // applies to the outer edges and the start side but not around headers or footers.
        SpaceDecoration itemDecoration = new SpaceDecoration(ScreenUtil.dip2px(mContext, 8));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);

        mRecyclerView.addItemDecoration(itemDecoration);
        // The device id is cached under the "imei" preference. On first run the serial number is
        // fetched and stored, so later requests, including uploads from CommentAdapter, send the
        // same id.
        String mac_imei= PreUtils.getString(mContext, "imei", "");
        if (TextUtils.isEmpty(mac_imei)) {
            mac_imei = SystemUtils.getSerialNumber(mContext);
            PreUtils.putString(mContext, "imei", mac_imei);
        }
        mPresenter.getData(mac_imei);
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PinlunActivity.start(ZuowenCollectionActivity.this,mAdapter.getItem(position));
            }
        });
    }

    @Override
    public void showError(String errorMsg) {
        EventUtil.showToast(mContext,errorMsg);
    }

    @Override
    public void showContent(List<VideoMp4> videoInfoList) {
        // A non-empty result replaces the whole list through clear then addAll. An empty one only
        // shows a toast and leaves the list as it was.
        if (videoInfoList.size() > 0) {
            mAdapter.clear();
            mAdapter.addAll(videoInfoList);
        } else {
            EventUtil.showToast(mContext,"您还没有求助过网友");
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.rl_back, R.id.rl_collect_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            // The clear button is hidden in initView, and this case takes no action.
            case R.id.rl_collect_clear:
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    private void setTitle() {
        titleName.setText("我的求助");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so this instance is no longer a subscriber
        // once destroyed.
        EventBus.getDefault().unregister(this);
    }

}
