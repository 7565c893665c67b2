package com.lb.naming.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ms.banner.holder.BannerViewHolder;

/**
 * Builds one page of the more-apps banner: the entry's picture, loaded by Glide from its address,
 * filling the page.
 */
public class MoreAppViewHolder implements BannerViewHolder<String> {
    @Override
    public View createView(Context context, int position, String data) {
        // A new ImageView is built for every page.
        ImageView view = new ImageView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the page and crops the overflow instead of leaving bars.
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide.with(context) ties the load to that context's lifecycle.
        Glide.with(context).load(data).into(view);
        return view;
    }
}
