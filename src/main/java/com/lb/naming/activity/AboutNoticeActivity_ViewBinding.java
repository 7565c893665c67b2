/*
 * Links AboutNoticeActivity's two text fields by id and sends debounced taps on iv_back to
 * onViewClicked. unbind sets the fields to null and detaches that listener, and a second unbind
 * throws IllegalStateException.
 */
package com.lb.naming.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lb.naming.R;

public class AboutNoticeActivity_ViewBinding implements Unbinder {
  private AboutNoticeActivity target;

  private View ivBackView;

  /**
   * Uses the decor view as the root, so it must run after the content view is set.
   */
  public AboutNoticeActivity_ViewBinding(AboutNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutNoticeActivity_ViewBinding(final AboutNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_email_1 = Utils.findRequiredViewAsType(source, R.id.tv_email_1, "field 'tv_email_1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_company_name = null;
    target.tv_email_1 = null;

    // Removing the listener drops the view's reference to the activity, which the anonymous
    // listener captured as target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
