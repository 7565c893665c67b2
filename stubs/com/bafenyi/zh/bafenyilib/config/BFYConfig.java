// Stand-in for the maker's remote-config SDK: no server, every key answers its default.
package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;

public class BFYConfig {

    private static String versionCode;

    public static void init(String appName, String packageName, String appId, String appSecret, String versionName, String versionCode, String channel, Application application) {
        BFYConfig.versionCode = versionCode;
    }

    public static void init(String appName, String packageName, String appId, String appSecret, String versionName, String versionCode, String channel, String oaid, Application application) {
        init(appName, packageName, appId, appSecret, versionName, versionCode, channel, application);
    }

    public static String getOtherParamsForKey(String key, String defaultValue) {
        return defaultValue;
    }

    /**
     * The version code given to init, so no update is pending.
     */
    public static String getUpdateVersion() {
        return versionCode;
    }

    public static String getAppVersionCode() {
        return versionCode;
    }

    public static String getAdServer() {
        return "";
    }

    public static boolean getTenseCity() {
        return false;
    }
}
