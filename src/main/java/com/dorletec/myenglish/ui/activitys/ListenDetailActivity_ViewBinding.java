/*
 * ButterKnife binder for ListenDetailActivity. The constructor looks up each required view in the
 * given root and assigns it to the activity's fields. It also wires the collect and back views to
 * the activity's collect and onClick methods, keeping those two views so unbind can detach their
 * listeners. unbind clears every field and may run only once.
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

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.widget.JzvdStdMp3;
import com.dorletec.myenglish.widget.LVGhost;
import com.dorletec.myenglish.widget.theme.ColorTextView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ListenDetailActivity_ViewBinding implements Unbinder {
  private ListenDetailActivity target;

  private View rlBackView;

  private View rlCollectView;

  @UiThread
  public ListenDetailActivity_ViewBinding(ListenDetailActivity target) {
    // With no root given, the activity's window decor view is used, so every id is looked up in
    // the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListenDetailActivity_ViewBinding(final ListenDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", ColorTextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    // The view is fetched untyped first, because the same reference is cast for the field, stored
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'collect'");
    target.rlCollect = Utils.castView(view, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    rlCollectView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so collect is not run
    // twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.circle_loading, "field 'mLoading'", LVGhost.class);
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JzvdStdMp3.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The back view forwards to the activity's shared onClick handler, passing the tapped view,
    // instead of calling a dedicated method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenDetailActivity target = this.target;
    // target is nulled below, so a second unbind reaches this check and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleName = null;
    target.ivCollect = null;
    target.rlCollect = null;
    target.mLoading = null;
    target.videoplayer = null;
    target.rlBack = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlCollectView.setOnClickListener(null);
    rlCollectView = null;
  }
}
