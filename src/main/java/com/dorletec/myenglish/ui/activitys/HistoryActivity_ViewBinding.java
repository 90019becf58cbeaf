/*
 * Binds HistoryActivity's views with ButterKnife. The constructor looks up four required views
 * under a root, stores them in the activity's fields, and routes clicks on the clear and back rows
 * to the activity's onClick. The binding keeps the target and both clickable views so unbind can
 * null the fields and detach the listeners.
 */
package com.dorletec.myenglish.ui.activitys;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.widget.theme.ColorTextView;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View viewRlCollectClear;

  private View viewRlBack;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // Given only the activity, the window's decor view is the search root, so each bound ID must
    // exist somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent, and the quoted description names both the field
    // and the onClick method bound to it.
    view = Utils.findRequiredView(source, R.id.rl_collect_clear, "field 'rlCollectClear' and method 'onClick'");
    target.rlCollectClear = Utils.castView(view, R.id.rl_collect_clear, "field 'rlCollectClear'", RelativeLayout.class);
    viewRlCollectClear = view;
    // The debouncing listener filters rapid repeat clicks. Both rows share one onClick, which must
    // separate them by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", ColorTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    // target is nulled first, so a second unbind call fails here rather than touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCollectClear = null;
    target.rlBack = null;
    target.titleName = null;
    target.mRecyclerView = null;

    // Detaching the listeners stops the views from keeping the anonymous listeners, which capture
    // the activity.
    viewRlCollectClear.setOnClickListener(null);
    viewRlCollectClear = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
