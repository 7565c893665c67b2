// Stand-in for the maker's app-service SDK: no server, each call answers locally.
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.bafenyi.zh.bafenyilib.util.Enum;

public class BFYMethod {

    /**
     * Answers at once: no sensitive city, ads allowed.
     */
    public static void getTenseCity(String productId, String appKey, String channel, BFYMethodListener.ITenseCityCallback callback) {
        callback.onShowResult(false, true, "", "");
    }

    /**
     * No update server here, so there is never a new version.
     */
    public static void getUpdateType(boolean isShowDialog, boolean isManual, BFYMethodListener.ITypeHasNewVersion callback) {
        callback.haveNewVersion(Enum.ShowUpdateType.ShowUpdateTypeNone);
    }

    /**
     * Sends the system share intent with the app's name.
     */
    public static void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * No web pages here: a toast names the page.
     */
    public static void openUrl(Activity activity, Enum.UrlType type) {
        Toast.makeText(activity, type.title, Toast.LENGTH_SHORT).show();
    }

    public static void score(Activity activity) {
        Toast.makeText(activity, "应用市场评分", Toast.LENGTH_SHORT).show();
    }

    /**
     * Nothing to download without a server.
     */
    public static void updateApk(Activity activity) {
        Toast.makeText(activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
    }

    /**
     * No report server here: nothing is sent.
     */
    public static void report(Activity activity, String info) {
    }

    /**
     * Nothing reads the phone state here.
     */
    public static void setPhoneState(boolean enable) {
    }

    public static String getRelyVersion(String relyVersion) {
        return relyVersion;
    }
}
