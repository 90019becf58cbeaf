/*
 * Wires MainActivity's view fields to views in its layout and routes clicks on seven text views to
 * the activity's onClick. The constructor looks up each view by resource id and casts it into the
 * matching activity field. For the clickable views it also keeps its own reference and attaches a
 * listener. unbind reverses this by nulling the activity fields, detaching the listeners and
 * dropping those references. Construction must run on the UI thread after the layout is set, and
 * unbind may be called only once per binding.
 */
package com.dorletec.myenglish.ui.activitys;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.widget.ResideLayout;
import com.dorletec.myenglish.widget.UnScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private MainActivity target;

  /**
   * Own references to the clickable views, kept so unbind can remove their listeners after the
   * activity fields are cleared.
   */
  private View tvMydownView;

  private View tvFuliView;

  private View tvShareView;

  private View tvFeedbackView;

  private View tvSettingView;

  private View aboutView;

  private View themeView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set or
   * every lookup fails.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from source, naming the field or method in the
   * message; the cast variants also throw if the view has another type.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // For clickable views the raw view is found once, then cast into the field and stored here, so
    // the listener goes on that same view.
    view = Utils.findRequiredView(source, R.id.tv_mydown, "field 'tvMydown' and method 'onClick'");
    target.tvMydown = Utils.castView(view, R.id.tv_mydown, "field 'tvMydown'", TextView.class);
    tvMydownView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until it
    // re-enables, so a fast double tap calls onClick once. Every listener passes the clicked view,
    // so onClick must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // desc has no click handler, so it is only bound and no reference is kept here.
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fuli, "field 'tvFuli' and method 'onClick'");
    target.tvFuli = Utils.castView(view, R.id.tv_fuli, "field 'tvFuli'", TextView.class);
    tvFuliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onClick'");
    target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onClick'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "field 'about' and method 'onClick'");
    target.about = Utils.castView(view, R.id.about, "field 'about'", TextView.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme, "field 'theme' and method 'onClick'");
    target.theme = Utils.castView(view, R.id.theme, "field 'theme'", TextView.class);
    themeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These three are plain field bindings with no listeners attached.
    target.tabRgMenu = Utils.findRequiredViewAsType(source, R.id.tab_rg_menu, "field 'tabRgMenu'", RadioGroup.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", UnScrollViewPager.class);
    target.mResideLayout = Utils.findRequiredViewAsType(source, R.id.resideLayout, "field 'mResideLayout'", ResideLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears this.target before anything else, so a second call throws instead of acting on an
    // already unbound activity.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
    target.tvMydown = null;
    target.desc = null;
    target.tvFuli = null;
    target.tvShare = null;
    target.tvFeedback = null;
    target.tvSetting = null;
    target.about = null;
    target.theme = null;
    target.tabRgMenu = null;
    target.vpContent = null;
    target.mResideLayout = null;

    // The listeners capture target, so removing them stops clicks from reaching the activity after
    // unbinding.
    tvMydownView.setOnClickListener(null);
    tvMydownView = null;
    tvFuliView.setOnClickListener(null);
    tvFuliView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    themeView.setOnClickListener(null);
    themeView = null;
  }
}
