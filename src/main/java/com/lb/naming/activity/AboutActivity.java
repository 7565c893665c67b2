/*
 * About screen that shows the app name and icon and a hidden version line, with entries for the
 * user agreement, contact, update check, privacy policy and notice screen. One tip icon appears
 * while the stored "PrivacyPolicy" value differs from the remote one and is cleared when the
 * privacy link is opened. Another appears when App.isOldUpdate is set. buttonClick blocks repeated
 * taps on the entries that open screens or links until onResume, while the update check has its
 * own one-second gate, and a fast run of taps on the center area reveals the version line.
 */
package com.lb.naming.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.BFYMethodListener;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lb.naming.BuildConfig;
import com.lb.naming.R;
import com.lb.naming.application.App;
import com.lb.naming.base.BaseActivity;
import com.lb.naming.util.CommonUtil;
import com.lb.naming.util.PreferenceUtil;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_about_version)
    TextView tv_about_version;
    @BindView(R.id.tv_about_score_en)
    TextView tv_about_score_en;
    @BindView(R.id.tv_about_invited_en)
    TextView tv_about_invited_en;
    @BindView(R.id.tv_update_en)
    TextView tv_update_en;
    @BindView(R.id.tv_about_title_en)
    TextView tv_about_title_en;
    @BindView(R.id.iv_about_icon)
    ImageView iv_about_icon;
    @BindView(R.id.iv_policy_tips)
    ImageView iv_policy_tips;
    @BindView(R.id.iv_new_update)
    ImageView iv_new_update;
    @BindView(R.id.ll_about_center)
    LinearLayout ll_about_center;
    /**
     * Set by the guarded entries and cleared in onResume, so only one of them can open a screen or
     * link until this activity is shown again.
     */
    private boolean buttonClick = false;
    /**
     * Time of the last accepted update-check tap, used for the 1000 ms gate.
     */
    private long currentTime = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_about_title_en.setText(AppUtils.getAppName());
        iv_about_icon.setImageResource(CommonUtil.getAppIcon());
        // Version name plus the SDK's rely version; hidden just below until isClickFiveTimes
        // returns true.
        tv_about_version.setText("Version " + CommonUtil.getVersionName(this) + " / " + BFYMethod.getRelyVersion(BuildConfig.relyVersion));

        String policy = PreferenceUtil.getString("PrivacyPolicy", "");
        // Opening the privacy entry stores the remote value, which hides this tip until the remote
        // value changes again.
        if (!policy.equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""))) {
            iv_policy_tips.setVisibility(View.VISIBLE);
        } else {
            iv_policy_tips.setVisibility(View.INVISIBLE);
        }

        showUpdateTips();
        tv_about_version.setVisibility(View.INVISIBLE);
        ll_about_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickFiveTimes()) {
                    tv_about_version.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.iv_about_back, R.id.rl_about_notice, R.id.rl_about_update, R.id.rl_setting_invited, R.id.rl_setting_score, R.id.rl_test_google})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_about_back:
                finish();
                break;
            case R.id.rl_setting_invited:
                if (buttonClick) {
                    return;
                }
                buttonClick = true;
                BFYMethod.openUrl(this, Enum.UrlType.UrlTypeUserAgreement);
                break;
            case R.id.rl_setting_score:
                if (buttonClick) {
                    return;
                }
                buttonClick = true;
                startActivity(new Intent(this, ContactUsActivity.class));
                break;
            case R.id.rl_about_update:
                // Taps within 1000 ms of the last accepted one are dropped; onResume does not
                // reset this gate.
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                // A "none" answer shows a short toast, and any other update type hands over to
                // updateApk.
                BFYMethod.getUpdateType(false, true, new BFYMethodListener.ITypeHasNewVersion() {
                    @Override
                    public void haveNewVersion(Enum.ShowUpdateType type) {
                        if (type == Enum.ShowUpdateType.ShowUpdateTypeNone) {
                            ToastUtils.showShort("当前已是最新版本");
                        } else {
                            BFYMethod.updateApk(AboutActivity.this);
                        }
                    }
                });
                break;
            case R.id.rl_test_google:
                if (buttonClick) {
                    return;
                }
                buttonClick = true;
                iv_policy_tips.setVisibility(View.INVISIBLE);
                // Storing the current remote value marks this policy as seen for later visits.
                PreferenceUtil.put("PrivacyPolicy", BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""));
                BFYMethod.openUrl(this, Enum.UrlType.UrlTypePrivacy);
                break;
            case R.id.rl_about_notice:
                if (buttonClick) {
                    return;
                }
                buttonClick = true;
                startActivity(new Intent(this, AboutNoticeActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the guarded entries after returning from whatever screen or link one of them
        // opened.
        buttonClick = false;
    }

    private void showUpdateTips() {
        if (App.isOldUpdate) {
            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            iv_new_update.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Number of quick follow-up taps in the current run.
     */
    private int times = 0;

    /**
     * Time of the previous center-area tap; it starts at 0, so the first tap always starts a new
     * run.
     */
    private long ClickTime;

    /**
     * Counts taps that come less than 400 ms apart. The first tap of a run sets times to 0 and
     * each quick follow-up adds one, so it returns true on the sixth quick tap (times reaches 5)
     * and then resets. A gap of 400 ms or more starts a new run.
     */
    private boolean isClickFiveTimes() {
        long currentTime = System.currentTimeMillis();

        if (Math.abs(currentTime - ClickTime) < 400) {
            times++;
        } else {
            // first click
            times = 0;
        }
        ClickTime = currentTime;
        if (times >= 5) {
            times = 0;
            return true;
        } else {
            return false;
        }
    }
}
