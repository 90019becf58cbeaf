/*
 * Assigns GameFragment's title, tab strip, pager and search-bar fields from the inflated layout
 * and nulls them in unbind. Each lookup throws if its id is missing or the view has another type,
 * so the layout passed as source must contain all four with these types.
 */
package com.dorletec.myenglish.ui.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.widget.SwipeViewPager;
import com.dorletec.myenglish.widget.theme.ColorTextView;

public class GameFragment_ViewBinding implements Unbinder {
  private GameFragment target;

  @UiThread
  public GameFragment_ViewBinding(GameFragment target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", ColorTextView.class);
    target.mViewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'mViewpagertab'", SmartTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", SwipeViewPager.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field before clearing means a second unbind throws
    // instead of clearing the fields twice.
    GameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.mViewpagertab = null;
    target.mViewpager = null;
    target.rl_search = null;
  }
}
