/*
 * Links WelcomeActivity's container and iv_splash_icon fields to the splash_container and
 * iv_splash_icon views, taken from the decor view or a given root, and clears them on unbind.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, and a second unbind
 * throws IllegalStateException because the first sets target to null.
 */
package com.lb.naming;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'container'", ViewGroup.class);
    target.iv_splash_icon = Utils.findRequiredViewAsType(source, R.id.iv_splash_icon, "field 'iv_splash_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.iv_splash_icon = null;
  }
}
