// Replacement for the AnyLayer library (not served here): a layer over the activity, held in a Dialog.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AnyLayer {

    private final Context mContext;
    private final Dialog mDialog;
    /**
     * Fills the screen with the background colour; a tap on it is a touch outside the content.
     */
    private final FrameLayout mRoot;
    private final SparseArray<LayerManager.OnLayerClickListener> mClicks = new SparseArray<>();
    private View mContent;
    private int mGravity = Gravity.CENTER;
    private boolean mCancelOutside = true;
    private LayerManager.IAnim mAnim;
    private LayerManager.IDataBinder mBinder;
    private boolean mBuilt;
    private boolean mShow;

    private AnyLayer(Context context) {
        mContext = context;
        mRoot = new FrameLayout(context);
        mRoot.setOnClickListener(v -> {
            if (mCancelOutside) dismiss();
        });
        // The layer lives in its own Dialog window here, whereas the library adds it to the
        // activity's decor view.
        mDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        mDialog.setContentView(mRoot);
        mDialog.setOnDismissListener(d -> mShow = false);
    }

    public static AnyLayer with(Context context) {
        return new AnyLayer(context);
    }

    public AnyLayer contentView(int layoutId) {
        return contentView(LayoutInflater.from(mContext).inflate(layoutId, mRoot, false));
    }

    public AnyLayer contentView(View contentView) {
        mContent = contentView;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        mRoot.setBackgroundColor(color);
        return this;
    }

    /**
     * Blurs what is behind the layer where the system can (Android 12 and later).
     */
    public AnyLayer backgroundBlurRadius(int radius) {
        // Below Android 12 nothing is blurred here, whereas the library blurs a snapshot of the
        // screen itself.
        if (Build.VERSION.SDK_INT >= 31) mDialog.getWindow().setBackgroundBlurRadius(radius);
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        mCancelOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public AnyLayer gravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    /**
     * With no target view, the alignment places the content in the layer.
     */
    public AnyLayer alignment(Alignment.Direction direction, Alignment.Horizontal horizontal, Alignment.Vertical vertical, boolean inside) {
        mGravity = horizontal.gravity | vertical.gravity;
        return this;
    }

    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        mClicks.put(viewId, listener);
        return this;
    }

    public AnyLayer onClick(LayerManager.OnLayerClickListener listener, int... viewIds) {
        for (int id : viewIds) mClicks.put(id, listener);
        return this;
    }

    public AnyLayer onClickToDismiss(int... viewIds) {
        return onClick((layer, v) -> layer.dismiss(), viewIds);
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        mAnim = anim;
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder binder) {
        mBinder = binder;
        return this;
    }

    public <V extends View> V getView(int id) {
        return mContent.findViewById(id);
    }

    public AnyLayer show() {
        if (!mBuilt) {
            mBuilt = true;
            ViewGroup.LayoutParams params = mContent.getLayoutParams();
            FrameLayout.LayoutParams lp = params instanceof FrameLayout.LayoutParams
                    ? (FrameLayout.LayoutParams) params : new FrameLayout.LayoutParams(-2, -2);
            lp.gravity = mGravity;
            // Taps inside the content must not reach the root and close the layer.
            mContent.setClickable(true);
            mRoot.addView(mContent, lp);
            for (int i = 0; i < mClicks.size(); i++) {
                LayerManager.OnLayerClickListener listener = mClicks.valueAt(i);
                getView(mClicks.keyAt(i)).setOnClickListener(v -> listener.onClick(this, v));
            }
            if (mBinder != null) mBinder.bind(this);
        }
        mShow = true;
        mDialog.show();
        // Started once laid out, since the slide animators read the content's position.
        if (mAnim != null) mContent.post(() -> mAnim.inAnim(mContent).start());
        return this;
    }

    public void dismiss() {
        if (!mShow) return;
        mShow = false;
        if (mAnim == null) {
            mDialog.dismiss();
            return;
        }
        Animator out = mAnim.outAnim(mContent);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mDialog.dismiss();
            }
        });
        out.start();
    }

    public boolean isShow() {
        return mShow;
    }
}
