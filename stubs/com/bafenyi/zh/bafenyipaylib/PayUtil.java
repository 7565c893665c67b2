// Stand-in for the maker's billing SDK: there is no billing here, so the user stays unpaid.
package com.bafenyi.zh.bafenyipaylib;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

public class PayUtil {

    private static boolean sPaid;

    /**
     * For tests only: makes the stand-in answer as a paid account would.
     */
    public static void setPaidForTest(boolean paid) {
        sPaid = paid;
    }

    /**
     * Finds no order unless a test set the account paid.
     */
    public static void checkOrderForHome(Application application, Activity activity, String appId, String secret, String orderName, String body, String price, boolean isHome, PayListener.GetPayResult result) {
        if (sPaid) result.onSuccess();
    }

    public static void pay(Activity activity, String price, PayListener.GetPayResult result) {
        if (sPaid) {
            result.onSuccess();
        } else {
            Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show();
        }
    }

    public static void restorePay(Activity activity, PayListener.GetPayResult result) {
        if (sPaid) {
            result.onSuccess();
        } else {
            Toast.makeText(activity, "没有可恢复的购买", Toast.LENGTH_SHORT).show();
        }
    }
}
