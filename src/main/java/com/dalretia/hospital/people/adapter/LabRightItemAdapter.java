/*
 * Lists inspection schemes in one of three modes, chosen by the type string given at construction.
 * With "Laboratory" each row shows the scheme name with its reference value, with "LabSearch" the
 * name with the search text highlighted, and with any other type the plain name. Every row shows
 * an arrow when its isLeaf value is 0, and taps are reported by position through OnClickItemInter.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.bean.LabBean;

import java.util.List;

public class LabRightItemAdapter extends RecyclerView.Adapter<LabRightItemAdapter.LabContentHolder> {

    private List<LabBean> result;
    private Context context;
    /**
     * Has no setter, so every row of one adapter takes the same branch in onBindViewHolder; it
     * must not be null because equals is called on it. content is the search text highlighted in
     * LabSearch mode.
     */
    private String type;
    private String content;
    private OnClickItemInter onClickItemInter;

    public LabRightItemAdapter(Context context, List<LabBean> result, String type, String content) {
        this.context = context;
        this.result = result;
        this.type = type;
        this.content = content;
    }

    @Override
    public LabContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LabContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_analysis_all, parent, false));
    }

    @Override
    public void onBindViewHolder(LabContentHolder holder, final int position) {
        LabBean labBean = result.get(position);


        // Laboratory rows hide the name and show the parameter row instead; the arrow hidden here
        // is set again by the isLeaf check below, which runs in every mode and so decides its
        // final visibility.
        if (type.equals("Laboratory")) {
            holder.tv_project_name.setVisibility(View.GONE);
            holder.iv_arrow.setVisibility(View.GONE);
            holder.ll_parameter.setVisibility(View.VISIBLE);
            holder.tv_parameter_name.setText(labBean.getInspectionSchemeName());
            holder.tv_parameter.setText(labBean.getReferenceValue());
        } else if (type.equals("LabSearch")) {
            holder.ll_parameter.setVisibility(View.GONE);
            // Only the first occurrence is coloured. Example: the name "Blood routine" with
            // content "rout" gives indexOf 6, prefix "Blood " and a suffix from index 10, "ine";
            // Html.fromHtml renders the three pieces in #333333, #2DD1B2 and #333333.
            if (labBean.getInspectionSchemeName().contains(content)) {
                String schemeName = labBean.getInspectionSchemeName();
                String prefix = schemeName.substring(0, schemeName.indexOf(content));
                String suffix = schemeName.substring(prefix.length() + content.length(), schemeName.length());
                String html = "<font color='#333333'>" + prefix + "</font><font color='#2DD1B2'>" + content + "</font><font color='#333333'>" + suffix + "</font>";
                holder.tv_project_name.setText(Html.fromHtml(html));
            } else {
                holder.tv_project_name.setText(labBean.getInspectionSchemeName());
            }
        } else {
            holder.ll_parameter.setVisibility(View.GONE);
            holder.tv_project_name.setText(labBean.getInspectionSchemeName());
        }


        // An isLeaf of 0 shows the arrow and any other value hides it; both branches set it so
        // that recycled rows do not keep the previous state.
        if (labBean.getIsLeaf() == 0) {
            holder.iv_arrow.setVisibility(View.VISIBLE);
        } else {
            holder.iv_arrow.setVisibility(View.GONE);
        }

        // onClickItemInter is called directly, so setOnItemClick must run before any row can be
        // tapped; the reported position is the one this row was bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickItemInter.setOnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    class LabContentHolder extends RecyclerView.ViewHolder {
        TextView tv_project_name;
        ImageView iv_arrow;
        LinearLayout ll_parameter;
        TextView tv_parameter_name;
        TextView tv_parameter;

        public LabContentHolder(View itemView) {
            super(itemView);
            tv_project_name = (TextView) itemView.findViewById(R.id.tv_project_name);
            iv_arrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
            ll_parameter = (LinearLayout) itemView.findViewById(R.id.ll_parameter);
            tv_parameter_name = (TextView) itemView.findViewById(R.id.tv_parameter_name);
            tv_parameter = (TextView) itemView.findViewById(R.id.tv_parameter);
        }
    }


    public void setOnItemClick(OnClickItemInter onClickItemInter) {
        this.onClickItemInter = onClickItemInter;
    }


    public interface OnClickItemInter {
        void setOnItemClickListener(int position);
    }
}
