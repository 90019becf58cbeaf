/*
 * Connects Card3Fragment's recyclerView field to the view with that id in the given layout, and
 * disconnects it again. The constructor's lookup fails if the view is missing or is not an
 * EasyRecyclerView. unbind nulls the field and may run only once; a second call throws
 * IllegalStateException.
 */
package com.dorletec.myenglish.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorletec.myenglish.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class Card3Fragment_ViewBinding implements Unbinder {
  private Card3Fragment target;

  @UiThread
  public Card3Fragment_ViewBinding(Card3Fragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Card3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
