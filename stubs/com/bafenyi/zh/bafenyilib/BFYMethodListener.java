// Stand-in for the maker's app-service SDK: its callbacks.
package com.bafenyi.zh.bafenyilib;

import com.bafenyi.zh.bafenyilib.util.Enum;

public interface BFYMethodListener {

    interface ITenseCityCallback {
        void onShowResult(boolean tenseCityState, boolean isAdShowApp, String adJson, String appId_WD);
    }

    interface ITypeHasNewVersion {
        void haveNewVersion(Enum.ShowUpdateType type);
    }
}
