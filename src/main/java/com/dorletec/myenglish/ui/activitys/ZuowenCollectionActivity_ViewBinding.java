/*
 * Binds ZuowenCollectionActivity's views for ButterKnife. The constructor looks up the clear
 * button, back button, title and list by id under a root view and assigns them to the activity's
 * fields. It also routes both buttons' clicks to the activity's single onClick, which switches on
 * the view id. unbind reverses this exactly once, clearing the fields and the listeners it
 * installed.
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

public class ZuowenCollectionActivity_ViewBinding implements Unbinder {
  private ZuowenCollectionActivity target;

  private View rlCollectClearView;

  private View rlBackView;

  @UiThread
  public ZuowenCollectionActivity_ViewBinding(ZuowenCollectionActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZuowenCollectionActivity_ViewBinding(final ZuowenCollectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.rl_collect_clear, "field 'rlCollectClear' and method 'onClick'");
    target.rlCollectClear = Utils.castView(view, R.id.rl_collect_clear, "field 'rlCollectClear'", RelativeLayout.class);
    rlCollectClearView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single call to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", ColorTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZuowenCollectionActivity target = this.target;
    // A second unbind throws because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCollectClear = null;
    target.rlBack = null;
    target.titleName = null;
    target.mRecyclerView = null;

    // The view references are kept only so their listeners can be removed here.
    rlCollectClearView.setOnClickListener(null);
    rlCollectClearView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
