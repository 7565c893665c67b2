/*
 * Binds names as compact list rows from the item_list layout, one MingZi per position. Each row
 * shows the name through a PWHTextView set to type 1, a combined luck label and score, and the
 * ordinal 第…番 built from position + 1 with CommonUtil.numberToZis. Tapping a row passes its bound
 * position to the CollectAdapter item listener when one was supplied.
 */
package com.lb.naming.test;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lb.naming.R;
import com.lb.naming.adapter.CollectAdapter;
import com.lb.naming.bean.MingZi;
import com.lb.naming.bean.Zi;
import com.lb.naming.util.CommonUtil;
import com.lb.naming.view.PWHTextView;
import com.lb.naming.view.SYTextView;

import java.util.List;

public class CardAdapter3 extends RecyclerView.Adapter {

    private Context mContext;
    private List<MingZi> mzs;
    private List<Zi> fname;
    public boolean isPro = false;
    private CollectAdapter.OnRecyclerItemClickListener listener = null;

    /**
     * No listener is set here, so row taps do nothing.
     */
    public CardAdapter3(Context mContext, List<MingZi> mzs,List<Zi> fname) {
        super();
        this.mContext = mContext;
        this.mzs = mzs;
        this.fname = fname;
    }
    public CardAdapter3(Context mContext, List<MingZi> mzs,List<Zi> fname,boolean isPro,CollectAdapter.OnRecyclerItemClickListener listener) {
        super();
        this.mContext = mContext;
        this.mzs = mzs;
        this.fname = fname;
        this.isPro = isPro;
        this.listener = listener;
    }


    //自定义的 viewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {

        private PWHTextView pwtv_name;
        private TextView tv_jx;
        private SYTextView syt_fan;

        public ViewHolder(View view) {
            super(view);
            pwtv_name = view.findViewById(R.id.pwtv_name);
            // The display type is set once when the holder is created, not on each bind.
            pwtv_name.setType(1);
            tv_jx = view.findViewById(R.id.tv_jx);
            syt_fan = view.findViewById(R.id.syt_fan);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建并返回 ViewHolder（自定义的内部类）实例
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
        ViewHolder holder = (ViewHolder) holders;
        final MingZi mz = mzs.get(position);
        holder.pwtv_name.setName(fname, mz);

            int score = mz.getScore();
        String jx = "小 吉";
        // The plain background and red text are reset on every bind, because a recycled row may
        // still carry the 大吉 styling from a previous name.
        holder.tv_jx.setBackgroundResource(0);
        holder.tv_jx.setTextColor(mContext.getResources().getColor(R.color.text_red));
        // Bands: above 80 gets 大 吉 with its own background and white text, 76–80 gets 中 吉, 65–75
        // gets 小 吉, and below 65 gets no label. This gives "中 吉 / 78分" for 78 and " / 60分" for 60.
        if (score > 80) {
            holder.tv_jx.setBackgroundResource(R.mipmap.bg_pro_ji);
            holder.tv_jx.setTextColor(Color.WHITE);
            jx = "大 吉";
        } else if (mz.getScore() > 75) {
            jx = "中 吉";
        } else if (mz.getScore() <= 70) {
            if (mz.getScore() < 65) {
                jx = "";
            }
        }
        holder.tv_jx.setText(jx+" / "+ mz.getScore() + "分");
        holder.syt_fan.setText("第"+CommonUtil.numberToZis(position + 1 + "") + "番");
        // The listener field is read at tap time, while the position is the one captured when this
        // row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mzs.size();
    }



    @Override
    public long getItemId(int position) {
        return position;
    }
}
