/*
 * Draws a radar chart from a list of values and optional titles. onDraw sizes the text and the web
 * from the view's size and the widest title, then draws RINGS concentric polygons and one spoke
 * per value, and places each title beyond its spoke tip. It fills the value polygon last so that
 * it lies over the web. The three setters only store their argument and invalidate, so they can be
 * called in any order. The lists are kept by reference and read again on each draw.
 */
package com.lb.naming.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Radar chart: a web of one spoke per value, the values as a filled polygon scaled so that
 * maxValue reaches the outer ring, and each title outside its corner. The first spoke points up.
 */
public class RadarView extends View {
    private static final int RINGS = 4;
    private List<Double> data = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private float maxValue = 100;
    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setColor(0xffd9c3b0);
        webPaint.setStrokeWidth(2);
        valuePaint.setColor(0x99bd546a);
        textPaint.setColor(0xff666666);
    }

    public void setData(List<Double> data) {
        this.data = data;
        invalidate();
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = data.size();
        // A polygon needs at least three corners, so with fewer values nothing is drawn, not even
        // the web.
        if (n < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // One unit sets both the text size and the margins; a 320 by 480 view gives 20 px.
        float size = Math.min(getWidth(), getHeight()) / 16f;
        textPaint.setTextSize(size);
        float titleWidth = 0;
        // Every title is measured, even those past the n-th, though only the first n are drawn
        // below.
        for (String t : titles) {
            titleWidth = Math.max(titleWidth, textPaint.measureText(t));
        }
        // The web leaves room for the widest title beside it and a line of text above and below.
        float radius = Math.min(cx - titleWidth - size / 2, cy - size * 2);
        // With that 320 by 480 view and a widest title of 60 px, the radius above is min(160 - 60
        // - 10, 240 - 40) = 90. The spokes are then 2π/n apart, which is 72 degrees for five
        // values.
        double angle = 2 * Math.PI / n;
        for (int r = 1; r <= RINGS; r++) {
            canvas.drawPath(polygon(cx, cy, radius * r / RINGS, null, angle), webPaint);
        }
        for (int i = 0; i < n; i++) {
            double a = i * angle - Math.PI / 2;
            canvas.drawLine(cx, cy, (float) (cx + radius * Math.cos(a)), (float) (cy + radius * Math.sin(a)), webPaint);
            if (i < titles.size()) {
                double cos = Math.cos(a);
                // The 0.1 band on cos centres the titles of spokes near vertical. On the right a
                // title starts at its point and on the left it ends there, so it stays clear of
                // the web.
                textPaint.setTextAlign(cos > 0.1 ? Paint.Align.LEFT : cos < -0.1 ? Paint.Align.RIGHT : Paint.Align.CENTER);
                float tr = radius + size / 2;
                // A title sits one text unit beyond the tip vertically but only half a unit
                // horizontally. Adding a third of the size lowers the baseline so the text roughly
                // centres on that point.
                float ty = (float) (cy + (radius + size) * Math.sin(a)) + size / 3;
                canvas.drawText(titles.get(i), (float) (cx + tr * cos), ty, textPaint);
            }
        }
        canvas.drawPath(polygon(cx, cy, radius, data, angle), valuePaint);
    }

    /** The polygon at radius, each corner scaled by its value over maxValue when values are given. */
    private Path polygon(float cx, float cy, float radius, List<Double> values, double angle) {
        Path path = new Path();
        // The loop runs over data's size, so when values are given they must have at least as many
        // entries; onDraw passes data itself.
        for (int i = 0; i < data.size(); i++) {
            double a = i * angle - Math.PI / 2;
            // A value equal to maxValue lands on the outer ring and half of it on the second ring;
            // larger values reach past the web.
            float r = values == null ? radius : (float) (radius * values.get(i) / maxValue);
            float x = (float) (cx + r * Math.cos(a));
            float y = (float) (cy + r * Math.sin(a));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
