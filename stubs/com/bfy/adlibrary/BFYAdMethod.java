// Stand-in for the maker's ad SDK: no ad network, ads are skipped or played as a stand-in at once.
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {

    private static boolean sInit;

    public static void setOAID(String oaid) {
    }

    public static void setIsRequestAndroidId(boolean isRequest) {
    }

    /**
     * Marks the ads ready.
     */
    public static void initAd(Context context, String appName, boolean isFirst, String adJson, boolean isInitAll) {
        sInit = true;
    }

    public static boolean isNotInitAd() {
        return !sInit;
    }

    public static boolean isTTInit() {
        return sInit;
    }

    /**
     * Shows nothing and goes on to the next screen.
     */
    public static void showSplashAd(Activity activity, ViewGroup container, String adServer, String adJson, boolean isShowAppAd, String splashAd, SplashAdCallBack callBack) {
        callBack.skipNextPager();
    }

    /**
     * Shows nothing and closes.
     */
    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson, FullScreenVideoAdCallback callback) {
        callback.OnClose();
    }

    /**
     * Plays a stand-in ad at once on the main thread: shown, then closed as watched in full.
     */
    public static void showRewardVideoAd(Activity activity, boolean isShowDialog, String adServer, String adJson, RewardVideoAdCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callBack.onShowRewardVideo(true);
            callBack.onCloseRewardVideo(true);
        });
    }
}
