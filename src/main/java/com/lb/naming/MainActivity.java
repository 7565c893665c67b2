/*
 * Hosts a three-tab home screen in which a view pager holds GetNameFragment, ExNameFragment and
 * SettingFragment, and the three bottom items switch pages and swap their highlighted icons. On
 * start it compares version codes, checks for an existing order, and shows a full-screen video ad
 * to non-VIP users. Gated features run either after a rewarded video or after a purchase.
 * showRewardAd and showBuyDialog record which fragment asked (in mAdShow or clickFragment), and
 * the matching callback later calls startGetDaji or startToDetail on that fragment. After a
 * purchase or restore, updateUI refreshes two fragments and setToMain returns to the first tab.
 */
package com.lb.naming;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.bafenyi.zh.bafenyipaylib.PayListener;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.lb.naming.application.App;
import com.lb.naming.base.BaseActivity;
import com.lb.naming.fragment.ExNameFragment;
import com.lb.naming.fragment.GetNameFragment;
import com.lb.naming.fragment.SettingFragment;
import com.lb.naming.util.CommonUtil;
import com.lb.naming.util.PreferenceUtil;
import com.lb.naming.view.CustomViewPager;
import com.lb.naming.view.DialogHelper;
import com.lb.naming.view.WaitDialog;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class MainActivity extends BaseActivity {
    @BindView(R.id.iv_item_1)
    ImageView iv_item_1;
    @BindView(R.id.iv_item_2)
    ImageView iv_item_2;
    @BindView(R.id.iv_item_3)
    ImageView iv_item_3;

    @BindView(R.id.vp_main)
    CustomViewPager vp_main;
    /**
     * Index (0 to 2) of the highlighted tab. onPageSelected and onClick keep it in step, and
     * toggleFragment reads it as the fragment to hide.
     */
    int lastSelectedPosition = 0;
    @BindView(R.id.iv_policy_tips)
    ImageView iv_policy_tips;

    @BindView(R.id.iv_new_update)
    ImageView iv_new_update;

    private FragmentManager fm;
    private ArrayList<Fragment> fragments;

    boolean isNotFormPro = true;

    private WaitDialog mWaitDialog;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;
    /**
     * Current and crossed-out prices, handed to the purchase dialog that App.getPro builds.
     */
    private String price = "18";
    private String originalPrice = "36.00";

    /**
     * Created once with the activity and never reassigned here, so the pager list, getFragments
     * and the ad and pay callbacks all share these instances.
     */
    private GetNameFragment getNameFragment = new GetNameFragment();
    private ExNameFragment exNameFragment = new ExNameFragment();
    private SettingFragment settingFragment = new SettingFragment();

    /**
     * Which feature opened the purchase dialog. After payment, 0 resumes
     * getNameFragment.startGetDaji and 1 resumes exNameFragment.startToDetail; any other value,
     * such as the 3 from showHomePro, resumes nothing.
     */
    private int clickFragment = 0;
    /**
     * mAdShow picks the action after a rewarded video: 0 means getNameFragment, anything else
     * means exNameFragment. mAdError is read and reset when the loading timer expires.
     */
    private int mAdShow = 0;
    private int mAdError = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CrashReport.initCrashReport(App.getInstance(), "YOUR_BUGLY_APP_ID", false);

        // Integer.parseInt throws NumberFormatException if either config value is not numeric. For
        // example, an update code of 12 against an app code of 10 shows the update badge and sets
        // App.isOldUpdate, which onResume then uses to suppress the policy tip.
        int updateVersion = Integer.parseInt(BFYConfig.getUpdateVersion());
        if (updateVersion > Integer.parseInt(BFYConfig.getAppVersionCode())) {
            App.isOldUpdate = true;
            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            App.isOldUpdate = false;
        }

        // Keeps the window from resizing or panning when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        mWaitDialog = DialogHelper.getWaitDialog(this, "loading...");
        getSwipeBackLayout().setEnableGesture(false);
        // Checks for an existing order at startup; on success the fragments are refreshed and the
        // first tab is selected. The price falls back to 19.9 when the config has no money entry.
        PayUtil.checkOrderForHome(App.getInstance(), this, "YOUR_PAY_APP_ID", "YOUR_PAY_SECRET", "PRO高级版1", "PRO高级版1", BFYConfig.getOtherParamsForKey("money", "19.9"), true, new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                updateUI();
                setToMain();
            }
        });
        // This order fixes the page indexes used throughout the class: 0 is GetNameFragment, 1 is
        // ExNameFragment and 2 is SettingFragment.
        List<Fragment> list = new ArrayList<>();
        list.add(getNameFragment);
        list.add(exNameFragment);
        list.add(settingFragment);
        // Only the current page's fragment is resumed; the other pages stay started.
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, list);
        vp_main.setAdapter(myFragmentPagerAdapter);
        myFragmentPagerAdapter.notifyDataSetChanged();
        // With three pages, any page is at most two away from another, so a limit of 3 keeps every
        // page alive across tab switches.
        vp_main.setOffscreenPageLimit(3);
        vp_main.setNoScroll(true);
        vp_main.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors onClick's highlighting so the icons and lastSelectedPosition stay
                // correct however the page changes. Any position other than 0 or 1 is treated as
                // 2.
                if (position == 0) {
                    iv_item_1.setBackgroundResource(R.mipmap.item_1_s);
                    iv_item_2.setBackgroundResource(R.mipmap.item_2);
                    iv_item_3.setBackgroundResource(R.mipmap.item_3);
                    lastSelectedPosition = 0;
                } else if (1 == position) {
                    iv_item_1.setBackgroundResource(R.mipmap.item_1);
                    iv_item_2.setBackgroundResource(R.mipmap.item_2_s);
                    iv_item_3.setBackgroundResource(R.mipmap.item_3);
                    lastSelectedPosition = 1;
                } else {
                    iv_item_1.setBackgroundResource(R.mipmap.item_1);
                    iv_item_2.setBackgroundResource(R.mipmap.item_2);
                    iv_item_3.setBackgroundResource(R.mipmap.item_3_s);
                    lastSelectedPosition = 2;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Only non-VIP users get the startup full-screen video, and its callbacks do nothing.
        if (!CommonUtil.isVip()) {
            BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
                @Override
                public void onRewardSuccessShow() {

                }

                @Override
                public void OnClose() {

                }

                @Override
                public void error(boolean b, String s, int i) {

                }
            });
        }
    }

    private CountDownTimer countDownTimer;

    /**
     * Shows the wait dialog and a 6-second timer while the rewarded video loads. If the video
     * shows first, onShowRewardVideo hides the dialog and cancels the timer. If the timer runs out
     * first, onFinish decides between running the action and a failure toast. pos is stored in
     * mAdShow so both paths know which fragment action to run.
     */
    public void showRewardAd(int pos) {
        mAdShow = pos;
        showDialog();
        // 6000 ms in total, ticking every 1000 ms. Each tick only logs the remaining whole
        // seconds.
        countDownTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long l) {
                Log.e("1910", "l: " + l / 1000);
            }

            @Override
            public void onFinish() {
                hideDialog();
                // An mAdError of 1 runs the pending action as if the user had been rewarded; any
                // other value shows a failure toast. Both paths reset it to 0 for the next call.
                if (mAdError == 1) {
                    mAdError = 0;
                    if (mAdShow == 0) {
                        if (getNameFragment != null) {
                            getNameFragment.startGetDaji();
                        }
                    } else {
                        if (exNameFragment != null) {
                            exNameFragment.startToDetail();
                        }
                    }
                } else {
                    Toast.makeText(MainActivity.this, "加载失败，请重试！", Toast.LENGTH_SHORT).show();
                    mAdError = 0;
                }
            }
        }.start();
        BFYAdMethod.showRewardVideoAd(this, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onErrorRewardVideo(boolean b, String s, int i, boolean b1) {
            }

            @Override
            public void onCloseRewardVideo(boolean isRewarded) {
                // Only a fully watched video counts. It increments the home_pro counter and runs
                // the mAdShow action 300 ms after the close; a video closed early shows a
                // not-rewarded toast instead.
                if (isRewarded) {
                    PreferenceUtil.put("home_pro", PreferenceUtil.getInt("home_pro", 0) + 1);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mAdShow == 0) {
                                if (getNameFragment != null) {
                                    getNameFragment.startGetDaji();
                                }
                            } else {
                                if (exNameFragment != null) {
                                    exNameFragment.startToDetail();
                                }
                            }
                        }
                    }, 300);
                } else {
                    ToastUtils.showShort("未看完，不能获得奖励！");
                }
            }

            @Override
            public void onShowRewardVideo(boolean b) {
                // The dialog is touched on the UI thread. Cancelling the timer here stops its
                // onFinish from also firing the action or the toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        countDownTimer.cancel();
                    }
                });
            }

            @Override
            public void onGetReward(boolean b, int i, String s, int i1, String s1) {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two presses within 2000 ms exit. For example, a press at t=0 shows the toast and stores
        // the time, and a second press at t=1500 finishes the activity; a second press at t=2500
        // only shows the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Upsell dialog that a tap outside cannot dismiss. Its get-pro button opens the purchase
     * dialog with clickFragment 3, so no fragment action resumes after payment.
     */
    private void showHomePro() {
        AnyLayer.with(this).contentView(R.layout.dialog_home_pro).backgroundColorInt(ContextCompat.getColor(this, R.color.bg_dialog2))
                .cancelableOnTouchOutside(false).onClickToDismiss(R.id.iv_score_close)
                .onClick(R.id.syt_get_pro, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                        showBuyDialog(3);
                    }
                }).show();
    }

    /**
     * Purchase dialog currently or last shown. It is checked so a second dialog is not stacked,
     * and it is dismissed when a payment or restore succeeds.
     */
    AnyLayer al = null;

    /**
     * Both helpers check isShowing, so repeated calls from the timer and the ad callbacks never
     * show or dismiss the dialog twice.
     */
    private void showDialog() {
        if (mWaitDialog != null && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    private void hideDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    /**
     * Puts the fragment at lastSelectedPosition into the R.id.tb container, replacing what is
     * there. It also caches the list and FragmentManager that toggleFragment needs, so it must run
     * before selectFragment can do anything.
     */
    private void initFragment() {
        fragments = getFragments();
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.tb, fragments.get(lastSelectedPosition));

        transaction.commit();

    }

    public ArrayList<Fragment> getFragments() {
        // Returns the cached list only when it holds all three fragments. Otherwise it builds a
        // new local list, which shadows the field, and leaves storing it to the caller, as
        // initFragment does.
        if (fragments != null && fragments.size() == 3) {
            return fragments;
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(getNameFragment);
        fragments.add(exNameFragment);
        fragments.add(settingFragment);
        return fragments;
    }

    /**
     * performClick goes through the bound listener into onClick, which returns early if tab 0 is
     * already selected.
     */
    public void setToMain() {
        isNotFormPro = false;
        findViewById(R.id.rl_item_1).performClick();
    }

    @OnClick({R.id.rl_item_1, R.id.rl_item_2, R.id.rl_item_3})
    public void onClick(View view) {
        // Each case ignores a tap on the tab that is already selected. Otherwise it switches the
        // page and updates the icons and lastSelectedPosition, which onPageSelected then repeats
        // for the same position.
        switch (view.getId()) {
            case R.id.rl_item_1:
                if (lastSelectedPosition == 0) {
                    return;
                }
                vp_main.setCurrentItem(0);
                iv_item_1.setBackgroundResource(R.mipmap.item_1_s);
                iv_item_2.setBackgroundResource(R.mipmap.item_2);
                iv_item_3.setBackgroundResource(R.mipmap.item_3);
                lastSelectedPosition = 0;
                break;
            case R.id.rl_item_2:
                if (lastSelectedPosition == 1) {
                    return;
                }
                vp_main.setCurrentItem(1);
                iv_item_1.setBackgroundResource(R.mipmap.item_1);
                iv_item_2.setBackgroundResource(R.mipmap.item_2_s);
                iv_item_3.setBackgroundResource(R.mipmap.item_3);
                lastSelectedPosition = 1;
                break;
            case R.id.rl_item_3:
                if (lastSelectedPosition == 2) {
                    return;
                }
                vp_main.setCurrentItem(2);
                iv_item_1.setBackgroundResource(R.mipmap.item_1);
                iv_item_2.setBackgroundResource(R.mipmap.item_2);
                iv_item_3.setBackgroundResource(R.mipmap.item_3_s);
                lastSelectedPosition = 2;
                break;
        }

    }

    /**
     * Does nothing until initFragment has filled fragments, and ignores positions past the end of
     * the list.
     */
    private void selectFragment(int position) {
        if (fragments != null && position < fragments.size()) {
            toggleFragment(position);
        }
    }

    /**
     * Hides the fragment at lastSelectedPosition and shows the target, adding the target to
     * R.id.tb the first time. fm must already be set by initFragment.
     */
    private void toggleFragment(int position) {
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = fragments.get(position);
        //先判断是否被add过
        if (fragment.isAdded()) {
            //隐藏当前的fragment，显示下一个
            transaction.hide(fragments.get(lastSelectedPosition)).show(fragment);
        } else {
            //隐藏当前的fragment，add下一个到Activity中
            transaction.hide(fragments.get(lastSelectedPosition)).add(R.id.tb, fragment);
        }
        // A plain commit throws once the activity state is saved; this one does not, but the
        // change may be lost on restore.
        transaction.commitAllowingStateLoss();
        // Updated only after the transaction, so the hide above still used the previous position.
        lastSelectedPosition = position;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tip shows only when no newer version is pending and the stored PrivacyPolicy value
        // differs from the configured one. For example, stored v1 against configured v2 shows it,
        // and matching values hide it.
        if (!App.isOldUpdate && !PreferenceUtil.getString("PrivacyPolicy", "").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""))) {
            iv_policy_tips.setVisibility(View.VISIBLE);
        } else {
            iv_policy_tips.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Records the requesting feature even when a dialog is already open, so a repeated call
     * updates clickFragment without opening a second dialog.
     */
    public void showBuyDialog(int pos) {
        clickFragment = pos;
        if (al != null && al.isShow()) {
            return;
        }

        // App.getPro builds the dialog, and this listener routes its buy, restore, terms and
        // privacy buttons.
        al = App.getPro(price, originalPrice, 0, this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_pro_buy:
                        checkToPay();
                        break;
                    case R.id.tv_pro_restore:
                        PayUtil.restorePay(MainActivity.this, new PayListener.GetPayResult() {
                            @Override
                            public void onSuccess() {
                                if (al != null && al.isShow()) {
                                    al.dismiss();
                                }
                                // Persists the pro flag, then refreshes the fragments, returns to
                                // the first tab, and offers to resume the feature recorded in
                                // clickFragment.
                                PreferenceUtil.put("pro", true);
                                updateUI();
                                setToMain();
                                showGoPro();
                            }
                        });
                        break;
                    case R.id.tv_terms_of_use:
                        BFYMethod.openUrl(MainActivity.this, UrlType.UrlTypeUserAgreement);
                        break;
                    case R.id.tv_privacy:
                        BFYMethod.openUrl(MainActivity.this, UrlType.UrlTypePrivacy);
                        break;
                }
            }
        });
        al.show();
    }

    /**
     * Post-purchase dialog. Its start button dismisses it and resumes the action chosen by
     * clickFragment, and the close button only dismisses it.
     */
    private void showGoPro() {
        AnyLayer.with(this)
                .cancelableOnTouchOutside(false)
                .contentView(R.layout.popwindow_topro)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.update_bg))
                .onClick(R.id.syt_start, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                        if (clickFragment == 0) {
                            if (getNameFragment != null) {
                                getNameFragment.startGetDaji();
                            }
                        } else if (1 == clickFragment) {
                            if (exNameFragment != null) {
                                exNameFragment.startToDetail();
                            }
                        }
                    }
                })
                .onClickToDismiss(R.id.iv_pro_close).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 101 from any started activity refreshes the fragments; the request code
        // is not checked.
        if (resultCode == 101) {
            updateUI();
        }
    }

    private void updateUI() {
        if (getNameFragment != null) {
            getNameFragment.setAfter();
        }
        if (settingFragment != null) {
            settingFragment.setAfter();
        }
    }

    private void getConfig() {
    }


    /**
     * Shown only when notifications are off, and the back key cannot dismiss it. One button opens
     * settings; the other dismisses the dialog after recording the time.
     */
    private void notification() {
        if (!CommonUtil.isNotification(this)) {
            AnyLayer.with(this).contentView(R.layout.popwindow_jpush)
                    .cancelableOnClickKeyBack(false)
                    .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_dialog2))
                    .onClickToDismiss(R.id.iv_score_close)
                    .onClick(R.id.syt_score, (anyLayer, view) -> {
                        CommonUtil.toSetting(this);
                        anyLayer.dismiss();
                    })
                    .onClick(R.id.syt_feedback, (anyLayer, view) -> {
                        // Stores the current time in epoch milliseconds through
                        // setFirstSetNotificationDate.
                        CommonUtil.setFirstSetNotificationDate(new Date().getTime());
                        anyLayer.dismiss();
                    }).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length > 0) {
            if (requestCode == 1) {
                // Only the first permission in the result is inspected, and only for request code
                // 1.
                switch (permissions[0]) {
                    case Manifest.permission.READ_PHONE_STATE:
                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            // If storage is already granted there is no break, so control falls
                            // into the storage cases and on to the camera check below.
                            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                                return;
                            }
                        } else {
                            Toast.makeText(this, "权限不足", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        break;
                    default:
                        return;
                }
                // grantResults[0] belongs to whichever permission led the request: phone state
                // when control fell through, storage otherwise.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                    }
                } else {
                    Toast.makeText(this, "权限不足", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Always returns true, because the payment result arrives later through payForPro's callback.
     */
    public boolean checkToPay() {
        payForPro();
        return true;
    }

    public void payForPro() {
        // The price defaults to 19.9 when the config has no money entry. On success, the same
        // steps as a restore run.
        PayUtil.pay(this, BFYConfig.getOtherParamsForKey("money", "19.9"), new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                if (al != null && al.isShow()) {
                    al.dismiss();
                }
                PreferenceUtil.put("pro", true);
                updateUI();
                setToMain();
                showGoPro();
            }
        });
    }

    /**
     * Serves pages straight from the list it was given, without copying it, so page i is list
     * index i and the page count is the list size.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragment_list;

        public MyFragmentPagerAdapter(FragmentManager fm, int behavior, List<Fragment> fragment_list) {
            super(fm, behavior);
            this.fragment_list = fragment_list;
        }

        @Override
        public Fragment getItem(int i) {
            return fragment_list.get(i);
        }

        @Override
        public int getCount() {
            return fragment_list.size();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            super.restoreState(state, loader);
        }
    }
}
