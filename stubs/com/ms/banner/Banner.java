// Replacement for the com.ms.banner library (not served here): a pager of pages built by a holder.
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.banner.holder.BannerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager mPager;
    private final List<View> mPages = new ArrayList<>();

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager);
    }

    /**
     * Builds one page per item with the holder.
     */
    public <T> Banner setPages(List<T> data, BannerViewHolder<T> holder) {
        mPages.clear();
        for (int i = 0; i < data.size(); i++) mPages.add(holder.createView(getContext(), i, data.get(i)));
        return this;
    }

    public Banner setOffscreenPageLimit(int limit) {
        mPager.setOffscreenPageLimit(limit);
        return this;
    }

    /**
     * Only style 0 (no indicator) is used, and no indicator is drawn here.
     */
    public Banner setBannerStyle(int style) {
        return this;
    }

    /**
     * Shows the pages.
     */
    public void start() {
        // Only sets the adapter: the pages neither loop nor turn by themselves, unlike the
        // library, whose start also begins auto-play.
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(mPages.get(position));
                return mPages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPager.addOnPageChangeListener(listener);
    }
}
