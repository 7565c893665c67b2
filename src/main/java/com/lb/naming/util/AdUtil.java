/*
 * Shows a splash ad through BFYAdMethod, with the ad server and options read from BFYConfig. Only
 * the skip-to-next-page event is passed back to the caller's SplashCallBack; error, show and click
 * events are received and ignored.
 */
package com.lb.naming.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class AdUtil {

    public static void showSplashAd(final Activity activity, ViewGroup viewGroup, boolean adSwitch, final AdConfig.SplashCallBack splashCallBack) {
        // If the activity is already finishing, the method returns before the ad call, so
        // skipNextPager is never invoked and callers must not wait for it.
        if (activity.isFinishing()) return;
        // Ad options come from BFYConfig's extra params, and the splashAd key defaults to "one"
        // when it is not set.
        BFYAdMethod.showSplashAd(activity, viewGroup, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), adSwitch,
                BFYConfig.getOtherParamsForKey("splashAd", "one"), new SplashAdCallBack() {
                    @Override
                    public void skipNextPager() {
                        // The captured splashCallBack is called without a null check, so callers
                        // must pass a non-null callback.
                        splashCallBack.skipNextPager();
                    }

                    @Override
                    public void OnError(boolean b, String s, int code) {

                    }

                    @Override
                    public void OnShow(boolean b) {

                    }

                    @Override
                    public void OnClick() {

                    }
                });
    }

}
