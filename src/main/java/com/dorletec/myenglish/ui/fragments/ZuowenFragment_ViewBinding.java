/*
 * Connects the views of the fragment's layout to its fields and click handling, and later
 * disconnects them. The constructor looks up every view by id and stores it in a field of the
 * target. Three of those views get click listeners that all call the target's back method, and
 * each of these views is also kept here. unbind must run once, after construction; it nulls every
 * field it set and removes those three listeners.
 */
package com.dorletec.myenglish.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.widget.DropdownButton;
import com.dorletec.myenglish.widget.WordWrapView;

public class ZuowenFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a second unbind call sees null and throws.
   */
  private ZuowenFragment target;

  /**
   * The three clickable views are kept here only so that unbind can remove their listeners.
   */
  private View imgClearView;

  private View tvOperateView;

  private View imgSearchClearView;

  @UiThread
  public ZuowenFragment_ViewBinding(final ZuowenFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the layout or has another
    // type; the quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    View view;
    // Found as a plain View first, because the same view is both cast into a field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'back'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    // A DebouncingOnClickListener ignores a click that comes before the main thread has re-enabled
    // it after an earlier click. The view itself is passed on to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'back'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    tvOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search_clear, "field 'imgSearchClear' and method 'back'");
    target.imgSearchClear = Utils.castView(view, R.id.img_search_clear, "field 'imgSearchClear'", ImageView.class);
    imgSearchClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.wvSearchHistory = Utils.findRequiredViewAsType(source, R.id.wv_search_history, "field 'wvSearchHistory'", WordWrapView.class);
    target.rlHisRec = Utils.findRequiredViewAsType(source, R.id.rl_his_rec, "field 'rlHisRec'", RelativeLayout.class);
    target.llen = Utils.findRequiredViewAsType(source, R.id.llen, "field 'llen'", LinearLayout.class);
    target.llcn = Utils.findRequiredViewAsType(source, R.id.llcn, "field 'llcn'", LinearLayout.class);
    target.dbcnenitem = Utils.findRequiredViewAsType(source, R.id.dbcnenitem, "field 'dbcnenitem'", DropdownButton.class);
    target.dbcnitem1 = Utils.findRequiredViewAsType(source, R.id.dbcnitem1, "field 'dbcnitem1'", DropdownButton.class);
    target.dbcnitem2 = Utils.findRequiredViewAsType(source, R.id.dbcnitem2, "field 'dbcnitem2'", DropdownButton.class);
    target.dbcnitem3 = Utils.findRequiredViewAsType(source, R.id.dbcnitem3, "field 'dbcnitem3'", DropdownButton.class);
    target.dbenitem = Utils.findRequiredViewAsType(source, R.id.dbenitem, "field 'dbenitem'", DropdownButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZuowenFragment target = this.target;
    // The target is cleared before the fields are reset, so a failing or repeated call cannot
    // unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.edtSearch = null;
    target.imgClear = null;
    target.tvOperate = null;
    target.imgSearchClear = null;
    target.wvSearchHistory = null;
    target.rlHisRec = null;
    target.llen = null;
    target.llcn = null;
    target.dbcnenitem = null;
    target.dbcnitem1 = null;
    target.dbcnitem2 = null;
    target.dbcnitem3 = null;
    target.dbenitem = null;

    // The listeners hold the target, so they are removed before the saved views are dropped.
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    tvOperateView.setOnClickListener(null);
    tvOperateView = null;
    imgSearchClearView.setOnClickListener(null);
    imgSearchClearView = null;
  }
}
