/*
 * Binds four views of a PinLunFragment's layout to its fields with ButterKnife and clears them
 * again. The constructor looks up each required view by id inside the given source view, so it
 * must run after that layout is inflated. unbind nulls the same four fields so the fragment stops
 * holding them.
 */
package com.dorletec.myenglish.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.widget.LVGhost;

public class PinLunFragment_ViewBinding implements Unbinder {
  private PinLunFragment target;

  @UiThread
  public PinLunFragment_ViewBinding(PinLunFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing from source
    // or the view is not of the given class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.circle_loading, "field 'mLoading'", LVGhost.class);
    target.ll_again = Utils.findRequiredViewAsType(source, R.id.ll_again, "field 'll_again'", LinearLayout.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinLunFragment target = this.target;
    // A binding can be cleared only once, because a second unbind finds target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mLoading = null;
    target.ll_again = null;
    target.mBannerContainer = null;
  }
}
