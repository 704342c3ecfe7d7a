/*
 * Backs a list of patients for selection, in which at most one row is highlighted. getView reuses
 * recycled views through a tagged ViewHolder and styles each row by comparing its position with
 * selectPosition. setOnItemClick moves the highlight and redraws all rows through
 * notifyDataSetChanged.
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
import com.dalretia.hospital.people.bean.PatientBean;

import java.util.List;

public class PatientSelectAdapter extends BaseAdapter {
    private Context context;
    private List<PatientBean> result;
    /**
     * -1 matches no position, so no row is highlighted until setOnItemClick is called.
     */
    private int selectPosition = -1;//用于记录点击位置

    public PatientSelectAdapter(Context context, List<PatientBean> result) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row view is inflated only when none is recycled; its looked-up views are stored as
        // the tag so later calls skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_patient, parent, false);
            holder = new ViewHolder();
            holder.ll_patient = convertView.findViewById(R.id.ll_patient);
            holder.select_patient_name = convertView.findViewById(R.id.select_patient_name);
            holder.select_patient_age = convertView.findViewById(R.id.select_patient_age);
            holder.select_patient_sex = convertView.findViewById(R.id.select_patient_sex);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //修改背景颜色和字体
        if (position == selectPosition) {
            holder.ll_patient.setBackgroundResource(R.drawable.corner_have);
            holder.select_patient_name.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.select_patient_age.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.select_patient_sex.setTextColor(context.getResources().getColor(R.color.colorWhite));
        } else {
            holder.ll_patient.setBackgroundResource(R.drawable.corners_line);
            holder.select_patient_name.setTextColor(context.getResources().getColor(R.color.textSix));
            holder.select_patient_age.setTextColor(context.getResources().getColor(R.color.textSix));
            holder.select_patient_sex.setTextColor(context.getResources().getColor(R.color.textSix));
        }
        // Concatenating with "" turns the age into text for setText.
        holder.select_patient_name.setText(result.get(position).getPatientName());
        holder.select_patient_sex.setText(result.get(position).getSex());
        holder.select_patient_age.setText(result.get(position).getAge() + "");
        return convertView;
    }

    private class ViewHolder {
        LinearLayout ll_patient;
        TextView select_patient_name;
        TextView select_patient_age;
        TextView select_patient_sex;
    }

    /**
     * Selecting the same position again keeps it highlighted, with no toggle; passing -1 clears
     * the highlight.
     */
    public void setOnItemClick(int position){
        selectPosition = position;
        notifyDataSetChanged();
    }
}
