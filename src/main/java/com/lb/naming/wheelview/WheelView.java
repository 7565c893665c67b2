/*
 * Keeps a selected index and a pixel offset, and rebuilds a small window of adapter views around
 * the index whenever it changes. Touch moves feed doScroll, which turns the accumulated offset
 * into item changes. On release, a Scroller fling is played frame by frame by the step runnable on
 * the main thread. justify then animates the leftover offset to zero before the scroll listeners
 * hear that scrolling finished. setViewAdapter must come first: without an adapter, touches and
 * item changes do nothing.
 */
package com.lb.naming.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker. It shows visibleItems item views of its adapter centred on the current
 * item, follows drags, flings, and settles on the nearest item. The item views sit in a detached
 * LinearLayout that is drawn shifted by the scroll offset.
 */
public class WheelView extends View {
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint linePaint = new Paint();
    private LinearLayout itemsLayout;
    private Scroller scroller;
    private VelocityTracker tracker;
    private AbstractWheelTextAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem;
    /** Pixels the items are shifted down from the centred current item, within half an item. */
    private int offset;
    /**
     * Last touch y; each move scrolls by the difference from it.
     */
    private int lastY;
    /**
     * Scroller position already applied, so each frame scrolls only by the newly covered distance.
     */
    private int lastScrollY;
    /**
     * True from the first drag move until the settle completes. A touch that stops an animation
     * does not clear it, so the drag that follows announces no second start.
     */
    private boolean scrolling;

    /** One animation frame of a fling or of the final settling. */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // Advances the scroller to the current time before its position is read.
            scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            if (doScroll(y - lastScrollY)) {
                // Reaching the first or last item ends a fling at once instead of pushing against
                // the end.
                scroller.forceFinished(true);
            }
            lastScrollY = y;
            if (!scroller.isFinished()) {
                handler.postDelayed(this, 16);
            } else if (offset != 0) {
                justify();
            } else if (scrolling) {
                scrolling = false;
                // Listeners are iterated over a copy, so one that registers another listener
                // during its callback does not disturb the loop.
                for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                    l.onScrollingFinished(WheelView.this);
                }
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        linePaint.setColor(0x1f000000);
        linePaint.setStrokeWidth(2);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        buildItems();
        requestLayout();
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        viewAdapter = adapter;
        // Keeps the index in the new adapter's range; for an empty adapter the inner min gives -1
        // and the outer max gives 0.
        currentItem = Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
        offset = 0;
        // The old children came from the previous adapter, so they are not offered to the new one
        // for reuse.
        itemsLayout.removeAllViews();
        buildItems();
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Centres index, clamped to the adapter's range, and tells the changing listeners.
     */
    public void setCurrentItem(int index) {
        // Dropping the offset first centres the item exactly, even when the index is unchanged and
        // changeItem returns early without notifying anyone.
        offset = 0;
        changeItem(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private void changeItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        buildItems();
        for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) {
            l.onChanged(this, old, currentItem);
        }
    }

    private int firstItem() {
        // One item beyond the visible half is built on each side, so a neighbour is ready as the
        // offset shifts. With 5 visible and current 10 the window is 7 to 13; at current 0 it
        // starts at 0.
        return Math.max(0, currentItem - visibleItems / 2 - 1);
    }

    /** Fills itemsLayout with the items around the current one, reusing the views it holds. */
    private void buildItems() {
        if (viewAdapter == null) {
            return;
        }
        // The adapter reads this to give the current item the larger text size.
        viewAdapter.currentItem = currentItem;
        int first = firstItem();
        int last = Math.min(viewAdapter.getItemsCount() - 1, currentItem + visibleItems / 2 + 1);
        int k = 0;
        for (int i = first; i <= last; i++, k++) {
            View cached = itemsLayout.getChildAt(k);
            View view = viewAdapter.getItem(i, cached, itemsLayout);
            // A null cached view makes the adapter inflate a new view, which is then inserted at
            // the same slot.
            if (view != cached) {
                itemsLayout.addView(view, k);
            }
        }
        // Near either end the window is shorter, so leftover children are removed.
        if (itemsLayout.getChildCount() > k) {
            itemsLayout.removeViews(k, itemsLayout.getChildCount() - k);
        }
        layoutItems();
    }

    private void layoutItems() {
        int w = getWidth();
        // The layout is never attached to a window, so it is measured and placed by hand. Its
        // width is exact once the wheel has one, and its height is left free so every item gets
        // its natural height.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(w, w > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
    }

    /** The first item view's height, or an even share of the wheel before items have a size. */
    private int getItemHeight() {
        View child = itemsLayout.getChildAt(0);
        int h = child == null ? 0 : child.getMeasuredHeight();
        // The floor of 1 keeps doScroll from dividing by zero.
        return h > 0 ? h : Math.max(1, getHeight() / visibleItems);
    }

    /**
     * Moves the items by delta pixels, changing the current item each time they pass half an item.
     * Returns true when the wheel stopped at its first or last item.
     */
    private boolean doScroll(int delta) {
        int h = getItemHeight();
        offset += delta;
        int old = currentItem;
        // Example with h 40: offset 0 plus a 25 px drag down gives round(0.625) = 1, so the item
        // before becomes current. The offset then becomes 25 - 40 = -15, which keeps it within
        // half an item.
        int target = currentItem - Math.round((float) offset / h);
        changeItem(target);
        offset -= (old - currentItem) * h;
        // At either end the offset is zeroed, so the items never drift past the first or last one.
        boolean end = (currentItem == 0 && offset > 0) || (currentItem == viewAdapter.getItemsCount() - 1 && offset < 0);
        if (end) {
            offset = 0;
        }
        invalidate();
        return end;
    }

    private void justify() {
        lastScrollY = 0;
        // Scrolls by minus the offset over 200 ms, so the nearest item comes to rest centred.
        scroller.startScroll(0, 0, 0, -offset, 200);
        handler.postDelayed(step, 16);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewAdapter == null) {
            return true;
        }
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling or settle in progress so the finger takes over.
                handler.removeCallbacks(step);
                scroller.forceFinished(true);
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                        l.onScrollingStarted(this);
                    }
                }
                doScroll(y - lastY);
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                int velocity = (int) tracker.getYVelocity();
                tracker.recycle();
                tracker = null;
                // A tap with no move ends here, without any animation.
                if (scrolling) {
                    lastScrollY = 0;
                    // The fling starts from 0 with wide bounds; step follows its position relative
                    // to lastScrollY.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -100000, 100000);
                    handler.post(step);
                }
                break;
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        View child = itemsLayout.getChildAt(0);
        // The height is visibleItems rows of the first item's size, or 0 before any item has been
        // measured.
        int height = child == null ? 0 : child.getMeasuredHeight() * visibleItems;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilding remeasures the items at the new width.
        buildItems();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemsLayout.getChildCount() == 0) {
            return;
        }
        layoutItems();
        // The current item's child index is its distance from the first built item.
        View current = itemsLayout.getChildAt(currentItem - firstItem());
        int h = current.getHeight();
        int top = (getHeight() - h) / 2;
        canvas.save();
        // Shifts the layout so the current item's top lands on the centred band, then moves it by
        // offset. In a 200 px wheel with 40 px items the band runs from 80 to 120, where the two
        // lines are drawn.
        canvas.translate(0, top - current.getTop() + offset);
        itemsLayout.draw(canvas);
        canvas.restore();
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + h, getWidth(), top + h, linePaint);
    }
}
