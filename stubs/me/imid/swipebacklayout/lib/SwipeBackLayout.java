// Replacement for the SwipeBackLayout library (not served here): a swipe from the left edge finishes the screen.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackLayout extends FrameLayout {

    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    private static final int EDGE_LEFT = 1;
    /**
     * Share of the width past which a released swipe finishes the screen.
     */
    private static final float THRESHOLD = 0.3f;

    private final List<SwipeListener> mListeners = new ArrayList<>();
    private final int mEdgeSize;
    private final int mTouchSlop;
    private boolean mEnable = true;
    private boolean mOverThreshold;
    /**
     * X where the current edge swipe began, or -1 when no swipe is being tracked.
     */
    private float mDownX = -1;

    public SwipeBackLayout(Context context) {
        super(context);
        mEdgeSize = (int) (20 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    public void addSwipeListener(SwipeListener listener) {
        mListeners.add(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = mEnable && ev.getX() < mEdgeSize ? ev.getX() : -1;
            if (mDownX >= 0) {
                for (SwipeListener l : mListeners) l.onEdgeTouch(EDGE_LEFT);
            }
            return false;
        }
        return mDownX >= 0 && ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getX() - mDownX > mTouchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDownX < 0 || getChildCount() == 0) {
            return false;
        }
        View content = getChildAt(0);
        float dx = Math.max(0, ev.getX() - mDownX);
        float percent = dx / getWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(dx);
                notifyState(STATE_DRAGGING, percent);
                if (!mOverThreshold && percent > THRESHOLD) {
                    mOverThreshold = true;
                    for (SwipeListener l : mListeners) l.onScrollOverThreshold();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only the distance decides here, while the library also finishes when the release
                // is still moving right, whatever the distance.
                boolean finish = ev.getActionMasked() == MotionEvent.ACTION_UP && percent > THRESHOLD;
                mDownX = -1;
                mOverThreshold = false;
                if (finish) {
                    // The content jumps straight off screen with no settling slide, shadow or
                    // scrim, whereas the library animates it off and finishes the activity once it
                    // is gone.
                    content.setTranslationX(getWidth());
                    // Listeners run first, so a result they set goes with the finish.
                    notifyState(STATE_SETTLING, 1);
                    Activity activity = (Activity) getContext();
                    if (!activity.isFinishing()) activity.finish();
                } else {
                    content.setTranslationX(0);
                    notifyState(STATE_IDLE, 0);
                }
                break;
        }
        return true;
    }

    private void notifyState(int state, float percent) {
        for (SwipeListener l : new ArrayList<>(mListeners)) l.onScrollStateChange(state, percent);
    }

    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }
}
