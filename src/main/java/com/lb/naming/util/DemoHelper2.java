/*
 * Holds an AppIdsUpdater and, on getDeviceIds, reports failure to it straight away on the caller's
 * thread; the context is unused.
 */
package com.lb.naming.util;

import android.content.Context;

/**
 * 获取设备广告标识
 */
public class DemoHelper2 {

    private final AppIdsUpdater listener;

    public DemoHelper2(AppIdsUpdater listener) {
        this.listener = listener;
    }

    /**
     * 设备上没有广告标识提供者，直接回调失败
     */
    public void getDeviceIds(Context context) {
        listener.OnFaild("no advertising id provider");
    }

    public interface AppIdsUpdater {
        /**
         * getDeviceIds never calls this.
         */
        void OnIdsAvalid(String ids);

        void OnFaild(String error);
    }
}
