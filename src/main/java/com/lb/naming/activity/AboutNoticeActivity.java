/*
 * Notice screen that shows the company name and contact e-mail from CommonUtil and closes when the
 * back icon is tapped.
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

public class AboutNoticeActivity extends BaseActivity {

    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_email_1)
    TextView tv_email_1;

    @Override
    protected int getLayout() {
        return R.layout.activity_about_notice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both texts are built from CommonUtil values rather than the layout, so changing them
        // means changing CommonUtil.
        tv_company_name.setText("Copyright © " + CommonUtil.getAppCompany());
        tv_email_1.setText("通过" + CommonUtil.getAppEmail() + "告知我们");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only iv_back is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
