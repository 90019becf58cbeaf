/*
 * Assigns Game1Fragment's view fields from an inflated layout and later releases them. The
 * constructor looks up each id in source and stores the view in the matching field on target.
 * unbind nulls the same fields so the fragment stops holding views, and it can run only once per
 * binding because it clears target first and throws on a second call.
 */
package com.dorletec.myenglish.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.widget.DropdownButton;
import com.dorletec.myenglish.widget.LVGhost;
import com.dorletec.myenglish.widget.TextViewExpandableAnimation;

import pl.droidsonroids.gif.GifImageView;

public class Game1Fragment_ViewBinding implements Unbinder {
  private Game1Fragment target;

  @UiThread
  public Game1Fragment_ViewBinding(Game1Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the quoted field when the id is
    // missing or the view has another type, so the layout passed as source must contain every id
    // below with these types.
    target.offerImage = Utils.findRequiredViewAsType(source, R.id.offer_image, "field 'offerImage'", GifImageView.class);
    target.llscore = Utils.findRequiredViewAsType(source, R.id.llscore, "field 'llscore'", LinearLayout.class);
    target.llimage = Utils.findRequiredViewAsType(source, R.id.llimage, "field 'llimage'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_rice = Utils.findRequiredViewAsType(source, R.id.tv_rice, "field 'tv_rice'", TextView.class);
    target.tv_steak = Utils.findRequiredViewAsType(source, R.id.tv_steak, "field 'tv_steak'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.circle_loading, "field 'mLoading'", LVGhost.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.RadioGroup, "field 'radioGroup'", RadioGroup.class);
    target.begin = Utils.findRequiredViewAsType(source, R.id.begin, "field 'begin'", Button.class);
    target.dbcatagory = Utils.findRequiredViewAsType(source, R.id.dbcatagory, "field 'dbcatagory'", DropdownButton.class);
    target.dblevel = Utils.findRequiredViewAsType(source, R.id.dblevel, "field 'dblevel'", DropdownButton.class);
    target.tv_expand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tv_expand'", TextViewExpandableAnimation.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Game1Fragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is cleared here, so a field added to one list must be
    // added to the other as well.
    target.offerImage = null;
    target.llscore = null;
    target.llimage = null;
    target.tv_title = null;
    target.tv_rice = null;
    target.tv_steak = null;
    target.tv_level = null;
    target.tv_tip = null;
    target.tv_answer = null;
    target.mLoading = null;
    target.radioGroup = null;
    target.begin = null;
    target.dbcatagory = null;
    target.dblevel = null;
    target.tv_expand = null;
    target.mBannerContainer = null;
  }
}
