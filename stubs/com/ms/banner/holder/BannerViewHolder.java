// Replacement for the com.ms.banner library (not served here): builds one page of a Banner.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {
    View createView(Context context, int position, T data);
}
