package com.lb.naming.wheelview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Wheel adapter that shows getItemText in the text view itemTextId of itemLayout, at maxTextSize
 * on the current item and minTextSize on the others. Subclasses give the count and the texts.
 */
public abstract class AbstractWheelTextAdapter {
    private final Context context;
    private final int itemLayout;
    private final int itemTextId;
    private final int maxTextSize;
    private final int minTextSize;
    /**
     * One entry per distinct text view. Views are added as they are first filled and never
     * removed.
     */
    private final ArrayList<View> itemTextViews = new ArrayList<>();
    /** The wheel keeps this at its current item. */
    int currentItem;

    protected AbstractWheelTextAdapter(Context context, int itemLayout, int itemTextId, int currentItem, int maxTextSize, int minTextSize) {
        this.context = context;
        this.itemLayout = itemLayout;
        this.itemTextId = itemTextId;
        this.currentItem = currentItem;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /**
     * Fills cachedView, or a new item view when it is null, with the text of index.
     */
    public View getItem(int index, View cachedView, ViewGroup parent) {
        if (cachedView == null) {
            cachedView = LayoutInflater.from(context).inflate(itemLayout, parent, false);
        }
        TextView textView = cachedView.findViewById(itemTextId);
        // A recycled view is filled again and again, so the check keeps it from being listed
        // twice.
        if (!itemTextViews.contains(textView)) {
            itemTextViews.add(textView);
        }
        textView.setText(getItemText(index));
        // The size is set on every fill because a reused view may have held the current item
        // before. TextView.setTextSize(float) takes sp.
        textView.setTextSize(index == currentItem ? maxTextSize : minTextSize);
        return cachedView;
    }

    /** The text views of every item view made so far. */
    public ArrayList<View> getItemTextViews() {
        // This is the live list, so callers see views added later.
        return itemTextViews;
    }
}
