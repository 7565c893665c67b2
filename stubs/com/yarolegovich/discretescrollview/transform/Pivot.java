// Replacement for the discrete-scrollview library (not served here): the pivot a transformer scales about.
package com.yarolegovich.discretescrollview.transform;

public class Pivot {

    public enum X {
        CENTER
    }

    public enum Y {
        CENTER
    }
}
