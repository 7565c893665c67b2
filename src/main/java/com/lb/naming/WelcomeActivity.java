/*
 * Splash screen that waits for two asynchronous startup callbacks, then runs a per-version notice
 * dialog, an optional permission request, SDK setup and an optional splash ad before opening
 * MainActivity. Control goes initView → loadSplash → startInitData → startSplash → startToMain.
 * requestPermission and onRequestPermissionsResult form a side path that rejoins at startInitData.
 * isStartLoad stops loadSplash from running twice, and intoMain does the same for startToMain.
 * Progress is also shared through App flags and the stored "app_version" and "PhoneState"
 * preferences.
 */
package com.lb.naming;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.BFYMethodListener;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lb.naming.application.App;
import com.lb.naming.base.BaseActivity;
import com.lb.naming.util.AdConfig;
import com.lb.naming.util.AdUtil;
import com.lb.naming.util.CommonUtil;
import com.lb.naming.util.DBManager;
import com.lb.naming.util.DialogClickInterface;
import com.lb.naming.util.DictionaryUtil;
import com.lb.naming.util.NotifyUtil;
import com.lb.naming.util.PreferenceUtil;

public class WelcomeActivity extends BaseActivity {

    /**
     * Bound by WelcomeActivity_ViewBinding; the splash ad is drawn into it, and a null value makes
     * loadSplash and onRequestPermissionsResult stop early.
     */
    @BindView(R.id.splash_container)
    ViewGroup container;
    @BindView(R.id.iv_splash_icon)
    ImageView iv_splash_icon;
    /**
     * Set by the first startToMain call, so the ad's skip callback, the ad timeout and the no-ad
     * delay can't open MainActivity more than once.
     */
    private boolean intoMain;
    /**
     * Polls for App.isInit; set to null once handled so a later tick does nothing.
     */
    private CountDownTimer countDownTimer;
    /**
     * Polls for the ad SDK to be ready; set to null after the splash ad is requested.
     */
    private CountDownTimer countDownTimerAd;
    /**
     * volatile because the two init callbacks set these flags and each reads the other's, possibly
     * from threads other than the UI thread.
     */
    private volatile boolean initParams;
    private volatile boolean initTenseCity;
    /**
     * Only touched in loadSplash, which is reached through runOnUiThread.
     */
    private boolean isStartLoad;
    /**
     * Requested together by requestPermission; afterwards only READ_PHONE_STATE's outcome is kept,
     * as the "PhoneState" preference.
     */
    private final String[] generalPermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        iv_splash_icon.setImageResource(CommonUtil.getAppIcon());
        // Together with the empty onBackPressed, this keeps the user on the splash until startup
        // finishes or the notice is refused.
        getSwipeBackLayout().setEnableGesture(false);
        CommonUtil.initDaHangHaiParams(new CommonUtil.IDaHangHaiParamsCallback() {
            @Override
            public void onResult(boolean isShowGoogle) {
                // Either callback may arrive first: each sets its flag, then starts loadSplash if
                // the other's is set, so at least one starts it and isStartLoad lets it run once.
                initParams = true;
                if (initTenseCity) {
                    runOnUiThread(() -> loadSplash());
                }
            }
        });
        //Local tension parameter
        BFYMethod.getTenseCity("YOUR_BFY_PRODUCT_ID", "YOUR_BFY_APP_KEY", "yingyongbao", new BFYMethodListener.ITenseCityCallback() {
            @Override
            public void onShowResult(boolean tenseCityState, boolean isAdShowApp, String adJson, String appId_WD) {
                // If the params callback has not arrived yet, the recorded completion lets that
                // callback start the splash later.
                initTenseCity = true;
                if (initParams) {
                    runOnUiThread(() -> loadSplash());
                }
            }
        });
    }

    private void loadSplash() {
        if (container == null || isStartLoad) {
            return;
        }
        isStartLoad = true;
        // Only the exact remote text "true" turns the permission request on; any other value,
        // including a missing key, leaves it off.
        App.getInstance().isApplyInitPermission = BFYConfig.getOtherParamsForKey("isApplyInitPermission", "").equals("true");

        // The stored version matches only after the notice was accepted on this version, so the
        // dialog shows on first run and again after every version change.
        String versionName = PreferenceUtil.getString("app_version", "");
        if (!TextUtils.isEmpty(versionName) && versionName.equals(AppUtils.getAppVersionName())) {
            App.getInstance().initAllSdk();
            startInitData();
        } else {
            NotifyUtil.showNoticeDialog(WelcomeActivity.this, new DialogClickInterface() {
                @Override
                public void onKnow() {
                    //Initialization of all sdk
                    App.getInstance().initAllSdk();
                    PreferenceUtil.put("app_version", AppUtils.getAppVersionName());
                    // With permission requests off, PhoneState is reset to false, so startSplash
                    // tells the SDK there is no phone-state access.
                    if (!App.getInstance().isApplyInitPermission) {
                        PreferenceUtil.put("PhoneState", false);
                        startInitData();
                    } else {
                        requestPermission();
                    }
                }

                @Override
                public void onRefused() {
                    // Refusing closes the splash without initializing SDKs or saving the version,
                    // so the notice appears again on the next launch.
                    finish();
                }

            });
        }
    }

    /**
     * Waits for App.isInit before startSplash by checking every 500 ms for up to 8000 ms, which
     * gives about 16 checks. If isInit never turns true, onFinish marks "oaid_" as "error", forces
     * isInit true and proceeds anyway, so startup can't hang here.
     */
    private void startInitData() {
        if (App.getInstance().isInit) {
            startSplash();
        } else {
            countDownTimer = new CountDownTimer(8000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (App.getInstance().isInit) {
                        // The null check stops a late tick from calling startSplash again, and
                        // cancel() also keeps onFinish from running.
                        if (countDownTimer != null) {
                            startSplash();
                            countDownTimer.cancel();
                        }
                        countDownTimer = null;
                    }
                }

                @Override
                public void onFinish() {
                    SPStaticUtils.put("oaid_", "error");
                    App.getInstance().isInit = true;
                    startSplash();
                }
            }.start();
        }
    }

    /**
     * Passes the stored phone-state choice to the SDK, reports startup and initializes the ad SDK
     * with the app name plus "_android" and the remote "adJson" parameter. It then either shows a
     * splash ad or moves on after 1000 ms.
     */
    private void startSplash() {
        Log.e("asfasf", "oaid=" + SPStaticUtils.getString("oaid_", ""));
        if (PreferenceUtil.getBoolean("PhoneState", false)) {
            BFYMethod.setPhoneState(true);
        } else {
            BFYMethod.setPhoneState(false);
        }
        BFYMethod.report(this, "");
        BFYAdMethod.initAd(this, getResources().getString(R.string.app_name) + "_android", false, BFYConfig.getOtherParamsForKey("adJson", ""), false);
        if (CommonUtil.isShowAd()) {
            // Checks every 500 ms, for up to 10000 ms, whether the ad SDK reports itself
            // initialized; if that never happens, onFinish opens MainActivity without an ad.
            countDownTimerAd = new CountDownTimer(10000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!BFYAdMethod.isNotInitAd() && BFYAdMethod.isTTInit()) {
                        if (countDownTimerAd != null) {
                            // True when CommonUtil.isVip() or BFYConfig.getTenseCity() is true;
                            // AdUtil.showSplashAd decides what the flag changes.
                            boolean isShowAppAd = CommonUtil.isVip() || BFYConfig.getTenseCity();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AdUtil.showSplashAd(WelcomeActivity.this, container, isShowAppAd, new AdConfig.SplashCallBack() {
                                        @Override
                                        public void skipNextPager() {
                                            // Also reached from the timeout path; intoMain makes
                                            // whichever comes second a no-op.
                                            startToMain();
                                        }
                                    });
                                }
                            });
                            countDownTimerAd.cancel();
                        }
                        countDownTimerAd = null;
                    }
                }

                @Override
                public void onFinish() {
                    startToMain();
                }
            }.start();
        } else {
            // Without ads, MainActivity opens after a fixed one-second pause.
            new Handler().postDelayed(() -> startToMain(), 1000);
        }
    }

    /**
     * Back is ignored so the splash can't be left partway through startup.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Dynamic One-click permission request
     */
    private void requestPermission() {
        // When every permission is already granted, no dialog is shown and PhoneState is set true
        // directly.
        if (!NotifyUtil.checkPermission(this, generalPermission)) {
            // 1315 is the request code that onRequestPermissionsResult matches.
            ActivityCompat.requestPermissions(this, generalPermission, 1315);
        } else {
            PreferenceUtil.put("PhoneState", true);
            startInitData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (container == null) {
            return;
        }
        // An empty result means the request was interrupted: startup continues without them.
        if (permissions.length == 0) {
            startInitData();
            return;
        }
        if (requestCode == 1315) {
            // Startup continues whether or not anything was granted; only READ_PHONE_STATE decides
            // PhoneState, and a denial leaves the stored value as it was.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                PreferenceUtil.put("PhoneState", true);
            }
            startInitData();
        }
    }

    /**
     * Fills the DictionaryUtil static caches from the local database when they are null or empty,
     * closes the database, opens MainActivity and finishes the splash. If openDatabase returns
     * null, the caches are left untouched and MainActivity still opens.
     */
    private void startToMain() {
        if (intoMain) {
            return;
        }
        // Set before any work, so a second call from the ad callback or a timeout returns at once.
        intoMain = true;
        SQLiteDatabase db = DBManager.openDatabase(this);
        if (db != null) {
            if (DictionaryUtil.zis == null || DictionaryUtil.zis.size() == 0) {
                DictionaryUtil.zis = DictionaryUtil.getMZiFromDB(db);
            }
            if (DictionaryUtil.allZis == null || DictionaryUtil.allZis.size() == 0) {
                DictionaryUtil.allZis = DictionaryUtil.getAllZiFromDB(db);
            }
            db.close();
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
