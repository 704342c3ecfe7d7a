/*
 * Supplies a list of inspection scheme names to an adapter view, recycling row views through a
 * ViewHolder kept in each view's tag. The row at selectIndex is painted white and every other row
 * light grey.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.bean.LabBean;

import java.util.List;

public class LabItemAdapter extends BaseAdapter {

    private List<LabBean> result;
    private Context context;
    /**
     * Index of the highlighted row, the first row by default; a new value shows only once rows are
     * redrawn, for example after notifyDataSetChanged.
     */
    public int selectIndex = 0;

    public LabItemAdapter(Context context, List<LabBean> result) {
        this.context = context;
        this.result = result;
    }


    @Override
    public int getCount() {
        return result.size();
    }

    @Override
    public Object getItem(int position) {
        return result.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when there is no view to recycle; its holder is stored as the tag
        // so that later reuse skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_analysis_lv1, null);
            holder.tv_analysis_lv1 = (TextView) convertView.findViewById(R.id.tv_analysis_lv1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both colours are set because a recycled row may still carry the white background of a
        // previously selected position.
        if (selectIndex == position) {
            // 选中项背景为白色
            convertView.setBackgroundColor(Color.WHITE);
        } else {
            convertView.setBackgroundColor(Color.parseColor("#F2F2F2"));
        }
        holder.tv_analysis_lv1.setText(result.get(position).getInspectionSchemeName());
        return convertView;
    }


    class ViewHolder {
        TextView tv_analysis_lv1;
    }

}
