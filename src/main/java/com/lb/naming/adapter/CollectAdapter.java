/*
 * Shows saved CollectName entries in a RecyclerView, each with its name spaced out letter by
 * letter, a score label picked by thresholds and an optional selection icon. Each entry's select
 * value sets its mode: 0 hides the icon and sends row clicks to the listener's onItemClick, 1
 * shows the unselected icon and 2 the selected one. In modes 1 and 2, clicks toggle between them
 * and report through onAllNameSelect whether every entry is now selected. The bulk setters move
 * all entries between these states and refresh, and getSelectList gathers the entries in state 2.
 */
package com.lb.naming.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lb.naming.R;
import com.lb.naming.bean.CollectName;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends RecyclerView.Adapter{

    private Context mContext;
    /**
     * Held by reference, so select changes made here write through to the CollectName objects the
     * caller passed in.
     */
    private List<CollectName> names;
    /**
     * Null until setOnItemClickListener is called; the row-click path in mode 0 checks for null
     * before calling it.
     */
    private OnRecyclerItemClickListener listener = null;

    public CollectAdapter( Context mContext,List<CollectName> names){
        this.mContext = mContext;
        this.names = names;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_collect,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {

        // Drops underscores, then puts three spaces after every character but the last; e.g. "A_B"
        // becomes "AB" and then "A   B".
        String result = "";
        String content = names.get(i).getName().replace("_","");
        for (int j = 0;j<content.length();j++){
            if (j == content.length()-1){
                result += content.substring(j,j+1);
            }else {
                result += content.substring(j,j+1)+"   ";
            }
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.syt_item_name.setText(result);

        // parseInt throws on a non-numeric score. The thresholds are exclusive: 81 and up gets the
        // first label, 76 to 80 the second, 71 to 75 the third, and 70 or less falls to the else
        // branch, which sets the same text as the third.
        int fen = Integer.parseInt(names.get(i).getScore());
        if (fen>80){
            viewHolder.tv_item_score.setText(names.get(i).getScore()+"分/大吉");
        }else if (fen>75){
            viewHolder.tv_item_score.setText(names.get(i).getScore()+"分/中吉");
        }else if (fen>70){
            viewHolder.tv_item_score.setText(names.get(i).getScore()+"分/小吉");
        }else {
            viewHolder.tv_item_score.setText(names.get(i).getScore()+"分/小吉");
        }

        // Mode 0 means selection is off, so the icon is hidden and gets no click listener of its
        // own.
        if(names.get(i).getSelect() ==0){
            viewHolder.iv_collect_select.setVisibility(View.GONE);
        }else {
            viewHolder.iv_collect_select.setVisibility(View.VISIBLE);
            // Mode 1 shows selector_n and mode 2 (or any other nonzero value) shows selector_s.
            if (names.get(i).getSelect() ==1){
                viewHolder.iv_collect_select.setImageResource(R.drawable.selector_n);
            }else {
                viewHolder.iv_collect_select.setImageResource(R.drawable.selector_s);
            }

            // Tapping the icon flips 1 to 2 and anything else to 1, then reports the new
            // all-selected state; notifyDataSetChanged rebinds every row so the icons match.
            viewHolder.iv_collect_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (names.get(i).getSelect()==1){
                        names.get(i).setSelect(2);
                        if (isAllSelected()){
                            listener.onAllNameSelect(true);
                        }else {
                            listener.onAllNameSelect(false);
                        }
                    }else {
                        names.get(i).setSelect(1);
                        if (isAllSelected()){
                            listener.onAllNameSelect(true);
                        }else {
                            listener.onAllNameSelect(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            });

        }

        // Position i is fixed when the row is bound; since every toggle calls
        // notifyDataSetChanged, rows are rebound and get fresh listeners with current positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In mode 0 a row tap opens the entry; in modes 1 and 2 it toggles selection just
                // like tapping the icon.
                if (names.get(i).getSelect()==0){
                    if (listener != null){
                        listener.onItemClick(i);
                    }
                }else {
                    if (names.get(i).getSelect() ==1){
                        names.get(i).setSelect(2);
                        if (isAllSelected()){
                            listener.onAllNameSelect(true);
                        }else {
                            listener.onAllNameSelect(false);
                        }
                    }else {
                        names.get(i).setSelect(1);
                        if (isAllSelected()){
                            listener.onAllNameSelect(true);
                        }else {
                            listener.onAllNameSelect(false);
                        }
                    }
                    notifyDataSetChanged();
                }

            }
        });

    }

    /**
     * Returns a new list holding the same CollectName objects whose select is 2, in adapter order;
     * it is empty when nothing is selected.
     */
    public List<CollectName> getSelectList(){
        List<CollectName> list = new ArrayList<>();
        for (int i = 0;i<names.size();i++){
            if (names.get(i).getSelect() == 2){
                list.add(names.get(i));
            }
        }
        return list;
    }

    /**
     * Turns selection mode on with every entry unselected.
     */
    public void setAllCanSelect(){
        for (int i = 0 ;i<names.size();i++){
            names.get(i).setSelect(1);
        }
        notifyDataSetChanged();
    }

    /**
     * Turns selection mode off, hiding every icon and restoring open-on-tap.
     */
    public void setAllCancel(){
        for (int i = 0 ;i<names.size();i++){
            names.get(i).setSelect(0);
        }
        notifyDataSetChanged();
    }

    /**
     * Marks every entry selected, as for a select-all action.
     */
    public void setAllSelect(){
        for (int i = 0 ;i<names.size();i++){
            names.get(i).setSelect(2);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns false at the first entry not in state 2; an empty list returns true because no entry
     * fails the check.
     */
    public boolean isAllSelected(){
        for (int i = 0 ; i<names.size();i++){
            if (names.get(i).getSelect() != 2){
                return false;
            }
        }
        return true;
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public CollectName getItem(int i){
        return names.get(i);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView syt_item_name;
        private TextView tv_item_score;
        private ImageView iv_collect_select;

        public ViewHolder( View itemView) {
            super(itemView);
            syt_item_name = itemView.findViewById(R.id.syt_item_name);
            tv_item_score = itemView.findViewById(R.id.tv_item_score);
            iv_collect_select = itemView.findViewById(R.id.iv_collect_select);
        }
    }

    /**
     * Rebinds all rows after the listener is set.
     */
    public void setOnItemClickListener(OnRecyclerItemClickListener listener){
        this.listener = listener;
        notifyDataSetChanged();
    }

    /**
     * onAllNameSelect is called after each toggle with true only when every entry has select 2.
     */
    public interface OnRecyclerItemClickListener{
        void onItemClick(int position);
        void onAllNameSelect(boolean isAllSelect);
    }

}
