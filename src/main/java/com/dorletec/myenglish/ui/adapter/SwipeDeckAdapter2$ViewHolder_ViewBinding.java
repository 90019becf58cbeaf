/*
 * Binds the five view fields of SwipeDeckAdapter2.ViewHolder from a card view and clears them on
 * unbind. It works the same way as the binding for SwipeDeckAdapter, but without the play and
 * share buttons.
 */
package com.dorletec.myenglish.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorletec.myenglish.R;

public class SwipeDeckAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private SwipeDeckAdapter2.ViewHolder target;

  @UiThread
  public SwipeDeckAdapter2$ViewHolder_ViewBinding(SwipeDeckAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another type, so the view passed
    // as source needs all five ids.
    target.offerImage = Utils.findRequiredViewAsType(source, R.id.offer_image, "field 'offerImage'", RoundedImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    target.im_response = Utils.findRequiredViewAsType(source, R.id.im_response, "field 'im_response'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwipeDeckAdapter2.ViewHolder target = this.target;
    // target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offerImage = null;
    target.cardView = null;
    target.tv_title = null;
    target.tv_title2 = null;
    target.im_response = null;
  }
}
