package com.lb.naming.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lb.naming.bean.MingZi;
import com.lb.naming.bean.Zi;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal sibling of PWTextView and PWProTextView: the name across the view, one character
 * per cell, with its pinyin centred above it while the view is enabled, in PWTextView's colours.
 * Type 0 spreads the cells over the width; type 1 packs them from the left, for list rows.
 */
public class PWHTextView extends View {
    private Context mContext;
    private int type = 0;
    private String name = "";
    /**
     * Holds one pinyin per character of name; onDraw draws nothing unless the two counts match.
     */
    List<String> PY = new ArrayList<>();

    public PWHTextView(Context context) {
        super(context);
        mContext = context;
    }

    public PWHTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public PWHTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public void setType(int type) {
        this.type = type;
        // Redraw, because the type changes the cell width.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = name.length();
        // Nothing is drawn for an empty name or a mismatched pinyin list, e.g. a Zi whose name is
        // two chars long.
        if (n == 0 || PY.size() != n) {
            return;
        }
        int left = getPaddingLeft();
        int width = getWidth() - left - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The glyph takes half of a width/n cell, or 28/46 of the height if smaller.
        int textSize = Math.min(width / n / 2, height * 28 / 46);
        // Type 1 packs cells 1.5 glyphs wide, 84 for a 56 glyph; type 0 gives each char 600 / 3,
        // so 200.
        int cell = type == 1 ? textSize * 3 / 2 : width / n;
        // Pinyin is 10/28 of the glyph size: 20 for 56.
        int pySize = textSize * 10 / 28;
        // The glyph block is shifted down by half the pinyin height, so both together sit centred:
        // (92 + 20) / 2 is 56 below the top padding.
        int centre = getPaddingTop() + (height + pySize) / 2;

        Paint p = new Paint();
        p.setColor(0xffbd546a);
        p.setTextSize(textSize);
        p.setAntiAlias(true);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTypeface(SYTextView.getTypeface(mContext));

        Paint py = new Paint();
        py.setColor(0x4d000000);
        py.setTextSize(pySize);
        py.setAntiAlias(true);
        py.setTextAlign(Paint.Align.CENTER);

        for (int i = 0; i < n; i++) {
            // With centred alignment, x is the middle of cell i.
            int x = left + cell * i + cell / 2;
            // A disabled view still draws the characters and only hides the pinyin.
            if (isEnabled()) {
                // The pinyin baseline sits textSize / 2 + pySize / 4 above centre: 56 - 28 - 5,
                // which is 23.
                canvas.drawText(PY.get(i), x, centre - textSize / 2 - pySize / 4, py);
            }
            // The glyph baseline sits textSize / 2 below centre, at 84 in the example.
            canvas.drawText(name.substring(i, i + 1), x, centre + textSize / 2, p);
        }
    }

    /**
     * Surname characters first, then the given-name characters, each with its pinyin.
     */
    public void setName(List<Zi> zis, MingZi mingZi) {
        // name and PY are rebuilt together, so each char keeps its own pinyin; mingZi must already
        // have its Zis set.
        name = "";
        PY.clear();
        for (int i = 0; i < zis.size(); i++) {
            name = name + zis.get(i).getName();
            PY.add(zis.get(i).getPinYin());
        }
        for (int i = 0; i < mingZi.getZis().size(); i++) {
            name = name + mingZi.getZis().get(i).getName();
            PY.add(mingZi.getZis().get(i).getPinYin());
        }
        invalidate();
    }
}
