/*
 * Connects WelcomeActivity's four splash views to its fields by id and clears them on unbind. The
 * one-argument constructor uses the window's decor view as the root. findRequiredViewAsType throws
 * if a view is missing or has another type.
 */
package com.dorletec.myenglish.ui.activitys;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorletec.myenglish.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.splash_holder = Utils.findRequiredViewAsType(source, R.id.splash_holder, "field 'splash_holder'", ImageView.class);
    target.splash_container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'splash_container'", ViewGroup.class);
    target.skip_view = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'skip_view'", TextView.class);
    target.txt_version = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txt_version'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // Allowed only once: the target is cleared below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splash_holder = null;
    target.splash_container = null;
    target.skip_view = null;
    target.txt_version = null;
  }
}
