// Stand-in for the maker's ad SDK: the reward video ad callback.
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void onShowRewardVideo(boolean isShow);

    void onCloseRewardVideo(boolean isRewarded);

    void onErrorRewardVideo(boolean isCache, String msg, int code, boolean isSuccess);

    void onGetReward(boolean isComplete, int type, String rewardName, int amount, String error);
}
