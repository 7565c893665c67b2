/*
 * Callbacks for clicks on an ad item and on a pro item.
 */
package com.lb.naming;

public interface OnRecyclerAdAndProClick {
    void onRecyclerAdClick();

    void onRecyclerProClick();
}
