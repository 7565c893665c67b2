/*
 * Declares two callback interfaces through which ad code reports a reward result, an ad being
 * shown, and leaving the splash screen.
 */
package com.lb.naming.util;

public class AdConfig {
    public interface RewardVideoCallBack {
        void onSuccessGetReward(boolean isReward);//是否获取激励
        void adShow();//弹出视频广告
    }

    public interface SplashCallBack {
        void skipNextPager();//跳过开屏页
    }
}
