/*
 * Binds the activity's views by ID from a root view and wires two clicks: rl_collect to onClick
 * and rl_back to back, each through a debouncing listener. The one-argument constructor uses the
 * window's decor view as that root. unbind clears every bound field and both listeners, and can
 * succeed only once.
 */
package com.dorletec.myenglish.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.widget.DropdownButton;
import com.dorletec.myenglish.widget.MyJzvdStd;
import com.dorletec.myenglish.widget.SwipeViewPager;
import com.dorletec.myenglish.widget.theme.ColorTextView;

public class VideoInfoActivity_ViewBinding implements Unbinder {
  private VideoInfoActivity target;

  private View viewRlCollect;

  private View viewRlBack;

  @UiThread
  public VideoInfoActivity_ViewBinding(VideoInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoInfoActivity_ViewBinding(final VideoInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is absent or the view has a different type, naming the field in
    // the message.
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", MyJzvdStd.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", ColorTextView.class);
    target.mViewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'mViewpagertab'", SmartTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", SwipeViewPager.class);
    // rl_collect serves both as the rlCollect field and as the click target, so one lookup covers
    // both, and the view is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'onClick'");
    target.rlCollect = Utils.castView(view, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    viewRlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.dbluxian = Utils.findRequiredViewAsType(source, R.id.dbluxian, "field 'dbluxian'", DropdownButton.class);
    // rl_back is not stored on the activity; only this class keeps it, for unbind.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoInfoActivity target = this.target;
    // target is cleared first, so a second unbind finds null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCollect = null;
    target.videoplayer = null;
    target.mTitleName = null;
    target.mViewpagertab = null;
    target.mViewpager = null;
    target.rlCollect = null;
    target.dbluxian = null;

    // Removing the listeners drops their references to the activity held through target.
    viewRlCollect.setOnClickListener(null);
    viewRlCollect = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
