/*
 * Assigns Game2Fragment's list, loading view, retry row and rank label fields from the inflated
 * layout and nulls them again in unbind. A missing id or a view of another type makes the
 * constructor throw. A second unbind throws because target is already null by then.
 */
package com.dorletec.myenglish.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.widget.LVGhost;

public class Game2Fragment_ViewBinding implements Unbinder {
  private Game2Fragment target;

  @UiThread
  public Game2Fragment_ViewBinding(Game2Fragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.circle_loading, "field 'mLoading'", LVGhost.class);
    target.ll_again = Utils.findRequiredViewAsType(source, R.id.ll_again, "field 'll_again'", LinearLayout.class);
    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Game2Fragment target = this.target;
    // target being null marks the binding as already cleared, which turns a repeated unbind into
    // an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mLoading = null;
    target.ll_again = null;
    target.tv_rank = null;
  }
}
