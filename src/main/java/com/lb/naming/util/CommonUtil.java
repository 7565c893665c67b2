/*
 * Static helpers used across the app: unit conversion, leap years, number-to-Chinese text, an
 * emoji input filter, membership and ad checks, app info from resources and notification settings.
 * None keeps state of its own; the preference-backed ones read through PreferenceUtil.
 */
package com.lb.naming.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.provider.Settings;
import android.text.InputFilter;

import androidx.core.app.NotificationManagerCompat;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.AppUtils;
import com.lb.naming.R;
import com.lb.naming.application.App;

/**
 * 通用工具
 */
public class CommonUtil {

    public static int dpToPx(Resources resources, int dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 +
        // 0.5, which casts to 28.
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }

    /**
     * 公历闰年
     */
    public static boolean isRunNian(int year) {
        // A year is leap if it is divisible by 4 but not by 100, or divisible by 400; && binds
        // tighter than ||.
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }

    /**
     * 数字转中文，如 "21" 为 二十一
     */
    public static String numberToZis(String number) {
        // A zero digit is not written at once. It sets a flag, and a single 零 goes before the next
        // non-zero digit, so "105" gives 一百零五 and "1005" gives 一千零五. Trailing zeros emit nothing,
        // and "0" gives an empty string.
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        for (int i = 0; i < number.length(); i++) {
            int c = number.charAt(i) - '0';
            // p is the digit's place. The unit table covers places 1 to 4, so input may have at
            // most five digits.
            int p = number.length() - 1 - i;
            if (c == 0) {
                zero = true;
                continue;
            }
            if (zero) {
                sb.append('零');
                zero = false;
            }
            sb.append("零一二三四五六七八九".charAt(c));
            if (p > 0) {
                sb.append("十百千万".charAt(p - 1));
            }
        }
        // A leading 一十 loses its 一, so "10" becomes 十 and "15" becomes 十五.
        return sb.indexOf("一十") == 0 ? sb.substring(1) : sb.toString();
    }

    /**
     * 过滤表情符号
     */
    public static InputFilter getInputFilter() {
        // Returning "" rejects the whole inserted chunk if any character is a surrogate half (such
        // as an emoji outside the basic plane) or an OTHER_SYMBOL. Returning null keeps the input
        // as typed.
        return (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                int t = Character.getType(source.charAt(i));
                if (t == Character.SURROGATE || t == Character.OTHER_SYMBOL) {
                    return "";
                }
            }
            return null;
        };
    }

    public static boolean isVip() {
        return PreferenceUtil.getBoolean("pro", false);
    }

    public static boolean isShowAd() {
        // Ads show only for non-members, and only when BFYConfig.getTenseCity is false.
        return !isVip() && !BFYConfig.getTenseCity();
    }

    public static int getAppIcon() {
        return R.mipmap.ic_launcher;
    }

    public static String getAppCompany() {
        return App.getInstance().getString(R.string.app_company);
    }

    public static String getAppEmail() {
        return App.getInstance().getString(R.string.app_email);
    }

    public static String getVersionName(Context context) {
        return AppUtils.getAppVersionName(context.getPackageName());
    }

    public static boolean isNotification(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的通知设置
     */
    public static void toSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        context.startActivity(intent);
    }

    public static void setFirstSetNotificationDate(long date) {
        PreferenceUtil.put("firstSetNotificationDate", date);
    }

    public static String getLocalAdJson() {
        return BFYConfig.getOtherParamsForKey("adJson", "");
    }

    /**
     * 远程参数由 BFYConfig 提供，已就绪，直接回调
     */
    public static void initDaHangHaiParams(IDaHangHaiParamsCallback callback) {
        // Calls back at once on the caller's thread, always with false.
        callback.onResult(false);
    }

    public interface IDaHangHaiParamsCallback {
        void onResult(boolean isShowGoogle);
    }
}
