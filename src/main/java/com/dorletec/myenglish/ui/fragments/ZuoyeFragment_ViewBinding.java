/*
 * Connects ZuoyeFragment's fields to views in its layout and wires two click handlers. The
 * constructor looks up the list, the search box, the clear icon, the operate label and two
 * dropdown buttons, and fails if any of them is missing or of the wrong type. The clear icon and
 * the operate label both call target.back with the clicked view. unbind may run only once; it
 * nulls every field and detaches both listeners.
 */
package com.dorletec.myenglish.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.widget.DropdownButton;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ZuoyeFragment_ViewBinding implements Unbinder {
  private ZuoyeFragment target;

  /**
   * Kept so that unbind can remove the click listeners, which otherwise hold the fragment through
   * the target reference.
   */
  private View imgClearView;

  private View tvOperateView;

  @UiThread
  public ZuoyeFragment_ViewBinding(final ZuoyeFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'back'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    // The debouncing listener ignores a click that arrives immediately after another, so a quick
    // double tap runs back only once.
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
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time1, "field 'time1'", DropdownButton.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2'", DropdownButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZuoyeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.edtSearch = null;
    target.imgClear = null;
    target.tvOperate = null;
    target.time1 = null;
    target.time2 = null;

    // The views are held in separate fields, so their listeners can still be removed after the
    // target's fields are nulled.
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    tvOperateView.setOnClickListener(null);
    tvOperateView = null;
  }
}
