/*
 * Builds its content in code: a spinner and the given message side by side in a padded row. Taps
 * outside the dialog do not dismiss it.
 */
package com.lb.naming.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 带进度圈和文字的等待弹窗
 */
public class WaitDialog extends Dialog {

    public WaitDialog(Context context, String message) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        // This is 16 dp in pixels, for example 32 px at density 2, used for the outer padding and
        // for the gap before the text.
        int p = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(p, p, p, p);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText(message);
        tv.setPadding(p, 0, 0, 0);
        layout.addView(tv);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }
}
