/*
 * Binds the email TextView into the activity and attaches a debounced click on the back icon that
 * calls onViewClicked. unbind reverses both and may run only once.
 */
package com.lb.naming.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lb.naming.R;

/**
 * Binds ContactUsActivity's email text and routes its back button to onViewClicked.
 */
public class ContactUsActivity_ViewBinding implements Unbinder {
  private ContactUsActivity target;

  private View ivContactBackView;

  public ContactUsActivity_ViewBinding(ContactUsActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_contact_email = Utils.findRequiredViewAsType(source, R.id.tv_contact_email, "field 'tv_contact_email'", TextView.class);
    // The back icon has no field in the activity, so its view is kept here only to detach the
    // listener later.
    view = Utils.findRequiredView(source, R.id.iv_contact_back, "method 'onViewClicked'");
    ivContactBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactUsActivity target = this.target;
    // Throws on a repeat call because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_contact_email = null;

    ivContactBackView.setOnClickListener(null);
    ivContactBackView = null;
  }
}
