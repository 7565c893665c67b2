// Replacement for the discrete-scrollview library (not served here): a horizontal list that snaps one card at a time.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

public class DiscreteScrollView extends RecyclerView {

    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private ScaleTransformer mTransformer;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        mSnapHelper.attachToRecyclerView(this);
        // Fixed-width first and last cards get room to sit in the middle.
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                int width = view.getLayoutParams().width;
                // Cards sized to wrap or match the parent get no inset here, unlike the library,
                // which centres the current card whatever its width.
                if (width <= 0) return;
                int side = Math.max(0, (parent.getWidth() - width) / 2);
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) outRect.left = side;
                if (position == state.getItemCount() - 1) outRect.right = side;
            }
        });
    }

    /**
     * Adapter position of the card in the middle, or NO_POSITION when there is none.
     */
    public int getCurrentItem() {
        View view = mSnapHelper.findSnapView(getLayoutManager());
        return view == null ? NO_POSITION : getChildAdapterPosition(view);
    }

    public void setItemTransformer(ScaleTransformer transformer) {
        mTransformer = transformer;
        applyTransformer();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyTransformer();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyTransformer();
    }

    private void applyTransformer() {
        if (mTransformer == null) return;
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getWidth() == 0) continue;
            float position = ((child.getLeft() + child.getRight()) / 2f - center) / child.getWidth();
            mTransformer.transformItem(child, Math.max(-1f, Math.min(1f, position)));
        }
    }
}
