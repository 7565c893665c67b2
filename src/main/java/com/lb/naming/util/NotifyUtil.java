/*
 * Builds the two consent dialogs and checks granted permissions; each dialog reports its buttons
 * through a DialogClickInterface.
 */
package com.lb.naming.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 提示弹窗与权限检查
 */
public class NotifyUtil {

    /**
     * 首次启动的用户协议与隐私政策提示
     */
    public static void showNoticeDialog(Activity activity, DialogClickInterface click) {
        // Not cancellable, so back or an outside tap cannot dismiss it; only the two buttons close
        // it, routed to onKnow or onRefused.
        new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage("欢迎使用！请您仔细阅读《用户协议》和《隐私政策》，点击“同意”即表示您已阅读并同意上述条款。")
                .setCancelable(false)
                .setPositiveButton("同意", (d, w) -> click.onKnow())
                .setNegativeButton("不同意", (d, w) -> click.onRefused())
                .show();
    }

    /**
     * 说明存储权限的用途，type 1 取名，2 解名
     */
    public static void setHomePermission(Context context, int type, DialogClickInterface click) {
        new AlertDialog.Builder(context)
                .setTitle("存储权限申请")
                .setMessage((type == 1 ? "取名" : "解名") + "需要读取本地字库，请允许存储权限。")
                .setCancelable(false)
                .setPositiveButton("允许", (d, w) -> click.onKnow())
                .setNegativeButton("拒绝", (d, w) -> click.onRefused())
                .show();
    }

    public static boolean checkPermission(Context context, String[] permissions) {
        // True only if every permission is granted; an empty array gives true.
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
