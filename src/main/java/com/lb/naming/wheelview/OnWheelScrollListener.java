package com.lb.naming.wheelview;

/**
 * Told when a wheel starts moving under a drag and when it has settled on an item.
 */
public interface OnWheelScrollListener {
    /**
     * Called once, on the first move of a drag; a bare tap never calls it.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Called only after a fling and any settling leave no offset.
     */
    void onScrollingFinished(WheelView wheel);
}
