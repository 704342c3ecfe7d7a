/*
 * Shows recharge options as cards, each with a virtual amount and a money amount followed by the
 * yuan sign, and highlights at most one selected card. The caller reports taps through
 * setOnItemClick, which stores the index and redraws the list. On that redraw the earlier card
 * returns to the white style and the newly chosen card is highlighted.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.bean.MoneyBean;

import java.util.List;

public class RechargeMoneyAdapter extends BaseAdapter {

    private Context context;
    private List<MoneyBean> result;
    /**
     * -1 means nothing is selected, so every card starts in the white style.
     */
    private int selectPosition = -1;

    public RechargeMoneyAdapter(Context context, List<MoneyBean> result) {
        this.context = context;
        this.result = result;
    }

    @Override
    public int getCount() {
        return result.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_recharge, parent, false);
            holder = new ViewHolder();
            holder.llRecharge = ((LinearLayout) convertView.findViewById(R.id.ll_recharge));
            holder.selectRechargeV = (TextView) convertView.findViewById(R.id.select_recharge_v);
            holder.selectRecharge = (TextView) convertView.findViewById(R.id.select_recharge);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the background and both text colours, so a recycled view never keeps
        // the selected style of an earlier row.
        if (position == selectPosition){
            holder.llRecharge.setBackgroundResource(R.drawable.corner_have);
            holder.selectRechargeV.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.selectRecharge.setTextColor(context.getResources().getColor(R.color.colorWhite));
        }else{
            holder.llRecharge.setBackgroundResource(R.drawable.corners_white);
            holder.selectRechargeV.setTextColor(context.getResources().getColor(R.color.text));
            holder.selectRecharge.setTextColor(context.getResources().getColor(R.color.textSix));
        }

        holder.selectRechargeV.setText(result.get(position).getVirtualNumber());
        // The money value is joined as text, so a value of 50 shows as "50元".
        holder.selectRecharge.setText(result.get(position).getMoneyNumber() + "元");

        return convertView;
    }

    /**
     * An index outside 0 to count-1, such as -1, clears the highlight because no row then matches.
     */
    public void setOnItemClick(int position){
        selectPosition = position;
        notifyDataSetChanged();
    }

    private class ViewHolder{
        TextView selectRechargeV;
        TextView selectRecharge;
        LinearLayout llRecharge;
    }
}
