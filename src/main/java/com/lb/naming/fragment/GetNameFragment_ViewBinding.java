/*
 * Connects twelve views of GetNameFragment's layout to its fields and routes clicks on iv_get to
 * onViewClick. unbind clears the target, nulls every bound field and removes that listener. It may
 * be called only once.
 */
package com.lb.naming.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lb.naming.R;

public class GetNameFragment_ViewBinding implements Unbinder {
    private GetNameFragment target;

    /**
     * Holds the iv_get view for as long as the binding lives so unbind can clear its click
     * listener.
     */
    private View view7f09010f;

    public GetNameFragment_ViewBinding(final GetNameFragment target, View source) {
        this.target = target;

        View view;
        target.et_fname = Utils.findRequiredViewAsType(source, R.id.et_fname, "field 'et_fname'", EditText.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.radio_gg = Utils.findRequiredViewAsType(source, R.id.radio_gg, "field 'radio_gg'", RadioButton.class);
        target.radio_mm = Utils.findRequiredViewAsType(source, R.id.radio_mm, "field 'radio_mm'", RadioButton.class);
        target.radio_dsz_1 = Utils.findRequiredViewAsType(source, R.id.radio_dsz_1, "field 'radio_dsz_1'", RadioButton.class);
        target.radio_dsz_2 = Utils.findRequiredViewAsType(source, R.id.radio_dsz_2, "field 'radio_dsz_2'", RadioButton.class);
        // iv_get is found once as a plain View and then cast, so the same object receives both the
        // field and the listener. The message names both the field and the method because both
        // depend on this id.
        view = Utils.findRequiredView(source, R.id.iv_get, "field 'iv_get' and method 'onViewClick'");
        target.iv_get = Utils.castView(view, R.id.iv_get, "field 'iv_get'", RelativeLayout.class);
        view7f09010f = view;
        // The debouncing listener ignores a click that follows another too quickly. The anonymous
        // class also captures target, so the listener must be removed in unbind or the fragment
        // stays reachable from the view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.iv_get_dj = Utils.findRequiredViewAsType(source, R.id.iv_get_dj, "field 'iv_get_dj'", RelativeLayout.class);
        target.rly_mea_get = Utils.findRequiredViewAsType(source, R.id.rly_mea_get, "field 'rly_mea_get'", RelativeLayout.class);
        target.tv_getname_day = Utils.findRequiredViewAsType(source, R.id.tv_getname_day, "field 'tv_getname_day'", TextView.class);
        target.tv_getname_month = Utils.findRequiredViewAsType(source, R.id.tv_getname_month, "field 'tv_getname_month'", TextView.class);
    }

    @Override
    public void unbind() {
        GetNameFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_fname = null;
        target.tv_hint = null;
        target.tv_date = null;
        target.radio_gg = null;
        target.radio_mm = null;
        target.radio_dsz_1 = null;
        target.radio_dsz_2 = null;
        target.iv_get = null;
        target.iv_get_dj = null;
        target.rly_mea_get = null;
        target.tv_getname_day = null;
        target.tv_getname_month = null;

        // Removing the listener after nulling the fields still works because view7f09010f holds
        // its own reference to the view.
        view7f09010f.setOnClickListener(null);
        view7f09010f = null;
    }
}
