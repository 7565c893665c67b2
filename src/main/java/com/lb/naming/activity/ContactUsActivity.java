/*
 * Shows the app email, which CommonUtil reads from the string resources, and closes when the back
 * icon is tapped.
 */
package com.lb.naming.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lb.naming.R;
import com.lb.naming.base.BaseActivity;
import com.lb.naming.util.CommonUtil;

/**
 * Shows the email address for reaching the app's makers.
 */
public class ContactUsActivity extends BaseActivity {

    @BindView(R.id.tv_contact_email)
    TextView tv_contact_email;

    @Override
    protected int getLayout() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_contact_email.setText(CommonUtil.getAppEmail());
    }

    /**
     * Bound to the back icon only, so it finishes without checking the view.
     */
    @OnClick(R.id.iv_contact_back)
    public void onViewClicked(View view) {
        finish();
    }
}
