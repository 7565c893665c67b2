/*
 * Binds seven views of SettingFragment's layout to its fields and attaches a click listener to
 * eight views. Every one of these listeners calls the fragment's single onViewClick, which picks
 * the action by view id. The collect, about, share, score and feedback rows have no field and are
 * looked up only to receive a listener. unbind nulls the fragment's fields, removes every listener
 * and refuses a second call.
 */
package com.lb.naming.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lb.naming.R;
import com.ms.banner.Banner;

public class SettingFragment_ViewBinding implements Unbinder {
    private SettingFragment target;

    /**
     * One field per clicked view; each keeps the view reachable until unbind removes its listener,
     * even after the fragment's own field has been nulled.
     */
    private View view7f0901d3;
    private View view7f0900a6;
    private View view7f090123;
    private View view7f0901d1;
    private View view7f0901d0;
    private View view7f0901d5;
    private View view7f0901d4;
    private View view7f0901ce;

    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        target.ll_setting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'll_setting'", LinearLayout.class);
        // findRequiredView followed by castView lets one lookup supply both the field and the
        // listener target for rly_moreapp. The same pattern is used for csl_setting_pro and
        // iv_more_app_close.
        view = Utils.findRequiredView(source, R.id.rly_moreapp, "field 'rly_moreapp' and method 'onViewClick'");
        target.rly_moreapp = Utils.castView(view, R.id.rly_moreapp, "field 'rly_moreapp'", ConstraintLayout.class);
        view7f0901d3 = view;
        // Every listener is a debouncing one, which ignores a click that follows another too
        // quickly. SettingFragment adds its own 500 ms check for share and feedback on top of
        // this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.csl_setting_pro, "field 'csl_setting_pro' and method 'onViewClick'");
        target.csl_setting_pro = Utils.castView(view, R.id.csl_setting_pro, "field 'csl_setting_pro'", ConstraintLayout.class);
        view7f0900a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.banner_more = Utils.findRequiredViewAsType(source, R.id.banner_more, "field 'banner_more'", Banner.class);
        view = Utils.findRequiredView(source, R.id.iv_more_app_close, "field 'iv_more_app_close' and method 'onViewClick'");
        target.iv_more_app_close = Utils.castView(view, R.id.iv_more_app_close, "field 'iv_more_app_close'", ImageView.class);
        view7f090123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.iv_more_app_ad = Utils.findRequiredViewAsType(source, R.id.iv_more_app_ad, "field 'iv_more_app_ad'", ImageView.class);
        target.iv_policy_tips = Utils.findRequiredViewAsType(source, R.id.iv_policy_tips, "field 'iv_policy_tips'", ImageView.class);
        // The message mentions only the method, since this row has no field. A missing id still
        // throws, so the layout must contain it.
        view = Utils.findRequiredView(source, R.id.rly_l_collect, "method 'onViewClick'");
        view7f0901d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_l_about, "method 'onViewClick'");
        view7f0901d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        // Share is bound before score, unlike the order in the fragment's click annotation. The
        // order does not matter because each view gets its own listener.
        view = Utils.findRequiredView(source, R.id.rly_share, "method 'onViewClick'");
        view7f0901d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_score, "method 'onViewClick'");
        view7f0901d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_feedback, "method 'onViewClick'");
        view7f0901ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SettingFragment target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments setAfter in SettingFragment sees a null csl_setting_pro and does
        // nothing.
        target.ll_setting = null;
        target.rly_moreapp = null;
        target.csl_setting_pro = null;
        target.banner_more = null;
        target.iv_more_app_close = null;
        target.iv_more_app_ad = null;
        target.iv_policy_tips = null;

        // Each listener captures the fragment, so clearing it keeps the views from holding the
        // fragment after the view is destroyed.
        view7f0901d3.setOnClickListener(null);
        view7f0901d3 = null;
        view7f0900a6.setOnClickListener(null);
        view7f0900a6 = null;
        view7f090123.setOnClickListener(null);
        view7f090123 = null;
        view7f0901d1.setOnClickListener(null);
        view7f0901d1 = null;
        view7f0901d0.setOnClickListener(null);
        view7f0901d0 = null;
        view7f0901d5.setOnClickListener(null);
        view7f0901d5 = null;
        view7f0901d4.setOnClickListener(null);
        view7f0901d4 = null;
        view7f0901ce.setOnClickListener(null);
        view7f0901ce = null;
    }
}
