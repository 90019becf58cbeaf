/*
 * Connects WelfareActivity's title text and recycler view by id. It sends clicks on the back area
 * to target.onClick through a debouncing listener, which ignores rapid repeat taps. unbind clears
 * the fields and removes the listener so the view no longer refers to the activity.
 */
package com.dorletec.myenglish.ui.activitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.widget.theme.ColorTextView;

public class WelfareActivity_ViewBinding implements Unbinder {
  private WelfareActivity target;

  /**
   * Kept so unbind can detach the click listener, which holds the target.
   */
  private View backView;

  @UiThread
  public WelfareActivity_ViewBinding(WelfareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelfareActivity_ViewBinding(final WelfareActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", ColorTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EasyRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareActivity target = this.target;
    // Allowed only once: a second call finds the target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.mRecyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
