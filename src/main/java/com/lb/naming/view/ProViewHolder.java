/*
 * Builds one banner page per ProBean by inflating a layout and filling its background image,
 * picture, title and content.
 */
package com.lb.naming.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lb.naming.R;
import com.lb.naming.bean.ProBean;
import com.ms.banner.holder.BannerViewHolder;

public class ProViewHolder implements BannerViewHolder<ProBean> {
    @Override
    public View createView(Context context, int position, ProBean bean) {
        // Inflated without a parent, so the banner decides how the page is attached.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pro_vp,null);
        ImageView top = view.findViewById(R.id.iv_top);
        ImageView iv = view.findViewById(R.id.iv_pro_item);
        TextView title = view.findViewById(R.id.tv_pro_item_title);
        TextView con = view.findViewById(R.id.tv_pro_item_content);
        top.setImageResource(bean.getBackgroud());
        // The source value becomes an Integer, which Glide loads as a drawable resource id.
        Glide.with(context).load(Integer.valueOf(bean.getSrc())).into(iv);
        title.setText(bean.getTitle());
        con.setText(bean.getContent());
        return view;
    }
}
