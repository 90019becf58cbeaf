/*
 * Connects ReadDetailActivity's @BindView fields and @OnClick methods to views found under a given
 * root, and undoes that in unbind. The one-argument constructor searches the window's decor view,
 * so it must run after the activity's layout has been set. Both click handlers go through
 * debouncing listeners that forward to the activity.
 */
package com.dorletec.myenglish.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.widget.LVGhost;
import com.dorletec.myenglish.widget.theme.ColorTextView;

public class ReadDetailActivity_ViewBinding implements Unbinder {
  private ReadDetailActivity target;

  private View rlCollectView;

  private View rlBackView;

  @UiThread
  public ReadDetailActivity_ViewBinding(ReadDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadDetailActivity_ViewBinding(final ReadDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'collect'");
    target.rlCollect = Utils.castView(view, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    rlCollectView = view;
    // The debouncing listener ignores further clicks that arrive right after one has been handled,
    // so a quick double tap calls collect once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", ColorTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so the activity's switch on its id matches rl_back.
        target.onClick(p0);
      }
    });
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.circle_loading, "field 'mLoading'", LVGhost.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadDetailActivity target = this.target;
    // A second unbind fails, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCollect = null;
    target.ivCollect = null;
    target.txt = null;
    target.txt2 = null;
    target.image = null;
    target.titleName = null;
    target.rlBack = null;
    target.mLoading = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    rlCollectView.setOnClickListener(null);
    rlCollectView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
