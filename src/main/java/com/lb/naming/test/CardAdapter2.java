/*
 * Binds name cards into a RecyclerView from the item_qian layout, one MingZi per position. An
 * entry named "ad" with sex -1 is shown as a panel whose two images call the
 * OnRecyclerAdAndProClick callbacks. Every other entry gets a card with the score, a luck label,
 * one or two character notes, its ordinal and a favourite toggle, and whether the score is above
 * 80 picks one of two looks. Favourites are kept in PreferenceUtil: the "collect" string lists the
 * marked names, and each marked name has its own key holding a detail record. The collect field
 * mirrors that string between clicks, and row clicks go to the CollectAdapter item listener with
 * the bound position.
 */
package com.lb.naming.test;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lb.naming.OnRecyclerAdAndProClick;
import com.lb.naming.R;
import com.lb.naming.adapter.CollectAdapter;
import com.lb.naming.bean.MingZi;
import com.lb.naming.bean.Zi;
import com.lb.naming.util.CommonUtil;
import com.lb.naming.util.PreferenceUtil;
import com.lb.naming.view.PWProTextView;
import com.lb.naming.view.PWTextView;
import com.lb.naming.view.SYTextView;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter2 extends RecyclerView.Adapter {

    private Context mContext;
    private List<View> mConvertViews = new ArrayList<>();
    private List<MingZi> mzs;
    private List<Zi> fname;
    private boolean isInit = false;
    public boolean isAdding = false;
    public boolean isPro = false;
    private float x=0,y=0,rotate;
    /**
     * The favourites string is the raw concatenation of "surname_name、" entries, e.g. "李_明、王_芳、".
     * An entry is matched with the "、" on both sides of it, so "李_明" is not found in "李_明轩、".
     */
    private String collect = "";//数据形式：姓_名、姓_名、... ...
    /**
     * Placed first in the detail record saved for a name when it is favourited, ahead of score,
     * sex and ordinal.
     */
    private String mRq = "";
    /**
     * Receives the position of a tapped name card; the field is read when the click happens, so
     * replacing it also affects rows already bound.
     */
    private CollectAdapter.OnRecyclerItemClickListener listener = null;

    /**
     * Receives taps on the two images of the "ad" panel, one method per image.
     */
    private OnRecyclerAdAndProClick mOnRecyclerAdAndProClick = null;
    /**
     * Leaves the favourites string empty and both callbacks null, so every card starts unmarked.
     */
    public CardAdapter2(Context mContext, List<MingZi> mzs, List<Zi> fname) {
        super();
        this.mContext = mContext;
        this.mzs = mzs;
        this.fname = fname;
    }

    public CardAdapter2( Context mContext, List<MingZi> mzs, List<Zi> fname, boolean isPro, CollectAdapter.OnRecyclerItemClickListener listener, String mRq,OnRecyclerAdAndProClick mOnRecyclerAdAndProClick) {
        super();
        this.mContext = mContext;
        this.mzs = mzs;
        this.fname = fname;
        this.isPro = isPro;
        this.listener = listener;
        this.mOnRecyclerAdAndProClick = mOnRecyclerAdAndProClick;
        // Favourite marks for the first binds come from this snapshot of the stored string.
        this.collect = PreferenceUtil.getString("collect","");
        Log.e("1911","collect: "+collect);
        this.mRq = mRq;
    }

    /**
     * Only the cached string is refreshed; cards already on screen keep their marks until they are
     * bound again, so a redraw must be requested separately.
     */
    public void updateCollect(){
        this.collect = PreferenceUtil.getString("collect","");
    }

    /**
     * Swaps in the new list by reference and rebinds every row, so positions, ordinals and ids all
     * follow the new list.
     */
    public void updateMzs(List<MingZi> mingZis){
        this.mzs = mingZis;
        notifyDataSetChanged();
    }
    //自定义的 viewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Card body for a real name, while csl_get_more is the ad panel; each bind shows exactly
         * one of the two and hides the other.
         */
        private ConstraintLayout csl_qian_detail;
        private ConstraintLayout csl_get_more ;

        //专业版
        private PWProTextView pwpro_name;
        //普通名字
        private PWTextView pwtv_name;
        private TextView tv_jx;
        private TextView tv_item1;
        private TextView tv_item2;
        private SYTextView syt_fan;
        private TextView tv_item_jq;
        private ImageView iv_item_bg;
        private ImageView iv_arrow_right;
        private ImageView iv_arrow_left;
        private ImageView item_collect;
        private ImageView iv_item_t_l;
        private ImageView iv_item_t_r;
        private ImageView iv_item_b_l;
        private ImageView iv_item_b_r;
        private ImageView iv_more_ad,iv_more_pro;
        public ViewHolder(View view) {
            super(view);
            csl_get_more = view.findViewById(R.id.csl_get_more);
            csl_qian_detail = view.findViewById(R.id.csl_qian_detail);

            pwpro_name = view.findViewById(R.id.pwpro_name);
            pwtv_name = view.findViewById(R.id.pwtv_name);
            tv_jx = view.findViewById(R.id.tv_jx);
            tv_item1 = view.findViewById(R.id.tv_item1);
            tv_item2 = view.findViewById(R.id.tv_item2);
            syt_fan = view.findViewById(R.id.syt_fan);
            tv_item_jq = view.findViewById(R.id.tv_item_jq);
            iv_item_bg = view.findViewById(R.id.iv_item_bg);
            iv_arrow_right = view.findViewById(R.id.iv_arrow_right);
            iv_arrow_left = view.findViewById(R.id.iv_arrow_left);
            item_collect = view.findViewById(R.id.item_collect);
            iv_item_t_l = view.findViewById(R.id.iv_item_t_l);
            iv_item_t_r = view.findViewById(R.id.iv_item_t_r);
            iv_item_b_l = view.findViewById(R.id.iv_item_b_l);
            iv_item_b_r = view.findViewById(R.id.iv_item_b_r);
            iv_more_ad = view.findViewById(R.id.iv_more_ad);
            iv_more_pro = view.findViewById(R.id.iv_more_pro);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建并返回 ViewHolder（自定义的内部类）实例
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_qian, parent, false);
        // The second-character row is first shown or hidden from item 0, and each bind sets it
        // again for its own item. An empty list throws here.
        if (mzs.get(0).getZis().size() == 2){
            view.findViewById(R.id.tv_item2).setVisibility(View.VISIBLE);
        }else {
            view.findViewById(R.id.tv_item2).setVisibility(View.GONE);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
        final ViewHolder holder = (ViewHolder) holders;
        final MingZi mz = mzs.get(position);
        // An entry is treated as the ad panel only when the name is "ad" and the sex is -1 at the
        // same time.
        if (mz.getName().equals("ad") && mz.getSex() == -1){
            holder.csl_get_more.setVisibility(View.VISIBLE);
            holder.csl_qian_detail.setVisibility(View.GONE);
            // This empty listener replaces any row click left by a name card bound earlier to this
            // recycled view, so tapping the ad panel reports no position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            holder.iv_more_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnRecyclerAdAndProClick.onRecyclerAdClick();
                }
            });
            holder.iv_more_pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnRecyclerAdAndProClick.onRecyclerProClick();
                }
            });
        }else {
            holder.csl_get_more.setVisibility(View.GONE);
            holder.csl_qian_detail.setVisibility(View.VISIBLE);
            holder.pwtv_name.setName(fname, mz);
            holder.pwpro_name.setName(fname, mz);

            String fnames = "";
            // Surname characters are joined without a separator and then tied to the given name
            // with "_": surname 王 and name 明 give the favourite key 王_明, and with no surname the
            // key starts with "_".
            if (fname.size()>0){
                for (int i = 0; i < fname.size(); i++) {
                    fnames = fnames + fname.get(i).getName();
                }
            }
            Log.e("1911","adapterName: "+fnames + "_" +mz.getName());
            final String realName = fnames+"_"+mz.getName();
            // Label bands: above 80 is 大吉, 76–80 is 中吉, 65–75 keeps 小吉, and below 65 shows
            // nothing; the newline stacks the two characters.
            String jqStr = "小\n吉";
            if (mz.getScore() > 80) {
                jqStr = "大\n吉";
            } else if (mz.getScore() > 75) {
                jqStr = "中\n吉";
            } else if (mz.getScore() <=70) {
                if (mz.getScore() < 65) {
                    jqStr = "";
                }
            }
            // Above 80 the card shows the professional name view with the 大吉 artwork and white
            // text, and every other score uses the ordinary name view with the plain artwork and
            // red text. Each branch sets all of these images, so a recycled card never keeps the
            // other look.
            if (mz.getScore() > 80) {//普通名字-大吉
                holder.tv_jx.setTextColor(Color.WHITE);
                holder.tv_item_jq.setTextColor(Color.WHITE);
                //专业版名字
                holder.pwpro_name.setVisibility(View.VISIBLE);
                holder.pwtv_name.setVisibility(View.GONE);

                holder.iv_item_bg.setImageResource(R.drawable.bg_normal);
                holder.tv_item_jq.setBackgroundResource(R.mipmap.bg_item_jq_s);
                holder.tv_item_jq.setTextColor(Color.WHITE);
                holder.iv_arrow_left.setImageResource(R.mipmap.item_arrow_left_dj);
                holder.iv_arrow_right.setImageResource(R.mipmap.item_arrow_right_dj);
                holder.iv_item_t_l.setImageResource(R.mipmap.bg_w_top_left);
                holder.iv_item_t_r.setImageResource(R.mipmap.bg_w_top_right);
                holder.iv_item_b_l.setImageResource(R.mipmap.bg_w_bottom_left);
                holder.iv_item_b_r.setImageResource(R.mipmap.bg_w_bottom_right);

                // The two branches differ only in the icon resources they use; the membership test
                // here is the same one the click handler repeats.
                if (("、"+collect).contains("、"+realName+"、")){//相当于是判断这个数据是否存在
                    holder.item_collect.setImageResource(R.mipmap.item_collected_dj);
                }else {
                    holder.item_collect.setImageResource(R.mipmap.item_collect_dj);
                }
                holder.item_collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The test uses the cached string, and the stored value is reloaded before
                        // editing so the removal works on the current list. To remove 王_芳 from
                        // 李_明、王_芳、, the string is prefixed to 、李_明、王_芳、, the match collapses to 、
                        // giving 、李_明、, and substring(1) leaves 李_明、.
                        if (("、"+collect).contains("、"+realName+"、")) {//已经收藏了
                            collect = PreferenceUtil.getString("collect","");
                            //取消收藏
                            PreferenceUtil.remove(realName);
                            PreferenceUtil.put("collect",("、"+collect).replace("、"+realName+"、","、").substring(1));
                            Toast.makeText(mContext,"取消收藏",Toast.LENGTH_SHORT).show();
                            holder.item_collect.setImageResource(R.mipmap.item_collect_dj);
                            // Reading the store again keeps the field equal to what was just
                            // written.
                            collect = PreferenceUtil.getString("collect","");
                        } else {
                            //收藏
                            collect = PreferenceUtil.getString("collect","");
                            // Appending the name plus 、 keeps the trailing separator that the
                            // membership test relies on.
                            collect = collect+realName+"、";
                            // Detail record: mRq, score, sex and 第…番 joined by "_", with the
                            // ordinal made by passing position + 1 through CommonUtil.numberToZis.
                            // For example, score 85 and sex 1 at position 2 store mRq_85_1_
                            // followed by 第, numberToZis of "3" and 番.
                            PreferenceUtil.put(realName,mRq+"_"+mz.getScore()+"_"+mz.getSex()+
                                    "_"+"第"+ CommonUtil.numberToZis(""+(position+1))+"番");
                            PreferenceUtil.put("collect",collect);
                            Toast.makeText(mContext,"收藏成功",Toast.LENGTH_SHORT).show();
                            holder.item_collect.setImageResource(R.mipmap.item_collected_dj);
                        }
                    }
                });
            } else {//普通名字-非大吉
                holder.tv_jx.setTextColor(mContext.getResources().getColor(R.color.text_red));
                holder.tv_item_jq.setTextColor(mContext.getResources().getColor(R.color.text_red));
                //专业版名字
                holder.pwpro_name.setVisibility(View.GONE);
                holder.pwtv_name.setVisibility(View.VISIBLE);

                holder.iv_item_bg.setImageResource(R.drawable.bg_normal_white);
                holder.tv_item_jq.setBackgroundResource(R.mipmap.bg_item_jq);
                holder.tv_item_jq.setTextColor(mContext.getResources().getColor(R.color.text_red));
                holder.iv_arrow_left.setImageResource(R.mipmap.item_arrow_left);
                holder.iv_arrow_right.setImageResource(R.mipmap.item_arrow_right);
                holder.iv_item_t_l.setImageResource(R.mipmap.bg_k_top_left);
                holder.iv_item_t_r.setImageResource(R.mipmap.bg_k_top_right);
                holder.iv_item_b_l.setImageResource(R.mipmap.bg_k_bottom_left);
                holder.iv_item_b_r.setImageResource(R.mipmap.bg_k_bottom_right);

                if (("、"+collect).contains("、"+realName+"、")){
                    holder.item_collect.setImageResource(R.mipmap.item_collected);
                }else {
                    holder.item_collect.setImageResource(R.mipmap.item_collect);
                }
                holder.item_collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same toggle as on the 大吉 card, differing only in the plain icons it
                        // sets.
                        if (("、"+collect).contains("、"+realName+"、")) {//已经收藏了
                            collect = PreferenceUtil.getString("collect","");
                            //取消收藏
                            PreferenceUtil.remove(realName);
                            PreferenceUtil.put("collect",("、"+collect).replace("、"+realName+"、","、").substring(1));
                            Toast.makeText(mContext,"取消收藏",Toast.LENGTH_SHORT).show();
                            holder.item_collect.setImageResource(R.mipmap.item_collect);
                            collect = PreferenceUtil.getString("collect","");
                        } else {
                            //收藏
                            collect = PreferenceUtil.getString("collect","");
                            collect = collect+realName+"、";
                            PreferenceUtil.put(realName,mRq+"_"+mz.getScore()+"_"+mz.getSex()+
                                    "_"+"第"+ CommonUtil.numberToZis(""+(position+1))+"番");
                            PreferenceUtil.put("collect",collect);
                            Toast.makeText(mContext,"收藏成功",Toast.LENGTH_SHORT).show();
                            holder.item_collect.setImageResource(R.mipmap.item_collected);
                        }
                    }
                });
            }
            holder.tv_item_jq.setText(jqStr);
            //评分
            holder.tv_jx.setText(mz.getScore() + "分");
            //典故1
            holder.tv_item1.setText("【" + mz.getZis().get(0).getName() + "】 " + mz.getZis().get(0).getDescription());
            //典故2
            holder.tv_item2.setVisibility(mz.getZis().size() == 2 ? View.VISIBLE : View.GONE);
            // The second Zi is read only when there are exactly two, matching the visibility set
            // just above.
            if (mz.getZis().size() == 2) {
                holder.tv_item2.setText("【" + mz.getZis().get(1).getName() + "】 " + mz.getZis().get(1).getDescription());
            }
            //第几番
            holder.syt_fan.setText("第" + CommonUtil.numberToZis(position + 1 + "") + "番");

            // Reports the position captured at bind time to the item listener, if one is set when
            // the tap happens.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mzs.size();
    }


    /**
     * Replaces the item listener and rebinds all rows.
     */
    public void setOnItemClickListener(CollectAdapter.OnRecyclerItemClickListener listener) {
        this.listener = listener;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
