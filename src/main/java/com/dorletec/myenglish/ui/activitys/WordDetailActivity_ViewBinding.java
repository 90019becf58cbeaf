/*
 * Connects WordDetailActivity's annotated fields to views found under a given root, and sends taps
 * on rl_back to its onClick. The one-argument constructor uses the window's decor view as that
 * root. The findRequired helpers throw when a view is missing or of the wrong type. unbind nulls
 * those fields and removes the click listener, and it may run only once.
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

public class WordDetailActivity_ViewBinding implements Unbinder {
  private WordDetailActivity target;

  /**
   * Keeps the back view so that unbind can remove its listener.
   */
  private View view2131296603;

  @UiThread
  public WordDetailActivity_ViewBinding(WordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordDetailActivity_ViewBinding(final WordDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rlCollectClear = Utils.findRequiredViewAsType(source, R.id.rl_collect_clear, "field 'rlCollectClear'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view2131296603 = view;
    // The debouncing listener ignores extra taps until it resets itself on the main thread, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", ColorTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordDetailActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCollectClear = null;
    target.rlBack = null;
    target.titleName = null;
    target.mRecyclerView = null;

    view2131296603.setOnClickListener(null);
    view2131296603 = null;
  }
}
