/*
 * Hosts two tabbed pages, Game1Fragment and Game2Fragment, in a swipeable pager with a tab strip,
 * under a fixed title and with the search bar hidden. initView builds the pager adapter on the
 * child fragment manager, so this fragment owns the pages, and then links the tab strip to the
 * pager.
 */
package com.dorletec.myenglish.ui.fragments;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.base.BaseFragment;
import com.dorletec.myenglish.ui.activitys.SearchActivity;
import com.dorletec.myenglish.widget.SwipeViewPager;
import com.dorletec.myenglish.widget.theme.ColorTextView;

public class GameFragment extends BaseFragment {
    @BindView(R.id.viewpagertab)
    SmartTabLayout mViewpagertab;
    @BindView(R.id.viewpager)
    SwipeViewPager mViewpager;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.title_name)
    ColorTextView titleName;

    @Override
    protected int getLayout() {
        return R.layout.fragment_game;
    }
    @Override
    protected void initView(LayoutInflater inflater) {
        titleName.setText("游戏");
        rl_search.setVisibility(View.GONE);

        FragmentPagerItemAdapter adapetr = new FragmentPagerItemAdapter(
                getChildFragmentManager(),
                FragmentPagerItems.with(getActivity().getApplicationContext())
                        .add(R.string.game1, Game1Fragment.class)
                        .add(R.string.game2, Game2Fragment.class).create());
        mViewpager.setAdapter(adapetr);
        // Using the page count as the offscreen limit keeps both pages attached, so switching tabs
        // does not destroy the page that is not shown.
        mViewpager.setOffscreenPageLimit(adapetr.getCount());
        mViewpagertab.setViewPager(mViewpager);
    }

    @Override
    protected void initEvent() {
        // The listener opens SearchActivity, but initView hides rl_search, so the click fires only
        // if the bar is made visible again.
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(mContext, SearchActivity.class));
            }
        });
    }

}
