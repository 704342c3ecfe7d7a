/*
 * Backs a list of plain strings shown one per item_daquan_left row, with one row marked as
 * selected by a white background while the rest are light grey. The selection is only an index,
 * stored by setSelectedPosition and compared in getView.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalretia.hospital.people.R;

public class CharAdapter extends BaseAdapter {
    private Context mContext;
    private String[] items;
    /**
     * -1 matches no position, so no row starts selected.
     */
    private int selectedPosition = -1;

    public CharAdapter(Context mContext, String[] items) {
        this.mContext = mContext;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates and caches the holder only for a new row; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_daquan_left, null);
            holder = new ViewHolder();
            holder.tv_daquanlistview_item1 = (TextView) convertView.findViewById(R.id.tv_daquanlistview_item1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the colour, because a recycled row may still carry the selected
        // background from the position it showed before.
        if (selectedPosition == position) {
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#F0F0F0"));
        }
        holder.tv_daquanlistview_item1.setText(items[position]);

        return convertView;
    }

    /**
     * Stores the index only; rows change colour the next time getView runs, such as after the
     * caller calls notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    class ViewHolder {
        TextView tv_daquanlistview_item1;
    }

}
