// Stand-in for the maker's billing SDK: its result callback.
package com.bafenyi.zh.bafenyipaylib;

public interface PayListener {

    interface GetPayResult {
        void onSuccess();
    }
}
