/*
 * Lists DiseaseBean names in item_daquan_des rows, marking one selected row grey. In search mode
 * it colours the searched text inside each name. getView reads the list, the selected index, and
 * the type and content strings passed at construction. refreshList swaps the list and
 * setSelectedPosition swaps the index.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.bean.DiseaseBean;

import java.util.List;

public class DepartmentAdapter extends BaseAdapter {
    private Context mContext;
    private List<DiseaseBean> departList;
    /**
     * -1 matches no position, so no row starts selected.
     */
    private int selectIndex = -1;
    private String type;
    private String content;

    public DepartmentAdapter(Context mContext,List<DiseaseBean> departList,String type,String content) {
        this.mContext = mContext;
        this.departList = departList;
        this.type=type;
        this.content=content;
    }

    @Override
    public int getCount() {
        return departList.size();
    }

    @Override
    public Object getItem(int position) {
        return departList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates and caches the holder only for a new row; a recycled row reuses the holder from
        // its tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_daquan_des, null);
            holder = new ViewHolder();
            holder.tv_daquanlistview_item2 = (TextView) convertView.findViewById(R.id.tv_daquan_des);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the background, because a recycled row may still be grey from the
        // position it showed before.
        if (selectIndex == position) {
            convertView.setBackgroundColor(Color.parseColor("#CBCBCB"));
        } else {
            convertView.setBackgroundColor(Color.WHITE);
        }
        // Only the exact type "DaquanSearch" turns on highlighting; any other type shows the plain
        // name.
        if(type.equals("DaquanSearch")){
            if (departList.get(position).getDiseaseName().contains(content)) {
                // highlight the searched text inside the disease name
                String diseaseName = departList.get(position).getDiseaseName();
                // Only the first match is split out, e.g. name "acute gastritis" and content
                // "gas": indexOf gives 6, prefix is "acute ", and the suffix starts at 6 + 3 = 9,
                // giving "tritis". An empty content is contained in every name, so the prefix is
                // empty and nothing is coloured differently.
                String prefix = diseaseName.substring(0, diseaseName.indexOf(content));
                String suffix = diseaseName.substring(prefix.length() + content.length(), diseaseName.length());
                // The three parts get separate font tags so Html.fromHtml draws the match in the
                // accent colour and the text around it in dark grey.
                String html = "<font color='#333333'>" + prefix + "</font><font color='#2DD1B2'>" + content + "</font><font color='#333333'>" + suffix + "</font>";
                holder.tv_daquanlistview_item2.setText(Html.fromHtml(html));
            } else {
                holder.tv_daquanlistview_item2.setText(departList.get(position).getDiseaseName());
            }
        }else{
            holder.tv_daquanlistview_item2.setText(departList.get(position).getDiseaseName());
        }


        return convertView;
    }

    /**
     * Replaces the list reference and redraws every row; content and type stay as given at
     * construction.
     */
    public void refreshList(List<DiseaseBean> list){
        this.departList=list;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tv_daquanlistview_item2;
    }
    /**
     * Stores the index only; the grey row moves the next time getView runs, such as after
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        selectIndex = position;
    }

}
