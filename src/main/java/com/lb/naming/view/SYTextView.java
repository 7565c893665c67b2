/*
 * Text view that applies the app-wide typeface held in App as it is constructed, and also hands
 * that same typeface to custom views that draw text on a canvas.
 */
package com.lb.naming.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lb.naming.application.App;

public class SYTextView extends androidx.appcompat.widget.AppCompatTextView {
    public SYTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomTypeface(context);
    }
    public SYTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomTypeface(context);
    }
    public SYTextView(Context context) {
        super(context);
        setCustomTypeface(context);
    }

    private void setCustomTypeface(Context context) {
        setTypeface(App.typeface);
    }

    /**
     * Returns the shared App.typeface; the context argument is not used.
     */
    public static Typeface getTypeface(Context context){
        return App.typeface;
    }
}
