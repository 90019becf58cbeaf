/*
 * Binds eight views of a TranslateFragment's layout to its fields and clears them in unbind: a
 * loading indicator, the list, the search controls and two text views. Every lookup searches the
 * given source view, so construction needs the inflated layout. After the single allowed unbind,
 * the fragment holds none of these views.
 */
package com.dorletec.myenglish.ui.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.widget.LVGhost;

public class TranslateFragment_ViewBinding implements Unbinder {
  private TranslateFragment target;

  @UiThread
  public TranslateFragment_ViewBinding(TranslateFragment target, View source) {
    this.target = target;

    // The loading view is read from R.id.cloading, not circle_loading as in the PinLun binding, so
    // this layout must declare that id.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.cloading, "field 'mLoading'", LVGhost.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.rlGoSearch = Utils.findRequiredViewAsType(source, R.id.rlGoSearch, "field 'rlGoSearch'", RelativeLayout.class);
    target.etSearchKey2 = Utils.findRequiredViewAsType(source, R.id.etSearchKey2, "field 'etSearchKey2'", EditText.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", AutoCompleteTextView.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'imgClear'", ImageView.class);
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranslateFragment target = this.target;
    // A repeated unbind lands here and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here. A new binding needs a matching line, or
    // the fragment keeps that view after it is destroyed.
    target.mLoading = null;
    target.recyclerView = null;
    target.rlGoSearch = null;
    target.etSearchKey2 = null;
    target.edtSearch = null;
    target.imgClear = null;
    target.tvOperate = null;
    target.tv_more = null;
  }
}
