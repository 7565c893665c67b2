/*
 * Settings page that decides whether the purchase entry is shown and routes taps on its rows to
 * purchase, collection, about, score, share, feedback and more-app actions. It also flags a
 * changed privacy policy: each resume compares the remote value with the stored one to show or
 * hide a tip icon. A layer shown through showPro is kept in al so onBackPressed can dismiss it,
 * and setAfter lets other code hide the purchase entry.
 */
package com.lb.naming.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.lb.naming.MainActivity;
import com.lb.naming.R;
import com.lb.naming.activity.AboutActivity;
import com.lb.naming.activity.CollectActivity;
import com.lb.naming.application.App;
import com.lb.naming.base.BaseFragment;
import com.lb.naming.util.CommonUtil;
import com.lb.naming.util.PreferenceUtil;
import com.lb.naming.view.MoreAppViewHolder;
import com.ms.banner.Banner;

import java.util.ArrayList;

import per.goweii.anylayer.AnyLayer;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.banner_more)
    Banner banner_more;

    @BindView(R.id.iv_more_app_close)
    ImageView iv_more_app_close;

    @BindView(R.id.iv_more_app_ad)
    ImageView iv_more_app_ad;

    @BindView(R.id.iv_policy_tips)
    ImageView iv_policy_tips;

    @BindView(R.id.csl_setting_pro)
    ConstraintLayout csl_setting_pro;

    @BindView(R.id.ll_setting)
    LinearLayout ll_setting;//整个View布局

    @BindView(R.id.rly_moreapp)
    ConstraintLayout rly_moreapp;

    private long currentTime = 0;

    @Override
    public void finishCreateView(Bundle state) {
        // Returns early when the fragment is no longer attached, leaving every view as laid out.
        if (!isAdded()) return;
        rly_moreapp.setVisibility(View.GONE);
        // Purchase entry: pro true gives GONE; pro false with isShowAd true gives VISIBLE; pro
        // false with isShowAd false gives GONE.
        if (PreferenceUtil.getBoolean("pro" , false))
            csl_setting_pro.setVisibility(View.GONE);
        else if (CommonUtil.isShowAd()) {
            csl_setting_pro.setVisibility(View.VISIBLE);
        } else {
            csl_setting_pro.setVisibility(View.GONE);
        }
    }

    private void setMoreApp(ArrayList<String> imageUrls) {
        banner_more.setPages(imageUrls , new MoreAppViewHolder())
                .setBannerStyle(0)
                .start();
    }

    @OnClick({R.id.csl_setting_pro , R.id.iv_more_app_close , R.id.rly_l_collect , R.id.rly_l_about , R.id.rly_moreapp , R.id.rly_score , R.id.rly_share , R.id.rly_feedback})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.csl_setting_pro:
                ((MainActivity) requireActivity()).showBuyDialog(2);
                break;
            case R.id.iv_more_app_close:
                PreferenceUtil.put("banShowMoreAppBanner" , true);
                banner_more.setVisibility(View.GONE);
                iv_more_app_close.setVisibility(View.GONE);
                iv_more_app_ad.setVisibility(View.GONE);
                break;
            case R.id.rly_l_collect:
                startActivity(new Intent(getActivity() , CollectActivity.class));
                break;
            case R.id.rly_l_about:
                startActivity(new Intent(getActivity() , AboutActivity.class));
                break;
            case R.id.rly_moreapp:
                BFYMethod.openUrl((BFYBaseActivity) requireActivity() , com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp);
                break;
            case R.id.rly_score:
                BFYMethod.score(requireActivity());
                break;
            case R.id.rly_share:
                // Share and feedback use one timestamp: a share tap at 1000 ms sets it, a feedback
                // tap at 1300 ms is ignored since 300 < 500, and one at 1600 ms goes through. The
                // first tap always passes because currentTime starts at 0.
                if (System.currentTimeMillis() - currentTime < 500) return;
                currentTime = System.currentTimeMillis();
                BFYMethod.share(requireActivity());
                break;
            case R.id.rly_feedback:
                if (System.currentTimeMillis() - currentTime < 500) return;
                currentTime = System.currentTimeMillis();
                BFYMethod.openUrl((BFYBaseActivity) requireActivity() , com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeFeedBack);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String policy = BFYConfig.getOtherParamsForKey("PrivacyPolicy" , "");
        // Both sides default to an empty string, so with neither value set they match and the tip
        // stays hidden. INVISIBLE keeps the icon's space in the layout.
        if (!PreferenceUtil.getString("PrivacyPolicy" , "").equals(policy)) {
            iv_policy_tips.setVisibility(View.VISIBLE);
        } else {
            iv_policy_tips.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    AnyLayer al;

    public void showPro(Context context) {
        al = App.getProShow(context);
    }

    /**
     * Returns false when it dismissed a showing layer, meaning the back press was used up here,
     * and true when nothing was showing.
     */
    public boolean onBackPressed() {
        if (al != null && al.isShow()) {
            al.dismiss();
            return false;
        } else {
            return true;
        }
    }

    public void setAfter() {
        // The null check covers calls made before the views are bound or after unbind has cleared
        // them.
        if (csl_setting_pro != null)
            csl_setting_pro.setVisibility(View.GONE);
    }

    public void setViewAfter() {
    }

}
