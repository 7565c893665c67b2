// Replacement for the discrete-scrollview library (not served here): scales cards down as they leave the centre.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class ScaleTransformer {

    private float mMaxScale = 1f;
    private float mMinScale = 0.8f;

    /**
     * Scales the item about its centre; position is its offset from the middle in item widths,
     * from -1 to 1.
     */
    public void transformItem(View item, float position) {
        float scale = mMaxScale - (mMaxScale - mMinScale) * Math.abs(position);
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {

        private final ScaleTransformer mTransformer = new ScaleTransformer();

        public Builder setMaxScale(float scale) {
            mTransformer.mMaxScale = scale;
            return this;
        }

        public Builder setMinScale(float scale) {
            mTransformer.mMinScale = scale;
            return this;
        }

        /**
         * CENTER is the only pivot, and the transformer always uses it.
         */
        public Builder setPivotX(Pivot.X pivotX) {
            return this;
        }

        public Builder setPivotY(Pivot.Y pivotY) {
            return this;
        }

        public ScaleTransformer build() {
            return mTransformer;
        }
    }
}
