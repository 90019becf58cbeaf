/*
 * Hosts four list fragments in a swipeable view pager with a tab strip, and sets the title in
 * initView. showError shows a toast, and the other presenter and refresh callbacks do nothing.
 */
package com.dorletec.myenglish.ui.fragments;

import android.view.LayoutInflater;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.BaseMvpFragment;
import com.dorletec.myenglish.model.bean.VideoRes;
import com.dorletec.myenglish.presenter.ClassificationPresenter;
import com.dorletec.myenglish.presenter.contract.ClassificationContract;
import com.dorletec.myenglish.utils.EventUtil;
import com.dorletec.myenglish.widget.SwipeViewPager;
import com.dorletec.myenglish.widget.theme.ColorTextView;

public class CardsFragment extends BaseMvpFragment<ClassificationPresenter> implements ClassificationContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.viewpagertab)
    SmartTabLayout mViewpagertab;
    @BindView(R.id.viewpager)
    SwipeViewPager mViewpager;
    @BindView(R.id.title_name)
    ColorTextView titleName;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }


    @Override
    protected void initView(LayoutInflater inflater) {
        titleName.setText("每日英语");
        // Pages follow add order: card1, card3, card2, then card4. Each is titled by its string
        // resource and created by the adapter from its class.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), FragmentPagerItems.with(mContext)
                .add(R.string.card1, Card1Fragment.class)
                .add(R.string.card3, Card3Fragment.class)
                .add(R.string.card2, Card2Fragment.class)
                .add(R.string.card4, Card4Fragment.class)
                .create());
        mViewpager.setAdapter(adapter);
        // The limit equals the page count, 4, so every page fragment stays alive when swiped away
        // and keeps its loaded list.
        mViewpager.setOffscreenPageLimit(adapter.getCount());
        // The tab strip builds its tabs from the pager's adapter, so the adapter has to be set
        // first.
        mViewpagertab.setViewPager(mViewpager);

    }

    @Override
    protected void initEvent() {
    }


    @Override
    public void showError(String msg) {
        EventUtil.showToast(mContext, msg);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_cards;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void refreshFaild(String msg) {
    }

    @Override
    public void showContent(VideoRes cards) {
    }

}
