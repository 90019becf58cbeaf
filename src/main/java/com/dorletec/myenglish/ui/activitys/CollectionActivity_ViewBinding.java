/*
 * Binds CollectionActivity's views with ButterKnife. The constructor looks up four required views
 * under a root, stores them in the activity's fields, and wires the clear and back rows to the
 * activity's onClick. The binding keeps the target and the two clickable views so that unbind can
 * null the fields and detach both listeners.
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

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  private View viewRlCollectClear;

  private View viewRlBack;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // Given only the activity, the window's decor view is the search root, so every bound ID must
    // exist somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent, and the quoted description names both the field
    // and the onClick method tied to it.
    view = Utils.findRequiredView(source, R.id.rl_collect_clear, "field 'rlCollectClear' and method 'onClick'");
    target.rlCollectClear = Utils.castView(view, R.id.rl_collect_clear, "field 'rlCollectClear'", RelativeLayout.class);
    viewRlCollectClear = view;
    // The debouncing listener filters rapid repeat clicks. Both rows forward to the same onClick,
    // which must tell them apart by view ID.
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
    CollectionActivity target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of touching
    // stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCollectClear = null;
    target.rlBack = null;
    target.titleName = null;
    target.mRecyclerView = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    viewRlCollectClear.setOnClickListener(null);
    viewRlCollectClear = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
