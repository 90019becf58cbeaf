/*
 * Connects PinlunActivity's annotated fields and click methods to the views of its layout. The
 * constructor finds each id in the source view, checks its type and stores it in the activity's
 * field. It also attaches click listeners: rl_collect and ll_again call onClick, and rl_back calls
 * back. unbind undoes all of this exactly once, clearing the fields and listeners so the views
 * stop referring to the activity.
 */
package com.dorletec.myenglish.ui.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.widget.LVGhost;
import com.dorletec.myenglish.widget.SwipeViewPager;
import com.dorletec.myenglish.widget.theme.ColorTextView;

public class PinlunActivity_ViewBinding implements Unbinder {
  private PinlunActivity target;

  private View rlCollectClickView;

  private View llAgainClickView;

  private View rlBackClickView;

  @UiThread
  public PinlunActivity_ViewBinding(PinlunActivity target) {
    // Uses the window's decor view as the source, so the content view must be set before binding
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PinlunActivity_ViewBinding(final PinlunActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different class. The
    // description string names the field in that error.
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.img_source = Utils.findRequiredViewAsType(source, R.id.img_source, "field 'img_source'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", ColorTextView.class);
    target.mViewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'mViewpagertab'", SmartTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", SwipeViewPager.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.circle_loading, "field 'mLoading'", LVGhost.class);
    // A view that is both a field and a click target is found once, then cast. It is also kept in
    // a field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'onClick'");
    target.rlCollect = Utils.castView(view, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    rlCollectClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick passes the view to
    // onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_again, "field 'll_again' and method 'onClick'");
    target.ll_again = Utils.castView(view, R.id.ll_again, "field 'll_again'", LinearLayout.class);
    llAgainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.kind1 = Utils.findRequiredViewAsType(source, R.id.kind1, "field 'kind1'", TextView.class);
    target.kind2 = Utils.findRequiredViewAsType(source, R.id.kind2, "field 'kind2'", TextView.class);
    target.kind3 = Utils.findRequiredViewAsType(source, R.id.kind3, "field 'kind3'", TextView.class);
    target.kind4 = Utils.findRequiredViewAsType(source, R.id.kind4, "field 'kind4'", TextView.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", FrameLayout.class);
    // rl_back has only a method binding, so no field is set; the view is kept just so its listener
    // can be cleared.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PinlunActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCollect = null;
    target.img_source = null;
    target.mTitleName = null;
    target.mViewpagertab = null;
    target.mViewpager = null;
    target.mLoading = null;
    target.rlCollect = null;
    target.ll_again = null;
    target.kind1 = null;
    target.kind2 = null;
    target.kind3 = null;
    target.kind4 = null;
    target.mBannerContainer = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    rlCollectClickView.setOnClickListener(null);
    rlCollectClickView = null;
    llAgainClickView.setOnClickListener(null);
    llAgainClickView = null;
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
  }
}
