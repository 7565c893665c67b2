/*
 * Connects ten views from an inflated layout to the matching fields of ExNameFragment and clears
 * them again on unbind. Each lookup by id throws an exception naming the field if the view is
 * absent or of the wrong type, so the layout must contain every one of these ids. No click
 * handlers are attached; the fragment only gets view references.
 */
package com.lb.naming.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lb.naming.R;

public class ExNameFragment_ViewBinding implements Unbinder {
    private ExNameFragment target;

    public ExNameFragment_ViewBinding(ExNameFragment target, View source) {
        this.target = target;

        // The quoted text is only used in the error message when the lookup fails.
        target.et_fname = Utils.findRequiredViewAsType(source, R.id.et_fname, "field 'et_fname'", EditText.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.radio_gg = Utils.findRequiredViewAsType(source, R.id.radio_gg, "field 'radio_gg'", RadioButton.class);
        target.radio_mm = Utils.findRequiredViewAsType(source, R.id.radio_mm, "field 'radio_mm'", RadioButton.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        target.tv_nhint = Utils.findRequiredViewAsType(source, R.id.tv_nhint, "field 'tv_nhint'", TextView.class);
        target.iv_ex = Utils.findRequiredViewAsType(source, R.id.iv_ex, "field 'iv_ex'", RelativeLayout.class);
        target.tv_getname_day = Utils.findRequiredViewAsType(source, R.id.tv_getname_day, "field 'tv_getname_day'", TextView.class);
        target.tv_getname_month = Utils.findRequiredViewAsType(source, R.id.tv_getname_month, "field 'tv_getname_month'", TextView.class);
    }

    @Override
    public void unbind() {
        ExNameFragment target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views after its view has been
        // destroyed.
        target.et_fname = null;
        target.et_name = null;
        target.radio_gg = null;
        target.radio_mm = null;
        target.tv_date = null;
        target.tv_hint = null;
        target.tv_nhint = null;
        target.iv_ex = null;
        target.tv_getname_day = null;
        target.tv_getname_month = null;
    }
}
