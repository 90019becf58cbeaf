/*
 * Connects the fields of SwipeDeckAdapter.ViewHolder to the views of one card and later clears
 * them. The constructor looks up each view by id in source and casts it to the field's type.
 * unbind drops the references once, after which the holder's fields are null.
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

public class SwipeDeckAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private SwipeDeckAdapter.ViewHolder target;

  @UiThread
  public SwipeDeckAdapter$ViewHolder_ViewBinding(SwipeDeckAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type, so the card layout must contain all eight ids.
    target.offerImage = Utils.findRequiredViewAsType(source, R.id.offer_image, "field 'offerImage'", RoundedImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    target.tv_title3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tv_title3'", TextView.class);
    target.im_share = Utils.findRequiredViewAsType(source, R.id.im_share, "field 'im_share'", ImageView.class);
    target.im_response = Utils.findRequiredViewAsType(source, R.id.im_response, "field 'im_response'", ImageView.class);
    target.fenxiang = Utils.findRequiredViewAsType(source, R.id.fenxiang, "field 'fenxiang'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwipeDeckAdapter.ViewHolder target = this.target;
    // A second call to unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offerImage = null;
    target.cardView = null;
    target.tv_title = null;
    target.tv_title2 = null;
    target.tv_title3 = null;
    target.im_share = null;
    target.im_response = null;
    target.fenxiang = null;
  }
}
