// Stand-in for the maker's ad SDK: the splash ad callback.
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void skipNextPager();

    void OnError(boolean isCache, String msg, int code);

    void OnShow(boolean isShow);

    void OnClick();
}
