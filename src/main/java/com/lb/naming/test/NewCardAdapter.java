/*
 * Turns a list of MingZi name results into cards from the item_qian layout for a RecyclerView. An
 * entry named "ad" with sex -1 becomes a "get more" card with ad and pro buttons. Every other
 * entry shows the fname characters, a score, a luck label derived from the score and one or two
 * character descriptions, and scores over 80 switch to white text and the bg_w corner images. A
 * favourites toggle keeps the preference "collect" (each entry followed by "、") in step with the
 * collect field and writes one detail preference per collected name, so updateCollect must be
 * called after the list changes elsewhere.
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

import androidx.annotation.NonNull;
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

public class NewCardAdapter extends RecyclerView.Adapter {
    private float rotate;
    private Context mContext;
    private List<MingZi> mzs;
    private List<View> mConvertViews=new ArrayList<>();
    private List<Zi> fname;
    private boolean isInit = false;

    public boolean isAdding = false;

    public boolean isPro = false;

    private float x = 0;

    private float y = 0;

    /**
     * Cached copy of the "collect" preference, e.g. "司马_明轩、张_三、"; empty when nothing is collected,
     * and read at both bind time and click time.
     */
    private String collect = "";

    /**
     * Prefix of each stored favourite's detail value; the three-argument constructor leaves it "".
     */
    private String mRq = "";

    /**
     * Stays null unless passed in or set later; the card click checks for null before calling it.
     */
    private CollectAdapter.OnRecyclerItemClickListener listener = null;
    /**
     * Only the first constructor sets it, and the ad card buttons call it without a check.
     */
    private OnRecyclerAdAndProClick mOnRecyclerAdAndProClick = null;

    public NewCardAdapter(Context context, List<MingZi> list, List<Zi> fname, boolean ispro, CollectAdapter.OnRecyclerItemClickListener listener, String mRq, OnRecyclerAdAndProClick onRecyclerAdAndProClick) {
        mContext = context;
        mzs = list;
        this.fname = fname;
        this.isPro = ispro;
        this.listener = listener;
        this.mOnRecyclerAdAndProClick = onRecyclerAdAndProClick;
        // Loading the favourites here lets the first binds show the right collect icons.
        collect = PreferenceUtil.getString("collect","");
        Log.e("1911", "collect: " + collect);
        this.mRq = mRq;
    }

    /**
     * Only reloads the cache and does not notify, so visible icons change at their next bind.
     */
    public void updateCollect(){
        collect = PreferenceUtil.getString("collect","");
    }

    /**
     * Replaces the list reference, not its contents, and then rebinds every row.
     */
    public void updateMzs(List<MingZi> mingZis){
        this.mzs = mingZis;
        notifyDataSetChanged();
    }

    /**
     * Leaves collect empty, so every name shows as not collected until updateCollect runs.
     */
    public NewCardAdapter(Context context, List<MingZi> list, List<Zi> fname) {
        mContext = context;
        mzs = list;
        this.fname = fname;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_qian, parent, false);
        // Visibility of tv_item2 is first set from mzs.get(0), which throws on an empty list; each
        // bind sets it again for its own item.
        if(mzs.get(0).getZis().size() == 2){
            view.findViewById(R.id.tv_item2).setVisibility(View.VISIBLE);
        }else{
            view.findViewById(R.id.tv_item2).setVisibility(View.GONE);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates NewCardAdapter.ViewHolder.
        NewCardAdapter.ViewHolder viewHolder = (NewCardAdapter.ViewHolder) holder;
        MingZi item = mzs.get(position);
        // Both conditions are needed: a real name "ad" with any other sex is drawn as a normal
        // card.
        if(item.getName().equals("ad") && -1 == item.getSex()){
            viewHolder.csl_get_more.setVisibility(View.VISIBLE);
            viewHolder.csl_qian_detail.setVisibility(View.GONE);
            // 整个条目不响应点击
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            //传递点击事件到外面去
            viewHolder.iv_more_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnRecyclerAdAndProClick.onRecyclerAdClick();
                }
            });
            //传递点击事件到外面去
            viewHolder.iv_more_pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnRecyclerAdAndProClick.onRecyclerProClick();
                }
            });

            // Returning here skips all card binding; the card views keep old content but stay
            // hidden.
            return;
        }else{
            // Visibility is set both ways because a view can be recycled between ad and card
            // entries.
            viewHolder.csl_get_more.setVisibility(View.GONE);
            viewHolder.csl_qian_detail.setVisibility(View.VISIBLE);
            viewHolder.pwtv_name.setName(fname, item);
            viewHolder.pwpro_name.setName(fname, item);
            // Joins the fname characters, e.g. 司 and 马 give "司马" and realName "司马_明轩"; an empty
            // fname gives "_明轩".
            String fnames ="";
            if(fname.size() > 0){
                for(int i = 0; i < fname.size(); i++){
                    fnames += fname.get(i).getName();
                }
            }

            Log.e("1911", "adapterName: "+ fnames + "_" +item.getName());
            String realName = fnames + "_" +item.getName();
            // Trace of the label: 85 gives 大吉, 80 or 78 gives 中吉, 75, 72 or 68 stay 小吉 (65 to 70
            // hits no branch), and 60 gives "".
            String jq = "小\n吉";
            if(item.getScore() > 80){
                jq =  "大\n吉";
            }else if(item.getScore() > 75){
                jq =  "中\n吉";
            }else if(item.getScore()> 70){
                // 保持小吉
            }else if(item.getScore() < 65){
                jq="";
            }

            // The style uses the same over-80 cut as 大吉, so every 大吉 card gets the white theme and
            // the pro name view.
            if(item.getScore() > 80){
                viewHolder.tv_jx.setTextColor(Color.WHITE);
                viewHolder.tv_item_jq.setTextColor(Color.WHITE);
                viewHolder.pwpro_name.setVisibility(View.VISIBLE);
                viewHolder.pwtv_name.setVisibility(View.GONE);
                viewHolder.iv_item_bg.setImageResource(R.drawable.bg_normal);
                viewHolder.tv_item_jq.setBackgroundResource(R.mipmap.bg_item_jq_s);
                viewHolder.tv_item_jq.setTextColor(Color.WHITE);
                viewHolder.iv_arrow_left.setImageResource(R.mipmap.item_arrow_left_dj);
                viewHolder.iv_arrow_right.setImageResource(R.mipmap.item_arrow_right_dj);

                viewHolder.iv_item_t_l.setImageResource(R.mipmap.bg_w_top_left);
                viewHolder.iv_item_t_r.setImageResource(R.mipmap.bg_w_top_right);
                viewHolder.iv_item_b_l.setImageResource(R.mipmap.bg_w_bottom_left);
                viewHolder.iv_item_b_r.setImageResource(R.mipmap.bg_w_bottom_right);

                // An entry is matched with the "、" on both sides of it, so "马_明轩" is not found
                // inside "司马_明轩、".
                if(("、" + collect).contains("、" + realName + "、")){
                    viewHolder.item_collect.setImageResource(R.mipmap.item_collected_dj);
                }else{
                    viewHolder.item_collect.setImageResource(R.mipmap.item_collect_dj);
                }
                // The check runs on collect at click time, so toggles made on other cards since
                // this bind are seen.
                viewHolder.item_collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The test uses the cache, then the preference is reread so the removal
                        // works on the stored string.
                        if(("、" + collect).contains("、" + realName + "、")){
                            collect = PreferenceUtil.getString("collect","");
                            PreferenceUtil.remove(realName);
                            // The collected list is one string of names each followed by "、", so
                            // removal strips "name、" where a "、" or the start comes before it.
                            PreferenceUtil.put("collect", ("、" + collect).replace("、" + realName + "、", "、").substring(1));
                            Toast.makeText(mContext, "取消收藏", Toast.LENGTH_SHORT).show();
                            viewHolder.item_collect.setImageResource(R.mipmap.item_collect_dj);
                            // Rereading after the write keeps the cache equal to what was stored.
                            collect = PreferenceUtil.getString("collect","");
                        }else{
                            // Rereading before appending keeps entries that were stored since the
                            // cache was last loaded.
                            collect = PreferenceUtil.getString("collect","");
                            collect += realName + "、";
                            // Stores mRq_score_sex_第…番 under realName; the ordinal uses the
                            // position captured at this bind, e.g. position 0 passes "1" to
                            // numberToZis.
                            PreferenceUtil.put(realName, mRq + "_" + item.getScore()  + "_" + item.getSex() + "_第" + CommonUtil.numberToZis(""+(position+1))+"番");
                            PreferenceUtil.put("collect", collect);
                            Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show();
                            viewHolder.item_collect.setImageResource(R.mipmap.item_collected_dj);
                        }

                    }
                });
            }else{
                // Scores of 80 or less use red text, the plain name view, the bg_k corner images
                // and the non-dj collect icons; the toggle logic matches the branch above.
                viewHolder.tv_jx.setTextColor(mContext.getResources().getColor(R.color.text_red));
                viewHolder.tv_item_jq.setTextColor(mContext.getResources().getColor(R.color.text_red));
                viewHolder.pwpro_name.setVisibility(View.GONE);
                viewHolder.pwtv_name.setVisibility(View.VISIBLE);
                viewHolder.iv_item_bg.setImageResource(R.drawable.bg_normal_white);
                viewHolder.tv_item_jq.setBackgroundResource(R.mipmap.bg_item_jq);
                viewHolder.tv_item_jq.setTextColor(mContext.getResources().getColor(R.color.text_red));
                viewHolder.iv_arrow_left.setImageResource(R.mipmap.item_arrow_left);
                viewHolder.iv_arrow_right.setImageResource(R.mipmap.item_arrow_right);
                viewHolder.iv_item_t_l.setImageResource(R.mipmap.bg_k_top_left);
                viewHolder.iv_item_t_r.setImageResource(R.mipmap.bg_k_top_right);
                viewHolder.iv_item_b_l.setImageResource(R.mipmap.bg_k_bottom_left);
                viewHolder.iv_item_b_r.setImageResource(R.mipmap.bg_k_bottom_right);
                if(("、" + collect).contains("、" + realName + "、")){
                    viewHolder.item_collect.setImageResource(R.mipmap.item_collected);
                }else{
                    viewHolder.item_collect.setImageResource(R.mipmap.item_collect);
                }
                viewHolder.item_collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Same add and remove steps as the white-theme handler, with only the icon
                        // resources different.
                        if(("、" + collect).contains("、" + realName + "、")){
                            collect = PreferenceUtil.getString("collect","");
                            PreferenceUtil.remove(realName);
                            PreferenceUtil.put("collect", ("、" + collect).replace("、" + realName + "、", "、").substring(1));
                            Toast.makeText(mContext, "取消收藏", Toast.LENGTH_SHORT).show();
                            viewHolder.item_collect.setImageResource(R.mipmap.item_collect);
                            collect = PreferenceUtil.getString("collect","");
                        }else{
                            collect = PreferenceUtil.getString("collect","");
                            collect += realName + "、";
                            PreferenceUtil.put(realName, mRq + "_" + item.getScore()  + "_" + item.getSex() + "_第" + CommonUtil.numberToZis(""+(position+1))+"番");
                            PreferenceUtil.put("collect", collect);
                            Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show();
                            viewHolder.item_collect.setImageResource(R.mipmap.item_collected);
                        }
                    }
                });
            }

            // For scores under 65, jq is empty and the label shows blank text over its background.
            viewHolder.tv_item_jq.setText(jq);
            viewHolder.tv_jx.setText(item.getScore() + "分");
            // Assumes every card entry has at least one Zi; get(0) throws on an empty list.
            viewHolder.tv_item1.setText("【" + item.getZis().get(0).getName() + "】 " + item.getZis().get(0).getDescription());
            // tv_item2 is only shown and filled for two-character names.
            viewHolder.tv_item2.setVisibility(item.getZis().size() == 2 ? View.VISIBLE : View.GONE);
            if(item.getZis().size() == 2){
                viewHolder.tv_item2.setText("【" + item.getZis().get(1).getName() + "】 " + item.getZis().get(1).getDescription());
            }
            // Rank text is one more than the adapter position, so the top card gets the number 1.
            viewHolder.syt_fan.setText("第"+CommonUtil.numberToZis(""+(position+1))+"番");
            // Passes the position captured at this bind and reads listener when clicked, so a
            // later setOnItemClickListener takes effect.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The count includes ad placeholder entries, which share the list with the names.
        return mzs.size();
    }


    public void setOnItemClickListener(CollectAdapter.OnRecyclerItemClickListener listener) {
        this.listener = listener;
        notifyDataSetChanged();
    }

    /**
     * Ids equal positions, so an id follows the slot, not the name, after updateMzs.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up every child view once per inflated view; the ad section and the card section are
     * both in the same layout and toggled by visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout csl_get_more;
        private ConstraintLayout csl_qian_detail;
        private PWProTextView pwpro_name;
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
        private ImageView iv_more_ad;
        private ImageView iv_more_pro;

        public ViewHolder(View itemView) {
            super(itemView);
            csl_get_more = itemView.findViewById(R.id.csl_get_more);
            csl_qian_detail = itemView.findViewById(R.id.csl_qian_detail);
            pwpro_name = itemView.findViewById(R.id.pwpro_name);
            pwtv_name = itemView.findViewById(R.id.pwtv_name);
            tv_jx = itemView.findViewById(R.id.tv_jx);
            tv_item1 = itemView.findViewById(R.id.tv_item1);
            tv_item2 = itemView.findViewById(R.id.tv_item2);
            syt_fan = itemView.findViewById(R.id.syt_fan);
            tv_item_jq = itemView.findViewById(R.id.tv_item_jq);
            iv_item_bg = itemView.findViewById(R.id.iv_item_bg);
            iv_arrow_right = itemView.findViewById(R.id.iv_arrow_right);
            iv_arrow_left = itemView.findViewById(R.id.iv_arrow_left);
            item_collect = itemView.findViewById(R.id.item_collect);
            iv_item_t_l = itemView.findViewById(R.id.iv_item_t_l);
            iv_item_t_r = itemView.findViewById(R.id.iv_item_t_r);
            iv_item_b_l = itemView.findViewById(R.id.iv_item_b_l);
            iv_item_b_r = itemView.findViewById(R.id.iv_item_b_r);
            iv_more_ad = itemView.findViewById(R.id.iv_more_ad);
            iv_more_pro = itemView.findViewById(R.id.iv_more_pro);
        }
    }

}
