/*
 * Lists names in a dialog and shows a mark beside at most one row. setOnItemClick records the
 * chosen position and refreshes the list. getView then shows the mark only on the row whose
 * position matches it.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalretia.hospital.people.R;

import java.util.ArrayList;

/**
 * 弹窗里的患者名单，选中的一行打勾
 */
public class AlertListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> names;
    /**
     * -1 means no row is selected, so no mark shows until setOnItemClick is called.
     */
    private int selectPosition = -1;

    public AlertListAdapter(Context context, ArrayList<String> names) {
        this.context = context;
        this.names = names;
    }

    /**
     * Called with the tapped position; a position outside the list simply marks no row.
     */
    public void setOnItemClick(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused, so a recycled view still has its text and mark reset below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_alert_list, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_alert_name);
        TextView tvSelect = (TextView) convertView.findViewById(R.id.tv_alert_select);
        tvName.setText(names.get(position));
        // INVISIBLE keeps the mark's space, so names line up whether a row is marked or not.
        tvSelect.setVisibility(position == selectPosition ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
