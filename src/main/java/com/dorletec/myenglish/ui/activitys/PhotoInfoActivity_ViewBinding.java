/*
 * Binds PhotoInfoActivity's view fields to its layout and routes clicks. The collect and again
 * views call onClick, and the back view calls back. The constructor finds each view by id and
 * casts it into the activity field. For the three clickable views it keeps its own reference, so
 * unbind can detach their listeners. unbind nulls the fields and listeners and throws if called
 * twice.
 */
package com.dorletec.myenglish.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.widget.LVGhost;
import com.dorletec.myenglish.widget.theme.ColorTextView;

public class PhotoInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this doubles as the already-unbound flag.
   */
  private PhotoInfoActivity target;

  private View rlCollectView;

  private View llAgainView;

  /**
   * rl_back has no activity field, so this is the only reference held to it, used just to remove
   * its listener.
   */
  private View rlBackView;

  /**
   * Searches the window's decor view, so the content view must be set first.
   */
  @UiThread
  public PhotoInfoActivity_ViewBinding(PhotoInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoInfoActivity_ViewBinding(final PhotoInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws during construction, naming the field in the
    // message.
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.img_source = Utils.findRequiredViewAsType(source, R.id.img_source, "field 'img_source'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", ColorTextView.class);
    target.textresult = Utils.findRequiredViewAsType(source, R.id.textresult, "field 'textresult'", TextView.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.circle_loading, "field 'mLoading'", LVGhost.class);
    view = Utils.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'onClick'");
    target.rlCollect = Utils.castView(view, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    rlCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_again, "field 'll_again' and method 'onClick'");
    target.ll_again = Utils.castView(view, R.id.ll_again, "field 'll_again'", LinearLayout.class);
    llAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.radiobutton2 = Utils.findRequiredViewAsType(source, R.id.radiobutton2, "field 'radiobutton2'", RadioButton.class);
    target.radiobutton1 = Utils.findRequiredViewAsType(source, R.id.radiobutton1, "field 'radiobutton1'", RadioButton.class);
    // This view is bound for its click only, so it is neither cast nor stored in the activity.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Calls back() without the clicked view, unlike the other two listeners.
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoInfoActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCollect = null;
    target.img_source = null;
    target.mTitleName = null;
    target.textresult = null;
    target.radiogroup = null;
    target.mLoading = null;
    target.rlCollect = null;
    target.ll_again = null;
    target.radiobutton2 = null;
    target.radiobutton1 = null;

    // rl_back's listener is removed here too, even though it had no field to null.
    rlCollectView.setOnClickListener(null);
    rlCollectView = null;
    llAgainView.setOnClickListener(null);
    llAgainView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
