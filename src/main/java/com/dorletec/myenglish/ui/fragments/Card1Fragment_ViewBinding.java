/*
 * Connects a Card1Fragment to its inflated layout. The constructor finds four required views by
 * id, casts them into the fragment's fields, and sends tv_nomore clicks through a debouncing
 * listener to onClick. unbind undoes this by clearing those fields and the listener.
 */
package com.dorletec.myenglish.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daprlabs.cardstack.SwipeFrameLayout;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.widget.LVGhost;
import com.dorletec.myenglish.widget.SwipeDeck;

public class Card1Fragment_ViewBinding implements Unbinder {
  private Card1Fragment target;

  /**
   * Kept so that unbind can still detach the click listener after the fragment's tvNomore field
   * has been nulled.
   */
  private View tvNomoreView;

  @UiThread
  public Card1Fragment_ViewBinding(final Card1Fragment target, View source) {
    this.target = target;

    target.swipeDeck = Utils.findRequiredViewAsType(source, R.id.swipe_deck, "field 'swipeDeck'", SwipeDeck.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeFrameLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LVGhost.class);
    // One lookup serves both the tvNomore field and the click listener.
    View view = Utils.findRequiredView(source, R.id.tv_nomore, "field 'tvNomore' and method 'onClick'");
    target.tvNomore = Utils.castView(view, R.id.tv_nomore, "field 'tvNomore'", TextView.class);
    tvNomoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    Card1Fragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeDeck = null;
    target.swipeLayout = null;
    target.loading = null;
    target.tvNomore = null;

    tvNomoreView.setOnClickListener(null);
    tvNomoreView = null;
  }
}
