/*
 * Binds and unbinds TestActivity's radarview field: the one-argument constructor looks the view up
 * in the activity window's decor view, and unbind clears the field.
 */
package com.lb.naming.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lb.naming.R;
import com.lb.naming.view.RadarView;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a RadarView; the quoted
    // field name labels that error.
    target.radarview = Utils.findRequiredViewAsType(source, R.id.radarview, "field 'radarview'", RadarView.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radarview = null;
  }
}
