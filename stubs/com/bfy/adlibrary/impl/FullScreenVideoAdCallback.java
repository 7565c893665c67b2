// Stand-in for the maker's ad SDK: the full-screen video ad callback.
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {
    void onRewardSuccessShow();

    void OnClose();

    void error(boolean isCache, String msg, int code);
}
