/*
 * Callback pair: NotifyUtil calls onKnow on the positive button and onRefused on the negative one.
 */
package com.lb.naming.util;

/**
 * 弹窗按钮回调
 */
public interface DialogClickInterface {
    void onKnow();

    void onRefused();
}
