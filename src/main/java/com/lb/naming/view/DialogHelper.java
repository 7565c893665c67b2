/*
 * Returns a new WaitDialog for the given activity and message on each call.
 */
package com.lb.naming.view;

import android.app.Activity;

/**
 * 弹窗工具
 */
public class DialogHelper {

    public static WaitDialog getWaitDialog(Activity activity, String message) {
        return new WaitDialog(activity, message);
    }
}
