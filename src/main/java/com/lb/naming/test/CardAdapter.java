/*
 * Supplies name cards to an AdapterView through BaseAdapter, keeping its own list of inflated card
 * views in mConvertViews and ignoring the convertView the framework passes in. getView fills a
 * card from the MingZi at that position: the score text, a luck label and style chosen from score
 * bands, and the name drawn by PWTextView from the surname list and the MingZi. On the first pass
 * it captures the position and rotation of the first card. When exactly four views are cached,
 * notifyDataSetChanged puts those values back on cache slot 0. removeConvertView and reSetNameList
 * shrink or empty the cache and drop back to first-pass mode, so later getView calls inflate
 * again.
 */
package com.lb.naming.test;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lb.naming.R;
import com.lb.naming.bean.MingZi;
import com.lb.naming.bean.Zi;
import com.lb.naming.view.PWTextView;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Card views built by addConvertView, each already tagged with its ViewHolder; getView picks
     * from this list by position instead of using the convertView argument.
     */
    private List<View> mConvertViews = new ArrayList<>();
    private List<MingZi> mzs;
    private List<Zi> fname;
    /**
     * False while the first batch of cards is being built; set once position 4 is served, and
     * cleared again by removeConvertView and reSetNameList.
     */
    private boolean isInit = false;
    public boolean isAdding = false;
    public boolean isPro = false;
    /**
     * Position and rotation read from the card at position 0 during the first pass;
     * notifyDataSetChanged uses them to put cache slot 0 back where it started.
     */
    private float x=0,y=0,rotate;

    public CardAdapter(Context mContext, List<MingZi> mzs,List<Zi> fname) {
        super();
        this.mContext = mContext;
        this.mzs = mzs;
        this.fname = fname;
    }
    public CardAdapter(Context mContext, List<MingZi> mzs,List<Zi> fname,boolean isPro) {
        super();
        this.mContext = mContext;
        this.mzs = mzs;
        this.fname = fname;
        this.isPro = isPro;
    }
    @Override
    public int getCount() {
        return mzs.size();
    }
    @Override
    public Object getItem(int position) {
        //指定某一个位置要显示的内容
        return mzs.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it identifies the slot and not the name shown there,
        // even though hasStableIds reports true.
        return position;
    }
    public boolean hasStableIds() {
        return true;
    }
    class ViewHolder {
        //当前自定义姓名
        PWTextView pwtv_name;
        TextView tv_name_sorce;
        TextView tv_jx;
    }

    /**
     * First pass (isInit false): one view is inflated per position, and position 4 ends setup.
     * Later, when a position passes the cache size, a view is inflated for it here too, and
     * position 4 is served by cache index 3. Positions already covered by the cache reuse index 2
     * when above 2.
     */
    public View getView(final int position, View convertView, final ViewGroup parent) {
        Log.i("zzz",position + ":"+ System.currentTimeMillis());
        View view;
        // On the first pass, positions must arrive in order 0, 1, 2 and so on, because the view
        // that addConvertView just appended is read back at index position.
        if (mConvertViews.size() <= position) {
            if (!isInit){
                addConvertView(parent);
                view = mConvertViews.get(position);
                if (position==4){
                    isInit = true;
                }else if (position ==0){
                    x = view.getX();
                    y = view.getY();
                    rotate = view.getRotation();
                }
            }else {
                addConvertView(parent);
                view = mConvertViews.get(position==4?3:position);
            }
        }else {
            view = mConvertViews.get(position>2?2:position);
        }
        ViewHolder holder = null;
        if (view == null) {
            Log.i("zzz",position + ":"+ System.currentTimeMillis());
            view = LayoutInflater.from(mContext).inflate(R.layout.item, parent, false);
            holder = new ViewHolder();
            holder.tv_name_sorce = view.findViewById(R.id.tv_name_sorce);
            holder.pwtv_name = view.findViewById(R.id.pwtv_name);
            holder.tv_jx = view.findViewById(R.id.tv_jx);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The ordinary background and colour are set first because a cached card may still carry
        // the 大吉 style from an earlier bind.
        holder.tv_jx.setBackgroundResource(R.mipmap.jx);
        holder.tv_jx.setTextColor(0xff8E4449);
        int score = mzs.get(position).getScore();
        holder.tv_name_sorce.setText("评分："+score+"分");
        // Score bands: above 80 is 大 吉 with its own background, 76–80 is 中 吉, 65–75 keeps 小 吉, and
        // below 65 is 凶; for example, 78 gives 中 吉 and 64 gives 凶.
        String jx = "小 吉";
        if (score>80){
            holder.tv_jx.setBackgroundResource(R.mipmap.bg_pro_ji);
            holder.tv_jx.setTextColor(0xff7A5B1C);
            jx = "大 吉";
        } else if (score>75){
            jx = "中 吉";
        } else if (score>70){
        } else if (score>=65){

        } else {
            jx = "凶";
        }
        holder.tv_jx.setText(jx);
        holder.pwtv_name.setName(fname,mzs.get(position));
        Log.i("zzz",position + ":"+ mzs.get(position).getName());
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // Slot 0 is restored only when exactly four views are cached: its saved x, y and rotation
        // are put back, its animation listener is cleared and the delete and check marks are
        // hidden before the framework redraws.
        if (mConvertViews.size() == 4){
            mConvertViews.get(0).setX(x);
            mConvertViews.get(0).setY(y);
            mConvertViews.get(0).setRotation(rotate);
            mConvertViews.get(0).animate().setListener(null);
            mConvertViews.get(0).findViewById(R.id.iv_item_del).setAlpha(0);
            mConvertViews.get(0).findViewById(R.id.iv_item_check).setAlpha(0);
        }
        super.notifyDataSetChanged();
    }

    public void removeConvertView(){
        if (mConvertViews.size()>0) {
            // Dropping slot 0 shifts every remaining view down one index, and clearing isInit
            // sends later getView calls for uncovered positions back through the first-pass
            // branch.
            mConvertViews.remove(0);
            isInit = false;
        }
    }
    /**
     * Inflates one card using parent for layout params without attaching it, tags it with a fresh
     * ViewHolder and appends it, so its index equals the cache size before the call.
     */
    public void addConvertView(ViewGroup parent){
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item, parent, false);
        ViewHolder vh = new ViewHolder();
        vh.tv_name_sorce = convertView.findViewById(R.id.tv_name_sorce);
        vh.pwtv_name = convertView.findViewById(R.id.pwtv_name);
        vh.tv_jx = convertView.findViewById(R.id.tv_jx);
        convertView.setTag(vh);
        mConvertViews.add(convertView);
    }
    public void reSetNameList(){
        // With the cache empty, notifyDataSetChanged skips the slot-0 restore, and every card is
        // inflated again on the next getView calls.
        mConvertViews.clear();
        isInit = false;
        notifyDataSetChanged();
    }
}
